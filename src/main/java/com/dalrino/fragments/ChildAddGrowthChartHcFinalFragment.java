/*
 * Draws a head-circumference-for-age chart for the child whose list index is stored as the
 * active-baby preference, and lets the user switch charts or manage children. onCreateView reads
 * that index, loads the children from DaoHelper, then runs initUI, setView and openChart in that
 * order: views first, then the gender-specific percentile table and the child's growth rows, then
 * the chart built from both. A banner ad is added only when there is a connection and ads have not
 * been turned off. The stored index string is shared by every handler and points into mBabyInfo's
 * list order. Tab and button clicks, and the child dialogs, change that preference and then swap
 * in a fresh fragment through the parent BaseContainerFragment so the chart is rebuilt.
 */
package com.dalrino.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrino.DaoModel.BabyInfo;
import com.dalrino.DaoModel.ChildGrowthInfo;
import com.dalrino.DaoModel.HcCsvInfo;
import com.dalrino.R;
import com.dalrino.activity.TabMainActivity;
import com.dalrino.adapter.DialogListviewAdapter;
import com.dalrino.graph.ChartFactory;
import com.dalrino.graph.CombinedXYChart;
import com.dalrino.graph.GraphicalView;
import com.dalrino.graph.PointStyle;
import com.dalrino.graph.XYMultipleSeriesDataset;
import com.dalrino.graph.XYMultipleSeriesRenderer;
import com.dalrino.graph.XYSeries;
import com.dalrino.graph.XYSeriesRenderer;
import com.dalrino.gui.BaseContainerFragment;
import com.dalrino.utility.DaoHelper;
import com.dalrino.utility.MyPreference;
import com.dalrino.utility.Utills;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.nornelio.Util.Utility;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ChildAddGrowthChartHcFinalFragment extends Fragment implements View.OnClickListener,
        DialogListviewAdapter.RemoveViewListner {

private View view;
private MyPreference mPrefrence;
/**
 * Both fields hold the stored active-child index as a string, and empty means no child is active.
 * The first is read only in onCreateView and gates the chart. The second is re-read in setView and
 * after each dialog action.
 */
private String activeChildPostion, activeChildPosition;
/**
 * List order defines the indices stored in the active-baby preference, so the list is reloaded
 * after every delete or add so that the two stay in step.
 */
private List<BabyInfo> mBabyInfo;
/**
 * The add/edit dialog from addEditDialog. The child action handlers dismiss it before they
 * navigate away.
 */
private Dialog dialog;
private AlertDialog noActivedialog;
private TextView tvAdd;
private ListView dialogLvMain;
/**
 * Holds the per-child action dialog. The activate handler may point it at an alert instead.
 */
private Dialog childDialog;
/**
 * Rebuilt by onRemoveView, so a reference taken earlier may no longer be the one shown in the
 * list.
 */
private DialogListviewAdapter mAdapter;
private DaoHelper db;
private DialogListviewAdapter.RemoveViewListner removeViewListener;
/**
 * Growth rows of the active child. It is assigned only when an active index exists, and openChart
 * reads it only in that same case.
 */
private List<ChildGrowthInfo> mGrowthInfo;
/**
 * Percentile rows for one gender, one row per x step. openChart reads rows 0 to 24.
 */
private List<HcCsvInfo> mHcCsvInfo;
private ImageView topPlusImage, topGraphImage, ivOtherChild, topListIamge;
private TextView tvTitle, tvWeight, tvLength, tvHC, tvBabyName;
private GraphicalView mChart;
private LinearLayout llChart, llExtra, llNameTitle;
private TextView tvLegend, tvCancel;
private LinearLayout topListLayout, topGraphLayout;

/**
 * hc is scratch space for openChart's loop and carries the last row's value afterwards.
 */
private double hc, length, weight;
/**
 * genderint is 1 for a child whose gender matches the boy string and 2 otherwise. It stays 0 when
 * no child is active, and openChart then takes the boy styling.
 */
private int age, genderint;
private float ageFormated;
private LinearLayout topLinearBack, llInfo;
private TextView dialog_tv_title;
private TextView dialog_tv_desc;
private Button dialog_btn_readmore;
private Button dialog_btn_cancel;
private AdView adView;
private LinearLayout adLayout;

/**
 * Fragments need a public no-argument constructor so the framework can recreate them.
 */
public ChildAddGrowthChartHcFinalFragment() {

}

@Override
public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    // The inflated root is kept in a field because initUI and openChart look up views in it later.
    view = inflater.inflate(R.layout.layout_child_growthcharthc_final_frag, container, false);

    mPrefrence = new MyPreference(getActivity());
    // Read before the dialog check and the chart build. An empty value means no child has been
    // made active.
    activeChildPostion = mPrefrence.getStringPrefrence(getResources().getString(R.string.pref_active_baby));

    db = new DaoHelper(getActivity());
    mBabyInfo = db.getBabyInfo();
    removeViewListener = this;
    // This fragment is passed as the adapter's remove listener, so onRemoveView runs when the
    // adapter removes an entry.
    mAdapter = new DialogListviewAdapter(removeViewListener, getActivity(), mBabyInfo, (BaseContainerFragment) getParentFragment());

    DisplayMetrics metrices = new DisplayMetrics();
    getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrices);
    int width = metrices.widthPixels;
    int height = metrices.heightPixels;
    float scaleFactor = metrices.density;
    float widthDp = width / scaleFactor;
    float heightDp = height / scaleFactor;
    float smallestWidth = Math.min(widthDp, heightDp);

    // The dialog only prompts. Building the view goes on, and openChart draws nothing because the
    // same empty check guards it.
    if (TextUtils.isEmpty(activeChildPostion)) {
        noActiveDialog(getActivity(),getResources().getString(R.string.no_active_text));
    }

    // initUI must run before the other two calls because they write to its views. setView must run
    // before openChart because it fills mHcCsvInfo, mGrowthInfo and genderint.
    initUI();
    setView();
    openChart();
    if (Utills.hasConnection(getActivity())) {

        // The remove-ads flag is a boolean preference. When it is false, a banner is created,
        // added to the ad row and loaded.
        if (!mPrefrence.getBooleanPrefrence(getResources().getString(R.string.pref_remove_ads))) {

            adView = new AdView(getActivity());
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(getResources().getString(R.string.adUnit_id));
            adLayout.addView(adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);

        } else {

            // With no banner, the chart container's margins are zeroed and the ad row is set to
            // GONE, which takes no layout space.
            ViewGroup.MarginLayoutParams layoutParams =
                    (ViewGroup.MarginLayoutParams) llChart.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 0);
            adLayout.setVisibility(View.GONE);
        }
    } else {

        // Same layout as the ads-removed case, used when there is no connection.
        ViewGroup.MarginLayoutParams layoutParams =
                (ViewGroup.MarginLayoutParams) llChart.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, 0);
        adLayout.setVisibility(View.GONE);
    }
    return view;
}

