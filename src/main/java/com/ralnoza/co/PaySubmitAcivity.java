/*
 * Runs checkout for one order: it shows the order number and price and pays them through Alipay or
 * WeChat. On create it reads the order extras. When no order exists yet, it posts to buy_step2 to
 * create one and get its pay_sn, and it always loads the Alipay config into static fields. Tapping
 * a method icon selects it, and commit either signs an Alipay order string and runs PayTask on a
 * worker thread, or fetches WeChat prepay values and sends a PayReq. Background tasks write raw
 * responses into fields, and main-thread handlers parse them. After an Alipay success, the notify
 * endpoint is called and the success screen opens.
 */
package com.ralnoza.co;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.kanyuan.monindicator.ZProgressHUD;
import com.ralnoza.market.bean.InCart;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.jalvinor.shen.sht.util.NativeHttpUtil;
import com.jalvinor.shen.sht.util.NumberUtils;
import com.jalvinor.shen.sht.util.PayResult;
import com.jalvinor.shen.sht.util.SPUtils;
import com.jalvinor.shen.sht.util.SignUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class PaySubmitAcivity extends BaseActivity implements  View.OnClickListener {
	private static final int SDK_PAY_FLAG = 1;
	private static final int SDK_CHECK_FLAG = 2;
	private static final String TAG = "Weixin";
	StringBuffer sb;
	/**
	 * Static, so values loaded by AliPayMentListTask stay set for later instances of this
	 * activity, and pay() checks that they are non-empty.
	 */
	public static String PARTNER = "";

	// 商户收款账号
	public static String SELLER = "";

	// 商户私钥，pkcs8格式
	public static String RSA_PRIVATE = "";

	// 支付宝公钥
	public static String RSA_PUBLIC = "";
	public static String ORDER_INFO = "ONDER_INFO";
	/**
	 * Raw response bodies, each written in a task's doInBackground and parsed afterwards by that
	 * task's handler on the main thread.
	 */
	String getorderResult;
	String alipayResult;
	String alipayStateResult;
	String payResult;
    String ApliResult;
	/**
	 * onClick sets one of these and clears the other, and commit does nothing while both are
	 * false.
	 */
	private boolean isAlipay = false;
	private boolean isWxpay = false;
	private boolean isZxpay = false;
	//商品标题
	String body;
	//价格
	double total;
	/**
	 * Either passed in as an extra for an existing order or taken from the buy_step2 response;
	 * used as out_trade_no in the Alipay notify call and as pay_sn in the WeChat request.
	 */
	String pay_sn;
	String orderTime;
	String token;
	String cart_id;
	String address_id;
	String invoice_id;
	String vat_hash;
	String offpay_hash;
	String offpay_hash_batch;
	double goods_freight;
	/**
	 * True when the caller already has a pay_sn, which skips creating an order.
	 */
	boolean isOrder;
	String wxResult;
	
	private IWXAPI api;
	private InCart mInCart;
	
	private TextView tv_order_number;
	private TextView tv_order_price;
	private ImageView iv_pay_Alipay;
	private ImageView iv_pay_wxpay;
	private TextView tv_order_commit;
	/**
	 * WeChat prepay values set by PayMentListTask's handler and copied into req in its
	 * onPostExecute.
	 */
	String appid,noncestr,pack_age,partnerid,prepayid,sign,timestamp;
	PayReq req;
	TextView show;
	Map<String, String> resultunifiedorder;
	final IWXAPI msgApi = WXAPIFactory.createWXAPI(PaySubmitAcivity.this,null);
	private ZProgressHUD progressHUD;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_submit);
		// Registered with the same id below; onClick and PayMentListTask use this instance, not
		// msgApi.
		api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
		token =SPUtils.getToken(this, null);
		cart_id = getIntent().getStringExtra("cart_id");
		address_id = getIntent().getStringExtra("address_id");
		invoice_id = getIntent().getStringExtra("invoice_id");
		vat_hash = getIntent().getStringExtra("vat_hash");
		offpay_hash = getIntent().getStringExtra("offpay_hash");
		offpay_hash_batch = getIntent().getStringExtra("offpay_hash_batch");
		// Both amounts default to 0 when the extra is absent; total is shown, saved and sent as
		// the payment amount.
		goods_freight = getIntent().getDoubleExtra("goods_freight", 0);
		total = getIntent().getDoubleExtra("total", 0);
		isOrder = getIntent().getBooleanExtra("isOrder", false);
		pay_sn = getIntent().getStringExtra("pay_sn");
		initView();
		req = new PayReq();
		api.registerApp("YOUR_WX_APP_ID");
		
		// The "body" extra must be present, since a null here throws on length(). Titles over 20
		// characters are cut, so a 25-character title keeps its first 20.
		String s = getIntent().getStringExtra("body");
		if(s.length()>20){
			body = s.substring(0,20);
		}else{
			body = s;
		}

		// For a new order, number and price are filled in only after buy_step2 answers; an
		// existing order shows them at once and saves the total.
		if(!isOrder){
			new GetOrderListTask().execute();
		}else{
			tv_order_number.setText(pay_sn);
			tv_order_price.setText(NumberUtils.formatPrice(total));
			SPUtils.savetotal(this, total+"");
		}
		// Always runs, so the Alipay keys are loaded whichever path above was taken.
		new AliPayMentListTask().execute();
	}
	/**
	 * Creates the order from the cart extras and stores the returned pay_sn.
	 */
	class GetOrderListTask extends AsyncTask<String, Integer, Boolean> {

		@Override
		protected Boolean doInBackground(String... params) {
			Boolean b = false;
			try {
				Map<String, String> param = new HashMap<String, String>();
				param.put("key", token);
				param.put("cart_id", cart_id);
				param.put("address_id", address_id);
				param.put("ifcart", "1");
				param.put("invoice_id", invoice_id);
				param.put("pay_name", "online");
				param.put("pd_pay", "0");
				param.put("rcb_pay", "0");
				param.put("vat_hash", vat_hash);
				param.put("offpay_hash", offpay_hash);
				param.put("offpay_hash_batch", offpay_hash_batch);
				// Posts the form with ifcart "1", pay_name "online" and pd_pay and rcb_pay "0",
				// alongside the hashes passed in.
				getorderResult = NativeHttpUtil.post("https://www.shop.example/api/index.php?act=member_buy&op=buy_step2", param);
				// The handler was created when the task was built on the main thread. This message
				// is queued before doInBackground returns, so it is handled ahead of
				// onPostExecute.
				getorderHandler.sendEmptyMessage(1);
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
				// initView re-runs findViewById and re-binds the three listeners.
				initView();
			}
		}
		
		private Handler getorderHandler = new Handler() {
			public void handleMessage(android.os.Message msg) {
				if (!TextUtils.isEmpty(getorderResult)) {
					try {
						JSONObject jsonObject2 = new JSONObject(getorderResult);
						JSONObject dataObj = jsonObject2.getJSONObject("datas");
						// The code is read only after "datas" is fetched, so a response without
						// "datas" ends in the JSONException branch with no toast. The HUD is
						// dismissed only on code 200.
						if (jsonObject2.getInt("code") == 200) {
							pay_sn = dataObj.getString("pay_sn");
							SPUtils.savePaysn(PaySubmitAcivity.this, pay_sn);
							tv_order_number.setText(pay_sn);
							tv_order_price.setText(NumberUtils.formatPrice(total));
							SPUtils.savetotal(PaySubmitAcivity.this, total+"");
							progressHUD.dismiss();
						}else{
							String error = dataObj.getString("error");
							Toast.makeText(PaySubmitAcivity.this, error,
									2000).show();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			};
		};
	}
	/**
	 * Loads the Alipay partner, seller and keys that pay() needs.
	 */
	class AliPayMentListTask extends AsyncTask<String, Integer, Boolean> {

		@Override
		protected Boolean doInBackground(String... params) {
			Boolean b = false;
			try {
				Map<String, String> param = new HashMap<String, String>();
				alipayResult = NativeHttpUtil.get("https://www.shop.example/api/index.php?act=payment&op=get_config", param);
				payHandler.sendEmptyMessage(1);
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
				initView();
			}
		}
		
		private Handler payHandler = new Handler() {
			public void handleMessage(android.os.Message msg) {
				if (!TextUtils.isEmpty(alipayResult)) {
					try {
						JSONObject jsonObject2 = new JSONObject(alipayResult);
						JSONObject dataObj = jsonObject2.getJSONObject("datas");
						// The static config is assigned before code is checked, so it is set from
						// "datas" whatever the code; the toast only reports msg or error.
						PARTNER = dataObj.getString("partner");
						SELLER = dataObj.getString("seller");
						RSA_PRIVATE =dataObj.getString("private_key");
						RSA_PUBLIC = dataObj.getString("ali_public_key");
						if (jsonObject2.getInt("code") == 200) {
							String message = jsonObject2.getString("msg");
							Toast.makeText(PaySubmitAcivity.this, message,
									2000).show();
						}else{
							String error = jsonObject2.getString("error");
							Toast.makeText(PaySubmitAcivity.this, error,
									2000).show();
						
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			};
		};
	}
	/**
	 * Reports the Alipay payment to the server's notify endpoint for pay_sn, then leaves for the
	 * success screen.
	 */
	class AliPayStateChangeTask extends AsyncTask<String, Integer, Boolean> {

		@Override
		protected Boolean doInBackground(String... params) {
			Boolean b = false;
			try {
				Map<String, String> param = new HashMap<String, String>();
				alipayStateResult = NativeHttpUtil.get("http://www.shop.example/api/index.php?act=payment&op=notify&payment_code=alipay&code=success&out_trade_no="+pay_sn, param);
				payHandler.sendEmptyMessage(1);
				b = true;
			} catch (Exception e) {
				e.printStackTrace();
			}
			return b;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			// Only a thrown exception stops the move to PaymentSuccessActivity; the server's code
			// affects only the toast.
			if (result) {
				Intent intent = new Intent();
				intent.setClass(PaySubmitAcivity.this,PaymentSuccessActivity.class);
				startActivity(intent);
				finish();
			}
		}
		
		private Handler payHandler = new Handler() {
			public void handleMessage(android.os.Message msg) {
				if (!TextUtils.isEmpty(alipayStateResult)) {
					try {
						JSONObject jsonObject2 = new JSONObject(alipayStateResult);
						JSONObject dataObj = jsonObject2.getJSONObject("datas");
						if (jsonObject2.getInt("code") == 200) {
							String message = dataObj.getString("msg");
							Toast.makeText(PaySubmitAcivity.this, message,
									2000).show();
						}else{
							String error = dataObj.getString("error");
							Toast.makeText(PaySubmitAcivity.this, error,
									2000).show();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			};
		};
	}
	/**
	 * Fetches WeChat prepay values for this order and hands them to WeChat.
	 */
	class PayMentListTask extends AsyncTask<String, Integer, Boolean> {

		@Override
		protected Boolean doInBackground(String... params) {
			Boolean b = false;
			try {
				Map<String, String> param = new HashMap<String, String>();
				// The query carries the truncated body, pay_sn and total as Java formats a double,
				// so 12.5 is sent as "12.5".
				payResult = NativeHttpUtil.get("http://www.shop.example/api/api/wx_pay/wxpay.php?body="+body+"...&pay_sn="+pay_sn+"&total_fee="+total+"&client=android", param);
				payHandler.sendEmptyMessage(1);
				b = true;
			} catch (Exception e) {
				e.printStackTrace();
			}
			return b;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			// Re-enabled whether or not the request succeeded, so commit can be tapped again.
			tv_order_commit.setEnabled(true);
			if (result) {
				// Relies on payHandler having already filled these fields, which the message order
				// ensures. If parsing failed they keep earlier values or stay null.
				req.appId = appid;
				req.partnerId = partnerid;
				req.prepayId = prepayid;
				req.nonceStr = noncestr;
				req.timeStamp = timestamp;
				// A fixed value is sent; the "package" field read into pack_age is not used here.
				req.packageValue = "Sign=WXPay";
				req.sign = sign;
				
				api.sendReq(req);
			}
		}
		
		private Handler payHandler = new Handler() {
			public void handleMessage(android.os.Message msg) {
				if (!TextUtils.isEmpty(payResult)) {
					try {
						JSONObject jsonObject2 = new JSONObject(payResult);
						JSONObject dataObj = jsonObject2.getJSONObject("datas");
						appid = dataObj.getString("appid");
						partnerid = dataObj.getString("partnerid");
						prepayid = dataObj.getString("prepayid");
						pack_age = dataObj.getString("package");
						noncestr = dataObj.getString("noncestr");
						timestamp = dataObj.getString("timestamp");
						sign = dataObj.getString("sign");
						// The install and API checks and the error toast only inform the user;
						// they do not stop onPostExecute from sending req.
						if(!api.isWXAppInstalled()) {
			                Toast.makeText(PaySubmitAcivity.this, "没有安装微信", 2000).show();
			            }else if(!api.isWXAppSupportAPI()) {
			                Toast.makeText(PaySubmitAcivity.this, "当前版本不支持支付功能", 2000).show();
			            }else if (jsonObject2.getInt("code") != 200) {
							String error = dataObj.getString("error");
							Toast.makeText(PaySubmitAcivity.this, error,
									2000).show();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			};
		};
	}

	@Override
	protected void findViewById() {
		// Runs on every initView call, so each call shows the HUD again.
		progressHUD = ZProgressHUD.getInstance(this);
		progressHUD.setMessage("加载中...");
		progressHUD.setCanceledOnTouchOutside(true);
		progressHUD.show();
        TextView title = (TextView) findViewById(R.id.title);
		title.setText("支付订单");
		TextView compile = (TextView) findViewById(R.id.compile);
		compile.setVisibility(View.GONE);
		ImageView back = (ImageView) findViewById(R.id.iv_back);
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		tv_order_number = (TextView) findViewById(R.id.tv_order_number);
		tv_order_price = (TextView) findViewById(R.id.tv_order_price);
		iv_pay_Alipay = (ImageView) findViewById(R.id.iv_pay_Alipay);
		iv_pay_wxpay = (ImageView) findViewById(R.id.iv_pay_wxpay);
		tv_order_commit = (TextView) findViewById(R.id.tv_order_commit);
	}

	@Override
	protected void initView() {
		findViewById();
		// The activity handles all three clicks in onClick by view id.
		iv_pay_Alipay.setOnClickListener(this);
		iv_pay_wxpay.setOnClickListener(this);
		tv_order_commit.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_pay_Alipay:
			// The _1 drawables mark Alipay as chosen and the _2 drawables mark WeChat; each branch
			// sets both images so only one appears selected.
			iv_pay_Alipay.setImageResource(R.drawable.zfdd_zfb_1);
			iv_pay_wxpay.setImageResource(R.drawable.zfdd_wxzf_1);
			isAlipay = true;
			isWxpay = false;
			break;
		case R.id.iv_pay_wxpay:
			iv_pay_Alipay.setImageResource(R.drawable.zfdd_zfb_2);
			iv_pay_wxpay.setImageResource(R.drawable.zfdd_wxzf_2);
			isAlipay = false;
			isWxpay = true;
			break;
		case R.id.tv_order_commit:
			// The button is disabled before either payment starts, to block a second tap while one
			// is running.
			if(isAlipay){
				tv_order_commit.setEnabled(false);
				pay(v);
			}else if(isWxpay){
				tv_order_commit.setEnabled(false);
				new PayMentListTask().execute();			
			}
			// enabled again once the payment has answered (not after a paid one, which leaves)
			break;
		}
	}
	/**
	 * call alipay sdk pay. 调用SDK支付
	 * 
	 */
	public void pay(View v) {
		// Without config the dialog's button finishes the activity, and the button is re-enabled
		// in case the dialog is dismissed another way.
		if (TextUtils.isEmpty(PARTNER) || TextUtils.isEmpty(RSA_PRIVATE)
				|| TextUtils.isEmpty(SELLER)) {
			new AlertDialog.Builder(this)
					.setTitle("警告")
					.setMessage("需要配置PARTNER | RSA_PRIVATE| SELLER")
					.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								public void onClick(
										DialogInterface dialoginterface, int i) {
									finish();
								}
							}).show();
			tv_order_commit.setEnabled(true);
			return;
		}
		// 订单
		String orderInfo = getOrderInfo(body, body, total+"");

		// 对订单做RSA 签名
		String sign = sign(orderInfo);
		try {
			// 仅需对sign 做URL编码
			sign = URLEncoder.encode(sign, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		// 完整的符合支付宝参数规范的订单信息
		final String payInfo = orderInfo + "&sign=\"" + sign + "\"&" + getSignType();

		// PayTask.pay blocks until Alipay answers, so it runs on its own thread and sends the
		// result back through mHandler on the main thread.
		Runnable payRunnable = new Runnable() {

			@Override
			public void run() {
				// 构造PayTask 对象
				PayTask alipay = new PayTask(PaySubmitAcivity.this);
				// 调用支付接口，获取支付结果
				String result = alipay.pay(payInfo,true);

				Message msg = new Message();
				msg.what = SDK_PAY_FLAG;
				msg.obj = result;
				mHandler.sendMessage(msg);
			}
		};

		// 必须异步调用
		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}

	/**
	 * Bound to the main looper because it is created with the activity, so the toasts and button
	 * changes here are made on the UI thread.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SDK_PAY_FLAG: {
				PayResult payResult = new PayResult((String) msg.obj);
				// 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
				payResult.getResult();

				String resultStatus = payResult.getResultStatus();

				// 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
				if (TextUtils.equals(resultStatus, "9000")) {
					Toast.makeText(PaySubmitAcivity.this, "支付成功",
							Toast.LENGTH_SHORT).show();
					// Success leaves the button disabled, since AliPayStateChangeTask finishes the
					// activity.
					new AliPayStateChangeTask().execute();
				} else {
					tv_order_commit.setEnabled(true);
					// 判断resultStatus 为非"9000"则代表可能支付失败
					// "8000"代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
					if (TextUtils.equals(resultStatus, "8000")) {
						Toast.makeText(PaySubmitAcivity.this, "支付结果确认中",
								Toast.LENGTH_SHORT).show();

					} else {
						// 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
						Toast.makeText(PaySubmitAcivity.this, "支付失败",
								Toast.LENGTH_SHORT).show();
						// Any status other than 9000 or 8000 closes the activity, while 8000 keeps
						// it open with the button re-enabled.
						finish();
					}
				}
				break;
			}
			case SDK_CHECK_FLAG: {
				Toast.makeText(PaySubmitAcivity.this,
						"检查结果为：" + msg.obj, Toast.LENGTH_SHORT).show();
				break;
			}
			default:
				break;
			}
		};
	};

	/**
	 * create the order info. 创建订单信息
	 * 
	 */
	private String getOrderInfo(String subject, String body, String price) {

		// 签约合作者身份ID
		String orderInfo = "partner=" + "\"" + PARTNER + "\"";

		// 签约卖家支付宝账号
		orderInfo += "&seller_id=" + "\"" + SELLER + "\"";

		// 商户网站唯一订单号
		orderInfo += "&out_trade_no=" + "\"" + getOutTradeNo() + "\"";

		// 商品名称
		orderInfo += "&subject=" + "\"" + subject + "\"";

		// 商品详情
		orderInfo += "&body=" + "\"" + body + "\"";

		// 商品金额
		orderInfo += "&total_fee=" + "\"" + price + "\"";

		// 服务器异步通知页面路径
		orderInfo += "&notify_url=" + "\"http://notify.msp.hk/notify.htm\"";

		// 服务接口名称， 固定值
		orderInfo += "&service=\"mobile.securitypay.pay\"";

		// 支付类型， 固定值
		orderInfo += "&payment_type=\"1\"";

		// 参数编码， 固定值
		orderInfo += "&_input_charset=\"utf-8\"";

		// 设置未付款交易的超时时间
		// 默认30分钟，一旦超时，该笔交易就会自动被关闭。
		// 取值范围：1m～15d。
		// m-分钟，h-小时，d-天，1c-当天（无论交易何时创建，都在0点关闭）。
		// 该参数数值不接受小数点，如1.5h，可转换为90m。
		orderInfo += "&it_b_pay=\"30m\"";

		// 支付宝处理完请求后，当前页面跳转到商户指定页面的路径，可空
		orderInfo += "&return_url=\"m.alipay.com\"";

		return orderInfo;
	}


	/**
	 * get the out_trade_no for an order. 生成商户订单号，该值在商户端应保持唯一（可自定义格式规范）
	 * 
	 */
	private String getOutTradeNo() {
		// Ten digits of month, day and time, then a random int, cut to 15 characters. For example,
		// "0315142530" plus "1234567890" gives "031514253012345". A negative int puts its minus
		// sign into the key, and an int shorter than five characters makes substring throw.
		SimpleDateFormat format = new SimpleDateFormat("MMddHHmmss",Locale.getDefault());
		Date date = new Date();
		String key = format.format(date);

		Random r = new Random();
		key = key + r.nextInt();
		key = key.substring(0, 15);
		return key;
	}

	/**
	 * sign the order info. 对订单信息进行签名
	 * 
	 * @param content
	 *            待签名订单信息
	 */
	private String sign(String content) {
		// Signs with the private key loaded from the server config.
		return SignUtils.sign(content, RSA_PRIVATE);
	}

	/**
	 * get the sign type we use. 获取签名方式
	 * 
	 */
	private String getSignType() {
		// Appended after the signature in pay(), not included in the signed string.
		return "sign_type=\"RSA\"";
	}
	
}
