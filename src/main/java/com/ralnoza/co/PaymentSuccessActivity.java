/*
 * Shows the paid amount and offers three exits through one click listener: the order list, the
 * home screen, or back. Every exit finishes this screen, so it is not returned to.
 */
package com.ralnoza.co;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.jalvinor.shen.sht.mine.AllIndentActivity;
import com.jalvinor.shen.sht.util.NumberUtils;
import com.jalvinor.shen.sht.util.SPUtils;

/**
 * 支付成功：显示支付金额，可去看订单或回首页。PaySubmitAcivity 不带参数启动它，金额取自 SPUtils.gettotal。
 */
public class PaymentSuccessActivity extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.pay_success);
		TextView title = (TextView) findViewById(R.id.title);
		title.setText("支付成功");
		findViewById(R.id.iv_back).setOnClickListener(this);
		findViewById(R.id.tv_go_order).setOnClickListener(this);
		findViewById(R.id.tv_back_home).setOnClickListener(this);

		TextView tv_pay_price = (TextView) findViewById(R.id.tv_pay_price);
		// With null as the default, a total that was never stored can be told apart. Both that
		// case and unparsable text hide the price line, while "99.5" is parsed and shown through
		// formatPrice.
		String total = SPUtils.gettotal(this, null);
		if (total != null) {
			try {
				tv_pay_price.setText("实付金额：" + NumberUtils.formatPrice(Double.parseDouble(total)));
			} catch (NumberFormatException e) {
				tv_pay_price.setVisibility(View.GONE);
			}
		} else {
			tv_pay_price.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.tv_go_order:
			intent.setClass(this, AllIndentActivity.class);
			startActivity(intent);
			finish();
			break;
		case R.id.tv_back_home:
			intent.setClass(this, MainActivity.class);
			// NEW_TASK together with CLEAR_TASK empties the task first, so pressing back on the
			// home screen leaves the app instead of going back to earlier screens.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(intent);
			finish();
			break;
		case R.id.iv_back:
			finish();
			break;
		}
	}
}
