package com.ralnoza.co;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Lets TabHost run its own code under Robolectric (set in robolectric.properties). Robolectric's
 * default shadow adds each tab's indicator to the TabHost itself instead of its TabWidget, so the
 * tabs are neither laid out in the tab bar nor answer a tap.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

	/** The same for a tab's spec, whose default shadow keeps the indicator from TabHost. */
	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}
}
