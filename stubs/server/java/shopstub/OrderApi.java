/*
 * Keeps each member's orders in the shared Shop data and moves them between numeric states.
 * Checkout splits the chosen cart lines into one unpaid order per store, all under one pay_sn, and
 * a payment notice marks every unpaid order of that pay_sn as paid. Cancel, delete, receive and
 * evaluate all go through change, which acts only when the order's current state is one of the
 * allowed ones. Freight is added up into shipping_fee at checkout, but goods and order amounts are
 * not stored: each reply works them out again from CartApi.unitPrice. New order ids continue from
 * the largest id found across all accounts, and pay_sn and order_sn are built from that counter.
 * Lists are filtered by state_type, sorted newest first, paged through Shop.page and grouped by
 * pay_sn. The Alipay config returns an RSA pair that is made on the first call and kept in a
 * static field. The WeChat data is signed with MD5 over its parameters, sorted by key.
 */
package shopstub;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Function;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Orders and payment: the member's orders by state and page, one order, cancel, delete, receive,
 * evaluate (act=member_order, member_evaluate); checkout turning cart lines into orders
 * (member_buy/buy_step2); the Alipay merchant config and payment notice (payment/get_config,
 * payment/notify); WeChat prepay data (/api/api/wx_pay/wxpay.php, routed as act=wx_pay).
 * States: 10 unpaid, 20 paid (to send), 30 sent, 40 received, 0 cancelled.
 */
public class OrderApi {

	static void register(Map<String, Api> routes) {
		routes.put("member_order", Api.member(OrderApi::list));
		routes.put("member_order/show_order", Api.member(OrderApi::show));
		routes.put("member_order/order_cancel", Api.member(OrderApi::cancel));
		routes.put("member_order/order_del", Api.member(OrderApi::delete));
		routes.put("member_order/order_receive", Api.member(OrderApi::receive));
		routes.put("member_evaluate/add", Api.member(OrderApi::evaluate));
		routes.put("member_buy/buy_step2", Api.member(OrderApi::buyStep2));
		routes.put("payment/get_config", OrderApi::payConfig);
		routes.put("payment/notify", OrderApi::notifyPaid);
		routes.put("wx_pay", OrderApi::wxPay);
	}

	static String stateDesc(int state) {
		switch (state) {
		case 10: return "待付款";
		case 20: return "待发货";
		case 30: return "待收货";
		case 40: return "交易完成";
		default: return "已取消";
		}
	}

	static double goodsAmount(Shop.Order o) {
		double sum = 0;
		for (Shop.CartLine l : o.goods) {
			sum += CartApi.unitPrice(Shop.goods(l.goods_id), l.goods_num) * l.goods_num;
		}
		return sum;
	}

	static Shop.Order order(Shop.Account a, String orderId) {
		for (Shop.Order o : a.orders) {
			if (o.order_id.equals(orderId)) return o;
		}
		return null;
	}

	/** The fields every order reply carries. */
	static JsonObject orderJson(Shop.Order o) {
		JsonObject j = new JsonObject();
		double goods = goodsAmount(o);
		j.addProperty("order_id", o.order_id);
		j.addProperty("order_sn", o.order_sn);
		j.addProperty("pay_sn", o.pay_sn);
		j.addProperty("store_id", o.store_id);
		j.addProperty("store_name", Shop.store(o.store_id).store_name);
		j.addProperty("add_time", String.valueOf(o.add_time));
		j.addProperty("payment_code", "online");
		j.addProperty("payment_name", "在线付款");
		j.addProperty("goods_amount", Shop.money(goods));
		j.addProperty("shipping_fee", Shop.money(o.shipping_fee));
		j.addProperty("order_amount", Shop.money(goods + o.shipping_fee));
		j.addProperty("order_state", String.valueOf(o.order_state));
		j.addProperty("state_desc", stateDesc(o.order_state));
		j.addProperty("evaluation_state", o.evaluated ? "1" : "0");
		return j;
	}

