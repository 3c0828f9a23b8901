/*
 * Signs a user in either with an account and password or through the Tencent QQ SDK, then fetches
 * the member profile and broadcasts it. Account login runs GetLoginTask, whose reply handler saves
 * the token and account, stores a row in tb_user_info and queues a member_index request. QQ login
 * goes from BaseUiListener to the thread pool, then to the activity-level loginHandler, which
 * queues the same request. Both paths end in userinfoHandler. Worker threads and handlers pass
 * replies through the shared fields strResult, qqResult, result and key. A background thread pings
 * handler every 100 ms to refresh the view states, while mHandler applies picks and deletions from
 * the remembered-account popup.
 */
package com.ralnoza.co;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.lanrivo.ab.view.MyRoundCornerDialog;
import com.lanrivo.mytools.IBtnCallListener;
import com.kanyuan.monindicator.ZProgressHUD;
import com.ralnoza.co.view.SVProgressHUD;
import com.summerxia.dateselector.utils.Util;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.jalvinor.shen.sht.util.LogUtil;
import com.jalvinor.shen.sht.util.MyDatabaseHelper;
import com.jalvinor.shen.sht.util.NativeHttpUtil;
import com.jalvinor.shen.sht.util.NetWorkManager;
import com.jalvinor.shen.sht.util.SPUtils;
import com.jalvinor.shen.sht.util.ThreadPoolManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class ActivityLogin extends BaseActivity implements View.OnClickListener,IBtnCallListener{
	
	/**
	 * Static, so one Tencent instance is created in onCreate and reused by every instance of this
	 * screen and by the static initOpenidAndToken.
	 */
	private static Tencent mTencent;
	/**
	 * Decides in onClickLogin whether a valid session is logged out and logged in again, or only
	 * logged out; the shown code only ever sets it to false.
	 */
	private static boolean isServerSideLogin = false;
	private UserInfo mInfo;

	
	private ToggleButton togglebtn;
	private EditText ed_user;
	private EditText ed_pass;
	private ImageView iv_head;
	private TextView tv_login;
	private TextView tv_phone_register;
	private TextView tv_find_pass;
	private NetWorkManager netWorkManager;
	private SQLiteDatabase db;
	private MyDatabaseHelper dbHelper;
	protected ThreadPoolManager threadPoolManager;
	private ZProgressHUD progressHUD;
	private ImageView iv_pull_down;
	private LinearLayout loginAccountLayout;
	private ListView accountListView;
	private ImageView openAccountListImageButton;
	/**
	 * Raw reply of the account login request, written on the AsyncTask worker thread and parsed by
	 * GetLoginTask's handler on the main thread.
	 */
	private String strResult;



	private ImageView accountRemove;
	private ImageView passwordRemove;
    /**
     * Set just before the restored account is written into ed_user; the text watcher is already
     * attached by then, so that same setText makes the watcher reset it to false.
     */
    private boolean hasInit;
    private TextView sina_logo;
    private TextView QQ_logo;
    private LinearLayout login_ll;
    /**
     * Account read from preferences in initView; mHandler compares against it, so deleting this
     * account from the list also clears the saved account and auto-login.
     */
    private String accountLastLogin;
    String account;
    String password;
	
	
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    // requestWindowFeature has to come before setContentView, otherwise Android throws when
	    // the feature is requested.
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_login);
		progressHUD = ZProgressHUD.getInstance(this);
		progressHUD.setMessage("加载中...");
		progressHUD.setCanceledOnTouchOutside(true);
		findViewById();
		// Created only once per process because the field is static; later instances of the screen
		// reuse it.
		if (mTencent == null) {
			mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
		}
	}
	
	/**
	 * Overrides BaseActivity's no-argument hook, not Activity.findViewById(int). It binds every
	 * view, creates the database helper and the shared network and thread-pool managers, starts
	 * the poll thread, and then calls initView, which needs all of these in place.
	 */
	@Override
	protected void findViewById() {
		TextView title = (TextView) findViewById(R.id.title);
		title.setText("登录");
		TextView compile = (TextView) findViewById(R.id.compile);
		compile.setVisibility(View.GONE);
		// 后退
		ImageView iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// dbHelper must exist before initView, because initAccountList queries tb_user_info
		// through it.
		dbHelper = new MyDatabaseHelper(this);
		netWorkManager = NetWorkManager.getInstance(getApplicationContext());
		threadPoolManager = ThreadPoolManager.getInstance();
		togglebtn = (ToggleButton) findViewById(R.id.togglebtn);
		ed_user = (EditText) findViewById(R.id.ed_user);
		ed_pass = (EditText) findViewById(R.id.ed_pass);
		iv_head = (ImageView) findViewById(R.id.iv_head);
		tv_login = (TextView) findViewById(R.id.tv_login);
		tv_phone_register = (TextView) findViewById(R.id.tv_phone_register);
		tv_find_pass = (TextView) findViewById(R.id.tv_find_pass);
		loginAccountLayout = (LinearLayout) findViewById(R.id.username_ll);
		accountListView = (ListView) findViewById(R.id.account_listview);
		openAccountListImageButton = (ImageView) findViewById(R.id.iv_pull_down);
		accountRemove = (ImageView) findViewById(R.id.iv_username_delete);
		passwordRemove = (ImageView) findViewById(R.id.iv_pass_delete);
		sina_logo = (TextView) findViewById(R.id.sina_logo);
		QQ_logo = (TextView) findViewById(R.id.QQ_logo);
		login_ll = (LinearLayout) findViewById(R.id.login_ll);
		login_ll.setBackgroundColor(getResources().getColor(R.color.white));
		// Started only after the views are bound, because every poll message makes handler touch
		// openAccountListImageButton, the clear icons, ed_user, ed_pass and tv_login.
		pollThread = new Thread(new myThread());
		pollThread.start();
		initView();
	
	}
	
	/**
	 * Restores the last saved account and password, builds the remembered-account list and its
	 * popup, and wires the click listeners. initAccountList runs before initPopuWindow so the
	 * adapter starts over a filled list.
	 */
	protected void initView() {
		// The watchers are attached before the restored text is set, so the setText calls below
		// already run them and show the clear icons.
		ed_user.addTextChangedListener(new LoginEditTextTextWatcher(ed_user, accountRemove));
		ed_pass.addTextChangedListener(new LoginEditTextTextWatcher(ed_pass, passwordRemove));
		// Both reads default to null, so with nothing saved both fields stay empty; the password
		// is restored only when an account was saved too.
		accountLastLogin = SPUtils.getAccount(this,null);
		LogUtil.v("userName:" + accountLastLogin);
		String password = SPUtils.getPsd(this, null);
		if (accountLastLogin != null) {
			hasInit = true;
			ed_user.setText(accountLastLogin);
			// Puts the cursor after the last character, e.g. at index 5 for a five-letter account.
			ed_user.setSelection(accountLastLogin.length());
			if (password != null) {
				ed_pass.setText(password);
			}
		}
		// Popupwindow
		loginAccountLayoutWidth = loginAccountLayout.getWidth();
		// popupwindow比账号栏窄2px
		loginAccountLayoutWidth = loginAccountLayoutWidth - 2;
		initAccountList();
		initPopuWindow();
		tv_login.setOnClickListener(this);
		tv_phone_register.setOnClickListener(this);
		tv_find_pass.setOnClickListener(this);
		openAccountListImageButton.setOnClickListener(this);
		accountRemove.setOnClickListener(this);
		passwordRemove.setOnClickListener(this);
		QQ_logo.setOnClickListener(this);
		sina_logo.setOnClickListener(this);
		togglebtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					//密码不可见
					ed_pass.setInputType(0x00000081);
					// Changing the input type can move the cursor, so both branches put it back at
					// the end of the current text.
					Editable etable = ed_pass.getText();
					Selection.setSelection(etable, etable.length());
				} else {
					//密码可见
					ed_pass.setInputType(0x00000090);
					Editable etable = ed_pass.getText();
					Selection.setSelection(etable, etable.length());
				}
			}
		});
		
		
	}

	/** Ended at onDestroy. */
	private Thread pollThread;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The interrupt makes Thread.sleep in myThread throw, which ends its loop; without it the
		// thread would keep posting to handler after the screen is gone.
		pollThread.interrupt();
	}

	/**
	 * Runs on pollThread and posts what=1 to handler about ten times a second until the thread is
	 * interrupted.
	 */
	class myThread implements Runnable {

		public void run() {
			while (!Thread.currentThread().isInterrupted()) {
				try {
					handler.sendEmptyMessage(1); 
					Thread.sleep(100);// 延时单位ms
				} catch (InterruptedException e) {
					// Throwing InterruptedException clears the interrupt flag, so it is set again
					// here; otherwise the while test would read false and the loop would keep
					// running.
					Thread.currentThread().interrupt();
				}
			}
		}
	}
	
	/**
	 * Handles the Messages AccountListViewAdapter sends from the popup. These what values never
	 * mix with the poll code, because the poll goes to handler, a different Handler.
	 */
	private Handler mHandler = new Handler(){
		
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SELECT_ACCOUNT_FROM_ACCOUNT_LIST:
				// Set before setText, and the text watcher run by that setText clears it again
				// once the account text is non-empty.
				isSelect = true;
				int selIndex = msg.getData().getInt("selIndex");
				ed_user.setText(userInfoList.get(selIndex).getAccount());
				dismissPopupWindow();
				break;
			case REMOVE_ACCOUNT_IN_ACCOUNT_LIST:
				int delIndex = msg.getData().getInt("delIndex");
				// The account is read before the item is removed, because after removal the index
				// points at the next row or past the end.
				String delAccount = userInfoList.get(delIndex).getAccount();
				if (delAccount.equals(ed_user.getText().toString())) {
					ed_user.setText("");
				}
				if (delAccount.equals(accountLastLogin)) {
					SPUtils.remove(ActivityLogin.this, "account");
					SPUtils.saveAutoLogin(ActivityLogin.this, false);
				}
				// Removal order: the in-memory list, then the tb_user_info row matched by account,
				// then arrow visibility and the adapter refresh. The adapter wraps this same list
				// object, so notifyDataSetChanged is enough to update the popup.
				userInfoList.remove(delIndex);
				dbHelper.delete("tb_user_info", "account=?", new String[] { delAccount });
				
				showOrHideOpenAccountListButton();
				accountListViewAdapter.notifyDataSetChanged();
				break;
			}
		}
	};
	
	
	/**
	 * Hides the drop-down arrow when no remembered accounts are left, e.g. right after the last
	 * one is deleted.
	 */
	private void showOrHideOpenAccountListButton() {
		if (userInfoList.size() > 0) {
			openAccountListImageButton.setVisibility(View.VISIBLE);
		} else {
			openAccountListImageButton.setVisibility(View.GONE);
		}
	}
	private PopupWindow accountListPopupWindow = null;
	private AccountListViewAdapter accountListViewAdapter = null;
	
	/**
	 * 显示弹出
	 */
	public void popupWindwShowing() {

		// 隐藏输入法
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		// The keyboard is hidden first so it doesn't cover the list that drops down below the
		// account row.
		if (imm != null) {

			imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
		}
		// Anchored under the account row with a 1 px horizontal offset.
		accountListPopupWindow.showAsDropDown(loginAccountLayout, 1, 0);
	}

	/**
	 * 取消收起弹出
	 */
	public void dismissPopupWindow() {

		// Called after an account is picked in mHandler; an outside touch also closes the popup.
		accountListPopupWindow.dismiss();

	}

	/**
	 * pop获取
	 */
	private void initPopuWindow() {

		// The popup has its own layout, and accountListView is reassigned to the ListView inside
		// it, replacing the reference bound in findViewById.
		View loginwindow = this.getLayoutInflater().inflate(R.layout.login_account_list, null);
		accountListView = (ListView) loginwindow.findViewById(R.id.account_listview);
		// The adapter gets mHandler and the userInfoList object itself, so row clicks reach
		// mHandler and list edits show after notifyDataSetChanged.
		accountListViewAdapter = new AccountListViewAdapter(this, mHandler, userInfoList);
		accountListView.setAdapter(accountListViewAdapter);
		// The width is loginAccountLayoutWidth as computed in initView; the last argument makes
		// the popup focusable.
		accountListPopupWindow = new PopupWindow(loginwindow, loginAccountLayoutWidth, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// 点击外界popupwindow消失
		accountListPopupWindow.setOutsideTouchable(true);
		// Together with setOutsideTouchable, the background drawable lets a touch outside the
		// popup close it.
		accountListPopupWindow.setBackgroundDrawable(new BitmapDrawable());
	}
	
	private boolean flag = false;
	/** 从本地读取记住过的登录用户信息 */
	private List<com.jalvinor.shen.sht.util.UserInfo> userInfoList = new ArrayList<com.jalvinor.shen.sht.util.UserInfo>();
	/**
	 * Set when an account is picked from the popup and reset by the text watcher.
	 */
	private boolean isSelect;
	/**
	 * Width of the account row minus 2 px, taken in initView and used as the popup width.
	 */
	private int loginAccountLayoutWidth;

	/**
	 * 读取内容添加listView数据
	 */
	private void initAccountList() {
		// Cleared first so that a second call does not duplicate rows.
		userInfoList.clear();
		// 获取可写数据库
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// 查询tb_user_info表中的所有数据
		Cursor cursor = db.query("tb_user_info", null, null, null, null, null, null, null);
		LogUtil.v((cursor.getCount() > 0) + "");
		// moveToFirst returns false on an empty table, so the loop is skipped and the list stays
		// empty.
		if (cursor.moveToFirst()) {
			do {
				// 遍历Cursor对象，取出数据
				String userId = cursor.getString(cursor.getColumnIndex("user_id"));
				String userName = cursor.getString(cursor.getColumnIndex("account"));
				String password = cursor.getString(cursor.getColumnIndex("password"));
				com.jalvinor.shen.sht.util.UserInfo userInfo = new com.jalvinor.shen.sht.util.UserInfo();
				userInfo.setUid(userId);
				userInfo.setAccount(userName);
				userInfo.setPassword(password);
				userInfoList.add(userInfo);
			} while (cursor.moveToNext());
		}
		cursor.close();
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.iv_username_delete:
			ed_user.setText("");
			accountRemove.setVisibility(View.GONE);
			break;
		case R.id.iv_pass_delete:
			ed_pass.setText("");
			passwordRemove.setVisibility(View.GONE);
			break;
		case R.id.tv_login:
			// Checks run in order: empty account, empty password, then network. The first failure
			// shows its message and returns before any request starts.
			if (ed_user.getText().toString().equals("")) {
				Toast.makeText(ActivityLogin.this, R.string.email_cannot_be_empty, 2000).show();
				return;
			}
			if (ed_pass.getText().toString().equals("")) {
				Toast.makeText(ActivityLogin.this, R.string.password_cannot_be_empty, 2000).show();
				return;
			}
			if (!netWorkManager.isNetWorkAvailable(this)) {
				Toast.makeText(ActivityLogin.this, R.string.network_is_not_available, 2000).show();
				return;
			}
			// The HUD is dismissed later in one of three places: by onPostExecute on failure, by
			// GetLoginTask's handler on an error reply, or by userinfoHandler after the profile
			// arrives.
			SVProgressHUD.showWithStatus(ActivityLogin.this, "加载中...", SVProgressHUD.SVProgressHUDMaskType.None);
			new GetLoginTask().execute();
			break;
		case R.id.tv_phone_register:
			// The register screen replaces this one, since finish removes this screen from the
			// back stack.
			intent.setClass(ActivityLogin.this, RegistActivity.class);
			startActivity(intent);
			finish();
			break;
		case R.id.iv_pull_down:
			popupWindwShowing();
			break;
		case R.id.QQ_logo:
			onClickLogin();
			break;
		case R.id.sina_logo:

		default:
			break;
		}

	}

    /**
     * With no valid session it starts QQ authorization with scope "all". With a valid session it
     * logs out, and logs in again only when isServerSideLogin is set, so otherwise a tap only logs
     * out.
     */
    private void onClickLogin() {
        if (!mTencent.isSessionValid()) {
            mTencent.login(this, "all", loginListener);
            isServerSideLogin = false;
        } else {
            if (isServerSideLogin) { // Server-Side 模式的登陆, 先退出，再进行SSO登陆
                mTencent.logout(this);
                mTencent.login(this, "all", loginListener);
                isServerSideLogin = false;
            } else {
                mTencent.logout(this);
            }
        }
    }
    /**
     * Copies access_token, expires_in and openid into the shared Tencent instance only when all
     * three are non-empty. A missing key throws JSONException, which is swallowed and leaves the
     * instance unchanged.
     */
    public static void initOpenidAndToken(JSONObject jsonObject) {
        try {
            String token = jsonObject.getString("access_token");
            String expires = jsonObject.getString("expires_in");
            String openId = jsonObject.getString("openid");
            if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(expires)
                    && !TextUtils.isEmpty(openId)) {
                mTencent.setAccessToken(token, expires);
                mTencent.setOpenId(openId);
            }
        } catch (Exception e) {
        }
    }
	
	/**
	 * Lists remembered accounts in the popup. It never edits the list itself; it sends select and
	 * delete requests as Messages to the handler it was given.
	 */
	private class AccountListViewAdapter extends BaseAdapter {
		private List<com.jalvinor.shen.sht.util.UserInfo> list = new ArrayList<com.jalvinor.shen.sht.util.UserInfo>();
		private Activity activity = null;
		private Handler handler = null;

		public AccountListViewAdapter(Activity activity, Handler handler, List<com.jalvinor.shen.sht.util.UserInfo> list) {
			this.activity = activity;
			this.handler = handler;
			// Keeps the caller's list reference, replacing the empty list created at the field.
			this.list = list;
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder;

			// View-holder reuse: a row view is inflated once, and later calls only rebind its text
			// and listeners.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(this.activity).inflate(R.layout.login_account_listview_item, null);
				holder.textView = ((TextView) convertView.findViewById(R.id.item_text));
				holder.imageView = (ImageView) convertView.findViewById(R.id.delImage);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.textView.setText(list.get(position).getAccount());
			// Listeners are set on every bind because a recycled row view can show a different
			// position; each listener captures its own final position.
			holder.textView.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Message msg = new Message();
					Bundle data = new Bundle();
					data.putInt("selIndex", position);
					msg.setData(data);
					msg.what = SELECT_ACCOUNT_FROM_ACCOUNT_LIST;
					handler.sendMessage(msg);
				}
			});

			holder.imageView.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					showDelAccountDialog(position);
				}
			});

			return convertView;
		}

		class ViewHolder {
			TextView textView;
			ImageView imageView;
		}

		/**
		 * 删除账号确认弹出框
		 * 
		 * @param position
		 */
		private void showDelAccountDialog(final int position) {
			// Asks for confirmation before deleting. Only the confirm button sends
			// REMOVE_ACCOUNT_IN_ACCOUNT_LIST with the row position, and both buttons close the
			// dialog.
			final MyRoundCornerDialog delAccountDialog = new MyRoundCornerDialog(ActivityLogin.this);
			delAccountDialog.setTitle("您确定删除账"+userInfoList.get(position).getAccount());
			delAccountDialog.setConfirmBtnText("删除");
			delAccountDialog.setOnCancelClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					delAccountDialog.dismiss();
				}
			});
			delAccountDialog.setOnConfirmClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Message msg = new Message();
					Bundle data = new Bundle();
					data.putInt("delIndex", position);
					msg.setData(data);
					msg.what = REMOVE_ACCOUNT_IN_ACCOUNT_LIST;
					handler.sendMessage(msg);
					delAccountDialog.dismiss();
				}
			});
			delAccountDialog.show();
		}

	}

	/**
	 * Values for Message.what sent to mHandler; 1 also serves as the poll code, without conflict,
	 * because the poll goes to handler.
	 */
	private final int REMOVE_ACCOUNT_IN_ACCOUNT_LIST = 2;
	private final int SELECT_ACCOUNT_FROM_ACCOUNT_LIST = 1;
	
	/**
	 * Refresh run on every poll tick: the arrow shows while accounts remain, each clear icon
	 * follows its field's text, and tv_login switches between two backgrounds depending on whether
	 * a password is entered. Because this reruns every 100 ms, any visibility set elsewhere on
	 * these views lasts at most one tick.
	 */
	private Handler handler = new Handler() {
		
		public void handleMessage(Message msg) {
			
			switch (msg.what) {
			case 1:
				if(userInfoList.size()!=0){
					openAccountListImageButton.setVisibility(View.VISIBLE);	
				}else{
				openAccountListImageButton.setVisibility(View.GONE);
				}
				if(!ed_user.getText().toString().equals("")){
					accountRemove.setVisibility(View.VISIBLE);
				}else{
				    accountRemove.setVisibility(View.GONE);
				}
				if(!ed_pass.getText().toString().equals("")){
					passwordRemove.setVisibility(View.VISIBLE);
					tv_login.setBackgroundResource(R.drawable.button_dl_bj2);
				}else{
					passwordRemove.setVisibility(View.GONE);
					tv_login.setBackgroundResource(R.drawable.button_dl_bj1);
				}
				break;
			}
		}
	};

	/** 第三方登录方式 */
	private final int LOG_BY_QQ = 1;
	private final int LOG_BY_WEIBO = 2;
	private int i = -1;


	@Override
	public void transferMsg() {
	}

	/**
	 * Casts the argument, so an activity that doesn't implement IBtnCallListener causes a
	 * ClassCastException.
	 */
	public void onAttach(Activity activity) {
		btnCallListener = (IBtnCallListener) activity;
	}
	
	
	

	IBtnCallListener btnCallListener;

	/**
	 * Shows the clear icon paired with a field while the field has text and hides it when empty;
	 * for ed_user it also drops the hasInit and isSelect flags on any non-empty change.
	 */
	private class LoginEditTextTextWatcher extends EditTextTextWatcher {
		private EditText editText;
		private ImageView imageView;

		public LoginEditTextTextWatcher(EditText editText, ImageView imageView) {
			this.editText = editText;
			this.imageView = imageView;
		}

		public void afterTextChanged(Editable s) {
			if (!editText.getText().toString().isEmpty()) {
				imageView.setVisibility(View.VISIBLE);
				if (editText == ed_user && !hasInit) {

				}
				if (editText == ed_user) {
					if (hasInit) {
						hasInit = false;
					}
					if (isSelect) {
						isSelect = false;
					}
				}
			} else {
				imageView.setVisibility(View.GONE);
			}
		}
	}

	
	/**
	 * Runs the account login. doInBackground posts the form, keeps the raw reply in strResult and
	 * signals loginHandler; the Boolean result only drives the network error in onPostExecute.
	 */
	class GetLoginTask extends AsyncTask<String,Integer,Boolean>{

		/**
		 * This field shadows the activity's loginHandler, so the account reply is parsed here. It
		 * is created when the task is built in onClick on the main thread, so handleMessage runs
		 * on the main thread.
		 */
		private Handler loginHandler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				if (!TextUtils.isEmpty(strResult)) {
	    			try {
	    				 JSONObject jsonObject2 = new JSONObject(strResult);
	    					// datas is read before code, so a reply without it throws
	    					// JSONException, and the only effect is a printed stack trace.
	    					JSONObject dataObj = jsonObject2.getJSONObject("datas");
	    				 int state = jsonObject2.getInt("code");
	    				 // On code 200 the token and name go to preferences, a tb_user_info row
	    				 // gets the uid and the typed password, and the profile request is queued.
	    				 // finish then closes the screen while that request is still running.
	    				 if (state == 200) {
	    					String username =dataObj.getString("username");
	    					String userid = dataObj.getString("uid");
	    					key = dataObj.getString("key");
	    					SPUtils.saveToken(ActivityLogin.this, key);
	    					SPUtils.saveAccount(ActivityLogin.this, username);
	    					com.jalvinor.shen.sht.util.UserInfo row = new com.jalvinor.shen.sht.util.UserInfo();
	    					row.setUid(userid);
	    					com.jalvinor.shen.sht.util.UserInfo.setUsername(username);
	    					row.setPassword(ed_pass.getText().toString());
	    					dbHelper.insert(row);
	    					// The runnable reads the key field assigned just above and writes
	    					// result before signalling userinfoHandler.
	    					threadPoolManager.addTask(new Runnable(){
	    						public void run() {
	    							HashMap<String, String> params = new HashMap<String, String>();
	    							params.put("key", key);
	    							result = NativeHttpUtil.post("https://www.mall.example/api/index.php?act=member_index",params);
	    							userinfoHandler.sendEmptyMessage(1);
	    						}
	    					});
	    					ActivityLogin.this.finish();
	    				 } else {
	    					 // Non-200 replies carry their message in datas.error; it is shown and
	    					 // the HUD is removed so the form can be tried again.
	    					 String error = dataObj.getString("error");
	    					 Toast.makeText(ActivityLogin.this,error, 2000).show();
	    					 SVProgressHUD.dismiss(ActivityLogin.this);
						 }
						 
	    				 
	    			} catch (JSONException e) {
	    				e.printStackTrace();
	    			}

	    		}
			}
			
		};
		
		/**
		 * Any exception from the request returns false. loginHandler is signalled even when
		 * strResult is empty; its isEmpty check makes that message a no-op, and onPostExecute
		 * reports the error.
		 */
		@Override
		protected Boolean doInBackground(String... params) {
			try {
				HashMap<String, String> param = new HashMap<String, String>();
				param.put("username", ed_user.getText().toString());
				param.put("password", ed_pass.getText().toString());
				param.put("client", "android");
				strResult = NativeHttpUtil.post("https://www.mall.example/api/index.php?act=login",param);
				loginHandler.sendEmptyMessage(1);
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
			// NativeHttpUtil gives "" when the request could not be made or read.
			return !TextUtils.isEmpty(strResult);
		}
		
		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			// Runs on the main thread after doInBackground. Only false acts here; on true the HUD
			// is left to the reply handlers.
			if (!result) {
				SVProgressHUD.dismiss(ActivityLogin.this);
				Toast.makeText(ActivityLogin.this, R.string.network_is_not_available, 2000).show();
			}
		}
		
	}
	/**
	 * Profile reply from member_index, written by a thread-pool task and read by userinfoHandler.
	 */
	String result;
	/**
	 * Token from the last code-200 login reply, read by the queued profile request.
	 */
	String key;
	/**
	 * Created with the activity on the main thread, so its messages are still delivered after the
	 * login handlers have called finish. On code 200 it copies ten profile values into a broadcast
	 * with action com.ralnoza.GET_USERINFO_STATE and islogin true, then saves the logged-in state
	 * and removes the HUD.
	 */
	private Handler userinfoHandler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			if (!TextUtils.isEmpty(result)) {
    			try {
    				JSONObject jsonObject2 = new JSONObject(result);
    				JSONObject dataObj = jsonObject2.getJSONObject("datas");
    				int code = jsonObject2.getInt("code");
    				
    				
    				if (code == 200) {
    					com.jalvinor.shen.sht.util.UserInfo userInfo = new com.jalvinor.shen.sht.util.UserInfo();
    					String username = dataObj.getString("user_name");
    					userInfo.setUsername(username);
    					userInfo.setAvatar(dataObj.getString("avator"));
    					userInfo.setSex(dataObj.getString("sex"));
    					userInfo.setBirthday(dataObj.getString("birthday"));
    					userInfo.setCommodityCount(dataObj.getString("fav_goods"));
    					userInfo.setStoreCount(dataObj.getString("fav_store"));
    					userInfo.setBrowshistory(dataObj.getString("goods_browse"));
    					userInfo.setHavepay(dataObj.getString("order_nopay"));
    					userInfo.setHavetack(dataObj.getString("order_noreceiving"));
    					userInfo.setHavevaluate(dataObj.getString("order_noeval"));
    					Intent intent = new Intent();
    					intent.putExtra("user_name", userInfo.getUsername());
    					intent.putExtra("sex", userInfo.getSex());
    					intent.putExtra("avator", userInfo.getAvatar());
    					intent.putExtra("birthday", userInfo.getBirthday());
    					intent.putExtra("fav_goods", userInfo.getCommodityCount());
    					intent.putExtra("fav_store", userInfo.getStoreCount());
    					intent.putExtra("goods_browse", userInfo.getBrowshistory());
    					intent.putExtra("order_nopay", userInfo.getHavepay());
    					intent.putExtra("order_noreceiving", userInfo.getHavetack());
    					intent.putExtra("order_noeval", userInfo.getHavevaluate());
    					intent.putExtra("islogin", true);
    					intent.setAction("com.ralnoza.GET_USERINFO_STATE");
    					sendBroadcast(intent);
    					ActivityLogin.this.finish();
    					SPUtils.saveLoinState(ActivityLogin.this, true);
    					SVProgressHUD.dismiss(ActivityLogin.this);
    				} else {
    					String error = dataObj.getString("error");
    					Toast.makeText(ActivityLogin.this,error, 2000).show();
    				}
    			} catch (JSONException e) {
    				e.printStackTrace();
    			}
    		}
		};
	};
	/**
	 * Values from the QQ authorization response, read by the queued qqlogin request.
	 */
	String access_token;
	String openid ;
	
	/**
	 * onComplete rejects a null or empty response with a dialog. Otherwise it saves openid and
	 * queues a GET that sends the token and open id to the qqlogin operation, with the reply going
	 * to qqResult.
	 */
	private class BaseUiListener implements IUiListener {

		@Override
		public void onComplete(Object response) {
			if (null == response) {
				Util.showResultDialog(ActivityLogin.this, "返回为空", "登录失败");
				return;
			}
			JSONObject jsonResponse = (JSONObject) response;
			if (null != jsonResponse && jsonResponse.length() == 0) {
				Util.showResultDialog(ActivityLogin.this, "返回为空", "登录失败");
				return;
			}
			try {
				openid =	((JSONObject) response).getString("openid");
				SPUtils.saveOpenid(ActivityLogin.this, openid);
				access_token = ((JSONObject) response).getString("access_token");
				threadPoolManager.addTask(new Runnable(){
					public void run() {
						HashMap<String, String> params = new HashMap<String, String>();
						qqResult = NativeHttpUtil.get("https://www.mall.example/api/index.php?act=login&op=qqlogin&token="+access_token+"&client=android&open_id="+openid,params);
						// Here loginHandler is the activity field, not GetLoginTask's, because
						// this class sits outside that task.
						loginHandler.sendEmptyMessage(1);
					}
				});
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		protected void doComplete(JSONObject values) {

		}

		/**
		 * Both onError and onCancel show a toast and close any dialog that Util opened.
		 */
		@Override
		public void onError(UiError e) {
			Util.toastMessage(ActivityLogin.this, "onError: " + e.errorDetail);
			Util.dismissDialog();
		}

		@Override
		public void onCancel() {
			Util.toastMessage(ActivityLogin.this, "onCancel: ");
			Util.dismissDialog();
		}

	}

	// QQ登录接口返回的结果
	 String qqResult;
	 /**
	  * Handles the qqlogin reply. On code 200 it shows the HUD, saves the token and account, and
	  * queues the same member_index request as account login; unlike GetLoginTask's handler, it
	  * writes no tb_user_info row.
	  */
	 private Handler loginHandler = new Handler(){
		 @Override
		public void handleMessage(Message msg) {
				if (!TextUtils.isEmpty(qqResult)) {
	    			try {
	    				 JSONObject jsonObject2 = new JSONObject(qqResult);
	    				 JSONObject dataObj = jsonObject2.getJSONObject("datas");
	    				 int state = jsonObject2.getInt("code");
	    				 if (state == 200) {
	    					SVProgressHUD.showWithStatus(ActivityLogin.this, "加载中...", SVProgressHUD.SVProgressHUDMaskType.None);
	    					String username =dataObj.getString("username");
	    					String userid = dataObj.getString("uid");
	    					 key = dataObj.getString("key");
	    					SPUtils.saveToken(ActivityLogin.this, key);
	    					SPUtils.saveAccount(ActivityLogin.this, username);
	    					threadPoolManager.addTask(new Runnable(){
	    						public void run() {
	    							HashMap<String, String> params = new HashMap<String, String>();
	    							params.put("key", key);
	    							result = NativeHttpUtil.post("https://www.mall.example/api/index.php?act=member_index",params);
	    							userinfoHandler.sendEmptyMessage(1);
	    						}
	    					});
	    					ActivityLogin.this.finish();
	    				 } else {
	    					 String error = dataObj.getString("error");
	    					 Toast.makeText(ActivityLogin.this,error, 2000).show();
	    					
						 }
						 
	    				 
	    			} catch (JSONException e) {
	    				e.printStackTrace();
	    			}

	    		}
			
		};
	 };
    /**
     * Listener passed to mTencent.login. It inherits onComplete from BaseUiListener and adds a
     * doComplete that logs the time and stores openid and token through initOpenidAndToken.
     */
    IUiListener loginListener = new BaseUiListener() {
        @Override
        protected void doComplete(JSONObject values) {
        	Log.d("SDKQQAgentPref", "AuthorSwitch_SDK:" + SystemClock.elapsedRealtime());
            initOpenidAndToken(values);
        }
    };

}
