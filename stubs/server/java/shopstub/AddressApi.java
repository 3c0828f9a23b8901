package shopstub;

import java.util.Map;
import java.util.regex.Pattern;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The member's delivery addresses (act=member_address): list, add, edit, set the default, delete.
 * Each account keeps its own addresses; while it has any, exactly one is the default (the first
 * added, or the one last chosen; when the default is deleted, the first that remains).
 */
public class AddressApi {

	private static final Pattern MOBILE = Pattern.compile("1\\d{10}");

	static void register(Map<String, Api> routes) {
		routes.put("member_address/address_list", Api.member(AddressApi::list));
		routes.put("member_address/address_add", Api.member(AddressApi::add));
		routes.put("member_address/address_edit", Api.member(AddressApi::edit));
		routes.put("member_address/address_default", Api.member(AddressApi::setDefault));
		routes.put("member_address/address_del", Api.member(AddressApi::delete));
	}

	/** key: {"address_list":[address…]}, in the order they were added. */
	static JsonElement list(Request req, Shop.Account account) {
		JsonObject datas = new JsonObject();
		datas.add("address_list", Shop.GSON.toJsonTree(account.addresses));
		return Shop.ok(datas);
	}

	/** key, true_name, area_info, address, mob_phone: {"address_id":id}. */
	static JsonElement add(Request req, Shop.Account account) {
		String error = check(req);
		if (error != null) {
			return Shop.error(error);
		}
		Shop.Address a = new Shop.Address();
		fill(a, req);
		a.address_id = nextId();
		a.is_default = account.addresses.isEmpty() ? "1" : "0";
		account.addresses.add(a);
		JsonObject datas = new JsonObject();
		datas.addProperty("address_id", a.address_id);
		return Shop.ok(datas);
	}

	/** key, address_id, true_name, area_info, address, mob_phone. */
	static JsonElement edit(Request req, Shop.Account account) {
		Shop.Address a = find(account, req.text("address_id"));
		if (a == null) {
			return Shop.error("地址不存在");
		}
		String error = check(req);
		if (error != null) {
			return Shop.error(error);
		}
		fill(a, req);
		return Shop.msg("修改成功");
	}

	/** key, address_id: that address becomes the only default. */
	static JsonElement setDefault(Request req, Shop.Account account) {
		Shop.Address chosen = find(account, req.text("address_id"));
		if (chosen == null) {
			return Shop.error("地址不存在");
		}
		for (Shop.Address a : account.addresses) {
			a.is_default = a == chosen ? "1" : "0";
		}
		return Shop.msg("设置成功");
	}

	/** key, address_id. */
	static JsonElement delete(Request req, Shop.Account account) {
		Shop.Address a = find(account, req.text("address_id"));
		if (a == null) {
			return Shop.error("地址不存在");
		}
		account.addresses.remove(a);
		if ("1".equals(a.is_default) && !account.addresses.isEmpty()) {
			account.addresses.get(0).is_default = "1";
		}
		return Shop.msg("删除成功");
	}

	/** The error to reply when a field is missing or the phone is no mobile number, else null. */
	private static String check(Request req) {
		if (req.text("true_name").trim().isEmpty() || req.text("area_info").trim().isEmpty()
				|| req.text("address").trim().isEmpty() || req.text("mob_phone").trim().isEmpty()) {
			return "收货人、手机、地区和详细地址都不能为空";
		}
		if (!MOBILE.matcher(req.text("mob_phone").trim()).matches()) {
			return "手机号码格式不正确";
		}
		return null;
	}

	private static void fill(Shop.Address a, Request req) {
		a.true_name = req.text("true_name").trim();
		a.area_info = req.text("area_info").trim();
		a.address = req.text("address").trim();
		a.mob_phone = req.text("mob_phone").trim();
	}

	private static Shop.Address find(Shop.Account account, String addressId) {
		for (Shop.Address a : account.addresses) {
			if (a.address_id.equals(addressId)) {
				return a;
			}
		}
		return null;
	}

	/** The last id given out; ids are not reused, not even after a reset of the shop. */
	private static int lastId;

	/** One more than the highest address id of any account or given out before. */
	private static String nextId() {
		for (Shop.Account account : Shop.data().accounts) {
			for (Shop.Address a : account.addresses) {
				lastId = Math.max(lastId, Integer.parseInt(a.address_id));
			}
		}
		return String.valueOf(++lastId);
	}
}
