/*
 * Shows the signed-in user's favorited goods as a list inside a fragment. onCreateView inflates
 * the layout, binds an adapter over commodityList through initView, and starts GetListTask, which
 * posts the stored token to the goods-favorites endpoint on a background thread. The response
 * string goes to a main-thread Handler, which parses it into GoodsInfo objects in the shared
 * commodityList. After that, onPostExecute calls initView again to rebind the adapter and toggle
 * the empty placeholder. Tapping a row opens DetailActivity with that item and closes the host
 * activity.
 */
package com.jalvinor.shen.sht.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ralnoza.co.DetailActivity;
import com.ralnoza.co.R;
import com.ralnoza.co.view.MyListView;
import com.ralnoza.market.bean.GoodsInfo;
import com.jalvinor.shen.sht.util.NativeHttpUtil;
import com.jalvinor.shen.sht.util.NumberUtils;
import com.jalvinor.shen.sht.util.SPUtils;
import com.jalvinor.shen.sht.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MineCommodity extends Fragment{
	private MyAdapter adapter;
	View view;
	private MyListView listView_attention;
	/**
	 * Single list shared by the fragment, the adapter and the parsing handler; it is cleared and
	 * refilled in place rather than replaced, so the adapter always reads the current data.
	 */
	private List<GoodsInfo> commodityList = new ArrayList<GoodsInfo>();
	private String token;
	/**
	 * Raw response body, written on the background thread and read by the handler on the main
	 * thread.
	 */
	private String commodityResult;
	private LinearLayout ll_nothing;
	GoodsInfo commodity;
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
			
		view = LayoutInflater.from(getActivity()).inflate(R.layout.mine_attention_commodity, null);
		
		initView(view);
		
		// The task starts after initView, so the list is empty at first and the placeholder stays
		// visible until the request finishes.
		new GetListTask().execute();
		
		return view;
	}

	/**
	 * Called twice: once from onCreateView with an empty list and again from onPostExecute after
	 * parsing. Each call builds a fresh adapter over the same list and shows ll_nothing only when
	 * the list holds zero items.
	 */
	private void initView(View view) {
		listView_attention = (MyListView)view.findViewById(R.id.listView_attention);
		ll_nothing = (LinearLayout)view.findViewById(R.id.ll_nothing);
		
		adapter = new MyAdapter(getActivity(), commodityList);
		listView_attention.setAdapter(adapter);
		
		if(commodityList.size() == 0){
			ll_nothing.setVisibility(View.VISIBLE);
		}else{
			ll_nothing.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Passes the item as the extra "goodsinfo_to_detail" and finishes the host activity, so going
	 * back from the detail screen does not return here.
	 */
	private void gotoDetail(GoodsInfo info){
		Intent intent = new Intent(getActivity(), DetailActivity.class);
		intent.putExtra("goodsinfo_to_detail", info);
		startActivity(intent);
		getActivity().finish();
	}
	
	private class MyAdapter extends BaseAdapter {
		private LayoutInflater inflater; 

		/**
		 * Assigns the given list to the fragment's commodityList field; the only caller passes
		 * commodityList itself, so the reference stays the same. The Context argument is unused;
		 * the inflater comes from the fragment's activity.
		 */
		public MyAdapter(Context context,List<GoodsInfo> listViewList){
			super();
			commodityList = listViewList;
			inflater = getActivity().getLayoutInflater(); 
		}

		class ViewHolder{
			TextView tv_explain;
			LinearLayout mine_attention_commodity_linear;
			TextView tv_price;
			ImageView iv_attention;
			TextView tv_reputation;
			TextView tv_attention;
		}

		public int getCount() {
			return commodityList.size();
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		@SuppressLint("InflateParams") 
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// Reuses a recycled row when convertView is given, reaching its views through the
			// ViewHolder stored as its tag, and inflates a new row only when none is available.
			ViewHolder viewHolder = null;
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = inflater.inflate(R.layout.mine_attention_commodity_list_item, null);

				viewHolder.tv_explain = (TextView) convertView.findViewById(R.id.tv_explain); 
				viewHolder.mine_attention_commodity_linear = (LinearLayout) convertView.findViewById(R.id.mine_attention_commodity_linear); 
				viewHolder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
				viewHolder.iv_attention = (ImageView) convertView.findViewById(R.id.iv_attention_commodity);
				viewHolder.tv_reputation = (TextView) convertView.findViewById(R.id.tv_reputation);
				viewHolder.tv_attention = (TextView) convertView.findViewById(R.id.tv_attention);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			//设置网络图片
			String imgURL = commodityList.get(position).getGoodsIcon();
			// Rows without an icon URL get the default drawable, which also replaces any image a
			// recycled row still showed.
			if(StringUtils.isEmpty(imgURL)){
				viewHolder.iv_attention.setImageResource(R.drawable.icon_defult);
			}else{
				ImageLoader.getInstance().displayImage(commodityList.get(position).getGoodsIcon(), viewHolder.iv_attention);
			}
			viewHolder.tv_explain.setText(commodityList.get(position).getGoodsName());
			viewHolder.tv_price.setText(NumberUtils.formatPrice(commodityList.get(position).getGoodsPrice()));
			viewHolder.tv_reputation.setText(commodityList.get(position).getGoodsPercent());
			// The count is shown with a suffix, e.g. a goods_collect of "12" parsed to 12 shows as
			// "12人关注".
			viewHolder.tv_attention.setText(commodityList.get(position).getGoodsComment()+"人关注");
			// A new listener is set on every bind and captures this call's position, so a recycled
			// row opens its current item.
			viewHolder.mine_attention_commodity_linear.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					GoodsInfo goodsInfo = commodityList.get(position);
					gotoDetail(goodsInfo);
				}
			});
			return convertView;
		}

	}

	@SuppressLint("HandlerLeak")
	class GetListTask extends AsyncTask<String, Integer, Boolean>{

		@Override
		protected Boolean doInBackground(String... params) {
			try{
					//获取缓存的token
					token = SPUtils.getToken(getActivity(), null);
					HashMap<String, String> param = new HashMap<String,String>();
					//放入token
					param.put("key", token);
					commodityResult = NativeHttpUtil.post("https://shop.example/api/index.php?act=member_favorites&op=goods", param);
					// The message is queued on the main looper before doInBackground returns, so
					// handleMessage runs ahead of onPostExecute. The task reports true whenever
					// the post does not throw, even for an empty response.
					commodityHandler.sendEmptyMessage(1);
					return true;
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
		}
		
			private Handler commodityHandler = new Handler(){
				@Override
				public void handleMessage(Message msg) {
					// An empty or null response leaves the list unchanged.
					if(!TextUtils.isEmpty(commodityResult)){
						try {
							JSONObject jsonObject2 = new JSONObject(commodityResult);
							JSONObject dataObj = jsonObject2.getJSONObject("datas");
							JSONArray jsonArray = dataObj.getJSONArray("favorites_list");
							// The list is cleared before the loop. getString throws on a missing
							// key, and parseDouble or parseInt throw on non-numeric text; any such
							// exception ends the loop, leaving only the items added so far.
							commodityList.clear();
							for (int i = 0; i < jsonArray.length(); i++) {
								JSONObject jsonObjectSon = (JSONObject) jsonArray.opt(i);
								String goods_id = jsonObjectSon.getString("goods_id");
								String goods_name = jsonObjectSon.getString("goods_name");
								// The price arrives as text, e.g. "19.90" becomes 19.9, which the
								// adapter later passes to NumberUtils.formatPrice.
								double goods_price = Double.parseDouble(jsonObjectSon.getString("goods_price"));
								String goods_image = jsonObjectSon.getString("goods_image");
								String store_id = jsonObjectSon.getString("store_id");
								jsonObjectSon.getString("fav_id");
								String goods_collect = jsonObjectSon.getString("goods_collect");
								
								String goods_image_url = jsonObjectSon.getString("goods_image_url");
								String eval = jsonObjectSon.getString("eval");
								
								commodity = new GoodsInfo();
								commodity.setGoodsId(goods_id);
								commodity.setGoodsName(goods_name);
								commodity.setGoodsPrice(goods_price);
								commodity.setGoodsImage(goods_image);
								commodity.setGoods_store_id(store_id);
								// The full goods_image_url becomes the icon the adapter loads;
								// goods_image is stored in a separate field.
								commodity.setGoodsIcon(goods_image_url);
								commodity.setGoodsPercent(eval);
								commodity.setGoodsComment(Integer.parseInt(goods_collect));
								
								commodityList.add(commodity);
							}
							
							int code = jsonObject2.getInt("code");
							if (code == 200) {
								dataObj.getString("msg");
							} else {
								jsonObject2.getString("error");
							}
							//通知数据更新完毕
							adapter.notifyDataSetChanged();
							listView_attention.setAdapter(adapter);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			};
		
		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			// Rebuilds only when the request did not throw and the fragment is still attached,
			// because initView relies on getActivity().
			if (result && isAdded()) {
				initView(view);
			}
		}
	}
	
}
