/*
 * Shows the growth measurements recorded for the active child as a list, and lets the user open,
 * add or delete entries, switch to the graph screen, and manage which child is active. The active
 * child is kept in preferences as a string index into the baby list. Each call to setView reads
 * that index, loads the child's growth rows through DaoHelper, and either fills the list or shows
 * the empty text. onActivityCreated must run after onCreateView, because initUI finds every widget
 * in the inflated view, and initUI must run before setView and listener, which use those widgets.
 * Child edit, delete and activate actions run from two nested dialogs and end by calling setView
 * to refresh the screen.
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
import android.view.ContextMenu.ContextMenuInfo;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.AdapterContextMenuInfo;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrino.DaoModel.BabyInfo;
import com.dalrino.DaoModel.ChildGrowthInfo;
import com.dalrino.R;
import com.dalrino.activity.TabMainActivity;
import com.dalrino.adapter.ChildGrowthListViewAdapter;
import com.dalrino.adapter.DialogListviewAdapter;
import com.dalrino.adapter.DialogListviewAdapter.RemoveViewListner;
import com.dalrino.gui.BaseContainerFragment;
import com.dalrino.utility.DaoHelper;
import com.dalrino.utility.MyPreference;
import com.dalrino.utility.Utills;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.nornelio.Util.Utility;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Acts as its own click listener for the header and tab widgets. It is also the RemoveViewListner
 * handed to each DialogListviewAdapter it builds, so the adapter can ask it to rebuild the child
 * list.
 */