	static boolean inList(Shop.Order o, String stateType) {
		switch (stateType) {
		case "state_new": return o.order_state == 10;
		case "state_pay": return o.order_state == 20;
		case "state_send": return o.order_state == 30;
		case "state_noeval": return o.order_state == 40 && !o.evaluated;
		default: return true;
		}
	}

	/** key, curpage (from 1), state_type: one page of the orders, newest first, grouped by pay_sn. */
	static JsonElement list(Request req, Shop.Account a) {
		List<Shop.Order> all = new ArrayList<Shop.Order>();
		for (Shop.Order o : a.orders) {
			if (inList(o, req.text("state_type"))) all.add(o);
		}
		all.sort((x, y) -> Long.compare(y.add_time, x.add_time));
		int page = Shop.curpage(req);
		if (page < 1) return Shop.error("页码错误");
		JsonObject datas = new JsonObject();
		JsonObject reply = Shop.ok(datas);
		Map<String, JsonArray> groups = new LinkedHashMap<String, JsonArray>();
		for (Shop.Order o : Shop.page(all, page, reply)) {
			JsonObject j = orderJson(o);
			JsonArray goods = new JsonArray();
			int rec = 0;
			for (Shop.CartLine l : o.goods) {
				Shop.Goods g = Shop.goods(l.goods_id);
				double price = CartApi.unitPrice(g, l.goods_num);
				JsonObject gj = new JsonObject();
				gj.addProperty("rec_id", o.order_id + "0" + (++rec));
				gj.addProperty("order_id", o.order_id);
				gj.addProperty("goods_id", g.goods_id);
				gj.addProperty("goods_name", g.goods_name);
				gj.addProperty("goods_image_url", Shop.goodsImage(g));
				gj.addProperty("goods_num", String.valueOf(l.goods_num));
				gj.addProperty("goods_price", Shop.money(price));
				gj.addProperty("goods_pay_price", Shop.money(price * l.goods_num));
				gj.addProperty("goods_type", "1");
				gj.addProperty("store_id", g.store_id);
				gj.addProperty("freight", Shop.money(g.goods_freight));
				goods.add(gj);
			}
			j.add("extend_order_goods", goods);
			groups.computeIfAbsent(o.pay_sn, k -> new JsonArray()).add(j);
		}
		JsonArray groupList = new JsonArray();
		for (Map.Entry<String, JsonArray> e : groups.entrySet()) {
			JsonObject g = new JsonObject();
			g.addProperty("pay_sn", e.getKey());
			g.add("order_list", e.getValue());
			groupList.add(g);
		}
		datas.add("order_group_list", groupList);
		return reply;
	}

	/** key, order_id: the order with its goods and the receiver of its address. */
	static JsonElement show(Request req, Shop.Account a) {
		Shop.Order o = order(a, req.text("order_id"));
		if (o == null) return Shop.error("订单不存在");
		JsonObject info = orderJson(o);
		info.addProperty("evaluation_again_state", o.evaluated ? "1" : "0");
		Shop.Address addr = null;
		for (Shop.Address x : a.addresses) {
			if (x.address_id.equals(o.address_id)) addr = x;
		}
		JsonObject common = new JsonObject();
		JsonObject reciver = new JsonObject();
		common.addProperty("reciver_name", addr == null ? "" : addr.true_name);
		reciver.addProperty("phone", addr == null ? "" : addr.mob_phone);
		reciver.addProperty("area", addr == null ? "" : addr.area_info);
		reciver.addProperty("street", addr == null ? "" : addr.address);
		reciver.addProperty("address", addr == null ? "" : addr.area_info + " " + addr.address);
		common.add("reciver_info", reciver);
		info.add("extend_order_common", common);
		JsonArray goods = new JsonArray();
		for (Shop.CartLine l : o.goods) {
			Shop.Goods g = Shop.goods(l.goods_id);
			JsonObject gj = new JsonObject();
			gj.addProperty("goods_id", g.goods_id);
			gj.addProperty("goods_name", g.goods_name);
			gj.addProperty("image_240_url", Shop.goodsImage(g));
			gj.addProperty("goods_num", l.goods_num);
			gj.addProperty("goods_price", Shop.money(CartApi.unitPrice(g, l.goods_num)));
			gj.addProperty("goods_type", "1");
			gj.addProperty("store_id", g.store_id);
			goods.add(gj);
		}
		info.add("goods_list", goods);
		JsonObject datas = new JsonObject();
		datas.add("order_info", info);
		return Shop.ok(datas);
	}

