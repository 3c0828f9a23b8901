/*
 * Shows one list of goods categories loaded from the server, each row with an icon taken by
 * position from a fixed array; tapping a row opens SearchMoreActivity with that Commodity.
 * onCreateView checks connectivity. When a connection is available it shows a progress HUD and
 * runs GetCategoryListTask; otherwise it shows the no-network panel. The task posts on a
 * background thread and passes the response to a Handler, which parses datas.class_list into the
 * shared list and rebinds the adapter. findViewById builds a new CatergorAdapter over that same
 * list, and it runs both from onCreateView and after a successful task. The adapter's selection
 * index is stored in the fragment's position field.
 */
package com.ralnoza.co.fragment;

import android.app.Activity;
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
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.kanyuan.monindicator.ZProgressHUD;
import com.ralnoza.co.R;
import com.ralnoza.co.SearchMoreActivity;
import com.jalvinor.shen.sht.mine.Commodity;
import com.jalvinor.shen.sht.util.NativeHttpUtil;
import com.jalvinor.shen.sht.util.NetWorkManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 普通分类界面
 *
 */
public class ClassiFy extends Fragment {
    Commodity commodity;
	private ZProgressHUD progressHUD;
	private String baseURL = "http://shop.example/api/index.php?act=goods_class";// 商品分类URL
	private String result;
	View view;
	String strResult = "doPostError";
	List<Commodity> list = new ArrayList<Commodity>();
	private ListView catergory_listview;
	public static CatergorAdapter adapter;
	private LinearLayout no_network;
	private NetWorkManager netWorkManager;
	public LayoutInflater layoutInflater;
	/**
	 * Written by CatergorAdapter.setSelectItem.
	 */
	private int position = 0; // 记录用户选择的变量
	
