/*
 * Shows a two-level category browser: a left list of categories and a right list of subcategories,
 * both filled from JSON that a POST to search_url plus a category id returns. On start a worker
 * thread fetches the category passed in the intent, and mHandler on the main thread fills mainList
 * from "class_list" and moreList from "class_list_fc". Tapping a left row fetches that row's id on
 * another thread, and moreHandler replaces moreList with the reply's "class_list". The adapters
 * wrap mainList and moreList, so the handlers change those lists in place and then notify. Tapping
 * a right row opens GoodsListActivity with that row's name.
 */
package com.ralnoza.co;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanrivo.ab.view.CustomDialog;
import com.kanyuan.monindicator.ZProgressHUD;
import com.ralnoza.co.adapter.SearchMainAdapter;
import com.ralnoza.co.adapter.SearchMoreAdapter;
import com.jalvinor.shen.sht.mine.Commodity;
import com.jalvinor.shen.sht.util.NativeHttpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchMoreActivity extends Activity{
	private ImageView mSearch_more_back;
	private ListView mSearch_more_mainlist;
	private ListView mSearch_more_morelist;
	private TextView first_sort;

	SearchMainAdapter mainAdapter;
	SearchMoreAdapter moreAdapter;
	/**
	 * Written by the first worker thread and read in mHandler only after that thread sends its
	 * message.
	 */
	private String mainresult;
	/**
	 * Written by each MainOnItemClick thread and read in moreHandler after that thread's message.
	 */
	private String moreresult;
	private ZProgressHUD progressHUD;
	
	/**
	 * Both lists are handed to the adapters, so items added here appear after notifyDataSetChanged
	 * without building new adapters.
	 */
	private List<Commodity> mainList = new ArrayList<Commodity>();
	private List<Commodity> moreList = new ArrayList<Commodity>();
	
	/**
	 * Holds the intent's item at first, then is overwritten by every parsed entry, so after a
	 * parse it is the last entry read.
	 */
	Commodity commodity;
	
	/**
	 * The id is appended after "gc_id=" and also sent as a POST field, so id 5 gives a URL ending
	 * in gc_id=5.
	 */
	private String search_url = "http://www.shop.example/api/index.php?act=goods_class"
			+ "&gc_id=";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_search_more);

		initView();
	}

	private void initView() {
		progressHUD = ZProgressHUD.getInstance(this);
		progressHUD.setMessage("加载中...");
		// 设置点击外部可以取消
		progressHUD.setCanceledOnTouchOutside(true);
		progressHUD.show();

		// 获取intent数据
		commodity = (Commodity) getIntent().getSerializableExtra("goodsinfo");

		// 分类数据
		new Thread() {
			@Override
			public void run() {
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("gc_id", commodity.getGc_id());
				mainresult = NativeHttpUtil.post(search_url
						+ commodity.getGc_id(), params);
				mHandler.sendEmptyMessage(1);
			}
		}.start();

		first_sort = (TextView) findViewById(R.id.first_sort);
		mSearch_more_back = (ImageView) findViewById(R.id.Search_more_back);
		mSearch_more_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		first_sort.setText(commodity.getGc_name());
		
		mSearch_more_mainlist = (ListView) findViewById(R.id.Search_more_mainlist);
		mSearch_more_morelist = (ListView) findViewById(R.id.Search_more_morelist);

		mainAdapter = new SearchMainAdapter(this, mainList);
		// Highlights the first left row before any data arrives.
		mainAdapter.setSelectItem(0);
		mSearch_more_mainlist.setAdapter(mainAdapter);
		mSearch_more_mainlist.setOnItemClickListener(new MainOnItemClick());
		
		mSearch_more_morelist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// With no subcategories, the tap shows a centered toast built from the
				// dialog_progress layout instead of opening the goods list.
				if(moreList.size()!=0){
					Intent intent = new Intent(SearchMoreActivity.this,
							GoodsListActivity.class);
					// Only the subcategory name and the "1" flag are passed, not its id.
					intent.putExtra("isStore", "1");
					intent.putExtra("category_menu", moreList.get(position).getGc_name());
					startActivity(intent);
				}else{
					View layout = getLayoutInflater().inflate(R.layout.dialog_progress, null);
					ImageView image = (ImageView) layout.findViewById(R.id.imageview_progress_spinner);
					image.setImageResource(R.drawable.b8g);
					TextView text = (TextView) layout.findViewById(R.id.textview_message);
					text.setText("您搜索的相关商品未上架");
					Toast toast = new Toast(SearchMoreActivity.this);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.setDuration(Toast.LENGTH_LONG);
					toast.setView(layout);
					toast.show();
				}
			}
		});

		// Messages are handled on the main thread only after initView returns, so moreAdapter
		// exists before mHandler calls it.
		initAdapter(moreList);
	}

	/**
	 * Built on the main thread, so handleMessage runs there and may touch views; a null or empty
	 * reply leaves both lists empty.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (!TextUtils.isEmpty(mainresult)) {
				try {
					JSONObject jsonObject2 = new JSONObject(mainresult);
					JSONObject dataObj = jsonObject2.getJSONObject("datas");
					JSONArray jsonArray = dataObj.getJSONArray("class_list");
					// A missing "gc_id" or "gc_name" throws JSONException, which ends the loop and
					// skips the notify calls, but the entries already added stay in the list.
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObjectSon = (JSONObject) jsonArray.opt(i);
						commodity = new Commodity();
						commodity.setGc_id(jsonObjectSon.getString("gc_id"));
						commodity.setGc_name(jsonObjectSon.getString("gc_name"));
						mainList.add(commodity);
					}
					// For the first category the right list comes from "class_list_fc", while
					// later taps use "class_list".
					JSONArray jsonArrays = dataObj.getJSONArray("class_list_fc");
					for (int i = 0; i < jsonArrays.length(); i++) {
						JSONObject jsonObjectSon = (JSONObject) jsonArrays.opt(i);
						commodity = new Commodity();
						commodity.setGc_id(jsonObjectSon.getString("gc_id"));
						commodity.setGc_name(jsonObjectSon.getString("gc_name"));
						moreList.add(commodity);
					}
					// Read only after both lists are filled, and getInt throws if "code" is
					// absent.
					int code = jsonObject2.getInt("code");
					if (code != 200) {
						dataObj.getString("error");
					}
					mainAdapter.notifyDataSetChanged();
					mSearch_more_mainlist.setAdapter(mainAdapter);
					moreAdapter.notifyDataSetChanged();
					mSearch_more_morelist.setAdapter(moreAdapter);
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
			}
		}
	};

	@Override
	public void onResume() {
		super.onResume();
		// onResume follows onCreate, so the spinner shown in initView is dismissed at that point,
		// and again each time the activity returns to the foreground.
		progressHUD.dismiss();
	}

	/**
	 * The positive button closes the whole activity, while the negative one closes only the
	 * dialog.
	 */
	public void showAlertDialog() {
		CustomDialog.Builder builder = new CustomDialog.Builder(this);
		builder.setMessage("相关商品未上架");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				SearchMoreActivity.this.finish();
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
	
	private void initAdapter(List<Commodity> list){
		// Each call builds a new adapter over the given list, replacing the one the right ListView
		// held.
		moreAdapter = new SearchMoreAdapter(this,list);
		mSearch_more_morelist.setAdapter(moreAdapter);
		moreAdapter.notifyDataSetChanged();
	}

	private class MainOnItemClick implements AdapterView.OnItemClickListener
	{
		@Override
		public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
			progressHUD.show();
			new Thread() {
				@Override
				public void run() {
					// Reads mainList from the worker thread, so it uses the row the user tapped at
					// tap time.
					Commodity commodity = mainList.get(position);
					HashMap<String, String> params = new HashMap<String, String>();
					params.put("gc_id", commodity.getGc_id());
					moreresult = NativeHttpUtil.post(search_url
							+ commodity.getGc_id(), params);
					moreHandler.sendEmptyMessage(1);
				}
			}.start();
			// Runs before the request returns, so the right list shows its old entries until
			// moreHandler replaces them.
			initAdapter(moreList);
			mainAdapter.setSelectItem(position);
			mainAdapter.notifyDataSetChanged();
		} 
	}
	
	private Handler moreHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// The request of MainOnItemClick is over, whatever it brought.
			progressHUD.dismiss();
			if (!TextUtils.isEmpty(moreresult)) {
				try {
					// Cleared before parsing, so a failed parse leaves only the entries read
					// before the error, while an empty reply leaves the old list untouched.
					moreList.clear();
					JSONObject jsonObject2 = new JSONObject(moreresult);
					JSONObject dataObj = jsonObject2.getJSONObject("datas");
					JSONArray jsonArray = dataObj.getJSONArray("class_list");
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObjectSon = (JSONObject) jsonArray.opt(i);
						commodity = new Commodity();
						commodity.setGc_id(jsonObjectSon.getString("gc_id"));
						commodity.setGc_name(jsonObjectSon.getString("gc_name"));
						moreList.add(commodity);
					}
					
					// The code is checked after the list is rebuilt, so a non-200 reply still
					// shows whatever "class_list" held.
					int code = jsonObject2.getInt("code");
					if (code != 200) {
						dataObj.getString("error");
					}
					// Notifying and resetting the adapter redraws the right list from the rebuilt
					// moreList.
					moreAdapter.notifyDataSetChanged();
					mSearch_more_morelist.setAdapter(moreAdapter);
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
			}
		}
	};

}
