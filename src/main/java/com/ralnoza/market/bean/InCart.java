/*
 * Extends GoodsInfo with nothing but a different save() target. The quantity lives in the
 * inherited num field, so the + and - changes go through setNum and are then persisted with
 * save().
 */
package com.ralnoza.market.bean;

import com.jalvinor.shen.sht.util.DBUtils;

/**
 * One line of the member's cart: the goods fields of GoodsInfo plus the quantity. The cart
 * screens build it from act=member_cart, change num with + and -, and save() keeps it on the
 * device. Serializable because it is passed on as the "goodsinfo_to_order" extra.
 */
public class InCart extends GoodsInfo {
	private static final long serialVersionUID = 1L;

	/**
	 * Leaves num at 0, like every other field, until a setter fills it.
	 */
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
		super(carId, goodsId, goodsName, goodsIcon, goodsType, goodsPrice, goodsPercent,
				goodsComment, isPhone, isFavor, hasmore, page_total, goods_salenum, goodsImage,
				goods_wholesale_price, goods_wholesale_price_o, goods_wholesale_price_t,
				goods_wholesale, goods_wholesale_o, goods_wholesale_t, freight, goods_value,
				store_id, store_name, store_avatar, store_count, store_collect, store_credit,
				spec_name_id, spec_name, spec_value_id, spec_value);
		// The parent constructor takes no quantity, so num is set here through the inherited
		// setter after super has run.
		setNum(num);
	}

	/**
	 * Keeps the line on the device, replacing the stored copy of the same line (so a changed
	 * quantity overwrites the old one).
	 */
	@Override
	public void save() {
		// Sends the line to the cart store, not the favourites store that GoodsInfo.save() uses.
		DBUtils.saveCart(this);
	}
}
