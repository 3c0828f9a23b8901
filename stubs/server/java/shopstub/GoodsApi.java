package shopstub;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The goods page: goods detail with its specs and wholesale tiers (act=goods; a logged-in view is
 * recorded in the member's browse history), goods favourites (act=member_favorites, op=goods_add /
 * favorites_del) and adding to the cart (act=member_cart, op=cart_add).
 */
public class GoodsApi {

	/** The spec groups in the order the app joins their chosen ids into cart_add's spec. */
	static final String[] GROUPS = { "color", "suttle", "num", "material", "heads", "spec", "style",
			"series", "surface", "arts", "size", "rough" };
	private static final String[] LABELS = { "颜色", "套件", "数量", "材质", "头型", "规格", "风格", "系列",
			"表面", "工艺", "尺寸", "毛坯" };

	static void register(Map<String, Api> routes) {
		routes.put("goods", GoodsApi::detail);
		routes.put("member_favorites/goods_add", Api.member(GoodsApi::favoriteAdd));
		routes.put("member_favorites/favorites_del", Api.member(GoodsApi::favoriteDel));
		routes.put("member_cart/cart_add", Api.member(GoodsApi::cartAdd));
	}

	/** goods_id (+ key): the goods, its specs, tiers, store and other goods of its store. */
	static JsonElement detail(Request req) {
		Shop.Goods g = Shop.goods(req.text("goods_id"));
		if (g == null) {
			// DetailActivity reads the error at the top level, the other screens under datas.
			JsonObject reply = Shop.error("商品不存在");
			reply.addProperty("error", "商品不存在");
			return reply;
		}
		Shop.Account user = Shop.user(req.param("key"));
		if (user != null) {
			user.history.remove(g.goods_id);
			user.history.add(0, g.goods_id);
		}
		JsonObject info = new JsonObject();
		info.addProperty("goods_id", g.goods_id);
		info.addProperty("goods_name", g.goods_name);
		info.addProperty("goods_price", Shop.money(g.goods_price));
		Shop.addTiers(info, g);
		info.addProperty("goods_freight", Shop.money(g.goods_freight));
		info.addProperty("goods_value", g.goods_value);
		info.addProperty("promotion_type", g.promotion_type == null ? "" : g.promotion_type);
		info.addProperty("promotion_price", Shop.money(g.promotion_price));
		info.addProperty("goods_salenum", String.valueOf(g.goods_salenum));
		info.addProperty("goods_url", "http://www.shop.example/wap/tmpl/product_detail.html?goods_id=" + g.goods_id);
		info.addProperty("goods_image", Shop.goodsImage(g));
		JsonArray specNames = new JsonArray();
		for (int i = 0; i < GROUPS.length; i++) {
			JsonArray values = Shop.GSON.toJsonTree(group(g, i)).getAsJsonArray();
			info.add(GROUPS[i], values);
			if (values.size() > 0) {
				JsonObject name = new JsonObject();
				name.addProperty("spec_id", String.valueOf(i + 1));
				name.addProperty("spec_value", LABELS[i]);
				name.add("spec_detail", values);
				specNames.add(name);
			}
		}
		info.add("spec_name", specNames);

		Shop.Store s = Shop.store(g.store_id);
		JsonObject store = new JsonObject();
		store.addProperty("store_id", g.store_id);
		store.addProperty("store_name", s == null ? "" : s.store_name);
		store.addProperty("avatar", s == null ? "" : Shop.upload("shop/store/" + s.store_avatar));

		JsonArray commend = new JsonArray();
		for (Shop.Goods o : Shop.data().goods) {
			if (o != g && o.store_id.equals(g.store_id)) {
				JsonObject c = new JsonObject();
				c.addProperty("goods_id", o.goods_id);
				c.addProperty("goods_name", o.goods_name);
				c.addProperty("goods_price", Shop.money(o.goods_price));
				c.addProperty("goods_image_url", Shop.goodsImage(o));
				commend.add(c);
			}
		}
		JsonObject datas = new JsonObject();
		datas.add("goods_info", info);
		datas.addProperty("if_fav", user != null && user.favorite_goods.contains(g.goods_id) ? "1" : "0");
		datas.add("store_info", store);
		datas.add("goods_commend_list", commend);
		return Shop.ok(datas);
	}

