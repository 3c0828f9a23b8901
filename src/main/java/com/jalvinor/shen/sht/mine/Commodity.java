/*
 * Plain serializable holder of three strings with getters and setters; it has no logic, so whoever
 * fills it decides what each field holds.
 */
package com.jalvinor.shen.sht.mine;

import java.io.Serializable;

/**
 * One goods category from act=goods_class: gc_id is the id the sub-category request sends,
 * gc_name the label, text the line of sub-category names shown under it. Serializable because
 * ClassiFy hands it to SearchMoreActivity as the "goodsinfo" extra.
 */
public class Commodity implements Serializable {
	/**
	 * Fixed at 1 so the serial form keeps the same version id when members change; changing it
	 * makes earlier serialized copies unreadable.
	 */
	private static final long serialVersionUID = 1L;

	private String gc_id;
	private String gc_name;
	private String text;

	public String getGc_id() {
		return gc_id;
	}

	public void setGc_id(String gc_id) {
		this.gc_id = gc_id;
	}

	public String getGc_name() {
		return gc_name;
	}

	public void setGc_name(String gc_name) {
		this.gc_name = gc_name;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}
}
