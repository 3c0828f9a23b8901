/*
 * Shows the stores that match a search keyword passed in the intent extra "search_store", fetched
 * from the shop API and listed with avatar, name, credit, goods count and follower count. onCreate
 * shows a progress HUD, binds the views and an adapter over storeList, then starts GetStoreTask,
 * which downloads the reply on a worker thread into storeresult and posts a message to its
 * Handler. The handler parses the JSON on the main thread, appends GoodsInfo entries to storeList
 * and refreshes the list. Tapping a store with goods opens StoreDetailActivity, tapping the search
 * bar reopens SearchActivity, and an overlay button shown once the list is scrolled jumps back to
 * the top.
 */
package com.ralnoza.co;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralnoza.co.view.MyListView;
import com.kanyuan.monindicator.ZProgressHUD;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ralnoza.market.bean.GoodsInfo;
import com.jalvinor.shen.sht.util.NativeHttpUtil;
import com.jalvinor.shen.sht.util.StringUtils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StoreListActivity extends FragmentActivity implements
		android.view.View.OnClickListener {

	/**
	 * Keyword from the launching intent; it is copied into input_edit, and the task reads the
	 * keyword back from that view rather than from this field.
	 */
	private String searchStore;

	private TextView input_edit;

	/**
	 * Raw response body written by GetStoreTask on its worker thread and read by its handler on
	 * the main thread; the message is sent only after the assignment, so the handler sees the
	 * reply.
	 */
	private String storeresult;

	private GoodsInfo goodsInfo;

	/**
	 * Backing list shared with MyAdapter, whose constructor assigns this same list back; parsing
	 * only appends, so entries from an earlier reply are not removed.
	 */
	private List<GoodsInfo> storeList = new ArrayList<GoodsInfo>();

	private ZProgressHUD progressHUD;
	/**
	 * Back-to-top button: the scroll listener shows it once the first visible row is past index 0,
	 * and clicking it selects row 0.
	 */
	private ImageView mImgOverlay;
	private MyListView mListView;
	private MyAdapter mListAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_store_list);
		// The progress HUD stays up until the store list or the server's error arrives. A touch
		// outside it also cancels it.
		progressHUD = ZProgressHUD.getInstance(this);
		progressHUD.setMessage("加载中...");
		progressHUD.setCanceledOnTouchOutside(true);
		progressHUD.show();
		// initView must run before the try block, which writes the keyword into input_edit, and
		// before setOnListener, which attaches listeners to mImgOverlay and mListView.
		initView();

		try {
			searchStore = getIntent().getStringExtra("search_store");
			input_edit.setText(searchStore);
			// The task is created here on the main thread, so its Handler field is bound to the
			// main looper and the parsing runs on the UI thread.
			new GetStoreTask().execute();
		} catch (Exception e) {
			e.printStackTrace();
		}
		setOnListener();
	}

	private void setOnListener() {
		findViewById(R.id.img_back).setOnClickListener(this);
		findViewById(R.id.layout_category_search_bar).setOnClickListener(this);
		mImgOverlay.setOnClickListener(this);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				// position indexes storeList directly, since MyAdapter.getItem returns only the
				// position.
				final GoodsInfo store = storeList.get(position);
				// The goods count is compared as the server's string, so only the exact text "0"
				// shows the toast instead of opening the store.
				if (store.getGoods_store_count().equals("0")) {
					Toast.makeText(StoreListActivity.this, "该店铺还没有商品上架", 3000)
							.show();
				} else {
					gotoDetail(store);
				}

			}
		});
		mListView
				.setOnScroll2TopListener(new MyListView.OnScroll2TopListener() {
					@Override
					public void scroll2Top() {
					}
				});
		mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// Example: with rows 0 to 2 scrolled off, firstVisibleItem is 3 and the overlay
				// shows; back at the top it is 0 and the overlay hides while keeping its space in
				// the layout.
				if (firstVisibleItem > 0) {
					mImgOverlay.setVisibility(View.VISIBLE);
				} else {
					mImgOverlay.setVisibility(View.INVISIBLE);
				}
			}
		});
	}

	private void initView() {
		mImgOverlay = (ImageView) findViewById(R.id.img_overlay);
		input_edit = (TextView) findViewById(R.id.search_input_edit);
		mListView = (MyListView) findViewById(R.id.listView_attention);
		// Also called from onPostExecute after a successful fetch, so the adapter is rebuilt over
		// the same storeList and attached again.
		mListAdapter = new MyAdapter(this, storeList);
		mListView.setAdapter(mListAdapter);
	}

	class GetStoreTask extends AsyncTask<String, Integer, Boolean> {
		@Override
		protected Boolean doInBackground(String... params) {
			try {
				HashMap<String, String> param = new HashMap<String, String>();
				// The keyword is URL-encoded as UTF-8, so a space becomes "+" and Chinese text
				// becomes percent-escaped bytes before it is appended to the query.
				if (input_edit.getText().toString() != null) {
					storeresult = NativeHttpUtil.get("http://www.market.example/api/index.php?act=shop&keyword="
							+ URLEncoder.encode(input_edit.getText().toString(), "UTF-8"), param);
					// Only posts a message; parsing and view changes happen in storeHandler on the
					// main thread, because views may not be touched from this worker thread.
					storeHandler.sendEmptyMessage(1);
				} else {
					storeresult = NativeHttpUtil.get("http://www.market.example/api/index.php?act=shop",
							param);
					storeHandler.sendEmptyMessage(1);
				}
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

		private Handler storeHandler = new Handler() {
			public void handleMessage(android.os.Message msg) {
				if (!TextUtils.isEmpty(storeresult)) {
					JSONObject jsonObject;
					try {
						jsonObject = new JSONObject(storeresult);
						JSONObject dataObj = jsonObject.getJSONObject("datas");
						// An error reply has no store list.
						JSONArray jsonArray = jsonObject.getInt("code") == 200 ? dataObj
								.getJSONArray("store_list") : new JSONArray();
						for (int i = 0; i < jsonArray.length(); i++) {
							// Each getString below throws JSONException when its key is absent,
							// which ends parsing before the HUD is dismissed or the list
							// refreshed; stores added before that stay in storeList.
							JSONObject jsonObjectSon = (JSONObject) jsonArray
									.opt(i);
							goodsInfo = new GoodsInfo();
							goodsInfo.setGoods_store_id(jsonObjectSon
									.getString("store_id"));
							goodsInfo.setGoods_store_name(jsonObjectSon
									.getString("store_name"));
							goodsInfo.setGoods_store_count(jsonObjectSon
									.getString("goods_count"));
							// The avatar field is a file name appended to the shop store upload
							// path, so "s1.png" becomes that path plus "s1.png"; an empty field
							// still yields the bare path.
							goodsInfo
									.setGoods_store_avatar("http://www.market.example/data/upload/shop/store/"
											+ jsonObjectSon
													.getString("store_avatar"));
							goodsInfo
									.setGoods_store_collect(jsonObjectSon
											.getString("store_collect"));
							goodsInfo.setGoods_store_credit(jsonObjectSon
									.getString("store_credit"));
							storeList.add(goodsInfo);
						}
						// If "datas" is missing, the JSONException skips this and the HUD stays up.
						// On a non-200 code the message comes from datas.error.
						if (jsonObject.getInt("code") == 200) {
							progressHUD.dismiss();
						} else {
							String error = dataObj.getString("error");
							Toast.makeText(StoreListActivity.this, error, 2000)
									.show();
							progressHUD.dismiss();
						}
						mListAdapter.notifyDataSetChanged();
						mListView.setAdapter(mListAdapter);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			};
		};

	}

	/**
	 * GoodsInfo is passed as an intent extra, so it has to be Serializable or Parcelable for this
	 * putExtra call to compile.
	 */
	private void gotoDetail(GoodsInfo store) {
		Intent it = new Intent(this, StoreDetailActivity.class);
		it.putExtra("goodsinfo_to_detail", store);
		startActivity(it);
	}

	/**
	 * Adapter over storeList that inflates one mine_attention_store_list_item per store.
	 */
	@SuppressLint("InflateParams")
	class MyAdapter extends BaseAdapter {

		private LayoutInflater inflater;

		public MyAdapter(Context context, List<GoodsInfo> list) {
			// Reassigns the activity's storeList field to the given list; initView passes
			// storeList itself, so the field keeps pointing at the same list.
			storeList = list;
			inflater = getLayoutInflater();
		}

		@Override
		public int getCount() {
			return storeList.size();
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
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			// A recycled row carries its ViewHolder as the view tag, so the findViewById lookups
			// run only when a row is first inflated.
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = inflater.inflate(
						R.layout.mine_attention_store_list_item, null);
				viewHolder.tv_explain_store = (TextView) convertView
						.findViewById(R.id.tv_explain_store);
				viewHolder.mine_attention_store_linear = (LinearLayout) convertView
						.findViewById(R.id.mine_attention_store_linear);
				viewHolder.tv_grade = (TextView) convertView
						.findViewById(R.id.tv_grade);
				viewHolder.iv_attention_store = (ImageView) convertView
						.findViewById(R.id.iv_attention_store);
				viewHolder.tv_commodity_count = (TextView) convertView
						.findViewById(R.id.tv_commodity_count);
				viewHolder.tv_attention = (TextView) convertView
						.findViewById(R.id.tv_attention);

				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			String imgURL = storeList.get(position).getGoods_store_avatar();
			// An empty avatar URL shows the bundled default icon; otherwise the shared ImageLoader
			// loads the URL into the row's image view.
			if (StringUtils.isEmpty(imgURL)) {
				viewHolder.iv_attention_store
						.setImageResource(R.drawable.icon_defult);
			} else {
				ImageLoader.getInstance().displayImage(
						storeList.get(position).getGoods_store_avatar(),
						viewHolder.iv_attention_store);
			}
			viewHolder.tv_explain_store.setText(storeList.get(position)
					.getGoods_store_name());
			// Values are shown as the server sent them with a unit suffix, e.g. credit "4.8" gives
			// "4.8 分" and goods_count "12" gives "12 件".
			viewHolder.tv_grade.setText(storeList.get(position)
					.getGoods_store_credit() + " 分");
			viewHolder.tv_commodity_count.setText(storeList.get(position)
					.getGoods_store_count() + " 件");
			viewHolder.tv_attention.setText(storeList.get(position)
					.getGoods_store_collect() + " 人关注");

			return convertView;
		}

	}

	class ViewHolder {
		TextView tv_explain_store, tv_grade, tv_commodity_count, tv_attention;
		LinearLayout mine_attention_store_linear;
		ImageView iv_attention_store;
	}

	@Override
	public void onClick(View v) {
		Intent in = new Intent();
		switch (v.getId()) {
		case R.id.img_back:
			finish();
			break;
		case R.id.layout_category_search_bar:
			// The search screen opens without a transition animation and this list then finishes,
			// so going back from search does not return to these results.
			gotoSearch();
			finish();
			break;
		case R.id.img_overlay:
			mListView.setSelection(0);
			break;
		default:
			break;
		}
	}

	private void gotoSearch() {
		Intent intent = new Intent(this, SearchActivity.class);
		startActivity(intent);
		overridePendingTransition(0, 0);
	}

}
