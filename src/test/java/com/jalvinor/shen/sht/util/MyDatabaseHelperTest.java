/*
 * Tests of MyDatabaseHelper on its user and push-message tables. A fresh helper opens before each
 * test and closes after it. passwordOf and count read the tables with raw SQL, so the checks see
 * what was actually stored rather than what query returns.
 */
package com.jalvinor.shen.sht.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import android.database.Cursor;

import com.ralnoza.co.AppTest;
import com.zenvinor.model.PushMsg;

public class MyDatabaseHelperTest extends AppTest {

	private MyDatabaseHelper db;

	@Before
	public void open() {
		db = new MyDatabaseHelper(context());
	}

	@After
	public void close() {
		db.close();
	}

	/**
	 * Sets only uid, account and password; the other fields stay unset.
	 */
	private static UserInfo user(String uid, String account, String password) {
		UserInfo user = new UserInfo();
		user.setUid(uid);
		user.setUsername(account);
		user.setPassword(password);
		return user;
	}

	/** The password stored for a uid, or null when there is no such row. */
	private String passwordOf(String uid) {
		Cursor c = db.getReadableDatabase().rawQuery("select password from tb_user_info where user_id=?",
				new String[] { uid });
		try {
			return c.moveToFirst() ? c.getString(0) : null;
		} finally {
			c.close();
		}
	}

	private long count(String table) {
		// Only table names written in the tests themselves are concatenated in.
		Cursor c = db.getReadableDatabase().rawQuery("select count(*) from " + table, null);
		try {
			c.moveToFirst();
			return c.getLong(0);
		} finally {
			c.close();
		}
	}

	@Test
	public void insertStoresAUserUnderItsUidOnce() {
		// insert returns the new row id, or -1 when nothing was stored.
		assertNotEquals(-1, db.insert(user("7", USERNAME, "secret")));
		assertEquals("secret", passwordOf("7"));

		// A second row with uid 7 is refused whatever its account, so the table keeps one row.
		assertEquals(-1, db.insert(user("7", "someone", "other")));
		assertEquals(1, count("tb_user_info"));
	}

	@Test
	public void updateChangesEveryRowOfTheAccountAndNoOther() {
		db.insert(user("1", USERNAME, "old"));
		db.insert(user("2", USERNAME, "old"));
		db.insert(user("3", "someone", "old"));

		// update matches rows by account, not by uid, and returns the number of rows changed: here
		// both rows of the account.
		assertEquals(2, db.update(user(null, USERNAME, "new")));
		assertEquals("new", passwordOf("1"));
		assertEquals("new", passwordOf("2"));
		assertEquals("old", passwordOf("3"));

		// An account with no rows changes nothing and returns 0.
		assertEquals(0, db.update(user(null, "nobody", "new")));
	}

	@Test
	public void queryFillsTheUserFromTheRowOfItsAccount() {
		db.insert(user("7", USERNAME, "secret"));

		UserInfo asked = user(null, USERNAME, null);
		// query fills in and returns the same object it was given; when there is no row it returns
		// null.
		assertSame(asked, db.query(asked));
		assertEquals("7", asked.getUid());
		assertEquals("secret", asked.getPassword());

		assertNull(db.query(user(null, "nobody", null)));
	}

	@Test
	public void nicknameEmailMobileAndThumbAreKeptUnderTheirOwnNames() {
		UserInfo stored = user("7", USERNAME, "secret");
		stored.setNickname("小明");
		stored.setEmail("buyer@shop.example");
		stored.setMobile("13800138000");
		db.insert(stored);
		// query returns Object, so the result has to be cast.
		UserInfo asked = (UserInfo) db.query(user(null, USERNAME, null));
		assertEquals("小明", asked.getNickname());
		assertEquals("buyer@shop.example", asked.getEmail());
		assertEquals("13800138000", asked.getMobile());

		UserInfo changed = user(null, USERNAME, null);
		changed.setNickname("阿明");
		changed.setThumb("thumb.png");
		// Only the fields set on changed are written; the email keeps its stored value.
		assertEquals(1, db.update(changed));
		asked = (UserInfo) db.query(user(null, USERNAME, null));
		assertEquals("阿明", asked.getNickname());
		assertEquals("thumb.png", asked.getThumb());
		assertEquals("buyer@shop.example", asked.getEmail());
	}

	@Test
	public void anUpgradeLeavesAnEmptyUserTable() {
		db.insert(user("7", USERNAME, "secret"));
		// Called directly with the next version, the upgrade keeps the table but drops its rows,
		// so uid 7 can be inserted again.
		db.onUpgrade(db.getWritableDatabase(), MyDatabaseHelper.DB_VERSION, MyDatabaseHelper.DB_VERSION + 1);
		assertNull(passwordOf("7"));
		assertNotEquals(-1, db.insert(user("7", USERNAME, "new")));
		assertEquals("new", passwordOf("7"));
	}

	@Test
	public void deleteRemovesTheRowsItMatchesOrAll() {
		db.insert(user("1", USERNAME, "a"));
		db.insert(user("2", "someone", "b"));
		db.insert(user("3", "another", "c"));

		assertEquals(1, db.delete("tb_user_info", "account=?", new String[] { USERNAME }));
		assertNull(passwordOf("1"));
		// A null where clause deletes every row and returns how many were removed.
		assertEquals(2, db.delete("tb_user_info", null, null));
		assertEquals(0, count("tb_user_info"));
	}

	@Test
	public void otherObjectsAreNotStored() {
		// Objects other than the handled model types are refused: insert and update return -1, and
		// query returns null.
		assertEquals(-1, db.insert("user"));
		assertEquals(-1, db.update("user"));
		assertNull(db.query("user"));
	}

	@Test
	public void pushMessagesAreKeptEvenWhenAlike() {
		long first = db.insert(new PushMsg());
		long second = db.insert(new PushMsg());

		// Two identical blank messages each get their own row with a different id.
		assertNotEquals(first, second);
		assertEquals(2, count("tb_push_msg"));
	}
}
