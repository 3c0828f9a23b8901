package shopstub;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

/**
 * The app's release (act=index&op=apk, seeded from index.json) and the category tree the category
 * tab reads (act=goods_class&and=2).
 */
public class IndexApi {

	/** The release the shop offers: its version name, where its file is, what is new. */
	public static class Apk {
		public String version;
		public String url;
		public String info;
	}

	private static class Seed {
		Apk apk;
	}

	private static Apk apk;
	/** The shop data the release was last seeded with: a Shop.reset() seeds it anew. */
	private static Shop.Data seededFor;

	static void register(Map<String, Api> routes) {
		routes.put("index/apk", IndexApi::apk);
		// act=goods_class serves two forms: and=2 is the tree here; any other goes on to the
		// handler registered before this one, if any.
		final Api other = routes.get("goods_class");
		routes.put("goods_class", req -> "2".equals(req.param("and")) ? categoryTree(req)
				: other != null ? other.call(req) : Shop.error("unknown api: act=goods_class"));
	}

	/** The current release (tests may change it until the next Shop.reset()). */
	public static synchronized Apk release() {
		if (seededFor != Shop.data()) {
			Seed seed = Shop.GSON.fromJson(new InputStreamReader(IndexApi.class.getResourceAsStream("/index.json"),
					StandardCharsets.UTF_8), Seed.class);
			apk = seed.apk;
			seededFor = Shop.data();
		}
		return apk;
	}

	/** v (the app's version name): the release offered, whatever v is; v is required. */
	static JsonElement apk(Request req) {
		if (req.text("v").isEmpty()) {
			return Shop.error("缺少版本号");
		}
		Apk apk = release();
		JsonObject datas = new JsonObject();
		datas.addProperty("version", apk.version);
		datas.addProperty("url", apk.url);
		datas.addProperty("info", apk.info);
		return Shop.ok(datas);
	}

	/**
	 * The bare array [{gc_name, url, categoryitem:[{gc_name, child:[{gc_name, url}] or null}]}]:
	 * each top category with its banner, its sub-categories, and theirs with their pictures.
	 */
	static JsonElement categoryTree(Request req) {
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
