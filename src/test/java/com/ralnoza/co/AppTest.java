package com.ralnoza.co;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.content.Context;
import android.os.Looper;

import com.jalvinor.shen.sht.util.SPUtils;
import com.jalvinor.shen.sht.util.UserInfo;

import shopstub.Shop;
import shopstub.ShopServer;

/**
 * Base of the app's tests: the shop stub server is up (the JVM's proxies point at it), the shop is
 * back at its seed before each test, and nobody is logged in (Robolectric gives each test fresh
 * preferences and databases; the member's profile that UserInfo keeps in statics is emptied). The app's HTTP calls run on background threads and hand their
 * replies to the main looper: waitFor and idle run that looper until the reply has been handled.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	/** The seeded account (stubs/server/resources/shop.json). */
	protected static final String USERNAME = "buyer";
	protected static final String PASSWORD = "buyer123";

	private static final long TIMEOUT_MS = 15000;
	/** How long the server and the main looper must stay quiet for idle() to return. */
	private static final long QUIET_MS = 400;

	@BeforeClass
	public static void startShop() {
		ShopServer.start();
	}

	@Before
	public void resetShop() {
		ShopServer.start();
		Shop.reset();
		forgetMember();
	}

	/** UserInfo keeps the signed-in member's profile in statics, which outlive a test. */
	private static void forgetMember() {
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
		String key = Shop.issueKey(Shop.account(USERNAME));
		SPUtils.saveToken(context(), key);
		SPUtils.saveAccount(context(), USERNAME);
		SPUtils.saveLoinState(context(), true);
		return key;
	}

	/** Runs the main looper until the condition holds; fails after the timeout. */
	protected static void waitFor(BooleanSupplier condition) {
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
		ShopServer server = ShopServer.start();
		long end = System.currentTimeMillis() + TIMEOUT_MS;
		int seen = -1;
		long quietSince = System.currentTimeMillis();
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			long now = System.currentTimeMillis();
			int connections = server.connections();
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
			Thread.currentThread().interrupt();
		}
	}
}
