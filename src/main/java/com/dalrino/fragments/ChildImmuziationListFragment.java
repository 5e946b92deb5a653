/*
 * Shows the vaccination records of the active child as a date-sorted list, with controls to add,
 * edit or delete records and to pick, edit, delete or activate a child. The active child is an
 * index into the child list, kept as a string preference. Whenever that index changes, the code
 * loads the child's records, drops those dated before the birth date, and sorts the remaining
 * dates. It then looks each date up again to fill parallel lists of dates, vaccine names, notes
 * and record ids, which back the list view and its context menu. setView both rebuilds and binds
 * these lists, so the handlers that change data end by calling it; a banner ad sits below the list
 * only when there is a connection and the ad-removal preference is unset.
 */
package com.dalrino.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrino.DaoModel.BabyInfo;
import com.dalrino.DaoModel.ChildImmunizationsInfo;
import com.dalrino.R;
import com.dalrino.activity.TabMainActivity;
import com.dalrino.adapter.ChildImmunizationListViewAdapter;
import com.dalrino.adapter.DialogListviewAdapter;
import com.dalrino.gui.BaseContainerFragment;
import com.dalrino.utility.DaoHelper;
import com.dalrino.utility.MyPreference;
import com.dalrino.utility.Utills;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.nornelio.Util.Utility;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Listens to clicks on its own header views and receives the dialog adapter's removal callback, so
 * both the child picker and the record list are driven from this one fragment.
 */
