/*
 * Shows the user's favorited stores as a list in a fragment. onCreateView binds an adapter over
 * mGoodsInfos and starts GetListTask, which posts the stored token to the store-favorites endpoint
 * off the main thread. A main-thread Handler parses the response into GoodsInfo objects that carry
 * only store fields, and onPostExecute then rebuilds the adapter through initView. Tapping a row
 * opens StoreDetailActivity, unless the store has no goods, in which case a toast is shown
 * instead.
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
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ralnoza.co.R;
import com.ralnoza.co.StoreDetailActivity;
import com.ralnoza.co.view.MyListView;
import com.ralnoza.market.bean.GoodsInfo;
import com.jalvinor.shen.sht.util.NativeHttpUtil;
import com.jalvinor.shen.sht.util.SPUtils;
import com.jalvinor.shen.sht.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MineStoreF extends Fragment{
	
	private MyAdapter adapter;
	View view;
	private MyListView listView_attention;
	/**
	 * Shared by the adapter and the parser and refilled in place, so the adapter's reference stays
	 * valid. Each entry holds store data in GoodsInfo's store fields.
	 */
	private List<GoodsInfo> mGoodsInfos = new ArrayList<GoodsInfo>();
	private String token;
	private String storeResult;
	/**
	 * Holds the most recently parsed entry; each loop pass replaces it with a new object.
	 */
	private GoodsInfo mGoodsInfo;
	private TextView bt_store_d;
	private TextView bt_store_stock;
	private TextView bt_store_low;
	private TextView bt_store_stocks;
	private MyListView mine_store_listView;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		view = LayoutInflater.from(getActivity()).inflate(R.layout.mine_attention_store, null);
		
		initView(view);
		
		new GetListTask().execute();
		
		return view;
	}

	/**
	 * Runs from onCreateView and again from onPostExecute, each time creating a new adapter over
	 * the same list. The item click listener does nothing; row taps are handled by the listener
	 * set in getView.
	 */
	private void initView(View view) {
		
		listView_attention = (MyListView)view.findViewById(R.id.listView_attention);
		
		adapter = new MyAdapter(getActivity(), mGoodsInfos);
		listView_attention.setAdapter(adapter);
		
		listView_attention.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
			}
		});
	}
	
	/**
	 * The host activity stays open, so going back returns to this list.
	 */
	private void gotoDetail(GoodsInfo info){
		Intent intent = new Intent(getActivity(), StoreDetailActivity.class);
		intent.putExtra("goodsinfo_to_detail", info);
		startActivity(intent);
		
	}
	
	
	/**
	 * Constructed on the main thread, so its Handler field is attached to the main looper and
	 * parsing runs there.
	 */
	class GetListTask extends AsyncTask<String, Integer, Boolean>{

		@Override
		protected Boolean doInBackground(String... params) {
			try{
					//获取缓存的token
					token = SPUtils.getToken(getActivity(), null);
					
					HashMap<String, String> param = new HashMap<String,String>();
					param.put("key", token);
					
					storeResult = NativeHttpUtil.post("https://shop.example/api/index.php?act=member_favorites&op=store", param);
					// Queued before doInBackground returns, so the list is filled before
					// onPostExecute triggers initView. The task returns true even when the
					// response is empty.
					storeHandler.sendEmptyMessage(1);
					return true;
				
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
		}
		
			private Handler storeHandler = new Handler(){
				@Override
				public void handleMessage(Message msg) {
					// An empty or null response skips parsing and keeps the previous entries.
					if(!TextUtils.isEmpty(storeResult)){
						try {
							JSONObject jsonObject2 = new JSONObject(storeResult);
							JSONObject dataObj = jsonObject2.getJSONObject("datas");
							JSONArray jsonArray = dataObj.getJSONArray("favorites_list");
							// Cleared first; a missing key makes getString throw, which ends the
							// loop with only the entries parsed so far.
							mGoodsInfos.clear();
							for (int i = 0; i < jsonArray.length(); i++) {
								JSONObject jsonObjectSon = (JSONObject) jsonArray.opt(i);
								String store_id = jsonObjectSon.getString("store_id");
								String store_name = jsonObjectSon.getString("store_name");
								String store_collect = jsonObjectSon.getString("store_collect");
								String store_credit = jsonObjectSon.getString("store_credit");
								String goods_count = jsonObjectSon.getString("goods_count");
								String store_avatars = jsonObjectSon.getString("store_avatar");
								// store_avatar holds only a file name, which gets the fixed upload
								// directory as a prefix; e.g. "a.png" becomes that directory
								// followed by "a.png". Because of the prefix, the stored avatar
								// string is never empty.
								String store_avatar = "http://shop.example/data/upload/shop/store/"+store_avatars;
								mGoodsInfo = new GoodsInfo();
								mGoodsInfo.setGoods_store_id(store_id);
								mGoodsInfo.setGoods_store_name(store_name);
								mGoodsInfo.setGoods_store_collect(store_collect);
								mGoodsInfo.setGoods_store_credit(store_credit);
								mGoodsInfo.setGoods_store_count(goods_count);
								mGoodsInfo.setGoods_store_avatar(store_avatar);
								
								mGoodsInfos.add(mGoodsInfo);
							}
						}catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			};
		
		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			// Rebuilds the adapter only when the request did not throw and the fragment is still
			// attached.
			if (result && isAdded()) {
				initView(view);
			}
		}
	}
	
	@SuppressLint("InflateParams")
	class MyAdapter extends BaseAdapter {

		private LayoutInflater inflater; 

		/**
		 * Rebinds mGoodsInfos to the given list, which the only caller passes as mGoodsInfos
		 * itself; the Context is unused.
		 */
		public MyAdapter(Context context,List<GoodsInfo> GoodsInfos){
			super();
			mGoodsInfos = GoodsInfos;
			inflater = getActivity().getLayoutInflater(); 
		}

		public int getCount() {
			return mGoodsInfos.size();
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder = null;
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = inflater.inflate(R.layout.mine_attention_store_list_item, null);
				viewHolder.tv_explain_store = (TextView) convertView.findViewById(R.id.tv_explain_store); 
				viewHolder.mine_attention_store_linear = (LinearLayout) convertView.findViewById(R.id.mine_attention_store_linear);
				viewHolder.tv_grade = (TextView) convertView.findViewById(R.id.tv_grade);
				viewHolder.iv_attention_store = (ImageView) convertView.findViewById(R.id.iv_attention_store);
				viewHolder.tv_commodity_count = (TextView) convertView.findViewById(R.id.tv_commodity_count);
				viewHolder.tv_attention = (TextView) convertView.findViewById(R.id.tv_attention);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			//设置网络图片
			String imgURL = mGoodsInfos.get(position).getGoods_store_avatar();
			// The default icon appears only for an empty avatar string. Entries parsed by this
			// fragment always carry the directory prefix, so they go to ImageLoader.
			if(StringUtils.isEmpty(imgURL)){
				viewHolder.iv_attention_store.setImageResource(R.drawable.icon_defult);
			}else{
			ImageLoader.getInstance().displayImage(mGoodsInfos.get(position).getGoods_store_avatar(), viewHolder.iv_attention_store);
			}
			
			viewHolder.tv_explain_store.setText(mGoodsInfos.get(position).getGoods_store_name());
			// Credit, goods count and collect count are shown as received, with unit suffixes,
			// e.g. a store_credit of "4.8" shows as "4.8 分".
			viewHolder.tv_grade.setText(mGoodsInfos.get(position).getGoods_store_credit()+" 分");
			viewHolder.tv_commodity_count.setText(mGoodsInfos.get(position).getGoods_store_count()+" 件");
			viewHolder.tv_attention.setText(mGoodsInfos.get(position).getGoods_store_collect()+" 人关注");
			// A fresh listener per bind captures this call's position, keeping recycled rows tied
			// to their current store.
			viewHolder.mine_attention_store_linear.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					GoodsInfo info = mGoodsInfos.get(position);
					// The count is compared as text, so only the exact string "0" blocks
					// navigation and shows the toast.
					if(info.getGoods_store_count().equals("0")){
						Toast.makeText(getActivity(), "该店铺还没有商品上架", 3000).show();
					}else{
						gotoDetail(info);
					}
				}
			});
			return convertView;
		}
		
		/**
		 * Caches the row's views and is stored as the row tag, so recycled rows skip findViewById.
		 */
		class ViewHolder{
			TextView tv_explain_store;
			LinearLayout mine_attention_store_linear;
			TextView tv_grade;
			ImageView iv_attention_store;
			TextView tv_commodity_count;
			TextView tv_attention;
		}
	}
}
