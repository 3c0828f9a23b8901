/*
 * Drives checkout: BuynowActivity started as the cart's pay button starts it, the address picker
 * and invoice screens it opens for a result, and the pay-submit and success screens after it.
 * seedAddresses() and buyNow() prepare the shop's cart and addresses, then start the confirmation
 * and wait for its first load. follow() starts the requested screen from the queued request
 * without removing it. answer() then takes that request off the queue and hands back the finished
 * screen's result code and data, so follow must always come before answer.
 */
package com.ralnoza.co;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.kanyuan.monindicator.ZProgressHUD;
import com.jalvinor.shen.sht.mine.ShopCarPersonAddress;

import shopstub.Shop;

/** The checkout (BuynowActivity, ShopCarPersonAddress, InvoiceActivity). */
public class CheckoutTest extends AppTest {

	/** Two addresses of the buyer (in place of the seed's), the first the default. */
	static void seedAddresses() {
		Shop.Account a = Shop.account(USERNAME);
		// The account's addresses are cleared first so only these two exist; "1" makes a1 the
		// default, which the confirmation picks first.
		a.addresses.clear();
		a.addresses.add(address("a1", "张三", "广东省 深圳市 南山区", "440300", "440305", "1"));
		a.addresses.add(address("a2", "李四", "浙江省 杭州市 西湖区", "330100", "330106", "0"));
	}

	static Shop.Address address(String id, String name, String area, String city, String district, String def) {
		Shop.Address ad = new Shop.Address();
		ad.address_id = id;
		ad.true_name = name;
		// Phone and street number come from the id's second character, so "a1" yields street
		// number 1, which the display test reads back.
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
		// seedCart gives c1 (101×10), c2 (103×1) and c3 (201×2). The cart_id below names them with
		// those counts, and total_price is their tier-priced sum: 10×1080 + 199 + 2×5200 = 21399.
		CartTest.seedCart();
		// The clear runs even when withAddress is false, so that case starts with no address at
		// all.
		Shop.account(USERNAME).addresses.clear();
		if (withAddress) {
			seedAddresses();
		}
		login();
		Intent i = new Intent(context(), BuynowActivity.class);
		i.putExtra("cart_id", "c1|10,c2|1,c3|2");
		i.putExtra("total_price", 21399.0);
		Activity buy = start(BuynowActivity.class, i);
		// Only with an address does it wait for the total; otherwise it idles the looper once and
		// returns.
		if (withAddress) {
			waitFor(() -> text(buy, R.id.tv_total_price).length() > 0);
		} else {
			idle();
		}
		return buy;
	}

	/** Runs the screen the activity started for a result; returns it. */
	static Activity follow(Activity from, Class<? extends Activity> cls) {
		// peek leaves the request queued for answer().
		return start(cls, shadowOf(from).peekNextStartedActivityForResult().intent);
	}

	/** Hands the finished screen's result back to the one that started it. */
	static void answer(Activity from, Activity finished) {
		// This consumes the request follow() peeked. The finished screen must already be
		// finishing, or the assertion fails.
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
		// 10 + 1 + 2 = 13 items.
		assertEquals("共13件", text(buy, R.id.tv_commodity_num));
		assertEquals("￥21399.00", text(buy, R.id.tv_price_total)); // at the cart's tier prices
		assertEquals("￥230.00", text(buy, R.id.tv_freight_value));
		// 21399 goods + 230 freight = 21629.
		assertEquals("￥21629.00", text(buy, R.id.tv_total_price));
		assertNotNull(CartTest.findText((ViewGroup) buy.getWindow().getDecorView(), "实付款：")); // no second ￥
	}

	@Test
	public void aFailedLoadOrTheShopsErrorIsToldAndTheOverlayGoes() {
		CartTest.seedCart();
		seedAddresses();
		login();
		Intent i = new Intent(context(), BuynowActivity.class).putExtra("cart_id", "c1|10");
		// offline runs the block with the shop unreachable. The load-failure toast must show and
		// the progress overlay must be dismissed.
		offline(() -> {
			int seen = ShadowToast.shownToastCount();
			Activity buy = start(BuynowActivity.class, i);
			assertEquals("加载失败，请稍后再试", GoodsPageTest.nextToast(seen));
			assertFalse(ZProgressHUD.getInstance(buy).isShowing());
		});
		// a line that is no longer in the cart
		int seen = ShadowToast.shownToastCount();
		// putExtra changes i itself, replacing cart_id with c9, a line the cart never held, so the
		// shop answers with its error.
		Activity buy = start(BuynowActivity.class, i.putExtra("cart_id", "c9|1"));
		assertEquals("购物车中没有该商品", GoodsPageTest.nextToast(seen));
		assertFalse(ZProgressHUD.getInstance(buy).isShowing());
	}

