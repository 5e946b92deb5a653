/*
 * Edits the signed-in user's profile. The fields start filled from values saved in MyPreference,
 * the photo can be replaced from the camera or the gallery, and the birthdate is chosen in the
 * nested SelectDateFragment, which writes straight into the birthdate field of its target
 * fragment. Tapping the edit layout validates the form, turns the dd/MM/yyyy birthdate into
 * yyyy-MM-dd and runs EditProfileTask with this fragment as listener; onEdit then stores the
 * returned profile in the preferences and redraws the form from them. Camera and gallery results
 * come back through motherActivityResult, which sets selectedImageUri, and the next save uploads
 * that image's path. initUI must run before setView, since setView writes into the views that
 * initUI looks up.
 */
package com.dalrino.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dalrino.R;
import com.dalrino.activity.TabMainActivity;
import com.dalrino.activity.TabMainActivity.MotherActivityResult;
import com.dalrino.task.EditProfileTask;
import com.dalrino.task.EditProfileTask.EditProfileListener;
import com.dalrino.utility.MyPreference;
import com.dalrino.utility.Utills;
import com.dalrino.view.CircleTransform;
import com.squareup.picasso.Picasso;
import com.nornelio.Util.Utility;
import com.vinay.utillib.permissionutils.PermissionEverywhere;
import com.vinay.utillib.permissionutils.PermissionResponse;
import com.vinay.utillib.permissionutils.PermissionResultCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

/**
 * fragment for editing the mother info
 */
public class EditProfileFragment extends Fragment implements OnClickListener, MotherActivityResult, EditProfileListener {

    //----------------------------------------------------------------------------------------------
    //	Initializing Variable
    //----------------------------------------------------------------------------------------------

    private View view;
    private EditText etFirstName;
    private EditText etLastName;
    private EditText etUserName;
    private EditText etEmail;
    private EditText etBirthdate;
    /**
     * Name of the camera output file. It is built when the camera is launched and used again when
     * its result arrives, to find the same file, and it is kept across recreation through the
     * saved instance state.
     */
    protected String FILE_NM;
    /**
     * Shake animation played on the first empty required field when saving.
     */
    private Animation shake;
    private TextView btnPickPhotoCamera;
    private TextView btnPickPhotoGallery;
    /**
     * Wraps the shared preferences that hold the profile, the user id and the access token; it is
     * created in onActivityCreated, so nothing here may use it before then.
     */
    private MyPreference mPrefrence;
    private ImageView ivProfilePic;
    private RadioButton rbMale;
    private RadioButton rbFemale;
    private RadioGroup rgGender;
    private LinearLayout llEdit;
    private LinearLayout topLlBack;
    private TextView topTvScreenName;
    private ImageView ivCalendar;
    private EditText etIntrest;
    private String firstName, lastName, email, userName, gender, birthDate, intrest;
    /**
     * Request codes for the camera and the gallery; motherActivityResult tells the two results
     * apart by them.
     */
    private int PICK_CAMERA_REQ = 10, PICK_IMAGE_REQ = 11;
    /**
     * Base name of the camera file; imagePath records the path of the last chosen photo.
     */
    private String PRO_FILENAME = "lady_photo.jpg", imagePath;
    private Dialog myDialog;
    /**
     * The chosen photo: null until one is picked, after which its getPath() is what editClicked
     * sends as the image path.
     */
    private Uri selectedImageUri;
    //----------------------------------------------------------------------------------------------
    //	Lifecycle method
    //----------------------------------------------------------------------------------------------

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflates the layout; the views are looked up later, in initUI, once the activity
        // exists.
        view = inflater.inflate(R.layout.frag_edit_profile, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Created before setView runs, because setView reads every field's value from it.
        mPrefrence = new MyPreference(getActivity());
        // The camera and gallery are started on the activity rather than on this fragment, so
        // their results go to the activity; the fragment is stored in
        // TabMainActivity.motherActivity as the MotherActivityResult receiver for those results.
        TabMainActivity.motherActivity = this;
        // The camera file's name outlives a recreation of the screen while the camera app is in front.
        if (savedInstanceState != null)
            FILE_NM = savedInstanceState.getString("FILE_NM");
        shake = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
        // Views are bound first because setView fills them.
        initUI();
        setView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restore in onActivityCreated; FILE_NM may be null if the camera was never
        // opened.
        outState.putString("FILE_NM", FILE_NM);
    }

