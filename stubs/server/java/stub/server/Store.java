package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * In-memory store of the stand-in backend (the company's backend can't be had here): named lists
 * of JSON objects loaded from the seed file stub-server-seed.json, plus the log-in sessions and
 * helpers for finding, paging and building replies.
 */
public class Store {

    static final String SEED = "stub-server-seed.json";

    final JsonObject db;
    final Map<String, JsonObject> sessions = new HashMap<>();

    Store() {
        try (Reader in = open()) {
            db = new JsonParser().parse(in).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("seed " + SEED + " not readable", e);
        }
    }

    /** The seed from the class path, or from stubs/server/resources when run from the sources. */
    private static Reader open() throws IOException {
        InputStream in = Store.class.getResourceAsStream("/" + SEED);
        if (in == null) in = Files.newInputStream(Paths.get("stubs/server/resources", SEED));
        return new InputStreamReader(in, StandardCharsets.UTF_8);
    }

    /** The named list; created empty when the seed has none. */
    JsonArray list(String name) {
        if (!db.has(name)) db.add(name, new JsonArray());
        return db.getAsJsonArray(name);
    }

    List<JsonObject> all(String name) {
        return where(name, o -> true);
    }

    List<JsonObject> where(String name, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list(name)) {
            if (p.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
        }
        return out;
    }

    JsonObject byId(String name, String id) {
        for (JsonElement e : list(name)) {
            if (s(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    JsonObject need(String name, String id, String what) throws StubServer.Fail {
        if (id == null || id.isEmpty()) throw new StubServer.Fail(101, what + " id is required");
        JsonObject o = byId(name, id);
        if (o == null) throw new StubServer.Fail(104, what + " not found");
        return o;
    }

    /** Adds the object with the next free id of its list. */
    JsonObject insert(String name, JsonObject o) {
        int max = 0;
        for (JsonElement e : list(name)) max = Math.max(max, i(e.getAsJsonObject(), "id"));
        o.addProperty("id", max + 1);
        list(name).add(o);
        return o;
    }

    boolean remove(String name, JsonObject o) {
        return list(name).remove(o);
    }

    // ---- users and sessions

    JsonObject findUser(String key) {
        if (key == null) return null;
        for (JsonObject u : all("users")) {
            if (key.equalsIgnoreCase(s(u, "username")) || key.equalsIgnoreCase(s(u, "email")) || key.equals(s(u, "mobile_no"))) return u;
        }
        return null;
    }

    JsonObject user(String id) {
        return byId("users", id);
    }

    String newSession(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.values().remove(user);
        sessions.put(token, user);
        return token;
    }

    JsonObject userForToken(String token) {
        return token == null ? null : sessions.get(token);
    }

    boolean hasSession(JsonObject user) {
        return sessions.containsValue(user);
    }

    static String name(JsonObject u) {
        return u == null ? "" : (s(u, "fname") + " " + s(u, "lname")).trim();
    }

    // ---- likes, kept as "kind:id" → list of user ids

    boolean liked(String asset, String uid) {
        return arr(likes(), asset).contains(new JsonPrimitive(uid));
    }

    int likeCount(String asset) {
        return arr(likes(), asset).size();
    }

    /** Likes or unlikes; returns true when now liked. */
    boolean toggleLike(String asset, String uid) {
        JsonArray a = arr(likes(), asset);
        if (a.remove(new JsonPrimitive(uid))) return false;
        a.add(uid);
        return true;
    }

    private JsonObject likes() {
        if (!db.has("likes")) db.add("likes", new JsonObject());
        return db.getAsJsonObject("likes");
    }

    /** The user's progress on a content item, 0 to 100. */
    int progress(String contentId, String uid) {
        JsonObject p = progressMap();
        String k = contentId + ":" + uid;
        return p.has(k) ? p.get(k).getAsInt() : 0;
    }

    void setProgress(String contentId, String uid, int pct) {
        progressMap().addProperty(contentId + ":" + uid, Math.max(progress(contentId, uid), Math.min(100, pct)));
    }

    private JsonObject progressMap() {
        if (!db.has("progress")) db.add("progress", new JsonObject());
        return db.getAsJsonObject("progress");
    }

    // ---- replies

    static JsonObject ok(String message, Object resultData) {
        JsonObject o = o("status", 1, "code", 200, "message", message);
        if (resultData != null) put(o, "resultData", resultData);
        return o;
    }

    /** The full address of a stored path: uploads (up/…) and generated files (gen/…) under /files/. */
    static String url(String base, String path) {
        return path == null || path.isEmpty() || path.startsWith("http") ? path : base + "files/" + path;
    }

    /** The user's picture: the uploaded one, else a generated avatar. */
    static String picPath(JsonObject u) {
        return u == null ? "gen/avatar-0.png" : s(u, "pic").isEmpty() ? "gen/avatar-" + s(u, "id") + ".png" : s(u, "pic");
    }

    // ---- small JSON helpers

    static String s(JsonObject o, String k) {
        if (o == null || !o.has(k) || o.get(k).isJsonNull()) return "";
        JsonElement e = o.get(k);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int i(JsonObject o, String k) {
        try {
            return (int) Double.parseDouble(s(o, k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static JsonArray arr(JsonObject o, String k) {
        if (!o.has(k) || !o.get(k).isJsonArray()) o.add(k, new JsonArray());
        return o.getAsJsonArray(k);
    }

    static boolean has(JsonArray a, String v) {
        for (JsonElement e : a) {
            if (e.getAsString().equals(v)) return true;
        }
        return false;
    }

    /** Builds an object from key, value pairs. */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int n = 0; n + 1 < kv.length; n += 2) put(o, (String) kv[n], kv[n + 1]);
        return o;
    }

    static void put(JsonObject o, String k, Object v) {
        if (v == null) o.add(k, null);
        else if (v instanceof JsonElement) o.add(k, (JsonElement) v);
        else if (v instanceof Number) o.addProperty(k, (Number) v);
        else if (v instanceof Boolean) o.addProperty(k, (Boolean) v);
        else o.addProperty(k, v.toString());
    }

    static JsonArray a(Iterable<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) a.add(e);
        return a;
    }

    static JsonObject copy(JsonObject src, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) {
            if (src.has(k)) o.add(k, src.get(k).deepCopy());
        }
        return o;
    }

    /** Rows of one page: page is 1-based, limit defaults to the given size. */
    static <T> List<T> page(List<T> rows, int page, int limit) {
        int from = Math.max(0, (Math.max(page, 1) - 1) * limit);
        return from >= rows.size() ? new ArrayList<>() : rows.subList(from, Math.min(rows.size(), from + limit));
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** Reads "yyyy-MM-dd HH:mm:ss" (or a date alone); unreadable dates read as now. */
    static long time(String date) {
        try {
            return new SimpleDateFormat(date.length() > 10 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd").parse(date).getTime();
        } catch (Exception e) {
            return System.currentTimeMillis();
        }
    }

    /** A stored date in the pattern that an app screen parses (English month and AM/PM names). */
    static String format(String pattern, String date) {
        return date.isEmpty() ? "" : new SimpleDateFormat(pattern, java.util.Locale.ENGLISH).format(new Date(time(date)));
    }

    static String pretty(String date) {
        return date.isEmpty() ? "" : new SimpleDateFormat("dd MMM yyyy, hh:mm a").format(new Date(time(date)));
    }
}
