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
		routes.put("member_favorites/goods", Api.member(FavoritesApi::goods));
		routes.put("member_favorites/store", Api.member(FavoritesApi::stores));
		routes.put("member_center/browse_info", Api.member(FavoritesApi::browseInfo));
		routes.put("member_center/browse_del", Api.member(FavoritesApi::browseDel));
	}

	/** key: {"favorites_list":[goods…],"msg":text}, in the order kept. */
	static JsonElement goods(Request req, Shop.Account account) {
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
			row.addProperty("goods_image_url", Shop.goodsImage(g));
			row.addProperty("store_id", g.store_id);
			row.addProperty("goods_collect", String.valueOf(SearchApi.collect(g)));
			row.addProperty("eval", g.eval);
			list.add(row);
		}
		JsonObject datas = new JsonObject();
		datas.add("favorites_list", list);
		datas.addProperty("msg", list.size() == 0 ? "您还没有收藏商品" : "共" + list.size() + "件商品");
		return Shop.ok(datas);
	}

	/** key: {"favorites_list":[store…]}, in the order kept; store_avatar is a file name. */
	static JsonElement stores(Request req, Shop.Account account) {
		JsonArray list = new JsonArray();
		for (String id : account.favorite_stores) {
			Shop.Store s = Shop.store(id);
			if (s != null) {
				list.add(StoreApi.row(s));
			}
		}
		JsonObject datas = new JsonObject();
		datas.add("favorites_list", list);
		return Shop.ok(datas);
	}

	/** key: datas is the array of goods viewed, newest first, with the price paid now. */
	static JsonElement browseInfo(Request req, Shop.Account account) {
		JsonArray list = new JsonArray();
		for (String id : account.history) {
			Shop.Goods g = Shop.goods(id);
			if (g != null) {
				list.add(HomeApi.row(g));
			}
		}
		return Shop.ok(list);
	}

	/** key: the history emptied. */
	static JsonElement browseDel(Request req, Shop.Account account) {
		account.history.clear();
		return Shop.msg("删除成功");
	}
}
