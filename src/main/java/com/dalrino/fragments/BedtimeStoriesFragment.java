/*
 * Shows bed-time stories in a grid and opens a tapped story's page in a web fragment. After the
 * activity is created it finds its views, sets the title and attaches the grid listener. It then
 * either starts a BedTimeStoryTask with itself as listener, or, when offline, shows a dialog and
 * swaps the grid for a fallback text. The task's result arrives through onBedTimeStory, which
 * stores the model that both the adapter and the click handler read.
 */
package com.dalrino.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrino.R;
import com.dalrino.adapter.BedTimeAdapter;
import com.dalrino.beans.BedTimeModel;
import com.dalrino.gui.BaseContainerFragment;
import com.dalrino.task.BedTimeStoryTask;
import com.dalrino.utility.Utills;

public class BedtimeStoriesFragment extends Fragment implements
		BedTimeStoryTask.BedtimeListner, View.OnClickListener {

	private View view;
	private LinearLayout topLlBack;
	private TextView topTvName, tvExtra;
	private GridView gvMain;
	/**
	 * Null until onBedTimeStory runs; the grid has no adapter, and so no cells to tap, until a
	 * non-null model arrives.
	 */
	private BedTimeModel bedStoryModel;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.frag_bedtime_stories, container, false);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// initUI must come first, because setView and listener use the fields it fills.
		initUI();
		setView();
		listener();
		if (Utills.hasConnection(getActivity())) {
			// The task object is not kept; this fragment is passed as its listener and takes the
			// result in onBedTimeStory.
			new BedTimeStoryTask(this, getActivity(), Utills.BEDTIME_STORIES);
		} else {
			Utills.dialogValidation(getActivity(), getResources().getString(
					R.string.internet_required_text));
			gvMain.setVisibility(View.GONE);
			tvExtra.setVisibility(View.VISIBLE);
		}
	}

	private void listener() {
		gvMain.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				if (Utills.hasConnection(getActivity())) {
					Fragment fragment = new FunActivityWebFragment();
					Bundle args = new Bundle();
					// Position indexes the same item list handed to BedTimeAdapter, so the tapped
					// cell and the URL line up.
					args.putString("Url", bedStoryModel.getItems().get(position).getUrl());
					// The parent fragment must be a BaseContainerFragment, or the cast below
					// throws.
					fragment.setArguments(args);
					((BaseContainerFragment) getParentFragment())
							.replaceFragment(fragment, true);
				} else {
					Utills.dialogValidation(getActivity(), getResources()
							.getString(R.string.internet_required_text));
				}
			}
		});
	}

	private void setView() {
		topTvName.setText(getResources().getString(R.string.bed_story_text));
	}

	private void initUI() {
		topLlBack = (LinearLayout) view
				.findViewById(R.id.lay_community_top_linear_back);
		topTvName = (TextView) view
				.findViewById(R.id.lay_community_top_tv_screenname);
		gvMain = (GridView) view.findViewById(R.id.bedtimeGrid);
		tvExtra = (TextView) view.findViewById(R.id.frag_poetry_tv_extra);
		topLlBack.setOnClickListener(this);
	}

	@Override
	public void onBedTimeStory(BedTimeModel bedStoryModel) {
		this.bedStoryModel=bedStoryModel;
		// A null model gets the same fallback as the offline path: grid hidden, extra text shown.
		if (bedStoryModel!=null) {
			gvMain.setAdapter(new BedTimeAdapter(getActivity(), bedStoryModel.getItems()));
		}else{
			gvMain.setVisibility(View.GONE);
			tvExtra.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.lay_community_top_linear_back:
			getActivity().onBackPressed();
			break;
		}
	}

}
