/*
 * Builds a multipart POST by hand over HttpURLConnection. uploadFile checks the file, buildHead
 * writes the text parts and the file part's headers, the file follows in 8 KB chunks, then a
 * closing boundary. sendResult passes the status and the answer to the listener. There is one
 * singleton with one listener, so setOnUploadProcessListener must come before uploadFile. Two
 * uploads running at once report to the same listener and overwrite the same static requestTime.
 */
package com.jalvinor.shen.sht.util;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.UUID;

/**
 * Uploads one file with form fields as multipart/form-data (the avatar to
 * act=member_center&op=upload). uploadFile blocks, so it is called from a worker thread; the
 * listener hears on that same thread how big the file is, how much has been sent, and the
 * server's answer.
 */
public class UploadUtil {

	private static final String TAG = "UploadUtil";

	private static final String CHARSET = "UTF-8";

	/**
	 * Multipart header lines and boundaries must end in CRLF.
	 */
	private static final String LINE_END = "\r\n";

	private static final String PREFIX = "--";

	private static final int CONNECT_TIMEOUT = 15 * 1000;

	private static final int READ_TIMEOUT = 30 * 1000;

	/** Response code handed to onUploadDone when the file to send does not exist. */
	private static final int CODE_FILE_NOT_EXISTS = -1;

	/** Response code handed to onUploadDone when the request failed before any answer. */
	private static final int CODE_REQUEST_FAILED = -2;

	private static UploadUtil sInstance;

	/** Seconds the last upload took, from opening the connection to the end of the answer. */
	private static int requestTime = 0;

	private OnUploadProcessListener onUploadProcessListener;

	private UploadUtil() {
	}

	public static synchronized UploadUtil getInstance() {
		if (sInstance == null) {
			sInstance = new UploadUtil();
		}
		return sInstance;
	}

	/**
	 * Seconds the last upload took.
	 */
	public static int getRequestTime() {
		return requestTime;
	}

	public void setOnUploadProcessListener(OnUploadProcessListener listener) {
		this.onUploadProcessListener = listener;
	}

