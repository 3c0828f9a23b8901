package shopstub;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Log in (by password or by QQ), log out and the member's figures (act=login, act=login&op=qqlogin,
 * act=logout, act=member_index).
 */
public class AccountApi {

	/** The accounts bound to QQ openids, for each loaded shop (a reset starts with none). */
	private static final Map<Shop.Data, Map<String, Shop.Account>> qqAccounts = new WeakHashMap<Shop.Data, Map<String, Shop.Account>>();
	private static final SecureRandom random = new SecureRandom();

	static void register(Map<String, Api> routes) {
		routes.put("login", AccountApi::login);
		routes.put("login/qqlogin", AccountApi::qqlogin);
		routes.put("logout", Api.member(AccountApi::logout));
		routes.put("member_index", Api.member(AccountApi::memberIndex));
	}

	/** username + password (+ client): a new key for the account. */
	static JsonElement login(Request req) {
		String username = req.text("username");
		String password = req.text("password");
		if (username.isEmpty() || password.isEmpty()) {
			return Shop.error("用户名和密码不能为空");
		}
		Shop.Account account = Shop.account(username);
		if (account == null || !account.password.equals(password)) {
			return Shop.error("用户名或密码错误");
		}
		return loggedIn(account);
	}

	/**
	 * open_id + token (+ client), as QQ handed them to the app: a new key for the account bound to
	 * that openid. The first login with an openid makes its account, named qq_ and the openid's
	 * start, with a password nobody is told. The token cannot be checked with QQ here: it must only
	 * be there.
	 */
	static JsonElement qqlogin(Request req) {
		String openId = req.text("open_id");
		if (openId.isEmpty() || req.text("token").isEmpty()) {
			return Shop.error("QQ授权信息不全");
		}
		Map<String, Shop.Account> bound = qqAccounts.computeIfAbsent(Shop.data(), d -> new HashMap<String, Shop.Account>());
		Shop.Account account = bound.get(openId);
		if (account == null) {
			String base = "qq_" + openId.substring(0, Math.min(8, openId.length())).toLowerCase(Locale.ROOT);
			String name = base;
			for (int i = 2; Shop.account(name) != null; i++) {
				name = base + "_" + i;
			}
			account = newAccount(name, Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong()));
			bound.put(openId, account);
		}
		return loggedIn(account);
	}

	/** The reply to a login: the account's name and uid and a new key. */
	static JsonObject loggedIn(Shop.Account account) {
		JsonObject datas = new JsonObject();
		datas.addProperty("username", account.username);
		datas.addProperty("uid", account.member_id);
		datas.addProperty("key", Shop.issueKey(account));
		return Shop.ok(datas);
	}

	/** Adds an account (sex "3", not told) under the next free member_id. */
	static Shop.Account newAccount(String username, String password) {
		int last = 0;
		for (Shop.Account a : Shop.data().accounts) {
			last = Math.max(last, Integer.parseInt(a.member_id));
		}
		Shop.Account account = new Shop.Account();
		account.member_id = String.valueOf(last + 1);
		account.username = username;
		account.password = password;
		account.sex = "3";
		Shop.data().accounts.add(account);
		return account;
	}

	/** key (+ username, client): drops the key; a username, when sent, must be the key's. */
	static JsonElement logout(Request req, Shop.Account account) {
		String username = req.text("username");
		if (!username.isEmpty() && !username.equals(account.username)) {
			return Shop.error("用户名与登录不符");
		}
		Shop.dropKey(req.param("key"));
		return Shop.msg("退出成功");
	}

	/** key: the member's name, picture, points, deposit and counts. */
	static JsonElement memberIndex(Request req, Shop.Account account) {
		JsonObject datas = new JsonObject();
		datas.addProperty("user_name", account.username);
		datas.addProperty("avator", account.avatar == null ? "" : Shop.upload(account.avatar));
		datas.addProperty("sex", account.sex);
		datas.addProperty("birthday", account.birthday);
		datas.addProperty("point", String.valueOf(account.point));
		datas.addProperty("predeposit", Shop.money(account.predeposit));
		datas.addProperty("fav_goods", String.valueOf(account.favorite_goods.size()));
		datas.addProperty("fav_store", String.valueOf(account.favorite_stores.size()));
		datas.addProperty("goods_browse", String.valueOf(account.history.size()));
		datas.addProperty("order_nopay", String.valueOf(orders(account, 10, false)));
		datas.addProperty("order_noreceiving", String.valueOf(orders(account, 30, false)));
		datas.addProperty("order_noeval", String.valueOf(orders(account, 40, true)));
		return Shop.ok(datas);
	}

	/** The account's orders in this state (only those not yet evaluated, when asked). */
	static int orders(Shop.Account account, int state, boolean notEvaluated) {
		int n = 0;
		for (Shop.Order o : account.orders) {
			if (o.order_state == state && !(notEvaluated && o.evaluated)) {
				n++;
			}
		}
		return n;
	}
}