	/** Runs change on the member's order order_id when its state is one of from; else the error. */
	static JsonElement change(Request req, Shop.Account a, String refused, Function<Shop.Order, JsonElement> change,
			int... from) {
		Shop.Order o = order(a, req.text("order_id"));
		if (o == null) return Shop.error("订单不存在");
		for (int s : from) {
			if (o.order_state == s) return change.apply(o);
		}
		return Shop.error(refused);
	}

	/** An unpaid order is cancelled. */
	static JsonElement cancel(Request req, Shop.Account account) {
		return change(req, account, "该订单不能取消", o -> {
			o.order_state = 0;
			return Shop.msg("订单已取消");
		}, 10);
	}

	/** A cancelled or finished order is removed. */
	static JsonElement delete(Request req, Shop.Account account) {
		return change(req, account, "该订单不能删除", o -> {
			account.orders.remove(o);
			return Shop.msg("订单已删除");
		}, 0, 40);
	}

	/** A sent order is received. */
	static JsonElement receive(Request req, Shop.Account account) {
		return change(req, account, "该订单不能确认收货", o -> {
			o.order_state = 40;
			return Shop.msg("已确认收货");
		}, 30);
	}

	/** key, order_id, score (1-5), comment, anony: a received order's one evaluation. */
	static JsonElement evaluate(Request req, Shop.Account account) {
		int score;
		try {
			score = Integer.parseInt(req.text("score"));
		} catch (NumberFormatException e) {
			score = 0;
		}
		final int s = score;
		return change(req, account, "该订单不能评价", o -> {
			if (o.evaluated) return Shop.error("该订单已评价");
			if (s < 1 || s > 5) return Shop.error("评分应为1到5分");
			if (req.text("comment").trim().isEmpty()) return Shop.error("请填写评价内容");
			o.evaluated = true;
			o.eval_score = s;
			o.eval_comment = req.text("comment").trim();
			o.eval_anony = "1".equals(req.text("anony"));
			return Shop.msg("评价成功");
		}, 40);
	}

	/** The user's cart lines named by cart_id ("id|num,id|num"), their nums set from it; null when one is not in the cart. */
	static List<Shop.CartLine> lines(Shop.Account a, String cartIds) {
		List<Shop.CartLine> lines = new ArrayList<Shop.CartLine>();
		for (String item : cartIds.split(",")) {
			String[] p = item.split("\\|");
			Shop.CartLine found = CartApi.line(a, p[0].trim());
			if (found == null || Shop.goods(found.goods_id) == null) return null;
			Shop.CartLine l = new Shop.CartLine();
			l.cart_id = found.cart_id;
			l.goods_id = found.goods_id;
			l.spec = found.spec;
			try {
				l.goods_num = p.length > 1 ? Integer.parseInt(p[1].trim()) : found.goods_num;
			} catch (NumberFormatException e) {
				return null;
			}
			if (l.goods_num < 1) return null;
			lines.add(l);
		}
		return lines;
	}

