/*
 * Runs a bottom popup for buying one item. The constructor takes the item from the launching
 * Activity's intent, copies it into an InCart, builds the views and starts GetCommodityDetailTask.
 * That task fetches the item's details over HTTP, and its main-thread handler parses the JSON into
 * spec-name rows, the static value map and several option lists. MyAdapter turns those into rows
 * of tappable value tags, and onPostExecute then sets the price and the starting quantity. The
 * plus and minus buttons change the quantity, save the InCart and broadcast a refresh, while OK,
 * once logged in, calls the listener and posts the quantity with AddToCartTask, whose handler
 * toasts the result.
 */
package com.ralnoza.co.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.kanyuan.monindicator.ZProgressHUD;
import com.ralnoza.co.ActivityLogin;
import com.ralnoza.co.DetailActivity;
import com.ralnoza.co.R;
import com.ralnoza.market.bean.GoodSeries;
import com.ralnoza.market.bean.GoodsColor;
import com.ralnoza.market.bean.GoodsCraft;
import com.ralnoza.market.bean.GoodsHeadage;
import com.ralnoza.market.bean.GoodsInfo;
import com.ralnoza.market.bean.GoodsNum;
import com.ralnoza.market.bean.GoodsRough;
import com.ralnoza.market.bean.GoodsSize;
import com.ralnoza.market.bean.GoodsSpec;
import com.ralnoza.market.bean.GoodsStyle;
import com.ralnoza.market.bean.GoodsSurface;
import com.ralnoza.market.bean.GoodsSuttle;
import com.ralnoza.market.bean.GoodsTexture;
import com.ralnoza.market.bean.InCart;
import com.jalvinor.shen.sht.util.NativeHttpUtil;
import com.jalvinor.shen.sht.util.NumberUtils;
import com.jalvinor.shen.sht.util.SPUtils;
import com.jalvinor.shen.sht.util.ThreadPoolManager;
import com.jalvinor.shen.sht.util.UILUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 购买商品的Pop
 */
@SuppressLint({ "CommitPrefEdits", "NewApi", "ResourceAsColor", "HandlerLeak", "ShowToast", "InflateParams" })
public class BabyPopWindow implements PopupWindow.OnDismissListener,View.OnClickListener{
	
	// Replaced by a new window each time initView runs, so dissmiss and showAtBottom act on the
	// latest one.
	private PopupWindow popupWindow;
	private Button pop_add ,pop_reduce,pop_num;
	private TextView pop_ok,pop_choice_black,pop_choice_white
				,pop_choice_165g,pop_choice_170g,pop_choice_175m,pop_choice_180m,pop_choice_185m;
	private LayoutInflater inflater;
	String token;
	private TextView tv_goods_name,tv_color,tv_style,tv_texture,tv_craft;
	private ImageView pop_del,iv_adapter_grid_pic;
	private Context context;
	private ZProgressHUD progressHUD;
	private GoodsInfo goodsInfo;
	private InCart mInCart;
	private MyAdapter adapter;
	private MyListView listView_attention;
	private GoodsInfo mGoodsInfo;
	// One GoodsInfo per spec name, appended by the detail handler and counted by MyAdapter;
	// nothing in this class clears it.
	private List<GoodsInfo> spec_namelist = new ArrayList<GoodsInfo>();
	private List<GoodsInfo> commend_list = new ArrayList<GoodsInfo>();
	String goods_name,spec_name_id,spec_name,spec_value_id,spec_value;
	double goods_price,promotion_price;
	String goods_wholesale,promotion_type;
	private String goodsResult;
	private List<GoodsInfo> spec_valuelist = new ArrayList<GoodsInfo>();
	// Spec values keyed by spec name, filled by the detail handler and read in MyAdapter.getView.
	// It is static, so every BabyPopWindow shares it and it keeps entries from earlier loads; a
	// repeated spec name replaces the earlier list.
	public static HashMap<String, List<GoodsInfo>> map = new HashMap<String,List<GoodsInfo>>();
	// Option lists filled by the detail handler from the color, suttle, num, material, heads,
	// series, surface, arts, size and rough arrays; the spec and style arrays are also appended to
	// mGoodsColors.
	private List<GoodsColor> mGoodsColors = new ArrayList<GoodsColor>();
	private List<GoodsSuttle> mGoodsSuttles = new ArrayList<GoodsSuttle>();
	private List<GoodsNum> mGoodsNums = new ArrayList<GoodsNum>();
	private List<GoodsTexture> mGoodsTextures = new ArrayList<GoodsTexture>();
	private List<GoodsHeadage> mGoodsHeadages = new ArrayList<GoodsHeadage>();
	private List<GoodsSpec> mGoodsSpecs = new ArrayList<GoodsSpec>();
	private List<GoodsStyle> mGoodsStyles = new ArrayList<GoodsStyle>();
	private List<GoodSeries> mGoodSeries = new ArrayList<GoodSeries>();
	private List<GoodsSurface> mGoodsSurfaces = new ArrayList<GoodsSurface>();
	private List<GoodsCraft> mGoodsCrafts = new ArrayList<GoodsCraft>();
	private List<GoodsSize> mGoodsSizes = new ArrayList<GoodsSize>();
	private List<GoodsRough> mGoodsRoughs = new ArrayList<GoodsRough>();
	private final int ADDORREDUCE = 1; // 增量
	private View norms_value;
	private String str_color = "",str_type = "";
	private final List<Tag> mTags = new ArrayList<Tag>();
	private String AddCommodityResult;
	boolean isLogined;
	protected ThreadPoolManager threadPoolManager;
	// Reassigned by every MyAdapter.getView call, so it holds the value row of the last row built.
	LinearLayout style_ll;
	
