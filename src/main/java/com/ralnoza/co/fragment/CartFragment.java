/*
 * Shows the member's shopping cart together with a grid of recommended goods, both fetched from
 * the shop API by AsyncTasks whose Handlers parse the JSON on the main thread into mData and
 * reCommodities. onCreateView must run initView, setOnListener and initListView before the cart
 * task starts, because the cart handler refreshes mAdapter and mListView. Line checkboxes record
 * goods ids in inCartMap, and notifyCheckedChanged turns that map into the price and count labels
 * that pay() then reads. Quantity changes and deletions update the local InCart record and the
 * list at once. The matching server request then runs on a ThreadPoolManager thread, and its
 * result is shown as a toast on the UI thread.
 */
package com.ralnoza.co.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.lanrivo.mytools.IBtnCallListener;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ralnoza.co.ActivityLogin;
import com.ralnoza.co.BuynowActivity;
import com.ralnoza.co.DetailActivity;
import com.ralnoza.co.MainActivity;
import com.ralnoza.co.R;
import com.ralnoza.co.StoreDetailActivity;
import com.zenvinor.adapter.GridViewAdapter;
import com.ralnoza.co.view.SVProgressHUD;
import com.ralnoza.market.bean.GoodsInfo;
import com.ralnoza.market.bean.InCart;
import com.jalvinor.shen.sht.util.Constants;
import com.jalvinor.shen.sht.util.DBUtils;
import com.jalvinor.shen.sht.util.NativeHttpUtil;
import com.jalvinor.shen.sht.util.NetWorkManager;
import com.jalvinor.shen.sht.util.NumberUtils;
import com.jalvinor.shen.sht.util.SPUtils;
import com.jalvinor.shen.sht.util.ScreenUtils;
import com.jalvinor.shen.sht.util.Store;
import com.jalvinor.shen.sht.util.StringUtils;
import com.jalvinor.shen.sht.util.ThreadPoolManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 购物车页
 */

