package shopstub;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The cart (act=member_cart: list, update_quantity, cart_del) and the checkout's first step
 * (act=member_buy: buy_step1, change_address, add_inv) on the member's Shop.Account.cart.
 * Prices: goods sold wholesale (goods_value 0) cost the price of the highest tier the quantity
 * reaches and are bought at least goods_wholesale at a time; retail goods cost the time-limited
 * price while it holds, else goods_price. Freight is the goods' own, once per cart line.
 */
public class CartApi {

	static void register(Map<String, Api> routes) {
		routes.put("member_cart", Api.member(CartApi::cartList));
		routes.put("member_cart/update_quantity", Api.member(CartApi::updateQuantity));
		routes.put("member_cart/cart_del", Api.member(CartApi::cartDel));
		routes.put("member_buy/buy_step1", Api.member(CartApi::buyStep1));
		routes.put("member_buy/change_address", Api.member(CartApi::changeAddress));
		routes.put("member_buy/add_inv", Api.member(CartApi::addInv));
	}

	// ---- prices

	/** The unit price of num pieces. */
	public static double unitPrice(Shop.Goods g, int num) {
		if (g.goods_value != 0) {
			return Shop.price(g);
		}
		double price = g.goods_wholesale_price;
		if (g.goods_wholesale_1 != 0 && num >= g.goods_wholesale_1) {
			price = g.goods_wholesale_price_1;
		}
		if (g.goods_wholesale_2 != 0 && num >= g.goods_wholesale_2) {
			price = g.goods_wholesale_price_2;
		}
		return price;
	}

	/** The least quantity a line may hold. */
	public static int minQuantity(Shop.Goods g) {
		return g.goods_value == 0 ? Math.max(1, g.goods_wholesale) : 1;
	}

	// ---- the checkout's own state (invoices, issued freight hashes), dropped with Shop.reset()

	private static class Invoice {
		String inv_id, title, content;
	}

	private static class State {
		int lastInvoice;
		final Map<String, List<Invoice>> invoices = new HashMap<String, List<Invoice>>();
		/** freight_hash -> member_id */
		final Map<String, String> freightHashes = new HashMap<String, String>();
	}

	private static final Map<Shop.Data, State> states = new WeakHashMap<Shop.Data, State>();
	private static final SecureRandom random = new SecureRandom();

	private static State state() {
		return states.computeIfAbsent(Shop.data(), d -> new State());
	}

	private static String hash() {
		return String.format(Locale.ROOT, "%016x", random.nextLong());
	}

	// ---- member_cart

	static Shop.CartLine line(Shop.Account a, String cartId) {
		for (Shop.CartLine l : a.cart) {
			if (l.cart_id.equals(cartId)) {
				return l;
			}
		}
		return null;
	}

	/** A cart line as the app reads it; goods_price is the retail unit price. */
	private static JsonObject lineJson(Shop.CartLine l, Shop.Goods g) {
		Shop.Store s = Shop.store(g.store_id);
		JsonObject o = new JsonObject();
		o.addProperty("cart_id", l.cart_id);
		o.addProperty("store_id", g.store_id);
		o.addProperty("store_name", s == null ? "" : s.store_name);
		o.addProperty("goods_id", g.goods_id);
		o.addProperty("goods_name", l.spec == null || l.spec.isEmpty() ? g.goods_name : g.goods_name + specNames(g, l.spec));
		o.addProperty("goods_value", g.goods_value);
		o.addProperty("goods_price", Shop.money(Shop.price(g)));
		Shop.addTiers(o, g);
		o.addProperty("goods_image_url", Shop.goodsImage(g));
		o.addProperty("goods_num", l.goods_num);
		return o;
	}

