package shopstub;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The shop behind the stub server (test scope): in memory, seeded from shop.json, with its API
 * router. Handlers are registered by "act" or "act/op" (the op, when sent, is tried first); each
 * area's handlers live in their own class, registered from the list in routes(). Everything runs
 * under the Shop's lock, so handlers and tests see one consistent shop.
 */
public class Shop {

	public static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

	/** Where the shop's pictures are served (by ShopServer, as generated PNGs). */
	public static final String UPLOAD = "http://www.shop.example/data/upload/";

	/** The seed data; the field names are those of shop.json and of the app's JSON. */
	public static class Data {
		public List<Account> accounts = new ArrayList<Account>();
		public List<Category> categories = new ArrayList<Category>();
		public List<Store> stores = new ArrayList<Store>();
		public List<Goods> goods = new ArrayList<Goods>();
	}

	public static class Account {
		public String member_id;
		public String username;
		public String password;
		/** Path under UPLOAD. */
		public String avatar;
		/** "1" man, "2" woman, "3" secret. */
		public String sex;
		/** null until set. */
		public String birthday;
		public int point;
		public double predeposit;
		/** The user's own state, kept by the areas that change it. */
		public List<CartLine> cart = new ArrayList<CartLine>();
		public List<String> favorite_goods = new ArrayList<String>();
		public List<String> favorite_stores = new ArrayList<String>();
		/** Goods ids viewed, newest first. */
		public List<String> history = new ArrayList<String>();
		public List<Address> addresses = new ArrayList<Address>();
		public List<Order> orders = new ArrayList<Order>();
	}

	public static class CartLine {
		public String cart_id;
		public String goods_id;
		public int goods_num;
		/** The chosen spec values, as the app sends them; "" for none. */
		public String spec;
	}

	public static class Address {
		public String address_id;
		public String true_name;
		public String mob_phone;
		public String area_info;
		/** The area's city and district ids (read by the checkout's address picker); null when not given. */
		public String city_id;
		public String area_id;
		public String address;
		/** "1" for the default address. */
		public String is_default;
	}

	public static class Order {
		public String order_id;
		public String order_sn;
		public String pay_sn;
		public String store_id;
		/** 10 unpaid, 20 paid, 30 sent, 40 received, 0 cancelled. */
		public int order_state;
		public boolean evaluated;
		/** The buyer's evaluation, once given: score 1-5, comment, anonymous. */
		public int eval_score;
		public String eval_comment;
		public boolean eval_anony;
		public long add_time;
		public double shipping_fee;
		public String address_id;
		public List<CartLine> goods = new ArrayList<CartLine>();
	}

	public static class Category {
		public String gc_id;
		public String gc_name;
		/** "0" for a top category. */
		public String gc_parent_id;
	}

	public static class Store {
		public String store_id;
		public String store_name;
		/** File name under UPLOAD + "shop/store/". */
		public String store_avatar;
		public String store_credit;
	}

	public static class Goods {
		public String goods_id;
		public String goods_name;
		public String gc_id;
		public String store_id;
		/** File name under UPLOAD + "shop/store/goods/<store_id>/". */
		public String goods_image;
		/** Retail price. */
		public double goods_price;
		/** 0: sold wholesale by the tiers below; 1: retail. */
		public int goods_value;
		/** Least quantity of each wholesale tier (0: no such tier) and its unit price. */
		public int goods_wholesale;
		public double goods_wholesale_price;
		public int goods_wholesale_1;
		public double goods_wholesale_price_1;
		public int goods_wholesale_2;
		public double goods_wholesale_price_2;
		public double goods_freight;
		/** "xianshi" while a time-limited price holds, else "". */
		public String promotion_type;
		public double promotion_price;
		public int goods_salenum;
		public String eval;
		/** Spec groups by the app's key (color, suttle, num, material, heads, spec, style, series,
		 * surface, arts, size, rough); a missing group is empty. */
		public Map<String, List<Detail>> specs = new LinkedHashMap<String, List<Detail>>();
	}

	public static class Detail {
		public String detail_id;
		public String detail_value;
	}

	private static Data data;
	/** Login keys issued and not yet dropped. */
	private static final Map<String, Account> keys = new HashMap<String, Account>();
	private static final Map<String, Api> routes = new HashMap<String, Api>();
	/** The API requests served since the last reset, oldest first. */
	private static final List<Request> requests = new ArrayList<Request>();
	private static final SecureRandom random = new SecureRandom();

	/** The areas of the API, each registering its own handlers. */
	private static void routes(Map<String, Api> routes) {
		AccountApi.register(routes);
		RegisterApi.register(routes);
		OrderApi.register(routes);
		AddressApi.register(routes);
		FavoritesApi.register(routes);
		GoodsApi.register(routes);
		HomeApi.register(routes);
		SearchApi.register(routes);
		StoreApi.register(routes);
		IndexApi.register(routes);
		MemberApi.register(routes);
		CartApi.register(routes);
	}

	static {
		routes(routes);
		reset();
	}

	/** Back to the seed: data reloaded, all keys dropped. */
	public static synchronized void reset() {
		data = load();
		keys.clear();
		requests.clear();
	}

	private static Data load() {
		InputStream in = Shop.class.getResourceAsStream("/shop.json");
		if (in == null) {
			throw new IllegalStateException("shop.json is not on the class path");
		}
		try {
			Reader r = new InputStreamReader(in, StandardCharsets.UTF_8);
			return GSON.fromJson(r, Data.class);
		} finally {
			try {
				in.close();
			} catch (IOException e) {
			}
		}
	}

	public static synchronized Data data() {
		return data;
	}

