package com.ralnoza.co;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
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
import com.jalvinor.shen.sht.util.NativeHttpUtil;
import com.jalvinor.shen.sht.util.NumberUtils;
import com.ralnoza.co.wxapi.WXEntryActivity;
import com.ralnoza.market.bean.GoodsInfo;
import com.ralnoza.market.bean.OrderInfo;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import shopstub.Request;
import shopstub.Shop;

/** Order lists, the order page, evaluate, pay, the goods inventory and the WeChat entry points. */
public class OrdersTest extends AppTest {

	@After
	public void unpaid() {
		PayTask.setResultForTest(null);
	}

	// ---- helpers

	private static Shop.Account buyer() {
		return Shop.account(USERNAME);
	}

	private static Shop.Order order(String id) {
		for (Shop.Order o : buyer().orders) {
			if (o.order_id.equals(id)) return o;
		}
		return null;
	}

	/** The seeded orders' address "1", added when the seed has none. */
	private static Shop.Address address() {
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
		buyer().addresses.add(a);
		return a;
	}

	private static void cartLine(String cartId, String goodsId, int num) {
		Shop.CartLine l = new Shop.CartLine();
		l.cart_id = cartId;
		l.goods_id = goodsId;
		l.goods_num = num;
		l.spec = "";
		buyer().cart.add(l);
	}

	private static int served(String act, String op) {
		int n = 0;
		for (Request r : Shop.requests()) {
			if (r.act().equals(act) && r.op().equals(op)) n++;
		}
		return n;
	}

