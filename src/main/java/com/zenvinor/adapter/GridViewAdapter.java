/*
 * Fills a grid from a list of GoodsInfo: each cell shows the name, a formatted price and an icon,
 * and a tap opens DetailActivity with that item. Cells are recycled, and their looked-up views are
 * cached in a ViewHolder on the view's tag. The list is held by reference and its size is read on
 * every getCount call, so the constructor must receive a non-null list.
 */
package com.zenvinor.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ralnoza.co.DetailActivity;
import com.ralnoza.co.R;
import com.ralnoza.market.bean.GoodsInfo;
import com.jalvinor.shen.sht.util.NumberUtils;
import com.jalvinor.shen.sht.util.StringUtils;

import java.util.List;

/**
 * 九宫格商品适配器
 */
public class GridViewAdapter extends BaseAdapter {
	/**
	 * The caller's list, not a copy.
	 */
	private List<GoodsInfo> listViewList = null;
	private Context context = null;
	private LayoutInflater inflater = null;
	
	public GridViewAdapter(Context context, List<GoodsInfo> reCommodities){
		listViewList = reCommodities;
		this.context = context;
		// Built once and reused for every cell.
		this.inflater = LayoutInflater.from(context);
	}
	@Override
	public int getCount() {
		return listViewList.size();
	}

	@Override
	public Object getItem(int position) {
		// The position serves as both the item and its id.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView == null){
			convertView = inflater.inflate(R.layout.gridview_item, null);
			holder = new ViewHolder();
			holder.grid_item_ll = (LinearLayout) convertView.findViewById(R.id.grid_item_ll);
			holder.gridview_text = (TextView)convertView.findViewById(R.id.gridview_text);
			holder.gridview_img = (ImageView) convertView.findViewById(R.id.gridview_img);
			holder.gridview_price = (TextView) convertView.findViewById(R.id.gridview_price);
			// Caching the holder lets reused cells skip the findViewById lookups.
			convertView.setTag(holder);
		}
		else{
			holder = (ViewHolder) convertView.getTag();
		}
		holder.gridview_text.setText(listViewList.get(position).getGoodsName());
		holder.gridview_price.setText(NumberUtils.formatPrice(listViewList.get(position).getGoodsPrice()));
		String imgURL = listViewList.get(position).getGoodsIcon();
		// Setting the placeholder for an empty URL also stops a recycled cell from keeping the
		// previous item's picture; otherwise ImageLoader fills the view from the URL.
		if (StringUtils.isEmpty(imgURL)) {
			holder.gridview_img
					.setImageResource(R.drawable.viewpager_defult_);
		} else {
			ImageLoader.getInstance().displayImage(listViewList.get(position).getGoodsIcon(),
						holder.gridview_img);
		}
		
		// A fresh listener is set on each bind, so a recycled cell opens the item at its current
		// position.
		holder.grid_item_ll.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,DetailActivity.class);
				// The detail screen reads the goods under this key. It requires GoodsInfo to be
				// Serializable.
				intent.putExtra("goodsinfo_to_detail", listViewList.get(position));
				context.startActivity(intent);
			}
		});
		
		return convertView;
	}

	/**
	 * Static, so the holder keeps no reference to the adapter.
	 */
	public static class ViewHolder{
		LinearLayout grid_item_ll;
		TextView gridview_text;
		ImageView gridview_img;
		TextView gridview_price;
	}
	
	
	//获取图片资源，转换成bitmap对象
	public static Bitmap getBitmapFromResources(Context act, int resId) {  
		  
		// Decodes the resource with the context's Resources; BitmapFactory returns null if it
		// cannot be decoded.
		Resources res = act.getResources();  
		return BitmapFactory.decodeResource(res, resId);  
		  
	}
	
}
