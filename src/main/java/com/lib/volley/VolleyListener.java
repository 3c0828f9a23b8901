package com.lib.volley;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Both answers of a Volley string request, in one callback object. Volley calls them on the main
 * thread.
 */
public interface VolleyListener extends Response.Listener<String>, Response.ErrorListener {

	/**
	 * The body of a successful answer.
	 */
	@Override
	void onResponse(String response);

	/**
	 * The request failed: no connection, a timeout or an error status.
	 */
	@Override
	void onErrorResponse(VolleyError error);
}
