/*
 * Shows the signed-in member's saved shipping addresses in a list and lets the user pick one, add
 * one, or open one for editing. onCreate sets up the views and, when a token is present, starts
 * GetListTask. That task posts the token to the address_list endpoint in the background and hands
 * the raw response to a Handler, which parses it into the shared addressInfos list and refreshes
 * the adapter. MyAdapter renders that list, and tapping a row returns the chosen address to the
 * caller with result code 20001 and closes the screen. Coming back from the add screen with result
 * code 0 clears the list and loads it again.
 */
package com.jalvinor.shen.sht.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvinor.model.AddressInfo;
import com.ralnoza.co.BuynowActivity;
import com.ralnoza.co.R;
import com.jalvinor.shen.sht.util.NativeHttpUtil;
import com.jalvinor.shen.sht.util.SPUtils;
import com.jalvinor.shen.sht.util.ThreadPoolManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopCarPersonAddress extends Activity implements
		OnClickListener {

	private Button add_address;
	private ListView listview_address;
	private MyAdapter adapter;
	private LinearLayout add_button;

	private LinearLayout[] btnArr;
	String token;
	/**
	 * One list shared by the activity, the parser in GetListTask and MyAdapter; the adapter
	 * constructor reassigns this field to the list it receives, and that list is this same
	 * instance, so all three work on one object.
	 */
	private List<AddressInfo> addressInfos = new ArrayList<AddressInfo>();
	private AddressInfo addressInfo;
	String addresslistResult;
	String setDefaultResult;
	String deleteResult;
	protected ThreadPoolManager threadPoolManager;
	private MyAdapter.ViewHolder viewHolder = null;
	/**
	 * Overwritten by each parsed entry in turn, so after a load these hold the values of the last
	 * address in the response.
	 */
	String city_id,area_id,area_info;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.shopcar_address_manager);
		// initView has to run first because it reads the token and creates the adapter that the
		// task started by initData later fills.
		this.initView();
		this.initData();
	}
	private void initData(){
		// Without a token no request is made and the list stays empty.
		if (token!=null) {
			new GetListTask().execute(new String[0]);
		}
	}
	private void initView() {
		((TextView) this.findViewById(R.id.title)).setText("地址管理");
		((TextView) this.findViewById(R.id.compile)).setVisibility(View.GONE);
		((ImageView) this.findViewById(R.id.iv_back))
				.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						ShopCarPersonAddress.this.finish();
					}
				});
		threadPoolManager = ThreadPoolManager.getInstance();
		token = SPUtils.getToken(this, null);
		add_address = (Button) this.findViewById(R.id.add_address);
		listview_address = (ListView) this.findViewById(R.id.listview_address);
		adapter = new MyAdapter(ShopCarPersonAddress.this,addressInfos);
		listview_address.setAdapter(adapter);
		add_address.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		Intent intent = new Intent();
		switch (id) {
		case R.id.add_address:
			intent.setClass(ShopCarPersonAddress.this, BuyAddress.class);
			intent.putExtra("isShop", true);
			startActivityForResult(intent, 0);
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result code of 0 equals Activity.RESULT_CANCELED, so the list also reloads when the
		// add screen is closed with back without setting a result.
		if (resultCode == 0) {
			if (token!=null) {
				if (addressInfos!=null) {
					// Cleared before reloading because the parser appends to the list rather than
					// replacing it; without this, each return would list every address twice.
					addressInfos.clear();
					new GetListTask().execute(new String[0]);
				}
				
			}
		}
	}
	class GetListTask extends AsyncTask<String, Integer, Boolean> {
		/**
		 * After a load this holds is_default of the last parsed entry.
		 */
		String is_default;
		/**
		 * The Handler is created when the task is constructed, which happens in onCreate or
		 * onActivityResult on the main thread, so handleMessage runs there and may update views
		 * and the adapter.
		 */
		private Handler addressHandler = new Handler() {
			public void handleMessage(Message msg) {
				// An empty or null response is ignored, leaving the list as it was.
				if (!TextUtils.isEmpty(addresslistResult)) {
					try {
						JSONObject jsonObject = new JSONObject(addresslistResult);
						JSONObject dataObj = jsonObject.getJSONObject("datas");
						JSONArray jsonArray = dataObj.getJSONArray("address_list");
						// Each array entry becomes one AddressInfo; area_info is stored as
						// provinces and address as street, which getView later joins with no
						// separator, so "A B" and "12 Road" show as "A B12 Road".
						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject jsonObjectSon = (JSONObject) jsonArray.opt(i);
							String address_id = jsonObjectSon.getString("address_id");
							String true_name = jsonObjectSon.getString("true_name");
							String mob_phone = jsonObjectSon.getString("mob_phone");
							city_id = jsonObjectSon.getString("city_id");
							area_id = jsonObjectSon.getString("area_id");
							area_info = jsonObjectSon.getString("area_info");
							String address = jsonObjectSon.getString("address");
							is_default = jsonObjectSon.getString("is_default");
							addressInfo = new AddressInfo();
							addressInfo.setId(address_id);
							addressInfo.setName(true_name);
							addressInfo.setPhone(mob_phone);
							addressInfo.setProvinces(area_info);
							addressInfo.setStreet(address);
							addressInfo.setIsdefult(is_default);
							addressInfo.setCityId(city_id);
							addressInfo.setAreaId(area_id);
							addressInfos.add(addressInfo);
						}
						// For a non-200 code, datas.error is shown as a toast; any addresses
						// already added in the loop stay in the list.
						int code = jsonObject.getInt("code");
						if (code != 200) {
							String error = dataObj.getString("error");
							Toast.makeText(ShopCarPersonAddress.this, error, 2000).show();
						}
						adapter.notifyDataSetChanged();
						listview_address.setAdapter(adapter);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			};
		};

		/**
		 * Runs off the main thread; the response text goes into the activity field
		 * addresslistResult and the handler is signalled, so parsing and list changes happen on
		 * the main thread.
		 */
		protected Boolean doInBackground(String... params) {
			Boolean flag = false;
			try {
				Map<String, String> param = new HashMap<String, String>();
				// The stored token is sent as the key form parameter.
				param.put("key", token);
				addresslistResult = NativeHttpUtil
				.post("https://www.shop.example/api/index.php?act=member_address&op=address_list",
						param);
				addressHandler.sendEmptyMessage(1);
				flag = true;
			} catch (Exception e) {
				e.printStackTrace();
				flag = false;
			}
			return flag;
		}

		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			// On success initView runs again, rebinding the views and building a fresh adapter
			// over the same list.
			if (result) {
				initView();
			}
		};
	}
	
	class MyAdapter extends BaseAdapter {
		private Context myContent = null;
		private LayoutInflater inflater;

		public MyAdapter(Context context, List<AddressInfo> lists) {
			addressInfos = lists;
			inflater = getLayoutInflater();
			myContent = context;
		}

		public int getCount() {
			return addressInfos.size();
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		/**
		 * Inflates a new row on every call without reusing convertView, then binds name, combined
		 * address, phone and the default badge from the entry at position.
		 */
		public View getView(final int position, View convertView, ViewGroup parent) {
			viewHolder = new ViewHolder();
			View view = inflater.inflate(R.layout.shopcar_address_item, null);
			viewHolder.tv_name = (TextView) view.findViewById(R.id.tv_name);
			viewHolder.addressmanager = (LinearLayout) view
					.findViewById(R.id.addressmanager);
			viewHolder.tv_address_item_provinces = (TextView) view
					.findViewById(R.id.tv_address_item_provinces);
			viewHolder.tv_phone = (TextView) view
					.findViewById(R.id.tv_phone);
			viewHolder.tv_phone = (TextView) view
					.findViewById(R.id.tv_phone);
			viewHolder.iv_edit = (ImageView) view
					.findViewById(R.id.iv_edit);
			viewHolder.tv_defult = (TextView) view
					.findViewById(R.id.tv_defult);
			view.setTag(viewHolder);
			// An is_default of "1" shows the default label on a gray row, any other non-null value
			// hides it on a white row, and null leaves the layout's own state.
			if (addressInfos.get(position).getIsdefult() != null) {
				if (addressInfos.get(position).getIsdefult().equals("1") ) {
				   viewHolder.tv_defult.setVisibility(View.VISIBLE);
				   viewHolder.addressmanager.setBackgroundResource(R.color.bg_Gray_light);
				} else {
					viewHolder.tv_defult.setVisibility(View.GONE);
					viewHolder.addressmanager.setBackgroundResource(R.color.white);
				} 
			}
			viewHolder.tv_name.setText(addressInfos.get(position).getName());
			viewHolder.tv_address_item_provinces
					.setText(addressInfos.get(position).getProvinces()
							+ addressInfos.get(position).getStreet());
			viewHolder.tv_phone.setText(addressInfos.get(position).getPhone());
			// The row's tag is the address id string.
			viewHolder.addressmanager.setTag(addressInfos.get(position).getId());
			viewHolder.iv_edit.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					Intent i = new Intent(ShopCarPersonAddress.this,
							BuyAddress.class);
					Bundle b = new Bundle();
					// The whole AddressInfo goes serialized in a bundle under addressinfos, with
					// the id and edit flags as separate extras; startActivity is used, so no
					// onActivityResult reload follows an edit.
					b.putSerializable("address",
							addressInfos.get(position));
					i.putExtra("addressinfos", b);
					i.putExtra("isShop", true);
					i.putExtra("is_edit", true);
					i.putExtra("address_id", addressInfos.get(position).getId());
					startActivity(i);
				}
			});
			viewHolder.addressmanager.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					for (int i = 0; i < addressInfos.size(); i++) {
							if (v.getTag().equals(i)) {
								viewHolder.addressmanager.setBackgroundResource(R.color.bg_Gray_light);
							} else {
								viewHolder.addressmanager.setBackgroundResource(R.color.white);
							}
						}
					// Hand the chosen address back to the caller
					Intent intent = new Intent(ShopCarPersonAddress.this, BuynowActivity.class);
					Bundle b = new Bundle();
					b.putSerializable("address", addressInfos.get(position));
					intent.putExtra("addressinfos", b);
					intent.putExtra("address_id", addressInfos.get(position).getId());
					// This row's area info
					intent.putExtra("areainfo", addressInfos.get(position).getProvinces());
					// The selection is delivered with result code 20001 and the activity then
					// finishes, so the caller receives it in its onActivityResult.
					setResult(20001, intent);
					finish();
				}
			});
			return view;
		}

		/**
		 * Holds the views of one row; getView fills a new one for each row and stores it as that
		 * row's tag.
		 */
		class ViewHolder {
			TextView tv_name;
			TextView tv_phone;
			TextView tv_address_item_provinces;
			TextView tv_defult;
			LinearLayout addressmanager;
			ImageView iv_edit;
			ImageView iv_check;
		}
	}

	
}
