/*
 * Runs the Home tab's main screen. It shows the mother from preferences, the children from
 * DaoHelper and the current week from the WeekInfo table, and it opens other screens through the
 * parent BaseContainerFragment. Weekly content is fetched in a chain: onCreate starts
 * WeekZeroTask, its callback starts WeekInfoTask, and that callback stores each week and refreshes
 * the week line. The active child is kept in preferences as a list position plus "BabyWeek", and
 * setActiveChild, onRemoveView and setWeek keep these values in step with the list. isEdit decides
 * whether a tap on a child opens its edit dialog or makes it active.
 */
package com.dalrino.gui;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrino.DaoModel.BabyInfo;
import com.dalrino.DaoModel.WeekInfo;
import com.dalrino.R;
import com.dalrino.activity.TabMainActivity;
import com.dalrino.adapter.BabyPhotosAdapter;
import com.dalrino.beans.WeekInfoData;
import com.dalrino.beans.WeekZeroModel;
import com.dalrino.fragments.AddChildFragment;
import com.dalrino.fragments.HomeMoreFragment;
import com.dalrino.fragments.MotherInfoEditFragment;
import com.dalrino.fragments.WeeklyInformationFragment;
import com.dalrino.task.WeekInfoTask;
import com.dalrino.task.WeekZeroTask;
import com.dalrino.utility.DaoHelper;
import com.dalrino.utility.MyPreference;
import com.dalrino.utility.Utills;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The Home tab's root: the mother's card, the children, the current week and the way to all
 * weeks. Fetches the weekly content into the WeekInfo table: week zero first (stored as "100"),
 * then weeks 1..52, so that a week's row position is its number.
 */
