/*
 * Shows one order's details and lets the user act on it: delete, cancel, buy again, pay, review,
 * confirm receipt, or open the store or an item. onCreate reads the order from the Intent extra
 * "goodsinfo_to_order" and starts OrderDetailTask. That task fetches the full order, then fills
 * the views and builds one row per item. Each action runs an AsyncTask on a background thread. The
 * task stores the raw response in a field of this activity and sends an empty message to a
 * Handler, which parses the JSON on the main thread and updates the views.
 */
package com.jalvinor.shen.sht.mine;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanrivo.ab.view.CustomDialog;
import com.kanyuan.monindicator.ZProgressHUD;
import com.ralnoza.co.BaseActivity;
import com.ralnoza.co.DetailActivity;
import com.ralnoza.co.PaySubmitAcivity;
import com.ralnoza.co.R;
import com.ralnoza.co.StoreDetailActivity;
import com.ralnoza.market.bean.GoodsInfo;
import com.ralnoza.market.bean.InCart;
import com.ralnoza.market.bean.OrderInfo;
import com.jalvinor.shen.sht.util.NativeHttpUtil;
import com.jalvinor.shen.sht.util.NumberUtils;
import com.jalvinor.shen.sht.util.SPUtils;
import com.jalvinor.shen.sht.util.UILUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetailActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * 订单列表模型类
	 */
	private OrderInfo mOrderInfo;
	private LinearLayout shop_change_address;
	/**
	 * Filled by OrderDetailTask in the order of the response's goods_list. addItemView and each
	 * row's click listener look up entries here by their index.
	 */
	private List<GoodsInfo> mGoodsInfos = new ArrayList<GoodsInfo>();
	private LinearLayout commodity_single_ll;
	private ImageView iv_order_detail_image;
	private TextView tv_invoice_info, tv_invoice_type, tv_invoice_rise,
			tv_order_tack, tv_order_evaluate;
	private RelativeLayout rl_logistics;
	// 商品实体
	private GoodsInfo mGoodsInfo;
	private InCart inCart;
	// 刷新提示控件
	private ZProgressHUD progressHUD;

	// 订单编号
	private TextView tv_order_num;
	/**
	 * Set to each goods_name while goods_list is parsed, so after loading it holds the name of the
	 * last item.
	 */
	String body;

	// 客户姓名
	private TextView tv_order_detail_name;
	// 联系方式
	private TextView tv_order_detail_phone;

	// 收货地址
	private TextView tv_order_detail_provinces;

	// 店铺
	private TextView tv_order_detail_store_name;

	// 商品信息价格
	private TextView tv_order_detail_total_price, tv_order_detail_freigt,
			tv_order_detail_favorale, tv_order_detail_total;
	private TextView tv_order_detail_num;
	private TextView tv_order_detail_price;
	// 已付款:
	private ImageView iv_pay_success;
	private LinearLayout go_goods_detail_ll;

	// 时间
	private TextView tv_order_time;
	// 底部订单状态时栏
	private TextView tv_delete_order;
	private TextView tv_order_detail_buy_again;
	private TextView tv_order_detail_cancle;
	private TextView tv_order_detail_go_pay;
	private RelativeLayout ll_bottom;
	private RelativeLayout rl_bottom;

	/**
	 * Set in onCreate before OrderDetailTask starts, because addItemView needs it to inflate the
	 * item rows.
	 */
	private LayoutInflater inflater;
	/**
	 * Sent as the "key" parameter of every request in this class.
	 */
	private String token;

	String evaluation_again_state;
	/**
	 * Each of these result fields is written by a task's doInBackground and read by that task's
	 * Handler. A null or empty value makes the Handler do nothing.
	 */
	String orderdetail;
	String order_state;
	String cancleorder;
	String deleteResult;
	String gopayResult;
	String SureTackResult;
	/**
	 * Both come from the detail response, not from the Intent. The evaluate and pay buttons read
	 * them, so those buttons send null until the detail has loaded.
	 */
	String order_id,pay_sn;
	private TextView compile;
	private LinearLayout store_linear;
	private ProgressDialog progressDialog;
	/**
	 * Parsed from the detail response and passed as "total" to PaySubmitAcivity.
	 */
	double order_amount;
	double shipping_fee;
	/**
	 * Chooses which list screen DeleteListTask opens after a delete. It defaults to 0 when the
	 * Intent has no "isObli" extra.
	 */
	int isObli;

	/**
	 * The progress HUD is shown first and is dismissed only when a detail response with code 200
	 * has been fully rendered. The user can also dismiss it by touching outside it.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mine_order_detail);
		progressHUD = ZProgressHUD.getInstance(this);
		progressHUD.setMessage("加载中...");
		progressHUD.show();
		progressHUD.setCanceledOnTouchOutside(true);
		// Only getOrder_id() of this object is used, to build each request. The fields shown on
		// screen come from a new OrderInfo built in the detail Handler.
		mOrderInfo = (OrderInfo) getIntent().getSerializableExtra(
				"goodsinfo_to_order");
		token = SPUtils.getToken(this, null);
		isObli = getIntent().getIntExtra("isObli", 0);
		// Must run before any task starts, because the Handlers write to the views and listeners
		// that it finds and binds.
		findViewById();
		inflater = LayoutInflater.from(this);

		// The task is created here on the main thread, so the Handler fields it creates belong to
		// the main looper and handleMessage can touch views.
		new OrderDetailTask().execute();

	}

	/**
	 * Looks up every view and then calls initView to attach listeners. OrderDetailTask and
	 * CancleListTask call it again after they finish, which repeats the lookups, resets the title
	 * and hides compile again.
	 */
	@Override
	protected void findViewById() {
		TextView title = (TextView) findViewById(R.id.title);
		title.setText("订单详情");
		compile = (TextView) findViewById(R.id.compile);
		compile.setVisibility(View.GONE);
		ImageView backImage = (ImageView) findViewById(R.id.iv_back);
		backImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		tv_order_tack = (TextView) findViewById(R.id.tv_order_tack);
		rl_logistics = (RelativeLayout) findViewById(R.id.rl_logistics);
		tv_order_evaluate = (TextView) findViewById(R.id.tv_order_evaluate);
		tv_invoice_type = (TextView) findViewById(R.id.tv_invoice_type);
		tv_invoice_rise = (TextView) findViewById(R.id.tv_invoice_rise);
		tv_invoice_info = (TextView) findViewById(R.id.tv_invoice_info);
		tv_order_num = (TextView) findViewById(R.id.tv_order_num);
		tv_order_detail_name = (TextView) findViewById(R.id.tv_order_detail_name);
		tv_order_detail_phone = (TextView) findViewById(R.id.tv_order_detail_phone);
		tv_order_detail_provinces = (TextView) findViewById(R.id.tv_order_detail_provinces);
		tv_order_detail_store_name = (TextView) findViewById(R.id.tv_order_detail_store_name);
		iv_pay_success = (ImageView) findViewById(R.id.iv_pay_success);
		tv_order_detail_total_price = (TextView) findViewById(R.id.tv_order_detail_total_price);
		tv_order_detail_freigt = (TextView) findViewById(R.id.tv_order_detail_freigt);
		tv_order_detail_favorale = (TextView) findViewById(R.id.tv_order_detail_favorale);
		tv_order_detail_total = (TextView) findViewById(R.id.tv_order_detail_total);
		tv_order_time = (TextView) findViewById(R.id.tv_order_time);
		tv_delete_order = (TextView) findViewById(R.id.tv_delete_order);
		tv_order_detail_buy_again = (TextView) findViewById(R.id.tv_order_detail_buy_again);
		tv_order_detail_cancle = (TextView) findViewById(R.id.tv_order_detail_cancle);
		tv_order_detail_go_pay = (TextView) findViewById(R.id.tv_order_detail_go_pay);
		store_linear = (LinearLayout) findViewById(R.id.store_linear);
		commodity_single_ll = (LinearLayout) findViewById(R.id.commodity_single_ll);
		ll_bottom = (RelativeLayout) findViewById(R.id.ll_bottom);
		rl_bottom = (RelativeLayout) findViewById(R.id.rl_bottom);
		// Listeners are attached here, so each call to findViewById also binds the click handlers
		// again.
		initView();

	}

	/**
	 * Each listener is a view-level setter, so calling this again only replaces the listener this
	 * activity already set.
	 */
	@Override
	protected void initView() {
		store_linear.setOnClickListener(this);
		tv_delete_order.setOnClickListener(this);
		tv_order_detail_buy_again.setOnClickListener(this);
		tv_order_detail_cancle.setOnClickListener(this);
		tv_order_detail_go_pay.setOnClickListener(this);
		tv_order_evaluate.setOnClickListener(this);
		tv_order_tack.setOnClickListener(this);

	}

	/**
	 * mGoodsInfo is null until the detail response has been parsed. Until then the pay and
	 * evaluate branches throw, and the store and buy-again branches pass null on.
	 */
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		// Opens the store for mGoodsInfo, which is the last item in goods_list.
		case R.id.store_linear:
			gotoStore(mGoodsInfo);
			break;
		case R.id.tv_delete_order:
			showAlertDialog();
			break;
		// Opens the product page for the last parsed item, then closes this screen.
		case R.id.tv_order_detail_buy_again:
			intent.setClass(this, DetailActivity.class);
			intent.putExtra("goodsinfo_to_detail", mGoodsInfo);
			startActivity(intent);
			finish();
			break;
		case R.id.tv_order_detail_cancle:
			new CancleListTask().execute();
			break;
		// Passes the last item's name as "body", the total from order_amount, and pay_sn from the
		// detail response, then closes this screen.
		case R.id.tv_order_detail_go_pay:
			intent.setClass(this, PaySubmitAcivity.class);
			intent.putExtra("body", mGoodsInfo.getGoodsName());
			intent.putExtra("total", order_amount);
			intent.putExtra("pay_sn", pay_sn);
			intent.putExtra("isOrder", true);
			startActivity(intent);
			finish();
			break;
		// Passes the last item's icon and the order_id from the detail response. The icon comes
		// from image_240_url.
		case R.id.tv_order_evaluate:
			intent.setClass(this, EvaluateActivity.class);
			intent.putExtra("icon", mGoodsInfo.getGoodsIcon());
			intent.putExtra("evaluate", order_id);
			startActivity(intent);
			finish();
			break;
		case R.id.tv_order_tack:
			showDialog();
			break;
		}
	}

	/**
	 * 自定义对话框： 收货确定
	 */
	public void showDialog() {
		// Asks the user to confirm receipt. Only the positive button starts SureTackTask, and both
		// buttons close the dialog.
		CustomDialog.Builder builder = new CustomDialog.Builder(this);
		builder.setMessage("确定已经收到货物？");

		builder.setPositiveButton("确定",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// The task is started before dismiss(), and the request runs off the main
						// thread, so closing the dialog does not wait for the network.
						new SureTackTask().execute();
						dialog.dismiss();
					}
				});
		builder.setNegativeButton("取消",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builder.create().show();

	}

	/**
	 * 提示对话框:
	 */
	public void showAlertDialog() {
		// Asks the user to confirm deletion. Only the positive button starts DeleteListTask.
		CustomDialog.Builder builder = new CustomDialog.Builder(this);
		builder.setMessage("确定删除此订单？");

		builder.setPositiveButton("确定",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						new DeleteListTask().execute();
						dialog.dismiss();

					}
				});
		builder.setNegativeButton("取消",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builder.create().show();

	}

	/**
	 * 进入店铺详情页
	 */
	private void gotoStore(GoodsInfo feed) {

		// Passes the item under the same extra key that DetailActivity uses.
		Intent intent = new Intent(this, StoreDetailActivity.class);
		intent.putExtra("goodsinfo_to_detail", feed);
		startActivity(intent);
	}

	/**
	 * Used by the click listener on each item row built in addItemView.
	 */
	private void gotoDetail(GoodsInfo feed) {
		Intent intent = new Intent(this, DetailActivity.class);
		intent.putExtra("goodsinfo_to_detail", feed);
		startActivity(intent);
	}

	/**
	 * Cancels the order by posting the token and order id. If the post throws, no message is sent
	 * and onPostExecute gets false, so nothing on screen changes.
	 */
	class CancleListTask extends AsyncTask<String, Integer, Boolean> {
		@Override
		protected Boolean doInBackground(final String... params) {
			try {
				HashMap<String, String> param = new HashMap<String, String>();
				param.put("key", token);
				param.put("order_id", mOrderInfo.getOrder_id());

				// Blocks the worker thread until the response arrives. The response is stored in a
				// field so the Handler can read it.
				cancleorder = NativeHttpUtil
						.post("https://www.mall.example/api/index.php?act=member_order&op=order_cancel",
								param);
				// Sent only after the response is stored, so the Handler always sees the new
				// value.
				cancleHandler.sendEmptyMessage(1);
				return true;
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
		}

		/**
		 * Created together with the task on the main thread, so this runs on the main looper.
		 */
		private Handler cancleHandler = new Handler() {
			public void handleMessage(Message msg) {

				if (!TextUtils.isEmpty(cancleorder)) {
					try {
						JSONObject jsonObject2;
						jsonObject2 = new JSONObject(cancleorder);
						// "datas" is read before code is checked, so both success and error
						// responses must contain it. If it is missing, the JSONException branch
						// runs and no toast is shown.
						JSONObject dataObj = jsonObject2.getJSONObject("datas");
						int code = jsonObject2.getInt("code");
						if (code == 200) {
							// On success the ll_bottom bar replaces the rl_bottom bar. The
							// server's "msg" text is shown as a toast.
							ll_bottom.setVisibility(View.VISIBLE);
							rl_bottom.setVisibility(View.GONE);
							String massage = dataObj.getString("msg");
							Toast.makeText(OrderDetailActivity.this, massage,
									2000).show();
						} else {
							String error = dataObj.getString("error");
							Toast.makeText(OrderDetailActivity.this, error,
									2000).show();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		};

		/**
		 * Runs only when the request did not throw, whatever the response code. findViewById is
		 * called again, which binds the views and listeners anew.
		 */
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			if (result) {
				findViewById();
			}

		}
	}

	/**
	 * Deletes the order. On a request that did not throw, onPostExecute leaves this screen
	 * whatever code the server returned.
	 */
	class DeleteListTask extends AsyncTask<String, Integer, Boolean> {
		@Override
		protected Boolean doInBackground(final String... params) {

			try {
				HashMap<String, String> param = new HashMap<String, String>();
				param.put("key", token);
				param.put("order_id", mOrderInfo.getOrder_id());

				deleteResult = NativeHttpUtil
						.post("https://www.mall.example/api/index.php?act=member_order&op=order_del",
								param);
				// The result toast comes from this message. Navigation comes separately from
				// onPostExecute.
				deleteHandler.sendEmptyMessage(1);
				return true;
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
		}

		private Handler deleteHandler = new Handler() {
			public void handleMessage(Message msg) {

				if (!TextUtils.isEmpty(deleteResult)) {
					try {
						JSONObject jsonObject2;
						jsonObject2 = new JSONObject(deleteResult);
						JSONObject dataObj = jsonObject2.getJSONObject("datas");
						int code = jsonObject2.getInt("code");
						if (code == 200) {

							String massage = dataObj.getString("msg");
							Toast.makeText(OrderDetailActivity.this, massage,
									2000).show();
						} else {
							String error = dataObj.getString("error");
							Toast.makeText(OrderDetailActivity.this, error,
									2000).show();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		};

		/**
		 * isObli maps to a list screen: 0 to ObligationActivity, 1 to AllIndentActivity, 2 to
		 * TakeDeliveyActivity and 3 to ToEvaluateActivity. For any other value no screen is
		 * started, but this one still closes.
		 */
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			if (result) {
				Intent intent = new Intent();
				if (isObli == 0) {
					intent.setClass(OrderDetailActivity.this,
							ObligationActivity.class);
					startActivity(intent);
				} else if (isObli == 1) {
					intent.setClass(OrderDetailActivity.this,
							AllIndentActivity.class);
					startActivity(intent);
				} else if (isObli == 2) {
					intent.setClass(OrderDetailActivity.this,
							TakeDeliveyActivity.class);
					startActivity(intent);
				} else if (isObli == 3) {
					intent.setClass(OrderDetailActivity.this,
							ToEvaluateActivity.class);
					startActivity(intent);
				}
				// Runs for every value of isObli, so this activity is removed from the back stack
				// after a delete.
				finish();
			}

		}
	}

	class GoPyaListTask extends AsyncTask<String, Integer, Boolean> {
		@Override
		protected Boolean doInBackground(final String... params) {
			try {
				HashMap<String, String> param = new HashMap<String, String>();
				param.put("key", token);
				param.put("order_id", mOrderInfo.getOrder_id());

				gopayResult = NativeHttpUtil
						.post("https://www.mall.example/api/index.php?act=member_order&op=order_cancel",
								param);
				gopayHandler.sendEmptyMessage(1);
				return true;
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
		}

		private Handler gopayHandler = new Handler() {
			public void handleMessage(Message msg) {

				if (!TextUtils.isEmpty(gopayResult)) {
					try {
						JSONObject jsonObject2;
						jsonObject2 = new JSONObject(gopayResult);
						JSONObject dataObj = jsonObject2.getJSONObject("datas");
						int code = jsonObject2.getInt("code");
						if (code == 200) {

							String massage = dataObj.getString("msg");
							Toast.makeText(OrderDetailActivity.this, massage,
									2000).show();
						} else {
							String error = dataObj.getString("error");
							Toast.makeText(OrderDetailActivity.this, error,
									2000).show();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		};

		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			if (result) {
				Intent intent = new Intent();
				intent.setClass(OrderDetailActivity.this,
						PaySubmitAcivity.class);
			}

		}
	}

	/**
	 * Confirms that the goods were received. It posts the same two parameters as the cancel and
	 * delete tasks.
	 */
	class SureTackTask extends AsyncTask<String, Integer, Boolean> {
		@Override
		protected Boolean doInBackground(final String... params) {
			try {
				HashMap<String, String> param = new HashMap<String, String>();
				param.put("key", token);
				param.put("order_id", mOrderInfo.getOrder_id());

				SureTackResult = NativeHttpUtil
						.post("https://www.mall.example/api/index.php?act=member_order&op=order_receive",
								param);
				// Sent only when the post returns normally. An exception skips the Handler and
				// makes onPostExecute receive false.
				tackHandler.sendEmptyMessage(1);
				return true;
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
		}

		private Handler tackHandler = new Handler() {
			public void handleMessage(Message msg) {

				if (!TextUtils.isEmpty(SureTackResult)) {
					try {
						JSONObject jsonObject2;
						jsonObject2 = new JSONObject(SureTackResult);
						JSONObject dataObj = jsonObject2.getJSONObject("datas");
						int code = jsonObject2.getInt("code");
						// Success shows no message and only dismisses the progress HUD. Any other
						// code shows the server's "error" text.
						if (code == 200) {
							progressHUD.dismiss();

						} else {
							String error = dataObj.getString("error");
							Toast.makeText(OrderDetailActivity.this, error,
									2000).show();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		};

		/**
		 * On success only initView runs, which binds the click listeners again. The views keep the
		 * state they had before.
		 */
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			if (result) {
				initView();
			}

		}
	}

	/**
	 * Loads the order and renders it. All parsing and view updates happen in orderdetailHandler,
	 * which reads and writes the fields of this activity.
	 */
	class OrderDetailTask extends AsyncTask<String, Integer, Boolean> {
		@Override
		protected Boolean doInBackground(final String... params) {
			try {
				HashMap<String, String> param = new HashMap<String, String>();

				// A GET with the token and order id joined into the query string. The empty param
				// map adds nothing to the request.
				orderdetail = NativeHttpUtil
						.get("https://www.mall.example/api/index.php?act=member_order&op=show_order&key="
								+ token
								+ "&order_id="
								+ mOrderInfo.getOrder_id(), param);
				// The message is queued before doInBackground returns. The AsyncTask result is
				// also delivered through the main looper, so the Handler normally runs before
				// onPostExecute.
				orderdetailHandler.sendEmptyMessage(1);
				return true;
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
		}

		/**
		 * Parses the response, builds a fresh OrderInfo and a GoodsInfo for each item, and updates
		 * the views only when code is 200.
		 */
		private Handler orderdetailHandler = new Handler() {
			public void handleMessage(Message msg) {

				if (!TextUtils.isEmpty(orderdetail)) {
					try {
						JSONObject jsonObject2;
						jsonObject2 = new JSONObject(orderdetail);
						// Every field below is read before code is checked. A response without one
						// of them goes to the JSONException branch, so the error toast is not
						// reached and the HUD stays up.
						JSONObject dataObj = jsonObject2.getJSONObject("datas");
						JSONObject order_info = dataObj
								.getJSONObject("order_info");
						order_id = order_info.getString("order_id");
						String order_sn = order_info.getString("order_sn");
						pay_sn = order_info.getString("pay_sn");
						evaluation_again_state = order_info
								.getString("evaluation_again_state");
						order_state = order_info.getString("order_state");
						String store_id = order_info.getString("store_id");
						String store_name = order_info.getString("store_name");
						// add_time is sent as a string and parsed to long. A value that is not
						// numeric throws NumberFormatException, which the JSONException catch does
						// not handle.
						long add_time = Long.parseLong(order_info
								.getString("add_time"));
						String payment_code = order_info
								.getString("payment_code");
						double goods_amount = Double.parseDouble(order_info
								.getString("goods_amount"));
						order_amount = Double.parseDouble(order_info
								.getString("order_amount"));
						shipping_fee = Double.parseDouble(order_info
								.getString("shipping_fee"));
						String order_state = order_info
								.getString("order_state");
						String state_desc = order_info
								.getString("state_desc");
						String payment_name = order_info
								.getString("payment_name");
						// This local OrderInfo hides the activity field. The field keeps the
						// Intent's object, and the request tasks keep using its order id.
						OrderInfo mOrderInfo = new OrderInfo();
						mOrderInfo.setOrder_id(order_id);
						mOrderInfo.setOrder_sn(order_sn);
						mOrderInfo.setPay_sn(pay_sn);
						mOrderInfo.setStore_id(store_id);
						mOrderInfo.setStore_name(store_name);
						// Converted from seconds to milliseconds for Date. For example, 1500
						// becomes 1500000.
						mOrderInfo.setAdd_time(add_time * 1000);
						mOrderInfo.setPayment_code(payment_code);
						mOrderInfo.setGoods_amount(goods_amount);
						mOrderInfo.setOrder_amount(order_amount);
						mOrderInfo.setShipping_fee(shipping_fee);
						mOrderInfo.setOrder_state(order_state);
						mOrderInfo.setState_desc(state_desc);
						mOrderInfo.setPayment_name(payment_name);
						JSONObject extend_order_common = order_info
								.getJSONObject("extend_order_common");
						String reciver_name = extend_order_common
								.getString("reciver_name");
						mOrderInfo.setReciver_name(reciver_name);
						JSONObject reciver_info = extend_order_common
								.getJSONObject("reciver_info");
						String phone = reciver_info.getString("phone");
						String address = reciver_info.getString("address");
						String area = reciver_info.getString("area");
						String street = reciver_info.getString("street");
						mOrderInfo.setPhone(phone);
						mOrderInfo.setAddress(address);
						mOrderInfo.setArea(area);
						mOrderInfo.setStreet(street);

						JSONArray goods_list = order_info
								.getJSONArray("goods_list");
						for (int i = 0; i < goods_list.length(); i++) {
							JSONObject jsonObjectSons = (JSONObject) goods_list
									.opt(i);
							// mGoodsInfo is replaced on each pass, so once the loop ends it points
							// at the last item. That item is the one the click actions use.
							mGoodsInfo = new GoodsInfo();
							mGoodsInfo.setGoodsId(jsonObjectSons
									.getString("goods_id"));
							body = jsonObjectSons.getString("goods_name");
							mGoodsInfo.setGoodsName(body);
							mGoodsInfo.setGoodsIcon(jsonObjectSons
									.getString("image_240_url"));
							mGoodsInfo.setNum(jsonObjectSons
									.getInt("goods_num"));
							mGoodsInfo
									.setGoodsPrice(Double
											.parseDouble(jsonObjectSons
													.getString("goods_price")));
							mGoodsInfo.setGoodsType(jsonObjectSons
									.getString("goods_type"));
							mGoodsInfo.setGoods_store_id(jsonObjectSons
									.getString("store_id"));
							mGoodsInfos.add(mGoodsInfo);
						}
						// code is read only after all items are added, so mGoodsInfos grows even
						// when the response reports an error.
						int code = jsonObject2.getInt("code");
						if (code == 200) {
							// The local order_state, not the field, chooses which bars are shown.
							// A state that matches no branch leaves every visibility as the layout
							// set it.
							if (order_state.equals("0")) {
								iv_pay_success.setVisibility(View.GONE);
								rl_logistics.setVisibility(View.GONE);
								ll_bottom.setVisibility(View.VISIBLE);
								rl_bottom.setVisibility(View.GONE);
							} else if (order_state.equals("10")) {
								iv_pay_success.setVisibility(View.GONE);
								ll_bottom.setVisibility(View.GONE);
								rl_bottom.setVisibility(View.VISIBLE);
								rl_logistics.setVisibility(View.GONE);
							} else if (order_state.equals("20")) {
								ll_bottom.setVisibility(View.VISIBLE);
								rl_logistics.setVisibility(View.GONE);
								rl_bottom.setVisibility(View.GONE);
							} else if (order_state.equals("30")) {
								iv_pay_success.setVisibility(View.GONE);
								rl_logistics.setVisibility(View.VISIBLE);
								ll_bottom.setVisibility(View.GONE);
								rl_bottom.setVisibility(View.GONE);
							} else if (order_state.equals("40")
									&& evaluation_again_state.equals("0")) {

								ll_bottom.setVisibility(View.VISIBLE);
								tv_order_evaluate.setVisibility(View.VISIBLE);
								rl_logistics.setVisibility(View.GONE);
								rl_bottom.setVisibility(View.GONE);
							}
							// The labels are filled from the local OrderInfo. The address label
							// shows only "address", not "area" or "street".
							tv_order_num.setText(mOrderInfo.getOrder_sn());
							tv_order_detail_name.setText(mOrderInfo
									.getReciver_name());
							tv_order_detail_phone.setText(mOrderInfo.getPhone());
							tv_order_detail_provinces.setText(mOrderInfo
									.getAddress());
							tv_order_detail_store_name.setText(mOrderInfo
									.getStore_name());

							tv_order_detail_total_price
									.setText(NumberUtils
											.formatPrice(mOrderInfo
													.getGoods_amount()));
							tv_order_detail_freigt.setText(NumberUtils
									.formatPrice(mOrderInfo.getShipping_fee()));

							tv_order_detail_total.setText(NumberUtils
									.formatPrice(mOrderInfo.getOrder_amount()));

							tv_order_time.setText(getDateToString(mOrderInfo
									.getAdd_time()));
							// 只能循环加载view了
							for (int i = 0; i < mGoodsInfos.size(); i++) {
								// Each call inflates one row and appends it. Rows appear in the
								// same order as mGoodsInfos.
								addItemView(commodity_single_ll, i);

							}
							// Reached only on code 200 with every field parsed, so the HUD closes
							// only after a full render.
							progressHUD.dismiss();
						} else {
							// The server's "error" text is shown, and the HUD stays visible on
							// this path.
							String error = dataObj.getString("error");
							Toast.makeText(OrderDetailActivity.this, error,
									2000).show();

						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}

			/**
			 * long 类型时间戳转String
			 */
			private String getDateToString(long time) {
				// Formats in the device's default time zone. For example, a value of 0 gives the
				// epoch shown in local time.
				Date d = new Date(time);
				SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				return sf.format(d);
			}

			// Builds the row for mGoodsInfos[position] and adds it to shoplayout. position is
			// final so the click listener can capture it.
			private void addItemView(LinearLayout shoplayout, final int position) {
				// The parent is null, so the row's root layout params are not applied until
				// addView attaches it.
				View view = inflater.inflate(R.layout.order_detail_goods_item,
						null);
				LinearLayout go_goods_detail_ll = (LinearLayout) view
						.findViewById(R.id.go_goods_detail_ll);
				ImageView iv_order_detail_image = (ImageView) view
						.findViewById(R.id.iv_order_detail_image);

				TextView tv_order_detail_explain = (TextView) view
						.findViewById(R.id.tv_order_detail_explain);
				TextView tv_order_detail_num = (TextView) view
						.findViewById(R.id.tv_order_detail_num);
				TextView tv_order_detail_price = (TextView) view
						.findViewById(R.id.tv_order_detail_price);
				UILUtils.displayImage(OrderDetailActivity.this,
						mGoodsInfos.get(position).getGoodsIcon(),
						iv_order_detail_image);

				tv_order_detail_explain.setText(mGoodsInfos.get(position)
						.getGoodsName());
				// Shows the quantity with an "x" prefix. For example, goods_num 3 is shown as
				// "x3".
				tv_order_detail_num.setText("x"
						+ mGoodsInfos.get(position).getNum());
				tv_order_detail_price.setText(NumberUtils.formatPrice(mGoodsInfos.get(position).getGoodsPrice()));
				// The row reads the list again when clicked, so it opens whatever entry sits at
				// that index then.
				go_goods_detail_ll.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						gotoDetail(mGoodsInfos.get(position));
						
					}
				});
				// Rows are appended after any existing children, so the layout holds one row per
				// list entry at the time this runs.
				shoplayout.addView(view);
			};
		};

		/**
		 * On success the views are looked up and their listeners bound again, after the Handler
		 * has normally filled them.
		 */
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			if (result) {
				findViewById();
			}
		}
	}

}
