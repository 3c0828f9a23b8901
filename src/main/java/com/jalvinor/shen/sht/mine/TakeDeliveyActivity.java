/*
 * Shows the signed-in member's orders that are waiting to be received as a scrolling list, loaded
 * page by page from the shop API. onCreate reads the saved token and starts GetOrderListTask,
 * which downloads one page into AllorderResult and signals orderListHandler. The handler parses
 * that page on the main thread and appends orders to mOrderInfos and their goods to mGoodsInfos.
 * When the task finishes, initView runs again, so a fresh MyAdapter lists every order gathered so
 * far. Pulling up from the bottom loads the next page until curpage reaches page_total, and
 * tapping an order opens OrderDetailActivity.
 */
package com.jalvinor.shen.sht.mine;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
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
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.kanyuan.monindicator.ZProgressHUD;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ralnoza.co.R;
import com.ralnoza.co.view.MyListView;
import com.ralnoza.market.bean.GoodsInfo;
import com.ralnoza.market.bean.OrderInfo;
import com.jalvinor.shen.sht.util.NativeHttpUtil;
import com.jalvinor.shen.sht.util.NumberUtils;
import com.jalvinor.shen.sht.util.SPUtils;
import com.jalvinor.shen.sht.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TakeDeliveyActivity extends Activity{
	View view;
	private LinearLayout order_linear;
	private PullToRefreshScrollView mPtrScrollView;
	private MyListView listView_attention;
	private TextView tv_all_indent;
	private ViewHolder viewHolder = null;
	private ZProgressHUD progressHUD;
	/**
	 * Orders pile up across pages and nothing here clears them, so each loaded page adds to what
	 * is already shown.
	 */
	private List<OrderInfo> mOrderInfos = new ArrayList<OrderInfo>();
	/**
	 * Goods of all loaded orders are kept in one flat list; each entry carries its order id, which
	 * addItem uses to place it under the right order row.
	 */
	private List<GoodsInfo> mGoodsInfos = new ArrayList<GoodsInfo>();
	private MyAdapter adapter; 
	private OrderInfo orderInfo;
	private String token;
	/**
	 * The raw response body is written by the background task and read by orderListHandler; this
	 * field is the only hand-off between them.
	 */
	private String AllorderResult;
	/**
	 * The page number is 1-based and is sent with each request. page_total is the server's page
	 * count and stays 0 until the first response is parsed.
	 */
	int curpage=1;
	int page_total;
	String order_id;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);	//去掉标题栏
		view = getLayoutInflater().inflate(R.layout.obligation_indent, null);
		setContentView(view);
		
		// The token is sent as the key query parameter of every request; it is null when no token
		// is saved.
		token = SPUtils.getToken(TakeDeliveyActivity.this, null);
		progressHUD = ZProgressHUD.getInstance(this);
		progressHUD.setMessage("加载中...");
		progressHUD.setCanceledOnTouchOutside(true);
		initView();
		progressHUD.show();
		new GetOrderListTask().execute();
	}
	
	/**
	 * Binds the back button, title, list and pull listener. It runs from onCreate and again after
	 * each successful load, and each run sets a new MyAdapter over the shared lists so the list
	 * redraws with every order.
	 */
	private void initView(){
		/**
		 * 返回按钮
		 */
		ImageView iv_atten_back = (ImageView)findViewById(R.id.iv_back);
		iv_atten_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();		
			}
		});
		mPtrScrollView = (PullToRefreshScrollView) findViewById(R.id.ptrScrollView_obligation);
		order_linear = (LinearLayout)findViewById(R.id.order_linear);

		tv_all_indent = (TextView)findViewById(R.id.tv_all_indent);
		tv_all_indent.setText("待收货");
		/**
		 * listView订单主体
		 */
		listView_attention = (MyListView)findViewById(R.id.mine_indent_listView);
		adapter = new MyAdapter(getBaseContext());
		listView_attention.setAdapter(adapter);
		// Only a pull from the end triggers work, and that work is loading the next page rather
		// than reloading.
		mPtrScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		mPtrScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
				// With page_total 3, pulls move curpage from 1 to 2 and then to 3; a further pull
				// only ends the refresh animation. Before any response page_total is 0, so a pull
				// loads nothing.
				if(curpage < page_total){
					curpage ++;
					progressHUD.show();
					new GetOrderListTask().execute();
				}else {
					mPtrScrollView.onRefreshComplete();
				}
			}
		});	
	}
	
	@SuppressLint("InflateParams")
	class MyAdapter extends BaseAdapter{
		private LayoutInflater inflater;
		public MyAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}
		@Override
		public int getCount() {
			return mOrderInfos.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position, not the order; code that needs the order reads mOrderInfos
			// directly.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// Every call inflates a new row and holder and overwrites the shared viewHolder field,
			// so goods_ll always starts empty and addItem never doubles a row's goods.
			viewHolder = new ViewHolder();
			View view = inflater.inflate(R.layout.all_indent_list_item, null);
			viewHolder.tv_store_name = (TextView) view.findViewById(R.id.tv_store_name);
			viewHolder.indent_ll = (LinearLayout) view.findViewById(R.id.indent_ll);
			viewHolder.goods_ll = (LinearLayout) view.findViewById(R.id.goods_ll);
			viewHolder.tv_price_indent = (TextView) view.findViewById(R.id.tv_price_indent);
			viewHolder.iv_delete = (ImageView) view.findViewById(R.id.iv_delete);
			viewHolder.iv_done = (ImageView) view.findViewById(R.id.iv_done);
			viewHolder.iv_buy_agen = (TextView) view.findViewById(R.id.iv_buy_agen);
			viewHolder.tv_order_stype = (TextView) view.findViewById(R.id.tv_order_stype);
			viewHolder.iv_buy_agen.setText("确认收货");
			viewHolder.tv_order_stype.setText(mOrderInfos.get(position).getState_desc());
			viewHolder.tv_store_name.setText(mOrderInfos.get(position).getStore_name());
			viewHolder.tv_price_indent.setText(NumberUtils.formatPrice(mOrderInfos.get(position).getGoods_amount()));
			// The order body and the confirm-receipt button do the same thing: they pass the order
			// with isObli 2 to OrderDetailActivity and finish this activity, so this screen is not
			// kept behind the detail screen.
			viewHolder.indent_ll.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.setClass(TakeDeliveyActivity.this, OrderDetailActivity.class);
					intent.putExtra("goodsinfo_to_order", mOrderInfos.get(position));
					intent.putExtra("isObli", 2);
					startActivity(intent);
					finish();
				}
			});
			viewHolder.iv_buy_agen.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.setClass(TakeDeliveyActivity.this, OrderDetailActivity.class);
					intent.putExtra("goodsinfo_to_order", mOrderInfos.get(position));
					intent.putExtra("isObli", 2);
					startActivity(intent);
					finish();
				}
			});
			//为订单内容部分添加item
			addItem(viewHolder.goods_ll, position);
			return view;
		}
		
		/**
		 * Scans every loaded goods entry and adds a row for each one whose order id matches this
		 * order. With 3 orders of 2 goods each, 6 entries are checked and 2 rows are added per
		 * order. An empty icon URL shows the default drawable.
		 */
		private void addItem(LinearLayout shoplayout, int position) {
			// 订单的每件商品一行
			for (GoodsInfo goods : mGoodsInfos) {
				if (!goods.getOrderId().equals(mOrderInfos.get(position).getOrder_id())) {
					continue;
				}
				View view = inflater.inflate(R.layout.order_single_item, null);
				String imgURL = goods.getGoodsIcon();
				if (StringUtils.isEmpty(imgURL)) {
					((ImageView) view.findViewById(R.id.iv_adapter_list_pic)).setImageResource(R.drawable.icon_defult);
				} else {
					ImageLoader.getInstance().displayImage(goods.getGoodsIcon(),(ImageView) view.findViewById(R.id.iv_adapter_list_pic));
				}
				((TextView) view.findViewById(R.id.tv_indent_explain)).setText(goods.getGoodsName());   //名称
				shoplayout.addView(view);
			}
		}
	}
	/**
	 * Fetches one page of orders in state_send for the current curpage.
	 */
	class GetOrderListTask extends AsyncTask<String, Integer, Boolean> {

		@Override
		protected Boolean doInBackground(String... params) {
			boolean result = false;
			try {
				HashMap<String, String> param = new HashMap<String, String>();
				// The token, page and state filter all travel in the URL itself; the empty map
				// adds nothing here.
				AllorderResult = NativeHttpUtil.get("https://www.shop.example/api/index.php?act=member_order&key=" + token+"&curpage="+curpage+"&state_type=state_send",param);
				// Parsing is handed to orderListHandler, which runs on the main thread, so the
				// lists change only there. The message is queued before this method returns.
				orderListHandler.sendEmptyMessage(1);
				// The result is true whenever the GET returns without throwing, even if the body
				// is empty or carries an error code.
				result = true;
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			if (result) {
				initView();
				mPtrScrollView.onRefreshComplete();
			}
		}
	}
	
	/**
	 * Walks datas.order_group_list, whose groups each hold an order_list, whose orders each hold
	 * extend_order_goods. An empty response leaves everything unchanged.
	 */
	private Handler orderListHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (!TextUtils.isEmpty(AllorderResult)) {
				try {
					JSONObject jsonObject2 = new JSONObject(AllorderResult);
					JSONObject dataObj = jsonObject2.getJSONObject("datas");
					// page_total is read from the top level of the response, not from datas, and
					// is 0 when missing.
					page_total = jsonObject2.optInt("page_total");
					JSONArray jsonArray = dataObj.optJSONArray("order_group_list");
					for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
						JSONObject jsonObjectSon = (JSONObject) jsonArray.opt(i);
						JSONArray order_list = jsonObjectSon.getJSONArray("order_list");
						for(int j = 0; j < order_list.length();j++){
							JSONObject jsonObjectSons = (JSONObject) order_list.opt(j);
							orderInfo = new OrderInfo();
							orderInfo.setOrder_id(jsonObjectSons.getString("order_id"));
							orderInfo.setOrder_sn(jsonObjectSons.getString("order_sn"));
							orderInfo.setPay_sn(jsonObjectSons.getString("pay_sn"));
							orderInfo.setStore_id(jsonObjectSons.getString("store_id"));
							orderInfo.setStore_name(jsonObjectSons.getString("store_name"));
							// Times and amounts arrive as JSON strings and are converted here; a
							// field that does not parse throws out of the handler.
							orderInfo.setAdd_time(Integer.parseInt(jsonObjectSons.getString("add_time")));
							orderInfo.setPayment_code(jsonObjectSons.getString("payment_code"));
							orderInfo.setGoods_amount(Double.parseDouble(jsonObjectSons.getString("goods_amount")));
							orderInfo.setOrder_amount(Double.parseDouble(jsonObjectSons.getString("order_amount")));
							orderInfo.setShipping_fee(Double.parseDouble(jsonObjectSons.getString("shipping_fee")));
							orderInfo.setOrder_state(jsonObjectSons.getString("order_state"));
							orderInfo.setState_desc(jsonObjectSons.getString("state_desc"));
							orderInfo.setPayment_name(jsonObjectSons.getString("payment_name"));
							//添加商品信息数据
							JSONArray extend_order_goods = jsonObjectSons.getJSONArray("extend_order_goods");
							for(int k = 0; k < extend_order_goods.length(); k++){
								JSONObject order_goodsjson = (JSONObject) extend_order_goods.opt(k);
								GoodsInfo mGoodsInfo = new GoodsInfo();
								// Goods are tied to their order by id so that addItem can find
								// them later.
								mGoodsInfo.setOrderId(orderInfo.getOrder_id());
								mGoodsInfo.setGoodsId(order_goodsjson.getString("goods_id"));
								mGoodsInfo.setGoodsName(order_goodsjson.getString("goods_name"));
								mGoodsInfo.setGoodsIcon(order_goodsjson.getString("goods_image_url"));
								mGoodsInfo.setNum(order_goodsjson.getInt("goods_num"));
								mGoodsInfo.setGoodsPrice(Double.parseDouble(order_goodsjson.getString("goods_price")));
								mGoodsInfo.setGoodsType(order_goodsjson.getString("goods_type"));
								mGoodsInfo.setGoods_store_id(order_goodsjson.getString("store_id"));
								mGoodsInfo.setFreight(Double.parseDouble(order_goodsjson.getString("freight")));
								mGoodsInfos.add(mGoodsInfo);
							}
							mOrderInfos.add(orderInfo);
						}
					}
					// The code is checked only after parsing, so orders in a non-200 response are
					// still appended. The toast text comes from datas.error.
					int code = jsonObject2.getInt("code");
					if (code == 200) {
						progressHUD.dismiss();
					} else {
						String error = dataObj.getString("error");
						progressHUD.dismiss();
						Toast.makeText(TakeDeliveyActivity.this, error, 2000).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	};
	
	/**
	 * Holds the views of one row; getView fills a new holder for every row.
	 */
	class ViewHolder {
		LinearLayout indent_ll,goods_ll;
		TextView tv_price_indent,tv_store_name;
		TextView iv_buy_agen,tv_order_stype;
		ImageView iv_delete,iv_adapter_list_pic,iv_done;
		TextView tv_indent_explain;
	}
}
