package shopstub;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * A store's page: its data (act=store), its goods (act=store&op=goods_list, searched and paged as
 * SearchApi's), its new goods (op=goods_new, newest first), and the member's favourite stores
 * (act=member_favorites op=store_add; favorites_del is GoodsApi's, for both kinds), kept in Account.favorite_stores.
 */
public class StoreApi {

	static void register(Map<String, Api> routes) {
		routes.put("store", StoreApi::store);
		routes.put("store/goods_list", StoreApi::goodsList);
		routes.put("store/goods_new", StoreApi::goodsNew);
		routes.put("member_favorites/store_add", Api.member(StoreApi::storeAdd));
	}

	/** The store's goods, in seed order. */
	static List<Shop.Goods> goods(String storeId) {
		List<Shop.Goods> list = new ArrayList<Shop.Goods>();
		for (Shop.Goods g : Shop.data().goods) {
			if (g.store_id.equals(storeId)) {
				list.add(g);
			}
		}
		return list;
	}

	/** How many members keep the store among their favourites. */
	static int collect(String storeId) {
		int n = 0;
		for (Shop.Account a : Shop.data().accounts) {
			if (a.favorite_stores.contains(storeId)) {
				n++;
			}
		}
		return n;
	}

	/** A store as the store search and the favourite stores list it; store_avatar is a file name. */
	static JsonObject row(Shop.Store s) {
		JsonObject o = new JsonObject();
		o.addProperty("store_id", s.store_id);
		o.addProperty("store_name", s.store_name);
		o.addProperty("goods_count", String.valueOf(goods(s.store_id).size()));
		o.addProperty("store_avatar", s.store_avatar);
		o.addProperty("store_collect", String.valueOf(collect(s.store_id)));
		o.addProperty("store_credit", s.store_credit);
		return o;
	}

	/**
	 * store_id, token (the member's key): store_info with the avatar's full URL, the
	 * follower count and the store's sales; if_fav "1" when the member follows the store.
	 */
	static JsonElement store(Request req) {
		Shop.Store s = Shop.store(req.text("store_id"));
		JsonObject info = new JsonObject();
		info.addProperty("store_id", req.text("store_id"));
		info.addProperty("store_name", s == null ? "" : s.store_name);
		info.addProperty("store_avatar", s == null ? "" : Shop.upload("shop/store/" + s.store_avatar));
		info.addProperty("store_collect", String.valueOf(collect(req.text("store_id"))));
		int sales = 0;
		for (Shop.Goods g : goods(req.text("store_id"))) {
			sales += g.goods_salenum;
		}
		info.addProperty("store_sales", String.valueOf(sales));
		Shop.Account user = Shop.user(req.param("token"));
		JsonObject reply = s == null ? Shop.error("店铺不存在") : Shop.ok(new JsonObject());
		JsonObject datas = reply.getAsJsonObject("datas");
		datas.add("store_info", info);
		datas.addProperty("if_fav", user != null && user.favorite_stores.contains(s == null ? null : s.store_id) ? "1" : "0");
		return reply;
	}

	/** store_id, curpage, keyword (may be empty): the store's goods matching it, best sellers first, paged. */
	static JsonElement goodsList(Request req) {
		if (Shop.store(req.text("store_id")) == null) {
			return SearchApi.listError("店铺不存在");
		}
		return SearchApi.page(req, SearchApi.search(goods(req.text("store_id")), req.text("keyword")));
	}

	/** store_id, curpage: the store's goods, the newest (highest id) first, paged. */
	static JsonElement goodsNew(Request req) {
		if (Shop.store(req.text("store_id")) == null) {
			return SearchApi.listError("店铺不存在");
		}
		List<Shop.Goods> list = goods(req.text("store_id"));
		Collections.sort(list, (a, b) -> Long.compare(Long.parseLong(b.goods_id), Long.parseLong(a.goods_id)));
		return SearchApi.page(req, list);
	}

	/** key, store_id: the store joins the member's favourites. */
	static JsonElement storeAdd(Request req, Shop.Account user) {
		Shop.Store s = Shop.store(req.text("store_id"));
		if (s == null) {
			return Shop.error("店铺不存在");
		}
		if (user.favorite_stores.contains(s.store_id)) {
			return Shop.error("您已经收藏了该店铺");
		}
		user.favorite_stores.add(s.store_id);
		return Shop.msg("收藏成功");
	}
}
