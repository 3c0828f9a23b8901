/*
 * Shows the signed-in user's orders as a paged list, loading each page from the shop's
 * member_order API with the stored token. A background task downloads the JSON, and a main-thread
 * Handler turns it into one OrderInfo per order and one GoodsInfo per goods line. The adapter
 * builds each row from those two shared lists and matches goods to orders by order id. Pulling
 * past the bottom loads the next page and appends it to the lists, which are never cleared.
 * Deleting an order removes it locally at once, posts the delete on the thread pool, and a second
 * Handler reports the server's answer.
 */
package com.jalvinor.shen.sht.mine;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.lanrivo.ab.view.CustomDialog;
import com.kanyuan.monindicator.ZProgressHUD;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ralnoza.co.R;
import com.ralnoza.co.view.MyListView;
import com.ralnoza.co.view.SVProgressHUD;
import com.ralnoza.market.bean.GoodsInfo;
import com.ralnoza.market.bean.OrderInfo;
import com.jalvinor.shen.sht.util.NativeHttpUtil;
import com.jalvinor.shen.sht.util.NumberUtils;
import com.jalvinor.shen.sht.util.SPUtils;
import com.jalvinor.shen.sht.util.StringUtils;
import com.jalvinor.shen.sht.util.ThreadPoolManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述：全部订单页面
 * */
@SuppressLint("WrongViewCast")
public class AllIndentActivity extends Activity {

	/**
	 * Shared by every getView call and replaced on each one, so it only refers to the row built
	 * last.
	 */
	private ViewHolder viewHolder = null;
	private MyListView listView_attention;
	private MyAdapter adapter;
	private JSONArray extend_order_goods;
	/**
	 * Written on the AsyncTask's background thread and read by orderListHandler on the main
	 * thread.
	 */
	private String AllorderResult;
	/**
	 * Written on a pool thread by the delete request and read by deleteHandler.
	 */
	String deleteResult;
	/**
	 * Scratch slot during parsing; each order gets a fresh object, which is then appended to
	 * mOrderInfos.
	 */
	private OrderInfo orderInfo;
	private String token;
	/**
	 * Grows with every loaded page; adapter positions are indices into this list.
	 */
	private List<OrderInfo> mOrderInfos = new ArrayList<OrderInfo>();
	/**
	 * One entry per goods line across all loaded orders, linked to mOrderInfos only by order id.
	 */
	private List<GoodsInfo> mGoodsInfos = new ArrayList<GoodsInfo>();
	private ZProgressHUD progressHUD;
	private GoodsInfo mGoodsInfo;
	View view;
	private LinearLayout order_linear;
	
	protected ThreadPoolManager threadPoolManager;
	private PullToRefreshScrollView mPtrScrollView;

	/**
	 * page_total comes from the latest response and is 0 until one arrives; curpage is the page
	 * last requested, starting at 1.
	 */
	int page_total, curpage = 1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must run before setContentView or the window feature is not applied.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		view = getLayoutInflater().inflate(R.layout.all_indent, null);
		setContentView(view);
		progressHUD = ZProgressHUD.getInstance(this);
		progressHUD.setMessage("加载中...");
		progressHUD.setCanceledOnTouchOutside(true);

		threadPoolManager = ThreadPoolManager.getInstance();

