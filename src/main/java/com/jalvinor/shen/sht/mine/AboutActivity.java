/*
 * Shows the installed version name and, when the upgrade row is tapped, asks the server whether a
 * newer one exists. checkVersion disables the row and runs a GET on the thread pool, with the
 * version name appended to APK_URL. The reply text reaches handler on the main thread, which
 * re-enables the row and then either shows a toast or opens the update dialog. Accepting the
 * dialog starts DownloadService with the url from the reply, so the download goes on after this
 * screen closes.
 */
package com.jalvinor.shen.sht.mine;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.lanrivo.ab.view.CustomDialog;
import com.ralnoza.co.R;
import com.jalvinor.shen.sht.util.Constants;
import com.jalvinor.shen.sht.util.NativeHttpUtil;
import com.jalvinor.shen.sht.util.ThreadPoolManager;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 关于我们：显示应用名和版本号，可检查更新(与 MainActivity 相同的 apk 接口，有新版本时交给 DownloadService 下载)。
 */
public class AboutActivity extends Activity {

	private static final int CHECK_VERSION = 1;

	/**
	 * Stays "" when the package lookup fails; it is both shown on screen and sent to the server as
	 * the version to compare.
	 */
	private String versionName = "";
	private View layout_upgrade;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_about);
		try {
			versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		TextView tv_vesion_value = (TextView) findViewById(R.id.tv_vesion_value);
		tv_vesion_value.setText("版本 " + versionName);
		findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// Kept in a field so checkVersion and handler can disable and re-enable it around one
		// request; while it is disabled, taps start no second check.
		layout_upgrade = findViewById(R.id.layout_upgrade);
		layout_upgrade.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				checkVersion();
			}
		});
	}

	private void checkVersion() {
		layout_upgrade.setEnabled(false);
		ThreadPoolManager.getInstance().addTask(new Runnable() {

			@Override
			public void run() {
				HashMap<String, String> param = new HashMap<String, String>();
				// NativeHttpUtil.get blocks and returns "" instead of throwing, so exactly one
				// message is always posted, and that message is what re-enables the row.
				String result = NativeHttpUtil.get(Constants.Urls.APK_URL + versionName, param);
				handler.obtainMessage(CHECK_VERSION, result).sendToTarget();
			}
		});
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			layout_upgrade.setEnabled(true);
			String result = (String) msg.obj;
			if (TextUtils.isEmpty(result)) {
				Toast.makeText(AboutActivity.this, "检查更新失败，请稍后再试", Toast.LENGTH_SHORT).show();
				return;
			}
			try {
				JSONObject jsonObject = new JSONObject(result);
				// datas is read before code is checked because both branches take their text from
				// it; a reply without it, or without the field a branch reads, ends in the catch
				// with only a printed trace.
				JSONObject dataObj = jsonObject.getJSONObject("datas");
				if (jsonObject.getInt("code") == 200) {
					String version = dataObj.getString("version");
					// Plain string equality: any difference from the installed name offers the
					// update, whichever name is higher; e.g. installed "1.2" and reply "1.2.0"
					// count as different.
					if (versionName.equals(version)) {
						Toast.makeText(AboutActivity.this, R.string.latest_version, Toast.LENGTH_SHORT).show();
					} else {
						showUpdateDialog(dataObj.getString("url"), dataObj.optString("info"));
					}
				} else {
					Toast.makeText(AboutActivity.this, dataObj.getString("error"), Toast.LENGTH_SHORT).show();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	};

	private void showUpdateDialog(final String url, String info) {
		CustomDialog.Builder builder = new CustomDialog.Builder(this);
		builder.setTitle(getString(R.string.soft_update_title));
		builder.setMessage(getString(R.string.soft_update_info) + "\n" + info);
		builder.setPositiveButton(getString(R.string.soft_update_updatebtn), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Intent updateIntent = new Intent(AboutActivity.this, DownloadService.class);
				updateIntent.putExtra("url", url);
				startService(updateIntent);
				dialog.dismiss();
			}
		});
		builder.setNegativeButton(getString(R.string.soft_update_later), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}
}