	/**
	 * Sends the file at filePath as the part named fileKey, after one text part for each entry of
	 * params (entries with a null value are left out), to requestURL. The listener's onUploadDone
	 * gets the HTTP status and the body of the answer; when the file is missing or the request
	 * fails it gets a negative code and the reason instead.
	 */
	public void uploadFile(String filePath, String fileKey, String requestURL, Map<String, String> params) {
		// A null path, a missing path and a directory all count as no file; isFile is false for
		// the last two.
		File file = filePath == null ? null : new File(filePath);
		if (file == null || !file.isFile()) {
			sendResult(CODE_FILE_NOT_EXISTS, "文件不存在");
			return;
		}
		// A random UUID is very unlikely to occur in the file's bytes. If it did, it would end the
		// part early.
		String boundary = UUID.randomUUID().toString();
		long start = System.currentTimeMillis();
		HttpURLConnection conn = null;
		try {
			byte[] head = buildHead(boundary, fileKey, file.getName(), params);
			// The closing delimiter: the CRLF ends the file's data, then --boundary-- ends the
			// body. Its length is always 2 + 2 + 36 + 2 + 2 = 44 bytes.
			byte[] tail = (LINE_END + PREFIX + boundary + PREFIX + LINE_END).getBytes(CHARSET);
			long fileSize = file.length();

			conn = (HttpURLConnection) new URL(requestURL).openConnection();
			conn.setConnectTimeout(CONNECT_TIMEOUT);
			conn.setReadTimeout(READ_TIMEOUT);
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Charset", CHARSET);
			conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
			// Fixed-length mode streams the body without buffering it. The length must equal the
			// bytes written exactly, so all three pieces are measured before the first write. For
			// example, a 300-byte head, a 10000-byte file and the 44-byte tail give 10344.
			conn.setFixedLengthStreamingMode((int) (head.length + fileSize + tail.length));

			if (onUploadProcessListener != null) {
				// getOutputStream, below, is what opens the connection, so initUpload is called
				// even when that connect then fails.
				onUploadProcessListener.initUpload((int) fileSize);
			}
			OutputStream out = conn.getOutputStream();
			try {
				out.write(head);
				InputStream in = new FileInputStream(file);
				try {
					byte[] buffer = new byte[8192];
					int sent = 0;
					int n;
					// sent grows by one chunk at a time. An 18000-byte file reports 8192, 16384,
					// then 18000, so the last value equals the file size.
					while ((n = in.read(buffer)) != -1) {
						out.write(buffer, 0, n);
						sent += n;
						if (onUploadProcessListener != null) {
							onUploadProcessListener.onUploadProcess(sent);
						}
					}
				} finally {
					in.close();
				}
				out.write(tail);
				out.flush();
			} finally {
				// Closing the stream ends only the request body; the answer is still read from
				// conn.
				out.close();
			}

			// A status such as 500 does not throw here; it reaches onUploadDone as the code.
			int code = conn.getResponseCode();
			String answer = NativeHttpUtil.readBody(conn);
			// Whole seconds, truncated: an upload that takes 2.9 s records 2.
			requestTime = (int) ((System.currentTimeMillis() - start) / 1000);
			sendResult(code, answer);
		} catch (IOException e) {
			// Reached for a malformed URL, a refused connection, a timeout or a failed write.
			requestTime = (int) ((System.currentTimeMillis() - start) / 1000);
			Log.e(TAG, "upload to " + requestURL + " failed: " + e);
			sendResult(CODE_REQUEST_FAILED, "上传失败：" + e.getMessage());
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/**
	 * The text parts, then the headers of the file part.
	 */
	private static byte[] buildHead(String boundary, String fileKey, String fileName, Map<String, String> params)
			throws IOException {
		StringBuilder sb = new StringBuilder();
		if (params != null) {
			for (Map.Entry<String, String> entry : params.entrySet()) {
				// A null key is skipped as well, since it would name the part "null".
				if (entry.getKey() == null || entry.getValue() == null) {
					continue;
				}
				// Each text part is a boundary line, its two headers, a blank line, then the value
				// and a CRLF, followed by the next boundary line.
				sb.append(PREFIX).append(boundary).append(LINE_END);
				sb.append("Content-Disposition: form-data; name=\"").append(entry.getKey()).append('"').append(LINE_END);
				sb.append("Content-Type: text/plain; charset=").append(CHARSET).append(LINE_END);
				sb.append(LINE_END);
				sb.append(entry.getValue()).append(LINE_END);
			}
		}
		sb.append(PREFIX).append(boundary).append(LINE_END);
		sb.append("Content-Disposition: form-data; name=\"").append(fileKey).append("\"; filename=\"")
				.append(fileName).append('"').append(LINE_END);
		sb.append("Content-Type: ").append(contentTypeOf(fileName)).append(LINE_END);
		sb.append(LINE_END);
		return sb.toString().getBytes(CHARSET);
	}

	private static String contentTypeOf(String fileName) {
		// Matching goes by extension only, with case ignored. "Photo.JPG" gives image/jpeg, while
		// "a.bmp" gets the generic type.
		String name = fileName.toLowerCase();
		if (name.endsWith(".jpg") || name.endsWith(".jpeg")) {
			return "image/jpeg";
		} else if (name.endsWith(".png")) {
			return "image/png";
		} else if (name.endsWith(".gif")) {
			return "image/gif";
		} else if (name.endsWith(".webp")) {
			return "image/webp";
		}
		return "application/octet-stream";
	}

	private void sendResult(int responseCode, String message) {
		if (onUploadProcessListener != null) {
			onUploadProcessListener.onUploadDone(responseCode, message);
		}
	}

	/**
	 * What an upload reports, on the thread that called uploadFile.
	 */
	public static interface OnUploadProcessListener {
		/**
		 * The upload has ended: the HTTP status and the answer's body, or a negative code and the
		 * reason when it could not be made.
		 */
		void onUploadDone(int responseCode, String message);

		/**
		 * Bytes of the file sent so far.
		 */
		void onUploadProcess(int uploadSize);

		/**
		 * The upload starts; fileSize is the file's length in bytes.
		 */
		void initUpload(int fileSize);
	}
}
