/*
 * Shows a two-pane category browser: a left list of top-level menus and a right list of the
 * selected menu's sub-categories, each sub-category with a grid of child categories. initData
 * fetches a JSON array and appends it to menuList, then refreshes both adapters. A click on the
 * left list changes selectedPosition, which the right adapter reads in getCount and getView to
 * decide which menu's items to show. The inflated layout is kept in a field and handed back on
 * later onCreateView calls, so loading and view setup happen once per fragment instance. Tapping a
 * grid cell opens GoodsListActivity with that child's name.
 */
package com.ralnoza.co.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.Volley;
import com.google.gson.reflect.TypeToken;
import com.lib.json.JSONUtils;
import com.lib.volley.HTTPUtils;
import com.lib.volley.VolleyListener;
import com.ralnoza.co.GoodsListActivity;
import com.ralnoza.co.R;
import com.ralnoza.co.view.MyGridView;
import com.ralnoza.co.view.MyListView;
import com.ralnoza.market.bean.CategoryInfo;
import com.jalvinor.shen.sht.util.BitmapCache;
import com.jalvinor.shen.sht.util.StringUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 分类
 */
public class CategoryInfoFragment extends Fragment {
	private NetworkImageView iv_category;
	private ImageLoader imageLoader;
	private RequestQueue queue;
	private View layout;
	/** 默认选中第一项 */
	private int selectedPosition = 0;
	private MyListAdapter mListAdapter;// 右边listview适配器
	private MyListViewAdapter mFirstListAdapter;// 左边listview适配器
	private String result, moreresult;
	private ScrollView mScrollView;
	private ScrollView mScrollViews;
	private LinearLayout id_title;
	private MyGridViewAdapter mGridAdapter;
	private List<CategoryInfo.Child> categorychild;
	private int screenHeight;
	int positions;
	/** 菜单列表 */
	private List<CategoryInfo> menuList = new ArrayList<CategoryInfo>();
	/** 服务Item列表 */
	private List<CategoryInfo.CategoryItem> mCategoryItems = new ArrayList<CategoryInfo.CategoryItem>();
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Returning the kept layout skips both the network request and the adapter setup, which
		// already ran on the first call.
		if (layout != null) {
			return layout;
		} else {
			// 获取数据
			initData();
			queue = Volley.newRequestQueue(getActivity());
			imageLoader = new ImageLoader(queue, new BitmapCache());
			layout = inflater.inflate(R.layout.activity_categoryinfo, null);
			id_title=(LinearLayout)layout.findViewById(R.id.id_title);
			mScrollView = (ScrollView) layout
					.findViewById(R.id.scrollView_category);
			iv_category = (NetworkImageView) layout
					.findViewById(R.id.iv_category);
			mScrollViews = (ScrollView) layout
					.findViewById(R.id.scrollView_categorys);
			initFirstListView();
			initListView();
			screenHeight=getActivity().getWindowManager().getDefaultDisplay().getHeight();
			
			return layout;
		}
	}

	/**
	 * 获取数据
	 */
	private void initData() {

		HTTPUtils.getVolley(getActivity(), "http://shop.example/api/index.php?act=goods_class&and=2",
				new VolleyListener() {

					// On failure menuList stays empty, so both adapters report zero rows and the
					// screen shows no categories.
					@Override
					public void onErrorResponse(VolleyError arg0) {
					}

					@Override
					public void onResponse(String arg0) {
						// The anonymous TypeToken subclass keeps the generic type
						// ArrayList<CategoryInfo> at runtime, so the parser can build typed
						// elements despite erasure.
						Type elementType = new TypeToken<ArrayList<CategoryInfo>>() {
						}.getType();
						ArrayList<CategoryInfo> array = (ArrayList<CategoryInfo>) JSONUtils
								.parseJSONArray(arg0, elementType);
						// The elements are appended rather than replacing the list, and both
						// adapters read this same list.
						menuList.addAll(array);
						mFirstListAdapter.notifyDataSetChanged();
						mListAdapter.notifyDataSetChanged();

					}
				});
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// 从父布局移除缓存的View，以便再次创建时复用
		ViewGroup parent = (ViewGroup) layout.getParent();
		// The same view object is returned by the next onCreateView, and a view that still has a
		// parent cannot be added to a new container.
		parent.removeView(layout);
	}

	/** 第一个ListView */
	private void initFirstListView() {
		MyListView firstListView = (MyListView) layout
				.findViewById(R.id.listView_categoryo);
		mFirstListAdapter = new MyListViewAdapter();
		firstListView.setAdapter(mFirstListAdapter);
		// 列表点击监听
		firstListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Clicking the row that is already selected does nothing.
				if (selectedPosition != position) {
					// The scroll offset is row height times index: with rows 60 px tall, tapping
					// position 2 scrolls to y = 120. This holds only while all rows share one
					// height.
					mScrollView.smoothScrollTo(0, view.getHeight() * position);
					selectedPosition = position;
					// Both adapters are refreshed: the left one to move the highlight, the right
					// one so getCount re-reads the newly selected menu's items.
					mFirstListAdapter.notifyDataSetChanged();
					mListAdapter.notifyDataSetChanged();
				}
			}
		});
	}

	/** 右边的listview */
	private void initListView() {
		MyListView listView = (MyListView) layout
				.findViewById(R.id.listView_categoryt);
		mListAdapter = new MyListAdapter();
		listView.setAdapter(mListAdapter);
	}

	// 右边listview适配器，显示选中菜单下的分类
	class MyListAdapter extends BaseAdapter {


		/**
		 * Each row takes its title and child grid from
		 * menuList[selectedPosition].categoryitem[position]. It also sets the single shared banner
		 * iv_category from the selected menu's URL, so every row bind rewrites the same image.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ListViewHolder listViewHolder;
			if (convertView == null) {
				convertView = LayoutInflater.from(getActivity()).inflate(
						R.layout.item_category_list, null);
				listViewHolder = new ListViewHolder();
				listViewHolder.tvCategoryList = (TextView) convertView
						.findViewById(R.id.tv_category_list);
				listViewHolder.gridView = (MyGridView) convertView
						.findViewById(R.id.gridView1);
				// 背景色
				listViewHolder.gridView.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
				convertView.setTag(listViewHolder);
			} else {
				listViewHolder = (ListViewHolder) convertView.getTag();
			}
			// 点击左侧ListView的时候获取右侧ListView的标题
			String categoryType = menuList.get(selectedPosition)
					.getCategoryitem().get(position).getGc_name();
			listViewHolder.tvCategoryList.setText(categoryType);// 设置显示标题
			// The categorychild field is overwritten on every row bind; each grid adapter keeps
			// its own reference to the list it was given.
			categorychild=menuList.get(selectedPosition).getCategoryitem().get(position).getChild();
			if (categorychild!=null) {
				listViewHolder.gridView.setVisibility(View.VISIBLE);
				// A new grid adapter is built on each bind, so a recycled row always shows its
				// current item's children.
				listViewHolder.gridView.setAdapter(new MyGridViewAdapter(categorychild));
			}else {
				listViewHolder.gridView.setVisibility(View.GONE);
			}
			String imgURL = menuList.get(selectedPosition).getUrl();
			if (StringUtils.isEmpty(imgURL)) {
				iv_category.setVisibility(View.GONE);
			} else {
				iv_category.setVisibility(View.VISIBLE);
				iv_category.setImageUrl(imgURL, imageLoader);
			}
			return convertView;
		}

		class ListViewHolder {
			RelativeLayout category_rl;
			TextView tvCategoryList;
			MyGridView gridView;
		}

		@Override
		public Object getItem(int arg0) {
			return arg0;
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		/**
		 * getCount also stores the selected menu's item list in mCategoryItems, which
		 * MyGridViewAdapter.getCount checks. While menuList is empty it returns 0, so getView
		 * never indexes into the empty list.
		 */
		@Override
		public int getCount() {
			
			int count = 0;
			if (menuList.size() > 0) {
					mCategoryItems = menuList.get(selectedPosition)
							.getCategoryitem();
				count = mCategoryItems.size();// 获取右边listview的对应的数量
			}
			return count;
		}
	}

	/**
	 * 第一个ListView适配器
	 */
	class MyListViewAdapter extends BaseAdapter {

		/**
		 * A fresh row is inflated on every call, ignoring convertView. The row matching
		 * selectedPosition gets the light-gray background and red text, and every other row gets
		 * white and the normal text color.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			convertView = getActivity().getLayoutInflater().inflate(
					R.layout.item_category, null);
			TextView tvCategoryList = (TextView) convertView
					.findViewById(R.id.tv_category_list);
			convertView.setTag(tvCategoryList);
			// 第一列显示
			String categoryType = menuList.get(position).getGc_name();
			tvCategoryList.setText(categoryType);
			if (selectedPosition == position) {
				convertView.setBackgroundColor(getResources().getColor(
						R.color.bg_Gray_light));// 改变listview背景色
				tvCategoryList.setTextColor(getResources().getColor(R.color.red));// 改变选中的字体颜色
			} else {
				convertView.setBackgroundColor(getResources().getColor(
						R.color.white));
				tvCategoryList.setTextColor(getResources().getColor(R.color.text));
			}
			return convertView;
		}

		@Override
		public int getCount() {
			// 返回的是左侧listview的长度
			return menuList.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
	}

	/**
	 * Grid adapter over one sub-category's children; its categorychild field shadows the
	 * fragment's field of the same name.
	 */
	class MyGridViewAdapter extends BaseAdapter {
		private List<CategoryInfo.Child> categorychild;
		
		public MyGridViewAdapter(List<CategoryInfo.Child> categorychild) {
			super();
			this.categorychild = categorychild;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			GridViewHolder gridViewHolder;
			if (convertView == null) {
				gridViewHolder = new GridViewHolder();
				convertView = getActivity().getLayoutInflater().inflate(
						R.layout.item_category_grid, null);
				gridViewHolder.grid_item = (RelativeLayout) convertView
						.findViewById(R.id.grid_item);
				gridViewHolder.imgCategoryGrid = (NetworkImageView) convertView
						.findViewById(R.id.img_category_grid);
				gridViewHolder.tvCategoryGrid = (TextView) convertView
						.findViewById(R.id.tv_category_grid);
				convertView.setTag(gridViewHolder);
			} else {
				gridViewHolder = (GridViewHolder) convertView.getTag();
			}

			// 图片
			String url = categorychild.get(position).getUrl();
			// The URL is also stored as the image view's tag.
			gridViewHolder.imgCategoryGrid.setTag(url);
			if (url != null && !url.equals("")) {
				// Resource id 0 means no placeholder while the image loads; pic_failed is shown if
				// loading fails.
				gridViewHolder.imgCategoryGrid.setDefaultImageResId(0);
				gridViewHolder.imgCategoryGrid
						.setErrorImageResId(R.drawable.pic_failed);// 错误时显示
				gridViewHolder.imgCategoryGrid.setImageUrl(url,imageLoader);
			}
			// 名称
			gridViewHolder.tvCategoryGrid.setText(categorychild.get(position)
					.getGc_name());
			// The listener is set again on every bind and captures the final position, so a
			// recycled cell opens the child it currently shows.
			gridViewHolder.grid_item.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent=new Intent(getActivity(),GoodsListActivity.class);
					intent.putExtra("category_menu", categorychild.get(position).getGc_name());
					// isStore is passed as the string "1", not as a boolean.
					intent.putExtra("isStore", "1");
					startActivity(intent);
				}
			});
			return convertView;
		}

		class GridViewHolder {
			RelativeLayout grid_item;
			NetworkImageView imgCategoryGrid;
			TextView tvCategoryGrid;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public int getCount() {
			// The child count is returned only when mCategoryItems, last filled by the right
			// adapter's getCount, is non-empty; otherwise the grid shows nothing.
			return (mCategoryItems.size() > 0) ? categorychild.size() : 0;
		}
	}

}
