/*
 * Exercises the cart tab by hosting CartFragment in a bare FragmentActivity, with the buyer's cart
 * lines written straight into the Shop data before the fragment loads them. open() registers a
 * receiver that records every cart-count broadcast into badge, commits the fragment at once, and
 * waits until the hot-sell grid and enough cart rows are present. After that, rows(), click() and
 * layout() read and drive the list. Every change goes through click() or layout(), because list
 * rows are only found as children after the main looper is idled and the root is measured and laid
 * out. The tests then compare the views, the shop's cart lines (cartIds) and the last badge value.
 */
package com.ralnoza.co;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.jalvinor.shen.sht.util.SPUtils;
import com.ralnoza.co.fragment.CartFragment;
import com.ralnoza.market.bean.GoodsInfo;

import shopstub.Shop;

/** The cart tab (CartFragment in a plain FragmentActivity). */
public class CartTest extends AppTest {

	/**
	 * Both are set by open(); root is the android.R.id.content container the fragment sits in, and
	 * every helper searches from it.
	 */
	FragmentActivity activity;
	View root;
	/** all_num of each cart-count broadcast (the tab badge). */
	final List<Integer> badge = new ArrayList<Integer>();

	/** The buyer's cart: 201×2 (store 2), 101×10 and 103×1 (store 1). */
	static void seedCart() {
		// The lines are stored as c3, c1, c2, yet the list groups store 1 first, so on screen rows
		// 0, 1, 2 are c1 (101×10), c2 (103×1) and c3 (201×2); the tests index rows by that display
		// order. Together they hold 10 + 1 + 2 = 13 items, the count the load broadcasts.
		Shop.Account a = Shop.account(USERNAME);
		a.cart.add(line("c3", "201", 2));
		a.cart.add(line("c1", "101", 10));
		a.cart.add(line("c2", "103", 1));
	}

	static Shop.CartLine line(String id, String goods, int num) {
		// Each line gets an empty spec string; only id, goods and quantity vary.
		Shop.CartLine l = new Shop.CartLine();
		l.cart_id = id;
		l.goods_id = goods;
		l.goods_num = num;
		l.spec = "";
		return l;
	}