		initView();
		// The HUD stays up until orderListHandler parses the response.
		progressHUD.show();
		new GetOrderListTask().execute();
	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		// Read on every initView run, and initView runs again after each loaded page.
		token = SPUtils.getToken(this, null);
		ImageView back = (ImageView) findViewById(R.id.iv_back);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mPtrScrollView = (PullToRefreshScrollView) findViewById(R.id.ptrScrollView_allindent);
		order_linear = (LinearLayout) findViewById(R.id.order_linear);
		listView_attention = (MyListView) findViewById(R.id.mine_indent_listView);
		// A new adapter is made each time initView runs, so after each page the list rebinds from
		// the accumulated lists.
		adapter = new MyAdapter(getBaseContext());
		listView_attention.setAdapter(adapter);
		listView_attention.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
			}
		});

		// Only pulling past the bottom triggers a load; there is no pull-down refresh.
		mPtrScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		mPtrScrollView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
					@Override
					public void onRefresh(
							PullToRefreshBase<ScrollView> refreshView) {
						// Example: with page_total 3, pulls at curpage 1 and 2 fetch pages 2 and
						// 3; at curpage 3 the pull only ends the indicator. If page_total is still
						// 0, no further page is ever requested.
						if (curpage < page_total) {
							curpage++;
							progressHUD.show();
							new GetOrderListTask().execute();
						} else {
							mPtrScrollView.onRefreshComplete();
						}
					}
				});
	}

	/**
	 * Fetches page curpage. The handler is created on the main thread when the task is built in
	 * onCreate or onRefresh, so parsing runs there. Its message is queued before onPostExecute's,
	 * so the lists are filled before the view is reinitialized.
	 */
	class GetOrderListTask extends AsyncTask<String, Integer, Boolean> {
		@Override
		protected Boolean doInBackground(String... arg0) {
			try {
				HashMap<String, String> param = new HashMap<String, String>();
				// The parameter map is empty and all query data travels in the URL. An exception
				// returns false, so onPostExecute skips the rebuild and the refresh indicator is
				// not ended.
				AllorderResult = NativeHttpUtil
						.get("https://www.shop.example/api/index.php?act=member_order&key="
								+ token + "&curpage=" + curpage, param);
				orderListHandler.sendEmptyMessage(1);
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
				// Rerunning initView replaces the adapter over the grown lists and registers the
				// listeners again.
				initView();
				mPtrScrollView.onRefreshComplete();
			}
		}

		private Handler orderListHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// An empty response leaves the lists and the HUD as they were.
				if (!TextUtils.isEmpty(AllorderResult)) {
					try {
						JSONObject jsonObject2 = new JSONObject(AllorderResult);

						// optInt never throws, so paging updates even when the parsing below
						// fails.
						page_total = jsonObject2.optInt("page_total");
						// A missing "datas" object throws and skips all parsing, including the
						// code check.
						JSONObject dataObj = jsonObject2.getJSONObject("datas");
						JSONArray jsonArray = dataObj
								.optJSONArray("order_group_list");
						// The null check means a page without order_group_list adds no orders.
						for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
							JSONArray order_list = ((JSONObject) jsonArray
									.opt(i)).getJSONArray(
											"order_list");
							for (int j = 0; j < order_list.length(); j++) {
								JSONObject jsonObjectSons = (JSONObject) order_list
										.opt(j); // 选项列表中的一项
								orderInfo = new OrderInfo();
								orderInfo.setOrder_id(jsonObjectSons
										.getString("order_id"));
								orderInfo.setOrder_sn(jsonObjectSons
										.getString("order_sn"));
								orderInfo.setPay_sn(jsonObjectSons
										.getString("pay_sn"));
								orderInfo.setStore_id(jsonObjectSons
										.getString("store_id"));
								orderInfo.setStore_name(jsonObjectSons
										.getString("store_name"));
								// The time and amounts arrive as strings and are parsed into
								// numbers here.
								orderInfo.setAdd_time(Integer
										.parseInt(jsonObjectSons
												.getString("add_time")));
								orderInfo.setPayment_code(jsonObjectSons
										.getString("payment_code"));
								orderInfo.setGoods_amount(Double
										.parseDouble(jsonObjectSons
												.getString("goods_amount")));
								orderInfo.setOrder_amount(Double
										.parseDouble(jsonObjectSons
												.getString("order_amount")));
								orderInfo.setShipping_fee(Double
										.parseDouble(jsonObjectSons
												.getString("shipping_fee")));
								orderInfo.setOrder_state(jsonObjectSons
										.getString("order_state"));
								orderInfo.setState_desc(jsonObjectSons
										.getString("state_desc"));
								orderInfo.setPayment_name(jsonObjectSons
										.getString("payment_name"));
								extend_order_goods = jsonObjectSons
										.getJSONArray("extend_order_goods");
								// Every goods line writes into the same orderInfo, so afterwards
								// its goods fields hold the last line's values. For example, an
								// order with goods A then B keeps B's name and price. The full set
								// is kept in mGoodsInfos.
								for (int k = 0; k < extend_order_goods
										.length(); k++) {
									JSONObject order_goodsjson = (JSONObject) extend_order_goods
											.opt(k); // 选项列表中的一项
									orderInfo.setGoods_id(order_goodsjson
											.getString("goods_id"));
									orderInfo.setGoods_name(order_goodsjson
											.getString("goods_name"));
									orderInfo
											.setGoods_image_url(order_goodsjson
													.getString("goods_image_url"));
									orderInfo.setGoods_num(order_goodsjson
											.getString("goods_num"));
									orderInfo.setGoods_price(Double
											.parseDouble(order_goodsjson
													.getString("goods_price")));
									orderInfo.setGoods_type(order_goodsjson
											.getString("goods_type"));
									// This replaces the order_id read from the order object, and
									// the GoodsInfo below copies it, so rows match goods by this
									// value.
									orderInfo.setOrder_id(order_goodsjson
											.getString("order_id"));
									orderInfo.setRec_id(order_goodsjson
											.getString("rec_id"));
									orderInfo.setStore_id(order_goodsjson
											.getString("store_id"));
									orderInfo.setFreight(order_goodsjson
											.getString("freight"));
									orderInfo.setGoods_pay_price(Double
											.parseDouble(order_goodsjson
													.getString("goods_pay_price")));
									mGoodsInfo = new GoodsInfo();
									mGoodsInfo.setOrderId(orderInfo.getOrder_id());
									mGoodsInfo.setGoodsName(order_goodsjson.getString("goods_name"));
									mGoodsInfo.setGoodsIcon(order_goodsjson.getString("goods_image_url"));
									mGoodsInfos.add(mGoodsInfo);
								}
								// Orders are appended after their goods, in response order.
								mOrderInfos.add(orderInfo);
							}
						}

						// The result code is read only after everything above parsed. A non-200
						// code shows datas.error, but the parsed orders are kept.
						int resultCode = jsonObject2.getInt("code");
						if (resultCode == 200) {
							progressHUD.dismiss();
						} else {
							String error = dataObj.getString("error");
							progressHUD.dismiss();
							Toast.makeText(AllIndentActivity.this, error, 2000)
									.show();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		};

	}

	/**
	 * 列表适配器
	 */
	@SuppressLint("InflateParams")
	class MyAdapter extends BaseAdapter {
		private LayoutInflater inflater;

		public MyAdapter(Context context) {
			this.inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			// One row per order; goods appear only inside rows.
			return mOrderInfos.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself, not the OrderInfo.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@SuppressLint({ "InflateParams", "ViewHolder" })
		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// Every call inflates a new row and ignores convertView, so each row's goods container
			// starts empty before addItem appends to it.
			viewHolder = new ViewHolder();

			View view = inflater.inflate(R.layout.all_indent_list_item, null);

			viewHolder.tv_store_name = (TextView) view
					.findViewById(R.id.tv_store_name);

			viewHolder.indent_ll = (LinearLayout) view
					.findViewById(R.id.indent_ll);
			viewHolder.goods_ll = (LinearLayout) view
					.findViewById(R.id.goods_ll);

			viewHolder.tv_price_indent = (TextView) view
					.findViewById(R.id.tv_price_indent);

			viewHolder.iv_delete = (ImageView) view
					.findViewById(R.id.iv_delete);
			viewHolder.iv_done = (ImageView) view.findViewById(R.id.iv_done);
			viewHolder.iv_buy_agen = (TextView) view
					.findViewById(R.id.iv_buy_agen);
			viewHolder.tv_order_stype = (TextView) view
					.findViewById(R.id.tv_order_stype);
			view.setTag(viewHolder);

			viewHolder.indent_ll.setBackgroundColor(getResources().getColor(
					R.color.white));
			viewHolder.goods_ll.setBackgroundColor(getResources().getColor(
					R.color.white));

			// The exact state_desc text chooses the row's controls, and any unmatched text falls
			// to the last branch. For "待发货" the button reads "提醒发货" and only shows a local info
			// HUD, with no request.
			if (mOrderInfos.get(position).getState_desc().equals("待付款")) {
				viewHolder.tv_order_stype.setText(mOrderInfos.get(position)
						.getState_desc());
			} else if (mOrderInfos.get(position).getState_desc().equals("待发货")) {
				viewHolder.tv_order_stype.setText(mOrderInfos.get(position)
						.getState_desc());
				viewHolder.iv_buy_agen.setText("提醒发货");
				viewHolder.iv_buy_agen.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						SVProgressHUD.showInfoWithStatus(AllIndentActivity.this, "已提醒卖家发货", SVProgressHUD.SVProgressHUDMaskType.None);
					}
				});
			} else if (mOrderInfos.get(position).getState_desc().equals("已取消")) {

				// Cancelled orders hide the status text and offer delete.
				viewHolder.tv_order_stype.setVisibility(View.GONE);

				viewHolder.iv_delete.setVisibility(View.VISIBLE);
				viewHolder.iv_buy_agen.setText("已取消");
				viewHolder.iv_delete.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The position was captured at bind time; each removal calls
						// notifyDataSetChanged, which rebinds rows so positions are captured
						// fresh.
						OrderInfo mOrderInfo = mOrderInfos.get(position);
						showAlertDialog(mOrderInfo, position);
					}
				});
			} else {
				// Any other state shows the done mark and delete, and labels the button "再次购买".
				viewHolder.tv_order_stype.setVisibility(View.GONE);
				viewHolder.iv_done.setVisibility(View.VISIBLE);
				viewHolder.iv_delete.setVisibility(View.VISIBLE);
				viewHolder.iv_buy_agen.setText("再次购买");
				viewHolder.iv_delete.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						OrderInfo mOrderInfo = mOrderInfos.get(position);
						showAlertDialog(mOrderInfo, position);
					}
				});
			}
			viewHolder.tv_store_name.setText(mOrderInfos.get(position)
					.getStore_name());

			viewHolder.tv_price_indent.setText(NumberUtils
					.formatPrice(mOrderInfos.get(position).getOrder_amount()));

			// Opens OrderDetailActivity with the whole OrderInfo under "goodsinfo_to_order" and
			// isObli 1. finish() closes this list, so going back from the detail screen does not
			// return here.
			viewHolder.indent_ll.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					Intent intent = new Intent();
					intent.setClass(AllIndentActivity.this,
							OrderDetailActivity.class);
					intent.putExtra("goodsinfo_to_order", mOrderInfos
							.get(position));
					intent.putExtra("isObli",1);
					startActivity(intent);
					
					finish();
				}
			});
			
			// Appends one line for each goods item of this order.
			addItem(viewHolder.goods_ll,position);
			return view;
		}
		
		 /**
		  * Only the positive button deletes; the negative one just closes the dialog.
		  */
		 public void showAlertDialog(final OrderInfo mOrderInfo, final int position) {
				CustomDialog.Builder builder = new CustomDialog.Builder(
						AllIndentActivity.this);
				builder.setMessage("确定删除此订单？");
				builder.setPositiveButton("确定",
						new android.content.DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								
						
								// The server request runs on a pool thread. The local removal
								// below runs at once without waiting, so the row disappears
								// whatever the server later answers.
								threadPoolManager.addTask(new Runnable() {
									@Override
									public void run() {
										HashMap<String, String> params = new HashMap<String, String>();
										params.put("key", token);
										params.put("order_id",mOrderInfo.getOrder_id());
										deleteResult = NativeHttpUtil
												.post("https://www.shop.example/api/index.php?act=member_order&op=order_del",
														params);
										deleteHandler.sendEmptyMessage(1);
										
									}

								
									
								});
								// the order's goods lines go with it
								for (int k = mGoodsInfos.size() - 1; k >= 0; k--) {
									// Walking backwards keeps the unvisited indices stable while
									// removing; removing index 4 does not shift indices 0 to 3.
									if (mGoodsInfos.get(k).getOrderId().equals(mOrderInfo.getOrder_id())) {
										mGoodsInfos.remove(k);
									}
								}
								// position indexes mOrderInfos as it was at the last bind.
								mOrderInfos.remove(position);
								adapter.notifyDataSetChanged();
								dialog.dismiss();
							}
						});
				builder.setNegativeButton("取消",
						new android.content.DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						});
				builder.create().show();
			}
		 
		/**
		 * Scans all goods from every loaded page for each row, so cost grows with the total.
		 * Example: an order with id "12" and two matching GoodsInfo entries gets two
		 * order_single_item views, in list order.
		 */
		private void addItem(LinearLayout shoplayout,final int position) {
			// 订单的每件商品一行
			for (GoodsInfo goods : mGoodsInfos) {
				if (!goods.getOrderId().equals(mOrderInfos.get(position).getOrder_id())) {
					continue;
				}

				View view = inflater.inflate(R.layout.order_single_item, null);

				String imgURL = goods.getGoodsIcon();
				// An empty icon URL shows icon_defult instead of loading an image.
				if(StringUtils.isEmpty(imgURL)){
					((ImageView) view.findViewById(R.id.iv_adapter_list_pic))
					.setImageResource(R.drawable.icon_defult);
				}else{
					ImageLoader.getInstance().displayImage(
							goods.getGoodsIcon(),
							(ImageView) view.findViewById(R.id.iv_adapter_list_pic));
				}
 

				((TextView) view.findViewById(R.id.tv_indent_explain))
						.setText(goods.getGoodsName());
				shoplayout.addView(view);
			}
		}
		
		/**
		 * Created on the main thread together with the adapter, so it runs there. It shows
		 * datas.msg on code 200 and datas.error otherwise; the list was already changed locally.
		 */
		private Handler deleteHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {

				if (!TextUtils.isEmpty(deleteResult)) {

					try {
						JSONObject jsonObject2 = new JSONObject(deleteResult);
						
						JSONObject dataObj = jsonObject2.getJSONObject("datas");
						int resultCode = jsonObject2.getInt("code");
						if (resultCode == 200) {
							String massage =   dataObj.getString("msg"); 
							Toast.makeText(AllIndentActivity.this, massage, 2000)
									.show();
						} else {
							String error =  dataObj.getString("error");
							Toast.makeText(AllIndentActivity.this, error, 2000).show();
						}
						adapter.notifyDataSetChanged();
						// Setting the adapter again forces the list to rebuild every row.
						listView_attention.setAdapter(adapter);
						

					} catch (JSONException e) {
						e.printStackTrace();
					}

				}
			}
		};

	}

	/**
	 * Attached to each row as its tag, but rows are never reused, so each holder only serves the
	 * row it was made with.
	 */
	class ViewHolder {

		ImageView iv_adapter_list_pic;

		LinearLayout indent_ll, goods_ll, single_goods_ll;

		TextView tv_indent_explain, tv_price_indent,
				tv_store_name,tv_order_stype,iv_buy_agen;

		ImageView iv_done, iv_delete;
	}
}