/**
 * Binds every view the other methods use and routes all their clicks to onClick below.
 */
private void initUI() {
    topLinearBack = (LinearLayout) view.findViewById(R.id.child_top_back_linear);
    topLinearBack.setOnClickListener(this);
    llInfo = (LinearLayout) view.findViewById(R.id.child_top_ll_info);
    llInfo.setOnClickListener(this);

    topListLayout = (LinearLayout) view.findViewById(R.id.child_top_list_layout);
    topGraphLayout = (LinearLayout) view.findViewById(R.id.child_top_graph_layout);
    topListIamge = (ImageView) view.findViewById(R.id.child_top_list_image);
    topGraphImage = (ImageView) view.findViewById(R.id.child_top_graph_image);
    topPlusImage = (ImageView) view.findViewById(R.id.child_top_plus_image);
    tvTitle = (TextView) view.findViewById(R.id.growth_chart_tv_graphtitle);
    tvWeight = (TextView) view.findViewById(R.id.growthchart_tv_weight);
    tvLength = (TextView) view.findViewById(R.id.growthchart_tv_length);
    tvHC = (TextView) view.findViewById(R.id.growthchart_tv_hc);
    adLayout = (LinearLayout) view.findViewById(R.id.ad_layout);
    llChart = (LinearLayout) view.findViewById(R.id.chart_container);
    tvLegend = (TextView) view.findViewById(R.id.chart_tv_legend);
    llNameTitle = (LinearLayout) view.findViewById(R.id.growthchart_title);
    tvBabyName = (TextView) view.findViewById(R.id.child_growth_tv_baby_name);
    ivOtherChild = (ImageView) view.findViewById(R.id.child_growth_iv_other_child);

    topGraphLayout.setOnClickListener(this);
    topListLayout.setOnClickListener(this);
    topPlusImage.setOnClickListener(this);
    tvWeight.setOnClickListener(this);
    tvLength.setOnClickListener(this);
    tvHC.setOnClickListener(this);
    tvLegend.setOnClickListener(this);
    ivOtherChild.setOnClickListener(this);
}

/**
 * Styles the graph tab as selected, picks the percentile table for the child's gender, and loads
 * the child's growth rows and name header.
 */
private void setView() {

    topListLayout.setBackgroundResource(R.drawable.child_graph_button_left_unselected);
    topGraphLayout.setBackgroundResource(R.drawable.child_graph_button_right_selected);
    topListIamge.setImageResource(R.drawable.baby_list_white);
    topGraphImage.setImageResource(R.drawable.baby_graph_blue);

    if (mBabyInfo.size() > 0 && !TextUtils.isEmpty(activeChildPostion)) {

        // The stored index is parsed and used directly as a list position. The gender is compared
        // to the localized boy string without regard to case, and anything else counts as 2.
        if (mBabyInfo.get(Integer.valueOf(activeChildPostion)).getGender().equalsIgnoreCase(getResources().getString(R.string.boy_text))) {
            genderint = 1;
        } else {
            genderint = 2;
        }
        // The gender number is passed as a string, so the query asks for "1" or "2".
        mHcCsvInfo = db.getallHC(String.valueOf(genderint));
    }

    activeChildPosition = mPrefrence.getStringPrefrence(getResources().getString(R.string.pref_active_baby));
    String mBabyId = null;
    // Both strings come from the same preference, so in practice both are empty or both are set.
    // mGrowthInfo is loaded only on this path.
    if (!TextUtils.isEmpty(activeChildPostion) && !TextUtils.isEmpty(activeChildPosition)) {

        if (!TextUtils.isEmpty(activeChildPosition)) {

            mBabyId = String.valueOf(mBabyInfo.get(Integer.valueOf(activeChildPosition)).getId());
        }
        mGrowthInfo = db.getGrowthInfo(mBabyId);
    }

    // The name header is shown only with an active child, wrapped in spaced quotes after the
    // localized prefix.
    if (!TextUtils.isEmpty(activeChildPosition)) {

        llNameTitle.setVisibility(View.VISIBLE);
        tvBabyName.setText(getResources().getString(R.string.growth_detail_of_text) + " \" " + mBabyInfo.get(Integer.valueOf(activeChildPosition)).getName() + " \"");
    } else {
        llNameTitle.setVisibility(View.GONE);
    }
}

/**
 * Builds the eight series, their renderers and the axis setup, then adds a combined
 * line-and-scatter chart to chart_container. It does nothing without an active child.
 */
