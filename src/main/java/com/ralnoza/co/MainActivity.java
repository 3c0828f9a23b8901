/*
 * Hosts the app's four main fragments in a bottom tab bar and coordinates the screens around them.
 * onCreate builds the tabs, registers with the WeChat SDK, reads the installed versionName and
 * starts VesioncodeTask. That task's main-thread handler parses the server reply and calls
 * checkVersion, which can offer a download through DownloadService. MyReceiver hears in-app
 * broadcasts: it updates the cart badge and login state at once, or sets flags that onResume uses
 * to switch tabs. onKeyDown makes Back return to the home tab first and ask before leaving.
 */
package com.ralnoza.co;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.lanrivo.ab.view.BadgeView;
import com.lanrivo.ab.view.CustomDialog;
import com.ralnoza.co.fragment.CartFragment;
import com.ralnoza.co.fragment.CategoryInfoFragment;
import com.ralnoza.co.fragment.Home_F;
import com.ralnoza.co.fragment.MineFragment;
import com.ralnoza.co.view.SVProgressHUD;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.jalvinor.shen.sht.mine.DownloadService;
import com.jalvinor.shen.sht.util.NativeHttpUtil;
import com.jalvinor.shen.sht.util.SPUtils;
import com.jalvinor.shen.sht.util.ThreadPoolManager;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint({ "ResourceAsColor", "NewApi" })
public class MainActivity extends FragmentActivity {

	// The three arrays are indexed together by tab position: index 0 is home, and index 2 is the
	// cart tab whose indicator carries the count badge.
	private Class mFragments[] = { Home_F.class, CategoryInfoFragment.class,
			CartFragment.class, MineFragment.class };
	private int mTabSelectors[] = { R.drawable.bt_menu_0_select,
			R.drawable.bt_menu_2_select, R.drawable.bt_menu_3_select,
			R.drawable.bt_menu_4_select };
	
