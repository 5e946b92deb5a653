/*
 * Shows one child's stored baby photos in a ViewPager, one page per photo, with pages grouped by
 * week and a header showing the week and an "N out of M" counter. Each photo is a PNG file named
 * childId_week_W_N.png in one app directory, and each has a GalleryMgt row (week, child,
 * totalImages, currentImage) handled through DaoHelper. Adding a photo from the camera or gallery
 * writes a downsampled file and a row. Deleting removes a file and a row and renumbers the rest.
 * Both paths then call getFromSdcard, which rescans the directory, rebuilds the index-aligned page
 * lists photourl, photoName and weekList, and calls setView again. The fields imageCounter and
 * lastPage carry the counter state from swipe to swipe and across these rebuilds.
 */
package com.dalrino.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrino.DaoModel.GalleryMgt;
import com.dalrino.R;
import com.dalrino.activity.TabMainActivity;
import com.dalrino.adapter.GalleryViewAdapter;
import com.dalrino.utility.DaoHelper;
import com.vinay.utillib.permissionutils.PermissionEverywhere;
import com.vinay.utillib.permissionutils.PermissionResponse;
import com.vinay.utillib.permissionutils.PermissionResultCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Handles the header button clicks itself. Through TabMainActivity.OnActivityResult it also
 * receives the results of the camera and gallery requests, which it starts on the host activity.
 */
public class GalleryViewFragment extends Fragment implements View.OnClickListener, TabMainActivity.OnActivityResult {

