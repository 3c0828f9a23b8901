package shopstub;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

/**
 * Goods search (act=goods&op=goods_list), store search (act=shop) and the categories
 * (act=goods_class). Goods lists are paged (Shop.page).
 */
public class SearchApi {

	static void register(Map<String, Api> routes) {
		routes.put("goods/goods_list", SearchApi::goodsList);
		routes.put("shop", SearchApi::stores);
		routes.put("goods_class", SearchApi::goodsClass);
	}

	/** keyword (may be empty: all goods), curpage: goods of every store, best sellers first. */
	static JsonElement goodsList(Request req) {
		return page(req, search(Shop.data().goods, req.text("keyword")));
	}

	/**
	 * The goods whose name, or the name of whose category or one of its parents, holds the keyword,
	 * best sellers first (the order the list screens' 销量 shows).
	 */
	static List<Shop.Goods> search(List<Shop.Goods> goods, String keyword) {
		String k = keyword.trim().toLowerCase(Locale.ROOT);
		List<Shop.Goods> found = new ArrayList<Shop.Goods>();
		for (Shop.Goods g : goods) {
			if (k.isEmpty() || g.goods_name.toLowerCase(Locale.ROOT).contains(k) || inCategory(g.gc_id, k)) {
				found.add(g);
			}
		}
		found.sort((a, b) -> b.goods_salenum - a.goods_salenum);
		return found;
	}

	private static boolean inCategory(String gcId, String keyword) {
		for (Shop.Category c = Shop.category(gcId); c != null; c = Shop.category(c.gc_parent_id)) {
			if (c.gc_name.toLowerCase(Locale.ROOT).contains(keyword)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * One page of goods rows, in the list's order. An unknown or non-positive
	 * curpage is an error.
	 */
	static JsonElement page(Request req, List<Shop.Goods> goods) {
		int page = Shop.curpage(req);
		if (page < 1) {
			return listError("页码错误");
		}
		JsonArray rows = new JsonArray();
		JsonObject datas = new JsonObject();
		datas.add("goods_list", rows);
		JsonObject reply = Shop.ok(datas);
		for (Shop.Goods g : Shop.page(goods, page, reply)) {
			rows.add(row(g));
		}
		return reply;
	}

	/** An error in the shape of a goods list, so the list screens parse it and show the error. */
	static JsonObject listError(String msg) {
		JsonObject reply = Shop.error(msg);
		reply.getAsJsonObject("datas").add("goods_list", new JsonArray());
		reply.addProperty("hasmore", false);
		reply.addProperty("page_total", 0);
		return reply;
	}

	private static JsonObject row(Shop.Goods g) {
		JsonObject o = new JsonObject();
		o.addProperty("goods_id", g.goods_id);
		o.addProperty("goods_name", g.goods_name);
		o.addProperty("goods_price", Shop.money(Shop.price(g)));
		o.addProperty("goods_image_url", Shop.goodsImage(g));
		o.addProperty("goods_collect", String.valueOf(collect(g)));
		o.addProperty("eval", g.eval);
		o.addProperty("goods_salenum", String.valueOf(g.goods_salenum));
		return o;
	}

	/** How many members keep the goods among their favourites. */
	static int collect(Shop.Goods g) {
		int n = 0;
		for (Shop.Account a : Shop.data().accounts) {
			if (a.favorite_goods.contains(g.goods_id)) {
				n++;
			}
		}
		return n;
	}

	/** keyword (may be empty: all stores): the stores whose name holds it. */
	static JsonElement stores(Request req) {
		String k = req.text("keyword").trim().toLowerCase(Locale.ROOT);
		JsonArray list = new JsonArray();
		for (Shop.Store s : Shop.data().stores) {
			if (s.store_name.toLowerCase(Locale.ROOT).contains(k)) {
				list.add(StoreApi.row(s));
			}
		}
		JsonObject datas = new JsonObject();
		datas.add("store_list", list);
		return Shop.ok(datas);
	}

	/**
	 * and=2: the whole tree (categoryTree). Else gc_id (none: the top categories): class_list = its
	 * sub-categories, each with text = the names of its own sub-categories; class_list_fc = the
	 * sub-categories of the first of them.
	 */
	static JsonElement goodsClass(Request req) {
		if ("2".equals(req.param("and"))) {
			return categoryTree();
		}
		String gcId = req.text("gc_id").isEmpty() ? "0" : req.text("gc_id");
		if (!"0".equals(gcId) && Shop.category(gcId) == null) {
			JsonObject reply = Shop.error("分类不存在");
			reply.getAsJsonObject("datas").add("class_list", new JsonArray());
			reply.getAsJsonObject("datas").add("class_list_fc", new JsonArray());
			return reply;
		}
		List<Shop.Category> children = Shop.children(gcId);
		JsonObject datas = new JsonObject();
		datas.add("class_list", classes(children));
		datas.add("class_list_fc", classes(children.isEmpty()
				? new ArrayList<Shop.Category>() : Shop.children(children.get(0).gc_id)));
		return Shop.ok(datas);
	}

	private static JsonArray classes(List<Shop.Category> list) {
		JsonArray a = new JsonArray();
		for (Shop.Category c : list) {
			StringBuilder text = new StringBuilder();
			for (Shop.Category sub : Shop.children(c.gc_id)) {
				text.append(text.length() == 0 ? "" : " ").append(sub.gc_name);
			}
			JsonObject o = new JsonObject();
			o.addProperty("gc_id", c.gc_id);
			o.addProperty("gc_name", c.gc_name);
			o.addProperty("text", text.toString());
			a.add(o);
		}
		return a;
	}

	/**
	 * The bare array [{gc_name, url, categoryitem:[{gc_name, child:[{gc_name, url}] or null}]}]:
	 * each top category with its banner, its sub-categories, and theirs with their pictures.
	 */
	private static JsonArray categoryTree() {
		JsonArray tree = new JsonArray();
		for (Shop.Category top : Shop.children("0")) {
			JsonObject menu = new JsonObject();
			menu.addProperty("gc_name", top.gc_name);
			menu.addProperty("url", picture(top));
			JsonArray items = new JsonArray();
			for (Shop.Category sub : Shop.children(top.gc_id)) {
				JsonObject item = new JsonObject();
				item.addProperty("gc_name", sub.gc_name);
				List<Shop.Category> children = Shop.children(sub.gc_id);
				if (children.isEmpty()) {
					item.add("child", JsonNull.INSTANCE);
				} else {
					JsonArray child = new JsonArray();
					for (Shop.Category c : children) {
						JsonObject o = new JsonObject();
						o.addProperty("gc_name", c.gc_name);
						o.addProperty("url", picture(c));
						child.add(o);
					}
					item.add("child", child);
				}
				items.add(item);
			}
			menu.add("categoryitem", items);
			tree.add(menu);
		}
		return tree;
	}

	private static String picture(Shop.Category c) {
		return Shop.upload("shop/common/category-pic-" + c.gc_id + ".jpg");
	}
}
