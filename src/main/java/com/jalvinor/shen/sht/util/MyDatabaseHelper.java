/*
 * Keeps user profile rows and push message rows in one local SQLite database through
 * SQLiteOpenHelper, which creates both tables on first open and calls onUpgrade when DB_VERSION
 * rises. Each public call asks for the writable database, builds ContentValues from the model's
 * getters and hands them to the platform insert, update, delete or query. A user row is matched on
 * its account both when updated and when read back. A push message row is matched on user id and
 * message id together.
 */
package com.jalvinor.shen.sht.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zenvinor.model.PushMsg;

/**
 * Opens ralnoza.db with tb_user_info and tb_push_msg. insert, update and query pick the table
 * from the runtime type of the argument; any other type returns -1 or null.
 */
public class MyDatabaseHelper extends SQLiteOpenHelper {

	/**
	 * Name of the database file; changing it makes the helper open a different, empty database.
	 */
	private static final String DB_NAME = "ralnoza.db";

	/**
	 * Raising this makes SQLiteOpenHelper call onUpgrade on the next open of an older file.
	 */
	public static final int DB_VERSION = 1;

	/**
	 * user_id is the primary key, so a second insert with the same id is rejected and insert
	 * returns -1. Every other column is text, counts included.
	 */
	private final String CREATE_USER_INFO_TABLE_SQL = "create table if not exists tb_user_info"
			+ "(user_id varchar(20) primary key,account varchar(20),password varchar(20),"
			+ "avatar_url varchar(20),commodity varchar(20)," + "commodityCount varchar(20),store varchar(20),"
			+ "storeCount varchar(20),birthday varchar(20)," + "browshistory varchar(20),sex varchar(20),"
			+ "havepay varchar(20),havetack varchar(20),havevaluate varchar(20),"
			+ "nickname varchar(20),email varchar(20),phone_num varchar(20),thumb_url varchar(20));";

	/**
	 * _id is an INTEGER PRIMARY KEY, so it is the rowid that insert returns for a push message.
	 * has_read is the only other integer column.
	 */
	private final String CREATE_PUSH_MSG_SQL = "create table if not exists tb_push_msg"
			+ "(_id INTEGER PRIMARY KEY AUTOINCREMENT, user_id varchar(20),msg_id varchar(20),"
			+ "msg_body varchar(20),time varchar(20),has_read INTEGER);";

	private final String DROP_USER_INFO_TABLE_SQL = "DROP TABLE IF EXISTS tb_user_info";

	/**
	 * SQLite applies this per connection, so it is set on every open rather than once in onCreate.
	 */
	private final String OPEN_FOREIGN_KEYS_SQL = "PRAGMA foreign_keys=ON";