	private static <T extends Activity> T start(Class<T> cls, Intent intent) {
		T a = Robolectric.buildActivity(cls, intent == null ? new Intent() : intent).setup().get();
		idle();
		return a;
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static boolean shown(Activity a, int id) {
		return a.findViewById(id).getVisibility() == View.VISIBLE;
	}

	/** The order list's rows, as its adapter builds them. */
	private static List<View> rows(Activity a) {
		ListView list = (ListView) a.findViewById(R.id.mine_indent_listView);
		ListAdapter adapter = list.getAdapter();
		List<View> rows = new ArrayList<View>();
		for (int i = 0; i < adapter.getCount(); i++) {
			rows.add(adapter.getView(i, null, list));
		}
		return rows;
	}

	private static String rowText(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static Intent next(Activity a) {
		return shadowOf(a).getNextStartedActivity();
	}

	/** The order page as the lists open it. */
	private static OrderDetailActivity orderPage(String orderId, int isObli) {
		OrderInfo info = new OrderInfo();
		info.setOrder_id(orderId);
		Intent i = new Intent().putExtra("goodsinfo_to_order", info).putExtra("isObli", isObli);
		return start(OrderDetailActivity.class, i);
	}

	private static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		idle();
	}

	/** Confirms the CustomDialog the screen has just shown. */
	private static void confirm() {
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
		idle();
	}

	private static JSONObject call(String actOp, String... pairs) throws Exception {
		HashMap<String, String> map = new HashMap<String, String>();
		for (int i = 0; i < pairs.length; i += 2) {
			map.put(pairs[i], pairs[i + 1]);
		}
		return new JSONObject(NativeHttpUtil.post("http://www.shop.example/api/index.php?" + actOp, map));
	}

	// ---- order lists

	@Test
	public void eachListShowsItsOrdersAndOpensTheOrderPage() {
		login();
		Object[][] lists = { { AllIndentActivity.class, 1, "6,5,4,3,2,1" }, { ObligationActivity.class, 0, "6" },
				{ TakeDeliveyActivity.class, 2, "4" }, { ToEvaluateActivity.class, 3, "3" } };
		for (Object[] l : lists) {
			@SuppressWarnings("unchecked")
			Activity a = start((Class<Activity>) l[0], null);
			List<View> rows = rows(a);
			StringBuilder ids = new StringBuilder();
			for (View row : rows) {
				row.findViewById(R.id.indent_ll).performClick();
				Intent i = next(a);
				assertEquals(OrderDetailActivity.class.getName(), i.getComponent().getClassName());
				assertEquals(l[1], i.getIntExtra("isObli", -1));
				OrderInfo info = (OrderInfo) i.getSerializableExtra("goodsinfo_to_order");
				ids.append(ids.length() == 0 ? "" : ",").append(info.getOrder_id());
				assertEquals(Shop.store(order(info.getOrder_id()).store_id).store_name, rowText(row, R.id.tv_store_name));
			}
			assertEquals(l[0].toString(), l[2], ids.toString());
			assertTrue(a.isFinishing());
		}
	}

	@Test
	public void pullUpLoadsTheNextPage() throws Exception {
		login();
		for (int n = 7; n <= 12; n++) {
			Shop.Order o = Shop.GSON.fromJson(Shop.GSON.toJson(order("5")), Shop.Order.class);
			o.order_id = String.valueOf(n);
			o.add_time = 1700000000L - n;
			buyer().orders.add(o);
		}
		AllIndentActivity a = start(AllIndentActivity.class, null);
		assertEquals(10, rows(a).size());
		Field f = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener");
		f.setAccessible(true);
		@SuppressWarnings("unchecked")
		PullToRefreshBase<android.widget.ScrollView> ptr = (PullToRefreshBase<android.widget.ScrollView>) a
				.findViewById(R.id.ptrScrollView_allindent);
		((PullToRefreshBase.OnRefreshListener<android.widget.ScrollView>) f.get(ptr)).onRefresh(ptr);
		idle();
		assertEquals(12, rows(a).size());
		assertEquals("2", Shop.requests().get(Shop.requests().size() - 1).param("curpage"));
		// the last page: no further request
		((PullToRefreshBase.OnRefreshListener<android.widget.ScrollView>) f.get(ptr)).onRefresh(ptr);
		idle();
		assertEquals(2, served("member_order", ""));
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
		assertEquals(NumberUtils.formatPrice(2589), text(a, R.id.tv_order_detail_total));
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
		click(a, R.id.tv_order_detail_cancle);
		assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
		assertEquals(0, order("6").order_state);
		assertTrue(shown(a, R.id.ll_bottom));
		assertFalse(shown(a, R.id.rl_bottom));
		assertEquals(0, rows(start(ObligationActivity.class, null)).size());

		click(a, R.id.tv_delete_order);
		confirm();
		assertEquals("订单已删除", ShadowToast.getTextOfLatestToast());
		assertNull(order("6"));
		assertEquals(ObligationActivity.class.getName(), next(a).getComponent().getClassName());
		assertTrue(a.isFinishing());

		a = orderPage("4", 2);
		assertTrue(shown(a, R.id.rl_logistics));
		click(a, R.id.tv_order_tack);
		confirm();
		assertEquals(40, order("4").order_state);
		assertEquals(2, rows(start(ToEvaluateActivity.class, null)).size());
		assertEquals(0, rows(start(TakeDeliveyActivity.class, null)).size());
	}

	@Test
	public void orderStateRules() throws Exception {
		String key = login();
		// only an unpaid order is cancelled, a sent one received, a cancelled or finished one deleted
		assertEquals("该订单不能取消", call("act=member_order&op=order_cancel", "key", key, "order_id", "4")
				.getJSONObject("datas").getString("error"));
		assertEquals("该订单不能确认收货", call("act=member_order&op=order_receive", "key", key, "order_id", "6")
				.getJSONObject("datas").getString("error"));
		assertEquals("该订单不能删除", call("act=member_order&op=order_del", "key", key, "order_id", "5")
				.getJSONObject("datas").getString("error"));
		assertEquals(200, call("act=member_order&op=order_del", "key", key, "order_id", "1").getInt("code"));
		// an order of nobody's, a missing key
		assertEquals("订单不存在", call("act=member_order&op=order_cancel", "key", key, "order_id", "99")
				.getJSONObject("datas").getString("error"));
		assertEquals(400, call("act=member_order&op=order_cancel", "order_id", "6").getInt("code"));
		// evaluation: received orders only, once, with a score of 1-5 and a comment
		assertEquals("该订单不能评价", call("act=member_evaluate&op=add", "key", key, "order_id", "4", "score", "5",
				"comment", "好").getJSONObject("datas").getString("error"));
		assertEquals("评分应为1到5分", call("act=member_evaluate&op=add", "key", key, "order_id", "3", "score", "6",
				"comment", "好").getJSONObject("datas").getString("error"));
		assertEquals("请填写评价内容", call("act=member_evaluate&op=add", "key", key, "order_id", "3", "score", "4",
				"comment", " ").getJSONObject("datas").getString("error"));
		assertEquals(200, call("act=member_evaluate&op=add", "key", key, "order_id", "3", "score", "4", "comment",
				"好").getInt("code"));
		assertEquals("该订单已评价", call("act=member_evaluate&op=add", "key", key, "order_id", "3", "score", "4",
				"comment", "好").getJSONObject("datas").getString("error"));
		// the page of an order past the last is empty, the page count stays
		JSONObject page = new JSONObject(NativeHttpUtil.get(
				"http://www.shop.example/api/index.php?act=member_order&curpage=3&key=" + key, null));
		assertEquals(1, page.getInt("page_total"));
		assertEquals(0, page.getJSONObject("datas").getJSONArray("order_group_list").length());
	}

	// ---- evaluate

	@Test
	public void evaluateAReceivedOrder() {
		login();
		OrderDetailActivity a = orderPage("3", 3);
		assertTrue(shown(a, R.id.ll_bottom) && shown(a, R.id.tv_order_evaluate));
		click(a, R.id.tv_order_evaluate);
		Intent i = next(a);
		assertEquals(EvaluateActivity.class.getName(), i.getComponent().getClassName());
		assertEquals("3", i.getStringExtra("evaluate"));
		assertTrue(i.getStringExtra("icon").endsWith("goods_201.png"));

		EvaluateActivity e = start(EvaluateActivity.class, i);
		((RatingBar) e.findViewById(R.id.h_lstar_ratingbar)).setRating(4);
		((EditText) e.findViewById(R.id.et_wvaluate)).setText("皮质很好");
		click(e, R.id.btn_evalute);
		waitFor(e::isFinishing);
		assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
		assertTrue(order("3").evaluated);
		assertEquals(4, order("3").eval_score);
		assertEquals("皮质很好", order("3").eval_comment);
		assertEquals(0, rows(start(ToEvaluateActivity.class, null)).size());
	}

	// ---- pay

	@Test
	public void payAnUnpaidOrderFailsUnpaidAndSucceedsPaid() {
		login();
		OrderDetailActivity a = orderPage("6", 0);
		click(a, R.id.tv_order_detail_go_pay);
		Intent toPay = next(a);
		assertEquals("800000000000000006", toPay.getStringExtra("pay_sn"));
		assertTrue(toPay.getBooleanExtra("isOrder", false));

		// Alipay answers unpaid: the failure toast, the page closes, the order stays unpaid
		PaySubmitAcivity p = start(PaySubmitAcivity.class, toPay);
		assertEquals("800000000000000006", text(p, R.id.tv_order_number));
		assertEquals(NumberUtils.formatPrice(2589), text(p, R.id.tv_order_price));
		assertEquals("获取支付配置成功", ShadowToast.getTextOfLatestToast());
		click(p, R.id.iv_pay_Alipay);
		click(p, R.id.tv_order_commit);
		waitFor(p::isFinishing);
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
		assertEquals(10, order("6").order_state);

		// WeChat: prepay data is fetched, but no WeChat app pays
		p = start(PaySubmitAcivity.class, toPay);
		click(p, R.id.iv_pay_wxpay);
		click(p, R.id.tv_order_commit);
		assertEquals(1, served("wx_pay", ""));
		assertEquals("没有安装微信", ShadowToast.getTextOfLatestToast());
		assertEquals(10, order("6").order_state);

		// a test's own paid answer: notify marks the order paid and the success page opens
		PayTask.setResultForTest("resultStatus={9000};memo={};result={success=\"true\"}");
		p = start(PaySubmitAcivity.class, toPay);
		click(p, R.id.iv_pay_Alipay);
		click(p, R.id.tv_order_commit);
		waitFor(() -> served("payment", "notify") == 1);
		idle();
		assertEquals(20, order("6").order_state);
		Intent i = next(p);
		assertEquals(PaymentSuccessActivity.class.getName(), i.getComponent().getClassName());
		PaymentSuccessActivity s = start(PaymentSuccessActivity.class, i);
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
		PaySubmitAcivity p = start(PaySubmitAcivity.class, i);
		String paySn = text(p, R.id.tv_order_number);
		List<Shop.Order> made = new ArrayList<Shop.Order>();
		for (Shop.Order o : buyer().orders) {
			if (o.pay_sn.equals(paySn)) made.add(o);
		}
		assertEquals(2, made.size());
		assertEquals(10, made.get(0).order_state);
		assertEquals(1, buyer().cart.size());
		assertEquals("1", made.get(0).store_id);
		assertEquals(30, made.get(0).shipping_fee, 0.001);
		assertEquals("2", made.get(1).store_id);
		assertEquals(80, made.get(1).shipping_fee, 0.001);
		// both orders of the pay_sn are listed as unpaid
		assertEquals(3, rows(start(ObligationActivity.class, null)).size());
	}

	@Test
	public void checkoutRules() throws Exception {
		String key = login();
		cartLine("901", "101", 1);
		assertEquals("请选择收货地址", call("act=member_buy&op=buy_step2", "key", key, "cart_id", "901|1",
				"address_id", "77").getJSONObject("datas").getString("error"));
		address();
		assertEquals("购物车中没有这些商品", call("act=member_buy&op=buy_step2", "key", key, "cart_id", "999|1",
				"address_id", "1").getJSONObject("datas").getString("error"));
		assertEquals("购物车中没有这些商品", call("act=member_buy&op=buy_step2", "key", key, "cart_id", "901|0",
				"address_id", "1").getJSONObject("datas").getString("error"));
		// notify pays only a pay_sn with unpaid orders, and only on success
		assertEquals(400, new JSONObject(NativeHttpUtil.get("http://www.shop.example/api/index.php?act=payment"
				+ "&op=notify&payment_code=alipay&code=fail&out_trade_no=800000000000000006", null)).getInt("code"));
		assertEquals(400, new JSONObject(NativeHttpUtil.get("http://www.shop.example/api/index.php?act=payment"
				+ "&op=notify&payment_code=alipay&code=success&out_trade_no=800000000000000005", null)).getInt("code"));
		assertEquals(10, order("6").order_state);
	}

	// ---- goods inventory

	@Test
	public void inventoryListsTheCheckoutsGoods() {
		login();
		cartLine("901", "101", 2);
		cartLine("902", "202", 3);
		CommodityInventory a = start(CommodityInventory.class, new Intent().putExtra("cart_id", "901|2,902|3"));
		assertEquals("共5件", text(a, R.id.tv_compile));
		assertEquals("获取订单成功", ShadowToast.getTextOfLatestToast());
		ListView list = (ListView) a.findViewById(R.id.listView_attention);
		assertEquals(2, list.getAdapter().getCount());
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("实木茶几", rowText(row, R.id.tv_explain));
		assertEquals("x3", rowText(row, R.id.tv_type_num));
		assertTrue(Shop.requests().get(Shop.requests().size() - 1).op().equals("buy_step1"));
	}

	// ---- WeChat entry and AppRegister

	@Test
	public void weChatEntryShowsTheResponseAndCloses() {
		BaseResp resp = new BaseResp();
		resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
		android.os.Bundle b = new android.os.Bundle();
		resp.toBundle(b);
		WXEntryActivity a = start(WXEntryActivity.class, new Intent().putExtras(b));
		assertEquals("code=BaseResp.ErrCode.ERR_USER_CANCEL", ShadowToast.getTextOfLatestToast());
		assertTrue(a.isFinishing());
	}

	@Test
	public void appRegisterRegistersTheAppOnWeChatsBroadcast() {
		Intent refresh = new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP");
		boolean registered = false;
		for (android.content.BroadcastReceiver r : shadowOf(RuntimeEnvironment.getApplication())
				.getReceiversForIntent(refresh)) {
			registered |= r instanceof AppRegister;
		}
		assertTrue(registered);
		WXAPIFactory.takeRegisteredAppIdForTest();
		context().sendBroadcast(refresh);
		idle();
		assertEquals("YOUR_WECHAT_APP_ID", WXAPIFactory.takeRegisteredAppIdForTest());
	}
}
