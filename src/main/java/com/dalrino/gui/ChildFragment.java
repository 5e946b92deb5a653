/*
 * Shows the child section: a header title, a panic button and a list whose rows open child screens
 * inside the parent container fragment. onCreateView inflates the layout and onActivityCreated
 * then wires widgets, listeners and the title in that order. Each list click also counts toward an
 * interstitial ad, keeping the count in MyPreference so it survives across clicks and screens; the
 * ad is shown when a load finishes while the count is 4. Both the panic button and list rows hand
 * new fragments to the parent, which must be a BaseContainerFragment.
 */
package com.dalrino.gui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrino.R;
import com.dalrino.activity.TabMainActivity;
import com.dalrino.adapter.ChildListviewAdapter;
import com.dalrino.fragments.ChildGrowthChartListFragment;
import com.dalrino.fragments.ChildImmuziationListFragment;
import com.dalrino.fragments.FunActivitiesFragment;
import com.dalrino.fragments.MyPhotosChildListingFragment;
import com.dalrino.fragments.NewsInWebFragment;
import com.dalrino.fragments.UrlWebFragment;
import com.dalrino.utility.MyPreference;
import com.dalrino.utility.Utills;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class ChildFragment extends Fragment {

	private View view;
	private MyPreference mPrefrence;

	private TextView topScreenName;
	private Button topBtnpanic;
	private LinearLayout topLlPanic;
	private ListView childListview;
	private InterstitialAd interstitial;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The view is kept in a field; if an earlier one is still attached, it is removed from its
		// parent before a new one is inflated.
		if (view != null) {
			ViewGroup parent = (ViewGroup) view.getParent();
			if (parent != null)
				parent.removeView(view);
		}
		// If inflation throws, the exception is dropped and the previously held view, possibly
		// null, is returned.
		try {
			view = inflater.inflate(R.layout.layout_child_frag, container, false);
		} catch (Exception e) {
		}
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// initUI must run before listener and setView, because it fills the widget fields they
		// use.
		mPrefrence = new MyPreference(getActivity());
		initUI();
		listener();
		setView();
	}

	/**
	 * Relies on initUI having assigned topScreenName.
	 */
	private void setView() {
		topScreenName.setText(getResources().getString(R.string.child_text));
	}

	private void listener() {
		topBtnpanic.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// An empty stored access token means no login, so a dialog is shown instead of
				// opening the panic page.
				if(TextUtils.isEmpty(mPrefrence
						.getStringPrefrence(getResources().getString(
								R.string.pref_accesstoken)))){

					Utills.dialogValidation(getActivity(), getResources().getString(R.string.need_To_login_text));
				}
				else{
					// The page URL and a title label go in the arguments; the cast below throws
					// ClassCastException if the parent is not a BaseContainerFragment.
					Fragment fragment = new UrlWebFragment();
					Bundle args = new Bundle();
					args.putString("URL", Utills.PANIC_URL);
					args.putString("From Where", getResources().getString(R.string.panic_text));
					fragment.setArguments(args);
					((BaseContainerFragment) getParentFragment()).replaceFragment(fragment, true);
				}
			}
		});
		
		childListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			// Holds the count only between the read and the write within one click.
			private long launch_adcount;

			@Override
			public void onItemClick(AdapterView<?> parent, View row,
					int position, long id) {
				// Ad counting runs only while the remove-ads preference is false; the navigation
				// further down runs either way.
				if(!mPrefrence
						.getBooleanPrefrence(getResources().getString(R.string.pref_remove_ads))){
					//advt Section..
					launch_adcount=mPrefrence
							.getLongPrefrence(getResources().getString(R.string.pref_adcount));
					// The stored count is read, incremented and written back on each counted
					// click.
					launch_adcount=launch_adcount+1;
					mPrefrence
					.setLongPrefrence(getResources().getString(R.string.pref_adcount),launch_adcount);
					
					Log.e("advt count", ""+mPrefrence
							.getLongPrefrence(getResources().getString(R.string.pref_adcount)));
					// A new interstitial is built and a load requested on every counted click; the
					// listener decides later whether to show it.
					interstitial = new InterstitialAd(getActivity());
					// Insert the Ad Unit ID
					interstitial.setAdUnitId(Utills.INTERSTITIAL_ADVT_ID);

					// Request for Ads
					AdRequest adRequest = new AdRequest.Builder()
					.build();

					// Load ads into Interstitial Ads
					interstitial.loadAd(adRequest);
					// Prepare an Interstitial Ad Listener
					interstitial.setAdListener(new AdListener() {
						@Override
						public void onAdLoaded() {
							Log.d("interstitial","onAdLoaded");
							// Show the ad only on every fourth click
							if (interstitial.isLoaded()) {
								// Shows the ad only when the count is exactly 4, then resets it to
								// 0; counts 1, 2 and 3 pass without an ad.
								if(mPrefrence
										.getLongPrefrence(getResources().getString(R.string.pref_adcount))==4){
									interstitial.show();	
									mPrefrence
									.setLongPrefrence(getResources().getString(R.string.pref_adcount),0);
								}
							}
						}
						@Override
						public void onAdFailedToLoad(int errorCode) {
							// Unknown codes give an empty reason string, so the message reads
							// "onAdFailedToLoad ()".
							String message = String.format("onAdFailedToLoad (%s)", getErrorReason(errorCode));
							Log.e("Advt Failed to Load",message);
						}
					});

					// Runs right after the load is requested. A count above 4 is reset to 0 if an
					// ad is already loaded, otherwise held at 4; e.g. with no loaded ad a count of
					// 5 becomes 4 and stays 4 on later clicks until onAdLoaded shows an ad.
					if (interstitial.isLoaded()) {
						if(mPrefrence
								.getLongPrefrence(getResources().getString(R.string.pref_adcount))>4){
							mPrefrence
							.setLongPrefrence(getResources().getString(R.string.pref_adcount),0);
						}
					}
					else{
						if(mPrefrence
								.getLongPrefrence(getResources().getString(R.string.pref_adcount))>4){
							mPrefrence
							.setLongPrefrence(getResources().getString(R.string.pref_adcount), 4);
						}
					}

				}
				// The list is filled from R.array.child_array in initUI and each position opens a
				// fixed screen; positions above 4 open nothing.
				if(position == 0){
					
					ChildGrowthChartListFragment add_fragment=new ChildGrowthChartListFragment();
					((BaseContainerFragment) getParentFragment()).
					replaceFragment(add_fragment, true);
				}
				else if (position == 1) {
					ChildImmuziationListFragment add_fragment=new ChildImmuziationListFragment();
					((BaseContainerFragment) getParentFragment()).
					replaceFragment(add_fragment, true);
				}
				else if (position == 2){
					FunActivitiesFragment add_fragment=new FunActivitiesFragment();
					((BaseContainerFragment) getParentFragment()).
					replaceFragment(add_fragment, true);
				}
				else if (position == 3) {
					MyPhotosChildListingFragment add_fragment=new MyPhotosChildListingFragment();
					((BaseContainerFragment) getParentFragment()).replaceFragment
					(add_fragment, true);
				}
				else if (position == 4) {
					((TabMainActivity)getActivity()).setNewsURL(Utills.BABY_HEALTH_URL);
					// The news URL is set on the activity, which must be a TabMainActivity, before
					// this fragment is pushed.
					NewsInWebFragment add_fragment=new NewsInWebFragment();
					((BaseContainerFragment)getParentFragment()).replaceFragment
					(add_fragment, true);
				}

			}
		});

	}

	/**
	 * Maps the four handled ad request error codes to text for logging; any other code returns an
	 * empty string.
	 */
	private String getErrorReason(int errorCode) {
		String errorReason = "";
		switch(errorCode) {
		case AdRequest.ERROR_CODE_INTERNAL_ERROR:
			errorReason = "Internal error";
			break;
		case AdRequest.ERROR_CODE_INVALID_REQUEST:
			errorReason = "Invalid request";
			break;
		case AdRequest.ERROR_CODE_NETWORK_ERROR:
			errorReason = "Network Error";
			break;
		case AdRequest.ERROR_CODE_NO_FILL:
			errorReason = "No fill";
			break;
		}
		return errorReason;
	}

	/**
	 * Looks up widgets in the inflated view, so onCreateView must have produced a non-null view,
	 * then fills the list from the string array.
	 */
	private void initUI() {
		topScreenName=(TextView) view.findViewById(R.id.lay_top_tv_screenname);
		childListview=(ListView) view.findViewById(R.id.frag_child_listview);
		topLlPanic=(LinearLayout) view.findViewById(R.id.lay_top_linear_panic);
		topBtnpanic=(Button) view.findViewById(R.id.lay_top_btn_panic);
		childListview.setAdapter(new ChildListviewAdapter(getActivity(), getResources().getStringArray(R.array.child_array)));
	}

}
