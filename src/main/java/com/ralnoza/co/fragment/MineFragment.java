/*
 * Shows the signed-in state of a shop account: avatar, name, counts of saved goods, saved stores
 * and browsed goods, and badges for orders awaiting payment, receipt and review. onCreateView
 * reads the saved login flag and token through SPUtils, binds the views in initView, and, when the
 * network is up and the user is signed in, starts GetUserInfoTask. That task posts the token and
 * parses the reply into the static UserInfo fields. userinfoHandler then draws those fields;
 * initLogin and the broadcast receiver also reach it, and the receiver carries the same statistics
 * as intent extras. Taps go through one onClick switch that opens the target screen, or the login
 * screen while the static isLogin is false.
 */
package com.ralnoza.co.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zaltetro.lib.interfaces.KFIMInterfaces;
import com.zaltetro.lib.utils.KFFileUtils;
import com.zaltetro.lib.utils.KFImageUtils;
import com.zaltetro.lib.utils.KFMediaUtils;
import com.lanrivo.ab.view.BadgeView;
import com.kanyuan.monindicator.ZProgressHUD;
import com.jalvinor.shen.sht.util.UILUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ralnoza.co.ActivityLogin;
import com.ralnoza.co.MainActivity;
import com.ralnoza.co.R;
import com.ralnoza.co.SetingActivity;
import com.ralnoza.co.view.CircleImageView;
import com.ralnoza.market.bean.InCart;
import com.jalvinor.shen.sht.mine.AllIndentActivity;
import com.jalvinor.shen.sht.mine.BrowseHistory;
import com.jalvinor.shen.sht.mine.MineAttentionActivity;
import com.jalvinor.shen.sht.mine.ObligationActivity;
import com.jalvinor.shen.sht.mine.TakeDeliveyActivity;
import com.jalvinor.shen.sht.mine.ToEvaluateActivity;
import com.jalvinor.shen.sht.util.Constants;
import com.jalvinor.shen.sht.util.NativeHttpUtil;
import com.jalvinor.shen.sht.util.NetWorkManager;
import com.jalvinor.shen.sht.util.SPUtils;
import com.jalvinor.shen.sht.util.StringUtils;
import com.jalvinor.shen.sht.util.ThreadPoolManager;
import com.jalvinor.shen.sht.util.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment is its own click listener, so every view wired in initView is told apart only by
 * its id in onClick.
 */
@SuppressLint({"NewApi", "HandlerLeak"})
public class MineFragment extends Fragment implements View.OnClickListener {
   
	// The inflated root is kept so both tasks' onPostExecute can run initView again on the same
	// view tree.
	View view;
	private RelativeLayout evaluate_relative,obligation_relative, take_delivery_relative,repair_relative;//评论
	private LinearLayout mine_ll,ll_commodity,ll_store,ll_cookies,lly_user_info,lly_user_info_login;
	private TextView mine_order_tv, tvw_user_accounts,tvw_commodity_value,tvw_store_value,tv_browsing_history;
	private ImageView ivw_user,seting;
	
	private String token;
	private String openid;
	
	private ZProgressHUD progressHUD;//进度提示符
	private NetWorkManager netWorkManager;
	protected ThreadPoolManager threadPoolManager;

	// Public and static, so other code can read or change it. onClick reads it to choose between
	// the login screen and the target screen. It is set from SPUtils, from a successful login
	// result and from the receiver's "islogin" extra.
	public static boolean isLogin = false;
	boolean isLogined;

	private String uid;
	private Bitmap bitmap;
	private String icon;
	
	InCart mInCart;//购物车
	// initView replaces this object every time it runs, but userinfoHandler uses it only as a null
	// check; the values it draws come from UserInfo's static accessors.
	public static UserInfo userInfo ;
	// These three badges hang on the order status icons; initView builds new ones each time it
	// runs.
	public static BadgeView badge_reservation ;
	public static BadgeView badge_confirm ;
	public static BadgeView badge_received ;
	
