/*
 * Checks the goods page and what it opens: the spec sheet, the share menu and the buy pop-up, all
 * against the Shop data. openGoods() starts DetailActivity with a GoodsInfo carrying only id, name
 * and price, then waits until the page's own load fills in the name. opens() taps a view and
 * returns the intent it started. nextToast() and clickForToast() take the toast count before an
 * action and wait for a newer toast, reading a custom toast's message view when it has one. The
 * spec and pop-up tests push quantities across the tier prices and then inspect the cart lines the
 * shop stores, including how lines merge.
 */
package com.ralnoza.co;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import com.ralnoza.co.view.BabyPopWindow;
import com.ralnoza.co.view.ShareMenu;
import com.ralnoza.market.bean.GoodsInfo;
import com.ralnoza.market.bean.RadioGroupEx;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import shopstub.Shop;

/**
 * The goods page (DetailActivity), its spec sheet (GoodsSpecActivity), share menu (ShareMenu) and
 * the buy pop-up (BabyPopWindow), started as a goods list row starts the goods page.
 */
public class GoodsPageTest extends AppTest {

	/** Opens the goods page as a list row does (id, name, price, picture) and waits for its data. */
	static DetailActivity openGoods(String goodsId) {
		// Only id, name and price are set; tiers, store and picture must come from the page's own
		// request.
		GoodsInfo row = new GoodsInfo();
		Shop.Goods g = Shop.goods(goodsId);
		row.setGoodsId(goodsId);
		row.setGoodsName(g.goods_name);
		row.setGoodsPrice(g.goods_price);
		Intent intent = new Intent(context(), DetailActivity.class).putExtra("goodsinfo_to_detail", row);
		DetailActivity a = start(DetailActivity.class, intent);
		// Once the name shows, the detail reply has arrived; idle then runs whatever was posted
		// after it.
		waitFor(() -> text(a, R.id.tv_commodity_name).length() > 0);
		idle();
		return a;
	}

	/** Taps the view; the screen it started. */
	static Intent opens(Activity a, int id) {
		// getNextStartedActivity consumes the queued intent and returns null if the tap started
		// nothing.
		a.findViewById(id).performClick();
		return shadowOf(a).getNextStartedActivity();
	}

	/** Waits for a new toast and returns its text (a custom toast's message view). */
	static String nextToast(int seen) {
		// The caller passes a count taken before its action, so an older toast is never returned.
		// A toast with a textview_message view is read from that view; any other is read through
		// the shadow's text.
		waitFor(() -> ShadowToast.shownToastCount() > seen);
		android.widget.Toast t = ShadowToast.getLatestToast();
		return t.getView() != null && t.getView().findViewById(R.id.textview_message) != null
				? text(t.getView(), R.id.textview_message) : ShadowToast.getTextOfLatestToast();
	}

	static String clickForToast(Activity a, int id) {
		// The decor view is the root, so the id is found anywhere in the window.
		return clickForToast(a.getWindow().getDecorView(), id);
	}

	static String clickForToast(View root, int id) {
		int seen = ShadowToast.shownToastCount();
		root.findViewById(id).performClick();
		return nextToast(seen);
	}

