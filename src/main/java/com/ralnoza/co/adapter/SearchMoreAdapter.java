/*
 * Base adapter for category lists. It keeps the caller's list and an inflater, answers count and
 * items straight from the list, and draws each item's gc_name in a text row. SearchMainAdapter
 * shares the package-visible fields and replaces only getView.
 */
package com.ralnoza.co.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvinor.shen.sht.mine.Commodity;
import com.ralnoza.co.R;

import java.util.List;

/**
 * 分类选择右侧列表适配器
 * <p>
 * Right list of the category picker (rows search_more_morelist_item): one subclass name per
 * row. The list is held by reference, so after changing it the caller calls
 * notifyDataSetChanged.
 */
public class SearchMoreAdapter extends BaseAdapter {

	/**
	 * Package-visible so the subclass reads the same list; it is not copied.
	 */
	List<Commodity> list;
	LayoutInflater inflater;

	public SearchMoreAdapter(Context context, List<Commodity> list) {
		this.list = list;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position, so an item's id changes when the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView txt;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.search_more_morelist_item, parent, false);
			txt = (TextView) convertView.findViewById(R.id.Search_more_moreitem_txt);
			// The TextView itself is stored as the tag, so recycled rows skip the lookup.
			convertView.setTag(txt);
		} else {
			txt = (TextView) convertView.getTag();
		}
		txt.setText(list.get(position).getGc_name());
		return convertView;
	}
}
