/*
 * Shows news categories in a list with a pinned section header, split into two groups by whether a
 * category name contains "Bebelusul". On activity creation it wires up the refreshable list,
 * builds a GetNewsTask for one categories URL and, when online, asks it for cached data. The task
 * answers through onNewsCacheInfo or onNewsInfo with an array of categories. Each callback stores
 * the array, splits it into babyBeans and othersBeans and builds a SimpleAdapter, whose
 * constructor reads those three fields. Tapping a non-header row stores the category id and name
 * on TabMainActivity and swaps in NewsDetailFragment through the parent container.
 */
package com.dalrino.gui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrino.R;
import com.dalrino.activity.TabMainActivity;
import com.dalrino.beans.NewsListBean;
import com.dalrino.fragments.NewsDetailFragment;
import com.dalrino.task.GetNewsTask;
import com.dalrino.utility.Utills;
import com.dalrino.view.PinnedSectionListView;
import com.dalrino.view.RefreshableListView;
import com.dalrino.view.RefreshablePinedListView;

import java.util.ArrayList;

public class CommunityFragment extends Fragment implements  GetNewsTask.GetNewsListner,GetNewsTask.GetNewsCacheListner, RefreshableListView.onListRefreshListener, RefreshableListView.onListLoadMoreListener,RefreshablePinedListView.onListLoadMoreListener,RefreshablePinedListView.onListRefreshListener,View.OnClickListener {
	private View view;
	private RefreshablePinedListView listview;
	private GetNewsTask getNewsTask;
	private LinearLayout llBack;
	private NewsListBean[] newsBean;
	private TextView topScreenName;
	private ArrayList<NewsListBean> babyBeans;
	private ArrayList<NewsListBean> othersBeans;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view field survives between onCreateView calls, so the previous view is detached
		// from its old parent before a new layout is inflated into the field.
		if (view != null) {
			ViewGroup parent = (ViewGroup) view.getParent();
			if (parent != null)
				parent.removeView(view);
		}
		// If inflation throws, the exception is swallowed and the previous view, or null on first
		// creation, is returned.
		try {
			view = inflater.inflate(R.layout.layout_community_frag, container,
					false);
		} catch (Exception e) {

		}
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// initUI must run first, because listner uses the listview that initUI looks up.
		initUI();
		listner();
		// The task is made either way, so a pull to refresh can start it. No request is made while
		// offline. Online, the cache is read first and onNewsCacheInfo decides whether to go to the
		// network.
		getNewsTask = new GetNewsTask(view,this,this,getActivity(), Utills.BASE_URL + "news/get-categories/"+"BEBELUSUL");
		if (Utills.hasConnection(getActivity())) {
			getNewsTask.getCacheData();
		} else {
			Utills.dialogValidation(
					getActivity(),
					getActivity().getResources().getString(
							R.string.internet_required_text));
		}
	}
	public void listner(){

		listview.setOnListRefreshListener(this);
		listview.setOnListLoadMoreListener(this);
		// Row data reaches this handler through view tags set in getView: the title's tag holds
		// the category id and the image's tag holds its name.
		listview.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Section headers are tagged "null" and are not clickable
				if(!view.findViewById(R.id.frag_community_list_row_tv_title).getTag().toString().equalsIgnoreCase("null")&&!view.findViewById(R.id.frag_community_list_row_image_more).getTag().toString().equalsIgnoreCase("null") ) {
					((TabMainActivity) getActivity()).setId(view.findViewById(R.id.frag_community_list_row_tv_title).getTag().toString());
					((TabMainActivity) getActivity()).setNewsName(view.findViewById(R.id.frag_community_list_row_image_more).getTag().toString());
					// The id and name are handed over through TabMainActivity before the detail
					// fragment is created. The swap goes through the parent fragment, so this
					// fragment has to be hosted inside a BaseContainerFragment.
					NewsDetailFragment communityNewsDetail = new NewsDetailFragment();
					((BaseContainerFragment) getParentFragment()).replaceFragment(communityNewsDetail, true);
				}
			}
		});
	}


	private void initUI(){
		listview = (RefreshablePinedListView)view.findViewById(R.id.frag_community_listview);
		listview.setClickable(false);
		llBack = (LinearLayout)view.findViewById(R.id.lay_community_top_linear_back);
		llBack.setOnClickListener(this);
	}



	@Override
	public void onNewsInfo(NewsListBean[] newsBean) {
		// The refresh indicator is stopped first, whatever the result, so a pull to refresh always
		// ends.
		listview.finishRefresh();
		this.newsBean = newsBean;

		// Fresh lists replace the previous ones on every callback, so a refresh never duplicates
		// rows. A name containing "Bebelusul" anywhere, case-sensitively, goes to babyBeans, and
		// every other name goes to othersBeans.
		babyBeans=new ArrayList<>();
		othersBeans =new ArrayList<>();

		for(NewsListBean category: newsBean) {
			if (category.name.contains("Bebelusul")){
				babyBeans.add(new NewsListBean(category.id,category.name));
			}
			else {
				othersBeans.add(new NewsListBean(category.id,category.name));
			}
		}

		if (newsBean != null){
			// The adapter is only replaced while the fragment is visible; otherwise the new lists
			// are stored but the list keeps its old adapter.
			if(isVisible()){
				listview.setAdapter(new SimpleAdapter(getActivity(),R.layout.layout_community_list_row,0));
			}
		}
	}

	@Override
	public void onNewsCacheInfo(NewsListBean[] newsBean, int status) {
		listview.finishRefresh();
		// Status 0 means the cached categories are used as they are; any other status sends a
		// network request instead and leaves the current adapter in place.
		if(status==0){
			this.newsBean = newsBean;

			babyBeans=new ArrayList<>();
			othersBeans =new ArrayList<>();

			for(NewsListBean category: newsBean) {
				if (category.name.contains("Bebelusul")){
					babyBeans.add(new NewsListBean(category.id,category.name));
				}
				else {
					othersBeans.add(new NewsListBean(category.id,category.name));
				}
			}
			// The fields above must be set before this line, because the SimpleAdapter constructor
			// reads newsBean, babyBeans and othersBeans.
			listview.setAdapter(new SimpleAdapter(getActivity(),R.layout.layout_community_list_row,0));
		}else{
			getNewsTask.startRequest();
		}
	}

	@Override
	public void LoadMore(RefreshableListView listView) {
	}

	/**
	 * Both list types' refresh callbacks do the same thing: the task made in onActivityCreated has
	 * onDestroy called and then starts a new request.
	 */
	@Override
	public void Refresh(RefreshableListView listView) {
		getNewsTask.onDestroy();
		getNewsTask.startRequest();
	}

	@Override
	public void LoadMore(RefreshablePinedListView listView) {

	}

	@Override
	public void Refresh(RefreshablePinedListView listView) {
		getNewsTask.onDestroy();
		getNewsTask.startRequest();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.lay_community_top_linear_back:
			getActivity().onBackPressed();
			break;
		default:
			break;
		}
	}

	/**
	 * One adapter row is either a category entry (ITEM, with text set) or a section header
	 * (SECTION, with text null and its label in sectionText). type doubles as the ListView view
	 * type, so its values must stay between 0 and getViewTypeCount() - 1.
	 */
	static class Item {
		public static final int ITEM = 0;
		public static final int SECTION = 1;

		public final int type;
		public final NewsListBean text;
		public final String sectionText;
		public int sectionPosition;
		public int listPosition;

		public Item(int type, NewsListBean text,String section) {
			this.type = type;
			this.text = text;
			this.sectionText = section;
		}

		/**
		 * Returns the category name, so it applies only to ITEM rows; section rows have no text.
		 */
		@Override
		public String toString() {
			return text.name;
		}
	}

	/**
	 * Flattens babyBeans and othersBeans into one list of rows in its constructor and binds those
	 * rows in getView. The layout id is kept because the text view id passed to ArrayAdapter is 0
	 * and its own row binding is not used.
	 */
	class SimpleAdapter extends ArrayAdapter<Item> implements PinnedSectionListView.PinnedSectionListAdapter {

		private Context context;
		private int[] COLORS = new int[] {R.color.sky,R.color.sky,R.color.sky,R.color.sky};
		int layoutResourceid;

		public SimpleAdapter(Context context, int resource, int textViewResourceId) {
			super(context, resource, textViewResourceId);
			this.context=context;
			this.layoutResourceid=resource;
			this.prepareSections(2);
			int sectionPosition = 0, listPosition = 0;

			// The heading array must hold at least two entries, because heading[0] and heading[1]
			// are both read.
			String[] heading = context.getResources().getStringArray(R.array.heading);

			// There are two passes: c = 0 adds the baby categories, and c = 1 adds a header and
			// then the other categories. With three categories, one of them a baby one, the rows
			// become a baby item (list position 1, section 0), a header (position 2, section 1)
			// and two other items (positions 3 and 4, section 1). Position 0 goes to the hidden
			// first header.
			for (char c = 0; c < 2; c++) {
				Item section = new Item(Item.SECTION, null,heading[c]);
				section.sectionPosition = sectionPosition;
				section.listPosition = listPosition++;

				// The first section header is not shown
				if(c>0){
					onSectionAdded(section, sectionPosition);
					add(section);
				}

				double increment = 4.1887902047863905 /(c+1);
				double radius = Math.cos(increment);
				radius = Math.abs(radius) * 25;

				// Each of the two lists holds at most newsBean.length entries, so looping up to
				// that length with a size check reaches all of them.
				for (int i = 0; i < newsBean.length; i++) {
					if(c==0&&i<babyBeans.size()) {
						Item item = new Item(Item.ITEM, babyBeans.get(i), null);
						item.sectionPosition = sectionPosition;
						item.listPosition = listPosition++;
						add(item);
					}else if(c==1 && i<othersBeans.size()){
						Item item = new Item(Item.ITEM, othersBeans.get(i), null);
						item.sectionPosition = sectionPosition;
						item.listPosition = listPosition++;
						add(item);
					}
				}
				sectionPosition++;
			}
		}




		public View getView(int position, View v, ViewGroup parent) {

			final ViewHolder holder;
			// ViewHolder caches the row's two child views, so a recycled row reuses them instead
			// of calling findViewById again.
			if (v == null) {
				v = ((Activity)context).getLayoutInflater().inflate(layoutResourceid, parent,false);
				holder = new ViewHolder();
				holder.title = (TextView) v.findViewById(R.id.frag_community_list_row_tv_title);
				holder.imageMore =(ImageView)v.findViewById(R.id.frag_community_list_row_image_more);
				v.setTag(holder);
			} else {
				holder = (ViewHolder)v.getTag();
			}

			final Item item = getItem(position);

			// Because getItemViewType returns the row's type, ListView recycles header rows only
			// as headers and item rows only as items, so neither branch has to undo the other's
			// background.
			if (item.type == Item.SECTION) {
				holder.title.setText(item.sectionText);
				holder.imageMore.setVisibility(View.GONE);
				holder.title.setTextColor(Color.WHITE);
				// The "null" tag marks this row as a header for the click handler.
				holder.title.setTag("null");
				v.setBackgroundColor(Color.parseColor("#DD4cc9ff"));
			} else {
				holder.title.setTextColor(Color.BLACK);
				holder.imageMore.setVisibility(View.VISIBLE);
				holder.title.setText(item.text.name);
				// These tags carry the category id and name to the click handler.
				holder.title.setTag(item.text.id);
				holder.imageMore.setTag(item.text.name);
			}

			return v;
		}

		protected void prepareSections(int sectionsNumber) {
		}

		protected void onSectionAdded(Item section, int sectionPosition) {
		}

		private class ViewHolder {
			public TextView title;
			public ImageView imageMore;

		}

		@Override
		public int getViewTypeCount() {
			// There are two view types, matching ITEM (0) and SECTION (1).
			return 2;
		}

		@Override
		public int getItemViewType(int position) {
			return getItem(position).type;
		}

		@Override
		public boolean isItemViewTypePinned(int viewType) {
			// Only header rows stay pinned at the top while the list scrolls.
			if (viewType == Item.SECTION){
				return true;
			}
			else{
				return false;
			}
		}

	}


}
