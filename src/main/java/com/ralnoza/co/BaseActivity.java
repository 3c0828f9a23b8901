package com.ralnoza.co;

import android.app.Activity;

/**
 * Base of the screens that split their set-up into two steps. A subclass calls
 * setContentView itself and then findViewById() and initView() in whatever order it needs, so
 * this class calls neither of them.
 */
public abstract class BaseActivity extends Activity {

	/**
	 * Looks up the views of the content view set by the subclass.
	 */
	protected abstract void findViewById();

	/**
	 * Fills the looked-up views with the screen's data.
	 */
	protected abstract void initView();
}
