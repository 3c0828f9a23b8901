/*
 * Tests the app's tab shell, MainActivity, against the shop stub: its four tabs and their
 * fragments, the home grid, the two-level category lists, the cart badge fed by a broadcast, the
 * version check with its update dialog, and the DownloadService it starts. Most tests start the
 * shell through start(), which replaces the field main, so helpers always act on the latest
 * instance. Views inside lists and grids exist only after layout, so tests call layout after data
 * arrives. A last group hosts the ClassiFy category fragment alone in a bare FragmentActivity to
 * check its list and its error path.
 */
package com.ralnoza.co;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.jalvinor.shen.sht.mine.DownloadService;
import com.kanyuan.monindicator.ZProgressHUD;
import com.ralnoza.co.fragment.CategoryInfoFragment;
import com.ralnoza.co.fragment.ClassiFy;
import com.ralnoza.co.fragment.Home_F;
import com.ralnoza.co.fragment.MineFragment;
import com.ralnoza.market.bean.GoodsInfo;

import shopstub.IndexApi;
import shopstub.Shop;

/** The tab shell: tabs, home, categories, the cart badge, the version check and the download. */
public class ShellTest extends AppTest {

	/**
	 * Replaced on every start(), so the version test's three starts each check a fresh shell.
	 */
	private MainActivity main;

	private void start() {
		main = start(MainActivity.class, null);
	}

	private TabHost tabs() {
		return (TabHost) main.findViewById(android.R.id.tabhost);
	}

	private void tapTab(int index) {
		tabs().getTabWidget().getChildTabViewAt(index).performClick();
		idle();
		// Tapping swaps the fragment in realtabcontent; the layout pass gives its lists their
		// child views.
		layout(main);
	}

	private Fragment shown() {
		// The fragment currently in the tab content area tells which tab is really showing, beyond
		// which tab looks selected.
		return main.getSupportFragmentManager().findFragmentById(R.id.realtabcontent);
	}

	@Test
	public void startShowsFourTabsAndBackGoesHomeThenAsksToExit() {
		start();
		idle();
		TabWidget widget = tabs().getTabWidget();
		assertEquals(4, widget.getTabCount());
		String[] names = { "首页", "分类", "购物车", "我的" };
		for (int i = 0; i < 4; i++) {
			assertEquals(names[i], text(widget.getChildTabViewAt(i), android.R.id.title));
		}
		assertTrue(shown() instanceof Home_F);
		assertTrue(widget.getChildTabViewAt(0).isSelected());

		tapTab(3);
		assertTrue(shown() instanceof MineFragment);
		assertTrue(widget.getChildTabViewAt(3).isSelected());
		// Back from another tab returns to home without asking; only back on home shows the exit
		// dialog.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle();
		assertTrue(shown() instanceof Home_F);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(exit.isShowing());
		assertEquals("你确定要退出吗？", shadowOf(exit).getMessage().toString());
		exit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertTrue(main.isFinishing());
	}