	private String mTabSpecs[] = { "首页", "分类", "购物车", "我的" };
	private FragmentTabHost mTabHost;
	private TextView mTvNumInCart;
	private MyReceiver receiver;
	private IWXAPI api;
	private boolean isBack;
	// Static, so the login state is shared by every instance; only the receiver changes it.
	private static boolean isLogined;
	public static BadgeView badge_shop;
	private boolean isFromFavor;
	private boolean isFromDetail;
	private TextView textView;
	private String icon;
	String info;
	PackageManager manager;
	String version;
	String vesionResult;
	String versioncode;
	String url;
	private String uid;
	protected ThreadPoolManager threadPoolManager;
	PackageInfo packageInfo = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);
		mTabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
		mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
		api.registerApp("YOUR_WECHAT_APP_ID");
		manager = getPackageManager();
		try {
			packageInfo = manager.getPackageInfo(this.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		 // versionName, not versionCode, is what is sent to the server and compared with its
		 // reply.
		 versioncode = packageInfo.versionName;//版本号
		addTab();
		new VesioncodeTask().execute();
	}

	private void addTab() {
		for (int i = 0; i < 4; i++) {
			TabHost.TabSpec tabSpec = mTabHost
					.newTabSpec(mTabSpecs[i]).setIndicator(getTabView(i));
			mTabHost.addTab(tabSpec, mFragments[i], null);
			// Each pass overwrites the tag, so it ends as 3 after the loop.
			mTabHost.setTag(i);
		}
	}

	private View getTabView(int idx) {
		View view = LayoutInflater.from(this).inflate(R.layout.tab_indicator,
				null);
		((TextView) view.findViewById(android.R.id.title)).setText(mTabSpecs[idx]);
		// Only the cart indicator's count view is kept, for initInCartNum to update; both icon
		// branches set the same selector.
		if (idx == 2) {
			// 购物车数量
			mTvNumInCart = (TextView) view.findViewById(R.id.textView1);
		}
		if (0 == idx) {
			((ImageView) view.findViewById(R.id.imageView1)).setImageResource(mTabSelectors[idx]);
				
		}else {
			((ImageView) view.findViewById(R.id.imageView1)).setImageResource(mTabSelectors[idx]);
		}
		
		return view;
	}

	public void activeHome() {
		mTabHost.setCurrentTab(0);
	}

	protected void onStart() {
		super.onStart();
		// One receiver for the life of the screen (it hears the other screens while this one is
		// stopped); onDestroy unregisters it.
		if (receiver == null) {
			receiver = new MyReceiver();
			IntentFilter filter = new IntentFilter();
			filter.addAction("broadcast_filter");
			// Passing a permission limits delivery to senders that hold it; the null scheduler
			// makes onReceive run on the main thread.
			registerReceiver(receiver, filter, "com.ralnoza.co.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Flags set by the receiver while this screen was hidden are acted on once here and
		// cleared; favor wins over detail, favor opens home and detail opens the cart tab.
		if (isFromFavor) {
			mTabHost.setCurrentTab(0);
			isFromFavor = false;

		}else if(isFromDetail){
			mTabHost.setCurrentTab(2);
			isFromDetail=false;
		}
	}

	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(receiver);
	}

	private void initInCartNum(int num) {
		// Example: 3 shows "3"; 0 or any negative count hides the badge with INVISIBLE, which
		// keeps its space in the layout.
		if (num > 0) {
			mTvNumInCart.setVisibility(View.VISIBLE);
			mTvNumInCart.setText("" + num);
		} else {
			mTvNumInCart.setVisibility(View.INVISIBLE);
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK: {
			// Returning false without calling super keeps the default Back action from running, so
			// the press only switches tabs or opens the dialog.
			if (mTabHost.getCurrentTab() != 0) {
				mTabHost.setCurrentTab(0);
				return false;
			} else {
				// isBack is never reset here, so the exit dialog is offered once; a later Back on
				// the home tab falls through to the default handling.
				if (!isBack) {
					isBack = true;
					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					builder.setTitle("提示");
					builder.setMessage("你确定要退出吗？");
					builder.setIcon(R.drawable.sht);

					DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							if (which == AlertDialog.BUTTON_POSITIVE) {
								finish();
							} else if (which == AlertDialog.BUTTON_NEGATIVE) {
								dialog.cancel();
							}
						}
					};
					builder.setPositiveButton("确定", listener);
					builder.setNegativeButton("取消", listener);
					AlertDialog alertDialog = builder.create();
					alertDialog.show();
					return false;
				}

			}
		}
		}
		return super.onKeyDown(keyCode, event);
	}

	class MyReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String extra = intent.getStringExtra("broadcast_intent");
			// The broadcast_intent extra selects the action; values not listed here are ignored.
			if (extra.equals("from_favor")) {
				isFromFavor = true;

			} else if (extra.equals("refresh_incart")) {
				// A missing all_num counts as 0 and hides the badge.
				int allnum = intent.getIntExtra("all_num", 0);
				initInCartNum(allnum);
			} else if (extra.equals("com.ralnoza.GET_USERINFO_STATE")) {
				isLogined = true;
				// Login is persisted to preferences, while logout only clears the static flag.
				SPUtils.saveLoinState(MainActivity.this, isLogined);
				

			}else if(extra.equals("from_detail")){
				isFromDetail=true;
			}else if(extra.equals("logout")){
				isLogined=false;
				
			}
		}

	}

	class VesioncodeTask extends AsyncTask<String, Integer, Boolean> {

		/**
		 * Created with the task on the main thread, so parsing and the update dialog run there.
		 */
		private Handler vesionHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (!TextUtils.isEmpty(vesionResult)) {
					JSONObject jsonObject2;
					try {
						jsonObject2 = new JSONObject(vesionResult);
						JSONObject dataObj = jsonObject2.getJSONObject("datas");
						// On code 200 the url, version and info from datas feed checkVersion;
						// otherwise datas.error is shown in a progress HUD with no mask.
						if (jsonObject2.getInt("code") == 200) {
							url = dataObj.getString("url");
							version = dataObj.getString("version");
							info = dataObj.getString("info");
							checkVersion();
						} else {
							String error = dataObj.getString("error");
							SVProgressHUD.showInfoWithStatus(MainActivity.this,
									error, SVProgressHUD.SVProgressHUDMaskType.None);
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
				// The local versionName is appended as the v query parameter; an exception skips
				// the handler message and the task returns false.
				vesionResult = NativeHttpUtil.get("http://www.shop.example/api/index.php?act=index&op=apk&v=" + versioncode, param);
				vesionHandler.sendEmptyMessage(1);

			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
			return true;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			// The result is not used; all follow-up happens in vesionHandler.
			if (result) {
			}
		}
	}
	
	public void checkVersion(){
		// Any difference counts, not only a newer server version: "1.2" against "1.3" prompts,
		// while equal strings do nothing.
		if(!versioncode.equals(version)){
			CustomDialog.Builder builder = new CustomDialog.Builder(MainActivity.this);
			 builder.setTitle("软件升级");
		     builder.setMessage("发现新版本,\n建议立即更新使用\n"+info);
		     builder.setPositiveButton("马上更新", new DialogInterface.OnClickListener() {
		            @Override
		            public void onClick(DialogInterface dialog, int which) {
		                // The url from the reply is passed to DownloadService as its url extra.
		                Intent updateIntent = new Intent(MainActivity.this, DownloadService.class);
		                updateIntent.putExtra("url", url);
		                startService(updateIntent);
		                dialog.dismiss();
		            }
		     });
		     builder.setNegativeButton("下次提示",
		           new DialogInterface.OnClickListener() {
		               @Override
		               public void onClick(DialogInterface dialog, int which) {
		                   dialog.dismiss();
		               }
		           });
		     builder.create().show();
			
		}
	}

}
