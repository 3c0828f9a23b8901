/*
 * Shows the signed-in user's delivery addresses in a list and lets them add, edit, delete or mark
 * one as default, using POST requests that carry the stored token as "key". GetListTask fetches
 * the list in the background. Its handler parses the JSON on the main thread into the shared
 * addressInfos list, which MyAdapter renders. Add and edit open BuyAddress for a result, and a
 * result code of 1 clears the list and fetches it again. Delete and set-default run on the
 * ThreadPoolManager pool, leave the raw reply in a field and signal a main-thread Handler that
 * reads that field and shows the server's message.
 */
package com.jalvinor.shen.sht.mine;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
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
import com.lanrivo.ab.view.CustomDialog;
import com.kanyuan.monindicator.ZProgressHUD;
import com.ralnoza.co.R;
import com.jalvinor.shen.sht.util.NativeHttpUtil;
import com.jalvinor.shen.sht.util.SPUtils;
import com.jalvinor.shen.sht.util.ThreadPoolManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("WrongViewCast")
public class AddressManagerActivity extends Activity implements
		OnClickListener {
	private LinearLayout add_button;
	private ListView listview_address;
	private MyAdapter adapter;
	/**
	 * This one list is shared by the activity, the adapter and every handler. Fetches only append
	 * to it, so each refresh path clears it first.
	 */
	private List<AddressInfo> addressInfos = new ArrayList<AddressInfo>();
	/**
	 * Scratch reference used while parsing; each parsed entry gets a fresh instance before it is
	 * added.
	 */
	private AddressInfo addressInfo;
	private Button add_address;
	/**
	 * Overwritten on every getView call, so it only refers to the most recently built row.
	 */
	private MyAdapter.ViewHolder viewHolder = null;
	private ZProgressHUD progressHUD;
	String token;
	/**
	 * Raw reply bodies are written here by background threads and read by the matching Handler.
	 * The messages carry no data, so these fields are the only hand-off.
	 */
	String addresslistResult, deleteResult, setDefaultResult;
	protected ThreadPoolManager threadPoolManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.address_manager);
		// The indicator is dismissed in GetListTask.onPreExecute, so it covers only the time until
		// the first fetch starts.
		progressHUD = ZProgressHUD.getInstance(this);
		progressHUD.setMessage("加载中...");
		progressHUD.setCanceledOnTouchOutside(true);
		progressHUD.show();
		initView();
		initData();
	}

	private void initData() {
		// Without a stored token no request is made and the list stays empty.
		if (token != null) {
			new GetListTask().execute();
		}
	}

	private void initView() {
		threadPoolManager = ThreadPoolManager.getInstance();
		// The token is read here, so initView must run before initData or any request.
		token = SPUtils.getToken(this, null);
		((TextView) findViewById(R.id.title)).setText("收货地址");
		((TextView) findViewById(R.id.compile)).setVisibility(View.GONE);
		// 返回按钮设置监听
		((ImageView) findViewById(R.id.iv_back))
				.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						finish();
					}
				});
		add_address = (Button) findViewById(R.id.add_address);
		listview_address = (ListView) findViewById(R.id.listview_address);
		// The adapter is built over addressInfos itself, so later additions and removals show
		// after notifyDataSetChanged without passing a new list.
		adapter = new MyAdapter(this, addressInfos);
		listview_address.setAdapter(adapter);
		listview_address.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		// 按钮设置监听
		add_address.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		// 添加新地址
		case R.id.add_address:
			// Add and edit both use request code 1, and onActivityResult checks only the result
			// code, not the request code.
			intent.setClass(AddressManagerActivity.this, BuyAddress.class);
			intent.putExtra("isShop", false);
			startActivityForResult(intent, 1);
			break;

		default:
			break;
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 地址添加或编辑后刷新列表
		if (resultCode == 1) {
			if (token != null && addressInfos!=null) {
				// Clearing first matters because the list handler appends parsed entries. Without
				// it, each refresh would duplicate every address.
				addressInfos.clear();
				/* 获取地址列表 */
				new GetListTask().execute();
				
			}
		}
	}

	/**
	 * Fetches the address list. doInBackground posts the request and signals addressHandler, which
	 * fills addressInfos. On success, onPostExecute calls initView again, which builds a new
	 * adapter over the same list.
	 */
	class GetListTask extends AsyncTask<String, Integer, Boolean> {

		@Override
		protected Boolean doInBackground(String... params) {
			boolean ret = false;
			try {
				HashMap<String, String> Myparams = new HashMap<String, String>();
				Myparams.put("key", token);
				String url = "https://www.shop.example/api/index.php?act=member_address&op=address_list";
				addresslistResult = NativeHttpUtil.post(url, Myparams);
				// The reply is handed over through addresslistResult; the message only wakes the
				// handler.
				addressHandler.sendEmptyMessage(1);
				// true only means no exception was thrown; a non-200 code in the reply still
				// returns true.
				ret = true;
			} catch (Exception e) {
				e.printStackTrace();
				ret = false;
			}
			return ret;
		}

		/**
		 * Created when the task object is constructed, which happens on the main thread, so
		 * handleMessage runs there and may touch views.
		 */
		private Handler addressHandler = new Handler() {
			public void handleMessage(Message msg) {
				try {
					if (!TextUtils.isEmpty(addresslistResult)) {
						// 对服务器返回数据进行解析 获取json对象
						JSONObject jsonObject2 = new JSONObject(
								addresslistResult);
						// 拿到顶层节点
						JSONObject dataObj = jsonObject2
								.getJSONObject("datas");
						// If datas holds no address_list array, this throws JSONException and
						// nothing is added. If a later entry lacks a field, the loop stops there,
						// but earlier entries stay added.
						JSONArray jsonArray = dataObj
								.getJSONArray("address_list");
						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject jsonObjectSon = (JSONObject) jsonArray
									.opt(i);
							String address_id = jsonObjectSon
									.getString("address_id");
							String true_name = jsonObjectSon
									.getString("true_name");
							String mob_phone = jsonObjectSon
									.getString("mob_phone");
							String area_info = jsonObjectSon
									.getString("area_info");
							String address = jsonObjectSon.getString("address");
							String is_default = jsonObjectSon
									.getString("is_default");
							addressInfo = new AddressInfo();
							addressInfo.setId(address_id);
							addressInfo.setName(true_name);
							addressInfo.setPhone(mob_phone);
							addressInfo.setProvinces(area_info);
							addressInfo.setStreet(address);

							// is_default is kept as the raw string; getView treats "1" as the
							// default address.
							addressInfo.setIsdefult(is_default);
							
							addressInfos.add(addressInfo);

						}

						// The code is checked only after parsing, so entries are added even when
						// an error text is shown.
						int errorcode = jsonObject2.getInt("code");
						if (errorcode == 200) {
						} else {
							String eror = dataObj.getString("error");
							Toast.makeText(AddressManagerActivity.this, eror,
									2000).show();
						}
						// setData resizes btnArr to the new list size before the list redraws.
						// Without it, getView would index past the old array.
						adapter.setData();
						adapter.notifyDataSetChanged();
						listview_address.setAdapter(adapter);
					}
				} catch (JSONException e1) {

					e1.printStackTrace();
				}
			};
		};

		protected void onPreExecute() {
			super.onPreExecute();
			// The indicator shown in onCreate closes as soon as the request begins.
			progressHUD.dismiss();
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			// initView re-reads the token and creates a fresh adapter, so btnArr is rebuilt for
			// the current list size.
			if (result)
				initView();
		}

	}

	/**
	 * Renders one row per AddressInfo and wires edit, delete and set-default for each row. btnArr
	 * keeps one image per position, so a tap can update every row's default marker at once.
	 */
	class MyAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		private int selectedIndex = -1;
		private Context myContent = null;

		@SuppressLint("InflateParams")
		public MyAdapter(Context context, List<AddressInfo> lists) {
			// Assigns the activity's addressInfos field; with the list initView passes, this is
			// the same object.
			addressInfos = lists;
			inflater = getLayoutInflater();
			myContent = context;
			setData();
		}

		private void setData() {
			// Placeholder ImageViews tagged with their index fill the array until getView replaces
			// each slot with the row's real image view. Rows never shown only have placeholders,
			// which take image changes with no visible effect.
			btnArr = new ImageView[addressInfos.size()];
			for (int i = 0; i < addressInfos.size(); i++) {
				btnArr[i] = new ImageView(myContent);
				btnArr[i].setTag(i);
			}
		}

		@Override
		public int getCount() {
			return addressInfos.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the Integer position, not the AddressInfo.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// Every call inflates a new row and ignores convertView, so the holder is built fresh
			// each time.
			viewHolder = new ViewHolder();
			View view = inflater.inflate(R.layout.myset_adress_list_item, null);
			viewHolder.tv_name = (TextView) view.findViewById(R.id.tv_tack_name);
			viewHolder.addressmanager = (LinearLayout) view
					.findViewById(R.id.addressmanager_id);
			viewHolder.tv_address_item_provinces = (TextView) view
					.findViewById(R.id.tv_address_tack_provinces);
			viewHolder.tv_phone = (TextView) view.findViewById(R.id.tv_tack_phone);
			viewHolder.tv_edit = (TextView) view.findViewById(R.id.tv_edit);
			viewHolder.tv_delete = (TextView) view.findViewById(R.id.tv_delete);
			viewHolder.cb_set_default = (ImageView) view
					.findViewById(R.id.cb_set_default);
			// Storing the row's image and tagging it with its position lets the set-default
			// listener find the tapped row by comparing tags.
			btnArr[position] = viewHolder.cb_set_default;
			btnArr[position].setTag(position);
			view.setTag(viewHolder);
			final AddressInfo mAddressInfo = addressInfos.get(position);
			viewHolder.tv_name
					.setText((addressInfos.get(position)).getName());
			viewHolder.tv_address_item_provinces.setText(addressInfos
					.get(position).getProvinces()
					+ addressInfos.get(position).getStreet());
			viewHolder.tv_phone.setText((addressInfos.get(position))
					.getPhone());
			// 编辑地址
			viewHolder.tv_edit.setOnClickListener(new OnClickListener() {

				public void onClick(View v) {
					Intent i = new Intent(
							AddressManagerActivity.this, BuyAddress.class);
					Bundle b = new Bundle();
					// The edit screen receives the whole AddressInfo inside a Bundle, plus its id
					// and the is_edit flag.
					b.putSerializable("address", addressInfos.get(position));
					i.putExtra("addressinfos", b);
					i.putExtra("is_edit", true);
					i.putExtra("address_id", addressInfos.get(position).getId());
					startActivityForResult(i, 1);
				}
			});
			// 地址删除
			viewHolder.tv_delete.setOnClickListener(new OnClickListener() {

				public void onClick(View v) {
					showAlertDialog(mAddressInfo.getId(), position);
				}
			});

			// 设置默认地址
			if (addressInfos.get(position).getIsdefult() != null) {
				// Only "1" gets a12, and any other non-null value gets a13. A null flag skips
				// both, so the layout's own image stays.
				if (addressInfos.get(position).getIsdefult().equals("1")) {
					viewHolder.cb_set_default
							.setImageResource(R.drawable.a12);
				} else {
					viewHolder.cb_set_default
							.setImageResource(R.drawable.a13);
				}
			}

			viewHolder.cb_set_default.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Example with three rows and a tap on row 1: tag Integer 1 equals only i = 1.
					// So btnArr[1] gets a12, rows 0 and 2 get a13, and one request is queued with
					// row 1's id.
					for (int i = 0; i < addressInfos.size(); i++) {
						if (v.getTag().equals(i)) {
							btnArr[i].setImageResource(R.drawable.a12);
							// The marker changes before the server answers. SetDefaultHandler
							// later reloads the list on success, so the flags then come from the
							// server.
							threadPoolManager.addTask(new Runnable() {
								@Override
								public void run() {
									HashMap<String, String> params = new HashMap<String, String>();
									params.put("key", token);
									params.put("address_id",
											addressInfos.get(position).getId());
									setDefaultResult = NativeHttpUtil
											.post("https://www.shop.example/api/index.php?act=member_address&op=address_default",
													params);
									SetDefaultHandler.sendEmptyMessage(1);
								}
							});
						} else {
							btnArr[i].setImageResource(R.drawable.a13);
						}
					}
				}
			});

			return view;
		}

		class ViewHolder {
			TextView tv_name, tv_address_item_provinces, tv_phone, tv_edit,
					tv_delete;
			ImageView cb_set_default;
			LinearLayout addressmanager;
		}

		/* 地址删除处理 */
		public void showAlertDialog(final String id, final int position) {
			// Asks for confirmation; only the positive button queues the delete request.
			CustomDialog.Builder build = new CustomDialog.Builder(AddressManagerActivity.this);
			build.setMessage("确定删除收货地址？");
			build.setPositiveButton("确定",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							threadPoolManager.addTask(new Runnable() {
								@Override
								public void run() {
									HashMap<String, String> params = new HashMap<String, String>();
									params.put("key", token);
									params.put("address_id", id);
									deleteResult = NativeHttpUtil.post(
											"https://www.shop.example/api/index.php?act=member_address&op=address_del",
											params);
									deleteaddressHandler.sendEmptyMessage(1);
								}
							});
							// The row leaves the list at once, without waiting for the reply. With
							// rows 0 to 2 and row 1 deleted, the old row 2 becomes row 1 and gets
							// new listeners for its new position when redrawn.
							addressInfos.remove(position);
							adapter.notifyDataSetChanged();
							dialog.dismiss();
						}
					});
			build.setNegativeButton("取消",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
			build.create().show();
		}
	}

	/**
	 * Created with the activity, so it runs on the main thread. It only reports the server's msg
	 * or error and leaves the list as the confirm handler already changed it.
	 */
	private Handler deleteaddressHandler = new Handler() {
		public void handleMessage(Message msg) {
			try {
				if (!TextUtils.isEmpty(deleteResult)) {
					// 对服务器返回数据进行解析 获取json对象
					JSONObject jsonObject2 = new JSONObject(deleteResult);
					// 拿到顶层节点
					JSONObject dataObj = jsonObject2.getJSONObject("datas");
					int errorcode = jsonObject2.getInt("code");
					if (errorcode == 200) {
						String toast = dataObj.getString("msg");

						Toast.makeText(AddressManagerActivity.this, toast,
								2000).show();
					} else {
						String toast = dataObj.getString("error");
						Toast.makeText(AddressManagerActivity.this, toast,
								2000).show();
					}
					adapter.notifyDataSetChanged();
				}
			} catch (JSONException e1) {

				e1.printStackTrace();
			}
		};
	};
	/**
	 * Indexed by list position; valid only up to the size it had at the last setData call.
	 */
	private ImageView[] btnArr;

	/**
	 * On code 200 it clears the list and starts a new GetListTask, so the default flags come from
	 * the server. Otherwise it leaves the tapped markers as they are and shows the error.
	 */
	private Handler SetDefaultHandler = new Handler() {
		public void handleMessage(Message msg) {
			try {
				if (!TextUtils.isEmpty(setDefaultResult)) {
					// 对服务器返回数据进行解析 获取json对象
					JSONObject jsonObject2 = new JSONObject(setDefaultResult);
					// 拿到顶层节点
					JSONObject dataObj = jsonObject2.getJSONObject("datas");

					int errorcode = jsonObject2.getInt("code");
					if (errorcode == 200) {
						String toast = dataObj.getString("msg");

						Toast.makeText(AddressManagerActivity.this, toast,
								2000).show();
						addressInfos.clear();
						/* 获取地址列表 */
						new GetListTask().execute();

					} else {
						String toast = dataObj.getString("error");
						Toast.makeText(AddressManagerActivity.this, toast,
								2000).show();
					}
					adapter.notifyDataSetChanged();
					// Setting the same adapter again makes the list view rebuild all its rows.
					listview_address.setAdapter(adapter);
				}
			} catch (JSONException e1) {

				e1.printStackTrace();
			}
		};
	};

}
