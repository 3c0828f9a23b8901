/*
 * Shows the home tab: a search bar that opens SearchActivity in all-goods mode, and a grid of
 * recommended goods. The goods are fetched on a pool thread and parsed from datas.goods into
 * GoodsInfo objects. They reach homeHandler, which copies them into recommendList, the list the
 * grid adapter holds, and refreshes the grid. loading stops a second request while one runs, and a
 * filled list skips the request when the view is made again.
 */
package com.ralnoza.co.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.Toast;

import com.ralnoza.co.R;
import com.ralnoza.co.SearchActivity;
import com.ralnoza.market.bean.GoodsInfo;
import com.zenvinor.adapter.GridViewAdapter;
import com.jalvinor.shen.sht.util.Constants;
import com.jalvinor.shen.sht.util.NativeHttpUtil;
import com.jalvinor.shen.sht.util.ThreadPoolManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页(MainActivity 第 0 个 tab)：搜索栏打开 SearchActivity，下面是推荐商品(首页接口 datas.goods)，点商品进详情(由 GridViewAdapter 的格子打开)。
 */
public class Home_F extends Fragment {

	private View layout;
	private GridView gridView_recommend_commodity;
	private GridViewAdapter adapter;
	/** 推荐商品；Fragment 实例在切换 tab 时保留，已加载过就不再请求 */
	private List<GoodsInfo> recommendList = new ArrayList<GoodsInfo>();
	/**
	 * Set before a request starts and cleared by homeHandler on either outcome. It is only touched
	 * on the main thread.
	 */
	private boolean loading;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		layout = inflater.inflate(R.layout.home_f, container, false);
		layout.findViewById(R.id.layout_home_search).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), SearchActivity.class);
				intent.putExtra("isStore", "1");
				startActivity(intent);
			}
		});
		gridView_recommend_commodity = (GridView) layout.findViewById(R.id.gridView_recommend_commodity);
		// The adapter holds recommendList itself, so later changes show after
		// notifyDataSetChanged.
		adapter = new GridViewAdapter(getActivity(), recommendList);
		gridView_recommend_commodity.setAdapter(adapter);
		if (recommendList.isEmpty()) {
			loadRecommend();
		}
		return layout;
	}

	/**
	 * 首页接口，与购物车页的热销推荐同一个调用
	 */
	private void loadRecommend() {
		if (loading) {
			return;
		}
		loading = true;
		ThreadPoolManager.getInstance().addTask(new Runnable() {

			@Override
			public void run() {
				HashMap<String, String> param = new HashMap<String, String>();
				param.put("wd", "android");
				String result = NativeHttpUtil.post(Constants.Urls.HOME_URL, param);
				// Built on the worker thread and passed only through the message, so recommendList
				// is changed only on the main thread.
				List<GoodsInfo> goods = new ArrayList<GoodsInfo>();
				String error = "加载失败，请稍后再试";
				if (!TextUtils.isEmpty(result)) {
					try {
						JSONObject jsonObject = new JSONObject(result);
						// A missing datas throws here and ends in the default error message.
						JSONObject dataObj = jsonObject.getJSONObject("datas");
						if (jsonObject.getInt("code") == 200) {
							JSONArray jsonArray = dataObj.getJSONArray("goods");
							for (int i = 0; i < jsonArray.length(); i++) {
								JSONObject item = jsonArray.getJSONObject(i);
								GoodsInfo info = new GoodsInfo();
								info.setGoodsId(item.getString("goods_id"));
								info.setGoodsName(item.getString("goods_name"));
								// The price arrives as text. A non-numeric value throws
								// NumberFormatException, and the whole load is reported as failed.
								info.setGoodsPrice(Double.parseDouble(item.getString("goods_promotion_price")));
								info.setGoodsIcon(item.getString("goods_image"));
								goods.add(info);
							}
							homeHandler.obtainMessage(Constants.MessageType.GET_HOME_LIST_SUCCEED, goods).sendToTarget();
							// Returning skips the failure message at the end.
							return;
						}
						// On a non-200 code the server's text replaces the default. If datas has
						// no error, getString throws and the default stays.
						error = dataObj.getString("error");
					} catch (JSONException e) {
						e.printStackTrace();
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
				}
				homeHandler.obtainMessage(Constants.MessageType.GET_HOME_LIST_FAIL, error).sendToTarget();
			}
		});
	}

	@SuppressLint("HandlerLeak")
	private Handler homeHandler = new Handler() {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			// Cleared on every outcome, so a failed load can be retried when the view is made
			// again.
			loading = false;
			switch (msg.what) {
			case Constants.MessageType.GET_HOME_LIST_SUCCEED:
				// Clearing first makes the result replace the grid rather than append to it.
				recommendList.clear();
				recommendList.addAll((List<GoodsInfo>) msg.obj);
				adapter.notifyDataSetChanged();
				break;
			case Constants.MessageType.GET_HOME_LIST_FAIL:
				// The toast needs a context, so it is skipped once the fragment is detached.
				if (getActivity() != null) {
					Toast.makeText(getActivity(), (String) msg.obj, Toast.LENGTH_SHORT).show();
				}
				break;
			}
		}
	};
}
