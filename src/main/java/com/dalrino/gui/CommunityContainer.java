/*
 * Container fragment for the community tab: it inflates the shared container layout and, the first
 * time its activity is created, places a CommunityMainFragment through the inherited
 * replaceFragment with false as second argument.
 */
package com.dalrino.gui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalrino.R;
import com.dalrino.fragments.CommunityMainFragment;

public class CommunityContainer extends BaseContainerFragment {
	
	private boolean mIsViewInited;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.container_fragment, null);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Guarded by an instance flag so a later onActivityCreated on the same instance does not
		// add the main fragment again.
		if (!mIsViewInited) {
			mIsViewInited = true;
			initView();
		}
	}

	private void initView() {
		replaceFragment(new CommunityMainFragment(), false);
	}
}