	/** key + goods_id: the goods becomes one of the member's favourites. */
	static JsonElement favoriteAdd(Request req, Shop.Account user) {
		Shop.Goods g = Shop.goods(req.text("goods_id"));
		if (g == null) {
			return Shop.error("商品不存在");
		}
		if (user.favorite_goods.contains(g.goods_id)) {
			return Shop.error("您已经收藏过该商品");
		}
		user.favorite_goods.add(g.goods_id);
		return Shop.msg("收藏成功");
	}

	/**
	 * key + fav_id: drops a favourite. The app sends no type: a goods id among the member's goods
	 * favourites is taken first, then a store id among the store favourites.
	 */
	static JsonElement favoriteDel(Request req, Shop.Account user) {
		String id = req.text("fav_id");
		if (!user.favorite_goods.remove(id) && !user.favorite_stores.remove(id)) {
			return Shop.error("该收藏不存在");
		}
		return Shop.msg("取消收藏成功");
	}

	/**
	 * key + goods_id + quantity (+ spec: the 12 groups' chosen detail ids joined by "|"): the
	 * quantity is added to the member's one cart line of the goods, whatever its spec (the line takes
	 * the spec sent last), or makes a new line.
	 * Wholesale goods take at least their first tier's quantity.
	 */
	static JsonElement cartAdd(Request req, Shop.Account user) {
		Shop.Goods g = Shop.goods(req.text("goods_id"));
		if (g == null) {
			return Shop.error("商品不存在");
		}
		int quantity;
		try {
			quantity = Integer.parseInt(req.text("quantity").trim());
		} catch (NumberFormatException e) {
			quantity = 0;
		}
		if (quantity < 1) {
			return Shop.error("购买数量不正确");
		}
		if (g.goods_value == 0 && quantity < g.goods_wholesale) {
			return Shop.error("该商品" + g.goods_wholesale + "件起批");
		}
		String spec = req.text("spec");
		if (!spec.isEmpty()) {
			String[] parts = spec.split("\\|", -1);
			if (parts.length != GROUPS.length) {
				return Shop.error("规格不正确");
			}
			for (int i = 0; i < parts.length; i++) {
				if (!parts[i].isEmpty() && detail(group(g, i), parts[i]) == null) {
					return Shop.error("规格不存在");
				}
			}
			if (spec.replace("|", "").isEmpty()) {
				spec = "";
			}
		}
		for (Shop.CartLine line : user.cart) {
			if (line.goods_id.equals(g.goods_id)) {
				line.goods_num += quantity;
				line.spec = spec;
				return added(line);
			}
		}
		Shop.CartLine line = new Shop.CartLine();
		line.cart_id = String.valueOf(lastCartId() + 1);
		line.goods_id = g.goods_id;
		line.goods_num = quantity;
		line.spec = spec;
		user.cart.add(line);
		return added(line);
	}

	private static JsonElement added(Shop.CartLine line) {
		JsonObject datas = new JsonObject();
		datas.addProperty("msg", "加入购物车成功");
		datas.addProperty("cart_id", line.cart_id);
		return Shop.ok(datas);
	}

	/** The highest cart id in any member's cart or order, so a new one is never reused. */
	private static int lastCartId() {
		int last = 0;
		for (Shop.Account a : Shop.data().accounts) {
			List<Shop.CartLine> lines = new ArrayList<Shop.CartLine>(a.cart);
			for (Shop.Order o : a.orders) {
				lines.addAll(o.goods);
			}
			for (Shop.CartLine l : lines) {
				try {
					last = Math.max(last, Integer.parseInt(l.cart_id));
				} catch (NumberFormatException e) {
					// an id that is not a number cannot clash with ours
				}
			}
		}
		return last;
	}

	static List<Shop.Detail> group(Shop.Goods g, int i) {
		List<Shop.Detail> values = g.specs == null ? null : g.specs.get(GROUPS[i]);
		return values == null ? new ArrayList<Shop.Detail>() : values;
	}

	/** The value of the group with that id, or null. */
	static Shop.Detail detail(List<Shop.Detail> values, String id) {
		for (Shop.Detail d : values) {
			if (d.detail_id.equals(id)) {
				return d;
			}
		}
		return null;
	}
}
