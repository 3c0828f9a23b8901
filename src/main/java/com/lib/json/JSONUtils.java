/*
 * Turns a JSON array into a typed list with one shared Gson instance. It falls back to an empty
 * list, so callers never receive null.
 */
package com.lib.json;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * JSON to beans with Gson, which fills the fields by their names.
 */
public class JSONUtils {

	private static final Gson GSON = new Gson();

	/**
	 * Reads a JSON array as the list type given, e.g.
	 * new TypeToken&lt;ArrayList&lt;CategoryInfo&gt;&gt;() {}.getType(), and returns that list. Text
	 * that is not such an array, and null, give an empty ArrayList.
	 */
	public static Object parseJSONArray(String json, Type type) {
		Object list = null;
		if (json != null) {
			try {
				list = GSON.fromJson(json, type);
			} catch (JsonParseException e) {
				Log.e("JSONUtils", "not a JSON array of " + type + ": " + e);
			}
		}
		// Gson returns null for "" as well, so empty text also ends here with an empty list.
		return list != null ? list : new ArrayList<Object>();
	}
}
