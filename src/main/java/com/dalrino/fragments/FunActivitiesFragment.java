/*
 * Shows a list of fun-activity categories and opens the matching screen inside the parent
 * container when a row is tapped. onCreateView only inflates the layout. onActivityCreated then
 * binds the views, fills the list from a string array and attaches the row listener, in that
 * order. Navigation goes through the parent fragment's replaceFragment, so this fragment must be
 * hosted by a BaseContainerFragment.
 */
package com.dalrino.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrino.R;
import com.dalrino.adapter.FunActivityAdapter;
import com.dalrino.gui.BaseContainerFragment;

public class FunActivitiesFragment extends Fragment implements View.OnClickListener {
	private ListView lvMain;
	private LinearLayout topLlBack;
	private TextView topTvName;
	private View view;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.frag_baby_fun_activity, container, false);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// setView and listener both use lvMain and topTvName, so initUI has to run first.
		initUI();
		setView();
		listener();
	}

	private void listener() {
		lvMain.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Log.e("position", ""+position);
				// Rows are routed by position, so the order of fun_act_array must match this
				// chain: 0 bedtime stories, 1 poetry, 2 outside games, 3 inside games, 4 riddles.
				// A tap on position 5 or higher does nothing.
				if (position == 0) {
					BedtimeStoriesFragment fragment = new BedtimeStoriesFragment();
					((BaseContainerFragment) getParentFragment()).replaceFragment(fragment, true);
				}else if (position == 1) {
					ChildrenPoetryFragment fragment = new ChildrenPoetryFragment();
					((BaseContainerFragment) getParentFragment()).replaceFragment(fragment, true);
				}else if (position == 2) {
					OutSideGamesFragment fragment = new OutSideGamesFragment();
					((BaseContainerFragment) getParentFragment()).replaceFragment(fragment, true);
				}else if (position == 3) {
					InSideGamesFragment fragment = new InSideGamesFragment();
					((BaseContainerFragment) getParentFragment()).replaceFragment(fragment, true);
				}else if (position == 4) {
					RiddlesFragment fragment = new RiddlesFragment();
					((BaseContainerFragment) getParentFragment()).replaceFragment(fragment, true);
				}
			}
		});
	}

	private void setView() {
		topTvName.setText(getResources().getString(R.string.fun_act_text));
		// The adapter receives the raw title array; each row's position is the index used by the
		// click handler in listener().
		FunActivityAdapter adapter = new FunActivityAdapter(getActivity(), getResources().getStringArray(R.array.fun_act_array));
		lvMain.setAdapter(adapter);
	}

	private void initUI() {
		lvMain = (ListView) view.findViewById(R.id.frag_lv_fun_act);
		topLlBack = (LinearLayout) view.findViewById(R.id.lay_community_top_linear_back);
		topTvName = (TextView) view.findViewById(R.id.lay_community_top_tv_screenname);
		topLlBack.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.lay_community_top_linear_back:
			getActivity().onBackPressed();
			break;

		default:
			break;
		}
	}
}
