/*
 * Drives the order screens end to end against the in-process shop stub, reading and changing the
 * logged-in buyer's seeded orders, addresses and cart directly through Shop so each test can set
 * up a state and then check what the screens show and what they wrote back. Every test logs in
 * first (except the WeChat ones), opens a screen with open so its replies have landed, then reads
 * rows straight from list adapters. Order states move between values the screens filter on: 10
 * unpaid, 20 paid, 30 sent, 40 received, 0 cancelled. Many assertions compare screen text with the
 * stub's own records rather than with fixed strings.
 */
package com.ralnoza.co;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.jalvinor.shen.sht.mine.AllIndentActivity;
import com.jalvinor.shen.sht.mine.EvaluateActivity;
import com.jalvinor.shen.sht.mine.ObligationActivity;
import com.jalvinor.shen.sht.mine.OrderDetailActivity;
import com.jalvinor.shen.sht.mine.TakeDeliveyActivity;
import com.jalvinor.shen.sht.mine.ToEvaluateActivity;
import com.jalvinor.shen.sht.util.NumberUtils;
import com.ralnoza.co.wxapi.WXEntryActivity;
import com.ralnoza.market.bean.GoodsInfo;
import com.ralnoza.market.bean.OrderInfo;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import shopstub.Shop;

/** Order lists, the order page, evaluate, pay, the goods inventory and the WeChat entry points. */
public class OrdersTest extends AppTest {

	// ---- helpers

	private static Shop.Account buyer() {
		return Shop.account(USERNAME);
	}

	/**
	 * Returns null when the buyer has no such order, which is how the delete test checks that an
	 * order is gone.
	 */
	private static Shop.Order order(String id) {
		for (Shop.Order o : buyer().orders) {
			if (o.order_id.equals(id)) return o;
		}
		return null;
	}

	/** The seeded orders' address "1", added when the seed has none. */
	private static Shop.Address address() {
		// Reuses an existing address "1" so repeated calls within one test never add a duplicate.
		for (Shop.Address a : buyer().addresses) {
			if (a.address_id.equals("1")) return a;
		}
		Shop.Address a = new Shop.Address();
		a.address_id = "1";
		a.true_name = "张三";
		a.mob_phone = "13800000000";
		a.area_info = "浙江省 杭州市 西湖区";
		a.address = "文三路1号";
		a.is_default = "1";
		// The address is added to the stub's live list, so the app sees it on its next request
		// without any other setup.
		buyer().addresses.add(a);
		return a;
	}

	private static void cartLine(String cartId, String goodsId, int num) {
		Shop.CartLine l = new Shop.CartLine();
		l.cart_id = cartId;
		l.goods_id = goodsId;
		l.goods_num = num;
		l.spec = "";
		// Only cart lines named in a screen's cart_id extra take part in a checkout; others stay
		// in the cart.
		buyer().cart.add(l);
	}

	/** Starts the screen and waits for its data. */
	private static <T extends Activity> T open(Class<T> cls, Intent intent) {
		// Idling after start lets the screen's shop requests and their replies finish before the
		// test reads any view.
		T a = start(cls, intent);
		idle();
		return a;
	}

	private static boolean shown(Activity a, int id) {
		return a.findViewById(id).getVisibility() == View.VISIBLE;
	}

	/** The order list's rows, as its adapter builds them. */
	private static List<View> rows(Activity a) {
		// Rows are built from the adapter with no recycled view, so each call gives fresh views
		// that need no layout pass and reflect the adapter's current data.
		ListView list = (ListView) a.findViewById(R.id.mine_indent_listView);
		ListAdapter adapter = list.getAdapter();
		List<View> rows = new ArrayList<View>();
		for (int i = 0; i < adapter.getCount(); i++) {
			rows.add(adapter.getView(i, null, list));
		}
		return rows;
	}

