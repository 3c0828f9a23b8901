/*
 * Shows a product specification sheet: a background task fetches the goods detail from the server,
 * a main-thread handler parses its price, wholesale tiers and twelve option arrays, and
 * onPostExecute builds a radio button row for every non-empty array. Each row keeps the detail_id
 * of its checked option in a matching *_spec string field. The plus and minus buttons change the
 * quantity in the edit box, save it through the InCart record built from the intent's GoodsInfo,
 * and pick a unit price from the wholesale tiers. Confirm either posts the twelve ids joined by
 * "|", together with the quantity, to the cart-add endpoint, or opens the login screen when the
 * member is not logged in.
 */
package com.ralnoza.co;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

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
import com.ralnoza.market.bean.RadioGroupEx;
import com.jalvinor.shen.sht.util.NativeHttpUtil;
import com.jalvinor.shen.sht.util.NumberUtils;
import com.jalvinor.shen.sht.util.SPUtils;
import com.jalvinor.shen.sht.util.UILUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 商品规格
 */
public class GoodsSpecActivity extends Activity implements View.OnClickListener{

	/**
	 * Login key from SPUtils, null when none is stored; it is added to the detail URL and sent as
	 * "key" when adding to the cart, and it is read again on every confirm tap.
	 */
	String token;
	/**
	 * Raw detail response, written on the background thread and parsed by commoditydetailHandler;
	 * when it is null or empty nothing is parsed.
	 */
	String goodsResult;
	/**
	 * Raw cart-add response, written by GetCarCommodityTask and read by its handler.
	 */
	String AddCommodityResult;
	String SpecResult;
	boolean isLogined;
	/**
	 * Quantity last read from the edit box and adjusted by plus or minus; notifyInCartNumChanged
	 * passes this field on, so it must be updated before that call.
	 */
	int num;

	/**
	 * Each RadioGroupEx holds the option buttons for one kind of spec, created at run time; its
	 * paired LinearLayout is the section that is switched to VISIBLE only when that kind's list
	 * has entries.
	 */
	private RadioGroupEx color_ll;
	private LinearLayout color_linear;
	private RadioGroupEx suttle_ll;
	private LinearLayout suttle_linear;
	private RadioGroupEx num_ll;
	private LinearLayout num_linear;
	private RadioGroupEx meterial_ll;
	private LinearLayout meterial_linear;
	private RadioGroupEx headage_ll;
	private LinearLayout headage_linear;
	private RadioGroupEx spec_ll;
	private LinearLayout spec_linear;
	private RadioGroupEx style_ll;
	private LinearLayout style_linear;
	private RadioGroupEx series_ll;
	private LinearLayout series_linear;
	private RadioGroupEx surface_ll;
	private LinearLayout surface_linear;
	private RadioGroupEx craft_ll;
	private LinearLayout craft_linear;
	private RadioGroupEx size_ll;
	private LinearLayout size_linear;
	private RadioGroupEx rough_ll;
	private LinearLayout rough_linear;
	private TextView tv_goods_name;//商品名称
	private ImageView pop_del; //关闭pop
	private LayoutInflater inflater;
	private ImageView iv_adapter_grid_pic;//商品图片
	/**
	 * The text of this box is the quantity: plus and minus read it through getNum, tapping it
	 * clears it, and cart-add sends its raw text.
	 */
	private EditText btn_cart_num_edit; //数量编辑框
	private Button btn_cart_reduce, btn_cart_add;
	private TextView tv_sure;
	private TextView tv_price_pop;//商品价格显示


	private List<GoodsInfo> spec_namelist = new ArrayList<GoodsInfo>();
	private List<GoodsInfo> commend_list = new ArrayList<GoodsInfo>();

	/**
	 * One list per option array of the detail response. Each entry pairs detail_id, which goes to
	 * the server, with detail_value, which is the button text and also the key used to map a
	 * checked button back to its id.
	 */
	private List<GoodsColor> mGoodsColors = new ArrayList<GoodsColor>();//颜色
	private List<GoodsSuttle> mGoodsSuttles = new ArrayList<GoodsSuttle>();//套件
	private List<GoodsNum> mGoodsNums = new ArrayList<GoodsNum>();//数量
	private List<GoodsTexture> mGoodsTextures = new ArrayList<GoodsTexture>();//材质
	private List<GoodsHeadage> mGoodsHeadages = new ArrayList<GoodsHeadage>();//头型
	private List<GoodsSpec> mGoodsSpecs = new ArrayList<GoodsSpec>();//规格
	private List<GoodsStyle> mGoodsStyles = new ArrayList<GoodsStyle>();//风格
	private List<GoodSeries> mGoodSeries = new ArrayList<GoodSeries>();//系列
	private List<GoodsSurface> mGoodsSurfaces = new ArrayList<GoodsSurface>();//表面
	private List<GoodsCraft> mGoodsCrafts = new ArrayList<GoodsCraft>();//工艺
	private List<GoodsSize> mGoodsSizes = new ArrayList<GoodsSize>();//尺寸
	private List<GoodsRough> mGoodsRoughs = new ArrayList<GoodsRough>();//毛坯

	/**
	 * Comes from the intent extra "goodsinfo_to_detail" and must be present, since both requests
	 * use its goods id.
	 */
	private GoodsInfo mGoodsInfo;
	/**
	 * Cart record built from mGoodsInfo with quantity 1; its wholesale fields drive the tier
	 * price, and save() stores every change made with plus or minus.
	 */
	private InCart mInCart;

	String spec_value_id;//规格值ID
	/**
	 * While the spec_name array is parsed, this field and spec_name are overwritten once per
	 * element, so afterwards they hold the last element's values.
	 */
	String spec_name_id;//规格名称ID
	String spec_name;//规格名
	String spec_value;
	/**
	 * Detail fields set by the parse handler; onPostExecute uses the price, promotion and
	 * wholesale fields to fill in the first price and quantity.
	 */
	String goods_name;
	double goods_price;
	String goods_wholesale;
	String promotion_type;
	double promotion_price;
	String goods_image;
	double goods_wholesale_price;


	/**
	 * Checked detail_id per kind; each stays "" until its row is built, so a kind with no options
	 * sends an empty segment. Example: with only color "12" and size "7", the spec parameter
	 * becomes "12||||||||||7|".
	 */
	String color_spec="";
	String suttle_spec="";
	String num_spec="";
	String meterial_spec="";
	String headage_spec="";
	String spec_spec="";
	String style_spec="";
	String series_spec="";
	String surface_spec="";
	String craft_spec="";
	String size_spec="";
	String rough_spec="";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Reads the stored login state, builds the InCart copy, binds views, then starts the
		// detail request; the task's results are written into the views bound here.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.spec_popwindow);
		inflater = LayoutInflater.from(this);

