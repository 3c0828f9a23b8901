package com.ralnoza.co;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import com.jalvinor.shen.sht.util.NativeHttpUtil;

import shopstub.Shop;

/** The shop's rules behind the goods page: goods detail, goods favourites and cart_add. */
public class GoodsPageRulesTest extends AppTest {

	private static final String API = "http://www.shop.example/api/index.php?act=";

	static JSONObject call(String actOp, String... params) throws Exception {
		HashMap<String, String> form = new HashMap<String, String>();
		for (int i = 0; i < params.length; i += 2) {
			form.put(params[i], params[i + 1]);
		}
		return new JSONObject(NativeHttpUtil.post(API + actOp, form));
	}

	static String error(JSONObject reply) throws Exception {
		assertEquals(400, reply.getInt("code"));
		return reply.getJSONObject("datas").getString("error");
	}

	@Test
	public void goodsDetail() throws Exception {
		JSONObject missing = call("goods", "goods_id", "999");
		assertEquals("商品不存在", error(missing));
		assertEquals("商品不存在", missing.getString("error"));

		JSONObject datas = call("goods", "goods_id", "201").getJSONObject("datas");
		JSONObject info = datas.getJSONObject("goods_info");
		assertEquals("2 5 0", info.getString("goods_wholesale") + " " + info.getString("goods_wholesale_1") + " "
				+ info.getString("goods_wholesale_2"));
		assertEquals("0.00", info.getString("goods_wholesale_price_2"));
		for (String group : new String[] { "color", "suttle", "num", "material", "heads", "spec", "style", "series",
				"surface", "arts", "size", "rough" }) {
			assertTrue(group, info.has(group));
		}
		assertEquals(0, info.getJSONArray("size").length());
		// one spec name per group that has values, in the groups' order, with its values
		JSONArray names = info.getJSONArray("spec_name");
		assertEquals("颜色 材质 风格", names.getJSONObject(0).getString("spec_value") + " "
				+ names.getJSONObject(1).getString("spec_value") + " " + names.getJSONObject(2).getString("spec_value"));
		assertEquals("咖啡", names.getJSONObject(0).getJSONArray("spec_detail").getJSONObject(1).getString("detail_value"));
		// other goods of the same store
		JSONArray commend = datas.getJSONArray("goods_commend_list");
		assertEquals(1, commend.length());
		assertEquals("202", commend.getJSONObject(0).getString("goods_id"));
		assertEquals("0", datas.getString("if_fav"));

		String key = login();
		Shop.account(USERNAME).favorite_goods.add("201");
		assertEquals("1", call("goods", "goods_id", "201", "key", key).getJSONObject("datas").getString("if_fav"));
		// an unknown key is answered as a guest, and nothing is recorded
		assertEquals("0", call("goods", "goods_id", "201", "key", "nokey").getJSONObject("datas").getString("if_fav"));
		assertEquals(Arrays.asList("201"), Shop.account(USERNAME).history);
	}

	@Test
	public void goodsFavourites() throws Exception {
		assertEquals("请登录", error(call("member_favorites&op=goods_add", "goods_id", "101")));
		String key = login();
		assertEquals("商品不存在", error(call("member_favorites&op=goods_add", "key", key, "goods_id", "999")));
		call("member_favorites&op=goods_add", "key", key, "goods_id", "101");
		assertEquals("您已经收藏过该商品", error(call("member_favorites&op=goods_add", "key", key, "goods_id", "101")));
		assertEquals(Arrays.asList("101"), Shop.account(USERNAME).favorite_goods);

		assertEquals("该收藏不存在", error(call("member_favorites&op=favorites_del", "key", key, "fav_id", "102")));
		// with no type sent, an id that is not a goods favourite is taken as a store's
		Shop.account(USERNAME).favorite_stores.add("2");
		assertEquals(200, call("member_favorites&op=favorites_del", "key", key, "fav_id", "2").getInt("code"));
		assertTrue(Shop.account(USERNAME).favorite_stores.isEmpty());
		assertEquals(Arrays.asList("101"), Shop.account(USERNAME).favorite_goods);
		assertEquals("请登录", error(call("member_favorites&op=favorites_del", "key", "nokey", "fav_id", "101")));
	}

	@Test
	public void cartAdd() throws Exception {
		String op = "member_cart&op=cart_add";
		assertEquals("请登录", error(call(op, "goods_id", "101", "quantity", "1")));
		String key = login();
		assertEquals("商品不存在", error(call(op, "key", key, "goods_id", "999", "quantity", "1")));
		for (String q : new String[] { "", "0", "-2", "abc" }) {
			assertEquals("购买数量不正确", error(call(op, "key", key, "goods_id", "102", "quantity", q)));
		}
		assertEquals("规格不正确", error(call(op, "key", key, "goods_id", "101", "quantity", "1", "spec", "1|3")));
		// detail 3 is one of the goods' head types, not a colour
		assertEquals("规格不存在", error(call(op, "key", key, "goods_id", "101", "quantity", "1", "spec", "3|||||||||||")));
		assertTrue(Shop.account(USERNAME).cart.isEmpty());

		// cart ids go on from the highest one in any cart or order
		Shop.Order order = new Shop.Order();
		Shop.CartLine bought = new Shop.CartLine();
		bought.cart_id = "7";
		order.goods.add(bought);
		Shop.account(USERNAME).orders.add(order);
		JSONObject added = call(op, "key", key, "goods_id", "102", "quantity", "1");
		assertEquals("8", added.getJSONObject("datas").getString("cart_id"));
		// no spec chosen in any group is the same line as no spec sent
		call(op, "key", key, "goods_id", "102", "quantity", "2", "spec", "|||||||||||");
		assertEquals(1, Shop.account(USERNAME).cart.size());
		assertEquals(3, Shop.account(USERNAME).cart.get(0).goods_num);
		assertEquals("", Shop.account(USERNAME).cart.get(0).spec);
	}
}