	public BabyPopWindow(Activity context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		token = SPUtils.getToken(context, null);
		progressHUD = ZProgressHUD.getInstance(context);
		progressHUD.setMessage("加载中...");
		progressHUD.setCanceledOnTouchOutside(true);
		progressHUD.show();
		threadPoolManager = ThreadPoolManager.getInstance();
		Intent intent = context.getIntent();
		isLogined = SPUtils.getLoinState(context, false);
		// The launching Activity's intent must carry a serialized GoodsInfo under
		// goodsinfo_to_detail; without it the InCart line below throws.
		goodsInfo = (GoodsInfo) intent.getSerializableExtra("goodsinfo_to_detail");
		// The InCart copies every field of the passed goods, with 1 as its last argument.
		mInCart = new InCart(goodsInfo.getCarId(),
				goodsInfo.getGoodsId(), goodsInfo.getGoodsName(),
				goodsInfo.getGoodsIcon(), goodsInfo.getGoodsType(),
				goodsInfo.getGoodsPrice(), goodsInfo.getGoodsPercent(),
				goodsInfo.getGoodsComment(), goodsInfo.getIsPhone(),
				goodsInfo.getIsFavor(), goodsInfo.isHasmore(),
				goodsInfo.getPage_total(), goodsInfo.getGoods_salenum(),
				goodsInfo.getGoodsImage(),
				goodsInfo.getGoods_wholesale_price(),
				goodsInfo.getgoods_wholesale_price_o(),
				goodsInfo.getgoods_wholesale_price_t(),
				goodsInfo.getGoods_wholesale(),
				goodsInfo.getgoods_wholesale_o(),
				goodsInfo.getgoods_wholesale_t(),
				goodsInfo.getFreight(),goodsInfo.getGoods_value(),
				goodsInfo.getGoods_store_id(),
				goodsInfo.getGoods_store_name(),goodsInfo.getGoods_store_avatar(),
				goodsInfo.getGoods_store_count(),goodsInfo.getGoods_store_collect(),
				goodsInfo.getGoods_store_credit(),goodsInfo.getSpec_name_id(),
				goodsInfo.getSpec_name(),goodsInfo.getSpec_value_id(),
				goodsInfo.getSpec_value(),1
				);
		// initView reads goodsInfo for the name and icon, so it must run after goodsInfo is set.
		initView(context);
		
		new GetCommodityDetailTask().execute();
		// execute only starts the load and returns, so the HUD is dismissed here before the
		// details arrive; the detail handler dismisses it again on code 200.
		progressHUD.dismiss();
	}

