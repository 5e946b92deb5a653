// Stand-in for the outside view library's RefreshableListView (package com.dalrino.view): a small
// working replacement written from the app's callers. The app uses only its two listener
// interfaces; the pull-to-refresh and load-more mechanics here serve RefreshablePinedListView,
// which tells its own listeners.
package com.dalrino.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;

/**
 * A list under a header that opens as the list is pulled down from its top. Released far enough,
 * the header stays open with a spinner and onRefresh runs until finishRefresh closes it. A scroll
 * that comes to rest on the last row runs onLoadMore.
 */
public abstract class RefreshableListView extends LinearLayout {

	public interface onListRefreshListener {
		void Refresh(RefreshableListView listView);
	}

	public interface onListLoadMoreListener {
		void LoadMore(RefreshableListView listView);
	}

	private final ListView mListView;
	private final FrameLayout mHeader;
	private final int mThreshold;
	private final int mTouchSlop;
	private float mDownY;
	private boolean mPulling;
	private boolean mRefreshing;

	protected RefreshableListView(Context context, AttributeSet attrs, ListView listView) {
		super(context, attrs);
		setOrientation(VERTICAL);
		mListView = listView;
		mThreshold = (int) (60 * getResources().getDisplayMetrics().density);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		mHeader = new FrameLayout(context);
		mHeader.addView(new ProgressBar(context), new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		mHeader.setVisibility(View.GONE);
		addView(mHeader, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
		addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (scrollState == SCROLL_STATE_IDLE && view.getCount() > 0 && view.getLastVisiblePosition() == view.getCount() - 1) {
					onLoadMore();
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			}
		});
	}

	/** Runs when a pull is released past the threshold. */
	protected abstract void onRefresh();

	/** Runs when a scroll comes to rest with the last row shown. */
	protected abstract void onLoadMore();

	public ListView getListView() {
		return mListView;
	}

	public void setAdapter(ListAdapter adapter) {
		mListView.setAdapter(adapter);
	}

	/** Closes the header; nothing happens when no refresh is running. */
	public void finishRefresh() {
		mRefreshing = false;
		setHeaderHeight(0);
	}

	private void setHeaderHeight(int height) {
		LayoutParams params = (LayoutParams) mHeader.getLayoutParams();
		params.height = height;
		mHeader.setLayoutParams(params);
		mHeader.setVisibility(height > 0 ? View.VISIBLE : View.GONE);
	}

	private boolean listAtTop() {
		return mListView.getChildCount() == 0
				|| (mListView.getFirstVisiblePosition() == 0 && mListView.getChildAt(0).getTop() >= mListView.getPaddingTop());
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mDownY = ev.getY();
			mPulling = false;
			break;
		case MotionEvent.ACTION_MOVE:
			if (!mRefreshing && ev.getY() - mDownY > mTouchSlop && listAtTop()) {
				mPulling = true;
			}
			break;
		}
		return mPulling;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			return true;
		case MotionEvent.ACTION_MOVE:
			if (mPulling || (!mRefreshing && listAtTop())) {
				mPulling = true;
				setHeaderHeight((int) Math.max(0, (ev.getY() - mDownY) / 2));
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (mPulling && mHeader.getLayoutParams().height >= mThreshold) {
				mRefreshing = true;
				setHeaderHeight(mThreshold);
				onRefresh();
			} else if (!mRefreshing) {
				setHeaderHeight(0);
			}
			mPulling = false;
			return true;
		}
		return false;
	}
}
