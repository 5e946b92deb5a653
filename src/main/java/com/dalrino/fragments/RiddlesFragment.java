/*
 * Shows a grid of riddle entries fetched by PoetryTask for Utills.RIDDLES, and opens the tapped
 * entry's URL in a FunActivityWebFragment hosted by the parent container. onActivityCreated finds
 * the views, sets the title and attaches the listeners before starting the task, and only when a
 * connection exists. Results arrive in onBedTimeStory, which keeps the model for the click
 * handler. Without a connection, a dialog is shown and tvExtra takes the grid's place.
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

public class RiddlesFragment extends Fragment implements View.OnClickListener,PoetryTask.BedtimeListner{

	private View view;
	private GridView gvMain;
	private LinearLayout topLlBack;
	private TextView topTvName,tvExtra;
	
	/**
	 * Assigned only by onBedTimeStory; the click handler reads its items by grid position.
	 */
	private BedTimeModel bedStoryModel;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view=inflater.inflate(R.layout.frag_riddles, container,false);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initUI();
		setView();
		listener();
		if(Utills.hasConnection(getActivity()))
		{
			// The task is only constructed here, and its outcome is delivered to onBedTimeStory.
			new PoetryTask(this, getActivity(), Utills.RIDDLES);
		}
		else
		{
			Utills.dialogValidation(getActivity(), getResources().getString(R.string.internet_required_text));
			gvMain.setVisibility(View.GONE);
			tvExtra.setVisibility(View.VISIBLE);
		}
	}
	
	private void initUI() {
		gvMain=(GridView)view.findViewById(R.id.riddlesGrid);
		topTvName=(TextView)view.findViewById(R.id.lay_community_top_tv_screenname);
		topLlBack=(LinearLayout)view.findViewById(R.id.lay_community_top_linear_back);
		tvExtra=(TextView)view.findViewById(R.id.frag_poetry_tv_extra);
		topLlBack.setOnClickListener(this);
	}
	
	private void listener() {
		gvMain.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if(Utills.hasConnection(getActivity()))
				{
					Fragment frag=new FunActivityWebFragment();
					
					Bundle bundle=new Bundle();
					// The adapter is built from this same item list, so the grid position is a
					// valid index into it.
					bundle.putString("Url", bedStoryModel.getItems().get(position).getUrl());
					frag.setArguments(bundle);
					
					((BaseContainerFragment) getParentFragment()).replaceFragment(frag, true);
				}				
				else
					Utills.dialogValidation(getActivity(), getResources().getString(R.string.internet_required_text));
			}
		});
		
	}

	private void setView() {
		topTvName.setText(getResources().getString(R.string.riddle_text));		
	}
	
	@Override
	public void onBedTimeStory(BedTimeModel model) {
		bedStoryModel=model;
		// A null model means there is nothing to show, so tvExtra replaces the grid.
		if(model!=null)
		{
			tvExtra.setVisibility(View.GONE);
			gvMain.setVisibility(View.VISIBLE);
			gvMain.setAdapter(new BedTimeAdapter(getActivity(), model.getItems()));
		}
		else
		{
			gvMain.setVisibility(View.GONE);
			tvExtra.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		// Only the back panel uses this listener, so any other id is ignored.
		if(v.getId()==R.id.lay_community_top_linear_back)
			getActivity().onBackPressed();
	}

	
}
