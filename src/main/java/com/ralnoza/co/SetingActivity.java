/*
 * Shows the logged-in user's profile (name, sex, birthday, avatar) from the static UserInfo values
 * and routes taps to other screens, a date dialog or a logout confirmation. Birthday edits and
 * logout are posted on ThreadPoolManager workers. Each worker stores the server reply in the
 * shared result field and signals a main-thread Handler (borthHandler or mHandler), which parses
 * the JSON. A new avatar goes SelectPicActivity → onActivityResult → showWithProgress → handler →
 * UpdateImageThread → toUploadFile. UploadUtil then reports back through the upload callbacks,
 * while showHandler drives a timed progress HUD.
 */
package com.ralnoza.co;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvinor.model.AddressInfo;
import com.lanrivo.ab.view.CustomDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ralnoza.co.fragment.MineFragment;
import com.ralnoza.co.view.CircleImageView;
import com.ralnoza.co.view.SVProgressHUD;
import com.summerxia.dateselector.widget.DateTimeSelectorDialogBuilder;
import com.tencent.connect.auth.QQAuth;
import com.jalvinor.shen.sht.mine.AboutActivity;
import com.jalvinor.shen.sht.mine.AddressManagerActivity;
import com.jalvinor.shen.sht.mine.NickName_SexActivity;
import com.jalvinor.shen.sht.util.MyDatabaseHelper;
import com.jalvinor.shen.sht.util.NativeHttpUtil;
import com.jalvinor.shen.sht.util.SPUtils;
import com.jalvinor.shen.sht.util.StringUtils;
import com.jalvinor.shen.sht.util.ThreadPoolManager;
import com.jalvinor.shen.sht.util.UploadUtil;
import com.jalvinor.shen.sht.util.UserInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementing these three interfaces lets the activity itself be the row click listener, the
 * birthday dialog's save listener and the upload utility's progress listener.
 */
