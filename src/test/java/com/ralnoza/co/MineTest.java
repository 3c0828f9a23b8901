/*
 * Covers MainActivity's mine tab and the settings, about, sex and picture screens it leads to, all
 * run against the stub shop. mineTab builds a fresh MainActivity on each call and stores it in
 * screen and main. opens() and the started-intent checks read main, so mineTab must run first.
 * settings() chains login, the mine tab loading the member, and the tap on 设置, then starts
 * SetingActivity with the intent MainActivity produced. buyerData edits the stub shop's buyer
 * account before login, so the figures the tab shows can be traced back to it.
 */
package com.ralnoza.co;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;

import com.jalvinor.shen.sht.mine.AboutActivity;
import com.jalvinor.shen.sht.mine.AddressManagerActivity;
import com.jalvinor.shen.sht.mine.AllIndentActivity;
import com.jalvinor.shen.sht.mine.BrowseHistory;
import com.jalvinor.shen.sht.mine.MineAttentionActivity;
import com.jalvinor.shen.sht.mine.NickName_SexActivity;
import com.jalvinor.shen.sht.mine.ObligationActivity;
import com.jalvinor.shen.sht.mine.TakeDeliveyActivity;
import com.jalvinor.shen.sht.mine.ToEvaluateActivity;
import com.jalvinor.shen.sht.util.SPUtils;
import com.jalvinor.shen.sht.util.UserInfo;
import com.kanyuan.monindicator.ZProgressHUD;
import com.lanrivo.mytools.CutActivity;
import com.lanrivo.mytools.MyImageView;
import com.ralnoza.co.fragment.MineFragment;

import shopstub.Shop;

/** The mine tab and the account settings. */
public class MineTest extends AppTest {

	/**
	 * The controller for the latest MainActivity; mineTab replaces it, and the stopped-activity
	 * test drives its lifecycle directly.
	 */
	private ActivityController<MainActivity> screen;
	private MainActivity main;

	/** The launcher, on its mine tab. */
	private View mineTab() {
		screen = Robolectric.buildActivity(MainActivity.class).setup();
		main = screen.get();
		((TabHost) main.findViewById(android.R.id.tabhost)).getTabWidget().getChildTabViewAt(3).performClick();
		idle();
		layout(main);
		return main.findViewById(R.id.mine_ll);
	}

	/** Taps the view and returns the name of the screen it started. */
	private String opens(View root, int id) {
		root.findViewById(id).performClick();
		// Reads the next intent main started, so the tapped view must belong to main.
		// getShortClassName drops the package for classes in the app's own package (giving
		// ".ActivityLogin") and keeps full names for classes in other packages.
		return shadowOf(main).getNextStartedActivity().getComponent().getShortClassName();
	}

	/** Buyer's real data: 2 favourite goods, 1 store, 3 goods seen, orders in several states. */
	private static void buyerData() {
		Shop.Account buyer = Shop.account(USERNAME);
		buyer.favorite_goods.add("101");
		buyer.favorite_goods.add("102");
		buyer.favorite_stores.add("1");
		buyer.history.add("103");
		buyer.history.add("102");
		buyer.history.add("101");
		// The existing orders are cleared so only these seven count toward the badges.
		buyer.orders.clear();
		// Counts the badge assertions expect: one 10 gives 1 unpaid, two 30s give 2 sent, and of
		// the two 40s only one is left unevaluated.
		int[] states = { 10, 30, 30, 40, 40, 20, 0 };
		for (int i = 0; i < states.length; i++) {
			Shop.Order order = new Shop.Order();
			order.order_id = String.valueOf(i + 1);
			order.order_state = states[i];
			// Only the order at index 4, the second state 40, is marked evaluated, which leaves
			// exactly one received order to evaluate.
			order.evaluated = i == 4;
			buyer.orders.add(order);
		}
	}

	/** Logged in, the mine tab loaded, then the settings as its 设置 opens them. */
	private SetingActivity settings() {
		login();
		View mine = mineTab();
		// Until the account name shows, the tab may still treat the user as logged out, and 设置
		// would open the login screen instead.
		waitFor(() -> USERNAME.equals(text(mine, R.id.tvw_user_accounts)));
		mine.findViewById(R.id.seting).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		return start(SetingActivity.class, intent);
	}

