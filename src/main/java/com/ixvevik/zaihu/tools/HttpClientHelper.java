/*
 * Builds a new minimal client for each call, with a connection manager whose registry knows only
 * the http scheme. Each map entry is set as a header on the POST, replacing any earlier header of
 * the same name, and the JSON is sent as UTF-8 application/json. The response and the client are
 * both closed by try-with-resources on every path, including the non-200 throw.
 */
package com.ixvevik.zaihu.tools;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.config.Registry;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.BasicHttpClientConnectionManager;
import org.apache.http.util.EntityUtils;

/**
 * Posts a JSON body with extra headers (the dms request signature) through Apache HttpClient and
 * returns the reply body. A reply other than 200 throws ClientProtocolException. Plain http only:
 * the Android runtime carries old org.apache.http.conn.ssl classes that clash with httpclient's.
 */
public class HttpClientHelper {

	public static String post(String url, HashMap<String, String> headers, String json) throws IOException {
		Registry<ConnectionSocketFactory> schemes = RegistryBuilder.<ConnectionSocketFactory>create()
				.register("http", PlainConnectionSocketFactory.getSocketFactory()).build();
		try (CloseableHttpClient client = HttpClients.createMinimal(new BasicHttpClientConnectionManager(schemes))) {
			HttpPost post = new HttpPost(url);
			// headers must not be null, and an empty map adds no extra headers.
			for (Map.Entry<String, String> header : headers.entrySet()) {
				post.setHeader(header.getKey(), header.getValue());
			}
			post.setEntity(new StringEntity(json, ContentType.APPLICATION_JSON.withCharset(StandardCharsets.UTF_8)));
			try (CloseableHttpResponse response = client.execute(post)) {
				int status = response.getStatusLine().getStatusCode();
				// The body is read, and the entity consumed, before the status check. A 200 reply
				// without an entity returns null.
				String body = response.getEntity() == null ? null
						: EntityUtils.toString(response.getEntity(), StandardCharsets.UTF_8);
				if (status != 200) {
					// Any status but 200, including 201 or 204, throws here, and the body already
					// read is dropped.
					throw new ClientProtocolException("HTTP " + status + " from " + url);
				}
				return body;
			}
		}
	}
}
