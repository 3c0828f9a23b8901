package com.ralnoza.co;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.jalvinor.shen.sht.util.NativeHttpUtil;
import com.jalvinor.shen.sht.util.SPUtils;
import com.jalvinor.shen.sht.util.UserInfo;

import shopstub.Request;
import shopstub.Shop;
import shopstub.ShopServer;

/**
 * Base of the app's tests: the shop stub server is up (the JVM's proxies point at it), the shop is
 * back at its seed before each test, nobody is logged in (Robolectric gives each test fresh
 * preferences and databases; the member's profile that UserInfo keeps in statics is emptied) and
 * Alipay answers unpaid. The app's HTTP calls run on background threads and hand their replies to
 * the main looper: waitFor and idle run that looper until the reply has been handled. Also the
 * screen helpers the tests share.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	/** The seeded account (stubs/server/resources/shop.json). */
	protected static final String USERNAME = "buyer";
	/**
	 * Used only as a form field value; login() never sends it.
	 */
	protected static final String PASSWORD = "buyer123";
	/** The Alipay stand-in's answer for a paid order, which only a test sets (PayTask.setResultForTest). */
	protected static final String PAID = "resultStatus={9000};memo={};result={success=\"true\"}";

	/**
	 * Both waitFor and idle fail once this much wall-clock time has passed, however busy the
	 * looper is.
	 */
	private static final long TIMEOUT_MS = 15000;
	/** How long the server and the main looper must stay quiet for idle() to return. */
	private static final long QUIET_MS = 400;

	@Before
	public void resetShop() {
		// The stub is up before its data is reset, and the member is forgotten after that, so
		// every test begins from seed data with no session.
		ShopServer.start();
		Shop.reset();
		forgetMember();
		PayTask.setResultForTest(null); // unpaid, as the stand-in answers unless a test says otherwise
	}

	/** The member's key, token and password go to the shop over TLS alone, whatever the job. */
	@After
	public void noSecretInClear() {
		// This covers every recorded request, including those from post() and the util's own
		// tests. r.secure marks a TLS connection, and an empty value counts as not sent. A
		// plain-http call therefore passes only when all four names are empty or absent.
		for (Request r : Shop.requests()) {
			for (String name : new String[] { "key", "token", "password", "vcode" }) {
				assertTrue(r.act() + "/" + r.op() + " sent " + name + " in clear", r.secure || r.text(name).isEmpty());
			}
		}
	}

	/** UserInfo keeps the signed-in member's profile in statics, which outlive a test. */
	private static void forgetMember() {
		// Each field is set to "" rather than null, so screens that read UserInfo find an empty
		// profile instead of the previous test's member.
		UserInfo.setUsername("");
		UserInfo.setAvatar("");
		UserInfo.setSex("");
		UserInfo.setBirthday("");
		UserInfo.setCommodityCount("");
		UserInfo.setStoreCount("");
		UserInfo.setBrowshistory("");
		UserInfo.setHavepay("");
		UserInfo.setHavetack("");
		UserInfo.setHavevaluate("");
	}

	protected static Context context() {
		return RuntimeEnvironment.getApplication();
	}

	/**
	 * Logs the seeded account in as ActivityLogin leaves it: a key the shop issued, saved as the
	 * token with the account name, and the login state on. Returns the key.
	 */
	protected static String login() {
		// The key comes from Shop.issueKey, not from the login screen. The three SPUtils saves
		// then store what that screen would leave behind.
		String key = Shop.issueKey(Shop.account(USERNAME));
		SPUtils.saveToken(context(), key);
		SPUtils.saveAccount(context(), USERNAME);
		SPUtils.saveLoinState(context(), true);
		return key;
	}

	/** Starts the activity with the intent (a blank one where there is none), which must name it if it names one. */
	protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
		// An intent that names another activity fails here, instead of quietly starting a
		// different class than the one returned.
		if (intent != null && intent.getComponent() != null) {
			assertEquals(cls.getName(), intent.getComponent().getClassName());
		}
		// setup() takes the activity through create, start and resume to visible, so its views
		// exist and any requests it makes in those steps have been sent by the time it returns.
		return Robolectric.buildActivity(cls, intent == null ? new Intent(context(), cls) : intent).setup().get();
	}

	/** Lays the window out at a phone's size, so lists have their rows. */
	protected static <T extends Activity> T layout(T activity) {
		// These are exact 480 by 800 measure specs. Without this measure and layout pass,
		// Robolectric's views have zero size, so grids have no child cells and scroll positions
		// cannot move.
		View root = activity.getWindow().getDecorView();
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		return activity;
	}

	protected static String text(Activity a, int id) {
		return text(a.getWindow().getDecorView(), id);
	}

	protected static String text(View root, int id) {
		// Throws ClassCastException when the view is not a TextView and NullPointerException when
		// the id is not found.
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	protected static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	/** Taps the view, which must take the tap. */
	protected static void click(Activity a, int id) {
		// performClick returns false when the view has no click listener, so a tap that nothing
		// handles fails the test.
		assertTrue(a.findViewById(id).performClick());
	}

	/** Drags the pull-up scroll view upwards from its bottom and lets go, as a finger does. */
	protected static void pullUp(PullToRefreshBase<?> ptr) {
		View inner = ptr.getRefreshableView();
		// Scrolls the inner view to its bottom first: child height minus viewport height, clamped
		// at 0. For example, content 600 px in a view 800 px high gives 0.
		inner.scrollTo(0, Math.max(0, ((ViewGroup) inner).getChildAt(0).getHeight() - inner.getHeight()));
		long t = SystemClock.uptimeMillis();
		// The finger starts 10 px above the inner view's bottom edge.
		float x = 100, y = inner.getTop() + inner.getHeight() - 10;
		ptr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		// Ten moves of 50 px each, 10 ms apart, carry the finger 500 px up. ACTION_UP then lands
		// at that same point at 120 ms.
		for (int i = 1; i <= 10; i++) {
			ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y - i * 50, 0));
		}
		ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y - 500, 0));
	}

	/** The requests the shop has served for act and op ("" for none), in order. */
	protected static List<Request> requests(String act, String op) {
		// Both act and op must match exactly, so op "" selects only requests that carried no op.
		List<Request> list = new ArrayList<Request>();
		for (Request r : Shop.requests()) {
			if (r.act().equals(act) && r.op().equals(op)) {
				list.add(r);
			}
		}
		return list;
	}

	/** Posts the fields to the shop's API (query: "act=…&op=…") as the app does; the parsed reply. */
	protected static JSONObject post(String query, String... fields) throws Exception {
		// Always HTTPS, so key or password fields pass the after-test check.
		return new JSONObject(NativeHttpUtil.post("https://www.shop.example/api/index.php?" + query, form(fields)));
	}

	/** Name, value, name, value … as a form. */
	protected static HashMap<String, String> form(String... pairs) {
		// An odd number of arguments throws on the missing value. A repeated name keeps its last
		// value, and null values are stored as given.
		HashMap<String, String> map = new HashMap<String, String>();
		for (int i = 0; i < pairs.length; i += 2) {
			map.put(pairs[i], pairs[i + 1]);
		}
		return map;
	}

	/** Runs the step with the shop out of reach, as with no network: the proxies point at a closed port. */
	protected static void offline(Runnable step) {
		// Both ports are saved first so that the finally block restores them even when an
		// assertion inside the step fails. Nothing listens on port 1, so every call the step makes
		// fails to connect.
		String http = System.getProperty("http.proxyPort"), https = System.getProperty("https.proxyPort");
		System.setProperty("http.proxyPort", "1");
		System.setProperty("https.proxyPort", "1");
		try {
			step.run();
		} finally {
			System.setProperty("http.proxyPort", http);
			System.setProperty("https.proxyPort", https);
		}
	}

	/** Adds a store to the shop, id 3, that has no goods. */
	protected static void addStoreWithoutGoods(String name) {
		// The shop's store list is changed in place; Shop.reset before the next test brings it
		// back to the seed.
		Shop.Store store = new Shop.Store();
		store.store_id = "3";
		store.store_name = name;
		store.store_avatar = "store_3.png";
		store.store_credit = "3";
		Shop.data().stores.add(store);
	}

	/** Runs the main looper until the condition holds; fails after the timeout. */
	protected static void waitFor(BooleanSupplier condition) {
		// Each round drains the main looper and then checks the condition, so one that already
		// holds returns after a single idle. The 20 ms sleep gives background HTTP threads time to
		// post their replies.
		long end = System.currentTimeMillis() + TIMEOUT_MS;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("condition not met within " + TIMEOUT_MS + " ms");
			}
			sleep(20);
		}
	}

	/**
	 * Runs the main looper until the stub server has had no connection open or new for QUIET_MS
	 * and the looper has nothing left to do. A call that starts later than that is missed: where
	 * a test knows what it waits for, waitFor is the surer way.
	 */
	protected static void idle() {
		// start() here yields the running server, whose connection counters are watched below.
		ShopServer server = ShopServer.start();
		long end = System.currentTimeMillis() + TIMEOUT_MS;
		// -1 matches no real count, so the first round always counts as activity and starts the
		// quiet clock.
		int seen = -1;
		long quietSince = System.currentTimeMillis();
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			long now = System.currentTimeMillis();
			int connections = server.connections();
			// An open connection or a changed connection count restarts the quiet period. For
			// example, a request closing at 1000 ms means no return before 1400 ms, and only once
			// the looper is idle as well.
			if (server.busy() || connections != seen) {
				seen = connections;
				quietSince = now;
			} else if (now - quietSince >= QUIET_MS && shadowOf(Looper.getMainLooper()).isIdle()) {
				return;
			}
			if (now > end) {
				fail("the app did not settle within " + TIMEOUT_MS + " ms");
			}
			sleep(20);
		}
	}

	private static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			// Restores the interrupt flag rather than dropping it; the caller's loop then carries
			// on until its condition or its timeout.
			Thread.currentThread().interrupt();
		}
	}
}
