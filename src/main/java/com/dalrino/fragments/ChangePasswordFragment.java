/*
 * Shows a change-password form with an optional banner ad and sends the request once the three
 * fields pass local checks. Views, preferences and the shake animation are set up in
 * onActivityCreated, before any click is handled. A ChangePasswordTask sends the old, new and
 * confirmation passwords with the stored access token, and the reply returns as a
 * ChangePasswordModel on the shared bus. The fragment gets that reply only while it is registered,
 * between onResume and onPause.
 */
package com.dalrino.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dalrino.R;
import com.dalrino.beans.ChangePasswordModel;
import com.dalrino.events.BusProvider;
import com.dalrino.task.ChangePasswordTask;
import com.dalrino.utility.MyPreference;
import com.dalrino.utility.Utills;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.squareup.otto.Subscribe;

import java.util.HashMap;
import java.util.Map;

public class ChangePasswordFragment extends Fragment implements View.OnClickListener {

	private View view;
	private LinearLayout topLinearBack,topLlPanic;
	private TextView topScreenName;
	private EditText etOldPassword, etNewPassword, etRetypePassword;
	private LinearLayout btnChangePassword;
	private LinearLayout adLayout;
	private AdView adView;
	/**
	 * Created in onActivityCreated; read for the ad flag and the token, and written after a
	 * successful reply.
	 */
	private MyPreference mPrefrence;
	private ScrollView svMain;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.layout_change_password_frag,container, false);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		mPrefrence=new MyPreference(getActivity());
		// Loaded before any click can reach changePassword, which shakes the offending field with
		// it.
		shake = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
		initUI();
		setView();
		if (Utills.hasConnection(getActivity())) {
			// A banner is made only when online and the remove-ads preference is false; the
			// offline and ad-free cases both zero the scroll view's margins and hide the ad area.
			if (!mPrefrence.getBooleanPrefrence(getResources().getString(R.string.pref_remove_ads))) {
				// Kept in the field so onDestroyView can destroy it; it stays null when no banner
				// is made.
				adView = new AdView(getActivity());
				adView.setAdSize(AdSize.BANNER);
				adView.setAdUnitId(getResources().getString(R.string.adUnit_id));
				adLayout.addView(adView);
				AdRequest adRequest = new AdRequest.Builder().build();
				adView.loadAd(adRequest);
			}else{
				ViewGroup.MarginLayoutParams parms = (ViewGroup.MarginLayoutParams) svMain.getLayoutParams();
				parms.setMargins(0, 0, 0, 0);
				adLayout.setVisibility(View.GONE);
			}
		} else {
			ViewGroup.MarginLayoutParams parms = (ViewGroup.MarginLayoutParams) svMain.getLayoutParams();
			parms.setMargins(0, 0, 0, 0);
			adLayout.setVisibility(View.GONE);
		}
	}

	private Animation shake;

	private void setView() {
		topScreenName.setText(getResources().getString(R.string.change_password_text));
		topLlPanic.setVisibility(View.GONE);
	}

	private void initUI() {
		topLinearBack = (LinearLayout) view.findViewById(R.id.lay_top_linear_back);
		topScreenName = (TextView) view.findViewById(R.id.lay_top_tv_screenname);
		etOldPassword = (EditText) view.findViewById(R.id.change_password_et_old_password);
		etNewPassword = (EditText) view.findViewById(R.id.change_password_et_new_password);
		etRetypePassword = (EditText) view.findViewById(R.id.change_password_et_retype_new_password);
		btnChangePassword = (LinearLayout) view.findViewById(R.id.btn_changepassword);
		adLayout=(LinearLayout) view.findViewById(R.id.ad_layout);
		svMain=(ScrollView) view.findViewById(R.id.frag_change_paswrd_sv_main);
		topLlPanic=(LinearLayout) view.findViewById(R.id.lay_top_linear_panic);

		topLinearBack.setVisibility(View.VISIBLE);
		topLinearBack.setOnClickListener(this);
		btnChangePassword.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.lay_top_linear_back:
			getActivity().onBackPressed();
			break;
		case R.id.btn_changepassword:
			changePassword();
			
			break;
		}
	}

	private void changePassword() {
		String oldPassword, newPassword, retypePassword;
		oldPassword = etOldPassword.getText().toString();
		newPassword = etNewPassword.getText().toString();
		retypePassword = etRetypePassword.getText().toString();

		// Checks stop at the first failure. Empty fields come first, and the first empty one from
		// top to bottom is shaken. Then any field under 6 characters, again top to bottom, then a
		// mismatch, and only then the request. For example, old "abcdef" with new and retype
		// "abc12" fails the length check on the new field, which is cleared and shows the length
		// dialog.
		if (TextUtils.isEmpty(oldPassword) || TextUtils.isEmpty(newPassword)
				|| TextUtils.isEmpty(retypePassword)) {
			if (TextUtils.isEmpty(oldPassword)) {
				etOldPassword.startAnimation(shake);
				etOldPassword.requestFocus();
			} else if (TextUtils.isEmpty(newPassword)) {
				etNewPassword.startAnimation(shake);
				etNewPassword.requestFocus();
			} else if (TextUtils.isEmpty(retypePassword)) {
				etRetypePassword.startAnimation(shake);
				etRetypePassword.requestFocus();
			}
		} else if (oldPassword.length()< 6) {
			etOldPassword.requestFocus();
			etOldPassword.setAnimation(shake);
			etOldPassword.setText("");
			Utills.dialogValidation(getActivity(), getResources().getString(R.string.error_password_length));

		} else if (newPassword.length() < 6) {
			etNewPassword.requestFocus();
			etNewPassword.setAnimation(shake);
			etNewPassword.setText("");
			Utills.dialogValidation(getActivity(), getResources().getString(R.string.error_password_length));
		} else if (retypePassword.length() < 6) {
			etRetypePassword.requestFocus();
			etRetypePassword.setAnimation(shake);
			etRetypePassword.setText("");
			Utills.dialogValidation(getActivity(), getResources().getString(R.string.error_password_length));
		} else if (!newPassword.equals(retypePassword)) {
			Utills.dialogValidation(getActivity(), getResources().getString(R.string.password_same_text));			
		} else {
			if (Utills.hasConnection(getActivity())) {
				// The server gets the new and the confirmation password plus the token saved under
				// the key named by the pref_accesstoken string resource.
				Map<String, String> params = new HashMap<String, String>();
				params.put("old_password", oldPassword);
				params.put("password", newPassword);
				params.put("password_confirm", retypePassword);
				params.put("token", mPrefrence.getStringPrefrence(getResources().getString(R.string.pref_accesstoken)));
				// The task is not kept; its reply is expected on the bus and handled by
				// answerAvailable.
				new ChangePasswordTask(getActivity(), Utills.CHANGE_PASSWORD_URL, params);
			}else{
				Utills.dialogValidation(getActivity(), getResources().getString(R.string.internet_required_text));
			}
		}
	}

	
	
	/**
	 * Otto calls this for each ChangePasswordModel posted while the fragment is registered; a
	 * reply posted while it is paused does not reach it.
	 */
	@Subscribe
	public void answerAvailable(ChangePasswordModel changePassword){
		
		if (changePassword !=null) {
			// On error code 0 the value passed through Utills.encryptDecrypt is read from the
			// new-password field when the reply arrives, not taken from the sent request, and
			// stored under the fixed key "password".
			if (changePassword.getErrorCode() == 0)
				mPrefrence.setStringPrefrence("password", Utills.encryptDecrypt(etNewPassword.getText().toString()));
			// The reply's message is shown whatever its error code.
			Utills.dialogValidation(getActivity(), changePassword.getErrorMessage());
		}
	}
	
	/**
	 * Registration here is paired with unregistering in onPause; Otto rejects unregistering an
	 * object it does not hold, so the two must stay matched.
	 */
	@Override
	public void onResume() {
		super.onResume();
		/*
		 * Register With Bus.
		 */
		BusProvider.getInstance().register(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		/*
		 * Unregister With The Bus.
		 */
		BusProvider.getInstance().unregister(this);			
		// Runs on every pause so the keyboard does not stay up after the form leaves the screen;
		// the new-password field only supplies the window token.
		hideVirturalKeyboard();
	}
	private void hideVirturalKeyboard() {
		InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
				Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(etNewPassword.getWindowToken(), 0);
	}

	@Override
	public void onDestroyView() {
		// The banner belongs to this view; a new one is made when the view is made again.
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroyView();
	}
}
