/*
 * Draws a length-for-age chart for the active child and lets the user switch views or manage the
 * list of children from the same screen. onCreateView reads the active child, which is stored in
 * preferences as a list index, and loads the baby list through DaoHelper. It then calls initUI,
 * setView and openChart in that order: initUI finds the views, setView fills genderint,
 * mLengthCsvInfo and mGrowthInfo, and openChart reads those fields to plot seven percentile curves
 * and one scatter series of measurements. Tab and toolbar clicks replace this fragment with
 * sibling screens through the parent BaseContainerFragment. The dialogs that add, edit, delete or
 * activate a child rewrite the stored index and usually rebuild this fragment so the chart is
 * redrawn.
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
import com.dalrino.DaoModel.LengthCsvInfo;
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

/**
 * Also serves as the adapter's RemoveViewListner, so the adapter can ask this fragment to reload
 * the child list after it removes an entry.
 */
public class ChildAddGrowthChartLengthFinalFragment extends Fragment implements View.OnClickListener,DialogListviewAdapter.RemoveViewListner {

	private View view;
	private TextView tvBabyName,tvCancel,dialog_tv_title,dialog_tv_desc;
	private MyPreference mPrefrence;
	/**
	 * Set to 1 when the active child's gender matches boy_text, otherwise 2; it stays 0 if setView
	 * finds no active child. It chooses the percentile rows loaded from the database and the
	 * chart's axis range, title and colours.
	 */
	private int genderint;
	/**
	 * dialog holds the child list opened by addEditDialog so the handlers in showChildDialog can
	 * dismiss it. childDialog holds the per-child menu, and the activate handler can reassign it
	 * to a warning alert.
	 */
	private Dialog dialog,childDialog;
	private ListView dialogLvMain;
	private TextView tvAdd,tvHC;
	private LinearLayout llInfo;
	private LinearLayout llExtra;
	private ImageView ivOtherChild,topPlusImage;
	private DaoHelper db;
	/**
	 * Replaced by onRemoveView, so later setActiveChild calls reach whichever adapter the list
	 * currently shows.
	 */
	private DialogListviewAdapter mAdapter;
	/**
	 * Both hold the same preference value. activeChildPostion is read once in onCreateView, while
	 * activeChildPosition is read again in setView and refreshed by the dialog handlers.
	 */
	private String activeChildPostion,activeChildPosition;
	private GraphicalView mChart;
    private LinearLayout topLinearBack,topListLayout,topGraphLayout,adLayout,llChart,llNameTitle;
    private ImageView topListIamge,topGraphImage;
    private TextView tvTitle,tvLegend,tvWeight,tvLength;
    private List<BabyInfo> mBabyInfo;
    /**
     * Growth records of the active child, loaded by setView and reloaded by the delete and
     * activate handlers.
     */
    private List<ChildGrowthInfo> mGrowthInfo;
    /**
     * Percentile rows for the active child's gender; openChart reads the first 25 of them, one per
     * month from 0 to 24.
     */
    private List<LengthCsvInfo> mLengthCsvInfo;
    private DialogListviewAdapter.RemoveViewListner removeViewListener;
    private AlertDialog noActivedialog;
    private Button dialog_btn_readmore,dialog_btn_cancel;
    /**
     * One x-axis label for each of the 25 x positions openChart uses, so its length must match xV.
     */
    private String[] mMonth = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15",
            "16", "17", "18", "19", "20", "21", "22", "23", "24"};

    //for admob
    private AdView adView;

	/**
	 * Builds the screen in a fixed order: preferences and database come first because initUI,
	 * setView and openChart all use them. If no child is active, the alert is shown but setup
	 * still runs, and openChart then draws nothing.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.layout_child_growthchartlength_final_frag, container,false);
		mPrefrence = new MyPreference(getActivity());
		activeChildPostion = mPrefrence.getStringPrefrence(getResources().getString(R.string.pref_active_baby));
		 db = new DaoHelper(getActivity());
		mBabyInfo = db.getBabyInfo();
		removeViewListener = this;
		mAdapter = new DialogListviewAdapter(removeViewListener,getActivity(), mBabyInfo,(BaseContainerFragment) getParentFragment());
		// These display metrics are computed here but not used anywhere in this method.
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenWidth = dm.widthPixels;
		int screenHeight = dm.heightPixels;
		float density = dm.density;
		float dpiHeight = screenHeight / density;
		float dpiWidth = screenWidth / density;
        if(TextUtils.isEmpty(activeChildPostion)){
            noActiveDialog(getActivity(), getResources().getString(R.string.no_active_text));
        }
		// initUI must run before setView, which writes into the views it finds, and setView must
		// run before openChart, which reads the fields setView fills.
		initUI();
		setView();
		openChart();
		// A banner is added only when there is a connection and ads have not been removed. In both
		// other cases the chart's margins are set to zero and the ad area is hidden, so the chart
		// can use that space.
		if(Utills.hasConnection(getActivity())){
            //if ads is not removed
            if (!mPrefrence.getBooleanPrefrence(getResources().getString(R.string.pref_remove_ads))) {
                // Create an ad.
                adView = new AdView(getActivity());
                adView.setAdSize(AdSize.BANNER);
                adView.setAdUnitId(getResources().getString(R.string.adUnit_id));

                // Add the AdView to the view hierarchy.
                adLayout.addView(adView);

                // Create an ad request.
                AdRequest adRequest = new AdRequest.Builder().build();

                adView.loadAd(adRequest);
            } else {
                ((ViewGroup.MarginLayoutParams) llChart.getLayoutParams()).setMargins(0, 0, 0, 0);
                adLayout.setVisibility(View.GONE);
            }
        }
        else{
            ((ViewGroup.MarginLayoutParams) llChart.getLayoutParams()).setMargins(0, 0, 0, 0);
            adLayout.setVisibility(View.GONE);
        }
		return view;

	}

    /**
     * Looks up every view once and routes each clickable one to this fragment's onClick, which
     * tells them apart by view id.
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
     * Marks the graph tab as selected, then loads the data openChart needs. The stored active
     * index is used directly as a position in mBabyInfo, so it must be smaller than the list size.
     */
    private void setView() {
        topListLayout.setBackgroundResource(R.drawable.child_graph_button_left_unselected);
        topGraphLayout.setBackgroundResource(R.drawable.child_graph_button_right_selected);
        topListIamge.setImageResource(R.drawable.baby_list_white);
        topGraphImage.setImageResource(R.drawable.baby_graph_blue);
        if(mBabyInfo.size() > 0 && !(TextUtils.isEmpty(activeChildPostion))){
            if (mBabyInfo.get(Integer.valueOf(activeChildPostion)).getGender().equalsIgnoreCase(getResources().getString(R.string.boy_text))) {
                genderint = 1;
            } else {
                genderint = 2;
            }
            // Percentile rows are looked up by the gender code as a string, "1" or "2".
            mLengthCsvInfo = db.getallLength(String.valueOf(genderint));
        }

        //get growth details of the active child
        activeChildPosition = mPrefrence.getStringPrefrence(getResources().getString(R.string.pref_active_baby));
        // Growth records are loaded only when a child is active; otherwise mGrowthInfo keeps
        // whatever value it already had.
        if(!TextUtils.isEmpty(activeChildPostion) && !TextUtils.isEmpty(activeChildPosition)){
            String activeChildID = null;
            if(!TextUtils.isEmpty(activeChildPosition)){
                activeChildID = String.valueOf(mBabyInfo.get(Integer.valueOf(activeChildPosition)).getId());
            }
            mGrowthInfo = db.getGrowthInfo(activeChildID);
        }

        if(!TextUtils.isEmpty(activeChildPosition)){
            llNameTitle.setVisibility(View.VISIBLE);
            // The name is wrapped in quote marks after the prefix text, for example
            // growth_detail_of_text followed by " " Anna "".
            tvBabyName.setText(getResources().getString(R.string.growth_detail_of_text)+" \" "+mBabyInfo.get(Integer.valueOf(activeChildPosition)).getName()+" \"");
        }
        else{
            llNameTitle.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the chart only when a child is active and percentile rows exist; otherwise the chart
     * container stays empty. The x positions are whole months from 0 to 24.
     */
    private void openChart() {

		//Initialize the required values to plot the points in the graph
		double[]xV= { 0, 1, 2, 3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,22,23,24 };
		List<Double> p5 = new ArrayList<Double>();
        List<Double> p10 = new ArrayList<Double>();
        List<Double> p25 = new ArrayList<Double>();
        List<Double> p50 = new ArrayList<Double>();
        List<Double> p75 = new ArrayList<Double>();
        List<Double> p90 = new ArrayList<Double>();
        List<Double> p95 = new ArrayList<Double>();
        List<Double> lengthList = new ArrayList<Double>();
        List<Double> ageList = new ArrayList<Double>();
		double length;
		int age;
		float ageFormated;
        // mLengthCsvInfo is filled only by setView, so this check relies on setView having run
        // with an active child.
        if(!TextUtils.isEmpty(activeChildPostion) && mLengthCsvInfo.size() >0) {
            //percentile values from the database
            for (int i = 0; i < mLengthCsvInfo.size(); i++) {
                // Each percentile value is stored as text and parsed here, so a row that is not a
                // valid number throws NumberFormatException.
                p5.add(Double.parseDouble(mLengthCsvInfo.get(i).getP5()));
                p10.add(Double.parseDouble(mLengthCsvInfo.get(i).getP10()));
                p25.add(Double.parseDouble(mLengthCsvInfo.get(i).getP25()));
                p50.add(Double.parseDouble(mLengthCsvInfo.get(i).getP50()));
                p75.add(Double.parseDouble(mLengthCsvInfo.get(i).getP75()));
                p90.add(Double.parseDouble(mLengthCsvInfo.get(i).getP90()));
                p95.add(Double.parseDouble(mLengthCsvInfo.get(i).getP95()));
            }
			Log.e("growthInfo size",""+mGrowthInfo.size());
            if (mGrowthInfo.size() > 0) {
                for (int i = 0; i < mGrowthInfo.size(); i++) {
                    // The age is an int that goes through float and then a string before becoming
                    // a Double: an age of 5 becomes 5.0f, then "5.0", then 5.0.
                    age = mGrowthInfo.get(i).getAge();
                    // A stored length of "-1" is kept as -1.0, so that record is still plotted at
                    // y = -1 at its age.
                    if (mGrowthInfo.get(i).getLength().equalsIgnoreCase("-1")) {
                        length = Double.parseDouble("-1");
                    } else {
						length = Double.parseDouble(mGrowthInfo.get(i).getLength());
                    }
                    ageFormated = age;
                    lengthList.add(length);
                    ageList.add(Double.parseDouble(String.valueOf(ageFormated)));
                }
            }
			Log.e("lengthlist size",""+lengthList.size());
			Log.e("agelist size",""+ageList.size());
            double ageValues[] = new double[ageList.size()];
            double lengthValues[] = new double[lengthList.size()];
            for(int i=0; i < ageList.size(); i++) {
                ageValues[i] = ageList.get(i);
            }

            for(int i=0; i < lengthList.size(); i++) {
                lengthValues[i] = lengthList.get(i);
            }
            // Exactly the first 25 rows are used, one for each x position. Fewer than 25 rows
            // throws IndexOutOfBoundsException, and any extra rows are ignored.
            double[]p5Values = {p5.get(0),p5.get(1),p5.get(2),p5.get(3),p5.get(4),p5.get(5),p5.get(6),p5.get(7),p5.get(8),p5.get(9),p5.get(10),p5.get(11),p5.get(12),p5.get(13),
                    p5.get(14),p5.get(15),p5.get(16),p5.get(17),p5.get(18),p5.get(19),p5.get(20),p5.get(21),p5.get(22),p5.get(23),p5.get(24)};
            double[]p10Values = {p10.get(0),p10.get(1),p10.get(2),p10.get(3),p10.get(4),p10.get(5),p10.get(6),p10.get(7),p10.get(8),p10.get(9),p10.get(10),p10.get(11),p10.get(12),p10.get(13),
                    p10.get(14),p10.get(15),p10.get(16),p10.get(17),p10.get(18),p10.get(19),p10.get(20),p10.get(21),p10.get(22),p10.get(23),p10.get(24)};
            double[]p25Values = {p25.get(0),p25.get(1),p25.get(2),p25.get(3),p25.get(4),p25.get(5),p25.get(6),p25.get(7),p25.get(8),p25.get(9),p25.get(10),p25.get(11),p25.get(12),p25.get(13),
                    p25.get(14),p25.get(15),p25.get(16),p25.get(17),p25.get(18),p25.get(19),p25.get(20),p25.get(21),p25.get(22),p25.get(23),p25.get(24)};
            double[]p50Values = {p50.get(0),p50.get(1),p50.get(2),p50.get(3),p50.get(4),p50.get(5),p50.get(6),p50.get(7),p50.get(8),p50.get(9),p50.get(10),p50.get(11),p50.get(12),p50.get(13),
                    p50.get(14),p50.get(15),p50.get(16),p50.get(17),p50.get(18),p50.get(19),p50.get(20),p50.get(21),p50.get(22),p50.get(23),p50.get(24)};
            double[]p75Values = {p75.get(0),p75.get(1),p75.get(2),p75.get(3),p75.get(4),p75.get(5),p75.get(6),p75.get(7),p75.get(8),p75.get(9),p75.get(10),p75.get(11),p75.get(12),p75.get(13),
                    p75.get(14),p75.get(15),p75.get(16),p75.get(17),p75.get(18),p75.get(19),p75.get(20),p75.get(21),p75.get(22),p75.get(23),p75.get(24)};
            double[]p90Values = {p90.get(0),p90.get(1),p90.get(2),p90.get(3),p90.get(4),p90.get(5),p90.get(6),p90.get(7),p90.get(8),p90.get(9),p90.get(10),p90.get(11),p90.get(12),p90.get(13),
                    p90.get(14),p90.get(15),p90.get(16),p90.get(17),p90.get(18),p90.get(19),p90.get(20),p90.get(21),p90.get(22),p90.get(23),p90.get(24)};
            double[]p95Values = {p95.get(0),p95.get(1),p95.get(2),p95.get(3),p95.get(4),p95.get(5),p95.get(6),p95.get(7),p95.get(8),p95.get(9),p95.get(10),p95.get(11),p95.get(12),p95.get(13),
                    p95.get(14),p95.get(15),p95.get(16),p95.get(17),p95.get(18),p95.get(19),p95.get(20),p95.get(21),p95.get(22),p95.get(23),p95.get(24)};

            // The series have empty titles, and the legend is turned off below; a separate dialog
            // explains the lines instead.
            XYSeries series = new XYSeries("");
            XYSeries series2 = new XYSeries("");
            XYSeries series3 = new XYSeries("");
            XYSeries series4 = new XYSeries("");
            XYSeries series5 = new XYSeries("");
            XYSeries series6 = new XYSeries("");
            XYSeries series7 = new XYSeries("");
            XYSeries series1=new XYSeries("");
            for (int k = 0; k < xV.length; k++) {
                series.add(xV[k], p5Values[k]);
            }
            for (int k = 0; k < xV.length; k++) {
                series2.add(xV[k], p10Values[k]);
            }
            for (int k = 0; k < xV.length; k++) {
                series3.add(xV[k], p25Values[k]);
            }
            for (int k = 0; k < xV.length; k++) {
                series4.add(xV[k], p50Values[k]);
            }
            for (int k = 0; k < xV.length; k++) {
                series5.add(xV[k], p75Values[k]);
            }
            for (int k = 0; k < xV.length; k++) {
                series6.add(xV[k], p90Values[k]);
            }
            for (int k = 0; k < xV.length; k++) {
                series7.add(xV[k], p95Values[k]);
            }
			// The child's points are paired by index, so each age goes with the length from the
			// same growth record.
			for(int k=0;k<ageValues.length;k++)
			{
				series1.add(ageValues[k], lengthValues[k]);
			}

            // The order in which series are added sets each series' index. That index must match
            // both the order renderers are added and the numbers in the types array, where 0 to 6
            // are curves and 7 is the scatter.
            XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();

            dataset.addSeries(series);
            dataset.addSeries(series2);
            dataset.addSeries(series3);
            dataset.addSeries(series4);
            dataset.addSeries(series5);
            dataset.addSeries(series6);
            dataset.addSeries(series7);
			dataset.addSeries(series1);
            XYSeriesRenderer renderer = new XYSeriesRenderer();
            renderer.setColor(Color.BLUE);
            renderer.setPointStyle(PointStyle.CIRCLE);
            renderer.setFillPoints(true);
            renderer.setLineWidth(2);
            renderer.setDisplayChartValues(false);

            XYSeriesRenderer renderer2 = new XYSeriesRenderer();
            renderer2.setColor(Color.CYAN);
            renderer2.setPointStyle(PointStyle.CIRCLE);
            renderer2.setFillPoints(true);
            renderer2.setLineWidth(2);
            renderer2.setDisplayChartValues(false);

            XYSeriesRenderer renderer3 = new XYSeriesRenderer();
            renderer3.setColor(Color.MAGENTA);
            renderer3.setPointStyle(PointStyle.CIRCLE);
            renderer3.setFillPoints(true);
            renderer3.setLineWidth(2);
            renderer3.setDisplayChartValues(false);

            XYSeriesRenderer renderer4 = new XYSeriesRenderer();
            renderer4.setColor(Color.GREEN);
            renderer4.setPointStyle(PointStyle.CIRCLE);
            renderer4.setFillPoints(true);
            renderer4.setLineWidth(2);
            renderer4.setDisplayChartValues(false);

            XYSeriesRenderer renderer5 = new XYSeriesRenderer();
            renderer5.setColor(Color.DKGRAY);
            renderer5.setPointStyle(PointStyle.CIRCLE);
            renderer5.setFillPoints(true);
            renderer5.setLineWidth(2);
            renderer5.setDisplayChartValues(false);

            XYSeriesRenderer renderer6 = new XYSeriesRenderer();
            renderer6.setColor(Color.YELLOW);
            renderer6.setPointStyle(PointStyle.CIRCLE);
            renderer6.setFillPoints(true);
            renderer6.setLineWidth(2);
            renderer6.setDisplayChartValues(false);

            // Unlike the first six curves, no line width is set for this renderer or for the
            // child's red point renderer.
            XYSeriesRenderer renderer7 = new XYSeriesRenderer();
            renderer7.setColor(Color.BLUE);
            renderer7.setPointStyle(PointStyle.CIRCLE);
            renderer7.setFillPoints(true);
            renderer7.setDisplayChartValues(false);

			XYSeriesRenderer renderer1=new XYSeriesRenderer();
			renderer1.setColor(Color.RED);
			renderer1.setPointStyle(PointStyle.CIRCLE);
			renderer1.setFillPoints(true);
			renderer1.setDisplayChartValues(false);

            XYMultipleSeriesRenderer mRenderer = new XYMultipleSeriesRenderer();
            mRenderer.setXLabels(12);
            mRenderer.setYLabels(10);
            // Girls (genderint 2) get a y range of 30 to 105 and a pink theme. Every other value,
            // including 0, gets the boys' range of 30 to 115 and a blue theme.
            if(genderint == 2){
                mRenderer.setYAxisMin(30);
                mRenderer.setYAxisMax(105);
                mRenderer.setMarginsColor(Color.parseColor("#c176a1"));
                tvTitle.setText(getResources().getString(R.string.length_for_age_girls_text));
                tvTitle.setTextColor(Color.parseColor("#c176a1"));
            }
            else{
                mRenderer.setYAxisMin(30);
                mRenderer.setYAxisMax(115);
                mRenderer.setMarginsColor(Color.parseColor("#4289bd"));
                tvTitle.setText(getResources().getString(R.string.length_for_age_boys_text));
                tvTitle.setTextColor(Color.parseColor("#4289bd"));
            }
            mRenderer.setXAxisMin(0);
            mRenderer.setXAxisMax(24);
            mRenderer.setShowGrid(true);
            mRenderer.setXLabelsAlign(Paint.Align.RIGHT);
            mRenderer.setYLabelsAlign(Paint.Align.RIGHT);
            mRenderer.setZoomButtonsVisible(true);
            // Panning and zooming share the same four limits.
            mRenderer.setPanLimits(new double[] { -0.90, 25,20,110});
            mRenderer.setZoomLimits(new double[] { -0.90, 25,20,110});
            mRenderer.setLegendTextSize(20);
            mRenderer.setFitLegend(true);
            mRenderer.setShowLegend(false);
            mRenderer.setAntialiasing(false);
            mRenderer.setInScroll(false);
            mRenderer.setLegendHeight(30);
            mRenderer.setChartTitleTextSize(18);
            mRenderer.setAxisTitleTextSize(20);
            mRenderer.setLabelsTextSize(18);
            mRenderer.setLabelsColor(Color.WHITE);
            mRenderer.setGridColor(Color.parseColor("#A4A4A4"));
            // The leading newlines put blank lines before the x-axis title text.
            mRenderer.setXTitle("\n\n\n"+getResources().getString(R.string.age_completed_text));
            mRenderer.setXLabelsPadding(5);
            mRenderer.setYTitle(getResources().getString(R.string.length_cm_text));
            mRenderer.setPanEnabled(true);
            mRenderer.setClickEnabled(false);
            mRenderer.setSelectableBuffer(10);
            mRenderer.setXLabelsAlign(Paint.Align.RIGHT);
            mRenderer.setMargins(new int[] { 100, 60, 30, 30 });

            // Replaces the numeric x labels with the month strings, one for each x position from 0
            // to 24.
            for (int i = 0; i < xV.length; i++)
            {
                mRenderer.addXTextLabel(i, mMonth[i]);
            }
            // Renderers are matched to series by position, so this order must follow the dataset
            // order above, ending with the child's red renderer at index 7.
            mRenderer.addSeriesRenderer(renderer);
            mRenderer.addSeriesRenderer(renderer2);
            mRenderer.addSeriesRenderer(renderer3);
            mRenderer.addSeriesRenderer(renderer4);
            mRenderer.addSeriesRenderer(renderer5);
            mRenderer.addSeriesRenderer(renderer6);
            mRenderer.addSeriesRenderer(renderer7);
            mRenderer.addSeriesRenderer(renderer1);


            // This is the same container initUI stores in llChart, whose margins onCreateView may
            // zero out.
            LinearLayout layout = (LinearLayout) view.findViewById(R.id.chart_container);
            // percentile curves plus a scatter of the child's measurements
            CombinedXYChart.XYCombinedChartDef[] types = new CombinedXYChart.XYCombinedChartDef[] {
                    new CombinedXYChart.XYCombinedChartDef( "Cubic", 0 ),
                    new CombinedXYChart.XYCombinedChartDef( "Cubic", 1),
                    new CombinedXYChart.XYCombinedChartDef( "Cubic", 2 ),
                    new CombinedXYChart.XYCombinedChartDef( "Cubic", 3 ),
                    new CombinedXYChart.XYCombinedChartDef( "Cubic", 4 ),
                    new CombinedXYChart.XYCombinedChartDef( "Cubic", 5 ),
                    new CombinedXYChart.XYCombinedChartDef( "Cubic", 6 ),
                    new CombinedXYChart.XYCombinedChartDef( "Scatter", 7 )
            };
            // The chart view is added, never replaced, so calling openChart twice on one view
            // would add a second chart.
            mChart = ChartFactory.getCombinedXYChartView( getActivity(), dataset, mRenderer, types);
            // Adding the chart to the LinearLayout
            layout.addView(mChart);
        }
	}
	/**
	 * Turns each array in the list into its length: a list holding arrays of lengths 3 and 5
	 * returns {3.0, 5.0}. Nothing in this class calls it.
	 */
	public static double[] listToArray (List<double[]> list)
	{
		double[] data = new double[list.size()];
		int i=0;
		for(double[] d : list) data[i++] = d.length;
		return data;
	}

	@Override
	public void onClick(View v) {
		// The graph, list, weight and head-circumference cases press back first and then open the
		// new screen through the parent container.
		switch (v.getId()) {

		case R.id.child_top_back_linear:
			getActivity().onBackPressed();
			break;

        case R.id.child_top_ll_info:
            infoClicked();
            break;
		
		case R.id.child_top_graph_layout:
			getActivity().onBackPressed();
			ChildAddGrowthChartFinalFragment mCafgcf = new ChildAddGrowthChartFinalFragment();
			((BaseContainerFragment) getParentFragment())
					.replaceFragment(mCafgcf, true);
			break;
		case R.id.child_top_list_layout:
			getActivity().onBackPressed();
			ChildGrowthChartListFragment mTabFragGrowthChart = new ChildGrowthChartListFragment();
			((BaseContainerFragment) getParentFragment())
					.replaceFragment(mTabFragGrowthChart, true);
			break;

		// No back press here, so this fragment stays under the detail screen.
		case R.id.child_top_plus_image:
			ChildAddGrowthChartDetailFragment mCafgcdf = new ChildAddGrowthChartDetailFragment();
			((BaseContainerFragment) getParentFragment())
					.replaceFragment(mCafgcdf, true);
			break;
		// The tab highlight changes are made just before this screen is left for the weight chart.
		case R.id.growthchart_tv_weight:
			tvWeight.setBackgroundResource(R.drawable.graph_weight_selected);
			tvLength.setBackgroundResource(R.drawable.graph_length_unselected);
			tvHC.setBackgroundResource(R.drawable.graph_hc_unselected);
			tvWeight.setTextColor(Color.WHITE);
			tvLength.setTextColor(Color.BLACK);
			tvHC.setTextColor(Color.WHITE);
			
			getActivity().onBackPressed();
			ChildAddGrowthChartFinalFragment mCafgcfw = new ChildAddGrowthChartFinalFragment();
			((BaseContainerFragment) getParentFragment())
					.replaceFragment(mCafgcfw, true);
			break;
        case R.id.child_growth_iv_other_child:
           addEditDialog(getActivity());
            break;
		case R.id.growthchart_tv_hc:
			tvWeight.setBackgroundResource(R.drawable.graph_weight_unselected);
			tvLength.setBackgroundResource(R.drawable.graph_length_unselected);
			tvHC.setBackgroundResource(R.drawable.graph_hc_selected);
			tvWeight.setTextColor(Color.WHITE);
			tvLength.setTextColor(Color.WHITE);
			tvHC.setTextColor(Color.BLACK);
			getActivity().onBackPressed();
			ChildAddGrowthChartHcFinalFragment mCasgchf = new ChildAddGrowthChartHcFinalFragment();
			((BaseContainerFragment) getParentFragment())
					.replaceFragment(mCasgchf, true);
			break;
        case R.id.chart_tv_legend:
           legendClick();
            break;

		default:
			break;
		}

	}

	/**
	 * Shows the list of children, or an empty-state section when there are none. After the dialog
	 * is shown, the list is reloaded, and if exactly one child exists it becomes active at index 0
	 * with its week saved as BabyWeek.
	 */
	private void addEditDialog(Context context) {
		dialog = new Dialog(getActivity());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setTitle("Add/Edit Child");
		dialog.setContentView(R.layout.dialog_child_add_edit);
		tvAdd = (TextView) dialog.findViewById(R.id.dialog_add_edit_tv_add);
		dialogLvMain = (ListView) dialog.findViewById(R.id.dialog_child_add_edit_lv);
        llExtra = (LinearLayout) dialog.findViewById(R.id.dialog_child_add_edit_tv_extra);


		if(mBabyInfo.size() > 0){
            llExtra.setVisibility(View.GONE);
            dialogLvMain.setVisibility(View.VISIBLE);
            dialogLvMain.setAdapter(mAdapter);
        }
		else{
            llExtra.setVisibility(View.VISIBLE);
            dialogLvMain.setVisibility(View.GONE);
        }

		// Adding a child closes the list and opens AddChildFragment through the parent container.
		tvAdd.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				AddChildFragment mAcf = new AddChildFragment();
				((BaseContainerFragment) getParentFragment())
						.replaceFragment(mAcf, true);
			}
		});
		
		// The clicked position is used both as the index into mBabyInfo and as the value saved for
		// the active child.
		dialogLvMain.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				showChildDialog(position);
			}
		});
		dialog.show();
		mBabyInfo = db.getBabyInfo();
		if(mBabyInfo.size() == 1){
			mPrefrence.setStringPrefrence("BabyWeek",mBabyInfo.get(0).getWeek());
            mPrefrence.setStringPrefrence(getResources().getString(R.string.pref_active_baby), ""+0);
			mAdapter.setActiveChild(0);
		}
	}
	
	/**
	 * Opens a menu for the child at position, which is an index into mBabyInfo, with edit, delete,
	 * make-active and cancel actions. The edit and delete handlers also dismiss or check the list
	 * dialog, so addEditDialog must have run first.
	 */
	public void showChildDialog( final int position) {
		childDialog = new Dialog(getActivity());
		childDialog.setTitle(mBabyInfo.get(position).getName());
		childDialog.setContentView(R.layout.dialog_child_edit);
		TextView TvEdit = (TextView) childDialog
				.findViewById(R.id.dialog_child_edit_tv_edit);
		TextView TvDelete = (TextView) childDialog
				.findViewById(R.id.dialog_child_edit_tv_delete);
		TextView TvActive = (TextView) childDialog
				.findViewById(R.id.dialog_child_edit_tv_active);
		TextView TvCancle = (TextView) childDialog
				.findViewById(R.id.dialog_child_edit_tv_cancel);

		// Editing passes the child's id through fields on TabMainActivity. IsActive in the
		// arguments is true only when the stored active index equals this position.
		TvEdit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				childDialog.dismiss();
				Utility.log("Baby Edit" + mBabyInfo.get(position).getId());
				((TabMainActivity) getActivity()).isEdit = true;
				((TabMainActivity) getActivity()).editId = mBabyInfo.get(
						position).getId();
				Log.e("edit id home", "" + ((TabMainActivity) getActivity()).editId);

				Fragment fragment1 = new AddChildFragment();
				Bundle bundle = new Bundle();
				if(!TextUtils.isEmpty(mPrefrence.getStringPrefrence(getResources().getString(R.string.pref_active_baby)))){
					if (Integer.parseInt(mPrefrence.getStringPrefrence(getResources().getString(R.string.pref_active_baby))) == position) {
						bundle.putBoolean("IsActive", true);
					} else {
						bundle.putBoolean("IsActive", false);
					}
				}
                else{
                    bundle.putBoolean("IsActive", false);
                }

				fragment1.setArguments(bundle);
				((BaseContainerFragment) getParentFragment())
						.replaceFragment(fragment1, true);
			}
		});

		// Deletes the child in the database, reloads the list and rebuilds the adapter, then
		// repairs the stored active index. When one or no children remain, the active choice is
		// reset and this fragment is rebuilt.
		TvDelete.setOnClickListener(new View.OnClickListener() {
			private boolean isedit;

			@Override
			public void onClick(View v) {
				childDialog.dismiss();

				isedit = true;

				db.deleteBabyInfo(mBabyInfo.get(position).getId());
				mBabyInfo = db.getBabyInfo();

				mAdapter.notifyDataSetChanged();

				// onRemoveView ignores its argument, so both branches simply rebuild the adapter
				// from the database.
				if(position!=1) {
					onRemoveView("1");
				}
                else{
					onRemoveView("0");
				}
				if(mBabyInfo.size()==0)
				{
					mPrefrence.setStringPrefrence("BabyWeek","0");
					onRemoveView("0");
				}
				// The active child is stored as a list index, not an id. Deleting the child at
				// that index clears the active selection. After a delete, later children move down
				// one index, and so does a stored index after the deleted one.
				if((!TextUtils.isEmpty(mPrefrence.getStringPrefrence(getResources().getString(R.string.pref_active_baby)))) && 
						Integer.parseInt(mPrefrence.getStringPrefrence(getResources().getString(R.string.pref_active_baby))) ==  position){
					mPrefrence.setStringPrefrence(getResources().getString(R.string.pref_active_baby), "");
				}
				// For example, with the active index at "3", deleting position 1 stores "2";
				// deleting position 3 instead cleared it in the step above.
				if(!TextUtils.isEmpty(mPrefrence.getStringPrefrence(getResources().getString(R.string.pref_active_baby))) && Integer.parseInt(mPrefrence.getStringPrefrence(getResources().getString(R.string.pref_active_baby)))>position)
					mPrefrence.setStringPrefrence(getResources().getString(R.string.pref_active_baby),""+(Integer.parseInt(mPrefrence.getStringPrefrence(getResources().getString(R.string.pref_active_baby)))-1));
				// With one child left, it becomes active at index 0 and the screen is rebuilt so
				// the chart shows that child.
				if(mBabyInfo.size()==1)
				{
					mPrefrence.setStringPrefrence("BabyWeek",mBabyInfo.get(0).getWeek());
                    mPrefrence.setStringPrefrence(getResources().getString(R.string.pref_active_baby), ""+0);
					mAdapter.setActiveChild(0);
					if(dialog.isShowing()){
						dialog.dismiss();
					}
					getActivity().onBackPressed();
					ChildAddGrowthChartLengthFinalFragment mCafgclf = new ChildAddGrowthChartLengthFinalFragment();
					((BaseContainerFragment) getParentFragment())
							.replaceFragment(mCafgclf, true);
				}
				if(mBabyInfo.size()==0)
				{
					mPrefrence.setStringPrefrence("BabyWeek","0");
                    mPrefrence.setStringPrefrence(getResources().getString(R.string.pref_active_baby), "");
					if(dialog.isShowing()){
						dialog.dismiss();
					}
					getActivity().onBackPressed();
					ChildAddGrowthChartLengthFinalFragment mCafgclf = new ChildAddGrowthChartLengthFinalFragment();
					((BaseContainerFragment) getParentFragment())
							.replaceFragment(mCafgclf, true);
				}
				// Reloads growth records for whatever child is now active, using the list as it is
				// after the delete.
				activeChildPosition = mPrefrence.getStringPrefrence(getResources().getString(R.string.pref_active_baby));
		        if(!TextUtils.isEmpty(activeChildPosition)){
		            String activeChildID = null;
		            if(!TextUtils.isEmpty(activeChildPosition)){
		                activeChildID = String.valueOf(mBabyInfo.get(Integer.valueOf(activeChildPosition)).getId());
		            }
		            mGrowthInfo = db.getGrowthInfo(activeChildID);
		        }
			}
		});

		// A week from 1 to 52 makes the child active right away. A week above 52 first shows a
		// warning. Unless the early return fires, the child is made active at the end in every
		// case, including a week of 0 or less. The week text must parse as an int.
		TvActive.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				childDialog.dismiss();
				Log.e("child week active", ""+mBabyInfo.get(position).getWeek());
				if(Integer.parseInt(mBabyInfo.get(position).getWeek())>0 && Integer.parseInt(mBabyInfo.get(position).getWeek())<=52){
					mPrefrence.setStringPrefrence("BabyWeek",mBabyInfo.get(position).getWeek());
                    mPrefrence.setStringPrefrence(getResources().getString(R.string.pref_active_baby), ""+position);
					mAdapter.setActiveChild(position);
					Log.e("position active", ""+position);
					Log.e("week active", mBabyInfo.get(position).getWeek());
				}
				else if(Integer.parseInt(mBabyInfo.get(position).getWeek())>0 && (Integer.parseInt(mBabyInfo.get(position).getWeek())>52))
				{
					Log.e("position active", ""+position);
					Log.e("week active", mBabyInfo.get(position).getWeek());
                    // childDialog was dismissed at the start of this handler, so this return only
                    // fires if it is still reported as showing.
                    if (childDialog != null && childDialog.isShowing()) {
                        return;
                    }
					AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
					alert.setMessage(getActivity().getResources().getString(R.string.big_child_text));
					alert.setIcon(android.R.drawable.ic_dialog_alert);

					alert.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {

							dialog.dismiss();
						}
					});
					alert.setCancelable(false);
					// The warning replaces the reference in childDialog, so the menu dialog can no
					// longer be reached through that field.
					childDialog = alert.create();
					childDialog.show();
				}

				// Saved again here so the choice also holds after the warning branch or for weeks
				// outside 1 to 52.
				mPrefrence.setStringPrefrence("BabyWeek",mBabyInfo.get(position).getWeek());
                mPrefrence.setStringPrefrence(getResources().getString(R.string.pref_active_baby), ""+position);
				mAdapter.setActiveChild(position);
				activeChildPosition = mPrefrence.getStringPrefrence(getResources().getString(R.string.pref_active_baby));
				// The list is reloaded before the stored index is used, so the id lookup sees the
				// current database rows.
				mBabyInfo = db.getBabyInfo();
				if(!TextUtils.isEmpty(activeChildPosition)){
		            String activeChildID = null;
		            if(!TextUtils.isEmpty(activeChildPosition)){
		                activeChildID = String.valueOf(mBabyInfo.get(Integer.valueOf(activeChildPosition)).getId());
		            }
                    if(mGrowthInfo.size() > 0){
                        mGrowthInfo.clear();
                    }
		            mGrowthInfo = db.getGrowthInfo(activeChildID);
		        }
				// The list dialog is closed and this fragment is rebuilt so the chart redraws for
				// the new active child.
				if(dialog.isShowing()){
					dialog.dismiss();
				}
				getActivity().onBackPressed();
				ChildAddGrowthChartLengthFinalFragment mCafgclf = new ChildAddGrowthChartLengthFinalFragment();
				((BaseContainerFragment) getParentFragment())
						.replaceFragment(mCafgclf, true);
				
				
			}
		});
		TvCancle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				childDialog.dismiss();

			}
		});
		
		childDialog.show();

	}
	@Override
	public void onRemoveView(String objectUpdated) {
		mBabyInfo = db.getBabyInfo();
		mAdapter =  new DialogListviewAdapter(removeViewListener, getActivity(),
				mBabyInfo,(BaseContainerFragment) getParentFragment());
		dialogLvMain.setAdapter(mAdapter);
	}
	

    /**
     * Returns early if this alert is already showing, so it never stacks. It cannot be cancelled,
     * so the user must either add a child or leave the screen.
     */
    private void noActiveDialog(Context context, String message) {
        if (noActivedialog != null && noActivedialog.isShowing()) {
            return;
        }
        AlertDialog.Builder alert = new AlertDialog.Builder(context);
        alert.setTitle(getResources().getString(R.string.app_alert_text));
        alert.setMessage(message);
        alert.setIcon(android.R.drawable.ic_dialog_alert);

        // Yes opens AddChildFragment, while cancel presses back and leaves the chart.
        alert.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                AddChildFragment mAcf = new AddChildFragment();
        		((BaseContainerFragment) getParentFragment())
        				.replaceFragment(mAcf, true);
            }
        });
        alert.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                getActivity().onBackPressed();
            }
        });
        alert.setCancelable(false);
        noActivedialog = alert.create();
        noActivedialog.show();
    }

    /**
     * A new legend dialog is made on each call; tvCancel is pointed at the newest one.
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
     * Reuses the immunisation info layout with growth-chart text. Read more opens
     * GraphInfoFragment, passing the page address in the "URL" argument.
     */
    private void infoClicked(){
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_immunisation_info);
        dialog_tv_title = (TextView) dialog.findViewById(R.id.dialog_immu_info_tv_title);
        dialog_tv_desc = (TextView) dialog.findViewById(R.id.dialog_immu_info_tv_desc);
        dialog_btn_readmore = (Button) dialog.findViewById(R.id.dialog_immu_info_btn_readmore);
        dialog_btn_cancel = (Button) dialog.findViewById(R.id.dialog_immu_info_btn_cancel);
        dialog_tv_title.setText(getResources().getString(R.string.growth_info_title_text));
        // For a Romanian default locale, a Romanian explanation of the percentile lines is added
        // to the shared text; every other locale gets the English one.
        if(Locale.getDefault().getLanguage().equalsIgnoreCase("ro")){
            dialog_tv_desc.setText(getResources().getString(R.string.growth_info_desc_text)+" Graficul prezinta curbe procentuale. Daca spre exemplu copilul tau se afla aproape de curba 75% la graficul de inaltime, inseamna ca el este mai inalt decat 75% din copii dar mai scund decat 25% din copii.");
        }
        else{
            dialog_tv_desc.setText(getResources().getString(R.string.growth_info_desc_text)+" The graph presents percentile lines. If your child length is for example close to the 75% curve it means that your child is taller then 75% of the children but shorter then 25%");
        }

        dialog_btn_readmore.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(dialog.isShowing()){
                    dialog.dismiss();
                }

                Fragment mTabFragGrowth = new GraphInfoFragment();
                Bundle bnd = new Bundle();
                bnd.putString("URL", "https://growth-info.example/grafice-crestere/");
                mTabFragGrowth.setArguments(bnd);
                ((BaseContainerFragment)getParentFragment()).replaceFragment(mTabFragGrowth,true);
            }
        });
        dialog_btn_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(dialog.isShowing()){
                    dialog.dismiss();
                }
            }
        });
        // The dialog is created on each call, so this check runs against a new dialog every time.
        if(!dialog.isShowing()){
            dialog.show();
        }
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