	@Test
	public void goodsPageShowsTheGoodsAndRecordsTheView() {
		login();
		DetailActivity a = openGoods("101");
		assertEquals("水晶吊灯 八头", text(a, R.id.tv_commodity_name));
		// 101 has three tiers: from 1 at 1180, from 10 at 1080 and from 50 at 980.
		assertEquals(Arrays.asList("1件起", "￥1180.00", "≥10", "￥1080.00", "≥50", "￥980.00"),
				Arrays.asList(text(a, R.id.tv_wholesale_num), text(a, R.id.tv_wholesale_price),
						text(a, R.id.tv_wholesale_num2), text(a, R.id.tv_wholesale_price2),
						text(a, R.id.tv_wholesale_num3), text(a, R.id.tv_wholesale_price3)));
		assertEquals("￥30.00", text(a, R.id.tv_freight));
		assertEquals("明光灯饰旗舰店", text(a, R.id.tv_explain_store));
		assertEquals("由明光灯饰旗舰店提供", text(a, R.id.tv_After_sales_Service));
		assertEquals("收藏", text(a, R.id.tv_collect));
		// The picture address is Shop.UPLOAD joined with the goods' image path, read back through
		// the static DetailActivity.mGoodsInfo.
		assertEquals(Shop.UPLOAD + "shop/store/goods/1/goods_101.png", DetailActivity.mGoodsInfo.getGoodsIcon());
		ImageView avatar = (ImageView) a.findViewById(R.id.iv_attention_store);
		waitFor(() -> avatar.getDrawable() != null);
		// A logged-in view is recorded in the account's history.
		assertEquals(Arrays.asList("101"), Shop.account(USERNAME).history);

		// retail goods at a time-limited price; the newest view comes first in the history
		a = openGoods("102");
		// 102 is retail at a time-limited price: the single-price row replaces the tier block.
		assertEquals(View.VISIBLE, a.findViewById(R.id.ll_single).getVisibility());
		assertEquals("1件起", text(a, R.id.tv_single_num));
		assertEquals("￥399.00", text(a, R.id.tv_single_price));
		assertEquals(View.GONE, a.findViewById(R.id.wholesale_ll).getVisibility());
		openGoods("101");
		// Reopening 101 moves it to the front instead of adding it twice: newest first, one entry
		// per goods.
		assertEquals(Arrays.asList("101", "102"), Shop.account(USERNAME).history);
	}

	@Test
	public void viewsOfAGuestAreNotRecorded() {
		DetailActivity a = openGoods("201");
		// 201 has two tiers, so the third is hidden, and a guest's view is not recorded.
		assertEquals("≥5", text(a, R.id.tv_wholesale_num2));
		assertEquals(View.GONE, a.findViewById(R.id.tv_wholesale_num3).getVisibility());
		assertTrue(Shop.account(USERNAME).history.isEmpty());
	}

	@Test
	public void favouriteAndUnfavouriteTheGoods() {
		login();
		DetailActivity a = openGoods("101");
		// The favourite tap toggles; the first tap adds 101 to the account's favourites.
		assertEquals("收藏成功", clickForToast(a, R.id.collect_rl));
		idle();
		assertEquals("已收藏", text(a, R.id.tv_collect));
		assertEquals(Arrays.asList("101"), Shop.account(USERNAME).favorite_goods);
		// A freshly opened page reads the favourite state back from the shop.
		assertEquals("已收藏", text(openGoods("101"), R.id.tv_collect));

		// The tap on the first page removes it again.
		assertEquals("取消收藏成功", clickForToast(a, R.id.collect_rl));
		idle();
		assertEquals("收藏", text(a, R.id.tv_collect));
		assertTrue(Shop.account(USERNAME).favorite_goods.isEmpty());
	}

	@Test
	public void aPageThatDidNotLoadSaysSoAndItsFavouriteStillAnswers() {
		login();
		GoodsInfo gone = new GoodsInfo();
		gone.setGoodsId("999"); // no longer in the shop: its detail does not load
		DetailActivity a = start(DetailActivity.class, new Intent(context(), DetailActivity.class)
				.putExtra("goodsinfo_to_detail", gone));
		idle();
		// The detail never loaded, yet the favourite tap still reaches the shop and shows its
		// not-found message.
		assertEquals("商品不存在", clickForToast(a, R.id.collect_rl));
		offline(() -> {
			int seen = ShadowToast.shownToastCount();
			start(DetailActivity.class, new Intent(context(), DetailActivity.class).putExtra("goodsinfo_to_detail", gone));
			// Opened while offline, the page shows the load-failure toast instead.
			assertEquals("加载失败，请稍后再试", nextToast(seen));
		});
	}

