/*
 * Shows a paged, sortable list of goods for a search keyword, fetched from a web API either within
 * one store or across all goods. onCreate reads the keyword and scope from the launching Intent
 * and starts GetCommodityTask. That task downloads one page in the background, and its Handler
 * parses the JSON on the UI thread, appending each item to goodsList and to goodsListCopy, which
 * keeps arrival order. Pulling from the end of the scroll view advances curpage and fetches the
 * next page. Sort controls appear twice, in the overlay header and in the list's header view, and
 * share ids and one onClick. Each sort reorders goodsList in place and refreshes GoodsListAdapter.
 */
package com.ralnoza.co;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.lanrivo.ab.view.CustomDialog;
import com.kanyuan.monindicator.ZProgressHUD;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ralnoza.co.view.MyListView;
import com.ralnoza.market.bean.GoodsInfo;
import com.jalvinor.shen.sht.util.NativeHttpUtil;
import com.jalvinor.shen.sht.util.NumberUtils;
import com.jalvinor.shen.sht.util.StringUtils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener so the overlay controls and both header copies all route into
 * one onClick switch keyed by view id.
 */
public class GoodsListActivity extends FragmentActivity implements View.OnClickListener {

	/**
	 * Controls without the List suffix belong to the activity's overlay header, and the List
	 * versions sit in the list's header view. Each sort method styles both copies together.
	 */
	private ImageView mImgPrice, mImgOverlay;
	private TextView mTvSaleVolume, mTvPrice;
	private ImageView mImgPopularity;
	private ImageView mImgPriceList, mImgPopularityList;
	private TextView mTvSaleVolumeList, mTvPriceList;
	private TextView mTvPopularity;
	private TextView mTvPopularityList;
	private TextView mTvSearch, mTvSearchList;
	private View mOverlayHeader;
	private MyListView mListView;
	private GoodsListAdapter mListAdapter;
	/**
	 * Items in display order. The sort methods reorder this list in place, and the adapter reads
	 * it by position.
	 */
	private List<GoodsInfo> goodsList = new ArrayList<GoodsInfo>();
	/**
	 * Holds the same GoodsInfo objects as goodsList, in the order the pages arrived. sortByVolume
	 * restores this order, and no sort is applied to it.
	 */
	private List<GoodsInfo> goodsListCopy = new ArrayList<GoodsInfo>();// goodsList赋值一份
	private PullToRefreshScrollView mPtrScrollView;

	private boolean isGrid;

	/**
	 * Each flag starts false and flips on a click, so the first price or filter click sorts
	 * ascending.
	 */
	private boolean isPriceSortUp; // 升序还是降序
	private boolean isVolumeSortUp; // 升序还是降序
	private boolean isClickSortUp;// 升序还是降序
	private int durationRotate = 700;
	private int durationAlpha = 500;
	/**
	 * First visible row from the previous scroll callback, compared in onScroll to tell scrolling
	 * up from scrolling down.
	 */
	private int mLastFirstPosition;
	/**
	 * Raw JSON text, written by doInBackground on the worker thread and parsed by the Handler on
	 * the UI thread.
	 */
	private String commodityresult;// 接收获取的商品信息
	private String searchCommodity;
	/**
	 * Set only when isStore is "0"; its store id then scopes each request to that store.
	 */
	private GoodsInfo goodsInfo;
	private boolean hasmore;// Boolean类型判断商品是否有下一页
	/**
	 * Stays 0 until a page parses, so until then a pull only ends the refresh.
	 */
	private int page_total;// 返回的总页数
	private ZProgressHUD progressHUD;
	private int menuSize;
	String isStore;// 0为本店商品，1为所有商品
	String detailResult;

