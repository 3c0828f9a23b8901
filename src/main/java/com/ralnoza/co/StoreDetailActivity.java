/*
 * Shows one store's page: a header with the store's avatar, name, rating and follower count, and a
 * grid of its goods that loads page by page as the user scrolls and can be re-sorted or switched
 * to new arrivals. onCreate reads the GoodsInfo from the launching intent, then starts AsyncTasks.
 * Each task fetches over HTTP on a background thread, stores the raw reply in a field and sends a
 * message to a Handler built on the main thread, which parses the JSON and updates the views. The
 * grid adapter shares reCommodities with the sort methods, while goodsListCopy keeps every loaded
 * item in arrival order so each sort or tab switch starts from it. Follow and unfollow tasks post
 * to the favourites endpoints and flip the two follow icons.
 */
package com.ralnoza.co;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.kanyuan.monindicator.ZProgressHUD;
import com.zenvinor.adapter.GridViewAdapter;
import com.ralnoza.co.view.MyGridView;
import com.ralnoza.co.view.StickyScrollView;
import com.ralnoza.market.bean.GoodsInfo;
import com.ralnoza.market.bean.InCart;
import com.jalvinor.shen.sht.util.NativeHttpUtil;
import com.jalvinor.shen.sht.util.SPUtils;
import com.jalvinor.shen.sht.util.UILUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields below are written by background tasks and read by their main-thread handlers, so a reply
 * is only used once the matching handler message is processed.
 */
