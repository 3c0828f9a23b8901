/*
 * Runs the order confirmation screen for the cart rows named by the "cart_id" extra. On create it
 * reads the saved token, shows a progress overlay and starts GetPayListTask, whose handler parses
 * the default address, invoice choice, hash values and per-store goods into InCart objects, then
 * fills the address, goods and price views. The address and invoice pickers report back through
 * onActivityResult by result code, and a new address also starts ChangeAdderssTask to refresh the
 * offpay hashes. Submitting forwards the cart id, address id, invoice id, hashes and totals to
 * PaySubmitAcivity, so it only proceeds once the buy step has set address_id and inCart.
 */
package com.ralnoza.co;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvinor.model.AddressInfo;
import com.lanrivo.ab.view.CustomDialog;
import com.kanyuan.monindicator.ZProgressHUD;
import com.ralnoza.market.bean.InCart;
import com.jalvinor.shen.sht.mine.ShopCarPersonAddress;
import com.jalvinor.shen.sht.util.NativeHttpUtil;
import com.jalvinor.shen.sht.util.NumberUtils;
import com.jalvinor.shen.sht.util.SPUtils;
import com.jalvinor.shen.sht.util.UILUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BuynowActivity extends Activity implements OnClickListener {
	private ZProgressHUD progressHUD;
	private TextView tv_buy_ok;
	private ImageView bt_back;
	/**
	 * 所有布局
	 */
	private LinearLayout shop_change_address;
	private TextView tv_defult;
	private LinearLayout no_address;
	private ImageView iv_single, iv_indent_commodity, iv_indent_commodity1,
			iv_indent_commodity2, iv_adapter_list_pic;
	private LinearLayout commodity_single_ll, commodity_list_ll, invoice_ll;

	private TextView tv_single_price, tv_indent_name, tv_indent_phone,
			tv_address_item_provinces, tv_single_num, tv_single_explain,
			tv_freight_value, tv_color_value, tv_vesion_value,
			tv_commodity_num, tv_single_color, tv_single_vesion,
			tv_price_total, tv_total_price, tv_invoice, tv_invoice_type,
			tv_invoice_rise, tv_invoice_info;
	/**
	 * Every goods row parsed from the buy-step reply, in store then goods order; the count picks
	 * the single or list layout and drives the totals.
	 */
	private List<InCart> mIncart = new ArrayList<InCart>();
	private List<InCart> mIncartCopy = new ArrayList<InCart>();
	String token;
	/**
	 * Plain fields shared by the click handler and the task handlers; the goods fields keep the
	 * values of the last goods row parsed.
	 */
	String addresslistResult, paylistResult, cart_id, newCart_id, goods_id,
			store_id, store_name, is_default, goods_name, goods_wholesale_o,
			goods_wholesale_t, goods_wholesale, address, area_id, city_id,
			area_info, true_name, mob_phone, goods_image_url, address_id,
			offpay_hash, offpay_hash_batch, freight_hash, cart_num,
			vat_hash;
	private String invoice_id;
	/**
	 * totalprice and freigtprice are sums built in the buy-step handler and read again at submit;
	 * the other doubles hold the last goods row parsed.
	 */
	double total_price, goods_wholesale_price_1, goods_wholesale_price_2,
			goods_wholesale_price, goods_freight, goods_price, freigtprice,
			totalprice;
	int goods_num, goods_value;
	// 地址实体
	private AddressInfo addressinfo;

	/**
	 * Running item count and price, added to in the buy-step handler and never reset in this
	 * class.
	 */
	int price = 0, num = 0;
	/**
	 * The last goods row parsed, sent to the goods list screen and to payment; null until the buy
	 * step yields at least one goods row.
	 */
	private InCart inCart;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.buy_now_a);
		// When the token is null, initData sends no request.
		token = SPUtils.getToken(this, null);
		total_price = getIntent().getDoubleExtra("total_price", 0.0);
		// The cart id sent to the buy step and passed on unchanged to the goods list and payment
		// screens.
		newCart_id = getIntent().getStringExtra("cart_id");
		initView();
		// initView must run first because it creates progressHUD; the buy-step handler dismisses
		// the overlay.
		progressHUD.show();
		initData();
	}

	private void initData() {

		if (token != null) {
			// 获取订单确认信息（含默认地址）
			new GetPayListTask().execute();
		}
	}

	@SuppressWarnings("deprecation")
	private void initView() {
		// Re-run after each task succeeds, so the overlay instance and view references are fetched
		// again rather than kept from the first call.
		progressHUD = ZProgressHUD.getInstance(this);
		progressHUD.setMessage("加载中...");
		progressHUD.setCanceledOnTouchOutside(true);
		// 标题栏
		TextView title = (TextView) findViewById(R.id.title);
		title.setText("订单确认");
		TextView compile = (TextView) findViewById(R.id.compile);
		compile.setVisibility(View.GONE);
		ImageView iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// 选择发票
		invoice_ll = (LinearLayout) findViewById(R.id.invoice_ll);
		tv_invoice = (TextView) findViewById(R.id.tv_invoice);
		// 发票类型
		tv_invoice_type = (TextView) findViewById(R.id.tv_invoice_type);
		// 发票抬头信息
		tv_invoice_rise = (TextView) findViewById(R.id.tv_invoice_rise);
		// 发票内容
		tv_invoice_info = (TextView) findViewById(R.id.tv_invoice_info);
		tv_defult = (TextView) findViewById(R.id.tv_defult);
		no_address = (LinearLayout) findViewById(R.id.no_address);
		iv_single = (ImageView) findViewById(R.id.iv_single);
		iv_indent_commodity = (ImageView) findViewById(R.id.iv_indent_commodity);
		iv_indent_commodity1 = (ImageView) findViewById(R.id.iv_indent_commodity1);
		iv_indent_commodity2 = (ImageView) findViewById(R.id.iv_indent_commodity2);
		iv_adapter_list_pic = (ImageView) findViewById(R.id.iv_adapter_list_pic);
		commodity_single_ll = (LinearLayout) findViewById(R.id.commodity_single_ll);
		commodity_list_ll = (LinearLayout) findViewById(R.id.commodity_list_ll);
		shop_change_address = (LinearLayout) findViewById(R.id.shop_change_address);
		tv_address_item_provinces = (TextView) findViewById(R.id.tv_address_item_provinces);
		tv_indent_name = (TextView) findViewById(R.id.tv_indent_name);
		tv_commodity_num = (TextView) findViewById(R.id.tv_commodity_num);
		tv_indent_phone = (TextView) findViewById(R.id.tv_indent_phone);
		tv_single_num = (TextView) findViewById(R.id.tv_single_num);
		tv_single_explain = (TextView) findViewById(R.id.tv_single_explain);
		tv_single_color = (TextView) findViewById(R.id.tv_single_color);
		tv_color_value = (TextView) findViewById(R.id.tv_color_value);
		tv_single_vesion = (TextView) findViewById(R.id.tv_single_vesion);
		tv_vesion_value = (TextView) findViewById(R.id.tv_vesion_value);
		tv_single_price = (TextView) findViewById(R.id.tv_single_price);
		// 小计
		tv_price_total = (TextView) findViewById(R.id.tv_price_total);
		// 运费
		tv_freight_value = (TextView) findViewById(R.id.tv_freight_value);
		// 合计
		tv_total_price = (TextView) findViewById(R.id.tv_total_price);

		tv_buy_ok = (TextView) findViewById(R.id.tv_buy_ok);
		tv_buy_ok.setOnClickListener(this);
		shop_change_address.setOnClickListener(this);
		commodity_list_ll.setOnClickListener(this);
		commodity_single_ll.setOnClickListener(this);
		commodity_single_ll.setBackgroundColor(getResources().getColor(
				R.color.white));
		no_address.setOnClickListener(this);
		invoice_ll.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// One Intent serves every case; each case sets its own target class.
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.no_address:
			intent.setClass(BuynowActivity.this, ShopCarPersonAddress.class);
			// onActivityResult checks the result code, not this request code, so the address
			// picker must finish with result code 20001 for the choice to apply.
			startActivityForResult(intent, 20001);
			break;
		case R.id.shop_change_address:
			intent.setClass(BuynowActivity.this, ShopCarPersonAddress.class);
			startActivityForResult(intent, 20001);
			break;

		case R.id.commodity_list_ll:
			intent.setClass(BuynowActivity.this, CommodityInventory.class);
			intent.putExtra("cart_id", newCart_id);
			// Passes only the last parsed goods row, whether one or several are in the order.
			intent.putExtra("goodsinfo_to_order", inCart);
			startActivity(intent);

			break;
		case R.id.commodity_single_ll:
			intent.setClass(BuynowActivity.this, CommodityInventory.class);
			intent.putExtra("cart_id", newCart_id);
			intent.putExtra("goodsinfo_to_order", inCart);
			startActivity(intent);
			break;
		case R.id.invoice_ll:
			intent.setClass(BuynowActivity.this, InvoiceActivity.class);
			// The invoice screen must return result code 1 for a chosen invoice or 2 for none.
			startActivityForResult(intent, 1);
			break;
		case R.id.tv_buy_ok:
			// The overlay is shown before the checks, including when the address is missing.
			progressHUD.show();
			// address_id comes from the buy-step default address or from the address picker.
			if (address_id != null && inCart != null) { // inCart: the goods, null until they have loaded
				intent.setClass(BuynowActivity.this, PaySubmitAcivity.class);
				intent.putExtra("cart_id", newCart_id);
				intent.putExtra("address_id", address_id);
				// 发票Id
				intent.putExtra("invoice_id", invoice_id);
				intent.putExtra("vat_hash", vat_hash);
				intent.putExtra("offpay_hash", offpay_hash);
				intent.putExtra("offpay_hash_batch", offpay_hash_batch);
				// 运费
				intent.putExtra("goods_freight", freigtprice);
				// Goods subtotal plus summed freight, e.g. 2 × 50.0 + 10.0 freight gives 110.0.
				intent.putExtra("total", totalprice + freigtprice);
				intent.putExtra("body", inCart.getGoodsName());
				intent.putExtra("goodsinfo_to_order", inCart);
				startActivity(intent);
			} else if (address_id == null) {
				// Builds a custom centered toast by reusing the dialog_progress layout as its
				// view.
				LayoutInflater layoutInflater = getLayoutInflater();
				View source = layoutInflater.inflate(R.layout.dialog_progress,
						null);
				((TextView) source.findViewById(R.id.textview_message))
						.setText("收货地址不能为空！");
				Toast toast = new Toast(BuynowActivity.this);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.setDuration(Toast.LENGTH_SHORT);
				toast.setView(source);
				toast.show();
			}
			break;
		default:
			break;
		}
	}

	public void showAlertDialog() {
		CustomDialog.Builder builder = new CustomDialog.Builder(this);
		builder.setMessage("收货地址不能为空！\n请前往添加");
		// The positive button opens the same address picker with the same request code as the
		// click handler.
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Intent intent = new Intent();
				intent.setClass(BuynowActivity.this,
						ShopCarPersonAddress.class);
				startActivityForResult(intent, 20001);
				dialog.dismiss();
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back starts MainActivity in a fresh task that clears the existing one and finishes this
		// screen; the key still goes on to super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent();
			intent.setClass(BuynowActivity.this, MainActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(intent);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// data is read without a null check, so a picker returning this code must supply an
		// Intent.
		if (resultCode == 20001) {
			address_id = data.getStringExtra("address_id");
			Bundle b = data.getBundleExtra("addressinfos");
			// Without the "addressinfos" bundle only address_id changes and the shown address
			// stays as before.
			if (b != null) {
				addressinfo = (AddressInfo) b.get("address");
				// city_id and area_id must be set before ChangeAdderssTask runs because its
				// request is built from them.
				city_id = addressinfo.getCityId();
				area_id = addressinfo.getAreaId();
				tv_address_item_provinces.setText(addressinfo.getProvinces()
						+ addressinfo.getStreet());
				tv_indent_name.setText(addressinfo.getName());
				tv_indent_phone.setText(addressinfo.getPhone());
				tv_defult.setVisibility(View.GONE);
				// 提交修改后的地址
				new ChangeAdderssTask().execute();
			}

		}
		// A chosen invoice fills the type, title and content views and hides the placeholder text.
		if (resultCode == 1) {
			/**
			 * 发票信息
			 */
			tv_invoice_type.setText(data.getStringExtra("invoice_type"));
			tv_invoice_rise.setText(data.getStringExtra("invoice_rise"));
			tv_invoice_info.setText("非图书商品-"
					+ data.getStringExtra("invoice_info"));
			// 获取发票id
			invoice_id = data.getStringExtra("invoice_id");

			tv_invoice.setVisibility(View.GONE);
		}

		// Result code 2 means no invoice; invoice_id takes whatever id the invoice screen sends.
		if (resultCode == 2) {
			invoice_id = data.getStringExtra("invoice_id");
			tv_invoice.setText("不提供发票");
		}
	}

	/**
	 * Fetches the buy-step data for the cart: key, cart_id and ifcart=1 are posted and the raw
	 * reply is kept in paylistResult.
	 */
	class GetPayListTask extends AsyncTask<String, Integer, Boolean> {
		@Override
		protected Boolean doInBackground(String... params) {
			try {
				HashMap<String, String> param = new HashMap<String, String>();
				param.put("key", token);
				param.put("cart_id", newCart_id);
				param.put("ifcart", "1");

				paylistResult = NativeHttpUtil.post(
						"https://www.shop.example/api/index.php?act=member_buy&op=buy_step1",
						param);
				// The reply is parsed in payHandler, created with the task on the main thread, so
				// its code may touch views; true is returned even for an empty reply, which the
				// handler reports.
				payHandler.sendEmptyMessage(0x001);
				return true;
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
		}

		/**
		 * On success the views are bound again; the texts set by the handler stay on the same
		 * views.
		 */
		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			if (result) {
				initView();
			}

		}

		private Handler payHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {

				// A null or empty reply skips parsing and shows the generic load-failure toast.
				if (!TextUtils.isEmpty(paylistResult)) {
					JSONObject object2 = null;
					try {
						JSONObject jsonObject2 = new JSONObject(paylistResult);
						object2 = jsonObject2
								.getJSONObject("datas");
						// an empty list ([]) when the member has no address yet
						JSONObject address_info = object2
								.optJSONObject("address_info");
						// When address_info is missing, is_default stays null and the screen later
						// shows the no-address row.
						if (address_info != null) {
							// 地址id
							address_id = address_info.getString("address_id");
							city_id = address_info.getString("city_id");
							area_id = address_info.getString("area_id");
							true_name = address_info.getString("true_name");
							mob_phone = address_info.getString("mob_phone");
							area_info = address_info.getString("area_info");
							address = address_info.getString("address");
							is_default = address_info.getString("is_default");
						}

						/* 发票信息 */
						JSONObject inv_info = object2.getJSONObject("inv_info");
						 String content = inv_info.getString("content");
						// When the stored invoice content is the no-invoice text, invoice_id
						// becomes "0" and the invoice row says no invoice is provided.
						if(content.equals("不需要发票")){
							invoice_id="0";
							tv_invoice.setText("不提供发票");
						}else{
							invoice_id = inv_info.getString("inv_id");
						}
						// 增值税hash
						vat_hash = object2.getString("vat_hash");
						// 运费hash（freight_hash）
						freight_hash = object2.getString("freight_hash");
						// 货到付款hash（offpay_hash）
						offpay_hash = object2.getString("offpay_hash");
						// 货到付款不支持配送地区批次hash（offpay_hash_batch）
						offpay_hash_batch = object2
								.getString("offpay_hash_batch");

						// Each store entry holds its own goods_list; every goods row becomes one
						// InCart, so two stores with two goods each give four rows.
						JSONArray cartlist = object2
								.getJSONArray("store_cart_list");

						for (int i = 0; i < cartlist.length(); i++) {
							JSONObject jsonObjectSon = (JSONObject) cartlist
									.opt(i);
							JSONArray jsonArray = jsonObjectSon.getJSONArray("goods_list");
							for (int j = 0; j < jsonArray.length(); j++) {
								JSONObject jsonObjectSons = (JSONObject) jsonArray
										.opt(j);
								cart_id = jsonObjectSons.getString("cart_id");
								store_id = jsonObjectSons.getString("store_id");
								store_name = jsonObjectSons
										.getString("store_name");
								goods_id = jsonObjectSons.getString("goods_id");
								goods_name = jsonObjectSons
										.getString("goods_name");
								// Prices come as strings and go through parseDouble; a bad number
								// throws NumberFormatException, caught below.
								goods_price = Double
										.parseDouble(jsonObjectSons
												.getString("goods_price"));
								goods_wholesale_price = Double
										.parseDouble(jsonObjectSons
												.getString("goods_wholesale_price"));
								goods_wholesale_price_1 = Double
										.parseDouble(jsonObjectSons
												.getString("goods_wholesale_price_1"));
								goods_wholesale_price_2 = Double
										.parseDouble(jsonObjectSons
												.getString("goods_wholesale_price_2"));
								goods_wholesale = jsonObjectSons
										.getString("goods_wholesale");
								goods_wholesale_o = jsonObjectSons
										.getString("goods_wholesale_1");
								goods_wholesale_t = jsonObjectSons
										.getString("goods_wholesale_2");
								goods_image_url = jsonObjectSons
										.getString("goods_image_url");
								goods_num = jsonObjectSons.getInt("goods_num");
								goods_freight = Double
										.parseDouble(jsonObjectSons
												.getString("goods_freight"));
								goods_value = jsonObjectSons
										.getInt("goods_value");
								inCart = new InCart();
								inCart.setCarId(cart_id);
								inCart.setGoods_store_id(store_id);
								// The name is set twice and the later goods_name call overwrites
								// store_name, so the row holds the goods name.
								inCart.setGoodsName(store_name);
								inCart.setGoodsId(goods_id);
								inCart.setGoodsName(goods_name);
								inCart.setGoodsPrice(goods_price);
								inCart.setGoods_wholesale_price(goods_wholesale_price);
								inCart.setgoods_wholesale_price_o(goods_wholesale_price_1);
								inCart.setgoods_wholesale_price_t(goods_wholesale_price_2);
								inCart.setGoods_wholesale(goods_wholesale);
								inCart.setgoods_wholesale_o(goods_wholesale_o);
								inCart.setgoods_wholesale_t(goods_wholesale_t);
								inCart.setGoodsIcon(goods_image_url);
								inCart.setNum(goods_num);
								inCart.setFreight(goods_freight);
								inCart.setGoods_value(goods_value);
								mIncart.add(inCart);
								inCart.save();

							}

						}
						mIncartCopy.addAll(mIncart);
						// code is read only after all fields are parsed, so an error reply without
						// those fields throws first and ends in the catch below.
						int code = jsonObject2.getInt("code");
						if (code == 200) {
							// Sums quantity and price over all rows, e.g. 2 × 30.0 and 1 × 20.0
							// give num 3.
							for (int j = 0; j < mIncart.size(); j++) {
								InCart inCart = mIncart.get(j);
								num += inCart.getNum();
								price += inCart.getGoodsPrice()
										* inCart.getNum();
							}

							// A non-null is_default only means address_info was present; its value
							// is not checked here.
							if (is_default != null) {
								no_address.setVisibility(View.GONE);
								shop_change_address.setVisibility(View.VISIBLE);
								tv_indent_name.setText(true_name);
								tv_indent_phone.setText(mob_phone);
								tv_address_item_provinces.setText(area_info
										+ address);
							} else {
								no_address.setVisibility(View.VISIBLE);
								shop_change_address.setVisibility(View.GONE);
							}

							// Several rows use the list layout: exactly two show two icons and
							// hide the third, three or more show the first three, and the count
							// text uses total quantity, not row count.
							if (mIncart.size() > 1) {
								commodity_single_ll.setVisibility(View.GONE);
								commodity_list_ll.setVisibility(View.VISIBLE);
								if (mIncart.size() == 2) {
									UILUtils.displayImage(BuynowActivity.this,
											mIncart.get(0).getGoodsIcon(),
											iv_indent_commodity);
									UILUtils.displayImage(BuynowActivity.this,
											mIncart.get(1).getGoodsIcon(),
											iv_indent_commodity1);

									iv_indent_commodity2.setVisibility(View.GONE);
								} else {
									UILUtils.displayImage(BuynowActivity.this,
											mIncart.get(0).getGoodsIcon(),
											iv_indent_commodity);
									UILUtils.displayImage(BuynowActivity.this,
											mIncart.get(1).getGoodsIcon(),
											iv_indent_commodity1);
									UILUtils.displayImage(BuynowActivity.this,
											mIncart.get(2).getGoodsIcon(),
											iv_indent_commodity2);

								}
								tv_commodity_num.setText("共" + num + "件");
							} else {
								// One row, or none, uses the single layout built from the
								// last-parsed fields; with no rows those fields are unset.
								UILUtils.displayImage(BuynowActivity.this,
										goods_image_url, iv_single);
								tv_single_explain.setText(goods_name);
								tv_single_num.setText("x" + goods_num);
								tv_single_price
										.setText(NumberUtils
												.formatPrice(goods_price
														* goods_num));
							}
							// Freight is added once per row, not per unit: 2 × 30.0 with freight
							// 5.0 plus 1 × 20.0 with freight 0 gives subtotal 80.0, freight 5.0
							// and total 85.0.
							for (int j = 0; j < mIncart.size(); j++) {
								InCart inCart = mIncart.get(j);
								totalprice = totalprice
										+ inCart.getGoodsPrice()
										* inCart.getNum();
								freigtprice = freigtprice
										+ inCart.getFreight();

							}
							tv_price_total.setText(NumberUtils
									.formatPrice(totalprice));
							tv_freight_value.setText(NumberUtils
									.formatPrice(freigtprice));
							tv_total_price.setText(NumberUtils
									.formatPrice(totalprice + freigtprice));
							progressHUD.dismiss();
						} else {
							progressHUD.dismiss();
							String error = object2.getString("error");
							Toast.makeText(BuynowActivity.this, error,
									2000).show();
						}
					} catch (JSONException | NumberFormatException e) {
						e.printStackTrace();
						// an error reply carries datas.error in place of the fields read above
						progressHUD.dismiss();
						// object2 is null when the top-level parse failed, so the generic message
						// is used; otherwise the server's error text is shown if present.
						Toast.makeText(BuynowActivity.this, object2 != null && object2.has("error")
								? object2.optString("error") : "加载失败，请稍后再试", 2000).show();
					}
				} else {
					progressHUD.dismiss();
					Toast.makeText(BuynowActivity.this, "加载失败，请稍后再试", 2000).show();
				}

			}
		};
	}

	/**
	 * 获取地址列表
	 */
	class GetListTask extends AsyncTask<String, Integer, Boolean> {

		/**
		 * Posts the token to the address list request and keeps the raw reply in addresslistResult
		 * for addressHandler.
		 */
		@Override
		protected Boolean doInBackground(String... params) {
			try {
				HashMap<String, String> param = new HashMap<String, String>();
				param.put("key", token);
				addresslistResult = NativeHttpUtil.post(
						"https://www.shop.example/api/index.php?act=member_address&op=address_list",
						param);
				addressHandler.sendEmptyMessage(0x001);
				return true;
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			if (result) {
				initView();
			}

		}

		private Handler addressHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {

				if (!TextUtils.isEmpty(addresslistResult)) {
					try {
						JSONObject jsonObject2 = new JSONObject(
								addresslistResult);
						JSONObject object2 = jsonObject2
								.getJSONObject("datas");
						JSONArray jsonArray = object2.getJSONArray("address_list");
						// Each entry overwrites the same fields, so only the last address in the
						// list is kept.
						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject jsonObjectSons = (JSONObject) jsonArray
									.opt(i);
							address_id = jsonObjectSons.getString("address_id");
							true_name = jsonObjectSons.getString("true_name");
							mob_phone = jsonObjectSons.getString("mob_phone");
							area_info = jsonObjectSons.getString("area_info");
							address = jsonObjectSons.getString("address");
							is_default = jsonObjectSons
									.getString("is_default");

						}

						int code = jsonObject2.getInt("code");
						if (code == 200) {

							// Shows the address row whenever any address was read, but fills its
							// texts only when that last address is marked "1".
							if (is_default != null) {
								no_address.setVisibility(View.GONE);
								shop_change_address.setVisibility(View.VISIBLE);
								if (is_default.equals("1")) {
									tv_indent_name.setText(true_name);
									tv_indent_phone.setText(mob_phone);
									tv_address_item_provinces.setText(area_info
											+ address);
								}
							} else {
								no_address.setVisibility(View.VISIBLE);
								shop_change_address.setVisibility(View.GONE);
							}

						} else {
							// A non-200 reply shows datas.error; a missing error field throws and
							// is only logged.
							String error = object2.getString("error");
							Toast.makeText(BuynowActivity.this, error,
									2000).show();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

			}
		};
	}

	/**
	 * 修改地址
	 */
	class ChangeAdderssTask extends AsyncTask<String, Integer, Boolean> {

		@Override
		protected Boolean doInBackground(String... params) {
			// Sends the new city and area ids with the freight_hash from the buy step as a GET
			// query; the param map stays empty.
			try {
				HashMap<String, String> param = new HashMap<String, String>();
				addresslistResult = NativeHttpUtil.get(
						"https://www.shop.example/api/index.php?act=member_buy&op=change_address&key="
								+ token + "&freight_hash=" + freight_hash
								+ "&area_info=" + addressinfo.getProvinces()
								+ "&city_id=" + city_id + "&area_id="
								+ area_id, param);
				// Writes the reply into addresslistResult, the field GetListTask also uses; this
				// task's own handler then parses it.
				addressHandler.sendEmptyMessage(0x001);
				return true;
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			if (result) {
				initView();
			}

		}

		private Handler addressHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {

				if (!TextUtils.isEmpty(addresslistResult)) {
					try {
						JSONObject jsonObject2 = new JSONObject(
								addresslistResult);
						// The offpay hashes are replaced before code is checked, so the values
						// sent at submit follow the latest address change.
						JSONObject object2 = jsonObject2
								.getJSONObject("datas");
						// 货到付款hash（offpay_hash）
						offpay_hash = object2.getString("offpay_hash");
						// 货到付款不支持配送地区批次hash（offpay_hash_batch）
						offpay_hash_batch = object2
								.getString("offpay_hash_batch");

						int code = jsonObject2.getInt("code");
						// Only a non-200 reply gets a toast; a successful change shows nothing
						// new.
						if (code != 200) {
							String error = object2.getString("error");
							Toast.makeText(BuynowActivity.this, error,
									2000).show();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

			}
		};
	}
}
