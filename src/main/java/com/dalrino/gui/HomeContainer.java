/*
 * Tab container whose layout hosts child screens; the first time onActivityCreated runs, it places
 * a HomeFragment inside itself through replaceFragment.
 */
package com.dalrino.gui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalrino.R;

public class HomeContainer extends BaseContainerFragment {
    private boolean mIsViewInited;

    public HomeContainer() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.container_fragment, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onActivityCreated can run again for the same instance, so the flag keeps the home screen
        // from replacing whatever the user has moved to since.
        if (!mIsViewInited) {
            mIsViewInited = true;
            initView();
        }
    }

    private void initView() {
        replaceFragment(new HomeFragment(), false);
    }


}
