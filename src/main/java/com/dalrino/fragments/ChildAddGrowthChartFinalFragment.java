/*
 * Shows the active child's weight measurements as points over seven weight percentile curves for
 * ages 0 to 24. It also offers tabs to the list, length and head-circumference screens, and
 * dialogs to add, edit, delete or activate a child. onCreateView loads the child list and the
 * active-child index from preferences, then runs initUI, setView and openChart in that order:
 * views first, then gender, reference rows and measurements, then the chart built from them. The
 * active child is stored only as a string index into the list from DaoHelper.getBabyInfo. Each
 * delete or activate therefore rewrites that preference and rebuilds the screen by going back and
 * pushing a new instance of this fragment. A banner ad is added only when a connection exists and
 * the remove-ads preference is not true.
 */
package com.dalrino.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Paint.Align;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.MarginLayoutParams;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrino.DaoModel.BabyInfo;
import com.dalrino.DaoModel.ChildGrowthInfo;
import com.dalrino.DaoModel.WeightCSVInfo;
import com.dalrino.R;
import com.dalrino.activity.TabMainActivity;
import com.dalrino.adapter.DialogListviewAdapter;
import com.dalrino.adapter.DialogListviewAdapter.RemoveViewListner;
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
 * Acts as the click listener for every tappable view in the layout and as the remove callback
 * given to DialogListviewAdapter; a single onClick switches on the view id.
 */