	@Test
	public void changeAddressPicksAnotherAndReprices() {
		Activity buy = buyNow(true);
		// The hash from the first load is kept so the re-pricing request for the new address can
		// be detected.
		String offpay = ((BuynowActivity) buy).offpay_hash;
		buy.findViewById(R.id.shop_change_address).performClick();
		Activity picker = follow(buy, ShopCarPersonAddress.class);
		ListView list = (ListView) picker.findViewById(R.id.listview_address);
		waitFor(() -> list.getCount() == 2);
		// Row 1 is a2, which is not the default, so its default tag is hidden.
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("李四", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
		assertEquals(View.GONE, row.findViewById(R.id.tv_defult).getVisibility());
		// Tapping the row's address area ends the picker with that address as its result.
		row.findViewById(R.id.addressmanager).performClick();
		answer(buy, picker);
		assertEquals("李四", text(buy, R.id.tv_indent_name));
		assertEquals("浙江省 杭州市 西湖区科技路2号", text(buy, R.id.tv_address_item_provinces));
		waitFor(() -> !offpay.equals(((BuynowActivity) buy).offpay_hash)); // the shop's new hashes
		// The last request the shop received is the re-pricing sent for the newly chosen address.
		shopstub.Request change = Shop.requests().get(Shop.requests().size() - 1);
		assertEquals("浙江省 杭州市 西湖区", change.param("area_info"));
		assertEquals("330100", change.param("city_id")); // the chosen address's, not the default's
		assertEquals("330106", change.param("area_id"));
	}

	@Test
	public void invoiceChosenOrNone() {
		Activity buy = buyNow(true);
		buy.findViewById(R.id.invoice_ll).performClick();
		Activity inv = follow(buy, InvoiceActivity.class);
		((RadioButton) inv.findViewById(R.id.pager_inovice)).setChecked(true);
		// Checking pager_inovice reveals no_inovice_ll.
		assertEquals(View.VISIBLE, inv.findViewById(R.id.no_inovice_ll).getVisibility());
		((RadioButton) inv.findViewById(R.id.radio_btn_offce)).setChecked(true);
		// without a title the shop refuses it, and the screen stays
		int seen = ShadowToast.shownToastCount();
		// With no title the shop refuses the invoice, so its toast shows.
		inv.findViewById(R.id.btn_add_invoice).performClick();
		assertEquals("发票抬头不能为空", GoodsPageTest.nextToast(seen));
		// Idling lets any posted finish run before the check that the screen stays open.
		idle();
		assertFalse(inv.isFinishing());
		((EditText) inv.findViewById(R.id.ed_invoice_rise)).setText("明光贸易公司");
		inv.findViewById(R.id.btn_add_invoice).performClick();
		// With a title the screen finishes by itself; answer() then delivers its result.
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
		// The goods-list screen gets the same cart_id string.
		assertEquals("c1|10,c2|1,c3|2", next.getStringExtra("cart_id"));
		buy.findViewById(R.id.tv_buy_ok).performClick();
		next = shadowOf(buy).getNextStartedActivity();
		assertEquals(PaySubmitAcivity.class.getName(), next.getComponent().getClassName());
		// a1 is submitted as the default address, with total 21629 and freight 230.
		assertEquals("a1", next.getStringExtra("address_id"));
		assertEquals(21629.0, next.getDoubleExtra("total", 0), 0.001);
		assertEquals(230.0, next.getDoubleExtra("goods_freight", 0), 0.001);
		// paid right after this checkout, 支付成功 shows its total
		PayTask.setResultForTest(PAID);
		PaySubmitAcivity p = start(PaySubmitAcivity.class, next);
		idle();
		// Alipay is chosen, then the order is committed; the commit button stays disabled while
		// the payment runs.
		click(p, R.id.iv_pay_Alipay);
		click(p, R.id.tv_order_commit);
		assertFalse(p.findViewById(R.id.tv_order_commit).isEnabled()); // one payment at a time
		waitFor(p::isFinishing);
		// The success screen is started from the intent the pay screen queued, and it shows the
		// confirmation's total.
		PaymentSuccessActivity s = start(PaymentSuccessActivity.class, shadowOf(p).getNextStartedActivity());
		assertEquals("实付金额：￥21629.00", text(s, R.id.tv_pay_price));
	}

	@Test
	public void submittingTheSameConfirmationAgainGetsTheShopsAnswer() {
		Activity buy = buyNow(true);
		buy.findViewById(R.id.tv_buy_ok).performClick();
		Intent pay = shadowOf(buy).getNextStartedActivity();
		start(PaySubmitAcivity.class, pay);
		idle();
		// back on the confirmation, submit again: the cart lines are an order already
		start(PaySubmitAcivity.class, pay);
		idle();
		assertTrue(ShadowToast.showedToast("购物车中没有这些商品"));
	}

	@Test
	public void aPaymentStillBeingConfirmedLetsThePayButtonBackOn() {
		Activity buy = buyNow(true);
		buy.findViewById(R.id.tv_buy_ok).performClick();
		// With this result string the commit button is disabled during the payment and enabled
		// again once the pending toast shows.
		PayTask.setResultForTest("resultStatus={8000};memo={};result={}");
		PaySubmitAcivity p = start(PaySubmitAcivity.class, shadowOf(buy).getNextStartedActivity());
		idle();
		click(p, R.id.iv_pay_Alipay);
		int seen = ShadowToast.shownToastCount();
		click(p, R.id.tv_order_commit);
		assertFalse(p.findViewById(R.id.tv_order_commit).isEnabled());
		assertEquals("支付结果确认中", GoodsPageTest.nextToast(seen));
		assertTrue(p.findViewById(R.id.tv_order_commit).isEnabled());
	}

	@Test
	public void withoutAddressSubmitSaysSo() {
		Activity buy = buyNow(false);
		// the goods and totals show all the same, with the way to add an address
		assertEquals(View.VISIBLE, buy.findViewById(R.id.no_address).getVisibility());
		// The total is 21629 even without an address.
		assertEquals("￥21629.00", text(buy, R.id.tv_total_price));
		buy.findViewById(R.id.tv_buy_ok).performClick();
		// Submitting without an address starts nothing. The custom toast keeps its message in
		// textview_message, so the text is read from its view.
		assertNull(shadowOf(buy).getNextStartedActivity());
		Toast toast = ShadowToast.getLatestToast();
		assertEquals("收货地址不能为空！", text(toast.getView(), R.id.textview_message));
	}
}
