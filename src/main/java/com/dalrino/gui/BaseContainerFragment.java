package com.dalrino.gui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.dalrino.R;

/**
 * A tab's container: its screens are stacked in R.id.container_framelayout through the child
 * fragment manager.
 */
public class BaseContainerFragment extends Fragment {

	// Set false by a tab change so that the tab's first screen comes in without a slide.
	public static boolean isAnimated = true;

	public void replaceFragment(Fragment fragment, boolean addToBackStack) {
		FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
		if (isAnimated) {
			transaction.setCustomAnimations(R.anim.right_to_center, R.anim.center_to_left,
					R.anim.left_to_center, R.anim.center_to_right);
		}
		isAnimated = true;
		if (addToBackStack) {
			transaction.addToBackStack(null);
		}
		transaction.replace(R.id.container_framelayout, fragment);
		transaction.commitAllowingStateLoss();
	}

	public boolean popFragment() {
		boolean isPop = false;
		if (getChildFragmentManager().getBackStackEntryCount() > 0) {
			isPop = true;
			getChildFragmentManager().popBackStack();
		}
		return isPop;
	}
}
