// Stand-in for the outside view library's PinnedSectionListView (package com.dalrino.view): a
// small working replacement written from the app's callers. A ListView that keeps the row of the
// section being scrolled through pinned at its top, until the next section's row pushes it away.
package com.dalrino.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

public class PinnedSectionListView extends ListView {

	/** An adapter whose rows of some view types are section rows, to be pinned. */
	public interface PinnedSectionListAdapter extends ListAdapter {
		boolean isItemViewTypePinned(int viewType);
	}

	private View mPinnedView;
	// List position (header views counted) of the row drawn pinned, or -1 for none.
	private int mPinnedPosition = -1;
	private int mPinnedTop;
	// The start of a touch on the pinned row, while it may still become a tap.
	private MotionEvent mPinnedDown;
	private int mPinnedDownPosition;
	private final int mTouchSlop;

	public PinnedSectionListView(Context context) {
		this(context, null);
	}

	public PinnedSectionListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		mPinnedView = null;
		mPinnedPosition = -1;
		super.setAdapter(adapter);
	}

	// The section adapter, unwrapped from the one that addHeaderView puts around it.
	private PinnedSectionListAdapter sectionAdapter() {
		ListAdapter adapter = getAdapter();
		if (adapter instanceof HeaderViewListAdapter) {
			adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
		}
		return adapter instanceof PinnedSectionListAdapter ? (PinnedSectionListAdapter) adapter : null;
	}

	private boolean isPinned(PinnedSectionListAdapter adapter, int listPosition) {
		int position = listPosition - getHeaderViewsCount();
		return position >= 0 && position < adapter.getCount()
				&& adapter.isItemViewTypePinned(adapter.getItemViewType(position));
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		PinnedSectionListAdapter adapter = sectionAdapter();
		mPinnedPosition = -1;
		if (adapter == null || getChildCount() == 0) {
			return;
		}
		int first = getFirstVisiblePosition();
		int section = first;
		while (section >= getHeaderViewsCount() && !isPinned(adapter, section)) {
			section--;
		}
		if (section < getHeaderViewsCount()) {
			return;
		}
		mPinnedView = adapter.getView(section - getHeaderViewsCount(), mPinnedView, this);
		int width = getWidth() - getPaddingLeft() - getPaddingRight();
		ViewGroup.LayoutParams params = mPinnedView.getLayoutParams();
		mPinnedView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
				params != null && params.height > 0 ? MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY)
						: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		mPinnedView.layout(0, 0, width, mPinnedView.getMeasuredHeight());
		mPinnedTop = getPaddingTop();
		for (int i = 1; i < getChildCount(); i++) {
			if (isPinned(adapter, first + i)) {
				mPinnedTop = Math.min(mPinnedTop, getChildAt(i).getTop() - mPinnedView.getMeasuredHeight());
				break;
			}
		}
		mPinnedPosition = section;
		canvas.save();
		canvas.translate(getPaddingLeft(), mPinnedTop);
		mPinnedView.draw(canvas);
		canvas.restore();
	}

	// A tap on the pinned row clicks that section row; a drag that starts on it scrolls the list.
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && mPinnedPosition >= 0
				&& ev.getY() >= mPinnedTop && ev.getY() < mPinnedTop + mPinnedView.getHeight()) {
			mPinnedDown = MotionEvent.obtain(ev);
			mPinnedDownPosition = mPinnedPosition;
			return true;
		}
		if (mPinnedDown != null) {
			switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_MOVE:
				if (Math.abs(ev.getY() - mPinnedDown.getY()) <= mTouchSlop) {
					return true;
				}
				super.dispatchTouchEvent(mPinnedDown);
				mPinnedDown.recycle();
				mPinnedDown = null;
				break;
			case MotionEvent.ACTION_UP:
				performItemClick(mPinnedView, mPinnedDownPosition, getItemIdAtPosition(mPinnedDownPosition));
				// fall through
			case MotionEvent.ACTION_CANCEL:
				mPinnedDown.recycle();
				mPinnedDown = null;
				return true;
			default:
				return true;
			}
		}
		return super.dispatchTouchEvent(ev);
	}
}
