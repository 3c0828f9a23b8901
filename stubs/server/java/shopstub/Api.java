package shopstub;

import com.google.gson.JsonElement;

/**
 * One handler of the shop API, registered in Shop's router under "act" or "act/op". It returns
 * the whole reply (usually Shop.ok(...) or Shop.error(...)); it runs with the Shop locked.
 */
public interface Api {
	JsonElement call(Request req);

	/** A handler for members only: it gets the account of the key sent. */
	interface Member {
		JsonElement call(Request req, Shop.Account account);
	}

	/** The handler that runs member for the account of the key sent, else replies that the member must log in. */
	static Api member(Member member) {
		return req -> {
			Shop.Account account = Shop.user(req.param("key"));
			return account == null ? Shop.error("请登录") : member.call(req, account);
		};
	}
}
