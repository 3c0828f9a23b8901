/*
 * Replacement for com.baoyz.swipemenulistview.SwipeMenuCreator (library not available to this
 * build): fills the menu of a row the first time it opens.
 */
package com.baoyz.swipemenulistview;

public interface SwipeMenuCreator {

	void create(SwipeMenu menu);
}