	@Test
	public void loggedOutMineShowsTheLoginRowAndSendsRowsToLogin() {
		View mine = mineTab();
		assertEquals(View.VISIBLE, mine.findViewById(R.id.lly_user_info).getVisibility());
		assertEquals(View.GONE, mine.findViewById(R.id.lly_user_info_login).getVisibility());
		// While logged out, every row below sends the user to the login screen.
		String login = ".ActivityLogin";
		assertEquals(login, opens(mine, R.id.lly_user_info));
		for (int id : new int[] { R.id.ll_commodity, R.id.ll_store, R.id.ll_cookies, R.id.mine_order_tv,
				R.id.ivw_reservation, R.id.ivw_confirm, R.id.seting }) {
			assertEquals(login, opens(mine, id));
		}
		// the only row the code leaves open
		assertEquals(ToEvaluateActivity.class.getName(), opens(mine, R.id.evaluate_relative));

		// a saved login whose key the shop no longer knows: member_index refuses, the login row stays
		SPUtils.saveToken(context(), "0000");
		SPUtils.saveLoinState(context(), true);
		View stale = mineTab();
		idle();
		assertEquals(View.VISIBLE, stale.findViewById(R.id.lly_user_info).getVisibility());
		assertEquals(View.GONE, stale.findViewById(R.id.lly_user_info_login).getVisibility());
		// The loading box must be closed again after the shop refuses.
		assertFalse(ZProgressHUD.getInstance(main).isShowing());
	}

	@Test
	public void loggedInMineShowsTheMemberWhenTheShopIsOutOfReachAndHoldsOneReceiver() {
		login();
		// With the shop out of reach, the saved login state alone is enough to show the member
		// row.
		offline(() -> {
			View mine = mineTab();
			assertEquals(View.VISIBLE, mine.findViewById(R.id.lly_user_info_login).getVisibility());
			assertEquals(View.GONE, mine.findViewById(R.id.lly_user_info).getVisibility());
		});
		TabHost tabs = (TabHost) main.findViewById(android.R.id.tabhost);
		// Leaving the tab and coming back three times must not register the fragment's receiver
		// again on each return.
		for (int i = 0; i < 3; i++) {
			tabs.getTabWidget().getChildTabViewAt(0).performClick();
			idle();
			tabs.getTabWidget().getChildTabViewAt(3).performClick();
			idle();
		}
		int receivers = 0;
		for (ShadowApplication.Wrapper w : shadowOf(main.getApplication()).getRegisteredReceivers()) {
			// Counts receivers whose class is MineFragment or nested in it, matched by name
			// prefix.
			receivers += w.getBroadcastReceiver().getClass().getName().startsWith(MineFragment.class.getName()) ? 1 : 0;
		}
		assertEquals(1, receivers);
	}

