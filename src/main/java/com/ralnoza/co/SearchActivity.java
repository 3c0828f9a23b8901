/*
 * Takes a keyword and opens either a goods list or a store list with it, then closes itself. The
 * isStore extra picks the mode. With "0" the search is limited to one store's goods and the store
 * option is hidden; any other value searches everything. Typing refreshes the clear button and the
 * option rows through showSuggestions. The keyboard search key, the search icon and the goods row
 * all lead to searchGoods.
 */
package com.ralnoza.co;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ralnoza.market.bean.GoodsInfo;

/**
 * 搜索：输入关键字后搜商品(GoodsListActivity)或搜店铺(StoreListActivity)。
 * 从店铺进来时(isStore 为 "0")只搜本店商品，店铺信息原样交给商品列表。
 */
public class SearchActivity extends Activity implements View.OnClickListener {

	/** "0" 为本店商品，其它为所有商品 */
	private String isStore;
	/** 本店搜索时的店铺(GoodsListActivity 从中取 store_id) */
	private GoodsInfo storeInfo;

	private EditText input_edit;
	private View topbar_search_delete;
	private View rl_global_item_commodity;
	private View rl_global_item_store;
	private TextView tv_global_item_commodity;
	private TextView tv_global_item_store;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_search);

		// A missing extra is treated as "1", the all-goods mode.
		isStore = getIntent().getStringExtra("isStore");
		if (isStore == null) {
			isStore = "1";
		}
		if (isInStore()) {
			// In store mode, a missing store object is replaced by an empty GoodsInfo. The
			// store_id extra fills in its id only when it has none, so an id already present wins.
			storeInfo = (GoodsInfo) getIntent().getSerializableExtra("goodsinfo_to_detail");
			String storeId = getIntent().getStringExtra("store_id");
			if (storeInfo == null) {
				storeInfo = new GoodsInfo();
			}
			if (TextUtils.isEmpty(storeInfo.getGoods_store_id()) && storeId != null) {
				storeInfo.setGoods_store_id(storeId);
			}
		}
		initView();
	}

	private boolean isInStore() {
		return "0".equals(isStore);
	}

	private void initView() {
		input_edit = (EditText) findViewById(R.id.input_edit);
		topbar_search_delete = findViewById(R.id.topbar_search_delete);
		rl_global_item_commodity = findViewById(R.id.rl_global_item_commodity);
		rl_global_item_store = findViewById(R.id.rl_global_item_store);
		tv_global_item_commodity = (TextView) findViewById(R.id.tv_global_item_commodity);
		tv_global_item_store = (TextView) findViewById(R.id.tv_global_item_store);

		// Only the hint changes in store mode; the layout is the same.
		if (isInStore()) {
			input_edit.setHint("搜索本店商品");
		}
		findViewById(R.id.img_search).setOnClickListener(this);
		findViewById(R.id.tv_cancle).setOnClickListener(this);
		topbar_search_delete.setOnClickListener(this);
		rl_global_item_commodity.setOnClickListener(this);
		rl_global_item_store.setOnClickListener(this);

		input_edit.addTextChangedListener(new TextWatcher() {

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				showSuggestions();
			}
		});
		input_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Reacts to the keyboard's search action and to an Enter key-down, so one press
				// triggers one search. Any other action is left to the default handling.
				if (actionId == EditorInfo.IME_ACTION_SEARCH
						|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
								&& event.getAction() == KeyEvent.ACTION_DOWN)) {
					searchGoods();
					return true;
				}
				return false;
			}
		});
		// Called once at start so the rows match the initial, usually empty, box.
		showSuggestions();
	}

	/**
	 * 有关键字时显示清除按钮和“搜商品/搜店铺”两项
	 */
	private void showSuggestions() {
		String keyword = getKeyword();
		// The keyword is trimmed, so a box holding only spaces counts as empty and the rows stay
		// hidden.
		boolean hasKeyword = keyword.length() > 0;
		topbar_search_delete.setVisibility(hasKeyword ? View.VISIBLE : View.GONE);
		rl_global_item_commodity.setVisibility(hasKeyword ? View.VISIBLE : View.GONE);
		// The store row never shows in store mode, even with a keyword.
		rl_global_item_store.setVisibility(hasKeyword && !isInStore() ? View.VISIBLE : View.GONE);
		tv_global_item_commodity.setText("搜索“" + keyword + "”相关商品");
		tv_global_item_store.setText("搜索“" + keyword + "”相关店铺");
	}

	private String getKeyword() {
		return input_edit.getText().toString().trim();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_search:
		case R.id.rl_global_item_commodity:
			searchGoods();
			break;
		case R.id.rl_global_item_store:
			searchStore();
			break;
		case R.id.topbar_search_delete:
			// Emptying the box fires afterTextChanged, which hides the clear button and the option
			// rows.
			input_edit.setText("");
			break;
		case R.id.tv_cancle:
			finish();
			break;
		}
	}

	/**
	 * 搜商品：关键字放在 category_menu，本店搜索时带上店铺
	 */
	private void searchGoods() {
		String keyword = getKeyword();
		// Guards the keyboard and icon paths, which can fire with an empty box.
		if (keyword.length() == 0) {
			Toast.makeText(this, "请输入搜索内容", Toast.LENGTH_SHORT).show();
			return;
		}
		Intent intent = new Intent(this, GoodsListActivity.class);
		intent.putExtra("category_menu", keyword);
		// Passes the normalised mode, so the list sees "0" or "1" even when no extra was given.
		intent.putExtra("isStore", isInStore() ? "0" : "1");
		if (isInStore()) {
			intent.putExtra("goodsinfo_to_detail", storeInfo);
		}
		startActivity(intent);
		// Closing here means Back from the results skips the search screen.
		finish();
	}

	/**
	 * 搜店铺：关键字放在 search_store
	 */
	private void searchStore() {
		String keyword = getKeyword();
		if (keyword.length() == 0) {
			Toast.makeText(this, "请输入搜索内容", Toast.LENGTH_SHORT).show();
			return;
		}
		Intent intent = new Intent(this, StoreListActivity.class);
		intent.putExtra("search_store", keyword);
		startActivity(intent);
		finish();
	}
}