    //----------------------------------------------------------------------------------------------
    //	to set the value which is store in the shared prefrence
    //----------------------------------------------------------------------------------------------

    private void setView() {
        // Fills the form from the preferences. Only a non-empty stored value replaces a field's
        // text, except the user name, which is always set. onEdit calls this again after a
        // successful save so the form shows what the server returned.
        topTvScreenName.setText(getActivity().getResources().getString(R.string.edit_profile_text));
        etUserName.setText(mPrefrence.getStringPrefrence("username"));
        if (!TextUtils.isEmpty(mPrefrence.getStringPrefrence(getResources().getString(R.string.pref_firstname_text))))
            etFirstName.setText(mPrefrence.getStringPrefrence(getResources().getString(R.string.pref_firstname_text)));
        if (!TextUtils.isEmpty(mPrefrence.getStringPrefrence(getResources().getString(R.string.pref_lastname_text))))
            etLastName.setText(mPrefrence.getStringPrefrence(getResources().getString(R.string.pref_lastname_text)));
        if (!TextUtils.isEmpty(mPrefrence.getStringPrefrence(getResources().getString(R.string.pref_signin_email))))
            etEmail.setText(mPrefrence.getStringPrefrence(getResources().getString(R.string.pref_signin_email)));
        if (!TextUtils.isEmpty(mPrefrence.getStringPrefrence(getResources().getString(R.string.pref_intrest_text))))
            etIntrest.setText(mPrefrence.getStringPrefrence(getResources().getString(R.string.pref_intrest_text)));
        if (!TextUtils.isEmpty(mPrefrence.getStringPrefrence(getResources().getString(R.string.pref_signin_gender)))) {
            // Any non-empty gender other than "female" (in any letter case) checks the male
            // button; an empty one leaves both buttons as the layout set them.
            if (mPrefrence.getStringPrefrence(getResources().getString(R.string.pref_signin_gender)).equalsIgnoreCase("female"))
                rbFemale.setChecked(true);
            else
                rbMale.setChecked(true);
        }
        // The birthdate is stored as yyyy-MM-dd and shown as dd/MM/yyyy, e.g. "1990-03-05" becomes
        // "05/03/1990".
        if (!TextUtils.isEmpty(mPrefrence.getStringPrefrence(getResources().getString(R.string.pref_sigin_birthdate)))) {
            Date d;
            String dt = "";
            try {
                d = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(mPrefrence.getStringPrefrence(getResources().getString(R.string.pref_sigin_birthdate)));
                dt = new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(d.getTime());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A stored date that fails to parse leaves dt empty, so the field keeps whatever text
            // it had.
            if (!TextUtils.isEmpty(dt))
                etBirthdate.setText(dt);
        }
        Utills.displayProfilePicture(ivProfilePic, mPrefrence.getStringPrefrence(getString(R.string.pref_mother_profile_path)));
    }

    //----------------------------------------------------------------------------------------------
    //		Controls are accessible thought this method
    //----------------------------------------------------------------------------------------------

    private void initUI() {
        topLlBack = (LinearLayout) view.findViewById(R.id.lay_community_top_linear_back);
        topTvScreenName = (TextView) view.findViewById(R.id.lay_community_top_tv_screenname);
        ivProfilePic = (ImageView) view.findViewById(R.id.ep_ivProfilePic);
        etFirstName = (EditText) view.findViewById(R.id.ep_etfirstname);
        etLastName = (EditText) view.findViewById(R.id.ep_etlastname);
        etUserName = (EditText) view.findViewById(R.id.ep_etUserName);
        etEmail = (EditText) view.findViewById(R.id.ep_etEmailAddress);
        etBirthdate = (EditText) view.findViewById(R.id.ep_etBirthdate);
        rbMale = (RadioButton) view.findViewById(R.id.ep_rbMale);
        rbFemale = (RadioButton) view.findViewById(R.id.ep_rbFemale);
        rgGender = (RadioGroup) view.findViewById(R.id.ep_rgGender);
        llEdit = (LinearLayout) view.findViewById(R.id.ep_layoutEdit);
        ivCalendar = (ImageView) view.findViewById(R.id.ep_ivCalander);
        etIntrest = (EditText) view.findViewById(R.id.ep_etintrest);
        // All four clickable views share this fragment as listener, and onClick tells them apart
        // by view id.
        topLlBack.setOnClickListener(this);
        ivProfilePic.setOnClickListener(this);
        ivCalendar.setOnClickListener(this);
        llEdit.setOnClickListener(this);
    }

    //----------------------------------------------------------------------------------------------
    //			Listener to all Controls in Fragment
    //----------------------------------------------------------------------------------------------

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lay_community_top_linear_back:
                // The keyboard is hidden before leaving, while etFirstName's window is still
                // attached.
                hideVirturalKeyboard();
                getActivity().onBackPressed();
                break;
            case R.id.ep_layoutEdit:
                editClicked();
                break;
            case R.id.ep_ivProfilePic:
                setPhotoPickerDialog();
                break;
            case R.id.ep_ivCalander:
                DialogFragment datePickerDialog = new SelectDateFragment();
                // The target fragment is how SelectDateFragment, a static class, reaches
                // etBirthdate when a date is set.
                datePickerDialog.setTargetFragment(this, 0);
                // Goes through SelectDateFragment.show, which commits with state loss allowed.
                datePickerDialog.show(getFragmentManager(), "DatePicker");
                break;
        }
    }

    private void editClicked() {
        // Reads every field at the moment of the tap; from the preferences only the user id and
        // the access token are read here.
        firstName = etFirstName.getText().toString();
        lastName = etLastName.getText().toString();
        userName = etUserName.getText().toString();
        email = etEmail.getText().toString();
        intrest = etIntrest.getText().toString();
        // Male only when its button is checked; any other state, including neither checked, is
        // sent as female.
        if (rbMale.isChecked())
            gender = "male";
        else
            gender = "female";
        birthDate = etBirthdate.getText().toString();
        // First name, last name, user name, email and birthdate are required; interests may be
        // empty.
        if (!TextUtils.isEmpty(firstName) && !TextUtils.isEmpty(lastName) && !TextUtils.isEmpty(userName) && !TextUtils.isEmpty(email) && !TextUtils.isEmpty(birthDate)) {
            if (Utills.hasConnection(getActivity())) {
                // Null when no photo was picked since the fragment was created, so the task then
                // gets no image path.
                String currentImagePath = selectedImageUri == null ? null : selectedImageUri.getPath();
                if (selectedImageUri != null)
                    Log.e("edit image", currentImagePath);
                String dt = "";
                try {
                    // Example: the picker writes "5/3/1990", which this parse accepts, and dt
                    // becomes "1990-03-05". If parsing fails, dt stays empty and that is what the
                    // task receives.
                    Date d = new SimpleDateFormat("dd/MM/yyyy", Locale.US).parse(birthDate);
                    dt = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(d.getTime());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // This fragment is the listener, so the task's response arrives in onEdit; the
                // user id and the access token come from the preferences, not from the form.
                new EditProfileTask(this, getActivity(),
                        mPrefrence.getIntPrefrence(getActivity().getResources().getString(R.string.pref_userid)),
                        firstName, lastName, dt, intrest, currentImagePath, gender, "", mPrefrence.getStringPrefrence(getResources().getString(R.string.pref_accesstoken))).execute("");
            } else {
                // Without a connection nothing is sent and the form stays as typed.
                Utills.dialogValidation(getActivity(), getActivity().getResources().getString(R.string.internet_required_text));
            }
        } else {
            // Only the first empty field, in this order, is shaken and focused; e.g. with both
            // last name and email empty, only last name is marked.
            if (TextUtils.isEmpty(firstName)) {
                etFirstName.startAnimation(shake);
                etFirstName.requestFocus();
                etFirstName.setText("");
            } else if (TextUtils.isEmpty(lastName)) {
                etLastName.startAnimation(shake);
                etLastName.requestFocus();
                etLastName.setText("");
            } else if (TextUtils.isEmpty(userName)) {
                etUserName.startAnimation(shake);
                etUserName.requestFocus();
                etUserName.setText("");
            } else if (TextUtils.isEmpty(email)) {
                etEmail.startAnimation(shake);
                etEmail.requestFocus();
                etEmail.setText("");
            } else if (TextUtils.isEmpty(birthDate)) {
                etBirthdate.startAnimation(shake);
                etBirthdate.requestFocus();
                etBirthdate.setText("");
            }
        }
    }

    //----------------------------------------------------------------------------------------------
    //	Dailog window for pick photo
    //----------------------------------------------------------------------------------------------

    @SuppressWarnings("deprecation")
    private void setPhotoPickerDialog() {
        // Builds a new dialog each time the photo is tapped; myDialog holds the latest one so the
        // button handlers can dismiss it before asking for permissions.
        myDialog = new Dialog(getActivity());
        myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        myDialog.setContentView(R.layout.choose_photo);
        myDialog.show();
        btnPickPhotoCamera = (TextView) myDialog.findViewById(R.id.btnPhotoFromCamera);
        btnPickPhotoGallery = (TextView) myDialog.findViewById(R.id.btnPhotoFromGallery);
        btnPickPhotoCamera.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
                // Camera and storage write access are both needed; if either is refused,
                // isAllGranted is false and nothing more happens.
                PermissionEverywhere.getPermission(getActivity(), new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        12).enqueue(new PermissionResultCallback() {
                    @Override
                    public void onComplete(PermissionResponse permissionResponse) {
                        if (permissionResponse.isAllGranted()) {
                            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            // A new name for each capture: PRO_FILENAME followed by the text from
                            // Utility.getCurrentDate(). It must be set before launching, because
                            // the camera result rebuilds the file from it.
                            FILE_NM = PRO_FILENAME + Utility.getCurrentDate();
                            // The file goes to the external storage root when that is mounted,
                            // otherwise to the app's cache directory; the camera result repeats
                            // this test to find it again.
                            File toBeActedOn = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) ? new File(Environment.getExternalStorageDirectory(), FILE_NM) :
                                    new File(getActivity().getCacheDir(), FILE_NM);
                            // The camera app gets a FileProvider content URI. Its authority, the
                            // package name plus ".provider", must match the provider's declared
                            // authority or getUriForFile throws.
                            // selectedImageUri keeps the photo chosen before until the camera returns a new one.
                            Uri outputUri = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".provider", toBeActedOn);
                            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
                            // Gives the camera app read access to the content URI.
                            cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            // Started on the activity, so the result arrives with PICK_CAMERA_REQ
                            // at the activity rather than at this fragment.
                            getActivity().startActivityForResult(cameraIntent, PICK_CAMERA_REQ);
                        }
                    }
                });
            }
        });
        btnPickPhotoGallery.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
                // The gallery needs only read access to external storage.
                PermissionEverywhere.getPermission(getActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        12).enqueue(new PermissionResultCallback() {
                    @Override
                    public void onComplete(PermissionResponse permissionResponse) {
                        if (permissionResponse.isAllGranted()) {
                            // Picks from the MediaStore images collection; the chosen item's URI
                            // comes back as the result's data.
                            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            getActivity().startActivityForResult(intent, PICK_IMAGE_REQ);
                        }
                    }
                });
            }
        });
    }

    //----------------------------------------------------------------------------------------------
    //	Calculating the sample size of an image for the requested size
    //----------------------------------------------------------------------------------------------

    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Reads the size filled in by a bounds-only decode; returns 1, meaning no scaling, when
        // the image already fits in both directions.
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            // Takes the smaller rounded ratio, so neither side drops far below what was asked for.
            // Example: a 4000x3000 image for 200x200 gives ratios 20 and 15, and 15 is used,
            // decoding to about 266x200.
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }

    //----------------------------------------------------------------------------------------------
    //	Getting the image bitmap form file path
    //----------------------------------------------------------------------------------------------

    public static Bitmap getSampleBitmapFromFile(String pathName, int reqWidth, int reqHeight) {
        // Decodes the same file in two passes: the first reads only the size, and the second
        // decodes it scaled down by the computed sample size.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try {
            // With inJustDecodeBounds set, no pixels are decoded; only outWidth and outHeight are
            // filled for the ratio calculation.
            BitmapFactory.decodeStream(new FileInputStream(new File(pathName)), null, options);
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
        }
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        // Must be reset, or the second pass would again return no bitmap.
        options.inJustDecodeBounds = false;
        try {
            return BitmapFactory.decodeStream(new FileInputStream(new File(pathName)), null, options);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // Reached when the file can't be opened, so callers get null.
        return null;
    }

    //----------------------------------------------------------------------------------------------
    //	Storing the image in external storage
    //----------------------------------------------------------------------------------------------

    public String storeImage(Bitmap bitmap, String filename) {
        // Saves the bitmap as filename.png in a folder named after the app in external storage,
        // replacing any file of that name, and returns the path.
        File sdCardDirectory = new File(Environment.getExternalStorageDirectory(), getResources().getString(R.string.app_name));
        sdCardDirectory.mkdirs();
        File image = new File(sdCardDirectory, filename + ".png");
        if (image.exists())
            image.delete();
        try {

            FileOutputStream outStream = new FileOutputStream(image);
            // PNG is lossless, so the quality value of 90 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, outStream);
            outStream.close();
            // The bitmap is recycled after writing, so the caller must not draw or reuse it
            // afterwards.
            bitmap.recycle();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The path is returned even when writing threw, since the exception is only printed.
        return image.getPath();
    }

    //----------------------------------------------------------------------------------------------
    //	Callback method from activity for fetch the the result of Gallery or Camera image selection
    //----------------------------------------------------------------------------------------------

    @Override
    public void motherActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("TAG", "Result");
        // A cancelled or failed pick changes nothing.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == PICK_IMAGE_REQ) {
                Log.d("TAG", "Image");
                Uri imageUri = data.getData();
                // Looks up the file path of the picked item through the MediaStore DATA column,
                // because Picasso, the preferences and the upload all work with a plain file path.
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                Cursor cursor = getActivity().getContentResolver().query(imageUri,
                        filePathColumn, null, null, null);
                // columnIndex is -1 when the query gave no cursor, no row or no DATA column.
                int columnIndex = cursor == null || !cursor.moveToFirst() ? -1 : cursor.getColumnIndex(filePathColumn[0]);
                String picturePath = columnIndex < 0 ? null : cursor.getString(columnIndex);
                if (cursor != null)
                    cursor.close();
                // An item without a file path (no row or no DATA value) leaves the photo as it was.
                if (picturePath == null)
                    return;

                try {
                    // Shows the photo as a 200x200 circle; skipMemoryCache makes Picasso neither
                    // read nor store this image in its memory cache.
                    Picasso.with(getActivity())
                            .load(new File(picturePath))
                            .transform(new CircleTransform())
                            .resize(200, 200)
                            .skipMemoryCache()
                            .into(ivProfilePic);
                    // The path is saved at once, so setView shows this photo even before the
                    // profile is saved; a successful save later overwrites it with the server's
                    // image value.
                    mPrefrence.setStringPrefrence(getString(R.string.pref_mother_profile_path), picturePath);
                    imagePath = picturePath;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Uri.parse of a plain path keeps the whole path, so getPath() in editClicked
                // returns it unchanged.
                selectedImageUri = Uri.parse(picturePath);
                Log.e("inside gallery", selectedImageUri.getPath());
            } else if (requestCode == PICK_CAMERA_REQ) {
                // Rebuilds the file exactly as at launch, from FILE_NM and the same storage test.
                File toBeActedOn = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) ? new File(Environment.getExternalStorageDirectory(), FILE_NM) :
                        new File(getActivity().getCacheDir(), FILE_NM);
                // A file URI, so getPath() returns the real file path. editClicked uploads that
                // path and it is saved as the profile path.
                selectedImageUri = Uri.fromFile(toBeActedOn);
                Picasso.with(getActivity())
                        .load(new File(selectedImageUri.getPath()))
                        .transform(new CircleTransform())
                        .into(ivProfilePic);
                mPrefrence.setStringPrefrence(getString(R.string.pref_mother_profile_path), selectedImageUri.getPath());
                imagePath = selectedImageUri.getPath();
            }
        }
    }

    @Override
    public void onEdit(JSONObject response) {
        // A null response, or an error_code other than 0 or 1, does nothing.
        if (response != null)
            try {
                if (response.getInt("error_code") == 0) {
                    // The preferences are written one by one. A missing key throws, which leaves
                    // the earlier ones written and the later ones unchanged, and no message is
                    // shown.
                    mPrefrence.setStringPrefrence(getResources().getString(R.string.pref_firstname_text), response.getString("firstname"));
                    mPrefrence.setStringPrefrence(getResources().getString(R.string.pref_lastname_text), response.getString("lastname"));
                    mPrefrence.setStringPrefrence(getResources().getString(R.string.pref_intrest_text), response.getString("interests"));
                    mPrefrence.setIntPrefrence(getResources().getString(R.string.pref_userid), response.getInt("userid"));
                    mPrefrence.setStringPrefrence(getResources().getString(R.string.pref_mother_profile_path), response.getString("image"));
                    mPrefrence.setStringPrefrence(getResources().getString(R.string.pref_signin_mother_name), response.getString("username"));
                    // Copies the stored username under a second key, "MotherName".
                    mPrefrence.setStringPrefrence("MotherName", mPrefrence.getStringPrefrence(getResources().getString(R.string.pref_signin_mother_name)));
                    mPrefrence.setStringPrefrence(getResources().getString(R.string.pref_sigin_birthdate), response.getString("birthdate"));
                    mPrefrence.setStringPrefrence(getResources().getString(R.string.pref_signin_gender), response.getString("gender"));
                    // The server returns a token, and it replaces the stored access token used by
                    // the next save.
                    mPrefrence.setStringPrefrence(getResources().getString(R.string.pref_accesstoken), response.getString("token"));
                    Utills.dialogValidation(getActivity(), getActivity().getResources().getString(R.string.profile_edit_successfully));
                    // Redraws the form from the values just stored.
                    setView();
                } else if (response.getInt("error_code") == 1)
                    Utills.dialogValidation(getActivity(), response.getString("error_message"));
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    /**
     * A nested class so it can write to the outer fragment's etBirthdate, its target fragment. It
     * is static: the fragment manager adds only public static fragment classes.
     */
    public static class SelectDateFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {
        /**
         * Opens on today's date; the setMaxDate call below stops a future birthdate from being
         * chosen.
         */
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            final Calendar c = Calendar.getInstance();
            int yy = c.get(Calendar.YEAR);
            int mm = c.get(Calendar.MONTH);
            int dd = c.get(Calendar.DAY_OF_MONTH);
            DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), this, yy, mm, dd);
            Calendar minDate = Calendar.getInstance(Locale.US);
            minDate.set(Calendar.YEAR, c.get(Calendar.YEAR));
            minDate.set(Calendar.MONTH, c.get(Calendar.MONTH));
            minDate.set(Calendar.DAY_OF_MONTH, c.get(Calendar.DAY_OF_MONTH));
            datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
            return datePickerDialog;
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            // DatePicker months start at 0, so one is added; picking 5 March 1990 gives month 2
            // and the text "5/3/1990".
            populateSetDate(year, month + 1, day);
        }

        /**
         * Writes day/month/year without zero padding. The cast needs the target fragment to be an
         * EditProfileFragment, as onClick sets it.
         */
        public void populateSetDate(int year, int month, int day) {
            ((EditProfileFragment) getTargetFragment()).etBirthdate.setText(day + "/" + month + "/" + year);
        }

        @Override
        public void show(FragmentManager manager, String tag) {
            try {
                FragmentTransaction ft = manager.beginTransaction();
                // The dialog is added to the back stack, so back removes it.
                ft.add(this, tag).addToBackStack(null);
                // Committing with state loss allowed avoids the IllegalStateException that a plain
                // commit after onSaveInstanceState throws; any exception still thrown here is only
                // logged.
                ft.commitAllowingStateLoss();
            } catch (IllegalStateException e) {
                Log.e("IllegalStateException", "Exception", e);
            }
        }
    }

    private void hideVirturalKeyboard() {
        // Any view in the window gives a usable token, and etFirstName is one that always exists
        // after initUI.
        InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(etFirstName.getWindowToken(), 0);
    }
}
