/*
 * Shows the signed-in user's saved delivery addresses in a list and lets them add, edit or delete
 * entries. On creation it wires up the views, then runs GetListTask only when a stored token
 * exists. That task's background POST result goes to a main-thread Handler, which parses it into
 * addressInfos and refreshes MyAdapter. Taps and the edit link open BuyAddress with the chosen
 * AddressInfo. The delete link removes the row at once and posts the server delete on the thread
 * pool, with the reply reported through deleteaddressHandler.
 */
package com.jalvinor.shen.sht.mine;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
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
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvinor.model.AddressInfo;
import com.ralnoza.co.R;
import com.ralnoza.co.adapter.Adapter_ListView_carts;
import com.jalvinor.shen.sht.util.NativeHttpUtil;
import com.jalvinor.shen.sht.util.SPUtils;
import com.jalvinor.shen.sht.util.ThreadPoolManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("WrongViewCast") public class PersonAddress extends Activity{


	private ListView listView;// 收货地址列表显示
	/**
	 * Backing list for MyAdapter, filled by the list handler and shrunk by both delete paths;
	 * ListView positions index straight into it.
	 */
	private List<AddressInfo> addressInfos = new ArrayList<AddressInfo>();
	private MyAdapter adapter;
	private AddressInfo addressInfo;
	/**
	 * Holder of the most recently bound row, kept as a field and overwritten on every getView
	 * call.
	 */
	private MyAdapter.ViewHolder viewHolder = null;
	/**
	 * Made visible by both delete paths once addressInfos becomes empty.
	 */
	private RelativeLayout dizhi;
	private Button add_button;
	/**
	 * Login key read from SPUtils in initData and sent as the "key" parameter of both the list and
	 * delete requests.
	 */
	String token;
	/**
	 * Raw response bodies written on worker threads and then read by the matching Handler on the
	 * main thread.
	 */
	String addresslistResult;
	String deleteResult;
	protected ThreadPoolManager threadPoolManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, because window features cannot be requested once content
		// is set.
		requestWindowFeature(getWindow().FEATURE_NO_TITLE);
		setContentView(R.layout.address_manager);
		// initView runs before initData so that adapter and listView exist by the time the list
		// handler uses them.
		initView();
		initData();
	}
	//连接网络获数据
	private void initData() {
		token = SPUtils.getToken(PersonAddress.this, null);
		// Without a token no request is made and the list stays empty.
		if (token != null) {
			new GetListTask().execute();

		}

	}
	//连接网络获取数据后在更改界面
	class GetListTask extends AsyncTask<String, Integer, Boolean> {
		/**
		 * Posts the token to the address-list endpoint; any exception returns false, so
		 * onPostExecute skips the view refresh. The message is sent only after post returns, so
		 * the handler reads the complete body.
		 */
		@Override
		protected Boolean doInBackground(String... params) {
			try {
				HashMap<String, String> hashMap = new HashMap<String, String>();
				hashMap.put("key", token);
				addresslistResult = NativeHttpUtil.post("https://www.shop.example/api/index.php?act=member_address&op=address_list", hashMap);
				addressHandler.sendEmptyMessage(1);
				return true;
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
		}

		/**
		 * Created when the task object is constructed in initData on the main thread, so
		 * handleMessage runs on the main looper and may touch views.
		 */
		private Handler addressHandler = new Handler() {
			public void handleMessage(Message msg) {
				// An empty or null body leaves the list untouched.
				if (!TextUtils.isEmpty(addresslistResult)) {
					try {
						JSONObject jsonObject = new JSONObject(addresslistResult);
						JSONObject jsonListObject = jsonObject.getJSONObject("datas");
						JSONArray jsonArray = jsonListObject.getJSONArray("address_list");
						// Each address_list entry becomes one AddressInfo appended to the existing
						// list; a missing key throws JSONException, which stops the loop but keeps
						// the entries added so far.
						for (int i = 0; i < jsonArray.length(); i++) {

							// 获取一条地址
							JSONObject jsonObjectSon = (JSONObject) jsonArray.opt(i);
							String address_id = jsonObjectSon.getString("address_id");
							String true_name = jsonObjectSon.getString("true_name");
							String mob_phone = jsonObjectSon.getString("mob_phone");
							String area_info = jsonObjectSon.getString("area_info");
							String address = jsonObjectSon.getString("address");
							String is_default = jsonObjectSon.getString("is_default");

							addressInfo = new AddressInfo();
							addressInfo.setId(address_id);
							addressInfo.setName(true_name);
							addressInfo.setPhone(mob_phone);
							// area_info is stored as provinces and address as street; the row
							// later shows the two joined.
							addressInfo.setProvinces(area_info);
							addressInfo.setStreet(address);
							addressInfo.setIsdefult(is_default);
							addressInfos.add(addressInfo);
						}
						adapter.notifyDataSetChanged();
						listView.setAdapter(adapter);
					} catch (JSONException e) {

						e.printStackTrace();
					}
				}
			};
		};
		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			// On success initView builds a new MyAdapter around the same list and attaches all
			// listeners again.
			if (result) {
				// 执行一次展示一次
				initView();
			}

		}
	}

	/**
	 * 初始化视图
	 */
	private void initView() {
		listView = (ListView) findViewById(R.id.listview_address);
		dizhi = (RelativeLayout) findViewById(R.id.dizhi);
		threadPoolManager = ThreadPoolManager.getInstance();
		// The adapter wraps the activity's own list, so later changes to addressInfos appear after
		// notifyDataSetChanged.
		adapter = new MyAdapter(PersonAddress.this, addressInfos);
		listView.setAdapter(adapter);
		add_button = (Button) findViewById(R.id.add_address);
		//添加收货地址
		add_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(PersonAddress.this, BuyAddress.class);
				startActivity(intent);
				// This instance is closed, so it is not the screen resumed on return from
				// BuyAddress.
				finish();
			}
		});
		//长按删除收货地址
		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
				AddressInfo info = addressInfos.get(position);
				new AlertDialog.Builder(PersonAddress.this).setTitle("删除收货地址").setMessage("确定删除这个收货地址吗?")
						.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// Confirming removes the entry only from the local list; no
								// request is sent on this path. With three addresses, deleting
								// position 1 leaves two, and deleting the last one makes dizhi
								// visible.
								addressInfos.remove(position);
								adapter.notifyDataSetChanged();
								if (addressInfos.size() == 0) {
									dizhi.setVisibility(View.VISIBLE);
								}
							}
						}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// Nothing to do, just closed the dialog.
							}
						}).create().show();
				// Returning true consumes the long press, so the item click listener does not also
				// fire.
				return true;
			}
		});
		//点击列表中某个条跳到修改页面
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent i = new Intent(PersonAddress.this, BuyAddress.class);
				Bundle b = new Bundle();
				// The AddressInfo is put in a Bundle under "address", and that Bundle travels as
				// the "addressinfos" extra alongside is_edit and the id for BuyAddress.
				b.putSerializable("address", addressInfos.get(position));
				i.putExtra("addressinfos", b);
				i.putExtra("is_edit", true);
				i.putExtra("address_id", addressInfos.get(position).getId());
				startActivity(i);
			}
		});
	}
	
	/**
	 * 自定义adapter 中间地址管理适配器
	 */
	@SuppressLint("InflateParams")
	class MyAdapter extends   BaseAdapter {
		private LayoutInflater inflater;
		private Adapter_ListView_carts.onCheckedChanged listener;

		public MyAdapter(Context context, List<AddressInfo> addressInfolists) {
			// Assigns the activity's field, not an adapter field; initView passes that same list,
			// so the field keeps pointing at it.
			addressInfos = addressInfolists;
			inflater = getLayoutInflater();
		}

		@Override
		public int getCount() {
			return addressInfos.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself, not the AddressInfo; callers look entries up in
			// addressInfos directly.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// Rows are inflated once and their child views cached in a ViewHolder tag; recycled
			// rows reuse that holder.
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = inflater.inflate(R.layout.myset_adress_list_item, null);
				viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_tack_name);
				viewHolder.addressmanager = (LinearLayout) convertView.findViewById(R.id.addressmanager_id);
				viewHolder.tv_address_item_provinces = (TextView) convertView.findViewById(R.id.tv_address_tack_provinces);
				viewHolder.tv_phone = (TextView) convertView.findViewById(R.id.tv_tack_phone);
				viewHolder.tv_edit = (TextView) convertView.findViewById(R.id.tv_edit);
				viewHolder.tv_delete = (TextView) convertView.findViewById(R.id.tv_delete);
				viewHolder.cb_set_default = (ImageView) convertView.findViewById(R.id.cb_set_default);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			viewHolder.tv_name.setText(addressInfos.get(position).getName());
			// Area and street are concatenated with no separator, so provinces "A" and street "B"
			// show as "AB".
			viewHolder.tv_address_item_provinces
					.setText(new StringBuilder().append(addressInfos.get(position).getProvinces()).append(addressInfos.get(position).getStreet()).toString());
			viewHolder.tv_phone.setText(addressInfos.get(position).getPhone());
			viewHolder.addressmanager.setTag(addressInfos.get(position).getId());
			// The listener captures this row's position, so it opens the entry bound at that
			// index.
			viewHolder.tv_edit.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					Intent i = new Intent(PersonAddress.this, BuyAddress.class);
					Bundle b = new Bundle();
					b.putSerializable("address", addressInfos.get(position));
					i.putExtra("addressinfos", b);
					i.putExtra("is_edit", true);
					i.putExtra("address_id", addressInfos.get(position).getId());
					startActivity(i);
				}
			});
			viewHolder.tv_delete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The entry is captured before removal so the background request still has its
					// id after the list shrinks.
					final AddressInfo info = addressInfos.get(position);
					// The server delete runs on the pool while the row is removed immediately
					// below; the UI neither waits for the reply nor restores the row when it
					// arrives.
					threadPoolManager.addTask(new Runnable() {
						@Override
						public void run() {

								HashMap<String, String> hashMap = new HashMap<String, String>();
								hashMap.put("key", token);
								hashMap.put("address_id", info.getId());
								// 获取网络的数据
								deleteResult = NativeHttpUtil.post("https://www.shop.example/api/index.php?act=member_address&op=address_del", hashMap);
								deleteaddressHandler.sendEmptyMessage(1);
							}
					});
					addressInfos.remove(position);
					adapter.notifyDataSetChanged();
					if (addressInfos.size() == 0) {
						dizhi.setVisibility(View.VISIBLE);
					}
			
						
				}
			});
			// 默认地址标记跟随该地址是否为默认地址
			viewHolder.cb_set_default.setImageResource("1".equals(addressInfos.get(position).getIsdefult()) ? R.drawable.a12 : R.drawable.a13);

			return convertView;
		}

		class ViewHolder {
			TextView tv_name, tv_address_item_provinces, tv_phone, tv_edit, tv_delete;
			ImageView cb_set_default;
			LinearLayout addressmanager;
		}

	}
	/**
	 * Created during activity construction on the main thread, so handleMessage runs there and
	 * reads the deleteResult left by the pool task.
	 */
	private Handler deleteaddressHandler = new Handler() {
		public void handleMessage(Message msg) {
			// 根据网络数据 更新用户界面
			if (!TextUtils.isEmpty(deleteResult)) {
				try {
					JSONObject jsonObject2 = new JSONObject(deleteResult);
					// 获取里面的元素 Object
					JSONObject dataObj = jsonObject2.getJSONObject("datas");
					// 获取code的值
					int code = jsonObject2.getInt("code");
					if (code == 200) {
						String message = dataObj.getString("msg");
						Toast.makeText(PersonAddress.this, message, 2000).show();

					} else {
						String error = dataObj.getString("error");
						Toast.makeText(PersonAddress.this, error, 2000).show();
					}
				} catch (JSONException e) {

					e.printStackTrace();
				}

			}

		}
	};
}
