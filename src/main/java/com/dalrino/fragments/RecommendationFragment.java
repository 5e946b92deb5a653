/*
 * Shows recommendations stored in the local database and refreshes them from
 * Utills.RECOMMENDATION_URL when a connection exists. Cached rows are read first. When offline
 * they are shown at once; when online RecommendationTask calls recommendationInfo. That method
 * rewrites the cached rows when the server version differs or the cache is empty, then rereads the
 * database and shows the result.
 */
package com.dalrino.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrino.DaoModel.Recommendation;
import com.dalrino.R;
import com.dalrino.adapter.RecommendationAdapter;
import com.dalrino.beans.RecommendationModel;
import com.dalrino.task.RecommendationTask;
import com.dalrino.utility.DaoHelper;
import com.dalrino.utility.MyPreference;
import com.dalrino.utility.Utills;

import java.util.List;

public class RecommendationFragment extends Fragment implements View.OnClickListener,RecommendationTask.RecommendationListener{

	private View view;
	private LinearLayout topLlBack;
	private TextView topTvName;
	private ListView lvMain;
	
	private DaoHelper db;
	
	/**
	 * The rows currently shown; after every refresh this is replaced by a fresh database read.
	 */
	private List<Recommendation> mRecommendationData;
	
	private MyPreference mPrefrence;
	private TextView tvNoData;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view=inflater.inflate(R.layout.frag_recommendation, container,false);
		return view;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		db=new DaoHelper(getActivity());
		mPrefrence=new MyPreference(getActivity());
		
		mRecommendationData=db.getRecommendationData();
		
		DisplayMetrics metrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int widthPixels = metrics.widthPixels;
		int heightPixels = metrics.heightPixels;
		float scaleFactor = metrics.density;
		float widthDp = widthPixels / scaleFactor;
		float heightDp = heightPixels / scaleFactor;
		float smallestWidth = Math.min(widthDp, heightDp);
		
		// For example, 1600x2560 px at density 2.0 is 800x1280 dp; the smallest side is 800, which
		// is above 720, so the tab flag is set. This code never sets it back to false.
		if(smallestWidth>720)
		{
			mPrefrence.setBooleanPrefrence(getResources().getString(R.string.pref_tab_dimen), true);
		}
		
		initUI();
		
		topTvName.setText(getResources().getString(R.string.recommendation_text));
		if(Utills.hasConnection(getActivity()))
		{
			new RecommendationTask(this, getActivity(), Utills.RECOMMENDATION_URL);
		}
		else
		{
			// When offline with cached rows, they are shown without a dialog. With an empty cache
			// the dialog appears and setView shows tvNoData.
			if(mRecommendationData.size()==0)
				Utills.dialogValidation(getActivity(), getResources().getString(R.string.internet_required_text));
			setView();
		}
	}
	
	private void setView() {
		topTvName.setText(getResources().getString(R.string.recommendation_text));
		if(mRecommendationData.size()>0)
		{
			lvMain.setVisibility(View.VISIBLE);
			tvNoData.setVisibility(View.GONE);
			lvMain.setAdapter(new RecommendationAdapter(getActivity(), mRecommendationData));
		}
		else
		{
			lvMain.setVisibility(View.GONE);
			tvNoData.setVisibility(View.VISIBLE);
		}
	}
	
	private void initUI() {
		topLlBack=(LinearLayout)view.findViewById(R.id.lay_community_top_linear_back);
		topTvName=(TextView)view.findViewById(R.id.lay_community_top_tv_screenname);
		lvMain=(ListView)view.findViewById(R.id.frag_recommendation_lv);
		tvNoData=(TextView)view.findViewById(R.id.frag_recommendation_tv_no_data);
		topLlBack.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		if(v.getId()==R.id.lay_community_top_linear_back)
			getActivity().onBackPressed();
	}
	@Override
	public void recommendationInfo(RecommendationModel value) {
		// A null response leaves both the database and the list unchanged.
		if(value!=null)
		{
			// The refresh runs when the stored version differs from the server's, ignoring case,
			// or when nothing is cached. For example, stored "3" and server "4" triggers a
			// rewrite.
			if(!mPrefrence.getStringPrefrence(getResources().getString(R.string.pref_recommendation_verison)).equalsIgnoreCase(value.getVersionNo()) || mRecommendationData.size()==0)
			{
				Log.e("inside version change", "inside version change");
				
				// An empty sponsor list leaves the old rows and the stored version in place, so
				// the next non-empty response still triggers a rewrite.
				if(value.getSponsors().size()>0)
				{
					if(mRecommendationData.size()>0)
					{
						// Deletes by id every row that was read before the request.
						for(int i=0;i<mRecommendationData.size();i++)
						{
							db.deleteRecommendationData(mRecommendationData.get(i).getId());
						}
					}
					
					for(int i=0;i<value.getSponsors().size();i++)
					{
						// Each row is built from the sponsor's name, description, Android URL and
						// both image sizes, with a null id.
						Recommendation recommendation=new Recommendation(null, value.getSponsors().get(i).getName(), value.getSponsors().get(i).getDescription(), value.getSponsors().get(i).getAndroidurl(), value.getSponsors().get(i).getImage500x100(), value.getSponsors().get(i).getImage1000x200());
						
						db.addRecommendationData(recommendation);
					}
					
					// The version is saved only after every new row has been added.
					mPrefrence.setStringPrefrence(getResources().getString(R.string.pref_recommendation_verison), value.getVersionNo());
				}
			}
			
			if(mRecommendationData.size()>0)
			{
				mRecommendationData.clear();
			}
			// The database is reread whether or not a rewrite happened, so the list always matches
			// the stored rows.
			mRecommendationData=db.getRecommendationData();
			setView();
		}
	}
	
}