	/** The names of the chosen spec values (spec: their ids by GoodsApi.GROUPS, joined by "|"), each after a space. */
	private static String specNames(Shop.Goods g, String spec) {
		StringBuilder names = new StringBuilder();
		String[] ids = spec.split("\\|", -1);
		for (int i = 0; i < ids.length && i < GoodsApi.GROUPS.length; i++) {
			Shop.Detail d = GoodsApi.detail(GoodsApi.group(g, i), ids[i]);
			if (d != null) {
				names.append(' ').append(d.detail_value);
			}
		}
		return names.toString();
	}

	/** key: the member's cart lines, grouped by store (stores in the shop's order). */
	static JsonElement cartList(Request req, Shop.Account a) {
		JsonArray list = new JsonArray();
		for (Shop.Store s : Shop.data().stores) {
			for (Shop.CartLine l : a.cart) {
				Shop.Goods g = Shop.goods(l.goods_id);
				if (g != null && g.store_id.equals(s.store_id)) {
					list.add(lineJson(l, g));
				}
			}
		}
		JsonObject datas = new JsonObject();
		datas.add("cart_list", list);
		return Shop.ok(datas);
	}

	private static int quantity(String s) {
		try {
			return Integer.parseInt(s.trim());
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	/** key, cart_id, quantity: sets the line's quantity (at least the goods' least quantity). */
	static JsonElement updateQuantity(Request req, Shop.Account a) {
		Shop.CartLine l = line(a, req.text("cart_id"));
		Shop.Goods g = l == null ? null : Shop.goods(l.goods_id);
		if (g == null) {
			return Shop.error("购物车中没有该商品");
		}
		int num = quantity(req.text("quantity"));
		if (num < minQuantity(g)) {
			return Shop.error("购买数量不能低于" + minQuantity(g) + "件");
		}
		l.goods_num = num;
		JsonObject datas = new JsonObject();
		datas.addProperty("msg", "修改成功");
		datas.addProperty("quantity", num);
		datas.addProperty("goods_price", Shop.money(unitPrice(g, num)));
		datas.addProperty("total_price", Shop.money(unitPrice(g, num) * num));
		return Shop.ok(datas);
	}

	/** key, cart_id: removes the line. */
	static JsonElement cartDel(Request req, Shop.Account a) {
		Shop.CartLine l = line(a, req.text("cart_id"));
		if (l == null) {
			return Shop.error("购物车中没有该商品");
		}
		a.cart.remove(l);
		return Shop.msg("删除成功");
	}

	// ---- member_buy

	/** The member's default address, else the first, else null. */
	static Shop.Address defaultAddress(Shop.Account a) {
		for (Shop.Address ad : a.addresses) {
			if ("1".equals(ad.is_default)) {
				return ad;
			}
		}
		return a.addresses.isEmpty() ? null : a.addresses.get(0);
	}

	/**
	 * key, cart_id ("cartId|num,…"), ifcart=1: the chosen lines at the chosen quantities by
	 * store, each at its unit price and freight, with the default address, the last invoice and
	 * the hashes the next steps send back. No address: address_info is an empty list.
	 */
	static JsonElement buyStep1(Request req, Shop.Account a) {
		if (!"1".equals(req.param("ifcart"))) {
			return Shop.error("参数错误");
		}
		Map<String, JsonArray> byStore = new LinkedHashMap<String, JsonArray>();
		double goodsTotal = 0, freight = 0;
		for (String item : req.text("cart_id").split(",")) {
			if (item.isEmpty()) {
				continue;
			}
			String[] p = item.split("\\|");
			Shop.CartLine l = line(a, p[0]);
			Shop.Goods g = l == null ? null : Shop.goods(l.goods_id);
			if (g == null) {
				return Shop.error("购物车中没有该商品");
			}
			int num = p.length > 1 ? quantity(p[1]) : l.goods_num;
			if (num < minQuantity(g)) {
				return Shop.error(g.goods_name + " 购买数量不能低于" + minQuantity(g) + "件");
			}
			JsonObject o = lineJson(l, g);
			o.addProperty("goods_num", num);
			o.addProperty("goods_price", Shop.money(unitPrice(g, num)));
			o.addProperty("goods_total", Shop.money(unitPrice(g, num) * num));
			o.addProperty("goods_freight", Shop.money(g.goods_freight));
			byStore.computeIfAbsent(g.store_id, k -> new JsonArray()).add(o);
			goodsTotal += unitPrice(g, num) * num;
			freight += g.goods_freight;
		}
		if (byStore.isEmpty()) {
			return Shop.error("请选择要购买的商品");
		}
		JsonArray stores = new JsonArray();
		for (Map.Entry<String, JsonArray> e : byStore.entrySet()) {
			JsonObject s = new JsonObject();
			s.addProperty("store_id", e.getKey());
			s.addProperty("store_name", Shop.store(e.getKey()) == null ? "" : Shop.store(e.getKey()).store_name);
			s.add("goods_list", e.getValue());
			stores.add(s);
		}
		JsonObject datas = new JsonObject();
		datas.add("store_cart_list", stores);
		Shop.Address ad = defaultAddress(a);
		datas.add("address_info", ad == null ? new JsonArray() : Shop.GSON.toJsonTree(ad));
		JsonObject inv = new JsonObject();
		List<Invoice> invoices = state().invoices.get(a.member_id);
		if (invoices == null || invoices.isEmpty()) {
			inv.addProperty("content", "不需要发票");
		} else {
			Invoice last = invoices.get(invoices.size() - 1);
			inv.addProperty("inv_id", last.inv_id);
			inv.addProperty("content", "普通发票 " + last.title + " " + last.content);
		}
		datas.add("inv_info", inv);
		String freightHash = hash();
		state().freightHashes.put(freightHash, a.member_id);
		datas.addProperty("freight_hash", freightHash);
		datas.addProperty("vat_hash", hash());
		datas.addProperty("offpay_hash", hash());
		datas.addProperty("offpay_hash_batch", hash());
		datas.addProperty("goods_amount", Shop.money(goodsTotal));
		datas.addProperty("shipping_fee", Shop.money(freight));
		datas.addProperty("order_amount", Shop.money(goodsTotal + freight));
		return Shop.ok(datas);
	}

	/**
	 * key, freight_hash (from buy_step1), area_info (+ city_id, area_id, which addresses added by
	 * the app lack): new cash-on-delivery hashes.
	 */
	static JsonElement changeAddress(Request req, Shop.Account a) {
		if (!a.member_id.equals(state().freightHashes.get(req.text("freight_hash")))) {
			return Shop.error("运费信息已过期，请重新下单");
		}
		if (req.text("area_info").trim().isEmpty() || "null".equals(req.text("area_info"))) {
			return Shop.error("收货地址不完整");
		}
		JsonObject datas = new JsonObject();
		datas.addProperty("state", "success");
		datas.addProperty("allow_offpay", "1");
		datas.addProperty("offpay_hash", hash());
		datas.addProperty("offpay_hash_batch", hash());
		return Shop.ok(datas);
	}

	/** key, invoice_type (1: plain), inv_title, inv_content: saves the invoice; its id. */
	static JsonElement addInv(Request req, Shop.Account a) {
		if (!"1".equals(req.param("invoice_type"))) {
			return Shop.error("只支持普通发票");
		}
		if (req.text("inv_title").trim().isEmpty()) {
			return Shop.error("发票抬头不能为空");
		}
		if (req.text("inv_content").trim().isEmpty()) {
			return Shop.error("请选择发票内容");
		}
		State st = state();
		Invoice inv = new Invoice();
		inv.inv_id = String.valueOf(++st.lastInvoice);
		inv.title = req.text("inv_title").trim();
		inv.content = req.text("inv_content").trim();
		st.invoices.computeIfAbsent(a.member_id, k -> new ArrayList<Invoice>()).add(inv);
		JsonObject datas = new JsonObject();
		datas.addProperty("id", inv.inv_id);
		return Shop.ok(datas);
	}
}
