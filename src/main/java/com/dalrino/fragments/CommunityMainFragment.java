/*
 * Shows the community menu: a list of rows, a top panic button, and an optional banner ad. Rows 0
 * to 10 each open a screen inside the parent container fragment, mostly a UrlWebFragment given a
 * URL and a title. onCreateView inflates the layout. onActivityCreated then creates the preference
 * helper, binds views, fills the list, attaches the row handler and sets up or hides the banner,
 * in that order because each step uses fields set by the one before. Several destinations and the
 * panic button need a nonempty stored access token; otherwise a login dialog is shown. When the
 * remove-ads preference is false, a click counter kept in preferences decides when an interstitial
 * is shown.
 */
package com.dalrino.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrino.R;
import com.dalrino.adapter.CommunityMainListviewAdapter;
import com.dalrino.gui.BaseContainerFragment;
import com.dalrino.gui.CommunityFragment;
import com.dalrino.utility.MyPreference;
import com.dalrino.utility.Utills;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Acts as its own click listener, which initUI registers only on the panic button.
 */
public class CommunityMainFragment extends Fragment implements
		View.OnClickListener {

	/**
	 * Root view kept across view recreations; initUI looks up every child view in it.
	 */
	private View view;

	private ListView lvCategory;
	private TextView tvScreenName;
	private LinearLayout adLayout;
	
	private AdView adView;
	
	private LinearLayout topLlPanic;
	private Button topBtnpanic;
	private MyPreference mPrefrence;

	private ImageView ivClassifieds;
	private ImageView ivDirectory;
	private ImageView ivForum;
	private ImageView ivMessage;

	private ImageView ivJournal;
	private ImageView ivNews;
	private ImageView ivGroup;
	private ImageView ivMyQue;

	private ImageView ivAskQue;
	private ImageView ivRecepies;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// A view from an earlier onCreateView may still be attached to its old container.
		// Detaching it first means that if inflation below fails, the old view returned instead
		// can be added again without a parent conflict.
		if (view != null) {
			ViewGroup parent = (ViewGroup) view.getParent();
			if (parent != null)
				parent.removeView(view);
		}
		// On an inflation exception the trace is printed and view keeps its previous value, which
		// is null on the first call.
		try {
			view = inflater.inflate(R.layout.layout_community_main_frag,
					container, false);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Must be created before listener() and the ad check below read preferences.
		mPrefrence = new MyPreference(getActivity());
		// initUI needs the view inflated in onCreateView, and setView and listener need the list
		// that initUI finds.
		initUI();
		setView();
		
		listener();
		
		// The banner is created only when there is a connection and the remove-ads preference is
		// false; every other case hides the ad panel.
		if(Utills.hasConnection(getActivity())){
			if(!mPrefrence.getBooleanPrefrence(getResources().getString(R.string.pref_remove_ads))){
				adView = new AdView(getActivity());
				adView.setAdSize(AdSize.BANNER);
				adView.setAdUnitId(getResources().getString(R.string.adUnit_id));
				adLayout.addView(adView);
				
				AdRequest adRequest= new AdRequest.Builder()
			            .build();
				adView.loadAd(adRequest);
			}else{
				// The cast requires the list's layout params to be margin params. All four margins
				// are cleared and the ad panel is removed from the layout.
				ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lvCategory.getLayoutParams();
				mlp.setMargins(0, 0, 0, 0);
				adLayout.setVisibility(View.GONE);
			}
		}else{
			// Same layout change as the remove-ads branch, used when there is no connection.
			ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lvCategory.getLayoutParams();
			mlp.setMargins(0, 0, 0, 0);
			adLayout.setVisibility(View.GONE);
		}
		
	}

	@Override
	public void onDestroyView() {
		// The banner belongs to this view; a new one is made when the view is made again.
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroyView();
	}

	private void listener() {
		
		lvCategory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			 // launch_adcount is only a working copy; the persisted count lives in the
			 // pref_adcount preference.
			 private long launch_adcount;
			 private InterstitialAd interstitial;

			@Override
			public void onItemClick(AdapterView<?> parentView, View itemView, int position,
					long id) {
				
				if(!mPrefrence.getBooleanPrefrence(getResources().getString(R.string.pref_remove_ads))){
					
					// Each click with ads enabled adds one to the stored counter, so 2 becomes 3.
					launch_adcount = mPrefrence.getLongPrefrence(getResources().getString(R.string.pref_adcount));
					launch_adcount += 1;
					mPrefrence.setLongPrefrence(getResources().getString(R.string.pref_adcount), launch_adcount);
					Log.e("advt count", mPrefrence.getLongPrefrence(getResources().getString(R.string.pref_adcount))+"" );
					// A new interstitial is created and loaded on every counted click. Whether it
					// appears is decided later in onAdLoaded.
					interstitial = new InterstitialAd(getActivity());
					interstitial.setAdUnitId(Utills.INTERSTITIAL_ADVT_ID);
					
					AdRequest adRequest = new AdRequest.Builder().build();
					
					interstitial.loadAd(adRequest);
					
					interstitial.setAdListener(new AdListener() {
						
						@Override
						public void onAdLoaded() {
							// Show the interstitial only on every fourth click
							if (interstitial.isLoaded()) {
								// The ad is shown only if the stored count is exactly 4 when
								// loading finishes. Showing resets the count to 0, so the cycle
								// starts over.
								if(mPrefrence.getLongPrefrence(getResources().getString(R.string.pref_adcount))==4){
									interstitial.show();
									mPrefrence.setLongPrefrence(getResources().getString(R.string.pref_adcount), 0);
								}
							}
						}
						
						@Override
					    public void onAdFailedToLoad(int errorCode) {
					        // getErrorReason returns an empty label for codes it does not list,
					        // giving "onAdFailedToLoad ()".
					        String message = String.format("onAdFailedToLoad (%s)", getErrorReason(errorCode));
					        Log.e("Advt Failed to Load", message);
					        
					    }
					});
					
					// Keeps the counter from running past 4. For example, if the count is 4 and a
					// second click arrives before any ad has loaded, it becomes 5 and is set back
					// to 4. A later onAdLoaded then still sees 4 and shows. If the ad is already
					// loaded, a count above 4 restarts at 0 instead.
					if (interstitial.isLoaded()) {					
						if(mPrefrence.getLongPrefrence(getResources().getString(R.string.pref_adcount))>4){
							mPrefrence.setLongPrefrence(getResources().getString(R.string.pref_adcount), 0);
						}		
					}else{
						if(mPrefrence.getLongPrefrence(getResources().getString(R.string.pref_adcount))>4){
							mPrefrence.setLongPrefrence(getResources().getString(R.string.pref_adcount), 4);
						}
					}
				}
				
				// Rows are mapped by position number alone, after the ad counting above. Any
				// position past 10 opens nothing. Position 0 opens CommunityFragment without a
				// login check.
				if (position == 0) {
					CommunityFragment communityFragment = new CommunityFragment();
					((BaseContainerFragment) getParentFragment()).replaceFragment(
							communityFragment, true);
				}
				if (position == 1) {
									
					askQuestion();
				}
				if (position == 2) {
					forum();
				}
				if (position == 3) {
					communityWall();
				}
				if (position == 4) {
					myGroup();
				}
				if (position == 5) {
					myBlog();
				}
				if (position == 6) {
					myMessages();
				}
				if (position == 7) {
					myQuestion();
				}
				if (position == 8) {
					classified();
				}
				if (position == 9) {
					recipes();
				}
				if (position == 10) {
					directory();
				}
			}
		});
	}

	/**
	 * Opens the community wall page in UrlWebFragment only when an access token is stored; an
	 * empty or missing token shows the login dialog.
	 */
	private void communityWall() {
		if (!TextUtils.isEmpty(mPrefrence.getStringPrefrence(getResources()
				.getString(R.string.pref_accesstoken)))) {
			Fragment urlWebFragment = new UrlWebFragment();
			// UrlWebFragment reads the page from the "URL" key and the screen title from the "From
			// Where" key. The parent must be a BaseContainerFragment for the cast to succeed.
			Bundle bundle = new Bundle();
			bundle.putString("URL", Utills.COMMUNITY_WALL_URL);
			bundle.putString("From Where",
					getResources().getString(R.string.community_wall_text));
			urlWebFragment.setArguments(bundle);
			((BaseContainerFragment) getParentFragment()).replaceFragment(
					urlWebFragment, true);
		}else {
			Utills.dialogValidation(getActivity(), getResources().getString(R.string.need_To_login_text));
		}
	}

	/**
	 * Fills the list from the community_array strings, whose order must match the positions
	 * handled in listener().
	 */
	private void setView() {
		lvCategory.setAdapter(new CommunityMainListviewAdapter(getActivity(),
				getResources().getStringArray(R.array.community_array)));

		tvScreenName.setText(getResources().getString(R.string.community_text));
	}

	/**
	 * Runs after onCreateView, and would fail with a null view if inflation had failed.
	 */
	private void initUI() {
		lvCategory = (ListView) view.findViewById(R.id.frg_community_main_lv_category);
		tvScreenName = (TextView) view.findViewById(R.id.lay_top_tv_screenname);
		adLayout = (LinearLayout) view.findViewById(R.id.ad_layout);
		
		
		topLlPanic = (LinearLayout) view.findViewById(R.id.lay_top_linear_panic);
		topBtnpanic = (Button)view.findViewById(R.id.lay_top_btn_panic);
		topBtnpanic.setOnClickListener(this);
		
	}

	/**
	 * Opens MyPhotosChildListingFragment through the parent container, with no login check.
	 */
	private void myPhotos() {
		Fragment myPhotosFragment = new MyPhotosChildListingFragment();
		((BaseContainerFragment) getParentFragment()).replaceFragment(
				myPhotosFragment, true);
		
		
	}

	/**
	 * Login-gated like communityWall; opens the blog page titled with my_journal_text.
	 */
	private void myBlog() {
		if (!TextUtils.isEmpty(mPrefrence.getStringPrefrence(getResources()
				.getString(R.string.pref_accesstoken)))) {
			Fragment urlWebFragment = new UrlWebFragment();
			Bundle bundle = new Bundle();
			bundle.putString("URL", Utills.MY_BLOG_URL);
			bundle.putString("From Where",
					getResources().getString(R.string.my_journal_text));
			urlWebFragment.setArguments(bundle);
			((BaseContainerFragment) getParentFragment()).replaceFragment(
					urlWebFragment, true);
		}else {
			Utills.dialogValidation(getActivity(), getResources().getString(R.string.need_To_login_text));
		}
	}

	/**
	 * Login-gated; opens the group page.
	 */
	private void myGroup() {
		if (!TextUtils.isEmpty(mPrefrence.getStringPrefrence(getResources()
				.getString(R.string.pref_accesstoken)))) {
			Fragment urlWebFragment = new UrlWebFragment();
			Bundle bundle = new Bundle();
			bundle.putString("URL", Utills.MY_GROUP_URL);
			bundle.putString("From Where",
					getResources().getString(R.string.my_group_text));
			urlWebFragment.setArguments(bundle);
			((BaseContainerFragment) getParentFragment()).replaceFragment(
					urlWebFragment, true);
		}else {
			Utills.dialogValidation(getActivity(), getResources().getString(R.string.need_To_login_text));
		}
	}

	/**
	 * Login-gated; opens the messages page.
	 */
	private void myMessages() {
		
		if (!TextUtils.isEmpty(mPrefrence.getStringPrefrence(getResources()
				.getString(R.string.pref_accesstoken)))) {
			Fragment urlWebFragment = new UrlWebFragment();
			Bundle bundle = new Bundle();
			bundle.putString("URL", Utills.MY_MESSAGES_URL);
			bundle.putString("From Where",
					getResources().getString(R.string.my_messeges_text));
			urlWebFragment.setArguments(bundle);
			((BaseContainerFragment) getParentFragment()).replaceFragment(
					urlWebFragment, true);
		}else {
			Utills.dialogValidation(getActivity(), getResources().getString(R.string.need_To_login_text));
		}
	}

	/**
	 * Login-gated; opens the user's questions page.
	 */
	private void myQuestion() {
		
		if (!TextUtils.isEmpty(mPrefrence.getStringPrefrence(getResources()
				.getString(R.string.pref_accesstoken)))) {
			Fragment myQuestionFragment = new UrlWebFragment();
			Bundle bundle = new Bundle();
			bundle.putString("URL", Utills.MY_QUESTION_URL);
			bundle.putString("From Where",
					getResources().getString(R.string.my_question_text));
			myQuestionFragment.setArguments(bundle);
			((BaseContainerFragment) getParentFragment()).replaceFragment(
					myQuestionFragment, true);
		}else {
			Utills.dialogValidation(getActivity(), getResources().getString(R.string.need_To_login_text));
		}
	}

	/**
	 * Same login rule as the other gated screens, with the check inverted: an empty token shows
	 * the dialog first.
	 */
	private void askQuestion() {
		
		if(TextUtils.isEmpty(mPrefrence.getStringPrefrence(getResources().getString(R.string.pref_accesstoken)))){
			Utills.dialogValidation(getActivity(), getResources().getString(R.string.need_To_login_text));
		}else{
			Fragment urlWebFragment = new UrlWebFragment();
			Bundle bundle = new Bundle();
			bundle.putString("URL", Utills.ASK_A_QUESTION_URL);
			bundle.putString("From Where",
					getResources().getString(R.string.ask_question_text));
			urlWebFragment.setArguments(bundle);
			((BaseContainerFragment) getParentFragment()).replaceFragment(
					urlWebFragment, true);
		}
		
	}

	/**
	 * Directory, classified, forum and recipes open without any login check.
	 */
	private void directory() {
		Fragment urlWebFragment = new UrlWebFragment();
		Bundle bundle = new Bundle();
		bundle.putString("URL", Utills.DIRECTORY_URL);
		bundle.putString("From Where",
				getResources().getString(R.string.directory_text));
		urlWebFragment.setArguments(bundle);
		((BaseContainerFragment) getParentFragment()).replaceFragment(
				urlWebFragment, true);
	}

	private void classified() {
		Fragment urlWebFragment = new UrlWebFragment();
		Bundle bundle = new Bundle();
		bundle.putString("URL", Utills.CLASSIFIED_URL);
		bundle.putString("From Where",
				getResources().getString(R.string.classified_text));
		urlWebFragment.setArguments(bundle);
		((BaseContainerFragment) getParentFragment()).replaceFragment(
				urlWebFragment, true);
	}

	private void forum() {
		Fragment urlWebFragment = new UrlWebFragment();
		Bundle bundle = new Bundle();
		bundle.putString("URL", Utills.FORUM_URL);
		bundle.putString("From Where",
				getResources().getString(R.string.forum_text));
		urlWebFragment.setArguments(bundle);
		((BaseContainerFragment) getParentFragment()).replaceFragment(
				urlWebFragment, true);
	}

	private void recipes() {
		Fragment urlWebFragment = new UrlWebFragment();
		Bundle bundle = new Bundle();
		bundle.putString("URL", Utills.SPECIAL_RECEPIES_URL);
		bundle.putString("From Where",
				getResources().getString(R.string.recepies_text));
		urlWebFragment.setArguments(bundle);
		((BaseContainerFragment) getParentFragment()).replaceFragment(
				urlWebFragment, true);
	}

	/**
	 * Only the panic button id is handled. It needs a stored access token like the gated list
	 * rows, then opens the panic page in the parent container.
	 */
	@Override
	public void onClick(View v) {
		if(v.getId()==R.id.lay_top_btn_panic){
			if(TextUtils.isEmpty(mPrefrence.getStringPrefrence(getResources().getString(R.string.pref_accesstoken)))){
				Utills.dialogValidation(getActivity(), getResources().getString(R.string.need_To_login_text));
			}else {
				Fragment panicFragment = new UrlWebFragment();
				 Bundle bundle = new Bundle();
				 bundle.putString("URL", Utills.PANIC_URL);
				 bundle.putString("From Where", getResources().getString(R.string.panic_text));
				 panicFragment.setArguments(bundle);
				 ((BaseContainerFragment)getParentFragment()).replaceFragment(panicFragment,true);
			}
		}
	}
	
	/**
	 * Converts the four AdRequest error codes into labels for the failure log. Any other code
	 * yields an empty string.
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
}