	// Builds a fresh view tree and PopupWindow and rebinds every view field to them. It runs from
	// the constructor and again after a successful cart post, so the click listeners and the
	// dismiss hook are attached to each new window.
	private void initView(Context context) {
		View view = inflater.inflate(R.layout.adapter_popwindow, null);
		tv_goods_name = (TextView) view.findViewById(R.id.tv_goods_name);
		pop_add = (Button) view.findViewById(R.id.btn_cart_add);
		pop_reduce = (Button) view.findViewById(R.id.btn_cart_reduce);
		pop_num = (Button) view.findViewById(R.id.btn_cart_num_edit);
		pop_ok = (TextView) view.findViewById(R.id.pop_ok);
		pop_del = (ImageView) view.findViewById(R.id.pop_del);
		iv_adapter_grid_pic = (ImageView) view.findViewById(R.id.iv_adapter_grid_pic);
		tv_price_pop = (TextView) view.findViewById(R.id.tv_price_pop);
		// Minus starts disabled; a disabled button takes no clicks, so only a tap on plus turns it
		// on.
		pop_reduce.setEnabled(false);
		
		listView_attention = (MyListView) view.findViewById(R.id.mine_indent_listView);
		adapter = new MyAdapter(context);
		listView_attention.setAdapter(adapter);
		
		pop_add.setOnClickListener(this);
		pop_reduce.setOnClickListener(this);
		pop_ok.setOnClickListener(this);
		pop_del.setOnClickListener(this);
		
		popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setAnimationStyle(R.style.popWindow_anim_style);
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// Outside touches stay off until showAtBottom turns them on.
		popupWindow.setOutsideTouchable(false);
		// Every dismissal of the window, including an outside tap once showAtBottom allows it,
		// goes through onDismiss.
		popupWindow.setOnDismissListener(BabyPopWindow.this);
		
		tv_goods_name.setText(goodsInfo.getGoodsName());
		UILUtils.displayImage(context, goodsInfo.getGoodsIcon(), iv_adapter_grid_pic);
	}
	
	// Returns a width by height ARGB_8888 bitmap holding image stretched to fill it, with corners
	// rounded by outerRadiusRat pixels on both axes. Example: 100, 100 and 10 give a 100×100
	// square with 10-pixel corners.
	Bitmap createFramedPhoto(int width, int height, Bitmap image,float outerRadiusRat) {

		Drawable imageDrawable = new BitmapDrawable(image);
		// Create a new image with those dimensions
		Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

		// Create a Canvas for drawing into the output image
		Canvas canvas = new Canvas(output);

		// Rect covering the whole output image.
		RectF outerRect = new RectF(0, 0, width, height);


		// Draw the rounded frame shape with an anti-aliased paint.
		Paint frame = new Paint(Paint.ANTI_ALIAS_FLAG);
		// Any opaque colour works; SRC_IN keeps only the source colour, so just the rectangle's
		// alpha decides which image pixels survive and the red never shows.
		frame.setColor(Color.RED);
		canvas.drawRoundRect(outerRect, outerRadiusRat, outerRadiusRat, frame);


		// Draw the source image only where the rounded frame was drawn.
		frame.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		imageDrawable.setBounds(0, 0, width, height);

		// The paint's SRC_IN mode applies when restore merges this layer onto the rounded
		// rectangle, not while the image is drawn into the layer.
		canvas.saveLayer(outerRect,frame,Canvas.MATRIX_SAVE_FLAG
				| Canvas.CLIP_SAVE_FLAG | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG
				| Canvas.FULL_COLOR_LAYER_SAVE_FLAG
				| Canvas.CLIP_TO_LAYER_SAVE_FLAG);
		imageDrawable.draw(canvas);
		canvas.restore();
		return output;
	}
	
	
	// Called from the OK click, only when logged in, before the cart post starts.
	public interface OnItemClickListener{
		public void onClickOKPop();
	} 
	
    public OnItemClickListener listener;
    
	public void setOnItemClickListener(OnItemClickListener listener){
		this.listener = listener;
	}
	@Override
	public void onDismiss() {
		dissmiss();
	}

