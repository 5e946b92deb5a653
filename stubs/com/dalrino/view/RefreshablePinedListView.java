// Stand-in for the outside view library's RefreshablePinedListView (package com.dalrino.view): a
// small working replacement written from the app's callers. Pull to refresh and load more (see
// RefreshableListView) around a PinnedSectionListView.
package com.dalrino.view;

import android.content.Context;
import android.util.AttributeSet;

public class RefreshablePinedListView extends RefreshableListView {

	public interface onListRefreshListener {
		void Refresh(RefreshablePinedListView listView);
	}

	public interface onListLoadMoreListener {
		void LoadMore(RefreshablePinedListView listView);
	}

	private onListRefreshListener mRefreshListener;
	private onListLoadMoreListener mLoadMoreListener;

	public RefreshablePinedListView(Context context, AttributeSet attrs) {
		super(context, attrs, new PinnedSectionListView(context));
	}

	public void setOnListRefreshListener(onListRefreshListener listener) {
		mRefreshListener = listener;
	}

	public void setOnListLoadMoreListener(onListLoadMoreListener listener) {
		mLoadMoreListener = listener;
	}

	@Override
	protected void onRefresh() {
		if (mRefreshListener != null) {
			mRefreshListener.Refresh(this);
		}
	}

	@Override
	protected void onLoadMore() {
		if (mLoadMoreListener != null) {
			mLoadMoreListener.LoadMore(this);
		}
	}
}