	@Test
	public void aGuestIsSentToLoginAndAnExpiredKeyGetsTheShopsMessage() {
		DetailActivity a = openGoods("102");
		// A guest's favourite and add-to-cart taps both open ActivityLogin.
		assertEquals(ActivityLogin.class.getName(), opens(a, R.id.collect_rl).getComponent().getClassName());
		assertEquals(ActivityLogin.class.getName(), opens(a, R.id.btn_add_to_cart).getComponent().getClassName());
		// the spec sheet opens for a guest too, and its confirm sends the guest to login; retail goods at a
		// time-limited price keep that price for any quantity
		GoodsSpecActivity s = start(GoodsSpecActivity.class, opens(a, R.id.norms_check_ll));
		waitFor(() -> text(s, R.id.tv_price_pop).length() > 0);
		s.findViewById(R.id.btn_cart_add).performClick();
		// Adding once from 1 gives 2, and the time-limited 399 holds at that quantity.
		assertEquals("2 ￥399.00", text(s, R.id.btn_spec_num_edit) + " " + text(s, R.id.tv_price_pop));
		assertEquals(ActivityLogin.class.getName(), opens(s, R.id.tv_sure).getComponent().getClassName());
		// so does the buy pop-up's
		BabyPopWindow pop = new BabyPopWindow(a);
		pop.showAtBottom(a.findViewById(R.id.layout_bottom_bar));
		// The pop-up is taken from the application's latest popup window.
		View v = shadowOf(a.getApplication()).getLatestPopupWindow().getContentView();
		waitFor(() -> text(v, R.id.tv_price_pop).length() > 0);
		assertEquals("￥399.00", text(v, R.id.tv_price_pop));
		v.findViewById(R.id.pop_ok).performClick();
		assertEquals(ActivityLogin.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		// back from the login (ActivityLogin tells the open screens), the same taps go through
		login();
		// The broadcast the open screens listen to; after it each acts as logged in without being
		// reopened.
		context().sendBroadcast(new Intent("com.ralnoza.GET_USERINFO_STATE").putExtra("islogin", true));
		idle();
		assertEquals("收藏成功", clickForToast(a, R.id.collect_rl));
		assertEquals("恭喜您,商品已添加至购物车", clickForToast(s, R.id.tv_sure));
		// The pop-up's confirm calls this listener, as the pop-up test shows, so one is set first.
		pop.setOnItemClickListener(() -> { });
		assertEquals("恭喜您,商品已添加至购物车", clickForToast(v, R.id.pop_ok));
		// The spec sheet's 2 and the pop-up's 1 merge into one line of 3.
		assertEquals(3, Shop.account(USERNAME).cart.get(0).goods_num);
		// The favourites are cleared so the expired-key check starts with none.
		Shop.account(USERNAME).favorite_goods.clear();

		// The key from a fresh login is dropped in the shop, so the next favourite request gets
		// the shop's login message and stores nothing.
		Shop.dropKey(login());
		a = openGoods("101");
		assertEquals("请登录", clickForToast(a, R.id.collect_rl));
		assertTrue(Shop.account(USERNAME).favorite_goods.isEmpty());
	}

	@Test
	public void theNameScrollsToTheServicePartAndTheOverlayBackToTop() {
		// (the looper's clock stands still here, so smoothScrollTo scrolls at once)
		DetailActivity a = openGoods("101");
		android.widget.ScrollView menu = (android.widget.ScrollView) a.findViewById(R.id.expanded_menu);
		// Tapping the name scrolls the page past the picture pager and shows the overlay; tapping
		// the overlay scrolls back to 0 and hides it.
		a.findViewById(R.id.tv_commodity_name).performClick();
		assertTrue(menu.getScrollY() > a.findViewById(R.id.commoditypager).getHeight());
		assertEquals(View.VISIBLE, a.findViewById(R.id.img_overlay).getVisibility());
		a.findViewById(R.id.img_overlay).performClick();
		assertEquals(0, menu.getScrollY());
		assertEquals(View.GONE, a.findViewById(R.id.img_overlay).getVisibility());
	}

	@Test
	public void storeButtonsOpenTheStorePage() {
		// Each button opens StoreDetailActivity with store 2's id and name and finishes the goods
		// page. A fresh page is opened on each pass, because the last one has finished.
		for (int id : new int[] { R.id.btn_store, R.id.mine_attention_store_linear }) {
			DetailActivity a = openGoods("201");
			Intent store = opens(a, id);
			assertEquals(StoreDetailActivity.class.getName(), store.getComponent().getClassName());
			GoodsInfo info = (GoodsInfo) store.getSerializableExtra("goodsinfo_to_detail");
			assertEquals("2", info.getGoods_store_id());
			assertEquals("安居家具店", info.getGoods_store_name());
			assertTrue(a.isFinishing());
		}
		DetailActivity a = openGoods("201");
		// Go-to-cart broadcasts from_detail and finishes the page.
		a.findViewById(R.id.btn_goto_cart).performClick();
		List<Intent> sent = shadowOf(a.getApplication()).getBroadcastIntents();
		assertEquals("from_detail", sent.get(sent.size() - 1).getStringExtra("broadcast_intent"));
		assertTrue(a.isFinishing());
	}

	/** Opens the spec sheet from the goods page's add-to-cart button and waits for its choices. */
	static GoodsSpecActivity openSpecs(String goodsId) {
		// For a logged-in buyer, add-to-cart starts the spec sheet, so callers log in first. It
		// returns once a price shows.
		GoodsSpecActivity s = start(GoodsSpecActivity.class, opens(openGoods(goodsId), R.id.btn_add_to_cart));
		waitFor(() -> text(s, R.id.tv_price_pop).length() > 0);
		return s;
	}

	static RadioButton choice(Activity a, int group, String label) {
		// Finds a group's button by its exact label. If none matches, it fails with an
		// AssertionError.
		RadioGroupEx g = (RadioGroupEx) a.findViewById(group);
		for (int i = 0; i < g.getChildCount(); i++) {
			RadioButton b = (RadioButton) g.getChildAt(i);
			if (b.getText().toString().equals(label)) {
				return b;
			}
		}
		throw new AssertionError("no choice " + label);
	}

	@Test
	public void specSheetPricesTheQuantityByTierAndAddsToTheCart() {
		login();
		DetailActivity page = openGoods("101");
		GoodsSpecActivity s = start(GoodsSpecActivity.class, opens(page, R.id.btn_add_to_cart));
		waitFor(() -> text(s, R.id.tv_price_pop).length() > 0);
		assertEquals("水晶吊灯 八头", text(s, R.id.tv_goods_name));
		ImageView picture = (ImageView) s.findViewById(R.id.iv_adapter_grid_pic);
		waitFor(() -> picture.getDrawable() != null);
		assertEquals("￥1180.00", text(s, R.id.tv_price_pop));
		assertEquals("1", text(s, R.id.btn_spec_num_edit));
		// 101 has colour, material and head rows; the size row is hidden.
		for (int id : new int[] { R.id.color_linear, R.id.meterial_linear, R.id.headage_linear }) {
			assertEquals(View.VISIBLE, s.findViewById(id).getVisibility());
		}
		assertEquals(View.GONE, s.findViewById(R.id.size_linear).getVisibility());
		// The first colour is preselected.
		assertTrue(choice(s, R.id.color_ll, "金色").isChecked());
		choice(s, R.id.color_ll, "银色").performClick();
		choice(s, R.id.headage_ll, "十二头").performClick();

		// tiers: 1+ at 1180, 10+ at 1080, 50+ at 980
		type(s, R.id.btn_spec_num_edit, "9");
		// 9 + 1 = 10 enters the 1080 tier, and the goods page's badge shows the same 10.
		s.findViewById(R.id.btn_cart_add).performClick();
		assertEquals("10 ￥1080.00", text(s, R.id.btn_spec_num_edit) + " " + text(s, R.id.tv_price_pop));
		assertEquals("10", text(page, R.id.tv_incart)); // the goods page's cart badge follows
		type(s, R.id.btn_spec_num_edit, "49");
		// 49 + 1 = 50 reaches 980; one reduce drops back to 49 at 1080.
		s.findViewById(R.id.btn_cart_add).performClick();
		assertEquals("50 ￥980.00", text(s, R.id.btn_spec_num_edit) + " " + text(s, R.id.tv_price_pop));
		s.findViewById(R.id.btn_cart_reduce).performClick();
		assertEquals("49 ￥1080.00", text(s, R.id.btn_spec_num_edit) + " " + text(s, R.id.tv_price_pop));
		type(s, R.id.btn_spec_num_edit, "2");
		// 2 − 1 = 1 is back at 1180, and reduce is disabled at 1.
		s.findViewById(R.id.btn_cart_reduce).performClick();
		assertEquals("1 ￥1180.00", text(s, R.id.btn_spec_num_edit) + " " + text(s, R.id.tv_price_pop));
		assertFalse(s.findViewById(R.id.btn_cart_reduce).isEnabled());
		// a tap on the box clears it for typing; add then counts from nothing
		s.findViewById(R.id.btn_spec_num_edit).performClick();
		s.findViewById(R.id.btn_cart_add).performClick();
		assertEquals("1 ￥1180.00", text(s, R.id.btn_spec_num_edit) + " " + text(s, R.id.tv_price_pop));

		type(s, R.id.btn_spec_num_edit, "12");
		assertEquals("恭喜您,商品已添加至购物车", clickForToast(s, R.id.tv_sure));
		assertTrue(s.isFinishing());
		assertEquals("12", text(page, R.id.tv_incart));
		List<Shop.CartLine> cart = Shop.account(USERNAME).cart;
		assertEquals(1, cart.size());
		assertEquals("101", cart.get(0).goods_id);
		assertEquals(12, cart.get(0).goods_num);
		assertEquals("2|||5|4|||||||", cart.get(0).spec);
	}

	@Test
	public void specSheetMergesLinesAndEnforcesTheFirstTier() {
		login();
		GoodsSpecActivity s = openSpecs("201");
		// 201 opens at its least quantity, 2, at 5200.
		assertEquals("￥5200.00 2", text(s, R.id.tv_price_pop) + " " + text(s, R.id.btn_spec_num_edit));
		type(s, R.id.btn_spec_num_edit, "1");
		// A quantity of 1 is refused with a toast. The sheet stays open and nothing reaches the
		// cart.
		assertEquals("该商品2件起批", clickForToast(s, R.id.tv_sure));
		assertFalse(s.isFinishing());
		assertTrue(Shop.account(USERNAME).cart.isEmpty());

		type(s, R.id.btn_spec_num_edit, "5");
		// 5 and then 3 merge into one line of 8.
		clickForToast(s, R.id.tv_sure);
		s = openSpecs("201");
		type(s, R.id.btn_spec_num_edit, "3");
		clickForToast(s, R.id.tv_sure);
		assertEquals(1, Shop.account(USERNAME).cart.size());
		assertEquals(8, Shop.account(USERNAME).cart.get(0).goods_num);

		// another spec value joins the same line, which takes that spec
		s = openSpecs("201");
		choice(s, R.id.color_ll, "咖啡").performClick();
		// The default 2 is added to that same line, 8 + 2 = 10, and the line's spec is replaced by
		// the new choice.
		clickForToast(s, R.id.tv_sure);
		List<Shop.CartLine> cart = Shop.account(USERNAME).cart;
		assertEquals(1, cart.size());
		assertEquals("10 12|||13|||14|||||", cart.get(0).goods_num + " " + cart.get(0).spec);
	}

	@Test
	public void shareGoesToTheStandInsAndAMissingFieldShowsItsMessage() {
		DetailActivity a = openGoods("101");
		a.findViewById(R.id.img_share).performClick();
		// The share button shows a ShareMenu popup.
		ShareMenu menu = (ShareMenu) shadowOf(a.getApplication()).getLatestPopupWindow();
		assertTrue(menu.isShowing());
		int seen = ShadowToast.shownToastCount();
		// QQ share ends with a failure toast and the menu closes.
		menu.getContentView().findViewById(R.id.ShareQQ).performClick();
		assertEquals("分享失败", nextToast(seen));
		assertFalse(menu.isShowing());
		// WeChat takes the request and sends nothing (no WeChat app): the menu just closes
		a.findViewById(R.id.img_share).performClick();
		menu.getContentView().findViewById(R.id.ShareWX).performClick();
		assertFalse(menu.isShowing());
		// the thumbnail it sends is sht's own 60px picture (not a shape, which decodes to nothing)
		assertEquals(60, BitmapFactory.decodeResource(a.getResources(), R.drawable.sht).getWidth());

		// The menu is built directly and given an empty third content argument; its WXF share then
		// toasts its message and the menu stays showing.
		ShareMenu bare = new ShareMenu(a, Tencent.createInstance("app", a), WXAPIFactory.createWXAPI(a, "app", true));
		bare.setShareContent("标题", "内容", "", "http://www.shop.example/x.png", "示例商城");
		bare.showAtLocation((View) a.findViewById(R.id.img_share), android.view.Gravity.BOTTOM, 0, 0);
		seen = ShadowToast.shownToastCount();
		bare.getContentView().findViewById(R.id.ShareWXF).performClick();
		assertEquals("请设置分享的跳转链接", nextToast(seen));
		assertTrue(bare.isShowing());
	}

	@Test
	public void buyPopUpChangesTheQuantityAndAddsToTheCart() {
		login();
		DetailActivity a = openGoods("101");
		BabyPopWindow pop = new BabyPopWindow(a);
		final boolean[] ok = new boolean[1];
		// The array lets the lambda record that confirm called the listener.
		pop.setOnItemClickListener(() -> ok[0] = true);
		pop.showAtBottom(a.findViewById(R.id.layout_bottom_bar));
		PopupWindow window = shadowOf(a.getApplication()).getLatestPopupWindow();
		View v = window.getContentView();
		waitFor(() -> text(v, R.id.tv_price_pop).length() > 0);
		idle();
		assertEquals("水晶吊灯 八头 1", text(v, R.id.tv_goods_name) + " " + text(v, R.id.btn_cart_num_edit));
		// each spec row lists its own values
		android.widget.ListView specs = (android.widget.ListView) v.findViewById(R.id.mine_indent_listView);
		List<String> rows = new java.util.ArrayList<String>();
		// Each spec row's text is built from adapter-made views: its name, then every value in its
		// style_ll.
		for (int i = 0; i < specs.getAdapter().getCount(); i++) {
			View row = specs.getAdapter().getView(i, null, specs);
			android.view.ViewGroup values = (android.view.ViewGroup) row.findViewById(R.id.style_ll);
			String line = text(row, R.id.tv_norms);
			for (int j = 0; j < values.getChildCount(); j++) {
				line += " " + text(values.getChildAt(j), R.id.tv_item_value);
			}
			rows.add(line);
		}
		assertEquals(Arrays.asList("颜色 金色 银色", "材质 K9水晶", "头型 八头 十二头"), rows);
		// Add, add, reduce: 1 → 2 → 3 → 2; the page badge follows.
		v.findViewById(R.id.btn_cart_add).performClick();
		v.findViewById(R.id.btn_cart_add).performClick();
		v.findViewById(R.id.btn_cart_reduce).performClick();
		assertEquals("2", text(v, R.id.btn_cart_num_edit));
		assertEquals("2", text(a, R.id.tv_incart));

		int seen = ShadowToast.shownToastCount();
		// Confirm toasts, calls the listener, dismisses the window and stores 101×2 with an empty
		// spec, since no value was picked.
		v.findViewById(R.id.pop_ok).performClick();
		assertEquals("恭喜您,商品已添加至购物车", nextToast(seen));
		assertTrue(ok[0]);
		assertFalse(window.isShowing());
		Shop.CartLine line = Shop.account(USERNAME).cart.get(0);
		assertEquals("101 2 ", line.goods_id + " " + line.goods_num + " " + line.spec);

		// goods taken off the shelf while its page is open: the pop-up opens with nothing loaded
		Shop.data().goods.remove(Shop.goods("101"));
		// 101 is gone from the shop data; a new pop-up still opens, with quantity 1 and no price.
		new BabyPopWindow(a).showAtBottom(a.findViewById(R.id.layout_bottom_bar));
		idle();
		View gone = shadowOf(a.getApplication()).getLatestPopupWindow().getContentView();
		assertEquals("1 ", text(gone, R.id.btn_cart_num_edit) + " " + text(gone, R.id.tv_price_pop));
	}
}
