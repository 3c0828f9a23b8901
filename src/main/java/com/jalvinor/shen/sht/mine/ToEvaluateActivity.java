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

@SuppressLint("ShowToast")
public class ToEvaluateActivity extends Activity {
	private MyAdapter adapter;
	private MyListView listView_attention;
	private String token;
	private LinearLayout order_linear;
	private String AllorderResult;
	private GoodsInfo mGoodsInfo;
	private OrderInfo orderInfo;
	private List<OrderInfo> mOrderInfos = new ArrayList<OrderInfo>();
	private List<GoodsInfo> mGoodsInfos = new ArrayList<GoodsInfo>();
	private PullToRefreshScrollView mPtrScrollView;
	private int page_total;
	private ViewHolder viewHolder = null;
	private ZProgressHUD progressHUD;
	int curpage = 1;
	View view;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		view = getLayoutInflater().inflate(R.layout.obligation_indent, null);
		setContentView(view);
		progressHUD = ZProgressHUD.getInstance(this);
		progressHUD.setMessage("加载中...");
		progressHUD.setCanceledOnTouchOutside(true);
		progressHUD.show();
		initView();
		new GetOrderListTask().execute();
	}

	private void initView() {
		// 获取用户token
		token = SPUtils.getToken(ToEvaluateActivity.this, null);
		((TextView) findViewById(R.id.tv_all_indent)).setText("待评价");
		findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mPtrScrollView = (PullToRefreshScrollView) findViewById(R.id.ptrScrollView_obligation);
		order_linear = (LinearLayout) findViewById(R.id.order_linear);
		listView_attention = (MyListView) findViewById(R.id.mine_indent_listView);
		adapter = new MyAdapter(getBaseContext());
		listView_attention.setAdapter(adapter);
		mPtrScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		mPtrScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
				if (curpage < page_total) {
					curpage = curpage + 1;
					progressHUD.show();
					new GetOrderListTask().execute();
				} else {
					mPtrScrollView.onRefreshComplete();
				}
			}
		});
	}

	@SuppressLint("HandlerLeak")
	class GetOrderListTask extends AsyncTask<String, Integer, Boolean> {

		@Override
		protected Boolean doInBackground(String... params) {
			try {
				HashMap<String, String> param = new HashMap<String, String>();
				AllorderResult = NativeHttpUtil.get("https://www.market.example/api/index.php?act=member_order&key="
						+ token + "&curpage=" + curpage + "&state_type=state_noeval", param);
				orderListHandler.sendEmptyMessage(1);
				return true;
			} catch (Exception e) {
				e.printStackTrace();
			}

			return false;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			if (result) {
				initView();
				mPtrScrollView.onRefreshComplete();
			}
		}

		@SuppressLint("HandlerLeak")
		private Handler orderListHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {

				if (TextUtils.isEmpty(AllorderResult)) {

				} else {
					JSONObject orderJSon;
					try {
						orderJSon = new JSONObject(AllorderResult);
						page_total = orderJSon.optInt("page_total");
						JSONObject datajson = orderJSon.getJSONObject("datas");
						JSONArray order_group_list = datajson.optJSONArray("order_group_list");
						for (int i = 0; order_group_list != null && i < order_group_list.length(); i++) {
							JSONObject jsonObjectSon = (JSONObject) order_group_list.opt(i);
							JSONArray order_list = jsonObjectSon.getJSONArray("order_list");
							for (int j = 0; j < order_list.length(); j++) {
								JSONObject jsonObjectSons = (JSONObject) order_list.opt(j);
								orderInfo = new OrderInfo();
								orderInfo.setOrder_id(jsonObjectSons.getString("order_id"));
								orderInfo.setOrder_sn(jsonObjectSons.getString("order_sn"));
								orderInfo.setPay_sn(jsonObjectSons.getString("pay_sn"));
								orderInfo.setStore_id(jsonObjectSons.getString("store_id"));
								orderInfo.setStore_name(jsonObjectSons.getString("store_name"));
								orderInfo.setAdd_time(Integer.parseInt(jsonObjectSons.getString("add_time")));
								orderInfo.setPayment_code(jsonObjectSons.getString("payment_code"));
								orderInfo.setGoods_amount(Double.parseDouble(jsonObjectSons.getString("goods_amount")));
								orderInfo.setOrder_amount(Double.parseDouble(jsonObjectSons.getString("order_amount")));
								orderInfo.setShipping_fee(Double.parseDouble(jsonObjectSons.getString("shipping_fee")));
								orderInfo.setOrder_state(jsonObjectSons.getString("order_state"));
								orderInfo.setState_desc(jsonObjectSons.getString("state_desc"));
								orderInfo.setPayment_name(jsonObjectSons.getString("payment_name"));
								JSONArray extend_order_goods = jsonObjectSons.getJSONArray("extend_order_goods");
								for (int k = 0; k < extend_order_goods.length(); k++) {
									JSONObject order_goodsjson = (JSONObject) extend_order_goods.opt(k);
									mGoodsInfo = new GoodsInfo();
									mGoodsInfo.setOrderId(order_goodsjson.getString("order_id"));
									mGoodsInfo.setGoodsId(order_goodsjson.getString("goods_id"));
									mGoodsInfo.setGoodsName(order_goodsjson.getString("goods_name"));
									mGoodsInfo.setGoodsIcon(order_goodsjson.getString("goods_image_url"));
									mGoodsInfo.setNum(order_goodsjson.getInt("goods_num"));
									mGoodsInfo.setGoodsPrice(Double.parseDouble(order_goodsjson.getString("goods_price")));
									mGoodsInfo.setGoodsType(order_goodsjson.getString("goods_type"));
									mGoodsInfo.setGoods_store_id(order_goodsjson.getString("store_id"));
									mGoodsInfo.setFreight(Double.parseDouble(order_goodsjson.getString("freight")));
									mGoodsInfos.add(mGoodsInfo);
									orderInfo.setGoods_id(order_goodsjson.getString("goods_id"));
									orderInfo.setGoods_name(order_goodsjson.getString("goods_name"));
									orderInfo.setGoods_image_url(order_goodsjson.getString("goods_image_url"));
									orderInfo.setGoods_num(order_goodsjson.getString("goods_num"));
									orderInfo.setGoods_price(Double.parseDouble(order_goodsjson.getString("goods_price")));
									orderInfo.setGoods_type(order_goodsjson.getString("goods_type"));
									orderInfo.setOrder_id(order_goodsjson.getString("order_id"));
									orderInfo.setRec_id(order_goodsjson.getString("rec_id"));
									orderInfo.setStore_id(order_goodsjson.getString("store_id"));
									orderInfo.setFreight(order_goodsjson.getString("freight"));
									orderInfo.setGoods_pay_price(Double.parseDouble(order_goodsjson.getString("goods_pay_price")));
								}

								mOrderInfos.add(orderInfo);
							}
						}

						int code = orderJSon.getInt("code");
						if (code == 200) {
							progressHUD.dismiss();
						} else {
							String error = datajson.getString("error");
							progressHUD.dismiss();
							Toast.makeText(ToEvaluateActivity.this, error, 2000).show();
						}

						adapter.notifyDataSetChanged();
						listView_attention.setAdapter(adapter);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		};
	}

	class ViewHolder {
		LinearLayout indent_ll, single_goods_ll;
		LinearLayout goods_ll;
		TextView tv_store_name;
		TextView tv_indent_explain;
		TextView tv_price_indent;
		ImageView iv_delete, iv_adapter_list_pic;
		TextView iv_buy_agen, tv_order_stype;
		ImageView iv_done;
	}

	@SuppressLint("InflateParams")
	class MyAdapter extends BaseAdapter {
		private LayoutInflater inflater;

		public MyAdapter(Context context) {
			this.inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return mOrderInfos.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.all_indent_list_item, null);
			viewHolder.tv_store_name = (TextView) convertView.findViewById(R.id.tv_store_name);
			viewHolder.tv_indent_explain = (TextView) convertView.findViewById(R.id.tv_indent_explain);
			viewHolder.indent_ll = (LinearLayout) convertView.findViewById(R.id.indent_ll);
			viewHolder.goods_ll = (LinearLayout) convertView.findViewById(R.id.goods_ll);
			viewHolder.tv_price_indent = (TextView) convertView.findViewById(R.id.tv_price_indent);
			viewHolder.iv_delete = (ImageView) convertView.findViewById(R.id.iv_delete);
			viewHolder.iv_done = (ImageView) convertView.findViewById(R.id.iv_done);
			viewHolder.iv_adapter_list_pic = (ImageView) convertView.findViewById(R.id.iv_adapter_list_pic);
			viewHolder.iv_buy_agen = (TextView) convertView.findViewById(R.id.iv_buy_agen);
			viewHolder.tv_order_stype = (TextView) convertView.findViewById(R.id.tv_order_stype);

			convertView.setTag(viewHolder);
			viewHolder.iv_buy_agen.setText("评价晒单");
			viewHolder.tv_order_stype.setText(mOrderInfos.get(position).getState_desc());
			viewHolder.tv_store_name.setText(mOrderInfos.get(position).getStore_name());
			viewHolder.tv_price_indent.setText(NumberUtils.formatPrice(mOrderInfos.get(position).getGoods_amount()));
			// 跳转到订单详情
			viewHolder.indent_ll.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.setClass(ToEvaluateActivity.this, OrderDetailActivity.class);
					intent.putExtra("goodsinfo_to_order", mOrderInfos.get(position));
					intent.putExtra("isObli", 3);
					startActivity(intent);
					finish();

				}
			});

			// 添加商品
			addItem(viewHolder.goods_ll, position);

			return convertView;
		}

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
					ImageLoader.getInstance().displayImage(goods.getGoodsIcon(), (ImageView) view.findViewById(R.id.iv_adapter_list_pic));
				}
				((TextView) view.findViewById(R.id.tv_indent_explain)).setText(goods.getGoodsName());
				shoplayout.addView(view);
			}
		}

		private void addImageItem(LinearLayout shoplayout, int position) {
			if (mGoodsInfos.get(position).getOrderId() != mGoodsInfos.get(position + 1).getOrderId()) {
				View view = inflater.inflate(R.layout.order_pic_item, null);
				view.findViewById(R.id.iv_adapter_item_pic);
				String imgURL = mGoodsInfos.get(position).getGoodsIcon();
				if (StringUtils.isEmpty(imgURL)) {
					((ImageView) view.findViewById(R.id.iv_adapter_item_pic)).setImageResource(R.drawable.icon_defult);
				} else {
					ImageLoader.getInstance().displayImage(mGoodsInfos.get(position).getGoodsIcon(), (ImageView) view.findViewById(R.id.iv_adapter_item_pic));
				}
				shoplayout.addView(view);
			}
		}
	}
}