public class SetingActivity extends Activity implements View.OnClickListener,
		DateTimeSelectorDialogBuilder.OnSaveListener,
		UploadUtil.OnUploadProcessListener {
	private Intent intent;
	public static LinearLayout all_choice_layout = null;
	private TextView tv_user_name, tv_date_borth, tv_sex;
	private LinearLayout ll_head;
	private CircleImageView iv_head;
	public static final int TO_SELECT_PHOTO = 3;
	private static final int UPLOAD_INIT_PROCESS = 4;
	private DateTimeSelectorDialogBuilder dialogBuilder;
	private Bitmap bitmap; // 头像Bitmap
	/**
	 * Static so it outlives this instance; created in onCreate and used by mHandler to sign out
	 * after a successful logout reply.
	 */
	public static QQAuth mQQAuth;

	private RelativeLayout rl_user_name, rl_sex, rl_date_borth,
			rl_address_manage, rl_account_security, rl_about;
	private String imagePath;

	private Button btn_exit;
	/**
	 * Shared between the logout and birthday workers and their handlers; each handler reads it
	 * only after its worker has written it and sent the message.
	 */
	private String result;
	private File file = null;
	private List<AddressInfo> addressInfos = new ArrayList<AddressInfo>();
	private AddressInfo addressInfo;
	protected static final int TO_UPLOAD_FILE = 1;
	protected static final int UPLOAD_FILE_DONE = 2;
	private static final int UPLOAD_IN_PROCESS = 5;

	private static final int UPLOAD_END_PROCESS = 6;
	private UserInfo userInfo;
	private MyDatabaseHelper dbHelper;
	protected ThreadPoolManager threadPoolManager;
	private boolean isShow = false;
	/**
	 * Read once in initVew and sent as the "key" parameter of every request below.
	 */
	String token;
	String addresslistResult;
	String headUploadResult;

	// 方法重写
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.cccount_save);
		// Must follow setContentView, since initVew looks up every view by id.
		initVew();
		mQQAuth = QQAuth.createInstance("YOUR_QQ_APP_ID", this);
	}

	private void initVew() {
		((TextView) findViewById(R.id.title)).setText("我的账户");
		((TextView) findViewById(R.id.compile)).setVisibility(View.GONE);
		threadPoolManager = ThreadPoolManager.getInstance();
		dbHelper = new MyDatabaseHelper(this);
		userInfo = new UserInfo();
		((ImageView) findViewById(R.id.iv_back))
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						SetingActivity.this.finish();
					}
				});
		all_choice_layout = (LinearLayout) findViewById(R.id.all_choice_layout);
		tv_user_name = (TextView) findViewById(R.id.tv_user_name);
		iv_head = (CircleImageView) findViewById(R.id.iv_head);
		tv_date_borth = (TextView) findViewById(R.id.tv_date_borth);
		tv_sex = (TextView) findViewById(R.id.tv_sex);
		ll_head = (LinearLayout) findViewById(R.id.ll_head);

		rl_user_name = (RelativeLayout) findViewById(R.id.rl_user_name);
		rl_sex = (RelativeLayout) findViewById(R.id.rl_sex);
		rl_date_borth = (RelativeLayout) findViewById(R.id.rl_date_borth);
		rl_address_manage = (RelativeLayout) findViewById(R.id.rl_address_manage);
		rl_account_security = (RelativeLayout) findViewById(R.id.rl_account_security);
		rl_about = (RelativeLayout) findViewById(R.id.rl_about);
		btn_exit = (Button) findViewById(R.id.btn_exit);
		ll_head.setOnClickListener(this);

		rl_user_name.setOnClickListener(this);
		rl_sex.setOnClickListener(this);
		rl_date_borth.setOnClickListener(this);
		rl_address_manage.setOnClickListener(this);
		rl_account_security.setOnClickListener(this);
		rl_about.setOnClickListener(this);

		btn_exit.setOnClickListener(this);

		// The token is cached here, so a token stored later is not seen by this instance.
		token = SPUtils.getToken(this, null);
		// Profile fields are filled only when the login flag is set; otherwise the layout's
		// defaults stay.
		if (MineFragment.isLogin == true) {

			tv_user_name.setText(UserInfo.getUsername());
			// Sex codes "1", "2" and "3" map to male, female and secret labels; any other code
			// leaves tv_sex as laid out.
			if (UserInfo.getSex().equals("1")) {

				tv_sex.setText("男");
			} else if (UserInfo.getSex().equals("2")) {
				tv_sex.setText("女");
			} else if (UserInfo.getSex().equals("3")) {
				tv_sex.setText("保密");
			}

			// The server text "null" hides the birthday view rather than showing the word.
			if (UserInfo.getBirthday().equals("null")) {
				tv_date_borth.setVisibility(View.GONE);
			} else {

				tv_date_borth.setText(UserInfo.getBirthday());

			}
			String imgURL = UserInfo.getAvatar();
			// No avatar URL shows the bundled default icon; otherwise ImageLoader fills iv_head
			// asynchronously.
			if (StringUtils.isEmpty(imgURL)) {
				iv_head.setImageResource(R.drawable.icon_defult);
			} else {

				ImageLoader.getInstance().displayImage(UserInfo.getAvatar(),
						iv_head);

			}

		}
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.ll_head:
			intent.setClass(this, SelectPicActivity.class);
			// onActivityResult tells results apart by resultCode, not by this request code:
			// RESULT_OK is read as a photo path and 1 as a sex label.
			startActivityForResult(intent, TO_SELECT_PHOTO); // 用户点击了从图库选择图片按钮
			break;

		case R.id.rl_sex:

			intent.setClass(this, NickName_SexActivity.class);
			startActivityForResult(intent, 1);
			break;

		case R.id.rl_date_borth:

			// Built lazily on the first tap and reused, so the save listener is attached only
			// once.
			if (dialogBuilder == null) {
				dialogBuilder = DateTimeSelectorDialogBuilder
						.getInstance_2(this);
				dialogBuilder.setOnSaveListener(this);
			}
			dialogBuilder.show();
			break;

		case R.id.rl_address_manage:
			intent.setClass(this, AddressManagerActivity.class);
			startActivity(intent);
			break;
		case R.id.rl_about:
			intent.setClass(this, AboutActivity.class);
			startActivity(intent);
			break;

		case R.id.btn_exit:
			showAlertDialog(v);
			break;
		}
	}

	@SuppressLint("HandlerLeak")
	int progress = 0;
	/**
	 * Ticks every 500 ms. Twenty ticks (about 10 s) bring progress from 0 to 100, and at 100 the
	 * picked file is shown in the avatar. The tick after that finds the bar at its max, so with a
	 * max of 100 it dismisses the HUD and resets the bar to 0.
	 */
	Handler showHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			progress += 5;
			if (SVProgressHUD.getProgressBar(SetingActivity.this).getMax() != SVProgressHUD
					.getProgressBar(SetingActivity.this).getProgress()) {
				SVProgressHUD.getProgressBar(SetingActivity.this).setProgress(
						progress);
				SVProgressHUD.setText(SetingActivity.this, "进度 " + progress + "%");
				showHandler.sendEmptyMessageDelayed(0, 500);
				if (progress == 100) {

					 Bitmap bm = BitmapFactory.decodeFile(imagePath);
					 iv_head.setImageBitmap(bm);
					
				}
			} else {
				SVProgressHUD.dismiss(SetingActivity.this);
				SVProgressHUD.getProgressBar(SetingActivity.this)
						.setProgress(0);
			}
		}
	};

	// 显示带进度条的自定义对话框
	public void showWithProgress() {

		// Without a path there is no upload and no HUD, only a toast.
		if (imagePath != null) {
			// Goes through handler so the upload thread is started from the main thread's message
			// loop.
			handler.sendEmptyMessage(TO_UPLOAD_FILE);
			SVProgressHUD.showWithProgress(this, "进度 " + progress + "%",
					SVProgressHUD.SVProgressHUDMaskType.None);
			progress = 0;
			// First progress tick arrives after 500 ms.
			showHandler.sendEmptyMessageDelayed(0, 500);

		} else {
			Toast.makeText(this, "上传的文件路径出错", Toast.LENGTH_LONG).show();

		}

	}

	/**
	 * 显示确定取消对话框
	 * 
	 * @param view
	 */
	public void showAlertDialog(View view) {

		// 自定义提示对话框
		CustomDialog.Builder builder = new CustomDialog.Builder(this);

		builder.setMessage("确定退出登录？");
		builder.setPositiveButton("确定",
				new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// 执行任务操作
						threadPoolManager.addTask(new Runnable() {

							@Override
							public void run() {

								HashMap<String, String> params = new HashMap<String, String>();
								params.put("username", UserInfo.getUsername());
								params.put("client", "android");
								params.put("key", token);
								result = NativeHttpUtil.post(
										"https://www.shop.example/api/index.php?act=logout", params);

								// Hands parsing to mHandler, which was created on the main thread
								// and so runs there.
								mHandler.sendEmptyMessage(1);
								dialog.dismiss();
							}
						});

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
	 * 退出登录
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			// Expects a top-level "code" and a "datas" object holding "msg" or "error". An empty
			// reply does nothing, and a reply missing those keys ends in the caught JSONException.
			if (!TextUtils.isEmpty(result)) {
				JSONObject jsonObject2;
				try {
					jsonObject2 = new JSONObject(result);

					JSONObject dataObj = jsonObject2.getJSONObject("datas");
					int code = jsonObject2.getInt("code");
					// On 200 the token, the QQ session, the login state and the local userInfo are
					// cleared before MainActivity restarts.
					if (code == 200) {
						String message = dataObj.getString("msg");
						Toast.makeText(SetingActivity.this, message, 2000)
								.show();
						SPUtils.remove(SetingActivity.this, "token");
						mQQAuth.logout(SetingActivity.this);
						userInfo = null;
						Intent intent = new Intent(SetingActivity.this,
								MainActivity.class);

					
						// NEW_TASK with CLEAR_TASK drops the existing back stack, so Back cannot
						// return to screens from the signed-in session.
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
								| Intent.FLAG_ACTIVITY_CLEAR_TASK);
						intent.putExtra("islogin", false);
						startActivity(intent);
						SPUtils.saveLoinState(SetingActivity.this, false);
						SetingActivity.this.finish();
					} else {
						String error = dataObj.getString("error");
						Toast.makeText(SetingActivity.this, error, 2000).show();
					}

				} catch (JSONException e) {

					e.printStackTrace();
				}

			}
		};
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		if (resultCode == RESULT_OK) {
			imagePath = data.getStringExtra("photo_path");
			showWithProgress();

		}

		// The sex label returned by the picker screen is shown as is.
		if (resultCode == 1) {
			String sex = data.getStringExtra("sex");
			tv_sex.setText(sex);
		}
	}

	/**
	 * 选择生日回调
	 */
	@Override
	public void onSaveSelectedDate(String selectedDate) {
		// Set before the task starts because the worker reads the date back from this view.
		tv_date_borth.setText(selectedDate);
		threadPoolManager.addTask(new Runnable() {

			@Override
			public void run() {

				HashMap<String, String> params = new HashMap<String, String>();
				params.put("birthday", tv_date_borth.getText().toString());
				params.put("key", token);
				result = NativeHttpUtil.post("https://www.shop.example/api/index.php?act=member_center&op=edit_birthday",
						params);

				// borthHandler parses the reply with the same code/datas layout as logout.
				borthHandler.sendEmptyMessage(1);

			}
		});

	}

	private Handler borthHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			if (!TextUtils.isEmpty(result)) {
				JSONObject jsonObject2;
				try {
					jsonObject2 = new JSONObject(result);

					JSONObject dataObj = jsonObject2.getJSONObject("datas");
					int code = jsonObject2.getInt("code");
					if (code == 200) {
						String message = dataObj.getString("msg");
						Toast.makeText(SetingActivity.this, message, 2000)
								.show();
						// Only a 200 reply copies the new date into UserInfo.
						UserInfo.setBirthday(tv_date_borth.getText().toString());
					} else {
						String error = dataObj.getString("error");
						Toast.makeText(SetingActivity.this, error, 2000).show();
					}

				} catch (JSONException e) {

					e.printStackTrace();
				}

			}
		};
	};
	/**
	 * Endpoint passed to UploadUtil in toUploadFile.
	 */
	private String url = "https://www.shop.example/api/index.php?act=member_center&op=upload";

	/**
	 * 处理上传相关消息
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Upload messages arrive here on the main thread. TO_UPLOAD_FILE starts the upload
			// thread, and UPLOAD_IN_PROCESS logs arg1. UPLOAD_INIT_PROCESS reaches default and
			// does nothing.
			switch (msg.what) {
			case TO_UPLOAD_FILE:
				new UpdateImageThread().start();

				break;
			case UPLOAD_IN_PROCESS:
				Log.e("setProgress", msg.arg1 + "%");
				break;
			case UPLOAD_END_PROCESS:
				String resut = msg.obj.toString();
				// Reuses this activity's own intent as the result, so the caller receives the
				// uploaded value under "url".
				Intent data = getIntent();
				data.putExtra("url", resut);
				setResult(RESULT_OK, data);
				break;
			case UPLOAD_FILE_DONE: // 上传完成
				String response = "响应码：" + msg.arg1 + "\n响应信息：" + msg.obj + "\n耗时："
						+ UploadUtil.getRequestTime() + "秒";

			default:

				break;
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * 上传服务器线程
	 * 
	 */
	private class UpdateImageThread extends Thread {
		@Override
		public void run() {
			// Runs the upload on its own thread, off the main thread.
			toUploadFile();
		}
	}

	/**
	 * 上传文件
	 */
	private void toUploadFile() {
		// A null path uploads nothing and sends no callbacks.
		if (imagePath != null) {
			// The file is sent under the form field "pic", with the token as "key".
			String fileKey = "pic";

			UploadUtil uploadUtil = UploadUtil.getInstance();
			// The listener is set on each upload, so its callbacks come back to this activity from
			// the upload thread.
			uploadUtil.setOnUploadProcessListener(this);

			Map<String, String> params = new HashMap<String, String>();
			params.put("key", token);

			uploadUtil.uploadFile(imagePath, fileKey, url, params);

		}
	}

	/**
	 * 上传服务器响应回调
	 */
	@Override
	public void onUploadDone(int responseCode, String message) {

		// Message.obtain takes a pooled message; sending it to handler moves the callback onto the
		// main thread.
		Message msg = Message.obtain();
		msg.what = UPLOAD_FILE_DONE;
		msg.arg1 = responseCode;
		msg.obj = message;
		handler.sendMessage(msg);
	}

	@Override
	public void onUploadProcess(int uploadSize) {
		Message msg = Message.obtain();
		msg.what = UPLOAD_IN_PROCESS;
		msg.arg1 = uploadSize;
		handler.sendMessage(msg);
	}

	@Override
	public void initUpload(int fileSize) {
		Message msg = Message.obtain();
		msg.what = UPLOAD_INIT_PROCESS;
		msg.arg1 = fileSize;
		handler.sendMessage(msg);
	}
}
