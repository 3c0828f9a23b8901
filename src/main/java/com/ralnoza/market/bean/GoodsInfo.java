/*
 * Carries one goods or one store between the shop API replies, the screens and the device store.
 * All state lives in plain fields with getters and setters. The 32-argument constructor fills
 * everything except goods_url, orderId and num, which only the setters reach. save() hands the
 * whole object to DBUtils, and subclasses choose a different store by overriding it.
 */
package com.ralnoza.market.bean;

import java.io.Serializable;

import com.jalvinor.shen.sht.util.DBUtils;

/**
 * One goods (or, on the store screens, one store: only the Goods_store_* fields are set) as the
 * lists and the detail screen read it from the shop API. Serializable because every screen hands
 * it on as the "goodsinfo_to_detail" extra. save() keeps it on the device as a favourite.
 */
public class GoodsInfo implements Serializable {
	/**
	 * Declared explicitly so the serialized form's identity stays fixed as the class is edited;
	 * InCart declares its own.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The cart line (cart_id) this goods came from; set only through the constructor.
	 */
	private String carId;
	private String goodsId;
	private String goodsName;
	/**
	 * Full URL of the goods picture (goods_image_url), the one the screens load.
	 */
	private String goodsIcon;
	/**
	 * Free text as received; nothing in this class interprets it.
	 */
	private String goodsType;
	/**
	 * Retail price, the one used when goods_value is not 0.
	 */
	private double goodsPrice;
	/**
	 * The evaluation (eval), shown as it comes.
	 */
	private String goodsPercent;
	/**
	 * How many members keep the goods as a favourite (goods_collect).
	 */
	private int goodsComment;
	/**
	 * Carried through the constructors only; no reply fills it.
	 */
	private String isPhone;
	/**
	 * Carried through the constructors only; no reply fills it.
	 */
	private String isFavor;
	/**
	 * Paging of the list the goods came from; carried through the constructors only.
	 */
	private boolean hasmore;
	/**
	 * Kept together with hasmore as paging data; no setter exists, so only the constructor sets
	 * it.
	 */
	private int page_total;
	/**
	 * Sales count kept as the string the reply gives, not parsed to a number.
	 */
	private String goods_salenum;
	/**
	 * The picture's file name as the server stores it (goods_image).
	 */
	private String goodsImage;
	/**
	 * Price of the lowest wholesale tier.
	 */
	private double goods_wholesale_price;
	/**
	 * Tier-1 and tier-2 prices, each paired with goods_wholesale_o and goods_wholesale_t. For
	 * example, goods_wholesale "10", goods_wholesale_o "50" and goods_wholesale_t "0" give tiers
	 * from 10 and from 50 pieces and no tier 2.
	 */
	private double goods_wholesale_price_o;
	private double goods_wholesale_price_t;
	/**
	 * Minimum quantity of the lowest wholesale tier, an integer string.
	 */
	private String goods_wholesale;
	/**
	 * Quantity from which the tier-1 price applies; "0" when there is no such tier.
	 */
	private String goods_wholesale_o;
	/**
	 * Quantity from which the tier-2 price applies; "0" when there is no such tier.
	 */
	private String goods_wholesale_t;
	/**
	 * Shipping charge as a number; OrderInfo keeps its freight as a string instead.
	 */
	private double freight;
	/**
	 * 0 when the goods sell at wholesale tier prices, otherwise at the retail price.
	 */
	private int goods_value;
	/**
	 * The goods_store_* fields describe the selling store, and on the store screens they are the
	 * only fields set.
	 */
	private String goods_store_id;
	private String goods_store_name;
	private String goods_store_avatar;
	/**
	 * Number of goods the store has on sale (goods_count).
	 */
	private String goods_store_count;
	/**
	 * How many members keep the store as a favourite, kept as a string.
	 */
	private String goods_store_collect;
	/**
	 * The store's rating.
	 */
	private String goods_store_credit;
	/**
	 * Spec group (spec_id) and its name, and the chosen value of it.
	 */
	private String spec_name_id;
	/**
	 * spec_name pairs with spec_name_id, and spec_value with spec_value_id; the ids identify the
	 * choice and the names are for display.
	 */
	private String spec_name;
	private String spec_value_id;
	private String spec_value;
	/**
	 * Reachable only through its setter; both constructors leave it null.
	 */
	private String goods_url;
	/**
	 * The order this goods line belongs to, when it comes from an order.
	 */
	private String orderId;
	/**
	 * Quantity: of an order line, or of a cart line (InCart).
	 */
	private int num;