	/**
	 * key, cart_id, address_id (+ ifcart, invoice, hashes): the lines leave the cart as one unpaid
	 * order per store, all under one new pay_sn; freight is the lines' goods_freight.
	 */
	static JsonElement buyStep2(Request req, Shop.Account a) {
		List<Shop.CartLine> lines = lines(a, req.text("cart_id"));
		if (req.text("cart_id").isEmpty() || lines == null) return Shop.error("购物车中没有这些商品");
		boolean addressOk = false;
		for (Shop.Address x : a.addresses) {
			addressOk |= x.address_id.equals(req.text("address_id"));
		}
		if (!addressOk) return Shop.error("请选择收货地址");
		long next = 0;
		for (Shop.Account any : Shop.data().accounts) {
			for (Shop.Order o : any.orders) {
				next = Math.max(next, Long.parseLong(o.order_id));
			}
		}
		String paySn = String.format("8000%014d", next + 1);
		Map<String, Shop.Order> byStore = new LinkedHashMap<String, Shop.Order>();
		for (Shop.CartLine l : lines) {
			Shop.Goods g = Shop.goods(l.goods_id);
			Shop.Order o = byStore.get(g.store_id);
			if (o == null) {
				o = new Shop.Order();
				o.order_id = String.valueOf(++next);
				o.order_sn = String.format("2000%014d", next);
				o.pay_sn = paySn;
				o.store_id = g.store_id;
				o.order_state = 10;
				o.add_time = System.currentTimeMillis() / 1000;
				o.address_id = req.text("address_id");
				byStore.put(g.store_id, o);
			}
			o.goods.add(l);
			o.shipping_fee += g.goods_freight;
			for (Iterator<Shop.CartLine> it = a.cart.iterator(); it.hasNext();) {
				if (it.next().cart_id.equals(l.cart_id)) it.remove();
			}
		}
		a.orders.addAll(byStore.values());
		JsonObject datas = new JsonObject();
		datas.addProperty("pay_sn", paySn);
		return Shop.ok(datas);
	}

	/** The merchant's Alipay key pair, made once. */
	private static KeyPair merchantKeys;

	/** The Alipay merchant config; its msg is at the top level, where the app reads it. */
	static JsonElement payConfig(Request req) {
		if (merchantKeys == null) {
			try {
				KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
				gen.initialize(1024);
				merchantKeys = gen.generateKeyPair();
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		}
		JsonObject datas = new JsonObject();
		datas.addProperty("partner", "2088000000000001");
		datas.addProperty("seller", "pay@shop.example");
		datas.addProperty("private_key", Base64.getEncoder().encodeToString(merchantKeys.getPrivate().getEncoded()));
		datas.addProperty("ali_public_key", Base64.getEncoder().encodeToString(merchantKeys.getPublic().getEncoded()));
		JsonObject reply = Shop.ok(datas);
		reply.addProperty("msg", "获取支付配置成功");
		return reply;
	}

	/** The unpaid orders of a pay_sn, of whichever account. */
	static List<Shop.Order> unpaid(String paySn) {
		List<Shop.Order> list = new ArrayList<Shop.Order>();
		for (Shop.Account a : Shop.data().accounts) {
			for (Shop.Order o : a.orders) {
				if (o.pay_sn.equals(paySn) && o.order_state == 10) list.add(o);
			}
		}
		return list;
	}

	/** payment_code, code=success, out_trade_no=pay_sn: the pay_sn's unpaid orders become paid. */
	static JsonElement notifyPaid(Request req) {
		if (!"success".equals(req.text("code"))) return Shop.error("支付未成功");
		List<Shop.Order> orders = unpaid(req.text("out_trade_no"));
		if (orders.isEmpty()) return Shop.error("没有待支付的订单");
		for (Shop.Order o : orders) {
			o.order_state = 20;
		}
		return Shop.msg("支付成功");
	}

	/** body, pay_sn, total_fee: WeChat prepay data for the pay_sn's unpaid orders, signed with MD5. */
	static JsonElement wxPay(Request req) {
		if (unpaid(req.text("pay_sn")).isEmpty()) return Shop.error("没有待支付的订单");
		Map<String, String> p = new TreeMap<String, String>();
		p.put("appid", "wxstubapp0000001");
		p.put("partnerid", "1900000109");
		p.put("prepayid", "wx" + req.text("pay_sn"));
		p.put("package", "Sign=WXPay");
		p.put("noncestr", Long.toHexString(System.nanoTime()));
		p.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
		StringBuilder s = new StringBuilder();
		for (Map.Entry<String, String> e : p.entrySet()) {
			s.append(e.getKey()).append('=').append(e.getValue()).append('&');
		}
		s.append("key=stubmerchantkey");
		try {
			byte[] md5 = MessageDigest.getInstance("MD5").digest(s.toString().getBytes("UTF-8"));
			p.put("sign", String.format("%032X", new BigInteger(1, md5)));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		return Shop.ok(Shop.GSON.toJsonTree(p));
	}
}
