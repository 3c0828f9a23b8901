package shopstub;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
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
		List<Shop.Goods> goods = new ArrayList<Shop.Goods>(Shop.data().goods);
		Collections.sort(goods, new Comparator<Shop.Goods>() {
			@Override
			public int compare(Shop.Goods a, Shop.Goods b) {
				return b.goods_salenum - a.goods_salenum;
			}
		});
		JsonArray list = new JsonArray();
		for (Shop.Goods g : goods) {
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
