/*
 * Lets the user rate one order and write a comment, then posts them. submit checks the input on
 * the main thread, disables the button and runs the POST on the thread pool. The worker always
 * sends exactly one message to mHandler, which shows its text as a toast and then either closes
 * the screen or re-enables the button for another try. The token is read from SPUtils when the
 * screen opens, and the order id comes from the evaluate extra.
 */
package com.jalvinor.shen.sht.mine;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ralnoza.co.R;
import com.jalvinor.shen.sht.util.Constants;
import com.jalvinor.shen.sht.util.NativeHttpUtil;
import com.jalvinor.shen.sht.util.SPUtils;
import com.jalvinor.shen.sht.util.StringUtils;
import com.jalvinor.shen.sht.util.ThreadPoolManager;
import com.jalvinor.shen.sht.util.UILUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 评价订单：OrderDetailActivity 带来商品图 icon 和订单号 evaluate，打分、写评价后提交到 EVALUATE_URL。
 */
public class EvaluateActivity extends Activity {

	private static final int EVALUATE_SUCCEED = 1;
	private static final int EVALUATE_FAIL = 2;

	protected ThreadPoolManager threadPoolManager;
	private String token;
	private String orderId;
	private RatingBar h_lstar_ratingbar;
	private EditText et_wvaluate;
	private CheckBox cb_anonymity;
	private Button btn_evalute;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.staing_bar);
		threadPoolManager = ThreadPoolManager.getInstance();
		token = SPUtils.getToken(this, null);
		orderId = getIntent().getStringExtra("evaluate");
		String icon = getIntent().getStringExtra("icon");

		TextView title = (TextView) findViewById(R.id.title);
		title.setText("发表评价");
		findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		ImageView iv_icon = (ImageView) findViewById(R.id.iv_icon);
		if (!StringUtils.isEmpty(icon)) {
			UILUtils.displayImage(this, icon, iv_icon);
		}
		h_lstar_ratingbar = (RatingBar) findViewById(R.id.h_lstar_ratingbar);
		et_wvaluate = (EditText) findViewById(R.id.et_wvaluate);
		cb_anonymity = (CheckBox) findViewById(R.id.cb_anonymity);
		btn_evalute = (Button) findViewById(R.id.btn_evalute);
		btn_evalute.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				submit();
			}
		});
	}

	private void submit() {
		// The rating is truncated, so 3.5 stars sends 3, and half a star counts as no score.
		final int score = (int) h_lstar_ratingbar.getRating();
		final String comment = et_wvaluate.getText().toString().trim();
		if (score < 1) {
			Toast.makeText(this, "请为商品打分", Toast.LENGTH_SHORT).show();
			return;
		}
		if (TextUtils.isEmpty(comment)) {
			Toast.makeText(this, "请填写评价内容", Toast.LENGTH_SHORT).show();
			return;
		}
		// Sent as "1" for anonymous and "0" otherwise.
		final String anony = cb_anonymity.isChecked() ? "1" : "0";
		// Re-enabled only by a failure message; on success the screen finishes, so a second tap
		// cannot post again while a request is pending.
		btn_evalute.setEnabled(false);
		threadPoolManager.addTask(new Runnable() {

			@Override
			public void run() {
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("key", token);
				params.put("order_id", orderId);
				params.put("score", String.valueOf(score));
				params.put("comment", comment);
				params.put("anony", anony);
				String result = NativeHttpUtil.post(Constants.Urls.EVALUATE_URL, params);
				// The default covers an empty or unparseable reply, and a non-200 code without an
				// error field; only the cases below replace it.
				Message msg = mHandler.obtainMessage(EVALUATE_FAIL, "评价失败，请稍后再试");
				if (!TextUtils.isEmpty(result)) {
					try {
						JSONObject jsonObject = new JSONObject(result);
						JSONObject dataObj = jsonObject.optJSONObject("datas");
						if (jsonObject.getInt("code") == 200) {
							// datas is optional on success; its msg, when present, becomes the
							// toast text.
							msg = mHandler.obtainMessage(EVALUATE_SUCCEED,
									dataObj == null ? "评价成功" : dataObj.optString("msg", "评价成功"));
						} else if (dataObj != null && dataObj.has("error")) {
							msg = mHandler.obtainMessage(EVALUATE_FAIL, dataObj.getString("error"));
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				// Sent after the try, so every path, a JSONException included, reaches the handler
				// and frees the button.
				msg.sendToTarget();
			}
		});
	}

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// obj is always a String, since submit builds every message with text.
			Toast.makeText(EvaluateActivity.this, (String) msg.obj, Toast.LENGTH_SHORT).show();
			if (msg.what == EVALUATE_SUCCEED) {
				finish();
			} else {
				btn_evalute.setEnabled(true);
			}
		}
	};
}