		// Null is the default when no token has been saved.
		token=SPUtils.getToken(this, null);

		// The state at creation only chooses which detail URL is fetched; confirm reads it again.
		isLogined = SPUtils.getLoinState(GoodsSpecActivity.this, false);

		//从详情页的intent传递过来的参数
		mGoodsInfo = (GoodsInfo) getIntent().getSerializableExtra("goodsinfo_to_detail");
		//商品信息转化为InCart  用来判断限购标示
		mInCart = new InCart(mGoodsInfo.getCarId(), mGoodsInfo.getGoodsId(), mGoodsInfo.getGoodsName(), mGoodsInfo.getGoodsIcon(), mGoodsInfo.getGoodsType(), mGoodsInfo.getGoodsPrice(), mGoodsInfo.getGoodsPercent(), mGoodsInfo.getGoodsComment(), mGoodsInfo.getIsPhone(), mGoodsInfo.getIsFavor(), mGoodsInfo.isHasmore(), mGoodsInfo.getPage_total(), mGoodsInfo.getGoods_salenum(), mGoodsInfo.getGoodsImage(), mGoodsInfo.getGoods_wholesale_price(), mGoodsInfo.getgoods_wholesale_price_o(), mGoodsInfo.getgoods_wholesale_price_t(), mGoodsInfo.getGoods_wholesale(), mGoodsInfo.getgoods_wholesale_o(), mGoodsInfo.getgoods_wholesale_t(), mGoodsInfo.getFreight(), mGoodsInfo.getGoods_value(), mGoodsInfo.getGoods_store_id(), mGoodsInfo.getGoods_store_name(), mGoodsInfo.getGoods_store_avatar(), mGoodsInfo.getGoods_store_count(), mGoodsInfo.getGoods_store_collect(), mGoodsInfo.getGoods_store_credit(), mGoodsInfo.getSpec_name_id(), mGoodsInfo.getSpec_name(), mGoodsInfo.getSpec_value_id(), mGoodsInfo.getSpec_value(), 1);