	/**
	 * Leaves every field at its default (null, 0, 0.0 or false), for filling through the setters.
	 */
	public GoodsInfo() {
	}

	/**
	 * Arguments are positional and many share a type, so a swapped pair of Strings or doubles
	 * compiles silently; the store_* parameters fill the goods_store_* fields.
	 */
	public GoodsInfo(String carId, String goodsId, String goodsName, String goodsIcon,
			String goodsType, double goodsPrice, String goodsPercent, int goodsComment,
			String isPhone, String isFavor, boolean hasmore, int page_total, String goods_salenum,
			String goodsImage, double goods_wholesale_price, double goods_wholesale_price_o,
			double goods_wholesale_price_t, String goods_wholesale, String goods_wholesale_o,
			String goods_wholesale_t, double freight, int goods_value, String store_id,
			String store_name, String store_avatar, String store_count, String store_collect,
			String store_credit, String spec_name_id, String spec_name, String spec_value_id,
			String spec_value) {
		this.carId = carId;
		this.goodsId = goodsId;
		this.goodsName = goodsName;
		this.goodsIcon = goodsIcon;
		this.goodsType = goodsType;
		this.goodsPrice = goodsPrice;
		this.goodsPercent = goodsPercent;
		this.goodsComment = goodsComment;
		this.isPhone = isPhone;
		this.isFavor = isFavor;
		this.hasmore = hasmore;
		this.page_total = page_total;
		this.goods_salenum = goods_salenum;
		this.goodsImage = goodsImage;
		this.goods_wholesale_price = goods_wholesale_price;
		this.goods_wholesale_price_o = goods_wholesale_price_o;
		this.goods_wholesale_price_t = goods_wholesale_price_t;
		this.goods_wholesale = goods_wholesale;
		this.goods_wholesale_o = goods_wholesale_o;
		this.goods_wholesale_t = goods_wholesale_t;
		this.freight = freight;
		this.goods_value = goods_value;
		this.goods_store_id = store_id;
		this.goods_store_name = store_name;
		this.goods_store_avatar = store_avatar;
		this.goods_store_count = store_count;
		this.goods_store_collect = store_collect;
		this.goods_store_credit = store_credit;
		this.spec_name_id = spec_name_id;
		this.spec_name = spec_name;
		this.spec_value_id = spec_value_id;
		this.spec_value = spec_value;
	}

	public String getCarId() {
		return carId;
	}

	public void setCarId(String carId) {
		this.carId = carId;
	}

	public String getGoodsId() {
		return goodsId;
	}

	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public String getGoodsIcon() {
		return goodsIcon;
	}

	public void setGoodsIcon(String goodsIcon) {
		this.goodsIcon = goodsIcon;
	}

	public String getGoodsType() {
		return goodsType;
	}

	public void setGoodsType(String goodsType) {
		this.goodsType = goodsType;
	}

	public double getGoodsPrice() {
		return goodsPrice;
	}

	public void setGoodsPrice(double goodsPrice) {
		this.goodsPrice = goodsPrice;
	}

	public String getGoodsPercent() {
		return goodsPercent;
	}

	public void setGoodsPercent(String goodsPercent) {
		this.goodsPercent = goodsPercent;
	}

	public int getGoodsComment() {
		return goodsComment;
	}

	public void setGoodsComment(int goodsComment) {
		this.goodsComment = goodsComment;
	}

	/**
	 * isPhone, isFavor, hasmore and page_total have getters only, so their values come from the
	 * full constructor or stay at their defaults.
	 */
	public String getIsPhone() {
		return isPhone;
	}

	public String getIsFavor() {
		return isFavor;
	}

	public boolean isHasmore() {
		return hasmore;
	}

	public int getPage_total() {
		return page_total;
	}

	public String getGoods_salenum() {
		return goods_salenum;
	}

	public void setGoods_salenum(String goods_salenum) {
		this.goods_salenum = goods_salenum;
	}