    private View view;
    private LinearLayout topLlBack;
    private TextView topTvName;
    /**
     * Index of the page the header buttons act on. It comes from the arguments and is then updated
     * from the pager in setView and onPageSelected.
     */
    private int position;
    private ImageView topIvAdd, topIvDelete, topIvShare;
    private GalleryViewAdapter adapter;
    private ViewPager viewPager;
    private TextView tvNoData;
    /**
     * Must equal the first underscore-separated part of this child's photo file names;
     * getFromSdcard compares it ignoring case.
     */
    private String childId;
    private String fileNameSplit[];
    /**
     * Week number of the first page whose week equals WeekNo; it stays null when no page has that
     * week.
     */
    private String preWeekno;
    /**
     * Page that setView opens the pager on. onActivityCreated, deleteClicked, onActivityResult and
     * getFromSdcard each set it before setView runs.
     */
    private int currentPosition;
    /**
     * Page that was selected before the current one; onPageSelected compares it with the new page
     * to tell a backward swipe from a forward one.
     */
    private int lastPage;
    /**
     * Set when a photo is stored, and by deleteClicked when the page is the first of its week;
     * onPageSelected clears it.
     */
    private boolean isAdded;
    private Dialog myDialog;
    private TextView btnPickPhotoCamera, btnPickPhotoGallery;
    private Uri selectedImageUri;
    protected String FILE_NM;
    /**
     * Request codes that onActivityResult uses to tell a camera result from a gallery result.
     */
    private int PICK_CAMERA_REQ = 1;
    private int PICK_IMAGE_REQ = 2;
    /**
     * Single fixed file that the camera writes into and that onActivityResult reads back, so each
     * capture replaces the previous one.
     */
    private String FILE_NAME_BABY = "baby_photos.png";
    /**
     * Index-aligned page lists: for page k, weekList[k] is its week, photourl[k] its file path and
     * photoName[k] the number taken from its file name.
     */
    private ArrayList<Integer> weekList;
    private ArrayList<String> photourl;
    private ArrayList<Integer> photoName;
    private int weekNo;
    private Bitmap bitmap;
    private Bitmap shareBitmap;
    private DaoHelper db;
    /**
     * Holds whichever DaoHelper query ran last and is reused by several methods, so each of them
     * queries again before reading it.
     */
    private List<GalleryMgt> mGalleryData;
    private TextView tvCounter;
    /**
     * Scratch state for finding a week's highest currentImage when a photo is added. isMax and
     * mMaxCurrentImage are fields, so their values carry over from one add to the next.
     */
    private String mCurrentImage;
    private String mMaxCurrentImage;
    private String finalCurrentImage;
    private boolean isMax;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.frag_galleryview, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Stores this fragment in TabMainActivity.onActivity. The camera and gallery intents are
        // started on the activity, so their results are delivered to the activity and not to this
        // fragment.
        TabMainActivity.onActivity = this;
        db = new DaoHelper(getActivity());
        Bundle bundle = getArguments();
        if (bundle != null) {
            // PhotoUrl, PhotoName and weekList are expected to be index-aligned lists with one
            // entry per page.
            photourl = bundle.getStringArrayList("PhotoUrl");
            photoName = bundle.getIntegerArrayList("PhotoName");
            weekList = bundle.getIntegerArrayList("weekList");
            position = bundle.getInt("position", 0);
            weekNo = bundle.getInt("WeekNo");
            childId = bundle.getString("ChildId");
        }
        Log.e("week No", "" + weekNo);
        // Opens on the first page whose week equals WeekNo. Example: weekList [2,5,5,7] with
        // WeekNo 5 gives currentPosition 1. If no page matches, currentPosition keeps its current
        // value, which is 0 on a new fragment.
        if (weekList.size() > 0) {
            for (int i = 0; i < weekList.size(); i++) {
                if (weekList.get(i) == weekNo) {
                    currentPosition = i;
                    preWeekno = String.valueOf(weekList.get(i));
                    break;
                }
            }
        } else {
            currentPosition = 0;
        }
        initUI();
        setView();
    }

    /**
     * 1-based position of the shown photo within its week, displayed as "imageCounter out of
     * total". onPageSelected moves it by one per swipe within a week and resets or reloads it when
     * the week changes.
     */
    private int imageCounter = 1;
    private void setView() {
        Log.e("week list", "" + weekList.size());
        // With no pages, the no-data text replaces the pager and counter, and the add, delete and
        // share buttons are made unclickable.
        if (weekList.size() == 0) {
            tvNoData.setVisibility(view.VISIBLE);
            viewPager.setVisibility(view.GONE);
            tvCounter.setVisibility(view.GONE);
            topIvDelete.setClickable(false);
            topIvShare.setClickable(false);
            topIvAdd.setClickable(false);
            topTvName.setText("");
        } else {
            viewPager.setVisibility(view.VISIBLE);
            tvCounter.setVisibility(view.VISIBLE);
            tvNoData.setVisibility(view.GONE);
            topTvName.setText(getResources().getString(R.string.week_text) + "  " + preWeekno);
            // A new adapter is built on each call, so a rebuilt photourl and photoName show up
            // after getFromSdcard.
            adapter = new GalleryViewAdapter(getActivity(), photourl, photoName);
            viewPager.setAdapter(adapter);
            // The listener below is set only after this call. When setView runs again, the
            // listener from the earlier call is still attached here, so a page change made by this
            // call goes through that listener's onPageSelected.
            viewPager.setCurrentItem(currentPosition);
            // Reads back the page the pager actually selected, which then becomes the page the
            // buttons act on.
            position = viewPager.getCurrentItem();
            if (weekList.size() > 0) {
                topTvName.setText(getResources().getString(R.string.week_text) + "  " + String.valueOf(weekList.get(viewPager.getCurrentItem())));
            }
            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int page, float offset, int offsetPixels) {

                }

                @Override
                public void onPageSelected(int i) {
                    topTvName.setText(getResources().getString(R.string.week_text) + "  " + String.valueOf(weekList.get(i)));
                    position = i;
                    mGalleryData = db.getGalleryDataIdWise(String.valueOf(weekList.get(position)), childId);
                    // Landing on the first page of a different week, or on page 0, starts the
                    // counter at 1. A page of the same week as the page before it keeps the
                    // counter for the swipe steps below.
                    if (i > 0) {
                        if (String.valueOf(weekList.get(i)).equalsIgnoreCase(String.valueOf(weekList.get(i - 1)))) {
                            isAdded = false;
                        } else {
                            if (isAdded) {
                                isAdded = false;
                                imageCounter = 1;
                            } else {
                                imageCounter = 1;
                            }
                        }
                    } else if (i == 0) {
                        isAdded = false;
                        imageCounter = 1;
                    }
                    if (mGalleryData.size() > 0) {
                        tvCounter.setText(String.valueOf(imageCounter) + " out of " + mGalleryData.get(mGalleryData.size() - 1).getTotalImages());
                    } else {
                        tvCounter.setText("1 out of 1");
                    }
                    // Backward swipe, so page i+1 is the page just left. Example: weekList [3,3,5]
                    // with two week-3 rows. Going from page 2 to page 1, week 3 differs from week
                    // 5, so the counter becomes the week-3 row count, 2.
                    if (lastPage > i) {
                        if (i > 0) {
                            int k = i + 1;
                            int weekNo;
                            if (k < weekList.size()) {
                                weekNo = weekList.get(k);
                            } else {
                                weekNo = weekList.get(weekList.size() - 1);
                            }
                            // The page just left is in the same week, so the counter steps down by
                            // one and does not go below 1.
                            if (String.valueOf(weekList.get(i)).equalsIgnoreCase(String.valueOf(weekNo))) {
                                if (imageCounter > 1) {
                                    imageCounter = imageCounter - 1;
                                    if (mGalleryData.size() > 0) {
                                        Log.e("temp cnt", "" + (imageCounter + 1));
                                        tvCounter.setText(String.valueOf(imageCounter) + " out of " + mGalleryData.get(mGalleryData.size() - 1).getTotalImages());
                                    } else {
                                        tvCounter.setText("1 out of 1");
                                    }
                                } else {
                                    imageCounter = 1;
                                    tvCounter.setText(imageCounter + " out of " + mGalleryData.get(mGalleryData.size() - 1).getTotalImages());
                                }
                            } else {
                                // Entering a week from the page after it lands on that week's last
                                // photo, so the counter becomes the week's row count.
                                if (mGalleryData.size() > 0) {
                                    Log.e("gallery size", "" + mGalleryData.size());
                                    imageCounter = mGalleryData.size();
                                    tvCounter.setText(String.valueOf(imageCounter) + " out of " + mGalleryData.get(mGalleryData.size() - 1).getTotalImages());
                                } else {
                                    imageCounter = 1;
                                    tvCounter.setText("1 out of 1");
                                }
                            }
                        } else if (i == 0) {
                            imageCounter = 1;
                            tvCounter.setText("1 out of " + (mGalleryData.size() > 0 ? mGalleryData.get(mGalleryData.size() - 1).getTotalImages() : "1"));
                        } else {
                            if (imageCounter > 1) {
                                imageCounter = imageCounter - 1;
                                if (mGalleryData.size() > 0) {
                                    Log.e("temp cnt", "" + (imageCounter + 1));
                                    tvCounter.setText(String.valueOf(imageCounter) + " out of " + mGalleryData.get(mGalleryData.size() - 1).getTotalImages());
                                } else {
                                    tvCounter.setText("1 out of 1");
                                }
                            } else {
                                imageCounter = 1;
                                tvCounter.setText(imageCounter + " out of " + mGalleryData.get(mGalleryData.size() - 1).getTotalImages());
                            }
                        }
                    }
                    // Forward swipe. Within the same week the counter rises by one, capped at the
                    // week's row count. Example: with 3 rows, counter 2 becomes 3, and another
                    // page of that week keeps 3. Into a new week the counter stays at the 1 set
                    // above. Because lastPage is at least 0 here, i is at least 1, so i - 1 is a
                    // valid index.
                    if (lastPage < i) {
                        if (String.valueOf(weekList.get(i)).equalsIgnoreCase(String.valueOf(weekList.get(i - 1)))) {
                            if (imageCounter < mGalleryData.size()) {
                                imageCounter = imageCounter + 1;
                            }
                            if (mGalleryData.size() > 0) {
                                tvCounter.setText(String.valueOf(imageCounter) + " out of " + mGalleryData.get(mGalleryData.size() - 1).getTotalImages());
                            } else {
                                tvCounter.setText("1 out of 1");
                            }
                        } else {
                            if (mGalleryData.size() > 0) {
                                tvCounter.setText(String.valueOf(imageCounter) + " out of " + mGalleryData.get(mGalleryData.size() - 1).getTotalImages());
                            } else {
                                tvCounter.setText("1 out of 1");
                            }
                        }
                    }
                    // Must come after both swipe checks, because they compare against the previous
                    // page.
                    lastPage = i;
                    Log.e("image counter", "" + imageCounter);
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
            // Counter for the opening page. With one row it shows "1 out of M"; otherwise it shows
            // the current imageCounter, which getFromSdcard may have set for a newly added photo.
            mGalleryData = db.getGalleryDataIdWise(String.valueOf(weekList.get(position)), childId);
            if (mGalleryData.size() > 0) {
                if (mGalleryData.size() == 1) {
                    tvCounter.setText("1" + " out of " + mGalleryData.get(mGalleryData.size() - 1).getTotalImages());
                } else {
                    tvCounter.setText(String.valueOf(imageCounter) + " out of " + mGalleryData.get(mGalleryData.size() - 1).getTotalImages());
                }
            } else {
                tvCounter.setText("1 out of 1");
            }
        }
    }

    private void initUI() {
        // Binds the header widgets and routes all four button clicks to onClick.
        topLlBack = (LinearLayout) view.findViewById(R.id.lay_galleryview_top_linear_back);
        topTvName = (TextView) view.findViewById(R.id.lay_galleryview_top_tv_screenname);
        topIvAdd = (ImageView) view.findViewById(R.id.lay_galleryview_top_iv_add);
        topIvDelete = (ImageView) view.findViewById(R.id.lay_galleryview_top_iv_delete);
        topIvShare = (ImageView) view.findViewById(R.id.lay_galleryview_top_iv_share);
        viewPager = (ViewPager) view.findViewById(R.id.pager);
        tvNoData = (TextView) view.findViewById(R.id.lay_galleryview_tv_nodata);
        tvCounter = (TextView) view.findViewById(R.id.lay_galleryview_tv_counter);
        topLlBack.setOnClickListener(this);
        topIvDelete.setOnClickListener(this);
        topIvShare.setOnClickListener(this);
        topIvAdd.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lay_galleryview_top_linear_back:
                getActivity().onBackPressed();
                break;
            case R.id.lay_galleryview_top_iv_delete:
                deleteClicked();
                break;
            case R.id.lay_galleryview_top_iv_share:
                shareClicked();
                break;
            case R.id.lay_galleryview_top_iv_add:
                setPhotoPickerDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Deletes the photo on the current page: its file, one DaoHelper row of its week, then a
     * renumbering of the week's rows. It finishes with a rescan through getFromSdcard, which
     * reopens the pager one page back.
     */
    private void deleteClicked() {
        // A week's empty page (no file, from MyPhotosFragment) has nothing to delete.
        if (photourl.get(position).isEmpty()) return;
        // The path is rebuilt from the child, the week and the page's file number, and must match
        // the name storeImage gave the file.
        File file = new File("/data/data/com.dalrino/BabyPhotos/" + childId + "_week_" + String.valueOf(weekList.get(position)) + "_" + String.valueOf(photoName.get(position)) + ".png");
        file.delete();
        // Finds this child's rows for this week; at least one row must exist, since get(0)
        // is read next.
        mGalleryData = db.getGalleryData(String.valueOf(weekList.get(position)), childId);
        // Removes the row at index 0 of that result.
        db.deleteGalleryData(mGalleryData.get(0).getId());
        if (position > 0){
            if (String.valueOf(weekList.get(position)).equalsIgnoreCase(String.valueOf(weekList.get(position - 1)))) {
                isAdded = false;
            } else {
                isAdded = true;
            }
        } else{
            isAdded = false;
        }
        // Reopens one page back from the removed page; from page 1 that is page 0. Example:
        // deleting on page 4 reopens on page 3.
        if (position == 1){
            currentPosition = 0;
        } else{
            currentPosition = viewPager.getCurrentItem() - 1;
        }
        // mGalleryData still holds the rows read before the delete. If the week had a single row
        // and the counter is 1, the week disappears with this delete. If there is an earlier page,
        // the counter becomes that page's week row count plus one. Example: an earlier week with 2
        // rows gives 3.
        if (imageCounter == 1 && mGalleryData.size() == 1){
            if (weekList.size() > 1 && position > 0){
                mGalleryData = db.getGalleryData(String.valueOf(weekList.get(position - 1)), childId);
                imageCounter = mGalleryData.size() + 1;
            } else if (weekList.size() == 1){
                imageCounter = 1;
            }
        }
        // Reads the week's rows again, after the delete, for the renumbering below.
        mGalleryData =  db.getGalleryDataIdWise(String.valueOf(weekList.get(position)), childId);
        Log.e("week num size", String.valueOf(weekList.get(position)) + "  " + mGalleryData.size());
        // Renumbers the week's remaining rows: a row whose currentImage is not "1" gets
        // totalImages lowered by one, and a row with currentImage "1" is written back unchanged.
        // currentImage keeps its value, as the files keep their numbers, so the next add numbers
        // its file above them. Example: remaining rows 1/3 and 3/3 (current/total) become 1/3 and 3/2.
        for (int i = 0; i < mGalleryData.size(); i++){
            if (!mGalleryData.get(i).getCurrentImage().equalsIgnoreCase("1")){
                GalleryMgt mgt = new GalleryMgt(mGalleryData.get(i).getId(), mGalleryData.get(i).getWeekNo(), mGalleryData.get(i).getChildId(), String.valueOf(Integer.parseInt(mGalleryData.get(i).getTotalImages()) - 1), mGalleryData.get(i).getCurrentImage());
                db.addGalleryMgtData(mgt);
            } else{
                GalleryMgt mgt = new GalleryMgt(mGalleryData.get(i).getId(), mGalleryData.get(i).getWeekNo(), mGalleryData.get(i).getChildId(), mGalleryData.get(i).getTotalImages(), mGalleryData.get(i).getCurrentImage());
                db.addGalleryMgtData(mgt);
            }
        }
        // Rescans the directory so that the pages, counter and header reflect the removed file.
        getFromSdcard();
    }

    /**
     * Shares the current page's photo. It decodes a downsampled copy, writes it to the cache, and
     * offers it in a chooser as a FileProvider content URI with read permission granted to the
     * receiving app.
     */
    private void shareClicked() {
        File file = new File("/data/data/com.dalrino/BabyPhotos/" + childId + "_week_" + String.valueOf(weekList.get(position)) + "_" + String.valueOf(photoName.get(position)) + ".png");
        // The 100x100 request only bounds the decode; calculateInSampleSize decides the actual
        // size.
        shareBitmap = getSampleBitmapFromFile(file.getAbsolutePath(), 100, 100);
        File newFile = storeShareFile(shareBitmap, file.getName());
        Log.e("share file name", newFile.getAbsolutePath());
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");
        // FileProvider.getUriForFile throws IllegalArgumentException when no provider is
        // configured for this authority or when the file lies outside its configured paths.
        Uri photoURI = FileProvider.getUriForFile(getContext(), "com.dalrino.provider", newFile);
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        share.putExtra(Intent.EXTRA_STREAM, photoURI);
        startActivity(Intent.createChooser(share, "Share via"));
    }

    /*Writes the image into a temporary folder in the app's cache so it can be shared*/
    private File storeShareFile(Bitmap image, String name) {
        // Copies go into a .tmp folder in the cache dir, and a file with the same name is
        // replaced, so the shared copy matches the photo shown.
        File file = new File(getActivity().getCacheDir(), ".tmp");
        file.mkdirs();
        File newImage = new File(file, name);
        if (newImage.exists()) newImage.delete();
        try {
            FileOutputStream out = new FileOutputStream(newImage);
            // PNG is lossless, so Bitmap.compress ignores the quality value 90.
            image.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.close();
            // The bitmap is recycled after writing, so the caller must not draw it again.
            image.recycle();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The File is returned even when writing failed, and in that case it may be missing or
        // incomplete.
        return newImage;
    }

    /*Method will show a dialog for picking photo from gallery or camera*/
    private void setPhotoPickerDialog() {
        // Dialog with two choices, camera or gallery; either tap dismisses it before asking for
        // permissions.
        myDialog = new Dialog(getActivity());
        myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        myDialog.setContentView(R.layout.choose_photo);
        myDialog.show();
        btnPickPhotoCamera = (TextView) myDialog.findViewById(R.id.btnPhotoFromCamera);
        btnPickPhotoGallery = (TextView) myDialog.findViewById(R.id.btnPhotoFromGallery);

        btnPickPhotoCamera.setOnClickListener(new View.OnClickListener() {
            // This field belongs to the listener and hides the fragment's selectedImageUri, so the
            // camera URI is stored only in the listener's copy.
            private Uri selectedImageUri;

            @Override
            public void onClick(View view) {
                myDialog.dismiss();
                Log.e("TAG", "from camera");
                PermissionEverywhere
                        .getPermission(getActivity(), new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE},
                                12)
                        .enqueue(new PermissionResultCallback() {
                            @Override
                            public void onComplete(PermissionResponse permissionResponse) {
                                // Goes on only when both CAMERA and READ_EXTERNAL_STORAGE are
                                // granted; otherwise the tap does nothing more.
                                if (permissionResponse.isAllGranted()) {
                                    Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                    FILE_NM = FILE_NAME_BABY;
                                    File file = null;
                                    // The camera writes to external storage when it is mounted,
                                    // otherwise to the cache dir. onActivityResult chooses the
                                    // location with the same test, so the two must stay in step.
                                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                                        file = new File(Environment.getExternalStorageDirectory(), FILE_NM);
                                    } else {
                                        file = new File(getActivity().getCacheDir(), FILE_NM);
                                    }
                                    selectedImageUri = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".provider", file);
                                    i.putExtra(MediaStore.EXTRA_OUTPUT, selectedImageUri);
                                    i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    // Started on the activity, so the PICK_CAMERA_REQ result goes
                                    // to the activity's onActivityResult.
                                    getActivity().startActivityForResult(i, PICK_CAMERA_REQ);
                                }
                            }
                        });
            }
        });

        btnPickPhotoGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myDialog.dismiss();
                PermissionEverywhere
                        .getPermission(getActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                                12)
                        .enqueue(new PermissionResultCallback() {
                            @Override
                            public void onComplete(PermissionResponse permissionResponse) {
                                if (permissionResponse.isAllGranted()) {
                                    Intent i = new Intent(Intent.ACTION_PICK,
                                            android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                    // The picked item's content URI comes back in the result
                                    // Intent's data, which the PICK_IMAGE_REQ branch reads.
                                    getActivity().startActivityForResult(i, PICK_IMAGE_REQ);
                                }
                            }
                        });
            }
        });
    }

    /*Activity Result Method for picking photo from gallery or camera*/
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("TAG", "Result");
        // Only RESULT_OK results are handled, so a cancelled pick or capture adds nothing.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == PICK_IMAGE_REQ) {
                Log.d("TAG", "Image");
                // Get real image path
                Uri selectedImage = data.getData();
                String[] filePath = {MediaStore.Images.Media.DATA};
                Cursor c = getActivity().getContentResolver().query(selectedImage, filePath, null, null, null);
                // The DATA column gives a file path. The index is -1 when the cursor is null, has
                // no rows, or lacks the column.
                int columnIndex = c == null || !c.moveToFirst() ? -1 : c.getColumnIndex(filePath[0]);
                String picturePath = columnIndex < 0 ? null : c.getString(columnIndex);
                if (c != null) c.close();
                // An item without a file path (no row or no DATA value) adds nothing.
                if (picturePath == null) return;
                try {
                    Bitmap bitmap = getSampleBitmapFromFile(picturePath, 100, 100);
                    // The current page's week rows decide the new file's number.
                    mGalleryData = db.getGalleryDataIdWise(String.valueOf(weekList.get(position)), childId);
                    if (mGalleryData.size() > 0) {
                        // Finds the highest currentImage among the week's rows and stores it in
                        // finalCurrentImage. Example: values "1", "3", "2" give 3, so the new file
                        // ends in _4 and its row records total 4 (rows plus one) and current 4.
                        // Once a week with two or more rows sets isMax, later adds start from the
                        // earlier mMaxCurrentImage and do not reread the first row.
                        for (int i = 0; i < mGalleryData.size(); i++) {
                            if (!isMax) {
                                mMaxCurrentImage = mGalleryData.get(0).getCurrentImage();
                            }
                            if (i > 0) {
                                mCurrentImage = mGalleryData.get(i).getCurrentImage();
                                if (Integer.parseInt(mCurrentImage) > Integer.parseInt(mMaxCurrentImage)) {
                                    finalCurrentImage = mCurrentImage;
                                    mMaxCurrentImage = finalCurrentImage;
                                    isMax = true;
                                } else {
                                    finalCurrentImage = mMaxCurrentImage;
                                    mMaxCurrentImage = finalCurrentImage;
                                    isMax = true;
                                }
                            } else {
                                finalCurrentImage = mMaxCurrentImage;
                            }
                        }
                        if (weekList.get(position) != null) {
                            storeImage(bitmap, childId + "_week_" + String.valueOf(weekList.get(position)) + "_" + (Integer.parseInt(finalCurrentImage) + 1));
                            isAdded = true;
                            // getFromSdcard reopens the pager on the stored photo, or on this page
                            // when none was stored.
                            currentPosition = viewPager.getCurrentItem();
                            // New row: totalImages is the old row count plus one, and currentImage
                            // equals the new file's number.
                            GalleryMgt mgt = new GalleryMgt(null, String.valueOf(weekList.get(position)), childId, String.valueOf(mGalleryData.size() + 1), String.valueOf(Integer.parseInt(finalCurrentImage) + 1));
                            db.addGalleryMgtData(mgt);
                        }
                    } else {
                        // First photo of a week: the file ends in _0 while its row records
                        // currentImage 1. While isMax is false, the next add for that week
                        // therefore numbers its file _2.
                        storeImage(bitmap, childId + "_week_" + String.valueOf(weekList.get(position)) + "_0");
                        isAdded = true;
                        currentPosition = viewPager.getCurrentItem();
                        GalleryMgt mgt = new GalleryMgt(null, String.valueOf(weekList.get(position)), childId, "1", "1");
                        db.addGalleryMgtData(mgt);
                    }
                    // The rescan finds the new file by the path storeImage recorded and reopens
                    // the pager on it.
                    getFromSdcard();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Only the fragment field is set here; the add above does not read it.
                selectedImageUri = Uri.parse(picturePath);
            } else if (requestCode == PICK_CAMERA_REQ) {
                Log.d("TAG", "Camera.");
                try {
                    File file;
                    // Same location test as the camera launch, so the captured file is read from
                    // where it was written.
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        file = new File(Environment.getExternalStorageDirectory(), FILE_NAME_BABY);
                    } else {
                        file = new File(getActivity().getCacheDir(), FILE_NAME_BABY);
                    }
                    // Uri.fromFile followed by getPath gives back the plain file path that the
                    // decoder reads.
                    selectedImageUri = Uri.fromFile(file);
                    try {
                        Bitmap bitmap = getSampleBitmapFromFile(selectedImageUri.getPath(), 100, 100);
                        // Numbers the file and row exactly as the gallery branch above does.
                        mGalleryData = db.getGalleryDataIdWise(String.valueOf(weekList.get(position)), childId);
                        if (mGalleryData.size() > 0) {
                            for (int i = 0; i < mGalleryData.size(); i++) {
                                if (!isMax) {
                                    mMaxCurrentImage = mGalleryData.get(0).getCurrentImage();
                                }
                                if (i > 0) {
                                    mCurrentImage = mGalleryData.get(i).getCurrentImage();
                                    if (Integer.parseInt(mCurrentImage) > Integer.parseInt(mMaxCurrentImage)) {
                                        finalCurrentImage = mCurrentImage;
                                        mMaxCurrentImage = finalCurrentImage;
                                        isMax = true;
                                    } else {
                                        finalCurrentImage = mMaxCurrentImage;
                                        mMaxCurrentImage = finalCurrentImage;
                                        isMax = true;
                                    }
                                } else {
                                    finalCurrentImage = mMaxCurrentImage;
                                }
                            }
                            if (weekList.get(position) != null) {
                                storeImage(bitmap, childId + "_week_" + String.valueOf(weekList.get(position)) + "_" + (Integer.parseInt(finalCurrentImage) + 1));
                                isAdded = true;
                                currentPosition = viewPager.getCurrentItem();
                                GalleryMgt mgt = new GalleryMgt(null, String.valueOf(weekList.get(position)), childId, String.valueOf(mGalleryData.size() + 1), String.valueOf(Integer.parseInt(finalCurrentImage) + 1));
                                db.addGalleryMgtData(mgt);
                            }
                        } else {
                            storeImage(bitmap, childId + "_week_" + String.valueOf(weekList.get(position)) + "_0");
                            isAdded = true;
                            currentPosition = viewPager.getCurrentItem();
                            GalleryMgt mgt = new GalleryMgt(null, String.valueOf(weekList.get(position)), childId, "1", "1");
                            db.addGalleryMgtData(mgt);
                        }
                        getFromSdcard();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // To set the image preview size
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Uses the smaller of the two rounded ratios, so neither side shrinks below its request
        // before BitmapFactory rounds the value down to a power of two. Example: 4000x3000 with a
        // 100x100 request gives ratios 40 and 30, so 30. BitmapFactory uses 16, decoding about
        // 250x187. When the bounds are unknown, neither test passes and the result is 1.
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }

    // Decodes a downsampled bitmap from the file for the requested width and height
    public static Bitmap getSampleBitmapFromFile(String filePath, int reqWidth,
                                                 int reqHeight) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // First pass: with inJustDecodeBounds set, decodeStream reads only the image size into
        // options. The second pass decodes the pixels at the computed sample size.
        options.inJustDecodeBounds = true;
        try {
            BitmapFactory.decodeStream(new FileInputStream(new File(filePath)), null, options);
        } catch (FileNotFoundException e) {
            // A missing file is only printed, which leaves the bounds unset and the sample size at
            // 1.
            e.printStackTrace();
        }
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeStream(new FileInputStream(new File(filePath)), null, options);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // Null when the file cannot be opened or decoded.
        return bitmap;
    }

    @Override
    public void myActicityResult(int requestCode, int resultCode, Intent data) {
        // Entry point for results the activity hands on, sent through the normal result handling.
        onActivityResult(requestCode, resultCode, data);
    }

    /*Method of writing image file into internal folder*/

    public String storeImage(Bitmap image, String name) {
        // Photos go into one directory shared by all children; getFromSdcard tells them apart by
        // the child id in each name.
        File file = new File("/data/data/com.dalrino/BabyPhotos");
        file.mkdirs();
        File newImage = new File(file, name + ".png");
        // Recorded before writing; getFromSdcard looks for this path among the rescanned files to
        // open the pager on it.
        addedImage = newImage.getPath();
        // A file with the same name is replaced, not kept as a second photo.
        if (newImage.exists()) newImage.delete();
        try {
            FileOutputStream out = new FileOutputStream(newImage);
            image.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.close();
            // Recycled after writing, so the caller's bitmap cannot be drawn again.
            image.recycle();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return newImage.getPath();
    }

    /**
     * Scratch lists that getFromSdcard refills on each scan.
     */
    private File[] listFile;
    private ArrayList<String> filePath = new ArrayList<String>();
    private ArrayList<Integer> fName = new ArrayList<Integer>();
    private ArrayList<Integer> weekName = new ArrayList<Integer>();
    private ArrayList<String> fileName = new ArrayList<String>();
    private ArrayList<String> filepathList = new ArrayList<String>();
    private ArrayList<Integer> weekNameFinal = new ArrayList<Integer>();
    private String[] splitName;
    /** The photo that storeImage wrote last, until getFromSdcard has opened the pager on it. */
    private String addedImage;
    /**
     * Absolute path of every file in the directory, for all children, filled on each scan.
     */
    ArrayList<String> allFilePaths =  new ArrayList<>();

    /**
     * Rebuilds the page lists from the photo directory and redraws the pager. Names must split on
     * "_" into child id, a second part, week number and photo number with ".png", and only files
     * whose first part equals childId, ignoring case, are used. Pages are ordered by ascending
     * week; within a week they follow File.listFiles order, which the platform does not guarantee.
     */
    public void getFromSdcard() {
        File file = new File("/data/data/com.dalrino/BabyPhotos");
        // Without the directory nothing is rebuilt and setView is not called.
        if (file.isDirectory()) {
            listFile = file.listFiles();
            if (allFilePaths.size() > 0){
                allFilePaths.clear();
            }
            if (fName.size() > 0){
                fName.clear();
            }
            if (fileName.size() > 0){
                fileName.clear();
            }
            if (filepathList.size() > 0){
                filepathList.clear();
            }
            if (weekNameFinal.size() > 0){
                weekNameFinal.clear();
            }
            if (weekName.size() > 0){
                weekName.clear();
            }
            for (int i = 0; i < listFile.length; i++) {
                allFilePaths.add(listFile[i].getAbsolutePath());
                splitName = listFile[i].getName().split("_");
                if (childId.equalsIgnoreCase(splitName[0])) {
                    fileName.add(listFile[i].getName());
                    filepathList.add(listFile[i].getAbsolutePath());
                    // weekNameFinal gets one entry per file, duplicates included; weekName gets
                    // one entry per distinct week.
                    weekNameFinal.add(Integer.parseInt(splitName[2]));
                    if (weekName.size() == 0){
                        weekName.add(Integer.parseInt(splitName[2]));
                    } else{
                        if (!weekName.contains(Integer.parseInt(splitName[2]))){
                            weekName.add(Integer.parseInt(splitName[2]));
                        }
                    }
                }
            }
            // After sorting, weekNameFinal lines up with the grouped filePath, since both list
            // each week's files in ascending week order with the same counts. Example: files for
            // weeks 5, 2, 5 give weekNameFinal [2,5,5] and filePath with the week-2 file followed
            // by the two week-5 files.
            Collections.sort(weekName);
            Collections.sort(weekNameFinal);
            if (weekName.size() > 0 && fileName.size() > 0 && filepathList.size() > 0) {
                if (filePath.size() > 0){
                    filePath.clear();
                }
                for (int i = 0; i < weekName.size(); i++) {
                    for (int j = 0; j < fileName.size(); j++) {
                        fileNameSplit = fileName.get(j).split("_");
                        if (String.valueOf(weekName.get(i)).equalsIgnoreCase(fileNameSplit[2])) {
                            filePath.add(filepathList.get(j));
                            // The fourth part, with ".png" removed, is the photo number that
                            // deleteClicked and shareClicked put back into the path.
                            fName.add(Integer.parseInt((fileNameSplit[3].replace(".png", ""))));
                        }
                    }
                }
                if (photourl.size() > 0){
                    photourl.clear();
                }
                if (photoName.size() > 0){
                    photoName.clear();
                }
                if (weekList.size() > 0){
                    weekList.clear();
                }
            }
            // The page lists become fresh lists filled from the scan, replacing the lists that
            // came from the arguments.
            photourl = new ArrayList<String>();
            photourl.addAll(filePath);
            photoName = new ArrayList<Integer>();
            photoName.addAll(fName);
            weekList = new ArrayList<Integer>();
            weekList.addAll(weekNameFinal);
            if (weekList.size() > 0 && imageCounter == 0){
                preWeekno = String.valueOf(weekList.get(0));
            }
            // After an add, the pager reopens on the new photo, counted from its week's first page.
            if (photourl.contains(addedImage)) {
                currentPosition = lastPage = photourl.indexOf(addedImage);
                // Example: weekList [2,4,4,4] with the new photo at page 3. Week 4 first appears
                // at page 1, so the counter is 3. Setting lastPage to the same page makes the next
                // swipe count from it.
                imageCounter = currentPosition - weekList.indexOf(weekList.get(currentPosition)) + 1;
                addedImage = null;
            }
            // Redraws with the rebuilt lists and opens the pager on currentPosition.
            setView();
        }
    }
}
