/*
 * Shows the goods of a cart order in a list. onCreate reads the stored token and the cart id
 * extra, then starts a background task that posts both to the shop's buy-step endpoint. The raw
 * response goes into paylistResult and is passed to a Handler on the main thread. The handler
 * parses each store's goods into InCart objects, appends them to the shared mInCarts list, saves
 * each one and, when the code is 200, shows the total item count. MyAdapter reads that same list,
 * and onPostExecute rebuilds the adapter so the new rows appear.
 */
package com.ralnoza.co;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ralnoza.co.view.MyListView;
import com.ralnoza.market.bean.InCart;
import com.jalvinor.shen.sht.util.NativeHttpUtil;
import com.jalvinor.shen.sht.util.NumberUtils;
import com.jalvinor.shen.sht.util.SPUtils;
import com.jalvinor.shen.sht.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommodityInventory extends Activity {
	View view;
	private MyAdapter adapter;
	/**
	 * One list shared by the adapter, the parsing handler and the totals loop; entries are only
	 * ever appended to it.
	 */
	private List<InCart> mInCarts = new ArrayList<InCart>();
	private TextView tv_compile;
	private ImageView iv_back;
	private MyListView listView_attention;
	/**
	 * Cart id from the launching intent's "cart_id" extra; it is null if the extra is absent and
	 * is sent unchanged as the cart_id parameter.
	 */
	String Cart_id;
	String cartid;
	private String token;
	private String paylistResult;
	InCart mInCart;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The inflated root is kept in a field because initView and onPostExecute both look up the
		// list view inside it.
		view = LayoutInflater.from(CommodityInventory.this).inflate(
				R.layout.mine_inventory_commodity, null);
		setContentView(view);
		initView(view);
		token = SPUtils.getToken(this, null);
		Cart_id=getIntent().getStringExtra("cart_id");
		// token and Cart_id must be set before this call, since doInBackground reads both fields.
		new GetPayListTask().execute();

	}
	private void initView(View view) {
		findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				CommodityInventory.this.finish();
			}
		});
		tv_compile = (TextView) findViewById(R.id.tv_compile);
		iv_back = (ImageView) findViewById(R.id.iv_back);

		  listView_attention = (MyListView)
		 view.findViewById(R.id.listView_attention);
		 
		 
		  // The adapter is given the mInCarts list object itself, so items the handler appends
		  // show up on the next redraw; each initView call builds a fresh adapter over that same
		  // list.
		  adapter = new MyAdapter(this,mInCarts);
		 listView_attention.setAdapter(adapter);
		 listView_attention.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
					int position, long id) {
				
			}
		});

	}

	/**
	 * 服务器交互----获取订单列表
	 */
	class GetPayListTask extends AsyncTask<String, Integer, Boolean> {
		/**
		 * Per-item values that are overwritten on each pass of the inner loop; after parsing, only
		 * the last goods entry's values remain here.
		 */
		String cart_id;
		String store_id;
		String store_name;
		String goods_id;
		String  goods_name;
		double goods_price;
		double goods_wholesale_price;
		double goods_wholesale_price_1;
		double goods_wholesale_price_2;
		String goods_wholesale;
		String goods_wholesale_o;
		String goods_wholesale_t;
		String goods_image_url;
		int goods_num;
		double goods_freight;
		int goods_value ;
		
		/**
		 * Running totals over mInCarts. Because price is an int, each += truncates the running
		 * sum: 0 + 9.99 x 2 gives 19, then + 5.5 x 1 gives 24.
		 */
		int price = 0;
		int num = 0;
		@Override
		protected Boolean doInBackground(String... params) {
			// Stays false if the post throws, and in that case the handler message is never sent.
			boolean result = false;
			try {
				Map<String, String> param = new HashMap<String, String>();
					param.put("key", token);
					param.put("ifcart", "1");
					param.put("cart_id", Cart_id);

				paylistResult = NativeHttpUtil
						.post("https://www.shop.example/api/index.php?act=member_buy&op=buy_step1",
								param);
				// payHandler is created on the main thread along with this task, so parsing runs
				// there. The message is queued before doInBackground returns, so it is handled
				// ahead of onPostExecute.
				payHandler.sendEmptyMessage(1);
				result = true;
			} catch (Exception e) {
				e.printStackTrace();
			}

			return result;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			// On success initView runs again, resetting the listeners and the adapter over
			// mInCarts so the list shows the parsed items.
			if (result) {
				initView(view);
			}
		}

		private Handler payHandler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				// An empty or null response skips all parsing, the totals and the toasts.
				if (!TextUtils.isEmpty(paylistResult)) {
					try {

						JSONObject jsonObject = new JSONObject(paylistResult);
						// A missing "datas", list or field (JSONException) or a price that is no
						// number (NumberFormatException) is caught below, and nothing after it runs.
						JSONObject jsonobj = jsonObject.getJSONObject("datas");
						JSONArray datassons = jsonobj
								.getJSONArray("store_cart_list");
						// 循环遍历获取信息
						for (int i = 0; i < datassons.length(); i++) {
							JSONObject jsonObjects = (JSONObject) datassons
									.opt(i);
							JSONArray goods_list = jsonObjects.getJSONArray("goods_list");
							for (int j = 0; j < goods_list.length(); j++) {
								JSONObject jsonObjectSons =  (JSONObject) goods_list
										.opt(j);
							cart_id = jsonObjectSons.getString("cart_id");
							store_id = jsonObjectSons.getString("store_id");
							store_name = jsonObjectSons.getString("store_name");
							goods_id = jsonObjectSons.getString("goods_id");
							goods_name = jsonObjectSons.getString("goods_name");
							// Prices and freight arrive as strings and are parsed to doubles,
							// while goods_num and goods_value are read directly as ints.
							goods_price = Double.parseDouble(jsonObjectSons.getString("goods_price"));
							goods_wholesale_price= Double.parseDouble(jsonObjectSons.getString("goods_wholesale_price"));
							goods_wholesale_price_1= Double.parseDouble(jsonObjectSons.getString("goods_wholesale_price_1"));
							goods_wholesale_price_2= Double.parseDouble(jsonObjectSons.getString("goods_wholesale_price_2"));
							goods_wholesale = jsonObjectSons.getString("goods_wholesale");
							goods_wholesale_o = jsonObjectSons.getString("goods_wholesale_1");
							goods_wholesale_t = jsonObjectSons.getString("goods_wholesale_2");
							goods_image_url = jsonObjectSons.getString("goods_image_url");
							goods_num = jsonObjectSons.getInt("goods_num");
							goods_freight = Double.parseDouble(jsonObjectSons.getString("goods_freight"));
							goods_value = jsonObjectSons.getInt("goods_value");

						// A new InCart is made for each goods entry, appended to mInCarts and then
						// saved through its save method.
						mInCart = new InCart();
						mInCart.setGoodsName(cart_id);
						mInCart.setGoods_store_id(store_id);
						mInCart.setGoodsName(store_name);
						mInCart.setGoodsId(goods_id);
						mInCart.setGoodsName(goods_name);
						mInCart.setGoodsPrice(goods_price);
						mInCart.setGoods_wholesale_price(goods_wholesale_price);
						mInCart.setgoods_wholesale_price_o(goods_wholesale_price_1);
						mInCart.setgoods_wholesale_price_t(goods_wholesale_price_2);
						mInCart.setGoods_wholesale(goods_wholesale);
						mInCart.setgoods_wholesale_o(goods_wholesale_o);
						mInCart.setgoods_wholesale_t(goods_wholesale_t);
						mInCart.setGoodsIcon(goods_image_url);
						mInCart.setNum(goods_num);
						mInCart.setFreight(goods_freight);
						mInCart.setGoods_value(goods_value);
						mInCarts.add(mInCart);
						mInCart.save();//保存数据
						}
							
						}
						// code is read from the top-level object only after every item has been
						// added and saved. A missing code throws into the catch, and the items
						// stay in the list.
						int code = jsonObject.getInt("code");
						if (code == 200) {
							
							 // Sums over the whole list: entries with goods_num 2 and 3 give num
							 // 5, shown as "共5件".
							 for(int i = 0;i< mInCarts .size();i++){
								 InCart inCart = mInCarts.get(i);
								 num += inCart.getNum();
								 price += inCart.getGoodsPrice()*inCart.getNum();
								 }
							 tv_compile.setText("共"+num+"件");
							Toast.makeText(CommodityInventory.this, "获取订单成功",
									2000).show();
						} else {
							// On a code other than 200 the message is read from datas.error, not
							// from the top level; if it is missing, that throws into the catch.
							String error = jsonobj.getString("error");
							Toast.makeText(CommodityInventory.this,
									error, 2000).show();
						}
					} catch (JSONException | NumberFormatException e) {

						e.printStackTrace();
					}
				}
			}

		};
	}                                                                                                                                                    

	 /**
	  * Binds each InCart in mInCarts to one row showing its icon, name, formatted price and
	  * quantity.
	  */
	 private class MyAdapter extends BaseAdapter {

			private LayoutInflater inflater;

			/**
			 * Stores the given list in the activity's mInCarts field rather than a field of its
			 * own, so adapter and activity share one list.
			 */
			public MyAdapter(Context context, List<InCart> inCarts) {
				mInCarts = inCarts;
				inflater = getLayoutInflater();
			}

			@Override
			public int getCount() {
				return mInCarts.size();
			}

			@Override
			public Object getItem(int position) {

				return position;
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@SuppressWarnings("deprecation")
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				ViewHolder viewHolder;
				// A new row inflates the item layout and caches its views in a ViewHolder kept as
				// the tag. A recycled row reuses that holder instead of looking the views up
				// again.
				if (convertView == null) {
					viewHolder = new ViewHolder();
					convertView = inflater.inflate(R.layout.mine_inventory_commodity_list_item, null);
					viewHolder.tv_explain =(TextView) convertView.findViewById(R.id.tv_explain);
					viewHolder.mine_attention_commodity_linear =(LinearLayout) convertView.findViewById(R.id.mine_attention_commodity_linear);
					viewHolder.tv_price =(TextView) convertView.findViewById(R.id.tv_price);
					viewHolder.iv_attention =(ImageView) convertView.findViewById(R.id.iv_attention_commodity);
					viewHolder.tv_type_num = (TextView) convertView.findViewById(R.id.tv_type_num);
					convertView.setTag(viewHolder);
				} else {
					viewHolder = (ViewHolder) convertView.getTag();
				}
				String imgURL = mInCarts.get(position).getGoodsIcon();
				// An empty image URL shows the default drawable; otherwise ImageLoader loads the
				// URL into the row's ImageView.
				if (StringUtils.isEmpty(imgURL)) {
					// 默认图片
					viewHolder.iv_attention.setImageResource(R.drawable.icon_defult);
				} else {
				     ImageLoader.getInstance().displayImage(mInCarts.get(position).getGoodsIcon(),viewHolder.iv_attention);
				     
				}
				viewHolder.tv_explain.setText(mInCarts.get(position).getGoodsName());
				viewHolder.tv_price.setText(NumberUtils.formatPrice(mInCarts.get(position).getGoodsPrice()));
				// The quantity is shown as x followed by the count, so a goods_num of 3 reads x3.
				viewHolder.tv_type_num.setText("x"+mInCarts.get(position).getNum());
				return convertView;
			}

			class ViewHolder {
				TextView tv_explain,tv_price,tv_type_num;
				LinearLayout mine_attention_commodity_linear;
				ImageView iv_attention;
			}
		}

}