	// The raw member_index reply, written in GetUserInfoTask.doInBackground and parsed later in
	// memberIndexHandler.
	private String result;//获取用户的统计资料
	// The raw member_cart reply, written in GetCarCommodityTask.doInBackground and parsed in
	// commodityHandler.
	private String CargoodsResult;//购物返回结果
	// Cart lines parsed from CargoodsResult; notifyInCartNumChanged adds up their quantities.
	private List<InCart> mData = new ArrayList<InCart>();//购物车的
	private CircleImageView imageView;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = LayoutInflater.from(getActivity()).inflate(
				R.layout.mine_aty_main, null);
		
		// If nothing is saved, the login flag defaults to false and the token to null; onResume
		// fetches only when the token is non-null.
		isLogin =  SPUtils.getLoinState(getActivity(), false);//获取当前登录状态
		token = SPUtils.getToken(getActivity(), null);
		openid = SPUtils.getOpenid(getActivity(), null);//openid

		// Must run before the network check, because initView creates netWorkManager and
		// progressHUD, which the next lines use.
		initView(view);
		// When offline, no panel is switched and no fetch starts, so the layout keeps the
		// visibility it was inflated with.
		if (netWorkManager.isNetWorkAvailable(getActivity())) {
			if(isLogin){
				lly_user_info.setVisibility(View.GONE);
				lly_user_info_login.setVisibility(View.VISIBLE);
				progressHUD.show();
				new GetUserInfoTask().execute();
			}
			// Runs whether or not the user is signed in; when signed out, it shows the sign-in
			// panel.
			initLogin();
		}

