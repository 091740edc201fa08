/*
 * Carries one XML exchange with the module server: execute posts a form, parses the reply into a
 * DOM Document and passes it to parseXML. The base parseXML reads only Result, and subclasses read
 * the other elements. All of them build and return a fresh Response instead of filling this one,
 * so execute returns that new object. post is also the transport of ResponseJsonClient.
 */
package com.evdazo.f3.android.util;

import android.content.ContentValues;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * A reply of the module server, which answers in XML: &lt;Response&gt;&lt;Result&gt;1&lt;/Result&gt;
 * ...&lt;/Response&gt;, Result 1 for yes and 0 for no. Callers override parseXML to read the rest.
 */
public class Response {

	private boolean result;
	private Object tag;

	/** Posts values as a form to url and hands the parsed reply to parseXML. */
	public Response execute(String url, ContentValues values) throws Exception {
		// A non-200 answer or a failed connection throws IOException here; a body that is not XML
		// throws at the parse.
		String reply = post(url, values);
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new InputSource(new StringReader(reply)));
		return parseXML(doc);
	}

	public Response parseXML(Document doc) {
		Response result = new Response();
		getDefaultNode(doc, result);
		return result;
	}

	/** Reads the reply's Result flag into result. */
	public void getDefaultNode(Document doc, Response result) {
		NodeList nodes = doc.getElementsByTagName("Result");
		// Only the first Result counts, trimmed: " 1 " gives true, while "0", "true" or no Result
		// gives false.
		result.result = nodes.getLength() > 0 && "1".equals(nodes.item(0).getTextContent().trim());
	}

	public boolean isResult() {
		return result;
	}

	public Object getTag() {
		return tag;
	}

	public void setTag(Object tag) {
		this.tag = tag;
	}

	/** Posts values as a UTF-8 form to url and gives the reply's body; throws unless it answers 200. */
	static String post(String url, ContentValues values) throws IOException {
		// Builds key=value pairs joined by &, in the order ContentValues yields them; a null value
		// is sent empty, so a null MsgType goes out as MsgType=.
		StringBuilder form = new StringBuilder();
		for (Map.Entry<String, Object> entry : values.valueSet()) {
			if (form.length() > 0) {
				form.append('&');
			}
			Object value = entry.getValue();
			form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
					.append(URLEncoder.encode(value == null ? "" : value.toString(), "UTF-8"));
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			// Enabling output makes HttpURLConnection send a POST.
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(form.toString().getBytes("UTF-8"));
			out.close();
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException(url + " answered " + conn.getResponseCode());
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1;) {
				body.write(buffer, 0, n);
			}
			in.close();
			// Decoded as UTF-8 whatever charset the reply declares.
			return body.toString("UTF-8");
		} finally {
			// Runs even when a status or stream call throws.
			conn.disconnect();
		}
	}
}
