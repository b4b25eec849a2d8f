// Stand-in for the online music store that SearchAction asks: a small HTTP server on loopback that
// answers the search request (limit, term, media, output=json) from catalog.json beside this file.
package tunesstore;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class StoreServer {

	private final JSONArray catalog;
	private final HttpServer server;

	/** Starts the store on the loopback port (0 picks a free one); the search answers under /search. */
	public StoreServer(int port) throws IOException {
		try (InputStream in = StoreServer.class.getResourceAsStream("catalog.json")) {
			catalog = new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
		}
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/search", this::search);
		server.createContext("/", this::page);
		server.start();
	}

	/** The address to hand SearchAction with -Dtunes.store.url. */
	public String getSearchUrl() {
		return base() + "/search";
	}

	public void stop() {
		server.stop(0);
	}

	/** The results whose names, artist, album or genre hold every word of term, of the given media, at most limit. */
	public JSONObject find(String term, String media, int limit) {
		String[] words = term.toLowerCase(Locale.ROOT).trim().split("\\s+");
		JSONArray results = new JSONArray();
		for (int i = 0; i < catalog.length() && results.length() < limit; i++) {
			JSONObject e = catalog.getJSONObject(i);
			if (media != null && !media.equals("all") && !media.equals(e.getString("media")))
				continue;
			String text = (e.getString("itemName") + " " + e.getString("artistName") + " "
					+ e.getString("itemParentName") + " " + e.getString("primaryGenreName")).toLowerCase(Locale.ROOT);
			boolean all = true;
			for (String w : words)
				all &= text.contains(w);
			if (all) {
				JSONObject r = new JSONObject(e.toMap());
				// the catalog holds paths; the store's links point back at this server
				r.put("previewUrl", base() + e.getString("previewUrl"));
				r.put("itemLinkUrl", base() + e.getString("itemLinkUrl"));
				results.put(r);
			}
		}
		return new JSONObject().put("resultCount", results.length()).put("results", results);
	}

	private String base() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	private void search(HttpExchange ex) throws IOException {
		Map<String, String> q = new HashMap<>();
		String query = ex.getRequestURI().getRawQuery();
		for (String p : query == null ? new String[0] : query.split("&")) {
			int eq = p.indexOf('=');
			if (eq > 0)
				q.put(p.substring(0, eq), URLDecoder.decode(p.substring(eq + 1), StandardCharsets.UTF_8));
		}
		int limit = Integer.parseInt(q.getOrDefault("limit", "50"));
		send(ex, 200, "application/json", find(q.getOrDefault("term", ""), q.get("media"), limit).toString(2));
	}

	/** A plain page for an item's preview or store link. */
	private void page(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		for (int i = 0; i < catalog.length(); i++) {
			JSONObject e = catalog.getJSONObject(i);
			if (path.equals(e.getString("previewUrl")) || path.equals(e.getString("itemLinkUrl"))) {
				send(ex, 200, "text/html", "<html><body><h1>" + e.getString("itemName") + "</h1><p>"
						+ e.getString("artistName") + " - " + e.getString("itemParentName") + "</p></body></html>");
				return;
			}
		}
		send(ex, 404, "text/plain", "not found");
	}

	private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", type + "; charset=UTF-8");
		ex.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}

	/** java tunesstore.StoreServer PORT */
	public static void main(String[] args) throws IOException {
		StoreServer s = new StoreServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
		System.out.println("store at " + s.getSearchUrl());
	}
}
