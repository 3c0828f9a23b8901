/*
 * Lets a ListView grow to full height inside a ScrollView while still reporting which rows are
 * seen. onMeasure sets mExpanded. When expanded inside a ScrollView, the internal list listener
 * stays silent, and mOuterScroll, registered while attached, computes the rows inside the
 * ScrollView's window. Both paths end in report, which forwards to the caller's listener and fires
 * scroll2Top on a change from not-at-top to at-top.
 */
package com.ralnoza.co.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ScrollView;

/**
 * ListView that can sit inside a ScrollView. There it is given an unbounded height, and a plain
 * ListView would then measure a single row; this one measures all its rows, so the outer
 * ScrollView does the scrolling. With a bounded height it scrolls like any ListView.
 * Inside a ScrollView all its rows are laid out, so its own scroll position never moves: there it
 * reports to its OnScrollListener the rows seen through the ScrollView each time that scrolls, and
 * setSelection scrolls the ScrollView to the row.
 * It also reports, through OnScroll2TopListener, each time its list comes back to the top.
 */
public class MyListView extends ListView {

	/**
	 * Told each time the list comes to its top (the first row shown from its top edge), from a
	 * scroll or when its first rows are laid out.
	 */
	public interface OnScroll2TopListener {
		void scroll2Top();
	}

	private OnScroll2TopListener mScroll2TopListener;
	/** The listener set by the caller; this view keeps its own one on the ListView. */
	private OnScrollListener mOnScrollListener;
	/**
	 * The last reported top state. scroll2Top fires only on a false-to-true change, so repeated
	 * calls while at the top fire it once.
	 */
	private boolean mAtTop = false;
	/** Measured with all its rows, inside a ScrollView. */
	private boolean mExpanded;
	/**
	 * The view tree reports scrolls from any view in the window, so it first checks that the list
	 * is expanded inside a ScrollView.
	 */
	private final ViewTreeObserver.OnScrollChangedListener mOuterScroll =
			new ViewTreeObserver.OnScrollChangedListener() {
				@Override
				public void onScrollChanged() {
					ScrollView outer = scrollParent();
					if (mExpanded && outer != null) {
						reportRowsSeenThrough(outer);
					}
				}
			};

	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// super is used because the overridden setOnScrollListener only stores the caller's
		// listener, so this internal one stays installed.
		super.setOnScrollListener(new OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (mOnScrollListener != null) {
					mOnScrollListener.onScrollStateChanged(view, scrollState);
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// Expanded inside a ScrollView, the list never scrolls itself, so its own
				// positions are left to mOuterScroll.
				if (mExpanded && scrollParent() != null) {
					return;
				}
				report(firstVisibleItem, visibleItemCount, totalItemCount, isAtTop(firstVisibleItem));
			}
		});
	}

	private void report(int firstVisibleItem, int visibleItemCount, int totalItemCount, boolean atTop) {
		if (mOnScrollListener != null) {
			mOnScrollListener.onScroll(this, firstVisibleItem, visibleItemCount, totalItemCount);
		}
		if (atTop && !mAtTop && mScroll2TopListener != null) {
			mScroll2TopListener.scroll2Top();
		}
		mAtTop = atTop;
	}

	private ScrollView scrollParent() {
		// Walks up until a parent is not a View (the root), returning the nearest ScrollView
		// ancestor or null.
		for (ViewParent p = getParent(); p instanceof View; p = p.getParent()) {
			if (p instanceof ScrollView) {
				return (ScrollView) p;
			}
		}
		return null;
	}

	/** This list's top in the content of the ScrollView. */
	private int topIn(ScrollView outer) {
		int y = 0;
		// Adds each view's top up to the ScrollView to get the list's offset within the scrolled
		// content. The ScrollView must be an ancestor.
		for (View v = this; v != outer; v = (View) v.getParent()) {
			y += v.getTop();
		}
		return y;
	}

	private void reportRowsSeenThrough(ScrollView outer) {
		// top and bottom are the ScrollView's visible window in list coordinates. With the list at
		// 300, scrollY 500 and height 800, the window is 200 to 1000, and a row from 150 to 250
		// counts as seen.
		int top = outer.getScrollY() - topIn(outer);
		int bottom = top + outer.getHeight();
		int first = -1;
		int count = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View row = getChildAt(i);
			if (row.getBottom() > top && row.getTop() < bottom) {
				if (first < 0) {
					first = getFirstVisiblePosition() + i;
				}
				count++;
			}
		}
		if (first >= 0) {
			// The list is at the top when the window's top is at or above the list's own top.
			report(first, count, getCount(), top <= 0);
		}
	}

	@Override
	public void setSelection(int position) {
		ScrollView outer = scrollParent();
		// Expanded, every row is laid out, so the row is a child. If it is not found, ListView's
		// own selection is used.
		View row = getChildAt(position - getFirstVisiblePosition());
		if (mExpanded && outer != null && row != null) {
			outer.scrollTo(0, topIn(outer) + row.getTop());
			return;
		}
		super.setSelection(position);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Paired with removal on detach, so the view tree does not keep this listener after the
		// list leaves the window.
		getViewTreeObserver().addOnScrollChangedListener(mOuterScroll);
	}

	@Override
	protected void onDetachedFromWindow() {
		getViewTreeObserver().removeOnScrollChangedListener(mOuterScroll);
		super.onDetachedFromWindow();
	}

	private boolean isAtTop(int firstVisibleItem) {
		if (firstVisibleItem != 0) {
			return false;
		}
		// An empty list is not counted as being at the top, so the first rows shown there are
		// reported.
		View first = getChildAt(0);
		// The top counts as reached when the first row starts at or below the top padding.
		return first != null && first.getTop() >= getPaddingTop();
	}

	@Override
	public void setOnScrollListener(OnScrollListener l) {
		mOnScrollListener = l;
	}

	public void setOnScroll2TopListener(OnScroll2TopListener listener) {
		mScroll2TopListener = listener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Expanded whenever the height is unspecified, which is how a ScrollView measures its
		// child.
		mExpanded = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED;
		if (mExpanded) {
			// Inside a ScrollView: take the height of all rows.
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
					MeasureSpec.AT_MOST);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
