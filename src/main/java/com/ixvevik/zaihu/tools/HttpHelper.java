/*
 * Opens a fresh HttpURLConnection for each call, with a 10 s connect and 20 s read timeout, writes
 * the JSON as UTF-8 and reads the whole reply as UTF-8. A non-200 status and any thrown exception
 * both come back as null.
 */
package com.ixvevik.zaihu.tools;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Posts a JSON body to the dms server and returns the reply body, or null when the request fails.
 */
public class HttpHelper {

	public String post(String url, String json) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(20000);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
			try (OutputStream out = conn.getOutputStream()) {
				out.write(json.getBytes(StandardCharsets.UTF_8));
			}
			// The connection is released before returning null, so no input stream is opened for
			// error replies.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				conn.disconnect();
				return null;
			}
			try (InputStream in = conn.getInputStream()) {
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				byte[] buf = new byte[4096];
				for (int n; (n = in.read(buf)) > 0; ) {
					body.write(buf, 0, n);
				}
				return body.toString("UTF-8");
			} finally {
				conn.disconnect();
			}
		} catch (Exception e) {
			// Exceptions are printed, not rethrown, so callers can tell a failure only by the null
			// result.
			e.printStackTrace();
			return null;
		}
	}
}