	/** Each row's goods lines, a row's names joined by "+", rows by ",". */
	private static String goodsLines(Activity a) {
		StringBuilder s = new StringBuilder();
		for (View row : rows(a)) {
			// goods_ll holds one child view per goods line of the order, in the order's own line
			// order.
			android.view.ViewGroup goods = (android.view.ViewGroup) row.findViewById(R.id.goods_ll);
			// Rows are separated by "," and a row's lines by "+", the same shape goodsOf writes,
			// so the two strings can be compared whole.
			s.append(s.length() == 0 ? "" : ",");
			for (int i = 0; i < goods.getChildCount(); i++) {
				s.append(i == 0 ? "" : "+").append(text(goods.getChildAt(i), R.id.tv_indent_explain));
			}
		}
		return s.toString();
	}

	/** The goods names of the orders, as goodsLines writes them. */
	private static String goodsOf(String... orderIds) {
		StringBuilder s = new StringBuilder();
		for (String id : orderIds) {
			s.append(s.length() == 0 ? "" : ",");
			// Throws a NullPointerException if an id names no order, so callers pass only ids that
			// exist at that point.
			List<Shop.CartLine> goods = order(id).goods;
			for (int i = 0; i < goods.size(); i++) {
				// Names come from the stub's goods records, not from the order, so a row showing
				// another goods' name fails the comparison.
				s.append(i == 0 ? "" : "+").append(Shop.goods(goods.get(i).goods_id).goods_name);
			}
		}
		return s.toString();
	}

	private static Intent next(Activity a) {
		// Each call takes the next queued start, so successive clicks are checked one start at a
		// time.
		return shadowOf(a).getNextStartedActivity();
	}

	/** The order page as the lists open it. */
	private static OrderDetailActivity orderPage(String orderId, int isObli) {
		OrderInfo info = new OrderInfo();
		// Only the order id is set, so the order page must fetch everything else it shows from the
		// shop.
		info.setOrder_id(orderId);
		Intent i = new Intent().putExtra("goodsinfo_to_order", info).putExtra("isObli", isObli);
		return open(OrderDetailActivity.class, i);
	}

	/** Confirms the CustomDialog the screen has just shown. */
	private static void confirm() {
		// Always acts on the most recently shown dialog, so it must be called right after the
		// click that opens one.
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
		idle();
	}

	// ---- order lists

	@Test
	public void eachListShowsItsOrdersAndOpensTheOrderPage() {
		login();
		// Each entry is the list screen, the isObli value it must pass to the order page, and the
		// order ids its rows must show, newest first; AllIndentActivity passes 1 and the three
		// state lists 0, 2 and 3.
		Object[][] lists = { { AllIndentActivity.class, 1, "6,5,4,3,2,1" }, { ObligationActivity.class, 0, "6" },
				{ TakeDeliveyActivity.class, 2, "4" }, { ToEvaluateActivity.class, 3, "3" } };
		for (Object[] l : lists) {
			@SuppressWarnings("unchecked")
			Activity a = open((Class<Activity>) l[0], null);
			List<View> rows = rows(a);
			StringBuilder ids = new StringBuilder();
			for (View row : rows) {
				row.findViewById(R.id.indent_ll).performClick();
				Intent i = next(a);
				assertEquals(OrderDetailActivity.class.getName(), i.getComponent().getClassName());
				assertEquals(l[1], i.getIntExtra("isObli", -1));
				OrderInfo info = (OrderInfo) i.getSerializableExtra("goodsinfo_to_order");
				ids.append(ids.length() == 0 ? "" : ",").append(info.getOrder_id());
				// Each row's store name must match the store of the order that row opened, tying
				// row text to the order id.
				assertEquals(Shop.store(order(info.getOrder_id()).store_id).store_name, text(row, R.id.tv_store_name));
			}
			assertEquals(l[0].toString(), l[2], ids.toString());
			// Opening the order page finishes the list, so the list is reloaded when the user
			// comes back.
			assertTrue(a.isFinishing());
		}
	}