	// Shows the popup at the bottom of the parent's window, not anchored below the view.
	public void showAtBottom(View parent) {
		// Focus and outside touch are set after the window is shown, so the update call below
		// applies them to the window on screen; from then on an outside tap dismisses it.
		popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
		
		// 使其聚集
		popupWindow.setFocusable(true);
		// 设置允许在外点击消失
		popupWindow.setOutsideTouchable(true);
		// 刷新状态
		popupWindow.update();
	}
	
	public void dissmiss() {
		popupWindow.dismiss();
	}

	// Last quantity from the plus or minus button. notifyInCartNumChanged passes it on, so it is 0
	// when that runs before either button was tapped.
	int num;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_cart_reduce:// 减
			num = getNum(pop_num);
			// Minus only lowers the count while it is above the wholesale minimum of the intent's
			// goods, parsed here as an int, so a non-numeric value throws. Example: with minimum
			// 5, a count of 6 becomes 5 and the button stays on; the next tap sees 5, which is not
			// above 5, and turns the button off.
			if (num > Integer.parseInt(mInCart.getGoods_wholesale())) {
				pop_reduce.setEnabled(true);
				num--;
				mInCart.setNum(num);
				mInCart.save();
				notifyInCartNumChanged();
				pop_num.setText(num + "");

				// At 1 the button turns off even when the minimum is lower; for example, minimum 0
				// and count 2 give 1 and disable it.
				if (num == 1) {
					pop_reduce.setEnabled(false);
				}

			} else {
				pop_reduce.setEnabled(false);
			}
			break;
		case R.id.btn_cart_add:// 加
			// Plus has no upper bound; each tap adds one, saves the InCart and broadcasts.
			pop_reduce.setEnabled(true);
			num = getNum(pop_num);
			num++;
			mInCart.setNum(num);
			mInCart.save();
			notifyInCartNumChanged();
			pop_num.setText(num + "");
			break;
		case R.id.pop_del:
			dissmiss();
			break;
		case R.id.pop_ok://加入购物车
			// The login state and key are read again at each tap, so a login through ActivityLogin
			// since the popup opened counts. listener must be set before this click, or this
			// line throws.
			isLogined = SPUtils.getLoinState(context, false);
			token = SPUtils.getToken(context, null);
			if (isLogined) {
				listener.onClickOKPop();
				// The post reads pop_num's text when the task runs, so it sends the quantity on
				// screen.
				new AddToCartTask().execute();
				dissmiss();
			} else {
				// Not logged in: ActivityLogin opens and the popup stays up, so the user can tap
				// OK again after logging in.
				Intent intent = new Intent();
				intent.setClass(context, ActivityLogin.class);
				context.startActivity(intent);
			}
			break;
		default:
			break;
		}
	}

	// Parses the trimmed button text as an int; empty or non-numeric text throws
	// NumberFormatException.
	private int getNum(TextView tvNum) {
		String num = tvNum.getText().toString().trim();

		return Integer.valueOf(num);
	}

	// Passes the count to DetailActivity through a static call, then broadcasts action
	// broadcast_filter with broadcast_intent set to refresh_incart to any receiver registered for
	// that action.
	private void notifyInCartNumChanged() {
		Intent intent = new Intent();
		intent.setAction("broadcast_filter");
		intent.putExtra("broadcast_intent", "refresh_incart");
		DetailActivity.initInCartNum(num);
		context.sendBroadcast(intent);
	}
	
	public boolean onTouchEvent(MotionEvent event) {
		return onTouchEvent(event);
	}
	
	// what 0 shows view, 1 hides it with GONE so it takes no space, and any other value leaves it
	// unchanged.
	public void setBackgroundBlack(View view, int what) {
		switch (what) {
		case 0:
			view.setVisibility(View.VISIBLE);
			break;

		case 1:
			view.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}
	
	
	private TextView tv_price_pop;
	
	/** 添加规格 */
	private void addItem(LinearLayout shoplayout, GoodsInfo value) {
		View norms_value = inflater.inflate(R.layout.popwindow_item, null);
		final TextView tv_item_value = (TextView) norms_value.findViewById(R.id.tv_item_value);
		tv_item_value.setText(value.getSpec_value());
		tv_item_value.setBackgroundResource(R.drawable.yuanjiao_choice);
		tv_item_value.setTextColor(context.getResources().getColor(R.color.red));
		norms_value.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tv_item_value.setBackgroundResource(R.drawable.yuanjiao);
				tv_item_value.setTextColor(context.getResources().getColor(R.color.black));
			}
		});
		shoplayout.addView(norms_value);
	}
	
	@SuppressLint("InflateParams")
	class MyAdapter extends BaseAdapter {
		private LayoutInflater inflater;

		public MyAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return spec_namelist.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself, boxed, not the GoodsInfo at it.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			
			View view = inflater.inflate(R.layout.goods_norms_item, null);
			
			TextView tv_norms = (TextView) view.findViewById(R.id.tv_norms);
			style_ll = (LinearLayout) view.findViewById(R.id.style_ll);
			tv_norms.setText(spec_namelist.get(position).getSpec_name());
			
			for (GoodsInfo value : map.get(spec_namelist.get(position).getSpec_name())) {
				addItem(style_ll, value);
			}
			return view;
		}
	}
	
	/**添加商品到购物车*/
	class AddToCartTask extends AsyncTask<String, Integer, Boolean> {
		private Handler commodityHandler = new Handler() {
			public void handleMessage(android.os.Message msg) {
				// A null or empty response shows nothing.
				if (!TextUtils.isEmpty(AddCommodityResult)) {
					JSONObject jsonObject2 = null, dataObj = null;
					try {
						jsonObject2 = new JSONObject(AddCommodityResult);
						// datas is read before code, so a response without a datas object ends in
						// the catch with no toast.
						dataObj = jsonObject2.getJSONObject("datas");
						int code = jsonObject2.getInt("code");
						if (code == 200) {
							progressHUD.dismiss();
					
							/* 给用户消息提醒 */
							LayoutInflater inflater 
							= ((Activity)context).getLayoutInflater();
							/*加载要显示的布局*/
							View layout = inflater.inflate(R.layout.dialog_progress, null);
							ImageView image = 
									(ImageView) layout.findViewById(R.id.imageview_progress_spinner);
							image.setImageResource(R.drawable.b8g);
							
							TextView text = (TextView) layout.findViewById(R.id.textview_message);
							text.setText("恭喜您,商品已添加至购物车");
							
							Toast toast = new Toast(context);
							toast.setGravity(Gravity.CENTER, 0, 0);
							toast.setDuration(Toast.LENGTH_SHORT);
							toast.setView(layout);
							toast.show();

							// Passes the num field, the last plus or minus value, rather than the
							// quantity just posted.
							notifyInCartNumChanged();
						}else {
							// The message comes from datas.error; if that key is missing, the
							// exception is caught and only printed.
							String error = dataObj.getString("error");
							Toast.makeText(context, error, 2000).show();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			};
		};

		@Override
		protected Boolean doInBackground(String... params) {
			try {
				HashMap<String, String> param = new HashMap<String, String>();
				// The token as read at the OK tap, null if none was stored.
				param.put("key", token);
				param.put("goods_id", goodsInfo.getGoodsId());
				param.put("quantity", pop_num.getText().toString());
				// Runs on the worker thread; the reply goes to a field so the handler can read it
				// on the main thread.
				AddCommodityResult = NativeHttpUtil.post(
						"https://www.shop.example"
						+ "/api/index.php?act=member_cart&op=cart_add",
						param);
				// Sent before doInBackground returns, so on the main looper this message is queued
				// ahead of onPostExecute.
				commodityHandler.sendEmptyMessage(1);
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
				// Rebuilds the views and a new PopupWindow. The new ones get the name and icon
				// from initView and their spec rows from the still-filled spec_namelist, but not
				// the price and starting quantity that the detail task set.
				initView(context);
			} 
		}
	}
	
	/**获取商品详情数据*/
	class GetCommodityDetailTask extends AsyncTask<String, Integer, Boolean> {
		private Handler commoditydetailHandler = new Handler() {
			public void handleMessage(android.os.Message msg) {
				if (!TextUtils.isEmpty(goodsResult)) {
					JSONObject jsonObject2 = null,dataObj = null,
							goods_info = null;
					JSONArray jsonArray = null,suttle = null,
							color = null,style = null,num = null,
							material = null,heads = null,spec = null,
							series = null,surface = null,arts= null,
							size= null,rough= null,
							goods_commend_list = null;
					try {
						jsonObject2 = new JSONObject(goodsResult);
						dataObj = jsonObject2.getJSONObject("datas");
						// Every key read below is required: getString, getJSONArray and
						// parseDouble throw on a missing key or a bad number. That jumps to the
						// catch and skips the rest, including the adapter refresh.
						goods_info = dataObj.getJSONObject("goods_info");
						goods_name = goods_info.getString("goods_name");
						goods_price  = Double.parseDouble(goods_info.getString("goods_price"));
						// goods_wholesale is assigned before promotion_type, so onPostExecute's
						// null check on promotion_type also guards this value.
						goods_wholesale = goods_info.getString("goods_wholesale");
						promotion_type = goods_info.getString("promotion_type");
						// Parsed whatever the promotion type is, so the field must hold a number
						// even when there is no promotion.
						promotion_price = Double.parseDouble(goods_info.getString("promotion_price"));
						jsonArray = goods_info.getJSONArray("spec_name");
				
						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject jsonObjectSon = (JSONObject) jsonArray.opt(i);
							mGoodsInfo = new GoodsInfo();
							spec_name_id = jsonObjectSon.getString("spec_id");
							// The spec's display name comes from its spec_value key.
							spec_name = jsonObjectSon.getString("spec_value");
							mGoodsInfo.setSpec_name_id(spec_name_id);
							mGoodsInfo.setSpec_name(spec_name);
							
							JSONArray spec_detail = jsonObjectSon.getJSONArray("spec_detail");
							// each spec name gets a list of its own values
							spec_valuelist = new ArrayList<GoodsInfo>();
							// The list goes into map before it is filled; map keeps the reference,
							// so the adds below show through it.
							map.put(spec_name, spec_valuelist);
					
							for (int j = 0; j < spec_detail.length(); j++) {
								JSONObject jsonObjectSons = (JSONObject) spec_detail.opt(j);
								
								// This local shadows the field for the inner loop only; after the
								// loop, mGoodsInfo again means the field holding the spec name and
								// id.
								GoodsInfo mGoodsInfo = new GoodsInfo();
								
								mGoodsInfo.setSpec_value_id(jsonObjectSons.getString("detail_id"));
								
								mGoodsInfo.setSpec_value(jsonObjectSons.getString("detail_value"));
								
								spec_valuelist.add(mGoodsInfo);
							}

							spec_namelist.add(mGoodsInfo);// 规格				
						}

						/*颜色*/
						color = goods_info.getJSONArray("color");
						for (int j = 0; j < color.length(); j++) {
							JSONObject jsonObjectSons = (JSONObject) color.opt(j);
							GoodsColor mGoodsColor = new GoodsColor();
							mGoodsColor.setDetail_id(jsonObjectSons.getString("detail_id"));
							mGoodsColor.setDetail_value(jsonObjectSons.getString("detail_value"));
							mGoodsColors.add(mGoodsColor);// 颜色
						}
						
						/*克重*/
						suttle = goods_info.getJSONArray("suttle");
						for (int j = 0; j < suttle.length(); j++) {
							JSONObject jsonObjectSons = (JSONObject) suttle.opt(j);
							GoodsSuttle mGoodsSuttle = new GoodsSuttle();
							mGoodsSuttle.setDetail_id(jsonObjectSons.getString("detail_id"));
							mGoodsSuttle.setDetail_value(jsonObjectSons.getString("detail_value"));
							mGoodsSuttles.add(mGoodsSuttle);// 克重
						}
						
						/*数量*/
						num = goods_info.getJSONArray("num");
						for (int j = 0; j < num.length(); j++) {
							JSONObject jsonObjectSons = (JSONObject) num.opt(j);
							GoodsNum mGoodsNum = new GoodsNum();
							mGoodsNum.setDetail_id(jsonObjectSons.getString("detail_id"));
							mGoodsNum.setDetail_value(jsonObjectSons.getString("detail_value"));
							mGoodsNums.add(mGoodsNum);// 数量
						}
						
						/*材质*/
						material = goods_info.getJSONArray("material");
						for (int j = 0; j < material.length(); j++) {
							JSONObject jsonObjectSons = (JSONObject) material.opt(j);
							GoodsTexture mGoodsTexture = new GoodsTexture();
							mGoodsTexture.setDetail_id(jsonObjectSons.getString("detail_id"));
							mGoodsTexture.setDetail_value(jsonObjectSons.getString("detail_value"));
							mGoodsTextures.add(mGoodsTexture);// 材质
						}
						
						/*头围*/
						heads = goods_info.getJSONArray("heads");
						for (int j = 0; j < heads.length(); j++) {
							JSONObject jsonObjectSons = (JSONObject) heads.opt(j);
							GoodsHeadage mGoodsHeadage = new GoodsHeadage();
							mGoodsHeadage.setDetail_id(jsonObjectSons.getString("detail_id"));
							mGoodsHeadage.setDetail_value(jsonObjectSons.getString("detail_value"));
							mGoodsHeadages.add(mGoodsHeadage);// 头围
						}
						
						/*规格*/
						spec = goods_info.getJSONArray("spec");
						// Spec entries are stored as GoodsColor in mGoodsColors, mixed with the
						// colours above.
						for (int j = 0; j < spec.length(); j++) {
							JSONObject jsonObjectSons = (JSONObject) spec.opt(j);
							GoodsColor mGoodsColor = new GoodsColor();
							mGoodsColor.setDetail_id(jsonObjectSons.getString("detail_id"));
							mGoodsColor.setDetail_value(jsonObjectSons.getString("detail_value"));
							mGoodsColors.add(mGoodsColor);// 规格
						}
						
						/*款式*/
						style = goods_info.getJSONArray("style");
						// Style entries also go into mGoodsColors as GoodsColor.
						for (int j = 0; j < style.length(); j++) {
							JSONObject jsonObjectSons = (JSONObject) style.opt(j);
							GoodsColor mGoodsColor = new GoodsColor();
							mGoodsColor.setDetail_id(jsonObjectSons.getString("detail_id"));
							mGoodsColor.setDetail_value(jsonObjectSons.getString("detail_value"));
							mGoodsColors.add(mGoodsColor);// 款式
						}
						
						/*系列*/
						series = goods_info.getJSONArray("series");
						for (int j = 0; j < series.length(); j++) {
							JSONObject jsonObjectSons = (JSONObject) series.opt(j);
							GoodSeries mGoodSerie = new GoodSeries();
							mGoodSerie.setDetail_id(jsonObjectSons.getString("detail_id"));
							mGoodSerie.setDetail_value(jsonObjectSons.getString("detail_value"));
							mGoodSeries.add(mGoodSerie);// 系列
						}
						
						/*表面*/
						surface = goods_info.getJSONArray("surface");
						for (int j = 0; j < surface.length(); j++) {
							JSONObject jsonObjectSons = (JSONObject) surface.opt(j);
							GoodsSurface mGoodsSurface = new GoodsSurface();
							mGoodsSurface.setDetail_id(jsonObjectSons.getString("detail_id"));
							mGoodsSurface.setDetail_value(jsonObjectSons.getString("detail_value"));
							mGoodsSurfaces.add(mGoodsSurface);// 表面
						}
						
						/*工艺*/
						arts = goods_info.getJSONArray("arts");
						for (int j = 0; j < arts.length(); j++) {
							JSONObject jsonObjectSons = (JSONObject) arts.opt(j);
							GoodsCraft mGoodsCraft = new GoodsCraft();
							mGoodsCraft.setDetail_id(jsonObjectSons.getString("detail_id"));
							mGoodsCraft.setDetail_value(jsonObjectSons.getString("detail_value"));
							mGoodsCrafts.add(mGoodsCraft);// 工艺
						}
						
						/*尺寸*/
						size = goods_info.getJSONArray("size");
						for (int j = 0; j < size.length(); j++) {
							JSONObject jsonObjectSons = (JSONObject) size.opt(j);
							GoodsSize mGoodsSize = new GoodsSize();
							mGoodsSize.setDetail_id(jsonObjectSons.getString("detail_id"));
							mGoodsSize.setDetail_value(jsonObjectSons.getString("detail_value"));
							mGoodsSizes.add(mGoodsSize);// 尺寸
						}
						
						/*粗细*/
						rough = goods_info.getJSONArray("rough");
						for (int j = 0; j < rough.length(); j++) {
							JSONObject jsonObjectSons = (JSONObject) rough.opt(j);
							GoodsRough mGoodsRough = new GoodsRough();
							mGoodsRough.setDetail_id(jsonObjectSons.getString("detail_id"));
							mGoodsRough.setDetail_value(jsonObjectSons.getString("detail_value"));
							mGoodsRoughs.add(mGoodsRough);// 粗细
						}
						
						// Read from datas, not from goods_info.
						goods_commend_list  = dataObj.getJSONArray("goods_commend_list");
						
						for (int k = 0; k < goods_commend_list.length(); k++) {
							JSONObject jsonObjectSons = (JSONObject) goods_commend_list.opt(k);
							GoodsInfo mGoodsInfo = new GoodsInfo();
							mGoodsInfo.setGoodsId(jsonObjectSons
									.getString("goods_id"));
							mGoodsInfo.setGoodsName(jsonObjectSons
									.getString("goods_name"));
							// The price string is parsed as a double; a non-numeric value ends the
							// parse here.
							mGoodsInfo.setGoodsPrice(Double.parseDouble(jsonObjectSons
									.getString("goods_price")));
							mGoodsInfo.setGoodsIcon(jsonObjectSons
									.getString("goods_image_url"));
							commend_list.add(mGoodsInfo);
						}
						
						// code is read only after every array has parsed, so a non-200 reply that
						// lacks goods_info ends in the catch and never reaches the error toast.
						int code = jsonObject2.getInt("code");
						if (code == 200) {
						    progressHUD.dismiss();
						}else {
							String error = dataObj.getString("error");
							Toast.makeText(context, error, 2000).show();
						}
						// Redraws the spec rows from the filled spec_namelist and map.
						adapter.notifyDataSetChanged();
						listView_attention.setAdapter(adapter);
					} catch (JSONException | NumberFormatException e) {
						e.printStackTrace();
					}
				}
			};
		};

		@Override
		protected Boolean doInBackground(String... params) {
			try {
				HashMap<String, String> param = new HashMap<String, String>();
				param.put("goods_id", goodsInfo.getGoodsId());
				// goods_id goes both into the query string and into the param map passed to
				// NativeHttpUtil.get.
				goodsResult = NativeHttpUtil.get(
						"https://www.shop.example"
						+ "/api/index.php?act=goods&goods_id="+goodsInfo.getGoodsId()
						,
						param);
				// The reply goes through a field, and this message is queued before doInBackground
				// returns, so the handler has parsed it by the time onPostExecute runs.
				commoditydetailHandler.sendEmptyMessage(1);
				return true;
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			// promotion_type stays null when the details did not parse (the error is only printed)
			if (result && promotion_type != null) {
				// xianshi shows promotion_price from the details; any other type shows the price
				// from the intent's goods, not the fetched goods_price.
				if (promotion_type.equals("xianshi")) {
					tv_price_pop.setText(NumberUtils.formatPrice(promotion_price));
		         }else {
		        	 tv_price_pop.setText(NumberUtils.formatPrice(goodsInfo.getGoodsPrice()));
		         }
				// The starting count is the wholesale minimum, and "0" starts at 1. Example: "5"
				// shows 5, and if the intent's goods carry the same minimum, minus stays off until
				// plus raises the count.
				if (!goods_wholesale.equals("0")) {
					pop_num.setText(""+goods_wholesale);
		        }else {
		        	pop_num.setText("1");
				}
			} 
		}
	}
}