private void openChart() {
    // The fixed x positions 0 to 24 for the percentile curves, matching the 25 labels in mMonth.
    double valuesX[] = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24};
    List<Double> p5 = new ArrayList<Double>();
    List<Double> p10 = new ArrayList<Double>();
    List<Double> p25 = new ArrayList<Double>();
    List<Double> p50 = new ArrayList<Double>();
    List<Double> p75 = new ArrayList<Double>();
    List<Double> p90 = new ArrayList<Double>();
    List<Double> p95 = new ArrayList<Double>();

    List<Double> hlist = new ArrayList<Double>();
    List<Double> agelist = new ArrayList<Double>();



    // Checks the same condition that made setView load mHcCsvInfo and mGrowthInfo.
    if (!TextUtils.isEmpty(activeChildPostion)) {

        // With an empty table nothing is drawn, not even the child's points.
        if (mHcCsvInfo.size() > 0) {
            for (int i = 0; i < mHcCsvInfo.size(); i++) {

                // Each percentile value is stored as text and parsed. A non-numeric string throws
                // NumberFormatException.
                p5.add(Double.parseDouble(mHcCsvInfo.get(i).getP5()));
                p10.add(Double.parseDouble(mHcCsvInfo.get(i).getP10()));
                p25.add(Double.parseDouble(mHcCsvInfo.get(i).getP25()));
                p50.add(Double.parseDouble(mHcCsvInfo.get(i).getP50()));
                p75.add(Double.parseDouble(mHcCsvInfo.get(i).getP75()));
                p90.add(Double.parseDouble(mHcCsvInfo.get(i).getP90()));
                p95.add(Double.parseDouble(mHcCsvInfo.get(i).getP95()));
            }

            Log.e("growthInfo size", "" + mGrowthInfo.size());
            if (mGrowthInfo.size() > 0) {

                for (int i = 0; i < mGrowthInfo.size(); i++) {

                    age = mGrowthInfo.get(i).getAge();

                    // A head circumference stored as "-1" is kept as -1.0. That lies below the y
                    // range and pan limits of 15 to 62, so the point stays off the visible chart.
                    // For example, age 3 with "-1" becomes the point (3.0, -1.0).
                    if(mGrowthInfo.get(i).getHead_circumference().equalsIgnoreCase("-1")) {

                        hc = Double.parseDouble("-1");

                    } else {

                        hc = Double.parseDouble(mGrowthInfo.get(i).getHead_circumference());
                    }

                    // The int age goes to float, then through its string form back to double. For
                    // example, 7 becomes 7.0f, then "7.0", then 7.0.
                    ageFormated = age;

                    hlist.add(hc);
                    agelist.add(Double.parseDouble(String.valueOf(ageFormated)));
                }
            }

            Log.e("hcList size", ""+hlist.size());
            Log.e("agelist size", ""+agelist.size());
            // Both lists gain one entry per growth row, so the two arrays have equal length and
            // each index pairs an age with its measurement.
            double[] yHcValues = new double[agelist.size()];
            double[] xageValues = new double[hlist.size()];
            for(int j=0;j<hlist.size();j++) {

                xageValues[j] = agelist.get(j);
            }
            for (int k = 0; k < agelist.size(); k++) {

                yHcValues[k] = hlist.get(k);
            }

            // This line and the six below need at least 25 rows in the table, or get throws
            // IndexOutOfBoundsException. Rows past index 24 are ignored.
            double p5Values[] =  {p5.get(0), p5.get(1), p5.get(2), p5.get(3), p5.get(4), p5.get(5), p5.get(6), p5.get(7), p5.get(8), p5.get(9), p5.get(10), p5.get(11), p5.get(12), p5.get(13), p5.get(14), p5.get(15), p5.get(16), p5.get(17), p5.get(18), p5.get(19), p5.get(20), p5.get(21), p5.get(22), p5.get(23), p5.get(24),};
            double p10Values[] = {p10.get(0), p10.get(1), p10.get(2), p10.get(3), p10.get(4), p10.get(5), p10.get(6), p10.get(7), p10.get(8), p10.get(9), p10.get(10), p10.get(11), p10.get(12), p10.get(13), p10.get(14), p10.get(15), p10.get(16), p10.get(17), p10.get(18), p10.get(19), p10.get(20), p10.get(21), p10.get(22), p10.get(23), p10.get(24),};
            double p25Values[] = {p25.get(0), p25.get(1), p25.get(2), p25.get(3), p25.get(4), p25.get(5), p25.get(6), p25.get(7), p25.get(8), p25.get(9), p25.get(10), p25.get(11), p25.get(12), p25.get(13), p25.get(14), p25.get(15), p25.get(16), p25.get(17), p25.get(18), p25.get(19), p25.get(20), p25.get(21), p25.get(22), p25.get(23), p25.get(24),};
            double p50Values[] = {p50.get(0), p50.get(1), p50.get(2), p50.get(3), p50.get(4), p50.get(5), p50.get(6), p50.get(7), p50.get(8), p50.get(9), p50.get(10), p50.get(11), p50.get(12), p50.get(13), p50.get(14), p50.get(15), p50.get(16), p50.get(17), p50.get(18), p50.get(19), p50.get(20), p50.get(21), p50.get(22), p50.get(23), p50.get(24),};
            double p75Values[] = {p75.get(0), p75.get(1), p75.get(2), p75.get(3), p75.get(4), p75.get(5), p75.get(6), p75.get(7), p75.get(8), p75.get(9), p75.get(10), p75.get(11), p75.get(12), p75.get(13), p75.get(14), p75.get(15), p75.get(16), p75.get(17), p75.get(18), p75.get(19), p75.get(20), p75.get(21), p75.get(22), p75.get(23), p75.get(24),};
            double p90Values[] = {p90.get(0), p90.get(1), p90.get(2), p90.get(3), p90.get(4), p90.get(5), p90.get(6), p90.get(7), p90.get(8), p90.get(9), p90.get(10), p90.get(11), p90.get(12), p90.get(13), p90.get(14), p90.get(15), p90.get(16), p90.get(17), p90.get(18), p90.get(19), p90.get(20), p90.get(21), p90.get(22), p90.get(23), p90.get(24),};
            double p95Values[] = {p95.get(0), p95.get(1), p95.get(2), p95.get(3), p95.get(4), p95.get(5), p95.get(6), p95.get(7), p95.get(8), p95.get(9), p95.get(10), p95.get(11), p95.get(12), p95.get(13), p95.get(14), p95.get(15), p95.get(16), p95.get(17), p95.get(18), p95.get(19), p95.get(20), p95.get(21), p95.get(22), p95.get(23), p95.get(24),};

        // The titles are empty because the chart legend is hidden below and a separate legend
        // dialog is shown instead.
        XYSeries p5series = new XYSeries("");
        XYSeries p10series = new XYSeries("");
        XYSeries p25series = new XYSeries("");
        XYSeries p50series = new XYSeries("");
        XYSeries p75series = new XYSeries("");
        XYSeries p90series = new XYSeries("");
        XYSeries p95series = new XYSeries("");
        XYSeries hcseries = new XYSeries("");

        for (int i = 0; i < valuesX.length; i++)
            p5series.add(valuesX[i], p5Values[i]);

        for (int i = 0; i < valuesX.length; i++)
            p10series.add(valuesX[i], p10Values[i]);

        for (int i = 0; i < valuesX.length; i++)
            p25series.add(valuesX[i], p25Values[i]);

        for (int i = 0; i < valuesX.length; i++)
            p50series.add(valuesX[i], p50Values[i]);

        for (int i = 0; i < valuesX.length; i++)
            p75series.add(valuesX[i], p75Values[i]);

        for (int i = 0; i < valuesX.length; i++)
            p90series.add(valuesX[i], p90Values[i]);

        for (int i = 0; i < valuesX.length; i++)
            p95series.add(valuesX[i], p95Values[i]);

        // The child's points are added in database row order, one per growth row.
        for (int i = 0; i < xageValues.length; i++)
            hcseries.add(xageValues[i], yHcValues[i]);

        // The order of the series matters: renderer i and type definition i both apply to series
        // i, so all three lists must keep this order.
        XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
        dataset.addSeries(p5series);
        dataset.addSeries(p10series);
        dataset.addSeries(p25series);
        dataset.addSeries(p50series);
        dataset.addSeries(p75series);
        dataset.addSeries(p90series);
        dataset.addSeries(p95series);
        dataset.addSeries(hcseries);

        // Each percentile renderer draws a width-2 line with filled circles and no value labels.
        // Only the color differs, and p5 and p95 share blue.
        XYSeriesRenderer p5renderer = new XYSeriesRenderer();
        p5renderer.setColor(Color.BLUE);
        p5renderer.setPointStyle(PointStyle.CIRCLE);
        p5renderer.setFillPoints(true);
        p5renderer.setLineWidth(2);
        p5renderer.setDisplayChartValues(false);

        XYSeriesRenderer p10renderer = new XYSeriesRenderer();
        p10renderer.setColor(Color.CYAN);
        p10renderer.setPointStyle(PointStyle.CIRCLE);
        p10renderer.setFillPoints(true);
        p10renderer.setLineWidth(2);
        p10renderer.setDisplayChartValues(false);

        XYSeriesRenderer p25renderer = new XYSeriesRenderer();
        p25renderer.setColor(Color.MAGENTA);
        p25renderer.setPointStyle(PointStyle.CIRCLE);
        p25renderer.setFillPoints(true);
        p25renderer.setLineWidth(2);
        p25renderer.setDisplayChartValues(false);

        XYSeriesRenderer p50renderer = new XYSeriesRenderer();
        p50renderer.setColor(Color.GREEN);
        p50renderer.setPointStyle(PointStyle.CIRCLE);
        p50renderer.setFillPoints(true);
        p50renderer.setLineWidth(2);
        p50renderer.setDisplayChartValues(false);

        XYSeriesRenderer p75renderer = new XYSeriesRenderer();
        p75renderer.setColor(Color.DKGRAY);
        p75renderer.setPointStyle(PointStyle.CIRCLE);
        p75renderer.setFillPoints(true);
        p75renderer.setLineWidth(2);
        p75renderer.setDisplayChartValues(false);

        XYSeriesRenderer p90renderer = new XYSeriesRenderer();
        p90renderer.setColor(Color.YELLOW);
        p90renderer.setPointStyle(PointStyle.CIRCLE);
        p90renderer.setFillPoints(true);
        p90renderer.setLineWidth(2);
        p90renderer.setDisplayChartValues(false);

        XYSeriesRenderer p95renderer = new XYSeriesRenderer();
        p95renderer.setColor(Color.BLUE);
        p95renderer.setPointStyle(PointStyle.CIRCLE);
        p95renderer.setFillPoints(true);
        p95renderer.setLineWidth(2);
        p95renderer.setDisplayChartValues(false);

        // No line width is set because this series is drawn as scatter points.
        XYSeriesRenderer hcrenderer = new XYSeriesRenderer();
        hcrenderer.setColor(Color.RED);
        hcrenderer.setPointStyle(PointStyle.CIRCLE);
        hcrenderer.setFillPoints(true);
        hcrenderer.setDisplayChartValues(false);

        XYMultipleSeriesRenderer multipleSeriesRenderer = new XYMultipleSeriesRenderer();
        multipleSeriesRenderer.setXLabels(12);
        multipleSeriesRenderer.setYLabels(10);
        // Gender 2 gets the girl title and colors. Genders 1 and 0 get the boy ones. The y range
        // is the same in both branches.
        if (genderint == 2) {
            multipleSeriesRenderer.setYAxisMin(15);
            multipleSeriesRenderer.setYAxisMax(62);
            multipleSeriesRenderer.setMarginsColor(Color.parseColor("#c176a1"));
            tvTitle.setText(getResources().getString(R.string.hc_for_age_girls_text));
            tvTitle.setTextColor(Color.parseColor("#c176a1"));
        } else {
            multipleSeriesRenderer.setYAxisMin(15);
            multipleSeriesRenderer.setYAxisMax(62);
            multipleSeriesRenderer.setMarginsColor(Color.parseColor("#4289bd"));
            tvTitle.setText(getResources().getString(R.string.hc_for_age_boys_text));
            tvTitle.setTextColor(Color.parseColor("#4289bd"));
        }
        multipleSeriesRenderer.setXAxisMin(0);
        multipleSeriesRenderer.setXAxisMax(24);
        multipleSeriesRenderer.setShowGrid(true);
        multipleSeriesRenderer.setXLabelsAlign(Paint.Align.RIGHT);
        multipleSeriesRenderer.setYLabelsAlign(Paint.Align.RIGHT);
        multipleSeriesRenderer.setZoomButtonsVisible(true);
        // The pan and zoom limits use the same numbers as the axes: x from just below 0 to 25, and
        // y from 15 to 62.
        multipleSeriesRenderer.setPanLimits(new double[]{-0.9, 25, 15, 62});
        multipleSeriesRenderer.setZoomLimits(new double[]{-0.9, 25, 15, 62});

        multipleSeriesRenderer.setLegendTextSize(20);
        multipleSeriesRenderer.setChartTitleTextSize(18);
        multipleSeriesRenderer.setAxisTitleTextSize(20);
        multipleSeriesRenderer.setLabelsTextSize(18);
        multipleSeriesRenderer.setFitLegend(true);
        multipleSeriesRenderer.setShowLegend(false);
        multipleSeriesRenderer.setAntialiasing(false);
        multipleSeriesRenderer.setInScroll(false);
        int[] margins = {100, 60, 30, 30};
        multipleSeriesRenderer.setLegendHeight(30);
        multipleSeriesRenderer.setLabelsColor(Color.WHITE);
        multipleSeriesRenderer.setGridColor(Color.parseColor("#A4A4A4"));
        multipleSeriesRenderer.setMargins(margins);
        // The leading newlines push the x-axis title below the month labels.
        multipleSeriesRenderer.setXTitle("\n\n\n"+getResources().getString(R.string.age_completed_text));
        multipleSeriesRenderer.setXLabelsPadding(5);
        multipleSeriesRenderer.setYTitle(getResources().getString(R.string.hc_cm_text));
        multipleSeriesRenderer.setPanEnabled(true);
        multipleSeriesRenderer.setClickEnabled(false);
        multipleSeriesRenderer.setSelectableBuffer(10);
        multipleSeriesRenderer.setXLabelsAlign(Paint.Align.RIGHT);

        // Replaces the numeric x labels with the strings in mMonth, so mMonth needs at least 25
        // entries.
        for (int i = 0; i < valuesX.length; i++) {
            multipleSeriesRenderer.addXTextLabel(i, mMonth[i]);
        }

        multipleSeriesRenderer.addSeriesRenderer(p5renderer);
        multipleSeriesRenderer.addSeriesRenderer(p10renderer);
        multipleSeriesRenderer.addSeriesRenderer(p25renderer);
        multipleSeriesRenderer.addSeriesRenderer(p50renderer);
        multipleSeriesRenderer.addSeriesRenderer(p75renderer);
        multipleSeriesRenderer.addSeriesRenderer(p90renderer);
        multipleSeriesRenderer.addSeriesRenderer(p95renderer);
        multipleSeriesRenderer.addSeriesRenderer(hcrenderer);

        // These type names are handed to the combined chart through XYCombinedChartDef, together
        // with the index of the series each one draws.
        final String LINE = "Cubic";
        final String SCATTER = "Scatter";
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.chart_container);
        final int TYPE_P5_LINE = 0;
        final int TYPE_P10_LINE = 1;
        final int TYPE_P25_LINE = 2;
        final int TYPE_P50_LINE = 3;
        final int TYPE_P75_LINE = 4;
        final int TYPE_P90_LINE = 5;
        final int TYPE_P95_LINE = 6;
        final int TYPE_DATA_POINTS = 7;


        // series 0-6 are the percentile curves, series 7 the child's measurements as points
        CombinedXYChart.XYCombinedChartDef[] types = new CombinedXYChart.XYCombinedChartDef[]{

                new CombinedXYChart.XYCombinedChartDef(LINE, TYPE_P5_LINE),
                new CombinedXYChart.XYCombinedChartDef(LINE, TYPE_P10_LINE),
                new CombinedXYChart.XYCombinedChartDef(LINE, TYPE_P25_LINE),
                new CombinedXYChart.XYCombinedChartDef(LINE, TYPE_P50_LINE),
                new CombinedXYChart.XYCombinedChartDef(LINE, TYPE_P75_LINE),
                new CombinedXYChart.XYCombinedChartDef(LINE, TYPE_P90_LINE),
                new CombinedXYChart.XYCombinedChartDef(LINE, TYPE_P95_LINE),
                new CombinedXYChart.XYCombinedChartDef(SCATTER, TYPE_DATA_POINTS)};
        // A new chart view is created each time the fragment view is built, and it is placed into
        // chart_container.
        mChart = ChartFactory.getCombinedXYChartView(getActivity(), dataset, multipleSeriesRenderer, types);

        layout.addView(mChart);
    }
}
}

