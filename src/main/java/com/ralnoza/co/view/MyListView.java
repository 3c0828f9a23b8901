package com.ralnoza.co.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * ListView that can sit inside a ScrollView. There it is given an unbounded height, and a plain
 * ListView would then measure a single row; this one measures all its rows, so the outer
 * ScrollView does the scrolling. With a bounded height it scrolls like any ListView.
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
	private boolean mAtTop = false;

	public MyListView(Context context) {
		super(context);
		init();
	}

	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public MyListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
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
				if (mOnScrollListener != null) {
					mOnScrollListener.onScroll(view, firstVisibleItem,
							visibleItemCount, totalItemCount);
				}
				boolean atTop = isAtTop(firstVisibleItem);
				if (atTop && !mAtTop && mScroll2TopListener != null) {
					mScroll2TopListener.scroll2Top();
				}
				mAtTop = atTop;
			}
		});
	}

	private boolean isAtTop(int firstVisibleItem) {
		if (firstVisibleItem != 0) {
			return false;
		}
		// An empty list is not counted as being at the top, so the first rows shown there are
		// reported.
		View first = getChildAt(0);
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
		if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
			// Inside a ScrollView: take the height of all rows.
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
					MeasureSpec.AT_MOST);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
