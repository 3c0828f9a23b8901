package com.ralnoza.co;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import com.jalvinor.shen.sht.util.NativeHttpUtil;

import shopstub.Shop;

/** The stub's rules behind the browse screens: paging, sorting, matching, store data, favourites, categories. */
public class BrowseRulesTest extends AppTest {

	private static final String API = "http://www.shop.example/api/index.php?";

	static JSONObject get(String query) throws Exception {
		return new JSONObject(NativeHttpUtil.get(API + query, null));
	}

	static JSONObject post(String query, String... pairs) throws Exception {
		HashMap<String, String> form = new HashMap<String, String>();
		for (int i = 0; i < pairs.length; i += 2) {
			form.put(pairs[i], pairs[i + 1]);
		}
		return new JSONObject(NativeHttpUtil.post(API + query, form));
	}

	static List<String> column(JSONObject reply, String list, String field) throws Exception {
		JSONArray a = reply.getJSONObject("datas").getJSONArray(list);
		List<String> values = new ArrayList<String>();
		for (int i = 0; i < a.length(); i++) {
			values.add(a.getJSONObject(i).getString(field));
		}
		return values;
	}

	static String error(JSONObject reply) throws Exception {
		assertEquals(400, reply.getInt("code"));
		return reply.getJSONObject("datas").getString("error");
	}

	@Test
	public void goodsListPagesSortsAndMatchesNameOrCategory() throws Exception {
		BrowseListTest.addGoods("1", 8);
		JSONObject p1 = get("act=goods&op=goods_list&curpage=1&keyword=");
		assertEquals(10, column(p1, "goods_list", "goods_id").size());
		assertTrue(p1.getBoolean("hasmore"));
		assertEquals(2, p1.getInt("page_total"));
		JSONObject p2 = get("act=goods&op=goods_list&curpage=2&keyword=");
		assertEquals(3, column(p2, "goods_list", "goods_id").size());
		assertFalse(p2.getBoolean("hasmore"));
		assertTrue(column(get("act=goods&op=goods_list&curpage=3"), "goods_list", "goods_id").isEmpty());
		JSONObject bad = get("act=goods&op=goods_list&curpage=x");
		assertEquals("页码错误", error(bad));
		assertEquals(0, bad.getJSONObject("datas").getJSONArray("goods_list").length());

		// sorting: key 3 price, 1 sales, 2 favourites; order 1 ascending, else descending
		assertEquals(Arrays.asList("399.00", "1280.00"), column(get("act=goods&op=goods_list&keyword=吊灯&key=3&order=1"), "goods_list", "goods_price"));
		assertEquals(Arrays.asList("101", "102"), column(get("act=store&op=goods_list&store_id=1&keyword=吊灯&key=1"), "goods_list", "goods_id"));
		Shop.account(USERNAME).favorite_goods.add("202");
		JSONObject byFav = get("act=goods&op=goods_list&keyword=家具&key=2");
		assertEquals(Arrays.asList("202", "201"), column(byFav, "goods_list", "goods_id"));
		assertEquals(Arrays.asList("1", "0"), column(byFav, "goods_list", "goods_collect"));

		// a category's name (or a parent's) finds its goods; a store's list keeps to the store
		assertEquals(Arrays.asList("201", "202"), column(get("act=goods&op=goods_list&keyword=客厅家具"), "goods_list", "goods_id"));
		assertEquals(Arrays.asList("201"), column(get("act=store&op=goods_list&store_id=2&keyword=沙发"), "goods_list", "goods_id"));
		assertEquals("店铺不存在", error(get("act=store&op=goods_list&store_id=9")));
	}

