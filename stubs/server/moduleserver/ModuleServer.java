/*
 * Stand-in for the company's module server, which can't be had here: a small working replacement
 * of the PushB calls that the push part makes, on 127.0.0.1. Its EC ids, Baidu API keys and
 * waiting messages come from a data file (data.properties beside this file); the devices it is
 * told of are kept in memory and printed.
 *
 * Run: java stubs/server/moduleserver/ModuleServer.java PORT [DATA_FILE]
 */
package moduleserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class ModuleServer {

	public static final String DEFAULT_DATA = "stubs/server/moduleserver/data.properties";

	private final Properties data = new Properties();
	private final HttpServer http;
	/** What SyncPushNotification recorded, by LoginMsisdn. */
	public final Map<String, Map<String, String>> devices = new ConcurrentHashMap<>();

	public static void main(String[] args) throws Exception {
		ModuleServer server = new ModuleServer(Integer.parseInt(args[0]), args.length > 1 ? args[1] : DEFAULT_DATA);
		System.out.println("module server stand-in on http://127.0.0.1:" + server.port());
	}

	public ModuleServer(int port, String dataFile) throws IOException {
		try (Reader in = new InputStreamReader(Files.newInputStream(Paths.get(dataFile)), StandardCharsets.UTF_8)) {
			data.load(in);
		}
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/PushB/", this::handle);
		http.start();
	}

	public int port() {
		return http.getAddress().getPort();
	}

	private void handle(HttpExchange exchange) throws IOException {
		String call = exchange.getRequestURI().getPath().substring("/PushB/".length());
		Map<String, String> form = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
		String reply;
		String type = "text/xml";
		try {
			switch (call) {
			case "SyncPushNotification":
				reply = syncPushNotification(form);
				break;
			case "GetECParams":
				reply = getECParams(form);
				type = "application/json";
				break;
			case "SearchNMSPushs":
				reply = searchNMSPushs(form);
				break;
			case "ReceiveNMSContent":
				reply = receiveNMSContent(form);
				break;
			default:
				exchange.sendResponseHeaders(404, -1);
				exchange.close();
				return;
			}
		} catch (Exception e) {
			reply = xml(false, e.toString());
		}
		System.out.println(call + " " + form + " -> " + reply);
		byte[] body = reply.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", type + "; charset=UTF-8");
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	/** Records the GeTui client id or the Baidu channel and user ids of a signed-in user. */
	private String syncPushNotification(Map<String, String> form) {
		String user = form.getOrDefault("LoginMsisdn", "");
		boolean getui = !form.getOrDefault("getui_clientid", "").isEmpty();
		boolean baidu = !form.getOrDefault("baidu_channelid", "").isEmpty()
				&& !form.getOrDefault("baidu_userid", "").isEmpty();
		if (user.isEmpty() || !(getui || baidu)) {
			return xml(false, "LoginMsisdn and a GeTui or Baidu id are required");
		}
		devices.computeIfAbsent(user, k -> new ConcurrentHashMap<>()).putAll(form);
		return xml(true, "");
	}

	/** The EC's Baidu API key, DES-encrypted under des.key and in Base64; "" for an unknown EC. */
	private String getECParams(Map<String, String> form) throws Exception {
		String apiKey = data.getProperty("baidu.apikey." + form.getOrDefault("ecid", ""), "");
		String sent = "";
		if (!apiKey.isEmpty()) {
			Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES")
					.generateSecret(new DESKeySpec(data.getProperty("des.key").getBytes(StandardCharsets.UTF_8))));
			sent = Base64.getEncoder().encodeToString(cipher.doFinal(apiKey.getBytes(StandardCharsets.UTF_8)));
		}
		return "{\"baiduapikey\":\"" + sent + "\"}";
	}

	/** The notices of the messages that wait for the user. */
	private String searchNMSPushs(Map<String, String> form) {
		String user = form.getOrDefault("LoginMsisdn", "");
		if (user.isEmpty()) {
			return xml(false, "LoginMsisdn is required");
		}
		StringBuilder pushs = new StringBuilder();
		for (String id : messageIds()) {
			if (user.equals(data.getProperty("message." + id + ".to"))) {
				pushs.append("<Push fromuser=\"").append(escape(data.getProperty("message." + id + ".from", "")))
						.append("\" message=\"").append(escape(id)).append("\"/>");
			}
		}
		return "<Response><Result>1</Result>" + pushs + "</Response>";
	}

	/** The content of one of the user's messages. */
	private String receiveNMSContent(Map<String, String> form) {
		String id = form.getOrDefault("MsgID", "");
		if (!form.getOrDefault("LoginMsisdn", "").equals(data.getProperty("message." + id + ".to"))) {
			return xml(false, "no such message for this user");
		}
		return "<Response><Result>1</Result><Content>"
				+ escape(data.getProperty("message." + id + ".content", "")) + "</Content></Response>";
	}

	private TreeSet<String> messageIds() {
		TreeSet<String> ids = new TreeSet<>();
		for (String key : data.stringPropertyNames()) {
			if (key.startsWith("message.") && key.endsWith(".to")) {
				ids.add(key.substring("message.".length(), key.length() - ".to".length()));
			}
		}
		return ids;
	}

	private static String xml(boolean result, String message) {
		return "<Response><Result>" + (result ? 1 : 0) + "</Result><Message>" + escape(message)
				+ "</Message></Response>";
	}

	private static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	private static Map<String, String> parseForm(String body) {
		Map<String, String> form = new HashMap<>();
		for (String pair : body.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return form;
	}
}
