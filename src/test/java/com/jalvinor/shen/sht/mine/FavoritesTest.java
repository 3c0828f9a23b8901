/*
 * Robolectric tests of the favourites screen, with its goods and stores tabs, and of the browse
 * history, against the Shop stub. Each test seeds the buyer's favourite or history ids before
 * opening a screen, because the screen fetches them as it starts. It then checks the rows, the
 * page a tap starts, and the stub's lists.
 */
package com.jalvinor.shen.sht.mine;

import static com.jalvinor.shen.sht.mine.AddressTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.ralnoza.co.AppTest;
import com.ralnoza.co.DetailActivity;
import com.ralnoza.co.R;
import com.ralnoza.co.StoreDetailActivity;
import com.ralnoza.market.bean.GoodsInfo;

import shopstub.Shop;

public class FavoritesTest extends AppTest {

	private static Shop.Account buyer() {
		return Shop.account(USERNAME);
	}

	/** MineAttentionActivity as MineFragment starts it: type 0 goods, 1 stores. */
	private static MineAttentionActivity openFavorites(int type) {
		login();
		// The type extra picks which tab is shown first.
		Intent intent = new Intent(context(), MineAttentionActivity.class).putExtra("type", type);
		return start(MineAttentionActivity.class, intent);
	}

	private static ListView list(Activity a, int id, int rows) {
		// Polls until the adapter exists and holds exactly the given number of rows; the adapter
		// can still be null before the first reply arrives.
		waitFor(() -> {
			ListView list = a.findViewById(id);
			return list.getAdapter() != null && list.getAdapter().getCount() == rows;
		});
		return a.findViewById(id);
	}

	/** The goods page the screen started, by the goods it was given. */
	private static GoodsInfo detailStarted(Activity a, Class<?> page) {
		Intent started = shadowOf(a).getNextStartedActivity();
		assertEquals(page.getName(), started.getComponent().getClassName());
		// Both goods and store pages receive a GoodsInfo under goodsinfo_to_detail; for a store it
		// carries the store's id and name.
		return (GoodsInfo) started.getSerializableExtra("goodsinfo_to_detail");
	}

	@Test
	public void listsFavouriteGoodsAndOpensOne() {
		// Row order follows this list, so row 1 is goods 201.
		buyer().favorite_goods.addAll(Arrays.asList("101", "201"));
		MineAttentionActivity a = openFavorites(0);
		ListView list = list(a, R.id.listView_attention, 2);
		View sofa = row(list, 1);
		assertEquals("真皮沙发 三人位", text(sofa, R.id.tv_explain));
		assertEquals("1人关注", text(sofa, R.id.tv_attention));
		assertEquals(View.GONE, a.findViewById(R.id.ll_nothing).getVisibility());
		sofa.findViewById(R.id.mine_attention_commodity_linear).performClick();
		assertEquals("201", detailStarted(a, DetailActivity.class).getGoodsId());
		// Opening a goods page finishes the favourites screen.
		assertTrue(a.isFinishing());
	}

	@Test
	public void listsFavouriteStoresAndOpensOne() {
		buyer().favorite_stores.add("2");
		MineAttentionActivity a = openFavorites(1);
		ListView list = list(a, R.id.listView_attention, 1);
		View store = row(list, 0);
		assertEquals("安居家具店", text(store, R.id.tv_explain_store));
		// The stores tab puts a space before the unit in the grade and in the count, which the
		// goods tab does not.
		assertEquals("4 分", text(store, R.id.tv_grade));
		assertEquals("1 人关注", text(store, R.id.tv_attention));
		store.findViewById(R.id.mine_attention_store_linear).performClick();
		GoodsInfo info = detailStarted(a, StoreDetailActivity.class);
		assertEquals("2 安居家具店", info.getGoods_store_id() + " " + info.getGoods_store_name());
	}

	@Test
	public void anUnfavouritedGoodsLeavesTheList() {
		buyer().favorite_goods.addAll(Arrays.asList("101", "102"));
		MineAttentionActivity a = openFavorites(0);
		row(list(a, R.id.listView_attention, 2), 0).findViewById(R.id.mine_attention_commodity_linear).performClick();
		// The detail page is launched from the recorded intent. Its collect label flips only once
		// unfavouriting has reached the shop.
		DetailActivity page = start(DetailActivity.class, shadowOf(a).getNextStartedActivity());
		waitFor(() -> "已收藏".equals(text(page, R.id.tv_collect)));
		page.findViewById(R.id.collect_rl).performClick();
		waitFor(() -> "收藏".equals(text(page, R.id.tv_collect)));
		// A new screen fetches again, and now only the second favourite is left.
		a = openFavorites(0);
		assertEquals("铁艺吊灯 复古", text(row(list(a, R.id.listView_attention, 1), 0), R.id.tv_explain));
	}