	public MyDatabaseHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Both statements use "if not exists", so onUpgrade can call this again without error for
		// the table it left in place.
		db.execSQL(CREATE_USER_INFO_TABLE_SQL);
		db.execSQL(CREATE_PUSH_MSG_SQL);
	}

	@Override
	public void onOpen(SQLiteDatabase db) {
		super.onOpen(db);
		if (!db.isReadOnly()) {
			db.execSQL(OPEN_FOREIGN_KEYS_SQL);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Only tb_user_info is dropped and made again, empty; tb_push_msg and its rows are left as
		// they are ("if not exists").
		db.execSQL(DROP_USER_INFO_TABLE_SQL);
		onCreate(db);
	}

	/**
	 * Returns the new row id, or -1 when the argument is neither type or SQLite rejects the row,
	 * such as a duplicate user_id. Columns not put here, such as thumb_url, stay null.
	 */
	public long insert(Object object) {
		SQLiteDatabase db = getWritableDatabase();
		ContentValues cv = new ContentValues();
		long rows = -1;
		if (object instanceof UserInfo) {
			UserInfo userInfo = (UserInfo) object;
			cv.put("account", userInfo.getUsername());
			cv.put("password", userInfo.getPassword());
			cv.put("user_id", userInfo.getUid());
			cv.put("avatar_url", userInfo.getAvatar());
			cv.put("storeCount", userInfo.getStoreCount());
			cv.put("commodityCount", userInfo.getCommodityCount());
			cv.put("browshistory", userInfo.getBrowshistory());
			cv.put("nickname", userInfo.getNickname());
			cv.put("email", userInfo.getEmail());
			cv.put("phone_num", userInfo.getMobile());

			rows = db.insert("tb_user_info", null, cv);

			LogUtil.v("插入---rows:" + rows);

		} else if (object instanceof PushMsg) {
			PushMsg pushMsg = (PushMsg) object;
			cv.put("user_id", pushMsg.getUid());
			cv.put("msg_id", pushMsg.getMsgId());
			cv.put("msg_body", pushMsg.getMsgBody());
			cv.put("time", pushMsg.getTime());
			cv.put("has_read", pushMsg.getHasRead());
			rows = db.insert("tb_push_msg", null, cv);
		}
		return rows;
	}

	/**
	 * Writes only non-null fields, and for a push message only time and has_read other than -1, so
	 * null and -1 mean "leave unchanged". Returns the count of changed rows: 0 when none match, -1
	 * for any other argument type.
	 */
	public long update(Object object) {
		SQLiteDatabase db = getWritableDatabase();
		ContentValues cv = new ContentValues();
		long rows = -1;
		if (object instanceof UserInfo) {
			UserInfo userInfo = (UserInfo) object;
			if (userInfo.getUsername() != null) {
				cv.put("account", userInfo.getUsername());
			}
			if (userInfo.getPassword() != null) {
				cv.put("password", userInfo.getPassword());
			}
			if (userInfo.getUid() != null) {
				LogUtil.v("userInfo.getUserId():" + userInfo.getUid());
				cv.put("user_id", userInfo.getUid());
			}
			if (userInfo.getNickname() != null) {
				cv.put("nickname", userInfo.getNickname());
			}
			if (userInfo.getEmail() != null) {
				cv.put("email", userInfo.getEmail());
			}
			if (userInfo.getMobile() != null) {
				cv.put("phone_num", userInfo.getMobile());
			}
			if (userInfo.getAvatar() != null) {
				cv.put("avatar_url", userInfo.getAvatar());
			}
			if (userInfo.getThumb() != null) {
				cv.put("thumb_url", userInfo.getThumb());
			}
			// The row is found by account, which may also have just been put into cv. A changed
			// username is both written and searched for, so it matches no existing row.
			rows = db.update("tb_user_info", cv, "account=?", new String[] { userInfo.getUsername() });

			LogUtil.v("更新---rows:" + rows);

		} else if (object instanceof PushMsg) {
			PushMsg pushMsg = (PushMsg) object;
			if (pushMsg.getUid() != null) {
				cv.put("user_id", pushMsg.getUid());
			}
			if (pushMsg.getMsgId() != null) {
				cv.put("msg_id", pushMsg.getMsgId());
			}
			if (pushMsg.getMsgBody() != null) {
				cv.put("msg_body", pushMsg.getMsgBody());
			}
			if (pushMsg.getTime() != -1) {
				cv.put("time", pushMsg.getTime());
			}
			if (pushMsg.getHasRead() != -1) {
				cv.put("has_read", pushMsg.getHasRead());
			}
			// The row is chosen by the pair user id and message id. Because both are also put into
			// cv when non-null, they are rewritten with the values they already hold.
			rows = db.update("tb_push_msg", cv, "user_id=? AND msg_id=?",
					new String[] { pushMsg.getUid(), pushMsg.getMsgId() });
		}
		return rows;
	}

	/**
	 * table, whereClause and whereArgs go to SQLite as given, and a null whereClause deletes every
	 * row. Returns the number of rows deleted.
	 */
	public long delete(String table, String whereClause, String[] whereArgs) {
		SQLiteDatabase db = getWritableDatabase();
		return db.delete(table, whereClause, whereArgs);
	}

	/**
	 * Fills the passed UserInfo in place from the first row whose account equals its username and
	 * returns that same object. Returns null if no row matches or the argument is not a UserInfo.
	 */
	public Object query(Object object) {
		SQLiteDatabase db = getWritableDatabase();
		Cursor cursor = null;
		if (object instanceof UserInfo) {
			UserInfo myUserInfo = (UserInfo) object;
			cursor = db.query("tb_user_info", null, "account=?", new String[] { myUserInfo.getUsername() }, null, null,
					null);
			if (cursor.moveToFirst()) {
				// Every column is read before close, because the cursor cannot be read afterwards.
				// Columns such as the counts are not copied back.
				String psd = cursor.getString(cursor.getColumnIndex("password"));
				String userId = cursor.getString(cursor.getColumnIndex("user_id"));
				String email = cursor.getString(cursor.getColumnIndex("email"));
				String phone = cursor.getString(cursor.getColumnIndex("phone_num"));
				String avatar = cursor.getString(cursor.getColumnIndex("avatar_url"));
				String thumbUrl = cursor.getString(cursor.getColumnIndex("thumb_url"));
				String nickName = cursor.getString(cursor.getColumnIndex("nickname"));
				cursor.close();
				myUserInfo.setEmail(email);
				myUserInfo.setPassword(psd);
				myUserInfo.setUid(userId);
				myUserInfo.setMobile(phone);
				myUserInfo.setAvatar(avatar);
				myUserInfo.setNickname(nickName);
				myUserInfo.setThumb(thumbUrl);
				return myUserInfo;
			}
		}
		// Reached when no row matched, or for other types, where cursor is still null.
		if (cursor != null) {
			cursor.close();
		}
		return null;
	}
}
