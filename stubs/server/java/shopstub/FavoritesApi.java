package shopstub;

import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The member's favourite goods and stores (act=member_favorites, op=goods / op=store) and the
 * goods they viewed (act=member_center, op=browse_info / op=browse_del), read from the account's
 * favorite_goods, favorite_stores and history as the goods and store pages record them. Ids of
 * goods or stores the shop no longer has are skipped.
 */
public class FavoritesApi {

	static void register(Map<String, Api> routes) {
		routes.put("member_favorites/goods", FavoritesApi::goods);
		routes.put("member_favorites/store", FavoritesApi::stores);
		routes.put("member_center/browse_info", FavoritesApi::browseInfo);
		routes.put("member_center/browse_del", FavoritesApi::browseDel);
	}

	/** key: {"favorites_list":[goods…],"msg":text}, in the order kept. */
	static JsonElement goods(Request req) {
		Shop.Account account = Shop.user(req.param("key"));
		if (account == null) {
			return Shop.notLoggedIn();
		}
		JsonArray list = new JsonArray();
		for (String id : account.favorite_goods) {
			Shop.Goods g = Shop.goods(id);
			if (g == null) {
				continue;
			}
			JsonObject row = new JsonObject();
			row.addProperty("fav_id", g.goods_id);
			row.addProperty("goods_id", g.goods_id);
			row.addProperty("goods_name", g.goods_name);
			row.addProperty("goods_price", Shop.money(g.goods_price));
			row.addProperty("goods_image", g.goods_image);
			row.addProperty("goods_image_url", image(g));
			row.addProperty("store_id", g.store_id);
			row.addProperty("goods_collect", String.valueOf(collectors(g.goods_id, true)));
			row.addProperty("eval", g.eval);
			list.add(row);
		}
		JsonObject datas = new JsonObject();
		datas.add("favorites_list", list);
		datas.addProperty("msg", list.size() == 0 ? "您还没有收藏商品" : "共" + list.size() + "件商品");
		return Shop.ok(datas);
	}

	/** key: {"favorites_list":[store…]}, in the order kept; store_avatar is a file name. */
	static JsonElement stores(Request req) {
		Shop.Account account = Shop.user(req.param("key"));
		if (account == null) {
			return Shop.notLoggedIn();
		}
		JsonArray list = new JsonArray();
		for (String id : account.favorite_stores) {
			Shop.Store s = Shop.store(id);
			if (s == null) {
				continue;
			}
			int count = 0;
			for (Shop.Goods g : Shop.data().goods) {
				if (g.store_id.equals(s.store_id)) {
					count++;
				}
			}
			JsonObject row = new JsonObject();
			row.addProperty("store_id", s.store_id);
			row.addProperty("store_name", s.store_name);
			row.addProperty("store_collect", String.valueOf(collectors(s.store_id, false)));
			row.addProperty("store_credit", s.store_credit);
			row.addProperty("goods_count", String.valueOf(count));
			row.addProperty("store_avatar", s.store_avatar);
			list.add(row);
		}
		JsonObject datas = new JsonObject();
		datas.add("favorites_list", list);
		return Shop.ok(datas);
	}

	/** key: datas is the array of goods viewed, newest first, with the price paid now. */
	static JsonElement browseInfo(Request req) {
		Shop.Account account = Shop.user(req.param("key"));
		if (account == null) {
			return Shop.notLoggedIn();
		}
		JsonArray list = new JsonArray();
		for (String id : account.history) {
			Shop.Goods g = Shop.goods(id);
			if (g == null) {
				continue;
			}
			JsonObject row = new JsonObject();
			row.addProperty("goods_id", g.goods_id);
			row.addProperty("goods_name", g.goods_name);
			row.addProperty("goods_promotion_price", Shop.money(Shop.price(g)));
			row.addProperty("goods_image", image(g));
			list.add(row);
		}
		return Shop.ok(list);
	}

	/** key: the history emptied. */
	static JsonElement browseDel(Request req) {
		Shop.Account account = Shop.user(req.param("key"));
		if (account == null) {
			return Shop.notLoggedIn();
		}
		account.history.clear();
		return Shop.msg("删除成功");
	}

	/** How many accounts keep this goods (or store) among their favourites. */
	private static int collectors(String id, boolean goods) {
		int n = 0;
		for (Shop.Account a : Shop.data().accounts) {
			if ((goods ? a.favorite_goods : a.favorite_stores).contains(id)) {
				n++;
			}
		}
		return n;
	}

	private static String image(Shop.Goods g) {
		return Shop.upload("shop/store/goods/" + g.store_id + "/" + g.goods_image);
	}
}
