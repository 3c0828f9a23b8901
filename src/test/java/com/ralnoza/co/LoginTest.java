/*
 * Drives the login and phone-registration screens against the stub shop and checks four things:
 * what each tap sends to the shop, what SPUtils saves on the device, the toasts shown and the
 * GET_USERINFO_STATE broadcast. logIn types into the real views, taps, then polls until that
 * broadcast appears. assertLoggedIn ties the token saved on the device back to the shop's own
 * account object. calls() turns the shop's request log into act or act/op strings, so a test can
 * assert the exact requests in order. The assertions on calls() and on the first request expect
 * the log to be empty when each test starts.
 */
package com.ralnoza.co;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalvinor.shen.sht.util.MyDatabaseHelper;
import com.jalvinor.shen.sht.util.SPUtils;
import com.jalvinor.shen.sht.util.UserInfo;

import shopstub.RegisterApi;
import shopstub.Request;
import shopstub.Shop;

/** ActivityLogin and RegistActivity against the stub shop, started as the app starts them (no extras). */
public class LoginTest extends AppTest {

	private static final String PHONE = "13800138000";
	/**
	 * Every broadcast the application sent is matched against this action. If it differs from the
	 * action the login sends, userInfoBroadcast never finds one and logIn waits for nothing.
	 */
	private static final String USERINFO = "com.ralnoza.GET_USERINFO_STATE";