public class ChildImmuziationListFragment extends Fragment implements
		View.OnClickListener, DialogListviewAdapter.RemoveViewListner {

	/**
	 * Root view inflated in onCreateView; initUI looks up every widget through it, so it must be
	 * set before onActivityCreated runs.
	 */
	private View view;
	private TextView emptyText, tvBabyname,tvAdd;
	private ImageView topPlusImage,ivOtherChild,topListIamge,topGraphImage;
	private LinearLayout topListLayout,topGraphLayout,topLinearBack,adLayout,llExtra;
	private ListView childListview,dialogLvMain;
	private DaoHelper daoHelper;
	/**
	 * Holds the active child's index in mBabyInfo, stored as a string preference, not a record id.
	 * Empty means no child is active. When non-empty it must parse as an int within mBabyInfo's
	 * bounds, because Integer.parseInt and get() are called on it directly.
	 */
	private String activeChildPosition;
	/**
	 * dialog is the child picker built by addEditDialog. childDialog is the per-child menu from
	 * showChildDialog, and the activate handler reuses it for its age alert.
	 */
	private Dialog dialog,childDialog;
	/**
	 * Children as loaded from DaoHelper; every position passed around this class, including the
	 * stored active index, indexes into this list, so it is reloaded after each add or delete.
	 */
	private List<BabyInfo> mBabyInfo;
	/**
	 * mImmunizationInfo holds all records of the active child; mImmuDateWise holds the records the
	 * DAO returns for one date during a rebuild.
	 */
	private List<ChildImmunizationsInfo> mImmunizationInfo,mImmuDateWise;
	private MyPreference mPrefrence;
	/**
	 * Birth date of the active child, used as the lower bound for which records are shown; if it
	 * is still null, each comparison against it throws, the catch swallows it, and no record
	 * passes the filter.
	 */
	private Date  childBirthDate;
	/**
	 * dateList, immunization and note are filled in step, one entry per row, and handed together
	 * to the list adapter, so index i in each refers to the same row.
	 */
	private ArrayList<Date> dateList = new ArrayList<Date>();
	private ArrayList<String> immunization = new ArrayList<String>();
	private ArrayList<String> note = new ArrayList<String>();
	private LinearLayout llInfo,llTitle;
	private AdView adView;
	private Button dialog_btn_readmore, dialog_btn_cancel;
	private TextView dialog_tv_title, dialog_tv_desc;
	/**
	 * Record id of each row, in the same order as dateList; onContextItemSelected reads it by list
	 * position to edit or delete the chosen record.
	 */
	private ArrayList<Long> id = new ArrayList<Long>();
	/**
	 * Raw "dd-MMM-yyyy" strings of the records dated on or after the birth date, parsed into
	 * dateList before sorting.
	 */
	private ArrayList<String> dateWiseImmu = new ArrayList<String>();
	private DialogListviewAdapter mAdapter;
	private DialogListviewAdapter.RemoveViewListner removeViewListener;
	private ArrayList<Integer> ageList;
	/**
	 * Month name arrays read from resources; monthAbbreviation reads indexes 0 to 11 of
	 * monthArr_en and monthArr_ro.
	 */
	private String[] monthArr,monthArr_ro,monthArr_en;
	/**
	 * Kept so that noActiveDialog can tell whether its alert is already on screen and not stack a
	 * second one.
	 */
	private AlertDialog noActivedialog;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		view = inflater.inflate(R.layout.layout_child_growthlist_frag,
				container, false);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The DAO and preference helpers are created here, before anything below reads children,
		// records or the active index.
		daoHelper = new DaoHelper(getActivity());
		mPrefrence = new MyPreference(getActivity());
		monthArr = getResources().getStringArray(R.array.month_array);
		monthArr_en = getResources().getStringArray(R.array.month_array_en);
		monthArr_ro = getResources().getStringArray(R.array.month_array_ro);
		ageList = new ArrayList<Integer>();
		// Children are loaded before the active index is read, because that index only means
		// something as a position in this list.
		mBabyInfo = daoHelper.getBabyInfo();
		activeChildPosition = mPrefrence
				.getStringPrefrence(getResources().getString(
						R.string.pref_active_baby));
		// This adapter backs the child picker; onRemoveView replaces it with a fresh one after a
		// child is deleted.
		mAdapter = new DialogListviewAdapter(removeViewListener, getActivity(),
				mBabyInfo, ((BaseContainerFragment) getParentFragment()));

		if (!TextUtils.isEmpty(activeChildPosition)) {
			String childId = null;
			if (!TextUtils.isEmpty(activeChildPosition)) {
				// childId is the active child's record id as a string, passed to both DAO queries
				// below.
				childId = String.valueOf(mBabyInfo.get(
						Integer.parseInt(activeChildPosition)).getId());
				// Birth dates are stored as full month name, day and year, for example "March 05
				// 2020"; Locale.US keeps month parsing independent of the device language.
				SimpleDateFormat format = new SimpleDateFormat(
						"MMMM dd yyyy", Locale.US);
				try {
					childBirthDate = format.parse(mBabyInfo.get(
							Integer.parseInt(activeChildPosition)).getDob());
					System.out.println(childBirthDate);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			// Returns every record of this child; the loop below keeps only those not earlier than
			// the birth date.
			mImmunizationInfo = daoHelper.getImmunizationInfo(childId);
			
			// Record dates use day, short month and year, for example "05-Mar-2020".
			SimpleDateFormat recordFormat = new SimpleDateFormat("dd-MMM-yyyy",
					Locale.US);
			for (int i = 0; i < mImmunizationInfo.size(); i++) {

				try {
					Date recordDate = recordFormat.parse(mImmunizationInfo.get(i)
							.getDate());
					// Both dates parse to midnight in the same time zone, so a record on the birth
					// day itself passes through equals. For example, with birth "March 05 2020",
					// "04-Mar-2020" is dropped and "05-Mar-2020" is kept.
					if (recordDate.after(childBirthDate)
							|| recordDate.equals(childBirthDate)) {
						dateWiseImmu.add(mImmunizationInfo.get(i).getDate());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The parallel lists are emptied before refilling so that rows from an earlier rebuild
			// are not left behind.
			if (dateList.size() > 0) {
				dateList.clear();
			}
			if (immunization.size() > 0) {
				immunization.clear();
			}
			if (note.size() > 0) {
				note.clear();
			}
			if (id.size() > 0) {
				id.clear();
			}

			// Dates are parsed into Date objects so that the sort below is chronological; sorting
			// the strings would place "01-Feb-2020" before "15-Jan-2020".
			for (int i = 0; i < dateWiseImmu.size(); i++) {
				SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy",
						Locale.US);
				try {
					Date date = dateFormat.parse(dateWiseImmu.get(i));
					System.out.println(date);
					dateList.add(date);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			// sort arraylist with date in ascending order
			Collections.sort(dateList);
			// For each sorted date, the DAO is asked again for that date's records, and one
			// record's name, id and note are appended, keeping the three lists aligned with
			// dateList.
			for (int i = 0; i < dateList.size(); i++) {
				SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy",
						Locale.US);
				try {
					String dateString = dateFormat.format(dateList.get(i));
					String dateParts[] = dateString.split("-");
					// Rebuilds the lookup key with the month token passed through monthAbbreviation.
					// For example, "05-Mar-2020" becomes "05-" + monthAbbreviation("Mar") + "-2020",
					// which must match how getImmunizationInfoDate stores dates.
					String lookupDate = dateParts[0] + "-" + monthAbbreviation(dateParts[1]) + "-"
							+ dateParts[2];
					Log.d("Tag", "date wise "+lookupDate);
					mImmuDateWise = daoHelper.getImmunizationInfoDate(lookupDate,
							childId);
					
					// Records sharing a date take one row each, in the order the query returns them.
					mImmuDateWise = mImmuDateWise.subList(Collections.frequency(dateList.subList(0, i), dateList.get(i)), mImmuDateWise.size());
					// After the skip above, element 0 is the record that belongs to this row.
					immunization.add(mImmuDateWise.get(0).getImmunization());
					id.add(mImmuDateWise.get(0).getId());
					// A missing note is stored as an empty string, so the adapter always gets a
					// non-null value at every index.
					if (TextUtils.isEmpty(mImmuDateWise.get(0).getNote())) {
						note.add("");
					} else {
						note.add(mImmuDateWise.get(0).getNote());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		} else {
			// With no active child, the lists stay empty and the user is asked to add a child or
			// leave.
			noActiveDialog(getActivity(),getResources().getString(R.string.no_active_text));
		}

		DisplayMetrics displayMetrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay()
				.getMetrics(displayMetrics);
		int width = displayMetrics.widthPixels;
		int height = displayMetrics.heightPixels;
		float density = displayMetrics.density;
		Math.min(width / density, height / density);
		// initUI must run before setView, because setView writes to the widgets initUI looks up.
		initUI();
		setView();
		

		// Register view for a context menu.
		registerForContextMenu(childListview);

		if (Utills.hasConnection(getActivity())) {
			// The ad is created only when online and ads have not been turned off; in the other
			// two cases the ad area is hidden.
			if (!mPrefrence.getBooleanPrefrence(getResources().getString(
					R.string.pref_remove_ads))) {
				// Add the AdMobView
				adView = new AdView(getActivity());
				adView.setAdSize(AdSize.BANNER);
				adView.setAdUnitId(getResources().getString(
						R.string.adUnit_id));
				// Add the adView to it
				adLayout.addView(adView);
				// Initiate a generic request to load it with an ad
				AdRequest adRequest = new AdRequest.Builder().build();
				adView.loadAd(adRequest);
			} else {
				((ViewGroup.MarginLayoutParams) childListview.getLayoutParams())
						.setMargins(0, 0, 0, 0);
				adLayout.setVisibility(View.GONE);
			}
		} else {
			((ViewGroup.MarginLayoutParams) childListview.getLayoutParams()).setMargins(
					0, 0, 0, 0);
			adLayout.setVisibility(View.GONE);
		}
	}

	
	/**
	 * Shows a modal alert when no child is active; the positive button opens AddChildFragment in
	 * the parent container, and the negative button leaves through the back action.
	 */
	private void noActiveDialog(Context context,String msg) {
	
	// Returns early if the same alert is already showing, since both onActivityCreated and the
	// delete handler can call this.
	if (noActivedialog != null && noActivedialog.isShowing()) {
		return;
	}
	AlertDialog.Builder builder = new AlertDialog.Builder(context);
	builder.setTitle(getResources().getString(R.string.app_alert_text));
	builder.setMessage(msg);
	builder.setIcon(android.R.drawable.ic_dialog_alert);
	builder.setPositiveButton(android.R.string.yes,
			new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					AddChildFragment fragment = new AddChildFragment();
					((BaseContainerFragment) getParentFragment())
							.replaceFragment(fragment, true);
				}
			});
	builder.setNegativeButton(android.R.string.cancel,
			new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					getActivity().onBackPressed();
				}
			});
	// Not cancelable, so the user must pick one of the two buttons instead of dismissing to a list
	// with no child.
	builder.setCancelable(false);
	noActivedialog = builder.create();
	noActivedialog.show();
}
	

	/**
	 * Marks the list tab as selected, rebuilds the row lists for the active child, and binds them
	 * to the list view or shows the empty text. It finishes by setting the title from the child's
	 * name.
	 */
	private void setView() {

		topListLayout
				.setBackgroundResource(R.drawable.child_graph_button_left_selected);
		topGraphLayout
				.setBackgroundResource(R.drawable.child_graph_button_right_unselected);
		topListIamge.setImageResource(R.drawable.baby_list_blue);
		topGraphImage.setImageResource(R.drawable.baby_graph_white);
		if (!TextUtils.isEmpty(activeChildPosition)) {
			String childId = null;
			if (!TextUtils.isEmpty(activeChildPosition)) {
				childId = String.valueOf(mBabyInfo.get(
						Integer.parseInt(activeChildPosition)).getId());
				SimpleDateFormat format = new SimpleDateFormat(
						"MMMM dd yyyy", Locale.US);
				try {
					childBirthDate = format.parse(mBabyInfo.get(
							Integer.parseInt(activeChildPosition)).getDob());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			mImmunizationInfo = daoHelper.getImmunizationInfo(childId);
			// dateWiseImmu is cleared here before refilling, so repeated calls to setView start
			// from an empty set of dates.
			if (dateWiseImmu.size() > 0) {
				dateWiseImmu.clear();
			}
			SimpleDateFormat recordFormat = new SimpleDateFormat("dd-MMM-yyyy",
					Locale.US);
			for (int i = 0; i < mImmunizationInfo.size(); i++) {

				try {
					Date recordDate = recordFormat.parse(mImmunizationInfo.get(i)
							.getDate());
					if (recordDate.after(childBirthDate)
							|| recordDate.equals(childBirthDate)) {
						dateWiseImmu.add(mImmunizationInfo.get(i).getDate());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			if (dateList.size() > 0) {
				dateList.clear();
			}
			if (immunization.size() > 0) {
				immunization.clear();
			}
			if (note.size() > 0) {
				note.clear();
			}
			if (id.size() > 0) {
				id.clear();
			}

			for (int i = 0; i < dateWiseImmu.size(); i++) {
				SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy",
						Locale.US);
				try {
					Date date = dateFormat.parse(dateWiseImmu.get(i));
					System.out.println(date);
					dateList.add(date);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			Collections.sort(dateList);

			for (int i = 0; i < dateList.size(); i++) {
				SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy",
						Locale.US);
				try {
					// Unlike the other rebuild paths, this lookup uses the formatted date
					// directly, without passing the month through monthAbbreviation.
					String lookupDate = dateFormat.format(dateList.get(i));
					Log.e("date wise", lookupDate);
					mImmuDateWise = daoHelper.getImmunizationInfoDate(lookupDate,
							childId);
					// Skips the records already used by earlier rows with the same date. For
					// example, if dateList is [d1, d1, d2], then at i = 1 one earlier d1 is
					// counted, so the first record is skipped and the second one fills this row;
					// at i = 2 nothing is skipped.
					mImmuDateWise = mImmuDateWise.subList(Collections.frequency(dateList.subList(0, i), dateList.get(i)), mImmuDateWise.size());
					immunization.add(mImmuDateWise.get(0).getImmunization());

					id.add(mImmuDateWise.get(0).getId());

					if (TextUtils.isEmpty(mImmuDateWise.get(0).getNote())) {
						note.add("");
					} else {
						note.add(mImmuDateWise.get(0).getNote());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			// A new adapter is bound on every call with the current dates, names and notes. Ids
			// are not passed to the adapter; they are only read by the context menu.
			if (dateList.size() > 0) {
				childListview.setVisibility(View.VISIBLE);
				emptyText.setVisibility(View.GONE);
				childListview.setAdapter(new ChildImmunizationListViewAdapter(getActivity(), dateList, immunization, note));
			} else {
				childListview.setVisibility(View.GONE);
				emptyText.setVisibility(View.VISIBLE);
			}
		}

		// The title shows the active child's name in quotes after the detail label, and is hidden
		// when no child is active.
		if (!TextUtils.isEmpty(activeChildPosition)) {
			llTitle.setVisibility(View.VISIBLE);
			tvBabyname
					.setText(getResources().getString(
							R.string.immunization_detailOf)
							+ "  \" "
							+ mBabyInfo.get(Integer.parseInt(activeChildPosition))
									.getName() + " \"");
		} else {
			llTitle.setVisibility(View.GONE);
		}
	}

	/**
	 * Finds the header, list, title and ad widgets in the inflated view and routes every header
	 * click to onClick.
	 */
	private void initUI() {
		topLinearBack = (LinearLayout) view
				.findViewById(R.id.child_top_back_linear);
		topLinearBack.setOnClickListener(this);
		childListview = (ListView) view
				.findViewById(R.id.child_growth_listview);
		emptyText = (TextView) view.findViewById(R.id.child_growth_empty_text);
		topPlusImage = (ImageView) view
				.findViewById(R.id.child_top_plus_image);
		topListLayout = (LinearLayout) view
				.findViewById(R.id.child_top_list_layout);
		topGraphLayout = (LinearLayout) view
				.findViewById(R.id.child_top_graph_layout);
		topListIamge = (ImageView) view.findViewById(R.id.child_top_list_image);
		topGraphImage = (ImageView) view
				.findViewById(R.id.child_top_graph_image);
		tvBabyname = (TextView) view.findViewById(R.id.child_growth_tv_baby_name);
		llInfo=(LinearLayout)view.findViewById(R.id.child_top_ll_info);
		adLayout = (LinearLayout) view.findViewById(R.id.ad_layout);
		llTitle=(LinearLayout)view.findViewById(R.id.title_layout);
		
		ivOtherChild=(ImageView)view.findViewById(R.id.child_growth_iv_other_child);
		

		topPlusImage.setOnClickListener(this);
		topGraphLayout.setOnClickListener(this);
		topListLayout.setOnClickListener(this);
		llInfo.setOnClickListener(this);
		ivOtherChild.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Dispatches on the clicked view's id; any view not listed does nothing.
		switch (v.getId()) {
		case R.id.child_top_back_linear:
			getActivity().onBackPressed();
			break;
		case R.id.child_growth_iv_other_child:
			addEditDialog(getActivity());
			break;
		case R.id.child_top_plus_image:
			ChildAddImmunizationChartDetailFragment addImmunization = new ChildAddImmunizationChartDetailFragment();
			((BaseContainerFragment) getParentFragment()).replaceFragment(
					addImmunization, true);
			break;

		// The list tab first goes back, then pushes a new instance of this fragment through the
		// parent container.
		case R.id.child_top_list_layout:
			getActivity().onBackPressed();
			ChildImmuziationListFragment immunizationFragment = new ChildImmuziationListFragment();
			((BaseContainerFragment) getParentFragment()).replaceFragment(
					immunizationFragment, true);
			break;
		// The graph tab first goes back, then pushes the calendar fragment through the parent
		// container.
		case R.id.child_top_graph_layout:
			getActivity().onBackPressed();
			ImmunizationCalenderFragment immunizationCalendarFragment = new ImmunizationCalenderFragment();
			((BaseContainerFragment) getParentFragment()).replaceFragment(
					immunizationCalendarFragment, true);
			break;

		case R.id.child_top_ll_info:
			infoClicked();
			break;

		default:
			break;
		}
	}

	/**
	 * Builds the child picker: it lists the children when there are any, or shows the add prompt
	 * area when there are none. Tapping a row opens that child's menu.
	 */
	private void addEditDialog(Context context) {
		dialog = new Dialog(getActivity());
		/** 'Window.FEATURE_NO_TITLE' - No Title bar */
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setTitle("Add/Edit Child");
		dialog.setContentView(R.layout.dialog_child_add_edit);
		tvAdd=(TextView)dialog.findViewById(R.id.dialog_add_edit_tv_add);
		dialogLvMain=(ListView)dialog.findViewById(R.id.dialog_child_add_edit_lv);
		llExtra=(LinearLayout)dialog.findViewById(R.id.dialog_child_add_edit_tv_extra);
		
		
		// With children, the list with the shared adapter is shown; otherwise llExtra is shown
		// instead.
		if (mBabyInfo.size() > 0) {
			llExtra.setVisibility(View.GONE);
			dialogLvMain.setVisibility(View.VISIBLE);
		
			dialogLvMain.setAdapter(mAdapter);
		} else {
			llExtra.setVisibility(View.VISIBLE);
			dialogLvMain.setVisibility(View.GONE);
		}

		// Adding a child closes the picker and opens AddChildFragment in the parent container.
		tvAdd.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				AddChildFragment fragment = new AddChildFragment();
				((BaseContainerFragment) getParentFragment())
						.replaceFragment(fragment, true);
			}
		});

		dialogLvMain.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				showChildDialog(position);
			}
		});
		dialog.show();

		
		// Children are reloaded after the picker is shown. When exactly one exists, it becomes
		// active at index "0", and its week is stored under "BabyWeek".
		mBabyInfo = daoHelper.getBabyInfo();
		if (mBabyInfo.size() == 1) {

			mPrefrence.setStringPrefrence("BabyWeek", mBabyInfo
					.get(0).getWeek());
			mPrefrence.setStringPrefrence(
					getResources().getString(R.string.pref_active_baby), "0");
			mAdapter.setActiveChild(0);
		}

		
	}

	/**
	 * Opens the menu for the child at this position in mBabyInfo, offering edit, delete, make
	 * active and cancel; the position is captured by each handler below.
	 */
	public void showChildDialog(final int position) {

		childDialog = new Dialog(getActivity());
		childDialog.setTitle(mBabyInfo.get(position).getName());
		childDialog.setContentView(R.layout.dialog_child_edit);
		TextView editBtn = (TextView) childDialog
				.findViewById(R.id.dialog_child_edit_tv_edit);
		TextView deleteBtn = (TextView) childDialog
				.findViewById(R.id.dialog_child_edit_tv_delete);
		TextView activeBtn = (TextView) childDialog
				.findViewById(R.id.dialog_child_edit_tv_active);
		TextView cancelButton = (TextView) childDialog
				.findViewById(R.id.dialog_child_edit_tv_cancel);
		// Edit closes both dialogs and marks the activity as editing this child's id.
		// AddChildFragment then gets IsActive true only when the stored active index equals this
		// position; for example, with the preference "2" and position 2 it is true.
		editBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				childDialog.dismiss();
				Utility.log("Baby Edit" + mBabyInfo.get(position).getId());
				((TabMainActivity) getActivity()).isEdit = true;
				((TabMainActivity) getActivity()).editId = mBabyInfo.get(
						position).getId();
				Log.e("edit id home", ((TabMainActivity) getActivity()).editId
						+ "");
				Fragment fragment = new AddChildFragment();
				Bundle args = new Bundle();
				if (!TextUtils.isEmpty(mPrefrence
						.getStringPrefrence(getResources().getString(
								R.string.pref_active_baby)))) {
					if (Integer.parseInt(mPrefrence.getStringPrefrence(getResources()
							.getString(R.string.pref_active_baby))) == position) {
						args.putBoolean("IsActive", true);
					} else
						args.putBoolean("IsActive", false);
				} else {
					args.putBoolean("IsActive", false);
				}
				fragment.setArguments(args);
				((BaseContainerFragment) getParentFragment()).replaceFragment(
						fragment, true);
			}
		});
		// Delete removes the child, then adjusts the stored active index to match the shortened
		// list, and rebuilds the record rows before calling setView.
		deleteBtn.setOnClickListener(new View.OnClickListener() {

			private boolean isEdit;

			@Override
			public void onClick(View v) {
				childDialog.dismiss();
				isEdit = true;
				// The child is deleted by record id, then mBabyInfo is reloaded so that later
				// positions refer to the shortened list.
				daoHelper.deleteBabyInfo(mBabyInfo.get(position).getId());
				mBabyInfo = daoHelper.getBabyInfo();
				mAdapter.notifyDataSetChanged();

				// onRemoveView ignores its argument and reloads the picker's adapter, so each of
				// these calls simply refreshes the picker list.
				if (position != 1) {
					onRemoveView(1 + "");
				} else {
					onRemoveView(0 + "");
				}

				if (mBabyInfo.size() == 0) {
					mPrefrence.setStringPrefrence("BabyWeek", 0
							+ "");
					onRemoveView(0 + "");
				}

				if (!TextUtils.isEmpty(mPrefrence
						.getStringPrefrence(getResources().getString(
								R.string.pref_active_baby)))) {
					// If the deleted child was the active one, the stored active index is cleared.
					if (Integer.parseInt(mPrefrence.getStringPrefrence(getResources()
							.getString(R.string.pref_active_baby))) == position)
						mPrefrence.setStringPrefrence(
								getResources().getString(
										R.string.pref_active_baby), "");
				}
				// If the active child came after the deleted one, its index drops by one so it
				// still names the same child. For example, with children A, B, C and C active at
				// "2", deleting position 0 stores "1", which is still C.
				if(!TextUtils.isEmpty(mPrefrence.getStringPrefrence(getResources().getString(R.string.pref_active_baby))) && Integer.parseInt(mPrefrence.getStringPrefrence(getResources().getString(R.string.pref_active_baby)))>position)
					mPrefrence.setStringPrefrence(getResources().getString(R.string.pref_active_baby),""+(Integer.parseInt(mPrefrence.getStringPrefrence(getResources().getString(R.string.pref_active_baby)))-1));

				// With exactly one child left, that child becomes active at index "0" and the
				// picker closes.
				if (mBabyInfo.size() == 1) {
					mPrefrence.setStringPrefrence("BabyWeek",
							mBabyInfo.get(0).getWeek());
					mPrefrence.setStringPrefrence(
							getResources().getString(
									R.string.pref_active_baby), "0");
					mAdapter.setActiveChild(0);
					if (dialog.isShowing()) {
						dialog.dismiss();
					}

				}

				// With no children left, the week is reset to "0" and the active index is cleared,
				// so the rebuild below takes the no-active branch.
				if (mBabyInfo.size() == 0) {
					mPrefrence.setStringPrefrence("BabyWeek", 0
							+ "");
					mPrefrence.setStringPrefrence(
							getResources().getString(
									R.string.pref_active_baby), "");

				}

				// The possibly changed index is re-read before the rows are rebuilt for whichever
				// child is now active.
				activeChildPosition = mPrefrence
						.getStringPrefrence(getResources().getString(
								R.string.pref_active_baby));
				if (!TextUtils.isEmpty(activeChildPosition)) {
					String childId = null;
					if (!TextUtils.isEmpty(activeChildPosition)) {
						childId = String.valueOf(mBabyInfo.get(
								Integer.parseInt(activeChildPosition)).getId());
						SimpleDateFormat format = new SimpleDateFormat(
								"MMMM dd yyyy", Locale.US);
						try {
							childBirthDate = format.parse(mBabyInfo.get(
									Integer.parseInt(activeChildPosition))
									.getDob());
							System.out.println(childBirthDate);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					mImmunizationInfo = daoHelper.getImmunizationInfo(childId);
					
					SimpleDateFormat recordFormat = new SimpleDateFormat(
							"dd-MMM-yyyy", Locale.US);
					for (int i = 0; i < mImmunizationInfo.size(); i++) {

						try {
							Date recordDate = recordFormat.parse(mImmunizationInfo.get(
									i).getDate());
							if (recordDate.after(childBirthDate)
									|| recordDate.equals(childBirthDate)) {
								dateWiseImmu.add(mImmunizationInfo.get(i)
										.getDate());
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					if (dateList.size() > 0) {
						dateList.clear();
					}
					if (immunization.size() > 0) {
						immunization.clear();
					}
					if (note.size() > 0) {
						note.clear();
					}
					if (id.size() > 0) {
						id.clear();
					}

					for (int i = 0; i < dateWiseImmu.size(); i++) {
						SimpleDateFormat dateFormat = new SimpleDateFormat(
								"dd-MMM-yyyy", Locale.US);
						try {
							Date date = dateFormat.parse(dateWiseImmu.get(i));
							System.out.println(date);
							dateList.add(date);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					// sort arraylist with date in ascending order
					Collections.sort(dateList);
					for (int i = 0; i < dateList.size(); i++) {
						SimpleDateFormat dateFormat = new SimpleDateFormat(
								"dd-MMM-yyyy", Locale.US);
						try {
							String dateString = dateFormat.format(dateList.get(i));
							String dateParts[] = dateString.split("-");
							String lookupDate = dateParts[0] + "-" + monthAbbreviation(dateParts[1]) + "-"
									+ dateParts[2];
							Log.d("Tag", "date wise "+lookupDate);
							mImmuDateWise = daoHelper.getImmunizationInfoDate(
									lookupDate, childId);
							mImmuDateWise = mImmuDateWise.subList(Collections.frequency(dateList.subList(0, i), dateList.get(i)), mImmuDateWise.size());
							immunization.add(mImmuDateWise.get(0)
									.getImmunization());
							id.add(mImmuDateWise.get(0).getId());

							if (TextUtils.isEmpty(mImmuDateWise.get(0)
									.getNote())) {
								note.add("");
							} else {
								note.add(mImmuDateWise.get(0).getNote());
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

				} else {
					// With no active child, the picker is closed before the no-active alert is
					// shown.
					if (dialog.isShowing()) {
						dialog.dismiss();
					}
					noActiveDialog(getActivity(),getResources().getString(R.string.no_active_text));

				}
				// setView runs in both branches, rebuilding the rows again and binding them or
				// hiding the title.
				setView();
			}

		});
		// Make active closes both dialogs and stores this child's week and position as active. It
		// then rebuilds the rows and the view for this child.
		activeBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				childDialog.dismiss();
				if (dialog.isShowing()) {
					dialog.dismiss();
				}

				Log.e("child week active", mBabyInfo.get(position).getWeek()
						+ "");

				// getWeek must hold a whole number here, since parseInt is called on it with no
				// catch. Weeks from 1 to 52 are stored at once; weeks above 52 lead to the alert
				// below.
				if (Integer.parseInt(mBabyInfo.get(position).getWeek()) > 0
						&& Integer.parseInt(mBabyInfo.get(position).getWeek()) <= 52) {
					mPrefrence.setStringPrefrence("BabyWeek",
							mBabyInfo.get(position).getWeek());
					mPrefrence.setStringPrefrence(
							getResources().getString(R.string.pref_active_baby),
							position + "");
					mAdapter.setActiveChild(position);
					Log.e("position active", position + "");
					Log.e("week active", mBabyInfo.get(position).getWeek());
				}

				else if (Integer.parseInt(mBabyInfo.get(position).getWeek()) > 0
						&& Integer.parseInt(mBabyInfo.get(position).getWeek()) > 52) {
					Log.e("position active", position + "");
					Log.e("week active", mBabyInfo.get(position).getWeek());
					if (childDialog != null && childDialog.isShowing()) {
						return;
					}
					// The alert has only a dismiss button; childDialog now refers to it.
					AlertDialog.Builder builder = new AlertDialog.Builder(
							getActivity());
					builder.setMessage(getActivity().getResources().getString(
							R.string.big_child_text));
					builder.setIcon(android.R.drawable.ic_dialog_alert);
					
					builder.setNegativeButton(android.R.string.no,
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							});
					builder.setCancelable(false);
					childDialog = builder.create();
					childDialog.show();
					
				}

				// Whichever branch above ran, these lines store the week and make this position
				// active, then the adapter marks it.
				mPrefrence.setStringPrefrence("BabyWeek",
						mBabyInfo.get(position).getWeek());
				mPrefrence.setStringPrefrence(getResources().getString(R.string.pref_active_baby),
						position + "");
				mAdapter.setActiveChild(position);

				// Reading the index back from the preference keeps the field and the stored value
				// in step before the rebuild.
				activeChildPosition = mPrefrence.getStringPrefrence(getResources().getString(R.string.pref_active_baby));
				if (!TextUtils.isEmpty(activeChildPosition)) {
					String childId = null;
					if (!TextUtils.isEmpty(activeChildPosition)) {
						childId = String.valueOf(mBabyInfo.get(
								Integer.parseInt(activeChildPosition)).getId());
						SimpleDateFormat format = new SimpleDateFormat(
								"MMMM dd yyyy", Locale.US);
						try {
							childBirthDate = format.parse(mBabyInfo.get(
									Integer.parseInt(activeChildPosition))
									.getDob());
							System.out.println(childBirthDate);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					mImmunizationInfo = daoHelper.getImmunizationInfo(childId);
					
					SimpleDateFormat recordFormat = new SimpleDateFormat(
							"dd-MMM-yyyy", Locale.US);
					for (int i = 0; i < mImmunizationInfo.size(); i++) {

						try {
							Date recordDate = recordFormat.parse(mImmunizationInfo.get(
									i).getDate());
							if (recordDate.after(childBirthDate)
									|| recordDate.equals(childBirthDate)) {
								dateWiseImmu.add(mImmunizationInfo.get(i)
										.getDate());
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					if (dateList.size() > 0) {
						dateList.clear();
					}
					if (immunization.size() > 0) {
						immunization.clear();
					}
					if (note.size() > 0) {
						note.clear();
					}
					if (id.size() > 0) {
						id.clear();
					}

					for (int i = 0; i < dateWiseImmu.size(); i++) {
						SimpleDateFormat dateFormat = new SimpleDateFormat(
								"dd-MMM-yyyy", Locale.US);
						try {
							Date date = dateFormat.parse(dateWiseImmu.get(i));
							System.out.println(date);
							dateList.add(date);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					// sort arraylist with date in ascending order
					Collections.sort(dateList);
					for (int i = 0; i < dateList.size(); i++) {
						SimpleDateFormat dateFormat = new SimpleDateFormat(
								"dd-MMM-yyyy", Locale.US);
						try {
							String dateString = dateFormat.format(dateList.get(i));
							String dateParts[] = dateString.split("-");
							String lookupDate = dateParts[0] + "-" + monthAbbreviation(dateParts[1]) + "-"
									+ dateParts[2];
							Log.d("Tag", "date wise "+lookupDate);
							mImmuDateWise = daoHelper.getImmunizationInfoDate(
									lookupDate, childId);
							mImmuDateWise = mImmuDateWise.subList(Collections.frequency(dateList.subList(0, i), dateList.get(i)), mImmuDateWise.size());
							immunization.add(mImmuDateWise.get(0)
									.getImmunization());
							id.add(mImmuDateWise.get(0).getId());

							if (TextUtils.isEmpty(mImmuDateWise.get(0)
									.getNote())) {
								note.add("");
							} else {
								note.add(mImmuDateWise.get(0).getNote());
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

				}
				// setView rebinds the list, so the rows just rebuilt for the new child appear.
				setView();
			}

		});
		cancelButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				childDialog.dismiss();
			}
		});

		childDialog.show();
	}

	/**
	 * Reloads the children and attaches a new adapter to the picker list. dialogLvMain must
	 * already exist, which requires addEditDialog to have run; the position argument is not read.
	 */
	@Override
	public void onRemoveView(String position) {
		mBabyInfo = daoHelper.getBabyInfo();
		mAdapter = new DialogListviewAdapter(removeViewListener, getActivity(), mBabyInfo, ((BaseContainerFragment) getParentFragment()));
		dialogLvMain.setAdapter(mAdapter);
	}

	/**
	 * Both items carry the list view's id, so onContextItemSelected tells them apart by title; the
	 * order values 0 and 1 put edit first.
	 */
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		menu.add(0, v.getId(), 0,
				getResources().getString(R.string.edit_text));
		menu.add(0, v.getId(), 1,
				getResources().getString(R.string.delete_text));
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item
				.getMenuInfo();
		// info.position is the long-pressed row, which indexes id because id is filled in the same
		// order as the adapter's rows.
		int listPosition = info.position;
		if (TextUtils.equals(item.getTitle(), getResources().getString(R.string.delete_text))) {

			Log.e("id delete", String.valueOf(id.get(listPosition)));
			// The record is deleted by its id, and setView then rebuilds and rebinds the list
			// without it.
			daoHelper.deleteImmunizationInfo(id.get(listPosition));
			setView();

			return true;
		} else if (TextUtils.equals(item.getTitle(), getResources().getString(
				R.string.edit_text))) {
			
			Log.e("selected id", String.valueOf(id.get(listPosition)));
			// The edit screen receives the row position, the record id, "Edit" as FromWhere, and
			// month -1.
			ChildAddImmunizationChartDetailFragment addImmunizationFragment = new ChildAddImmunizationChartDetailFragment();
			Bundle args=new Bundle();
			args.putString("position", "" + listPosition);
			args.putString("recordId", String.valueOf(id.get(listPosition)));
			args.putString("FromWhere", "Edit");
			args.putInt("month",-1);
			addImmunizationFragment.setArguments(args);
			((BaseContainerFragment)getParentFragment()).replaceFragment(addImmunizationFragment, true);
			setView();

			return true;
		}

		// Returns false for any other title, so the menu event can be handled elsewhere.
		return false;
	}


	/**
	 * Shows an info dialog with a title and text from resources; read more opens GraphInfoFragment
	 * with a page address under the "URL" key, and cancel closes the dialog.
	 */
	private void infoClicked() {
		// A local final dialog is used here so that the picker kept in the dialog field is not
		// replaced.
		final Dialog dialog = new Dialog(getActivity());
		/** 'Window.FEATURE_NO_TITLE' - No Title bar */
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_immunisation_info);

		dialog_tv_title = (TextView) dialog
				.findViewById(R.id.dialog_immu_info_tv_title);
		dialog_tv_desc = (TextView) dialog
				.findViewById(R.id.dialog_immu_info_tv_desc);
		dialog_btn_readmore = (Button) dialog
				.findViewById(R.id.dialog_immu_info_btn_readmore);
		dialog_btn_cancel = (Button) dialog
				.findViewById(R.id.dialog_immu_info_btn_cancel);


		dialog_tv_title.setText(getResources().getString(
				R.string.immu_info_title_text));
		dialog_tv_desc.setText(getResources().getString(
				R.string.immu_info_desc_text));


		dialog_btn_readmore.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (dialog.isShowing()) {
					dialog.dismiss();
				}
				GraphInfoFragment graphFragment = new GraphInfoFragment();
				Bundle args = new Bundle();
				args.putString("URL",
						"https://www.desprecopii.com/schema-vaccinare/");

				graphFragment.setArguments(args);
				((BaseContainerFragment) getParentFragment()).replaceFragment(
						graphFragment, true);

			}
		});

		dialog_btn_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (dialog.isShowing()) {
					dialog.dismiss();
				}
			}
		});

		// show is called only if this new dialog is not already showing.
		if (!dialog.isShowing()) {
			dialog.show();
		}

	}
	
	/**
	 * Maps a full or three-letter month name, matched without regard to case, to the first three
	 * letters of the matching entry in monthArr_en or monthArr_ro. At each month index the English
	 * entry is checked first, so a token that matches both returns the English form. For example,
	 * if monthArr_en[2] were "March", both "March" and "mar" would return "Mar". An unmatched
	 * token returns an empty string.
	 */
	public String monthAbbreviation(String monthName) {
		String month = "";
		// Each array needs at least 12 entries of at least three characters, otherwise indexing or
		// substring throws.
		if (monthName.equalsIgnoreCase(monthArr_en[0])||monthName.equalsIgnoreCase(monthArr_en[0].substring(0, 3))) {
			month = monthArr_en[0].substring(0, 3);
		} else if (monthName.equalsIgnoreCase(monthArr_ro[0])||monthName.equalsIgnoreCase(monthArr_ro[0].substring(0, 3))) {
			month = monthArr_ro[0].substring(0, 3);
		} else if (monthName.equalsIgnoreCase(monthArr_en[1])||monthName.equalsIgnoreCase(monthArr_en[1].substring(0, 3))) {
			month = monthArr_en[1].substring(0, 3);
		} else if (monthName.equalsIgnoreCase(monthArr_ro[1])||monthName.equalsIgnoreCase(monthArr_ro[1].substring(0, 3))) {
			month = monthArr_ro[1].substring(0, 3);
		} else if (monthName.equalsIgnoreCase(monthArr_en[2])||monthName.equalsIgnoreCase(monthArr_en[2].substring(0, 3))) {
			month = monthArr_en[2].substring(0, 3);
		} else if (monthName.equalsIgnoreCase(monthArr_ro[2])||monthName.equalsIgnoreCase(monthArr_ro[2].substring(0, 3))) {
			month = monthArr_ro[2].substring(0, 3);
		} else if (monthName.equalsIgnoreCase(monthArr_en[3])||monthName.equalsIgnoreCase(monthArr_en[3].substring(0, 3))) {
			month = monthArr_en[3].substring(0, 3);
		} else if (monthName.equalsIgnoreCase(monthArr_ro[3])||monthName.equalsIgnoreCase(monthArr_ro[3].substring(0, 3))) {
			month = monthArr_ro[3].substring(0, 3);
		} else if (monthName.equalsIgnoreCase(monthArr_en[4])||monthName.equalsIgnoreCase(monthArr_en[4].substring(0, 3))) {
			month = monthArr_en[4].substring(0, 3);
		} else if (monthName.equalsIgnoreCase(monthArr_ro[4])||monthName.equalsIgnoreCase(monthArr_ro[4].substring(0, 3))) {
			month = monthArr_ro[4].substring(0, 3);
		} else if (monthName.equalsIgnoreCase(monthArr_en[5])||monthName.equalsIgnoreCase(monthArr_en[5].substring(0, 3))) {
			month = monthArr_en[5].substring(0, 3);
		} else if (monthName.equalsIgnoreCase(monthArr_ro[5])||monthName.equalsIgnoreCase(monthArr_ro[5].substring(0, 3))) {
			month = monthArr_ro[5].substring(0, 3);
		} else if (monthName.equalsIgnoreCase(monthArr_en[6])||monthName.equalsIgnoreCase(monthArr_en[6].substring(0, 3))) {
			month = monthArr_en[6].substring(0, 3);
		} else if (monthName.equalsIgnoreCase(monthArr_ro[6])||monthName.equalsIgnoreCase(monthArr_ro[6].substring(0, 3))) {
			month = monthArr_ro[6].substring(0, 3);
		} else if (monthName.equalsIgnoreCase(monthArr_en[7])||monthName.equalsIgnoreCase(monthArr_en[7].substring(0, 3))) {
			month = monthArr_en[7].substring(0, 3);
		} else if (monthName.equalsIgnoreCase(monthArr_ro[7])||monthName.equalsIgnoreCase(monthArr_ro[7].substring(0, 3))) {
			month = monthArr_ro[7].substring(0, 3);
		} else if (monthName.equalsIgnoreCase(monthArr_en[8])||monthName.equalsIgnoreCase(monthArr_en[8].substring(0, 3))) {
			month = monthArr_en[8].substring(0, 3);
		} else if (monthName.equalsIgnoreCase(monthArr_ro[8])||monthName.equalsIgnoreCase(monthArr_ro[8].substring(0, 3))) {
			month = monthArr_ro[8].substring(0, 3);
		} else if (monthName.equalsIgnoreCase(monthArr_en[9])||monthName.equalsIgnoreCase(monthArr_en[9].substring(0, 3))) {
			month = monthArr_en[9].substring(0, 3);
		} else if (monthName.equalsIgnoreCase(monthArr_ro[9])||monthName.equalsIgnoreCase(monthArr_ro[9].substring(0, 3))) {
			month = monthArr_ro[9].substring(0, 3);
		} else if (monthName.equalsIgnoreCase(monthArr_en[10])||monthName.equalsIgnoreCase(monthArr_en[10].substring(0, 3))) {
			month = monthArr_en[10].substring(0, 3);
		} else if (monthName.equalsIgnoreCase(monthArr_ro[10])||monthName.equalsIgnoreCase(monthArr_ro[10].substring(0, 3))) {
			month = monthArr_ro[10].substring(0, 3);
		} else if (monthName.equalsIgnoreCase(monthArr_en[11])||monthName.equalsIgnoreCase(monthArr_en[11].substring(0, 3))) {
			month = monthArr_en[11].substring(0, 3);
		} else if (monthName.equalsIgnoreCase(monthArr_ro[11])||monthName.equalsIgnoreCase(monthArr_ro[11].substring(0, 3))) {
			month = monthArr_ro[11].substring(0, 3);
		}
		// month stays empty when no array entry matched, which then yields a lookup key with an
		// empty month part.
		return month;
	}

	@Override
	public void onDestroyView() {
		// The banner belongs to this view; a new one is made when the view is made again.
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroyView();
	}
}