	@Test
	public void eachRowListsEveryGoodsOfItsOrder() {
		login();
		assertEquals(goodsOf("6"), goodsLines(open(ObligationActivity.class, null)));
		// Moving order 6 to 30 makes it appear in the sent list beside seeded order 4, and later
		// at 40 in the to-evaluate list beside order 3.
		order("6").order_state = 30;
		assertEquals(goodsOf("6", "4"), goodsLines(open(TakeDeliveyActivity.class, null)));
		order("6").order_state = 40;
		assertEquals(goodsOf("6", "3"), goodsLines(open(ToEvaluateActivity.class, null)));
		AllIndentActivity all = open(AllIndentActivity.class, null);
		assertEquals(goodsOf("6", "5", "4", "3", "2", "1"), goodsLines(all));
		// deleting order 3 takes its goods lines alone
		rows(all).get(3).findViewById(R.id.iv_delete).performClick();
		confirm();
		assertEquals(goodsOf("6", "5", "4", "2", "1"), goodsLines(all));
	}

	@Test
	public void aRefusedListShowsTheShopsErrorAndStopsLoading() {
		// With the key dropped the shop refuses every request, and each list must show the shop's
		// own message rather than stay on its spinner.
		Shop.dropKey(login()); // the key has expired
		for (Class<? extends Activity> cls : java.util.Arrays.asList(AllIndentActivity.class, ObligationActivity.class,
				TakeDeliveyActivity.class, ToEvaluateActivity.class)) {
			Activity a = open(cls, null);
			// The class name labels the failing list, and the reset lets the next list's toast be
			// told apart from this one.
			assertEquals(cls.getSimpleName(), "请登录", ShadowToast.getTextOfLatestToast());
			assertFalse(com.kanyuan.monindicator.ZProgressHUD.getInstance(a).isShowing());
			ShadowToast.reset();
		}
	}

	@Test
	public void pullUpLoadsTheNextPage() {
		login();
		for (int n = 7; n <= 12; n++) {
			// A JSON round trip gives an independent copy of order 5, so changing the copy's id
			// and time leaves order 5 unchanged.
			Shop.Order o = Shop.GSON.fromJson(Shop.GSON.toJson(order("5")), Shop.Order.class);
			o.order_id = String.valueOf(n);
			// 6 seeded plus 6 copies makes 12 orders; the first page shows 10, so the pull up must
			// fetch page 2 with the remaining 2.
			o.add_time = 1700000000L - n;
			buyer().orders.add(o);
		}
		AllIndentActivity a = open(AllIndentActivity.class, null);
		assertEquals(10, rows(a).size());
		PullToRefreshBase<?> ptr = (PullToRefreshBase<?>) a.findViewById(R.id.ptrScrollView_allindent);
		// The pull-to-refresh view needs a layout pass before a pull gesture can reach its footer.
		layout(a);
		pullUp(ptr);
		idle();
		assertEquals(12, rows(a).size());
		assertEquals("2", Shop.requests().get(Shop.requests().size() - 1).param("curpage"));
		// the last page: no further request
		layout(a);
		pullUp(ptr);
		idle();
		// Two member_order requests in all, the first page and page 2, so the third pull must not
		// ask again once all 12 are shown.
		assertEquals(2, requests("member_order", "").size());
	}

	// ---- order page

