// Stand-in for the app's web API (SharedData's apps.example URLs), which can't be had: an HTTP
// server on 127.0.0.1 that computes each answer from stubs/data.json and serves the pictures in
// stubs/uploads/items. start() points the JVM's HTTP proxy at it, so the app's URLs stay as written.
package com.weltenix.jccm.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StubServer {

	private static final File STUBS = new File("stubs");

	/** How many requests the server has received. */
	public final AtomicInteger requests = new AtomicInteger();
	private JSONObject data;
	private HttpServer server;

	public void start() throws IOException, JSONException {
		data = new JSONObject(new String(Files.readAllBytes(new File(STUBS, "data.json").toPath()),
				StandardCharsets.UTF_8));
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this::handle);
		server.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		requests.incrementAndGet();
		byte[] body;
		try {
			body = answer(exchange.getRequestURI());
		} catch (JSONException e) {
			body = null;
		}
		exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
		if (body != null) {
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		}
		exchange.close();
	}

	private byte[] answer(URI uri) throws IOException, JSONException {
		String path = uri.getPath();
		if (path.startsWith("/uploads/items/")) {
			File picture = new File(STUBS, path);
			return picture.isFile() ? Files.readAllBytes(picture.toPath()) : null;
		}
		Map<String, String> query = new HashMap<>();
		for (String pair : String.valueOf(uri.getQuery()).split("&")) {
			String[] keyValue = pair.split("=", 2);
			query.put(keyValue[0], keyValue.length > 1 ? keyValue[1] : "");
		}
		String page = path.equals("/ajax.php") ? query.get("page") : null;
		JSONObject answer = new JSONObject();
		if ("groups".equals(page)) {
			answer.put("groups", data.getJSONArray("groups"));
		} else if ("items".equals(page)) {
			answer.put("items", itemsOf(query.get("parent_id")));
		} else if ("contact".equals(page)) {
			answer.put("contact", data.getJSONObject("contact"));
		} else if ("home".equals(page)) {
			String defaultGroupId = data.getString("default_group_id");
			answer.put("default_group_id", defaultGroupId);
			answer.put("groups", data.getJSONArray("groups"));
			answer.put("items", itemsOf(defaultGroupId));
		} else {
			return null;
		}
		return answer.toString().getBytes(StandardCharsets.UTF_8);
	}

	private JSONArray itemsOf(String groupId) throws JSONException {
		JSONArray all = data.getJSONArray("items");
		JSONArray items = new JSONArray();
		for (int i = 0; i < all.length(); i++) {
			if (all.getJSONObject(i).getString("parent_id").equals(groupId)) {
				items.put(all.getJSONObject(i));
			}
		}
		return items;
	}
}
