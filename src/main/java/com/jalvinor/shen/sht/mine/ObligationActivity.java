/*
 * Lists the user's orders that are still awaiting payment, one page at a time. GetOrderListTask
 * fetches a page on a background thread, stores the raw text in AllorderResult and signals
 * orderListHandler. The handler parses orders and their goods on the main thread and appends them
 * to the shared mOrderInfos and mGoodsInfos lists. MyAdapter draws one row per order and, inside
 * it, one line per goods item whose order id matches. Pulling at the list's end asks for the next
 * page until page_total is reached; a progress HUD covers each load and is dismissed once the
 * reply is parsed.
 */
package com.jalvinor.shen.sht.mine;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.kanyuan.monindicator.ZProgressHUD;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ralnoza.co.R;
import com.ralnoza.co.view.MyListView;
import com.ralnoza.market.bean.GoodsInfo;
import com.ralnoza.market.bean.OrderInfo;
import com.jalvinor.shen.sht.util.NativeHttpUtil;
import com.jalvinor.shen.sht.util.NumberUtils;
import com.jalvinor.shen.sht.util.SPUtils;
import com.jalvinor.shen.sht.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 待付款的订单页面
 *
 */
@SuppressLint("ShowToast")
public class ObligationActivity extends Activity {

    /**
     * Raw body of the latest page. It is written by the task's background thread and read on the
     * main thread by orderListHandler.
     */
    private String AllorderResult;
    private LinearLayout order_linear;
    private ZProgressHUD progressHUD;
    /**
     * Scratch objects reused while parsing; each new order or goods entry replaces them before
     * being appended.
     */
    private OrderInfo orderInfo;
    private GoodsInfo mGoodsInfo;
    
    /**
     * Page count from the last parsed reply. It stays 0 until a reply is parsed, and at 0 a pull
     * loads no further pages.
     */
    private int page_total;
    /**
     * Overwritten by every getView call, so it only refers to the last row built.
     */
    private ViewHolder viewHolder = null;
    private String token;
    private MyAdapter adapter;

    private MyListView listView_attention;
    /**
     * Both lists only grow: each loaded page is appended, and nothing here clears them.
     */
    private List<OrderInfo> mOrderInfos = new ArrayList<OrderInfo>();//订单信息
    private List<GoodsInfo> mGoodsInfos = new ArrayList<GoodsInfo>();//商品信息
    private PullToRefreshScrollView mPtrScrollView;
    /**
     * One-based page number sent with the next request; only the pull listener raises it.
     */
    int curpage = 1;
    View view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        view = getLayoutInflater().inflate(R.layout.obligation_indent, null);
        setContentView(view);
        
        progressHUD = ZProgressHUD.getInstance(this);
        progressHUD.setMessage("加载中...");
        progressHUD.setCanceledOnTouchOutside(true);
        progressHUD.show();
        
