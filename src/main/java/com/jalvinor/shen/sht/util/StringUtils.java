/*
 * Decides whether a server value counts as absent. Because of trim, " null " counts too, and
 * because the match ignores case, so does "NULL".
 */
package com.jalvinor.shen.sht.util;

/**
 * Text checks for values that come from the server's JSON.
 */
public class StringUtils {

	/**
	 * True for null, for text that is only blanks, and for "null": org.json's getString turns a
	 * JSON null (an image nobody uploaded, say) into that word.
	 */
	public static boolean isEmpty(String str) {
		if (str == null) {
			return true;
		}
		String s = str.trim();
		return s.length() == 0 || "null".equalsIgnoreCase(s);
	}
}
