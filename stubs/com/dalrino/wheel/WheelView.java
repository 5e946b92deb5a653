// Stand-in for the outside wheel picker library's WheelView (package com.dalrino.wheel): a small
// working replacement written from the app's callers. A vertical, non-cyclic picker that shows
// its adapter's items with the current one centred and marked, scrolls and flings with the
// finger, settles on whole items and tells its listeners about every change.
package com.dalrino.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import com.dalrino.wheel.adapters.AbstractWheelTextAdapter;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends View {

	private static final int VISIBLE_ITEMS = 5;
	private static final int SETTLE_DURATION = 300;

	private AbstractWheelTextAdapter mAdapter;
	private int mCurrentItem;
	private final List<OnWheelChangedListener> mChangingListeners = new ArrayList<OnWheelChangedListener>();
	// How far, in pixels, the items are scrolled up from the current item sitting centred.
	private int mOffset;
	private int mItemHeight;
	private final Scroller mScroller;
	private int mLastScrollerY;
	// True while the scroller only brings mOffset back to 0, without changing the item.
	private boolean mSettling;
	private boolean mTouching;
	private float mLastTouchY;
	private VelocityTracker mVelocityTracker;
	private final int mMinFlingVelocity;
	private final List<View> mItemViews = new ArrayList<View>();
	private final Paint mPaint = new Paint();

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mScroller = new Scroller(context);
		mMinFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
	}

	/** Replaces the items. The current index is kept as it is. */
	public void setViewAdapter(AbstractWheelTextAdapter adapter) {
		mAdapter = adapter;
		mItemHeight = 0;
		mItemViews.clear();
		requestLayout();
		invalidate();
	}

	public int getCurrentItem() {
		return mCurrentItem;
	}

	public void setCurrentItem(int index) {
		setCurrentItem(index, false);
	}

	/**
	 * Selects item index and tells the listeners. An index out of range, or the one already
	 * selected, changes nothing. When animated, the items glide from the old item to the new one.
	 */
	public void setCurrentItem(int index, boolean animated) {
		if (mAdapter == null || index < 0 || index >= mAdapter.getItemsCount() || index == mCurrentItem) {
			return;
		}
		int old = mCurrentItem;
		mScroller.forceFinished(true);
		mCurrentItem = index;
		mOffset = animated ? (old - index) * getItemHeight() : 0;
		if (mOffset != 0) {
			settle();
		} else {
			mSettling = false;
			invalidate();
		}
		notifyChanged(old, index);
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		mChangingListeners.add(listener);
	}

	private void notifyChanged(int oldValue, int newValue) {
		for (OnWheelChangedListener listener : new ArrayList<OnWheelChangedListener>(mChangingListeners)) {
			listener.onChanged(this, oldValue, newValue);
		}
	}

	private int getItemHeight() {
		if (mItemHeight == 0 && mAdapter != null && mAdapter.getItemsCount() > 0) {
			View sample = mAdapter.getItem(0, null, null);
			sample.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			mItemHeight = sample.getMeasuredHeight() + (int) (16 * getResources().getDisplayMetrics().density);
		}
		return mItemHeight > 0 ? mItemHeight : (int) (40 * getResources().getDisplayMetrics().density);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = 0;
		int count = mAdapter == null ? 0 : mAdapter.getItemsCount();
		View item = null;
		for (int i = 0; i < count; i++) {
			item = mAdapter.getItem(i, item, null);
			item.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			width = Math.max(width, item.getMeasuredWidth());
		}
		setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
				resolveSize(VISIBLE_ITEMS * getItemHeight(), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (mAdapter == null) {
			return;
		}
		int itemHeight = getItemHeight();
		float center = getHeight() / 2f;
		int width = getWidth() - getPaddingLeft() - getPaddingRight();

		mPaint.setStyle(Paint.Style.FILL);
		mPaint.setColor(0x22000000);
		canvas.drawRect(0, center - itemHeight / 2f, getWidth(), center + itemHeight / 2f, mPaint);
		mPaint.setColor(0x66000000);
		canvas.drawLine(0, center - itemHeight / 2f, getWidth(), center - itemHeight / 2f, mPaint);
		canvas.drawLine(0, center + itemHeight / 2f, getWidth(), center + itemHeight / 2f, mPaint);

		int half = getHeight() / (2 * itemHeight) + 1;
		int middle = mCurrentItem + Math.round((float) mOffset / itemHeight);
		for (int slot = 0; slot <= 2 * half; slot++) {
			int index = middle - half + slot;
			if (index < 0 || index >= mAdapter.getItemsCount()) {
				continue;
			}
			while (mItemViews.size() <= slot) {
				mItemViews.add(null);
			}
			View item = mAdapter.getItem(index, mItemViews.get(slot), null);
			mItemViews.set(slot, item);
			item.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY));
			item.layout(0, 0, width, itemHeight);
			canvas.save();
			canvas.translate(getPaddingLeft(), center - itemHeight / 2f + (index - mCurrentItem) * itemHeight - mOffset);
			item.draw(canvas);
			canvas.restore();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || mAdapter == null) {
			return true;
		}
		if (mVelocityTracker == null) {
			mVelocityTracker = VelocityTracker.obtain();
		}
		mVelocityTracker.addMovement(event);
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mTouching = true;
			mScroller.forceFinished(true);
			if (mSettling) {
				mSettling = false;
				mOffset = 0;
			}
			mLastTouchY = event.getY();
			if (getParent() != null) {
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			int delta = (int) (mLastTouchY - event.getY());
			if (delta != 0) {
				mLastTouchY -= delta;
				scrollItems(delta);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mTouching = false;
			mVelocityTracker.computeCurrentVelocity(1000);
			float velocity = mVelocityTracker.getYVelocity();
			mVelocityTracker.recycle();
			mVelocityTracker = null;
			if (Math.abs(velocity) > mMinFlingVelocity) {
				mLastScrollerY = 0;
				mScroller.fling(0, 0, 0, (int) -velocity, 0, 0, -1000000, 1000000);
				invalidate();
			} else {
				settle();
			}
			break;
		}
		return true;
	}

	// Scrolls the items up by delta pixels (down when negative). Passing half an item makes the
	// next one current; the first and last items go no further than the centre.
	private void scrollItems(int delta) {
		int itemHeight = getItemHeight();
		mOffset += delta;
		int target = mCurrentItem + Math.round((float) mOffset / itemHeight);
		target = Math.max(0, Math.min(target, mAdapter.getItemsCount() - 1));
		int old = mCurrentItem;
		mOffset -= (target - old) * itemHeight;
		mCurrentItem = target;
		if ((target == 0 && mOffset < 0) || (target == mAdapter.getItemsCount() - 1 && mOffset > 0)) {
			mOffset = 0;
			mScroller.forceFinished(true);
		}
		invalidate();
		if (target != old) {
			notifyChanged(old, target);
		}
	}

	// Brings the current item back to the centre.
	private void settle() {
		if (mOffset == 0) {
			return;
		}
		mSettling = true;
		mLastScrollerY = 0;
		mScroller.startScroll(0, 0, 0, -mOffset, SETTLE_DURATION);
		invalidate();
	}

	@Override
	public void computeScroll() {
		if (mScroller.computeScrollOffset()) {
			int y = mScroller.getCurrY();
			int delta = y - mLastScrollerY;
			mLastScrollerY = y;
			if (mSettling) {
				mOffset += delta;
				invalidate();
			} else {
				scrollItems(delta);
			}
		} else if (mSettling) {
			mSettling = false;
			mOffset = 0;
			invalidate();
		} else if (!mTouching && mOffset != 0) {
			settle();
		}
	}
}