	@Test
	public void storeDataNewGoodsAndStoreSearch() throws Exception {
		JSONObject store = get("act=store&store_id=2");
		JSONObject info = store.getJSONObject("datas").getJSONObject("store_info");
		assertEquals(Shop.UPLOAD + "shop/store/store_2.png", info.getString("store_avatar"));
		assertEquals("26", info.getString("store_sales"));
		assertEquals("0", store.getJSONObject("datas").getString("if_fav"));
		JSONObject unknown = get("act=store&store_id=9");
		assertEquals("店铺不存在", error(unknown));
		assertEquals("0", unknown.getJSONObject("datas").getJSONObject("store_info").getString("store_collect"));

		assertEquals(Arrays.asList("202", "201"), column(get("act=store&op=goods_new&store_id=2&curpage=1"), "goods_list", "goods_id"));
		assertEquals("店铺不存在", error(get("act=store&op=goods_new&store_id=9")));

		JSONObject shops = get("act=shop&keyword=家具");
		assertEquals(Arrays.asList("安居家具店"), column(shops, "store_list", "store_name"));
		assertEquals(Arrays.asList("store_2.png"), column(shops, "store_list", "store_avatar"));
		assertEquals(Arrays.asList("2"), column(shops, "store_list", "goods_count"));
		assertTrue(column(get("act=shop&keyword=自行车"), "store_list", "store_id").isEmpty());
	}

	@Test
	public void storeFavouritesAddAndDropWithTheirErrors() throws Exception {
		assertEquals("请登录", error(post("act=member_favorites&op=store_add", "store_id", "1")));
		String key = login();
		assertEquals("店铺不存在", error(post("act=member_favorites&op=store_add", "key", key, "store_id", "9")));
		assertEquals("收藏成功", post("act=member_favorites&op=store_add", "key", key, "store_id", "1").getJSONObject("datas").getString("msg"));
		assertEquals("您已经收藏了该店铺", error(post("act=member_favorites&op=store_add", "key", key, "store_id", "1")));
		JSONObject store = get("act=store&store_id=1&token=" + key);
		assertEquals("1", store.getJSONObject("datas").getString("if_fav"));
		assertEquals("1", store.getJSONObject("datas").getJSONObject("store_info").getString("store_collect"));
		assertEquals("1", column(get("act=shop&keyword=明光"), "store_list", "store_collect").get(0));

		// favorites_del takes a store id or a goods id (no type is sent)
		Shop.account(USERNAME).favorite_goods.add("201");
		assertEquals("取消收藏成功", post("act=member_favorites&op=favorites_del", "key", key, "fav_id", "1").getJSONObject("datas").getString("msg"));
		assertEquals("取消收藏成功", post("act=member_favorites&op=favorites_del", "key", key, "fav_id", "201").getJSONObject("datas").getString("msg"));
		assertTrue(Shop.account(USERNAME).favorite_stores.isEmpty());
		assertTrue(Shop.account(USERNAME).favorite_goods.isEmpty());
		assertEquals("该收藏不存在", error(post("act=member_favorites&op=favorites_del", "key", key, "fav_id", "1")));
		assertEquals("请登录", error(post("act=member_favorites&op=favorites_del", "fav_id", "1")));
	}

	@Test
	public void goodsClassGivesSubCategoriesAndTheFirstOnesChildren() throws Exception {
		JSONObject top = post("act=goods_class", "wd", "android");
		assertEquals(Arrays.asList("1", "2"), column(top, "class_list", "gc_id"));
		assertEquals(Arrays.asList("吊灯 台灯", "客厅家具"), column(top, "class_list", "text"));
		JSONObject lamps = post("act=goods_class&gc_id=11", "gc_id", "11");
		assertEquals(Arrays.asList("水晶吊灯", "铁艺吊灯"), column(lamps, "class_list", "gc_name"));
		assertTrue(column(lamps, "class_list_fc", "gc_id").isEmpty());
		JSONObject unknown = post("act=goods_class&gc_id=99", "gc_id", "99");
		assertEquals("分类不存在", error(unknown));
		assertTrue(column(unknown, "class_list", "gc_id").isEmpty());
	}
}
