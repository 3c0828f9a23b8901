/*
 * Shows the activity_cut layout and keeps a reference to its MyImageView. The bitmap field is
 * static, so it belongs to the class rather than to each instance and keeps its value across
 * activity instances.
 */
package com.lanrivo.mytools;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.ralnoza.co.R;

public class CutActivity extends Activity implements View.OnClickListener{

	private MyImageView mImageView;
	public static Bitmap bitmap;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cut);
		initView();
	}

	private void initView() {
		mImageView = (MyImageView) findViewById(R.id.my_image_view);
	}
	
	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			break;
		}
	}

}