/**
 * Returns, for each array in items, its length as a double, in list order. For example, [{1, 2},
 * {3}] gives [2.0, 1.0].
 */
public static double[] listToArray(List<double[]> items) {
    double[] result = new double[items.size()];
    int i = 0;
    for (double[] item : items) {
        result[i++] = item.length;
    }
    return result;
}

@Override
public void onClick(View v) {

    // Most branches first call onBackPressed and then ask the parent container to show a new
    // fragment in place of this one.
    switch (v.getId()) {

        // The list tab goes to the growth-list fragment.
        case R.id.child_top_list_layout:

            getActivity().onBackPressed();
            ChildGrowthChartListFragment listFragment = new ChildGrowthChartListFragment();
            ((BaseContainerFragment) getParentFragment()).replaceFragment(listFragment, true);
            break;

        // The graph tab goes to the same chart fragment as the weight button.
        case R.id.child_top_graph_layout:
            getActivity().onBackPressed();
            ChildAddGrowthChartFinalFragment  fragment = new ChildAddGrowthChartFinalFragment();
            ((BaseContainerFragment) getParentFragment()).replaceFragment(fragment, true);
            break;

        case R.id.child_top_plus_image:
            ChildAddGrowthChartDetailFragment fragment2 = new ChildAddGrowthChartDetailFragment();
            ((BaseContainerFragment) getParentFragment()).replaceFragment(fragment2, true);
            break;

        case R.id.chart_tv_legend:

            legendClick();
            break;

        // The selected styling is applied before this fragment is replaced.
        case R.id.growthchart_tv_weight:

            tvWeight.setBackgroundResource(R.drawable.graph_weight_selected);
            tvLength.setBackgroundResource(R.drawable.graph_length_unselected);
            tvHC.setBackgroundResource(R.drawable.graph_hc_unselected);

            tvWeight.setTextColor(Color.WHITE);
            tvLength.setTextColor(Color.WHITE);
            tvHC.setTextColor(Color.BLACK);

            getActivity().onBackPressed();
            ChildAddGrowthChartFinalFragment fragment1 = new ChildAddGrowthChartFinalFragment();
            ((BaseContainerFragment) getParentFragment()).replaceFragment(fragment1, true);

            break;

        case R.id.growthchart_tv_length:

            tvWeight.setBackgroundResource(R.drawable.graph_weight_unselected);
            tvLength.setBackgroundResource(R.drawable.graph_length_selected);
            tvHC.setBackgroundResource(R.drawable.graph_hc_unselected);

            tvWeight.setTextColor(Color.WHITE);
            tvLength.setTextColor(Color.BLACK);
            tvHC.setTextColor(Color.WHITE);

            getActivity().onBackPressed();
            ChildAddGrowthChartLengthFinalFragment  fragment3 = new ChildAddGrowthChartLengthFinalFragment();
            ((BaseContainerFragment) getParentFragment()).replaceFragment(fragment3, true);
            break;

        // Opens the child chooser dialog.
        case R.id.child_growth_iv_other_child:

            addEditDialog(getActivity());
            break;

        case R.id.child_top_back_linear:
            getActivity().onBackPressed();
            break;

        case R.id.child_top_ll_info:
            infoClicked();
            break;

        default:
            break;
    }
}

