/*
 * Serializable holder of a store's id, icon, name, product count, grade and attention value, all
 * kept as strings.
 */
package com.jalvinor.shen.sht.util;

import java.io.Serializable;

public class Store implements Serializable {
	/**
	 * Fixed at 1 so serialized instances stay readable across builds; change it when the fields
	 * change incompatibly.
	 */
	private static final long serialVersionUID = 1L;

	private String StoreId;
	private String StoreIcon;
	private String StoreName;
	/**
	 * Counts and grade are strings here, so callers must parse them.
	 */
	private String commodityNum;
	private String StoreGrade;
	private String Storeattention;

	public String getStoreId() {
		return StoreId;
	}

	public void setStoreId(String storeId) {
		StoreId = storeId;
	}

	public String getStoreIcon() {
		return StoreIcon;
	}

	public void setStoreIcon(String storeIcon) {
		StoreIcon = storeIcon;
	}

	public String getStoreName() {
		return StoreName;
	}

	public void setStoreName(String storeName) {
		StoreName = storeName;
	}

	public String getCommodityNum() {
		return commodityNum;
	}

	public void setCommodityNum(String commodityNum) {
		this.commodityNum = commodityNum;
	}

	public String getStoreGrade() {
		return StoreGrade;
	}

	public void setStoreGrade(String storeGrade) {
		StoreGrade = storeGrade;
	}

	public String getStoreattention() {
		return Storeattention;
	}

	public void setStoreattention(String storeattention) {
		Storeattention = storeattention;
	}

}