	@Test
	public void orderPageShowsTheOrderAndOpensGoodsAndStore() {
		login();
		Shop.Address addr = address();
		OrderDetailActivity a = orderPage("6", 0);
		assertEquals("200000000000000006", text(a, R.id.tv_order_num));
		assertEquals(addr.true_name, text(a, R.id.tv_order_detail_name));
		assertEquals(addr.mob_phone, text(a, R.id.tv_order_detail_phone));
		assertEquals(addr.area_info + " " + addr.address, text(a, R.id.tv_order_detail_provinces));
		assertEquals("明光灯饰旗舰店", text(a, R.id.tv_order_detail_store_name));
		// 101 x2 at the first wholesale tier (1180), 103 x1 retail (199); freight 30
		assertEquals(NumberUtils.formatPrice(2559), text(a, R.id.tv_order_detail_total_price));
		assertEquals(NumberUtils.formatPrice(30), text(a, R.id.tv_order_detail_freigt));
		// 2 × 1180 + 199 = 2559 for the goods, plus freight 30 gives 2589.
		assertEquals(NumberUtils.formatPrice(2589), text(a, R.id.tv_order_detail_total));
		// An unpaid order shows rl_bottom (pay and cancel) and neither ll_bottom nor the logistics
		// row.
		assertTrue(shown(a, R.id.rl_bottom));
		assertFalse(shown(a, R.id.ll_bottom) || shown(a, R.id.rl_logistics));
		android.widget.LinearLayout goods = (android.widget.LinearLayout) a.findViewById(R.id.commodity_single_ll);
		assertEquals(2, goods.getChildCount());
		assertEquals("x2", ((TextView) goods.getChildAt(0).findViewById(R.id.tv_order_detail_num)).getText().toString());
		goods.getChildAt(0).findViewById(R.id.go_goods_detail_ll).performClick();
		Intent i = next(a);
		assertEquals(DetailActivity.class.getName(), i.getComponent().getClassName());
		assertEquals("水晶吊灯 八头", ((GoodsInfo) i.getSerializableExtra("goodsinfo_to_detail")).getGoodsName());
		a.findViewById(R.id.store_linear).performClick();
		i = next(a);
		assertEquals(StoreDetailActivity.class.getName(), i.getComponent().getClassName());
		assertEquals("1", ((GoodsInfo) i.getSerializableExtra("goodsinfo_to_detail")).getGoods_store_id());
	}

	@Test
	public void cancelDeleteAndReceiveMoveTheOrder() {
		login();
		OrderDetailActivity a = orderPage("6", 0);
		// Cancelling takes effect at once with no dialog, moving order 6 to state 0 and swapping
		// the bottom bar to ll_bottom, which offers delete.
		click(a, R.id.tv_order_detail_cancle);
		idle();
		assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
		assertEquals(0, order("6").order_state);
		assertTrue(shown(a, R.id.ll_bottom));
		assertFalse(shown(a, R.id.rl_bottom));
		// Order 6 was the only unpaid order, so the unpaid list is now empty.
		assertEquals(0, rows(open(ObligationActivity.class, null)).size());

		click(a, R.id.tv_delete_order);
		idle();
		// Delete asks first, so the order is removed only after the dialog is confirmed.
		confirm();
		assertEquals("订单已删除", ShadowToast.getTextOfLatestToast());
		assertNull(order("6"));
		// After deleting, the page returns to the unpaid list and finishes itself.
		assertEquals(ObligationActivity.class.getName(), next(a).getComponent().getClassName());
		assertTrue(a.isFinishing());

		a = orderPage("4", 2);
		// Sent orders (isObli 2) show the logistics row and a receive button.
		assertTrue(shown(a, R.id.rl_logistics));
		click(a, R.id.tv_order_tack);
		idle();
		confirm();
		assertEquals(40, order("4").order_state);
		// Order 4 now joins order 3 in the to-evaluate list and leaves the sent list empty.
		assertEquals(2, rows(open(ToEvaluateActivity.class, null)).size());
		assertEquals(0, rows(open(TakeDeliveyActivity.class, null)).size());
	}

	// ---- evaluate

