/*
 * Sends GET requests through one Volley queue kept in static fields. queue makes it on first use
 * and remakes it when the application context changes. Utf8StringRequest decodes the replies and
 * passes one listener object as both the success and the error callback.
 */
package com.lib.volley;

import android.content.Context;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.io.UnsupportedEncodingException;

/**
 * Requests through Volley, on one queue shared by the whole app.
 */
public class HTTPUtils {

	private static RequestQueue sQueue;

	/** The application context sQueue was made with. */
	private static Context sQueueContext;

	/**
	 * GETs url and hands the body to listener on the main thread. A reply that names no charset is
	 * read as UTF-8 (Volley alone would read it as ISO-8859-1).
	 */
	public static void getVolley(Context context, String url, VolleyListener listener) {
		queue(context).add(new Utf8StringRequest(Request.Method.GET, url, listener));
	}

	/**
	 * The shared queue; a new application instance (a new test, say) gets a new one, and the old
	 * one's threads are stopped.
	 */
	private static synchronized RequestQueue queue(Context context) {
		// Uses the application context, never the screen's, so the long-lived queue does not hold
		// a finished screen.
		Context app = context.getApplicationContext();
		if (sQueue == null || sQueueContext != app) {
			if (sQueue != null) {
				sQueue.stop();
			}
			sQueue = Volley.newRequestQueue(app);
			sQueueContext = app;
		}
		return sQueue;
	}

	private static class Utf8StringRequest extends StringRequest {

		Utf8StringRequest(int method, String url, VolleyListener listener) {
			// The same listener is passed twice, once as Response.Listener and once as
			// ErrorListener.
			super(method, url, listener, listener);
		}

		@Override
		protected Response<String> parseNetworkResponse(NetworkResponse response) {
			String body;
			try {
				// parseCharset gives the charset named in Content-Type, or else the default passed
				// in. "text/html; charset=GBK" decodes as GBK, and plain "text/html" as UTF-8.
				body = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
			} catch (UnsupportedEncodingException e) {
				// A charset name the platform does not know falls back to the platform default.
				body = new String(response.data);
			}
			return Response.success(body, HttpHeaderParser.parseCacheHeaders(response));
		}
	}
}