public class ChildGrowthChartListFragment extends Fragment implements OnClickListener,
		RemoveViewListner {
	/**
	 * Root of the inflated layout; initUI looks up every widget through it, so it must be set
	 * before initUI runs.
	 */
	private View view;
	private TextView tvBabyname,tvAdd;
	private ListView childListview,dialogLvMain;
	private LinearLayout topLinearBack,llInfo,adLayout,llTitle,llExtra;
	/**
	 * Growth rows of the active child, in the order the list shows them. Item clicks and the
	 * context menu index into it by list position, so it must be reloaded whenever the list
	 * adapter is.
	 */
	private List<ChildGrowthInfo> mGrowthInfo;
	private DaoHelper daoHelper;
	/**
	 * All stored babies as returned by DaoHelper. The active-child preference and every dialog
	 * position are indexes into this list, so it is queried again after deletes.
	 */
	private List<BabyInfo> mBabyInfo;
	private MyPreference mPrefrence;
	private TextView emptyText;
	/**
	 * Active child's index into mBabyInfo as stored in preferences, or empty when no child is
	 * active; it is parsed with Integer.parseInt wherever it is used.
	 */
	private String activeChildPosition;
	private ImageView topPlusImage,topListIamge,ivOtherChild,ivImmunization,ivChart,topGraphImage;
	private LinearLayout topListLayout,topGraphLayout;
	/**
	 * Adapter for the child list inside the add/edit dialog. setActiveChild tells it which child
	 * is active, and onRemoveView replaces it after a delete.
	 */
	private DialogListviewAdapter mAdapter;
	/**
	 * dialog is the add/edit list of children. childDialog is the per-child options dialog opened
	 * from it, or the warning alert in the activate path.
	 */
	private Dialog dialog,childDialog;
    private AdView adView;
	private ArrayList<Integer> ageList;
    private AlertDialog noActivedialog;
    private TextView dialog_tv_title,dialog_tv_desc;
	private Button dialog_btn_readmore,dialog_btn_cancel;;
	private RemoveViewListner removeViewListener;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment system adds the returned view to the
		// container itself.
		view = inflater.inflate(R.layout.layout_child_growthlist_frag,
				container, false);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The helpers are created here, not in onCreateView, because they need the attached
		// activity.
		daoHelper = new DaoHelper(getActivity());
		mPrefrence = new MyPreference(getActivity());
		ageList = new ArrayList<Integer>();
		mBabyInfo = daoHelper.getBabyInfo();
		removeViewListener = this;
		// The adapter gets this fragment as its remove listener and the parent fragment, which
		// must be a BaseContainerFragment for the cast to succeed.
		mAdapter = new DialogListviewAdapter(removeViewListener, getActivity(), mBabyInfo,
                ((BaseContainerFragment) getParentFragment()));
		activeChildPosition = mPrefrence.getStringPrefrence(getResources()
				.getString(R.string.pref_active_baby));
		
		// With a stored active index, growth rows are loaded for that child; with none, the user
		// is asked to add a child. Example: a stored value of "2" reads the id of the third baby
		// in mBabyInfo and queries that baby's growth info.
		if (!TextUtils.isEmpty(activeChildPosition)) {
			String babyId = null;
			if (!TextUtils.isEmpty(activeChildPosition)) {

				babyId = String.valueOf(mBabyInfo.get(Integer.parseInt(activeChildPosition)).getId());
			}
			mGrowthInfo = daoHelper.getGrowthInfo(babyId);
		}else
        {
            noActiveDialog(getActivity(), getResources().getString(R.string.no_active_text));
        }
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay()
				.getMetrics(displaymetrics);

		int screenWidth = displaymetrics.widthPixels;
		int screenHeight = displaymetrics.heightPixels;
		float density = displaymetrics.density;

		float dpHeight = screenHeight / density;
		float dpWidth = screenWidth / density;

		float smallestWidth = Math.min(dpWidth, dpHeight);
		// Order matters: initUI binds the widgets that setView and listener use, and the list must
		// exist before it is registered for the context menu.
		initUI();
		setView();
		listener();
		registerForContextMenu(childListview);

        // A banner is added only when a connection is available and the remove-ads preference is
        // false. Otherwise the list's margins are zeroed and the ad area is hidden, so the list
        // fills that space.
        if(Utills.hasConnection(getActivity())) {
            if (!((mPrefrence.getBooleanPrefrence(getResources().getString(R.string.pref_remove_ads))))) {
                // Create a new ad view.
                adView = new AdView(getActivity());
                adView.setAdSize(AdSize.BANNER);
                adView.setAdUnitId(getResources().getString(R.string.adUnit_id));

                // Add the AdView to the view hierarchy. The view will have no size
                // until the ad is loaded.
                adLayout.addView(adView);

                // Create an ad request.
                AdRequest adRequest = new AdRequest.Builder().build();
                // Start loading the ad in the background.
                adView.loadAd(adRequest);
            } else {
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) childListview.getLayoutParams();
                mlp.setMargins(0, 0, 0, 0);
                adLayout.setVisibility(View.GONE);
            }
        }else
        {
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) childListview.getLayoutParams();
            mlp.setMargins(0, 0, 0, 0);
            adLayout.setVisibility(View.GONE);
        }
	}

	/**
	 * Opening a row pushes the detail fragment in edit mode, passing each field of that row as a
	 * string argument under a fixed key.
	 */
	private void listener() {
		childListview.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View itemView,int  pos, long id) {
				Fragment fragment = new ChildAddGrowthChartDetailFragment();
				Bundle args = new Bundle();
				// pos indexes mGrowthInfo directly; this matches because setView builds the list
				// adapter from that same list.
				args.putString("GrowthId", mGrowthInfo.get(pos).getId().toString());
				// Ages of 0 or 1 take the singular month label and larger ages take the plural.
				// For example, age 1 gives "1 " followed by month_text, and age 6 gives "6 "
				// followed by months_text.
				if(mGrowthInfo.get(pos).getAge() <= 1)
					args.putString("GrowthAge",mGrowthInfo.get(pos).getAge()+" "+getResources().getString(R.string.month_text));
				else
					args.putString("GrowthAge",mGrowthInfo.get(pos).getAge()+" "+getResources().getString(R.string.months_text));
				args.putString("GrowthLength",mGrowthInfo.get(pos).getLength());
				args.putString("GrowthWeight",mGrowthInfo.get(pos).getWeight());
				args.putString("GrowthHC",mGrowthInfo.get(pos).getHead_circumference());
				args.putString("GrowthActiveId",mGrowthInfo.get(pos).getActiveChildId());
				args.putBoolean("IsEdit", true);
				fragment.setArguments(args);
				((BaseContainerFragment) getParentFragment()).replaceFragment(fragment, true);
			}
		});
	}
    /**
     * Prompt for when no child is active: the positive button opens AddChildFragment, and the
     * negative one goes back.
     */
    private void noActiveDialog(Context context,String msgText)
    {
        // Returns early while an earlier prompt is still showing, so repeated calls, for example
        // after deletes, don't stack dialogs.
        if(noActivedialog != null && noActivedialog.isShowing())return;
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(getResources().getString(R.string.app_alert_text));
        builder.setMessage(msgText);
        builder.setIcon(android.R.drawable.ic_dialog_alert);
        builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Fragment fragment = new AddChildFragment();
                ((BaseContainerFragment)getParentFragment()).replaceFragment(fragment, true);
            }

        });

        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

                // The back call is wrapped because getActivity() returns null if the fragment has
                // been detached by the time the button is pressed.
                try {
                    getActivity().onBackPressed();
                }catch (Exception ex)
                {
                    ex.printStackTrace();
                }

            }
        });
        // Not cancelable, so the user must pick one of the two buttons instead of dismissing it
        // with back or an outside touch.
        builder.setCancelable(false);
        noActivedialog = builder.create();
        noActivedialog.show();
    }
	/**
	 * Refreshes the screen from the stored active index. It marks the list tab as selected,
	 * reloads the growth rows, and shows either the list with a new adapter or the empty text. It
	 * runs again after deletes and activations, so it must query again instead of reusing
	 * mGrowthInfo; with no active child, nothing is reloaded and the title row is hidden.
	 */
	private void setView() {
		topListLayout
				.setBackgroundResource(R.drawable.child_graph_button_left_selected);
		topGraphLayout
				.setBackgroundResource(R.drawable.child_graph_button_right_unselected);
		topListIamge.setImageResource(R.drawable.baby_list_blue);
		topGraphImage.setImageResource(R.drawable.baby_graph_white);
		if (!TextUtils.isEmpty(activeChildPosition)) {
			String babyId = null;

			if (!TextUtils.isEmpty(activeChildPosition)) {
				babyId = String.valueOf(mBabyInfo.get(Integer.parseInt(activeChildPosition)).getId());
			}
			mGrowthInfo = daoHelper.getGrowthInfo(babyId);
			if (mGrowthInfo.size() > 0) {
				childListview.setVisibility(View.VISIBLE);
				emptyText.setVisibility(View.GONE);
                childListview.setAdapter(new ChildGrowthListViewAdapter(getActivity(), mGrowthInfo));
			} else {
				childListview.setVisibility(View.GONE);
				emptyText.setVisibility(View.VISIBLE);

			}
		}

		// The title reads growth_detail_of_text followed by the active baby's name in quotes,
		// which needs the stored index to lie within mBabyInfo.
		if (!TextUtils.isEmpty(activeChildPosition)) {
			int positionTemp = Integer.valueOf(activeChildPosition);
			llTitle.setVisibility(View.VISIBLE);
			tvBabyname.setText(getResources().getString(R.string.growth_detail_of_text)+" \" "+ mBabyInfo.get(positionTemp).getName() +" \"");
		} else
			llTitle.setVisibility(View.GONE);
	}

	/**
	 * Each lookup uses the layout inflated in onCreateView. The header, info, tab and other-child
	 * widgets all send their clicks to onClick below.
	 */
	private void initUI() {
		topLinearBack = (LinearLayout) view
				.findViewById(R.id.child_top_back_linear);
		topLinearBack.setOnClickListener(this);
		llInfo = (LinearLayout) view
				.findViewById(R.id.child_top_ll_info);
		llInfo.setOnClickListener(this);

		childListview = (ListView) view.findViewById(R.id.child_growth_listview);
		emptyText = (TextView) view.findViewById(R.id.child_growth_empty_text);
		topPlusImage = (ImageView) view.findViewById(R.id.child_top_plus_image);
		topListLayout = (LinearLayout) view
				.findViewById(R.id.child_top_list_layout);
		topGraphLayout = (LinearLayout) view
				.findViewById(R.id.child_top_graph_layout);
		topListIamge = (ImageView) view.findViewById(R.id.child_top_list_image);
		topGraphImage = (ImageView) view.findViewById(R.id.child_top_graph_image);
		tvBabyname = (TextView) view.findViewById(R.id.child_growth_tv_baby_name);
		adLayout = (LinearLayout)view.findViewById(R.id.ad_layout);
		llTitle = (LinearLayout)view.findViewById(R.id.title_layout);
		ivOtherChild = (ImageView)view.findViewById(R.id.child_growth_iv_other_child);

		topPlusImage.setOnClickListener(this);
		topGraphLayout.setOnClickListener(this);
		topListLayout.setOnClickListener(this);
		ivOtherChild.setOnClickListener(this);
	}

	/**
	 * Dispatches by view id to the widgets registered in initUI.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.child_top_back_linear:
			getActivity().onBackPressed();

			break;
		case R.id.child_top_plus_image:
			Fragment fragment = new ChildAddGrowthChartDetailFragment();
			((BaseContainerFragment) getParentFragment()).replaceFragment(fragment, true);
			break;

		// Both tab buttons go back first and then push a new fragment through the parent
		// container. The list tab pushes a fresh instance of this fragment, and the graph tab
		// pushes the chart fragment.
		case R.id.child_top_list_layout:
			 getActivity().onBackPressed();
			 Fragment fragmentList = new ChildGrowthChartListFragment();
			 ((BaseContainerFragment) getParentFragment()).replaceFragment(fragmentList, true);
			break;

		case R.id.child_top_graph_layout:
			 getActivity().onBackPressed();
			 Fragment fragmentGraph = new ChildAddGrowthChartFinalFragment();
			 ((BaseContainerFragment) getParentFragment()).replaceFragment(fragmentGraph, true);
			break;
		case R.id.child_growth_iv_other_child:
			addEditDialog(getActivity());
			break;
		case R.id.child_top_ll_info:
			infoClicked();
			break;

		default:
			break;
		}

	}
	/**
	 * Builds the children dialog: with at least one baby it shows the shared adapter's list, and
	 * with none it shows the extra layout. Tapping a row opens showChildDialog for that position,
	 * and the add text opens AddChildFragment.
	 */
	private void addEditDialog(Context context) {
		dialog = new Dialog(getActivity());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setTitle("Add/Edit Child");
		dialog.setContentView(R.layout.dialog_child_add_edit);
		tvAdd = (TextView)dialog.findViewById(R.id.dialog_add_edit_tv_add);
		dialogLvMain = (ListView)dialog.findViewById(R.id.dialog_child_add_edit_lv);
		llExtra = (LinearLayout) dialog.findViewById(R.id.dialog_child_add_edit_tv_extra);

		if(mBabyInfo.size() > 0) {
			llExtra.setVisibility(View.GONE);
			dialogLvMain.setVisibility(View.VISIBLE);
			dialogLvMain.setAdapter(mAdapter);
		}else
		{
			llExtra.setVisibility(View.VISIBLE);
			dialogLvMain.setVisibility(View.GONE);
		}

		tvAdd.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
                Fragment fragment = new AddChildFragment();
                ((BaseContainerFragment)getParentFragment()).replaceFragment(fragment, true);
			}
		});
		dialogLvMain.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position,
					long id) {
				showChildDialog(position);
			}
		});
		dialog.show();
		// After the dialog is shown, the babies are read again. When exactly one exists, it is
		// made active as index "0" and its week is stored under BabyWeek, so a lone child is
		// active once this dialog opens.
		mBabyInfo = daoHelper.getBabyInfo();
		if (mBabyInfo.size() == 1) {
			mPrefrence.setStringPrefrence("BabyWeek",
					mBabyInfo.get(0).getWeek());
			mPrefrence
					.setStringPrefrence(
							getResources().getString(
									R.string.pref_active_baby), "0");
			mAdapter.setActiveChild(0);
		}
	}

	/**
	 * position is an index into mBabyInfo as listed in the children dialog; each option below
	 * reads the baby at that index.
	 */
	public void showChildDialog(final int position) {
		childDialog = new Dialog(getActivity());
		childDialog.setTitle(mBabyInfo.get(position).getName());
		childDialog.setContentView(R.layout.dialog_child_edit);
		TextView editText = (TextView) childDialog.findViewById(R.id.dialog_child_edit_tv_edit);
		TextView deleteText = (TextView) childDialog.findViewById(R.id.dialog_child_edit_tv_delete);
		TextView makeActiveText = (TextView) childDialog.findViewById(R.id.dialog_child_edit_tv_active);
		TextView cancelText = (TextView)childDialog.findViewById(R.id.dialog_child_edit_tv_cancel);

		editText.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Edit closes both dialogs and hands the baby id to TabMainActivity through its
				// isEdit and editId fields before opening AddChildFragment.
				dialog.dismiss();
				childDialog.dismiss();
				Utility.log("Baby Edit" + mBabyInfo.get(position).getId());
				((TabMainActivity) getActivity()).isEdit = true;
				((TabMainActivity) getActivity()).editId = mBabyInfo.get(position).getId();
				Log.e("edit id home",
						"" + ((TabMainActivity) getActivity()).editId);
				Fragment fragment = new AddChildFragment();
				Bundle args = new Bundle();
				// IsActive is true only when the stored active index equals this position; an
				// empty preference gives false.
				if (TextUtils.isEmpty(mPrefrence
						.getStringPrefrence(getResources().getString(
								R.string.pref_active_baby)))) {
					args.putBoolean("IsActive", false);
				} else {
					int intActive = Integer.parseInt(mPrefrence
							.getStringPrefrence(getResources().getString(
									R.string.pref_active_baby)));
					if (intActive == position)
						args.putBoolean("IsActive", true);
					else
						args.putBoolean("IsActive", false);
				}
				fragment.setArguments(args);
                ((BaseContainerFragment)getParentFragment()).replaceFragment(fragment,true);
			}
		});
		
		deleteText.setOnClickListener(new OnClickListener() {
			private boolean isEdit;
			@Override
			public void onClick(View v) {
				childDialog.dismiss();
				isEdit = true;
				// After the delete, the babies are read again and the dialog adapter is rebuilt
				// through onRemoveView, so the dialog lists only the remaining babies.
				daoHelper.deleteBabyInfo(mBabyInfo.get(position).getId());
				mBabyInfo = daoHelper.getBabyInfo();
				mAdapter.notifyDataSetChanged();

				if (position != 1)
					onRemoveView("1");

				else
					onRemoveView("0");

				if(mBabyInfo.size()==0){
					mPrefrence.setStringPrefrence("BabyWeek","0");
					onRemoveView("0");
				}

				// Keeps the active index on the same child after the removal shifts later entries
				// down. If the deleted child was active, the preference is cleared; if the active
				// one came after it, the index drops by one. Example: with active "3", deleting
				// position 1 gives "2"; with active "0", deleting position 1 leaves "0".
				if(!TextUtils.isEmpty(mPrefrence.getStringPrefrence(getResources().getString(R.string.pref_active_baby)))){
					if(Integer.parseInt(mPrefrence.getStringPrefrence(getResources().getString(R.string.pref_active_baby)))==(position))
						mPrefrence.setStringPrefrence(getResources()
								.getString(R.string.pref_active_baby),"");}
				if(!TextUtils.isEmpty(mPrefrence.getStringPrefrence(getResources().getString(R.string.pref_active_baby))) && Integer.parseInt(mPrefrence.getStringPrefrence(getResources().getString(R.string.pref_active_baby)))>position)
					mPrefrence.setStringPrefrence(getResources().getString(R.string.pref_active_baby),""+(Integer.parseInt(mPrefrence.getStringPrefrence(getResources().getString(R.string.pref_active_baby)))-1));

				// A single remaining baby becomes active at index "0". With none remaining,
				// BabyWeek and the active index are cleared and the children dialog is closed.
				if (mBabyInfo.size() == 1
						) {
					mPrefrence.setStringPrefrence("BabyWeek",
							mBabyInfo.get(0).getWeek());
					mPrefrence
							.setStringPrefrence(
									getResources().getString(
											R.string.pref_active_baby), "0");
					mAdapter.setActiveChild(0);

				}
				if (mBabyInfo.size() == 0) {
					mPrefrence.setStringPrefrence("BabyWeek", "0");
					mPrefrence
							.setStringPrefrence(
									getResources().getString(
											R.string.pref_active_baby), "");
					if(dialog.isShowing())
						dialog.dismiss();
				}
				// Reloads growth rows for whichever child is active now. If none is, the children
				// dialog is closed and the add-child prompt is shown before setView hides the
				// title.
				activeChildPosition = mPrefrence.getStringPrefrence(getResources().getString(R.string.pref_active_baby));
				if (!TextUtils.isEmpty(activeChildPosition)) {
					String babyId = null;
					if(!TextUtils.isEmpty(activeChildPosition)) {
						babyId = String.valueOf(mBabyInfo.get(Integer.parseInt(activeChildPosition)).getId());
					}
					mGrowthInfo = daoHelper.getGrowthInfo(babyId);
				}else {
                    if(dialog.isShowing())
                     dialog.dismiss();
                    noActiveDialog(getActivity(), getResources().getString(R.string.no_active_text));
                }

				setView();
			}
		});
		
		// Activating closes both dialogs, then stores the child's week under BabyWeek and its
		// position as the active index; the week string must parse as an integer.
		makeActiveText.setOnClickListener(new OnClickListener() {
			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v) {
				childDialog.dismiss();
				if(dialog.isShowing())
					dialog.dismiss();

				Log.e("child week active",""+mBabyInfo.get(position).getWeek());
				// A week from 1 through 52 is stored with the index in this branch. A week above
				// 52 logs the values and shows a warning alert built from big_child_text, kept in
				// childDialog.
				if (Integer.parseInt(mBabyInfo.get(position).getWeek()) > 0
						&& Integer.parseInt(mBabyInfo.get(position).getWeek()) <= 52
						) {

					mPrefrence.setStringPrefrence("BabyWeek",
							mBabyInfo.get(position).getWeek());
					mPrefrence.setStringPrefrence(getResources().getString(
							R.string.pref_active_baby),
							"" + position);
					mAdapter.setActiveChild(position);
                    Log.e("position active",""+position);
                    Log.e("week active",mBabyInfo.get(position).getWeek());

				} else if (Integer.parseInt(mBabyInfo.get(position).getWeek()) > 0
						&& Integer.parseInt(mBabyInfo.get(position).getWeek()) > 52
						) {
                    Log.e("position active",""+position);
                    Log.e("week active",mBabyInfo.get(position).getWeek());


                    if ((childDialog != null && childDialog.isShowing())) {

                        return;
                    }

                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setMessage(getActivity().getResources().getString(R.string.big_child_text));
                    builder.setIcon(android.R.drawable.ic_dialog_alert);

                    builder.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();

                        }

                    });

                    builder.setCancelable(false);
                    childDialog = builder.create();
                    childDialog.show();

				}
					mPrefrence.setStringPrefrence("BabyWeek",mBabyInfo.get(position).getWeek());
					mPrefrence.setStringPrefrence(getResources().getString(
									R.string.pref_active_baby),"" + position);
					mAdapter.setActiveChild(position);

				// Reads the active index again and reloads that child's growth rows, so setView
				// shows the newly active child.
				activeChildPosition = mPrefrence.getStringPrefrence(getResources().getString(R.string.pref_active_baby));
				if (!TextUtils.isEmpty(activeChildPosition)) {
					String babyId = null;

					if(!TextUtils.isEmpty(activeChildPosition)) {
						babyId = String.valueOf(mBabyInfo.get(Integer.parseInt(activeChildPosition)).getId());
					}
					mGrowthInfo = daoHelper.getGrowthInfo(babyId);
				}

				setView();
			}
		});
		cancelText.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				childDialog.dismiss();
			}
		});
		childDialog.show();
	}

	/**
	 * Rebuilds the children dialog adapter from a fresh query of all babies and sets it on the
	 * dialog list. dialogLvMain must already be bound, which addEditDialog does before any delete
	 * can reach this.
	 */
	@Override
	public void onRemoveView(String view) {
		mBabyInfo = daoHelper.getBabyInfo();
		mAdapter = new DialogListviewAdapter(removeViewListener, getActivity(), mBabyInfo,
                ((BaseContainerFragment) getParentFragment()));
		dialogLvMain.setAdapter(mAdapter);
	}

    /**
     * Shows the growth info dialog; its local dialog variable is separate from the children dialog
     * field.
     */
    private void infoClicked()
    {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_immunisation_info);

        dialog_tv_title = (TextView) dialog.findViewById(R.id.dialog_immu_info_tv_title);
        dialog_tv_desc = (TextView) dialog.findViewById(R.id.dialog_immu_info_tv_desc);
        dialog_btn_readmore = (Button) dialog.findViewById(R.id.dialog_immu_info_btn_readmore);
        dialog_btn_cancel = (Button) dialog.findViewById(R.id.dialog_immu_info_btn_cancel);

        dialog_tv_title.setText(getResources().getString(R.string.growth_info_title_text));
		// The text appended to growth_info_desc_text depends on the device's default language:
		// code "ro" selects one fixed explanation of the percentile curves, and any other language
		// selects the English one.
		if(Locale.getDefault().getLanguage().equalsIgnoreCase("ro")) {
			dialog_tv_desc.setText(getResources().getString(R.string.growth_info_desc_text) + " Graficul prezinta curbe procentuale. Daca spre exemplu copilul tau se afla aproape de curba 75% la graficul de inaltime, inseamna ca el este mai inalt decat 75% din copii dar mai scund decat 25% din copii.");
			}else{
			dialog_tv_desc.setText(getResources().getString(R.string.growth_info_desc_text)+" The graph presents percentile lines. If your child length is for example close to the 75% curve it means that your child is taller then 75% of the children but shorter then 25%");
		}

        // Read more closes the dialog and opens GraphInfoFragment, passing the page to load under
        // the URL argument key.
        dialog_btn_readmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(dialog.isShowing())dialog.dismiss();

                Fragment fragment = new GraphInfoFragment();
                Bundle args = new Bundle();
                args.putString("URL","https://www.childinfo.example/grafice-crestere/");
                fragment.setArguments(args);
                ((BaseContainerFragment) getParentFragment()).replaceFragment(fragment, true);
            }
        });

        dialog_btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(dialog.isShowing())dialog.dismiss();
            }
        });
        if(!dialog.isShowing())dialog.show();

    }
	/**
	 * Each long-pressed row gets one menu entry, whose id is the list view's id and whose title is
	 * delete_text.
	 */
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		menu.add(0, v.getId(), 0, getResources().getString(R.string.delete_text));
	}

	
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		AdapterContextMenuInfo info = (AdapterContextMenuInfo) item
				.getMenuInfo();
		int index = info.position;
		 // The selection is matched by title, not id. info.position indexes mGrowthInfo directly,
		 // and setView then reloads the list so the deleted row disappears.
		 if (item.getTitle().toString().equals(getResources().getString(R.string.delete_text))){
			 Log.e("id delete", ""+mGrowthInfo.get(index).getId());
			 daoHelper.deleteGrowthInfo(mGrowthInfo.get(index).getId());
			 setView();
			 return true;
		 }

		 return false;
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
