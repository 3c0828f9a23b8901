package shopstub;

import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Log in, log out and the member's figures (act=login, act=logout, act=member_index).
 */
public class AccountApi {

	static void register(Map<String, Api> routes) {
		routes.put("login", AccountApi::login);
		routes.put("logout", AccountApi::logout);
		routes.put("member_index", AccountApi::memberIndex);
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
		JsonObject datas = new JsonObject();
		datas.addProperty("username", account.username);
		datas.addProperty("uid", account.member_id);
		datas.addProperty("key", Shop.issueKey(account));
		return Shop.ok(datas);
	}

	/** key (+ username, client): drops the key; a username, when sent, must be the key's. */
	static JsonElement logout(Request req) {
		String key = req.param("key");
		Shop.Account account = Shop.user(key);
		if (account == null) {
			return Shop.notLoggedIn();
		}
		String username = req.text("username");
		if (!username.isEmpty() && !username.equals(account.username)) {
			return Shop.error("用户名与登录不符");
		}
		Shop.dropKey(key);
		return Shop.msg("退出成功");
	}

	/** key: the member's name, picture, points, deposit and counts. */
	static JsonElement memberIndex(Request req) {
		Shop.Account account = Shop.user(req.param("key"));
		if (account == null) {
			return Shop.notLoggedIn();
		}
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
