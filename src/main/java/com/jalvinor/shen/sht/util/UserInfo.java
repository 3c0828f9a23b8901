/*
 * Keeps account data in two scopes. Static fields hold the signed-in member's profile and
 * counters, and every screen reads and writes them through static accessors. Instance fields
 * describe one stored account each. A static setter replaces the value for every reader at once,
 * and the last write wins.
 */
package com.jalvinor.shen.sht.util;

/**
 * The member who is signed in, and the accounts remembered on this device.
 * <p>
 * The profile and counters that act=member_index returns (user name, avatar, sex, birthday, the
 * favourite, browse and order counts) are static: there is one signed-in member, the mine tab
 * fills them and the settings screens read them wherever they are. They start as "" so that a
 * screen opened before the first reply reads an empty value rather than null.
 * <p>
 * Instances are rows of tb_user_info as MyDatabaseHelper writes and reads them: the account's
 * uid, account, password, nickname, e-mail, mobile and thumbnail are per instance. The user name is
 * the static one (the signed-in member's), so a list of rows names each by its account.
 */
public class UserInfo {

	/**
	 * Nothing here clears these values. A new sign-in must overwrite them, and the empty start
	 * values come back only when the class is loaded again in a new process.
	 */
	private static String username = "";
	private static String avatar = "";
	private static String sex = "";
	private static String birthday = "";
	/** Number of favourite goods (fav_goods). */
	private static String commodityCount = "";
	/** Number of favourite stores (fav_store). */
	private static String storeCount = "";
	/** Number of goods in the browse history (goods_browse). */
	private static String browshistory = "";
	/** Orders waiting for payment (order_nopay). */
	private static String havepay = "";
	/** Orders waiting to be received (order_noreceiving). */
	private static String havetack = "";
	/** Orders waiting for an evaluation (order_noeval). */
	private static String havevaluate = "";

	/**
	 * Per-account fields start as null, unlike the statics, until their setters are called.
	 */
	private String uid;
	private String account;
	private String password;
	private String nickname;
	private String email;
	private String mobile;
	private String thumb;

	/**
	 * No-argument constructor, so each field of a row can be filled by its own setter.
	 */
	public UserInfo() {
	}

	public static String getUsername() {
		return username;
	}

	/**
	 * Replaces the name for every screen at once. A null argument is stored as null, which ends
	 * the empty-string default.
	 */
	public static void setUsername(String username) {
		UserInfo.username = username;
	}

	public static String getAvatar() {
		return avatar;
	}

	public static void setAvatar(String avatar) {
		UserInfo.avatar = avatar;
	}

	/**
	 * "1" man, "2" woman, "3" not told, as act=member_center&op=edit_sex takes it.
	 */
	public static String getSex() {
		return sex;
	}

	public static void setSex(String sex) {
		UserInfo.sex = sex;
	}

	/**
	 * Holds whatever text the caller sets; nothing here parses or checks it.
	 */
	public static String getBirthday() {
		return birthday;
	}

	public static void setBirthday(String birthday) {
		UserInfo.birthday = birthday;
	}

	/**
	 * Counts are kept as text, so a screen that needs a number parses them itself. Before the
	 * first reply it sees "".
	 */
	public static String getCommodityCount() {
		return commodityCount;
	}

	public static void setCommodityCount(String commodityCount) {
		UserInfo.commodityCount = commodityCount;
	}

	public static String getStoreCount() {
		return storeCount;
	}

	public static void setStoreCount(String storeCount) {
		UserInfo.storeCount = storeCount;
	}

	public static String getBrowshistory() {
		return browshistory;
	}

	public static void setBrowshistory(String browshistory) {
		UserInfo.browshistory = browshistory;
	}

	public static String getHavepay() {
		return havepay;
	}

	public static void setHavepay(String havepay) {
		UserInfo.havepay = havepay;
	}

	public static String getHavetack() {
		return havetack;
	}

	public static void setHavetack(String havetack) {
		UserInfo.havetack = havetack;
	}

	public static String getHavevaluate() {
		return havevaluate;
	}

	public static void setHavevaluate(String havevaluate) {
		UserInfo.havevaluate = havevaluate;
	}

	/**
	 * Instance accessors: each row keeps its own values, unlike the static profile above.
	 */
	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getThumb() {
		return thumb;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}
}
