/*
 * Lists the news of one category, fed by a GetNewsDetailTask that reports its cached data first
 * and fetches from the network only when told to. onActivityCreated finds the views, wires the row
 * taps and, when online, asks the task for its cache. onNewsDetailCacheInfo then either shows that
 * data or calls startRequest, and that answer arrives in onNewsDetailInfo. The newsDetailBean
 * field holds the array last received, and row taps index into it.
 */
package com.dalrino.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrino.R;
import com.dalrino.activity.TabMainActivity;
import com.dalrino.adapter.NewsDetailAdapter;
import com.dalrino.beans.NewsDetailBean;
import com.dalrino.gui.BaseContainerFragment;
import com.dalrino.task.GetNewsDetailTask;
import com.dalrino.utility.Utills;

/**
 * Shows the news of the category chosen in CommunityFragment (id and name set on TabMainActivity).
 * It reads the cache first and falls back to the network; a row opens the article in
 * NewsInWebFragment.
 */
public class NewsDetailFragment extends Fragment implements GetNewsDetailTask.GetNewsDetailListner,GetNewsDetailTask.GetNewsDetailCacheListner,View.OnClickListener {
	private View view;
	private ListView lstNewsDetail;
	private GetNewsDetailTask getNewsDetailTask;
	private LinearLayout llBack;
	private NewsDetailBean[] newsDetailBean;
	private TextView topScreenName;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// A view kept from an earlier call is detached from its old parent before a new one is
		// inflated.
		if (view != null) {
			ViewGroup parent = (ViewGroup) view.getParent();
			if (parent != null)
				parent.removeView(view);
		}
		try {
			view = inflater.inflate(R.layout.frg_news_detail, container,
					false);
		} catch (Exception e) {

		}
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		initUI();
		listner();
		// When offline, no task is created, so the list stays empty and getNewsDetailTask stays
		// null.
		if (Utills.hasConnection(getActivity())) {
			getNewsDetailTask = new GetNewsDetailTask(view,this,this,getActivity(), Utills.BASE_URL + "news/get-news/"+((TabMainActivity) getActivity()).getId());
			// Only the cache is asked here; the network request is started from
			// onNewsDetailCacheInfo.
			getNewsDetailTask.getCacheData();
		} else {
			Utills.dialogValidation(
					getActivity(),
					getActivity().getResources().getString(
							R.string.internet_required_text));
		}
	}

	/**
	 * A tap reads newsDetailBean at the row's position, and both callbacks store their array
	 * there.
	 */
	public void listner(){
		lstNewsDetail.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// NewsInWebFragment reads the article's address from TabMainActivity.
				((TabMainActivity) getActivity()).setNewsURL(newsDetailBean[position].url);
				NewsInWebFragment newsInWebFragment = new NewsInWebFragment();
				((BaseContainerFragment) getParentFragment()).replaceFragment(newsInWebFragment, true);
			}
		});
	}

	private void initUI(){
		lstNewsDetail = (ListView)view.findViewById(R.id.frg_news_detail_lstNewsDetail);
		topScreenName = (TextView)view.findViewById(R.id.lay_top_tv_screenname);
		// The title is the category name that TabMainActivity holds.
		topScreenName.setText(((TabMainActivity) getActivity()).getNewsName());
		llBack = (LinearLayout)view.findViewById(R.id.lay_top_linear_back);
		llBack.setOnClickListener(this);
	}

	@Override
	public void onNewsDetailInfo(NewsDetailBean[] newsDetailBean) {
		// A null answer is ignored, so whatever is already listed stays.
		if (newsDetailBean != null){
			// The array is stored even when the list is not refreshed, so later taps index this
			// newer data.
			this.newsDetailBean = newsDetailBean;
			// The adapter is only replaced while the fragment is visible.
			if(isVisible()){
				lstNewsDetail.setAdapter(new NewsDetailAdapter(getActivity(),newsDetailBean));
			}
		}
	}

	@Override
	public void onNewsDetailCacheInfo(NewsDetailBean[] newsDetailBean, int isCache) {
		// Only status 0 uses the cached data. Any other status starts a network request instead.
		if(isCache==0){
			this.newsDetailBean = newsDetailBean;
			lstNewsDetail.setAdapter(new NewsDetailAdapter(getActivity(),newsDetailBean));
		}else{
			// startRequest's answer comes back through onNewsDetailInfo.
			getNewsDetailTask.startRequest();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.lay_top_linear_back:
			getActivity().onBackPressed();
			break;
		default:
			break;
		}
	}
}
