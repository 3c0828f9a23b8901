/*
 * Draws the left category list. It reuses the parent's list and inflater but uses its own row
 * layout and highlights one chosen row. getView sets every style property on each call, so a
 * recycled row never keeps the highlight of the row it showed before.
 */
package com.ralnoza.co.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvinor.shen.sht.mine.Commodity;
import com.ralnoza.co.R;

import java.util.List;

/**
 * 分类选择左侧列表适配器
 * <p>
 * Left list of the category picker (rows search_more_mainlist_item): one class name per row.
 * The row chosen with setSelectItem is marked: white background, red name and a red bar on its
 * left; the others are grey. The list is held by reference, so after changing it the caller
 * calls notifyDataSetChanged.
 */
public class SearchMainAdapter extends SearchMoreAdapter {

	private static final int COLOR_SELECTED_BG = Color.WHITE;
	private static final int COLOR_NORMAL_BG = Color.parseColor("#f4f4f4");
	private static final int COLOR_SELECTED_TEXT = Color.parseColor("#e4393c");
	private static final int COLOR_NORMAL_TEXT = Color.parseColor("#333333");

	/**
	 * -1 matches no position, so no row is marked until setSelectItem is called.
	 */
	private int selectItem = -1;

	public SearchMainAdapter(Context context, List<Commodity> list) {
		super(context, list);
	}

	/**
	 * Marks the row at position as the chosen one; notifyDataSetChanged shows it.
	 */
	public void setSelectItem(int position) {
		// Not range-checked; a position outside the list simply marks no row.
		selectItem = position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.search_more_mainlist_item, parent, false);
			holder = new ViewHolder();
			holder.layout = (LinearLayout) convertView.findViewById(R.id.Search_more_mainitem_layout);
			holder.img = (ImageView) convertView.findViewById(R.id.Search_more_mainitem_img);
			holder.txt = (TextView) convertView.findViewById(R.id.Search_more_mainitem_txt);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.txt.setText(list.get(position).getGc_name());
		// Both branches set background, bar and text colour, because recycled views still carry
		// the look of their previous row.
		if (position == selectItem) {
			holder.layout.setBackgroundColor(COLOR_SELECTED_BG);
			holder.img.setVisibility(View.VISIBLE);
			holder.txt.setTextColor(COLOR_SELECTED_TEXT);
		} else {
			holder.layout.setBackgroundColor(COLOR_NORMAL_BG);
			// INVISIBLE keeps the bar's space, so names line up the same way in chosen and normal
			// rows.
			holder.img.setVisibility(View.INVISIBLE);
			holder.txt.setTextColor(COLOR_NORMAL_TEXT);
		}
		return convertView;
	}

	/**
	 * Caches the three lookups per row view, stored as its tag.
	 */
	static class ViewHolder {
		LinearLayout layout;
		ImageView img;
		TextView txt;
	}
}
