/*
 * Binds each cart row's map (type, color, price, num, checked) to a recycled row view, lets the
 * user tick rows, and steps the quantity between 1 and 750. A tick is written back into the row's
 * map under "checked" and then passed to the listener given to setOnCheckedChanged. That listener
 * is called without a null check, so it must be set before any row can be ticked. The quantity
 * buttons store the new count as a String under "num" and call notifyDataSetChanged so every row
 * rebinds from the maps.
 */
package com.zenvinor.adapter;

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
 * 购物车Adapter
 */
public class Adapter_ListView_carts extends BaseAdapter {

	/**
	 * Used to inflate rows and to show toasts.
	 */
	private Context context;
	// 接受数据的集合
	private ArrayList<HashMap<String, Object>> arrayList = new ArrayList<HashMap<String, Object>>();
	// 声明对象
	private onCheckedChanged listener;
	
	/**
	 * Shared by every getView call, so it points at the holder of whichever row was bound last;
	 * the listeners capture a local copy instead.
	 */
	private HolderView holderView = null;
	private final int ADDORREDUCE = 1;

	/*
	 * 构造函数
	 */
	public Adapter_ListView_carts(Context context) {
		super();
		// Keeps the empty default list, so getCount returns 0 until data is supplied.
		this.context = context;
	}

	public Adapter_ListView_carts(Context context,
			ArrayList<HashMap<String, Object>> arrayList) {
		this.context = context;
		// The caller's list is kept by reference, so edits to "checked" and "num" land in the
		// caller's maps.
		this.arrayList = arrayList;
	}

	@Override
	public int getCount() {
		// A null or empty list yields 0 rows, so getView is not called on a null list.
		return (arrayList == null || arrayList.size() == 0) ? 0 : arrayList
				.size();
	}

	@Override
	public Object getItem(int position) {
		// Neither this nor getItemId identifies a row; callers get the position from the listener
		// instead.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	/*
	 * 重写getView方法
	 */
	@Override
	public View getView(final int position, View contentView, ViewGroup parent) {
		if (contentView == null) {
			holderView = new HolderView();
			contentView = LayoutInflater.from(context).inflate(
					R.layout.adapter_listview_carts, null);
			// 找到控件
			holderView.tv_name = (TextView) contentView.findViewById(R.id.tv_name);
			holderView.tv_type_color = (TextView) contentView.findViewById(R.id.tv_type_color);
			holderView.cb_choice = (CheckBox) contentView.findViewById(R.id.cb_choice);
			holderView.iv_adapter_list_pic = (ImageView) contentView
					.findViewById(R.id.iv_adapter_list_pic);
			holderView.tv_price = (TextView) contentView.findViewById(R.id.tv_price);

			holderView.pop_add = (Button) contentView.findViewById(R.id.btn_cart_add);
			holderView.pop_num = (Button) contentView.findViewById(R.id.btn_cart_num_edit);
			holderView.pop_reduce = (Button) contentView.findViewById(R.id.btn_cart_reduce);
			
			
			// The holder rides on the view's tag, so a reused view skips the findViewById lookups.
			contentView.setTag(holderView);
		} else {
			holderView = (HolderView) contentView.getTag();
		}

		/*
		 * 设置数据给控件
		 */
		if (arrayList.size() != 0) {
			// Each row map must hold non-null "type" and "color", since both are read through
			// toString.
			holderView.tv_type_color.setText("类型:"+arrayList.get(position).get("type").toString()+"    "+"颜色"+":"+arrayList.get(position).get("color").toString());
			// 把商品价格和数量赋值给对应的控件
			holderView.tv_price.setText("￥ "+arrayList.get(position).get("price"));
			// Appending to "" accepts "num" as either a number or the String the buttons store.
			holderView.pop_num.setText(arrayList.get(position).get("num")+"");
			// the row's own check ("checked" in its map), not the one the reused view showed
			holderView.cb_choice.setOnCheckedChangeListener(null);
			holderView.cb_choice.setChecked(Boolean.TRUE.equals(arrayList.get(position).get("checked")));
			// the row's views, for the listeners below (holderView is the last row bound)
			final HolderView holder = holderView;
			
			// 给条目选择位置的checkbox设置变化事件
			holderView.cb_choice
					.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

						@Override
						public void onCheckedChanged(CompoundButton arg0,
								boolean isChecked) {
							// Saving to the map keeps the tick when the view is recycled and
							// rebound.
							arrayList.get(position).put("checked", isChecked);
							listener.getChoiceData(position, isChecked);
						}
					});
			
			holderView.pop_reduce.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The lower limit is checked on the shown text, so "1" is the floor and a tap
					// there only shows a toast.
					if(!holder.pop_num.getText().toString().equals("1"))
					{
						// Parses the trimmed text and subtracts one, e.g. "3" becomes "2", kept as
						// a String.
						String num_reduce = Integer.valueOf(holder.pop_num.getText().toString().trim())-1+"";
						holder.pop_num.setText(num_reduce);
						arrayList.get(position).put("num", num_reduce);
						// Rebinds all rows from the maps, so the stored "num" is what gets shown.
						notifyDataSetChanged();
					}else{
						Toast.makeText(context, "购买数量不能低于1件", Toast.LENGTH_SHORT).show();
					}
				}
			});
			
			
			holderView.pop_add.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The ceiling is an exact text match, so "749" becomes "750" and further taps
					// only show a toast.
					if(!holder.pop_num.getText().toString().equals("750"))
					{
						String num_add = Integer.valueOf(holder.pop_num.getText().toString().trim())+1+"";
						holder.pop_num.setText(num_add);
						arrayList.get(position).put("num", num_add);
						notifyDataSetChanged();
					}else{
						Toast.makeText(context, "不能超过最大产品数量", Toast.LENGTH_SHORT).show();
					}
				}
			});
			
			

		}

		return contentView;
	}

	/**
	 * Views of one inflated row; the quantity is shown on the pop_num button.
	 */
	public class HolderView {
		//控制店铺的相关属性
		private TextView tv_store_name; // 店铺名称
		private CheckBox cb_store; // 选择店铺
		
		private TextView tv_name; // 商品描述
		private ImageView iv_adapter_list_pic; // 商品图片
		private CheckBox cb_choice; // 商品选择
		private TextView tv_price; // 商品单价
		private TextView tv_type_color; // 商品属性
		private Button pop_num;
		private Button pop_reduce;
		private Button pop_add;
		
		
	}

	/*
	 * 选择接口
	 */
	public interface onCheckedChanged {
		// 都和position有关系
		public void getChoiceData(int position, boolean isChecked);
	}

	/*
	 * 对外公布一个setOnCheckedChanged事件
	 */
	public void setOnCheckedChanged(onCheckedChanged listener) {
		// Only one listener is held; a later call replaces the earlier one.
		this.listener = listener;
	}

}