	/** The last GET_USERINFO_STATE broadcast, or null. */
	private static Intent userInfoBroadcast() {
		// The loop keeps overwriting, so the latest matching broadcast wins. The QQ test clears
		// the list between logins so that an earlier broadcast can't satisfy the next wait.
		Intent last = null;
		for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
			if (USERINFO.equals(i.getAction())) {
				last = i;
			}
		}
		return last;
	}

	private static List<String> calls() {
		List<String> calls = new ArrayList<String>();
		for (Request r : Shop.requests()) {
			// An empty op gives the bare act. A password login is logged as "login" and a QQ login
			// as "login/qqlogin".
			calls.add(r.op().isEmpty() ? r.act() : r.act() + "/" + r.op());
		}
		return calls;
	}

	/** Types the account and password, taps login and waits for the member's figures. */
	private static Intent logIn(ActivityLogin a, String account, String password) {
		type(a, R.id.ed_user, account);
		type(a, R.id.ed_pass, password);
		click(a, R.id.tv_login);
		// The login finishes asynchronously, so the test polls for the broadcast rather than
		// asserting right after the tap.
		waitFor(() -> userInfoBroadcast() != null);
		return userInfoBroadcast();
	}

	/** The key saved by the login belongs to the account, the state is on, the broadcast names it. */
	private static void assertLoggedIn(Activity a, Intent broadcast, String account) {
		assertEquals(account, broadcast.getStringExtra("user_name"));
		assertTrue(broadcast.getBooleanExtra("islogin", false));
		// assertSame, not equals: the token stored on the device must resolve in the shop to the
		// very account object that the name maps to.
		assertSame(Shop.account(account), Shop.user(SPUtils.getToken(context(), null)));
		assertEquals(account, SPUtils.getAccount(context(), null));
		assertTrue(SPUtils.getLoinState(context(), false));
		// A successful login closes the screen.
		assertTrue(a.isFinishing());
	}

	private static int background(Activity a, int id) {
		// Samples the top-left pixel of the view's bitmap background, so a change of drawable
		// shows up as a change of colour. The background must be a BitmapDrawable or the cast
		// throws.
		return ((BitmapDrawable) a.findViewById(id).getBackground()).getBitmap().getPixel(0, 0);
	}

	@Test
	public void logInWithAccountAndPassword() {
		ActivityLogin a = start(ActivityLogin.class, null);
		Intent broadcast = logIn(a, USERNAME, PASSWORD);

		assertLoggedIn(a, broadcast, USERNAME);
		assertEquals("1", broadcast.getStringExtra("sex"));
		assertEquals("1", broadcast.getStringExtra("order_nopay"));
		// Exactly two requests, in this order: the login itself, then the member's figures.
		assertEquals(List.of("login", "member_index"), calls());
	}

	@Test
	public void emptyFieldsNoNetworkAndWrongPasswordAreRefused() {
		ActivityLogin a = start(ActivityLogin.class, null);
		click(a, R.id.tv_login);
		// The checks run in a fixed order: the account first, then the password, then the network.
		// Each tap fills one more field to reach the next refusal.
		assertEquals(a.getString(R.string.email_cannot_be_empty), ShadowToast.getTextOfLatestToast());
		type(a, R.id.ed_user, USERNAME);
		click(a, R.id.tv_login);
		assertEquals(a.getString(R.string.password_cannot_be_empty), ShadowToast.getTextOfLatestToast());

		type(a, R.id.ed_pass, "wrong");
		// The current network info is kept so it can be put back. With none active, the screen
		// refuses before sending anything, which the empty request log then proves.
		ConnectivityManager cm = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
		click(a, R.id.tv_login);
		assertEquals(a.getString(R.string.network_is_not_available), ShadowToast.getTextOfLatestToast());
		assertTrue(Shop.requests().isEmpty());

		shadowOf(cm).setActiveNetworkInfo(network);
		click(a, R.id.tv_login);
		// The shop's refusal comes back as this toast. Nothing is saved and the screen stays open.
		waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(List.of("login"), calls());
		assertNull(SPUtils.getToken(context(), null));
		assertFalse(SPUtils.getLoinState(context(), false));
		assertFalse(a.isFinishing());
		assertHudGone(a);

		// the shop out of reach: its message, and the loading box goes
		offline(() -> {
			click(a, R.id.tv_login);
			waitFor(() -> a.getString(R.string.network_is_not_available).equals(ShadowToast.getTextOfLatestToast()));
		});
		assertHudGone(a);
		assertFalse(a.isFinishing());
	}

	/** The SVProgressHUD box is off the screen (it leaves after its fade-out). */
	private static void assertHudGone(Activity a) {
		// Runs the main looper one second ahead so the box's fade-out finishes before the view is
		// looked up.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertNull(a.findViewById(R.id.sv_outmost_container));
	}

	/** Each opening of the screen starts a thread that keeps its icons up to date; leaving ends it. */
	@Test
	public void leavingTheLoginScreenEndsItsThread() {
		// Compared against a baseline rather than zero, so threads already alive before this
		// screen don't break the count.
		int before = loginThreads();
		ActivityController<ActivityLogin> screen = Robolectric.buildActivity(ActivityLogin.class).setup();
		waitFor(() -> loginThreads() == before + 1);
		// Walks the screen through the full teardown, after which its thread must end.
		screen.pause().stop().destroy();
		waitFor(() -> loginThreads() == before);
	}

	private static int loginThreads() {
		int n = 0;
		for (Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet()) {
			for (StackTraceElement e : t.getValue()) {
				// A thread counts when any frame of its stack belongs to the nested myThread class
				// and it is still alive. The break stops one thread from being counted once per
				// matching frame.
				if (e.getClassName().equals(ActivityLogin.class.getName() + "$myThread") && t.getKey().isAlive()) {
					n++;
					break;
				}
			}
		}
		return n;
	}

	@Test
	public void passwordShownHiddenAndFieldsCleared() {
		ActivityLogin a = start(ActivityLogin.class, null);
		EditText pass = (EditText) a.findViewById(R.id.ed_pass);
		// The button's look with both fields empty, used as the baseline that the later waits
		// compare against.
		int empty = background(a, R.id.tv_login);
		type(a, R.id.ed_user, USERNAME);
		type(a, R.id.ed_pass, PASSWORD);
		// Filling both fields changes the button's look; the change is polled because the screen's
		// thread updates it.
		waitFor(() -> background(a, R.id.tv_login) != empty);
		assertEquals(View.VISIBLE, a.findViewById(R.id.iv_username_delete).getVisibility());
		assertEquals(View.VISIBLE, a.findViewById(R.id.iv_pass_delete).getVisibility());

		a.findViewById(R.id.togglebtn).performClick();
		// The toggle switches the password field between these two input types, one per tap.
		assertEquals(0x90, pass.getInputType());
		a.findViewById(R.id.togglebtn).performClick();
		assertEquals(0x81, pass.getInputType());

		click(a, R.id.iv_pass_delete);
		assertEquals("", pass.getText().toString());
		assertEquals(View.GONE, a.findViewById(R.id.iv_pass_delete).getVisibility());
		// Emptying the password alone is enough to bring back the empty look.
		waitFor(() -> background(a, R.id.tv_login) == empty);
		click(a, R.id.iv_username_delete);
		assertEquals("", text(a, R.id.ed_user));
		assertEquals(View.GONE, a.findViewById(R.id.iv_username_delete).getVisibility());
	}

	@Test
	public void rememberedAccountsArePickedAndDeleted() {
		// the device remembers an account from before; logging in as buyer adds buyer
		UserInfo earlier = new UserInfo();
		earlier.setUid("9");
		UserInfo.setUsername("someone");
		earlier.setPassword("secret9");
		MyDatabaseHelper db = new MyDatabaseHelper(context());
		// Writes an account straight into the device's account database before any login. The list
		// later holds it alongside buyer, whom the login below adds.
		db.insert(earlier);
		db.close();
		logIn(start(ActivityLogin.class, null), USERNAME, PASSWORD);

		ActivityLogin a = start(ActivityLogin.class, null);
		// A new login screen starts with the last logged-in account already filled in.
		assertEquals(USERNAME, text(a, R.id.ed_user));
		waitFor(() -> a.findViewById(R.id.iv_pull_down).getVisibility() == View.VISIBLE);
		click(a, R.id.iv_pull_down);
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		ListView list = (ListView) popup.getContentView().findViewById(R.id.account_listview);
		// Two rows: someone, written to the database first, is row 0, and buyer is row 1.
		waitFor(() -> list.getChildCount() == 2);
		assertEquals("someone", ((TextView) list.getChildAt(0).findViewById(R.id.item_text)).getText().toString());
		assertEquals(USERNAME, ((TextView) list.getChildAt(1).findViewById(R.id.item_text)).getText().toString());

		// Picking a row puts its account into the field and closes the popup.
		list.getChildAt(0).findViewById(R.id.item_text).performClick();
		waitFor(() -> !popup.isShowing());
		assertEquals("someone", text(a, R.id.ed_user));

		click(a, R.id.iv_pull_down);
		// Deleting asks for confirmation, and the row only goes once tv_sure is tapped.
		list.getChildAt(0).findViewById(R.id.delImage).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
		waitFor(() -> list.getAdapter().getCount() == 1);
		// Deleting the account that was in the field also empties the field.
		assertEquals("", text(a, R.id.ed_user));

		// gone for good: the next opening lists buyer only
		ActivityLogin again = start(ActivityLogin.class, null);
		// A fresh screen reloads the list, so one entry here shows the delete reached storage and
		// not just the adapter.
		click(again, R.id.iv_pull_down);
		ListView relisted = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.account_listview);
		assertEquals(1, relisted.getAdapter().getCount());
	}

	@Test
	public void logInWithQq() {
		ActivityLogin a = start(ActivityLogin.class, null);
		click(a, R.id.QQ_logo);
		waitFor(() -> userInfoBroadcast() != null);

		// The QQ tap sends the first request this test logs.
		Request qq = Shop.requests().get(0);
		assertEquals("qqlogin", qq.op());
		// The open_id sent must equal the one stored on the device.
		assertEquals(SPUtils.getOpenid(context(), null), qq.param("open_id"));
		assertFalse(qq.text("token").isEmpty());
		String account = userInfoBroadcast().getStringExtra("user_name");
		// The account name is read back from the broadcast rather than known beforehand; it only
		// has to carry the qq_ prefix.
		assertTrue(account, account.startsWith("qq_"));
		assertLoggedIn(a, userInfoBroadcast(), account);
		assertEquals(List.of("login/qqlogin", "member_index"), calls());

		// 退出登录 in the settings, then QQ登录 again: the same member
		SetingActivity seting = start(SetingActivity.class, null);
		click(seting, R.id.btn_exit);
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
		waitFor(seting::isFinishing);
		// Old broadcasts are cleared so the next wait sees only the second login's broadcast.
		shadowOf(RuntimeEnvironment.getApplication()).clearBroadcastIntents();
		ActivityLogin again = start(ActivityLogin.class, null);
		click(again, R.id.QQ_logo);
		waitFor(() -> userInfoBroadcast() != null);
		// The same account name shows the second QQ login reached the same member instead of
		// creating another.
		assertLoggedIn(again, userInfoBroadcast(), account);
	}

	@Test
	public void registerByPhoneThenLogIn() {
		ActivityLogin login = start(ActivityLogin.class, null);
		click(login, R.id.tv_phone_register);
		// The register link closes the login screen. The intent it started is used to open
		// RegistActivity the way the app would.
		assertTrue(login.isFinishing());
		RegistActivity r = start(RegistActivity.class, shadowOf(login).getNextStartedActivity());

		type(r, R.id.et_phone_num, PHONE);
		click(r, R.id.tv_btn);
		// Each step swaps in a new layout, so the test polls for the next step's field to exist
		// before typing into it.
		waitFor(() -> r.findViewById(R.id.et_receive_vcode) != null);
		// RegisterApi hands over the code the stub issued for this phone.
		type(r, R.id.et_receive_vcode, RegisterApi.sentCode(PHONE));
		click(r, R.id.tv_next_btn);
		waitFor(() -> r.findViewById(R.id.et_set_login_pass) != null);
		type(r, R.id.et_set_login_pass, "newpass1");
		click(r, R.id.tv_btn_succeed);
		waitFor(r::isFinishing);
		// Exactly three requests, in this order: the phone check, the code check, then the
		// registration.
		assertEquals(List.of("member_security", "login/check_vcode", "login/register"), calls());

		// Registration ends by opening the login screen with the new phone already in the account
		// field.
		ActivityLogin a = start(ActivityLogin.class, shadowOf(r).getNextStartedActivity());
		assertEquals(PHONE, text(a, R.id.ed_user));
		assertLoggedIn(a, logIn(a, PHONE, "newpass1"), PHONE);
	}

	@Test
	public void registrationRules() {
		RegistActivity r = start(RegistActivity.class, null);
		type(r, R.id.et_phone_num, "12345");
		click(r, R.id.tv_btn);
		assertEquals(r.getString(R.string.phone_number_error), ShadowToast.getTextOfLatestToast());
		// A number that short is refused locally: a toast, and no request reaches the shop.
		assertTrue(Shop.requests().isEmpty());

		type(r, R.id.et_phone_num, PHONE);
		click(r, R.id.tv_btn);
		waitFor(() -> r.findViewById(R.id.et_receive_vcode) != null);
		String code = RegisterApi.sentCode(PHONE);
		assertNotNull(code);
		// Picks any code other than the one issued, so the wrong-code path can't be hit with the
		// right code by chance.
		type(r, R.id.et_receive_vcode, code.equals("000000") ? "111111" : "000000");
		click(r, R.id.tv_next_btn);
		waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
		// A wrong code leaves the next button enabled so the user can try again.
		assertTrue(r.findViewById(R.id.tv_next_btn).isEnabled());

		type(r, R.id.et_receive_vcode, code);
		click(r, R.id.tv_next_btn);
		waitFor(() -> r.findViewById(R.id.et_set_login_pass) != null);
		type(r, R.id.et_set_login_pass, "12345");
		click(r, R.id.tv_btn_succeed);
		assertEquals(r.getString(R.string.input_login_pwd), ShadowToast.getTextOfLatestToast());
		// A five-character password is refused before login/register is ever sent.
		assertFalse(calls().contains("login/register"));

		// a phone that has an account gets no code
		Shop.Account taken = new Shop.Account();
		taken.member_id = "50";
		taken.username = "13900139000";
		taken.password = "taken1";
		// Adding an account with this phone as its username straight into the stub's data makes
		// the phone count as already registered.
		Shop.data().accounts.add(taken);
		RegistActivity other = start(RegistActivity.class, null);
		type(other, R.id.et_phone_num, taken.username);
		click(other, R.id.tv_btn);
		waitFor(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
		// No code is issued, and the screen stays on the phone step.
		assertNull(RegisterApi.sentCode(taken.username));
		assertNotNull(other.findViewById(R.id.et_phone_num));
	}
}
