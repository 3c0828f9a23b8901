/*
 * Holds one order as flat fields, mixing order-level values, one of its goods and the receiver's
 * address in a single object. Screens fill it through the setters and read back only what they
 * display. Several fields have setters and no getters, so their values travel with the object when
 * it is serialized into an extra but cannot be read through this class. All amounts are doubles
 * except freight, which is a string here, unlike GoodsInfo's numeric freight.
 */
package com.ralnoza.market.bean;

import java.io.Serializable;

/**
 * One order of the member (act=member_order), with the fields of one of its goods
 * (order_goods) and, on the order detail screen, the receiver. The order lists hand it to
 * OrderDetailActivity as the "goodsinfo_to_order" extra, hence Serializable.
 */
public class OrderInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * order_id identifies the order; order_sn and pay_sn are its order and payment serial numbers.
	 */
	private String order_id;
	private String order_sn;
	private String pay_sn;
	private String store_id;
	private String store_name;
	/**
	 * When the order was placed, as the caller stores it: the order lists keep the server's
	 * seconds, OrderDetailActivity milliseconds (it formats the value as a date).
	 */
	private long add_time;
	private String payment_code;
	/**
	 * goods_amount, order_amount and shipping_fee are separate values as received; nothing here
	 * computes one from the others.
	 */
	private double goods_amount;
	private double order_amount;
	private double shipping_fee;
	/**
	 * The raw order state has no getter; screens show state_desc instead.
	 */
	private String order_state;
	private String state_desc;
	private String payment_name;
	private String goods_id;
	private String goods_name;
	private String goods_image_url;
	/**
	 * The quantity is a string here, while GoodsInfo keeps num as an int; convert it before any
	 * arithmetic.
	 */
	private String goods_num;
	private double goods_price;
	private String goods_type;
	private String rec_id;
	private String freight;
	private double goods_pay_price;
	/**
	 * The receiver fields (reciver_name, phone, address, area, street) are set only on the order
	 * detail screen; in the lists they stay null.
	 */
	private String reciver_name;
	private String phone;
	private String address;
	private String area;
	private String street;

	public String getOrder_id() {
		return order_id;
	}

	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}

	public String getOrder_sn() {
		return order_sn;
	}

	public void setOrder_sn(String order_sn) {
		this.order_sn = order_sn;
	}

	public void setPay_sn(String pay_sn) {
		this.pay_sn = pay_sn;
	}

	public void setStore_id(String store_id) {
		this.store_id = store_id;
	}

	public String getStore_name() {
		return store_name;
	}

	public void setStore_name(String store_name) {
		this.store_name = store_name;
	}

	public long getAdd_time() {
		return add_time;
	}

	/**
	 * Stored as given with no conversion; for example, a value of 1500000000 in seconds must
	 * become 1500000000000 before it can be formatted as milliseconds.
	 */
	public void setAdd_time(long add_time) {
		this.add_time = add_time;
	}

	public void setPayment_code(String payment_code) {
		this.payment_code = payment_code;
	}

	public double getGoods_amount() {
		return goods_amount;
	}

	public void setGoods_amount(double goods_amount) {
		this.goods_amount = goods_amount;
	}

	public double getOrder_amount() {
		return order_amount;
	}

	public void setOrder_amount(double order_amount) {
		this.order_amount = order_amount;
	}

	public double getShipping_fee() {
		return shipping_fee;
	}

	public void setShipping_fee(double shipping_fee) {
		this.shipping_fee = shipping_fee;
	}

	public void setOrder_state(String order_state) {
		this.order_state = order_state;
	}

	public String getState_desc() {
		return state_desc;
	}

	public void setState_desc(String state_desc) {
		this.state_desc = state_desc;
	}

	public void setPayment_name(String payment_name) {
		this.payment_name = payment_name;
	}

	public void setGoods_id(String goods_id) {
		this.goods_id = goods_id;
	}

	public String getGoods_name() {
		return goods_name;
	}

	public void setGoods_name(String goods_name) {
		this.goods_name = goods_name;
	}

	public String getGoods_image_url() {
		return goods_image_url;
	}

	public void setGoods_image_url(String goods_image_url) {
		this.goods_image_url = goods_image_url;
	}

	public void setGoods_num(String goods_num) {
		this.goods_num = goods_num;
	}

	public void setGoods_price(double goods_price) {
		this.goods_price = goods_price;
	}

	public void setGoods_type(String goods_type) {
		this.goods_type = goods_type;
	}

	public void setRec_id(String rec_id) {
		this.rec_id = rec_id;
	}

	/**
	 * Takes a string, so a numeric freight from GoodsInfo must be converted to text before it is
	 * passed in.
	 */
	public void setFreight(String freight) {
		this.freight = freight;
	}

	public void setGoods_pay_price(double goods_pay_price) {
		this.goods_pay_price = goods_pay_price;
	}

	public String getReciver_name() {
		return reciver_name;
	}

	public void setReciver_name(String reciver_name) {
		this.reciver_name = reciver_name;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public void setStreet(String street) {
		this.street = street;
	}
}
