/*
 * Runs phone sign-up as three screens inside one activity. The phone screen sends an SMS code, the
 * code screen checks it, and the password screen registers the phone number as the account.
 * showStep swaps the layout, rebinds the view fields and records the step. Every server call goes
 * through request, which posts on the thread pool and sends one success or failure message back to
 * handler on the main thread. handler then either advances a step or re-enables the button that
 * was disabled before the call. It checks the current step first, because the user may have gone
 * back while the request ran.
 */
package com.ralnoza.co;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvinor.shen.sht.util.Constants;
import com.jalvinor.shen.sht.util.NativeHttpUtil;
import com.jalvinor.shen.sht.util.SPUtils;
import com.jalvinor.shen.sht.util.ThreadPoolManager;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 手机注册：三步 —— 输入手机号并发送验证码(regist_first)、填写验证码(regist_second)、设置登录密码(regist_third)。
 * 注册成功后记下账号，回到登录页由用户登录。
 */
public class RegistActivity extends Activity implements View.OnClickListener {

	/**
	 * The step values are consecutive, so goBack can move back one screen by subtracting one.
	 */
	private static final int STEP_PHONE = 1;
	private static final int STEP_VCODE = 2;
	private static final int STEP_PASSWORD = 3;
	/** 重新发送验证码的等待秒数 */
	private static final int COUNT_DOWN_SECONDS = 60;

	protected ThreadPoolManager threadPoolManager;
	/**
	 * Set only by showStep. handler and countDownRunnable read it to drop results and ticks meant
	 * for a screen that is no longer shown.
	 */
	private int step;
	/**
	 * The number accepted on the phone screen. It refills that screen on return and is sent with
	 * the code check and with registration.
	 */
	private String phone;
	/**
	 * The code accepted on the code screen, sent again with the registration request.
	 */
	private String vcode;
	/**
	 * Seconds left before a resend is allowed; zero or less means a resend may be sent now.
	 */
	private int countDown;