/**
 * Shows the children list, or a placeholder when there are none, with an add entry. Tapping a
 * child opens showChildDialog for that list position.
 */
private void addEditDialog(Context c) {

    dialog = new Dialog(getActivity());
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setTitle("Add/Edit Child");
    dialog.setContentView(R.layout.dialog_child_add_edit);
    tvAdd = (TextView) dialog.findViewById(R.id.dialog_add_edit_tv_add);
    dialogLvMain = (ListView) dialog.findViewById(R.id.dialog_child_add_edit_lv);
    llExtra = (LinearLayout) dialog.findViewById(R.id.dialog_child_add_edit_tv_extra);

    // An empty list hides the ListView and shows the placeholder instead.
    if (mBabyInfo.size() > 0) {
        llExtra.setVisibility(View.GONE);
        dialogLvMain.setVisibility(View.VISIBLE);
        dialogLvMain.setAdapter(mAdapter);
    } else {
        llExtra.setVisibility(View.VISIBLE);
        dialogLvMain.setVisibility(View.GONE);

    }

    // Add closes the dialog and opens a blank AddChildFragment.
    tvAdd.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            dialog.dismiss();
            AddChildFragment fragment = new AddChildFragment();
            ((BaseContainerFragment) getParentFragment()).replaceFragment(fragment, true);

        }
    });

    // The position is an index into mBabyInfo, which is the same index the active-baby preference
    // stores.
    dialogLvMain.setOnItemClickListener(new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            showChildDialog(position);
        }
    });

    dialog.show();

    // Runs after the dialog is shown. With exactly one child, that child becomes active: its week
    // and index "0" are stored and the adapter marks it.
    mBabyInfo = db.getBabyInfo();
    if (mBabyInfo.size() == 1) {

        mPrefrence.setStringPrefrence("BabyWeek", mBabyInfo.get(0).getWeek());
        mPrefrence.setStringPrefrence(getResources().getString(R.string.pref_active_baby), String.valueOf(0));
        mAdapter.setActiveChild(0);
    }
}

