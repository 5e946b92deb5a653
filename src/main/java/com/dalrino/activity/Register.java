/*
 * Validates the sign-up form, copies an optional gallery photo into the cache, and starts
 * SIgnUpTask with the typed values, a server-format birth date and a gender string. The task
 * answers through the RegisterListener callback onRegister: on error_code 0 the reply fields go
 * into MyPreference under the keys a sign-in uses, plus the typed user name and the password run
 * through Utills.encryptDecrypt, and TabMainActivity replaces this screen; otherwise the server's
 * error_message is shown. birthDate and imagePath are filled by the date and image picker
 * callbacks and read only in signUp.
 */
package com.dalrino.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dalrino.R;
import com.dalrino.task.SIgnUpTask;
import com.dalrino.utility.MyPreference;
import com.dalrino.utility.Utills;
import com.dalrino.view.CircleTransform;
import com.nornelio.Util.Utility;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Sign-up form. The values go to SIgnUpTask as typed, with the photo picked from the gallery (if
 * any); on success the reply is stored as Login stores a sign-in reply and the tabs open.
 */
public class Register extends Activity implements SIgnUpTask.RegisterListener {

    /**
     * Request code that lets onActivityResult pick out the gallery result; results under other
     * codes are ignored there.
     */
    private static final int PICK_IMAGE_REQ = 1;