	/**
	 * Each group of view fields belongs to one step's layout and is looked up again by showStep
	 * every time that layout is set.
	 */
	private EditText et_phone_num;
	private CheckBox cb_agree_agreement;
	private TextView tv_btn;
	private TextView tv_receive_phone;
	private EditText et_receive_vcode;
	private TextView tv_send_vcode;
	private TextView tv_next_btn;
	private EditText et_set_login_pass;
	private TextView tv_btn_succeed;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		threadPoolManager = ThreadPoolManager.getInstance();
		showStep(STEP_PHONE);
	}

	/**
	 * 切换到第几步的界面
	 */
	private void showStep(int newStep) {
		step = newStep;
		// Drops any pending tick, so a countdown started on an earlier visit to the code screen
		// stops running.
		handler.removeCallbacks(countDownRunnable);
		switch (step) {
		case STEP_PHONE:
			// setContentView replaces the whole screen, so the view lookups below must come after
			// it.
			setContentView(R.layout.regist_first);
			initTitle(getString(R.string.regist_fast));
			et_phone_num = (EditText) findViewById(R.id.et_phone_num);
			cb_agree_agreement = (CheckBox) findViewById(R.id.cb_agree_agreement);
			tv_btn = (TextView) findViewById(R.id.tv_btn);
			// On return from the code screen, the number entered earlier is restored with the
			// cursor at its end.
			if (phone != null) {
				et_phone_num.setText(phone);
				et_phone_num.setSelection(phone.length());
			}
			tv_btn.setOnClickListener(this);
			break;
		case STEP_VCODE:
			setContentView(R.layout.regist_second);
			initTitle(getString(R.string.verify_phone));
			tv_receive_phone = (TextView) findViewById(R.id.tv_receive_phone);
			et_receive_vcode = (EditText) findViewById(R.id.et_receive_vcode);
			tv_send_vcode = (TextView) findViewById(R.id.tv_send_vcode);
			tv_next_btn = (TextView) findViewById(R.id.tv_next_btn);
			tv_receive_phone.setText("验证码已发送至 " + phone);
			tv_send_vcode.setOnClickListener(this);
			tv_next_btn.setOnClickListener(this);
			// The wait restarts at its full length each time this screen is shown, including on
			// return from the password screen.
			startCountDown();
			break;
		case STEP_PASSWORD:
			setContentView(R.layout.regist_third);
			initTitle(getString(R.string.user_login_pwd));
			et_set_login_pass = (EditText) findViewById(R.id.et_set_login_pass);
			tv_btn_succeed = (TextView) findViewById(R.id.tv_btn_succeed);
			tv_btn_succeed.setOnClickListener(this);
			break;
		}
	}

	/**
	 * Each step's layout has its own title and back arrow, so this runs after every
	 * setContentView; the arrow acts like the Back key.
	 */
	private void initTitle(String text) {
		TextView title = (TextView) findViewById(R.id.title);
		title.setText(text);
		findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				goBack();
			}
		});
	}

	/**
	 * 返回上一步，第一步时关闭注册页
	 */
	private void goBack() {
		// Moves from password to code, or from code to phone; only the first screen closes the
		// activity.
		if (step > STEP_PHONE) {
			showStep(step - 1);
		} else {
			finish();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The Back key is consumed here, so it steps back through the screens instead of closing
		// the activity at once.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops the pending countdown tick so it does not run after the activity is gone.
		handler.removeCallbacks(countDownRunnable);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_btn:
			// The checks run in order (empty, then pattern, then agreement), and only the first
			// failure shows a message.
			String number = et_phone_num.getText().toString().trim();
			if (TextUtils.isEmpty(number)) {
				Toast.makeText(this, R.string.phone_length_zero, Toast.LENGTH_SHORT).show();
				return;
			}
			// Requires exactly 11 digits starting with 1: 13812345678 passes, while 1381234567 (10
			// digits) or 23812345678 fails.
			if (!number.matches("1\\d{10}")) {
				Toast.makeText(this, R.string.phone_number_error, Toast.LENGTH_SHORT).show();
				return;
			}
			if (!cb_agree_agreement.isChecked()) {
				Toast.makeText(this, "请先阅读并同意用户注册协议", Toast.LENGTH_SHORT).show();
				return;
			}
			phone = number;
			// Stays disabled until handler reports back, so a double tap sends only one request.
			tv_btn.setEnabled(false);
			sendVcode();
			break;
		case R.id.tv_send_vcode:
			// Taps during the countdown do nothing; the countdown also keeps the button disabled.
			if (countDown <= 0) {
				tv_send_vcode.setEnabled(false);
				sendVcode();
			}
			break;
		case R.id.tv_next_btn:
			String code = et_receive_vcode.getText().toString().trim();
			if (TextUtils.isEmpty(code)) {
				Toast.makeText(this, R.string.vcode_cannot_be_empty, Toast.LENGTH_SHORT).show();
				return;
			}
			// Stored before the request so that checkVcode, and later register, send this value.
			vcode = code;
			tv_next_btn.setEnabled(false);
			checkVcode();
			break;
		case R.id.tv_btn_succeed:
			// The password is not trimmed and must be 6 to 20 characters long: 5 characters is
			// rejected, 20 is accepted.
			String password = et_set_login_pass.getText().toString();
			if (password.length() < 6 || password.length() > 20) {
				Toast.makeText(this, R.string.input_login_pwd, Toast.LENGTH_SHORT).show();
				return;
			}
			tv_btn_succeed.setEnabled(false);
			tv_btn_succeed.setText(R.string.registering);
			register(password);
			break;
		}
	}

	/**
	 * 发送短信验证码
	 */
	private void sendVcode() {
		// Used both for the first send and for resends; handler tells them apart by the current
		// step.
		final HashMap<String, String> params = new HashMap<String, String>();
		params.put("phone", phone);
		request(Constants.Urls.SENDVCODE_URL, params,
				Constants.MessageType.REGISTER_SENDVCODE_SUCCEED,
				Constants.MessageType.REGISTER_SENDVCODE_FAIL,
				getString(R.string.send_security_code_faile));
	}

	/**
	 * 校验验证码
	 */
	private void checkVcode() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("phone", phone);
		params.put("vcode", vcode);
		request(Constants.Urls.CHECKVCODE_URL, params,
				Constants.MessageType.REGISTER_VERIFYVCODE_SUCCEED,
				Constants.MessageType.REGISTER_VERIFYVCODE_FAIL,
				getString(R.string.security_code_err));
	}

	/**
	 * 提交注册：账号即手机号
	 */
	private void register(String password) {
		HashMap<String, String> params = new HashMap<String, String>();
		// The phone number is sent as the username, and the password is sent twice, as the
		// password and as its confirmation.
		params.put("username", phone);
		params.put("phone", phone);
		params.put("vcode", vcode);
		params.put("password", password);
		params.put("password_confirm", password);
		params.put("client", "android");
		request(Constants.Urls.REGISTER_URL, params,
				Constants.MessageType.REGISTER_SUCCEED,
				Constants.MessageType.REGISTER_FAIL,
				"注册失败");
	}

	/**
	 * 在线程池里 POST，按 code 把 datas.msg 或 datas.error 作为成功或失败消息发给 handler
	 */
	private void request(final String url, final HashMap<String, String> params,
			final int succeed, final int fail, final String failText) {
		// Runs off the main thread, so it only builds a message, and handler does all view work.
		threadPoolManager.addTask(new Runnable() {

			@Override
			public void run() {
				String result = NativeHttpUtil.post(url, params);
				// Starts as a failure carrying failText. An empty reply, unparsable JSON or a
				// missing code keeps this default.
				Message msg = handler.obtainMessage(fail, failText);
				if (!TextUtils.isEmpty(result)) {
					try {
						JSONObject jsonObject = new JSONObject(result);
						JSONObject dataObj = jsonObject.optJSONObject("datas");
						// Code 200 means success, carrying datas.msg or null. Any other code
						// becomes a failure with datas.error when the server gives one.
						if (jsonObject.getInt("code") == 200) {
							msg = handler.obtainMessage(succeed,
									dataObj == null ? null : dataObj.optString("msg", null));
						} else if (dataObj != null && dataObj.has("error")) {
							msg = handler.obtainMessage(fail, dataObj.getString("error"));
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				msg.sendToTarget();
			}
		});
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// obj holds the server text or failText. It is null only for a success with no
			// datas.msg, where a default text is shown.
			String text = (String) msg.obj;
			switch (msg.what) {
			case Constants.MessageType.REGISTER_SENDVCODE_SUCCEED:
				Toast.makeText(RegistActivity.this,
						TextUtils.isEmpty(text) ? getString(R.string.send_security_code_success) : text,
						Toast.LENGTH_SHORT).show();
				// A successful send on the phone screen opens the code screen. On the code screen
				// it was a resend, so only the countdown restarts.
				if (step == STEP_PHONE) {
					showStep(STEP_VCODE);
				} else if (step == STEP_VCODE) {
					startCountDown();
				}
				break;
			case Constants.MessageType.REGISTER_SENDVCODE_FAIL:
				Toast.makeText(RegistActivity.this, text, Toast.LENGTH_SHORT).show();
				// Re-enables whichever button started the send, depending on the screen now shown.
				if (step == STEP_PHONE) {
					tv_btn.setEnabled(true);
				} else if (step == STEP_VCODE) {
					tv_send_vcode.setEnabled(true);
				}
				break;
			case Constants.MessageType.REGISTER_VERIFYVCODE_SUCCEED:
				// Ignored if the user left the code screen while the check ran.
				if (step == STEP_VCODE) {
					showStep(STEP_PASSWORD);
				}
				break;
			case Constants.MessageType.REGISTER_VERIFYVCODE_FAIL:
				Toast.makeText(RegistActivity.this, text, Toast.LENGTH_SHORT).show();
				if (step == STEP_VCODE) {
					tv_next_btn.setEnabled(true);
				}
				break;
			case Constants.MessageType.REGISTER_SUCCEED:
				Toast.makeText(RegistActivity.this,
						TextUtils.isEmpty(text) ? "注册成功" : text,
						Toast.LENGTH_SHORT).show();
				// 记下账号，登录页会带出
				SPUtils.saveAccount(RegistActivity.this, phone);
				// Opens login and closes sign-up, so Back from login does not return to these
				// screens.
				Intent intent = new Intent(RegistActivity.this, ActivityLogin.class);
				startActivity(intent);
				finish();
				break;
			case Constants.MessageType.REGISTER_FAIL:
				Toast.makeText(RegistActivity.this, text, Toast.LENGTH_SHORT).show();
				// Restores the button and its label only while the password screen is still shown.
				if (step == STEP_PASSWORD) {
					tv_btn_succeed.setEnabled(true);
					tv_btn_succeed.setText(R.string.regist);
				}
				break;
			}
		}
	};

	private void startCountDown() {
		// Resets to 60 and runs the first tick at once so the label updates immediately. Removing
		// the pending tick first keeps two chains from both counting down.
		countDown = COUNT_DOWN_SECONDS;
		handler.removeCallbacks(countDownRunnable);
		countDownRunnable.run();
	}

	/**
	 * 每秒刷新一次“重新发送”，到 0 后可再次发送
	 */
	private Runnable countDownRunnable = new Runnable() {

		@Override
		public void run() {
			// Ends the tick chain whenever the code screen is not shown.
			if (step != STEP_VCODE) {
				return;
			}
			// Each tick shows the value and then decrements, so the label reads 60, 59, … 1. The
			// button comes back on the tick after 1, about 60 seconds after the start.
			if (countDown > 0) {
				tv_send_vcode.setEnabled(false);
				tv_send_vcode.setText(countDown + "秒后重新发送");
				countDown--;
				handler.postDelayed(this, 1000);
			} else {
				tv_send_vcode.setEnabled(true);
				tv_send_vcode.setText(R.string.send_security_code);
			}
		}
	};
}