	/** The cart tab as MainActivity holds it; waits for the hot-sell grid (and the cart). */
	void open(int rows) {
		activity = start(FragmentActivity.class, null);
		// The receiver is registered before the fragment is added, so the broadcast from its first
		// load is already caught. Only intents whose broadcast_intent is refresh_incart count; a
		// missing all_num would be recorded as -1.
		activity.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context c, Intent i) {
				if ("refresh_incart".equals(i.getStringExtra("broadcast_intent"))) {
					badge.add(i.getIntExtra("all_num", -1));
				}
			}
		}, new IntentFilter("broadcast_filter"));
		// commitNow adds the fragment synchronously, so its views exist when root is looked up.
		activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new CartFragment())
				.commitNow();
		root = activity.findViewById(android.R.id.content);
		// getChildCount includes the footer, so open(0) in effect waits for the grid alone, which
		// must hold as many items as the shop has goods.
		waitFor(() -> grid().getCount() == Shop.data().goods.size() && list().getChildCount() >= rows);
	}

	GridView grid() {
		return (GridView) root.findViewById(R.id.gridView_hotsell_commodity);
	}

	SwipeMenuListView list() {
		return (SwipeMenuListView) root.findViewById(R.id.listView_cart);
	}

	/** The row views on screen, in order (the footer left out). */
	List<View> rows() {
		// Keeps only children that contain a goods-name view, which drops the footer. Only
		// laid-out children are seen, so callers run layout() first.
		List<View> rows = new ArrayList<View>();
		ListView l = list();
		for (int i = 0; i < l.getChildCount(); i++) {
			if (l.getChildAt(i).findViewById(R.id.tv_goods_name) != null) {
				rows.add(l.getChildAt(i));
			}
		}
		return rows;
	}

	void click(View v, int id) {
		// The layout after the click runs the work the click posted and rebuilds the rows before
		// the caller reads them.
		v.findViewById(id).performClick();
		layout();
	}

	void layout() {
		// Idling first lets posted work and answered requests land. The fixed 480×800 measure and
		// layout then make the list and the grid create child views for their items; before that,
		// getChildAt has nothing to return.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
	}

	static List<String> cartIds() {
		// Flattens the shop's cart into "id×count" strings in the shop's own order, so waits can
		// use contains or equals on it.
		List<String> ids = new ArrayList<String>();
		for (Shop.CartLine l : Shop.account(USERNAME).cart) {
			ids.add(l.cart_id + "×" + l.goods_num);
		}
		return ids;
	}

	@Test
	public void loggedOutTheLoginBarOpensLoginAndTheCartLoadsOnReturn() {
		seedCart();
		open(0);
		View bar = root.findViewById(R.id.layout_login_cart);
		assertEquals(View.VISIBLE, bar.getVisibility());
		assertEquals(View.VISIBLE, root.findViewById(R.id.ll_cart).getVisibility());
		click(root, R.id.btn_login_cart);
		// The login bar's button starts ActivityLogin for a result, which is taken off the queue
		// here.
		ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(ActivityLogin.class.getName(), login.intent.getComponent().getClassName());
		// logged in there; ActivityLogin sets no result
		login();
		// Even with RESULT_CANCELED the fragment must reload; the three seeded rows then appear
		// and the login bar hides.
		shadowOf(activity).receiveResult(login.intent, Activity.RESULT_CANCELED, null);
		waitFor(() -> {
			// Layout runs inside the wait because rows only show up after a layout.
			layout();
			return rows().size() == 3;
		});
		assertEquals(View.GONE, bar.getVisibility());
	}

	@Test
	public void pageBuiltOfflineTakesTheLoginBroadcast() {
		ConnectivityManager cm = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = cm.getActiveNetworkInfo();
		// With no active network the fragment is built in its no-network state; the saved
		// NetworkInfo is put back before the login broadcast so the reload can reach the shop.
		shadowOf(cm).setActiveNetworkInfo(null);
		activity = start(FragmentActivity.class, null);
		activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new CartFragment())
				.commitNow();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.no_network).getVisibility());
		shadowOf(cm).setActiveNetworkInfo(network);
		// The login broadcast must store the logged-in state through SPUtils, even on a page built
		// offline.
		activity.sendBroadcast(new Intent("com.ralnoza.GET_USERINFO_STATE").putExtra("islogin", true));
		idle();
		assertTrue(SPUtils.getLoinState(context(), false));
	}

	@Test
	public void hotSellGridListsBestSellersAndOpensTheGoods() {
		open(0);
		layout();
		View first = grid().getChildAt(0);
		assertEquals("LED护眼台灯", text(first, R.id.gridview_text));
		assertEquals("￥199.00", text(first, R.id.gridview_price));
		View second = grid().getChildAt(1);
		assertEquals("￥1280.00", text(second, R.id.gridview_price));
		// Clicking position 1 with its own view starts DetailActivity carrying that item's
		// GoodsInfo, here goods 101.
		grid().performItemClick(second, 1, 1);
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(DetailActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("101", ((GoodsInfo) next.getSerializableExtra("goodsinfo_to_detail")).getGoodsId());
	}

	@Test
	public void cartListsRowsByStoreAtTheirTierPrice() {
		seedCart();
		login();
		open(3);
		assertEquals(View.GONE, root.findViewById(R.id.layout_login_cart).getVisibility());
		List<View> rows = rows();
		assertEquals(3, rows.size());
		assertEquals("水晶吊灯 八头", text(rows.get(0), R.id.tv_goods_name));
		assertEquals("明光灯饰旗舰店", text(rows.get(0), R.id.tv_car_store_name));
		assertEquals("￥1080.00", text(rows.get(0), R.id.tv_cars_price)); // 10 reach tier 1
		assertEquals("10", text(rows.get(0), R.id.btn_cart_num_edit));
		assertEquals("￥199.00", text(rows.get(1), R.id.tv_cars_price)); // retail
		assertEquals("安居家具店", text(rows.get(2), R.id.tv_car_store_name));
		assertEquals("￥5200.00", text(rows.get(2), R.id.tv_cars_price)); // the least quantity, base tier
		// Row 2 sits at 201's least quantity of 2, so its reduce button is disabled.
		assertFalse(rows.get(2).findViewById(R.id.btn_cart_reduce).isEnabled());
		// The last badge is 2 + 10 + 1 = 13.
		assertEquals(13, (int) badge.get(badge.size() - 1));
	}

	@Test
	public void quantityChangesReachTheShopAndTheBadge() {
		seedCart();
		login();
		open(3);
		// Row 1 is c2 (103×1). Add takes it to 2 in the shop, the toast confirms it, and the badge
		// goes from 13 to 14.
		click(rows().get(1), R.id.btn_cart_add);
		waitFor(() -> cartIds().contains("c2×2") && "修改成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("2", text(rows().get(1), R.id.btn_cart_num_edit));
		assertEquals(14, (int) badge.get(badge.size() - 1));
		// Row 0 is c1 (101×10); reduce makes it 9. Waiting for the second toast ensures the reply
		// has landed before the price is read.
		click(rows().get(0), R.id.btn_cart_reduce);
		waitFor(() -> cartIds().contains("c1×9") && ShadowToast.shownToastCount() == 2); // told too
		assertEquals("￥1180.00", text(rows().get(0), R.id.tv_cars_price)); // back under tier 1
	}

	@Test
	public void selectionDrivesTotalAndCount() {
		seedCart();
		login();
		open(3);
		TextView price = (TextView) root.findViewById(R.id.tv_price);
		TextView count = (TextView) root.findViewById(R.id.tv_count);
		// Choosing row 0 alone gives 10 × 1080 = 10800 over 10 items.
		click(rows().get(0), R.id.cb_choice);
		assertEquals("￥10800.00", price.getText().toString());
		assertEquals("(10)", count.getText().toString());
		click(rows().get(2), R.id.cb_store); // the store box chooses the row too
		assertTrue(((android.widget.CheckBox) rows().get(2).findViewById(R.id.cb_choice)).isChecked());
		// Row 2 adds 2 × 5200: 10800 + 10400 = 21200.
		assertEquals("￥21200.00", price.getText().toString());
		click(root, R.id.btn_check_all);
		// Check-all adds row 1, 103×1 at 199: 21399 over 13 items.
		assertEquals("￥21399.00", price.getText().toString());
		assertEquals("(13)", count.getText().toString());
		assertEquals("总额：￥21399.00", text(root, R.id.tv_total));
		assertNotNull(findText((ViewGroup) root, "合计：")); // the figure brings its own ￥
		// A second check-all clears every choice, so pay only toasts.
		click(root, R.id.btn_check_all);
		assertEquals("(0)", count.getText().toString());
		click(root, R.id.btn_pay);
		assertEquals("您还没有选择商品哦！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void payOpensTheConfirmationForTheChosenRows() {
		seedCart();
		CheckoutTest.seedAddresses();
		login();
		for (String color : new String[] { "金色", "银色" }) { // 101 in two specs joins its one line c1
			// Each pass opens 101's spec sheet, picks a colour and confirms the default quantity
			// of 1. The shop folds both into c1: 10 + 1 + 1 = 12.
			GoodsSpecActivity s = GoodsPageTest.openSpecs("101");
			GoodsPageTest.choice(s, R.id.color_ll, color).performClick();
			GoodsPageTest.clickForToast(s, R.id.tv_sure);
		}
		open(3);
		// The row name shows the line's latest spec values after the goods name.
		assertEquals("水晶吊灯 八头 银色 K9水晶 八头", text(rows().get(0), R.id.tv_goods_name));
		click(root, R.id.btn_check_all);
		click(root, R.id.btn_pay);
		Intent pay = shadowOf(activity).getNextStartedActivity();
		// cart_id holds "id|count" for each chosen row in display order. total_price is 12×1080 +
		// 199 + 2×5200 = 12960 + 199 + 10400 = 23559.
		assertEquals("c1|12,c2|1,c3|2", pay.getStringExtra("cart_id"));
		assertEquals(23559.0, pay.getDoubleExtra("total_price", 0), 0.001);
		android.app.Activity buy = start(BuynowActivity.class, pay);
		// The confirmation adds 230 freight: 23559 + 230 = 23789.
		waitFor(() -> "￥23789.00".equals(text(buy, R.id.tv_total_price)));
	}

	@Test
	public void editModeDeletesTheChosenRows() {
		seedCart();
		login();
		open(3);
		// The edit toggle swaps the pay bar for the edit bar. It is clicked three times, so edit
		// mode is on for the deletion.
		click(root, R.id.tv_edit_cart);
		assertEquals("完成", text(root, R.id.tv_edit_cart));
		assertEquals(View.VISIBLE, root.findViewById(R.id.layout_edit_bar).getVisibility());
		assertEquals(View.GONE, root.findViewById(R.id.layout_pay_bar).getVisibility());
		click(root, R.id.tv_edit_cart);
		assertEquals("编辑", text(root, R.id.tv_edit_cart));
		assertEquals(View.VISIBLE, root.findViewById(R.id.layout_pay_bar).getVisibility());
		click(root, R.id.tv_edit_cart);
		// Rows 0 and 2 are c1 and c3, so only c2×1 may remain.
		click(rows().get(0), R.id.cb_choice);
		click(rows().get(2), R.id.cb_choice);
		click(root, R.id.btn_delete);
		waitFor(() -> cartIds().equals(java.util.Arrays.asList("c2×1")));
		// Another idle and layout let the list drop the deleted rows before they are counted.
		idle();
		layout();
		assertEquals(1, rows().size());
		assertEquals("LED护眼台灯", text(rows().get(0), R.id.tv_goods_name));
	}

	@Test
	public void swipeMenuDeletesOneRow() {
		seedCart();
		login();
		open(3);
		// Row 1 is c2 (103×1); findText searches that row for the visible delete label once the
		// menu is open.
		list().smoothOpenMenu(1);
		layout();
		TextView delete = findText((ViewGroup) list().getChildAt(1), "删除");
		assertNotNull(delete);
		delete.performClick();
		layout();
		// The list already shows two rows after the click's layout; the shop's cart is awaited
		// separately.
		assertEquals(2, rows().size());
		waitFor(() -> cartIds().equals(java.util.Arrays.asList("c3×2", "c1×10")));
		// The remaining lines give a badge of 2 + 10 = 12.
		assertEquals(12, (int) badge.get(badge.size() - 1));
	}

	static TextView findText(ViewGroup g, String s) {
		// Depth-first search in child order that returns the first TextView whose text equals s
		// exactly and that is itself VISIBLE; a parent's visibility is not checked. It returns
		// null when nothing matches.
		for (int i = 0; i < g.getChildCount(); i++) {
			View c = g.getChildAt(i);
			if (c instanceof TextView && s.equals(((TextView) c).getText().toString()) && c.getVisibility() == View.VISIBLE) {
				return (TextView) c;
			}
			TextView inner = c instanceof ViewGroup ? findText((ViewGroup) c, s) : null;
			if (inner != null) {
				return inner;
			}
		}
		return null;
	}

	@Test
	public void pullToRefreshReloadsTheCart() {
		seedCart();
		login();
		open(3);
		// A fourth line is added to the shop after the load, so only a reload can show it.
		Shop.account(USERNAME).cart.add(line("c4", "202", 1));
		pull(root.findViewById(R.id.ptrScrollView_home));
		waitFor(() -> {
			layout();
			return rows().size() == 4;
		});
		idle();
		layout();
		// The new line comes after the three already shown. The grid is refilled with every goods,
		// and the refresh indicator has stopped.
		assertEquals("实木茶几", text(rows().get(3), R.id.tv_goods_name));
		assertEquals(grid().getAdapter().getCount(), Shop.data().goods.size());
		assertFalse(((PullToRefreshScrollView) root.findViewById(R.id.ptrScrollView_home)).isRefreshing());
	}

	/** A finger drawn down the view from its top. */
	void pull(View v) {
		// Laying out first gives the view its size, so the gesture falls inside it.
		layout();
		long t = android.os.SystemClock.uptimeMillis();
		// All events share the timestamp t. The finger goes down at y 60, moves in 20-pixel steps
		// from 80 to 700 (32 moves), then lifts at 700.
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 60, 0));
		for (int y = 80; y <= 700; y += 20) {
			v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 200, y, 0));
		}
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 200, 700, 0));
	}

	@Test
	public void deleteErrorIsToldOnTheMainThread() {
		seedCart();
		login();
		open(3);
		Shop.account(USERNAME).cart.remove(0); // c3 gone elsewhere
		// Row 2 is c3 (201×2), which the shop no longer holds. Its delete is refused, and the
		// shop's message must come up as a toast.
		list().smoothOpenMenu(2);
		layout();
		findText((ViewGroup) list().getChildAt(2), "删除").performClick();
		waitFor(() -> "购物车中没有该商品".equals(ShadowToast.getTextOfLatestToast()));
	}
}
