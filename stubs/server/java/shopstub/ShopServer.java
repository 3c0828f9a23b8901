package shopstub;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

import com.google.gson.JsonElement;

/**
 * Stand-in for the shop's web server (test scope): a small HTTP server on a free loopback port,
 * one thread a connection, which the JVM's proxy settings point the app's requests at.
 * Plain requests arrive with absolute URIs; https arrives as CONNECT host:443, which is answered
 * and then served over TLS on the same socket with the self-signed stub.p12 shipped beside it.
 * /api/index.php goes to Shop's router, /data/upload/... with a picture a member uploaded or a generated PNG,
 * anything else with 404. Every reply closes its connection.
 *
 * stub.p12 was made with:
 * keytool -genkeypair -alias stub -keyalg RSA -keysize 2048 -validity 36500 -dname "CN=www.shop.example"
 *   -ext "SAN=dns:www.shop.example,dns:shop.example,dns:www.mall.example,dns:www.market.example"
 *   -storetype PKCS12 -keystore stub.p12 -storepass stubpass -keypass stubpass
 */
public class ShopServer {

	public static final Set<String> HOSTS = new HashSet<String>(
			Arrays.asList("www.shop.example", "shop.example", "www.mall.example", "www.market.example"));

	private static final String STORE_PASSWORD = "stubpass";

	private static ShopServer server;

	private final ServerSocket serverSocket;
	private final KeyManager[] keyManagers;
	private SSLContext sslContext;
	private Provider sslProvider;
	/** Connections open, and connections accepted in all. */
	private final AtomicInteger busy = new AtomicInteger();
	private final AtomicInteger connections = new AtomicInteger();

	/**
	 * Starts the server once (per class loader) and points http(s).proxyHost/Port and the
	 * trust store at it.
	 */
	public static synchronized ShopServer start() {
		if (server == null) {
			try {
				server = new ShopServer();
			} catch (Exception e) {
				throw new IllegalStateException("shop stub server did not start", e);
			}
		}
		return server;
	}

