package shopstub;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The member's own profile (act=member_center): birthday, sex and picture.
 */
public class MemberApi {

	/** Pictures members uploaded, by their path under Shop.UPLOAD, until the next Shop.reset(). */
	private static final Map<String, Request.Part> pictures = new HashMap<String, Request.Part>();
	private static Shop.Data picturesOf;
	private static int uploads;

	static void register(Map<String, Api> routes) {
		routes.put("member_center/edit_birthday", Api.member(MemberApi::editBirthday));
		routes.put("member_center/edit_sex", Api.member(MemberApi::editSex));
		routes.put("member_center/upload", Api.member(MemberApi::upload));
	}

	/** key, birthday (yyyy-MM-dd, a real day not after today). */
	static JsonElement editBirthday(Request req, Shop.Account account) {
		String birthday = req.text("birthday");
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
		format.setLenient(false);
		Date date;
		try {
			date = format.parse(birthday);
		} catch (ParseException e) {
			return Shop.error("生日格式不正确");
		}
		if (!birthday.matches("\\d{4}-\\d{2}-\\d{2}") || date.after(new Date())) {
			return Shop.error("生日格式不正确");
		}
		account.birthday = birthday;
		return Shop.msg("修改成功");
	}

	/** key, sex ("1" man, "2" woman, "3" secret). */
	static JsonElement editSex(Request req, Shop.Account account) {
		String sex = req.text("sex");
		if (!sex.equals("1") && !sex.equals("2") && !sex.equals("3")) {
			return Shop.error("性别不正确");
		}
		account.sex = sex;
		return Shop.msg("修改成功");
	}

	/** key, the picture as the file part "pic": kept as the member's picture; datas.url is its address. */
	static JsonElement upload(Request req, Shop.Account account) {
		Request.Part pic = req.files.get("pic");
		if (pic == null || pic.data == null || pic.data.length == 0) {
			return Shop.error("请选择图片");
		}
		String type = pic.contentType == null ? "" : pic.contentType;
		if (!type.startsWith("image/")) {
			return Shop.error("只能上传图片");
		}
		String ext = type.equals("image/png") ? ".png" : type.equals("image/gif") ? ".gif" : ".jpg";
		String path = "shop/avatar/avatar_" + account.member_id + "_" + (++uploads) + ext;
		pictures().put("/data/upload/" + path, pic);
		account.avatar = path;
		JsonObject datas = new JsonObject();
		datas.addProperty("msg", "上传成功");
		datas.addProperty("url", Shop.upload(path));
		return Shop.ok(datas);
	}

	/** The uploaded picture at this URL path (/data/upload/...), or null. */
	public static Request.Part picture(String path) {
		synchronized (Shop.class) {
			return pictures().get(path);
		}
	}

	private static Map<String, Request.Part> pictures() {
		if (picturesOf != Shop.data()) {
			pictures.clear();
			picturesOf = Shop.data();
		}
		return pictures;
	}
}
