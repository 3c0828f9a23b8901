package com.ralnoza.market.bean;

/**
 * One choice of the goods' count (the "num" array of the goods detail): detail_id is what
 * the cart request sends, detail_value is the label shown on its RadioButton.
 */
public class GoodsNum {

	private String detail_id;
	private String detail_value;

	public String getDetail_id() {
		return detail_id;
	}

	public void setDetail_id(String detail_id) {
		this.detail_id = detail_id;
	}

	public String getDetail_value() {
		return detail_value;
	}

	public void setDetail_value(String detail_value) {
		this.detail_value = detail_value;
	}
}
