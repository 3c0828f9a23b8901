package shopstub;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The app's release (act=index&op=apk, seeded from index.json).
 */
public class IndexApi {

	/** The release the shop offers: its version name, where its file is, what is new. */
	public static class Apk {
		public String version;
		public String url;
		public String info;
	}

	private static class Seed {
		Apk apk;
	}

	private static Apk apk;
	/** The shop data the release was last seeded with: a Shop.reset() seeds it anew. */
	private static Shop.Data seededFor;

	static void register(Map<String, Api> routes) {
		routes.put("index/apk", IndexApi::apk);
	}

	/** The current release (tests may change it until the next Shop.reset()). */
	public static synchronized Apk release() {
		if (seededFor != Shop.data()) {
			Seed seed = Shop.GSON.fromJson(new InputStreamReader(IndexApi.class.getResourceAsStream("/index.json"),
					StandardCharsets.UTF_8), Seed.class);
			apk = seed.apk;
			seededFor = Shop.data();
		}
		return apk;
	}

	/** v (the app's version name): the release offered, whatever v is; v is required. */
	static JsonElement apk(Request req) {
		if (req.text("v").isEmpty()) {
			return Shop.error("缺少版本号");
		}
		Apk apk = release();
		JsonObject datas = new JsonObject();
		datas.addProperty("version", apk.version);
		datas.addProperty("url", apk.url);
		datas.addProperty("info", apk.info);
		return Shop.ok(datas);
	}
}
