/*
 * Tab container that places a SettingFragment inside itself through replaceFragment the first time
 * onActivityCreated runs; mIsViewInited keeps later runs from adding it again.
 */
package com.dalrino.gui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalrino.R;

public class SettingContainer extends BaseContainerFragment {
    private boolean mIsViewInited;

    /**
     * An empty public constructor lets the system recreate the fragment.
     */
    public SettingContainer(){

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.container_fragment, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (!mIsViewInited) {
            mIsViewInited = true;
            initView();
        }
    }

    private void initView() {
        replaceFragment(new SettingFragment(), false);
    }
}
