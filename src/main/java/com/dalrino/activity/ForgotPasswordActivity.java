/*
 * Collects an e-mail address, checks that it is non-blank and that a connection exists, then
 * builds the reset URL with the address as an encoded query parameter and passes it to
 * ForgotPasswordTask. The reply arrives later through the Otto bus at answerAvailable, so the
 * activity registers in onResume and unregisters in onPause; a reply posted while the screen is
 * paused is not delivered here. The top-bar back row and the Back key both go to WelcomeActivity
 * through Utility.startAct.
 */
package com.dalrino.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrino.R;
import com.dalrino.beans.ForgotPasswordModel;
import com.dalrino.events.BusProvider;
import com.dalrino.task.ForgotPasswordTask;
import com.dalrino.utility.Utills;
import com.nornelio.Util.Utility;
import com.squareup.otto.Subscribe;

/**
 * Asks the server to reset the password of an e-mail address; ForgotPasswordTask posts the answer
 * on the bus (a ForgotPasswordModel, or the error as a String) and it is shown in a dialog.
 */
public class ForgotPasswordActivity extends Activity {

    private TextView topScreenName;
    private LinearLayout topLinearBack;
    private EditText etEmail;
    private LinearLayout btnSend;
    /**
     * Loaded once in init and replayed on the e-mail field each time it is submitted blank.
     */
    private Animation shake;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_forgot_password);
        init();
        listner();
    }

    private void init() {
        shake = AnimationUtils.loadAnimation(this, R.anim.shake);
        topScreenName = (TextView) findViewById(R.id.lay_top_tv_screenname);
        topLinearBack = (LinearLayout) findViewById(R.id.lay_top_linear_back);
        etEmail = (EditText) findViewById(R.id.forgot_password_etEmail);
        btnSend = (LinearLayout) findViewById(R.id.forgot_password_layoutSend);
        topScreenName.setText(R.string.forgot_password_text);
        topLinearBack.setVisibility(View.VISIBLE);
    }

    private void listner() {
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming first means an entry of only spaces counts as empty and takes the shake
                // path.
                String email = etEmail.getText().toString().trim();
                if (email.length() > 0) {
                    if (Utills.hasConnection(ForgotPasswordActivity.this)) {
                        new ForgotPasswordTask(ForgotPasswordActivity.this,
                                Utills.FORGOT_PASSWORD_URL + "?email=" + Uri.encode(email));
                    } else {
                        Utills.dialogValidation(ForgotPasswordActivity.this,
                                getResources().getString(R.string.internet_required_text));
                    }
                } else {
                    etEmail.startAnimation(shake);
                    etEmail.requestFocus();
                    // Clearing removes the whitespace that made the field count as empty.
                    etEmail.setText("");
                }
            }
        });
        topLinearBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Utility.startAct(ForgotPasswordActivity.this, WelcomeActivity.class);
            }
        });
    }

    /**
     * Otto calls this for each ForgotPasswordModel posted while the activity is registered;
     * error_message is shown whatever error_code says, since the code is not checked.
     */
    @Subscribe
    public void answerAvailable(ForgotPasswordModel forgotPassword) {
        Utills.dialogValidation(ForgotPasswordActivity.this, forgotPassword.getErrorMessage());
    }

    @Override
    public void onBackPressed() {
        // super is not called, so Back never simply finishes this screen; it always opens
        // WelcomeActivity.
        Utility.startAct(ForgotPasswordActivity.this, WelcomeActivity.class);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the unregister in onPause, so the subscriber is live only while the screen
        // is in the foreground.
        BusProvider.getInstance().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        BusProvider.getInstance().unregister(this);
    }
}
