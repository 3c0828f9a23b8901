/*
 * get and post build the request text with encodeParams and open a connection through open, which
 * escapes stray characters with escapeUrl and sets the timeouts. readBody then reads the reply,
 * choosing the normal or error stream by status and decoding with the charset charsetOf finds.
 * Each call opens and disconnects its own connection, and any exception is logged and turned into
 * an empty result.
 */
package com.jalvinor.shen.sht.util;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Blocking HTTP calls of the shop API over HttpURLConnection. Both calls return the reply body as
 * text and never throw: when the request cannot be made or read they return "" (callers test the
 * result with TextUtils.isEmpty, and the ones that parse it at once only catch JSONException, which
 * an empty string gives them). A reply with an error status still returns its body, since the
 * server puts its error text there. Both block until the reply is read, so callers run them off the
 * main thread.
 */
public class NativeHttpUtil {

	private static final String TAG = "NativeHttpUtil";

	private static final String CHARSET = "UTF-8";

	private static final int CONNECT_TIMEOUT = 15 * 1000;

	private static final int READ_TIMEOUT = 20 * 1000;

	/**
	 * GET. The entries of params (may be empty or null) are form-encoded and added to the query
	 * string after the ones the url already has; entries whose value is null are left out.
	 */
	public static String get(String url, Map<String, String> params) {
		String query = encodeParams(params);
		String fullUrl = url;
		if (query.length() > 0) {
			// Joins with & when the url already has a query, e.g. "a?x=1" plus {y=2} gives
			// "a?x=1&y=2".
			fullUrl = url + (url.indexOf('?') >= 0 ? "&" : "?") + query;
		}
		HttpURLConnection conn = null;
		try {
			conn = open(fullUrl);
			conn.setRequestMethod("GET");
			return readBody(conn);
		} catch (Exception e) {
			Log.e(TAG, "GET " + fullUrl + " failed: " + e);
			return "";
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/**
	 * POST of params as an application/x-www-form-urlencoded body in UTF-8; entries whose value is
	 * null are left out.
	 */
	public static String post(String url, Map<String, String> params) {
		HttpURLConnection conn = null;
		try {
			// Encoded before connecting, so the exact byte count is known for the fixed-length
			// mode below.
			byte[] body = encodeParams(params).getBytes(CHARSET);
			conn = open(url);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=" + CHARSET);
			// Sends the body with a matching Content-Length instead of buffering it inside the
			// connection.
			conn.setFixedLengthStreamingMode(body.length);
			OutputStream out = conn.getOutputStream();
			try {
				out.write(body);
				out.flush();
			} finally {
				// Closed before the reply is read, which completes the request body.
				out.close();
			}
			return readBody(conn);
		} catch (Exception e) {
			Log.e(TAG, "POST " + url + " failed: " + e);
			return "";
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	private static HttpURLConnection open(String url) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(escapeUrl(url)).openConnection();
		conn.setConnectTimeout(CONNECT_TIMEOUT);
		conn.setReadTimeout(READ_TIMEOUT);
		conn.setUseCaches(false);
		conn.setRequestProperty("Accept-Charset", CHARSET);
		return conn;
	}

	/**
	 * The body of the reply, in the charset its Content-Type names (UTF-8 if none). Error
	 * replies are read from the error stream.
	 */
	static String readBody(HttpURLConnection conn) throws IOException {
		int code = conn.getResponseCode();
		// getErrorStream may return null, e.g. for an error reply without a body; that case gives
		// "".
		InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
		if (in == null) {
			return "";
		}
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try {
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) != -1) {
				bytes.write(buffer, 0, n);
			}
		} finally {
			in.close();
		}
		if (code >= 400) {
			Log.w(TAG, "HTTP " + code + " from " + conn.getURL());
		}
		// Bytes are collected first and decoded once, so a multibyte character split across two
		// reads still decodes whole.
		return bytes.toString(charsetOf(conn.getContentType()));
	}

	private static String charsetOf(String contentType) {
		if (contentType != null) {
			for (String part : contentType.split(";")) {
				part = part.trim();
				// Case-insensitive, so Charset= matches too; e.g. "application/json;
				// charset=\"utf-8\"" yields utf-8 once the quotes are dropped.
				if (part.regionMatches(true, 0, "charset=", 0, 8)) {
					String charset = part.substring(8).trim().replace("\"", "");
					if (charset.length() > 0) {
						return charset;
					}
				}
			}
		}
		return CHARSET;
	}

	private static String encodeParams(Map<String, String> params) {
		StringBuilder sb = new StringBuilder();
		if (params == null) {
			return "";
		}
		try {
			for (Map.Entry<String, String> entry : params.entrySet()) {
				// A null key or value would make URLEncoder fail, so such entries are skipped.
				if (entry.getKey() == null || entry.getValue() == null) {
					continue;
				}
				if (sb.length() > 0) {
					sb.append('&');
				}
				// URLEncoder turns a space into + and reserved characters into %xx, e.g. {q: "a
				// b&c"} gives q=a+b%26c; HashMap entries come in no fixed order.
				sb.append(URLEncoder.encode(entry.getKey(), CHARSET)).append('=')
						.append(URLEncoder.encode(entry.getValue(), CHARSET));
			}
		} catch (UnsupportedEncodingException e) {
			// UTF-8 is always there.
			throw new IllegalStateException(e);
		}
		return sb.toString();
	}

	/**
	 * Callers build some URLs by plain concatenation (a typed keyword, an order title), so they can
	 * hold spaces or Chinese. Such characters are percent-encoded as UTF-8; everything else,
	 * including %xx escapes already there, is kept as it is.
	 */
	private static String escapeUrl(String url) throws UnsupportedEncodingException {
		StringBuilder sb = null;
		for (int i = 0; i < url.length(); i++) {
			char c = url.charAt(i);
			// Printable ASCII passes except the listed characters; % passes, which is how existing
			// escapes survive, while space and anything from 0x7f up are escaped.
			boolean legal = c > 0x20 && c < 0x7f && "\"<>\\^`{|}".indexOf(c) < 0;
			if (legal) {
				if (sb != null) {
					sb.append(c);
				}
				continue;
			}
			// The builder is created only at the first character that needs escaping, and it
			// copies the prefix before it; a URL needing nothing comes back as the same string.
			if (sb == null) {
				sb = new StringBuilder(url.length() + 16);
				sb.append(url, 0, i);
			}
			int end = i + 1;
			// A surrogate pair is one character and must be encoded together, giving four UTF-8
			// bytes.
			if (Character.isHighSurrogate(c) && end < url.length()) {
				end++;
			}
			for (byte b : url.substring(i, end).getBytes(CHARSET)) {
				// The mask gives negative bytes their proper hex pair, e.g. a space becomes %20
				// and byte 0xE4 becomes %E4.
				sb.append('%').append(Character.toUpperCase(Character.forDigit((b >> 4) & 0xf, 16)))
						.append(Character.toUpperCase(Character.forDigit(b & 0xf, 16)));
			}
			// Minus one because the loop's i++ moves past the last consumed char.
			i = end - 1;
		}
		return sb == null ? url : sb.toString();
	}
}