		// Views must be bound before the task starts, because the handler and onPostExecute write
		// into them.
		initView();//初始化视图
		//请求数据
		new GetCommodityDetailTask().execute();
	}

	/**
	 * Finds every section, button and text view and wires the listeners. It runs again after a
	 * cart-add request completes without an exception, which disables the minus button once more
	 * and sets the same listeners again.
	 */
	private void initView() {
		//一级规格分类
		color_ll = (RadioGroupEx) findViewById(R.id.color_ll);
		color_linear = (LinearLayout) findViewById(R.id.color_linear);
		suttle_ll = (RadioGroupEx) findViewById(R.id.suttle_ll);
		suttle_linear = (LinearLayout) findViewById(R.id.suttle_linear);
		num_ll = (RadioGroupEx) findViewById(R.id.num_ll);
		num_linear = (LinearLayout) findViewById(R.id.num_linear);
		meterial_ll = (RadioGroupEx) findViewById(R.id.meterial_ll);
		meterial_linear = (LinearLayout) findViewById(R.id.meterial_linear);
		headage_ll = (RadioGroupEx) findViewById(R.id.headage_ll);
		headage_linear = (LinearLayout) findViewById(R.id.headage_linear);
		spec_ll = (RadioGroupEx) findViewById(R.id.spec_ll);
		spec_linear = (LinearLayout) findViewById(R.id.spec_linear);
		style_ll = (RadioGroupEx) findViewById(R.id.style_ll);
		style_linear = (LinearLayout) findViewById(R.id.style_linear);
		series_ll = (RadioGroupEx) findViewById(R.id.series_ll);
		series_linear = (LinearLayout) findViewById(R.id.series_linear);
		surface_ll = (RadioGroupEx) findViewById(R.id.surface_ll);
		surface_linear = (LinearLayout) findViewById(R.id.surface_linear);
		craft_ll = (RadioGroupEx) findViewById(R.id.craft_ll);
		craft_linear = (LinearLayout) findViewById(R.id.craft_linear);
		size_ll = (RadioGroupEx) findViewById(R.id.size_ll);
		size_linear = (LinearLayout) findViewById(R.id.size_linear);
		rough_ll = (RadioGroupEx) findViewById(R.id.rough_ll);
		rough_linear = (LinearLayout) findViewById(R.id.rough_linear);
		tv_goods_name= (TextView) findViewById(R.id.tv_goods_name);
		btn_cart_add= (Button) findViewById(R.id.btn_cart_add);
		btn_cart_reduce= (Button) findViewById(R.id.btn_cart_reduce);
		btn_cart_num_edit= (EditText) findViewById(R.id.btn_spec_num_edit);
		tv_sure = (TextView) findViewById(R.id.tv_sure);
		pop_del= (ImageView) findViewById(R.id.pop_del);
		iv_adapter_grid_pic = (ImageView) findViewById(R.id.iv_adapter_grid_pic);
		tv_price_pop = (TextView) findViewById(R.id.tv_price_pop);

		//默认数量至少为1个   所以减按钮默认为false
		btn_cart_reduce.setEnabled(false);

		// Plus, minus, confirm and close all go through this activity's onClick.
		btn_cart_add.setOnClickListener(this);
		btn_cart_reduce.setOnClickListener(this);
		tv_sure.setOnClickListener(this);
		pop_del.setOnClickListener(this);

		// The quantity box gets its own listener, which only clears the text so a new number can
		// be typed.
		btn_cart_num_edit.setOnClickListener(new OnclickListenerImp());
	}

	@Override
	public void onClick(View v) {
		// Plus and minus share one sequence: read the box, change num, save it to the cart record,
		// notify listeners, write the box, then choose the minus button state and the displayed
		// unit price.
		switch (v.getId()) {
			case R.id.btn_cart_reduce:// 减按钮
			{
				// An emptied box reads as 0, so minus then gives -1.
				num = getNum(btn_cart_num_edit);
				btn_cart_reduce.setEnabled(true);
				num--;
				// The quantity is saved and broadcast before the box shows it;
				// notifyInCartNumChanged reads the num field set here.
				mInCart.setNum(num);//操作购物车改变商品数量
				mInCart.save();//操作购物车对数据库操作
				notifyInCartNumChanged();//重新加载 购物车商品数量
				btn_cart_num_edit.setText(num + "");
				// When goods_value is 0, the wholesale rules apply, and these string fields must
				// parse as integers or parseInt throws. Minus stays enabled only while num is
				// above goods_wholesale, the smallest order allowed.
				if(mInCart.getGoods_value()==0){
					if(num>Integer.parseInt(mInCart.getGoods_wholesale())){
						btn_cart_reduce.setEnabled(true);
					}else{
						btn_cart_reduce.setEnabled(false);
					}
					// Tier example with goods_wholesale 10, o 50 and t 100: 30 shows the base
					// wholesale price, 50 or 70 shows tier 1, and 100 or more shows tier 2. When t
					// is "0", 70 fails the first two tests, passes num >= 0, and shows tier 1.
					if(num==Integer.parseInt(mInCart.getGoods_wholesale()) || num<Integer.parseInt(mInCart.getgoods_wholesale_o())){
						tv_price_pop.setText(NumberUtils.formatPrice(mInCart.getGoods_wholesale_price()));// 内购单价
					}else if(num==Integer.parseInt(mInCart.getgoods_wholesale_o()) || num<Integer.parseInt(mInCart.getgoods_wholesale_t())){
						tv_price_pop.setText(NumberUtils.formatPrice(mInCart.getgoods_wholesale_price_o()));// 批发1单价
					}else if(num>=Integer.parseInt(mInCart.getgoods_wholesale_t())){
						if(Integer.parseInt(mInCart.getgoods_wholesale_t())!=0){
							tv_price_pop.setText(NumberUtils.formatPrice(mInCart.getgoods_wholesale_price_t()));// 批发2单价
						}else{//只有1个批发阶段
							tv_price_pop.setText(NumberUtils.formatPrice(mInCart.getgoods_wholesale_price_o()));// 批发1单价
						}
					}
				}else{
					// Outside wholesale, minus works down to 1. The price is promotion_price when
					// promotion_type equals "xianshi", and otherwise the InCart price; a null
					// promotion_type before parsing also takes the InCart price.
					if (num > 1) {
						btn_cart_reduce.setEnabled(true);
					} else {
						btn_cart_reduce.setEnabled(false);
					}
					tv_price_pop.setText(NumberUtils.formatPrice("xianshi".equals(promotion_type) ? promotion_price : mInCart.getGoodsPrice()));// 原单价
				}
				break;
			}
			case R.id.btn_cart_add:// 加按钮
			{
				// Minus is enabled first, then the checks below may turn it off again; an emptied
				// box becomes 0 and then 1.
				btn_cart_reduce.setEnabled(true);
				num = getNum(btn_cart_num_edit);
				num++;
				mInCart.setNum(num);
				mInCart.save();
				notifyInCartNumChanged();
				btn_cart_num_edit.setText(num + "");
				// The same tier choice as for minus. Example: going from 10 to 11 with
				// goods_wholesale 10 enables minus and keeps the base wholesale price while 11 is
				// below goods_wholesale_o.
				if(mInCart.getGoods_value()==0){
					if(num>Integer.parseInt(mInCart.getGoods_wholesale())){
						btn_cart_reduce.setEnabled(true);

					}else{
						btn_cart_reduce.setEnabled(false);
					}

					if(num==Integer.parseInt(mInCart.getGoods_wholesale()) || num<Integer.parseInt(mInCart.getgoods_wholesale_o())){
						tv_price_pop.setText(NumberUtils.formatPrice(mInCart.getGoods_wholesale_price()));// 内购单价
					}else if(num==Integer.parseInt(mInCart.getgoods_wholesale_o()) || num<Integer.parseInt(mInCart.getgoods_wholesale_t())){
						tv_price_pop.setText(NumberUtils.formatPrice(mInCart.getgoods_wholesale_price_o()));// 批发1单价
					}else if(num>=Integer.parseInt(mInCart.getgoods_wholesale_t())){
						if(Integer.parseInt(mInCart.getgoods_wholesale_t())!=0){
							tv_price_pop.setText(NumberUtils.formatPrice(mInCart.getgoods_wholesale_price_t()));// 批发2单价
						}else{//只有1个批发阶段
							tv_price_pop.setText(NumberUtils.formatPrice(mInCart.getgoods_wholesale_price_o()));// 批发1单价
						}
					}
				}else{
					if (num > 1) {
						btn_cart_reduce.setEnabled(true);
					} else {
						btn_cart_reduce.setEnabled(false);
					}
					tv_price_pop.setText(NumberUtils.formatPrice("xianshi".equals(promotion_type) ? promotion_price : mInCart.getGoodsPrice()));// 原单价
				}
				break;
			}
			case R.id.pop_del:// 关闭
				// Leaves the sheet without changing the cart beyond what plus and minus already
				// saved.
				finish();
				break;
			case R.id.tv_sure:
				// read at each tap: the member may have logged in since the sheet opened
				isLogined = SPUtils.getLoinState(GoodsSpecActivity.this, false);
				token = SPUtils.getToken(this, null);
				// Without a login, the sheet stays open under the login screen, so a second tap
				// afterwards picks up the new state and token.
				if(isLogined){//登录后可以加入到购物车
					new GetCarCommodityTask().execute();
				}else{
					Intent intent=new Intent();
					intent.setClass(GoodsSpecActivity.this,ActivityLogin.class);
					startActivity(intent);
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Fetches the detail in doInBackground and hands parsing to a Handler created on the main
	 * thread with the task. The message is queued before AsyncTask delivers the result, so the
	 * lists are already filled when onPostExecute builds the rows from them.
	 */
	class GetCommodityDetailTask extends AsyncTask<String, Integer, Boolean> {
		private Handler commoditydetailHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// With an empty response, every list stays empty and no section is shown.
				if (!TextUtils.isEmpty(goodsResult)) {
					try {
						// A missing key makes getString throw JSONException, and a non-numeric
						// price makes parseDouble throw; both are caught at the end, which stops
						// all further parsing. Lists filled before the failure keep their entries.
						JSONObject jsonObject2 = new JSONObject(goodsResult);
						JSONObject dataObj = jsonObject2.getJSONObject("datas");
						JSONObject goods_info=dataObj.getJSONObject("goods_info");
						goods_name = goods_info.getString("goods_name");
						goods_price = Double.parseDouble(goods_info.getString("goods_price"));
						goods_wholesale = goods_info.getString("goods_wholesale");
						promotion_type = goods_info.getString("promotion_type");
						promotion_price = Double.parseDouble(goods_info.getString("promotion_price"));
						goods_image = goods_info.getString("goods_image");
						goods_wholesale_price = Double.parseDouble(goods_info.getString("goods_wholesale_price"));

						// Each spec_name entry keeps spec_id as the name id and spec_value as the
						// name, inside a local GoodsInfo that hides the field of the same name.
						JSONArray jsonArray=goods_info.getJSONArray("spec_name");
						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject jsonObjectSon = (JSONObject) jsonArray.opt(i);
							GoodsInfo mGoodsInfo = new GoodsInfo();
							spec_name_id = jsonObjectSon.getString("spec_id");
							spec_name = jsonObjectSon.getString("spec_value");
							mGoodsInfo.setSpec_name_id(spec_name_id);
							mGoodsInfo.setSpec_name(spec_name);
							spec_namelist.add(mGoodsInfo);
						}

						// Every option array has detail_id and detail_value pairs; the "material"
						// array feeds the texture list, "heads" the headage list and "arts" the
						// craft list.
						JSONArray color=goods_info.getJSONArray("color");
						for (int i = 0; i < color.length(); i++) {
							JSONObject jsonObjectSons = (JSONObject) color.opt(i);
							GoodsColor mGoodsColor = new GoodsColor();
							mGoodsColor.setDetail_id(jsonObjectSons.getString("detail_id")); 
							mGoodsColor.setDetail_value(jsonObjectSons.getString("detail_value"));
							mGoodsColors.add(mGoodsColor);
						}

						JSONArray suttle=goods_info.getJSONArray("suttle");
						for (int j = 0; j < suttle.length(); j++) {
							JSONObject jsonObjectsuttle = (JSONObject) suttle.opt(j);
							GoodsSuttle mGoodsSuttle = new GoodsSuttle();
							mGoodsSuttle.setDetail_id(jsonObjectsuttle.getString("detail_id")); 
							mGoodsSuttle.setDetail_value(jsonObjectsuttle.getString("detail_value"));
							mGoodsSuttles.add(mGoodsSuttle);
						}

						JSONArray num=goods_info.getJSONArray("num");
						for (int j = 0; j < num.length(); j++) {
							JSONObject jsonObjectnum = (JSONObject) num.opt(j);
							GoodsNum mGoodsNum = new GoodsNum();
							mGoodsNum.setDetail_id(jsonObjectnum.getString("detail_id")); 
							mGoodsNum.setDetail_value(jsonObjectnum.getString("detail_value"));
							mGoodsNums.add(mGoodsNum);
						}

						JSONArray material=goods_info.getJSONArray("material");
						for (int j = 0; j < material.length(); j++) {
							JSONObject jsonObjectmaterial = (JSONObject) material.opt(j);
							GoodsTexture mGoodsTexture = new GoodsTexture();
							mGoodsTexture.setDetail_id(jsonObjectmaterial.getString("detail_id")); 
							mGoodsTexture.setDetail_value(jsonObjectmaterial.getString("detail_value"));
							mGoodsTextures.add(mGoodsTexture);
						}

						JSONArray heads=goods_info.getJSONArray("heads");
						for (int j = 0; j < heads.length(); j++) {
							JSONObject jsonObjectheads = (JSONObject) heads.opt(j);
							GoodsHeadage mGoodsHeadage = new GoodsHeadage();
							mGoodsHeadage.setDetail_id(jsonObjectheads.getString("detail_id")); 
							mGoodsHeadage.setDetail_value(jsonObjectheads.getString("detail_value"));
							mGoodsHeadages.add(mGoodsHeadage);
						}

						JSONArray spec=goods_info.getJSONArray("spec");
						for (int j = 0; j < spec.length(); j++) {
							JSONObject jsonObjectspec = (JSONObject) spec.opt(j);
							GoodsSpec mGoodsSpec = new GoodsSpec();
							mGoodsSpec.setDetail_id(jsonObjectspec.getString("detail_id")); 
							mGoodsSpec.setDetail_value(jsonObjectspec.getString("detail_value"));
							mGoodsSpecs.add(mGoodsSpec);
						}

						JSONArray style=goods_info.getJSONArray("style");
						for (int j = 0; j < style.length(); j++) {
							JSONObject jsonObjectstyle = (JSONObject) style.opt(j);
							GoodsStyle mGoodsStyle = new GoodsStyle();
							mGoodsStyle.setDetail_id(jsonObjectstyle.getString("detail_id")); 
							mGoodsStyle.setDetail_value(jsonObjectstyle.getString("detail_value"));
							mGoodsStyles.add(mGoodsStyle);
						}

						JSONArray series=goods_info.getJSONArray("series");
						for (int j = 0; j < series.length(); j++) {
							JSONObject jsonObjectseries = (JSONObject) series.opt(j);
							GoodSeries mGoodSerie = new GoodSeries();
							mGoodSerie.setDetail_id(jsonObjectseries.getString("detail_id")); 
							mGoodSerie.setDetail_value(jsonObjectseries.getString("detail_value"));
							mGoodSeries.add(mGoodSerie);
						}

						JSONArray surface=goods_info.getJSONArray("surface");
						for (int j = 0; j < surface.length(); j++) {
							JSONObject jsonObjectsurface = (JSONObject) surface.opt(j);
							GoodsSurface mGoodsSurface = new GoodsSurface();
							mGoodsSurface.setDetail_id(jsonObjectsurface.getString("detail_id")); 
							mGoodsSurface.setDetail_value(jsonObjectsurface.getString("detail_value"));
							mGoodsSurfaces.add(mGoodsSurface);
						}

						JSONArray arts=goods_info.getJSONArray("arts");
						for (int j = 0; j < arts.length(); j++) {
							JSONObject jsonObjectarts = (JSONObject) arts.opt(j);
							GoodsCraft mGoodsCraft = new GoodsCraft();
							mGoodsCraft.setDetail_id(jsonObjectarts.getString("detail_id")); 
							mGoodsCraft.setDetail_value(jsonObjectarts.getString("detail_value"));
							mGoodsCrafts.add(mGoodsCraft);
						}

						JSONArray size=goods_info.getJSONArray("size");
						for (int j = 0; j < size.length(); j++) {
							JSONObject jsonObjectsize = (JSONObject) size.opt(j);
							GoodsSize mGoodsSize = new GoodsSize();
							mGoodsSize.setDetail_id(jsonObjectsize.getString("detail_id")); 
							mGoodsSize.setDetail_value(jsonObjectsize.getString("detail_value"));
							mGoodsSizes.add(mGoodsSize);
						}

						JSONArray rough=goods_info.getJSONArray("rough");
						for (int j = 0; j < rough.length(); j++) {
							JSONObject jsonObjectrough = (JSONObject) rough.opt(j);
							GoodsRough mGoodsRough = new GoodsRough();
							mGoodsRough.setDetail_id(jsonObjectrough.getString("detail_id")); 
							mGoodsRough.setDetail_value(jsonObjectrough.getString("detail_value"));
							mGoodsRoughs.add(mGoodsRough);
						}

						//猜你喜欢
						JSONArray goods_commend_list=dataObj.getJSONArray("goods_commend_list");
						for (int i = 0; i < goods_commend_list.length(); i++) {
							JSONObject jsonObjectSons = (JSONObject) goods_commend_list.opt(i);
							GoodsInfo mGoodsInfo = new GoodsInfo();
							mGoodsInfo.setGoodsId(jsonObjectSons.getString("goods_id")); 
							mGoodsInfo.setGoodsName(jsonObjectSons.getString("goods_name")); 
							mGoodsInfo.setGoodsPrice(Double.parseDouble(jsonObjectSons.getString("goods_price"))); 
							mGoodsInfo.setGoodsIcon(jsonObjectSons.getString("goods_image_url")); 
							commend_list.add(mGoodsInfo);
						}

						// The status code is checked only after everything is parsed. On 200 the
						// sheet shows the name and image; otherwise it shows the error text from
						// "datas".
						int code = jsonObject2.getInt("code");
						if (code == 200) {
							tv_goods_name.setText(goods_name);
							UILUtils.displayImage(GoodsSpecActivity.this, goods_image, iv_adapter_grid_pic);
						} else {
							String error = dataObj.getString("error");
							Toast.makeText(GoodsSpecActivity.this, error, 2000)
									.show();
						}
					} catch (JSONException | NumberFormatException e) {
						e.printStackTrace();
					}
				}
			}
		};

		@Override
		protected Boolean doInBackground(String... params) {
			// False only when the request throws; in that case no message is sent and
			// onPostExecute builds nothing.
			boolean result = true;
			try {
				HashMap<String, String> MapParam = new HashMap<String, String>();
				// A logged-in member's request also carries the key as a query parameter.
				if(isLogined){
					goodsResult = NativeHttpUtil.get("https://www.market.example/api/index.php?act=goods&goods_id="+mGoodsInfo.getGoodsId()+"&key="+token,MapParam);
				}else{
					goodsResult = NativeHttpUtil.get("http://www.market.example/api/index.php?act=goods&goods_id="+mGoodsInfo.getGoodsId(),MapParam);
				}
				// The message wakes the main-thread handler, which parses goodsResult there so it
				// can touch views.
				commoditydetailHandler.sendEmptyMessage(1);
			} catch (Exception e) {
				e.printStackTrace();
				result = false;
			}
			return result;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			// For each kind with options, the section is shown and one RadioButton is added per
			// option, in list order, with the first one checked. The same steps are repeated for
			// all twelve kinds below, and only the container, list and *_spec field change.
			if (result) {
				//一级规格分类
				if(mGoodsColors.size()!=0){
					color_linear.setVisibility(View.VISIBLE);
					for(int i=0;i<mGoodsColors.size();i++){
						RadioButton radio = new RadioButton(GoodsSpecActivity.this);
						radio.setBackgroundResource(R.drawable.rb_sel);
						radio.setButtonDrawable(null);
						radio.setPadding(20, 0, 20, 0);
						ColorStateList csl=getResources().getColorStateList(R.color.itemcolor);
						radio.setTextColor(csl);  
						radio.setText(mGoodsColors.get(i).getDetail_value());
						radio.setTextSize(14.0f);
						// The height of 70 is in pixels, since LayoutParams takes raw pixel sizes.
						LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,70);
						radio.setLayoutParams(lp);
						radio.setGravity(Gravity.CENTER);
						color_ll.addView(radio);
						//默认选中第一个颜色
						if(i==0){
							// Checking the first button makes its id the default, so confirming
							// without a tap sends the first option of every shown kind.
							radio.setChecked(true);
							radio.setTextColor(csl);
							color_spec =mGoodsColors.get(0).getDetail_id();
						}

						// This is set inside the loop, so each pass replaces the previous
						// identical listener and only one remains on the group.
						color_ll.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {			
							@Override
							public void onCheckedChanged(RadioGroup group, int checkedId){//在这里对checkedId和checkedButton进行判断，然后进行控制
								// The checked button is found through the activity and mapped back
								// to an id by comparing its text with detail_value; when two
								// options share a text, the later one's id wins.
								RadioButton tempButton  =(RadioButton)findViewById(checkedId);			
								if (tempButton.isChecked()) {
									for(int j=0;j<mGoodsColors.size();j++) {
										if (tempButton.getText().equals(mGoodsColors.get(j).getDetail_value())) {
											color_spec = mGoodsColors.get(j).getDetail_id();
										}
									}
								}			
							}
						}); 
					}
				} 

				// Suttle options from the "suttle" array set suttle_spec, the second segment of
				// the spec string.
				if(mGoodsSuttles.size()!=0){
					suttle_linear.setVisibility(View.VISIBLE);
					for(int i=0;i<mGoodsSuttles.size();i++){
						RadioButton radio = new RadioButton(GoodsSpecActivity.this);
						radio.setBackgroundResource(R.drawable.rb_sel);
						radio.setButtonDrawable(null);
						radio.setPadding(20, 0, 20, 0);
						ColorStateList csl=getResources().getColorStateList(R.color.itemcolor);
						radio.setTextColor(csl);  
						radio.setText(mGoodsSuttles.get(i).getDetail_value());
						radio.setTextSize(14.0f);
						LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,70);
						radio.setLayoutParams(lp);
						radio.setGravity(Gravity.CENTER);
						suttle_ll.addView(radio);
						if(i==0){
							radio.setChecked(true);
							radio.setTextColor(csl);
							suttle_spec =mGoodsSuttles.get(0).getDetail_id();		
						}
						suttle_ll.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {			
							@Override
							public void onCheckedChanged(RadioGroup group, int checkedId){
								RadioButton tempButton  =(RadioButton)findViewById(checkedId);			
								if (tempButton.isChecked()) {
									for(int j=0;j<mGoodsSuttles.size();j++) {
										if (tempButton.getText().equals(mGoodsSuttles.get(j).getDetail_value())) {
											suttle_spec = mGoodsSuttles.get(j).getDetail_id();
										}
									}
								}			
							}
						});
					}
				}

				// Options from the "num" array set num_spec, the third segment; this is separate
				// from the quantity box.
				if(mGoodsNums.size()!=0){
					num_linear.setVisibility(View.VISIBLE);
					for(int i=0;i<mGoodsNums.size();i++){
						RadioButton radio = new RadioButton(GoodsSpecActivity.this);
						radio.setBackgroundResource(R.drawable.rb_sel);
						radio.setButtonDrawable(null);
						radio.setPadding(20, 0, 20, 0);
						ColorStateList csl=getResources().getColorStateList(R.color.itemcolor);
						radio.setTextColor(csl);  
						radio.setText(mGoodsNums.get(i).getDetail_value());
						radio.setTextSize(14.0f);
						LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,70);
						radio.setLayoutParams(lp);
						radio.setGravity(Gravity.CENTER);
						num_ll.addView(radio);
						if(i==0){
							radio.setChecked(true);
							radio.setTextColor(csl);
							num_spec =mGoodsNums.get(0).getDetail_id();
						}
						num_ll.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {			
							@Override
							public void onCheckedChanged(RadioGroup group, int checkedId){
								RadioButton tempButton  =(RadioButton)findViewById(checkedId);			
								if (tempButton.isChecked()) {
									for(int j=0;j<mGoodsNums.size();j++) {
										if (tempButton.getText().equals(mGoodsNums.get(j).getDetail_value())) {
											num_spec = mGoodsNums.get(j).getDetail_id();
										}
									}
								}			
							}
						});
					}
				}

				//２级规格分类
				//材质
				if(mGoodsTextures.size()!=0){
					// Texture options from "material" set meterial_spec, the fourth segment.
					meterial_linear.setVisibility(View.VISIBLE);
					for(int i=0;i<mGoodsTextures.size();i++){
						RadioButton radio = new RadioButton(GoodsSpecActivity.this);
						radio.setBackgroundResource(R.drawable.rb_sel);
						radio.setButtonDrawable(null);
						radio.setPadding(20, 0, 20, 0);
						ColorStateList csl=getResources().getColorStateList(R.color.itemcolor);
						radio.setTextColor(csl);  
						radio.setText(mGoodsTextures.get(i).getDetail_value());
						radio.setTextSize(14.0f);
						LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,70);
						radio.setLayoutParams(lp);
						radio.setGravity(Gravity.CENTER);
						meterial_ll.addView(radio);
						if(i==0){
							radio.setChecked(true);
							radio.setTextColor(csl);
							meterial_spec =mGoodsTextures.get(0).getDetail_id();
						}
						meterial_ll.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {			
							@Override
							public void onCheckedChanged(RadioGroup group, int checkedId){
								RadioButton tempButton  =(RadioButton)findViewById(checkedId);			
								if (tempButton.isChecked()) {
									for(int j=0;j<mGoodsTextures.size();j++) {
										if (tempButton.getText().equals(mGoodsTextures.get(j).getDetail_value())) {
											meterial_spec = mGoodsTextures.get(j).getDetail_id();
										}
									}
								}			
							}
						});
					}
				}

				//头型
				if(mGoodsHeadages.size()!=0){
					// Headage options from "heads" set headage_spec, the fifth segment.
					headage_linear.setVisibility(View.VISIBLE);
					for(int i=0;i<mGoodsHeadages.size();i++){
						RadioButton radio = new RadioButton(GoodsSpecActivity.this);
						radio.setBackgroundResource(R.drawable.rb_sel);
						radio.setButtonDrawable(null);
						radio.setPadding(20, 0, 20, 0);
						ColorStateList csl=getResources().getColorStateList(R.color.itemcolor);
						radio.setTextColor(csl);  
						radio.setText(mGoodsHeadages.get(i).getDetail_value());
						radio.setTextSize(14.0f);
						LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,70);
						radio.setLayoutParams(lp);
						radio.setGravity(Gravity.CENTER);
						headage_ll.addView(radio);
						if(i==0){
							radio.setChecked(true);
							radio.setTextColor(csl);
							headage_spec =mGoodsHeadages.get(0).getDetail_id();
						}
						headage_ll.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {			
							@Override
							public void onCheckedChanged(RadioGroup group, int checkedId){
								RadioButton tempButton  =(RadioButton)findViewById(checkedId);			
								if (tempButton.isChecked()) {
									for(int j=0;j<mGoodsHeadages.size();j++) {
										if (tempButton.getText().equals(mGoodsHeadages.get(j).getDetail_value())) {
											headage_spec = mGoodsHeadages.get(j).getDetail_id();
										}
									}
								}			
							}
						});
					}
				}


				//规格
				if(mGoodsSpecs.size()!=0){
					// Options from the "spec" array set spec_spec, the sixth segment.
					spec_linear.setVisibility(View.VISIBLE);
					for(int i=0;i<mGoodsSpecs.size();i++){
						RadioButton radio = new RadioButton(GoodsSpecActivity.this);
						radio.setBackgroundResource(R.drawable.rb_sel);
						radio.setButtonDrawable(null);
						radio.setPadding(20, 0, 20, 0);
						ColorStateList csl=getResources().getColorStateList(R.color.itemcolor);
						radio.setTextColor(csl);  
						radio.setText(mGoodsSpecs.get(i).getDetail_value());
						radio.setTextSize(14.0f);
						LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,70);
						radio.setGravity(Gravity.CENTER);
						radio.setLayoutParams(lp);
						spec_ll.addView(radio);

						if(i==0){
							radio.setChecked(true);
							radio.setTextColor(csl);
							spec_spec =mGoodsSpecs.get(0).getDetail_id();
						}
						spec_ll.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {			
							@Override
							public void onCheckedChanged(RadioGroup group, int checkedId){
								RadioButton tempButton  =(RadioButton)findViewById(checkedId);			
								if (tempButton.isChecked()) {
									for(int j=0;j<mGoodsSpecs.size();j++) {
										if (tempButton.getText().equals(mGoodsSpecs.get(j).getDetail_value())) {
											spec_spec = mGoodsSpecs.get(j).getDetail_id();
										}
									}
								}			
							}
						});
					}
				}

				//风格
				if(mGoodsStyles.size()!=0){
					// Style options set style_spec, the seventh segment.
					style_linear.setVisibility(View.VISIBLE);
					for(int i=0;i<mGoodsStyles.size();i++){
						RadioButton radio = new RadioButton(GoodsSpecActivity.this);
						radio.setBackgroundResource(R.drawable.rb_sel);
						radio.setButtonDrawable(null);
						radio.setPadding(20, 0, 20, 0);
						ColorStateList csl=getResources().getColorStateList(R.color.itemcolor);
						radio.setTextColor(csl);  
						radio.setText(mGoodsStyles.get(i).getDetail_value());
						radio.setTextSize(14.0f);
						LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,70);
						radio.setGravity(Gravity.CENTER);
						radio.setLayoutParams(lp);
						style_ll.addView(radio);

						if(i==0){
							radio.setChecked(true);
							radio.setTextColor(csl);
							style_spec =mGoodsStyles.get(0).getDetail_id();
						}
						style_ll.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {			
							@Override
							public void onCheckedChanged(RadioGroup group, int checkedId){
								RadioButton tempButton  =(RadioButton)findViewById(checkedId);			
								if (tempButton.isChecked()) {
									for(int j=0;j<mGoodsStyles.size();j++) {
										if (tempButton.getText().equals(mGoodsStyles.get(j).getDetail_value())) {
											style_spec = mGoodsStyles.get(j).getDetail_id();
										}
									}
								}			
							}
						});
					}
				}

				//系列
				if(mGoodSeries.size()!=0){
					// Series options set series_spec, the eighth segment.
					series_linear.setVisibility(View.VISIBLE);
					for(int i=0;i<mGoodSeries.size();i++){
						RadioButton radio = new RadioButton(GoodsSpecActivity.this);
						radio.setBackgroundResource(R.drawable.rb_sel);
						radio.setButtonDrawable(null);
						radio.setPadding(20, 0, 20, 0);
						ColorStateList csl=getResources().getColorStateList(R.color.itemcolor);
						radio.setTextColor(csl);  
						radio.setText(mGoodSeries.get(i).getDetail_value());
						radio.setTextSize(14.0f);
						LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,70);
						radio.setGravity(Gravity.CENTER);
						radio.setLayoutParams(lp);
						series_ll.addView(radio);

						if(i==0){
							radio.setChecked(true);
							radio.setTextColor(csl);
							series_spec =mGoodSeries.get(0).getDetail_id();
						}
						series_ll.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {			
							@Override
							public void onCheckedChanged(RadioGroup group, int checkedId){
								RadioButton tempButton  =(RadioButton)findViewById(checkedId);			
								if (tempButton.isChecked()) {
									for(int j=0;j<mGoodSeries.size();j++) {
										if (tempButton.getText().equals(mGoodSeries.get(j).getDetail_value())) {
											series_spec = mGoodSeries.get(j).getDetail_id();
										}
									}
								}			
							}
						});
					}
				}


				//表面
				if(mGoodsSurfaces.size()!=0){
					// Surface options set surface_spec, the ninth segment.
					surface_linear.setVisibility(View.VISIBLE);
					for(int i=0;i<mGoodsSurfaces.size();i++){
						RadioButton radio = new RadioButton(GoodsSpecActivity.this);
						radio.setBackgroundResource(R.drawable.rb_sel);
						radio.setButtonDrawable(null);
						radio.setPadding(20, 0, 20, 0);
						ColorStateList csl=getResources().getColorStateList(R.color.itemcolor);
						radio.setTextColor(csl);  
						radio.setText(mGoodsSurfaces.get(i).getDetail_value());
						radio.setTextSize(14.0f);
						LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,70);
						radio.setGravity(Gravity.CENTER);
						radio.setLayoutParams(lp);
						surface_ll.addView(radio);

						if(i==0){
							radio.setChecked(true);
							radio.setTextColor(csl);
							surface_spec =mGoodsSurfaces.get(0).getDetail_id();
						}
						surface_ll.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {			
							@Override
							public void onCheckedChanged(RadioGroup group, int checkedId){
								RadioButton tempButton  =(RadioButton)findViewById(checkedId);			
								if (tempButton.isChecked()) {
									for(int j=0;j<mGoodsSurfaces.size();j++) {
										if (tempButton.getText().equals(mGoodsSurfaces.get(j).getDetail_value())) {
											surface_spec = mGoodsSurfaces.get(j).getDetail_id();
										}
									}
								}			
							}
						});
					}
				}

				//工艺
				if(mGoodsCrafts.size()!=0){
					// Craft options from "arts" set craft_spec, the tenth segment.
					craft_linear.setVisibility(View.VISIBLE);
					for(int i=0;i<mGoodsCrafts.size();i++){
						RadioButton radio = new RadioButton(GoodsSpecActivity.this);
						radio.setBackgroundResource(R.drawable.rb_sel);
						radio.setButtonDrawable(null);
						radio.setPadding(20, 0, 20, 0);
						ColorStateList csl=getResources().getColorStateList(R.color.itemcolor);
						radio.setTextColor(csl);  
						radio.setText(mGoodsCrafts.get(i).getDetail_value());
						radio.setTextSize(14.0f);
						LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,70);
						radio.setGravity(Gravity.CENTER);
						radio.setLayoutParams(lp);
						craft_ll.addView(radio);

						if(i==0){
							radio.setChecked(true);
							radio.setTextColor(csl);
							craft_spec =mGoodsCrafts.get(0).getDetail_id();
						}
						craft_ll.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {			
							@Override
							public void onCheckedChanged(RadioGroup group, int checkedId){
								RadioButton tempButton  =(RadioButton)findViewById(checkedId);			
								if (tempButton.isChecked()) {
									for(int j=0;j<mGoodsCrafts.size();j++) {
										if (tempButton.getText().equals(mGoodsCrafts.get(j).getDetail_value())) {
											craft_spec = mGoodsCrafts.get(j).getDetail_id();
										}
									}
								}			
							}
						});
					}
				}

				//大小
				if(mGoodsSizes.size()!=0){
					// Size options set size_spec, the eleventh segment.
					size_linear.setVisibility(View.VISIBLE);
					for(int i=0;i<mGoodsSizes.size();i++){
						RadioButton radio = new RadioButton(GoodsSpecActivity.this);
						radio.setBackgroundResource(R.drawable.rb_sel);
						radio.setButtonDrawable(null);
						radio.setPadding(20, 0, 20, 0);
						ColorStateList csl=getResources().getColorStateList(R.color.itemcolor);
						radio.setTextColor(csl);  
						radio.setText(mGoodsSizes.get(i).getDetail_value());
						radio.setTextSize(14.0f);
						LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,70);
						radio.setGravity(Gravity.CENTER);
						radio.setLayoutParams(lp);
						size_ll.addView(radio);

						if(i==0){
							radio.setChecked(true);
							radio.setTextColor(csl);
							size_spec =mGoodsSizes.get(0).getDetail_id();
						}
						size_ll.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {			
							@Override
							public void onCheckedChanged(RadioGroup group, int checkedId){
								RadioButton tempButton  =(RadioButton)findViewById(checkedId);			
								if (tempButton.isChecked()) {
									for(int j=0;j<mGoodsSizes.size();j++) {
										if (tempButton.getText().equals(mGoodsSizes.get(j).getDetail_value())) {
											size_spec = mGoodsSizes.get(j).getDetail_id();
										}
									}
								}			
							}
						});
					}
				}

				//毛坯
				if(mGoodsRoughs.size()!=0){
					// Rough options set rough_spec, the last segment; only these buttons get
					// margins.
					rough_linear.setVisibility(View.VISIBLE);
					for(int i=0;i<mGoodsRoughs.size();i++){
						RadioButton radio = new RadioButton(GoodsSpecActivity.this);
						radio.setBackgroundResource(R.drawable.rb_sel);
						radio.setButtonDrawable(null);
						radio.setPadding(20, 0, 20, 0);
						ColorStateList csl=getResources().getColorStateList(R.color.itemcolor);
						radio.setTextColor(csl);  
						radio.setText(mGoodsRoughs.get(i).getDetail_value());
						radio.setTextSize(14.0f);
						LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,70);
						lp.setMargins(5, 10, 5, 10);
						radio.setGravity(Gravity.CENTER);
						radio.setLayoutParams(lp);
						rough_ll.addView(radio);

						if(i==0){
							radio.setChecked(true);
							radio.setTextColor(csl);
							rough_spec =mGoodsRoughs.get(0).getDetail_id();
						}
						rough_ll.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {			
							@Override
							public void onCheckedChanged(RadioGroup group, int checkedId){
								RadioButton tempButton  =(RadioButton)findViewById(checkedId);			
								if (tempButton.isChecked()) {
									for(int j=0;j<mGoodsRoughs.size();j++) {
										if (tempButton.getText().equals(mGoodsRoughs.get(j).getDetail_value())) {
											rough_spec = mGoodsRoughs.get(j).getDetail_id();
										}
									}
								}			
							}
						});
					}
				}


				//商品规格参数刷新
				try {
					// First price shown: promotion_price when promotion_type is "xianshi",
					// otherwise the base wholesale price when it is non-zero, otherwise
					// goods_price. If parsing failed, promotion_type is null, the call throws, the
					// catch takes it, and neither price nor quantity is set.
					if (promotion_type.equals("xianshi")) {
						tv_price_pop.setText(NumberUtils.formatPrice(promotion_price));
					}else {
						if (goods_wholesale_price != 0) {
							tv_price_pop.setText(NumberUtils.formatPrice(goods_wholesale_price));
						} else {
							tv_price_pop.setText(NumberUtils.formatPrice(goods_price));
						}
					}
					// The starting quantity is goods_wholesale, for example "10", so wholesale
					// goods begin at their minimum order; "0" means there is no minimum, and the
					// box starts at 1.
					if(!goods_wholesale.equals("0")){
						btn_cart_num_edit.setText(""+goods_wholesale);
					}else{
						btn_cart_num_edit.setText("1");
					}
				}catch (Exception ex){
					ex.printStackTrace();
				}
			}
		}
	}

	/**
	 * Empties the quantity box when it is tapped; until a number is typed, getNum returns 0 and
	 * cart-add sends an empty quantity.
	 */
	private class OnclickListenerImp implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			btn_cart_num_edit.setText("");
		}
	}

	/**
	 * Parses the trimmed text of the box. Text that is not an integer makes Integer.valueOf throw
	 * NumberFormatException.
	 */
	private int getNum(EditText tvNum) {

		String num = tvNum.getText().toString().trim();
		// a tap on the box clears it: no quantity yet
		if (num.isEmpty()) {
			return 0;
		}

		return Integer.valueOf(num);
	}



	//更改购物车数字显示
	private void notifyInCartNumChanged() {
		// Passes num to DetailActivity.initInCartNum and broadcasts "broadcast_filter" with
		// "refresh_incart", so receivers of that action can refresh their cart count.
		Intent intent = new Intent();
		intent.setAction("broadcast_filter");
		intent.putExtra("broadcast_intent", "refresh_incart");
		DetailActivity.initInCartNum(num);
		sendBroadcast(intent);
	}

	//添加Item view  Data
	private void addItem(RadioGroupEx radioGroupEx,String detail_value) {
		RadioButton radio = new RadioButton(this);
		radio.setBackgroundResource(R.drawable.rb_sel);
		radio.setButtonDrawable(null);
		radio.setPadding(10, 0, 10, 0);
		radio.setTextColor(getResources().getColor(R.color.home_gray));  
		radio.setText(detail_value);
		radio.setTextSize(14.0f);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,60);
		radio.setLayoutParams(lp);
		radioGroupEx.addView(radio);
	}



	/**
	 * Posts the current choices to cart-add in the background, then a main-thread handler reads
	 * the result. On success it shows a centered toast, closes the sheet and broadcasts the
	 * quantity in the box.
	 */
	class GetCarCommodityTask extends AsyncTask<String, Integer, Boolean> {
		private Handler commodityHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// An empty response ends the handler without any message to the user.
				if (!TextUtils.isEmpty(AddCommodityResult)) {
					try {
						JSONObject jsonObject2 = new JSONObject(AddCommodityResult);
						JSONObject dataObj = jsonObject2.getJSONObject("datas");
						int code = jsonObject2.getInt("code");

						if (code == 200) {

							// The success toast uses the dialog_progress layout as a custom view
							// rather than plain text.
							View layout = getLayoutInflater().inflate(R.layout.dialog_progress, null);
							((ImageView)layout.findViewById(R.id.imageview_progress_spinner)).setImageResource(R.drawable.b8g);
							((TextView)layout.findViewById(R.id.textview_message)).setText("恭喜您,商品已添加至购物车");
							Toast toast = new Toast(GoodsSpecActivity.this);
							toast.setGravity(Gravity.CENTER, 0, 0);
							toast.setDuration(Toast.LENGTH_SHORT);
							toast.setView(layout);
							toast.show();

							// finish only schedules the close, so the box can still be read and
							// the count broadcast after it.
							finish();
							//更改购物车图标商品数量
							num = getNum(btn_cart_num_edit);
							notifyInCartNumChanged();
						} else {
							// Any code other than 200 shows the server's error text and leaves the
							// sheet open.
							String error = dataObj.getString("error");
							Toast.makeText(GoodsSpecActivity.this, error, 2000)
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
			boolean result = true;
			try {
				HashMap<String, String> MapParam = new HashMap<String, String>();

				MapParam.put("key", token);
				MapParam.put("goods_id", mGoodsInfo.getGoodsId());
				// The twelve ids are always joined in this fixed order, with empty segments kept,
				// so the server can read each kind by its position.
				MapParam.put("spec", color_spec+"|"+suttle_spec+"|"+num_spec+"|"+meterial_spec+"|"+headage_spec+"|"+spec_spec+"|"+style_spec+"|"+series_spec+"|"+surface_spec+"|"+craft_spec+"|"+size_spec+"|"+rough_spec);
				// Sends the raw text of the box rather than num, so an emptied box sends an empty
				// string.
				MapParam.put("quantity", btn_cart_num_edit.getText().toString());
				AddCommodityResult = NativeHttpUtil.post("https://www.market.example/api/index.php?act=member_cart&op=cart_add", MapParam);
				// Parsing is passed to the main thread in the same way as the detail task.
				commodityHandler.sendEmptyMessage(1);
			} catch (Exception e) {
				e.printStackTrace();
				result = false;
			}
			return result;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			// On a request that did not throw, views and listeners are bound again, whatever code
			// the server returned.
			if (result) {
				initView();
			}
		}
	}

}