	@Test
	public void switchingTabsBeforeTheListArrives() {
		buyer().favorite_goods.add("101");
		buyer().favorite_stores.add("2");
		MineAttentionActivity a = openFavorites(0);
		a.findViewById(R.id.bt_store).performClick(); // before the goods have arrived
		a.findViewById(R.id.bt_commodity).performClick(); // before the stores have arrived
		// Whatever order the late replies come in, the list ends up with the goods tab's single
		// row.
		idle();
		assertEquals("水晶吊灯 八头", text(row(list(a, R.id.listView_attention, 1), 0), R.id.tv_explain));
	}

	@Test
	public void aRecreatedListShowsEachFavouriteOnce() {
		buyer().favorite_goods.add("101");
		buyer().favorite_stores.add("2");
		for (int type = 0; type <= 1; type++) {
			MineAttentionActivity a = openFavorites(type);
			list(a, R.id.listView_attention, 1);
			android.support.v4.app.FragmentManager fm = a.getSupportFragmentManager();
			android.support.v4.app.Fragment f = fm.findFragmentById(R.id.mine_show_layout);
			// Detaching and then attaching recreates the fragment's view, which loads again.
			fm.beginTransaction().detach(f).commitNow();
			fm.beginTransaction().attach(f).commitNow();
			idle();
			// There is a second request per tab, yet still only one row: the reload replaces the
			// rows instead of adding to them.
			assertEquals(2, requests("member_favorites", type == 0 ? "goods" : "store").size());
			assertEquals(1, ((ListView) a.findViewById(R.id.listView_attention)).getAdapter().getCount());
		}
	}

	private static BrowseHistory openHistory() {
		login();
		return start(BrowseHistory.class, null);
	}

	@Test
	public void listsBrowsedGoodsNewestFirstAndOpensOne() {
		buyer().history.addAll(Arrays.asList("102", "103"));
		BrowseHistory a = openHistory();
		ListView list = list(a, R.id.listView_browse, 2);
		// Row 0 is goods 102, the first id added, shown with its price.
		assertEquals("铁艺吊灯 复古 ￥399.00", text(row(list, 0), R.id.tv_explain) + " " + text(row(list, 0), R.id.tv_price));
		assertEquals("LED护眼台灯", text(row(list, 1), R.id.tv_explain));
		list.performItemClick(row(list, 1), 1, 1);
		assertEquals("103", detailStarted(a, DetailActivity.class).getGoodsId());
		// Opening a history entry also finishes the screen.
		assertTrue(a.isFinishing());
	}

	@Test
	public void clearsTheHistoryAfterConfirming() {
		buyer().history.addAll(Arrays.asList("102", "103"));
		BrowseHistory a = openHistory();
		ListView list = list(a, R.id.listView_browse, 2);
		a.findViewById(R.id.compile).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
		// Clearing happens only after the dialog's OK; the list then empties, the stub history is
		// cleared, and tvMsg shows the result.
		list(a, R.id.listView_browse, 0);
		assertTrue(buyer().history.isEmpty());
		assertEquals("恭喜，删除成功！", text(a, R.id.tvMsg));
	}

	@Test
	public void emptyListsGoneGoodsAndStoresWithoutGoods() {
		// a favourite the shop no longer sells is left out: nothing to show
		buyer().favorite_goods.add("999");
		MineAttentionActivity a = openFavorites(0);
		list(a, R.id.listView_attention, 0);
		idle();
		assertEquals(View.VISIBLE, a.findViewById(R.id.ll_nothing).getVisibility());
		// the stores tab, with a store that has no goods yet
		addStoreWithoutGoods("新店");
		buyer().favorite_stores.add("3");
		a.findViewById(R.id.bt_store).performClick();
		View store = row(list(a, R.id.listView_attention, 1), 0);
		// A store with no goods shows a count of 0.
		assertEquals("0 件", text(store, R.id.tv_commodity_count));
		store.performClick();
		assertEquals("该店铺还没有商品上架", ShadowToast.getTextOfLatestToast());
		// Tapping it only shows a toast and starts no page.
		assertNull(shadowOf(a).getNextStartedActivity());
		BrowseHistory history = openHistory();
		list(history, R.id.listView_browse, 0);
		idle();
		// The empty history was fetched exactly once.
		assertEquals(1, requests("member_center", "browse_info").size());
	}

	@Test
	public void cancelledOrRefusedClearingKeepsTheHistory() {
		buyer().history.add("101");
		BrowseHistory a = openHistory();
		ListView list = list(a, R.id.listView_browse, 1);
		a.findViewById(R.id.compile).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
		idle();
		// Cancelling sends no browse_del request.
		assertEquals(0, requests("member_center", "browse_del").size());
		// the key has been dropped (logged out elsewhere): the shop refuses, nothing changes
		Shop.dropKey(com.jalvinor.shen.sht.util.SPUtils.getToken(context(), null));
		a.findViewById(R.id.compile).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
		waitFor(() -> requests("member_center", "browse_del").size() == 1);
		idle();
		// The request went out but was refused, so the list and the stub history still hold goods
		// 101.
		assertEquals(1, list.getAdapter().getCount());
		assertEquals(Arrays.asList("101"), buyer().history);
	}
}