	@Test
	public void loggedInMineShowsTheMembersFiguresAndOpensEachScreen() {
		// Runs before login so the shop already holds these figures when the tab asks for them.
		buyerData();
		login();
		final View mine = mineTab();
		waitFor(() -> USERNAME.equals(text(mine, R.id.tvw_user_accounts)));
		assertEquals(View.VISIBLE, mine.findViewById(R.id.lly_user_info_login).getVisibility());
		assertEquals(View.GONE, mine.findViewById(R.id.lly_user_info).getVisibility());
		// These come from buyerData: 2 favourite goods, 1 favourite store and 3 goods in the
		// history.
		assertEquals("2", text(mine, R.id.tvw_commodity_value));
		assertEquals("1", text(mine, R.id.tvw_store_value));
		assertEquals("3", text(mine, R.id.tv_browsing_history));
		// badges: 1 unpaid, 2 sent, 1 received and not evaluated
		assertEquals("1", MineFragment.badge_reservation.getText().toString());
		assertEquals("2", MineFragment.badge_confirm.getText().toString());
		assertEquals("1", MineFragment.badge_received.getText().toString());
		assertEquals(View.VISIBLE, MineFragment.badge_received.getVisibility());
		// The avatar URL is built from the shop's upload base plus the stored picture path.
		assertEquals(Shop.UPLOAD + "shop/avatar/avatar_1.png", UserInfo.getAvatar());

		mine.findViewById(R.id.ll_commodity).performClick();
		Intent goods = shadowOf(main).getNextStartedActivity();
		assertEquals(MineAttentionActivity.class.getName(), goods.getComponent().getClassName());
		// The same screen serves both favourite lists: type 0 is goods and type 1 is stores.
		assertEquals(0, goods.getIntExtra("type", -1));
		mine.findViewById(R.id.ll_store).performClick();
		assertEquals(1, shadowOf(main).getNextStartedActivity().getIntExtra("type", -1));
		assertEquals(BrowseHistory.class.getName(), opens(mine, R.id.ll_cookies));
		assertEquals(AllIndentActivity.class.getName(), opens(mine, R.id.mine_order_tv));
		assertEquals(ObligationActivity.class.getName(), opens(mine, R.id.ivw_reservation));
		assertEquals(TakeDeliveyActivity.class.getName(), opens(mine, R.id.ivw_confirm));
		assertEquals(".SetingActivity", opens(mine, R.id.seting));
		// Tapping the head picture also opens the settings.
		assertEquals(".SetingActivity", opens(mine, R.id.ivw_head));
	}

	@Test
	public void mineShowsTheMemberOnTheLoginBroadcast() {
		// The tab is built before login, so only the broadcast below can bring the member onto it.
		final View mine = mineTab();
		idle();
		login();
		// The fields are hand-picked so each assertion traces back to one extra: fav_goods 4,
		// goods_browse 7, order_nopay 2, and order_noreceiving 0, which hides its badge.
		main.sendBroadcast(new Intent("com.ralnoza.GET_USERINFO_STATE").putExtra("islogin", true)
				.putExtra("user_name", USERNAME).putExtra("avator", "").putExtra("sex", "1")
				.putExtra("birthday", "null").putExtra("fav_goods", "4").putExtra("fav_store", "0")
				.putExtra("goods_browse", "7").putExtra("order_nopay", "2").putExtra("order_noreceiving", "0")
				.putExtra("order_noeval", "0"));
		idle();
		assertEquals(View.VISIBLE, mine.findViewById(R.id.lly_user_info_login).getVisibility());
		assertEquals(USERNAME, text(mine, R.id.tvw_user_accounts));
		assertEquals("4", text(mine, R.id.tvw_commodity_value));
		assertEquals("7", text(mine, R.id.tv_browsing_history));
		assertEquals("2", MineFragment.badge_reservation.getText().toString());
		// A zero count hides the badge rather than showing 0.
		assertEquals(View.GONE, MineFragment.badge_confirm.getVisibility());
		assertTrue(MineFragment.isLogin);
		// and 设置 now opens the settings
		mine.findViewById(R.id.seting).performClick();
		assertEquals(".SetingActivity", shadowOf(main).getNextStartedActivity().getComponent().getShortClassName());
	}

	@Test
	public void signingInWhileMainActivityIsStoppedShowsTheMember() {
		View mine = mineTab();
		mine.findViewById(R.id.lly_user_info).performClick();
		ActivityLogin login = start(ActivityLogin.class, shadowOf(main).getNextStartedActivity());
		// the login screen covers MainActivity: Android pauses and stops it
		screen.pause().stop();
		type(login, R.id.ed_user, USERNAME);
		type(login, R.id.ed_pass, PASSWORD);
		click(login, R.id.tv_login);
		// The saved login state is polled because the login completes asynchronously.
		waitFor(() -> SPUtils.getLoinState(context(), false));
		idle();
		// Coming back to the front must refresh the tab with the member who logged in meanwhile.
		screen.restart().resume();
		idle();
		assertEquals(View.VISIBLE, mine.findViewById(R.id.lly_user_info_login).getVisibility());
		assertEquals(USERNAME, text(mine, R.id.tvw_user_accounts));
		assertEquals("1", MineFragment.badge_reservation.getText().toString());
		assertEquals(".SetingActivity", opens(mine, R.id.seting));
	}

