/*
 * Hosts one of two favourite lists in mine_show_layout and keeps the two tab buttons in step with
 * it. onCreate shows the type from the intent extra (0 when absent), the tabs call showType with 0
 * or 1, and the search icon opens SearchActivity with isStore set to "1".
 */
package com.jalvinor.shen.sht.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.ralnoza.co.R;
import com.ralnoza.co.SearchActivity;

/**
 * 我的收藏：type 0 显示收藏的商品(MineCommodity)，1 显示收藏的店铺(MineStoreF)，上方两个按钮切换。
 */
public class MineAttentionActivity extends FragmentActivity implements View.OnClickListener {

	private TextView bt_commodity;
	private TextView bt_store;
	/**
	 * Starts at -1, which matches no tab, so the first showType always builds a fragment.
	 */
	private int type = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.mine_attention);
		bt_commodity = (TextView) findViewById(R.id.bt_commodity);
		bt_store = (TextView) findViewById(R.id.bt_store);
		bt_commodity.setOnClickListener(this);
		bt_store.setOnClickListener(this);
		findViewById(R.id.iv_back).setOnClickListener(this);
		findViewById(R.id.iv_seach).setOnClickListener(this);
		showType(getIntent().getIntExtra("type", 0));
	}

	private void showType(int newType) {
		// A tap on the tab already shown does nothing, so its fragment is not rebuilt.
		if (newType == type) {
			return;
		}
		type = newType;
		// Any value other than 1, e.g. an extra of 2, shows the goods list and selects the goods
		// tab.
		Fragment fragment = type == 1 ? new MineStoreF() : new MineCommodity();
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.mine_show_layout, fragment).commit();
		bt_commodity.setSelected(type != 1);
		bt_store.setSelected(type == 1);
		bt_commodity.setTextColor(type != 1 ? 0xffe4393c : 0xff333333);
		bt_store.setTextColor(type == 1 ? 0xffe4393c : 0xff333333);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_commodity:
			showType(0);
			break;
		case R.id.bt_store:
			showType(1);
			break;
		case R.id.iv_seach:
			Intent intent = new Intent(this, SearchActivity.class);
			intent.putExtra("isStore", "1");
			startActivity(intent);
			break;
		case R.id.iv_back:
			finish();
			break;
		}
	}
}
