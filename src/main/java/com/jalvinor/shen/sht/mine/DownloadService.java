/*
 * Runs one download at a time: onStartCommand sets downloading, posts the ongoing notification and
 * hands download to the thread pool. download streams the reply into the app's own directory and
 * reports progress, success or failure as messages to handler on the main thread. handler redraws
 * the shared RemoteViews and builder, and finishNotification ends the run by clearing the flag and
 * stopping the service. AboutActivity's update dialog starts it the same way, with the url extra.
 */
package com.jalvinor.shen.sht.mine;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.ralnoza.co.R;
import com.jalvinor.shen.sht.util.Config;
import com.jalvinor.shen.sht.util.ThreadPoolManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载新版本安装包：MainActivity 的升级对话框带 url 启动。后台线程用 HttpURLConnection 把文件存到应用自己的目录
 * (文件名取自 Config.saveFileName)，通知栏(update_download_notification_layout)显示进度，完成或失败后停止。
 */
public class DownloadService extends Service {

	private static final int NOTIFICATION_ID = 0x7f0301;
	private static final String CHANNEL_ID = "download";

	private static final int DOWNLOAD_PROGRESS = 1;
	private static final int DOWNLOAD_COMPLETE = 2;
	private static final int DOWNLOAD_FAIL = 3;

	private NotificationManager notificationManager;
	private NotificationCompat.Builder builder;
	private RemoteViews contentView;
	/**
	 * Set before the background task starts and cleared only in finishNotification on the main
	 * thread; while true, new start requests are dropped and an empty request does not stop the
	 * service.
	 */
	private boolean downloading;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// intent is null when the system restarts the service; that case is treated like a request
		// without a url.
		final String url = intent == null ? null : intent.getStringExtra("url");
		if (TextUtils.isEmpty(url)) {
			// Stops only when idle, so an empty request that arrives mid-download does not cut the
			// running one short.
			if (!downloading) {
				stopSelf(startId);
			}
			return START_NOT_STICKY;
		}
		if (downloading) {
			// 已在下载，忽略重复的请求
			return START_NOT_STICKY;
		}
		downloading = true;
		showNotification();
		final File file = getApkFile();
		ThreadPoolManager.getInstance().addTask(new Runnable() {

			@Override
			public void run() {
				download(url, file);
			}
		});
		return START_NOT_STICKY;
	}

	/**
	 * 安装包保存位置：应用自己的外部文件目录，没有时用内部 files 目录
	 */
	private File getApkFile() {
		File dir = getExternalFilesDir(null);
		if (dir == null) {
			dir = getFilesDir();
		}
		// Only the last name of Config.saveFileName is used, e.g. a value ending in /x/app.apk
		// gives app.apk inside dir.
		return new File(dir, new File(Config.saveFileName).getName());
	}

	private void showNotification() {
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		// Since Android O a notification needs a channel; creating the same id again on a later
		// download only updates the existing channel.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
					getString(R.string.soft_update_title), NotificationManager.IMPORTANCE_LOW);
			notificationManager.createNotificationChannel(channel);
		}
		contentView = new RemoteViews(getPackageName(), R.layout.update_download_notification_layout);
		contentView.setTextViewText(R.id.name, getString(R.string.soft_updating));
		contentView.setProgressBar(R.id.progressbar, 100, 0, false);
		contentView.setTextViewText(R.id.tv_progress, "0%");
		// setOnlyAlertOnce keeps the many progress re-posts under the same id silent after the
		// first.
		builder = new NotificationCompat.Builder(this, CHANNEL_ID)
				.setSmallIcon(android.R.drawable.stat_sys_download)
				.setContent(contentView)
				.setOngoing(true)
				.setOnlyAlertOnce(true);
		notificationManager.notify(NOTIFICATION_ID, builder.build());
	}

	private void download(String url, File file) {
		HttpURLConnection connection = null;
		InputStream in = null;
		OutputStream out = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(30000);
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + connection.getResponseCode());
			}
			// -1 when the server sends no length; then no progress messages go out, and the bar
			// stays at 0 until completion.
			long total = connection.getContentLength();
			in = connection.getInputStream();
			out = new FileOutputStream(file);
			byte[] buffer = new byte[8192];
			long count = 0;
			int lastPercent = -1;
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
				count += len;
				if (total > 0) {
					// Long arithmetic, so large files don't overflow before the division; e.g.
					// 4096 of 10000 bytes gives 40. Only a change of whole percent is posted, so
					// there are at most 101 such messages.
					int percent = (int) (count * 100 / total);
					if (percent != lastPercent) {
						lastPercent = percent;
						handler.obtainMessage(DOWNLOAD_PROGRESS, percent, 0).sendToTarget();
					}
				}
			}
			out.flush();
			handler.obtainMessage(DOWNLOAD_COMPLETE, file.getAbsolutePath()).sendToTarget();
		} catch (IOException e) {
			e.printStackTrace();
			// The partial file is removed, so a failed run leaves nothing that looks like a
			// complete package.
			file.delete();
			handler.sendEmptyMessage(DOWNLOAD_FAIL);
		} finally {
			try {
				if (in != null) {
					in.close();
				}
				if (out != null) {
					out.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	/**
	 * Created while the service is constructed on the main thread, so messages are handled there,
	 * and the notification objects are touched only on that thread.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case DOWNLOAD_PROGRESS:
				contentView.setProgressBar(R.id.progressbar, 100, msg.arg1, false);
				contentView.setTextViewText(R.id.tv_progress, msg.arg1 + "%");
				notificationManager.notify(NOTIFICATION_ID, builder.build());
				break;
			case DOWNLOAD_COMPLETE:
				contentView.setTextViewText(R.id.name, getString(R.string.text_download_success));
				contentView.setProgressBar(R.id.progressbar, 100, 100, false);
				contentView.setTextViewText(R.id.tv_progress, "100%");
				finishNotification(android.R.drawable.stat_sys_download_done);
				break;
			case DOWNLOAD_FAIL:
				contentView.setTextViewText(R.id.name, "下载失败");
				finishNotification(android.R.drawable.stat_notify_error);
				break;
			}
		}
	};

	private void finishNotification(int icon) {
		// Turned into a normal, dismissable notification so it stays visible after the service
		// stops.
		builder.setSmallIcon(icon).setOngoing(false).setAutoCancel(true);
		notificationManager.notify(NOTIFICATION_ID, builder.build());
		downloading = false;
		stopSelf();
	}
}