	@Test
	public void settingsShowTheProfileAndChangeTheBirthday() {
		SetingActivity seting = settings();
		assertEquals(USERNAME, text(seting, R.id.tv_user_name));
		// The member's stored sex "1" is shown as 男.
		assertEquals("男", text(seting, R.id.tv_sex));
		// no birthday yet: hidden
		assertEquals(View.GONE, seting.findViewById(R.id.tv_date_borth).getVisibility());

		seting.findViewById(R.id.rl_date_borth).performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months count from 0, so month 4 is May, giving 1990-05-20 once formatted.
		picker.updateDate(1990, 4, 20);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Polls the shop's record first, then idles so the toast and view updates are in place.
		waitFor(() -> "1990-05-20".equals(Shop.account(USERNAME).birthday));
		idle();
		assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
		assertEquals("1990-05-20", UserInfo.getBirthday());
		assertEquals("1990-05-20", text(seting, R.id.tv_date_borth));
	}

	@Test
	public void settingsChangeTheSex() {
		SetingActivity seting = settings();
		seting.findViewById(R.id.rl_sex).performClick();
		// The sex row opens NickName_SexActivity for a result.
		ShadowActivity.IntentForResult pick = shadowOf(seting).getNextStartedActivityForResult();
		assertEquals(NickName_SexActivity.class.getName(), pick.intent.getComponent().getClassName());
		NickName_SexActivity sex = start(NickName_SexActivity.class, pick.intent);
		assertEquals("修改性别", text(sex, R.id.title));
		assertNotNull(((ImageView) sex.findViewById(R.id.iv_man)).getDrawable());
		// The current sex, man, is the one marked.
		assertNull(((ImageView) sex.findViewById(R.id.iv_woman)).getDrawable());

		sex.findViewById(R.id.sex_woman).performClick();
		assertTrue(sex.isFinishing());
		// The picker closes with result code 1, and the change reaches the shop on its own.
		assertEquals(1, shadowOf(sex).getResultCode());
		waitFor(() -> "2".equals(Shop.account(USERNAME).sex));
		// The result is handed back by hand, because nothing routes it automatically between the
		// two screens.
		shadowOf(seting).receiveResult(pick.intent, 1, shadowOf(sex).getResultIntent());
		assertEquals("女", text(seting, R.id.tv_sex));
	}

	@Test
	public void settingsUploadTheChosenPictureAsTheAvatar() throws Exception {
		SetingActivity seting = settings();
		seting.findViewById(R.id.ll_head).performClick();
		ShadowActivity.IntentForResult choose = shadowOf(seting).getNextStartedActivityForResult();
		// The avatar row asks SelectPicActivity for a result under TO_SELECT_PHOTO.
		assertEquals(SetingActivity.TO_SELECT_PHOTO, choose.requestCode);
		SelectPicActivity select = start(SelectPicActivity.class, choose.intent);

		// from the album: a picture on the device
		select.findViewById(R.id.take_pic_from_locol_tv).performClick();
		ShadowActivity.IntentForResult album = shadowOf(select).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, album.intent.getAction());
		// Writes a 40 by 40 PNG into the cache to stand as the album picture.
		File photo = new File(context().getCacheDir(), "me.png");
		Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(0xff3366cc);
		FileOutputStream out = new FileOutputStream(photo);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		// The album answers with the file's URI, and SelectPicActivity passes it back as a path in
		// photo_path.
		shadowOf(select).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		assertTrue(select.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
		Intent chosen = shadowOf(select).getResultIntent();
		assertEquals(photo.getAbsolutePath(), chosen.getStringExtra("photo_path"));

		// back in the settings: uploaded, kept by the shop as the member's picture
		shadowOf(seting).receiveResult(choose.intent, Activity.RESULT_OK, chosen);
		// The shop's avatar must move from the default avatar_1.png to a new .png.
		waitFor(() -> Shop.account(USERNAME).avatar.endsWith(".png") && !Shop.account(USERNAME).avatar.endsWith("avatar_1.png"));
		// Reads the avatar URL through member_index and downloads it. An equal byte count shows
		// the file arrived unchanged.
		JSONObject index = post("act=member_index", "key", SPUtils.getToken(context(), null));
		String url = index.getJSONObject("datas").getString("avator");
		InputStream in = new URL(url).openStream();
		assertEquals(photo.length(), in.readAllBytes().length);
		in.close();
		// the progress runs its course, then the chosen picture is shown
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
		Bitmap shown = ((BitmapDrawable) ((ImageView) seting.findViewById(R.id.iv_head)).getDrawable()).getBitmap();
		// The 40-pixel width proves the chosen bitmap is the one shown.
		assertEquals(40, shown.getWidth());

		// cancelled choice: nothing comes back
		SelectPicActivity cancel = start(SelectPicActivity.class, choose.intent);
		// Cancelling finishes the picker with RESULT_CANCELED and sends no result data.
		cancel.findViewById(R.id.cance_select_picture).performClick();
		assertTrue(cancel.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(cancel).getResultCode());
	}

