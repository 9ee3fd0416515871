/*
 * Stand-in for the app's backend, which can't be had: a small HTTP server on 127.0.0.1 that
 * serves the paths of app/AppConfig.java under /FUHM/ (GET query, POST form or multipart) and
 * images under /Img/. Its data is seeded from stubs/server/data/*.json (one file a collection)
 * and changed by the requests; every answer is computed from that data and the request. A seed
 * value that starts with "today" or "today-N" starts with that date (N days ago) instead, so dated
 * seeds suit any day.
 * Start: mvn -q test-compile exec:java [-Dport=8090]
 */
package com.solmevan.coach.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {

	/** One path's answer: the envelope {result, msg, pd, varList}. */
	public interface Route {
		JsonObject answer(Req req);
	}

	/** A request's form fields (query, urlencoded body or multipart) and uploaded files. */
	public static class Req {
		public final Map<String, String> params = new HashMap<>();
		public final Map<String, byte[]> files = new HashMap<>();

		/** The field's value, "" when it was not sent. */
		public String p(String key) {
			String v = params.get(key);
			return v == null ? "" : v;
		}
	}

	private final HttpServer http;
	private final File dataDir;
	private final Map<String, Route> routes = new HashMap<>();
	private final List<String> log = new ArrayList<>();
	private Map<String, JsonArray> data = new HashMap<>();
	final Map<String, byte[]> images = new HashMap<>();
	private int ids;
	private static final Pattern TODAY = Pattern.compile("today(?:-(\\d+))?");

	public StubServer(int port, File dataDir) throws IOException {
		this.dataDir = dataDir;
		reset();
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/FUHM/", this::serveApi);
		http.createContext("/Img/", this::serveImage);
		http.setExecutor(Executors.newCachedThreadPool());
		http.start();
	}

	/** Starts a server on the port (0: a free one) with the data of stubs/server/data. */
	public static StubServer start(int port) throws IOException {
		String dir = System.getProperty("coach.server.data", "stubs/server/data");
		return new StubServer(port, new File(dir));
	}

	public static void main(String[] args) throws IOException {
		StubServer server = start(Integer.getInteger("port", 8090));
		System.out.println("stand-in server on http://127.0.0.1:" + server.port()
				+ " (run the app with -Dcoach.server=http://127.0.0.1:" + server.port() + ")");
	}

	public int port() {
		return http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
	}

	/**
	 * Back to the seed data and paths: every collection re-read, every route registered again
	 * (over one that a test replaced), uploads and log dropped.
	 */
	public synchronized void reset() {
		Map<String, JsonArray> fresh = new HashMap<>();
		File[] files = dataDir.listFiles((d, name) -> name.endsWith(".json"));
		if (files == null) {
			throw new IllegalStateException("no data in " + dataDir.getAbsolutePath());
		}
		for (File f : files) {
			try {
				String name = f.getName().substring(0, f.getName().length() - 5);
				JsonArray rows = JsonParser.parseString(Files.readString(f.toPath())).getAsJsonArray();
				for (JsonElement row : rows) {
					datesFromToday(row.getAsJsonObject());
				}
				fresh.put(name, rows);
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
		}
		data = fresh;
		AuthRoutes.register(this);
		AccountRoutes.register(this);
		MessageRoutes.register(this);
		TaskRoutes.register(this);
		GradingRoutes.register(this);
		ProfileRoutes.register(this);
		PlanRoutes.register(this);
		RecruitRoutes.register(this);
		BookingRoutes.register(this);
		log.clear();
		images.clear();
		File img = new File(dataDir.getParentFile(), "img");
		readImages(img, "");
	}

	private static void datesFromToday(JsonObject row) {
		for (Map.Entry<String, JsonElement> e : row.entrySet()) {
			String value = e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : "";
			Matcher m = TODAY.matcher(value);
			if (m.lookingAt()) {
				LocalDate day = LocalDate.now().minusDays(m.group(1) == null ? 0 : Long.parseLong(m.group(1)));
				e.setValue(new JsonPrimitive(day + value.substring(m.end())));
			}
		}
	}

	private void readImages(File dir, String prefix) {
		File[] files = dir.listFiles();
		if (files == null) {
			return;
		}
		for (File f : files) {
			try {
				if (f.isDirectory()) {
					readImages(f, prefix + f.getName() + "/");
				} else {
					images.put(prefix + f.getName(), Files.readAllBytes(f.toPath()));
				}
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	// ---- data ----

	/** The collection (a file of stubs/server/data), live: changes stay until reset. */
	public synchronized JsonArray list(String collection) {
		JsonArray a = data.get(collection);
		if (a == null) {
			a = new JsonArray();
			data.put(collection, a);
		}
		return a;
	}

	/** The rows of the collection that match. */
	public synchronized List<JsonObject> where(String collection, Predicate<JsonObject> test) {
		List<JsonObject> rows = new ArrayList<>();
		for (JsonElement e : list(collection)) {
			if (test.test(e.getAsJsonObject())) {
				rows.add(e.getAsJsonObject());
			}
		}
		return rows;
	}

	/** The first row whose field equals the value, or null. */
	public JsonObject find(String collection, String field, String value) {
		List<JsonObject> rows = where(collection, r -> value.equals(str(r, field)));
		return rows.isEmpty() ? null : rows.get(0);
	}

	/** The time now as the data keeps it, "yyyy-MM-dd HH:mm:ss". */
	public static String now() {
		return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
	}

	/** A new id, unique in this server's life. */
	public synchronized String newId(String prefix) {
		return prefix + System.currentTimeMillis() % 100000 + "" + (++ids);
	}

	/** The field as text, "" when absent or null. */
	public static String str(JsonObject row, String field) {
		JsonElement e = row.get(field);
		return e == null || e.isJsonNull() ? "" : e.getAsString();
	}

	// ---- answers ----

	public static JsonObject ok(JsonObject pd, List<JsonObject> varList) {
		JsonObject o = envelope(true, "");
		if (pd != null) {
			o.add("pd", pd);
		}
		if (varList != null) {
			JsonArray a = new JsonArray();
			for (JsonObject row : varList) {
				a.add(row);
			}
			o.add("varList", a);
		}
		return o;
	}

	public static JsonObject fail(String msg) {
		return envelope(false, msg);
	}

	private static JsonObject envelope(boolean result, String msg) {
		JsonObject o = new JsonObject();
		o.addProperty("result", result);
		o.addProperty("msg", msg);
		o.add("pd", new JsonObject());
		o.add("varList", new JsonArray());
		return o;
	}

	public void route(String path, Route route) {
		routes.put(path, route);
	}

	/** What the server wrote to its log (e.g. the codes an SMS gateway would deliver). */
	public synchronized List<String> log() {
		return new ArrayList<>(log);
	}

	public synchronized void log(String line) {
		log.add(line);
		System.out.println("[stand-in server] " + line);
	}

	// ---- HTTP ----

	private void serveApi(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath().substring("/FUHM/".length());
		Route route = routes.get(path);
		if (route == null) {
			send(ex, 404, "text/plain", ("no path " + path).getBytes(StandardCharsets.UTF_8));
			return;
		}
		Req req = new Req();
		readForm(ex.getRequestURI().getRawQuery(), req);
		byte[] body = ex.getRequestBody().readAllBytes();
		String type = ex.getRequestHeaders().getFirst("Content-Type");
		if (type != null && type.startsWith("multipart/form-data")) {
			readMultipart(body, type.substring(type.indexOf("boundary=") + 9), req);
		} else {
			readForm(new String(body, StandardCharsets.ISO_8859_1), req);
		}
		JsonObject answer;
		synchronized (this) {
			answer = route.answer(req);
		}
		send(ex, 200, "application/json;charset=UTF-8", new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8));
	}

	private void serveImage(HttpExchange ex) throws IOException {
		byte[] img;
		synchronized (this) {
			img = images.get(ex.getRequestURI().getPath().substring("/Img/".length()));
		}
		if (img == null) {
			send(ex, 404, "text/plain", new byte[0]);
		} else {
			send(ex, 200, "image/png", img);
		}
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		// One request a connection: no socket of a test stays open into the next.
		ex.getResponseHeaders().set("Connection", "close");
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	private static void readForm(String form, Req req) {
		if (form == null || form.isEmpty()) {
			return;
		}
		for (String pair : form.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				req.params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
	}

	private static void readMultipart(byte[] body, String boundary, Req req) {
		String text = new String(body, StandardCharsets.ISO_8859_1);
		for (String part : text.split("--" + boundary)) {
			int head = part.indexOf("\r\n\r\n");
			if (head < 0) {
				continue;
			}
			String headers = part.substring(0, head);
			int at = headers.indexOf("name=\"");
			if (at < 0) {
				continue;
			}
			String name = headers.substring(at + 6, headers.indexOf('"', at + 6));
			String value = part.substring(head + 4, part.length() - 2);
			byte[] bytes = value.getBytes(StandardCharsets.ISO_8859_1);
			if (headers.contains("filename=\"")) {
				req.files.put(name, bytes);
			} else {
				req.params.put(name, new String(bytes, StandardCharsets.UTF_8));
			}
		}
	}
}