	public String getGoodsImage() {
		return goodsImage;
	}

	public void setGoodsImage(String goodsImage) {
		this.goodsImage = goodsImage;
	}

	public double getGoods_wholesale_price() {
		return goods_wholesale_price;
	}

	public void setGoods_wholesale_price(double goods_wholesale_price) {
		this.goods_wholesale_price = goods_wholesale_price;
	}

	/**
	 * The tier getters and setters use a lower-case g after get or set; call them by these exact
	 * names.
	 */
	public double getgoods_wholesale_price_o() {
		return goods_wholesale_price_o;
	}

	public void setgoods_wholesale_price_o(double goods_wholesale_price_o) {
		this.goods_wholesale_price_o = goods_wholesale_price_o;
	}

	public double getgoods_wholesale_price_t() {
		return goods_wholesale_price_t;
	}

	public void setgoods_wholesale_price_t(double goods_wholesale_price_t) {
		this.goods_wholesale_price_t = goods_wholesale_price_t;
	}

	public String getGoods_wholesale() {
		return goods_wholesale;
	}

	public void setGoods_wholesale(String goods_wholesale) {
		this.goods_wholesale = goods_wholesale;
	}

	/**
	 * Parse as an integer before comparing with a quantity; "0" means the tier is absent.
	 */
	public String getgoods_wholesale_o() {
		return goods_wholesale_o;
	}

	public void setgoods_wholesale_o(String goods_wholesale_o) {
		this.goods_wholesale_o = goods_wholesale_o;
	}

	public String getgoods_wholesale_t() {
		return goods_wholesale_t;
	}

	public void setgoods_wholesale_t(String goods_wholesale_t) {
		this.goods_wholesale_t = goods_wholesale_t;
	}

	public double getFreight() {
		return freight;
	}

	public void setFreight(double freight) {
		this.freight = freight;
	}

	/**
	 * Compare with 0 to choose between tier prices and goodsPrice.
	 */
	public int getGoods_value() {
		return goods_value;
	}

	public void setGoods_value(int goods_value) {
		this.goods_value = goods_value;
	}

	public String getGoods_store_id() {
		return goods_store_id;
	}

	public void setGoods_store_id(String goods_store_id) {
		this.goods_store_id = goods_store_id;
	}

	public String getGoods_store_name() {
		return goods_store_name;
	}

	public void setGoods_store_name(String goods_store_name) {
		this.goods_store_name = goods_store_name;
	}

	public String getGoods_store_avatar() {
		return goods_store_avatar;
	}

	public void setGoods_store_avatar(String goods_store_avatar) {
		this.goods_store_avatar = goods_store_avatar;
	}

	public String getGoods_store_count() {
		return goods_store_count;
	}

	public void setGoods_store_count(String goods_store_count) {
		this.goods_store_count = goods_store_count;
	}

	public String getGoods_store_collect() {
		return goods_store_collect;
	}

	public void setGoods_store_collect(String goods_store_collect) {
		this.goods_store_collect = goods_store_collect;
	}

	public String getGoods_store_credit() {
		return goods_store_credit;
	}

	public void setGoods_store_credit(String goods_store_credit) {
		this.goods_store_credit = goods_store_credit;
	}

	public String getSpec_name_id() {
		return spec_name_id;
	}

	public void setSpec_name_id(String spec_name_id) {
		this.spec_name_id = spec_name_id;
	}

	public String getSpec_name() {
		return spec_name;
	}

	public void setSpec_name(String spec_name) {
		this.spec_name = spec_name;
	}

	public String getSpec_value_id() {
		return spec_value_id;
	}

	public void setSpec_value_id(String spec_value_id) {
		this.spec_value_id = spec_value_id;
	}

	public String getSpec_value() {
		return spec_value;
	}

	public void setSpec_value(String spec_value) {
		this.spec_value = spec_value;
	}

	public String getGoods_url() {
		return goods_url;
	}

	public void setGoods_url(String goods_url) {
		this.goods_url = goods_url;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	/**
	 * Keeps the goods on the device as a favourite, replacing an earlier copy of the same goods.
	 */
	public void save() {
		// InCart overrides this without calling super, so save() on a cart line never goes to the
		// favourites store.
		DBUtils.saveFavor(this);
	}
}
