/*
 * Fills a grid with goods from a list of GoodsInfo, one gridview_item per entry showing the name,
 * a formatted price and an icon loaded by URL through Glide. Views are recycled through a
 * ViewHolder stored as the view tag, and the adapter reads the caller's list directly rather than
 * copying it.
 */
package com.ralnoza.co.adapter;

import android.content.Context;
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

import com.bumptech.glide.Glide;
import com.ralnoza.co.R;
import com.ralnoza.market.bean.GoodsInfo;
import com.jalvinor.shen.sht.util.NumberUtils;

import java.util.List;

/**
 * GridView数据适配器模块
 */
public class GridViewAdapter extends BaseAdapter{

    private List<GoodsInfo> listViewList = null;
    private Context context = null;
    private LayoutInflater inflater = null;
    public GridViewAdapter(Context context, List<GoodsInfo> listViewList){
        this.listViewList = listViewList;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }
    @Override
    public int getCount() {
        return listViewList.size();
    }

    @Override
    public Object getItem(int position) {
        // getItem returns the position, not the GoodsInfo, so callers index their own list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.gridview_item, null);
            holder = new ViewHolder();
            holder.grid_item_ll = (LinearLayout) convertView.findViewById(R.id.grid_item_ll);
            holder.gridview_text = (TextView)convertView.findViewById(R.id.gridview_text);
            holder.gridview_img = (ImageView)convertView.findViewById(R.id.gridview_img);
            holder.gridview_price = (TextView)convertView.findViewById(R.id.gridview_price);
            convertView.setTag(holder);
        } else {

            holder = (ViewHolder) convertView.getTag();
        }
        // Each bind resets the row background to white, so new and recycled rows start alike.
        holder.grid_item_ll.setBackgroundColor(context.getResources().getColor(R.color.white));
        holder.gridview_text.setText(listViewList.get(position).getGoodsName());
        // The price goes through NumberUtils.formatPrice before display rather than being shown
        // raw.
        holder.gridview_price.setText(NumberUtils.formatPrice(listViewList.get(position).getGoodsPrice()));
        String url = listViewList.get(position).getGoodsIcon();
        // Glide loads the icon asynchronously into the row's image view and ties the request to
        // the given context's lifecycle.
        Glide.with(context).load(url).into(holder.gridview_img);
        return convertView;
    }
    /**
     * Static helper that decodes a drawable resource into a Bitmap through BitmapFactory; it does
     * not use the adapter's state.
     */
    public static Bitmap getBitmapFromResources(Context act, int resId) {
        Resources res = act.getResources();
        return BitmapFactory.decodeResource(res, resId);
    }

    public static class ViewHolder {
        ImageView gridview_img;
        TextView gridview_text;
        TextView gridview_price;
        LinearLayout grid_item_ll;
    }
}
