package shopstub;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The home list: api/index.php with no act (Constants.Urls.HOME_URL), posted with wd=android by
 * Home_F and by the cart's hot-sell grid: the shop's goods, best sellers first, each at the price
 * a buyer pays now (the time-limited price while it holds).
 */
public class HomeApi {

	static void register(Map<String, Api> routes) {
		routes.put("", HomeApi::index);
	}

	static JsonElement index(Request req) {
		if (!"android".equals(req.param("wd"))) {
			return Shop.error("参数错误");
		}
		List<Shop.Goods> goods = new ArrayList<Shop.Goods>(Shop.data().goods);
		Collections.sort(goods, (a, b) -> b.goods_salenum - a.goods_salenum);
		JsonArray list = new JsonArray();
		for (Shop.Goods g : goods) {
			JsonObject o = new JsonObject();
			o.addProperty("goods_id", g.goods_id);
			o.addProperty("goods_name", g.goods_name);
			o.addProperty("goods_promotion_price", Shop.money(CartApi.retailPrice(g)));
			o.addProperty("goods_image", CartApi.image(g));
			list.add(o);
		}
		JsonObject datas = new JsonObject();
		datas.add("goods", list);
		return Shop.ok(datas);
	}
}
