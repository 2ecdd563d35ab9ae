// Backend stand-in for the app's servers (tests and the start command only): the in-memory store. It is
// seeded from ONE data file, stubs/server/seed.json (or the file named by -Dbackend.seed / $BACKEND_SEED):
// top-level arrays become named collections of records, top-level objects become single documents
// (config, version, sms, ...). Handlers read and write these; "{base}/" in any answer becomes the
// server's base URL, so seed image URLs point at this server.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public final class Store {

    private final Map<String, List<JsonObject>> collections = new HashMap<>();
    private final Map<String, JsonObject> docs = new HashMap<>();
    /** Uploaded files by stored name (served at /uploads/NAME). */
    final Map<String, byte[]> files = new HashMap<>();
    /** Set by the server once it listens. */
    String baseUrl = "http://127.0.0.1/";

    static Store load() {
        File f = seedFile();
        try {
            return new Store(JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8))
                    .getAsJsonObject());
        } catch (IOException e) {
            throw new IllegalStateException("cannot read seed " + f, e);
        }
    }

    private static File seedFile() {
        String named = System.getProperty("backend.seed", System.getenv("BACKEND_SEED"));
        if (named != null && !named.isEmpty()) {
            return new File(named);
        }
        for (File dir = new File("").getAbsoluteFile(); dir != null; dir = dir.getParentFile()) {
            File f = new File(dir, "stubs/server/seed.json");
            if (f.isFile()) {
                return f;
            }
        }
        throw new IllegalStateException("stubs/server/seed.json not found from " + new File("").getAbsolutePath());
    }

    Store(JsonObject seed) {
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (e.getValue().isJsonArray()) {
                List<JsonObject> l = list(e.getKey());
                for (JsonElement el : e.getValue().getAsJsonArray()) {
                    l.add(el.getAsJsonObject());
                }
            } else if (e.getValue().isJsonObject()) {
                docs.put(e.getKey(), e.getValue().getAsJsonObject());
            }
        }
    }

    /** Back to the seed: what requests wrote is dropped (each test starts from the seed). */
    public void reset() {
        synchronized (this) {
            Store fresh = load();
            collections.clear();
            collections.putAll(fresh.collections);
            docs.clear();
            docs.putAll(fresh.docs);
            files.clear();
        }
    }

    // ---------------------------------------------------------------- documents and collections

    /** A single document (created empty when the seed has none). */
    public JsonObject doc(String name) {
        return docs.computeIfAbsent(name, k -> new JsonObject());
    }

    /** A collection, live (created empty when the seed has none). */
    public List<JsonObject> list(String name) {
        return collections.computeIfAbsent(name, k -> new ArrayList<>());
    }

    public List<JsonObject> where(String name, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list(name)) {
            if (p.test(o)) {
                out.add(o);
            }
        }
        return out;
    }

    /** Records whose field equals the value (compared as text). */
    public List<JsonObject> where(String name, String field, Object value) {
        return where(name, o -> eq(o, field, value));
    }

    public JsonObject find(String name, Object id) {
        return first(name, "id", id);
    }

    public JsonObject first(String name, String field, Object value) {
        for (JsonObject o : list(name)) {
            if (eq(o, field, value)) {
                return o;
            }
        }
        return null;
    }

    /** Adds the record, giving it the next id when it has none. */
    public JsonObject insert(String name, JsonObject o) {
        if (!o.has("id") || s(o, "id").isEmpty() || s(o, "id").equals("0")) {
            o.addProperty("id", nextId(name));
        }
        list(name).add(o);
        return o;
    }

    public int nextId(String name) {
        int max = 0;
        for (JsonObject o : list(name)) {
            max = Math.max(max, i(o, "id"));
        }
        return max + 1;
    }

    public boolean remove(String name, Object id) {
        return list(name).removeIf(o -> eq(o, "id", id));
    }

    /** One page (from 1) of a list. */
    public static <T> List<T> page(List<T> all, int page, int limit) {
        int from = Math.max(0, (page - 1) * limit);
        if (from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + limit)));
    }

    public static JsonArray array(List<? extends JsonElement> l) {
        JsonArray a = new JsonArray();
        for (JsonElement e : l) {
            a.add(e);
        }
        return a;
    }

    // ---------------------------------------------------------------- users

    public JsonObject userByToken(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        return first("users", "access_token", token);
    }

    // ---------------------------------------------------------------- field helpers

    /** The record's key that matches the wanted one ignoring case and underscores ("nickName" for
     *  "nickname"), else the wanted key itself. */
    static String key(JsonObject o, String wanted) {
        String w = wanted.replace("_", "").toLowerCase();
        for (String k : o.keySet()) {
            if (k.replace("_", "").toLowerCase().equals(w)) {
                return k;
            }
        }
        return wanted;
    }

    /** Sets the field under the record's own spelling of the key (see key). */
    static void put(JsonObject o, String wanted, Object value) {
        String k = key(o, wanted);
        if (value instanceof JsonElement) {
            o.add(k, (JsonElement) value);
        } else if (value instanceof Number) {
            o.addProperty(k, (Number) value);
        } else if (value instanceof Boolean) {
            o.addProperty(k, (Boolean) value);
        } else {
            o.addProperty(k, value == null ? null : String.valueOf(value));
        }
    }

    /** The field under the record's own spelling of the key, as text. */
    static String get(JsonObject o, String wanted) {
        return o == null ? "" : s(o, key(o, wanted));
    }

    static boolean eq(JsonObject o, String field, Object value) {
        return o.has(field) && !o.get(field).isJsonNull() && value != null && s(o, field).equals(String.valueOf(value));
    }

    /** The field as text ("" when absent or null). */
    static String s(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int i(JsonObject o, String field) {
        try {
            return (int) Double.parseDouble(s(o, field));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static double d(JsonObject o, String field) {
        try {
            return Double.parseDouble(s(o, field));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Money as the client shows it: "12.50". */
    static String money(double v) {
        return String.format(java.util.Locale.ROOT, "%.2f", v);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** Replaces "{base}/" with the server's base URL in an answer. */
    String expand(String json) {
        return json.replace("{base}/", baseUrl);
    }
}