	@Test
	public void evaluateAReceivedOrder() {
		login();
		OrderDetailActivity a = orderPage("3", 3);
		assertTrue(shown(a, R.id.ll_bottom) && shown(a, R.id.tv_order_evaluate));
		click(a, R.id.tv_order_evaluate);
		idle();
		Intent i = next(a);
		assertEquals(EvaluateActivity.class.getName(), i.getComponent().getClassName());
		// The evaluate screen receives the order id and the icon of the order's goods.
		assertEquals("3", i.getStringExtra("evaluate"));
		assertTrue(i.getStringExtra("icon").endsWith("goods_201.png"));

		EvaluateActivity e = open(EvaluateActivity.class, i);
		((RatingBar) e.findViewById(R.id.h_lstar_ratingbar)).setRating(4);
		((EditText) e.findViewById(R.id.et_wvaluate)).setText("皮质很好");
		click(e, R.id.btn_evalute);
		idle();
		// Submission finishes the screen only after the shop replies, so the test waits for that
		// before reading the toast.
		waitFor(e::isFinishing);
		assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
		assertTrue(order("3").evaluated);
		assertEquals(4, order("3").eval_score);
		assertEquals("皮质很好", order("3").eval_comment);
		// An evaluated order leaves the to-evaluate list, which held only order 3.
		assertEquals(0, rows(open(ToEvaluateActivity.class, null)).size());
	}

	// ---- pay

	@Test
	public void payAnUnpaidOrderFailsUnpaidAndSucceedsPaid() {
		login();
		OrderDetailActivity a = orderPage("6", 0);
		click(a, R.id.tv_order_detail_go_pay);
		idle();
		Intent toPay = next(a);
		// The pay screen gets the order's pay_sn, not its order id, and isOrder marks that the
		// orders already exist.
		assertEquals("800000000000000006", toPay.getStringExtra("pay_sn"));
		assertTrue(toPay.getBooleanExtra("isOrder", false));

		// Alipay answers unpaid: the failure toast, the page closes, the order stays unpaid
		PaySubmitAcivity p = open(PaySubmitAcivity.class, toPay);
		assertEquals("800000000000000006", text(p, R.id.tv_order_number));
		// The pay screen shows the same 2589 total as the order page.
		assertEquals(NumberUtils.formatPrice(2589), text(p, R.id.tv_order_price));
		click(p, R.id.iv_pay_Alipay);
		idle();
		click(p, R.id.tv_order_commit);
		idle();
		waitFor(p::isFinishing);
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
		// A failed payment leaves order 6 unpaid at state 10.
		assertEquals(10, order("6").order_state);

		// WeChat: prepay data is fetched, but no WeChat app pays
		p = open(PaySubmitAcivity.class, toPay);
		click(p, R.id.iv_pay_wxpay);
		idle();
		click(p, R.id.tv_order_commit);
		idle();
		// One wx_pay request shows the prepay data was fetched before the app found no WeChat to
		// hand it to.
		assertEquals(1, requests("wx_pay", "").size());
		assertEquals("没有安装微信", ShadowToast.getTextOfLatestToast());
		assertEquals(10, order("6").order_state);

		// a test's own paid answer: notify marks the order paid and the success page opens
		PayTask.setResultForTest(PAID);
		p = open(PaySubmitAcivity.class, toPay);
		click(p, R.id.iv_pay_Alipay);
		idle();
		click(p, R.id.tv_order_commit);
		idle();
		// The notify request is sent after the payment returns, so the test waits for it, then
		// idles so its reply lands before state 20 is checked.
		waitFor(() -> requests("payment", "notify").size() == 1);
		idle();
		assertEquals(20, order("6").order_state);
		Intent i = next(p);
		assertEquals(PaymentSuccessActivity.class.getName(), i.getComponent().getClassName());
		PaymentSuccessActivity s = open(PaymentSuccessActivity.class, i);
		assertEquals("实付金额：" + NumberUtils.formatPrice(2589), text(s, R.id.tv_pay_price));
	}

