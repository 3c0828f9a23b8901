/*
 * Holds the three-level category tree as plain fields with getters only, so Gson fills it by
 * reflection rather than through setters. Any key missing from the reply leaves its field null.
 */
package com.ralnoza.market.bean;

import java.util.List;

/**
 * One top category of the tree that act=goods_class&and=2 returns as a bare JSON array. Gson fills
 * it by field name, so the fields carry the reply's key names: gc_name, url (the banner image),
 * categoryitem (the second level); each second-level entry has gc_name and child (the third
 * level, which may be null), each child gc_name and url (its icon).
 */
public class CategoryInfo {

	private String gc_name;
	private String url;
	/**
	 * Null when the reply has no categoryitem key; read it with a null check before iterating.
	 */
	private List<CategoryItem> categoryitem;

	public String getGc_name() {
		return gc_name;
	}

	public String getUrl() {
		return url;
	}

	public List<CategoryItem> getCategoryitem() {
		return categoryitem;
	}

	public static class CategoryItem {

		private String gc_name;
		private List<Child> child;

		public String getGc_name() {
			return gc_name;
		}

		public List<Child> getChild() {
			return child;
		}
	}

	public static class Child {

		private String gc_name;
		private String url;

		public String getGc_name() {
			return gc_name;
		}

		public String getUrl() {
			return url;
		}
	}
}