public class StoreDetailActivity extends FragmentActivity implements
		View.OnClickListener {
	/**
	 * Raw reply of the store request; written in GetstoreTask.doInBackground and parsed in its
	 * handler.
	 */
	private String storeResult;
	private LinearLayout item_table;
	private TextView input_edit;
	private ImageView img_price, img_filter, img_back, img_more,iv_store,
			iv_store_yes_attention, iv_store_no_attention;
	private TextView tv_price, tv_salse_volume, tv_filter, tv_store_name,
			tv_store_grade, tv_store_attention;
	private RelativeLayout layout_global_menu;
	/**
	 * Direction of the last price sort, toggled before sorting, so the first tap sorts ascending
	 * and the next descending; the sales and popularity-up sorts set it back to false.
	 */
	private boolean isPriceSortUp;
	private boolean isVolumeSortUp;
	boolean isLogined;
	/**
	 * Raw list reply shared by GetListTask and GetNewComodiyTask; whichever handler runs reads
	 * what this holds at that moment.
	 */
	private String commodityresult;
	private String attentionResult;
	private String CancleattentionResult;
	private MyGridView gridView_hotsell_commodity;
	private InCart mInCart;
	/**
	 * Items the grid shows; the adapter is built on this list, so it is changed in place with
	 * clear, addAll and sort and never reassigned.
	 */
	List<GoodsInfo> reCommodities = new ArrayList<GoodsInfo>();

	private ZProgressHUD progressHUD;
	private ImageView img_all_commodity, img_new, img_trends;
	private RelativeLayout rl_all_commodity, rl_new_commodity,
			rl_store_trends;
	private LinearLayout ll_store_top, sort_ll, all_ll;
	private StickyScrollView scrollView;
	private TextView tv_all_commodity, tv_salse_new, 
			tv_store_trends;
	private TextView compile;
	/**
	 * Direction of the popularity sort, toggled the same way as isPriceSortUp.
	 */
	private boolean isClickSortUp;
	/**
	 * Set from the launching intent, then replaced by the store header handler with a GoodsInfo
	 * holding only store fields; every request reads the store id, which both carry.
	 */
	private GoodsInfo mGoodsInfo;
	/**
	 * Page count from the last list reply; the scroll listener stops loading more once curpage
	 * reaches it.
	 */
	int page_total;
	String token;
	/**
	 * Created in initGridview; the handlers and sort methods call notifyDataSetChanged on it after
	 * changing reCommodities.
	 */
	public static GridViewAdapter gridviewadapter;
	/**
	 * Every item loaded by GetListTask, in arrival order; sorts and the all-goods tab refill
	 * reCommodities from it.
	 */
	private List<GoodsInfo> goodsListCopy = new ArrayList<GoodsInfo>();
	/**
	 * Page number GetListTask requests; starts at 1 and is raised by the scroll listener before
	 * each further load.
	 */
	int curpage = 1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.store_detail);
		// Login state and token cached through SPUtils; the token goes into the store and
		// new-arrival requests and the follow requests.
		isLogined = SPUtils.getLoinState(this, false);
		token = SPUtils.getToken(this, null);
		progressHUD = ZProgressHUD.getInstance(this);
		progressHUD.setMessage("加载中...");
		progressHUD.setCanceledOnTouchOutside(true);
		// initData must run first because the tasks started below read the store id from
		// mGoodsInfo.
		initData();
		initView();
		// Header and first page load in parallel; their handler messages are only processed after
		// onCreate returns, so initGridview below has already set the grid and gridviewadapter by
		// then.
		new GetstoreTask().execute();
		// Both branches load the first page; clearing first makes that page start from an empty
		// list.
		if (reCommodities != null) {
			reCommodities.clear();
			new GetListTask().execute();
		} else {
			new GetListTask().execute();
		}
		initGridview();
	}

	/**
	 * Finds the views and attaches listeners; the tasks' onPostExecute calls it again, which
	 * re-finds the same views and re-sets the same listeners.
	 */
	private void initView() {
		findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		all_ll = (LinearLayout) findViewById(R.id.all_ll);
		ll_store_top = (LinearLayout) findViewById(R.id.ll_store_top);
		scrollView = (StickyScrollView) findViewById(R.id.scrollView);
		tv_all_commodity = (TextView) findViewById(R.id.tv_all_commodity);
		img_all_commodity = (ImageView) findViewById(R.id.img_all_commodity);
		tv_salse_new = (TextView) findViewById(R.id.tv_salse_new);
		img_new = (ImageView) findViewById(R.id.img_new);
		tv_store_trends = (TextView) findViewById(R.id.tv_store_trends);
		img_trends = (ImageView) findViewById(R.id.img_trends);
		sort_ll = (LinearLayout) findViewById(R.id.sort_ll);
		sort_ll.setBackgroundColor(getResources().getColor(R.color.white));
		item_table = (LinearLayout) findViewById(R.id.item_table);
		rl_all_commodity = (RelativeLayout) findViewById(R.id.rl_all_commodity);
		rl_new_commodity = (RelativeLayout) findViewById(R.id.rl_new_commodity);
		rl_store_trends = (RelativeLayout) findViewById(R.id.rl_store_trends);
		img_price = (ImageView) findViewById(R.id.img_price);
		img_filter = (ImageView) findViewById(R.id.img_filter);
		tv_price = (TextView) findViewById(R.id.tv_price);
		tv_salse_volume = (TextView) findViewById(R.id.tv_salse_volume);
		tv_filter = (TextView) findViewById(R.id.tv_filter);
		img_back = (ImageView) findViewById(R.id.img_back);
		img_more = (ImageView) findViewById(R.id.img_more);
		iv_store=(ImageView)findViewById(R.id.iv_store);
		tv_store_name=(TextView)findViewById(R.id.tv_store_name);	
		tv_store_grade=(TextView)findViewById(R.id.tv_store_grade);
		tv_store_attention=(TextView)findViewById(R.id.tv_store_attention);
		iv_store_yes_attention=(ImageView)findViewById(R.id.iv_store_yes_attention);
		iv_store_no_attention=(ImageView)findViewById(R.id.iv_store_no_attention);
		layout_global_menu = (RelativeLayout) findViewById(R.id.layout_global_menu);
		input_edit = (TextView) findViewById(R.id.input_edit);

		iv_store_no_attention.setOnClickListener(this);
		iv_store_yes_attention.setOnClickListener(this);
		input_edit.setOnClickListener(this);
		rl_all_commodity.setOnClickListener(this);
		rl_new_commodity.setOnClickListener(this);
		rl_store_trends.setOnClickListener(this);
		all_ll.setBackgroundColor(getResources().getColor(R.color.white));
		
	}

	/**
	 * 设置GridView参数，绑定数据
	 */
	private void initGridview() {
		gridView_hotsell_commodity = (MyGridView) findViewById(R.id.store_commodity_grid); // 获得商品列表的gridview
		// The adapter holds reCommodities itself, so any change to that list shows once
		// notifyDataSetChanged is called.
		gridviewadapter = new GridViewAdapter(this, reCommodities);
		gridView_hotsell_commodity.setAdapter(gridviewadapter);
		findViewById(R.id.btn_filter).setOnClickListener(this);
		findViewById(R.id.btn_price).setOnClickListener(this);
		findViewById(R.id.btn_salse_volume).setOnClickListener(this);
		gridView_hotsell_commodity
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int itemPosition, long id) {
						// itemPosition indexes reCommodities in its current sorted order; the
						// tapped item goes to the product page and this store page is closed.
						Intent intent = new Intent(StoreDetailActivity.this,
								DetailActivity.class);//跳转到商品详情页面
						intent.putExtra("goodsinfo_to_detail", reCommodities.get(itemPosition));
						startActivity(intent);
						finish();
					}
				});
		scrollView.setOnScrollChangedListener(new StickyScrollView.OnScrollChangedListener() {
			@Override
			public void onScrollChanged(ScrollView who, int l, int t, int oldl,
					int oldt) {
				// Loads the next page when the visible bottom of the scroll view (scroll offset t
				// plus its height) reaches the grid's bottom edge and pages remain; with
				// page_total 3, curpage goes 1, 2, 3 and then stays.
				int bottom = gridView_hotsell_commodity.getBottom();
				if (t + who.getHeight() >= bottom&&curpage<page_total) {
					curpage++;
					progressHUD.show();
					new GetListTask().execute();
				}
			}


		});
	}

	/**
	 * 获取从其他页面传递过来的数据
	 */
	private void initData() {
		// The launching intent must carry a GoodsInfo under goodsinfo_to_detail; its store id
		// selects the store, and mInCart copies every field of it.
		Intent intent = getIntent();
		mGoodsInfo = (GoodsInfo) intent.getSerializableExtra("goodsinfo_to_detail");

		mInCart = new InCart(mGoodsInfo.getCarId(), mGoodsInfo.getGoodsId(), mGoodsInfo.getGoodsName(), 
				mGoodsInfo.getGoodsIcon(), mGoodsInfo.getGoodsType(), mGoodsInfo.getGoodsPrice(), mGoodsInfo.getGoodsPercent(),
				mGoodsInfo.getGoodsComment(), mGoodsInfo.getIsPhone(), mGoodsInfo.getIsFavor(), mGoodsInfo.isHasmore(),
				mGoodsInfo.getPage_total(), mGoodsInfo.getGoods_salenum(), mGoodsInfo.getGoodsImage(), mGoodsInfo.getGoods_wholesale_price(),
				mGoodsInfo.getgoods_wholesale_price_o(), mGoodsInfo.getgoods_wholesale_price_t(), mGoodsInfo.getGoods_wholesale(),
				mGoodsInfo.getgoods_wholesale_o(), mGoodsInfo.getgoods_wholesale_t(), mGoodsInfo.getFreight(), mGoodsInfo.getGoods_value(),
				mGoodsInfo.getGoods_store_id(), mGoodsInfo.getGoods_store_name(), mGoodsInfo.getGoods_store_avatar(),
				mGoodsInfo.getGoods_store_count(), mGoodsInfo.getGoods_store_collect(), mGoodsInfo.getGoods_store_credit(),
				mGoodsInfo.getSpec_name_id(), mGoodsInfo.getSpec_name(), mGoodsInfo.getSpec_value_id(), mGoodsInfo.getSpec_value(), 1);
	}

	/**
	 * 根据价格排序
	 */
	private void sortByPrice() {
		// Each call restarts from goodsListCopy, so the result does not depend on an earlier sort
		// or the new-arrival list; prices 5, 2, 9 give 2, 5, 9 on the first tap and 9, 5, 2 on the
		// next.
		isPriceSortUp = !isPriceSortUp;
		reCommodities.clear();
		reCommodities.addAll(goodsListCopy);
		if (isPriceSortUp) {// 升序
			progressHUD.show();
			sortUp();
		} else {// 降序
			progressHUD.show();
			sortDown();
		}
	}

	private void sortUp() {
		// Highlights the price label and greys the others; Collections.sort is stable, so items
		// with equal prices keep their arrival order.
		int c = getResources().getColor(R.color.darkgray);
		tv_salse_volume.setTextColor(c);
		tv_filter.setTextColor(c);
		tv_price.setTextColor(Color.RED);
		img_price.setImageResource(R.drawable.sort_button_price_up);
		img_filter.setImageResource(R.drawable.sort_button_price);
		Collections.sort(reCommodities, new Comparator<GoodsInfo>() {
			public int compare(GoodsInfo lhs, GoodsInfo rhs) {
				return Double.compare(lhs.getGoodsPrice(),
						rhs.getGoodsPrice());
			}
		});
		gridviewadapter.notifyDataSetChanged();
		progressHUD.dismiss();
	}

	private void sortDown() {
		// Swapping rhs and lhs gives descending order; the labels keep the colours left by the
		// previous sort.
		img_price.setImageResource(R.drawable.sort_button_price_down);
		Collections.sort(reCommodities, new Comparator<GoodsInfo>() {
			public int compare(GoodsInfo lhs, GoodsInfo rhs) {
				return Double.compare(rhs.getGoodsPrice(),
						lhs.getGoodsPrice());
			}
		});
		gridviewadapter.notifyDataSetChanged();
		progressHUD.dismiss();
	}

	/**
	 * 销量排序：恢复原始顺序
	 */
	private void sortByVolume() {
		// No sort is applied: the sales button restores arrival order from goodsListCopy and
		// clears both direction flags, so the next price or popularity tap sorts ascending.
		progressHUD.show();
		isPriceSortUp = false;
		isClickSortUp = false;
		int c = getResources().getColor(R.color.darkgray);
		tv_salse_volume.setTextColor(Color.RED);
		tv_price.setTextColor(c);
		tv_filter.setTextColor(c);
		img_price.setImageResource(R.drawable.sort_button_price);
		img_filter.setImageResource(R.drawable.sort_button_price);
		reCommodities.clear();
		reCommodities.addAll(goodsListCopy);
		gridviewadapter.notifyDataSetChanged();
		progressHUD.dismiss();
	}

	/**
	 * 根据人气筛选
	 */
	private void sortByFilter() {
		// Sorts by getGoodsComment, which the list handlers fill from goods_collect.
		isClickSortUp = !isClickSortUp;
		reCommodities.clear();
		reCommodities.addAll(goodsListCopy);
		if (isClickSortUp) {// 升序
			progressHUD.show();
			sortByFilterUp();
		} else {// 降序
			progressHUD.show();
			sortByFilterDown();
		}
	}
	
	/**
	 * 根据筛选升排序
	 */
	private void sortByFilterUp() {
		isPriceSortUp = false;
		isVolumeSortUp = false;
		int c = getResources().getColor(R.color.darkgray);
		tv_salse_volume.setTextColor(c);
		tv_price.setTextColor(c);
		img_price.setImageResource(R.drawable.sort_button_price);
		img_filter.setImageResource(R.drawable.sort_button_price_up);
		tv_filter.setTextColor(Color.RED);
		Collections.sort(reCommodities, new Comparator<GoodsInfo>() {
			public int compare(GoodsInfo lhs, GoodsInfo rhs) {
				// The int count is turned into a string and parsed back to a double, so counts 3
				// and 10 compare as 3.0 and 10.0.
				return Double.compare(Double.parseDouble(""+lhs.getGoodsComment()), Double.parseDouble(""+rhs.getGoodsComment()));
			}
		});
		gridviewadapter.notifyDataSetChanged();
		progressHUD.dismiss();
	}
	
	/**
	 * 根据筛选降排序
	 */
	private void sortByFilterDown() {
		tv_filter.setTextColor(Color.RED);
		img_filter.setImageResource(R.drawable.sort_button_price_down);
		Collections.sort(reCommodities, new Comparator<GoodsInfo>() {
			public int compare(GoodsInfo lhs, GoodsInfo rhs) {
				// Same conversion as the ascending sort with the arguments swapped, giving the
				// largest count first.
				return Double.compare(Double.parseDouble(""+rhs.getGoodsComment()), Double.parseDouble(""+lhs.getGoodsComment()));
			}
		});
		gridviewadapter.notifyDataSetChanged();
		progressHUD.dismiss();
	}
	
	/**
	 * 广播接收者，得到账户信息
	 */
	private BroadcastReceiver mXmppreceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Only the user-info action changes state: it updates isLogined, which decides whether
			// follow taps call the server or open ActivityLogin, and saves it through SPUtils; the
			// avatar and logout actions arrive but match no branch.
			String action = intent.getAction();

			intent.getStringExtra("broadcast_intent");
			if (action.equals("com.ralnoza.GET_USERINFO_STATE")) {
				isLogined = intent.getBooleanExtra("islogin", false);
				SPUtils.saveLoinState(StoreDetailActivity.this, isLogined);
			}
		}
	};

	@Override
	public void onStart() {
		super.onStart();
		// Registered here and removed in onStop, so login changes are only seen while the page is
		// visible; the permission argument limits senders to those holding it.
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.zaltetro.lib.action.im.GET_AVATAR_RESULT");
		intentFilter.addAction("com.ralnoza.GET_USERINFO_STATE");
		intentFilter.addAction("com.ralnoza.USER_LOGOUT");
		registerReceiver(mXmppreceiver, intentFilter, "com.ralnoza.co.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
	}

	@Override
	public void onStop() {
		super.onStop();
		unregisterReceiver(mXmppreceiver);
	}

	@Override
	public void onClick(View v) {
		// One Intent serves the search and login cases; c is the grey used to unhighlight labels
		// and tabs.
		Intent intent = new Intent();
		int c = getResources().getColor(R.color.darkgray);
		switch (v.getId()) {
		case R.id.img_back:
			finish();
			break;
		case R.id.img_more:
			layout_global_menu.setVisibility(View.VISIBLE);
			break;
		case R.id.input_edit:
			// Hands the store id and mGoodsInfo to the search page; after the header loads,
			// mGoodsInfo is the store-only GoodsInfo.
			intent.setClass(this, SearchActivity.class);
			intent.putExtra("isStore", "0");
			intent.putExtra("store_id", mGoodsInfo.getGoods_store_id());
			intent.putExtra("goodsinfo_to_detail", mGoodsInfo);
			startActivity(intent);
			break;
		case R.id.btn_salse_volume:
			sortByVolume();
			break;
		case R.id.btn_price:
			sortByPrice();
			break;
		case R.id.btn_filter:
			sortByFilter();
			break;
		case R.id.iv_store_yes_attention:
			// Logged-in taps call the server; otherwise the login page opens and the icons stay as
			// they are.
			if (isLogined) {
				new CancleAttentionListTask().execute();
			} else {
				intent.setClass(this, ActivityLogin.class);
				startActivity(intent);
			}
			break;
		case R.id.iv_store_no_attention:
			if (isLogined) {
				new AttentionListTask().execute();
			} else {
				intent.setClass(this, ActivityLogin.class);
				startActivity(intent);
			}
			break;
		case R.id.rl_all_commodity:
			// All-goods tab refills the grid from goodsListCopy, undoing a new-arrival list or any
			// sort.
			reCommodities.clear();
			reCommodities.addAll(goodsListCopy);
			tv_all_commodity.setTextColor(Color.RED);
			img_all_commodity.setImageResource(R.drawable.sjdp_icon_qbsp2);
			tv_salse_new.setTextColor(c);
			img_new.setImageResource(R.drawable.sjdp_icon_xpsj1);
			gridviewadapter
					.notifyDataSetChanged();
			break;
		case R.id.rl_new_commodity:
			// The new-arrival list arrives later through its handler; the notify here only redraws
			// the current list after the tab highlight changes.
			new GetNewComodiyTask().execute();
			tv_all_commodity.setTextColor(c);
			img_all_commodity.setImageResource(R.drawable.sjdp_icon_qbsp1);
			tv_salse_new.setTextColor(Color.RED);
			img_new.setImageResource(R.drawable.sjdp_icon_xpsj2);
			gridviewadapter
					.notifyDataSetChanged();
			break;	
		default:
			break;
		}
	}

	class GetstoreTask extends AsyncTask<String, Integer, Boolean> {
		String if_fav;
		private Handler storeHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// store_info is read before code is checked, so a reply without it ends in the
				// catch and leaves the header unchanged; if_fav "1" shows the followed icon, any
				// other value the follow icon.
				if (!TextUtils.isEmpty(storeResult)) {
					try {
						JSONObject jobject = new JSONObject(storeResult);
						JSONObject data = jobject.getJSONObject("datas");
						JSONObject storeInfo = data.getJSONObject("store_info");
						// store_collect goes into goodsComment and store_sales into goodsPercent,
						// which the header then shows as the follower count and the rating.
						mGoodsInfo = new GoodsInfo();
						mGoodsInfo.setGoods_store_id(storeInfo.getString("store_id"));
						mGoodsInfo.setGoods_store_name(storeInfo.getString("store_name"));
						mGoodsInfo.setGoods_store_avatar(storeInfo.getString("store_avatar"));
						mGoodsInfo.setGoodsComment(Integer.parseInt(storeInfo.getString("store_collect")));
						mGoodsInfo.setGoodsPercent(storeInfo.getString("store_sales"));
						if_fav = data.getString("if_fav");
						if (jobject.getInt("code") == 200) {
							UILUtils.displayImage(StoreDetailActivity.this, mGoodsInfo.getGoods_store_avatar(), iv_store);//获取店铺头像
							tv_store_name.setText(mGoodsInfo.getGoods_store_name());//获取店铺名称
							tv_store_attention.setText(mGoodsInfo.getGoodsComment()+"人关注");//获取店铺收藏人数
							tv_store_grade.setText("综合评分："+mGoodsInfo.getGoodsPercent());//获取店铺综合评分
							
							if (if_fav.equals("1")) {
								iv_store_yes_attention.setVisibility(View.VISIBLE);
								iv_store_no_attention.setVisibility(View.GONE);
								
							}else{
								iv_store_yes_attention.setVisibility(View.GONE);
								iv_store_no_attention.setVisibility(View.VISIBLE);
							}
						} else {
							String error = data.getString("error");
							Toast.makeText(StoreDetailActivity.this, error, 2000)
									.show();
						}
					} catch (JSONException e) {
						
						e.printStackTrace();
					}
				}
			}
		};

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The HUD is dismissed in onPostExecute only on success; after a failed request it
			// stays until another task dismisses it or a touch outside cancels it.
			progressHUD.show();
		}

		@Override
		protected Boolean doInBackground(String... params) {
			try {
				HashMap<String, String> map = new HashMap<String, String>();
				// The parameter map stays empty; store id and token travel in the query string.
				storeResult = NativeHttpUtil.get(
						"https://www.shop.example/api/index.php?act=store&store_id="+mGoodsInfo.getGoods_store_id()+"&token="+token, map);

				// This message is queued before doInBackground returns, so the header is filled
				// before onPostExecute dismisses the HUD.
				storeHandler.sendEmptyMessage(1);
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
				progressHUD.dismiss();
			}
		}
	}

	/**
	 * 新品列表Task
	 * 
	 */
	class GetNewComodiyTask extends AsyncTask<String, Integer, Boolean> {

		/**
		 * Replaces reCommodities with page 1 of new arrivals but leaves goodsListCopy alone, so a
		 * later sort or the all-goods tab brings back the loaded goods; it also overwrites
		 * page_total, which the scroll listener compares with curpage.
		 */
		private Handler commodityHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (!TextUtils.isEmpty(commodityresult)) {
					try {
						JSONObject jobject = new JSONObject(commodityresult);
						JSONObject data = jobject.getJSONObject("datas");
						page_total = jobject.getInt("page_total");
						reCommodities.clear();
						JSONArray comodity = data.getJSONArray("goods_list");
						for (int i = 0; i < comodity.length(); i++) {
							JSONObject opt = (JSONObject) comodity.opt(i);
							GoodsInfo mGoodsInfo = new GoodsInfo();
							mGoodsInfo.setGoodsId(opt.getString("goods_id"));
							mGoodsInfo.setGoodsName(opt.getString("goods_name"));
							mGoodsInfo.setGoodsPrice(Double.parseDouble(opt.getString("goods_price")));
							mGoodsInfo.setGoodsIcon(opt.getString("goods_image_url"));
							mGoodsInfo.setGoodsComment(Integer.parseInt(opt.getString("goods_collect")));
							mGoodsInfo.setGoodsPercent(opt.getString("eval"));
							mGoodsInfo.setGoods_salenum(opt.getString("goods_salenum"));
							reCommodities.add(mGoodsInfo);
						}
						if (jobject.getInt("code") == 200) {
							progressHUD.dismiss();
						} else {
							data.getString("error");
						}
						gridviewadapter
								.notifyDataSetChanged();
						gridView_hotsell_commodity.setAdapter(gridviewadapter);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		};

		@Override
		protected Boolean doInBackground(String... params) {
			try {
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("key", token);
				map.put("store_id", mGoodsInfo.getGoods_store_id());
				// Always asks for curpage=1; key and store_id go both in the map and in the URL.
				commodityresult = NativeHttpUtil.get(
						"https://www.shop.example/api/index.php?act=store&op=goods_new&store_id="+mGoodsInfo.getGoods_store_id()+"&curpage=1"
									+"&key="+token, map);

				commodityHandler.sendEmptyMessage(1);
				return true;
			} catch (Exception e) {
				e.printStackTrace();
			}
			return false;
		}	

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			// After a successful request initView binds the views again; the HUD is closed by the
			// handler only when the reply code is 200.
			if (result) {
				initView();
			}
		}
	}
	/**
	 * 商品列表Task
	 * 
	 */
	class GetListTask extends AsyncTask<String, Integer, Boolean> {

		/**
		 * Appends each page to both reCommodities and goodsListCopy, so pages build up in arrival
		 * order: after two pages of 10 items both lists hold 20. A page loaded while a sort is
		 * active is added after the sorted items.
		 */
		private Handler commodityHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (!TextUtils.isEmpty(commodityresult)) {
					try {
						JSONObject jobject = new JSONObject(commodityresult);
						JSONObject data = jobject.getJSONObject("datas");
						page_total = jobject.getInt("page_total");
						JSONArray comodity = data.getJSONArray("goods_list");
						for (int i = 0; i < comodity.length(); i++) {
							JSONObject opt = (JSONObject) comodity.opt(i);
							GoodsInfo mGoodsInfo = new GoodsInfo();
							mGoodsInfo.setGoodsId(opt.getString("goods_id"));
							mGoodsInfo.setGoodsName(opt.getString("goods_name"));
							// goods_price is parsed as a double for the price sorts and
							// goods_collect as an int for the popularity sorts.
							mGoodsInfo.setGoodsPrice(Double.parseDouble(opt.getString("goods_price")));
							mGoodsInfo.setGoodsIcon(opt.getString("goods_image_url"));
							mGoodsInfo.setGoodsComment(Integer.parseInt(opt.getString("goods_collect")));
							mGoodsInfo.setGoodsPercent(opt.getString("eval"));
							mGoodsInfo.setGoods_salenum(opt.getString("goods_salenum"));
							reCommodities.add(mGoodsInfo);
							goodsListCopy.add(mGoodsInfo);
						}
						// The HUD closes only on code 200; with any other code the items parsed
						// above are still shown.
						if (jobject.getInt("code") == 200) {
							progressHUD.dismiss();
						} else {
							data.getString("error");
						}
						gridviewadapter
								.notifyDataSetChanged();
						gridView_hotsell_commodity.setAdapter(gridviewadapter);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		};

		@Override
		protected Boolean doInBackground(String... params) {
			try {
				HashMap<String, String> map = new HashMap<String, String>();
				// Only store_id goes in the map; the page number comes from curpage, which the
				// scroll listener raised before starting this task.
				map.put("store_id", mGoodsInfo.getGoods_store_id());
				
				commodityresult = NativeHttpUtil.get(
						"http://www.shop.example/api/index.php?act=store&op=goods_list&store_id="+mGoodsInfo.getGoods_store_id()+"&curpage="+curpage, map);

				commodityHandler.sendEmptyMessage(1);
				// NativeHttpUtil gives "" when the request could not be made or read.
				return !TextUtils.isEmpty(commodityresult);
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
			} else {
				// Nothing came: the page asked for stays the next one to load.
				progressHUD.dismiss();
				curpage--;
			}
		}
	}
	/**
	 * Posts key and store_id to the favourites add endpoint; the handler toasts the outcome, and
	 * onPostExecute switches to the followed icon whenever the request returned, whatever code the
	 * reply carried.
	 */
	class AttentionListTask extends AsyncTask<String, Integer, Boolean> {

		private Handler attentionHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (!TextUtils.isEmpty(attentionResult)) {
					try {
						JSONObject jobject = new JSONObject(attentionResult);
						JSONObject data = jobject.getJSONObject("datas");
						if (jobject.getInt("code") == 200) {
							// On success two toasts show in turn: a fixed confirmation and then
							// the server's msg.
							Toast.makeText(StoreDetailActivity.this, "收藏成功", Toast.LENGTH_SHORT).show();
							String message = data.getString("msg");
							Toast.makeText(StoreDetailActivity.this, message, 2000)
							.show();
						} else {
							String error = data.getString("error");
							Toast.makeText(StoreDetailActivity.this, error, 2000)
									.show();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		};

		@Override
		protected Boolean doInBackground(String... params) {
			try {
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("key", token);
				
				map.put("store_id", mGoodsInfo.getGoods_store_id());
				attentionResult = NativeHttpUtil
						.post("https://www.shop.example/api/index.php?act=member_favorites&op=store_add",
								map);

				attentionHandler.sendEmptyMessage(1);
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
				iv_store_no_attention.setVisibility(View.GONE);
				iv_store_yes_attention.setVisibility(View.VISIBLE);
			}

		}
	}

	/**
	 * Counterpart of AttentionListTask: sends the store id as fav_id to favorites_del and, once
	 * the request returns, shows the follow icon again.
	 */
	class CancleAttentionListTask extends AsyncTask<String, Integer, Boolean> {

		private Handler cancleHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (!TextUtils.isEmpty(CancleattentionResult)) {
					try {
						JSONObject jobject = new JSONObject(CancleattentionResult);
						JSONObject data = jobject.getJSONObject("datas");
						if (jobject.getInt("code") == 200) {
							String message = data.getString("msg");
							Toast.makeText(StoreDetailActivity.this, message, Toast.LENGTH_SHORT).show();
						} else {
							String error = data.getString("error");
							Toast.makeText(StoreDetailActivity.this, error, 2000)
									.show();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		};

		@Override
		protected Boolean doInBackground(String... params) {
			try {
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("key", token);
				map.put("fav_id", mGoodsInfo.getGoods_store_id());
				CancleattentionResult = NativeHttpUtil
						.post("https://www.shop.example/api/index.php?act=member_favorites&op=favorites_del",
								map);
				cancleHandler.sendEmptyMessage(1);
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
				iv_store_no_attention.setVisibility(View.VISIBLE);
				iv_store_yes_attention.setVisibility(View.GONE);
			}

		}
	}
}
