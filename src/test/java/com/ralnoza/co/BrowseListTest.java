/*
 * Drives the browse screens against the stub shop. Each test starts an activity with the extras
 * the app's own screens pass (isStore, category_menu, store_id, search_store,
 * goodsinfo_to_detail), lays it out and waits with idle() for the replies. It then reads rows
 * straight from the adapters and checks the requests the stub recorded. addGoods and
 * addStoreWithoutGoods extend the seed for a single test, and the next reset removes them. The
 * paging tests rely on the stub's 10 goods a page and use offline() to check that a failed page
 * request is asked again on the next pull or scroll.
 */
package com.ralnoza.co;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.jalvinor.shen.sht.mine.Commodity;
import com.kanyuan.monindicator.ZProgressHUD;
import com.ralnoza.co.fragment.ClassiFy;
import com.ralnoza.market.bean.GoodsInfo;

import shopstub.Shop;

/** The browse screens: search, goods list, store list, store page and the category picker. */
public class BrowseListTest extends AppTest {

	// ---- helpers

	static Intent intent(Class<?> cls, String... extras) {
		// Extras go in as string name and value pairs; an odd count throws on the missing value.
		Intent intent = new Intent(context(), cls);
		for (int i = 0; i < extras.length; i += 2) {
			intent.putExtra(extras[i], extras[i + 1]);
		}
		return intent;
	}

	static GoodsInfo store(String storeId) {
		// Only the store id is set, which is all these screens read from the goodsinfo_to_detail
		// extra.
		GoodsInfo info = new GoodsInfo();
		info.setGoods_store_id(storeId);
		return info;
	}

	/** The texts of view id in each row the list's adapter makes (headers left out). */
	static List<String> texts(AdapterView<?> list, int id) {
		ListAdapter adapter = (ListAdapter) list.getAdapter();
		// A ListView's rows start after its header views; other adapter views, such as a GridView,
		// have none, so they start at 0.
		int first = list instanceof android.widget.ListView ? ((android.widget.ListView) list).getHeaderViewsCount() : 0;
		List<String> texts = new ArrayList<String>();
		// Each row is built fresh with convertView null rather than read from laid-out children,
		// so rows beyond the visible area count too. A null adapter gives an empty list.
		for (int i = first; adapter != null && i < adapter.getCount(); i++) {
			texts.add(((TextView) adapter.getView(i, null, list).findViewById(id)).getText().toString());
		}
		return texts;
	}

