/*
 * Shows a grid of children's poetry items fetched by PoetryTask and opens the tapped item's URL in
 * FunActivityWebFragment. onActivityCreated sets up views and handlers, then starts the task when
 * a connection exists, or shows the internet_required_text dialog and the tvExtra message instead.
 * Results come back through onBedTimeStory, which stores the model that grid taps index into and
 * shows either the grid or tvExtra.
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
import com.dalrino.task.PoetryTask;
import com.dalrino.utility.Utills;

public class ChildrenPoetryFragment extends Fragment implements View.OnClickListener,PoetryTask.BedtimeListner {
	private View view;
	private GridView gvMain;
	private TextView topTvName,tvExtra;
	private LinearLayout topLlBack;
	/**
	 * Set only by onBedTimeStory; the grid has an adapter, and so rows to tap, only once this
	 * holds a non-null model.
	 */
	private BedTimeModel bedStoryModel;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view=inflater.inflate(R.layout.frag_children_poetry, container, false);
		return view;
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initUI();
		setView();
		listener();
		if(Utills.hasConnection(getActivity())){
			// The task gets this fragment as its BedtimeListner and Utills.CHILDREN_POETRY as its
			// kind; the grid stays empty until onBedTimeStory runs.
			new PoetryTask(ChildrenPoetryFragment.this, getActivity(),Utills.CHILDREN_POETRY);
		}
		else{
			Utills.dialogValidation(getActivity(), getResources().getString(R.string.internet_required_text));
			gvMain.setVisibility(View.GONE);
			tvExtra.setVisibility(View.VISIBLE);
		}

	}
	private void initUI() {
		gvMain=(GridView) view.findViewById(R.id.poetryGrid);
		topTvName=(TextView) view.findViewById(R.id.lay_community_top_tv_screenname);
		topLlBack=(LinearLayout) view.findViewById(R.id.lay_community_top_linear_back);
		tvExtra=(TextView) view.findViewById(R.id.frag_poetry_tv_extra);
		topLlBack.setOnClickListener(this);
	}
	private void listener() {
		gvMain.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The connection is checked again on each tap because the web page needs it;
				// without one only the dialog shows.
				if(Utills.hasConnection(getActivity())){
					Fragment poetryWebFragment=new FunActivityWebFragment();
					Bundle bundle=new Bundle();
					// The position indexes the same item list handed to BedTimeAdapter.
					bundle.putString("Url",bedStoryModel.getItems().get(position).getUrl());
					poetryWebFragment.setArguments(bundle);
					((BaseContainerFragment) getParentFragment()).replaceFragment(poetryWebFragment, true);
				}
				else{
					Utills.dialogValidation(getActivity(),getResources().getString(R.string.internet_required_text));
				}
			}
		});

	}
	private void setView() {
		topTvName.setText(getResources().getString(R.string.poetry_text));
	}
	@Override
	public void onBedTimeStory(BedTimeModel bedStory) {
		bedStoryModel=bedStory;


		// A null result hides the grid and shows tvExtra, the same fallback as having no
		// connection at start.
		if(bedStory!=null){
			tvExtra.setVisibility(View.GONE);
			gvMain.setVisibility(View.VISIBLE);
			gvMain.setAdapter(new BedTimeAdapter(getActivity(), bedStory.getItems()));
		}
		else{
			gvMain.setVisibility(View.GONE);
			tvExtra.setVisibility(View.VISIBLE);
		}
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.lay_community_top_linear_back:
			getActivity().onBackPressed();
			break;
		}

	}
}
