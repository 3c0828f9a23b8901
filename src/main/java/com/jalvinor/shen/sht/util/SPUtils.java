/*
 * Reads and writes single app settings in one private SharedPreferences file named by FILE_NAME.
 * These cover login state, account, password, token, order number, icon, push alias and a total
 * price. Each save method puts one value under a fixed key and calls commit, so the write reaches
 * disk before the method returns. Each get method returns the stored value, or the caller's
 * default when the key is absent. remove, contains, clear and getAll work on the same file by raw
 * key.
 */
package com.jalvinor.shen.sht.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public class SPUtils {
	/**
	 * Every method shares this one file, so clear wipes the values saved by all of them.
	 */
	public static final String FILE_NAME = "SHT";

	/**
	 * Calling this always throws; the class is used only through its static methods.
	 */
	public SPUtils() {
		throw new UnsupportedOperationException("cannot be instantiated");
	}

	/**
	 * 保存总价格, gettotal 获取总价格
	 * 
	 * @param context
	 * @param totalPrice
	 *            总价格
	 */
	public static String savetotal(Context context, String totalPrice) {
		SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("total", totalPrice);
		// commit blocks the calling thread until written, and its boolean result is not passed
		// back.
		editor.commit();
		// Returns the argument as passed, not a value read back from the file.
		return totalPrice;
	}

	public static String gettotal(Context context, String defaultObject) {
		SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
		// defaultObject is returned whenever "total" was never saved or has been removed.
		return sp.getString("total", defaultObject);
	}

	/**
	 * 保存是否登陆, getLoinState 获取是否登陆
	 * 
	 * @param context
	 * @param islogin
	 *            登陆状态
	 */
	public static void saveLoinState(Context context, Boolean islogin) {
		SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		// putBoolean takes a primitive, so a null islogin throws NullPointerException when
		// unboxed.
		editor.putBoolean("islogin", islogin);
		editor.commit();
	}

	public static Boolean getLoinState(Context context, Boolean islogin) {
		SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
		// The Boolean default is unboxed before the call, so a null default throws even when the
		// key exists.
		return sp.getBoolean("islogin", islogin);
	}

	/**
	 * 保存订单号paysn
	 */
	public static void savePaysn(Context context, String paysn) {
		SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		// Stored under "pay_sn", not "paysn"; remove and contains must use this key.
		editor.putString("pay_sn", paysn);
		editor.commit();
	}

	public static String getPaysn(Context context, String paysn) {
		SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
		return sp.getString("pay_sn", paysn);
	}

	public static void saveToken(Context context, String token) {
		SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("token", token);
		editor.commit();
	}

	public static String getToken(Context context, String token) {
		SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
		return sp.getString("token", token);
	}

	public static void saveAccount(Context context, String account) {
		SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("account", account);
		editor.commit();
	}

	public static String getAccount(Context context, String account) {
		SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
		return sp.getString("account", account);
	}

	public static void saveIcon(Context context, String uesr_icon) {
		SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		// The key is spelled "uesr_icon", and remove or contains need that exact spelling.
		editor.putString("uesr_icon", uesr_icon);
		editor.commit();
	}

	public static String getIcon(Context context, String uesr_icon) {
		SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
		return sp.getString("uesr_icon", uesr_icon);
	}

	public static void saveOpenid(Context context, String openid) {
		SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("openid", openid);
		editor.commit();
	}

	public static String getOpenid(Context context, String openid) {
		SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
		return sp.getString("openid", openid);
	}

	public static void savePsd(Context context, String psd) {
		SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("password", psd);
		editor.commit();
	}

	public static String getPsd(Context context, String psd) {
		SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
		return sp.getString("password", psd);
	}

	public static void saveAutoLogin(Context context, boolean autoLogin) {
		SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		// A primitive boolean, unlike saveLoinState, so this has no null case.
		editor.putBoolean("autoLogin", autoLogin);
		editor.commit();
	}

	public static boolean getAutoLogin(Context context, boolean autoLogin) {
		SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
		return sp.getBoolean("autoLogin", autoLogin);
	}

	public static void saveJPushAlias(Context context, String JPushAlias) {
		SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("JPushAlias", JPushAlias);
		editor.commit();
	}

	public static String getJPushAlias(Context context, String JPushAlias) {
		SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
		return sp.getString("JPushAlias", JPushAlias);
	}

	/**
	 * key must be the literal key a save method used, such as "token". Removing a key that is not
	 * present changes nothing.
	 */
	public static void remove(Context context, String key) {
		SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.remove(key);
		editor.commit();
	}

	/**
	 * Removes every key in the file, login state and token included, in one commit.
	 */
	public static void clear(Context context) {
		SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.clear();
		editor.commit();
	}

	public static boolean contains(Context context, String key) {
		SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
		// True once a key has been saved, even if its value equals the default a getter would
		// give.
		return sp.contains(key);
	}

	public static Map<String, ?> getAll(Context context) {
		SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
		// Returns every key in the file with its value, typed as it was saved.
		return sp.getAll();
	}

}