	private ShopServer() throws Exception {
		System.setProperty("java.awt.headless", "true");
		File store = File.createTempFile("stub", ".p12");
		store.deleteOnExit();
		InputStream in = ShopServer.class.getResourceAsStream("/stub.p12");
		if (in == null) {
			throw new IOException("stub.p12 is not on the class path");
		}
		try {
			Files.copy(in, store.toPath(), StandardCopyOption.REPLACE_EXISTING);
		} finally {
			in.close();
		}
		KeyStore ks = KeyStore.getInstance("PKCS12");
		FileInputStream fin = new FileInputStream(store);
		try {
			ks.load(fin, STORE_PASSWORD.toCharArray());
		} finally {
			fin.close();
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
		kmf.init(ks, STORE_PASSWORD.toCharArray());
		keyManagers = kmf.getKeyManagers();

		serverSocket = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
		String port = String.valueOf(serverSocket.getLocalPort());
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", port);
		System.setProperty("https.proxyHost", "127.0.0.1");
		System.setProperty("https.proxyPort", port);
		System.setProperty("javax.net.ssl.trustStore", store.getAbsolutePath());
		System.setProperty("javax.net.ssl.trustStorePassword", STORE_PASSWORD);
		System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");

		Thread acceptor = new Thread("shop-stub-accept") {
			@Override
			public void run() {
				accept();
			}
		};
		acceptor.setDaemon(true);
		acceptor.start();
		System.out.println("[shop] listening on 127.0.0.1:" + port);
	}

	/**
	 * The TLS context for the next connection. Robolectric puts Conscrypt first among the
	 * providers while a test runs (and takes it out after); the JDK's TLS started then fails for
	 * good (its EC set-up meets Conscrypt's EC parameters), so Conscrypt serves while it is there.
	 */
	private synchronized SSLContext sslContext() throws Exception {
		Provider conscrypt = Security.getProvider("Conscrypt");
		Provider provider = conscrypt != null ? conscrypt : Security.getProvider("SunJSSE");
		if (sslContext == null || sslProvider != provider) {
			sslContext = SSLContext.getInstance("TLS", provider);
			sslContext.init(keyManagers, null, null);
			sslProvider = provider;
		}
		return sslContext;
	}

	/** True while a connection is open (a request on its way, being answered or read). */
	public boolean busy() {
		return busy.get() > 0;
	}

	/** How many connections have been accepted so far. */
	public int connections() {
		return connections.get();
	}

	private void accept() {
		while (true) {
			final Socket s;
			try {
				s = serverSocket.accept();
			} catch (IOException e) {
				return;
			}
			busy.incrementAndGet();
			connections.incrementAndGet();
			Thread t = new Thread("shop-stub-conn") {
				@Override
				public void run() {
					try {
						connection(s);
					} catch (Exception e) {
						System.out.println("[shop] connection failed: " + e);
					} finally {
						try {
							s.close();
						} catch (IOException e) {
						}
						busy.decrementAndGet();
					}
				}
			};
			t.setDaemon(true);
			t.start();
		}
	}

	private void connection(Socket s) throws Exception {
		s.setSoTimeout(30000);
		Head head = readHead(s.getInputStream());
		if (head == null) {
			return;
		}
		if ("CONNECT".equals(head.method)) {
			System.out.println("[shop] " + head.line);
			OutputStream out = s.getOutputStream();
			out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
			out.flush();
			SSLSocket ssl = (SSLSocket) sslContext().getSocketFactory().createSocket(s,
					s.getInetAddress().getHostAddress(), s.getPort(), true);
			ssl.setUseClientMode(false);
			ssl.startHandshake();
			Head inner = readHead(ssl.getInputStream());
			if (inner != null) {
				exchange(inner, ssl.getInputStream(), ssl.getOutputStream(), head.uri);
			}
			ssl.close();
		} else {
			exchange(head, s.getInputStream(), s.getOutputStream(), null);
		}
	}

	/**
	 * Reads the body of one request, answers it and closes nothing. tunnel is the host:port of the
	 * CONNECT the request came through, else null: then its URI is absolute (http://host/path).
	 */
	private void exchange(Head head, InputStream in, OutputStream out, String tunnel) throws IOException {
		try {
			System.out.println("[shop] " + (tunnel != null ? "https://" + tunnel + " " : "") + head.line);
			Request req = new Request();
			req.secure = tunnel != null;
			String host = tunnel;
			String uri = head.uri;
			if (tunnel == null) {
				String rest = uri.substring("http://".length());
				int slash = rest.indexOf('/');
				host = rest.substring(0, slash);
				uri = rest.substring(slash);
			}
			int colon = host.indexOf(':');
			req.host = (colon < 0 ? host : host.substring(0, colon)).toLowerCase(Locale.ROOT);
			int q = uri.indexOf('?');
			req.path = q < 0 ? uri : uri.substring(0, q);
			if (q >= 0) {
				form(uri.substring(q + 1), req.params);
			}
			byte[] body = readBody(head, in);
			String type = head.headers.get("content-type");
			if (type != null && type.toLowerCase(Locale.ROOT).startsWith("multipart/form-data")) {
				multipart(body, type, req);
			} else if (body.length > 0) {
				form(new String(body, StandardCharsets.UTF_8), req.params);
			}
			answer(req, out);
		} catch (RuntimeException e) {
			e.printStackTrace();
			send(out, 500, "Internal Server Error", "text/plain; charset=UTF-8",
					String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
	}

	private void answer(Request req, OutputStream out) throws IOException {
		if (HOSTS.contains(req.host)) {
			if (req.path.startsWith("/data/upload/")) {
				Request.Part uploaded = MemberApi.picture(req.path);
				if (uploaded != null) {
					send(out, 200, "OK", uploaded.contentType, uploaded.data);
					return;
				}
				send(out, 200, "OK", "image/png", png(req.path));
				return;
			}
			JsonElement reply = Shop.serve(req);
			if (reply != null) {
				send(out, 200, "OK", "application/json; charset=UTF-8",
						Shop.GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
				return;
			}
		}
		send(out, 404, "Not Found", "text/plain; charset=UTF-8", "not found".getBytes(StandardCharsets.UTF_8));
	}

	private static void send(OutputStream out, int status, String reason, String type, byte[] body)
			throws IOException {
		String head = "HTTP/1.1 " + status + " " + reason + "\r\nContent-Type: " + type + "\r\nContent-Length: "
				+ body.length + "\r\nConnection: close\r\n\r\n";
		out.write(head.getBytes(StandardCharsets.ISO_8859_1));
		out.write(body);
		out.flush();
	}

	/** A plain square, its colour taken from the path, so each image looks the same each time. */
	static byte[] png(String path) throws IOException {
		BufferedImage img = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
		int rgb = new Color(path.hashCode() | 0x404040).getRGB();
		for (int y = 0; y < img.getHeight(); y++) {
			for (int x = 0; x < img.getWidth(); x++) {
				img.setRGB(x, y, rgb);
			}
		}
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ImageIO.write(img, "png", bytes);
		return bytes.toByteArray();
	}

	/** The request line and the headers (names lower-cased). */
	static class Head {
		String line;
		String method;
		String uri;
		final Map<String, String> headers = new LinkedHashMap<String, String>();
	}

	/** Reads byte by byte up to the blank line, so nothing after the head is consumed. */
	private static Head readHead(InputStream in) throws IOException {
		String line = readLine(in);
		if (line == null) {
			return null;
		}
		Head head = new Head();
		head.line = line;
		int first = line.indexOf(' ');
		int last = line.lastIndexOf(' ');
		if (first < 0 || last <= first) {
			throw new IOException("bad request line: " + line);
		}
		head.method = line.substring(0, first);
		head.uri = line.substring(first + 1, last).trim();
		String h;
		while ((h = readLine(in)) != null && !h.isEmpty()) {
			int c = h.indexOf(':');
			if (c > 0) {
				head.headers.put(h.substring(0, c).trim().toLowerCase(Locale.ROOT), h.substring(c + 1).trim());
			}
		}
		return head;
	}

	private static String readLine(InputStream in) throws IOException {
		ByteArrayOutputStream line = new ByteArrayOutputStream();
		int b;
		while ((b = in.read()) != -1) {
			if (b == '\n') {
				byte[] bytes = line.toByteArray();
				int n = bytes.length > 0 && bytes[bytes.length - 1] == '\r' ? bytes.length - 1 : bytes.length;
				return new String(bytes, 0, n, StandardCharsets.UTF_8);
			}
			line.write(b);
		}
		return line.size() == 0 ? null : new String(line.toByteArray(), StandardCharsets.UTF_8);
	}

	private static byte[] readBody(Head head, InputStream in) throws IOException {
		String length = head.headers.get("content-length");
		return length == null ? new byte[0] : readFully(in, Integer.parseInt(length.trim()));
	}

	private static byte[] readFully(InputStream in, int n) throws IOException {
		byte[] buf = new byte[n];
		int off = 0;
		while (off < n) {
			int r = in.read(buf, off, n - off);
			if (r < 0) {
				throw new IOException("body cut short");
			}
			off += r;
		}
		return buf;
	}

	/** Adds the fields of a query string or urlencoded body to params. */
	static void form(String s, Map<String, String> params) {
		for (String pair : s.split("&")) {
			if (pair.isEmpty()) {
				continue;
			}
			int eq = pair.indexOf('=');
			String name = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			params.put(decode(name), decode(value));
		}
	}

	private static String decode(String s) {
		try {
			return URLDecoder.decode(s, "UTF-8");
		} catch (IllegalArgumentException e) {
			return s; // a stray '%': taken as it came
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Text fields go to params, file parts to files. */
	private static void multipart(byte[] body, String type, Request req) {
		String boundary = null;
		for (String p : type.split(";")) {
			p = p.trim();
			if (p.toLowerCase(Locale.ROOT).startsWith("boundary=")) {
				boundary = p.substring(9);
			}
		}
		if (boundary == null) {
			return;
		}
		byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		int pos = indexOf(body, delimiter, 0);
		while (pos >= 0) {
			int start = pos + delimiter.length;
			if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
				break; // closing delimiter
			}
			start += 2; // CRLF
			int next = indexOf(body, delimiter, start);
			if (next < 0) {
				break;
			}
			part(body, start, next - 2, req); // the CRLF before the delimiter is not the part's
			pos = next;
		}
	}

	private static void part(byte[] body, int start, int end, Request req) {
		int split = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
		if (split < 0 || split > end) {
			return;
		}
		String headers = new String(body, start, split - start, StandardCharsets.UTF_8);
		String name = null;
		String filename = null;
		String contentType = null;
		for (String h : headers.split("\r\n")) {
			String lower = h.toLowerCase(Locale.ROOT);
			if (lower.startsWith("content-disposition:")) {
				name = attribute(h, "name");
				filename = attribute(h, "filename");
			} else if (lower.startsWith("content-type:")) {
				contentType = h.substring(h.indexOf(':') + 1).trim();
			}
		}
		if (name == null) {
			return;
		}
		byte[] data = Arrays.copyOfRange(body, split + 4, Math.max(split + 4, end));
		if (filename != null) {
			Request.Part file = new Request.Part();
			file.contentType = contentType;
			file.data = data;
			req.files.put(name, file);
		} else {
			req.params.put(name, new String(data, StandardCharsets.UTF_8));
		}
	}

	/** The value of name="value" in a Content-Disposition line, or null. */
	private static String attribute(String header, String attr) {
		for (String p : header.split(";")) {
			p = p.trim();
			if (p.startsWith(attr + "=")) {
				String v = p.substring(attr.length() + 1);
				if (v.startsWith("\"") && v.endsWith("\"") && v.length() > 1) {
					v = v.substring(1, v.length() - 1);
				}
				return v;
			}
		}
		return null;
	}

	private static int indexOf(byte[] hay, byte[] needle, int from) {
		outer: for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
			for (int j = 0; j < needle.length; j++) {
				if (hay[i + j] != needle[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}
}