		return view;
	}

	@SuppressLint("NewApi")
	private void initView(View view) {
		
		progressHUD =ZProgressHUD.getInstance(getActivity());
		progressHUD.setMessage("加载中...");
		progressHUD.setCanceledOnTouchOutside(true);
		netWorkManager = NetWorkManager.getInstance(getActivity().getApplicationContext());
		threadPoolManager = ThreadPoolManager.getInstance();
		
		userInfo = new UserInfo();
		
		mine_ll = (LinearLayout) view.findViewById(R.id.mine_ll);
		mine_ll.setBackgroundColor(getResources().getColor(R.color.white));

		imageView = (CircleImageView) view.findViewById(R.id.ivw_head);
		
		ll_commodity = (LinearLayout)view.findViewById(R.id.ll_commodity);
		ll_store = (LinearLayout)view.findViewById(R.id.ll_store);
		ll_cookies = (LinearLayout)view.findViewById(R.id.ll_cookies);
		tvw_commodity_value = (TextView) view.findViewById(R.id.tvw_commodity_value);
		tvw_store_value = (TextView)view.findViewById(R.id.tvw_store_value);
		tv_browsing_history = (TextView)view.findViewById(R.id.tv_browsing_history);
		
		lly_user_info = (LinearLayout) view.findViewById(R.id.lly_user_info);
		lly_user_info_login = (LinearLayout) view.findViewById(R.id.lly_user_info_login);
		ivw_user = (ImageView) view.findViewById(R.id.ivw_user);

		seting = (ImageView)view.findViewById(R.id.seting);
		mine_order_tv = (TextView) view.findViewById(R.id.mine_order_tv);
		tvw_user_accounts = (TextView) view.findViewById(R.id.tvw_user_accounts);
		
		//订单导航栏
		obligation_relative = (RelativeLayout) view.findViewById(R.id.obligation_relative);	//待付款
		take_delivery_relative = (RelativeLayout) view.findViewById(R.id.take_delivery_relative);//待收货
		evaluate_relative = (RelativeLayout) view.findViewById(R.id.evaluate_relative);//待评论
		repair_relative = (RelativeLayout) view.findViewById(R.id.repair_relative);//待维修
		//显示订单的订单状态图标
		final ImageView ivw_reservation = (ImageView) view.findViewById(R.id.ivw_reservation);
		final ImageView ivw_confirm = (ImageView) view.findViewById(R.id.ivw_confirm);
		final ImageView ivw_received = (ImageView) view.findViewById(R.id.ivw_received);
		
		//监听
		imageView.setOnClickListener(this);
		ll_commodity.setOnClickListener(this);
		ll_store.setOnClickListener(this);
		ll_cookies.setOnClickListener(this);
		lly_user_info.setOnClickListener(this);
		seting.setOnClickListener(this);

		mine_order_tv.setOnClickListener(this);
		obligation_relative.setOnClickListener(this);
		take_delivery_relative.setOnClickListener(this);
		evaluate_relative.setOnClickListener(this);
		repair_relative.setOnClickListener(this);
		ivw_reservation.setOnClickListener(this);
		ivw_confirm.setOnClickListener(this);
		ivw_received.setOnClickListener(this);
		
		//待付款
		badge_reservation = new BadgeView(getActivity(), ivw_reservation);
		//待收货
		badge_confirm = new BadgeView(getActivity(), ivw_confirm);
		//待评论
		badge_received = new BadgeView(getActivity(), ivw_received);
		
	}

	// The host must be MainActivity, or the cast fails. When signed in, only login type 2 loads
	// the saved icon URL into the avatar. The saved account id is shown, the panels are swapped,
	// and message 1 asks userinfoHandler to redraw from whatever UserInfo holds at that moment.
	private void initLogin() {
		MainActivity activity = (MainActivity) getActivity();
		if (isLogin) {
			// Reads the "login_type" preferences file. A missing entry gives 0, which takes the
			// default branch and leaves the avatar alone.
			int type = activity.getSharedPreferences("login_type", Context.MODE_PRIVATE).getInt(
					"login_type", 0);
			
			switch (type) {
			case 2:
				icon = SPUtils.getIcon(getActivity(), null);
				UILUtils.displayImage(getActivity(), icon, imageView);
				break;
			default:
				break;
			}
			uid = SPUtils.getAccount(getActivity(), null);
			tvw_user_accounts.setText(uid);
			lly_user_info.setVisibility(View.GONE);
			lly_user_info_login.setVisibility(View.VISIBLE);
			userinfoHandler.sendEmptyMessage(1);
		} else {
			lly_user_info_login.setVisibility(View.GONE);
			lly_user_info.setVisibility(View.VISIBLE);
		}
	}

	/**用户信息
	 */
	private Handler userinfoHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			lly_user_info.setVisibility(View.GONE);
			lly_user_info_login.setVisibility(View.VISIBLE);
			if(userInfo != null){
				// A badge appears only when its count string is not "0"; for example, "3" shows 3
				// on the pending-payment icon. All three counts must be set beforehand, because
				// equals is called on them.
				if(!UserInfo.getHavepay().equals("0")){
					badge_reservation.setText(UserInfo.getHavepay());
					badge_reservation.setTextSize(10);
					badge_reservation.show();
				}
				if(!UserInfo.getHavetack().equals("0")){
					badge_confirm.setText(UserInfo.getHavetack());
					badge_confirm.setTextSize(10);
					badge_confirm.show();
				}
				if(!UserInfo.getHavevaluate().equals("0")){
					badge_received.setText(UserInfo.getHavevaluate());
					badge_received.setTextSize(10);
					badge_received.show();
				}
				tvw_user_accounts.setText(UserInfo.getUsername());
				String imgURL = UserInfo.getAvatar();
				// An empty avatar URL shows the bundled placeholder; otherwise ImageLoader loads
				// the URL into the circle view.
				if(StringUtils.isEmpty(imgURL)){
					imageView.setImageResource(R.drawable.bix);
				}else {
					ImageLoader.getInstance().displayImage(UserInfo.getAvatar(), imageView);
				}
				tvw_commodity_value.setVisibility(View.VISIBLE);
				// An empty count string is shown as "0".
				if (!UserInfo.getCommodityCount().equals("")) {
					tvw_commodity_value.setText(UserInfo.getCommodityCount());
				}else {
					tvw_commodity_value.setText("0");
				}
				tvw_store_value.setVisibility(View.VISIBLE);
				if (!UserInfo.getStoreCount().equals("")) {
					tvw_store_value.setText(UserInfo.getStoreCount());					
				}else {
					tvw_store_value.setText("0");					
				}
				tv_browsing_history.setVisibility(View.VISIBLE);
				if (!UserInfo.getBrowshistory().equals("")) {
					tv_browsing_history.setText(UserInfo.getBrowshistory());					
				}else {
					tv_browsing_history.setText("0");					
				}
			}
			// Reached on every path, including a null userInfo, so the progress overlay does not
			// stay up.
			progressHUD.dismiss();
		}
	};

	private final int MSG_SET_ALIAS = 12;
	// Message 1 reads "imagePath" from the "pic" preferences and finds its content type from the
	// file extension. Only a "photo" path longer than one character is set as the head image and
	// shown as a 100 by 100 thumbnail; anything else gets a fixed background.
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			
			case 1://设置头像
				SharedPreferences preferencess = getActivity().getSharedPreferences("pic", Context.MODE_PRIVATE);
				String imagePathss = preferencess.getString("imagePath", "");
				String type0 =  KFMediaUtils.getContentType(KFFileUtils.getFileFormat(imagePathss));
				if (!"photo".equals(type0)) {
					imageView.setBackgroundResource(R.drawable.alo);
				}else {
					if (imagePathss.length()>1) {
						KFIMInterfaces.setHeadImage(getActivity(), imagePathss);
						Bitmap bitmaps = KFImageUtils.loadImgThumbnail(imagePathss, 100, 100);
						imageView.setImageBitmap(bitmaps);
					}
				}
				break;
			}
		};
	};
	
	// After a successful login, type 1 takes the account from the "uid" extra. Type 2 takes it
	// from "screen_name" and shows "profile_image_url". Any other type leaves both as empty
	// strings, and those are saved as they are. For types 1 and 2, data must be non-null. Request
	// code 60000 only redraws from the saved preferences through initLogin.
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == Constants.INTENT_KEY.LOGIN_REQUEST_CODE) {
			if (resultCode == Constants.INTENT_KEY.LOGIN_RESULT_SUCCESS_CODE) {
				int type = getActivity().getSharedPreferences("login_type", Context.MODE_PRIVATE)
						.getInt("login_type", 0);
				String uid = "";
				String icon = "";
				switch (type) {
				case 1:
					uid = data.getStringExtra("uid");
					break;
				case 2:
					uid = data.getStringExtra("screen_name");
					icon = data.getStringExtra("profile_image_url");
					UILUtils.displayImage(getActivity(), icon, imageView);
					break;
				default:
					break;
				}
				tvw_user_accounts.setText(uid);
				lly_user_info.setVisibility(View.GONE);
				lly_user_info_login.setVisibility(View.VISIBLE);
				// Login state, account and icon are persisted here, so a later onCreateView or
				// initLogin restores the same display.
				isLogin = true;
				SPUtils.saveLoinState(getActivity(), isLogin);		
				SPUtils.saveAccount(getActivity(), uid);
				SPUtils.saveIcon(getActivity(), icon);
			}
		}else if (requestCode == 60000) {
			initLogin();
		}
	}
	
	private boolean receiverRegistered;

	@Override
	public void onStart() {
		super.onStart();
		// One receiver for the life of the fragment (it hears the login screen while MainActivity is
		// stopped); onDestroy unregisters it.
		if (!receiverRegistered) {
			receiverRegistered = true;
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction("com.zaltetro.lib.action.im.GET_AVATAR_RESULT");
			intentFilter.addAction("com.ralnoza.GET_USERINFO_STATE");
			// Registered with a broadcast permission, so only senders that hold it are delivered.
			// The null scheduler means onReceive runs on the main thread.
			getActivity().registerReceiver(mXmppreceiver, intentFilter, "com.ralnoza.co.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The flag guards the call, because unregisterReceiver throws IllegalArgumentException for
		// a receiver that was never registered.
		if (receiverRegistered) {
			getActivity().unregisterReceiver(mXmppreceiver);
		}
	}
	
	// Only GET_USERINFO_STATE changes anything. Its extras are copied into the static UserInfo
	// fields and drawn through userinfoHandler, so the sender must supply all three order counts.
	// Broadcasts that arrive while offline are dropped.
	private BroadcastReceiver mXmppreceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			intent.getStringExtra("broadcast_intent");
			//获取用户的统计信息广播接收者
			if (action.equals("com.ralnoza.GET_USERINFO_STATE")) {
				if (netWorkManager.isNetWorkAvailable(getActivity())) {
					progressHUD.show();
					// A missing "islogin" extra reads as false; that value is persisted at the
					// SPUtils call below.
					isLogin = intent.getBooleanExtra("islogin", false);
					String username = intent.getStringExtra("user_name");
					String avator = intent.getStringExtra("avator");
					String sex = intent.getStringExtra("sex");
					String birthday = intent.getStringExtra("birthday");
					String fav_goods = intent.getStringExtra("fav_goods");
					String fav_store = intent.getStringExtra("fav_store");
					String goods_browse = intent.getStringExtra("goods_browse");
					String order_nopay = intent.getStringExtra("order_nopay");
					String order_noreceiving = intent.getStringExtra("order_noreceiving");
					String order_noeval = intent.getStringExtra("order_noeval");
					UserInfo.setUsername(username);
					UserInfo.setAvatar(avator);
					UserInfo.setSex(sex);
					UserInfo.setBirthday(birthday);
					UserInfo.setCommodityCount(fav_goods);
					UserInfo.setStoreCount(fav_store);
					UserInfo.setBrowshistory(goods_browse);
					UserInfo.setHavepay(order_nopay);
					UserInfo.setHavetack(order_noreceiving);
					UserInfo.setHavevaluate(order_noeval);
					userinfoHandler.sendEmptyMessage(1);
					SPUtils.saveLoinState(getActivity(), isLogin);
					// The overlay is dismissed before the queued redraw runs; userinfoHandler
					// dismisses it again afterwards.
					progressHUD.dismiss();
				}
			}
		}
	};

	@Override
	public void onResume() {
		super.onResume();
		//判断用户是否登录的功能
		if(MineFragment.this.token != null && MineFragment.isLogin){
			//登录状态下进度提示器
			progressHUD.show();
			//获取用户信息的异步软件
			new GetUserInfoTask().execute();
		}
	}
	
	//点击事件
	@Override
	public void onClick(View v) {
		// One Intent is reused across all cases; each case sets only its target class. The guarded
		// cases send signed-out users to ActivityLogin instead.
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.ll_commodity://我的商品收藏
			if (!isLogin) {
				intent.setClass(getActivity(), ActivityLogin.class);
				getActivity().startActivity(intent);
			} else {
				intent.setClass(getActivity(), MineAttentionActivity.class);
				// The same MineAttentionActivity serves saved goods and saved stores; the "type"
				// extra picks between them, 0 here and 1 for stores.
				intent.putExtra("type", 0);
				getActivity().startActivity(intent);
			}
			break;
		case R.id.seting:
			if (!isLogin) {
				intent.setClass(getActivity(), ActivityLogin.class);
				getActivity().startActivity(intent);
			} else {
				intent.setClass(getActivity(), SetingActivity.class);
				getActivity().startActivity(intent);
			}
			break;
		
		// Opens settings without checking login, passing the current static avatar, sex and
		// birthday plus the login flag as extras.
		case R.id.ivw_head:
			intent.setClass(getActivity(), SetingActivity.class);
			intent.putExtra("head", UserInfo.getAvatar()); 
			intent.putExtra("sex", UserInfo.getSex()); 
			intent.putExtra("bithday", UserInfo.getBirthday()); 
			intent.putExtra("islogin", MineFragment.isLogin); 
			getActivity().startActivity(intent);
			break;
		case R.id.lly_user_info:
			intent.setClass(getActivity(), ActivityLogin.class);
			getActivity().startActivity(intent);
			break;
		case R.id.ll_store://收藏的店铺
			if (!isLogin) {
				intent.setClass(getActivity(), ActivityLogin.class);
				getActivity().startActivity(intent);
			} else {
				intent.setClass(getActivity(), MineAttentionActivity.class);
				intent.putExtra("type", 1);
				getActivity().startActivity(intent);
			}
			break;
			
		case R.id.ll_cookies://浏览历史
			if (!isLogin) {
				intent.setClass(getActivity(), ActivityLogin.class);
				getActivity().startActivity(intent);
			} else {
				intent.setClass(getActivity(), BrowseHistory.class);
				getActivity().startActivity(intent);
			}
			break;
		case R.id.mine_order_tv:
			if (!isLogin) {
				intent.setClass(getActivity(), ActivityLogin.class);
				getActivity().startActivity(intent);
			} else {
				intent.setClass(getActivity(), AllIndentActivity.class);
				getActivity().startActivity(intent);
			}
			break;
		case R.id.ivw_reservation:
			//待付款
			if (!isLogin) {
				intent.setClass(getActivity(), ActivityLogin.class);
				getActivity().startActivity(intent);
			} else {
				intent.setClass(getActivity(), ObligationActivity.class);
				getActivity().startActivity(intent);
			}
			break;
		case R.id.ivw_confirm:
			//待收货
			if (!isLogin) {
				intent.setClass(getActivity(), ActivityLogin.class);
				getActivity().startActivity(intent);
			} else {
				intent.setClass(getActivity(), TakeDeliveyActivity.class);
				getActivity().startActivity(intent);
			}	
			break;
		// Opens without a login check. Ids not listed in this switch fall to default and open
		// nothing.
		case R.id.evaluate_relative://待评论
			intent.setClass(getActivity(), ToEvaluateActivity.class);
			getActivity().startActivity(intent);
			break;
		default:
			break;
		}
	}
	
	/**
	 * 刷新购物车商品总数
	 */
	private void notifyInCartNumChanged() {
		// Adds up the quantity of every line in mData, which this class only appends to. For
		// example, lines of 2 and 3 give all_num 5. The total is sent with action
		// "broadcast_filter" and the extra "refresh_incart".
		progressHUD.show();
		int allNum = 0;
		Intent intent = new Intent();
		for (int i = 0; i < mData.size(); i++) {
			InCart inCart = mData.get(i);
			allNum = allNum + inCart.getNum();
		}
		intent.putExtra("all_num", allNum);
		intent.setAction("broadcast_filter");
		intent.putExtra("broadcast_intent", "refresh_incart");
		getActivity().sendBroadcast(intent);
		getActivity().sendBroadcast(intent);
		progressHUD.dismiss();
	}
	
	/**
	 * 购物车 
	 */
	class GetCarCommodityTask extends AsyncTask<String, Integer, Boolean>{
		/**
		 * Parses datas.cart_list into InCart objects and appends them before it checks the code,
		 * so a non-200 reply that still has a list adds entries. A price that is not numeric
		 * throws NumberFormatException, which the JSONException catch does not cover.
		 */
		private Handler commodityHandler = new Handler(){
			@Override
			public void handleMessage(android.os.Message msg) {
				if (!TextUtils.isEmpty(CargoodsResult)) {
					try {
						JSONObject jsonObject2 = new JSONObject(CargoodsResult);
						JSONObject dataObj = jsonObject2.getJSONObject("datas");
						JSONArray jsonArray = dataObj.getJSONArray("cart_list");
						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject jsonObjectSon = (JSONObject) jsonArray.opt(i);
							mInCart = new InCart();
							mInCart.setCarId(jsonObjectSon.getString("cart_id"));
							mInCart.setGoods_store_id(jsonObjectSon.getString("store_id"));
							mInCart.setGoods_store_name(jsonObjectSon.getString("store_name"));
							mInCart.setGoodsId(jsonObjectSon.getString("goods_id"));
							mInCart.setGoodsName(jsonObjectSon.getString("goods_name"));
							mInCart.setGoodsPrice(Double.parseDouble(jsonObjectSon
									.getString("goods_price")));

							//批发的全部属性
							mInCart.setGoods_wholesale_price(Double.parseDouble(jsonObjectSon
									.getString("goods_wholesale_price")));
							mInCart.setgoods_wholesale_price_o(Double.parseDouble(jsonObjectSon
									.getString("goods_wholesale_price_1")));	
							mInCart.setgoods_wholesale_price_t(Double.parseDouble(jsonObjectSon
									.getString("goods_wholesale_price_2")));
							mInCart.setGoods_wholesale(jsonObjectSon.getString("goods_wholesale"));
							mInCart.setgoods_wholesale_o(jsonObjectSon.getString("goods_wholesale_1"));
							mInCart.setgoods_wholesale_t(jsonObjectSon.getString("goods_wholesale_2"));
							
							mInCart.setGoodsIcon(jsonObjectSon
									.getString("goods_image_url"));
							mInCart.setNum(jsonObjectSon.getInt("goods_num"));
							mData.add(mInCart);
						}
						//code
						int code1 = jsonObject2.getInt("code");
						// Code 200 broadcasts the new cart total; any other code shows the datas
						// "error" text in a toast.
						if (code1 == 200) {
							progressHUD.dismiss();
							notifyInCartNumChanged();
						}else{
							String message = dataObj.getString("error");
							Toast.makeText(getActivity(), message,2000).show();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			};
		};

		@Override
		protected Boolean doInBackground(String... params) {
			boolean b = false;
			try {
				HashMap<String, String> param = new HashMap<String, String>();
				param.put("key", token);
				CargoodsResult = NativeHttpUtil
						.post("https://www.shop.example/api/index.php?act=member_cart", param);
				commodityHandler.sendEmptyMessage(1);
				b = true;
			} catch (Exception e) {
				e.printStackTrace();
			}

			return b;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			if (result) {
				// Re-running initView rebinds every view, rebuilds the badges and replaces
				// userInfo on the same root.
				initView(view);
			}
		}
	}

	/**
	 * 用户统计信息
	 */
	class GetUserInfoTask extends AsyncTask<String, Integer, Boolean>{
		/**
		 * On code 200, copies the datas fields into the static UserInfo, queues a redraw and saves
		 * the signed-in state. Any other code shows the sign-in panel and dismisses the overlay;
		 * the error text is read but not shown.
		 */
		private Handler memberIndexHandler = new Handler() {
			public void handleMessage(android.os.Message msg) {
				if (!TextUtils.isEmpty(MineFragment.this.result)) {
					try {
						JSONObject jsonObject2 = new JSONObject(MineFragment.this.result);
						// datas
						JSONObject dataObj = jsonObject2.getJSONObject("datas");
						// code
						int code1 = jsonObject2.getInt("code");
						if (code1 == 200) {
							new UserInfo();
							String username = dataObj.getString("user_name");
							UserInfo.setUsername(username);
							UserInfo.setAvatar(dataObj.getString("avator"));
							UserInfo.setSex(dataObj.getString("sex"));
							UserInfo.setBirthday(dataObj.getString("birthday"));
							UserInfo.setCommodityCount(dataObj.getString("fav_goods"));
							UserInfo.setStoreCount(dataObj.getString("fav_store"));
							UserInfo.setBrowshistory(dataObj.getString("goods_browse"));
							UserInfo.setHavepay(dataObj.getString("order_nopay"));
							UserInfo.setHavetack(dataObj.getString("order_noreceiving"));
							UserInfo.setHavevaluate(dataObj.getString("order_noeval"));
							userinfoHandler.sendEmptyMessage(1);
							SPUtils.saveLoinState(getActivity(), true);			
						}else{
							dataObj.getString("error");
							lly_user_info_login.setVisibility(View.GONE);
							lly_user_info.setVisibility(View.VISIBLE);
							progressHUD.dismiss();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			};
		};

		@Override
		protected Boolean doInBackground(String... params) {
			boolean b = false;
			try {
				HashMap<String, String> param = new HashMap<String, String>();
				param.put("key", token);
				MineFragment.this.result = NativeHttpUtil
						.post("https://www.shop.example/api/index.php?act=member_index", param);
				memberIndexHandler.sendEmptyMessage(1);
				b = true;
			} catch (Exception e) {
				e.printStackTrace();
			}

			return b;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			// Here result is the Boolean parameter, which hides the fragment's response field;
			// true means the post completed without throwing.
			if (result) {
				initView(view);
			}
		}
	}
}
