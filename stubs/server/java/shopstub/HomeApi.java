package shopstub;

import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The home page's list (/api/index.php with no act, wd=android): the shop's goods, best sellers
 * first, each at the price it sells for now.
 */
public class HomeApi {

	static void register(Map<String, Api> routes) {
		routes.put("", HomeApi::home);
	}

	/** wd=android: datas.goods[] {goods_id, goods_name, goods_promotion_price, goods_image}. */
	static JsonElement home(Request req) {
		if (!"android".equals(req.param("wd"))) {
			return Shop.error("参数错误");
		}
		JsonArray list = new JsonArray();
		for (Shop.Goods g : SearchApi.search(Shop.data().goods, "")) { // all goods, best sellers first
			list.add(row(g));
		}
		JsonObject datas = new JsonObject();
		datas.add("goods", list);
		return Shop.ok(datas);
	}

	/** One goods as the home list (and the browse history) shows it, at the price it sells for now. */
	static JsonObject row(Shop.Goods g) {
		JsonObject item = new JsonObject();
		item.addProperty("goods_id", g.goods_id);
		item.addProperty("goods_name", g.goods_name);
		item.addProperty("goods_promotion_price", Shop.money(Shop.price(g)));
		item.addProperty("goods_image", Shop.goodsImage(g));
		return item;
	}
}
