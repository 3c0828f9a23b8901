package com.ralnoza.co;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvinor.shen.sht.mine.ShopCarPersonAddress;

import shopstub.Shop;

/** The checkout (BuynowActivity, ShopCarPersonAddress, InvoiceActivity) and its rules on the stub shop. */
public class CheckoutTest extends AppTest {

	/** Two addresses of the buyer (in place of the seed's), the first the default. */
	static void seedAddresses() {
		Shop.Account a = Shop.account(USERNAME);
		a.addresses.clear();
		a.addresses.add(address("a1", "张三", "广东省 深圳市 南山区", "440300", "440305", "1"));
		a.addresses.add(address("a2", "李四", "浙江省 杭州市 西湖区", "330100", "330106", "0"));
	}

	static Shop.Address address(String id, String name, String area, String city, String district, String def) {
		Shop.Address ad = new Shop.Address();
		ad.address_id = id;
		ad.true_name = name;
		ad.mob_phone = "1380000000" + id.charAt(1);
		ad.area_info = area;
		ad.city_id = city;
		ad.area_id = district;
		ad.address = "科技路" + id.charAt(1) + "号";
		ad.is_default = def;
		return ad;
	}

	/** The confirmation as the cart's pay starts it for all three seeded lines; waits for buy_step1. */
	static Activity buyNow(boolean withAddress) {
		CartTest.seedCart();
		Shop.account(USERNAME).addresses.clear();
		if (withAddress) {
			seedAddresses();
		}
		login();
		Intent i = new Intent(context(), BuynowActivity.class);
		i.putExtra("cart_id", "c1|10,c2|1,c3|2");
		i.putExtra("total_price", 21399.0);
		Activity buy = Robolectric.buildActivity(BuynowActivity.class, i).setup().get();
		if (withAddress) {
			waitFor(() -> text(buy, R.id.tv_total_price).length() > 0);
		} else {
			idle();
		}
		return buy;
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Runs the screen the activity started for a result; returns it. */
	static Activity follow(Activity from, Class<? extends Activity> cls) {
		Intent next = shadowOf(from).peekNextStartedActivityForResult().intent;
		assertEquals(cls.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(cls, next).setup().get();
	}

	/** Hands the finished screen's result back to the one that started it. */
	static void answer(Activity from, Activity finished) {
		ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
		assertTrue(finished.isFinishing());
		shadowOf(from).receiveResult(started.intent, shadowOf(finished).getResultCode(),
				shadowOf(finished).getResultIntent());
	}

	@Test
	public void confirmationShowsAddressGoodsAndTotals() {
		Activity buy = buyNow(true);
		assertEquals("张三", text(buy, R.id.tv_indent_name));
		assertEquals("广东省 深圳市 南山区科技路1号", text(buy, R.id.tv_address_item_provinces));
		assertEquals(View.VISIBLE, buy.findViewById(R.id.commodity_list_ll).getVisibility());
		assertEquals("共13件", text(buy, R.id.tv_commodity_num));
		assertEquals("￥21399.00", text(buy, R.id.tv_price_total)); // at the cart's tier prices
		assertEquals("￥230.00", text(buy, R.id.tv_freight_value));
		assertEquals("￥21629.00", text(buy, R.id.tv_total_price));
	}

	@Test
	public void changeAddressPicksAnotherAndReprices() {
		Activity buy = buyNow(true);
		String offpay = ((BuynowActivity) buy).offpay_hash;
		buy.findViewById(R.id.shop_change_address).performClick();
		Activity picker = follow(buy, ShopCarPersonAddress.class);
		ListView list = (ListView) picker.findViewById(R.id.listview_address);
		waitFor(() -> list.getCount() == 2);
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("李四", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
		assertEquals(View.GONE, row.findViewById(R.id.tv_defult).getVisibility());
		row.findViewById(R.id.addressmanager).performClick();
		answer(buy, picker);
		assertEquals("李四", text(buy, R.id.tv_indent_name));
		assertEquals("浙江省 杭州市 西湖区科技路2号", text(buy, R.id.tv_address_item_provinces));
		waitFor(() -> !offpay.equals(((BuynowActivity) buy).offpay_hash)); // the shop's new hashes
		shopstub.Request change = Shop.requests().get(Shop.requests().size() - 1);
		assertEquals("浙江省 杭州市 西湖区", change.param("area_info"));
	}

	@Test
	public void invoiceChosenOrNone() {
		Activity buy = buyNow(true);
		buy.findViewById(R.id.invoice_ll).performClick();
		Activity inv = follow(buy, InvoiceActivity.class);
		((RadioButton) inv.findViewById(R.id.pager_inovice)).setChecked(true);
		assertEquals(View.VISIBLE, inv.findViewById(R.id.no_inovice_ll).getVisibility());
		((EditText) inv.findViewById(R.id.ed_invoice_rise)).setText("明光贸易公司");
		((RadioButton) inv.findViewById(R.id.radio_btn_offce)).setChecked(true);
		inv.findViewById(R.id.btn_add_invoice).performClick();
		waitFor(inv::isFinishing);
		answer(buy, inv);
		assertEquals("纸质发票", text(buy, R.id.tv_invoice_type));
		assertEquals("明光贸易公司", text(buy, R.id.tv_invoice_rise));
		assertEquals("非图书商品-办公用品", text(buy, R.id.tv_invoice_info));
		buy.findViewById(R.id.invoice_ll).performClick();
		Activity none = follow(buy, InvoiceActivity.class);
		none.findViewById(R.id.btn_add_invoice).performClick(); // "no invoice" is the default
		answer(buy, none);
		assertEquals("不提供发票", text(buy, R.id.tv_invoice));
	}

	@Test
	public void inventoryAndSubmitOpenTheirScreens() {
		Activity buy = buyNow(true);
		buy.findViewById(R.id.commodity_list_ll).performClick();
		Intent next = shadowOf(buy).getNextStartedActivity();
		assertEquals(CommodityInventory.class.getName(), next.getComponent().getClassName());
		assertEquals("c1|10,c2|1,c3|2", next.getStringExtra("cart_id"));
		buy.findViewById(R.id.tv_buy_ok).performClick();
		next = shadowOf(buy).getNextStartedActivity();
		assertEquals(PaySubmitAcivity.class.getName(), next.getComponent().getClassName());
		assertEquals("a1", next.getStringExtra("address_id"));
		assertEquals(21629.0, next.getDoubleExtra("total", 0), 0.001);
		assertEquals(230.0, next.getDoubleExtra("goods_freight", 0), 0.001);
	}

	@Test
	public void withoutAddressSubmitSaysSo() {
		Activity buy = buyNow(false);
		buy.findViewById(R.id.tv_buy_ok).performClick();
		assertNull(shadowOf(buy).getNextStartedActivity());
		Toast toast = ShadowToast.getLatestToast();
		assertEquals("收货地址不能为空！",
				((TextView) toast.getView().findViewById(R.id.textview_message)).getText().toString());
	}

	@Test
	public void checkoutRulesAndErrors() throws Exception {
		CartTest.seedCart();
		Shop.account(USERNAME).addresses.clear();
		String key = login();
		String step1 = "?act=member_buy&op=buy_step1";
		JSONObject d = CartTest.post(step1, "key", key, "cart_id", "c3|2,c1|50", "ifcart", "1").getJSONObject("datas");
		JSONArray stores = d.getJSONArray("store_cart_list");
		assertEquals("2", stores.getJSONObject(0).getString("store_id")); // by store, in the order sent
		JSONObject lamp = stores.getJSONObject(1).getJSONArray("goods_list").getJSONObject(0);
		assertEquals("980.00", lamp.getString("goods_price")); // 50 reach tier 2
		assertEquals(50, lamp.getInt("goods_num"));
		assertEquals("59400.00", d.getString("goods_amount")); // 5200×2 + 980×50
		assertEquals("230.00", d.getString("shipping_fee"));
		assertEquals(0, d.getJSONArray("address_info").length()); // no address yet
		assertEquals("不需要发票", d.getJSONObject("inv_info").getString("content"));
		String[][] bad = { { "c3|1", "1" }, { "c9|1", "1" }, { "c1|10", "0" }, { "", "1" } };
		for (String[] b : bad) {
			assertEquals(400, CartTest.post(step1, "key", key, "cart_id", b[0], "ifcart", b[1]).getInt("code"));
		}
		// change_address: only with a freight_hash this member was given, and a whole area
		String change = "?act=member_buy&op=change_address";
		String hash = d.getString("freight_hash");
		assertEquals(200, CartTest.post(change, "key", key, "freight_hash", hash, "area_info", "x", "city_id", "1",
				"area_id", "2").getInt("code"));
		assertEquals(400, CartTest.post(change, "key", key, "freight_hash", "f00", "area_info", "x", "city_id", "1",
				"area_id", "2").getInt("code"));
		assertEquals(400, CartTest.post(change, "key", key, "freight_hash", hash, "area_info", "null", "city_id", "1",
				"area_id", "2").getInt("code"));
		// add_inv: plain invoices with a title and a content; the last one is offered next time
		String add = "?act=member_buy&op=add_inv";
		assertEquals(400, CartTest.post(add, "key", key, "invoice_type", "1", "inv_title", " ", "inv_content", "明细")
				.getInt("code"));
		assertEquals(400, CartTest.post(add, "key", key, "invoice_type", "1", "inv_title", "A公司").getInt("code"));
		assertEquals(400, CartTest.post(add, "key", key, "invoice_type", "2", "inv_title", "A公司", "inv_content", "明细")
				.getInt("code"));
		String id = CartTest.post(add, "key", key, "invoice_type", "1", "inv_title", "A公司", "inv_content", "明细")
				.getJSONObject("datas").getString("id");
		d = CartTest.post(step1, "key", key, "cart_id", "c2|1", "ifcart", "1").getJSONObject("datas");
		assertEquals(id, d.getJSONObject("inv_info").getString("inv_id"));
		assertEquals("请登录", CartTest.post(step1, "cart_id", "c2|1", "ifcart", "1").getJSONObject("datas")
				.getString("error"));
	}
}
