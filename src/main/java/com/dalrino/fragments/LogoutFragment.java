/*
 * Logs the user out. The button starts LogoutTask with the logout URL and the URL-encoded stored
 * access token. onLogout clears the saved Facebook flag, username and password. If the restored
 * Facebook session has a token, logoutFacebook clears its cookies and token and saves the emptied
 * session. Both paths clear the access-token preference, finish the activity and open
 * WelcomeActivity.
 */
package com.dalrino.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.dalrino.R;
import com.dalrino.activity.WelcomeActivity;
import com.dalrino.beans.LogoutModel;
import com.dalrino.facebook.android.Facebook;
import com.dalrino.facebook.android.Util;
import com.dalrino.task.LogoutTask;
import com.dalrino.utility.MyPreference;
import com.dalrino.utility.SessionStore;
import com.dalrino.utility.Utills;

import java.io.IOException;
import java.net.MalformedURLException;

public class LogoutFragment extends Fragment implements View.OnClickListener, LogoutTask.LogoutListener {

	private View view;
	private ListView listview;
	private Button btnLogout;
	private MyPreference mPrefrence;
	/**
	 * Built with the app id and filled from SessionStore in onActivityCreated, so getAccessToken
	 * reflects the saved session.
	 */
	public Facebook mFacebook = new Facebook(Utills.FACEBOOKID);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		view = inflater.inflate(R.layout.layout_logout_frag, container, false);

		return view;

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		mPrefrence = new MyPreference(getActivity());
		// The session must be restored before onLogout runs, because the branch there depends on
		// whether a token was restored.
		SessionStore.restore(mFacebook, getActivity());

		initUI();

	}

	private void initUI() {

		btnLogout = (Button) view.findViewById(R.id.btn_logout);
		btnLogout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.btn_logout:
			// The token's preference key comes from a string resource, and the token is encoded so
			// that reserved characters survive in the query.
			new LogoutTask(this, getActivity(), Utills.LOGOUT_URL + "token=" + Uri.encode(mPrefrence.getStringPrefrence(getResources().getString(R.string.pref_accesstoken))));
			break;
		}

	}

	@Override
	public void onLogout(LogoutModel response) {

		// These are cleared whatever the response contains; the response itself is not read.
		mPrefrence.setBooleanPrefrence("facebooklogin", false);
		mPrefrence.setStringPrefrence("username", "");
		mPrefrence.setStringPrefrence("password", "");

		if (!TextUtils.isEmpty(mFacebook.getAccessToken())) {

			try {
				logoutFacebook(getActivity());
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

		} else {
			mPrefrence.setStringPrefrence(getResources().getString(
					R.string.pref_accesstoken), "");

			getActivity().finish();
			startActivity(new Intent(getActivity(), WelcomeActivity.class));
		}

	}

	public void logoutFacebook(Context context) throws MalformedURLException,
			IOException {

		Util.clearCookies(context);
		mFacebook.setAccessToken(null);
		// A null token with an expiry of 0, saved back, means the next restore finds no session.
		mFacebook.setAccessExpires(0);
		SessionStore.save(mFacebook, getActivity());
		mPrefrence.setStringPrefrence(
				getResources().getString(R.string.pref_accesstoken), "");
		getActivity().finish();
		startActivity(new Intent(getActivity(), WelcomeActivity.class));

	}

}