public class CartFragment extends Fragment implements View.OnClickListener {
	private SwipeMenuListView mListView;
	private CartAdapter mAdapter;
	private LinearLayout ll_price_all;
	/**
	 * Cart lines in display order, read directly by CartAdapter; every caller clears it before
	 * starting GetCarCommodityTask because the task's handler appends to it.
	 */
	private List<InCart> mData = new ArrayList<InCart>(); 
	/**
	 * Chooses between the edit bar and the pay bar; CartAdapter.getCount forces it back to false
	 * whenever the cart is empty.
	 */
	private boolean isEdit;
	private TextView mTvAddUp, mTvEdit, mTvPrice, mTvTotal, mTvCount;
	private CheckBox mBtnCheckAll, mBtnCheckAllEdit;
	private View layoutPayBar, layoutEditBar, mViewLogin;
	/**
	 * Total of the checked lines, recomputed from scratch by notifyCheckedChanged; pay() sends it
	 * as total_price.
	 */
	private double price;
	/**
	 * Quantity total of the checked lines; pay() treats 0 as nothing selected.
	 */
	private int num;
	/**
	 * Goods ids of checked lines; unchecking removes the key rather than storing false, so size()
	 * is the number of checked ids and is compared with mData.size() to drive the check-all boxes.
	 */
	private HashMap<String, Boolean> inCartMap = new HashMap<String, Boolean>();
	private String CheckDeleteResult;
	String token;
	private String CargoodsResult;
	private View layout ;
	/**
	 * Static, so it is shared by every instance of this fragment; loaded from SPUtils in
	 * onCreateView and updated by the login broadcast and the login result.
	 */
	private static boolean isLogined;
	InCart mInCart;
	List<Store> mStores = new ArrayList<Store>();
	Store mStore;
	private NetWorkManager netWorkManager;
	private GridView gridView_hotsell_commodity;
	private LinearLayout no_network;
	protected ThreadPoolManager threadPoolManager;
	private String AddCommodityResult;
	View inflate=null;
	private PullToRefreshScrollView mPtrScrollView;
	IBtnCallListener btnCallListener;
	private String commodityresult;
	/**
	 * Backing list of the recommended grid; GridViewAdapter is given this same list object, so
	 * GetListTask only appends to it and calls notifyDataSetChanged.
	 */
	List<GoodsInfo> reCommodities = new ArrayList<GoodsInfo>();
	GoodsInfo recommendCommodity;
	private LinearLayout ll_cart;
	private TextView compile;
	/**
	 * Rebuilt on every initView call, so it refers to the adapter of the most recent build.
	 */
	public static GridViewAdapter gridviewadapter;
	/**
	 * Shared by both check-all boxes; CompoundButton only fires its listener on an actual change,
	 * so mirroring the two boxes causes at most one nested call, and that call does the same work.
	 */
	private CompoundButton.OnCheckedChangeListener checkAllListener = new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			mBtnCheckAll.setChecked(isChecked);
			mBtnCheckAllEdit.setChecked(isChecked);
			// Checking marks every line in the map; unchecking empties the map, which clears every
			// line.
			if(isChecked){
				checkAll();
			}else{
				inCartMap.clear();
			}
			notifyCheckedChanged();
			// Rebinds the rows so their checkboxes follow the new map state.
			mAdapter.notifyDataSetChanged();
		}

	};

	/**
	 * Reads the login flag and token from preferences before building anything. Without a network
	 * only the no-network panel is shown, and initView and initListView are not run, so the list
	 * views, mAdapter and mViewLogin stay null.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		isLogined=SPUtils.getLoinState(getActivity(), false);
		token = SPUtils.getToken(getActivity(), null);
		netWorkManager=NetWorkManager.getInstance(getActivity());
		layout=inflater.inflate(R.layout.fragment_cart, container, false);
		mPtrScrollView=(PullToRefreshScrollView)layout.findViewById(R.id.ptrScrollView_home);
		no_network=(LinearLayout)layout.findViewById(R.id.no_network);	
		layoutPayBar = layout.findViewById(R.id.layout_pay_bar);
		//判断联网状态，决定页面上显示的控件
		if(netWorkManager.isNetWorkAvailable(getActivity())){
			initView();
			mPtrScrollView.setVisibility(View.VISIBLE);
			no_network.setVisibility(View.GONE);
			
			// The grid list is cleared before the fetch because GetListTask's handler appends to
			// it.
			if(reCommodities!=null){
				reCommodities.clear();
				new GetListTask().execute();
			}else{
				new GetListTask().execute();
			}
			setOnListener();
			initListView();
			// The cart fetch starts only after initListView, because its handler calls
			// notifyDataSetChanged on mAdapter and resets mListView's adapter.
			if(isLogined){
				mViewLogin.setVisibility(View.GONE);
				if(mData!=null){
					mData.clear();
					new GetCarCommodityTask().execute();
				}else{
					new GetCarCommodityTask().execute();
				}
			}
			// Pull-to-refresh clears both lists and fetches both again; each task's onPostExecute
			// ends the refresh animation.
			mPtrScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {

				@Override
				public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
					reCommodities.clear();
					new GetListTask().execute();
					if(isLogined){
						mViewLogin.setVisibility(View.GONE);
						mData.clear();
						new GetCarCommodityTask().execute();
					}
				}
			});
		}else{
			// Offline: the pay bar and scroll content are hidden, leaving only the no-network
			// panel.
			layoutPayBar.setVisibility(View.GONE);
			mPtrScrollView.setVisibility(View.GONE);
			no_network.setVisibility(View.VISIBLE);
		}
		return layout;
	}
	
	//设置控件监听
	private void setOnListener() {
		mTvEdit.setOnClickListener(this);
		layoutEditBar.setOnClickListener(this);
		layoutPayBar.setOnClickListener(this);
		mBtnCheckAll.setOnCheckedChangeListener(checkAllListener);
		mBtnCheckAllEdit.setOnCheckedChangeListener(checkAllListener);
		layout.findViewById(R.id.btn_login_cart).setOnClickListener(this);
		layout.findViewById(R.id.btn_delete).setOnClickListener(this);
		layout.findViewById(R.id.btn_pay).setOnClickListener(this);
		layout.findViewById(R.id.tv_goShop).setOnClickListener(this);
	}


	/**
	 * Runs from onCreateView and again from each task's onPostExecute, so it looks up the views
	 * again and wraps the same reCommodities list in a new GridViewAdapter every time.
	 */
	private void initView() {
		threadPoolManager=ThreadPoolManager.getInstance();
		mPtrScrollView.setVisibility(View.VISIBLE);
		ll_cart=(LinearLayout)layout.findViewById(R.id.ll_cart);
		mTvEdit = (TextView) layout.findViewById(R.id.tv_edit_cart);
		mTvPrice = (TextView) layout.findViewById(R.id.tv_price);
		mTvTotal = (TextView) layout.findViewById(R.id.tv_total);
		mTvCount = (TextView) layout.findViewById(R.id.tv_count);
		mBtnCheckAll = (CheckBox) layout.findViewById(R.id.btn_check_all);
		mBtnCheckAllEdit = (CheckBox) layout.findViewById(R.id.btn_check_all_deit);
		mViewLogin = layout.findViewById(R.id.layout_login_cart);
		layoutEditBar = layout.findViewById(R.id.layout_edit_bar);
		gridView_hotsell_commodity=(GridView)layout.findViewById(R.id.gridView_hotsell_commodity);
		
		try {
			gridviewadapter= new GridViewAdapter(getActivity(),reCommodities);
			gridView_hotsell_commodity.setAdapter(gridviewadapter);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A grid tap opens DetailActivity with the recommended GoodsInfo at that position.
		gridView_hotsell_commodity.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
					Intent intent = new Intent(getActivity(), DetailActivity.class);
					intent.putExtra("goodsinfo_to_detail", reCommodities.get(position));
					startActivity(intent);
				
			}
		});
	}
	/**
	 * Registered with a permission string, so only broadcasts from senders that hold it reach
	 * mXmppreceiver; onStop unregisters it to keep the pair balanced.
	 */
	@Override
	public void onStart() {
		super.onStart();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.zaltetro.lib.action.im.GET_AVATAR_RESULT");
		intentFilter.addAction("com.ralnoza.GET_USERINFO_STATE");
		getActivity().registerReceiver(mXmppreceiver, intentFilter, "com.ralnoza.co.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
	}


	@Override
	public void onStop() {
		super.onStop();
		getActivity().unregisterReceiver(mXmppreceiver);
	}

	/**
	 * Acts only on the user-info action, and only while online; it stores the login flag from the
	 * extra and hides the login prompt.
	 */
	private BroadcastReceiver mXmppreceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			final String action = intent.getAction();
			final String from = intent.getStringExtra("broadcast_intent");
			if (action.equals("com.ralnoza.GET_USERINFO_STATE")) {
				if(netWorkManager.isNetWorkAvailable(getActivity())){  //本页面处于联网状态
					isLogined=intent.getBooleanExtra("islogin", false);
					SPUtils.saveLoinState(getActivity(), isLogined);
					if (mViewLogin != null) { // null while the page was built without a network
						mViewLogin.setVisibility(View.GONE);
					}
				}
			}
		}
	};


	/**
	 * Recomputes price and num over all checked lines. goods_value 0 marks wholesale goods, which
	 * are priced by quantity tier; any other value uses goodsPrice times the count. The wholesale
	 * thresholds are strings that Integer.parseInt must accept, or a NumberFormatException
	 * escapes.
	 */
	private void notifyCheckedChanged() {
		price = 0;
		num = 0;
		for (int i = 0; i < mData.size(); i++) {
			Boolean isChecked = inCartMap.get(mData.get(i).getGoodsId());
			if (isChecked != null && isChecked) {
				InCart inCart = mData.get(i);
				num += inCart.getNum();
				if(inCart.getGoods_value()==0){
					// the row's tier (CartAdapter.getView): base price under tier 1, tier 1 under tier 2, else tier 2
					int n=inCart.getNum(), o=Integer.parseInt(inCart.getgoods_wholesale_o()), t=Integer.parseInt(inCart.getgoods_wholesale_t());
					// Example with minimum "5", tier 1 "10" and tier 2 "20": n=8 is below tier 1,
					// so the base wholesale price applies; n=12 is at least 10 and below 20, so
					// price_o applies; n=25 reaches 20 with t nonzero, so price_t applies.
					if(o==0||n<o||n==Integer.parseInt(inCart.getGoods_wholesale())){
						price += inCart.getGoods_wholesale_price() * n;
					}else{
						price += (t==0||n==o||n<t ? inCart.getgoods_wholesale_price_o() : inCart.getgoods_wholesale_price_t()) * n;
					}
				}else{
					price += inCart.getGoodsPrice() * inCart.getNum();
				}
				
			}
		}
		// mTvAddUp belongs to the list footer that initListView inflates, so this method must not
		// run before initListView.
		mTvPrice.setText(NumberUtils.formatPrice(price));
		mTvTotal.setText("总额：" + NumberUtils.formatPrice(price));
		mTvCount.setText("(" + num + ")");
		mTvAddUp.setText("小计：" + NumberUtils.formatPrice(price));
	}

	/**
	 * Sums the quantities of all lines, checked or not, and broadcasts the total as all_num under
	 * action "broadcast_filter" with tag refresh_incart.
	 */
	private void notifyInCartNumChanged() {
		Intent intent=new Intent();
		int allNum=0;
		for(int i=0;i<mData.size();i++){
			InCart inCart = mData.get(i);
			allNum += inCart.getNum();
		}
		intent.putExtra("all_num", allNum);
		intent.setAction("broadcast_filter");
		intent.putExtra("broadcast_intent","refresh_incart");
		getActivity().sendBroadcast(intent);
		getActivity().sendBroadcast(intent);
	}

	/**
	 * The footer is added before setAdapter, which older ListView versions require; passing false
	 * makes the footer unselectable.
	 */
	private void initListView() {
		mListView = (SwipeMenuListView) layout.findViewById(R.id.listView_cart);
		mListView.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
		View foot = getActivity().getLayoutInflater().inflate(R.layout.foot_cart_list, null);
		mTvAddUp = (TextView) foot.findViewById(R.id.tv_add_up);
		mListView.addFooterView(foot,null,false);
		mAdapter = new CartAdapter();
		mListView.setAdapter(mAdapter);

		SwipeMenuCreator creator = new SwipeMenuCreator() {

			@Override
			public void create(SwipeMenu menu) {
				// create "delete" item
				SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity());
				// Each swipe-delete item is one third of the screen width wide.
				deleteItem.setWidth(ScreenUtils.getScreenWidth(getActivity()) / 3);
				deleteItem.setTitle("删除");
				deleteItem.setTitleSize(18);
				// add to menu
				menu.addMenuItem(deleteItem);
			}
		};

		mListView.setMenuCreator(creator);
		mListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
			@Override
			public void onMenuItemClick(int position, SwipeMenu menu, int index) {
				// The menu position is the row's index in mData, which is the index deleteItem
				// expects.
				deleteItem(position);
			}
		});
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				
			}
		});
		
	}
	
	/**
	 * Detaches the inflated layout from its parent when the fragment's view is destroyed.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ViewGroup parent=(ViewGroup)layout.getParent();
		parent.removeView(layout);
	}

	/**
	 * Adapter over mData that keeps no copy of the data. Besides counting rows, getCount switches
	 * between the empty-cart panel and the list, so every notifyDataSetChanged also updates those
	 * views.
	 */
	class CartAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// Empty cart: the list, the edit label and both bars are hidden and edit mode is left;
			// otherwise the bar that matches isEdit is shown.
			if (mData.size() == 0) {
				ll_cart.setVisibility(View.VISIBLE);
				mListView.setVisibility(View.GONE);
				mTvEdit.setVisibility(View.GONE);
				layoutEditBar.setVisibility(View.GONE);
				layoutPayBar.setVisibility(View.GONE);
				isEdit=false;
			}else{
				ll_cart.setVisibility(View.GONE);
				mListView.setVisibility(View.VISIBLE);
				mTvEdit.setVisibility(View.VISIBLE);
				if (isEdit) {
					layoutEditBar.setVisibility(View.VISIBLE);
				} else {
					layoutPayBar.setVisibility(View.VISIBLE);
				}
			}
			return mData.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		/**
		 * Reuses the view through ViewHolder and sets fresh listeners on every bind. Each listener
		 * captures this position's InCart and holder.
		 */
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View inflate;
			ViewHolder holder;
			if (convertView == null) {
				inflate = getActivity().getLayoutInflater().inflate(R.layout.adapter_listview_carts, null);
				holder = new ViewHolder();
				holder.store_linear=(LinearLayout)inflate.findViewById(R.id.store_linear);
				holder.tv_store_name = (TextView) inflate.findViewById(R.id.tv_car_store_name);
				holder.cb_store = (CheckBox) inflate.findViewById(R.id.cb_store);
				holder.commodity_linear=(LinearLayout)inflate.findViewById(R.id.commodity_linear);
				holder.btnCheck = (CheckBox) inflate.findViewById(R.id.cb_choice);
				holder.btnReduce = (Button) inflate.findViewById(R.id.btn_cart_reduce);
				holder.btnAdd = (Button) inflate.findViewById(R.id.btn_cart_add);
				holder.btnNumEdit = (Button) inflate.findViewById(R.id.btn_cart_num_edit);
				holder.imgGoods = (ImageView) inflate.findViewById(R.id.iv_adapter_list_pic);	
				holder.tvGoodsName = (TextView) inflate.findViewById(R.id.tv_goods_name);
				holder.tvGoodsPrice = (TextView) inflate.findViewById(R.id.tv_cars_price); 
				inflate.setTag(holder);
			} else {
				inflate = convertView;
				holder = (ViewHolder) inflate.getTag();
			}
			final InCart mInCart = mData.get(position);
			getNum(holder.btnNumEdit);
			holder.tvGoodsName.setText(mInCart.getGoodsName());			
			holder.tv_store_name.setText(mInCart.getGoods_store_name());
			// Wholesale lines allow reducing only above the minimum wholesale quantity; other
			// lines allow it only above 1.
			if(mInCart.getGoods_value()==0){
				if(mInCart.getNum()>Integer.parseInt(mInCart.getGoods_wholesale())){
					holder.btnReduce.setEnabled(true);
				}else{
					holder.btnReduce.setEnabled(false);
				}
				// Same tiers as notifyCheckedChanged: tier 1 "0" means only the base wholesale
				// price; with minimum 5 and tiers 10 and 20, a count of 15 shows price_o.
				if(Integer.parseInt(mInCart.getgoods_wholesale_o())==0){
					holder.tvGoodsPrice.setText(NumberUtils.formatPrice(mInCart.getGoods_wholesale_price()));	
				}else{
					if(mInCart.getNum()==Integer.parseInt(mInCart.getGoods_wholesale())||mInCart.getNum()<Integer.parseInt(mInCart.getgoods_wholesale_o())){
						holder.tvGoodsPrice.setText(NumberUtils.formatPrice(mInCart.getGoods_wholesale_price()));	
					}else{
						if(mInCart.getNum()==Integer.parseInt(mInCart.getgoods_wholesale_o())||mInCart.getNum()<Integer.parseInt(mInCart.getgoods_wholesale_t())){
							holder.tvGoodsPrice.setText(NumberUtils.formatPrice(mInCart.getgoods_wholesale_price_o()));	
						}else{
							if(mInCart.getNum()>=Integer.parseInt(mInCart.getgoods_wholesale_t())){
								if(Integer.parseInt(mInCart.getgoods_wholesale_t())!=0){
									holder.tvGoodsPrice.setText(NumberUtils.formatPrice(mInCart.getgoods_wholesale_price_t()));
								}else{
									holder.tvGoodsPrice.setText(NumberUtils.formatPrice(mInCart.getgoods_wholesale_price_o()));	
								}
							}
						}
					}
				}
			}else{
				if(mInCart.getNum()>1){
					holder.btnReduce.setEnabled(true);
				}else{
					holder.btnReduce.setEnabled(false);
				}
				holder.tvGoodsPrice.setText(NumberUtils.formatPrice(mInCart.getGoodsPrice()));
			}
			
			
			holder.btnNumEdit.setText("" + mInCart.getNum());
			String imgURL = mInCart.getGoodsIcon();
			
			if (StringUtils.isEmpty(imgURL)) {
				holder.imgGoods.setImageResource(R.drawable.icon_defult);
			} else {
				ImageLoader.getInstance().displayImage(mInCart.getGoodsIcon(), holder.imgGoods);
			}
			/*
			 * 清除状态，避免状态重复，数据复用。
			 */
			holder.btnCheck.setOnCheckedChangeListener(null);
			holder.cb_store.setOnCheckedChangeListener(null);
			

			// The check state comes from inCartMap, not from the recycled view. Old listeners were
			// removed just above, so these setChecked calls cannot change another line's entry.
			Boolean isChecked = inCartMap.get(mInCart.getGoodsId());
			if (isChecked != null && isChecked) {
				holder.btnCheck.setChecked(true);
				holder.cb_store.setChecked(true);
			} else {
				holder.btnCheck.setChecked(false);
				holder.cb_store.setChecked(false);
			}

			// The store row and the goods row rebuild a GoodsInfo from the cart line; they open
			// the store page or the goods detail page under REQUEST_CART_TO_DETAIL, so
			// onActivityResult recomputes the totals on return.
			holder.store_linear.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					final InCart inCart = mData.get(position);
					GoodsInfo goodsInfo=new GoodsInfo(inCart.getCarId(),inCart.getGoodsId(),inCart
							.getGoodsName(),inCart.getGoodsIcon(), 
							inCart.getGoodsType(), inCart.getGoodsPrice(),
							inCart.getGoodsPercent(), inCart.getGoodsComment(),
							inCart.getIsPhone(), inCart.getIsFavor(),inCart.isHasmore(),
							inCart.getPage_total(), inCart.getGoods_salenum(),inCart.getGoodsImage(),
							inCart.getGoods_wholesale_price(),  inCart.getgoods_wholesale_price_o(),inCart.getgoods_wholesale_price_t(), inCart.getGoods_wholesale(),
							inCart.getgoods_wholesale_o(),inCart.getgoods_wholesale_t(), inCart.getFreight(), inCart.getGoods_value(), inCart.getGoods_store_id(),
							inCart.getGoods_store_name(), inCart.getGoods_store_avatar(), inCart.getGoods_store_count(),
							inCart.getGoods_store_collect(), inCart.getGoods_store_credit(),inCart.getSpec_name_id(),
							inCart.getSpec_name(), inCart.getSpec_value_id(), inCart.getSpec_value());	
					Intent intent = new Intent(getActivity(), StoreDetailActivity.class);
					intent.putExtra("goodsinfo_to_detail",goodsInfo);
					startActivityForResult(intent, Constants.INTENT_KEY.REQUEST_CART_TO_DETAIL);
				}
			});
			holder.commodity_linear.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					final InCart inCart = mData.get(position);
					GoodsInfo goodsInfo=new GoodsInfo(inCart.getCarId(),inCart.getGoodsId(),inCart
							.getGoodsName(),inCart.getGoodsIcon(), 
							inCart.getGoodsType(), inCart.getGoodsPrice(),
							inCart.getGoodsPercent(), inCart.getGoodsComment(),
							inCart.getIsPhone(), inCart.getIsFavor(),inCart.isHasmore(),
							inCart.getPage_total(), inCart.getGoods_salenum(),inCart.getGoodsImage(),
							inCart.getGoods_wholesale_price(),  inCart.getgoods_wholesale_price_o(),inCart.getgoods_wholesale_price_t(), inCart.getGoods_wholesale(),
							inCart.getgoods_wholesale_o(),inCart.getgoods_wholesale_t(), inCart.getFreight(), inCart.getGoods_value(), inCart.getGoods_store_id(),
							inCart.getGoods_store_name(), inCart.getGoods_store_avatar(), inCart.getGoods_store_count(),
							inCart.getGoods_store_collect(), inCart.getGoods_store_credit(),inCart.getSpec_name_id(),
							inCart.getSpec_name(), inCart.getSpec_value_id(), inCart.getSpec_value());	
					Intent intent = new Intent(getActivity(), DetailActivity.class);
					intent.putExtra("goodsinfo_to_detail",goodsInfo);
					startActivityForResult(intent, Constants.INTENT_KEY.REQUEST_CART_TO_DETAIL);
				}
			});
			// Final copy of the holder for the click and check listeners below.
			final ViewHolder holder2=holder;
			// Reads the current count from the button text rather than from mInCart. It lowers the
			// count by one, saves it locally, broadcasts the new cart total, relabels the price
			// tier and recomputes the totals only if this line is checked. Only then does it post
			// the new quantity to the server.
			holder.btnReduce.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					int num=getNum(holder2.btnNumEdit);
					num--;
					mInCart.setNum(num);
					mInCart.save();
					notifyInCartNumChanged();
					if(mInCart.getGoods_value()==0){
						if(num>Integer.parseInt(mInCart.getGoods_wholesale())){
							holder2.btnReduce.setEnabled(true);
						}else{
							holder2.btnReduce.setEnabled(false);
						}
						if(Integer.parseInt(mInCart.getgoods_wholesale_o())==0){
							holder2.tvGoodsPrice.setText(NumberUtils.formatPrice(mInCart.getGoods_wholesale_price()));	
						}else{
							if(num==Integer.parseInt(mInCart.getGoods_wholesale())||num<Integer.parseInt(mInCart.getgoods_wholesale_o())){
								holder2.tvGoodsPrice.setText(NumberUtils.formatPrice(mInCart.getGoods_wholesale_price()));	
							}else{
								if(num==Integer.parseInt(mInCart.getgoods_wholesale_o())||num<Integer.parseInt(mInCart.getgoods_wholesale_t())){
									holder2.tvGoodsPrice.setText(NumberUtils.formatPrice(mInCart.getgoods_wholesale_price_o()));	
								}else{
									if(num>=Integer.parseInt(mInCart.getgoods_wholesale_t())){
										if(Integer.parseInt(mInCart.getgoods_wholesale_t())!=0){
											holder2.tvGoodsPrice.setText(NumberUtils.formatPrice(mInCart.getgoods_wholesale_price_t()));
										}else{
											holder2.tvGoodsPrice.setText(NumberUtils.formatPrice(mInCart.getgoods_wholesale_price_o()));	
										}
									}
								}
							}
						}
					}else{
						if(num>1){
							holder2.btnReduce.setEnabled(true);
						}else{
							holder2.btnReduce.setEnabled(false);
						}
						holder2.tvGoodsPrice.setText(NumberUtils.formatPrice(mInCart.getGoodsPrice()));
					}
					if(holder2.btnCheck.isChecked()){
						notifyCheckedChanged();
					}
					Log.e("onClick", "holder2.btnCheck.isChecked() = "+holder2.btnCheck.isChecked());
					// The button text is set before the task is queued, because the task reads the
					// quantity back from this text.
					holder2.btnNumEdit.setText("" + num);
					// The server call runs on a pool thread and its toasts are posted to the UI
					// thread. A reply that fails to parse is only logged, and the local count
					// keeps its new value.
					threadPoolManager.addTask(new Runnable(){

						@Override
						public void run() {
							String url = "https://www.shop.example/api/index.php?act=member_cart&op=update_quantity";
							HashMap<String, String> param = new HashMap<String, String>();
							param.put("key", token);
							param.put("cart_id", mInCart.getCarId());
							param.put("quantity", holder2.btnNumEdit.getText().toString());
							AddCommodityResult = NativeHttpUtil.post(url, param);	
							try {
								JSONObject jsonObject2 = new JSONObject(AddCommodityResult);
								JSONObject dataObj = jsonObject2.getJSONObject("datas");
								if (jsonObject2.getInt("code") == 200) {						
									String message = dataObj.getString("msg");						
									getActivity().runOnUiThread(() -> Toast.makeText(getActivity(), message, 2000).show());
								}else{
									String error = dataObj.getString("error");
									getActivity().runOnUiThread(() -> Toast.makeText(getActivity(), error, 2000).show());
								}
								} catch (JSONException e) {
										e.printStackTrace();
								}
						}
					});

				}
			});

			// Adding one always leaves the count above its old value, so reduce is enabled first.
			// The remaining steps mirror the reduce handler, except that this handler does not
			// change reduce again.
			holder.btnAdd.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					holder2.btnReduce.setEnabled(true);
					int num=getNum(holder2.btnNumEdit);					
					num++;
					mInCart.setNum(num);
					mInCart.save();
					notifyInCartNumChanged();				
					if(mInCart.getGoods_value()==0){
						if(Integer.parseInt(mInCart.getgoods_wholesale_o())==0){
							holder2.tvGoodsPrice.setText(NumberUtils.formatPrice(mInCart.getGoods_wholesale_price()));	
						}else{
							if(num==Integer.parseInt(mInCart.getGoods_wholesale())||num<Integer.parseInt(mInCart.getgoods_wholesale_o())){
								holder2.tvGoodsPrice.setText(NumberUtils.formatPrice(mInCart.getGoods_wholesale_price()));	
							}else{
								if(num==Integer.parseInt(mInCart.getgoods_wholesale_o())||num<Integer.parseInt(mInCart.getgoods_wholesale_t())){
									holder2.tvGoodsPrice.setText(NumberUtils.formatPrice(mInCart.getgoods_wholesale_price_o()));	
								}else{
									if(num>=Integer.parseInt(mInCart.getgoods_wholesale_t())){
										if(Integer.parseInt(mInCart.getgoods_wholesale_t())!=0){
											holder2.tvGoodsPrice.setText(NumberUtils.formatPrice(mInCart.getgoods_wholesale_price_t()));
										}else{
											holder2.tvGoodsPrice.setText(NumberUtils.formatPrice(mInCart.getgoods_wholesale_price_o()));	
										}
									}
								}
							}
						}
					}else{
						holder2.tvGoodsPrice.setText(NumberUtils.formatPrice(mInCart.getGoodsPrice()));
					}
					if(holder2.btnCheck.isChecked()){
						notifyCheckedChanged();
					}					
					Log.e("onClick", "holder2.btnCheck.isChecked() = "+holder2.btnCheck.isChecked());
					holder2.btnNumEdit.setText("" + num);
					threadPoolManager.addTask(new Runnable(){

						@Override
						public void run() {
							String url = "https://www.shop.example/api/index.php?act=member_cart&op=update_quantity";
							HashMap<String, String> param = new HashMap<String, String>();
							param.put("key", token);
							param.put("cart_id", mInCart.getCarId());
							param.put("quantity", holder2.btnNumEdit.getText().toString());
							AddCommodityResult = NativeHttpUtil.post(url, param);
							try {
								JSONObject jsonObject2 = new JSONObject(AddCommodityResult);
								JSONObject dataObj = jsonObject2.getJSONObject("datas");
								if (jsonObject2.getInt("code") == 200) {						
									String message = dataObj.getString("msg");						
									getActivity().runOnUiThread(() -> Toast.makeText(getActivity(), message, 2000).show());
								}else{
									String error = dataObj.getString("error");
									getActivity().runOnUiThread(() -> Toast.makeText(getActivity(), error, 2000).show());
								}
								} catch (JSONException e) {
										e.printStackTrace();
								}
						}
					});
				}
			});
			
			/*
			 * 店铺复选框事件设置
			 */
			holder.cb_store.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					if (isChecked) {
						holder2.btnCheck.setChecked(true);
						inCartMap.put(mInCart.getGoodsId(), isChecked);
						if(inCartMap.size()==mData.size()){
							mBtnCheckAll.setChecked(true);
							mBtnCheckAllEdit.setChecked(true);
						}
					} else {
						holder2.btnCheck.setChecked(false);
						// The size is compared before the key is removed. Example: with 3 of 3
						// lines checked, unchecking one clears both check-all boxes and the map
						// then drops to 2. The listeners are detached during that step so
						// checkAllListener does not clear the whole map.
						if(inCartMap.size()==mData.size()){
							mBtnCheckAll.setOnCheckedChangeListener(null);
							mBtnCheckAllEdit.setOnCheckedChangeListener(null);
							mBtnCheckAll.setChecked(false);
							mBtnCheckAllEdit.setChecked(false);
							mBtnCheckAll.setOnCheckedChangeListener(checkAllListener);
							mBtnCheckAllEdit.setOnCheckedChangeListener(checkAllListener);
						}
						inCartMap.remove(mInCart.getGoodsId());
					}
					notifyCheckedChanged();					
				}
			});
				
			
			/*
			 * 复选框事件设置
			 */
			
			holder.btnCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					if (isChecked) {
						holder2.cb_store.setChecked(true);
						inCartMap.put(mInCart.getGoodsId(), isChecked);
						if(inCartMap.size()==mData.size()){
							mBtnCheckAll.setChecked(true);
							mBtnCheckAllEdit.setChecked(true);
						}
					} else {
						holder2.cb_store.setChecked(false);
						if(inCartMap.size()==mData.size()){
							mBtnCheckAll.setOnCheckedChangeListener(null);
							mBtnCheckAllEdit.setOnCheckedChangeListener(null);
							mBtnCheckAll.setChecked(false);
							mBtnCheckAllEdit.setChecked(false);
							mBtnCheckAll.setOnCheckedChangeListener(checkAllListener);
							mBtnCheckAllEdit.setOnCheckedChangeListener(checkAllListener);
						}
						inCartMap.remove(mInCart.getGoodsId());
					}
					notifyCheckedChanged();
				}
			});

			return inflate;
		}

	}

	/**
	 * Views of one cart row, looked up once and kept as the row's tag.
	 */
	static class ViewHolder {
		CheckBox btnCheck;
		Button btnAdd;
		Button btnReduce;
		Button btnNumEdit;
		ImageView imgGoods;
		TextView tvGoodsName;
		TextView tvGoodsPrice;
		LinearLayout store_linear,commodity_linear;
		CheckBox cb_store;
		TextView tv_store_name;
	}

	/**
	 * Trims and parses the view's text; non-numeric text throws NumberFormatException.
	 */
	private int getNum(TextView tvNum) {
		String num = tvNum.getText().toString().trim();
		return Integer.valueOf(num);
	}
	
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Login result: a saved token marks the member as logged in. The fragment then stores the
		// flag, hides the prompt and reloads the cart into a cleared list.
		if(requestCode==Constants.INTENT_KEY.LOGIN_REQUEST_CODE){
			// ActivityLogin sets no result; the key it saved tells that the member logged in
			token = SPUtils.getToken(getActivity(), null);
			if (token != null) {
				getActivity().getSharedPreferences("login_type", Context.MODE_PRIVATE);
				SPUtils.saveLoinState(getActivity(), true);
				isLogined = true;
				mViewLogin.setVisibility(View.GONE);
				mData.clear();
				new GetCarCommodityTask().execute();
			}
		}else if(requestCode==Constants.INTENT_KEY.REQUEST_CART_TO_DETAIL){
			// Returning from a detail or store page recomputes the totals from mData and
			// inCartMap.
			notifyCheckedChanged();
		}
		
		
	}

	/**
	 * Routes clicks by view id; the edit and pay bars are registered as well but fall through to
	 * default.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_edit_cart:
			editInCart();
			break;
		case R.id.btn_login_cart:
			gotoLogin();
			
			break;
		case R.id.btn_pay:
			pay();
			break;
		case R.id.btn_delete:
			deleteInCart();
			break;
		case R.id.tv_goShop:
			// The cast assumes the hosting activity is MainActivity.
			MainActivity activity = (MainActivity)getActivity();
	        activity.activeHome();
			break;

		default:
			break;
		}
	}
	

	/**
	 * Starts MainActivity, broadcasts "broadcast_filter" with tag from_favor and turns off the
	 * transition animation.
	 */
	private void gotoHomePage() {
		Intent intent = new Intent(getActivity(), MainActivity.class);
		startActivity(intent);
		Intent intent2 = new Intent();
		intent2.setAction("broadcast_filter");
		intent2.putExtra("broadcast_intent", "from_favor");
		getActivity().sendBroadcast(intent2);
		getActivity().overridePendingTransition(0, 0);
	}
	


	private void pay() {
		int count = 0;
		String car_id=null;
		InCart inCart=null;
		if(num!=0){
			for (int i = 0; i < mData.size(); i++) {
				Boolean isChecked = inCartMap.get(mData.get(i).getGoodsId());
				if (isChecked != null && isChecked) {
					inCart = mData.get(i);
					count++;
					if(count==1){
						car_id=inCart.getCarId()+"|" +inCart.getNum();
					}if(count>1){
						car_id=car_id+","+inCart.getCarId()+"|" +inCart.getNum();
					}
				}			
			}
			Intent intent = new Intent(getActivity(), BuynowActivity.class);
			intent.putExtra("cart_id", car_id);
			intent.putExtra("total_price", price);
			intent.putExtra("goodsinfo_to_order", inCart);
			startActivity(intent);	
		}else{
			Toast.makeText(getActivity(), "您还没有选择商品哦！", 2000).show();
		}
	}
	
	/**
	 * Marks every line's goods id; lines that share a goods id share one entry.
	 */
	private void checkAll() {
		for (int i = 0; i < mData.size(); i++) {		
			inCartMap.put(mData.get(i).getGoodsId(), true);
		}
	}
	
	/**
	 * Removes the line locally and from the selection first, then refreshes totals, the count
	 * broadcast and the list without waiting for the server. On failure the server's error is
	 * shown as a toast.
	 */
	private void deleteItem(final int position) {
		final InCart inCart = mData.get(position);
		DBUtils.deleteCart(inCart);
		inCartMap.remove(inCart.getGoodsId());
			mData.remove(position);
			threadPoolManager.addTask(new Runnable(){

				@Override
				public void run() {
					String url = "https://www.shop.example/api/index.php?act=member_cart&op=cart_del";
					HashMap<String, String> param = new HashMap<String, String>();
					param.put("key", token);
					param.put("cart_id", inCart.getCarId());
					CheckDeleteResult = NativeHttpUtil.post(url, param);
					try {
						JSONObject jsonObject2 = new JSONObject(CheckDeleteResult);
					 
						JSONObject dataObj = jsonObject2.getJSONObject("datas");
						if (jsonObject2.getInt("code") == 200) {				
							mData.remove(inCart);
						}else{
							String error = dataObj.getString("error");
							getActivity().runOnUiThread(() -> Toast.makeText(getActivity(), error, 2000).show());
						}
						} catch (JSONException e) {
								e.printStackTrace();
						}
				}
			});
		notifyCheckedChanged();
		notifyInCartNumChanged();
		mAdapter.notifyDataSetChanged();
	}

	/**
	 * Toggles edit mode and swaps the bar and the label to match.
	 */
	private void editInCart() {
		isEdit = !isEdit;
		if (isEdit) {
			mTvEdit.setText("完成");
			layoutPayBar.setVisibility(View.GONE);
			layoutEditBar.setVisibility(View.VISIBLE);
		} else {
			mTvEdit.setText("编辑");
			layoutPayBar.setVisibility(View.VISIBLE);
			layoutEditBar.setVisibility(View.GONE);
		}
	}

	/**
	 * Collects a server delete for each checked line and then at once clears the selection, the
	 * totals and the list while a progress HUD shows. The cart handler hides the HUD when the
	 * reload returns code 200.
	 */
	private void deleteInCart() {
		if(inCartMap.size()!=0){
			final List<Runnable> deletes = new ArrayList<Runnable>();
			for (int i = 0; i < mData.size(); i++) {			
				final InCart inCart = mData.get(i);
				Boolean isChecked = inCartMap.get(inCart.getGoodsId());
				if (isChecked != null && isChecked) {					
					deletes.add(new Runnable(){

						@Override
						public void run() {
							String url = "https://www.shop.example/api/index.php?act=member_cart&op=cart_del";
							HashMap<String, String> param = new HashMap<String, String>();
							param.put("key", token);
							param.put("cart_id", inCart.getCarId());
							CheckDeleteResult = NativeHttpUtil.post(url, param);
							try {
								JSONObject jsonObject2 = new JSONObject(CheckDeleteResult);
							 
								JSONObject dataObj = jsonObject2.getJSONObject("datas");
								if (jsonObject2.getInt("code") == 200) {				
									mData.remove(inCart);
									dataObj.getString("msg");
								}else{
									dataObj.getString("error");
								}
								} catch (JSONException e) {
										e.printStackTrace();
								}
						}
					});
				}
			}

			// Both check-all boxes are unchecked here; their listener clears a map that is already
			// empty.
			inCartMap.clear();
			mBtnCheckAll.setChecked(false);
			mBtnCheckAllEdit.setChecked(false);
			notifyCheckedChanged();
			notifyInCartNumChanged();
			mAdapter.notifyDataSetChanged();
			SVProgressHUD.showWithStatus(getActivity(), "加载中...", SVProgressHUD.SVProgressHUDMaskType.None);
			mData.clear();
			// the reload follows the deletes, or it may list the rows being deleted
			threadPoolManager.addTask(() -> { for (Runnable d : deletes) d.run(); getActivity().runOnUiThread(() -> new GetCarCommodityTask().execute()); });
		}else{
			Toast.makeText(getActivity(), "您还没有选择商品哦！", 2000).show();
		}
	}
	
	/**
	 * Saves each checked line as a favourite GoodsInfo unless DBUtils.hasFavor already reports it.
	 * The success toast shows regardless of how many were new.
	 */
	private void add2Collect() {
		if(inCartMap.size()!=0){
			for (int i = 0; i < mData.size(); i++) {
				Boolean isChecked = inCartMap.get(mData.get(i).getGoodsId());
				if (isChecked != null && isChecked) {
					InCart inCart = mData.get(i);
					GoodsInfo collect = new GoodsInfo(inCart.getCarId(),inCart.getGoodsId(),inCart
							.getGoodsName(),inCart.getGoodsIcon(), 
							inCart.getGoodsType(), inCart.getGoodsPrice(),
							inCart.getGoodsPercent(), inCart.getGoodsComment(),
							inCart.getIsPhone(), inCart.getIsFavor(),inCart.isHasmore(),
							inCart.getPage_total(), inCart.getGoods_salenum(),inCart.getGoodsImage(),
							inCart.getGoods_wholesale_price(),  inCart.getgoods_wholesale_price_o(),inCart.getgoods_wholesale_price_t(), inCart.getGoods_wholesale(),
							inCart.getgoods_wholesale_o(),inCart.getgoods_wholesale_t(), inCart.getFreight(), inCart.getGoods_value(), inCart.getGoods_store_id(),
							inCart.getGoods_store_name(), inCart.getGoods_store_avatar(), inCart.getGoods_store_count(),
							inCart.getGoods_store_collect(), inCart.getGoods_store_credit(),inCart.getSpec_name_id(),
							inCart.getSpec_name(), inCart.getSpec_value_id(), inCart.getSpec_value());
					if(!DBUtils.hasFavor(collect)){
						collect.save();
					}
					
				}			
			}
			Toast.makeText(getActivity(), "关注成功", 2000).show();	
		}else{
			Toast.makeText(getActivity(), "您还没有选择商品哦！", 2000).show();
		}
	}

	/**
	 * The result arrives in onActivityResult under LOGIN_REQUEST_CODE.
	 */
	private void gotoLogin() {
		Intent intent = new Intent(getActivity(), ActivityLogin.class);
		startActivityForResult(intent, Constants.INTENT_KEY.LOGIN_REQUEST_CODE);
		
		
	}	
	
	/**
	 * Fetches the member's cart with the token. doInBackground keeps the raw reply in
	 * CargoodsResult and signals commodityHandler. That Handler is built with the task, and every
	 * caller creates the task on the main thread, so parsing runs there. onPostExecute rebuilds
	 * the views and ends the pull-refresh.
	 */
	class GetCarCommodityTask extends AsyncTask<String, Integer, Boolean>{

		@Override
		protected Boolean doInBackground(String... params) {
			boolean result=false;
			try {
				String url = "https://www.shop.example/api/index.php?act=member_cart";
				HashMap<String, String> param = new HashMap<String, String>();
				param.put("key", token);
				CargoodsResult = NativeHttpUtil.post(url, param);
				commodityHandler.sendEmptyMessage(1);
				result=true;
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}
		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
				if(result){
					initView();
					mPtrScrollView.onRefreshComplete();
				}
		}
		
		@SuppressLint("HandlerLeak")
		private  Handler commodityHandler=new Handler(){
			@Override
			public void handleMessage(Message msg) {
				// An empty reply skips parsing, leaving mData as the caller left it.
				if(!TextUtils.isEmpty(CargoodsResult)){
				try {
					JSONObject jsonObject2 = new JSONObject(CargoodsResult);
					JSONObject dataObj = jsonObject2.getJSONObject("datas");
						JSONArray jsonArray = dataObj.getJSONArray("cart_list");
						// Each line is appended and also saved locally. Price fields arrive as
						// strings that Double.parseDouble must accept, and a failure there is not
						// caught by the JSONException handler.
						for(int i = 0; i<jsonArray.length();i++){
							JSONObject jsonObjectSon = (JSONObject) jsonArray.opt(i);
							mInCart = new InCart();
							mInCart.setCarId(jsonObjectSon.getString("cart_id"));
							mInCart.setGoods_store_id(jsonObjectSon.getString("store_id"));
							mInCart.setGoods_store_name(jsonObjectSon.getString("store_name"));
							mInCart.setGoodsId(jsonObjectSon.getString("goods_id"));
							mInCart.setGoodsName(jsonObjectSon.getString("goods_name"));	
							mInCart.setGoods_value(jsonObjectSon.getInt("goods_value"));
							mInCart.setGoodsPrice(Double.parseDouble(jsonObjectSon.getString("goods_price")));
							mInCart.setGoods_wholesale_price(Double.parseDouble(jsonObjectSon.getString("goods_wholesale_price")));
							mInCart.setgoods_wholesale_price_o(Double.parseDouble(jsonObjectSon.getString("goods_wholesale_price_1")));
							mInCart.setgoods_wholesale_price_t(Double.parseDouble(jsonObjectSon.getString("goods_wholesale_price_2")));
							mInCart.setGoods_wholesale(jsonObjectSon.getString("goods_wholesale"));
							mInCart.setgoods_wholesale_o(jsonObjectSon.getString("goods_wholesale_1"));
							mInCart.setgoods_wholesale_t(jsonObjectSon.getString("goods_wholesale_2"));
							mInCart.setGoodsIcon(jsonObjectSon.getString("goods_image_url"));	
							mInCart.setNum(jsonObjectSon.getInt("goods_num"));	
							mData.add(mInCart);
							mInCart.save();
						}								
					// Lines are read before the code is checked. Code 200 broadcasts the new count
					// and closes the refresh and the HUD; any other code shows the server's error.
					if (jsonObject2.getInt("code") == 200) {
						notifyInCartNumChanged();
						//刷新成功，关闭窗口
						mPtrScrollView.onRefreshComplete();
						SVProgressHUD.dismiss(getActivity());
					}else{
						String error = dataObj.getString("error");
						Toast.makeText(getActivity(), error, 2000).show();
					}
					mAdapter.notifyDataSetChanged();
					// Setting the adapter again rebinds the list to the refilled mData.
					mListView.setAdapter(mAdapter);
					} catch (JSONException e) {
							e.printStackTrace();
					}
				}
			}
		};
	}
	
	
	/**
	 * Fetches the recommended goods with a fixed "wd" parameter and appends them to reCommodities
	 * through its own main-thread Handler, following the same pattern as GetCarCommodityTask.
	 */
	class GetListTask extends AsyncTask<String, Integer, Boolean>{

		@Override
		protected Boolean doInBackground(String... params) {
			boolean result=false;
			try {
				String url = "http://www.shop.example/api/index.php";
				HashMap<String, String> param = new HashMap<String, String>();
				param.put("wd","android");
				commodityresult = NativeHttpUtil.post(url, param);
				commodityHandler.sendEmptyMessage(1);
				result=true;
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
			
		}
		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
				if(result){
					initView();
					mPtrScrollView.onRefreshComplete();
				}
		}
		
		@SuppressLint("HandlerLeak")
		private  Handler commodityHandler=new Handler(){
			@Override
			public void handleMessage(Message msg) {
				if(!TextUtils.isEmpty(commodityresult)){
				try {
					JSONObject jsonObject2 = new JSONObject(commodityresult);
					JSONObject dataObj = jsonObject2.getJSONObject("datas");
					JSONArray jsonArray = dataObj.getJSONArray("goods");
					for(int i = 0; i<jsonArray.length();i++){
						JSONObject jsonObjectSon = (JSONObject) jsonArray.opt(i);
						recommendCommodity = new GoodsInfo();
						recommendCommodity.setGoodsId(jsonObjectSon.getString("goods_id"));
						recommendCommodity.setGoodsName(jsonObjectSon.getString("goods_name"));
						// The grid shows the promotion price, parsed from a string into
						// goodsPrice.
						recommendCommodity.setGoodsPrice(Double.parseDouble(jsonObjectSon.getString("goods_promotion_price")));
						recommendCommodity.setGoodsIcon(jsonObjectSon.getString("goods_image"));
						reCommodities.add(recommendCommodity);		
					}								
					// A non-200 code shows the error but keeps any goods parsed above.
					if (jsonObject2.getInt("code") != 200) {
						String error = dataObj.getString("error");
						Toast.makeText(getActivity(), error, 2000).show();
					}
					gridviewadapter.notifyDataSetChanged();
					// The grid is refreshed and reattached to the adapter that wraps
					// reCommodities.
					gridView_hotsell_commodity.setAdapter(gridviewadapter);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		};
	}
	
	
}