public class HomeFragment extends Fragment implements View.OnClickListener, BabyPhotosAdapter.RemoveViewListner,
		WeekZeroTask.WeekZeroListener, WeekInfoTask.WeekInfoListner {

	private View view;
	private MyPreference mPrefrence;
	private DaoHelper db;

	private TextView topScreenName, topTvEdit, tvMotherName, tvWeek, tvWeekTitle, tvWeeklyInfo;
	private ImageView ivMother;
	private LinearLayout llMother, llWeek;
	private ListView lvBabies;
	private BabyPhotosAdapter babyPhotosAdapter;
	/**
	 * The rows shown, reloaded by every setView call; their positions are the indices stored as
	 * the active child.
	 */
	private List<BabyInfo> babyInfos;
	/**
	 * Flipped by the Edit label, passed to the adapter, and read by each row tap.
	 */
	private boolean isEdit = false;
	/**
	 * The week last shown by setWeek, which the week row hands to HomeMoreFragment.
	 */
	private int currentWeek;

	/**
	 * Fetches once for each Home root, not each time its view comes back from the stack.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This uses the activity's helper, so the activity must create db before this fragment's
		// onCreate runs.
		db = ((TabMainActivity) getActivity()).db;
		if (Utills.hasConnection(getActivity())) {
			// No reference is kept; the result comes back through onWeekInfo(WeekZeroModel). When
			// offline, only weeks already stored are shown.
			new WeekZeroTask(this, getActivity(), Utills.BASE_URL + "week/get-week-zero");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.layout_home_frag, container, false);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		mPrefrence = new MyPreference(getActivity());
		// initUI must come first, because listener attaches to the views it finds.
		initUI();
		listener();
	}

	/**
	 * The activity opens the WeekInfo table in its onResume, which runs before this one.
	 */
	@Override
	public void onResume() {
		super.onResume();
		// Both are run on every resume, so changes made on the edit screens show when the user
		// comes back.
		setView();
		setWeek();
	}

	private void initUI() {
		topScreenName = (TextView) view.findViewById(R.id.lay_top_tv_screenname);
		topTvEdit = (TextView) view.findViewById(R.id.frag_home_tv_edit);
		llMother = (LinearLayout) view.findViewById(R.id.frag_home_linear_mother);
		ivMother = (ImageView) view.findViewById(R.id.frag_home_iv_mother);
		tvMotherName = (TextView) view.findViewById(R.id.frag_home_tv_mother_name);
		llWeek = (LinearLayout) view.findViewById(R.id.frag_home_linear_week);
		tvWeek = (TextView) view.findViewById(R.id.frag_home_tv_week);
		tvWeekTitle = (TextView) view.findViewById(R.id.frag_home_tv_week_title);
		tvWeeklyInfo = (TextView) view.findViewById(R.id.frag_home_tv_weekly_info);
		lvBabies = (ListView) view.findViewById(R.id.frag_home_lv_babies);
	}

	private void listener() {
		topTvEdit.setOnClickListener(this);
		llMother.setOnClickListener(this);
		llWeek.setOnClickListener(this);
		tvWeeklyInfo.setOnClickListener(this);
		lvBabies.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
				if (isEdit) {
					showChildDialog(position);
				} else {
					setActiveChild(position);
				}
			}
		});
	}

	private void setView() {
		topScreenName.setText(getResources().getString(R.string.home_text));
		tvMotherName.setText(mPrefrence.getStringPrefrence(getResources().getString(R.string.pref_mother_name)));
		Utills.displayProfilePicture(ivMother, mPrefrence.getStringPrefrence(getResources().getString(R.string.pref_mother_profile_path)));
		babyInfos = db.getBabyInfo();
		babyPhotosAdapter = new BabyPhotosAdapter(this, getActivity(), new ArrayList<String>(), babyInfos);
		// The adapter is rebuilt on every setView, so the current edit state is handed to it
		// again.
		babyPhotosAdapter.editChild(isEdit);
		lvBabies.setAdapter(babyPhotosAdapter);
	}

	/**
	 * The current week is the active child's ("BabyWeek"), at most the last stored week.
	 */
	private void setWeek() {
		List<WeekInfo> mWeekInfo = db.getProduct();
		currentWeek = 0;
		if (!TextUtils.isEmpty(mPrefrence.getStringPrefrence("BabyWeek"))) {
			// "BabyWeek" must be a number string; an empty value leaves week 0.
			currentWeek = Integer.parseInt(mPrefrence.getStringPrefrence("BabyWeek"));
		}
		// Worked case: "BabyWeek" is "60" and 53 rows are stored, so the week shown is 52. With an
		// empty table the week stays 60 and no title is set.
		if (mWeekInfo.size() > 0 && currentWeek > mWeekInfo.size() - 1) {
			currentWeek = mWeekInfo.size() - 1;
		}
		tvWeek.setText(getResources().getString(R.string.week_text) + " " + currentWeek);
		if (mWeekInfo.size() > currentWeek) {
			tvWeekTitle.setText(mWeekInfo.get(currentWeek).getTitle());
		}
	}

	/**
	 * Stores the child as the active one. "enterdatetime" is set so many weeks back that the
	 * children's rows count the child's weeks on from today.
	 */
	private void setActiveChild(int position) {
		// The active child is stored as its list position, not its id, so it must be shifted when
		// rows above it are deleted.
		mPrefrence.setStringPrefrence(getResources().getString(R.string.pref_active_baby), String.valueOf(position));
		mPrefrence.setStringPrefrence("BabyWeek", babyInfos.get(position).getWeek());
		// Worked case: a child in week "4" sets the value to now minus four times WEEK_MILLIS.
		mPrefrence.setLongPrefrence("enterdatetime", new Date().getTime()
				- Long.parseLong(babyInfos.get(position).getWeek()) * Utills.WEEK_MILLIS);
		babyPhotosAdapter.setActiveChild(position);
		// Refreshes the week line from the "BabyWeek" just stored.
		setWeek();
	}

	private void showChildDialog(final int position) {
		final Dialog childDialog = new Dialog(getActivity());
		childDialog.setTitle(babyInfos.get(position).getName());
		childDialog.setContentView(R.layout.dialog_child_edit);
		TextView editText = (TextView) childDialog.findViewById(R.id.dialog_child_edit_tv_edit);
		TextView deleteText = (TextView) childDialog.findViewById(R.id.dialog_child_edit_tv_delete);
		TextView makeActiveText = (TextView) childDialog.findViewById(R.id.dialog_child_edit_tv_active);
		TextView cancelText = (TextView) childDialog.findViewById(R.id.dialog_child_edit_tv_cancel);

		editText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				childDialog.dismiss();
				((TabMainActivity) getActivity()).isEdit = true;
				((TabMainActivity) getActivity()).editId = babyInfos.get(position).getId();
				Fragment fragment = new AddChildFragment();
				Bundle args = new Bundle();
				// IsActive is true when this row's position equals the stored active index.
				args.putBoolean("IsActive", String.valueOf(position).equals(
						mPrefrence.getStringPrefrence(getResources().getString(R.string.pref_active_baby))));
				fragment.setArguments(args);
				((BaseContainerFragment) getParentFragment()).replaceFragment(fragment, true);
			}
		});
		deleteText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				childDialog.dismiss();
				// Deleting through the dialog follows the same path as the adapter's remove
				// callback.
				onRemoveView(position);
			}
		});
		makeActiveText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				childDialog.dismiss();
				setActiveChild(position);
			}
		});
		cancelText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				childDialog.dismiss();
			}
		});
		childDialog.show();
	}

	/**
	 * Deletes the child at pos. The active index follows the rows that move up; a lone child left
	 * becomes the active one.
	 */
	@Override
	public void onRemoveView(int pos) {
		// The active index is read before deletion, because the index shifts depend on it.
		String active = mPrefrence.getStringPrefrence(getResources().getString(R.string.pref_active_baby));
		db.deleteBabyInfo(babyInfos.get(pos).getId());
		// Worked case: with active "2", deleting 2 clears it, deleting 0 makes it "1", and
		// deleting 3 leaves it "2".
		if (String.valueOf(pos).equals(active)) {
			mPrefrence.setStringPrefrence(getResources().getString(R.string.pref_active_baby), "");
		} else if (!TextUtils.isEmpty(active) && Integer.parseInt(active) > pos) {
			mPrefrence.setStringPrefrence(getResources().getString(R.string.pref_active_baby), String.valueOf(Integer.parseInt(active) - 1));
		}
		// setView reloads babyInfos, so the size checks below count the children that remain.
		setView();
		// A lone child left becomes active. When none are left, the week goes back to 0. When two
		// or more remain after the active child was deleted, no child is active.
		if (babyInfos.size() == 1) {
			setActiveChild(0);
		} else if (babyInfos.size() == 0) {
			mPrefrence.setStringPrefrence("BabyWeek", "0");
			setWeek();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.frag_home_tv_edit:
				isEdit = !isEdit;
				babyPhotosAdapter.editChild(isEdit);
				break;
			case R.id.frag_home_linear_mother: {
				Fragment fragment = new MotherInfoEditFragment();
				Bundle args = new Bundle();
				// Identity tells the editor that it was opened from Home.
				args.putString("Identity", getResources().getString(R.string.home_text));
				fragment.setArguments(args);
				((BaseContainerFragment) getParentFragment()).replaceFragment(fragment, true);
				break;
			}
			case R.id.frag_home_linear_week:
				// Opens the week's details only once the table has a row for currentWeek.
				if (db.getProduct().size() > currentWeek) {
					Fragment fragment = new HomeMoreFragment();
					Bundle args = new Bundle();
					args.putString("WeekNum", String.valueOf(currentWeek));
					fragment.setArguments(args);
					((BaseContainerFragment) getParentFragment()).replaceFragment(fragment, true);
				}
				break;
			case R.id.frag_home_tv_weekly_info:
				((BaseContainerFragment) getParentFragment()).replaceFragment(new WeeklyInformationFragment(), true);
				break;
		}
	}

	/**
	 * Week zero is stored by WeekZeroTask itself; the other weeks are fetched only after it, so
	 * they come after it in the table.
	 */
	@Override
	public void onWeekInfo(WeekZeroModel model) {
		// Week zero has arrived, so this starts the second stage of the fetch.
		new WeekInfoTask(this, getActivity(), Utills.BASE_URL + "week/get-weeks");
	}

	/**
	 * DaoHelper.add updates the row of a week already stored, so a new fetch adds no rows.
	 */
	@Override
	public void onWeekInfo(WeekInfoData[] result) {
		for (WeekInfoData data : result) {
			db.add(new WeekInfo(null, data.weekNo, data.title, data.summary, data.mainPhotoUrl, data.babyDevelopment,
					data.babyDevelopmentUrl, data.parentsLife, data.parentsLifeUrl, data.tips, data.tipsUrl, data.extraInfo,
					data.extraInfoUrl, data.WeekPhoto1, data.WeekPhoto2, data.WeekPhoto3, data.sourceUrl, data.forumUrl,
					data.lastUpdate, data.version_no));
		}
		// The answer can arrive after the fragment has left its activity, and setWeek needs
		// getResources, which throws on a detached fragment.
		if (isAdded()) {
			setWeek();
		}
	}
}
