package com.dalrino.fragments;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.dalrino.DaoModel.ChildImmunizationsInfo;
import com.dalrino.R;

import java.util.Calendar;
import java.util.List;

/**
 * Shows immunization records as a grid of TextView cells, one row per vaccine and one column per
 * age slot. Each record goes into a column chosen by how far its date lies from cal1. All clicks
 * on header controls and grid cells are handled by this fragment.
 */
public class ImmunizationCalenderFragment extends Fragment implements
    View.OnClickListener {

    private TextView tvBabyname, emptyText;

    private ImageView topGraphImage, topPlusImage, topListIamge;

    private LinearLayout topLinearBack, topGraphLayout, adLayout,
            llInfo;

    /**
     * Declared as View even though the layout element is cast to LinearLayout when it is found.
     * Only View methods are called on it here.
     */
    private View topListLayout;


    private ScrollView svMain;
    /**
     * Root of the inflated layout. Every lookup in initUI goes through it, so it must be set
     * before initUI runs.
     */
    private View mainView;

    /**
     * cal1 is the point every record is measured from. cal2 is reused for each record and
     * overwritten on every pass. Both must be non-null whenever mImmunizationInfo has entries, or
     * initUI throws a NullPointerException at the first set or getTimeInMillis call.
     */
    private Calendar cal1, cal2;
    /**
     * Each entry gives a date string split on "-" as day, month, year, and a comma-separated list
     * of vaccine names. A null or empty list leaves every grid cell as the layout defines it.
     */
    private List<ChildImmunizationsInfo> mImmunizationInfo;

    /**
     * Cell fields are named by vaccine and age slot. The suffixes birth, 7days, 2m, 4m, 6m, 12m,
     * 14m, 4y, 6y, 7y, 9y, 12y and 14y match, in order, the thirteen else-if branches in initUI.
     */
    private TextView tv_hepatitis_birth, tv_hepatitis_7days, tv_hepatitis_2m, tv_hepatitis_4m, tv_hepatitis_6m, tv_hepatitis_12m, tv_hepatitis_14m, tv_hepatitis_4y, tv_hepatitis_6y, tv_hepatitis_7y, tv_hepatitis_9y, tv_hepatitis_12y, tv_hepatitis_14y;
    private TextView tv_rotavirus_12m, tv_rotavirus_12y;
    private TextView tv_dtap_birth, tv_dtap_7days, tv_dtap_2m, tv_dtap_4m, tv_dtap_6m, tv_dtap_12m, tv_dtap_14m, tv_dtap_4y, tv_dtap_6y, tv_dtap_7y, tv_dtap_9y, tv_dtap_12y, tv_dtap_14y;
    private TextView tv_hib_birth, tv_hib_7days, tv_hib_2m, tv_hib_4m, tv_hib_6m, tv_hib_12m, tv_hib_14m, tv_hib_4y, tv_hib_6y, tv_hib_7y, tv_hib_9y, tv_hib_12y, tv_hib_14y;
    private TextView tv_pneumococcal_birth, tv_pneumococcal_7days, tv_pneumococcal_2m, tv_pneumococcal_4m, tv_pneumococcal_6m, tv_pneumococcal_12m, tv_pneumococcal_14m, tv_pneumococcal_4y, tv_pneumococcal_6y, tv_pneumococcal_7y, tv_pneumococcal_9y, tv_pneumococcal_12y, tv_pneumococcal_14y;
    private TextView tv_influenza_birth, tv_influenza_7days, tv_influenza_2m, tv_influenza_4m, tv_influenza_6m, tv_influenza_12m, tv_influenza_14m, tv_influenza_4y, tv_influenza_6y, tv_influenza_7y, tv_influenza_9y, tv_influenza_12y, tv_influenza_14y;
    private TextView tv_measles_birth, tv_measles_7days, tv_measles_2m, tv_measles_4m, tv_measles_6m, tv_measles_12m, tv_measles_14m, tv_measles_4y, tv_measles_6y, tv_measles_7y, tv_measles_9y, tv_measles_12y, tv_measles_14y;
    private TextView tv_polio_birth, tv_polio_7days, tv_polio_2m, tv_polio_4m, tv_polio_6m, tv_polio_12m, tv_polio_14m, tv_polio_4y, tv_polio_6y, tv_polio_7y, tv_polio_9y, tv_polio_12y, tv_polio_14y;
    private TextView tv_a_hepatitis_birth, tv_a_hepatitis_7days, tv_a_hepatitis_2m, tv_a_hepatitis_4m, tv_a_hepatitis_6m, tv_a_hepatitis_12m, tv_a_hepatitis_14m, tv_a_hepatitis_4y, tv_a_hepatitis_6y, tv_a_hepatitis_7y, tv_a_hepatitis_9y, tv_a_hepatitis_12y, tv_a_hepatitis_14y;

    /**
     * Finds the header views and every grid cell, wires their clicks to this fragment, then writes
     * each record's date into the cells for its vaccines. Preconditions: mainView is inflated, and
     * the fragment is attached, because getResources() throws IllegalStateException on a detached
     * fragment. If the list is non-empty, cal1 and cal2 must be set. Cells are never cleared here,
     * so a second call on the same mainView appends every date again below the first set.
     */
    public void initUI() {

        // findViewById returns null when an id is not in mainView's hierarchy. The
        // setOnClickListener call just after would then throw, so the layout must contain every id
        // looked up in this method.
        topLinearBack = (LinearLayout) mainView.findViewById(R.id.child_top_back_linear);
        topLinearBack.setOnClickListener(this);

        emptyText = (TextView) mainView.findViewById(R.id.child_growth_empty_text);
        topPlusImage = (ImageView) mainView.findViewById(R.id.child_top_plus_image);
        // The cast is checked at run time. A layout element of another type here throws
        // ClassCastException even though the field is only a View.
        topListLayout = (LinearLayout) mainView.findViewById(R.id.child_top_list_layout);
        topGraphLayout = (LinearLayout) mainView.findViewById(R.id.child_top_graph_layout);
        topListIamge = (ImageView) mainView.findViewById(R.id.child_top_list_image);
        topGraphImage = (ImageView) mainView.findViewById(R.id.child_top_graph_image);
        tvBabyname = (TextView) mainView.findViewById(R.id.child_growth_tv_baby_name);
        llInfo = (LinearLayout) mainView.findViewById(R.id.child_top_ll_info);
        adLayout = (LinearLayout) mainView.findViewById(R.id.ad_layout);
        svMain = (ScrollView) mainView.findViewById(R.id.child_immu_sv_main);

        // All header controls share one listener, so the click handler must tell them apart by the
        // view passed in.
        topPlusImage.setOnClickListener(this);

        topListLayout.setOnClickListener(this);
        topGraphLayout.setOnClickListener(this);
        llInfo.setOnClickListener(this);


        // Thirteen cells per vaccine, one per age slot, each looked up by its own id. The same
        // pattern repeats for every vaccine row below. A missing id fails only when its listener
        // is set a few lines later, not here.
        tv_hepatitis_birth = (TextView) mainView.findViewById(R.id.tv_hepatitis_birth);
        tv_hepatitis_7days = (TextView) mainView.findViewById(R.id.tv_hepatitis_7days);
        tv_hepatitis_2m = (TextView) mainView.findViewById(R.id.tv_hepatitis_2m);
        tv_hepatitis_4m = (TextView) mainView.findViewById(R.id.tv_hepatitis_4m);
        tv_hepatitis_6m = (TextView) mainView.findViewById(R.id.tv_hepatitis_6m);
        tv_hepatitis_12m = (TextView) mainView.findViewById(R.id.tv_hepatitis_12m);
        tv_hepatitis_14m = (TextView) mainView.findViewById(R.id.tv_hepatitis_14m);
        tv_hepatitis_4y = (TextView) mainView.findViewById(R.id.tv_hepatitis_4y);
        tv_hepatitis_6y = (TextView) mainView.findViewById(R.id.tv_hepatitis_6y);
        tv_hepatitis_7y = (TextView) mainView.findViewById(R.id.tv_hepatitis_7y);
        tv_hepatitis_9y = (TextView) mainView.findViewById(R.id.tv_hepatitis_9y);
        tv_hepatitis_12y = (TextView) mainView.findViewById(R.id.tv_hepatitis_12y);
        tv_hepatitis_14y = (TextView) mainView.findViewById(R.id.tv_hepatitis_14y);

        // Empty cells get the listener too, so a click reaches this fragment whether or not a date
        // was written into the cell.
        tv_hepatitis_birth.setOnClickListener(this);
        tv_hepatitis_7days.setOnClickListener(this);
        tv_hepatitis_2m.setOnClickListener(this);
        tv_hepatitis_4m.setOnClickListener(this);
        tv_hepatitis_6m.setOnClickListener(this);
        tv_hepatitis_12m.setOnClickListener(this);
        tv_hepatitis_14m.setOnClickListener(this);
        tv_hepatitis_4y.setOnClickListener(this);
        tv_hepatitis_6y.setOnClickListener(this);
        tv_hepatitis_7y.setOnClickListener(this);
        tv_hepatitis_9y.setOnClickListener(this);
        tv_hepatitis_12y.setOnClickListener(this);
        tv_hepatitis_14y.setOnClickListener(this);

        tv_rotavirus_birth = (TextView) mainView.findViewById(R.id.tv_rotavirus_birth);
        tv_rotavirus_7days = (TextView) mainView.findViewById(R.id.tv_rotavirus_7days);
        tv_rotavirus_2m = (TextView) mainView.findViewById(R.id.tv_rotavirus_2m);
        tv_rotavirus_4m = (TextView) mainView.findViewById(R.id.tv_rotavirus_4m);
        tv_rotavirus_6m = (TextView) mainView.findViewById(R.id.tv_rotavirus_6m);
        tv_rotavirus_12m = (TextView) mainView.findViewById(R.id.tv_rotavirus_12m);
        tv_rotavirus_14m = (TextView) mainView.findViewById(R.id.tv_rotavirus_14m);
        tv_rotavirus_4y = (TextView) mainView.findViewById(R.id.tv_rotavirus_4y);
        tv_rotavirus_6y = (TextView) mainView.findViewById(R.id.tv_rotavirus_6y);
        tv_rotavirus_7y = (TextView) mainView.findViewById(R.id.tv_rotavirus_7y);
        tv_rotavirus_9y = (TextView) mainView.findViewById(R.id.tv_rotavirus_9y);
        tv_rotavirus_12y = (TextView) mainView.findViewById(R.id.tv_rotavirus_12y);
        tv_rotavirus_14y = (TextView) mainView.findViewById(R.id.tv_rotavirus_14y);

        tv_rotavirus_birth.setOnClickListener(this);
        tv_rotavirus_birth.setOnClickListener(this);
        tv_rotavirus_7days.setOnClickListener(this);
        tv_rotavirus_2m.setOnClickListener(this);
        tv_rotavirus_4m.setOnClickListener(this);
        tv_rotavirus_6m.setOnClickListener(this);
        tv_rotavirus_12m.setOnClickListener(this);
        tv_rotavirus_14m.setOnClickListener(this);
        tv_rotavirus_4y.setOnClickListener(this);
        tv_rotavirus_6y.setOnClickListener(this);
        tv_rotavirus_7y.setOnClickListener(this);
        tv_rotavirus_9y.setOnClickListener(this);
        tv_rotavirus_12y.setOnClickListener(this);
        tv_rotavirus_14y.setOnClickListener(this);

        tv_dtap_birth = (TextView) mainView.findViewById(R.id.tv_dtap_birth);
        tv_dtap_birth = (TextView) mainView.findViewById(R.id.tv_dtap_birth);
        tv_dtap_7days = (TextView) mainView.findViewById(R.id.tv_dtap_7days);
        tv_dtap_2m = (TextView) mainView.findViewById(R.id.tv_dtap_2m);
        tv_dtap_4m = (TextView) mainView.findViewById(R.id.tv_dtap_4m);
        tv_dtap_6m = (TextView) mainView.findViewById(R.id.tv_dtap_6m);
        tv_dtap_12m = (TextView) mainView.findViewById(R.id.tv_dtap_12m);
        tv_dtap_14m = (TextView) mainView.findViewById(R.id.tv_dtap_14m);
        tv_dtap_4y = (TextView) mainView.findViewById(R.id.tv_dtap_4y);
        tv_dtap_6y = (TextView) mainView.findViewById(R.id.tv_dtap_6y);
        tv_dtap_7y = (TextView) mainView.findViewById(R.id.tv_dtap_7y);
        tv_dtap_9y = (TextView) mainView.findViewById(R.id.tv_dtap_9y);
        tv_dtap_12y = (TextView) mainView.findViewById(R.id.tv_dtap_12y);
        tv_dtap_14y = (TextView) mainView.findViewById(R.id.tv_dtap_14y);

        tv_dtap_birth.setOnClickListener(this);
        tv_dtap_birth.setOnClickListener(this);
        tv_dtap_7days.setOnClickListener(this);
        tv_dtap_2m.setOnClickListener(this);
        tv_dtap_4m.setOnClickListener(this);
        tv_dtap_6m.setOnClickListener(this);
        tv_dtap_12m.setOnClickListener(this);
        tv_dtap_14m.setOnClickListener(this);
        tv_dtap_4y.setOnClickListener(this);
        tv_dtap_6y.setOnClickListener(this);
        tv_dtap_7y.setOnClickListener(this);
        tv_dtap_9y.setOnClickListener(this);
        tv_dtap_12y.setOnClickListener(this);
        tv_dtap_14y.setOnClickListener(this);

        tv_hib_birth = (TextView) mainView.findViewById(R.id.tv_hib_birth);
        tv_hib_birth = (TextView) mainView.findViewById(R.id.tv_hib_birth);
        tv_hib_7days =  (TextView) mainView.findViewById(R.id.tv_hib_7days);
        tv_hib_2m =  (TextView) mainView.findViewById(R.id.tv_hib_2m);
        tv_hib_4m = (TextView) mainView.findViewById(R.id.tv_hib_4m);
        tv_hib_6m = (TextView) mainView.findViewById(R.id.tv_hib_6m);
        tv_hib_12m = (TextView) mainView.findViewById(R.id.tv_hib_12m);
        tv_hib_14m = (TextView) mainView.findViewById(R.id.tv_hib_14m);
        tv_hib_4y =  (TextView) mainView.findViewById(R.id.tv_hib_4y);
        tv_hib_6y = (TextView) mainView.findViewById(R.id.tv_hib_6y);
        tv_hib_7y = (TextView) mainView.findViewById(R.id.tv_hib_7y);
        tv_hib_9y =  (TextView) mainView.findViewById(R.id.tv_hib_9y);
        tv_hib_12y =  (TextView) mainView.findViewById(R.id.tv_hib_12y);
        tv_hib_14y = (TextView) mainView.findViewById(R.id.tv_hib_14y);

        tv_hib_birth.setOnClickListener(this);
        tv_hib_birth.setOnClickListener(this);
        tv_hib_7days.setOnClickListener(this);
        tv_hib_2m.setOnClickListener(this);
        tv_hib_4m.setOnClickListener(this);
        tv_hib_6m.setOnClickListener(this);
        tv_hib_12m.setOnClickListener(this);
        tv_hib_14m.setOnClickListener(this);
        tv_hib_4y.setOnClickListener(this);
        tv_hib_6y.setOnClickListener(this);
        tv_hib_7y.setOnClickListener(this);
        tv_hib_9y.setOnClickListener(this);
        tv_hib_12y.setOnClickListener(this);
        tv_hib_14y.setOnClickListener(this);

        tv_pneumococcal_birth = (TextView) mainView.findViewById(R.id.tv_pneumococcal_birth);
        tv_pneumococcal_birth = (TextView) mainView.findViewById(R.id.tv_pneumococcal_birth);
        tv_pneumococcal_7days =  (TextView) mainView.findViewById(R.id.tv_pneumococcal_7days);
        tv_pneumococcal_2m =  (TextView) mainView.findViewById(R.id.tv_pneumococcal_2m);
        tv_pneumococcal_4m = (TextView) mainView.findViewById(R.id.tv_pneumococcal_4m);
        tv_pneumococcal_6m = (TextView) mainView.findViewById(R.id.tv_pneumococcal_6m);
        tv_pneumococcal_12m = (TextView) mainView.findViewById(R.id.tv_pneumococcal_12m);
        tv_pneumococcal_14m = (TextView) mainView.findViewById(R.id.tv_pneumococcal_14m);
        tv_pneumococcal_4y =  (TextView) mainView.findViewById(R.id.tv_pneumococcal_4y);
        tv_pneumococcal_6y = (TextView) mainView.findViewById(R.id.tv_pneumococcal_6y);
        tv_pneumococcal_7y = (TextView) mainView.findViewById(R.id.tv_pneumococcal_7y);
        tv_pneumococcal_9y =  (TextView) mainView.findViewById(R.id.tv_pneumococcal_9y);
        tv_pneumococcal_12y =  (TextView) mainView.findViewById(R.id.tv_pneumococcal_12y);
        tv_pneumococcal_14y = (TextView) mainView.findViewById(R.id.tv_pneumococcal_14y);

        tv_pneumococcal_birth.setOnClickListener(this);
        tv_pneumococcal_birth.setOnClickListener(this);
        tv_pneumococcal_7days.setOnClickListener(this);
        tv_pneumococcal_2m.setOnClickListener(this);
        tv_pneumococcal_4m.setOnClickListener(this);
        tv_pneumococcal_6m.setOnClickListener(this);
        tv_pneumococcal_12m.setOnClickListener(this);
        tv_pneumococcal_14m.setOnClickListener(this);
        tv_pneumococcal_4y.setOnClickListener(this);
        tv_pneumococcal_6y.setOnClickListener(this);
        tv_pneumococcal_7y.setOnClickListener(this);
        tv_pneumococcal_9y.setOnClickListener(this);
        tv_pneumococcal_12y.setOnClickListener(this);
        tv_pneumococcal_14y.setOnClickListener(this);

        tv_influenza_birth = (TextView) mainView.findViewById(R.id.tv_influenza_birth);
        tv_influenza_birth = (TextView) mainView.findViewById(R.id.tv_influenza_birth);
        tv_influenza_7days =  (TextView) mainView.findViewById(R.id.tv_influenza_7days);
        tv_influenza_2m =  (TextView) mainView.findViewById(R.id.tv_influenza_2m);
        tv_influenza_4m = (TextView) mainView.findViewById(R.id.tv_influenza_4m);
        tv_influenza_6m = (TextView) mainView.findViewById(R.id.tv_influenza_6m);
        tv_influenza_12m = (TextView) mainView.findViewById(R.id.tv_influenza_12m);
        tv_influenza_14m = (TextView) mainView.findViewById(R.id.tv_influenza_14m);
        tv_influenza_4y =  (TextView) mainView.findViewById(R.id.tv_influenza_4y);
        tv_influenza_6y = (TextView) mainView.findViewById(R.id.tv_influenza_6y);
        tv_influenza_7y = (TextView) mainView.findViewById(R.id.tv_influenza_7y);
        tv_influenza_9y =  (TextView) mainView.findViewById(R.id.tv_influenza_9y);
        tv_influenza_12y =  (TextView) mainView.findViewById(R.id.tv_influenza_12y);
        tv_influenza_14y = (TextView) mainView.findViewById(R.id.tv_influenza_14y);

        tv_influenza_birth.setOnClickListener(this);
        tv_influenza_birth.setOnClickListener(this);
        tv_influenza_7days.setOnClickListener(this);
        tv_influenza_2m.setOnClickListener(this);
        tv_influenza_4m.setOnClickListener(this);
        tv_influenza_6m.setOnClickListener(this);
        tv_influenza_12m.setOnClickListener(this);
        tv_influenza_14m.setOnClickListener(this);
        tv_influenza_4y.setOnClickListener(this);
        tv_influenza_6y.setOnClickListener(this);
        tv_influenza_7y.setOnClickListener(this);
        tv_influenza_9y.setOnClickListener(this);
        tv_influenza_12y.setOnClickListener(this);
        tv_influenza_14y.setOnClickListener(this);

        tv_measles_birth = (TextView) mainView.findViewById(R.id.tv_measles_birth);
        tv_measles_birth = (TextView) mainView.findViewById(R.id.tv_measles_birth);
        tv_measles_7days =  (TextView) mainView.findViewById(R.id.tv_measles_7days);
        tv_measles_2m =  (TextView) mainView.findViewById(R.id.tv_measles_2m);
        tv_measles_4m = (TextView) mainView.findViewById(R.id.tv_measles_4m);
        tv_measles_6m = (TextView) mainView.findViewById(R.id.tv_measles_6m);
        tv_measles_12m = (TextView) mainView.findViewById(R.id.tv_measles_12m);
        tv_measles_14m = (TextView) mainView.findViewById(R.id.tv_measles_14m);
        tv_measles_4y =  (TextView) mainView.findViewById(R.id.tv_measles_4y);
        tv_measles_6y = (TextView) mainView.findViewById(R.id.tv_measles_6y);
        tv_measles_7y = (TextView) mainView.findViewById(R.id.tv_measles_7y);
        tv_measles_9y =  (TextView) mainView.findViewById(R.id.tv_measles_9y);
        tv_measles_12y =  (TextView) mainView.findViewById(R.id.tv_measles_12y);
        tv_measles_14y = (TextView) mainView.findViewById(R.id.tv_measles_14y);

        tv_measles_birth.setOnClickListener(this);
        tv_measles_birth.setOnClickListener(this);
        tv_measles_7days.setOnClickListener(this);
        tv_measles_2m.setOnClickListener(this);
        tv_measles_4m.setOnClickListener(this);
        tv_measles_6m.setOnClickListener(this);
        tv_measles_12m.setOnClickListener(this);
        tv_measles_14m.setOnClickListener(this);
        tv_measles_4y.setOnClickListener(this);
        tv_measles_6y.setOnClickListener(this);
        tv_measles_7y.setOnClickListener(this);
        tv_measles_9y.setOnClickListener(this);
        tv_measles_12y.setOnClickListener(this);
        tv_measles_14y.setOnClickListener(this);

        tv_varicella_birth = (TextView) mainView.findViewById(R.id.tv_varicella_birth);
        tv_varicella_birth = (TextView) mainView.findViewById(R.id.tv_varicella_birth);
        tv_varicella_7days =  (TextView) mainView.findViewById(R.id.tv_varicella_7days);
        tv_varicella_2m =  (TextView) mainView.findViewById(R.id.tv_varicella_2m);
        tv_varicella_4m = (TextView) mainView.findViewById(R.id.tv_varicella_4m);
        tv_varicella_6m = (TextView) mainView.findViewById(R.id.tv_varicella_6m);
        tv_varicella_12m = (TextView) mainView.findViewById(R.id.tv_varicella_12m);
        tv_varicella_14m = (TextView) mainView.findViewById(R.id.tv_varicella_14m);
        tv_varicella_4y =  (TextView) mainView.findViewById(R.id.tv_varicella_4y);
        tv_varicella_6y = (TextView) mainView.findViewById(R.id.tv_varicella_6y);
        tv_varicella_7y = (TextView) mainView.findViewById(R.id.tv_varicella_7y);
        tv_varicella_9y =  (TextView) mainView.findViewById(R.id.tv_varicella_9y);
        tv_varicella_12y =  (TextView) mainView.findViewById(R.id.tv_varicella_12y);
        tv_varicella_14y = (TextView) mainView.findViewById(R.id.tv_varicella_14y);

        tv_varicella_birth.setOnClickListener(this);
        tv_varicella_birth.setOnClickListener(this);
        tv_varicella_7days.setOnClickListener(this);
        tv_varicella_2m.setOnClickListener(this);
        tv_varicella_4m.setOnClickListener(this);
        tv_varicella_6m.setOnClickListener(this);
        tv_varicella_12m.setOnClickListener(this);
        tv_varicella_14m.setOnClickListener(this);
        tv_varicella_4y.setOnClickListener(this);
        tv_varicella_6y.setOnClickListener(this);
        tv_varicella_7y.setOnClickListener(this);
        tv_varicella_9y.setOnClickListener(this);
        tv_varicella_12y.setOnClickListener(this);
        tv_varicella_14y.setOnClickListener(this);

        tv_polio_birth = (TextView) mainView.findViewById(R.id.tv_polio_birth);
        tv_polio_birth = (TextView) mainView.findViewById(R.id.tv_polio_birth);
        tv_polio_7days =  (TextView) mainView.findViewById(R.id.tv_polio_7days);
        tv_polio_2m =  (TextView) mainView.findViewById(R.id.tv_polio_2m);
        tv_polio_4m = (TextView) mainView.findViewById(R.id.tv_polio_4m);
        tv_polio_6m = (TextView) mainView.findViewById(R.id.tv_polio_6m);
        tv_polio_12m = (TextView) mainView.findViewById(R.id.tv_polio_12m);
        tv_polio_14m = (TextView) mainView.findViewById(R.id.tv_polio_14m);
        tv_polio_4y =  (TextView) mainView.findViewById(R.id.tv_polio_4y);
        tv_polio_6y = (TextView) mainView.findViewById(R.id.tv_polio_6y);
        tv_polio_7y = (TextView) mainView.findViewById(R.id.tv_polio_7y);
        tv_polio_9y =  (TextView) mainView.findViewById(R.id.tv_polio_9y);
        tv_polio_12y =  (TextView) mainView.findViewById(R.id.tv_polio_12y);
        tv_polio_14y = (TextView) mainView.findViewById(R.id.tv_polio_14y);

        tv_polio_birth.setOnClickListener(this);
        tv_polio_birth.setOnClickListener(this);
        tv_polio_7days.setOnClickListener(this);
        tv_polio_2m.setOnClickListener(this);
        tv_polio_4m.setOnClickListener(this);
        tv_polio_6m.setOnClickListener(this);
        tv_polio_12m.setOnClickListener(this);
        tv_polio_14m.setOnClickListener(this);
        tv_polio_4y.setOnClickListener(this);
        tv_polio_6y.setOnClickListener(this);
        tv_polio_7y.setOnClickListener(this);
        tv_polio_9y.setOnClickListener(this);
        tv_polio_12y.setOnClickListener(this);
        tv_polio_14y.setOnClickListener(this);

        tv_a_hepatitis_birth = (TextView) mainView.findViewById(R.id.tv_a_hepatitis_birth);
        tv_a_hepatitis_birth = (TextView) mainView.findViewById(R.id.tv_a_hepatitis_birth);
        tv_a_hepatitis_7days =  (TextView) mainView.findViewById(R.id.tv_a_hepatitis_7days);
        tv_a_hepatitis_2m =  (TextView) mainView.findViewById(R.id.tv_a_hepatitis_2m);
        tv_a_hepatitis_4m = (TextView) mainView.findViewById(R.id.tv_a_hepatitis_4m);
        tv_a_hepatitis_6m = (TextView) mainView.findViewById(R.id.tv_a_hepatitis_6m);
        tv_a_hepatitis_12m = (TextView) mainView.findViewById(R.id.tv_a_hepatitis_12m);
        tv_a_hepatitis_14m = (TextView) mainView.findViewById(R.id.tv_a_hepatitis_14m);
        tv_a_hepatitis_4y =  (TextView) mainView.findViewById(R.id.tv_a_hepatitis_4y);
        tv_a_hepatitis_6y = (TextView) mainView.findViewById(R.id.tv_a_hepatitis_6y);
        tv_a_hepatitis_7y = (TextView) mainView.findViewById(R.id.tv_a_hepatitis_7y);
        tv_a_hepatitis_9y =  (TextView) mainView.findViewById(R.id.tv_a_hepatitis_9y);
        tv_a_hepatitis_12y =  (TextView) mainView.findViewById(R.id.tv_a_hepatitis_12y);
        tv_a_hepatitis_14y = (TextView) mainView.findViewById(R.id.tv_a_hepatitis_14y);

        tv_a_hepatitis_birth.setOnClickListener(this);
        tv_a_hepatitis_birth.setOnClickListener(this);
        tv_a_hepatitis_7days.setOnClickListener(this);
        tv_a_hepatitis_2m.setOnClickListener(this);
        tv_a_hepatitis_4m.setOnClickListener(this);
        tv_a_hepatitis_6m.setOnClickListener(this);
        tv_a_hepatitis_12m.setOnClickListener(this);
        tv_a_hepatitis_14m.setOnClickListener(this);
        tv_a_hepatitis_4y.setOnClickListener(this);
        tv_a_hepatitis_6y.setOnClickListener(this);
        tv_a_hepatitis_7y.setOnClickListener(this);
        tv_a_hepatitis_9y.setOnClickListener(this);
        tv_a_hepatitis_12y.setOnClickListener(this);
        tv_a_hepatitis_14y.setOnClickListener(this);


        // set Immunization dates to their respective slots
        if (mImmunizationInfo != null && mImmunizationInfo.size() > 0) {


            // Records are handled in list order. When several records land in the same cell, their
            // dates stack top to bottom in that same order, so reordering the list changes what
            // each cell shows.
            for (int i = 0; i < mImmunizationInfo.size(); i++) {
                // String.split drops trailing empty strings. A date such as "12-" yields a
                // one-element array, and reading infoDate[1] or infoDate[2] throws
                // ArrayIndexOutOfBoundsException. At least three parts are required, and any parts
                // after the third are ignored. A null date throws NullPointerException on split.
                String[] infoDate = mImmunizationInfo.get(i).getDate()
                        .split("-");

                // Names are not trimmed after splitting. In "A, B" the second name is " B", which
                // only matches a resource string that starts with the same space. A null
                // immunization string throws NullPointerException here.
                String[] vaccines = mImmunizationInfo.get(i)
                        .getImmunization().split(",");


                // Day and year are parsed here first, so a non-numeric day or year throws
                // NumberFormatException before cal2 is touched. That ends initUI at this record,
                // and later records are never placed.
                Log.d("Tag", "counter date " +  Integer.parseInt(infoDate[0]) + " month " + theMonth(infoDate[1]) + " year " + Integer.parseInt(infoDate[2]));
                // set the second calendar to the immunization date
                cal2.set(Integer.parseInt(infoDate[2]), theMonth(infoDate[1]), Integer.parseInt(infoDate[0]));
                // The immunization date is logged as it will be read back from cal2.
                Log.d("Tag", "immu date " +  Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));


                // distance of the immunization date from cal1, used to pick its schedule slot
                long cal1Milli = cal1.getTimeInMillis();
                // Calendar.set(year, month, day) replaces only those three fields. cal2 keeps
                // whatever hour, minute, second and millisecond it already held. The millisecond
                // difference therefore also includes any time-of-day gap between cal1 and cal2.
                // theMonth's result is used as Calendar's zero-based month argument.
                long cal2Milli = cal2.getTimeInMillis();

                // Positive when the record is after cal1 and negative when it is before. Every
                // slot test below works on this one value.
                long countDiffrence = cal2Milli - cal1Milli;
                long diffInSec = countDiffrence / 1000;
                long diffInMin = countDiffrence / (60 * 1000);
                // Long division truncates toward zero, so both sides of cal1 round toward it. A
                // record 59 minutes before cal1 gives diffInHours 0, and one 25 hours after gives
                // 1 day.
                long diffInHours = countDiffrence / (60 * 60 * 1000);
                // 24 * 60 * 60 * 1000 = 86,400,000 is computed in int. That is well below
                // 2,147,483,647, so it cannot overflow before it is promoted to long for the
                // division.
                long diffInDays = countDiffrence / (24 * 60 * 60 * 1000);
                // The cast applies to diffInDays before the division, so this is whole 30-day
                // blocks, not calendar months. Examples: 89 days gives 2, 90 gives 3, 365 gives
                // 12, 390 gives 13. Every slot boundary below is therefore a multiple of 30 days.
                int diffInMonth = (int) diffInDays / 30;


                Log.d("Tag", "immu counter " + getResources().getString(R.string.immu_hepatitis) + " " + countDiffrence + "diff in hours " + diffInHours + " Month difference " + diffInMonth + " diffDays " + diffInDays + "size " + mImmunizationInfo.size());


                // The birth slot is checked first on purpose. Its hour range overlaps diffInDays 0
                // and 1, which the 7-day test would also accept. With the order swapped, the birth
                // cells would never be filled. The range runs from just under an hour before cal1
                // up to 24 hours 59 minutes after it, because diffInHours 24 covers the whole 25th
                // hour.
                if((diffInHours >= 0) && (diffInHours<= 24)) {

                    // All vaccines named in one record go to the same column, because the slot is
                    // chosen once per record, before this loop.
                    for (int j = 0; j < vaccines.length; j++) {

                        // Stored names are compared to the current string resources, ignoring case
                        // only. The first matching branch wins. A name that matches no branch is
                        // skipped without any message. If two resource strings were equal ignoring
                        // case, the earlier branch would always take the name.
                        if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_hepatitis))) {

                            // A cell whose text is empty takes the date outright. Any text the
                            // layout puts in a cell would be kept, with the first date appended
                            // below it.
                            if (tv_hepatitis_birth.getText().toString().equalsIgnoreCase("")) {
                                // The day goes through parseInt, so "07" is shown as 7. The year
                                // here is shown exactly as stored, so any leading zeros or spaces
                                // in it stay visible.
                                tv_hepatitis_birth.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + infoDate[2]);
                            } else {

                                // A later date for the same cell is appended as three lines: the
                                // text so far, a line with "...", then the new date. Two records
                                // in one slot thus show the older list entry on top.
                                tv_hepatitis_birth.setText(tv_hepatitis_birth.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                // setPadding works in pixels and replaces all four sides. A cell
                                // holding more than one date gets 2 px above and below, and its
                                // left and right padding become 0. A cell with a single date keeps
                                // the padding from the layout.
                                tv_hepatitis_birth.setPadding(0, 2, 0, 2);
                            }

                            // The tag "-1" marks a cell that received at least one date. It is a
                            // String, so any code that reads it must compare it as a String, not
                            // as a number. Cells that never match keep whatever tag the layout
                            // gave them.
                            tv_hepatitis_birth.setTag("-1");
                            // Color.parseColor reads "#RRGGBB" and is parsed again for every cell
                            // it fills. Filled cells share this background. Unfilled cells keep
                            // the layout's background.
                            tv_hepatitis_birth.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_rotavirus))) {

                            if (tv_rotavirus_birth.getText().toString().equalsIgnoreCase("")) {
                                tv_rotavirus_birth.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_rotavirus_birth.setText(tv_rotavirus_birth.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_rotavirus_birth.setPadding(0, 2, 0, 2);
                            }

                            tv_rotavirus_birth.setTag("-1");
                            tv_rotavirus_birth.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_DTaP))) {

                            if (tv_dtap_birth.getText().toString().equalsIgnoreCase("")) {
                                tv_dtap_birth.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_dtap_birth.setText(tv_dtap_birth.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_dtap_birth.setPadding(0, 2, 0, 2);
                            }

                            tv_dtap_birth.setTag("-1");
                            tv_dtap_birth.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_Hib))) {

                            if (tv_hib_birth.getText().toString().equalsIgnoreCase("")) {
                                tv_hib_birth.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_hib_birth.setText(tv_hib_birth.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_hib_birth.setPadding(0, 2, 0, 2);
                            }

                            tv_hib_birth.setTag("-1");
                            tv_hib_birth.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_hepatitis_a))) {

                            if (tv_a_hepatitis_birth.getText().toString().equalsIgnoreCase("")) {
                                tv_a_hepatitis_birth.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_a_hepatitis_birth.setText(tv_a_hepatitis_birth.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_a_hepatitis_birth.setPadding(0, 2, 0, 2);
                            }

                            tv_a_hepatitis_birth.setTag("-1");
                            tv_a_hepatitis_birth.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_Influenza))) {

                            if (tv_influenza_birth.getText().toString().equalsIgnoreCase("")) {
                                tv_influenza_birth.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_influenza_birth.setText(tv_influenza_birth.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_influenza_birth.setPadding(0, 2, 0, 2);
                            }

                            tv_influenza_birth.setTag("-1");
                            tv_influenza_birth.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_measles))) {

                            if (tv_measles_birth.getText().toString().equalsIgnoreCase("")) {
                                tv_measles_birth.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_measles_birth.setText(tv_measles_birth.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_measles_birth.setPadding(0, 2, 0, 2);
                            }

                            tv_measles_birth.setTag("-1");
                            tv_measles_birth.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_pneumococcal))) {

                            if (tv_pneumococcal_birth.getText().toString().equalsIgnoreCase("")) {
                                tv_pneumococcal_birth.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_pneumococcal_birth.setText(tv_pneumococcal_birth.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_pneumococcal_birth.setPadding(0, 2, 0, 2);
                            }

                            tv_pneumococcal_birth.setTag("-1");
                            tv_pneumococcal_birth.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_polio))) {

                            if (tv_polio_birth.getText().toString().equalsIgnoreCase("")) {
                                tv_polio_birth.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_polio_birth.setText(tv_polio_birth.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_polio_birth.setPadding(0, 2, 0, 2);
                            }

                            tv_polio_birth.setTag("-1");
                            tv_polio_birth.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_varicella))) {

                            if (tv_varicella_birth.getText().toString().equalsIgnoreCase("")) {
                                tv_varicella_birth.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_varicella_birth.setText(tv_varicella_birth.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_varicella_birth.setPadding(0, 2, 0, 2);
                            }

                            tv_varicella_birth.setTag("-1");
                            tv_varicella_birth.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        }
                    }
                } else if((diffInDays >=0) && (diffInDays <= 7)){

                    // 7-day slot. Reached when diffInHours is outside 0 to 24 and diffInDays is 0
                    // to 7. That covers from 25 hours after cal1 up to 8 days minus 1 ms after it.
                    // Because of truncation toward zero, it also covers a record between 1 hour
                    // and 24 hours before cal1. For example, 10 hours before gives diffInHours
                    // -10, which fails the birth test, and diffInDays 0, which passes this one.
                    for (int j = 0; j < vaccines.length; j++) {

                        // Same vaccine order and fill rules as the birth slot. Only the target
                        // column changes, to the 7-day cells.
                        if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_hepatitis))) {

                            if (tv_hepatitis_7days.getText().toString().equalsIgnoreCase("")) {
                                tv_hepatitis_7days.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_hepatitis_7days.setText(tv_hepatitis_7days.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_hepatitis_7days.setPadding(0, 2, 0, 2);
                            }

                            tv_hepatitis_7days.setTag("-1");
                            tv_hepatitis_7days.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_rotavirus))) {

                            if (tv_rotavirus_7days.getText().toString().equalsIgnoreCase("")) {
                                tv_rotavirus_7days.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_rotavirus_7days.setText(tv_rotavirus_7days.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_rotavirus_7days.setPadding(0, 2, 0, 2);
                            }

                            tv_rotavirus_7days.setTag("-1");
                            tv_rotavirus_7days.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_DTaP))) {

                            if (tv_dtap_7days.getText().toString().equalsIgnoreCase("")) {
                                tv_dtap_7days.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_dtap_7days.setText(tv_dtap_7days.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_dtap_7days.setPadding(0, 2, 0, 2);
                            }

                            tv_dtap_7days.setTag("-1");
                            tv_dtap_7days.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_Hib))) {

                            if (tv_hib_7days.getText().toString().equalsIgnoreCase("")) {
                                tv_hib_7days.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_hib_7days.setText(tv_hib_7days.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_hib_7days.setPadding(0, 2, 0, 2);
                            }

                            tv_hib_7days.setTag("-1");
                            tv_hib_7days.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_hepatitis_a))) {

                            if (tv_a_hepatitis_7days.getText().toString().equalsIgnoreCase("")) {
                                tv_a_hepatitis_7days.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_a_hepatitis_7days.setText(tv_a_hepatitis_7days.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_a_hepatitis_7days.setPadding(0, 2, 0, 2);
                            }

                            tv_a_hepatitis_7days.setTag("-1");
                            tv_a_hepatitis_7days.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_Influenza))) {

                            if (tv_influenza_7days.getText().toString().equalsIgnoreCase("")) {
                                tv_influenza_7days.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_influenza_7days.setText(tv_influenza_7days.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_influenza_7days.setPadding(0, 2, 0, 2);
                            }

                            tv_influenza_7days.setTag("-1");
                            tv_influenza_7days.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_measles))) {

                            if (tv_measles_7days.getText().toString().equalsIgnoreCase("")) {
                                tv_measles_7days.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_measles_7days.setText(tv_measles_7days.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            }

                            tv_measles_7days.setTag("-1");
                            tv_measles_7days.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_pneumococcal))) {

                            if (tv_pneumococcal_7days.getText().toString().equalsIgnoreCase("")) {
                                tv_pneumococcal_7days.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_pneumococcal_7days.setText(tv_pneumococcal_7days.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_pneumococcal_7days.setPadding(0, 2, 0, 2);
                            }

                            tv_pneumococcal_7days.setTag("-1");
                            tv_pneumococcal_7days.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_polio))) {

                            if (tv_polio_7days.getText().toString().equalsIgnoreCase("")) {
                                tv_polio_7days.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_polio_7days.setText(tv_polio_7days.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_polio_7days.setPadding(0, 2, 0, 2);
                            }

                            tv_polio_7days.setTag("-1");
                            tv_polio_7days.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_varicella))) {

                            if (tv_varicella_7days.getText().toString().equalsIgnoreCase("")) {
                                tv_varicella_7days.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_varicella_7days.setText(tv_varicella_7days.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_varicella_7days.setPadding(0, 2, 0, 2);
                            }

                            tv_varicella_7days.setTag("-1");
                            tv_varicella_7days.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        }
                    }
                } else if((diffInDays > 7) && (diffInMonth <= 2)){

                    // 2-month slot: diffInDays from 8 to 89. The lower bound comes from diffInDays
                    // > 7 and the upper from diffInMonth <= 2, so 89 days gives 2 and still lands
                    // here, while 90 days moves on. A record more than a day before cal1 fails
                    // diffInDays > 7 here and matches no later branch either, because its
                    // diffInMonth is 0 or negative.
                    for (int j = 0; j < vaccines.length; j++) {

                        // Records 8 to 89 days after cal1 stack in these 2-month cells in list
                        // order.
                        if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_hepatitis))) {

                            if (tv_hepatitis_2m.getText().toString().equalsIgnoreCase("")) {
                                tv_hepatitis_2m.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_hepatitis_2m.setText(tv_hepatitis_2m.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_hepatitis_2m.setPadding(0, 2, 0, 2);
                            }

                            tv_hepatitis_2m.setTag("-1");
                            tv_hepatitis_2m.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_rotavirus))) {

                            if (tv_rotavirus_2m.getText().toString().equalsIgnoreCase("")) {
                                tv_rotavirus_2m.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_rotavirus_2m.setText(tv_rotavirus_2m.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_rotavirus_2m.setPadding(0, 2, 0, 2);
                            }

                            tv_rotavirus_2m.setTag("-1");
                            tv_rotavirus_2m.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_DTaP))) {

                            if (tv_dtap_2m.getText().toString().equalsIgnoreCase("")) {
                                tv_dtap_2m.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_dtap_2m.setText(tv_dtap_2m.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_dtap_2m.setPadding(0, 2, 0, 2);
                            }

                            tv_dtap_2m.setTag("-1");
                            tv_dtap_2m.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_Hib))) {

                            if (tv_hib_2m.getText().toString().equalsIgnoreCase("")) {
                                tv_hib_2m.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_hib_2m.setText(tv_hib_2m.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_hib_2m.setPadding(0, 2, 0, 2);
                            }

                            tv_hib_2m.setTag("-1");
                            tv_hib_2m.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_hepatitis_a))) {

                            if (tv_a_hepatitis_2m.getText().toString().equalsIgnoreCase("")) {
                                tv_a_hepatitis_2m.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_a_hepatitis_2m.setText(tv_a_hepatitis_2m.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_a_hepatitis_2m.setPadding(0, 2, 0, 2);
                            }

                            tv_a_hepatitis_2m.setTag("-1");
                            tv_a_hepatitis_2m.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_Influenza))) {

                            if (tv_influenza_2m.getText().toString().equalsIgnoreCase("")) {
                                tv_influenza_2m.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_influenza_2m.setText(tv_influenza_2m.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_influenza_2m.setPadding(0, 2, 0, 2);
                            }

                            tv_influenza_2m.setTag("-1");
                            tv_influenza_2m.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_measles))) {

                            if (tv_measles_2m.getText().toString().equalsIgnoreCase("")) {
                                tv_measles_2m.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_measles_2m.setText(tv_measles_2m.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_measles_2m.setPadding(0, 2, 0, 2);
                            }

                            tv_measles_2m.setTag("-1");
                            tv_measles_2m.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_pneumococcal))) {

                            if (tv_pneumococcal_2m.getText().toString().equalsIgnoreCase("")) {
                                tv_pneumococcal_2m.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_pneumococcal_2m.setText(tv_pneumococcal_2m.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_pneumococcal_2m.setPadding(0, 2, 0, 2);
                            }

                            tv_pneumococcal_2m.setTag("-1");
                            tv_pneumococcal_2m.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_polio))) {

                            if (tv_polio_2m.getText().toString().equalsIgnoreCase("")) {
                                tv_polio_2m.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_polio_2m.setText(tv_polio_2m.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_polio_2m.setPadding(0, 2, 0, 2);
                            }

                            tv_polio_2m.setTag("-1");
                            tv_polio_2m.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_varicella))) {

                            if (tv_varicella_2m.getText().toString().equalsIgnoreCase("")) {
                                tv_varicella_2m.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_varicella_2m.setText(tv_varicella_2m.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_varicella_2m.setPadding(0, 2, 0, 2);
                            }

                            tv_varicella_2m.setTag("-1");
                            tv_varicella_2m.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        }
                    }
                } else if((diffInMonth > 2) && (diffInMonth <= 4)){

                    // 4-month slot: diffInMonth 3 to 4, which is 90 to 149 days after cal1. For
                    // example, 120 days gives 4 and lands here, and 150 gives 5 and moves on.
                    for (int j = 0; j < vaccines.length; j++) {

                        // Only records whose diffInMonth is 3 or 4 reach these cells. The cell
                        // chosen depends on the record's vaccine names, not on its position in the
                        // list.
                        if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_hepatitis))) {

                            if (tv_hepatitis_4m.getText().toString().equalsIgnoreCase("")) {
                                tv_hepatitis_4m.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_hepatitis_4m.setText(tv_hepatitis_4m.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_hepatitis_4m.setPadding(0, 2, 0, 2);
                            }

                            tv_hepatitis_4m.setTag("-1");
                            tv_hepatitis_4m.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_rotavirus))) {

                            if (tv_rotavirus_4m.getText().toString().equalsIgnoreCase("")) {
                                tv_rotavirus_4m.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_rotavirus_4m.setText(tv_rotavirus_4m.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_rotavirus_4m.setPadding(0, 2, 0, 2);
                            }

                            tv_rotavirus_4m.setTag("-1");
                            tv_rotavirus_4m.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_DTaP))) {

                            if (tv_dtap_4m.getText().toString().equalsIgnoreCase("")) {
                                tv_dtap_4m.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_dtap_4m.setText(tv_dtap_4m.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_dtap_4m.setPadding(0, 2, 0, 2);
                            }

                            tv_dtap_4m.setTag("-1");
                            tv_dtap_4m.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_Hib))) {

                            if (tv_hib_4m.getText().toString().equalsIgnoreCase("")) {
                                tv_hib_4m.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_hib_4m.setText(tv_hib_4m.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_hib_4m.setPadding(0, 2, 0, 2);
                            }

                            tv_hib_4m.setTag("-1");
                            tv_hib_4m.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_hepatitis_a))) {

                            if (tv_a_hepatitis_4m.getText().toString().equalsIgnoreCase("")) {
                                tv_a_hepatitis_4m.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_a_hepatitis_4m.setText(tv_a_hepatitis_4m.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_a_hepatitis_4m.setPadding(0, 2, 0, 2);
                            }

                            tv_a_hepatitis_4m.setTag("-1");
                            tv_a_hepatitis_4m.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_Influenza))) {

                            if (tv_influenza_4m.getText().toString().equalsIgnoreCase("")) {
                                tv_influenza_4m.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_influenza_4m.setText(tv_influenza_4m.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_influenza_4m.setPadding(0, 2, 0, 2);
                            }

                            tv_influenza_4m.setTag("-1");
                            tv_influenza_4m.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_measles))) {

                            if (tv_measles_4m.getText().toString().equalsIgnoreCase("")) {
                                tv_measles_4m.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_measles_4m.setText(tv_measles_4m.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_measles_4m.setPadding(0, 2, 0, 2);
                            }

                            tv_measles_4m.setTag("-1");
                            tv_measles_4m.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_pneumococcal))) {

                            if (tv_pneumococcal_4m.getText().toString().equalsIgnoreCase("")) {
                                tv_pneumococcal_4m.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_pneumococcal_4m.setText(tv_pneumococcal_4m.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_pneumococcal_4m.setPadding(0, 2, 0, 2);
                            }

                            tv_pneumococcal_4m.setTag("-1");
                            tv_pneumococcal_4m.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_polio))) {

                            if (tv_polio_4m.getText().toString().equalsIgnoreCase("")) {
                                tv_polio_4m.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_polio_4m.setText(tv_polio_4m.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_polio_4m.setPadding(0, 2, 0, 2);
                            }

                            tv_polio_4m.setTag("-1");
                            tv_polio_4m.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_varicella))) {

                            if (tv_varicella_4m.getText().toString().equalsIgnoreCase("")) {
                                tv_varicella_4m.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_varicella_4m.setText(tv_varicella_4m.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_varicella_4m.setPadding(0, 2, 0, 2);
                            }

                            tv_varicella_4m.setTag("-1");
                            tv_varicella_4m.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        }
                    }
                } else if((diffInMonth > 4) && (diffInMonth <= 6)){

                    // 6-month slot: diffInMonth 5 to 6, which is 150 to 209 days after cal1.
                    for (int j = 0; j < vaccines.length; j++) {

                        // Dates stack in the 6-month cells the same way as in earlier columns,
                        // with "..." between entries.
                        if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_hepatitis))) {

                            if (tv_hepatitis_6m.getText().toString().equalsIgnoreCase("")) {
                                tv_hepatitis_6m.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_hepatitis_6m.setText(tv_hepatitis_6m.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_hepatitis_6m.setPadding(0, 2, 0, 2);
                            }

                            tv_hepatitis_6m.setTag("-1");
                            tv_hepatitis_6m.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_rotavirus))) {

                            if (tv_rotavirus_6m.getText().toString().equalsIgnoreCase("")) {
                                tv_rotavirus_6m.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_rotavirus_6m.setText(tv_rotavirus_6m.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_rotavirus_6m.setPadding(0, 2, 0, 2);
                            }

                            tv_rotavirus_6m.setTag("-1");
                            tv_rotavirus_6m.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_DTaP))) {

                            if (tv_dtap_6m.getText().toString().equalsIgnoreCase("")) {
                                tv_dtap_6m.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_dtap_6m.setText(tv_dtap_6m.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_dtap_6m.setPadding(0, 2, 0, 2);
                            }

                            tv_dtap_6m.setTag("-1");
                            tv_dtap_6m.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_Hib))) {

                            if (tv_hib_6m.getText().toString().equalsIgnoreCase("")) {
                                tv_hib_6m.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_hib_6m.setText(tv_hib_6m.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_hib_6m.setPadding(0, 2, 0, 2);
                            }

                            tv_hib_6m.setTag("-1");
                            tv_hib_6m.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_hepatitis_a))) {

                            if (tv_a_hepatitis_6m.getText().toString().equalsIgnoreCase("")) {
                                tv_a_hepatitis_6m.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_a_hepatitis_6m.setText(tv_a_hepatitis_6m.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_a_hepatitis_6m.setPadding(0, 2, 0, 2);
                            }

                            tv_a_hepatitis_6m.setTag("-1");
                            tv_a_hepatitis_6m.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_Influenza))) {

                            if (tv_influenza_6m.getText().toString().equalsIgnoreCase("")) {
                                tv_influenza_6m.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_influenza_6m.setText(tv_influenza_6m.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_influenza_6m.setPadding(0, 2, 0, 2);
                            }

                            tv_influenza_6m.setTag("-1");
                            tv_influenza_6m.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_measles))) {

                            if (tv_measles_6m.getText().toString().equalsIgnoreCase("")) {
                                tv_measles_6m.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_measles_6m.setText(tv_measles_6m.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_measles_6m.setPadding(0, 2, 0, 2);
                            }

                            tv_measles_6m.setTag("-1");
                            tv_measles_6m.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_pneumococcal))) {

                            if (tv_pneumococcal_6m.getText().toString().equalsIgnoreCase("")) {
                                tv_pneumococcal_6m.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_pneumococcal_6m.setText(tv_pneumococcal_6m.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_pneumococcal_6m.setPadding(0, 2, 0, 2);
                            }

                            tv_pneumococcal_6m.setTag("-1");
                            tv_pneumococcal_6m.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_polio))) {

                            if (tv_polio_6m.getText().toString().equalsIgnoreCase("")) {
                                tv_polio_6m.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_polio_6m.setText(tv_polio_6m.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_polio_6m.setPadding(0, 2, 0, 2);
                            }

                            tv_polio_6m.setTag("-1");
                            tv_polio_6m.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_varicella))) {

                            if (tv_varicella_6m.getText().toString().equalsIgnoreCase("")) {
                                tv_varicella_6m.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_varicella_6m.setText(tv_varicella_6m.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_varicella_6m.setPadding(0, 2, 0, 2);
                            }

                            tv_varicella_6m.setTag("-1");
                            tv_varicella_6m.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        }
                    }
                } else if((diffInMonth > 6) && (diffInMonth <= 12)){

                    // 12-month slot: diffInMonth 7 to 12, which is 210 to 389 days after cal1. A
                    // record exactly 365 days after cal1 gives 12 and lands here. One at 390 days
                    // gives 13 and moves to the 14-month column.
                    for (int j = 0; j < vaccines.length; j++) {

                        // This is the widest of the month columns, at 180 days, so several records
                        // for one vaccine are most likely to stack here.
                        if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_hepatitis))) {

                            if (tv_hepatitis_12m.getText().toString().equalsIgnoreCase("")) {
                                tv_hepatitis_12m.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_hepatitis_12m.setText(tv_hepatitis_12m.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_hepatitis_12m.setPadding(0, 2, 0, 2);
                            }

                            tv_hepatitis_12m.setTag("-1");
                            tv_hepatitis_12m.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_rotavirus))) {

                            if (tv_rotavirus_12m.getText().toString().equalsIgnoreCase("")) {
                                tv_rotavirus_12m.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_rotavirus_12m.setText(tv_rotavirus_12m.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_rotavirus_12m.setPadding(0, 2, 0, 2);
                            }

                            tv_rotavirus_12m.setTag("-1");
                            tv_rotavirus_12m.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_DTaP))) {

                            if (tv_dtap_12m.getText().toString().equalsIgnoreCase("")) {
                                tv_dtap_12m.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_dtap_12m.setText(tv_dtap_12m.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_dtap_12m.setPadding(0, 2, 0, 2);
                            }

                            tv_dtap_12m.setTag("-1");
                            tv_dtap_12m.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_Hib))) {

                            if (tv_hib_12m.getText().toString().equalsIgnoreCase("")) {
                                tv_hib_12m.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_hib_12m.setText(tv_hib_12m.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_hib_12m.setPadding(0, 2, 0, 2);
                            }

                            tv_hib_12m.setTag("-1");
                            tv_hib_12m.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_hepatitis_a))) {

                            if (tv_a_hepatitis_12m.getText().toString().equalsIgnoreCase("")) {
                                tv_a_hepatitis_12m.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_a_hepatitis_12m.setText(tv_a_hepatitis_12m.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_a_hepatitis_12m.setPadding(0, 2, 0, 2);
                            }

                            tv_a_hepatitis_12m.setTag("-1");
                            tv_a_hepatitis_12m.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_Influenza))) {

                            if (tv_influenza_12m.getText().toString().equalsIgnoreCase("")) {
                                tv_influenza_12m.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_influenza_12m.setText(tv_influenza_12m.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_influenza_12m.setPadding(0, 2, 0, 2);
                            }

                            tv_influenza_12m.setTag("-1");
                            tv_influenza_12m.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_measles))) {

                            if (tv_measles_12m.getText().toString().equalsIgnoreCase("")) {
                                tv_measles_12m.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_measles_12m.setText(tv_measles_12m.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_measles_12m.setPadding(0, 2, 0, 2);
                            }

                            tv_measles_12m.setTag("-1");
                            tv_measles_12m.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_pneumococcal))) {

                            if (tv_pneumococcal_12m.getText().toString().equalsIgnoreCase("")) {
                                tv_pneumococcal_12m.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_pneumococcal_12m.setText(tv_pneumococcal_12m.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_pneumococcal_12m.setPadding(0, 2, 0, 2);
                            }

                            tv_pneumococcal_12m.setTag("-1");
                            tv_pneumococcal_12m.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_polio))) {

                            if (tv_polio_12m.getText().toString().equalsIgnoreCase("")) {
                                tv_polio_12m.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_polio_12m.setText(tv_polio_12m.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_polio_12m.setPadding(0, 2, 0, 2);
                            }

                            tv_polio_12m.setTag("-1");
                            tv_polio_12m.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_varicella))) {

                            if (tv_varicella_12m.getText().toString().equalsIgnoreCase("")) {
                                tv_varicella_12m.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_varicella_12m.setText(tv_varicella_12m.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_varicella_12m.setPadding(0, 2, 0, 2);
                            }

                            tv_varicella_12m.setTag("-1");
                            tv_varicella_12m.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        }
                    }
                } else if((diffInMonth > 12) && (diffInMonth <= 14)){

                    // 14-month slot: diffInMonth 13 to 14, which is 390 to 449 days after cal1.
                    for (int j = 0; j < vaccines.length; j++) {

                        // Only a 60-day window feeds these cells. A record at 450 days falls into
                        // the 4-year column instead.
                        if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_hepatitis))) {

                            if (tv_hepatitis_14m.getText().toString().equalsIgnoreCase("")) {
                                tv_hepatitis_14m.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_hepatitis_14m.setText(tv_hepatitis_14m.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_hepatitis_14m.setPadding(0, 2, 0, 2);
                            }

                            tv_hepatitis_14m.setTag("-1");
                            tv_hepatitis_14m.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_rotavirus))) {

                            if (tv_rotavirus_14m.getText().toString().equalsIgnoreCase("")) {
                                tv_rotavirus_14m.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_rotavirus_14m.setText(tv_rotavirus_14m.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_rotavirus_14m.setPadding(0, 2, 0, 2);
                            }

                            tv_rotavirus_14m.setTag("-1");
                            tv_rotavirus_14m.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_DTaP))) {

                            if (tv_dtap_14m.getText().toString().equalsIgnoreCase("")) {
                                tv_dtap_14m.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_dtap_14m.setText(tv_dtap_14m.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_dtap_14m.setPadding(0, 2, 0, 2);
                            }

                            tv_dtap_14m.setTag("-1");
                            tv_dtap_14m.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_Hib))) {

                            if (tv_hib_14m.getText().toString().equalsIgnoreCase("")) {
                                tv_hib_14m.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_hib_14m.setText(tv_hib_14m.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_hib_14m.setPadding(0, 2, 0, 2);
                            }

                            tv_hib_14m.setTag("-1");
                            tv_hib_14m.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_hepatitis_a))) {

                            if (tv_a_hepatitis_14m.getText().toString().equalsIgnoreCase("")) {
                                tv_a_hepatitis_14m.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_a_hepatitis_14m.setText(tv_a_hepatitis_14m.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_a_hepatitis_14m.setPadding(0, 2, 0, 2);
                            }

                            tv_a_hepatitis_14m.setTag("-1");
                            tv_a_hepatitis_14m.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_Influenza))) {

                            if (tv_influenza_14m.getText().toString().equalsIgnoreCase("")) {
                                tv_influenza_14m.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_influenza_14m.setText(tv_influenza_14m.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_influenza_14m.setPadding(0, 2, 0, 2);
                            }

                            tv_influenza_14m.setTag("-1");
                            tv_influenza_14m.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_measles))) {

                            if (tv_measles_14m.getText().toString().equalsIgnoreCase("")) {
                                tv_measles_14m.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_measles_14m.setText(tv_measles_14m.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_measles_14m.setPadding(0, 2, 0, 2);
                            }

                            tv_measles_14m.setTag("-1");
                            tv_measles_14m.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_pneumococcal))) {

                            if (tv_pneumococcal_14m.getText().toString().equalsIgnoreCase("")) {
                                tv_pneumococcal_14m.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_pneumococcal_14m.setText(tv_pneumococcal_14m.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_pneumococcal_14m.setPadding(0, 2, 0, 2);
                            }

                            tv_pneumococcal_14m.setTag("-1");
                            tv_pneumococcal_14m.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_polio))) {

                            if (tv_polio_14m.getText().toString().equalsIgnoreCase("")) {
                                tv_polio_14m.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_polio_14m.setText(tv_polio_14m.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_polio_14m.setPadding(0, 2, 0, 2);
                            }

                            tv_polio_14m.setTag("-1");
                            tv_polio_14m.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_varicella))) {

                            if (tv_varicella_14m.getText().toString().equalsIgnoreCase("")) {
                                tv_varicella_14m.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_varicella_14m.setText(tv_varicella_14m.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_varicella_14m.setPadding(0, 2, 0, 2);
                            }

                            tv_varicella_14m.setTag("-1");
                            tv_varicella_14m.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        }
                    }
                } else if((diffInMonth > 14) && (diffInMonth <= 48)){

                    // 4-year slot: diffInMonth 15 to 48, which is 450 to 1469 days after cal1. 48
                    // blocks of 30 days is 1440 days, a little under four calendar years, so a
                    // record at 1461 days still counts here.
                    for (int j = 0; j < vaccines.length; j++) {

                        // This column spans 1020 days, so several dates for one vaccine can stack
                        // here, each separated by "...".
                        if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_hepatitis))) {

                            if (tv_hepatitis_4y.getText().toString().equalsIgnoreCase("")) {
                                tv_hepatitis_4y.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_hepatitis_4y.setText(tv_hepatitis_4y.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_hepatitis_4y.setPadding(0, 2, 0, 2);
                            }

                            tv_hepatitis_4y.setTag("-1");
                            tv_hepatitis_4y.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_rotavirus))) {

                            if (tv_rotavirus_4y.getText().toString().equalsIgnoreCase("")) {
                                tv_rotavirus_4y.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_rotavirus_4y.setText(tv_rotavirus_4y.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_rotavirus_4y.setPadding(0, 2, 0, 2);
                            }

                            tv_rotavirus_4y.setTag("-1");
                            tv_rotavirus_4y.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_DTaP))) {

                            if (tv_dtap_4y.getText().toString().equalsIgnoreCase("")) {
                                tv_dtap_4y.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_dtap_4y.setText(tv_dtap_4y.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_dtap_4y.setPadding(0, 2, 0, 2);
                            }

                            tv_dtap_4y.setTag("-1");
                            tv_dtap_4y.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_Hib))) {

                            if (tv_hib_4y.getText().toString().equalsIgnoreCase("")) {
                                tv_hib_4y.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_hib_4y.setText(tv_hib_4y.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_hib_4y.setPadding(0, 2, 0, 2);
                            }

                            tv_hib_4y.setTag("-1");
                            tv_hib_4y.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_hepatitis_a))) {

                            if (tv_a_hepatitis_4y.getText().toString().equalsIgnoreCase("")) {
                                tv_a_hepatitis_4y.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_a_hepatitis_4y.setText(tv_a_hepatitis_4y.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_a_hepatitis_4y.setPadding(0, 2, 0, 2);
                            }

                            tv_a_hepatitis_4y.setTag("-1");
                            tv_a_hepatitis_4y.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_Influenza))) {

                            if (tv_influenza_4y.getText().toString().equalsIgnoreCase("")) {
                                tv_influenza_4y.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_influenza_4y.setText(tv_influenza_4y.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_influenza_4y.setPadding(0, 2, 0, 2);
                            }

                            tv_influenza_4y.setTag("-1");
                            tv_influenza_4y.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_measles))) {

                            if (tv_measles_4y.getText().toString().equalsIgnoreCase("")) {
                                tv_measles_4y.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_measles_4y.setText(tv_measles_4y.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_measles_4y.setPadding(0, 2, 0, 2);
                            }

                            tv_measles_4y.setTag("-1");
                            tv_measles_4y.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_pneumococcal))) {

                            if (tv_pneumococcal_4y.getText().toString().equalsIgnoreCase("")) {
                                tv_pneumococcal_4y.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_pneumococcal_4y.setText(tv_pneumococcal_4y.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_pneumococcal_4y.setPadding(0, 2, 0, 2);
                            }

                            tv_pneumococcal_4y.setTag("-1");
                            tv_pneumococcal_4y.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_polio))) {

                            if (tv_polio_4y.getText().toString().equalsIgnoreCase("")) {
                                tv_polio_4y.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_polio_4y.setText(tv_polio_4y.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_polio_4y.setPadding(0, 2, 0, 2);
                            }

                            tv_polio_4y.setTag("-1");
                            tv_polio_4y.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_varicella))) {

                            if (tv_varicella_4y.getText().toString().equalsIgnoreCase("")) {
                                tv_varicella_4y.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_varicella_4y.setText(tv_varicella_4y.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_varicella_4y.setPadding(0, 2, 0, 2);
                            }

                            tv_varicella_4y.setTag("-1");
                            tv_varicella_4y.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        }
                    }
                } else if ((diffInMonth > 48) && (diffInMonth <= 72)) {

                    // 6-year slot: diffInMonth 49 to 72, which is 1470 to 2189 days after cal1.
                    for (int j = 0; j < vaccines.length; j++) {

                        // Same chain and fill rules as the earlier columns, writing to the 6-year
                        // cells.
                        if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_hepatitis))) {

                            if (tv_hepatitis_6y.getText().toString().equalsIgnoreCase("")) {
                                tv_hepatitis_6y.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_hepatitis_6y.setText(tv_hepatitis_6y.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_hepatitis_6y.setPadding(0, 2, 0, 2);
                            }

                            tv_hepatitis_6y.setTag("-1");
                            tv_hepatitis_6y.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_rotavirus))) {

                            if (tv_rotavirus_6y.getText().toString().equalsIgnoreCase("")) {
                                tv_rotavirus_6y.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_rotavirus_6y.setText(tv_rotavirus_6y.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_rotavirus_6y.setPadding(0, 2, 0, 2);
                            }

                            tv_rotavirus_6y.setTag("-1");
                            tv_rotavirus_6y.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_DTaP))) {

                            if (tv_dtap_6y.getText().toString().equalsIgnoreCase("")) {
                                tv_dtap_6y.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_dtap_6y.setText(tv_dtap_6y.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_dtap_6y.setPadding(0, 2, 0, 2);
                            }

                            tv_dtap_6y.setTag("-1");
                            tv_dtap_6y.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_Hib))) {

                            if (tv_hib_6y.getText().toString().equalsIgnoreCase("")) {
                                tv_hib_6y.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_hib_6y.setText(tv_hib_6y.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_hib_6y.setPadding(0, 2, 0, 2);
                            }

                            tv_hib_6y.setTag("-1");
                            tv_hib_6y.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_hepatitis_a))) {

                            if (tv_a_hepatitis_6y.getText().toString().equalsIgnoreCase("")) {
                                tv_a_hepatitis_6y.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_a_hepatitis_6y.setText(tv_a_hepatitis_6y.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_a_hepatitis_6y.setPadding(0, 2, 0, 2);
                            }

                            tv_a_hepatitis_6y.setTag("-1");
                            tv_a_hepatitis_6y.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_Influenza))) {

                            if (tv_influenza_6y.getText().toString().equalsIgnoreCase("")) {
                                tv_influenza_6y.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_influenza_6y.setText(tv_influenza_6y.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_influenza_6y.setPadding(0, 2, 0, 2);
                            }

                            tv_influenza_6y.setTag("-1");
                            tv_influenza_6y.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_measles))) {

                            if (tv_measles_6y.getText().toString().equalsIgnoreCase("")) {
                                tv_measles_6y.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_measles_6y.setText(tv_measles_6y.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_measles_6y.setPadding(0, 2, 0, 2);
                            }

                            tv_measles_6y.setTag("-1");
                            tv_measles_6y.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_pneumococcal))) {

                            if (tv_pneumococcal_6y.getText().toString().equalsIgnoreCase("")) {
                                tv_pneumococcal_6y.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_pneumococcal_6y.setText(tv_pneumococcal_6y.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_pneumococcal_6y.setPadding(0, 2, 0, 2);
                            }

                            tv_pneumococcal_6y.setTag("-1");
                            tv_pneumococcal_6y.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_polio))) {

                            if (tv_polio_6y.getText().toString().equalsIgnoreCase("")) {
                                tv_polio_6y.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_polio_6y.setText(tv_polio_6y.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_polio_6y.setPadding(0, 2, 0, 2);
                            }

                            tv_polio_6y.setTag("-1");
                            tv_polio_6y.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_varicella))) {

                            if (tv_varicella_6y.getText().toString().equalsIgnoreCase("")) {
                                tv_varicella_6y.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_varicella_6y.setText(tv_varicella_6y.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_varicella_6y.setPadding(0, 2, 0, 2);
                            }

                            tv_varicella_6y.setTag("-1");
                            tv_varicella_6y.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        }
                    }
                }  else if ((diffInMonth > 72) && (diffInMonth <= 84)) {

                    // 7-year slot: diffInMonth 73 to 84, which is 2190 to 2549 days after cal1.
                    for (int j = 0; j < vaccines.length; j++) {

                        // A 360-day window feeds these cells. A record at 2550 days moves on to
                        // the 9-year column.
                        if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_hepatitis))) {

                            if (tv_hepatitis_7y.getText().toString().equalsIgnoreCase("")) {
                                tv_hepatitis_7y.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_hepatitis_7y.setText(tv_hepatitis_7y.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_hepatitis_7y.setPadding(0, 2, 0, 2);
                            }

                            tv_hepatitis_7y.setTag("-1");
                            tv_hepatitis_7y.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_rotavirus))) {

                            if (tv_rotavirus_7y.getText().toString().equalsIgnoreCase("")) {
                                tv_rotavirus_7y.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_rotavirus_7y.setText(tv_rotavirus_7y.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_rotavirus_7y.setPadding(0, 2, 0, 2);
                            }

                            tv_rotavirus_7y.setTag("-1");
                            tv_rotavirus_7y.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_DTaP))) {

                            if (tv_dtap_7y.getText().toString().equalsIgnoreCase("")) {
                                tv_dtap_7y.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_dtap_7y.setText(tv_dtap_7y.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_dtap_7y.setPadding(0, 2, 0, 2);
                            }

                            tv_dtap_7y.setTag("-1");
                            tv_dtap_7y.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_Hib))) {

                            if (tv_hib_7y.getText().toString().equalsIgnoreCase("")) {
                                tv_hib_7y.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_hib_7y.setText(tv_hib_7y.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_hib_7y.setPadding(0, 2, 0, 2);
                            }

                            tv_hib_7y.setTag("-1");
                            tv_hib_7y.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_hepatitis_a))) {

                            if (tv_a_hepatitis_7y.getText().toString().equalsIgnoreCase("")) {
                                tv_a_hepatitis_7y.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_a_hepatitis_7y.setText(tv_a_hepatitis_7y.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_a_hepatitis_7y.setPadding(0, 2, 0, 2);
                            }

                            tv_a_hepatitis_7y.setTag("-1");
                            tv_a_hepatitis_7y.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_Influenza))) {

                            if (tv_influenza_7y.getText().toString().equalsIgnoreCase("")) {
                                tv_influenza_7y.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_influenza_7y.setText(tv_influenza_7y.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_influenza_7y.setPadding(0, 2, 0, 2);
                            }

                            tv_influenza_7y.setTag("-1");
                            tv_influenza_7y.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_measles))) {

                            if (tv_measles_7y.getText().toString().equalsIgnoreCase("")) {
                                tv_measles_7y.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_measles_7y.setText(tv_measles_7y.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_measles_7y.setPadding(0, 2, 0, 2);
                            }

                            tv_measles_7y.setTag("-1");
                            tv_measles_7y.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_pneumococcal))) {

                            if (tv_pneumococcal_7y.getText().toString().equalsIgnoreCase("")) {
                                tv_pneumococcal_7y.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_pneumococcal_7y.setText(tv_pneumococcal_7y.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_pneumococcal_7y.setPadding(0, 2, 0, 2);
                            }

                            tv_pneumococcal_7y.setTag("-1");
                            tv_pneumococcal_7y.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_polio))) {

                            if (tv_polio_7y.getText().toString().equalsIgnoreCase("")) {
                                tv_polio_7y.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_polio_7y.setText(tv_polio_7y.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_polio_7y.setPadding(0, 2, 0, 2);
                            }

                            tv_polio_7y.setTag("-1");
                            tv_polio_7y.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_varicella))) {

                            if (tv_varicella_7y.getText().toString().equalsIgnoreCase("")) {
                                tv_varicella_7y.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_varicella_7y.setText(tv_varicella_7y.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_varicella_7y.setPadding(0, 2, 0, 2);
                            }

                            tv_varicella_7y.setTag("-1");
                            tv_varicella_7y.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        }
                    }
                } else if ((diffInMonth > 84) && (diffInMonth <= 108)) {

                    // 9-year slot: diffInMonth 85 to 108, which is 2550 to 3269 days after cal1.
                    for (int j = 0; j < vaccines.length; j++) {

                        // Same chain and fill rules, writing to the 9-year cells.
                        if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_hepatitis))) {

                            if (tv_hepatitis_9y.getText().toString().equalsIgnoreCase("")) {
                                tv_hepatitis_9y.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_hepatitis_9y.setText(tv_hepatitis_9y.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_hepatitis_9y.setPadding(0, 2, 0, 2);
                            }

                            tv_hepatitis_9y.setTag("-1");
                            tv_hepatitis_9y.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_rotavirus))) {

                            if (tv_rotavirus_9y.getText().toString().equalsIgnoreCase("")) {
                                tv_rotavirus_9y.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_rotavirus_9y.setText(tv_rotavirus_9y.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_rotavirus_9y.setPadding(0, 2, 0, 2);
                            }

                            tv_rotavirus_9y.setTag("-1");
                            tv_rotavirus_9y.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_DTaP))) {

                            if (tv_dtap_9y.getText().toString().equalsIgnoreCase("")) {
                                tv_dtap_9y.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_dtap_9y.setText(tv_dtap_9y.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_dtap_9y.setPadding(0, 2, 0, 2);
                            }

                            tv_dtap_9y.setTag("-1");
                            tv_dtap_9y.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_Hib))) {

                            if (tv_hib_9y.getText().toString().equalsIgnoreCase("")) {
                                tv_hib_9y.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_hib_9y.setText(tv_hib_9y.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_hib_9y.setPadding(0, 2, 0, 2);
                            }

                            tv_hib_9y.setTag("-1");
                            tv_hib_9y.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_hepatitis_a))) {

                            if (tv_a_hepatitis_9y.getText().toString().equalsIgnoreCase("")) {
                                tv_a_hepatitis_9y.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_a_hepatitis_9y.setText(tv_a_hepatitis_9y.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_a_hepatitis_9y.setPadding(0, 2, 0, 2);
                            }

                            tv_a_hepatitis_9y.setTag("-1");
                            tv_a_hepatitis_9y.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_Influenza))) {

                            if (tv_influenza_9y.getText().toString().equalsIgnoreCase("")) {
                                tv_influenza_9y.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_influenza_9y.setText(tv_influenza_9y.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_influenza_9y.setPadding(0, 2, 0, 2);
                            }

                            tv_influenza_9y.setTag("-1");
                            tv_influenza_9y.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_measles))) {

                            if (tv_measles_9y.getText().toString().equalsIgnoreCase("")) {
                                tv_measles_9y.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_measles_9y.setText(tv_measles_9y.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_measles_9y.setPadding(0, 2, 0, 2);
                            }

                            tv_measles_9y.setTag("-1");
                            tv_measles_9y.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_pneumococcal))) {

                            if (tv_pneumococcal_9y.getText().toString().equalsIgnoreCase("")) {
                                tv_pneumococcal_9y.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_pneumococcal_9y.setText(tv_pneumococcal_9y.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_pneumococcal_9y.setPadding(0, 2, 0, 2);
                            }

                            tv_pneumococcal_9y.setTag("-1");
                            tv_pneumococcal_9y.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_polio))) {

                            if (tv_polio_9y.getText().toString().equalsIgnoreCase("")) {
                                tv_polio_9y.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_polio_9y.setText(tv_polio_9y.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_polio_9y.setPadding(0, 2, 0, 2);
                            }

                            tv_polio_9y.setTag("-1");
                            tv_polio_9y.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_varicella))) {

                            if (tv_varicella_9y.getText().toString().equalsIgnoreCase("")) {
                                tv_varicella_9y.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_varicella_9y.setText(tv_varicella_9y.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_varicella_9y.setPadding(0, 2, 0, 2);
                            }

                            tv_varicella_9y.setTag("-1");
                            tv_varicella_9y.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        }
                    }
                }  else if ((diffInMonth > 108) && (diffInMonth <= 144)) {

                    // 12-year slot: diffInMonth 109 to 144, which is 3270 to 4349 days after cal1.
                    for (int j = 0; j < vaccines.length; j++) {

                        // These cells take 1080 days of records, the second-widest window after
                        // the 4-year column.
                        if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_hepatitis))) {

                            if (tv_hepatitis_12y.getText().toString().equalsIgnoreCase("")) {
                                tv_hepatitis_12y.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_hepatitis_12y.setText(tv_hepatitis_12y.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_hepatitis_12y.setPadding(0, 2, 0, 2);
                            }

                            tv_hepatitis_12y.setTag("-1");
                            tv_hepatitis_12y.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_rotavirus))) {

                            if (tv_rotavirus_12y.getText().toString().equalsIgnoreCase("")) {
                                tv_rotavirus_12y.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_rotavirus_12y.setText(tv_rotavirus_12y.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_rotavirus_12y.setPadding(0, 2, 0, 2);
                            }

                            tv_rotavirus_12y.setTag("-1");
                            tv_rotavirus_12y.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_DTaP))) {

                            if (tv_dtap_12y.getText().toString().equalsIgnoreCase("")) {
                                tv_dtap_12y.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_dtap_12y.setText(tv_dtap_12y.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_dtap_12y.setPadding(0, 2, 0, 2);
                            }

                            tv_dtap_12y.setTag("-1");
                            tv_dtap_12y.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_Hib))) {

                            if (tv_hib_12y.getText().toString().equalsIgnoreCase("")) {
                                tv_hib_12y.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_hib_12y.setText(tv_hib_12y.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_hib_12y.setPadding(0, 2, 0, 2);
                            }

                            tv_hib_12y.setTag("-1");
                            tv_hib_12y.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_hepatitis_a))) {

                            if (tv_a_hepatitis_12y.getText().toString().equalsIgnoreCase("")) {
                                tv_a_hepatitis_12y.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_a_hepatitis_12y.setText(tv_a_hepatitis_12y.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_a_hepatitis_12y.setPadding(0, 2, 0, 2);
                            }

                            tv_a_hepatitis_12y.setTag("-1");
                            tv_a_hepatitis_12y.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_Influenza))) {

                            if (tv_influenza_12y.getText().toString().equalsIgnoreCase("")) {
                                tv_influenza_12y.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_influenza_12y.setText(tv_influenza_12y.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_influenza_12y.setPadding(0, 2, 0, 2);
                            }

                            tv_influenza_12y.setTag("-1");
                            tv_influenza_12y.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_measles))) {

                            if (tv_measles_12y.getText().toString().equalsIgnoreCase("")) {
                                tv_measles_12y.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_measles_12y.setText(tv_measles_12y.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_measles_12y.setPadding(0, 2, 0, 2);
                            }

                            tv_measles_12y.setTag("-1");
                            tv_measles_12y.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_pneumococcal))) {

                            if (tv_pneumococcal_12y.getText().toString().equalsIgnoreCase("")) {
                                tv_pneumococcal_12y.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_pneumococcal_12y.setText(tv_pneumococcal_12y.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_pneumococcal_12y.setPadding(0, 2, 0, 2);
                            }

                            tv_pneumococcal_12y.setTag("-1");
                            tv_pneumococcal_12y.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_polio))) {

                            if (tv_polio_12y.getText().toString().equalsIgnoreCase("")) {
                                tv_polio_12y.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_polio_12y.setText(tv_polio_12y.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_polio_12y.setPadding(0, 2, 0, 2);
                            }

                            tv_polio_12y.setTag("-1");
                            tv_polio_12y.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_varicella))) {

                            if (tv_varicella_12y.getText().toString().equalsIgnoreCase("")) {
                                tv_varicella_12y.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_varicella_12y.setText(tv_varicella_12y.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_varicella_12y.setPadding(0, 2, 0, 2);
                            }

                            tv_varicella_12y.setTag("-1");
                            tv_varicella_12y.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        }
                    }
                } else if ((diffInMonth > 144) && (diffInMonth <= 168)) {

                    // 14-year slot and the last branch: diffInMonth 145 to 168, which is 4350 to
                    // 5069 days after cal1. A record at 5070 days or later matches no branch. Its
                    // date is not written anywhere, and the loop moves on to the next record
                    // without any message.
                    for (int j = 0; j < vaccines.length; j++) {

                        // Same chain and fill rules, writing to the 14-year cells. This is the
                        // last place a record's date can appear.
                        if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_hepatitis))) {

                            if (tv_hepatitis_14y.getText().toString().equalsIgnoreCase("")) {
                                tv_hepatitis_14y.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_hepatitis_14y.setText(tv_hepatitis_14y.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_hepatitis_14y.setPadding(0, 2, 0, 2);
                            }

                            tv_hepatitis_14y.setTag("-1");
                            tv_hepatitis_14y.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_rotavirus))) {

                            if (tv_rotavirus_14y.getText().toString().equalsIgnoreCase("")) {
                                tv_rotavirus_14y.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_rotavirus_14y.setText(tv_rotavirus_14y.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_rotavirus_14y.setPadding(0, 2, 0, 2);
                            }

                            tv_rotavirus_14y.setTag("-1");
                            tv_rotavirus_14y.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_DTaP))) {

                            if (tv_dtap_14y.getText().toString().equalsIgnoreCase("")) {
                                tv_dtap_14y.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_dtap_14y.setText(tv_dtap_14y.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_dtap_14y.setPadding(0, 2, 0, 2);
                            }

                            tv_dtap_14y.setTag("-1");
                            tv_dtap_14y.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_Hib))) {

                            if (tv_hib_14y.getText().toString().equalsIgnoreCase("")) {
                                tv_hib_14y.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_hib_14y.setText(tv_hib_14y.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_hib_14y.setPadding(0, 2, 0, 2);
                            }

                            tv_hib_14y.setTag("-1");
                            tv_hib_14y.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_hepatitis_a))) {

                            if (tv_a_hepatitis_14y.getText().toString().equalsIgnoreCase("")) {
                                tv_a_hepatitis_14y.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_a_hepatitis_14y.setText(tv_a_hepatitis_14y.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_a_hepatitis_14y.setPadding(0, 2, 0, 2);
                            }

                            tv_a_hepatitis_14y.setTag("-1");
                            tv_a_hepatitis_14y.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_Influenza))) {

                            if (tv_influenza_14y.getText().toString().equalsIgnoreCase("")) {
                                tv_influenza_14y.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_influenza_14y.setText(tv_influenza_14y.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_influenza_14y.setPadding(0, 2, 0, 2);
                            }

                            tv_influenza_14y.setTag("-1");
                            tv_influenza_14y.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_measles))) {

                            if (tv_measles_14y.getText().toString().equalsIgnoreCase("")) {
                                tv_measles_14y.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_measles_14y.setText(tv_measles_14y.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_measles_14y.setPadding(0, 2, 0, 2);
                            }

                            tv_measles_14y.setTag("-1");
                            tv_measles_14y.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_pneumococcal))) {

                            if (tv_pneumococcal_14y.getText().toString().equalsIgnoreCase("")) {
                                tv_pneumococcal_14y.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_pneumococcal_14y.setText(tv_pneumococcal_14y.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_pneumococcal_14y.setPadding(0, 2, 0, 2);
                            }

                            tv_pneumococcal_14y.setTag("-1");
                            tv_pneumococcal_14y.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_polio))) {

                            if (tv_polio_14y.getText().toString().equalsIgnoreCase("")) {
                                tv_polio_14y.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_polio_14y.setText(tv_polio_14y.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_polio_14y.setPadding(0, 2, 0, 2);
                            }

                            tv_polio_14y.setTag("-1");
                            tv_polio_14y.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_varicella))) {

                            if (tv_varicella_14y.getText().toString().equalsIgnoreCase("")) {
                                tv_varicella_14y.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_varicella_14y.setText(tv_varicella_14y.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_varicella_14y.setPadding(0, 2, 0, 2);
                            }

                            tv_varicella_14y.setTag("-1");
                            tv_varicella_14y.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        }
                    }
                }

        }
    }

}
}
