/*
 * Extracts a lower-case file extension from a path that may use either separator.
 */
package com.zaltetro.lib.utils;

/**
 * File name helpers.
 */
public class KFFileUtils {

	/**
	 * The extension of the file's name in lower case, without the dot ("jpg" for
	 * "/sdcard/a.JPG"); "" when the name has none.
	 */
	public static String getFileFormat(String fileName) {
		if (fileName == null) {
			return "";
		}
		int slash = Math.max(fileName.lastIndexOf('/'), fileName.lastIndexOf('\\'));
		int dot = fileName.lastIndexOf('.');
		// A dot at the start of the name (".bashrc"), inside a directory name ("a.b/c") or at the
		// very end ("a.") all yield "".
		if (dot <= slash + 1 || dot == fileName.length() - 1) {
			return "";
		}
		return fileName.substring(dot + 1).toLowerCase();
	}
}
