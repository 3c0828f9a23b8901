package com.ralnoza.co;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.robolectric.Robolectric;

import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

/** The cart tab inside MainActivity's tab shell. */
public class CartTabTest extends AppTest {

	MainActivity main;

	TabHost openCartTab() {
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		TabHost tabs = (TabHost) main.findViewById(android.R.id.tabhost);
		tabs.setCurrentTab(2);
		return tabs;
	}

	@Test
	public void tabBadgeFollowsTheCart() {
		CartTest.seedCart();
		login();
		TabHost tabs = openCartTab();
		TextView badge = (TextView) tabs.getTabWidget().getChildTabViewAt(2).findViewById(R.id.textView1);
		waitFor(() -> "13".equals(badge.getText().toString()));
		assertEquals(View.VISIBLE, badge.getVisibility());
	}

	@Test
	public void emptyCartGoShoppingOpensHome() {
		login();
		TabHost tabs = openCartTab();
		idle();
		View empty = main.findViewById(R.id.ll_cart);
		assertEquals(View.VISIBLE, empty.getVisibility());
		main.findViewById(R.id.tv_goShop).performClick();
		assertEquals(0, tabs.getCurrentTab());
	}
}