	/** The API requests served since the last reset, oldest first (for tests). */
	public static synchronized List<Request> requests() {
		return new ArrayList<Request>(requests);
	}

	/** The reply for a request to a shop host, or null when the path is not the shop's (404). */
	static synchronized JsonElement serve(Request req) {
		if ("/api/api/wx_pay/wxpay.php".equals(req.path)) {
			req.params.put("act", "wx_pay");
		} else if (!"/api/index.php".equals(req.path)) {
			return null;
		}
		requests.add(req);
		Api api = null;
		if (!req.op().isEmpty()) {
			api = routes.get(req.act() + "/" + req.op());
		}
		if (api == null) {
			api = routes.get(req.act());
		}
		if (api == null) {
			return error("unknown api: act=" + req.act() + " op=" + req.op());
		}
		return api.call(req);
	}

	// ---- replies

	/** {"code":200,"datas":datas} */
	public static JsonObject ok(Object datas) {
		JsonObject reply = new JsonObject();
		reply.addProperty("code", 200);
		reply.add("datas", datas instanceof JsonElement ? (JsonElement) datas : GSON.toJsonTree(datas));
		return reply;
	}

	/** {"code":200,"datas":{"msg":msg}} */
	public static JsonObject msg(String msg) {
		JsonObject datas = new JsonObject();
		datas.addProperty("msg", msg);
		return ok(datas);
	}

	/** {"code":400,"datas":{"error":msg}} */
	public static JsonObject error(String msg) {
		JsonObject datas = new JsonObject();
		datas.addProperty("error", msg);
		JsonObject reply = new JsonObject();
		reply.addProperty("code", 400);
		reply.add("datas", datas);
		return reply;
	}

	// ---- accounts and keys

	public static synchronized Account account(String username) {
		for (Account a : data.accounts) {
			if (a.username.equals(username)) {
				return a;
			}
		}
		return null;
	}

	/** The account a login key belongs to, or null. */
	public static synchronized Account user(String key) {
		return key == null ? null : keys.get(key);
	}

	/** Issues a new login key for the account. */
	public static synchronized String issueKey(Account account) {
		byte[] b = new byte[16];
		random.nextBytes(b);
		StringBuilder key = new StringBuilder();
		for (byte x : b) {
			key.append(String.format(Locale.ROOT, "%02x", x & 0xff));
		}
		keys.put(key.toString(), account);
		return key.toString();
	}

	public static synchronized void dropKey(String key) {
		keys.remove(key);
	}

	// ---- catalogue

	public static synchronized Goods goods(String goodsId) {
		for (Goods g : data.goods) {
			if (g.goods_id.equals(goodsId)) {
				return g;
			}
		}
		return null;
	}

	public static synchronized Store store(String storeId) {
		for (Store s : data.stores) {
			if (s.store_id.equals(storeId)) {
				return s;
			}
		}
		return null;
	}

	public static synchronized Category category(String gcId) {
		for (Category c : data.categories) {
			if (c.gc_id.equals(gcId)) {
				return c;
			}
		}
		return null;
	}

	/** The children of a category ("0" for the top ones), in seed order. */
	public static synchronized List<Category> children(String gcId) {
		List<Category> list = new ArrayList<Category>();
		for (Category c : data.categories) {
			if (c.gc_parent_id.equals(gcId)) {
				list.add(c);
			}
		}
		return list;
	}

	// ---- formats

	/** The price of one piece: the time-limited price while it holds, else the retail price. */
	public static double price(Goods g) {
		return "xianshi".equals(g.promotion_type) ? g.promotion_price : g.goods_price;
	}

	/** Rows on one page of a paged list. */
	private static final int PAGE_SIZE = 10;

	/** curpage (from 1; none sent: 1), or 0 when it is no page number. */
	static int curpage(Request req) {
		try {
			return req.text("curpage").isEmpty() ? 1 : Math.max(0, Integer.parseInt(req.text("curpage")));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/**
	 * The rows of page page (from 1) of list; hasmore and page_total (at least 1) go on the reply's
	 * top level, where the list screens read them.
	 */
	static <T> List<T> page(List<T> list, int page, JsonObject reply) {
		int total = Math.max(1, (list.size() + PAGE_SIZE - 1) / PAGE_SIZE);
		reply.addProperty("hasmore", page < total);
		reply.addProperty("page_total", total);
		return list.subList(Math.min(list.size(), (page - 1) * PAGE_SIZE), Math.min(list.size(), page * PAGE_SIZE));
	}

	/** The goods' three wholesale tiers (least quantity and unit price), as the app reads them. */
	public static void addTiers(JsonObject o, Goods g) {
		o.addProperty("goods_wholesale", String.valueOf(g.goods_wholesale));
		o.addProperty("goods_wholesale_price", money(g.goods_wholesale_price));
		o.addProperty("goods_wholesale_1", String.valueOf(g.goods_wholesale_1));
		o.addProperty("goods_wholesale_price_1", money(g.goods_wholesale_price_1));
		o.addProperty("goods_wholesale_2", String.valueOf(g.goods_wholesale_2));
		o.addProperty("goods_wholesale_price_2", money(g.goods_wholesale_price_2));
	}

	/** A price as the app parses it: a numeric string with two decimals. */
	public static String money(double amount) {
		return String.format(Locale.ROOT, "%.2f", amount);
	}

	/** The full URL of a picture under UPLOAD. */
	public static String upload(String path) {
		return UPLOAD + path;
	}

	/** The full URL of the goods' picture. */
	public static String goodsImage(Goods g) {
		return upload("shop/store/goods/" + g.store_id + "/" + g.goods_image);
	}
}
