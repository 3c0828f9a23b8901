/*
 * Shows the signed-in member's browsing history as a list of goods and lets them clear it.
 * onCreate reads the stored token, wires the title bar and list, then starts GetListTask. That
 * task posts the token to the server off the UI thread and hands the raw reply to a Handler, which
 * parses it into commodityList and refreshes MyAdapter. The clear button asks for confirmation and
 * runs DeleteListTask in the same way, emptying the list when the server answers code 200. The
 * list rows, the item click listener and both handlers all read the one commodityList instance.
 */
package com.jalvinor.shen.sht.mine;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrivo.ab.view.CustomDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ralnoza.co.BaseActivity;
import com.ralnoza.co.DetailActivity;
import com.ralnoza.co.R;
import com.ralnoza.co.view.MyListView;
import com.ralnoza.co.view.SVProgressHUD;
import com.ralnoza.market.bean.GoodsInfo;
import com.jalvinor.shen.sht.util.NativeHttpUtil;
import com.jalvinor.shen.sht.util.NumberUtils;
import com.jalvinor.shen.sht.util.SPUtils;
import com.jalvinor.shen.sht.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BrowseHistory extends BaseActivity {
	private MyListView listView_browse;
	private MyAdapter adapter;
	private String browseResult;
	/**
	 * Shared by the adapter, the item click listener and both task handlers; parsed history is
	 * appended here, so this list alone decides what rows are shown.
	 */
	private List<GoodsInfo> commodityList = new ArrayList<GoodsInfo>();
	GoodsInfo commodity;
	String token;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mine_browse_history);
		// Token from saved preferences, with a null default when none is stored; it is sent as
		// "key" in both requests.
		token = SPUtils.getToken(BrowseHistory.this, null);
		// Must run before initView, because the load handler uses listView_browse and adapter,
		// which are set up here.
		findViewById();
		initView();
	}

	@Override
	protected void findViewById() {
		findViewById(R.id.iv_back).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						finish();
					}
				});
		((TextView) findViewById(R.id.title)).setText("浏览记录");
		((TextView) findViewById(R.id.compile)).setText("清空");
		((TextView) findViewById(R.id.compile))
		.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showAlertDialog();
			}
		});
		listView_browse = (MyListView) findViewById(R.id.listView_browse);
		// The adapter is built over the same commodityList instance, so adding to or clearing that
		// list and then calling notifyDataSetChanged is enough to refresh the rows.
		adapter = new MyAdapter(BrowseHistory.this, commodityList);
		listView_browse.setAdapter(adapter);
		listView_browse.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position indexes commodityList directly, because the adapter's getItem
				// returns only the position number, not the GoodsInfo.
				GoodsInfo info = commodityList.get(position);
				gotoDetail(info);
			}
		});
	}

	private void gotoDetail(GoodsInfo info) {
		Intent intent = new Intent(BrowseHistory.this, DetailActivity.class);
		intent.putExtra("goodsinfo_to_detail", info);
		startActivity(intent);
		// Finishing here means that going back from the detail screen does not return to this
		// history list.
		finish();
	}
	
	public void showAlertDialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(BrowseHistory.this);
        builder.setMessage("确定所有浏览记录？");
        builder.setPositiveButton("确定",
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {
                    	// Deletion starts only from the positive button; the negative button just
                    	// dismisses the dialog.
                    	new DeleteListTask().execute();
    					dialog.dismiss();
                    }
                });
        builder.setNegativeButton("取消",
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(
                            DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        builder.create().show();
    }

	@Override
	protected void initView() {
		//抓取数据
		new GetListTask().execute();

	}

	/**
	 * Loads the history with a background POST followed by a handler parse; doInBackground returns
	 * true whenever the post does not throw, whatever code the server put in the body.
	 */
	class GetListTask extends AsyncTask<String, Integer, Boolean> {

		@Override
		protected Boolean doInBackground(String... params) {
			try {
				HashMap<String, String> param = new HashMap<String, String>();
				param.put("key", token);
				// 抓取数据
				browseResult = NativeHttpUtil.post("https://www.shop.example/api/index.php?act=member_center&op=browse_info",
				        param);
				// browseResult is assigned before the message is sent, so the handler reads this
				// reply. The Handler field is created when the task object is constructed on the
				// UI thread in initView, so handleMessage runs on the main thread and may touch
				// views.
				browseHandler.sendEmptyMessage(1);
				return true;
			} catch (Exception e) {
				e.printStackTrace();
			}
			return false;
		}
		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			// On success findViewById runs again, which builds a fresh MyAdapter over the same
			// commodityList and sets it on the list.
			if (result) {
				findViewById();
			}
		}

		// 得到消息，更新UI
		private Handler browseHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// A null or empty reply skips parsing and leaves the list unchanged.
				if (!TextUtils.isEmpty(browseResult)) {
					try {
						JSONObject jsonObject = new JSONObject(browseResult);
						JSONArray jsonArray = jsonObject.getJSONArray("datas");
						// Each element of "datas" becomes one GoodsInfo appended at the end; the
						// list is not cleared first and items are not deduplicated.
						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject jsonObjectSon = (JSONObject) jsonArray.opt(i);
							String goods_id = jsonObjectSon.getString("goods_id");
							String goods_name = jsonObjectSon.getString("goods_name");
							String goods_price = jsonObjectSon.getString("goods_promotion_price");
							String goods_image = jsonObjectSon.getString("goods_image");

							commodity = new GoodsInfo();
							commodity.setGoodsId(goods_id);
							commodity.setGoodsName(goods_name);
							// The promotion price arrives as a string, so "12.50" becomes 12.5. A
							// non-numeric value throws and jumps to the catch, so items added
							// before it stay in the list but notifyDataSetChanged is skipped.
							commodity.setGoodsPrice(Double.parseDouble(goods_price));
							commodity.setGoodsIcon(goods_image);

							// 将json对象添加到列表中进行显示
							commodityList.add(commodity);
						}
						// code is read only after the array, so a reply lacking "datas" throws
						// before this check is reached.
						int code = jsonObject.getInt("code");
						if (code != 200) {
							jsonObject.getString("error");
						}
						adapter.notifyDataSetChanged();
						listView_browse.setAdapter(adapter);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		};
		
	}
	
	/**
	 * Clears the history on the server with the same token, using the same
	 * background-post-then-handler pattern as GetListTask.
	 */
	class DeleteListTask extends AsyncTask<String, Integer, Boolean> {

		@Override
		protected Boolean doInBackground(String... params) {
			try {
				HashMap<String, String> param = new HashMap<String, String>();
				param.put("key", token);
				// 抓取数据
				 deletebrowseResult = NativeHttpUtil.post("https://www.shop.example/api/index.php?act=member_center&op=browse_del&key=",
				 param);
				deletebrowseHandler.sendEmptyMessage(1);
				return true;
			} catch (Exception e) {
				e.printStackTrace();
			}
			return false;
		}
		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			if (result) {
				findViewById();
			}
		}

		// 得到消息，更新UI
		private Handler deletebrowseHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (!TextUtils.isEmpty(deletebrowseResult)) {
					try {
						JSONObject jsonObject = new JSONObject(deletebrowseResult);
					
					int code = jsonObject.getInt("code");
					// Only code 200 clears the local list; any other code leaves the rows as they
					// are.
					if (code == 200) {// 获取数据成功
						//删除
						commodityList.clear();
						adapter.notifyDataSetChanged();
						SVProgressHUD.showSuccessWithStatus(BrowseHistory.this, "恭喜，删除成功！");
					} else {
						jsonObject.getString("error");
					}
					adapter.notifyDataSetChanged();
					listView_browse.setAdapter(adapter);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		};
		
	}

	/**
	 * Written by DeleteListTask in the background and read by its handler.
	 */
	private String deletebrowseResult;
	private class MyAdapter extends BaseAdapter {
		private LayoutInflater inflater;

		public MyAdapter(Context context, List<GoodsInfo> listViewList) {
			// The passed list is assigned back to the outer commodityList field, so the adapter
			// and the activity keep sharing one list.
			commodityList = listViewList;
			inflater = getLayoutInflater();
		}

		@Override
		public int getCount() {
			return commodityList.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position, not the GoodsInfo at that position.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		class ViewHolder {
			TextView tv_explain, tv_price;
			ImageView iv_attention;
			LinearLayout mine_attention_commodity_linear;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			// Each row is inflated once and then reused; the ViewHolder stored as the tag caches
			// the child views, so rebinding skips the lookups.
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = inflater.inflate(
						R.layout.mine_browse_history_list_item, null);
				viewHolder.tv_explain = (TextView) convertView
						.findViewById(R.id.tv_explain);
				viewHolder.mine_attention_commodity_linear = (LinearLayout) convertView
						.findViewById(R.id.mine_attention_commodity_linear);
				viewHolder.tv_price = (TextView) convertView
						.findViewById(R.id.tv_price);
				viewHolder.iv_attention = (ImageView) convertView
						.findViewById(R.id.iv_attention_commodity);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			String imgURL = commodityList.get(position).getGoodsIcon();
			// An empty icon URL shows the default drawable; otherwise ImageLoader loads the image
			// into the reused view.
			if (StringUtils.isEmpty(imgURL)) {
				// 默认图片
				viewHolder.iv_attention
						.setImageResource(R.drawable.icon_defult);
			} else {
				ImageLoader.getInstance().displayImage(commodityList.get(position).getGoodsIcon(),
						viewHolder.iv_attention);
			}
			viewHolder.tv_explain
					.setText(commodityList.get(position).getGoodsName());
			viewHolder.tv_price.setText(NumberUtils.formatPrice(commodityList
					.get(position).getGoodsPrice()));
			return convertView;
		}
	}
}