	// 上拉加载分页
	int curpage = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_goods_list);
		progressHUD = ZProgressHUD.getInstance(GoodsListActivity.this);
		progressHUD.setMessage("加载中...");
		progressHUD.setCanceledOnTouchOutside(false);
		progressHUD.show();

		initView();

		try {
			// Both extras are read before the first request, because GetCommodityTask branches on
			// isStore and reads goodsInfo and the search text.
			searchCommodity = getIntent().getStringExtra("category_menu");
			// 给搜索框赋值
			mTvSearch.setText(searchCommodity);
			isStore = getIntent().getStringExtra("isStore");
			if (isStore.equals("0")) {
				goodsInfo = (GoodsInfo) getIntent().getSerializableExtra(
						"goodsinfo_to_detail");
			}
			// Results are handled on the UI thread, which is still inside onCreate here, so
			// mListView and mListAdapter exist before the Handler uses them.
			new GetCommodityTask().execute();
		} catch (Exception e) {
			e.printStackTrace();
		}
		setOnListener();
		initListView();
	}

	/**
	 * Wires the overlay header's controls; initListView wires the list header's copies to the same
	 * onClick.
	 */
	private void setOnListener() {

		findViewById(R.id.img_back).setOnClickListener(this);
		findViewById(R.id.btn_global).setOnClickListener(this);
		findViewById(R.id.btn_filter).setOnClickListener(this);
		findViewById(R.id.btn_price).setOnClickListener(this);
		findViewById(R.id.btn_salse_volume).setOnClickListener(this);
		findViewById(R.id.layout_category_search_bar)
				.setOnClickListener(this);
		mOverlayHeader.setOnClickListener(this);
		mImgOverlay.setOnClickListener(this);
		mTvPopularity.setOnClickListener(this);
		mTvSearch.setOnClickListener(this);

	}

	/**
	 * onPostExecute calls this again after each successful fetch, which rebinds the same views and
	 * reinstalls the refresh listener.
	 */
	private void initView() {
		mPtrScrollView = (PullToRefreshScrollView) findViewById(R.id.ptrScrollView_goods_list);
		mImgPrice = (ImageView) findViewById(R.id.img_price);
		mImgPopularity = (ImageView) findViewById(R.id.img_filter);
		mTvPrice = (TextView) findViewById(R.id.tv_price);
		mTvSaleVolume = (TextView) findViewById(R.id.tv_salse_volume);

		mOverlayHeader = findViewById(R.id.overlayHeader);
		mImgOverlay = (ImageView) findViewById(R.id.img_overlay);
		mTvPopularity = (TextView) findViewById(R.id.tv_filter);
		mTvSearch = (TextView) findViewById(R.id.search_input_tv);

		// 上拉加载初始化
		mPtrScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		// 设置监听器
		mPtrScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {

			// curpage is the 1-based page last requested. For example, with page_total 3, the
			// first two pulls load pages 2 and 3, and a third pull only ends the refresh.
			// onRefreshComplete must run on both paths, or the pull indicator stays shown.
			@Override
			public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
				// 判断是否还有下一页
				if (curpage < page_total) {
					curpage++;
					progressHUD.show();
					new GetCommodityTask().execute();
				} else {
					mPtrScrollView.onRefreshComplete();
				}
			}
		});
	}

	private void initListView() {
		mListView = (MyListView) findViewById(R.id.listView);
		// The header becomes list position 0 and cannot be selected, so list positions run one
		// ahead of goodsList indices.
		View head = getLayoutInflater().inflate(R.layout.head_goods_list, null);
		mListView.addHeaderView(head, null, false);

		mListAdapter = new GoodsListAdapter();
		mListView.setAdapter(mListAdapter);

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Tapping the first goods row gives position 1, which maps to index 0.
				GoodsInfo pos2goods = goodsList.get(position - 1);
				gotoDetail(pos2goods);
			}
		});

		mListView.setOnScroll2TopListener(new MyListView.OnScroll2TopListener() {

			@Override
			public void scroll2Top() {
				// Back at the top, the list's own header shows the same controls, so the overlay
				// is hidden.
				mOverlayHeader.setVisibility(View.INVISIBLE);
			}
		});

		mListView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

				// A smaller first visible row means scrolling up, which shows the overlay; a
				// larger one hides it; an equal one leaves it as is. Example: going from 7 to 5
				// shows it.
				if (firstVisibleItem < mLastFirstPosition) {
					mOverlayHeader.setVisibility(View.VISIBLE);
				} else if (firstVisibleItem > mLastFirstPosition) {
					mOverlayHeader.setVisibility(View.INVISIBLE);
				}
				mLastFirstPosition = firstVisibleItem;
				// Position 0 is the header, so the back-to-top image appears once the header is no
				// longer the first visible row.
				if (firstVisibleItem > 0) {
					mImgOverlay.setVisibility(View.VISIBLE);
				} else {
					mImgOverlay.setVisibility(View.INVISIBLE);
				}
			}
		});

		mImgPriceList = (ImageView) head.findViewById(R.id.img_price);
		mImgPopularityList = (ImageView) head.findViewById(R.id.img_filter);
		mTvPriceList = (TextView) head.findViewById(R.id.tv_price);
		mTvSaleVolumeList = (TextView) head.findViewById(R.id.tv_salse_volume);
		mTvPopularityList = (TextView) head.findViewById(R.id.tv_filter);
		mTvSearchList = (TextView) head.findViewById(R.id.search_input_tv);

		// 给顶部搜索栏赋值
		mTvSearchList.setText(mTvSearch.getText().toString());

		// 顶部点击事件
		head.findViewById(R.id.btn_global).setOnClickListener(this);
		head.findViewById(R.id.btn_filter).setOnClickListener(this);
		head.findViewById(R.id.btn_price).setOnClickListener(this);
		head.findViewById(R.id.btn_salse_volume).setOnClickListener(this);
		head.findViewById(R.id.layout_category_search_bar).setOnClickListener(this);
		head.findViewById(R.id.img_back).setOnClickListener(this);
		head.findViewById(R.id.tv_filter).setOnClickListener(this);
	}

	/**
	 * 跳转到DetailActivity
	 * 
	 * @param info
	 */
	private void gotoDetail(GoodsInfo info) {
		// The item is passed as a Serializable extra, under the same key that onCreate reads for a
		// store listing.
		Intent intent = new Intent(this, DetailActivity.class);
		intent.putExtra("goodsinfo_to_detail", info);
		startActivity(intent);
		// Finishing removes this list from the back stack, so pressing back on the detail screen
		// skips it.
		finish();
	}

	@Override
	public void onClick(View v) {
		// Both header copies share ids, so one case handles a tap on either copy.
		switch (v.getId()) {
		case R.id.img_back:
			finish();
			break;
		case R.id.img_overlay:
			// Position 0 is the list header, so this scrolls fully back to the top.
			mListView.setSelection(0);
			break;
		case R.id.layout_category_search_bar: // 搜索框
			gotoSearch();
			break;
		case R.id.btn_salse_volume:
			sortByVolume();
			break;
		case R.id.btn_price:
			sortByPrice();
			break;
		case R.id.tv_filter:// 点酒
			sortByFilter();
			break;
		default:
			break;
		}
	}

	/**
	 * Toggling the flag makes clicks alternate between ascending and descending. The sort runs
	 * synchronously between show and dismiss.
	 */
	private void sortByPrice() {
		// 按价格排序
		progressHUD.show();
		isPriceSortUp = !isPriceSortUp;
		if (isPriceSortUp) {
			sortUp();
		} else {
			sortDown();
		}
		progressHUD.dismiss();
	}

	/**
	 * Turns the price labels red and the others gray, then orders by price from lowest up.
	 * Collections.sort is stable, so equal prices keep their relative order.
	 */
	private void sortUp() {
		int c = getResources().getColor(R.color.darkgray);
		mTvSaleVolume.setTextColor(c);
		mTvSaleVolumeList.setTextColor(c);
		mTvPopularity.setTextColor(c);
		mTvPopularityList.setTextColor(c);

		mTvPrice.setTextColor(Color.RED);
		mTvPriceList.setTextColor(Color.RED);

		mImgPrice.setImageResource(R.drawable.sort_button_price_up);
		mImgPriceList.setImageResource(R.drawable.sort_button_price_up);
		mImgPopularity.setImageResource(R.drawable.sort_button_price);
		mImgPopularityList.setImageResource(R.drawable.sort_button_price);
		Collections.sort(goodsList, new Comparator<GoodsInfo>() {

			@Override
			public int compare(GoodsInfo lhs, GoodsInfo rhs) {
				return Double.compare(lhs.getGoodsPrice(), rhs.getGoodsPrice());
			}
		});

		mListAdapter.notifyDataSetChanged();
	}

	/**
	 * Changes only the arrow images and the order, with higher prices first. Label colors stay as
	 * the previous sort left them.
	 */
	private void sortDown() {
		mImgPrice.setImageResource(R.drawable.sort_button_price_down);
		mImgPriceList.setImageResource(R.drawable.sort_button_price_down);

		Collections.sort(goodsList, new Comparator<GoodsInfo>() {

			@Override
			public int compare(GoodsInfo lhs, GoodsInfo rhs) {
				return Double.compare(rhs.getGoodsPrice(), lhs.getGoodsPrice());
			}
		});

		mListAdapter.notifyDataSetChanged();
	}

	/**
	 * Puts goodsList back into arrival order from goodsListCopy instead of ordering by sales. It
	 * also clears the price and filter flags, so the next click on either starts ascending.
	 */
	private void sortByVolume() {
		// 按销量排序
		progressHUD.show();
		isPriceSortUp = false;
		isClickSortUp = false;

		int c = getResources().getColor(R.color.darkgray);
		mTvSaleVolume.setTextColor(Color.RED);
		mTvSaleVolumeList.setTextColor(Color.RED);

		mTvPrice.setTextColor(c);
		mTvPriceList.setTextColor(c);
		mTvPopularity.setTextColor(c);
		mTvPopularityList.setTextColor(c);

		mImgPrice.setImageResource(R.drawable.sort_button_price);
		mImgPriceList.setImageResource(R.drawable.sort_button_price);
		mImgPopularity.setImageResource(R.drawable.sort_button_price);
		mImgPopularityList.setImageResource(R.drawable.sort_button_price);

		// Clearing and refilling keeps the same list object that the adapter reads, so
		// notifyDataSetChanged is enough.
		goodsList.clear();
		goodsList.addAll(goodsListCopy);
		mListAdapter.notifyDataSetChanged();
		progressHUD.dismiss();
	}

	/**
	 * Orders by goods_salenum parsed as a double, lowest first. It resets the flags and styling of
	 * the other sorts.
	 */
	private void sortByVolumeUp() {
		isPriceSortUp = false;
		isClickSortUp = false;
		int c = getResources().getColor(R.color.darkgray);
		mTvSaleVolume.setTextColor(Color.RED);
		mTvSaleVolumeList.setTextColor(Color.RED);

		mTvPrice.setTextColor(c);
		mTvPriceList.setTextColor(c);
		mTvPopularity.setTextColor(c);
		mTvPopularityList.setTextColor(c);

		mImgPrice.setImageResource(R.drawable.sort_button_price);
		mImgPriceList.setImageResource(R.drawable.sort_button_price);
		mImgPopularity.setImageResource(R.drawable.sort_button_price);
		mImgPopularityList.setImageResource(R.drawable.sort_button_price);

		Collections.sort(goodsList, new Comparator<GoodsInfo>() {

			@Override
			public int compare(GoodsInfo lhs, GoodsInfo rhs) {
				return Double.compare(Double.parseDouble(lhs.getGoods_salenum()), Double.parseDouble(rhs
						.getGoods_salenum()));
			}
		});

		mListAdapter.notifyDataSetChanged();
	}

	/**
	 * Compares rhs to lhs so that higher sales come first. Only the sales labels are restyled.
	 */
	private void sortByVolumeDown() {
		mTvSaleVolume.setTextColor(Color.RED);
		mTvSaleVolumeList.setTextColor(Color.RED);

		Collections.sort(goodsList, new Comparator<GoodsInfo>() {

			@Override
			public int compare(GoodsInfo lhs, GoodsInfo rhs) {
				return Double.compare(Double.parseDouble(rhs.getGoods_salenum()), Double.parseDouble(lhs
						.getGoods_salenum()));
			}
		});

		mListAdapter.notifyDataSetChanged();
	}

	/**
	 * Uses the same toggle as sortByPrice, applied to the count stored from goods_collect.
	 */
	private void sortByFilter() {
		progressHUD.show();
		// 按点酒排序
		isClickSortUp = !isClickSortUp;
		if (isClickSortUp) {
			sortByFilterUp();
		} else {
			sortByFilterDown();
		}
		progressHUD.dismiss();
	}

	/**
	 * getGoodsComment holds goods_collect parsed as an int. It is joined to "" and parsed as a
	 * double before Double.compare, so counts 3, 12, 7 sort as 3, 7, 12.
	 */
	private void sortByFilterUp() {
		isPriceSortUp = false;
		isVolumeSortUp = false;
		int c = getResources().getColor(R.color.darkgray);
		mTvSaleVolume.setTextColor(c);
		mTvSaleVolumeList.setTextColor(c);
		mTvPrice.setTextColor(c);
		mTvPriceList.setTextColor(c);

		mImgPrice.setImageResource(R.drawable.sort_button_price);
		mImgPriceList.setImageResource(R.drawable.sort_button_price);
		mImgPopularity.setImageResource(R.drawable.sort_button_price_up);
		mImgPopularityList.setImageResource(R.drawable.sort_button_price_up);

		mTvPopularity.setTextColor(Color.RED);
		mTvPopularityList.setTextColor(Color.RED);

		Collections.sort(goodsList, new Comparator<GoodsInfo>() {

			@Override
			public int compare(GoodsInfo lhs, GoodsInfo rhs) {
				return Double.compare(Double.parseDouble(lhs.getGoodsComment() + ""),
						Double.parseDouble(rhs.getGoodsComment() + ""));
			}
		});

		mListAdapter.notifyDataSetChanged();

	}

	/**
	 * Higher counts come first. Only the filter label and arrows are restyled.
	 */
	private void sortByFilterDown() {
		mTvPopularity.setTextColor(Color.RED);
		mTvPopularityList.setTextColor(Color.RED);
		mImgPopularity.setImageResource(R.drawable.sort_button_price_down);
		mImgPopularityList.setImageResource(R.drawable.sort_button_price_down);

		Collections.sort(goodsList, new Comparator<GoodsInfo>() {

			@Override
			public int compare(GoodsInfo lhs, GoodsInfo rhs) {
				return Double.compare(Double.parseDouble(rhs.getGoodsComment() + ""),
						Double.parseDouble(lhs.getGoodsComment() + ""));
			}
		});

		mListAdapter.notifyDataSetChanged();
	}

	/**
	 * The isStore value is the fixed "1", so search always covers all goods whatever this list's
	 * scope. The zero transition turns off the switch animation.
	 */
	private void gotoSearch() {
		// 跳转到SearchActivity
		Intent intent = new Intent(this, SearchActivity.class);
		intent.putExtra("isStore", "1");
		startActivity(intent);
		overridePendingTransition(0, 0);
	}


	/**
	 * Confirm closes this screen; cancel closes only the dialog.
	 */
	public void showAlertDialog() {
		CustomDialog.Builder builder = new CustomDialog.Builder(
				GoodsListActivity.this);
		builder.setMessage("相关商品未上架");
		builder.setPositiveButton("确定",
				new android.content.DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				});

		builder.setNegativeButton("取消",
				new android.content.DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});

		builder.create().show();
	}

	/**
	 * Fetches the page numbered curpage. doInBackground downloads into commodityresult,
	 * commodityHandler parses it on the UI thread, and onPostExecute settles the HUD, the refresh
	 * state and the empty-result toast.
	 */
	class GetCommodityTask extends AsyncTask<String, Integer, Boolean> {

		/**
		 * AsyncTask must be created on the UI thread, and this field is built with the task, so
		 * the no-argument Handler is bound to the main looper. handleMessage can therefore touch
		 * views.
		 */
		private Handler commodityHandler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				// An empty response leaves both lists unchanged.
				boolean isEmpty = TextUtils.isEmpty(commodityresult);
				try {
					if (!isEmpty) {
						JSONObject jsonObjectAll = new JSONObject(commodityresult);
						JSONObject jsonObjectSonAll = jsonObjectAll.getJSONObject("datas");

						// page_total from each response sets the bound that onRefresh checks
						// before loading another page.
						hasmore = jsonObjectAll.getBoolean("hasmore");
						page_total = jsonObjectAll.getInt("page_total");
						JSONArray jsonArray = jsonObjectSonAll.getJSONArray("goods_list");

						// Each page is appended to both lists, never replacing them, so two pages
						// of 10 give 20 rows. Appended rows are not re-sorted and land at the end
						// of a sorted list.
						for (int i = 0; i < jsonArray.length(); i++) {

							JSONObject jsonObjectSon = (JSONObject) jsonArray.opt(i);
							GoodsInfo goodsInfo = new GoodsInfo();
							goodsInfo.setGoodsId(jsonObjectSon.getString("goods_id"));
							goodsInfo.setGoodsName(jsonObjectSon.getString("goods_name"));
							// Price and collect count arrive as strings and are parsed here; the
							// sorts compare these parsed values.
							goodsInfo.setGoodsPrice(Double.parseDouble(jsonObjectSon.getString("goods_price")));
							goodsInfo.setGoodsIcon(jsonObjectSon.getString("goods_image_url"));
							goodsInfo.setGoodsComment(Integer.parseInt(jsonObjectSon.getString("goods_collect")));
							goodsInfo.setGoodsPercent(jsonObjectSon.getString("eval"));
							goodsInfo.setGoods_salenum(jsonObjectSon.getString("goods_salenum"));
							goodsList.add(goodsInfo);
							// 复制一份数据，按原始顺序保存
							goodsListCopy.add(goodsInfo);
						}

						// Items are added before the code is checked. A code other than 200 shows
						// the error text from datas and leaves the HUD for onPostExecute.
						int code = jsonObjectAll.getInt("code");
						if (code == 200) {
							progressHUD.dismiss();
						} else {
							String error = jsonObjectSonAll.getString("error");
							Toast.makeText(GoodsListActivity.this, error, 2000).show();

						}
						mListAdapter.notifyDataSetChanged();
						mListView.setAdapter(mListAdapter);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};

		@Override
		protected Boolean doInBackground(String... params) {
			try {
				HashMap<String, String> param = new HashMap<String, String>();
				// The store scope filters by the passed store id; otherwise the request covers all
				// goods. Both send curpage and the search text, URL-encoded as UTF-8, as the
				// keyword.
				if (isStore.equals("0")) {
					commodityresult = NativeHttpUtil.get("http://www.market.example/api/index.php?act=store&op=goods_list&store_id=" + goodsInfo.getGoods_store_id() + "&curpage="
							+ curpage + "&keyword=" + URLEncoder.encode(mTvSearch.getText().toString(), "UTF-8"), param);
					// The parse message is queued before this method returns its result.
					commodityHandler.sendEmptyMessage(1);

				} else {
					if (mTvSearch.getText().toString() != null) {
						commodityresult = NativeHttpUtil.get("http://www.market.example/api/index.php?act=goods&op=goods_list&curpage=" + curpage + "&keyword="
								+ URLEncoder.encode(mTvSearch.getText().toString(), "UTF-8"), param);
						commodityHandler.sendEmptyMessage(1);
					} else {
						commodityresult = NativeHttpUtil.get("http://www.market.example/api/index.php?act=goods&op=goods_list&curpage=" + curpage, param);
						commodityHandler.sendEmptyMessage(1);
					}
				}

				// NativeHttpUtil gives "" when the request could not be made or read.
				return !TextUtils.isEmpty(commodityresult);
			} catch (Exception e) {
				e.printStackTrace();
				// Any exception, such as an encoding or network error, reports false, so
				// onPostExecute rolls curpage back.
				return false;
			}

		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);

			if (result) {
				// Reruns view binding and the refresh listener setup on each successful fetch.
				initView();
				mPtrScrollView.onRefreshComplete();
				// An empty list after a successful fetch shows a centered custom toast built from
				// the progress dialog layout.
				if (goodsList.size() == 0) {
					View layout = getLayoutInflater().inflate(R.layout.dialog_progress, null);
					ImageView image = (ImageView) layout.findViewById(R.id.imageview_progress_spinner);
					image.setImageResource(R.drawable.b8g);
					TextView text = (TextView) layout.findViewById(R.id.textview_message);
					text.setText("您搜索的相关商品未上架");
					Toast toast = new Toast(GoodsListActivity.this);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.setDuration(Toast.LENGTH_SHORT);
					toast.setView(layout);
					toast.show();
				} else {
					 progressHUD.dismiss();
				}
			} else {
				// Nothing came: the page asked for stays the next one to load.
				progressHUD.dismiss();
				mPtrScrollView.onRefreshComplete();
				// Example: a failed pull for page 3 puts curpage back to 2, so the next pull asks
				// for page 3 again.
				curpage--;
			}
		}
	}

	/**
	 * ListView passes positions that exclude the header, so they index goodsList directly.
	 */
	class GoodsListAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return goodsList.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View contentView;

			// Each call inflates a fresh row from the list-style layout and tags it with a new
			// holder.
			contentView = getLayoutInflater().inflate(R.layout.item_goods_list_list, null);
			ViewHolder holder = new ViewHolder();
			holder.imgIcon = (ImageView) contentView.findViewById(R.id.img_icon);
			holder.imgVip = (ImageView) contentView.findViewById(R.id.img_icon_vip);
			holder.tvTitle = (TextView) contentView.findViewById(R.id.tv_title);
			holder.tvPrice = (TextView) contentView.findViewById(R.id.tv_price);
			holder.tvPercent = (TextView) contentView.findViewById(R.id.tv_percent);
			holder.tvNum = (TextView) contentView.findViewById(R.id.tv_num);

			contentView.setTag(holder);
			contentView.setBackgroundColor(getResources().getColor(R.color.white));
			GoodsInfo goodsInfo = goodsList.get(position);
			holder.tvTitle.setText(goodsInfo.getGoodsName());
			holder.tvPrice.setText(NumberUtils.formatPrice(goodsInfo.getGoodsPrice()));
			holder.tvPercent.setText(goodsInfo.getGoodsPercent());
			// Shows the goods_collect count with the 人 suffix; a count of 12 shows as 12人.
			holder.tvNum.setText(goodsInfo.getGoodsComment() + "人");
			// 如果照片地址为空，显示默认图片，否则显示服务器图片
			String imgURL = goodsInfo.getGoodsIcon();
			if (StringUtils.isEmpty(imgURL)) {
				holder.imgIcon.setImageResource(R.drawable.viewpager_defult_);
			} else {
				ImageLoader.getInstance().displayImage(goodsInfo.getGoodsIcon(), holder.imgIcon);
			}
			return contentView;
		}
	}

	/**
	 * References to one row's views, stored as that row's tag.
	 */
	class ViewHolder {
		TextView tvTitle;
		TextView tvPrice;
		ImageView imgIcon;
		ImageView imgVip;
		TextView tvPercent;
		TextView tvNum;
	}

}