        initView();
        // The first page loads after initView so the adapter and views exist before the handler
        // touches them.
        new GetOrderListTask().execute();
    }

    private void initView() {
        // The token is read here rather than in onCreate, so each run of initView reads it again.
        token = SPUtils.getToken(this, null);

        ImageView iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mPtrScrollView = (PullToRefreshScrollView) findViewById(R.id.ptrScrollView_obligation);
        order_linear = (LinearLayout) findViewById(R.id.order_linear);
        listView_attention = (MyListView) findViewById(R.id.mine_indent_listView);

        // The adapter reads the activity's lists directly and holds no data of its own.
        adapter = new MyAdapter(getBaseContext());
        listView_attention.setAdapter(adapter);

        // 分页逻辑
        mPtrScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mPtrScrollView
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
                    @Override
                    public void onRefresh(
                            PullToRefreshBase<ScrollView> refreshView) {
                        // Example: with page_total 3, the first two pulls fetch pages 2 and 3. The
                        // third pull only stops the spinner, since curpage then equals page_total.
                        if (curpage < page_total) {
                            curpage++;
                          
                            progressHUD.show();
                            new GetOrderListTask().execute();
                        }else{
                        	mPtrScrollView.onRefreshComplete();
                        }

                    }

                });
    }

    /**
     * 订单列表
     *
     */
    class GetOrderListTask extends AsyncTask<String, Integer, Boolean> {

        @Override
        protected Boolean doInBackground(String... params) {
            try {
                HashMap<String, String> param = new HashMap<String, String>();// 存放url参数

                // The param map is empty; the key, the page and the state_new filter all go in the
                // query string.
                AllorderResult = NativeHttpUtil.get("https://www.shop.example/api/index.php?act=member_order&key="
                        + token + "&curpage=" + curpage
                        + "&state_type=state_new", param);
                // Parsing is handed to the handler so the lists and views change only on the main
                // thread.
                orderListHandler.sendEmptyMessage(1);

                // true only means no exception was thrown; an empty or error reply still returns
                // true.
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
            	// After each fetch without an exception, initView runs again. It looks up the
            	// views, reads the token, attaches a new adapter over the same lists and sets the
            	// pull listener again, and then the pull spinner is stopped.
            	initView();
            	mPtrScrollView.onRefreshComplete();
            }
        }

        /**
         * The Handler is created along with the task on the main thread, so it runs there; it
         * ignores msg.what.
         */
        private Handler orderListHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // An empty body leaves the lists and the HUD untouched.
                if (!TextUtils.isEmpty(AllorderResult)) {
                    try {
                        JSONObject jsonObject2 = new JSONObject(AllorderResult);
                        // page_total is read from the top level of the reply, not from datas, and
                        // optInt gives 0 if it is missing.
                        page_total = jsonObject2.optInt("page_total");// 总页数
                        JSONObject dataObj = jsonObject2.getJSONObject("datas");

                        // 订单组列表
                        JSONArray jsonArray = dataObj.optJSONArray("order_group_list");
                        // A missing order_group_list counts as empty. The inner arrays and fields
                        // use get methods, so a missing one ends the whole page in the
                        // JSONException catch, possibly after some orders were already appended.
                        for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
                            JSONObject jsonObjectSon = (JSONObject) jsonArray
                                    .opt(i);
                            JSONArray order_list = jsonObjectSon.getJSONArray("order_list");
                            for (int j = 0; j < order_list.length(); j++) {
                                JSONObject jsonObjectSons = (JSONObject) order_list.opt(j);
                                orderInfo = new OrderInfo();
                                orderInfo.setOrder_id(jsonObjectSons.getString("order_id"));
                                orderInfo.setOrder_sn(jsonObjectSons.getString("order_sn"));
                                orderInfo.setPay_sn(jsonObjectSons.getString("pay_sn"));
                                orderInfo.setStore_id(jsonObjectSons.getString("store_id"));
                                orderInfo.setStore_name(jsonObjectSons.getString("store_name"));
                                // add_time and the amounts arrive as strings and are parsed here,
                                // so they must be numeric text.
                                orderInfo.setAdd_time(Integer.parseInt(jsonObjectSons.getString("add_time")));
                                orderInfo.setPayment_code(jsonObjectSons.getString("payment_code"));
                                orderInfo.setGoods_amount(Double.parseDouble(jsonObjectSons.getString("goods_amount")));
                                orderInfo.setOrder_amount(Double.parseDouble(jsonObjectSons.getString("order_amount")));
                                orderInfo.setShipping_fee(Double.parseDouble(jsonObjectSons.getString("shipping_fee")));
                                orderInfo.setOrder_state(jsonObjectSons.getString("order_state"));
                                orderInfo.setState_desc(jsonObjectSons.getString("state_desc"));
                                orderInfo.setPayment_name(jsonObjectSons.getString("payment_name"));
                            
                                
                                // Each goods entry goes into mGoodsInfos with its own order_id,
                                // which addItem later matches against the order's id.
                                JSONArray extend_order_goods = jsonObjectSons.getJSONArray("extend_order_goods");
                                for (int k = 0; k < extend_order_goods.length(); k++) {
                                    JSONObject order_goodsjson = (JSONObject) extend_order_goods.opt(k);
                                    mGoodsInfo = new GoodsInfo();
                                    mGoodsInfo.setOrderId(order_goodsjson.getString("order_id"));//订单编号
                                    mGoodsInfo.setGoodsId(order_goodsjson.getString("goods_id"));//商品编号
                                    mGoodsInfo.setGoodsName(order_goodsjson.getString("goods_name"));//商品名称
                                    mGoodsInfo.setGoodsIcon(order_goodsjson.getString("goods_image_url"));//商品图片
                                    mGoodsInfo.setNum(order_goodsjson.getInt("goods_num"));//商品数量
                                    mGoodsInfo.setGoodsPrice(Double.parseDouble(order_goodsjson.getString("goods_price")));//商品价格
                                    mGoodsInfo.setGoodsType(order_goodsjson.getString("goods_type"));//商品类型
                                    mGoodsInfo.setGoods_store_id(order_goodsjson.getString("store_id"));//店铺ID
                                    mGoodsInfo.setFreight(Double.parseDouble(order_goodsjson.getString("freight")));//运费
                                    mGoodsInfos.add(mGoodsInfo);
                                  
                                    // These setters overwrite the order's goods fields on every
                                    // pass, so after the loop they hold the last goods entry. For
                                    // example, an order with goods A then B keeps B's name, image
                                    // and price.
                                    orderInfo.setGoods_id(order_goodsjson.getString("goods_id"));
                                    orderInfo.setGoods_name(order_goodsjson.getString("goods_name"));
                                    orderInfo.setGoods_image_url(order_goodsjson.getString("goods_image_url"));
                                    orderInfo.setGoods_num(order_goodsjson.getString("goods_num"));
                                    orderInfo.setGoods_price(Double.parseDouble(order_goodsjson.getString("goods_price")));
                                    orderInfo.setGoods_type(order_goodsjson.getString("goods_type"));
                                    orderInfo.setOrder_id(order_goodsjson.getString("order_id"));
                                    orderInfo.setRec_id(order_goodsjson.getString("rec_id"));
                                    orderInfo.setStore_id(order_goodsjson.getString("store_id"));
                                    orderInfo.setFreight(order_goodsjson.getString("freight"));
                                    orderInfo.setGoods_pay_price(Double.parseDouble(order_goodsjson.getString("goods_pay_price")));
                                  
                                }
                               
                               
                                // The order is appended after its goods, so it carries its final
                                // goods fields; an order with no goods is still listed.
                                mOrderInfos.add(orderInfo);
                            }
                           
                            
                        }

                        

                        // The code is checked only after the lists are filled, so orders parsed
                        // from a non-200 reply are still shown alongside the error toast.
                        int code = jsonObject2.getInt("code");
                        if (code == 200) {
                        	progressHUD.dismiss();
                        } else {
                            // 返回错误提示信息
                            String error = dataObj.getString("error");
                            progressHUD.dismiss();
                            Toast.makeText(ObligationActivity.this, error, 2000).show();
                        }
                        // Notifying and setting the adapter again makes the list redraw every row,
                        // including the appended orders.
                        adapter.notifyDataSetChanged();
                        listView_attention.setAdapter(adapter);
                     
                    } catch (JSONException e) {
                        e.printStackTrace();
                        
                    }
                }
            }

        };
    }

    // adapter
    @SuppressLint("InflateParams")
    class MyAdapter extends BaseAdapter {

        private LayoutInflater inflater;

        // 构造方法
        public MyAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // One row per order, not per goods item.
            return mOrderInfos.size();// 返回数组长度
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself rather than the order.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        // 重写getView() 方法。实例话ViewHolder 并调用findViewById()
        @Override
        public View getView(final int position, View convertView,
                ViewGroup parent) {
            // A new row is inflated on every call and convertView is never reused. goods_ll
            // therefore starts empty each time, so addItem cannot add duplicate lines.
            viewHolder = new ViewHolder();
            View view = inflater.inflate(R.layout.all_indent_list_item, null);

            viewHolder.tv_store_name = (TextView) view.findViewById(R.id.tv_store_name);
            viewHolder.tv_indent_explain = (TextView) view.findViewById(R.id.tv_indent_explain);
            viewHolder.indent_ll = (LinearLayout) view.findViewById(R.id.indent_ll);
            viewHolder.goods_ll = (LinearLayout) view.findViewById(R.id.goods_ll);
            viewHolder.tv_price_indent = (TextView) view.findViewById(R.id.tv_price_indent);
            viewHolder.iv_delete = (ImageView) view.findViewById(R.id.iv_delete);
            viewHolder.iv_done = (ImageView) view.findViewById(R.id.iv_done);
            viewHolder.iv_adapter_list_pic = (ImageView) view.findViewById(R.id.iv_adapter_list_pic);
            viewHolder.iv_buy_agen = (TextView) view.findViewById(R.id.iv_buy_agen);
            viewHolder.tv_order_stype = (TextView) view.findViewById(R.id.tv_order_stype);
            
            view.setTag(viewHolder);

            viewHolder.indent_ll.setBackgroundColor(getResources().getColor(R.color.white));
            viewHolder.goods_ll.setBackgroundColor(getResources().getColor(R.color.white));
            viewHolder.tv_order_stype.setText(mOrderInfos.get(position).getState_desc());
            viewHolder.tv_store_name.setText(mOrderInfos.get(position).getStore_name());
            // The row price is the order's goods_amount, formatted by NumberUtils.
            viewHolder.tv_price_indent.setText(NumberUtils.formatPrice(mOrderInfos.get(position).getGoods_amount()));
            viewHolder.indent_ll.setOnClickListener(new View.OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    Intent intent=  new Intent();
                    intent.setClass(ObligationActivity.this, OrderDetailActivity.class);
                    // The whole OrderInfo goes along as an extra, with isObli set to 0, and this
                    // list closes after starting the detail screen.
                    intent.putExtra("goodsinfo_to_order", mOrderInfos.get(position));
                    intent.putExtra("isObli", 0);
                    startActivity(intent);
                    finish();
                    
                }
            });

            addItem(viewHolder.goods_ll, position);

            return view;
        }

        /**
         * Scans all loaded goods for each row and adds one line for each entry whose order id
         * equals this order's id. For example, goods for orders 5, 5 and 7 give the row of order 5
         * two lines.
         */
        private void addItem(LinearLayout shoplayout, int position) {
            // 订单的每件商品一行
            for (GoodsInfo goods : mGoodsInfos) {
                if (!goods.getOrderId().equals(mOrderInfos.get(position).getOrder_id())) {
                    continue;
                }
                // 获取View  
                View view = inflater.inflate(R.layout.order_single_item, null);
                String imgURL = goods.getGoodsIcon();
                // An empty image URL falls back to the bundled default icon; otherwise ImageLoader
                // fills the view asynchronously.
                if(StringUtils.isEmpty(imgURL)){
                    ((ImageView) view.findViewById(R.id.iv_adapter_list_pic)).
                    setImageResource(R.drawable.icon_defult);
                    
                }else{
                    ImageLoader.getInstance().
                    displayImage(goods.getGoodsIcon(),
                    (ImageView) view.findViewById(R.id.iv_adapter_list_pic));
                }
                
                ((TextView) view.findViewById(R.id.tv_indent_explain)).setText(
                        goods.getGoodsName());
                shoplayout.addView(view);
            }

        }

        @SuppressWarnings("unused")
        private void addImageItem(LinearLayout shoplayout, int position) {
            // Reads the entry after position, so position + 1 must be below mGoodsInfos.size() or
            // get throws.
            if (mGoodsInfos.get(position).getOrderId() != mGoodsInfos.get(position + 1)
                    .getOrderId()) {

                View view = inflater.inflate(R.layout.order_pic_item, null);
                view.findViewById(R.id.iv_adapter_item_pic);
                String imgURL = mGoodsInfos.get(position).getGoodsIcon();
                if(StringUtils.isEmpty(imgURL)){
                    ((ImageView) view.findViewById(R.id.iv_adapter_item_pic)).setImageResource(R.drawable.icon_defult);
                }else{
                    ImageLoader.getInstance().displayImage(mGoodsInfos.get(position).getGoodsIcon(),
                            (ImageView) view.findViewById(R.id.iv_adapter_item_pic));
                }
                
                shoplayout.addView(view);
            }

        }

    }
    
    

    /**
     * Holds one row's views; getView stores it as the row's tag but never reads it back.
     */
    class ViewHolder {
        TextView tv_store_name;// 店铺名字
        TextView tv_order_stype;
        TextView tv_indent_explain;// 订单说明
        LinearLayout indent_ll;
        LinearLayout goods_ll;
        LinearLayout single_goods_ll;
        TextView tv_price_indent;
        ImageView iv_delete;
        ImageView iv_done;
        ImageView iv_adapter_list_pic;
        TextView iv_buy_agen;// 再次购买工具

    }
}
