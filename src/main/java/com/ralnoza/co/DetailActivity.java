/*
 * Shows one product's detail screen. The product arrives in the launching Intent, and a background
 * task fetches its full detail from the mall API. The task copies that detail into the shared
 * static GoodsInfo and fills in price tiers, freight, store info and favourite state. Each request
 * task posts to the API from doInBackground, stores the raw JSON in an activity field and sends a
 * message to a Handler it created on the main thread, which parses the JSON and updates views.
 * onCreate must run initData, then setContentView and initView, then the detail task, because the
 * tasks and listeners read mGoodsInfo and the view fields. Login state and token come from SPUtils
 * and are refreshed by a broadcast receiver registered in onStart.
 */
package com.ralnoza.co;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanrivo.mytools.IBtnCallListener;
import com.kanyuan.monindicator.ZProgressHUD;
import com.ralnoza.co.view.CommoditySlideShowView;
import com.ralnoza.co.view.ShareMenu;
import com.ralnoza.market.bean.GoodsInfo;
import com.ralnoza.market.bean.InCart;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.jalvinor.shen.sht.util.NativeHttpUtil;
import com.jalvinor.shen.sht.util.NetWorkManager;
import com.jalvinor.shen.sht.util.NumberUtils;
import com.jalvinor.shen.sht.util.SPUtils;
import com.jalvinor.shen.sht.util.UILUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ysnow.ysnowsslidingmenu.SlidingMenu;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class DetailActivity extends FragmentActivity implements View.OnClickListener,
        IBtnCallListener {
    /*
     * 应用传过来的数据，商品信息
     */
    public static GoodsInfo mGoodsInfo;

    /*
     * 右上角的购物车的图标上的数量
     */
    private static TextView mTvInCartNum;
    /**
     * Used by the receiver to skip login-state updates when no network is available.
     */
    private NetWorkManager netWorkManager;
    /**
     * Shown in GetCommodityTask.onPreExecute and dismissed after the detail or cart result
     * arrives.
     */
    private ZProgressHUD progressHUD;
    // 商品图片轮播，其高度用于控制悬浮按钮的显示
    CommoditySlideShowView commoditypager;
    /**
     * Back-to-top button; the scroll listener shows it only after the image pager has scrolled
     * fully out of view.
     */
    private ImageView img_overlay;
    // 详情页滑动菜单
    private SlidingMenu expanded_menu;
    private InCart mInCart;
    /**
     * Collects every cart entry parsed by GetCarCommodityTask; the cart badge total is the sum of
     * getNum over all entries held here.
     */
    private List<InCart> mData = new ArrayList<InCart>();
    /**
     * Built lazily on the first share click and then reused, so its content is fixed at that
     * moment.
     */
    private ShareMenu mShareMenu;
    private Tencent mTencent;
    private IWXAPI mApi;

    private ImageView mImgFavor;

    /**
     * 在这里写上商品的相关数据
     */
    private RelativeLayout norms_check_ll;// 规格
    private LinearLayout mine_attention_store_linear;// 店铺
    private TextView tv_freight;// 运费
    private TextView tv_wholesale_num;// 批发一到第三档数量
    private TextView tv_wholesale_num2;
    private TextView tv_wholesale_num3;
    private TextView tv_wholesale_price;// 批发一到第三档单价
    private TextView tv_wholesale_price2;
    private TextView tv_wholesale_price3;
    private LinearLayout ll_single;// 单件购买
    TextView tv_single_num; // 单件购买的数量
    TextView tv_single_price; // 单件购买的单价
    private TextView tv_explain_store;// 店铺名称
    private LinearLayout wholesale_ll;// 批发层
    private LinearLayout wholesale_ll2;
    private LinearLayout wholesale_ll3;
    private TextView tv_commodity_name;// 商品名称
    private TextView tv_nomrs;// 规格
    private TextView mTvCollect;// 收藏
    private RelativeLayout btn_store;// 进入店铺
    private ImageView iv_attention_store;// 店家头像
    private TextView tv_check_color_or_num;
    private TextView tv_After_sales_Service;


    /**
     * Read from SPUtils in onCreate and updated by mXmppreceiver; gates favourite and add-to-cart
     * clicks and whether the detail request carries the token.
     */
    boolean isLogined;
    IBtnCallListener btnCallListener;
    ImageView mShare;
    String spec_name;
    String spec_value;
    String spec_name_id;
    String spec_value_id;
    private List<GoodsInfo> spec_namelist = new ArrayList<GoodsInfo>();
    private List<GoodsInfo> spec_valuelist = new ArrayList<GoodsInfo>();
    /**
     * Raw response text written on the background thread and read by the detail Handler after the
     * message arrives.
     */
    private String detailResult;
    private String attentionResult;
    private String CancleattentionResult;
    /**
     * Sent as the "key" parameter on every request; null when no token is stored.
     */
    String token;
    /**
     * Favourite flag as text, "0" or "1"; set from the detail response and flipped by the
     * favourite add and remove handlers.
     */
    String if_fav;
    private String CargoodsResult;
    private LinearLayout layout_bottom_bar;
    private boolean isFromDetail;
    private boolean isFromFavor;
    private HashMap<String,List<GoodsInfo>> map = new HashMap<String,List<GoodsInfo>>();
    private boolean isShow = false;
    //已经购买了商品的数量
    int allnum = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features have to be requested before setContentView below, otherwise Android
        // throws; that is why these calls come first in onCreate.
        requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        requestWindowFeature(Window.FEATURE_ACTION_MODE_OVERLAY);
        setStatusBarTransparent();
        isLogined = SPUtils.getLoinState(this,false);
        token = SPUtils.getToken(this,null);
        progressHUD = ZProgressHUD.getInstance(this);
        progressHUD.setMessage("加载中...");
        netWorkManager = NetWorkManager.getInstance(this);
        // Must run before initView and the detail task, since both the share menu and the request
        // build on mGoodsInfo taken from the Intent.
        initData();

        setContentView(R.layout.activity_detail);
        initView();

        // Started after initView because its Handler writes into the view fields looked up there.
        new GetCommodityTask().execute();
        // Attached last, since several listeners are set on fields that initView assigns.
        setOnListener();
    }
    private void setStatusBarTransparent() {
        // KITKAT is API 19; older devices keep the normal opaque status bar and only log it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
        {
            // 内容延伸到状态栏下方
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            // 透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            Log.d("CP_Common","VERSION.SDK_INT ="+Build.VERSION.SDK_INT);
        }else{
            Log.d("CP_Common","SDK 小于19不设置状态栏透明效果");
        }
    }

    private void setOnListener() {
        findViewById(R.id.btn_add_to_cart).setOnClickListener(this);
        findViewById(R.id.btn_goto_cart).setOnClickListener(this);
        findViewById(R.id.collect_rl).setOnClickListener(this);
        findViewById(R.id.img_back).setOnClickListener(this);
        mine_attention_store_linear.setOnClickListener(this);
        btn_store.setOnClickListener(this);
        mShare.setOnClickListener(this);
        norms_check_ll.setOnClickListener(this);
        tv_commodity_name.setOnClickListener(this);
        img_overlay.setOnClickListener(this);

        // t is the vertical scroll offset of the menu's ScrollView.
        expanded_menu.setOnScrollChangedListener(new SlidingMenu.OnScrollChangedListener() {

            @Override
            public void onScrollChanged(ScrollView who, int l, int t, int oldl,
                                        int oldt) {
                // Height is 0 before the first layout pass, so the check skips early callbacks
                // that would otherwise always show the button.
                if(commoditypager!= null && commoditypager.getHeight()>0){
                    int lHeight = commoditypager.getHeight();
                    // Example: with a pager 600 px tall, t = 300 hides the back-to-top button and
                    // t = 650 shows it.
                    if(t<lHeight){
                        img_overlay.setVisibility(View.GONE);
                    }else{
                        img_overlay.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * Looks up every view field; it is called again from GetCommodityTask.onPostExecute, which
     * repeats the lookups and resets the menu scroll.
     */
    private void initView() {
        layout_bottom_bar = (LinearLayout) findViewById(R.id.layout_bottom_bar);
        layout_bottom_bar.setBackgroundColor(getResources().getColor(R.color.white));
        commoditypager = (CommoditySlideShowView) findViewById(R.id.commoditypager);
        img_overlay = (ImageView) findViewById(R.id.img_overlay);
        expanded_menu = (SlidingMenu) findViewById(R.id.expanded_menu);
        ll_single = (LinearLayout) findViewById(R.id.ll_single);
        tv_single_num = (TextView) findViewById(R.id.tv_single_num);
        tv_single_price = (TextView) findViewById(R.id.tv_single_price);
        tv_nomrs = (TextView) findViewById(R.id.tv_nomrs);
        norms_check_ll = (RelativeLayout) findViewById(R.id.norms_check_ll);
        btn_store = (RelativeLayout) findViewById(R.id.btn_store);
        // Points the callback field at this activity; onAttach can later replace it.
        btnCallListener = this;
        mTvInCartNum = (TextView) findViewById(R.id.tv_incart);
        mTvCollect = (TextView) findViewById(R.id.tv_collect);
        mImgFavor = (ImageView) findViewById(R.id.img_favor);
        mShare = (ImageView) findViewById(R.id.img_share);

        tv_commodity_name = (TextView) findViewById(R.id.tv_commodity_name);
        tv_wholesale_num = (TextView) findViewById(R.id.tv_wholesale_num);
        tv_wholesale_num2 = (TextView) findViewById(R.id.tv_wholesale_num2);
        tv_wholesale_num3 = (TextView) findViewById(R.id.tv_wholesale_num3);
        tv_wholesale_price = (TextView) findViewById(R.id.tv_wholesale_price);
        tv_wholesale_price2 = (TextView) findViewById(R.id.tv_wholesale_price2);
        tv_wholesale_price3 = (TextView) findViewById(R.id.tv_wholesale_price3);
        wholesale_ll = (LinearLayout) findViewById(R.id.wholesale_ll);
        wholesale_ll2 = (LinearLayout) findViewById(R.id.wholesale_ll2);
        wholesale_ll3 = (LinearLayout) findViewById(R.id.wholesale_ll3);

        tv_check_color_or_num = (TextView) findViewById(R.id.tv_check_color_or_num);
        tv_freight = (TextView) findViewById(R.id.tv_freight);
        mine_attention_store_linear = (LinearLayout) findViewById(R.id.mine_attention_store_linear);
        tv_explain_store = (TextView) findViewById(R.id.tv_explain_store);
        iv_attention_store = (ImageView) findViewById(R.id.iv_attention_store);
        tv_After_sales_Service =  (TextView) findViewById(R.id.tv_After_sales_Service);

        // Starts the sliding menu 10 px down; because initView runs again after loading, the menu
        // returns to this offset once the detail arrives.
        expanded_menu.scrollTo(0, 10);

    }

    @Override
    public void onStart() {
        super.onStart();

        // Only the user-info action is handled by the receiver; the avatar and logout actions are
        // delivered but ignored.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.zaltetro.lib.action.im.GET_AVATAR_RESULT");
        intentFilter.addAction("com.ralnoza.GET_USERINFO_STATE");
        intentFilter.addAction("com.ralnoza.USER_LOGOUT");
        // Registered with a permission, so only senders holding that permission can deliver these
        // actions here.
        registerReceiver(mXmppreceiver, intentFilter, "com.ralnoza.co.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onStart.
        unregisterReceiver(mXmppreceiver);

    }


    /**
     * Reads the product passed by the caller and creates the QQ and WeChat API objects that
     * ShareMenu later uses.
     */
    private void initData() {

        // 商品详情数据
        mGoodsInfo = (GoodsInfo) getIntent().getSerializableExtra(
                "goodsinfo_to_detail");


        mTencent=Tencent.createInstance("YOUR_QQ_APP_ID", this);
        mApi=WXAPIFactory.createWXAPI(getApplicationContext(),"YOUR_WECHAT_APP_ID",true);
        // The WeChat API has to register the app before any share request is sent through it.
        mApi.registerApp("YOUR_WECHAT_APP_ID");

    }

    /**
     * 初始化购物车中买的商品数目
     *
     * @param num
     */
    public static void initInCartNum(int num) {
        // Example: num = 3 shows "3" on the badge; 0 or a negative value makes it INVISIBLE, which
        // keeps its space in the layout.
        if (num > 0) {
            mTvInCartNum.setVisibility(View.VISIBLE);
            mTvInCartNum.setText(num + "");
        } else {
            mTvInCartNum.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        // One Intent is created per click and filled by whichever branch needs to start another
        // screen.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;

            case R.id.tv_commodity_name:
                // Tapping the product name expands or collapses the sliding detail menu.
                expanded_menu.toggleMenu();
                break;
            case R.id.norms_check_ll:
                // Opens the spec screen on top of this one, handing over the same product object.
                intent.setClass(this, GoodsSpecActivity.class);
                intent.putExtra("goodsinfo_to_detail", mGoodsInfo);
                startActivity(intent);
                break;
            case R.id.mine_attention_store_linear: //进入店铺
                intent.setClass(this, StoreDetailActivity.class);
                intent.putExtra("goodsinfo_to_detail", mGoodsInfo);
                startActivity(intent);
                // Unlike the spec screen, the store page replaces this screen, so back does not
                // return here.
                finish();
                break;
            case R.id.img_overlay:
                // Scrolls back to the top, which in turn hides this overlay through the scroll
                // listener.
                expanded_menu.smoothScrollTo(0,0);
                break;
            case R.id.btn_store://进入店铺
                intent.setClass(this, StoreDetailActivity.class);
                intent.putExtra("goodsinfo_to_detail", mGoodsInfo);
                startActivity(intent);
                finish();
                break;
            case R.id.collect_rl:
                // Guests are sent to login instead of changing the favourite.
                if (isLogined) {
                    // if_fav is null until the goods detail has loaded; the button then shows 收藏
                    if (if_fav == null || if_fav.equals("0")) {
                        new AttentionListTask().execute();
                    } else {
                        new CancleAttentionListTask().execute();
                    }
                } else {
                    intent.setClass(this, ActivityLogin.class);
                    startActivity(intent);
                }

                break;

            case R.id.btn_goto_cart:
                // Does not open a cart screen directly; it broadcasts to another screen and closes
                // this one.
                gotoHomePage();
                break;

            case R.id.btn_add_to_cart://加入购物车
                if (isLogined) {
                    // Adding to cart goes through the spec screen, where spec and quantity are
                    // picked; guests go to login.
                    intent.setClass(this, GoodsSpecActivity.class);
                    intent.putExtra("goodsinfo_to_detail", mGoodsInfo);
                    startActivity(intent);
                } else {
                    intent.setClass(this, ActivityLogin.class);
                    startActivity(intent);
                }
                break;

            case R.id.img_share:
                share(view);
                break;
            default:
                break;
        }
    }

    private void gotoHomePage() {
        Intent intent = new Intent();
        // Sends "from_detail" under "broadcast_intent" on the "broadcast_filter" action, so a
        // receiver listening there can switch to the cart.
        intent.setAction("broadcast_filter");
        intent.putExtra("broadcast_intent", "from_detail");
        sendBroadcast(intent);
        finish();
        // Passing 0, 0 right after finish turns off the close animation.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mTencent != null){
            // Forwards the result to the QQ SDK so its share callback receives the outcome of the
            // QQ screen it launched.
            mTencent.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void share(View v) {
        // The share text uses the name, URL and icon held in mGoodsInfo when the menu is first
        // built; if that happens before the detail loads, the values passed in by the caller are
        // used.
        if (mShareMenu == null){
            mShareMenu = new ShareMenu(this, mTencent, mApi);
            mShareMenu.setShareContent("示例商城的这个商品不错",
                    mGoodsInfo.getGoodsName(),
                    mGoodsInfo.getGoods_url(),
                    mGoodsInfo.getGoodsIcon(),
                    "示例商城");
        }
        // Pops the share menu up from the bottom of the window, anchored on the share icon.
        mShareMenu.showAtLocation(mShare, Gravity.BOTTOM, 0, 0);

    }

    public void onAttach(FragmentActivity activity) {
        // Casts the given activity; the cast throws ClassCastException if it does not implement
        // IBtnCallListener.
        btnCallListener = (IBtnCallListener) activity;
    }

    @Override
    public void transferMsg() {


    }


    private BroadcastReceiver mXmppreceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            intent.getStringExtra("broadcast_intent");

            if (action
                    .equals("com.ralnoza.GET_USERINFO_STATE")) {
                // Without a network the broadcast is ignored and the previous login state stays.
                if (netWorkManager.isNetWorkAvailable(
                        DetailActivity.this)) {
                    // A missing "islogin" extra counts as logged out, and that value is saved as
                    // the stored state.
                    isLogined = intent.getBooleanExtra("islogin", false);
                    token = SPUtils.getToken(DetailActivity.this, null);
                    SPUtils.saveLoinState(DetailActivity.this, isLogined);
                }
            }
        }
    };


    /**
     * Adds the current product to the user's favourites.
     */
    class AttentionListTask extends AsyncTask<String, Integer, Boolean> {

        @Override
        protected Boolean doInBackground(String... params) {
            boolean b = false;
            try {
                HashMap<String, String> param = new HashMap<String, String>();
                param.put("key", token);
                // The product is identified by goods_id and the user by the token under "key".
                param.put("goods_id", mGoodsInfo.getGoodsId());

                attentionResult = NativeHttpUtil.post("https://www.mall.example/api/index.php?act=member_favorites&op=goods_add",
                        param);

                // The Handler was created on the main thread when execute was called, so parsing
                // and toasts run there; this message is queued before doInBackground returns.
                attentionHandler.sendEmptyMessage(1);
                b = true;
            } catch (Exception e) {
                e.printStackTrace();
            }

            return b;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // result is true whenever the request returned without throwing, independent of the
            // code in the response, and the label changes on that alone.
            if (result == true) {
                mTvCollect.setText("已收藏");
                mImgFavor.setImageResource(R.drawable.spxq_shouc2);
            }
        }

        private Handler attentionHandler = new Handler() {

            public void handleMessage(Message msg) {

                // An empty or null response skips parsing and shows nothing.
                if (!TextUtils.isEmpty(attentionResult)) {

                    JSONObject jsonObject2 = null;

                    try {

                        jsonObject2 = new JSONObject(attentionResult);
                        JSONObject dataObj = jsonObject2.getJSONObject("datas");


                        // On code 200 the success text comes from datas.msg and the flag becomes
                        // "1"; any other code shows datas.error.
                        if (jsonObject2.getInt("code")==200) {

                            String message =  dataObj.getString("msg");
                            Toast.makeText(DetailActivity.this,message, Toast.LENGTH_SHORT).show();
                            if_fav = "1";

                        } else {
                            String error = dataObj.getString("error");
                            Toast.makeText(DetailActivity.this,error, 2000).show();
                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }

        };

    }

    /**
     * Removes the current product from the user's favourites, mirroring AttentionListTask.
     */
    class CancleAttentionListTask extends AsyncTask<String, Integer, Boolean> {

        @Override
        protected Boolean doInBackground(String... params) {
            boolean b = false;
            try {
                HashMap<String, String> param = new HashMap<String, String>();
                param.put("key", token);
                // The goods id is sent under "fav_id" for this operation.
                param.put("fav_id", mGoodsInfo.getGoodsId());

                CancleattentionResult = NativeHttpUtil.post("https://www.mall.example/api/index.php?act=member_favorites&op=favorites_del",
                        param);

                cancleHandler.sendEmptyMessage(1);
                b = true;
            } catch (Exception e) {
                e.printStackTrace();
            }

            return b;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // As with adding, true only means the request did not throw; the label goes back to
            // "收藏".
            if (result == true) {
                mTvCollect.setText("收藏");
                mImgFavor.setImageResource(R.drawable.spxq_shouc1);
            }
        }

        private Handler cancleHandler = new Handler() {

            public void handleMessage(Message msg) {

                if (!TextUtils.isEmpty(CancleattentionResult)) {

                    JSONObject jsonObject2 = null;

                    try {

                        jsonObject2 = new JSONObject(CancleattentionResult);
                        JSONObject dataObj = jsonObject2.getJSONObject("datas");

                        // On code 200 the flag becomes "0", so the next click adds the product
                        // again.
                        if (jsonObject2.getInt("code")==200) {

                            String message =  dataObj.getString("msg");
                            Toast.makeText(DetailActivity.this,message, Toast.LENGTH_SHORT).show();
                            if_fav = "0";

                        } else {
                            String error = dataObj.getString("error");
                            Toast.makeText(DetailActivity.this,error, 2000).show();
                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }

        };

    }

    /**
     * Loads the user's cart and shows the total item count on the cart badge.
     */
    class GetCarCommodityTask extends AsyncTask<String, Integer, Boolean> {

        @Override
        protected Boolean doInBackground(String... params) {

            boolean b = false;
            try {
                HashMap<String, String> param = new HashMap<String, String>();
                param.put("key", token);
                CargoodsResult = NativeHttpUtil.post("https://www.mall.example/api/index.php?act=member_cart", param);
                // Same main-thread Handler pattern as the favourite tasks; parsing happens when
                // this message is handled.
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
            if (result == true) {
                // On success the view fields are looked up again.
                initView();
            }
        }

        private Handler commodityHandler = new Handler() {
            public void handleMessage(Message msg) {

                if (!TextUtils.isEmpty(CargoodsResult)) {

                    JSONObject jsonObject2 = null;

                    try {
                        jsonObject2 = new JSONObject(CargoodsResult);
                        JSONObject dataObj = jsonObject2.getJSONObject("datas");
                        JSONArray jsonArray = dataObj.getJSONArray("cart_list");

                        // Entries are built and stored before the code check below; a parse
                        // failure partway through leaves the earlier entries in mData and saved.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObjectSon = (JSONObject) jsonArray
                                    .opt(i);

                            mInCart = new InCart();
                            mInCart.setCarId(jsonObjectSon.getString("cart_id"));
                            mInCart.setGoods_store_id(jsonObjectSon.getString("store_id"));
                            mInCart.setGoods_store_name(jsonObjectSon.getString("store_name"));
                            mInCart.setGoodsId(jsonObjectSon.getString("goods_id"));
                            mInCart.setGoodsName(jsonObjectSon.getString("goods_name"));
                            // Prices come as strings and are parsed here, so a non-numeric value
                            // throws NumberFormatException, caught below along with JSON errors.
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

                            // Each entry is also saved through InCart.save as it is parsed.
                            mInCart.save();

                        }


                        if (jsonObject2.getInt("code")==200) {

                            progressHUD.dismiss();
                            //已经购买了商品的数量
                            int allNum = 0;
                            // Example: entries with goods_num 2 and 3 give a total of 5, shown on
                            // the badge.
                            for(int i = 0;i<mData.size();i++){
                                InCart inCart = mData.get(i);
                                allNum += inCart.getNum();
                            }
                            initInCartNum(allNum);

                        } else {
                            String error = dataObj.getString("error");
                            Toast.makeText(DetailActivity.this,error, 2000).show();
                        }


                    } catch (JSONException | NumberFormatException e) {
                        e.printStackTrace();
                    }

                }
            }
        };
    }

    /**
     * Loads the full product detail and store info, then fills the page from them.
     */
    class GetCommodityTask extends AsyncTask<String, Integer, Boolean> {
        /**
         * Parsed values from the response, written by the Handler before the views are filled.
         */
        String goods_name,store_id,store_name,avatar,goods_wholesale,goods_wholesale_o,goods_wholesale_t,
                promotion_type;
        double goods_price,goods_freight,goods_wholesale_price,goods_wholesale_price_1,goods_wholesale_price_2,promotion_price;

        int goods_value;


        @Override
        protected Boolean doInBackground(String... params) {

            boolean b = false;
            try {
                HashMap<String, String> param = new HashMap<String, String>();
                // Logged-in users add their token so the response carries their favourite state.
                if (isLogined) {
                    detailResult = NativeHttpUtil.get("https://www.mall.example/api/index.php?act=goods&goods_id=" + mGoodsInfo.getGoodsId() + "&key=" + token, param);
                } else {
                    detailResult = NativeHttpUtil.get("http://www.mall.example/api/index.php?act=goods&goods_id=" + mGoodsInfo.getGoodsId(), param);
                }
                detailHandler.sendEmptyMessage(1);

                b = true;
            } catch (Exception e) {
                e.printStackTrace();
            }

            return b;

        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before the request, so the loading indicator is up while it
            // runs.
            progressHUD.show();
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // True once the request returned without throwing; the views are looked up again and
            // the loading indicator is dismissed.
            if (result == true) {
                initView();
                progressHUD.dismiss();
            }
        }

        private Handler detailHandler = new Handler() {
            public void handleMessage(Message msg) {

                if (!TextUtils.isEmpty(detailResult)) {

                    JSONObject jsonObject2 = null;

                    try {

                        // Every field below is read with getString or getInt, so a single missing
                        // key throws JSONException and leaves the rest of the page unfilled.
                        jsonObject2 = new JSONObject(detailResult);
                        JSONObject dataObj = jsonObject2.getJSONObject("datas");
                        JSONObject goodsInfoObj = dataObj.getJSONObject("goods_info");

                        goods_name = goodsInfoObj.getString("goods_name");
                        goods_price = Double.parseDouble(goodsInfoObj.getString("goods_price"));
                        goods_wholesale_price = Double.parseDouble(goodsInfoObj.getString("goods_wholesale_price"));
                        goods_wholesale_price_1 = Double.parseDouble(goodsInfoObj.getString("goods_wholesale_price_1"));
                        goods_wholesale_price_2 = Double.parseDouble(goodsInfoObj.getString("goods_wholesale_price_2"));
                        goods_wholesale = goodsInfoObj.getString("goods_wholesale");
                        goods_wholesale_o = goodsInfoObj.getString("goods_wholesale_1");
                        goods_wholesale_t = goodsInfoObj.getString("goods_wholesale_2");
                        goods_freight = Double.parseDouble(goodsInfoObj.getString("goods_freight"));
                        goods_value = goodsInfoObj.getInt("goods_value");
                        promotion_type = goodsInfoObj.getString("promotion_type"); //促销类型
                        promotion_price = Double.parseDouble(goodsInfoObj.getString("promotion_price"));

                        // The shared product is updated before the code check, so later screens
                        // and the share menu get server values.
                        mGoodsInfo.setGoodsName(goods_name);
                        mGoodsInfo.setGoodsPrice(goods_price);
                        mGoodsInfo.setGoods_wholesale_price(goods_wholesale_price);
                        mGoodsInfo.setgoods_wholesale_price_o(goods_wholesale_price_1);
                        mGoodsInfo.setgoods_wholesale_price_t(goods_wholesale_price_2);
                        mGoodsInfo.setGoods_wholesale(goods_wholesale);
                        mGoodsInfo.setgoods_wholesale_o(goods_wholesale_o);
                        mGoodsInfo.setgoods_wholesale_t(goods_wholesale_t);
                        mGoodsInfo.setFreight(goods_freight);
                        mGoodsInfo.setGoods_value(goods_value);
                        mGoodsInfo.setGoods_url(goodsInfoObj.getString("goods_url"));
                        mGoodsInfo.setGoodsIcon(goodsInfoObj.getString("goods_image"));

                        // Replaces the null start value, so favourite clicks after this point
                        // follow the server's flag.
                        if_fav = dataObj.getString("if_fav");


                        JSONObject storeInfoObj = dataObj.getJSONObject("store_info");

                        store_id = storeInfoObj.getString("store_id");
                        store_name = storeInfoObj.getString("store_name");
                        avatar = storeInfoObj.getString("avatar");

                        mGoodsInfo.setGoods_store_id(store_id);
                        mGoodsInfo.setGoods_store_name(store_name);
                        mGoodsInfo.setGoods_store_avatar(avatar);

                        // The failure branch reads "error" from the top-level object, not from
                        // datas as the other handlers do.
                        if (jsonObject2.getInt("code")==200) {

                            tv_commodity_name.setText(mGoodsInfo.getGoodsName());
                            tv_explain_store.setText(mGoodsInfo.getGoods_store_name());
                            tv_After_sales_Service.setText("由"+mGoodsInfo.getGoods_store_name()+"提供");

                            // A freight of exactly 0 shows the seller-pays text instead of a
                            // price.
                            if(goods_freight == 0){
                                tv_freight.setText("由卖家承担运费");
                            }else{
                                tv_freight.setText(NumberUtils.formatPrice(mGoodsInfo.getFreight()));
                            }

                            // Loads the store avatar URL into the store image.
                            UILUtils.displayImage(DetailActivity.this,
                                    mGoodsInfo.getGoods_store_avatar(),
                                    iv_attention_store);

                            if(if_fav.equals("0")){
                                mTvCollect.setText("收藏");
                                mImgFavor.setImageResource(R.drawable.spxq_shouc1);
                            }else{
                                mTvCollect.setText("已收藏");
                                mImgFavor.setImageResource(R.drawable.spxq_shouc2);
                            }

                            // goods_value 0 shows up to three wholesale tiers; a tier whose
                            // quantity string is "0" hides only its quantity text.
                            if (goods_value == 0) { //批发
                                if(!goods_wholesale.equals("0")){
                                    // Example: goods_wholesale "10" shows "10件起" beside the first
                                    // tier price.
                                    tv_wholesale_num.setText(goods_wholesale + "件起");
                                    tv_wholesale_price.setText(NumberUtils.formatPrice(mGoodsInfo.getGoods_wholesale_price()));
                                }else{
                                    tv_wholesale_num.setVisibility(View.GONE);
                                }

                                if(!goods_wholesale_o.equals("0")){
                                    // Example: goods_wholesale_1 "50" shows "≥50" beside the
                                    // second tier price.
                                    tv_wholesale_num2.setText("≥" + mGoodsInfo.getgoods_wholesale_o());
                                    tv_wholesale_price2.setText(NumberUtils.formatPrice(mGoodsInfo.getgoods_wholesale_price_o()));
                                }else{
                                    tv_wholesale_num2.setVisibility(View.GONE);
                                }

                                if(!goods_wholesale_t.equals("0")){
                                    tv_wholesale_num3.setText("≥" + mGoodsInfo.getgoods_wholesale_t());
                                    tv_wholesale_price3.setText(NumberUtils.formatPrice(mGoodsInfo.getgoods_wholesale_price_t()));
                                }else{
                                    tv_wholesale_num3.setVisibility(View.GONE);
                                }

                            } else if (goods_value == 1) { //零售
                                // A "xianshi" promotion shows promotion_price as the single-item
                                // price; any other type shows the normal goods price.
                                if(promotion_type.equals("xianshi")){
                                    ll_single.setVisibility(View.VISIBLE);
                                    tv_single_num.setText("1件起");
                                    tv_single_price.setText(NumberUtils.formatPrice(promotion_price));
                                }else{
                                    ll_single.setVisibility(View.VISIBLE);
                                    tv_single_num.setText("1件起");
                                    tv_single_price.setText(NumberUtils.formatPrice(mGoodsInfo.getGoodsPrice()));
                                }

                                // Retail hides all three wholesale rows; goods_value values other
                                // than 0 or 1 leave the layout as inflated.
                                wholesale_ll.setVisibility(View.GONE);
                                wholesale_ll2.setVisibility(View.GONE);
                                wholesale_ll3.setVisibility(View.GONE);

                            }


                        } else {
                            String error = jsonObject2.getString("error");
                            Toast.makeText(DetailActivity.this,error, 2000).show();
                        }


                    } catch (JSONException | NumberFormatException e) {
                        e.printStackTrace();
                    }

                } else {
                    // Shown when the detail response is empty or null.
                    Toast.makeText(DetailActivity.this, "加载失败，请稍后再试", Toast.LENGTH_SHORT).show();
                }
            }
        };

    }

}