/**
 * Shows edit, delete, activate and cancel actions for the child at position. Each action acts on
 * mBabyInfo at that index, so the list must not change while this dialog is open.
 */
public void showChildDialog(final int position) {

    childDialog = new Dialog(getActivity());
    childDialog.setTitle(mBabyInfo.get(position).getName());
    childDialog.setContentView(R.layout.dialog_child_edit);
    final TextView tvEdit = (TextView) childDialog.findViewById(R.id.dialog_child_edit_tv_edit);
    TextView tvDelete = (TextView) childDialog.findViewById(R.id.dialog_child_edit_tv_delete);
    TextView tvActive = (TextView) childDialog.findViewById(R.id.dialog_child_edit_tv_active);
    TextView tvCancel = (TextView) childDialog.findViewById(R.id.dialog_child_edit_tv_cancel);

    // Edit passes the child's id to TabMainActivity through its isEdit and editId fields and opens
    // AddChildFragment. IsActive is true only when the stored index equals position; for example,
    // a stored "2" with position 2 gives true.
    tvEdit.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            dialog.dismiss();
            childDialog.dismiss();

            Utility.log("Baby Edit" + mBabyInfo.get(position).getId());
            ((TabMainActivity) getActivity()).isEdit = true;
            ((TabMainActivity) getActivity()).editId = mBabyInfo.get(position).getId();
            Log.e("edit id home", "" + ((TabMainActivity) getActivity()).editId);
            Fragment f = new AddChildFragment();
            Bundle b = new Bundle();
            if (!TextUtils.isEmpty(mPrefrence.getStringPrefrence(getResources().getString(R.string.pref_active_baby)))) {

                if (Integer.parseInt(mPrefrence.getStringPrefrence(getResources().getString(R.string.pref_active_baby))) == position) {
                    b.putBoolean("IsActive", true);
                } else {
                    b.putBoolean("IsActive", false);
                }
            } else {
                b.putBoolean("IsActive", false);
            }
            f.setArguments(b);
            ((BaseContainerFragment) getParentFragment()).replaceFragment(f, true);
        }
    });

    // Delete removes the database row, reloads the list and adapter, and then repairs the stored
    // active index so it still points at the same child.
    tvDelete.setOnClickListener(new View.OnClickListener() {

        private boolean isEdit;

        @Override
        public void onClick(View v) {

            childDialog.dismiss();
            isEdit = true;
            db.deleteBabyInfo(mBabyInfo.get(position).getId());
            mBabyInfo = db.getBabyInfo();
            mAdapter.notifyDataSetChanged();
            // onRemoveView rebuilds the adapter from the database. The string passed to it does
            // not change what it does.
            if (position != 1) {
                onRemoveView("1");

            } else {

                onRemoveView("0");
            }

            if (mBabyInfo.size() == 0) {
                mPrefrence.setStringPrefrence("BabyWeek", "0");
                onRemoveView("0");
            }

            // If the deleted child was the active one, the stored index is cleared.
            if (!TextUtils.isEmpty(mPrefrence.getStringPrefrence(getResources().getString(R.string.pref_active_baby)))) {

                if (Integer.parseInt(mPrefrence.getStringPrefrence(getResources().getString(R.string.pref_active_baby))) == position) {
                    mPrefrence.setStringPrefrence(getResources().getString(R.string.pref_active_baby), "");
                }
            }
            // Indices above the deleted position move down by one. For example, with "3" stored,
            // deleting position 1 stores "2".
            if(!TextUtils.isEmpty(mPrefrence.getStringPrefrence(getResources().getString(R.string.pref_active_baby))) && Integer.parseInt(mPrefrence.getStringPrefrence(getResources().getString(R.string.pref_active_baby)))>position)
                mPrefrence.setStringPrefrence(getResources().getString(R.string.pref_active_baby),""+(Integer.parseInt(mPrefrence.getStringPrefrence(getResources().getString(R.string.pref_active_baby)))-1));

            // When one child is left, it is made active and this chart is reloaded for it.
            if (mBabyInfo.size() == 1) {

                mPrefrence.setStringPrefrence("BabyWeek", mBabyInfo.get(0).getWeek());
                mPrefrence.setStringPrefrence(getResources().getString(R.string.pref_active_baby), String.valueOf(0));
                mAdapter.setActiveChild(0);
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                getActivity().onBackPressed();
                ChildAddGrowthChartHcFinalFragment  fragment = new ChildAddGrowthChartHcFinalFragment();
                ((BaseContainerFragment) getParentFragment()).replaceFragment(fragment, true);
            }
            // When no child is left, the week and index are cleared and the chart is reloaded. The
            // reloaded fragment then shows the no-active dialog.
            if (mBabyInfo.size() == 0) {

                mPrefrence.setStringPrefrence("BabyWeek", "0");
                mPrefrence.setStringPrefrence(getResources().getString(R.string.pref_active_baby), "");
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                getActivity().onBackPressed();
                ChildAddGrowthChartHcFinalFragment fragment = new ChildAddGrowthChartHcFinalFragment();
                ((BaseContainerFragment) getParentFragment()).replaceFragment(fragment, true);

            }

            // Refreshes the growth rows for whatever index is now stored.
            activeChildPosition = mPrefrence.getStringPrefrence(getResources().getString(R.string.pref_active_baby));
            String childId = null;
            if (!TextUtils.isEmpty(activeChildPosition)) {

                if (!TextUtils.isEmpty(activeChildPosition)) {

                    childId = String.valueOf(mBabyInfo.get(Integer.valueOf(activeChildPosition)).getId());
                }
                mGrowthInfo = db.getGrowthInfo(childId);
            }

        }
    });

    // Activate stores this child as active and reloads the chart. A week between 1 and 52 is
    // stored directly.
    tvActive.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View v) {

            childDialog.dismiss();

            Log.e("child week active", "" + mBabyInfo.get(position).getWeek());

            // The week is parsed as an int, so a non-numeric week throws NumberFormatException.
            if (Integer.parseInt(mBabyInfo.get(position).getWeek()) > 0 && Integer.parseInt(mBabyInfo.get(position).getWeek()) <= 52) {

                mPrefrence.setStringPrefrence("BabyWeek", mBabyInfo.get(position).getWeek());
                mPrefrence.setStringPrefrence(getResources().getString(R.string.pref_active_baby), "" + position);
                mAdapter.setActiveChild(position);
                Log.e("position active", "" + position);
                Log.e("week active", mBabyInfo.get(position).getWeek());

            } else {

                // For weeks above 52 an alert is shown. childDialog was dismissed above, so the
                // early return is skipped unless it is still showing, and the field then points at
                // the alert.
                if (Integer.parseInt(mBabyInfo.get(position).getWeek()) > 0 && Integer.parseInt(mBabyInfo.get(position).getWeek()) > 52) {

                    Log.e("position active", "" + position);
                    Log.e("week active", mBabyInfo.get(position).getWeek());

                    if (childDialog != null && childDialog.isShowing()) {
                        return;
                    }

                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setMessage(getActivity().getResources().getString(R.string.big_child_text));
                    builder.setIcon(android.R.drawable.ic_dialog_alert);
                    builder.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int which) {

                            dialog.dismiss();
                        }
                    });
                    builder.setCancelable(false);
                    childDialog = builder.create();
                    childDialog.show();
                }
            }
            // These steps run for every week value, including above 52 and at 0 or below, so the
            // child is made active whether or not the alert appeared.
            mPrefrence.setStringPrefrence("BabyWeek", mBabyInfo.get(position).getWeek());
            mPrefrence.setStringPrefrence(getResources().getString(R.string.pref_active_baby), "" + position);
            mAdapter.setActiveChild(position);
            activeChildPosition = mPrefrence.getStringPrefrence(getResources().getString(R.string.pref_active_baby));
            mBabyInfo = db.getBabyInfo();
            String childId = null;
            if (!TextUtils.isEmpty(activeChildPosition)) {

                if (!TextUtils.isEmpty(activeChildPosition)) {

                    childId = String.valueOf(mBabyInfo.get(Integer.valueOf(activeChildPosition)).getId());
                }
                if (mGrowthInfo.size() > 0) {
                    mGrowthInfo.clear();
                }
                mGrowthInfo = db.getGrowthInfo(childId);
            }
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            // Closes the add/edit dialog if it is open and swaps in a fresh copy of this fragment,
            // which redraws the chart for the new child.
            getActivity().onBackPressed();
            ChildAddGrowthChartHcFinalFragment  fragment = new ChildAddGrowthChartHcFinalFragment();
            ((BaseContainerFragment) getParentFragment()).replaceFragment(fragment, true);
        }
    });

    tvCancel.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            childDialog.dismiss();
        }
    });
    childDialog.show();
}

