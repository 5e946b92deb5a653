/*
 * Builds a feedback form with a category spinner, an email field and a message field, and hands
 * each valid submission to a FeedbackTask. onCreateView inflates the layout, then initUI binds the
 * views and click handlers, and setView fills the spinner from a string-array resource. onClick
 * picks which fields must be valid from two stored preferences, then builds the request map.
 * Replies can arrive through either onFeedback or onPostResponseComplete; both report the outcome
 * in a dialog and, on a "Success" result, reset the form.
 */
package com.dalrino.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.dalrino.R;
import com.dalrino.beans.FeedbackModel;
import com.dalrino.task.FeedbackTask;
import com.dalrino.utility.MyPreference;
import com.dalrino.utility.Utills;
import com.nornelio.volly.LibPostListner;

import java.util.LinkedHashMap;
import java.util.regex.Pattern;

public class FeedbackFragment extends Fragment implements View.OnClickListener,
		FeedbackTask.FeedbackListener, LibPostListner {
	private TextView topScreenName;
	private LinearLayout llBack;
	private Button btnFeedback;
	private View view;
	private EditText etEmail, etMessage;
	private Spinner spinnerCat;
	private MyPreference mPrefrence;
	/**
	 * Both fields point back at this fragment and are set in onCreateView; feedbackListener is the
	 * listener given to every FeedbackTask built in onClick.
	 */
	private FeedbackFragment feedbackListener;
	private Animation shake;
	private LibPostListner postLib;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.layout_feedback_frag, container, false);
		mPrefrence = new MyPreference(getActivity());
		shake = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
		feedbackListener = this;
		postLib=this;
		// initUI must run before setView, because setView writes to topScreenName and spinnerCat,
		// which initUI looks up.
		initUI();
		setView();
		return view;
	}

	private void setView() {
		topScreenName.setText(getResources().getString(R.string.feedback_text));
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
				android.R.layout.simple_spinner_item, getResources()
						.getStringArray(R.array.feedback_cat_array));
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinnerCat.setAdapter(adapter);

	}

	private void initUI() {
		llBack = (LinearLayout) view
				.findViewById(R.id.lay_community_top_linear_back);
		topScreenName = (TextView) view
				.findViewById(R.id.lay_community_top_tv_screenname);
		spinnerCat = (Spinner) view.findViewById(R.id.feedback_spinner_cat);
		etMessage = (EditText) view.findViewById(R.id.feedback_et_message);
		etEmail = (EditText) view.findViewById(R.id.feedback_et_email);
		btnFeedback = (Button) view.findViewById(R.id.feedback_btn);
		btnFeedback.setOnClickListener(this);
		llBack.setOnClickListener(this);
	}

	/**
	 * Accepts 1 to 256 letters, digits or + . _ % - before a single @, then a label starting with
	 * a letter or digit, then one or more dot-separated labels; matches() requires the whole input
	 * to fit, so surrounding spaces make it fail.
	 */
	public final Pattern EMAIL_ADDRESS_PATTERN = Pattern
			.compile("[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}"
					+ "\\@" + "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}" + "(" + "\\."
					+ "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25}" + ")+");

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.feedback_btn:
			String email, message;
			Log.e("spinner selected", spinnerCat.getSelectedItem()
					.toString());
			email = etEmail.getText().toString();

			message = etMessage.getText().toString();
			// Three paths: without the "facebooklogin" flag, both email and message are checked;
			// with the flag and no stored access token, only the message is checked; with the flag
			// and a token, both are checked again. The request map is the same on every path.
			if (!mPrefrence.getBooleanPrefrence("facebooklogin")) {
				// The email check runs first, so a tap shows at most one dialog. A failing field
				// is shaken, focused and emptied before the dialog names the problem.
				if (TextUtils.isEmpty(email) || !EMAIL_ADDRESS_PATTERN.matcher(email).matches()){
					etEmail.startAnimation(shake);
					etEmail.requestFocus();
					etEmail.setText("");
					Utills.dialogValidation(getActivity(), getResources()
							.getString(R.string.error_email_format));
				}else if (TextUtils.isEmpty(message)) {
					etMessage.startAnimation(shake);
					etMessage.requestFocus();
					etMessage.setText("");
					Utills.dialogValidation(getActivity(), getResources()
							.getString(R.string.enter_message));
				} else {
					// A LinkedHashMap keeps the keys in the order email, message, app, cat. Only
					// the message goes through Utills.encodeString; the email and the selected
					// spinner text are sent as they are.
					LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
					map.put("email", email);
					map.put("message", Utills.encodeString(message));
					map.put("app", "1ANDROID");
					map.put("cat", spinnerCat.getSelectedItem().toString());
					new FeedbackTask(feedbackListener, getActivity(),
							Utills.FEEDBACK_URL, map);
				}
			} else {
				if (TextUtils.isEmpty(mPrefrence
						.getStringPrefrence(getResources().getString(
								R.string.pref_accesstoken)))) {
					// On this path the email is neither required nor validated, so whatever was
					// typed, even an empty string, goes into the map.
					if (TextUtils.isEmpty(message)) {
						etMessage.startAnimation(shake);
						etMessage.requestFocus();
						etMessage.setText("");
						Utills.dialogValidation(getActivity(),
								getResources()
										.getString(R.string.enter_message));
					} else {
						LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
						map.put("email", email);
						map.put("message", Utills.encodeString(message));
						map.put("app", "1ANDROID");
						map.put("cat", spinnerCat.getSelectedItem()
								.toString());
						new FeedbackTask(feedbackListener, getActivity(),
								Utills.FEEDBACK_URL, map);
					}
				} else {
					if (TextUtils.isEmpty(email) || !EMAIL_ADDRESS_PATTERN.matcher(email).matches()){
						etEmail.startAnimation(shake);
						etEmail.requestFocus();
						etEmail.setText("");
						Utills.dialogValidation(getActivity(), getResources()
								.getString(R.string.error_email_format));
					}else if (TextUtils.isEmpty(message)) {
						etMessage.startAnimation(shake);
						etMessage.requestFocus();
						etMessage.setText("");
						Utills.dialogValidation(getActivity(), getResources()
								.getString(R.string.enter_message));
					} else {
						LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
						map.put("email", email);
						map.put("message", Utills.encodeString(message));
						map.put("app", "1ANDROID");
						map.put("cat", spinnerCat.getSelectedItem()
								.toString());
						new FeedbackTask(feedbackListener, getActivity(),
								Utills.FEEDBACK_URL, map);
					}
				}
			}
			break;
		case R.id.lay_community_top_linear_back:
			// The back strip defers to the host activity's back handling rather than popping this
			// fragment itself.
			getActivity().onBackPressed();
			break;
		}
	}

	@Override
	public void onFeedback(FeedbackModel result) {
		try {
			if (result != null) {
				if (result.getResult().equalsIgnoreCase("Success")) {
					Utills.dialogValidation(getActivity(), getResources()
							.getString(R.string.feedback_send_successfully));
					etEmail.setText("");
					etMessage.setText("");
					// Resetting to index 0 returns the spinner to the first category in
					// feedback_cat_array.
					spinnerCat.setSelection(0);
				} else {
					Utills.dialogValidation(getActivity(), result.getResult());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onPostResponseComplete(Object result, int actionID) {
		// The cast sits outside the try, so result must be a FeedbackModel or null; after that,
		// the handling matches onFeedback except that actionID is not consulted.
		FeedbackModel feedback = (FeedbackModel) result;
		if (feedback != null) {
			try {
				if (feedback.getResult().equalsIgnoreCase("Success")) {
					Utills.dialogValidation(getActivity(), getResources()
							.getString(R.string.feedback_send_successfully));
					etEmail.setText("");
					etMessage.setText("");
					spinnerCat.setSelection(0);
				} else {
					Utills.dialogValidation(getActivity(), feedback.getResult());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
