/*
 * Robolectric tests of the address screens against the Shop stub. Each test logs in, opens a
 * screen, waits for its list to load, drives its views, and then checks both what is shown and the
 * stub account's addresses. Robolectric records activities started for a result instead of running
 * them. So follow launches them from the recorded intent, and pickCity and back feed their results
 * back with receiveResult. row lays a list out before reading a row, because a ListView only has
 * child views after a layout pass.
 */
package com.jalvinor.shen.sht.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.List;


import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.ralnoza.co.AppTest;
import com.ralnoza.co.R;

import shopstub.Shop;

public class AddressTest extends AppTest {

	/**
	 * The stub account's own list, so changes made through the screens show up here, and a test
	 * can add an entry directly.
	 */
	private List<Shop.Address> addresses() {
		return Shop.account(USERNAME).addresses;
	}

	/** The rows of a list, laid out. */
	static View row(ListView list, int i) {
		// A ListView creates row views only when it is laid out. 720x4000 leaves room for every
		// row, so child i is list position i while the list is not scrolled.
		list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 720, 4000);
		return list.getChildAt(i);
	}

	static int mark(View row) {
		// Gives the resource the default marker's drawable was loaded from: a12 on the default
		// address and a13 on the others, as the first test checks.
		return shadowOf(((ImageView) row.findViewById(R.id.cb_set_default)).getDrawable()).getCreatedFromResId();
	}

	/** The address list screen, logged in, with the seed's two addresses. */
	private static <T extends Activity> T open(Class<T> cls) {
		login();
		T a = start(cls, null);
		ListView list = a.findViewById(R.id.listview_address);
		// The list loads asynchronously, so both seed addresses must be in the adapter before a
		// test touches any rows.
		waitFor(() -> list.getAdapter().getCount() == 2);
		return a;
	}

	@Test
	public void listsAddressesWithTheDefaultMarked() {
		AddressManagerActivity a = open(AddressManagerActivity.class);
		ListView list = a.findViewById(R.id.listview_address);
		idle();
		assertEquals(2, list.getAdapter().getCount());
		View first = row(list, 0);
		assertEquals("张三", text(first, R.id.tv_tack_name));
		assertEquals("13800138000", text(first, R.id.tv_tack_phone));
		assertEquals("广东省广州市天河区体育西路100号", text(first, R.id.tv_address_tack_provinces));
		assertEquals(R.drawable.a12, mark(first));
		assertEquals(R.drawable.a13, mark(row(list, 1)));
	}

	/** Taps through the city picker BuyAddress started and hands its result back. */
	private void pickCity(BuyAddress form, String... names) {
		form.findViewById(R.id.tv_check_area).performClick();
		// The tap on the area field only records a start for a result; the test launches the
		// picker itself from that intent.
		ShadowActivity.IntentForResult started = shadowOf(form).getNextStartedActivityForResult();
		assertEquals(BuyAddress.REQUEST_CITY, started.requestCode);
		com.an.cityselect.CitySelectActivity picker = start(com.an.cityselect.CitySelectActivity.class, started.intent);
		ListView list = picker.findViewById(R.id.lv_city);
		for (String name : names) {
			int pos = 0;
			// Linear search by item text. A name that is not on the current level runs pos past
			// the last item.
			while (!name.equals(list.getAdapter().getItem(pos))) {
				pos++;
			}
			// Each click goes down one level (province, city, district); after the last click the
			// picker must have finished with its result.
			list.performItemClick(row(list, pos), pos, pos);
		}
		assertTrue(picker.isFinishing());
		shadowOf(form).receiveResult(started.intent, shadowOf(picker).getResultCode(),
				shadowOf(picker).getResultIntent());
	}

	/** Starts the activity the screen started for a result and returns it with the request. */
	private static <T extends Activity> T follow(Activity from, Class<T> cls, int requestCode) {
		// Consumes the recorded start, so a later call sees the next one.
		ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
		assertEquals(requestCode, started.requestCode);
		return start(cls, started.intent);
	}

	/** Hands the finished form's result back to the manager, which reloads its list. */
	private static void back(Activity form, AddressManagerActivity manager) {
		assertTrue(form.isFinishing());
		// form.getIntent() is the recorded intent, which lets receiveResult find the request code
		// the manager used.
		shadowOf(manager).receiveResult(form.getIntent(), shadowOf(form).getResultCode(),
				shadowOf(form).getResultIntent());
	}

	@Test
	public void addsAnAddressWithTheCityPicker() {
		AddressManagerActivity manager = open(AddressManagerActivity.class);
		manager.findViewById(R.id.add_address).performClick();
		// Request code 1 serves both adding and editing.
		BuyAddress form = follow(manager, BuyAddress.class, 1);
		type(form, R.id.my_set_buyaddress_name, "王五");
		type(form, R.id.my_set_buyaddress_phone, "13700137000");
		pickCity(form, "江苏省", "苏州市", "姑苏区");
		// The area field shows the three names joined without spaces.
		assertEquals("江苏省苏州市姑苏区", text(form, R.id.tv_check_area));
		type(form, R.id.my_set_buyaddress_jiequ, "观前街1号");
		form.findViewById(R.id.my_set_buyaddress_address_btn).performClick();
		waitFor(form::isFinishing);
		assertEquals("添加地址成功", ShadowToast.getTextOfLatestToast());
		// The new address is appended after the two seed entries and is not the default.
		Shop.Address added = addresses().get(2);
		assertEquals("王五 13700137000 江苏省苏州市姑苏区 观前街1号 0", added.true_name + " " + added.mob_phone
				+ " " + added.area_info + " " + added.address + " " + added.is_default);
		// The manager reloads only once the result has been delivered, hence the wait for three
		// rows.
		back(form, manager);
		ListView list = manager.findViewById(R.id.listview_address);
		waitFor(() -> list.getAdapter().getCount() == 3);
		assertEquals("王五", text(row(list, 2), R.id.tv_tack_name));
	}

	@Test
	public void editsAnAddress() {
		AddressManagerActivity manager = open(AddressManagerActivity.class);
		ListView list = manager.findViewById(R.id.listview_address);
		row(list, 1).findViewById(R.id.tv_edit).performClick();
		BuyAddress form = follow(manager, BuyAddress.class, 1);
		// The form opens already filled from the chosen address.
		assertEquals("浙江省杭州市西湖区", text(form, R.id.tv_check_area));
		assertEquals("李四", text(form, R.id.my_set_buyaddress_name));
		type(form, R.id.my_set_buyaddress_jiequ, "文三路8号");
		form.findViewById(R.id.my_set_buyaddress_address_btn).performClick();
		waitFor(form::isFinishing);
		assertEquals("文三路8号", addresses().get(1).address);
		// Editing replaces the entry in place, so the list keeps two entries.
		assertEquals(2, addresses().size());
		back(form, manager);
		// The provinces field shows the area followed by the street, so the new street comes at
		// the end of it.
		waitFor(() -> list.getAdapter().getCount() == 2
				&& text(row(list, 1), R.id.tv_address_tack_provinces).endsWith("文三路8号"));
	}

	@Test
	public void setsTheDefaultAddress() {
		AddressManagerActivity manager = open(AddressManagerActivity.class);
		ListView list = manager.findViewById(R.id.listview_address);
		row(list, 1).findViewById(R.id.cb_set_default).performClick();
		// The stub changes before the screen reloads. Afterwards the old default reads "0" and the
		// markers have swapped rows.
		waitFor(() -> "1".equals(addresses().get(1).is_default));
		idle();
		assertEquals("0", addresses().get(0).is_default);
		assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
		assertEquals(2, list.getAdapter().getCount());
		assertEquals(R.drawable.a13, mark(row(list, 0)));
		assertEquals(R.drawable.a12, mark(row(list, 1)));
	}

	@Test
	public void aLongerListReloadedOnTheSameAdapterLaysOut() {
		AddressManagerActivity manager = open(AddressManagerActivity.class);
		ListView list = manager.findViewById(R.id.listview_address);
		// a third address, added elsewhere, comes with the reload after setting the default; a frame
		// drawn before onPostExecute lays the three rows out on the adapter built for two
		Shop.Address third = Shop.GSON.fromJson(Shop.GSON.toJson(addresses().get(1)), Shop.Address.class);
		third.address_id = "3";
		addresses().add(third);
		android.widget.ListAdapter shown = list.getAdapter();
		shown.registerDataSetObserver(new android.database.DataSetObserver() {
			@Override
			public void onChanged() {
				// Runs when the old adapter is notified; laying out row 2 here forces that
				// in-between frame.
				if (shown.getCount() == 3) {
					row(list, 2);
				}
			}
		});
		row(list, 1).findViewById(R.id.cb_set_default).performClick();
		// There is no assertion beyond the wait: the test passes when that layout throws nothing
		// and a new adapter shows three rows.
		waitFor(() -> list.getAdapter() != shown && list.getAdapter().getCount() == 3);
	}

	@Test
	public void thePickerHandsBackTheChosenAddress() {
		ShopCarPersonAddress picker = open(ShopCarPersonAddress.class);
		row(picker.findViewById(R.id.listview_address), 0).findViewById(R.id.addressmanager).performClick();
		// The picker returns result code 20001 with the address id and only the area, without the
		// street.
		assertEquals(20001, shadowOf(picker).getResultCode());
		Intent result = shadowOf(picker).getResultIntent();
		assertEquals("1 广东省广州市天河区", result.getStringExtra("address_id") + " " + result.getStringExtra("areainfo"));
	}

	@Test
	public void deletesAnAddressAfterConfirming() {
		AddressManagerActivity manager = open(AddressManagerActivity.class);
		ListView list = manager.findViewById(R.id.listview_address);
		row(list, 0).findViewById(R.id.tv_delete).performClick();
		android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		// The message view lives in the dialog's window, so it is found from the window's decor
		// view.
		assertEquals("确定删除收货地址？", text(dialog.getWindow().getDecorView(), R.id.message));
		dialog.findViewById(R.id.btn_ok).performClick();
		waitFor(() -> addresses().size() == 1);
		idle();
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		// Deleting the default leaves address 2, which is now marked as the default.
		assertEquals("2 1", addresses().get(0).address_id + " " + addresses().get(0).is_default);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("李四", text(row(list, 0), R.id.tv_tack_name));
	}

	@Test
	public void personAddressListsAddresses() {
		PersonAddress a = open(PersonAddress.class);
		ListView list = a.findViewById(R.id.listview_address);
		assertEquals("李四", text(row(list, 1), R.id.tv_tack_name));
		assertEquals("浙江省杭州市西湖区文三路200号", text(row(list, 1), R.id.tv_address_tack_provinces));
		assertEquals(R.drawable.a12, mark(row(list, 0)));
		assertEquals(R.drawable.a13, mark(row(list, 1)));
	}

	@Test
	public void personAddressEditsAnAddress() {
		PersonAddress a = open(PersonAddress.class);
		ListView list = a.findViewById(R.id.listview_address);
		row(list, 0).findViewById(R.id.tv_edit).performClick();
		// PersonAddress starts the form with a plain start, not a start for a result.
		Intent started = shadowOf(a).getNextStartedActivity();
		BuyAddress form = start(BuyAddress.class, started);
		assertEquals("张三", text(form, R.id.my_set_buyaddress_name));
		// the shop refuses a number that is no mobile number: its error, and the form stays
		type(form, R.id.my_set_buyaddress_phone, "23800138111");
		form.findViewById(R.id.my_set_buyaddress_address_btn).performClick();
		// The shop's refusal arrives asynchronously, hence the wait for its toast.
		waitFor(() -> "手机号码格式不正确".equals(ShadowToast.getTextOfLatestToast()));
		idle();
		assertFalse(form.isFinishing());
		type(form, R.id.my_set_buyaddress_phone, "13800138111");
		form.findViewById(R.id.my_set_buyaddress_address_btn).performClick();
		waitFor(form::isFinishing);
		assertEquals(2, addresses().size());
		assertEquals("13800138111", addresses().get(0).mob_phone);
	}

	@Test
	public void personAddressDeletesAnAddress() {
		PersonAddress a = open(PersonAddress.class);
		ListView list = a.findViewById(R.id.listview_address);
		// On this screen, deleting needs no confirmation dialog.
		row(list, 1).findViewById(R.id.tv_delete).performClick();
		waitFor(() -> addresses().size() == 1);
		idle();
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("张三", text(row(list, 0), R.id.tv_tack_name));
		row(list, 0).findViewById(R.id.tv_delete).performClick();
		waitFor(() -> addresses().isEmpty());
		idle();
		// The dizhi view appears once no address is left.
		assertEquals(View.VISIBLE, a.findViewById(R.id.dizhi).getVisibility());
	}

	@Test
	public void theFormChecksItsFieldsAndShowsTheShopsError() {
		login();
		// The form is started directly, without an address to edit.
		Intent intent = new Intent(context(), BuyAddress.class).putExtra("isShop", false);
		BuyAddress form = start(BuyAddress.class, intent);
		View save = form.findViewById(R.id.my_set_buyaddress_address_btn);
		type(form, R.id.my_set_buyaddress_name, "王五");
		type(form, R.id.my_set_buyaddress_phone, "13700137000");
		type(form, R.id.my_set_buyaddress_jiequ, "观前街1号");
		save.performClick();
		// The area is still empty, so the local check refuses at once, with no wait needed.
		assertEquals("请完整填写收货人资料", ShadowToast.getTextOfLatestToast());
		// back from the districts, then the cities, then the provinces: no place picked
		form.findViewById(R.id.tv_check_area).performClick();
		Intent started = shadowOf(form).getNextStartedActivityForResult().intent;
		com.an.cityselect.CitySelectActivity picker = start(com.an.cityselect.CitySelectActivity.class, started);
		ListView places = picker.findViewById(R.id.lv_city);
		// Picks province row 0, then city row 1; the title shows the path picked so far.
		places.performItemClick(row(places, 0), 0, 0);
		places.performItemClick(row(places, 1), 1, 1);
		assertEquals("广东省深圳市", text(picker, R.id.tv_title));
		assertEquals("福田区", places.getAdapter().getItem(0));
		// Each back press goes up one level; at the province level it finishes the picker with
		// RESULT_CANCELED.
		picker.onBackPressed();
		assertEquals("深圳市", places.getAdapter().getItem(1));
		picker.onBackPressed();
		assertEquals("广东省", places.getAdapter().getItem(0));
		picker.onBackPressed();
		assertTrue(picker.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
		pickCity(form, "四川省", "成都市", "武侯区");
		type(form, R.id.my_set_buyaddress_phone, "1370013700");
		save.performClick();
		// Ten digits fail the local length check, again without a wait.
		assertEquals("电话号码少于11位", ShadowToast.getTextOfLatestToast());
		idle();
		// Neither local check sent an address_add request.
		assertEquals(0, requests("member_address", "address_add").size());
		// eleven characters, but no mobile number: the shop refuses it and the form stays
		type(form, R.id.my_set_buyaddress_phone, "23700137000");
		save.performClick();
		waitFor(() -> "手机号码格式不正确".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(form.isFinishing());
		// The refused save changed no address.
		assertEquals(2, addresses().size());
	}

	@Test
	public void cancellingTheDeleteDialogKeepsTheAddress() {
		AddressManagerActivity manager = open(AddressManagerActivity.class);
		ListView list = manager.findViewById(R.id.listview_address);
		row(list, 1).findViewById(R.id.tv_delete).performClick();
		org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
		idle();
		// Cancelling sends no address_del request, and both rows stay.
		assertEquals(0, requests("member_address", "address_del").size());
		assertEquals(2, list.getAdapter().getCount());
	}
}