/**
 * Reloads the children and gives the dialog's ListView a new adapter. dialogLvMain is set only in
 * addEditDialog, so this must run after that dialog has been created.
 */
@Override
public void onRemoveView(String size) {

    mBabyInfo = db.getBabyInfo();
    mAdapter = new DialogListviewAdapter(removeViewListener, getActivity(), mBabyInfo, (BaseContainerFragment) getParentFragment());
    dialogLvMain.setAdapter(mAdapter);
}

/**
 * Asks the user to add a child when none is active. The isShowing check stops a second copy from
 * stacking on the first.
 */
private void noActiveDialog(final Context c, String msg) {

    if (noActivedialog != null && noActivedialog.isShowing()) {
        return;
    }

    AlertDialog.Builder builder = new AlertDialog.Builder(c);
    builder.setTitle(getResources().getString(R.string.app_alert_text));
    builder.setMessage(msg);
    builder.setIcon(android.R.drawable.ic_dialog_alert);
    // Yes opens AddChildFragment. Cancel goes back. setCancelable(false) means one of the two must
    // be chosen.
    builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {

        public void onClick(DialogInterface dialog, int which) {

            dialog.dismiss();
            AddChildFragment fragment = new AddChildFragment();
            ((BaseContainerFragment) getParentFragment()).replaceFragment(fragment, true);

        }
    });
    builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {

        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            getActivity().onBackPressed();
        }
    });
    builder.setCancelable(false);
    noActivedialog = builder.create();
    noActivedialog.show();
}

