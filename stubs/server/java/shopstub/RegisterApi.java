package shopstub;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.regex.Pattern;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Registering by mobile phone: act=member_security sends a verification code (no SMS: the code is
 * kept and printed to the server's log), act=login&op=check_vcode checks it, act=login&op=register
 * makes the account, named by the app (it sends the phone number), which can then log in.
 */
public class RegisterApi {

	private static final Pattern PHONE = Pattern.compile("1\\d{10}");
	/** The codes sent and not yet used, by phone, for each loaded shop (a reset starts with none). */
	private static final Map<Shop.Data, Map<String, String>> codes = new WeakHashMap<Shop.Data, Map<String, String>>();
	private static final SecureRandom random = new SecureRandom();

	static void register(Map<String, Api> routes) {
		routes.put("member_security", RegisterApi::sendCode);
		routes.put("login/check_vcode", RegisterApi::checkCode);
		routes.put("login/register", RegisterApi::register);
	}

	private static Map<String, String> codes() {
		return codes.computeIfAbsent(Shop.data(), d -> new HashMap<String, String>());
	}

	/** The code last sent to the phone and not yet used, or null: the SMS a test reads. */
	public static String sentCode(String phone) {
		synchronized (Shop.class) {
			return codes().get(phone);
		}
	}

	/** phone: a new 6-digit code for a mobile number no account has; it replaces any earlier one. */
	static JsonElement sendCode(Request req) {
		if (!req.op().isEmpty()) {
			return Shop.error("unknown api: act=member_security op=" + req.op());
		}
		String phone = req.text("phone");
		if (!PHONE.matcher(phone).matches()) {
			return Shop.error("手机号码格式不正确");
		}
		if (Shop.account(phone) != null) {
			return Shop.error("该手机号已注册");
		}
		String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
		codes().put(phone, code);
		System.out.println("[shop] SMS to " + phone + ": verification code " + code);
		return Shop.msg("验证码已发送");
	}

	/** phone + vcode: whether the code is the one sent to the phone (it stays usable). */
	static JsonElement checkCode(Request req) {
		if (!codeMatches(req)) {
			return Shop.error("验证码错误");
		}
		return Shop.msg("验证成功");
	}

	/**
	 * username + phone + vcode + password + password_confirm (+ client): the code must be the
	 * phone's, the name free, the password 6 to 20 characters and confirmed. Uses up the code.
	 */
	static JsonElement register(Request req) {
		if (!codeMatches(req)) {
			return Shop.error("验证码错误");
		}
		String username = req.text("username");
		String password = req.text("password");
		if (username.isEmpty()) {
			return Shop.error("用户名不能为空");
		}
		if (Shop.account(username) != null) {
			return Shop.error("用户名已存在");
		}
		if (password.length() < 6 || password.length() > 20) {
			return Shop.error("密码长度应为6-20位");
		}
		if (!password.equals(req.text("password_confirm"))) {
			return Shop.error("两次输入的密码不一致");
		}
		Shop.Account account = AccountApi.newAccount(username, password);
		codes().remove(req.text("phone"));
		JsonObject datas = new JsonObject();
		datas.addProperty("username", account.username);
		datas.addProperty("uid", account.member_id);
		datas.addProperty("msg", "注册成功");
		return Shop.ok(datas);
	}

	private static boolean codeMatches(Request req) {
		String code = req.text("vcode");
		return !code.isEmpty() && code.equals(codes().get(req.text("phone")));
	}
}
