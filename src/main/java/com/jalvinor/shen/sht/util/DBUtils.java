/*
 * Every public method first calls db(), which is synchronized, finds the application context,
 * reuses or rebuilds the helper for it, and runs the create-table statements once for each newly
 * opened database. Saves are single insert-or-replace writes keyed on the primary key, so saving
 * the same line or goods twice leaves one row holding the later JSON. Only key columns are read
 * back here; data is written but never read in this class.
 */
package com.jalvinor.shen.sht.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.ralnoza.market.bean.GoodsInfo;
import com.ralnoza.market.bean.InCart;

/**
 * The device's own copy of the cart and of the goods kept as favourites, in two tables of
 * ralnoza.db (the database MyDatabaseHelper opens), created here on first use:
 * <ul>
 * <li>tb_cart: one row per cart line, with the line as JSON in data. A line is known by its cart
 * id; a line not yet in the server's cart (no cart id) by its goods id and chosen spec value.</li>
 * <li>tb_favor: one row per goods id, with the goods as JSON in data.</li>
 * </ul>
 * This class owns both tables; nothing else writes them. The beans' save() stores through it, so
 * the body of InCart.save() is DBUtils.saveCart(this) and that of GoodsInfo.save() is
 * DBUtils.saveFavor(this).
 * <p>
 * The callers hold no Context here (the beans' save() has none), so the database is opened with
 * the running application's context, taken from the framework (ActivityThread).
 */
public class DBUtils {

	private static final String TB_CART = "tb_cart";

	private static final String TB_FAVOR = "tb_favor";

	private static final String CREATE_CART_SQL = "create table if not exists " + TB_CART
			+ "(line_key varchar(64) primary key,cart_id varchar(20),goods_id varchar(20),"
			+ "num integer,data text);";

	private static final String CREATE_FAVOR_SQL = "create table if not exists " + TB_FAVOR
			+ "(goods_id varchar(20) primary key,data text);";

	private static final Gson GSON = new Gson();

	/**
	 * The context sHelper was built for; db() compares it by identity to detect a new application
	 * instance.
	 */
	private static Context sContext;

	private static MyDatabaseHelper sHelper;

	/** The open database the two tables were last made sure of. */
	private static SQLiteDatabase sCheckedDb;

	/**
	 * Stores the line, or replaces the stored one with the same key (a changed quantity, say).
	 */
	public static void saveCart(InCart inCart) {
		ContentValues cv = new ContentValues();
		cv.put("line_key", cartKey(inCart));
		cv.put("cart_id", inCart.getCarId());
		cv.put("goods_id", inCart.getGoodsId());
		cv.put("num", inCart.getNum());
		cv.put("data", GSON.toJson(inCart));
		// CONFLICT_REPLACE removes the row with the same line_key and inserts this one; e.g. a
		// quantity change from 1 to 3 leaves one row with num 3.
		db().insertWithOnConflict(TB_CART, null, cv, SQLiteDatabase.CONFLICT_REPLACE);
	}

	/**
	 * Removes the stored line with the same key; nothing happens when there is none.
	 */
	public static void deleteCart(InCart inCart) {
		db().delete(TB_CART, "line_key=?", new String[] { cartKey(inCart) });
	}

	/**
	 * Stores the goods as a favourite, or replaces the stored copy of the same goods.
	 */
	public static void saveFavor(GoodsInfo goodsInfo) {
		ContentValues cv = new ContentValues();
		// String.valueOf is used here and in hasFavor, so the stored key and the query argument
		// have the same text form.
		cv.put("goods_id", String.valueOf(goodsInfo.getGoodsId()));
		cv.put("data", GSON.toJson(goodsInfo));
		db().insertWithOnConflict(TB_FAVOR, null, cv, SQLiteDatabase.CONFLICT_REPLACE);
	}

	/**
	 * True when goods with the same goods id are stored as a favourite.
	 */
	public static boolean hasFavor(GoodsInfo goodsInfo) {
		Cursor cursor = db().query(TB_FAVOR, new String[] { "goods_id" }, "goods_id=?",
				new String[] { String.valueOf(goodsInfo.getGoodsId()) }, null, null, null);
		try {
			// True when a row matches; goods_id is the primary key, so there is at most one.
			return cursor.moveToFirst();
		} finally {
			cursor.close();
		}
	}

	/**
	 * E.g. cart id "15" gives "cart:15"; without one, goods 7 with no spec gives "goods:7|", and
	 * with spec "3,5" it gives "goods:7|3,5". The two prefixes keep the kinds apart.
	 */
	private static String cartKey(InCart inCart) {
		String carId = inCart.getCarId();
		if (carId != null && carId.length() > 0) {
			return "cart:" + carId;
		}
		String spec = inCart.getSpec_value_id();
		return "goods:" + inCart.getGoodsId() + "|" + (spec == null ? "" : spec);
	}

	/**
	 * The database, with both tables in it. A new application instance (a restarted process, a
	 * new test) gets a new helper, and each newly opened database is checked for the tables.
	 */
	private static synchronized SQLiteDatabase db() {
		Context context = applicationContext();
		if (sHelper == null || sContext != context) {
			sContext = context;
			sHelper = new MyDatabaseHelper(context);
		}
		// getWritableDatabase returns the same object while it stays open, so the identity test
		// re-runs the create statements only after a reopen or a new helper.
		SQLiteDatabase db = sHelper.getWritableDatabase();
		if (db != sCheckedDb) {
			db.execSQL(CREATE_CART_SQL);
			db.execSQL(CREATE_FAVOR_SQL);
			sCheckedDb = db;
		}
		return db;
	}

	private static Context applicationContext() {
		try {
			// ActivityThread.currentApplication is not part of the public SDK and is reached by
			// reflection; a null result is reported apart from a failed lookup.
			Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
			if (app != null) {
				return (Context) app;
			}
		} catch (Exception e) {
			throw new IllegalStateException("no application context", e);
		}
		throw new IllegalStateException("no application is running");
	}
}
