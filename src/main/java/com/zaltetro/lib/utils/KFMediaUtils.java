/*
 * Maps an extension to one of four kind names by looking it up in three fixed lists, with "file"
 * as the fallback.
 */
package com.zaltetro.lib.utils;

import java.util.Arrays;
import java.util.List;

/**
 * Kinds of media files.
 */
public class KFMediaUtils {

	private static final List<String> PHOTO = Arrays.asList("jpg", "jpeg", "png", "gif", "bmp", "webp");

	private static final List<String> VOICE = Arrays.asList("amr", "mp3", "wav", "aac", "m4a", "ogg");

	private static final List<String> VIDEO = Arrays.asList("mp4", "3gp", "mkv", "avi", "mov");

	/**
	 * The kind of file a format (an extension as KFFileUtils.getFileFormat gives it) stands for:
	 * "photo", "voice", "video", or "file" for anything else.
	 */
	public static String getContentType(String format) {
		// Lower-casing lets "JPG" match. Null becomes "", which is in no list and so yields
		// "file". No extension appears in two lists, so the order of the checks changes no result.
		String f = format == null ? "" : format.toLowerCase();
		if (PHOTO.contains(f)) {
			return "photo";
		} else if (VOICE.contains(f)) {
			return "voice";
		} else if (VIDEO.contains(f)) {
			return "video";
		}
		return "file";
	}
}