public class ChildAddGrowthChartFinalFragment extends Fragment implements
		OnClickListener, RemoveViewListner 
{
	/**
	 * Root of the inflated layout; every findViewById in initUI and openChart searches it, so it
	 * must be set before either runs.
	 */
	private View view;

	private LinearLayout topLinearBack,llInfo;
	private LinearLayout topListLayout, topGraphLayout;
	private ImageView topPlusImage, topListIamge, topGraphImage;
	private TextView tvTitle, tvWeight, tvLength, tvHC,tvLegend,tvCancel;
	/**
	 * Set in setView only when children exist and an active index is stored: 1 when the active
	 * child's gender matches the boy string, 2 for any other value; it picks the reference rows
	 * and the chart's colours and title.
	 */
	private int genderint;
	private MyPreference mPrefrence;
	private DaoHelper db;
	/**
	 * Reference rows for the active child's gender; openChart plots rows 0 to 24 as the percentile
	 * values at each age, so fewer than 25 rows makes it throw.
	 */
	private List<WeightCSVInfo> mWeightCsvinfo;
	/**
	 * Measurements of the active child, looked up by the child's database id; each row becomes one
	 * scatter point of age against weight.
	 */
	private List<ChildGrowthInfo> mGrowthInfo;
	/**
	 * Children as returned by getBabyInfo; the active-child preference is an index into this list,
	 * so the list is reloaded after each delete or add to keep index and list in step.
	 */
	private List<BabyInfo> mBabyInfo;
	/**
	 * Scratch value for the current row in openChart's loop; only weight is written in this class.
	 */
	private double weight,length,hc;
	private GraphicalView mChart;
	private LinearLayout llChart;
	private ImageView ivOtherChild;
	/**
	 * Active index read once in onCreateView; it decides whether the no-child alert shows, whether
	 * gender is resolved and whether openChart draws anything.
	 */
	private String activeChildPostion;
	/**
	 * dialog holds the add/edit child list; childDialog holds the per-child action dialog and is
	 * later reused for the too-old alert.
	 */
	private Dialog dialog,childDialog;
	private TextView tvAdd;
	private ListView dialogLvMain;
	private LinearLayout llExtra,llNameTitle;
	/**
	 * Adapter behind the child list in the add/edit dialog; onRemoveView replaces it with a new
	 * instance over a freshly loaded list.
	 */
	private DialogListviewAdapter mAdapter;
	private TextView tvBabyName;
	/**
	 * Reads the same preference as activeChildPostion, but is read again in setView and after each
	 * dialog action, so it follows the index through deletes and activations.
	 */
	private String activeChildPosition;
	/**
	 * Kept so noActiveDialog can refuse to open a second copy while one is still showing.
	 */
	private AlertDialog noActivedialog;
	private LinearLayout adLayout;
	private AdView adView;
	/**
	 * age and ageFormated are scratch for the current row in openChart: the stored int age is
	 * converted to float before it is plotted.
	 */
	private int age;
	private float ageFormated;
	/**
	 * Points at this fragment; passed to each adapter built here so the adapter holds onRemoveView
	 * as its callback.
	 */
	private DialogListviewAdapter.RemoveViewListner removeViewListener;
	
	private TextView dialog_tv_title,dialog_tv_desc;
	private Button dialog_btn_readmore,dialog_btn_cancel;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		view = inflater.inflate(R.layout.layout_child_growthchartgraph_final_frag,
				container, false);
		mPrefrence = new MyPreference(getActivity());
		// An empty value means no child is active; otherwise it is a decimal index such as "2"
		// into mBabyInfo.
		activeChildPostion=mPrefrence.getStringPrefrence(getResources().getString(R.string.pref_active_baby));
		db=new DaoHelper(getActivity());
		mBabyInfo=db.getBabyInfo();
		removeViewListener = this;
		// The cast means this fragment must be hosted inside a BaseContainerFragment; every
		// navigation below relies on the same cast.
		mAdapter=new DialogListviewAdapter(removeViewListener, getActivity(),mBabyInfo,(BaseContainerFragment) getParentFragment());

		DisplayMetrics metrics = new DisplayMetrics();
	     getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

	     int widthPixels = metrics.widthPixels;
	     int heightPixels = metrics.heightPixels;
	     float density = metrics.density;
		 
		// With no active child the alert asks to add one, but the screen is still built below;
		// openChart then leaves the chart container empty.
		if(TextUtils.isEmpty(activeChildPostion))
		{
			String active_text=getResources().getString(R.string.no_active_text);
			noActiveDialog(getActivity(), active_text);
		}
		// Order matters: setView uses the views found by initUI and fills genderint,
		// mWeightCsvinfo and mGrowthInfo, which openChart reads.
		initUI();
		setView();
		openChart();
		if(Utills.hasConnection(getActivity()))
		{
			// The banner is created in code and appended to adLayout; it is only made when online
			// and the remove-ads flag is not true, so adView stays null otherwise.
			if(mPrefrence.getBooleanPrefrence(getResources().getString(R.string.pref_remove_ads)) != true)
			{
				adView = new AdView(getActivity());
		        adView.setAdSize(AdSize.BANNER);
		        adView.setAdUnitId(getResources().getString(R.string.adUnit_id));
		        adLayout.addView(adView);
		        
				AdRequest request=new AdRequest.Builder().build();
				adView.loadAd(request);
				
			}
			else
			{
				// Without a banner the chart container's margins are zeroed and the ad strip is
				// hidden, so the chart takes that space; the cast assumes the container's parent
				// supplies margin layout params.
				MarginLayoutParams params = (MarginLayoutParams) llChart.getLayoutParams();
				params.setMargins(0, 0,0,0);
				adLayout.setVisibility(View.GONE);
			}
		}
		else
		{
			// The offline path uses the same no-banner layout as the remove-ads path.
			MarginLayoutParams params = (MarginLayoutParams) llChart.getLayoutParams();
			params.setMargins(0, 0,0,0);
			adLayout.setVisibility(View.GONE);
		}
		return view;
	}

	/**
	 * Binds each view in the inflated layout and routes its taps to onClick; the list and graph
	 * images get no listener because their parent layouts take the tap.
	 */
	private void initUI() {

		topLinearBack = (LinearLayout) view
				.findViewById(R.id.child_top_back_linear);
		topLinearBack.setOnClickListener(this);
		llInfo=(LinearLayout)view.findViewById(R.id.child_top_ll_info);
		llInfo.setOnClickListener(this);
		topListLayout = (LinearLayout) view
				.findViewById(R.id.child_top_list_layout);
		topGraphLayout = (LinearLayout) view
				.findViewById(R.id.child_top_graph_layout);
		topListIamge = (ImageView) view
				.findViewById(R.id.child_top_list_image);
		topGraphImage = (ImageView) view
				.findViewById(R.id.child_top_graph_image);
		topPlusImage = (ImageView) view
				.findViewById(R.id.child_top_plus_image);
		tvTitle=(TextView)view.findViewById(R.id.growth_chart_tv_graphtitle);
		tvWeight=(TextView)view.findViewById(R.id.growthchart_tv_weight);
		tvLength=(TextView)view.findViewById(R.id.growthchart_tv_length);
		tvHC=(TextView)view.findViewById(R.id.growthchart_tv_hc);
		adLayout = (LinearLayout) view.findViewById(R.id.ad_layout);
		llChart=(LinearLayout)view.findViewById(R.id.chart_container);
		tvLegend=(TextView)view.findViewById(R.id.chart_tv_legend);
		llNameTitle=(LinearLayout)view.findViewById(R.id.growthchart_title);
		tvBabyName=(TextView)view.findViewById(R.id.child_growth_tv_baby_name);
		ivOtherChild=(ImageView)view.findViewById(R.id.child_growth_iv_other_child);
		
		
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
	 * Marks the graph tab as selected, then resolves gender, reference rows, measurements and the
	 * name banner for the active child.
	 */
	private void setView() {

		topListLayout.setBackgroundResource(R.drawable.child_graph_button_left_unselected);
		topGraphLayout.setBackgroundResource(R.drawable.child_graph_button_right_selected);
		topListIamge.setImageResource(R.drawable.baby_list_white);
		topGraphImage.setImageResource(R.drawable.baby_graph_blue);

		if(mBabyInfo.size()>0)
		{
			if(!TextUtils.isEmpty(activeChildPostion))
			{
				// Integer.valueOf of the stored index, for example "1", picks the second child; an
				// index past the end of the list throws.
				if (mBabyInfo
						.get(Integer.valueOf(activeChildPostion))
						.getGender()
						.equalsIgnoreCase(
								getResources().getString(R.string.boy_text))) {
					genderint = 1;
				} else {
					genderint = 2;

				}
				// The gender code is passed to the query as the string "1" or "2".
				mWeightCsvinfo = db.getallWeight(String.valueOf(genderint));
			}
		}
        // Reads the same preference key again, so at this point it equals activeChildPostion.
        activeChildPosition=mPrefrence.getStringPrefrence(getResources().getString(R.string.pref_active_baby));

		if(!TextUtils.isEmpty(activeChildPostion))
		{
			if(!TextUtils.isEmpty(activeChildPosition))
			{
				String childId=null;
				if(!TextUtils.isEmpty(activeChildPosition))
				{
					// Growth rows are keyed by the child's database id, not by its position in the
					// list.
					childId=	String.valueOf(mBabyInfo.get(Integer.valueOf(activeChildPosition)).getId());
				}
				mGrowthInfo=db.getGrowthInfo(childId);
			}
		}
		 if(!TextUtils.isEmpty(activeChildPosition))
	        {
			llNameTitle.setVisibility(View.VISIBLE);
		 // The banner shows the growth-detail text followed by the child's name in quotes.
		 tvBabyName.setText(getResources().getString(R.string.growth_detail_of_text)+" \" "+mBabyInfo.get(Integer.valueOf(activeChildPosition)).getName() + " \"");
	        }
	        else
	        {
	        	llNameTitle.setVisibility(View.GONE);
	        }
	}

	// Draws the weight percentile curves (5th to 95th) as cubic lines and the child's measurements as scatter points
	private void openChart() {
		
		// X positions 0 to 24, one for each label in mMonth; every percentile series gets 25
		// points at these positions.
		double[] x = { 0,1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,22,23,24};
		
		  List<Double> weightFifePercent =new ArrayList<>();
	        List<Double> weightTenPercent = new ArrayList<>();
	        List<Double> weightTwentyFivePercent = new ArrayList<>();
	        List<Double> weightFiftyPercent = new ArrayList<>();
	        List<Double> weightSeventyFivePercent = new ArrayList<>();
	        List<Double> weightNinetyPercent = new ArrayList<>();
	        List<Double> weightNintyFivePercent = new ArrayList<>();
	        List<Double>weightGrowthChart=new ArrayList<>();
	        List<Double>ageGrowthChart=new ArrayList<>();
		// Nothing is drawn unless a child is active and reference rows exist; the chart container
		// then stays empty.
		if (!TextUtils.isEmpty(activeChildPostion) && mWeightCsvinfo.size() > 0) {
				for (int i = 0; i < mWeightCsvinfo.size(); i++) {
					// Each row's percentile columns are held as text and parsed here, so a
					// non-numeric value throws NumberFormatException.
					weightFifePercent.add(Double.parseDouble(mWeightCsvinfo.get(i).getP5()));
					weightTenPercent.add(Double.parseDouble(mWeightCsvinfo.get(i).getP10()));
					weightTwentyFivePercent.add(Double.parseDouble(mWeightCsvinfo.get(i).getP25()));
					weightFiftyPercent.add(Double.parseDouble(mWeightCsvinfo.get(i).getP50()));
					weightSeventyFivePercent.add(Double.parseDouble(mWeightCsvinfo.get(i).getP75()));
					weightNinetyPercent.add(Double.parseDouble(mWeightCsvinfo.get(i).getP90()));
					weightNintyFivePercent.add(Double.parseDouble(mWeightCsvinfo.get(i).getP95()));
				}
			 Log.e("growthInfo size",""+mGrowthInfo.size());
				if (mGrowthInfo.size() > 0) {
					for (int i = 0; i < mGrowthInfo.size(); i++) {

						age=mGrowthInfo.get(i).getAge();
						
						// A stored "-1" takes its own branch and becomes -1.0; the point is still
						// added and sits below the Y axis minimum of 0 that is set further down.
						if(mGrowthInfo.get(i).getWeight().equalsIgnoreCase("-1"))
						{
							weight = Float.parseFloat("-1");
						}
						else
						{
							// Parsing as float and then widening to double keeps float rounding:
							// "3.3" reaches the chart as 3.299999952316284.
							weight=Float.parseFloat(mGrowthInfo.get(i).getWeight());
						}
					
						 ageFormated=age;
						 weightGrowthChart.add(Double.valueOf(weight));
                         // The int age passes through float and its string form, so age 6 becomes
                         // 6.0f, then "6.0", then 6.0.
                         ageGrowthChart.add(Double.parseDouble(String.valueOf(ageFormated)));


					}
				}
				Log.e("weightlist size",""+weightGrowthChart.size());
				Log.e("agelist size",""+ageGrowthChart.size());


				// Both lists grow by one entry per measurement, so the two arrays have equal
				// length and index i pairs one age with one weight.
				double growthChartWeight[]=new double[ageGrowthChart.size()];
				double growthChartAge[]=new double[weightGrowthChart.size()];
				
				for (int i = 0; i < weightGrowthChart.size(); i++) { 		growthChartWeight[i] = weightGrowthChart.get(i);}
				for(int j=0;j<ageGrowthChart.size();j++){	growthChartAge[j]=ageGrowthChart.get(j);}
				
				// Copies exactly indices 0 to 24 of each percentile list, one value per X
				// position; rows past 24 are parsed above but not plotted, and fewer than 25 rows
				// throws IndexOutOfBoundsException.
				double AgePercentFifePercent[]={weightFifePercent.get(0), weightFifePercent.get(1), weightFifePercent.get(2), weightFifePercent.get(3), weightFifePercent.get(4), weightFifePercent.get(5), weightFifePercent.get(6), weightFifePercent.get(7), weightFifePercent.get(8), weightFifePercent.get(9), weightFifePercent.get(10), weightFifePercent.get(11), weightFifePercent.get(12), weightFifePercent.get(13), weightFifePercent.get(14), weightFifePercent.get(15), weightFifePercent.get(16), weightFifePercent.get(17), weightFifePercent.get(18), weightFifePercent.get(19), weightFifePercent.get(20), weightFifePercent.get(21),weightFifePercent.get(22), weightFifePercent.get(23), weightFifePercent.get(24)};
				double AgePercentTenPercent[]={weightTenPercent.get(0), weightTenPercent.get(1), weightTenPercent.get(2), weightTenPercent.get(3), weightTenPercent.get(4), weightTenPercent.get(5), weightTenPercent.get(6), weightTenPercent.get(7), weightTenPercent.get(8), weightTenPercent.get(9), weightTenPercent.get(10), weightTenPercent.get(11), weightTenPercent.get(12), weightTenPercent.get(13), weightTenPercent.get(14), weightTenPercent.get(15), weightTenPercent.get(16), weightTenPercent.get(17), weightTenPercent.get(18), weightTenPercent.get(19), weightTenPercent.get(20), weightTenPercent.get(21),weightTenPercent.get(22), weightTenPercent.get(23), weightTenPercent.get(24)};
				double AgePercentTwentyFivePercent[]={weightTwentyFivePercent.get(0), weightTwentyFivePercent.get(1), weightTwentyFivePercent.get(2), weightTwentyFivePercent.get(3), weightTwentyFivePercent.get(4), weightTwentyFivePercent.get(5), weightTwentyFivePercent.get(6), weightTwentyFivePercent.get(7), weightTwentyFivePercent.get(8), weightTwentyFivePercent.get(9), weightTwentyFivePercent.get(10),weightTwentyFivePercent.get(11), weightTwentyFivePercent.get(12), weightTwentyFivePercent.get(13), weightTwentyFivePercent.get(14), weightTwentyFivePercent.get(15), weightTwentyFivePercent.get(16), weightTwentyFivePercent.get(17), weightTwentyFivePercent.get(18), weightTwentyFivePercent.get(19), weightTwentyFivePercent.get(20), weightTwentyFivePercent.get(21),weightTwentyFivePercent.get(22), weightTwentyFivePercent.get(23), weightTwentyFivePercent.get(24)};
				double AgePercentFiftyPercent[]={weightFiftyPercent.get(0), weightFiftyPercent.get(1), weightFiftyPercent.get(2), weightFiftyPercent.get(3), weightFiftyPercent.get(4), weightFiftyPercent.get(5),weightFiftyPercent.get(6), weightFiftyPercent.get(7), weightFiftyPercent.get(8), weightFiftyPercent.get(9), weightFiftyPercent.get(10), weightFiftyPercent.get(11), weightFiftyPercent.get(12), weightFiftyPercent.get(13), weightFiftyPercent.get(14), weightFiftyPercent.get(15), weightFiftyPercent.get(16),weightFiftyPercent.get(17), weightFiftyPercent.get(18), weightFiftyPercent.get(19), weightFiftyPercent.get(20), weightFiftyPercent.get(21),weightFiftyPercent.get(22), weightFiftyPercent.get(23), weightFiftyPercent.get(24)};
				double AgePercentSeventyFivePercent[]={weightSeventyFivePercent.get(0), weightSeventyFivePercent.get(1), weightSeventyFivePercent.get(2), weightSeventyFivePercent.get(3), weightSeventyFivePercent.get(4),weightSeventyFivePercent.get(5), weightSeventyFivePercent.get(6), weightSeventyFivePercent.get(7), weightSeventyFivePercent.get(8), weightSeventyFivePercent.get(9), weightSeventyFivePercent.get(10), weightSeventyFivePercent.get(11), weightSeventyFivePercent.get(12), weightSeventyFivePercent.get(13), weightSeventyFivePercent.get(14), weightSeventyFivePercent.get(15),weightSeventyFivePercent.get(16), weightSeventyFivePercent.get(17), weightSeventyFivePercent.get(18), weightSeventyFivePercent.get(19), weightSeventyFivePercent.get(20),weightSeventyFivePercent.get(21), weightSeventyFivePercent.get(22), weightSeventyFivePercent.get(23), weightSeventyFivePercent.get(24)};
				double AgePercentNinetyPercent[]={weightNinetyPercent.get(0), weightNinetyPercent.get(1), weightNinetyPercent.get(2), weightNinetyPercent.get(3), weightNinetyPercent.get(4), weightNinetyPercent.get(5),weightNinetyPercent.get(6), weightNinetyPercent.get(7), weightNinetyPercent.get(8), weightNinetyPercent.get(9), weightNinetyPercent.get(10), weightNinetyPercent.get(11), weightNinetyPercent.get(12), weightNinetyPercent.get(13), weightNinetyPercent.get(14), weightNinetyPercent.get(15),weightNinetyPercent.get(16), weightNinetyPercent.get(17), weightNinetyPercent.get(18), weightNinetyPercent.get(19), weightNinetyPercent.get(20), weightNinetyPercent.get(21), weightNinetyPercent.get(22), weightNinetyPercent.get(23), weightNinetyPercent.get(24)};
				double AgePercentNintyFivePercent[]={weightNintyFivePercent.get(0), weightNintyFivePercent.get(1), weightNintyFivePercent.get(2), weightNintyFivePercent.get(3), weightNintyFivePercent.get(4), weightNintyFivePercent.get(5), weightNintyFivePercent.get(6), weightNintyFivePercent.get(7), weightNintyFivePercent.get(8), weightNintyFivePercent.get(9), weightNintyFivePercent.get(10), weightNintyFivePercent.get(11), weightNintyFivePercent.get(12), weightNintyFivePercent.get(13), weightNintyFivePercent.get(14), weightNintyFivePercent.get(15), weightNintyFivePercent.get(16), weightNintyFivePercent.get(17), weightNintyFivePercent.get(18), weightNintyFivePercent.get(19), weightNintyFivePercent.get(20), weightNintyFivePercent.get(21),weightNintyFivePercent.get(22), weightNintyFivePercent.get(23), weightNintyFivePercent.get(24)};
				
				// All titles are empty; setShowLegend(false) below hides the legend, and the
				// legend text opens a separate dialog.
				XYSeries AgePercentFifePercentSeries = new XYSeries("");
				XYSeries AgePercentTenPercentSeries = new XYSeries("");
				XYSeries AgePercentTwentyFivePercentSeries = new XYSeries("");
				XYSeries AgePercentFiftyPercentSeries = new XYSeries("");
				XYSeries AgePercentSeventyFivePercentSeries = new XYSeries("");
				XYSeries AgePercentNinetyPercentSeries = new XYSeries("");
				XYSeries AgePercentNintyFivePercentSeries = new XYSeries("");
				XYSeries growthchart = new XYSeries("");

			// Percentile series are filled in age order, pairing x[i] with the value from
			// reference row i.
			for (int i = 0; i < x.length; i++) {
				AgePercentFifePercentSeries.add(x[i], AgePercentFifePercent[i]);
			}
			for (int i = 0; i < x.length; i++) {AgePercentTenPercentSeries.add(x[i], AgePercentTenPercent[i]);}
			for (int i = 0; i < x.length; i++) { AgePercentTwentyFivePercentSeries.add(x[i],AgePercentTwentyFivePercent[i]);}
			for (int i = 0; i < x.length; i++) {AgePercentFiftyPercentSeries.add(x[i], AgePercentFiftyPercent[i]);}
			for (int i = 0; i < x.length; i++) {AgePercentSeventyFivePercentSeries.add(x[i],AgePercentSeventyFivePercent[i]);}
			for (int i = 0; i < x.length; i++) {AgePercentNinetyPercentSeries.add(x[i], AgePercentNinetyPercent[i]);}
			for (int i = 0; i < x.length; i++) {AgePercentNintyFivePercentSeries.add(x[i],AgePercentNintyFivePercent[i]); }
			// Measurement points are added in the order the database returned them.
			for (int i = 0; i < growthChartAge.length; i++) { growthchart.add(growthChartAge[i], growthChartWeight[i]);}
	
			// The order of series here is the index used by the renderers and chart types below: 0
			// to 6 are the percentile curves from the 5th to the 95th, and 7 is the child's
			// measurements.
			XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
			dataset.addSeries(AgePercentFifePercentSeries);
			dataset.addSeries(AgePercentTenPercentSeries);
			dataset.addSeries(AgePercentTwentyFivePercentSeries);
			dataset.addSeries(AgePercentFiftyPercentSeries);
			dataset.addSeries(AgePercentSeventyFivePercentSeries);
			dataset.addSeries(AgePercentNinetyPercentSeries);
			dataset.addSeries(AgePercentNintyFivePercentSeries);
			dataset.addSeries(growthchart);

			// Renderers match series by the order they are added to mRenderer, so renderer styles
			// series 0 and renderer7 styles series 7; series 0 and 6 are both drawn in blue.
			XYSeriesRenderer renderer = new XYSeriesRenderer();
			renderer.setColor(Color.BLUE);
			renderer.setPointStyle(PointStyle.CIRCLE);
			renderer.setFillPoints(true);
			renderer.setLineWidth(2);
			renderer.setDisplayChartValues(false);

			XYSeriesRenderer renderer1 = new XYSeriesRenderer();
			renderer1.setColor(Color.CYAN);
			renderer1.setPointStyle(PointStyle.CIRCLE);
			renderer1.setFillPoints(true);
			renderer1.setLineWidth(2);
			renderer1.setDisplayChartValues(false);

			XYSeriesRenderer renderer2 = new XYSeriesRenderer();
			renderer2.setColor(Color.MAGENTA);
			renderer2.setPointStyle(PointStyle.CIRCLE);
			renderer2.setFillPoints(true);
			renderer2.setLineWidth(2);
			renderer2.setDisplayChartValues(false);

			XYSeriesRenderer renderer3 = new XYSeriesRenderer();
			renderer3.setColor(Color.GREEN);
			renderer3.setPointStyle(PointStyle.CIRCLE);
			renderer3.setFillPoints(true);
			renderer3.setLineWidth(2);
			renderer3.setDisplayChartValues(false);

			XYSeriesRenderer renderer4 = new XYSeriesRenderer();
			renderer4.setColor(Color.DKGRAY);
			renderer4.setPointStyle(PointStyle.CIRCLE);
			renderer4.setFillPoints(true);
			renderer4.setLineWidth(2);
			renderer4.setDisplayChartValues(false);

			XYSeriesRenderer renderer5 = new XYSeriesRenderer();
			renderer5.setColor(Color.YELLOW);
			renderer5.setPointStyle(PointStyle.CIRCLE);
			renderer5.setFillPoints(true);
			renderer5.setLineWidth(2);
			renderer5.setDisplayChartValues(false);

			XYSeriesRenderer renderer6 = new XYSeriesRenderer();
			renderer6.setColor(Color.BLUE);
			renderer6.setPointStyle(PointStyle.CIRCLE);
			renderer6.setFillPoints(true);
			renderer6.setLineWidth(2);
			renderer6.setDisplayChartValues(false);

			// The measurement renderer sets no line width; its series is given the Scatter type
			// below.
			XYSeriesRenderer renderer7 = new XYSeriesRenderer();
			renderer7.setColor(Color.RED);
			renderer7.setPointStyle(PointStyle.CIRCLE);
			renderer7.setFillPoints(true);
			renderer7.setDisplayChartValues(false);

			XYMultipleSeriesRenderer mRenderer = new XYMultipleSeriesRenderer();

			mRenderer.setXLabels(12);
			mRenderer.setYLabels(10);
			// Both branches set the Y minimum to 0; they differ only in margin colour and in the
			// title text and colour, girls when genderint is 2 and boys for any other value.
			if (genderint == 2) {
				mRenderer.setYAxisMin(0);
				mRenderer.setMarginsColor(Color.parseColor("#c176a1"));
				tvTitle.setText(getResources().getString(R.string.weight_for_Age_girls_text));
				tvTitle.setTextColor(Color.parseColor("#c176a1"));

			} else {
				mRenderer.setYAxisMin(0);
 				mRenderer.setMarginsColor(Color.parseColor("#4289bd"));
				tvTitle.setText(getResources().getString(R.string.weight_for_age_boys_text));				
				tvTitle.setTextColor(Color.parseColor("#4289bd"));
			}
			// The visible window spans ages 0 to 24 and weights 0 to 20; the pan and zoom limits
			// allow X from -0.9 to 25 and keep Y within 0 to 20.
			mRenderer.setXAxisMin(0);
			mRenderer.setXAxisMax(24);
			mRenderer.setYAxisMax(20);
			mRenderer.setShowGrid(true);
			mRenderer.setXLabelsAlign(Align.RIGHT);
			mRenderer.setYLabelsAlign(Align.RIGHT);
			mRenderer.setZoomButtonsVisible(true);
			mRenderer.setPanLimits(new double[] { -0.9, 25, 0, 20 });
			mRenderer.setZoomLimits(new double[] { -0.9, 25, 0, 20 });
			mRenderer.setLegendTextSize(20);
			mRenderer.setFitLegend(true);

			mRenderer.setShowLegend(false);

			mRenderer.setAntialiasing(false);
			mRenderer.setInScroll(false);
			mRenderer.setChartTitleTextSize(18);
			mRenderer.setAxisTitleTextSize(20);
			mRenderer.setLabelsTextSize(18);
			mRenderer.setLegendHeight(30);

			mRenderer.setLabelsColor(Color.WHITE);
			mRenderer.setGridColor(Color.parseColor("#A4A4A4"));
			mRenderer.setXTitle("\n\n\n"+getResources().getString(R.string.age_completed_text));
			mRenderer.setYLabelsPadding(5);
			mRenderer.setYTitle(getResources().getString(R.string.weight_kg_text)+"  \n\n\n\n\n\n\n\n\n\n\n\n");
			mRenderer.setPanEnabled(true);
			mRenderer.setClickEnabled(false);
			mRenderer.setSelectableBuffer(10);
			mRenderer.setMargins(new int[] { 100, 60, 30, 30 });
			mRenderer.setXLabelsAlign(Align.RIGHT);
			// mMonth holds 25 labels, one per x value, so x and mMonth must stay the same length.
			for (int i = 0; i < x.length; i++) {
				mRenderer.addXTextLabel(i, mMonth[i]);
			}
			
			mRenderer.addSeriesRenderer(renderer);
			mRenderer.addSeriesRenderer(renderer1);
			mRenderer.addSeriesRenderer(renderer2);
			mRenderer.addSeriesRenderer(renderer3);
			mRenderer.addSeriesRenderer(renderer4);
			mRenderer.addSeriesRenderer(renderer5);
			mRenderer.addSeriesRenderer(renderer6);
			mRenderer.addSeriesRenderer(renderer7);
			LinearLayout chartContainer = (LinearLayout) view
					.findViewById(R.id.chart_container);

			// Each definition gives the draw type for the series at that index: seven cubic curves
			// and one scatter series at index 7. Adding or reordering series needs matching
			// changes here and in the renderer list.
			CombinedXYChart.XYCombinedChartDef[] types = new CombinedXYChart.XYCombinedChartDef[] { new CombinedXYChart.XYCombinedChartDef("Cubic", 0), 
																							new CombinedXYChart.XYCombinedChartDef("Cubic", 1),
																							new CombinedXYChart.XYCombinedChartDef("Cubic", 2),
																							new CombinedXYChart.XYCombinedChartDef("Cubic", 3),
																							new CombinedXYChart.XYCombinedChartDef("Cubic", 4),
																							new CombinedXYChart.XYCombinedChartDef("Cubic", 5),
																							new CombinedXYChart.XYCombinedChartDef("Cubic", 6),
																							new CombinedXYChart.XYCombinedChartDef("Scatter", 7) };

			// The chart view is appended to the chart container; openChart runs once per view
			// creation, so each container holds one chart.
			mChart = ChartFactory.getCombinedXYChartView(getActivity(), dataset, mRenderer,types);
			chartContainer.addView(mChart);

		}
	}
	// Returns the length of each array in the list
	public static double[] listToArray(List<double[]> doubleList) {
		// Example: a list holding arrays of length 3 and 5 yields {3.0, 5.0}; an empty list yields
		// an empty array.
		double[] array = new double[doubleList.size()];
		int j = 0;
		for (double[] d : doubleList)
			array[j++] = d.length;

		return array;
	}
	/**
	 * Field initializers run during construction, before onCreateView, so these labels exist when
	 * openChart reads them.
	 */
	private String[] mMonth = new String[] { "0", "1", "2", "3", "4", "5", "6",
			"7", "8", "9", "10", "11","12","13","14","15","16","17","18","19","20","21","22","23","24" };

	@Override
	public void onClick(View v) {
		// Each navigation case calls the activity's back handling first and then pushes the target
		// screen through the parent container.
		switch (v.getId()) {
		case R.id.child_top_back_linear:
			getActivity().onBackPressed();
			break;
		case R.id.child_top_list_layout:
	        getActivity().onBackPressed();
			ChildGrowthChartListFragment fragment = new ChildGrowthChartListFragment();
			((BaseContainerFragment) getParentFragment()).replaceFragment(
					fragment, true);
			break;
		case R.id.child_top_graph_layout:
	        getActivity().onBackPressed();
			// Pushing a new instance of this same class rebuilds the chart from the current
			// preferences; the same step reloads the screen after a child is activated or deleted.
			ChildAddGrowthChartFinalFragment fragment2 = new ChildAddGrowthChartFinalFragment();
			((BaseContainerFragment) getParentFragment()).replaceFragment(
					fragment2, true);
			break;
		case R.id.child_top_plus_image:
			ChildAddGrowthChartDetailFragment fragment1 = new ChildAddGrowthChartDetailFragment();
			((BaseContainerFragment) getParentFragment()).replaceFragment(
					fragment1, true);
			break;
		// Weight is the chart already shown, so its tab does nothing.
		case R.id.growthchart_tv_weight:
			break;
		case R.id.growthchart_tv_length:
			// The tab styling for length and head circumference is applied just before this screen
			// is left.
			tvWeight.setBackgroundResource(R.drawable.graph_weight_unselected);
			tvLength.setBackgroundResource(R.drawable.graph_length_selected);
			tvHC.setBackgroundResource(R.drawable.graph_hc_unselected);

			tvWeight.setTextColor(Color.WHITE);
			tvLength.setTextColor(Color.BLACK);
			tvHC.setTextColor(Color.WHITE);
			getActivity().onBackPressed();
			ChildAddGrowthChartLengthFinalFragment fl=new ChildAddGrowthChartLengthFinalFragment();
			((BaseContainerFragment) getParentFragment()).replaceFragment(fl, true);
			break;
		case R.id.growthchart_tv_hc:
			tvWeight.setBackgroundResource(R.drawable.graph_weight_unselected);
			tvLength.setBackgroundResource(R.drawable.graph_length_unselected);
			tvHC.setBackgroundResource(R.drawable.graph_hc_selected);

			tvWeight.setTextColor(Color.WHITE);
			tvLength.setTextColor(Color.WHITE);
			tvHC.setTextColor(Color.BLACK);
			getActivity().onBackPressed();
			ChildAddGrowthChartHcFinalFragment finalfragment=new ChildAddGrowthChartHcFinalFragment();
			((BaseContainerFragment) getParentFragment()).replaceFragment(finalfragment, true);
			break;
		case R.id.chart_tv_legend:
			legendClick();
			break;
		case R.id.child_top_ll_info:
			infoClicked();
			break;
		case R.id.child_growth_iv_other_child:
			addEditDialog(getActivity());
			break;

		default:
			break;
		}

	}
	/**
	 * Lists the children, with a button to add one; with no children a placeholder layout takes
	 * the place of the list.
	 */
	private void addEditDialog(Context mContext)
	{
		dialog = new Dialog(getActivity());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setTitle("Add/Edit Child");
		dialog.setContentView(R.layout.dialog_child_add_edit);
		tvAdd=(TextView) dialog.findViewById(R.id.dialog_add_edit_tv_add);
		dialogLvMain=(ListView)dialog.findViewById(R.id.dialog_child_add_edit_lv);
		llExtra=(LinearLayout)dialog.findViewById(R.id.dialog_child_add_edit_tv_extra);
		
		if(mBabyInfo.size()>0)
		{
			llExtra.setVisibility(View.GONE);
			dialogLvMain.setVisibility(View.VISIBLE);
			 dialogLvMain.setAdapter(mAdapter);
		}
		else
		{	
			llExtra.setVisibility(View.VISIBLE);
			dialogLvMain.setVisibility(View.GONE);
		}
		// Add closes the dialog and opens the add-child screen.
		tvAdd.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {		
				dialog.dismiss();
			   AddChildFragment	fragment=new AddChildFragment();
				((BaseContainerFragment) getParentFragment()).replaceFragment(fragment, true);

			}
		});
		// Tapping a row opens the action dialog for that list position.
		dialogLvMain.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int pos,
					long id) {
				showChildDialog(pos);
			}
		});
		dialog.show();
		// The list is reloaded after the dialog shows; a lone child is made active at index "0"
		// and its week is saved under the BabyWeek key, so a single child is active once this
		// dialog opens.
		mBabyInfo=db.getBabyInfo();
		if(mBabyInfo.size()==1)
		{
			mPrefrence.setStringPrefrence("BabyWeek", mBabyInfo.get(0).getWeek());
			mPrefrence.setStringPrefrence( getResources().getString(R.string.pref_active_baby),"0");
			mAdapter.setActiveChild(0);
		}
	}
	/**
	 * position is an index into mBabyInfo as it stood when the list was shown; each button closes
	 * this dialog and then acts on that child.
	 */
	public void showChildDialog(final int position)
	{
		childDialog = new Dialog (getActivity());
		childDialog.setTitle(mBabyInfo.get(position).getName());
		childDialog.setContentView(R.layout.dialog_child_edit);
	    TextView tvEdit=(TextView)childDialog.findViewById(R.id.dialog_child_edit_tv_edit);
		TextView tvDelete=(TextView)childDialog.findViewById(R.id.dialog_child_edit_tv_delete);
		TextView tvActive=(TextView)childDialog.findViewById(R.id.dialog_child_edit_tv_active);
		TextView tvCancel=(TextView)childDialog.findViewById(R.id.dialog_child_edit_tv_cancel);
		tvEdit.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				childDialog.dismiss();
			
				// Edit sets isEdit and the child's id on the host activity, then opens the
				// add-child screen.
				Utility.log("Baby Edit"+mBabyInfo.get(position).getId());
				((TabMainActivity)getActivity()).isEdit=true;
				((TabMainActivity)getActivity()).editId=mBabyInfo.get(position).getId();
				Log.e("edit id home",""+((TabMainActivity)getActivity()).editId);
			   Fragment	 fragment =new AddChildFragment();
				Bundle mBundle=new Bundle();
				// IsActive is true only when the stored active index equals this position; an
				// empty preference gives false.
				if(!TextUtils.isEmpty(mPrefrence.getStringPrefrence(getResources().getString(R.string.pref_active_baby))))
				{
					if(Integer.parseInt(mPrefrence.getStringPrefrence(getResources().getString(R.string.pref_active_baby)))==position)
					{
						mBundle.putBoolean("IsActive", true);
					}
					else
					{
						mBundle.putBoolean("IsActive", false);
					}	
				}
				else
				{
					mBundle.putBoolean("IsActive", false);
				}
			   fragment.setArguments(mBundle);
			   ((BaseContainerFragment) getParentFragment()).replaceFragment(fragment, true);

			}
		});
		tvDelete.setOnClickListener(new OnClickListener() {
			
			private boolean isEdit;

			@Override
			public void onClick(View v) {
				childDialog.dismiss();
				isEdit=true;
				// Deletes by database id, then reloads the list so later index lookups see the
				// shorter list.
				db.deleteBabyInfo(mBabyInfo.get(position).getId());
				mBabyInfo = db.getBabyInfo();
				mAdapter.notifyDataSetChanged();
				// onRemoveView reloads the list and sets a new adapter, whichever string is
				// passed.
				if(position!=1)
				{
					onRemoveView("1");
				}
				else
				{
					onRemoveView("0");
				}
				if(mBabyInfo.size()==0)
				{
					mPrefrence.setStringPrefrence("BabyWeek","0");
					onRemoveView("0");

				}
                // If the deleted child was the active one, the active index is cleared.
                if(!TextUtils.isEmpty(mPrefrence.getStringPrefrence(getResources().getString(R.string.pref_active_baby))))
                {
                	if(Integer.parseInt(mPrefrence.getStringPrefrence(getResources().getString(R.string.pref_active_baby)))==position)
                    {
                    	mPrefrence.setStringPrefrence( getResources().getString(R.string.pref_active_baby),"");
                    }
                }
                // An active index above the deleted position moves down by one so it still points
                // at the same child: active "3" becomes "2" after deleting position 1. This runs
                // after the clear step, so a cleared value is skipped.
                if(!TextUtils.isEmpty(mPrefrence.getStringPrefrence(getResources().getString(R.string.pref_active_baby))) && Integer.parseInt(mPrefrence.getStringPrefrence(getResources().getString(R.string.pref_active_baby)))>position)
                	mPrefrence.setStringPrefrence(getResources().getString(R.string.pref_active_baby),""+(Integer.parseInt(mPrefrence.getStringPrefrence(getResources().getString(R.string.pref_active_baby)))-1));

				// With one child left, that child becomes active at "0"; with none, week and
				// active index are reset; in both cases the screen is rebuilt through back and a
				// new instance.
				if(mBabyInfo.size()==1)
				{
					mPrefrence.setStringPrefrence("BabyWeek", mBabyInfo.get(0).getWeek());
					mPrefrence.setStringPrefrence( getResources().getString(R.string.pref_active_baby),"0");
					mAdapter.setActiveChild(0);
					if(dialog.isShowing())
					{
						dialog.dismiss();
					}
					getActivity().onBackPressed();
					ChildAddGrowthChartFinalFragment fragment2 = new ChildAddGrowthChartFinalFragment();
					((BaseContainerFragment) getParentFragment()).replaceFragment(
							fragment2, true);
				}
				if(mBabyInfo.size()==0)
				{
					mPrefrence.setStringPrefrence("BabyWeek", "0");
					mPrefrence.setStringPrefrence( getResources().getString(R.string.pref_active_baby),"");
					if(dialog.isShowing())
					{
						dialog.dismiss();
					}
					getActivity().onBackPressed();
					ChildAddGrowthChartFinalFragment fragment2 = new ChildAddGrowthChartFinalFragment();
					((BaseContainerFragment) getParentFragment()).replaceFragment(
							fragment2, true);
				}
                // Reloads the growth rows for whatever index is active after the adjustments
                // above.
                activeChildPosition=mPrefrence.getStringPrefrence(getResources().getString(R.string.pref_active_baby));
                if(!TextUtils.isEmpty(activeChildPosition))
    			{
    				String childId=null;
    				if(!TextUtils.isEmpty(activeChildPosition))
    				{
    					childId=String.valueOf(mBabyInfo.get(Integer.valueOf(activeChildPosition)).getId());
    				}
    			
				mGrowthInfo=db.getGrowthInfo(childId);
    			}
			}
		});
		tvActive.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				childDialog.dismiss();
				Log.e("child week active",""+mBabyInfo.get(position).getWeek());
				// The week is parsed as an int, so a non-numeric week throws; a week from 1 to 52
				// saves the week and index straight away.
				if(Integer.parseInt(mBabyInfo.get(position).getWeek())>0 &&
            		 Integer.parseInt(mBabyInfo.get(position).getWeek()) <=52 )
				{
				mPrefrence.setStringPrefrence("BabyWeek", mBabyInfo.get(position).getWeek());
				mPrefrence.setStringPrefrence(  getResources().getString(R.string.pref_active_baby),""+position);
				mAdapter.setActiveChild(position);
				
				Log.e("position active",""+position);
				Log.e("week active",mBabyInfo.get(position).getWeek());
				}
				
				else
					if(Integer.parseInt(mBabyInfo.get(position).getWeek())>0 &&
		            		 Integer.parseInt(mBabyInfo.get(position).getWeek()) >52)
			{
						Log.e("position active",""+position);
						Log.e("week active",mBabyInfo.get(position).getWeek());
						
				if(childDialog != null && childDialog.isShowing())
				{
					return;
				}
				else
				{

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
				// Reached for any week value, including over 52 and zero or below, so the tapped
				// child is stored as active on every path.
				mPrefrence.setStringPrefrence("BabyWeek", mBabyInfo.get(position).getWeek());
				mPrefrence.setStringPrefrence( getResources().getString(R.string.pref_active_baby),""+position);
				mAdapter.setActiveChild(position);
				activeChildPosition=mPrefrence.getStringPrefrence(getResources().getString(R.string.pref_active_baby));
				
				// Reloads the list, then fetches growth rows for the new active index before the
				// screen is rebuilt.
				mBabyInfo = db.getBabyInfo();
			
                if(!TextUtils.isEmpty(activeChildPosition))
    			{
    				String childId=null;
    				if(!TextUtils.isEmpty(activeChildPosition))
    				{
    					childId=String.valueOf(mBabyInfo.get(Integer.valueOf(activeChildPosition)).getId());
    				}
                    // Dereferences mGrowthInfo before replacing it, so it must already have been
                    // loaded in setView.
                    if(mGrowthInfo.size() > 0)
                    {
                    	mGrowthInfo.clear();
                    }
				mGrowthInfo=db.getGrowthInfo(childId);
    			}
			
                
				// The add/edit dialog is closed if still open, then the chart is rebuilt for the
				// newly active child.
				if(dialog.isShowing())
				{
					dialog.dismiss();
				}
				
				getActivity().onBackPressed();
				ChildAddGrowthChartFinalFragment fragment2 = new ChildAddGrowthChartFinalFragment();
				((BaseContainerFragment) getParentFragment()).replaceFragment(
						fragment2, true);
			}
		});
		// Cancel closes only the action dialog and leaves the child list open.
		tvCancel.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				childDialog.dismiss();
				
			}
		});
		childDialog.show();
	}
	
	/**
	 * Reloads the children and gives the add/edit list a new adapter; dialogLvMain is only set by
	 * addEditDialog, so this needs that dialog to have been built.
	 */
	@Override
	public void onRemoveView(String childid) {
		mBabyInfo = db.getBabyInfo();
		mAdapter = new DialogListviewAdapter(removeViewListener, getActivity(),mBabyInfo,(BaseContainerFragment) getParentFragment());
		dialogLvMain.setAdapter(mAdapter);
	}


	private void noActiveDialog(Context mContext,String message) {

		// Returns early while an earlier copy is still showing, so repeated view creation shows
		// only one alert.
		if (noActivedialog != null && noActivedialog.isShowing()) {
			return;
		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
			builder.setTitle(getResources().getString(R.string.app_alert_text));
			builder.setMessage(message);
			builder.setIcon(android.R.drawable.ic_dialog_alert);

			// Yes opens the add-child screen and Cancel leaves through the activity's back
			// handling; the dialog is not cancelable, so one of the two must be chosen.
			builder.setPositiveButton(android.R.string.yes,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							AddChildFragment fragment= new AddChildFragment();
							((BaseContainerFragment) getParentFragment()).replaceFragment(fragment, true);
						}
					});

			builder.setNegativeButton(android.R.string.cancel,
					new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							getActivity().onBackPressed();
						}

					});
			builder.setCancelable(false);
			noActivedialog = builder.create();

			noActivedialog.show();
		}

	}
	/**
	 * Builds a new dialog on each tap; tvCancel is reassigned to that dialog's cancel text.
	 */
	private void legendClick()
	{
		final Dialog dialog=new Dialog(getActivity());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_chart_legend);
		tvCancel=(TextView)dialog.findViewById(R.id.dialog_legend_tv_cancel);
		tvCancel.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}
	/**
	 * Shows growth-chart help; the explanation appended to the resource string is chosen by device
	 * language, Romanian for "ro" and English otherwise.
	 */
	private void infoClicked()
	{
		final Dialog dialog=new Dialog(getActivity());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_immunisation_info);
		dialog_tv_title=(TextView)dialog.findViewById(R.id.dialog_immu_info_tv_title);
		dialog_tv_desc=(TextView)dialog.findViewById(R.id.dialog_immu_info_tv_desc);
		dialog_btn_readmore=(Button)dialog.findViewById(R.id.dialog_immu_info_btn_readmore);
		dialog_btn_cancel=(Button)dialog.findViewById(R.id.dialog_immu_info_btn_cancel);

		dialog_tv_title.setText(getResources().getString(R.string.growth_info_title_text));
		if(Locale.getDefault().getLanguage().equalsIgnoreCase("ro"))
		{
			dialog_tv_desc.setText(getResources().getString(R.string.growth_info_desc_text)+" Graficul prezinta curbe procentuale. Daca spre exemplu copilul tau se afla aproape de curba 75% la graficul de inaltime, inseamna ca el este mai inalt decat 75% din copii dar mai scund decat 25% din copii.");
		}
		else
		{
			dialog_tv_desc.setText(getResources().getString(R.string.growth_info_desc_text)+" The graph presents percentile lines. If your child length is for example close to the 75% curve it means that your child is taller then 75% of the children but shorter then 25%");
		}
		// Read more closes the dialog and opens GraphInfoFragment with a page address under the
		// "URL" argument key.
		dialog_btn_readmore.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(dialog.isShowing())
				{
					dialog.dismiss();
				}
				Fragment fragment = new GraphInfoFragment();Bundle mBundle=new Bundle();
				mBundle.putString("URL","https://www.parenting-site.example/grafice-crestere/");
				fragment.setArguments(mBundle);
				((BaseContainerFragment) getParentFragment()).replaceFragment(fragment, true);
			}
		});
		dialog_btn_cancel.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(dialog.isShowing())
				{
					dialog.dismiss();
				}
			}
		});
		// The dialog was just created, so it is not yet showing and is shown here.
		if(!dialog.isShowing())
		{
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