	@Test
	public void homeListsTheShopsGoodsAndOpensSearchAndGoods() {
		start();
		final GridView grid = (GridView) main.findViewById(R.id.gridView_recommend_commodity);
		// The grid fills after the shop's reply, so the test waits for all 5 goods before laying
		// out.
		waitFor(() -> grid.getAdapter().getCount() == 5);
		layout(main);
		// best sellers first, at the price they sell for now (102 is on a time-limited price)
		assertEquals("LED护眼台灯", text(grid.getChildAt(0), R.id.gridview_text));
		assertEquals("￥199.00", text(grid.getChildAt(0), R.id.gridview_price));
		assertEquals("￥399.00", text(grid.getChildAt(3), R.id.gridview_price));

		main.findViewById(R.id.layout_home_search).performClick();
		assertEquals(SearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

		grid.getChildAt(1).performClick();
		Intent detail = shadowOf(main).getNextStartedActivity();
		assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
		GoodsInfo goods = (GoodsInfo) detail.getSerializableExtra("goodsinfo_to_detail");
		assertEquals("101", goods.getGoodsId());
		// The detail screen receives goods 101 at 1280, as the extra carries it.
		assertEquals(1280.0, goods.getGoodsPrice(), 0.001);
	}

	@Test
	public void categoriesShowTheTreeAndAChildOpensItsGoods() {
		start();
		tapTab(1);
		assertTrue(shown() instanceof CategoryInfoFragment);
		final ListView left = (ListView) main.findViewById(R.id.listView_categoryo);
		final ListView right = (ListView) main.findViewById(R.id.listView_categoryt);
		waitFor(() -> left.getAdapter().getCount() == 2);
		layout(main);
		assertEquals("灯饰照明", text(left.getChildAt(0), R.id.tv_category_list));
		assertEquals("家具", text(left.getChildAt(1), R.id.tv_category_list));
		// The right list shows the children of the first left category, two of them, before any
		// tap.
		assertEquals(2, right.getChildCount());
		assertEquals("吊灯", text(right.getChildAt(0), R.id.tv_category_list));
		GridView lamps = (GridView) right.getChildAt(0).findViewById(R.id.gridView1);
		assertEquals("水晶吊灯", text(lamps.getChildAt(0), R.id.tv_category_grid));
		assertEquals("铁艺吊灯", text(lamps.getChildAt(1), R.id.tv_category_grid));

		// Selecting the second top category replaces the right list with its single child group.
		left.performItemClick(left.getChildAt(1), 1, 1);
		layout(main);
		assertEquals(1, right.getChildCount());
		assertEquals("客厅家具", text(right.getChildAt(0), R.id.tv_category_list));
		GridView furniture = (GridView) right.getChildAt(0).findViewById(R.id.gridView1);
		assertEquals(2, furniture.getChildCount());
		furniture.getChildAt(0).findViewById(R.id.grid_item).performClick();
		Intent list = shadowOf(main).getNextStartedActivity();
		assertEquals(GoodsListActivity.class.getName(), list.getComponent().getClassName());
		assertEquals("沙发", list.getStringExtra("category_menu"));
		// The goods list gets the tapped category's name and isStore "1".
		assertEquals("1", list.getStringExtra("isStore"));
	}

	@Test
	public void cartBadgeFollowsTheCartCount() {
		start();
		idle();
		TextView badge = (TextView) tabs().getTabWidget().getChildTabViewAt(2).findViewById(R.id.textView1);
		// The badge is INVISIBLE, not GONE, so the tab keeps its size whether or not the cart has
		// goods.
		assertEquals(View.INVISIBLE, badge.getVisibility());
		main.sendBroadcast(new Intent("broadcast_filter").putExtra("broadcast_intent", "refresh_incart")
				.putExtra("all_num", 3));
		idle();
		assertEquals(View.VISIBLE, badge.getVisibility());
		assertEquals("3", badge.getText().toString());
		main.sendBroadcast(new Intent("broadcast_filter").putExtra("broadcast_intent", "refresh_incart")
				.putExtra("all_num", 0));
		idle();
		// A count of 0 hides the badge again rather than showing "0".
		assertEquals(View.INVISIBLE, badge.getVisibility());
	}

	@Test
	public void theShellHasOneBadgeReceiverHoweverOftenItComesBack() {
		ActivityController<MainActivity> shell = Robolectric.buildActivity(MainActivity.class).setup();
		// Coming back from another screen runs restart, start and resume; the shell must not add a
		// second badge receiver on the way.
		shell.pause().stop().restart().start().resume(); // back from another screen
		assertEquals(1, badgeReceivers());
		shell.pause().stop().destroy();
		// Destroying the shell must unregister the receiver, leaving none behind.
		assertEquals(0, badgeReceivers());
	}

	private static int badgeReceivers() {
		int n = 0;
		for (ShadowApplication.Wrapper w : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
			// Counts only MainActivity's receivers, so other receivers the app registers do not
			// change the result.
			n += w.getBroadcastReceiver() instanceof MainActivity.MyReceiver ? 1 : 0;
		}
		return n;
	}

	@Test
	public void emptyCartGoShoppingOpensHome() {
		login();
		start();
		tabs().setCurrentTab(2);
		idle();
		// After login the cart tab shows its empty-cart view, since the buyer's cart has no goods.
		assertEquals(View.VISIBLE, main.findViewById(R.id.ll_cart).getVisibility());
		main.findViewById(R.id.tv_goShop).performClick();
		assertEquals(0, tabs().getCurrentTab());
	}

	@Test
	public void versionCheckOffersTheUpdateOnlyWhenTheVersionDiffers() throws Exception {
		// same version as the app: the check is made, nothing is shown
		start();
		idle();
		// The version check is the first request the shell sends, carrying the app's own version.
		assertEquals("1.0", shopstub.Shop.requests().get(0).param("v"));
		assertNull(ShadowDialog.getLatestDialog());

		// a newer one: the dialog; "later" closes it and starts nothing
		IndexApi.release().version = "2.0";
		IndexApi.release().info = "新增收藏夹";
		start();
		waitFor(() -> ShadowDialog.getLatestDialog() != null);
		Dialog later = ShadowDialog.getLatestDialog();
		assertTrue(text(later.getWindow().getDecorView(), R.id.message).contains("新增收藏夹"));
		later.findViewById(R.id.btn_cancel).performClick();
		assertFalse(later.isShowing());
		// Choosing later must start no service, so no download begins.
		assertNull(shadowOf(main).getNextStartedService());

		// "update" starts the download of the release's file
		ShadowDialog.reset();
		start();
		waitFor(() -> ShadowDialog.getLatestDialog() != null);
		Dialog update = ShadowDialog.getLatestDialog();
		update.findViewById(R.id.btn_ok).performClick();
		assertFalse(update.isShowing());
		Intent service = shadowOf(main).getNextStartedService();
		assertEquals(DownloadService.class.getName(), service.getComponent().getClassName());
		// The download service is given the release's own url.
		assertEquals(IndexApi.release().url, service.getStringExtra("url"));
	}

	@Test
	public void downloadServiceSavesTheFileAndEndsItsNotification() throws Exception {
		ServiceController<DownloadService> controller = Robolectric.buildService(DownloadService.class,
				new Intent().putExtra("url", IndexApi.release().url)).create().startCommand(0, 1);
		final DownloadService service = controller.get();
		// The service stops itself when the download ends, whether or not it succeeded.
		waitFor(() -> shadowOf(service).isStoppedBySelf());
		File apk = new File(service.getExternalFilesDir(null), "SHT.apk");
		assertTrue(apk.length() > 0);
		// The saved file's length must equal the length the server reports, so a partial file
		// fails.
		assertEquals(new java.net.URL(IndexApi.release().url).openConnection().getContentLength(), apk.length());
		NotificationManager nm = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification done = shadowOf(nm).getAllNotifications().get(0);
		// The finished notification is no longer ongoing and shows the download-done icon.
		assertEquals(0, done.flags & Notification.FLAG_ONGOING_EVENT);
		assertEquals(android.R.drawable.stat_sys_download_done, done.icon);

		// a file that is not there: nothing kept, the notification tells of the failure
		final DownloadService failing = Robolectric.buildService(DownloadService.class,
				new Intent().putExtra("url", "http://www.shop.example/app/none.apk")).create().startCommand(0, 1).get();
		waitFor(() -> shadowOf(failing).isStoppedBySelf());
		// A failed download leaves no file and switches the same notification manager's entry to
		// the error icon.
		assertFalse(new File(failing.getExternalFilesDir(null), "SHT.apk").exists());
		assertEquals(android.R.drawable.stat_notify_error, shadowOf(nm).getAllNotifications().get(0).icon);
	}

	// ---- the plain category list (ClassiFy)

	private static FragmentActivity plainCategories(ClassiFy list) {
		FragmentActivity host = start(FragmentActivity.class, null);
		// commitNow attaches the fragment before returning, so the test can idle and read its
		// views at once.
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
		return host;
	}

	@Test
	public void plainCategoryListNamesEveryCategory() {
		for (int i = 3; i <= 7; i++) { // seven top categories, one more than the list has icons
			Shop.Category c = new Shop.Category();
			c.gc_id = String.valueOf(i);
			c.gc_name = "分类" + i;
			c.gc_parent_id = "0";
			// Added to the shop's seeded two top categories, giving seven in all.
			Shop.data().categories.add(c);
		}
		FragmentActivity host = plainCategories(new ClassiFy());
		idle();
		ListView list = (ListView) layout(host).findViewById(R.id.listView_category);
		assertEquals(7, list.getChildCount());
		assertEquals("分类7", text(list.getChildAt(6), R.id.catergoryitem_title));
		// The spinner must be hidden once the list is filled.
		assertFalse(ZProgressHUD.getInstance(host).isShowing());
	}

	@Test
	public void plainCategoryListToldOfAShopOutOfReachAndLeftBeforeItsReply() {
		offline(() -> {
			FragmentActivity host = plainCategories(new ClassiFy());
			// With the shop unreachable the fragment must show the load error and hide its spinner
			// instead of waiting.
			waitFor(() -> "加载失败，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
			assertFalse(ZProgressHUD.getInstance(host).isShowing());
		});
		ClassiFy left = new ClassiFy();
		FragmentActivity host = plainCategories(left);
		// The fragment is removed while its request is still pending, so its reply arrives with no
		// fragment to show it in.
		host.getSupportFragmentManager().beginTransaction().remove(left).commitNow();
		idle();
		// One goods_class request reached the shop, that of the removed fragment, and its late
		// reply is handled without a crash.
		assertTrue(requests("goods_class", "").size() == 1);
	}
}