	/**
	 * Indexed by row position: the row at index i shows mImageIds[i].
	 */
	private Integer[] mImageIds = {
			R.drawable.icon_rytc,
		       R.drawable.icon_jztc,
		       R.drawable.icon_ystc,     
		       R.drawable.icon_gytc,  
		       R.drawable.icon_tczz, 
		       R.drawable.icon_wytc
	};
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		netWorkManager=NetWorkManager.getInstance(getActivity());
		view = LayoutInflater.from(getActivity()).inflate(
				R.layout.activity_category, null);
		findViewById();
		no_network=(LinearLayout)view.findViewById(R.id.no_network);
		// When offline, no request is made and the list is left as it was.
		if (netWorkManager.isNetWorkAvailable(getActivity())) {
			no_network.setVisibility(View.GONE);
			catergory_listview.setVisibility(View.VISIBLE);
			progressHUD.show();
			// The list outlives the view, so it is cleared before refetching; otherwise
			// re-entering the screen would append the categories a second time.
			list.clear();
			new GetCategoryListTask().execute();
		}else {		
			no_network.setVisibility(View.VISIBLE);
			catergory_listview.setVisibility(View.GONE);
		}
		return view;
	}

	/**
	 * 每个分类item对应的ViewHolder
	 */
	public static class ViewHolder {
		TextView title;
		TextView content;
		ImageView image;
	}

	/**
	 * 分类列表适配器
	 */
	class CatergorAdapter extends BaseAdapter {
		LayoutInflater inflater;

		/**
		 * The constructor replaces the fragment's list field with the given list; from
		 * findViewById this is the same list object.
		 */
		public CatergorAdapter(Activity c, List<Commodity> listViewList) {
			inflater = c.getLayoutInflater();
			list = listViewList;
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		// 记录选中项
		public void setSelectItem(int position) {
			ClassiFy.this.position = position;
		}

		public int getSelectItem() {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			// A holder is allocated on every call but discarded whenever a recycled view supplies
			// its own through getTag.
			ViewHolder holder = new ViewHolder();
			layoutInflater = LayoutInflater.from(getActivity());
			if (convertView == null) {

				convertView = layoutInflater.inflate(
						R.layout.activity_category_item, null);
				holder.image = (ImageView) convertView
						.findViewById(R.id.catergory_image);
				holder.title = (TextView) convertView
						.findViewById(R.id.catergoryitem_title);
				holder.content = (TextView) convertView
						.findViewById(R.id.catergoryitem_content);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			try {
				// mImageIds has six icons: a row from the seventh on shows none.
				holder.image.setImageResource(position < mImageIds.length ? mImageIds[position] : 0);
				holder.title.setText(list.get(position).getGc_name());
				holder.content.setText(list.get(position).getText());
			} catch (Exception e) {
				e.printStackTrace();
			}
			return convertView;
		}

	}

	/**
	 * 获取动态分类的标题和文本数据
	 */
	class GetCategoryListTask extends AsyncTask<String, Integer, Boolean> {

		@Override
		protected Boolean doInBackground(String... params) {
			try {
				HashMap<String, String> paramsMap = new HashMap<String, String>();
				// The request sends the single form field wd=android.
				paramsMap.put("wd", "android");
				result = NativeHttpUtil.post(baseURL, paramsMap);
				// The handler reads the result field rather than the message, so result must be
				// assigned before the message is sent.
				mHandler.sendEmptyMessage(1);
				return true;
			} catch (Exception e) {
				e.printStackTrace();
			}
			return false;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			if (result && isAdded()) { // not once the user has left the screen
				// Rebuilds the adapter and click listener over the now-filled list.
				findViewById();
			}
		}

		/**
		 * A Handler created without a Looper binds to the thread constructing it. The task is
		 * created in onCreateView on the main thread, so parsing and UI updates happen there.
		 */
		private Handler mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// An empty response (no connection, a timeout) is told as a failure.
				if (!TextUtils.isEmpty(result)) {
					try {
						JSONObject jsonObject = new JSONObject(result);
						// A missing datas object or class_list array throws JSONException and ends
						// in the failure toast, leaving the list unchanged.
						JSONObject dataObj = jsonObject.getJSONObject("datas");
						JSONArray jsonArray = dataObj.getJSONArray("class_list");
						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject jsonObjectSon = (JSONObject) jsonArray
									.opt(i);
							commodity = new Commodity();
							commodity.setGc_id(jsonObjectSon.getString("gc_id"));
							commodity.setGc_name(jsonObjectSon.getString("gc_name"));
							commodity.setText(jsonObjectSon.getString("text"));
							list.add(commodity);
						}
						// The status code is read after parsing; any other than 200 shows the error.
						int value = jsonObject.getInt("code");
						if (value == 200) {
							progressHUD.dismiss();
						} else {
							// On a non-200 code the error text is read from inside datas, not from
							// the top level.
							String error = dataObj.getString("error");
							progressHUD.dismiss();
							Toast.makeText(view.getContext(), error, Toast.LENGTH_SHORT).show();
						}
						adapter.notifyDataSetChanged();
						// Rows parsed before a non-200 code was found are still shown.
						catergory_listview.setAdapter(adapter);
					} catch (JSONException e) {
						e.printStackTrace();
						progressHUD.dismiss();
						Toast.makeText(view.getContext(), "加载失败，请稍后再试", Toast.LENGTH_SHORT).show();
					}
				} else {
					progressHUD.dismiss();
					Toast.makeText(view.getContext(), "加载失败，请稍后再试", Toast.LENGTH_SHORT).show();
				}
			}
		};
	}

	protected void findViewById() {
		// The HUD comes from getInstance, and each call resets its message to the loading text.
		progressHUD = ZProgressHUD.getInstance(getActivity());
		progressHUD.setMessage("加载中...");
		catergory_listview = (ListView) view
				.findViewById(R.id.listView_category);
		adapter = new CatergorAdapter(getActivity(), list);
		catergory_listview.setAdapter(adapter);
		catergory_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					final int position, long arg3) {
				  // Row index maps directly to list index, since getView reads list.get(position)
				  // as well.
				  Commodity commodity=list.get(position);
				  Intent intent=new Intent();
				  intent.setClass(getActivity(), SearchMoreActivity.class);		
				  intent.putExtra("goodsinfo",commodity);
				  getActivity().startActivity(intent);
				  // Stores the tapped index in the fragment's position field and then redraws the
				  // list.
				  adapter.setSelectItem(position);  
                  adapter.notifyDataSetChanged(); 
			}
		});
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

}
