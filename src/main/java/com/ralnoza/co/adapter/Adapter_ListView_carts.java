/*
 * Binds cart rows, each a map with keys type, color, price, num and checked, to
 * adapter_listview_carts views: a checkbox, type and colour text, the price and a quantity between
 * minus and plus buttons. Ticking a row's checkbox writes "checked" back into its map and reports
 * the position and state to the registered onCheckedChanged listener. The buttons change the
 * quantity one step at a time between 1 and 750, store the new count in the map's "num" as a
 * string and refresh the list.
 */
package com.ralnoza.co.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralnoza.co.R;

import java.util.ArrayList;
import java.util.HashMap;

/*
 *    购物车页面listview适配器
 */
public class Adapter_ListView_carts extends BaseAdapter {
	private final int ADDORREDUCE = 1;// 用于标识
	private ArrayList<HashMap<String, Object>> arrayList = new ArrayList<HashMap<String, Object>>();
	private Context context;
	/**
	 * Reused across getView calls, so it holds the views of the row bound most recently, not of
	 * the row whose button is pressed.
	 */
	private HolderView holderView = null;
	/**
	 * Must be set through setOnCheckedChanged before any checkbox is toggled, because the checked
	 * listener calls it without a null check.
	 */
	private onCheckedChanged listener;

	public Adapter_ListView_carts(Context context) {
		super();
		this.context = context;
	}

	public Adapter_ListView_carts(Context context,
			ArrayList<HashMap<String, Object>> arrayList) {
		super();
		this.context = context;
		this.arrayList = arrayList;
	}

	public class HolderView {
		private TextView tv_name;
		private CheckBox cb_choice;
		private CheckBox cb_store;
		private ImageView iv_adapter_list_pic;
		private TextView tv_price;
		private TextView tv_store_name;
		private TextView tv_type_color;
		private Button pop_num;
		private Button pop_add;
		private Button pop_reduce;

	}

	public interface onCheckedChanged {
		public void getChoiceData(int position, boolean choice);
	}

	@Override
	public int getCount() {
		return arrayList != null && arrayList.size() == 0 ? 0
				: arrayList.size();
	}

	@Override
	public Object getItem(int position) {
		// getItem and getItemId return null and 0 for every position, so callers look rows up in
		// their own list.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// 将布局获取处理，求出列表位置相应数据信息
		if (convertView == null) {
			holderView = new HolderView();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.adapter_listview_carts, null);

			holderView.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holderView.tv_type_color = (TextView) convertView
					.findViewById(R.id.tv_type_color);
			holderView.cb_choice = (CheckBox) convertView.findViewById(R.id.cb_choice);
			holderView.iv_adapter_list_pic  = (ImageView) convertView.findViewById(R.id.iv_adapter_list_pic);
			holderView.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
			holderView.pop_add = (Button) convertView
					.findViewById(R.id.btn_cart_add);
			holderView.pop_num = (Button) convertView
					.findViewById(R.id.btn_cart_num_edit);
			holderView.pop_reduce = (Button) convertView
					.findViewById(R.id.btn_cart_reduce);
			convertView.setTag(holderView);
		} else {
			holderView = (HolderView) convertView.getTag();
		}
		if (arrayList.size() != 0) {
			// type and color are read with toString, so a row map missing either key throws
			// NullPointerException while binding.
			holderView.tv_type_color.setText("类型:"
					+ arrayList.get(position).get("type").toString() + "    "
					+ "颜色:" + arrayList.get(position).get("color").toString());
			holderView.tv_price.setText("￥ "
					+ arrayList.get(position).get("price"));
			holderView.pop_num.setText(""
					+ arrayList.get(position).get("num"));
			// the row's own check ("checked" in its map), not the one the reused view showed
			holderView.cb_choice.setOnCheckedChangeListener(null);
			// Clearing the old listener first stops setChecked from firing the previous row's
			// listener, which would write this state into that row's map; a missing or non-Boolean
			// "checked" shows as unchecked.
			holderView.cb_choice.setChecked(Boolean.TRUE.equals(arrayList.get(position).get("checked")));
			// the row's views, for the listeners below (holderView is the last row bound)
			final HolderView holder = holderView;
		
			holderView.cb_choice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(CompoundButton buttonView,
						boolean isChoice) {
					arrayList.get(position).put("checked", isChoice);
					listener.getChoiceData(position, isChoice);
				}
			});
			
			holderView.pop_reduce.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The lower limit is checked on the displayed text, so "1" shows the toast;
					// any other value is parsed, lowered and written back, e.g. "3" becomes "2" in
					// both the button and the map.
					boolean b = holder.pop_num.getText().toString()
							.equals("1");
					if (!b) {
						String num_reduce = (Integer.valueOf(holder.pop_num
								.getText().toString().trim()) - 1) + "";
						holder.pop_num.setText(num_reduce);
						arrayList.get(position).put("num", num_reduce);
						// notifyDataSetChanged rebinds every visible row from its map, which
						// reattaches the listeners for the current positions.
						notifyDataSetChanged();
					} else {
						Toast.makeText(context, "购买数量不能低于1件", Toast.LENGTH_SHORT)
								.show();
					}
				}
			});

			holderView.pop_add.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// At the text "750" the toast is shown; below it, "749" becomes "750", so the
					// next press is refused.
					boolean b = holder.pop_num.getText().toString()
							.equals("750");
					if (!b) {
						String num_add = (Integer.valueOf(holder.pop_num
								.getText().toString().trim()) + 1) + "";
						holder.pop_num.setText(num_add);
						arrayList.get(position).put("num", num_add);
						notifyDataSetChanged();
						
					} else {
						Toast.makeText(context, "不能超过最大产品数量",
								Toast.LENGTH_SHORT).show();
					}
				}
			});
		} 
		return convertView;
	}

	public void setOnCheckedChanged(onCheckedChanged listener) {
		this.listener = listener;
	}

	
}
