package com.ralnoza.market.bean;

import java.io.Serializable;

import com.jalvinor.shen.sht.util.DBUtils;

/**
 * One line of the member's cart: the goods fields of GoodsInfo plus the quantity. The cart
 * screens build it from act=member_cart, change num with + and -, and save() keeps it on the
 * device. Serializable because it is passed on as the "goodsinfo_to_order" extra.
 */
public class InCart implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * The cart line (cart_id): the id the cart requests send for it.
	 */
	private String carId;
	private String goodsId;
	private String goodsName;
	/**
	 * Full URL of the goods picture (goods_image_url), the one the screens load.
	 */
	private String goodsIcon;
	private String goodsType;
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
	private int page_total;
	private String goods_salenum;
	/**
	 * The picture's file name as the server stores it (goods_image).
	 */
	private String goodsImage;
	/**
	 * Price of the lowest wholesale tier.
	 */
	private double goods_wholesale_price;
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
	private double freight;
	/**
	 * 0 when the goods sell at wholesale tier prices, otherwise at the retail price.
	 */
	private int goods_value;
	private String goods_store_id;
	private String goods_store_name;
	private String goods_store_avatar;
	/**
	 * Number of goods the store has on sale (goods_count).
	 */
	private String goods_store_count;
	private String goods_store_collect;
	/**
	 * The store's rating.
	 */
	private String goods_store_credit;
	/**
	 * Spec group (spec_id) and its name, and the chosen value of it.
	 */
	private String spec_name_id;
	private String spec_name;
	private String spec_value_id;
	private String spec_value;
	/**
	 * Quantity in the cart.
	 */
	private int num;

	public InCart() {
	}

	public InCart(String carId, String goodsId, String goodsName, String goodsIcon,
			String goodsType, double goodsPrice, String goodsPercent, int goodsComment,
			String isPhone, String isFavor, boolean hasmore, int page_total, String goods_salenum,
			String goodsImage, double goods_wholesale_price, double goods_wholesale_price_o,
			double goods_wholesale_price_t, String goods_wholesale, String goods_wholesale_o,
			String goods_wholesale_t, double freight, int goods_value, String store_id,
			String store_name, String store_avatar, String store_count, String store_collect,
			String store_credit, String spec_name_id, String spec_name, String spec_value_id,
			String spec_value, int num) {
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
		this.num = num;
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

	public double getGoodsPrice() {
		return goodsPrice;
	}

	public void setGoodsPrice(double goodsPrice) {
		this.goodsPrice = goodsPrice;
	}

	public String getGoodsPercent() {
		return goodsPercent;
	}

	public int getGoodsComment() {
		return goodsComment;
	}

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

	public String getGoodsImage() {
		return goodsImage;
	}

	public double getGoods_wholesale_price() {
		return goods_wholesale_price;
	}

	public void setGoods_wholesale_price(double goods_wholesale_price) {
		this.goods_wholesale_price = goods_wholesale_price;
	}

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

	public String getGoods_store_count() {
		return goods_store_count;
	}

	public String getGoods_store_collect() {
		return goods_store_collect;
	}

	public String getGoods_store_credit() {
		return goods_store_credit;
	}

	public String getSpec_name_id() {
		return spec_name_id;
	}

	public String getSpec_name() {
		return spec_name;
	}

	public String getSpec_value_id() {
		return spec_value_id;
	}

	public String getSpec_value() {
		return spec_value;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	/**
	 * Keeps the line on the device, replacing the stored copy of the same line (so a changed
	 * quantity overwrites the old one).
	 */
	public void save() {
		DBUtils.saveCart(this);
	}
}