	static void clickRow(AdapterView<?> list, int position) {
		// The row view comes from the adapter, and the position is passed as the id as well.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	/** Robolectric draws no frames: tell the tree's scroll listeners what a frame after a scroll would. */
	static void frame(View view) {
		// Calls ViewTreeObserver's hidden dispatchOnScrollChanged by reflection, which is what
		// scroll listeners such as the back-to-top button wait for after scrollTo.
		org.robolectric.util.ReflectionHelpers.callInstanceMethod(view.getViewTreeObserver(), "dispatchOnScrollChanged");
	}

	/** Copies of goods 103 in the store, ids from 900 on, prices 1.00, 2.00 ..., sales 0, 10, 20 ... */
	static void addGoods(String storeId, int n) {
		for (int i = 0; i < n; i++) {
			// The GSON round trip makes each copy a separate object from goods 103 and from one
			// another. For example, n = 3 gives ids 900, 901 and 902, prices 1, 2 and 3, and sales
			// 0, 10 and 20.
			Shop.Goods g = Shop.GSON.fromJson(Shop.GSON.toJson(Shop.goods("103")), Shop.Goods.class);
			g.goods_id = String.valueOf(900 + i);
			g.goods_name = "加购台灯" + i;
			g.store_id = storeId;
			g.goods_price = i + 1;
			g.goods_salenum = 10 * i;
			Shop.data().goods.add(g);
		}
	}

	// ---- search

	@Test
	public void searchOpensGoodsListOrStoreList() {
		// isStore "1" is the search over all shops, where the store row is offered.
		SearchActivity search = layout(start(SearchActivity.class, intent(SearchActivity.class, "isStore", "1")));
		((TextView) search.findViewById(R.id.input_edit)).setText("吊灯");
		assertEquals(View.VISIBLE, search.findViewById(R.id.rl_global_item_store).getVisibility());
		click(search, R.id.rl_global_item_commodity);
		Intent goods = shadowOf(search).getNextStartedActivity();
		assertEquals(GoodsListActivity.class.getName(), goods.getComponent().getClassName());
		assertEquals("吊灯", goods.getStringExtra("category_menu"));
		assertEquals("1", goods.getStringExtra("isStore"));
		// Opening a result also closes the search screen.
		assertTrue(search.isFinishing());

		search = layout(start(SearchActivity.class, new Intent(context(), SearchActivity.class)));
		((TextView) search.findViewById(R.id.input_edit)).setText("家具");
		click(search, R.id.rl_global_item_store);
		Intent stores = shadowOf(search).getNextStartedActivity();
		assertEquals(StoreListActivity.class.getName(), stores.getComponent().getClassName());
		assertEquals("家具", stores.getStringExtra("search_store"));

		// inside a store, as the store page starts it: the store's goods only
		Intent in = intent(SearchActivity.class, "isStore", "0", "store_id", "2");
		// The store id travels both as store_id and inside the GoodsInfo extra; the goods list
		// reads it from the GoodsInfo.
		in.putExtra("goodsinfo_to_detail", store("2"));
		search = layout(start(SearchActivity.class, in));
		click(search, R.id.img_search);
		// An empty box only shows a toast; no activity is started.
		assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
		((TextView) search.findViewById(R.id.input_edit)).setText("沙发");
		assertEquals(View.GONE, search.findViewById(R.id.rl_global_item_store).getVisibility());
		click(search, R.id.img_search);
		goods = shadowOf(search).getNextStartedActivity();
		assertEquals("0", goods.getStringExtra("isStore"));
		assertEquals("2", ((GoodsInfo) goods.getSerializableExtra("goodsinfo_to_detail")).getGoods_store_id());
	}

	// ---- goods list

	@Test
	public void goodsListShowsPageOneByKeywordAllGoodsOrOneStore() {
		GoodsListActivity list = layout(start(GoodsListActivity.class,
				intent(GoodsListActivity.class, "category_menu", "吊灯", "isStore", "1")));
		AdapterView<?> lv = (AdapterView<?>) list.findViewById(R.id.listView);
		// The rows appear only after the background request's reply has been handled on the main
		// looper.
		idle();
		assertEquals(Arrays.asList("水晶吊灯 八头", "铁艺吊灯 复古"), texts(lv, R.id.tv_title));
		assertEquals(Arrays.asList("￥1280.00", "￥399.00"), texts(lv, R.id.tv_price));
		assertEquals("吊灯", text(list, R.id.search_input_tv));

		// An empty keyword with isStore "0" asks the store goods endpoint for the GoodsInfo's
		// store.
		Intent in = intent(GoodsListActivity.class, "category_menu", "", "isStore", "0");
		in.putExtra("goodsinfo_to_detail", store("2"));
		list = layout(start(GoodsListActivity.class, in));
		AdapterView<?> lv2 = (AdapterView<?>) list.findViewById(R.id.listView);
		idle();
		assertEquals(Arrays.asList("实木茶几", "真皮沙发 三人位"), texts(lv2, R.id.tv_title));
		// get(0) is this test's first store goods_list request, because the request log started
		// empty.
		assertEquals("2", requests("store", "goods_list").get(0).param("store_id"));

		// nothing on sale under the keyword: the screen's own message
		list = layout(start(GoodsListActivity.class, intent(GoodsListActivity.class, "category_menu", "自行车", "isStore", "1")));
		idle();
		assertEquals(0, texts((AdapterView<?>) list.findViewById(R.id.listView), R.id.tv_title).size());
		// This message comes in a custom toast view, so it is read from that view's TextView.
		assertEquals("您搜索的相关商品未上架", text(ShadowToast.getLatestToast().getView(), R.id.textview_message));

		// the shop out of reach: the loading box goes
		offline(() -> {
			GoodsListActivity offline = layout(start(GoodsListActivity.class,
					intent(GoodsListActivity.class, "category_menu", "吊灯", "isStore", "1")));
			idle();
			// ZProgressHUD.getInstance(activity) gives the screen's loading box, which must be
			// hidden again after the failed request.
			assertFalse(ZProgressHUD.getInstance(offline).isShowing());
		});
	}

	@Test
	public void goodsListLoadsTheNextPageOnPullUpWhilePagesRemain() {
		// With an empty keyword over all shops there are 13 goods: page 1 holds 10 and page 2
		// holds 3.
		addGoods("1", 8); // store 1: 11 goods, all shops: 13 goods, 10 a page
		GoodsListActivity list = layout(start(GoodsListActivity.class,
				intent(GoodsListActivity.class, "category_menu", "", "isStore", "1")));
		idle();
		AdapterView<?> lv = (AdapterView<?>) list.findViewById(R.id.listView);
		assertEquals(10, texts(lv, R.id.tv_title).size());
		// Laid out again because the list has grown; pullUp measures the final content height.
		layout(list);
		PullToRefreshScrollView ptr = (PullToRefreshScrollView) list.findViewById(R.id.ptrScrollView_goods_list);
		offline(() -> { // the shop out of reach: the next pull asks for page 2 again
			pullUp(ptr);
			idle();
		});
		// The failed pull still ends the refresh. Its request never reached the stub, so it is
		// missing from the counts below.
		assertFalse(ptr.isRefreshing());
		layout(list);
		pullUp(ptr);
		idle();
		assertEquals(13, texts(lv, R.id.tv_title).size());
		// get(1) is the second recorded request: page 1 at start, then this page 2.
		assertEquals("2", requests("goods", "goods_list").get(1).param("curpage"));
		assertFalse(ptr.isRefreshing());
		layout(list);
		pullUp(ptr); // no page left: no request
		idle();
		// All 13 are loaded after 10 + 3, so the third pull sends nothing and the count stays at
		// 2.
		assertEquals(2, requests("goods", "goods_list").size());
		assertFalse(ptr.isRefreshing());
		click(list, R.id.btn_price);
		click(list, R.id.btn_salse_volume); // best sellers first, the second page after the first
		// The added goods, with sales 70 down to 0, interleave with the seed goods, so the sort
		// covers the rows from both pages.
		assertEquals(Arrays.asList("LED护眼台灯", "加购台灯7", "加购台灯6", "加购台灯5", "加购台灯4", "水晶吊灯 八头", "加购台灯3",
				"实木茶几", "加购台灯2", "铁艺吊灯 复古", "加购台灯1", "真皮沙发 三人位", "加购台灯0"), texts(lv, R.id.tv_title));

		// one store's goods: page 2 asks for the same store
		Intent in = intent(GoodsListActivity.class, "category_menu", "", "isStore", "0");
		in.putExtra("goodsinfo_to_detail", store("1"));
		list = layout(start(GoodsListActivity.class, in));
		idle();
		layout(list);
		pullUp((PullToRefreshScrollView) list.findViewById(R.id.ptrScrollView_goods_list));
		idle();
		// get(1) is the page-2 call, which must name store 1 again. 11 rows means all 3 + 8 of the
		// store's goods were loaded.
		assertEquals("1", requests("store", "goods_list").get(1).param("store_id"));
		assertEquals(11, texts((AdapterView<?>) list.findViewById(R.id.listView), R.id.tv_title).size());
	}

	@Test
	public void goodsListSortsGoesBackToTopAndOpensAGoodsPage() {
		// With 3 added to the seed there are 8 rows, one page, and the three cheapest come first
		// in the price sort.
		addGoods("2", 3); // prices 1.00, 2.00, 3.00
		// The account's favourites feed the favourite-count sort and the "1人" count checked below.
		Shop.account(USERNAME).favorite_goods.addAll(Arrays.asList("102", "201"));
		GoodsListActivity list = layout(start(GoodsListActivity.class,
				intent(GoodsListActivity.class, "category_menu", "", "isStore", "1")));
		idle();
		AdapterView<?> lv = (AdapterView<?>) list.findViewById(R.id.listView);
		assertEquals(8, texts(lv, R.id.tv_title).size());
		click(list, R.id.btn_price);
		// The first price click sorts ascending; the second, below, reverses it.
		assertEquals(Arrays.asList("￥1.00", "￥2.00", "￥3.00", "￥199.00", "￥399.00", "￥1280.00", "￥1350.00", "￥5600.00"),
				texts(lv, R.id.tv_price));
		assertFalse(ZProgressHUD.getInstance(list).isShowing());
		click(list, R.id.btn_price);
		assertEquals("￥5600.00", texts(lv, R.id.tv_price).get(0));
		assertEquals("￥1.00", texts(lv, R.id.tv_price).get(7));
		click(list, R.id.btn_salse_volume); // best sellers first
		assertEquals(Arrays.asList("LED护眼台灯", "水晶吊灯 八头", "实木茶几", "加购台灯2", "铁艺吊灯 复古", "加购台灯1", "真皮沙发 三人位", "加购台灯0"),
				texts(lv, R.id.tv_title));
		assertFalse(ZProgressHUD.getInstance(list).isShowing());
		// 102 and 201 have one favourite each, so they come last in this ascending order and first
		// after the second click.
		click(list, R.id.tv_filter); // favourites, fewest first
		assertEquals(Arrays.asList("铁艺吊灯 复古", "真皮沙发 三人位"), texts(lv, R.id.tv_title).subList(6, 8));
		assertFalse(ZProgressHUD.getInstance(list).isShowing());
		assertEquals("1人", texts(lv, R.id.tv_num).get(7));
		click(list, R.id.tv_filter);
		assertEquals(Arrays.asList("铁艺吊灯 复古", "真皮沙发 三人位"), texts(lv, R.id.tv_title).subList(0, 2));

		// back to top: the button shows once the list's head has scrolled away
		View inner = ((PullToRefreshScrollView) list.findViewById(R.id.ptrScrollView_goods_list)).getRefreshableView();
		View top = list.findViewById(R.id.img_overlay);
		// A scroll of 700 px in the 800 px window moves the list's head out of view; frame() then
		// runs the scroll listener.
		inner.scrollTo(0, 700);
		frame(inner);
		assertEquals(View.VISIBLE, top.getVisibility());
		assertTrue(top.performClick());
		frame(inner);
		assertEquals(0, inner.getScrollY());
		// Back at 0 the button hides as INVISIBLE, not GONE.
		assertEquals(View.INVISIBLE, top.getVisibility());

		click(list, R.id.layout_category_search_bar); // the search bar opens the search over all goods
		Intent search = shadowOf(list).getNextStartedActivity();
		assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
		assertEquals("1", search.getStringExtra("isStore"));

		// a row opens its goods page; the list closes
		clickRow(lv, 1);
		// After the last favourites sort, row 1 is goods 102, and its GoodsInfo goes to the goods
		// page.
		Intent detail = shadowOf(list).getNextStartedActivity();
		assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("102", ((GoodsInfo) detail.getSerializableExtra("goodsinfo_to_detail")).getGoodsId());
		assertTrue(list.isFinishing());
	}

	// ---- store list

	@Test
	public void storeListShowsStoresByKeywordAndOpensOne() {
		// Store 3 matches the keyword but has no goods, so it lists with a count of 0 and a grade
		// from its credit of 3.
		addStoreWithoutGoods("新开灯具小店");
		StoreListActivity stores = layout(start(StoreListActivity.class, intent(StoreListActivity.class, "search_store", "灯")));
		idle();
		AdapterView<?> lv = (AdapterView<?>) stores.findViewById(R.id.listView_attention);
		assertEquals(Arrays.asList("明光灯饰旗舰店", "新开灯具小店"), texts(lv, R.id.tv_explain_store));
		assertEquals(Arrays.asList("3 件", "0 件"), texts(lv, R.id.tv_commodity_count));
		assertEquals(Arrays.asList("5 分", "3 分"), texts(lv, R.id.tv_grade));
		assertEquals("灯", text(stores, R.id.search_input_edit));

		// Row 1 is store 3, which has no goods: a toast, and no activity is started.
		clickRow(lv, 1); // no goods: its message, no store page
		assertEquals("该店铺还没有商品上架", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(stores).getNextStartedActivity());
		clickRow(lv, 0);
		Intent page = shadowOf(stores).getNextStartedActivity();
		assertEquals(StoreDetailActivity.class.getName(), page.getComponent().getClassName());
		assertEquals("1", ((GoodsInfo) page.getSerializableExtra("goodsinfo_to_detail")).getGoods_store_id());

		click(stores, R.id.layout_category_search_bar); // the search bar opens the search
		assertEquals(SearchActivity.class.getName(), shadowOf(stores).getNextStartedActivity().getComponent().getClassName());

		start(StoreListActivity.class, intent(StoreListActivity.class, "search_store", "灯具&家居")); // the keyword reaches the shop whole
		idle();
		// The keyword contains "&", so it must be encoded to arrive as one param. get(1) is this
		// second list's request.
		assertEquals("灯具&家居", requests("shop", "").get(1).param("keyword"));
	}

	// ---- store page

	static StoreDetailActivity storePage(String storeId) {
		// Starts the page, waits for its replies, then lays it out again so the grid filled from
		// the replies has its cells.
		Intent in = new Intent(context(), StoreDetailActivity.class);
		in.putExtra("goodsinfo_to_detail", store(storeId));
		StoreDetailActivity page = layout(start(StoreDetailActivity.class, in));
		idle();
		layout(page);
		return page;
	}

	@Test
	public void storePageShowsTheStoreItsGoodsAndNewGoodsSortsAndOpensAGoodsPage() {
		Shop.account(USERNAME).favorite_goods.add("103");
		StoreDetailActivity page = storePage("1");
		assertEquals("明光灯饰旗舰店", text(page, R.id.tv_store_name));
		assertEquals("0人关注", text(page, R.id.tv_store_attention));
		assertEquals("综合评分：136", text(page, R.id.tv_store_grade));
		assertEquals(View.VISIBLE, page.findViewById(R.id.iv_store_no_attention).getVisibility());
		AdapterView<?> grid = (AdapterView<?>) page.findViewById(R.id.store_commodity_grid);
		// The default order; the price, favourites and sales clicks below reorder these three
		// locally.
		assertEquals(Arrays.asList("LED护眼台灯", "水晶吊灯 八头", "铁艺吊灯 复古"), texts(grid, R.id.gridview_text));

		click(page, R.id.btn_price);
		assertEquals(Arrays.asList("￥199.00", "￥399.00", "￥1280.00"), texts(grid, R.id.gridview_price));
		click(page, R.id.btn_price);
		assertEquals(Arrays.asList("￥1280.00", "￥399.00", "￥199.00"), texts(grid, R.id.gridview_price));
		click(page, R.id.btn_filter);
		assertEquals("LED护眼台灯", texts(grid, R.id.gridview_text).get(2));
		click(page, R.id.btn_filter);
		assertEquals("LED护眼台灯", texts(grid, R.id.gridview_text).get(0));
		click(page, R.id.btn_salse_volume);
		assertEquals(Arrays.asList("LED护眼台灯", "水晶吊灯 八头", "铁艺吊灯 复古"), texts(grid, R.id.gridview_text));

		click(page, R.id.rl_new_commodity); // newest first
		// The new goods come from a separate request, so the test waits for it.
		idle();
		assertEquals(Arrays.asList("LED护眼台灯", "铁艺吊灯 复古", "水晶吊灯 八头"), texts(grid, R.id.gridview_text));
		click(page, R.id.rl_all_commodity);
		assertEquals(Arrays.asList("LED护眼台灯", "水晶吊灯 八头", "铁艺吊灯 复古"), texts(grid, R.id.gridview_text));

		click(page, R.id.input_edit); // search inside the store
		Intent search = shadowOf(page).getNextStartedActivity();
		assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
		assertEquals("0", search.getStringExtra("isStore"));
		assertEquals("1", search.getStringExtra("store_id"));

		layout(page);
		// The tap goes to the grid's second cell view itself, goods 101, rather than through
		// performItemClick.
		assertTrue(grid.getChildAt(1).performClick()); // a tap on a goods cell
		Intent detail = shadowOf(page).getNextStartedActivity();
		assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("101", ((GoodsInfo) detail.getSerializableExtra("goodsinfo_to_detail")).getGoodsId());
	}

	@Test
	public void storePageLoadsTheNextPageOnceAtTheEndOfItsGoods() {
		// The store has 3 + 12 = 15 goods: page 1 holds 10 and page 2 holds 5.
		addGoods("1", 12); // store 1: 15 goods, 10 a page
		StoreDetailActivity page = storePage("1");
		AdapterView<?> grid = (AdapterView<?>) page.findViewById(R.id.store_commodity_grid);
		assertEquals(10, grid.getChildCount());
		View scroll = page.findViewById(R.id.scrollView);
		offline(() -> { // the shop out of reach: the next time at the end asks for page 2 again
			// This request goes to the closed port and is never recorded. The page must still ask
			// for page 2 the next time it reaches the end.
			scroll.scrollTo(0, ((ViewGroup) scroll).getChildAt(0).getHeight() - scroll.getHeight());
			idle();
		});
		assertFalse(ZProgressHUD.getInstance(page).isShowing());
		// Back to the top, so that the next scroll to the end is a fresh arrival.
		scroll.scrollTo(0, 0);
		for (int i = 0; i < 2; i++) { // to the end, twice: one more page only
			scroll.scrollTo(0, ((ViewGroup) scroll).getChildAt(0).getHeight() - scroll.getHeight());
			idle();
			layout(page);
		}
		// The second arrival at the end finds no page left, so only page 1 and page 2 were
		// requested.
		assertEquals(2, requests("store", "goods_list").size());
		assertEquals("2", requests("store", "goods_list").get(1).param("curpage"));
		assertEquals(15, grid.getChildCount());
		click(page, R.id.rl_all_commodity);
		// Switching tabs must not duplicate rows: 15 distinct names in 15 rows.
		assertEquals(15, new HashSet<String>(texts(grid, R.id.gridview_text)).size());
		assertEquals(15, texts(grid, R.id.gridview_text).size());
		click(page, R.id.rl_new_commodity); // the newest goods, whatever page the store's goods are at
		idle();
		// The newest goods are the last ones added, even though they sit on page 2 of the
		// all-goods list.
		assertEquals(Arrays.asList("加购台灯11", "加购台灯10"), texts(grid, R.id.gridview_text).subList(0, 2));
	}

	@Test
	public void storePageFavouritesAndUnfavouritesTheStore() {
		// Logged out, a tap on follow opens the login screen and sends nothing to the shop.
		StoreDetailActivity page = storePage("2"); // logged out: the login screen
		click(page, R.id.iv_store_no_attention);
		assertEquals(ActivityLogin.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
		assertTrue(requests("member_favorites", "store_add").isEmpty());

		login();
		page = storePage("2");
		click(page, R.id.iv_store_no_attention);
		idle();
		// The stub account now holds store 2 as its only favourite store.
		assertEquals(Arrays.asList("2"), Shop.account(USERNAME).favorite_stores);
		assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, page.findViewById(R.id.iv_store_yes_attention).getVisibility());
		assertEquals(View.GONE, page.findViewById(R.id.iv_store_no_attention).getVisibility());

		// A fresh page reads the follow state and the follower count back from the shop.
		page = storePage("2"); // the shop remembers it
		assertEquals("1人关注", text(page, R.id.tv_store_attention));
		assertEquals(View.VISIBLE, page.findViewById(R.id.iv_store_yes_attention).getVisibility());
		click(page, R.id.iv_store_yes_attention);
		idle();
		assertTrue(Shop.account(USERNAME).favorite_stores.isEmpty());
		assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, page.findViewById(R.id.iv_store_no_attention).getVisibility());
	}