    private MyPreference mPrefrence;
    private TextView topScreenName;
    private LinearLayout topLinearBack;
    private EditText etFirstName;
    private EditText etLastName;
    private EditText etEmail;
    private EditText etUserName;
    private EditText etPassword;
    private EditText etBirthdate;
    private EditText etIntrest;
    private RadioButton rbMale;
    private ImageView ivPhoto;
    private LinearLayout btnSignUp;
    private Animation shake;
    /**
     * Empty until a date is chosen in the dialog; signUp checks the visible field, not this value.
     */
    private String birthDate = "";
    /**
     * Empty when no photo was picked; otherwise the path of the cached copy made in
     * onActivityResult, passed to SIgnUpTask as is.
     */
    private String imagePath = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_register);
        mPrefrence = new MyPreference(this);
        init();
        listner();
    }

    private void init() {
        shake = AnimationUtils.loadAnimation(this, R.anim.shake);
        topScreenName = (TextView) findViewById(R.id.lay_top_tv_screenname);
        topLinearBack = (LinearLayout) findViewById(R.id.lay_top_linear_back);
        etFirstName = (EditText) findViewById(R.id.register_etFirstName);
        etLastName = (EditText) findViewById(R.id.register_etLastName);
        etEmail = (EditText) findViewById(R.id.register_etEmail);
        etUserName = (EditText) findViewById(R.id.register_etUserName);
        etPassword = (EditText) findViewById(R.id.register_etPassword);
        etBirthdate = (EditText) findViewById(R.id.register_etBirthdate);
        etIntrest = (EditText) findViewById(R.id.register_etIntrest);
        rbMale = (RadioButton) findViewById(R.id.register_rbMale);
        ivPhoto = (ImageView) findViewById(R.id.register_ivPhoto);
        btnSignUp = (LinearLayout) findViewById(R.id.register_layoutSignUp);
        topScreenName.setText(R.string.signup_text);
        topLinearBack.setVisibility(View.VISIBLE);
    }

    private void listner() {
        btnSignUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signUp();
            }
        });
        ivPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_PICK on the external images URI asks a gallery app for one image, whose
                // content Uri comes back in onActivityResult under PICK_IMAGE_REQ.
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_IMAGE_REQ);
            }
        });
        etBirthdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opens on today's date.
                final Calendar c = Calendar.getInstance();
                DatePickerDialog datePickerDialog = new DatePickerDialog(Register.this,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int month, int day) {
                                // Shown as dd/MM/yyyy, sent as yyyy-MM-dd (the server's format).
                                etBirthdate.setText(String.format(Locale.US, "%02d/%02d/%04d", day, month + 1, year));
                                // The picker's month is zero-based, hence month + 1: month 2 with
                                // day 5 becomes "05/03/yyyy" on screen and "yyyy-03-05" for the
                                // server.
                                birthDate = String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day);
                            }
                        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
                // Caps the picker at the current moment so no future birth date can be chosen.
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                datePickerDialog.show();
            }
        });
        topLinearBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Utility.startAct(Register.this, WelcomeActivity.class);
            }
        });
    }

    private void signUp() {
        // Interests are optional; the first empty required field is shaken, focused and cleared.
        EditText[] required = {etFirstName, etLastName, etEmail, etUserName, etPassword, etBirthdate};
        for (EditText field : required) {
            // Trimmed so a field of spaces fails too; the array order decides which field is
            // flagged, e.g. with both last name and password blank only the last name shakes.
            if (field.getText().toString().trim().length() == 0) {
                field.startAnimation(shake);
                field.requestFocus();
                // Clearing leaves the flagged field truly empty rather than holding the spaces
                // that failed the check.
                field.setText("");
                return;
            }
        }
        if (Utills.hasConnection(Register.this)) {
            // Gender is "male" when the male button is checked and "female" otherwise, including
            // when neither button is checked.
            new SIgnUpTask(this, Register.this,
                    etFirstName.getText().toString(),
                    etLastName.getText().toString(),
                    etEmail.getText().toString(),
                    etUserName.getText().toString(),
                    etPassword.getText().toString(),
                    birthDate,
                    rbMale.isChecked() ? "male" : "female",
                    imagePath,
                    etIntrest.getText().toString()).execute("");
        } else {
            Utills.dialogValidation(Register.this,
                    getResources().getString(R.string.internet_required_text));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_IMAGE_REQ && resultCode == RESULT_OK) {
            // SIgnUpTask sends a file, so the picked image is copied into the app's cache first.
            try {
                // A fixed file name, so each new pick overwrites the previous copy and the cache
                // holds at most one sign-up photo.
                File photo = new File(getCacheDir(), "register_photo");
                InputStream in = getContentResolver().openInputStream(data.getData());
                FileOutputStream out = new FileOutputStream(photo);
                byte[] buffer = new byte[8192];
                // Copies in 8 KB chunks until read stops returning bytes, so the whole image ends
                // up in the cache file.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                in.close();
                out.close();
                // Set only after the copy completes; if any step throws, the catch leaves
                // imagePath at its earlier value.
                imagePath = photo.getPath();
                // skipMemoryCache makes Picasso read the file again instead of reusing a bitmap
                // cached for the same path, which matters since the file name never changes; the
                // image is scaled to 200 by 200 and drawn as a circle.
                Picasso.with(this).load(photo).transform(new CircleTransform()).resize(200, 200).skipMemoryCache().into(ivPhoto);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Like the top-bar row, Back always returns to WelcomeActivity instead of just finishing.
        Utility.startAct(Register.this, WelcomeActivity.class);
    }

    @Override
    public void onRegister(JSONObject result) {
        // A null result, like any exception while reading it, ends without a message and leaves
        // the form as it was.
        if (result != null) {
            try {
                // getInt and getString throw JSONException for a missing key, so a reply lacking
                // any field jumps to the catch: later preferences are not written and the tabs do
                // not open.
                if (result.getInt("error_code") == 0) {
                    mPrefrence.setStringPrefrence(getResources().getString(R.string.pref_accesstoken), result.getString("token"));
                    mPrefrence.setStringPrefrence(getResources().getString(R.string.pref_signin_mother_name), result.getString("username"));
                    mPrefrence.setStringPrefrence(getResources().getString(R.string.pref_signin_email), result.getString("email"));
                    // Copied from the value just stored under the sign-in name key, so both keys
                    // hold the reply's username.
                    mPrefrence.setStringPrefrence(getResources().getString(R.string.pref_mother_name),
                            mPrefrence.getStringPrefrence(getResources().getString(R.string.pref_signin_mother_name)));
                    mPrefrence.setStringPrefrence(getResources().getString(R.string.pref_mother_profile_path), result.getString("image"));
                    mPrefrence.setStringPrefrence(getResources().getString(R.string.pref_firstname_text), result.getString("firstname"));
                    mPrefrence.setStringPrefrence(getResources().getString(R.string.pref_lastname_text), result.getString("lastname"));
                    mPrefrence.setStringPrefrence(getResources().getString(R.string.pref_intrest_text), result.getString("interests"));
                    mPrefrence.setStringPrefrence(getResources().getString(R.string.pref_signin_gender), result.getString("gender"));
                    mPrefrence.setIntPrefrence(getResources().getString(R.string.pref_userid), result.getInt("userid"));
                    mPrefrence.setStringPrefrence(getResources().getString(R.string.pref_sigin_birthdate), result.getString("birthdate"));
                    mPrefrence.setBooleanPrefrence("facebooklogin", false);
                    // The typed user name is stored, not the reply's username, next to the
                    // password after Utills.encryptDecrypt.
                    mPrefrence.setStringPrefrence("username", etUserName.getText().toString());
                    mPrefrence.setStringPrefrence("password", Utills.encryptDecrypt(etPassword.getText().toString()));
                    // Push is stored as the text "true", not as a boolean preference.
                    mPrefrence.setStringPrefrence(getResources().getString(R.string.pref_push), "true");

                    startActivity(new Intent(Register.this, TabMainActivity.class));
                    // Finishing removes the sign-up form, so Back from the tabs does not return to
                    // it.
                    finish();
                } else {
                    Utills.dialogValidation(Register.this, result.getString("error_message"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