	@Test
	public void checkoutTurnsTheCartIntoOrdersOfOnePaySn() {
		login();
		address();
		cartLine("901", "101", 10);
		cartLine("902", "202", 1);
		cartLine("903", "103", 1);
		Intent i = new Intent().putExtra("cart_id", "901|10,902|1").putExtra("address_id", "1")
				.putExtra("body", "水晶吊灯 八头").putExtra("total", 10880.0 + 1350 + 30 + 80);
		PaySubmitAcivity p = open(PaySubmitAcivity.class, i);
		String paySn = text(p, R.id.tv_order_number);
		List<Shop.Order> made = new ArrayList<Shop.Order>();
		for (Shop.Order o : buyer().orders) {
			// All orders made by one checkout share a single pay_sn, which is how the test finds
			// them.
			if (o.pay_sn.equals(paySn)) made.add(o);
		}
		// The two cart lines belong to different stores, so one order is made per store, each
		// carrying its own store's freight.
		assertEquals(2, made.size());
		assertEquals(10, made.get(0).order_state);
		assertEquals(1, buyer().cart.size());
		assertEquals("1", made.get(0).store_id);
		assertEquals(30, made.get(0).shipping_fee, 0.001);
		assertEquals("2", made.get(1).store_id);
		assertEquals(80, made.get(1).shipping_fee, 0.001);
		// both orders of the pay_sn are listed as unpaid, then as sent, then as to evaluate
		assertEquals(3, rows(open(ObligationActivity.class, null)).size());
		for (Shop.Order o : made) o.order_state = 30;
		assertEquals(3, rows(open(TakeDeliveyActivity.class, null)).size());
		for (Shop.Order o : made) o.order_state = 40;
		assertEquals(3, rows(open(ToEvaluateActivity.class, null)).size());
	}

	// ---- goods inventory

	@Test
	public void inventoryListsTheCheckoutsGoods() {
		login();
		cartLine("901", "101", 2);
		cartLine("902", "202", 3);
		CommodityInventory a = open(CommodityInventory.class, new Intent().putExtra("cart_id", "901|2,902|3"));
		// 2 + 3 goods make the total count of 5.
		assertEquals("共5件", text(a, R.id.tv_compile));
		ListView list = (ListView) a.findViewById(R.id.listView_attention);
		assertEquals(2, list.getAdapter().getCount());
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("实木茶几", text(row, R.id.tv_explain));
		assertEquals("x3", text(row, R.id.tv_type_num));
		// The inventory reads its lines from the buy_step1 reply, so that must be the last request
		// sent.
		assertTrue(Shop.requests().get(Shop.requests().size() - 1).op().equals("buy_step1"));
	}

	// ---- WeChat entry and AppRegister

	@Test
	public void weChatEntryShowsTheResponseAndCloses() {
		BaseResp resp = new BaseResp();
		resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
		android.os.Bundle b = new android.os.Bundle();
		// The response is packed into a bundle the same way the WeChat SDK delivers it, so the
		// entry screen reads it as a real reply.
		resp.toBundle(b);
		WXEntryActivity a = open(WXEntryActivity.class, new Intent().putExtras(b));
		assertEquals("code=BaseResp.ErrCode.ERR_USER_CANCEL", ShadowToast.getTextOfLatestToast());
		assertTrue(a.isFinishing());
	}

	@Test
	public void appRegisterRegistersTheAppOnWeChatsBroadcast() {
		Intent refresh = new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP");
		boolean registered = false;
		for (android.content.BroadcastReceiver r : shadowOf(RuntimeEnvironment.getApplication())
				.getReceiversForIntent(refresh)) {
			// The receiver must be declared for WeChat's refresh broadcast, so the app is
			// registered again whenever WeChat asks.
			registered |= r instanceof AppRegister;
		}
		assertTrue(registered);
		WXAPIFactory.takeRegisteredAppIdForTest();
		context().sendBroadcast(refresh);
		idle();
		assertEquals("YOUR_WECHAT_APP_ID", WXAPIFactory.takeRegisteredAppIdForTest());
	}
}
