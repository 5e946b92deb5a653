/*
 * Starts a BugSense session and shows the setting-detail layout; the screen has no other
 * behaviour.
 */
package com.dalrino.activity;

import android.app.Activity;
import android.os.Bundle;

import com.bugsense.trace.BugSenseHandler;
import com.dalrino.R;

public class SettingShowDetailActivity extends Activity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		BugSenseHandler.initAndStartSession(this, "YOUR_BUGSENSE_API_KEY");
		setContentView(R.layout.layout_setting_show_detail_act);
		 
	}

}
