/*
 * Exercises NativeHttpUtil's post and get against the stub shop server that AppTest starts before
 * each test. Each test either parses the util's JSON reply or reads the last request the stub
 * recorded through Shop.requests(). Keys for member_index come from AppTest.login, which takes
 * them from Shop.issueKey rather than from a login screen. The last two tests pin down what the
 * util returns when the server answers with an error status and when nothing answers.
 */
package com.jalvinor.shen.sht.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;

import com.ralnoza.co.AppTest;

import shopstub.Request;
import shopstub.Shop;

public class NativeHttpUtilTest extends AppTest {

	private static final String API = "://www.shop.example/api/index.php";

	/**
	 * The newest request the stub recorded; it needs at least one call to have reached the stub in
	 * this test, or get(-1) throws.
	 */
	private static Request lastRequest() {
		List<Request> requests = Shop.requests();
		return requests.get(requests.size() - 1);
	}

	/**
	 * A member_index reply passes only when code is 200 and the profile names the seeded account,
	 * which shows the key reached the server however it was sent.
	 */
	private static void assertMemberIndex(String reply) throws Exception {
		JSONObject json = new JSONObject(reply);
		assertEquals(200, json.getInt("code"));
		assertEquals(USERNAME, json.getJSONObject("datas").getString("user_name"));
	}

	@Test
	public void postSendsTheMapAsFormFields() throws Exception {
		String reply = NativeHttpUtil.post("https" + API + "?act=login",
				form("username", USERNAME, "password", PASSWORD, "client", "android"));

		JSONObject json = new JSONObject(reply);
		assertEquals(200, json.getInt("code"));
		assertNotNull(Shop.user(json.getJSONObject("datas").getString("key")));
	}

	@Test
	public void postOverHttps() throws Exception {
		String key = login();

		assertMemberIndex(NativeHttpUtil.post("https" + API + "?act=member_index", form("key", key)));
	}

	@Test
	public void getAddsTheMapToTheUrlsQuery() throws Exception {
		String key = login();

		assertMemberIndex(NativeHttpUtil.get("https" + API + "?act=member_index", form("key", key)));
		// The same key is written into the URL by hand and the map is empty, so the util must keep
		// a query the URL already has.
		assertMemberIndex(NativeHttpUtil.get("https" + API + "?act=member_index&key=" + key, form()));
	}

	@Test
	public void fieldsAndUrlsCarryAnyTextAsUtf8() throws Exception {
		String text = "灯饰 a&b=c+d%";
		NativeHttpUtil.post("https" + API + "?act=login", form("username", text, "password", "x"));
		assertEquals(text, lastRequest().param("username"));

		// A null map, with raw spaces and CJK characters in the URL itself; the stub must receive
		// the decoded text unchanged.
		NativeHttpUtil.get("https" + API + "?act=login&username=水晶 吊灯", null);
		assertEquals("水晶 吊灯", lastRequest().param("username"));
	}

	@Test
	public void nullValuesAreLeftOut() throws Exception {
		NativeHttpUtil.post("http" + API + "?act=logout", form("key", null, "client", "android"));

		assertFalse(lastRequest().params.containsKey("key"));
		assertEquals("android", lastRequest().param("client"));
	}

	@Test
	public void anErrorStatusStillGivesItsBody() {
		assertEquals("not found", NativeHttpUtil.get("http://www.shop.example/no/such/page", null));
	}

	@Test
	public void noReplyGivesAnEmptyString() {
		// loopback addresses bypass the proxy; nothing listens on port 1
		assertEquals("", NativeHttpUtil.get("http://127.0.0.1:1/", null));
		// Both methods give "" when the connection fails, rather than throwing or returning null.
		assertEquals("", NativeHttpUtil.post("https://127.0.0.1:1/", form("key", "k")));
	}
}
