// Backend stand-in for the app's servers (tests and the start command only): generic handlers over named
// store collections, so a plain endpoint is one line in a route table: a paged list (optionally only the
// caller's records, filtered by request params), one record by id, a single document, a save (insert or
// update by id from request params) and a delete.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.List;

import static stubs.server.BackendServer.Fail;
import static stubs.server.BackendServer.Handler;
import static stubs.server.BackendServer.Req;
import static stubs.server.BackendServer.ok;
import static stubs.server.Store.array;
import static stubs.server.Store.i;
import static stubs.server.Store.s;

final class Crud {

    private Crud() {
    }

    /**
     * The records of a collection, newest first, paged by page/limit (or page_size). mine = only the
     * caller's (user_id) records, login required. Each filter is "param" or "param=field": records must
     * have field == param when the request gives a non-empty param ("0" and "-1" count as "all").
     */
    static List<JsonObject> select(Store st, Req q, String coll, boolean mine, String... filters) {
        int uid = mine ? q.uid() : 0;
        List<JsonObject> l = st.where(coll, o -> {
            if (mine && i(o, "user_id") != uid) {
                return false;
            }
            for (String f : filters) {
                String param = f.contains("=") ? f.substring(0, f.indexOf('=')) : f;
                String field = f.contains("=") ? f.substring(f.indexOf('=') + 1) : f;
                String v = q.str(param);
                if (!v.isEmpty() && !v.equals("0") && !v.equals("-1") && !s(o, field).equals(v)) {
                    return false;
                }
            }
            return true;
        });
        Collections.reverse(l);
        return l;
    }

    /** A paged array. */
    static Handler list(Store st, String coll, boolean mine, String... filters) {
        return q -> ok(array(Store.page(select(st, q, coll, mine, filters), q.page(), q.limit(10))));
    }

    /** A paged array wrapped as {key: [...], "total": n}. */
    static Handler listIn(Store st, String key, String coll, boolean mine, String... filters) {
        return q -> ok(wrap(key, select(st, q, coll, mine, filters), q));
    }

    static JsonObject wrap(String key, List<JsonObject> all, Req q) {
        JsonObject d = new JsonObject();
        d.add(key, array(Store.page(all, q.page(), q.limit(10))));
        d.addProperty("total", all.size());
        d.addProperty("row_count", all.size());
        return d;
    }

    /** The record whose id is the given param (only the caller's when mine). */
    static Handler one(Store st, String coll, String idParam, boolean mine) {
        return q -> ok(find(st, q, coll, q.need(idParam, "id"), mine));
    }

    static JsonObject find(Store st, Req q, String coll, String id, boolean mine) {
        JsonObject o = st.find(coll, id);
        if (o == null || mine && i(o, "user_id") != q.uid()) {
            throw new Fail(1, "记录不存在");
        }
        return o;
    }

    /** A single document of the seed. */
    static Handler doc(Store st, String name) {
        return q -> ok(st.doc(name));
    }

    /**
     * Inserts (or updates, when param "id" names one of the caller's records) a record from request
     * params. Each field is "param" or "param:field"; a leading "!" makes it required.
     */
    static Handler save(Store st, String coll, boolean mine, String msg, String... fields) {
        return q -> {
            save(st, q, coll, mine, fields);
            return ok("", msg);
        };
    }

    static JsonObject save(Store st, Req q, String coll, boolean mine, String... fields) {
        JsonObject o = q.num("id", 0) > 0 ? st.find(coll, q.str("id")) : null;
        if (o != null && mine && i(o, "user_id") != q.uid()) {
            o = null;
        }
        boolean isNew = o == null;
        if (isNew) {
            o = new JsonObject();
        }
        for (String f : fields) {
            boolean required = f.startsWith("!");
            String spec = required ? f.substring(1) : f;
            String param = spec.contains(":") ? spec.substring(0, spec.indexOf(':')) : spec;
            String field = spec.contains(":") ? spec.substring(spec.indexOf(':') + 1) : spec;
            if (required && !q.has(param)) {
                throw new Fail(1, "请填写" + param);
            }
            if (q.params.containsKey(param)) {
                o.addProperty(field, q.str(param));
            }
        }
        if (isNew) {
            if (mine) {
                o.addProperty("user_id", q.uid());
            }
            o.addProperty("created_at", Store.now());
            st.insert(coll, o);
        } else {
            o.addProperty("updated_at", Store.now());
        }
        return o;
    }

    /** Deletes the records named by the param (comma-separated ids allowed). */
    static Handler delete(Store st, String coll, String idParam, boolean mine) {
        return q -> {
            int uid = mine ? q.uid() : 0;
            int n = 0;
            for (String id : q.need(idParam, "id").split(",")) {
                String t = id.trim();
                n += st.list(coll).removeIf(o -> s(o, "id").equals(t) && (!mine || i(o, "user_id") == uid)) ? 1 : 0;
            }
            if (n == 0) {
                throw new Fail(1, "记录不存在");
            }
            return ok("", "删除成功");
        };
    }

    static JsonArray strings(String csv) {
        JsonArray a = new JsonArray();
        for (String s : csv.split(",")) {
            if (!s.trim().isEmpty()) {
                a.add(s.trim());
            }
        }
        return a;
    }
}
