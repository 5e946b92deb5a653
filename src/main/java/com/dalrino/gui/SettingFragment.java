/*
 * Builds the Setting tab's list from a string array and picks the screen for a tapped row by
 * matching the row's text against known string resources. Each match except the update row creates
 * a fragment, which the parent BaseContainerFragment pushes onto its stack. The update row opens
 * the store page for this package through an ACTION_VIEW intent instead.
 */
package com.dalrino.gui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrino.R;
import com.dalrino.adapter.SettingListviewAdapter;
import com.dalrino.fragments.ChangePasswordFragment;
import com.dalrino.fragments.EditProfileFragment;
import com.dalrino.fragments.FeedbackFragment;
import com.dalrino.fragments.LogoutFragment;
import com.dalrino.fragments.MotherInfoEditFragment;
import com.dalrino.fragments.RecommendationFragment;
import com.dalrino.fragments.TermsFragment;

/**
 * The Setting tab's root: one row per R.array.setting_array entry, each opening what it names.
 * The notifications row works through its own toggle.
 */
public class SettingFragment extends Fragment {

	private View view;
	private TextView topScreenName;
	private ListView settingListview;
	private String[] settingArray;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.layout_setting_frag, container, false);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		topScreenName = (TextView) view.findViewById(R.id.lay_top_tv_screenname);
		settingListview = (ListView) view.findViewById(R.id.frag_setting_listview);
		topScreenName.setText(getResources().getString(R.string.setting_text));
		// The array is kept in a field so that a tap can read the text of its row.
		settingArray = getResources().getStringArray(R.array.setting_array);
		settingListview.setAdapter(new SettingListviewAdapter(getActivity(), settingArray));
		settingListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
				// Labels are checked with contains, in this order, and the first match wins. A row
				// whose text holds none of them, such as notifications, does nothing here.
				String title = settingArray[position];
				Fragment fragment = null;
				if (title.contains(getResources().getString(R.string.edit_profile_text))) {
					fragment = new EditProfileFragment();
				} else if (title.contains(getResources().getString(R.string.change_password_text))) {
					fragment = new ChangePasswordFragment();
				} else if (title.contains(getResources().getString(R.string.parent_info_text))) {
					fragment = new MotherInfoEditFragment();
				} else if (title.contains(getResources().getString(R.string.terms_text))) {
					fragment = new TermsFragment();
				} else if (title.contains(getResources().getString(R.string.feedback_text))) {
					fragment = new FeedbackFragment();
				} else if (title.contains(getResources().getString(R.string.recommendation_text))) {
					fragment = new RecommendationFragment();
				} else if (title.contains(getResources().getString(R.string.logout_text))) {
					fragment = new LogoutFragment();
				} else if (title.contains(getResources().getString(R.string.update_app_text))) {
					startActivity(new Intent(Intent.ACTION_VIEW,
							Uri.parse("market://details?id=" + getActivity().getPackageName())));
				}
				// Only a matched screen is pushed; the update row and unmatched rows leave
				// fragment null.
				if (fragment != null) {
					((BaseContainerFragment) getParentFragment()).replaceFragment(fragment, true);
				}
			}
		});
	}
}
