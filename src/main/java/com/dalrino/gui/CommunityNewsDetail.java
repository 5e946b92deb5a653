/*
 * Shows a news detail layout with a back control in its top bar. Pressing back builds a new
 * CommunityFragment and puts it in place of whatever is in container_framelayout, with a fade
 * transition; the transaction is not added to the back stack.
 */
package com.dalrino.gui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrino.R;

public class CommunityNewsDetail extends Fragment implements View.OnClickListener {
	private View view;
	private LinearLayout topBackLinear;
	private TextView topTitle;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.layout_community_news_detail, container, false);
		initUI();
		return view;
	}
	
	private void initUI(){
		topBackLinear = (LinearLayout)view.findViewById(R.id.lay_community_newsdetail_top_linear_back);
		topTitle = (TextView)view.findViewById(R.id.lay_community_newsdetail_top_tv_title);
		topBackLinear.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.lay_community_newsdetail_top_linear_back:
			CommunityFragment backFragment = new CommunityFragment();
			FragmentManager fragmentManager = getFragmentManager();
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			transaction.replace(R.id.container_framelayout, backFragment);
			transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
			// commitAllowingStateLoss lets the commit go through even after the activity has saved
			// its state, where commit would throw; the change may then be lost on restore.
			transaction.commitAllowingStateLoss();
			break;

		default:
			break;
		}
	}
}