	// ---- category picker

	@Test
	public void categoryPickerListsCategoriesAndOpensACategorysGoodsList() {
		// The fragment needs a host; with no intent, start() gives the plain FragmentActivity a
		// blank one.
		FragmentActivity host = start(FragmentActivity.class, null);
		// commitNow adds the fragment at once, so its views exist and its request has gone out
		// before idle.
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ClassiFy()).commitNow();
		idle();
		AdapterView<?> top = (AdapterView<?>) host.findViewById(R.id.listView_category);
		assertEquals(Arrays.asList("灯饰照明", "家具"), texts(top, R.id.catergoryitem_title));
		assertEquals(Arrays.asList("吊灯 台灯", "客厅家具"), texts(top, R.id.catergoryitem_content));
		clickRow(top, 0);
		Intent more = shadowOf(host).getNextStartedActivity();
		assertEquals(SearchMoreActivity.class.getName(), more.getComponent().getClassName());
		// Row 0 passes the top category's id inside a Commodity extra.
		assertEquals("1", ((Commodity) more.getSerializableExtra("goodsinfo")).getGc_id());

		// The started intent is fed back to start(), which checks that it names
		// SearchMoreActivity.
		SearchMoreActivity picker = layout(start(SearchMoreActivity.class, more));
		idle();
		AdapterView<?> left = (AdapterView<?>) picker.findViewById(R.id.Search_more_mainlist);
		AdapterView<?> right = (AdapterView<?>) picker.findViewById(R.id.Search_more_morelist);
		assertEquals("灯饰照明", text(picker, R.id.first_sort));
		assertEquals(Arrays.asList("吊灯", "台灯"), texts(left, R.id.Search_more_mainitem_txt));
		assertEquals(Arrays.asList("水晶吊灯", "铁艺吊灯"), texts(right, R.id.Search_more_moreitem_txt));
		clickRow(left, 1);
		// Choosing the second sub-category fetches its children, and the right list is replaced by
		// them, not added to.
		idle();
		assertEquals(Arrays.asList("护眼台灯"), texts(right, R.id.Search_more_moreitem_txt));
		assertFalse(ZProgressHUD.getInstance(picker).isShowing());
		clickRow(right, 0);
		Intent goods = shadowOf(picker).getNextStartedActivity();
		assertEquals(GoodsListActivity.class.getName(), goods.getComponent().getClassName());
		// The chosen leaf's name becomes the goods list's keyword, searched over all shops.
		assertEquals("护眼台灯", goods.getStringExtra("category_menu"));
		assertEquals("1", goods.getStringExtra("isStore"));
	}
}
