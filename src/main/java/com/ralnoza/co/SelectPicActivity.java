/*
 * Lets the user pick a picture by camera or gallery and returns the path of a local file with
 * RESULT_OK. onActivityResult turns what comes back into a cache file. The camera's thumbnail
 * bitmap is written as JPEG, and a gallery content address is copied byte for byte. Cancel or a
 * touch outside the buttons closes the screen without a result. A failed or cancelled pick shows a
 * message or nothing and leaves the screen open.
 */
package com.ralnoza.co;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 选择头像图片：拍照或从相册选取，把图片存成本地文件后以 photo_path 返回(RESULT_OK)；取消或点空白处关闭。
 */
public class SelectPicActivity extends Activity implements View.OnClickListener {

	/** 拍照 */
	public static final int SELECT_PIC_BY_TACK_PHOTO = 1;
	/** 从相册选取 */
	public static final int SELECT_PIC_BY_PICK_PHOTO = 2;
	/** 返回图片路径的 key */
	public static final String KEY_PHOTO_PATH = "photo_path";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_select_pic);
		findViewById(R.id.take_photo_tv).setOnClickListener(this);
		findViewById(R.id.take_pic_from_locol_tv).setOnClickListener(this);
		findViewById(R.id.cance_select_picture).setOnClickListener(this);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// 点到选择框以外的空白处关闭
		finish();
		return true;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.take_photo_tv:
			try {
				// Shows a message instead of failing when no app can handle the request.
				startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE),
						SELECT_PIC_BY_TACK_PHOTO);
			} catch (ActivityNotFoundException e) {
				Toast.makeText(this, "没有可用的相机", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.take_pic_from_locol_tv:
			try {
				startActivityForResult(new Intent(Intent.ACTION_PICK,
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI), SELECT_PIC_BY_PICK_PHOTO);
			} catch (ActivityNotFoundException e) {
				Toast.makeText(this, "没有可用的相册", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.cance_select_picture:
			finish();
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick or an empty result returns quietly and leaves the screen open.
		if (resultCode != RESULT_OK || data == null) {
			return;
		}
		String path = null;
		try {
			if (requestCode == SELECT_PIC_BY_TACK_PHOTO) {
				// 相机不带输出地址时把缩略图放在 extras 的 data 里
				Bundle extras = data.getExtras();
				Bitmap bitmap = extras == null ? null : (Bitmap) extras.get("data");
				if (bitmap != null) {
					File file = newPhotoFile();
					OutputStream out = new FileOutputStream(file);
					try {
						// Quality 90 of 100. The finally block closes the stream even if
						// compression throws.
						bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
					} finally {
						out.close();
					}
					path = file.getAbsolutePath();
				}
			} else if (requestCode == SELECT_PIC_BY_PICK_PHOTO) {
				Uri uri = data.getData();
				if (uri != null) {
					path = copyToFile(uri);
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		// A missing bitmap, missing address, null stream or IOException all end here, with the
		// screen left open.
		if (path == null) {
			Toast.makeText(this, "选择图片文件不正确", Toast.LENGTH_SHORT).show();
			return;
		}
		Intent result = new Intent();
		result.putExtra(KEY_PHOTO_PATH, path);
		setResult(RESULT_OK, result);
		finish();
	}

	private File newPhotoFile() {
		// Each file is named after the current milliseconds, so picks made in different
		// milliseconds get different files.
		return new File(getCacheDir(), "photo_" + System.currentTimeMillis() + ".jpg");
	}

	/**
	 * 相册返回的是 content 地址，把内容拷成本地文件以便读取和上传
	 */
	private String copyToFile(Uri uri) throws IOException {
		// A file address already points to a readable path, so it is returned without copying.
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		InputStream in = getContentResolver().openInputStream(uri);
		if (in == null) {
			return null;
		}
		File file = newPhotoFile();
		OutputStream out = new FileOutputStream(file);
		try {
			// Copies in 8 KB chunks until read returns -1 at the end of the stream.
			byte[] buffer = new byte[8192];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
		} finally {
			in.close();
			out.close();
		}
		return file.getAbsolutePath();
	}
}