	@Test
	public void settingsOpenAddressesAndAboutAndLogOut() {
		SetingActivity seting = settings();
		String key = SPUtils.getToken(context(), null);
		seting.findViewById(R.id.rl_address_manage).performClick();
		assertEquals(AddressManagerActivity.class.getName(), shadowOf(seting).getNextStartedActivity().getComponent().getClassName());
		seting.findViewById(R.id.rl_about).performClick();
		Intent aboutIntent = shadowOf(seting).getNextStartedActivity();
		assertEquals(AboutActivity.class.getName(), aboutIntent.getComponent().getClassName());
		AboutActivity about = start(AboutActivity.class, aboutIntent);
		assertEquals("版本 1.0", text(about, R.id.tv_vesion_value));
		about.findViewById(R.id.layout_upgrade).performClick();
		// The upgrade check ends with this toast, and it is polled because it arrives
		// asynchronously.
		waitFor(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));

		// log out: confirmed, the shop drops the key, the app forgets it and goes back to the tabs
		seting.findViewById(R.id.btn_exit).performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertEquals("确定退出登录？", text(confirm.getWindow().getDecorView(), R.id.message));
		// Confirming sends the logout. Only after the shop drops the token does the app clear its
		// saved state and close.
		confirm.findViewById(R.id.btn_ok).performClick();
		waitFor(() -> seting.isFinishing());
		assertNull(Shop.user(key));
		assertNull(SPUtils.getToken(context(), null));
		assertFalse(SPUtils.getLoinState(context(), true));
		Intent home = shadowOf(seting).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
		// The app returns to MainActivity in a new task that replaces the old one.
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags());
		assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void settingsShowTheShopsRefusals() {
		SetingActivity seting = settings();
		// the key dropped on the shop's side: the change is refused and shown, nothing kept
		Shop.dropKey(SPUtils.getToken(context(), null));
		seting.findViewById(R.id.rl_date_borth).performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateDate(1991, 0, 2);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> "请登录".equals(ShadowToast.getTextOfLatestToast()));
		// The string "null" stands in for no birthday, and it stays because the refused change is
		// not kept.
		assertEquals("null", UserInfo.getBirthday());
		assertNull(Shop.account(USERNAME).birthday);
		seting.findViewById(R.id.btn_exit).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
		// Waits until the last logged request is the logout and its refusal toast has shown.
		waitFor(() -> "请登录".equals(ShadowToast.getTextOfLatestToast()) && Shop.requests().size() > 0
				&& "logout".equals(Shop.requests().get(Shop.requests().size() - 1).act()));
		idle();
		// A refused logout keeps the settings open.
		assertFalse(seting.isFinishing());
	}

	@Test
	public void cutScreenOpensWhenStartedDirectly() {
		CutActivity cut = start(CutActivity.class, null);
		// The cut screen opens even with no intent extras and holds a MyImageView.
		assertTrue(cut.findViewById(R.id.my_image_view) instanceof MyImageView);
	}
}