/**
 * Shows the legend layout in a dialog with no title. Cancel only dismisses it.
 */
private void legendClick() {
    final Dialog dialog = new Dialog(getActivity());
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setContentView(R.layout.dialog_chart_legend);
    tvCancel = (TextView) dialog.findViewById(R.id.dialog_legend_tv_cancel);
    tvCancel.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            dialog.dismiss();

        }
    });
    dialog.show();
}

/**
 * The x-axis labels, one per value in openChart's valuesX, at indices 0 to 24.
 */
private String[] mMonth = new String[]{"0", "1", "2", "3", "4", "5", "6", "7",
        "8", "9", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23", "24"
};

/**
 * Shows growth-chart help. When the device language is Romanian, Romanian text is appended to the
 * localized description, and otherwise English text. Read more closes the dialog and opens
 * GraphInfoFragment with a fixed web page address under the key "URL".
 */
private void infoClicked() {
    final Dialog dialog = new Dialog(getActivity());
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setContentView(R.layout.dialog_immunisation_info);
    dialog_tv_title = (TextView) dialog.findViewById(R.id.dialog_immu_info_tv_title);
    dialog_tv_desc = (TextView) dialog.findViewById(R.id.dialog_immu_info_tv_desc);
    dialog_btn_readmore = (Button) dialog.findViewById(R.id.dialog_immu_info_btn_readmore);
    dialog_btn_cancel = (Button) dialog.findViewById(R.id.dialog_immu_info_btn_cancel);
    dialog_tv_title.setText(getResources().getString(R.string.growth_info_title_text));
    if (Locale.getDefault().getLanguage().equalsIgnoreCase("ro")) {
        dialog_tv_desc.setText(getResources().getString(R.string.growth_info_desc_text) + " Graficul prezinta curbe procentuale. Daca spre exemplu copilul tau se afla aproape de curba 75% la graficul de inaltime, inseamna ca el este mai inalt decat 75% din copii dar mai scund decat 25% din copii.");
    } else {
        dialog_tv_desc.setText(getResources().getString(R.string.growth_info_desc_text) + " The graph presents percentile lines. If your child length is for example close to the 75% curve it means that your child is taller then 75% of the children but shorter then 25%");
    }
    dialog_btn_readmore.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            GraphInfoFragment fragment = new GraphInfoFragment();
            Bundle bundle = new Bundle();
            bundle.putString("URL", "https://www.desprecopii.com/grafice-crestere/");
            fragment.setArguments(bundle);
            ((BaseContainerFragment) getParentFragment()).replaceFragment(fragment, true);
        }
    });
    dialog_btn_cancel.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    });
    // The dialog was just created, so this check passes and show runs.
    if (!dialog.isShowing()) {
        dialog.show();
    }
}

@Override
public void onDestroyView() {
    // The banner belongs to this view; a new one is made when the view is made again.
    if (adView != null) {
        // adView is null when no banner was made, either because there was no connection or
        // because ads were removed.
        adView.destroy();
    }
    super.onDestroyView();
}
}
