package shopstub;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One request as the stub server read it: the query parameters and the form fields
 * (urlencoded or multipart) together in params (a body field wins over a query parameter of
 * the same name), and the file parts of a multipart body in files.
 */
public class Request {
	public String host;
	public String path;
	/** True when the request came over TLS (through CONNECT). */
	public boolean secure;
	public final Map<String, String> params = new LinkedHashMap<String, String>();
	public final Map<String, Part> files = new LinkedHashMap<String, Part>();

	/** A file part of a multipart/form-data body. */
	public static class Part {
		public String contentType;
		public byte[] data;
	}

	/** The parameter, or null when it was not sent. */
	public String param(String name) {
		return params.get(name);
	}

	/** The parameter, or "" when it was not sent. */
	public String text(String name) {
		String v = params.get(name);
		return v == null ? "" : v;
	}

	public String act() {
		return text("act");
	}

	public String op() {
		return text("op");
	}
}
