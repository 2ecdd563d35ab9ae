// Backend stand-in for the app's servers (tests and the start command only): the Home and School tabs
// and health content: home-new (greeting, the current two-hour period and solar term from the clock, the
// user's constitution, yang-sheng cards), school index/categories/lists, health articles, the live order
// ticker (from real orders), banners by mark, and the older OkGo content lists (school, information,
// study, meetings, feedback types).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import static stubs.server.BackendServer.Req;
import static stubs.server.BackendServer.ok;
import static stubs.server.Store.array;
import static stubs.server.Store.i;
import static stubs.server.Store.s;

final class HomeApi {

    private HomeApi() {
    }

    /**
     * Reads the shared Store once and passes each handler to b.on with the path or paths it
     * serves. The handlers look up the store's collections and documents on every request, so they
     * see changes made by other handlers, such as set-like changing an info's like count.
     */
    static void register(BackendServer b) {
        Store st = b.store();

        b.on(q -> ok(homeNew(st, q)), "api/v1/home-new");
        // Reshapes homeNew's output for the older health-home paths. It copies the greeting, image
        // and audio fields, then adds a one-entry period list and up to three articles as
        // category_list.
        b.on(q -> {
            JsonObject d = homeNew(st, q);
            JsonObject home = st.doc("home");
            JsonObject all = new JsonObject();
            all.add("welcome", d.get("welcome"));
            all.add("twelve_img", d.get("twelve_img"));
            all.add("header_audio", d.get("header_audio"));
            // the old home page: the current two-hour period on top, then the article categories
            JsonArray profile = new JsonArray();
            // shi_chen is missing when the shi_chen collection is empty, so the list then stays
            // empty. The period is deep-copied so that adding title and time_profile_img does not
            // change the object homeNew took from the store list.
            if (d.has("shi_chen") && d.get("shi_chen").isJsonObject()) {
                JsonObject c = d.getAsJsonObject("shi_chen").deepCopy();
                c.addProperty("title", s(c, "range_now"));
                c.addProperty("time_profile_img", s(home, "twelve_img"));
                profile.add(c);
            }
            all.add("time_profile_list", profile);
            JsonArray categories = new JsonArray();
            // Takes page 1 with a limit of 3 from the articles in store order, with no recency
            // sort. Each one is deep-copied before it is added.
            for (JsonObject a : Store.page(st.list("articles"), 1, 3)) {
                categories.add(a.deepCopy());
            }
            all.add("category_list", categories);
            return ok(all);
        }, "api/v1/health-home", "api/v1/health-home-new");
        b.on(q -> {
            JsonArray a = new JsonArray();
            // Up to four recommended articles, each mapped to the field names the school index
            // expects. The title is repeated as welcome, the cover as imageUrl, and type and
            // hour_range_name are left empty.
            for (JsonObject art : Store.page(st.where("articles", "recommend", 1), 1, 4)) {
                JsonObject y = new JsonObject();
                y.addProperty("id", s(art, "id"));
                y.addProperty("type", "");
                y.addProperty("title", s(art, "title"));
                y.addProperty("content", s(art, "content"));
                y.addProperty("cover", s(art, "cover"));
                y.addProperty("welcome", s(art, "title"));
                y.addProperty("imageUrl", s(art, "cover"));
                y.addProperty("hour_range_name", "");
                a.add(y);
            }
            return ok(a);
        }, "api/v1/school-index");
        b.on(q -> {
            // the ticker shows the latest real orders of every user
            JsonArray a = new JsonArray();
            List<JsonObject> orders = st.list("orders");
            // Walks the orders from the end of the list backwards and stops after ten entries, so
            // the newest orders come first.
            for (int k = orders.size() - 1; k >= 0 && a.size() < 10; k--) {
                JsonObject o = orders.get(k);
                JsonObject u = st.find("users", s(o, "user_id"));
                List<JsonObject> lines = ShopApi.linesOfOrder(o);
                JsonObject m = new JsonObject();
                m.addProperty("avatar", Store.get(u, "avatar_url"));
                m.addProperty("nickname", Store.get(u, "nickname"));
                // Names the first line's goods, or the word for goods when the order has no lines.
                m.addProperty("content", "购买了" + (lines.isEmpty() ? "商品" : s(lines.get(0), "goods_name")));
                a.add(m);
            }
            return ok(a);
        }, "api/v1/spread-vrorder");

        // ------------------------------------------------------------ school
        b.on(q -> {
            JsonArray a = new JsonArray();
            // Top-level categories (pid 0), each copied so that its child categories can be
            // attached under "item" without changing the stored record.
            for (JsonObject c : st.where("school_categories", "pid", 0)) {
                JsonObject v = c.deepCopy();
                v.add("item", array(st.where("school_categories", "pid", s(c, "id"))));
                a.add(v);
            }
            return ok(a);
        }, "api/v1/school-category");
        b.on(q -> {
            // Crud.select with no filters gives every article, newest first. An empty or "0" id
            // keeps them all. Any other id keeps the articles whose own category or whose
            // category's parent has that id, so a top-level id also matches articles in its
            // subcategories.
            String cid = q.str("id");
            List<JsonObject> l = Crud.select(st, q, "articles", false);
            l.removeIf(a -> !cid.isEmpty() && !cid.equals("0") && !s(a, "category_id").equals(cid)
                    && !s(parentOf(st, s(a, "category_id")), "id").equals(cid));
            String title = q.str("title");
            // A non-empty title keeps only the articles whose title contains it as a substring.
            l.removeIf(a -> !title.isEmpty() && !s(a, "title").contains(title));
            JsonObject d = new JsonObject();
            d.add("data", array(Store.page(l, q.page(), q.limit(10))));
            return ok(d);
        }, "api/v1/school-list");
        b.on(q -> {
            String title = q.str("title");
            // Unlike school-list, this matches category_id only directly, through Crud's filter
            // rules, and can also filter on recommend.
            List<JsonObject> l = Crud.select(st, q, "articles", false, "category_id", "recommend");
            l.removeIf(a -> !title.isEmpty() && !s(a, "title").contains(title));
            return ok(array(Store.page(l, q.page(), q.limit(10))));
        }, "api/v1/health-school");
        b.on(q -> ok(array(Store.page(st.where("articles", "recommend", 1), 1, 5))), "api/v1/health-school-recommend");
        b.on(q -> ok(array(st.where("school_categories", "pid", 0))), "api/v1/health-school-category");
        b.on(q -> {
            JsonObject d = new JsonObject();
            d.add("list", array(st.where("ads", "mark", q.str("mark"))));
            return ok(d);
        }, "api/v1/adsZone");

        // ------------------------------------------------------------ older OkGo content lists
        b.on(q -> ok(array(st.where("school_categories", "pid", 0))), "api/school/assort");
        // Child categories of top_cate, paged by Crud.wrap, with the unpaged count in total.
        b.on(q -> ok(Crud.wrap("list", st.where("school_categories", "pid", q.str("top_cate")), q)), "api/school/new-cate-list");
        b.on(q -> ok(Crud.wrap("list", st.where("articles", "category_id", q.str("id")), q)), "api/school/new-get-list");
        // Without a type param every info category is returned. With one, only the categories of
        // that type are returned.
        b.on(q -> ok(array(q.has("type") ? st.where("info_categories", "type", q.str("type")) : st.list("info_categories"))),
                "api/information/get-cates");
        // Crud.wrap pages the infos first, so is_like is computed only for the rows on the current
        // page. A caller who is not logged in gets false on every row.
        b.on(q -> {
            JsonObject d = Crud.wrap("list", Crud.select(st, q, "infos", false, "cate_id"), q);
            JsonObject u = q.user();
            for (com.google.gson.JsonElement e : d.getAsJsonArray("list")) { // the caller's own like
                e.getAsJsonObject().addProperty("is_like", u != null
                        && st.first("info_likes", "key", s(u, "id") + ":" + s(e.getAsJsonObject(), "id")) != null);
            }
            JsonObject pages = new JsonObject();
            // Repeats the unpaged total as a string under pages.total_count.
            pages.addProperty("total_count", d.get("total").getAsString());
            d.add("pages", pages);
            return ok(d);
        }, "api/information/list");
        b.on(q -> {
            // Toggles the caller's like, keyed "uid:infoId". For example, user 7 on info 3 uses
            // "7:3". The first call inserts the key and adds one to like. A second call finds the
            // key, removes it and subtracts one.
            JsonObject info = Crud.find(st, q, "infos", q.need("id", "资讯"), false);
            String key = q.uid() + ":" + s(info, "id"); // a second like takes it back
            if (st.list("info_likes").removeIf(l -> s(l, "key").equals(key))) {
                info.addProperty("like", i(info, "like") - 1);
                return ok(new JsonObject(), "已取消点赞");
            }
            JsonObject like = new JsonObject();
            like.addProperty("key", key);
            st.insert("info_likes", like);
            info.addProperty("like", i(info, "like") + 1);
            return ok(new JsonObject(), "点赞成功");
        }, "api/information/set-like");
        b.on(q -> {
            JsonObject d = new JsonObject();
            // Every second-level category of the given first-level id comes back at once, so
            // page_count is fixed at 1.
            d.add("list", array(st.where("study_categories", "category_one_id", q.str("category_one_id"))));
            d.addProperty("page_count", 1);
            return ok(d);
        }, "api/learn/category-two-list");
        b.on(Crud.listIn(st, "list", "studies", false, "category_two_id"), "api/learn/new-learn-list");
        b.on(q -> {
            JsonObject d = new JsonObject();
            // The recommended list is the first three studies of the same second-level category.
            // Because the study itself is in that category, it can appear in its own
            // recommendations.
            JsonObject one = Crud.find(st, q, "studies", q.need("id", "课程"), false);
            d.add("info", one);
            d.add("recommend_list", array(Store.page(st.where("studies", "category_two_id", s(one, "category_two_id")), 1, 3)));
            return ok(d);
        }, "api/learn/learn-detail");
        b.on(Crud.listIn(st, "list", "meetings", false), "api/meet/bao-ming/get-meeting-list");
        b.on(q -> ok(array(st.list("feedback_types"))), "api/feedback/type");
    }

    /**
     * Gives null when the category is not found. Otherwise it gives the category's parent, looked
     * up by its pid.
     */
    private static JsonObject parentOf(Store st, String categoryId) {
        JsonObject c = st.find("school_categories", categoryId);
        return c == null ? null : st.find("school_categories", s(c, "pid"));
    }

    // ---------------------------------------------------------------- home-new

    private static JsonObject homeNew(Store st, Req q) {
        // Builds the greeting, period, solar term, constitution and cards from the shared home
        // document, the calling user (if any) and the device clock, which all of this is computed
        // from.
        JsonObject home = st.doc("home");
        JsonObject u = q.user();
        Calendar now = Calendar.getInstance();
        int hour = now.get(Calendar.HOUR_OF_DAY);
        JsonObject d = new JsonObject();
        // The hour ranges are 0–5, 6–10, 11–12, 13–17 and 18–23. For example, hour 12 fails hour <
        // 11 and passes hour < 13, so it gets the noon greeting.
        String part = hour < 6 ? "凌晨好" : hour < 11 ? "早上好" : hour < 13 ? "中午好" : hour < 18 ? "下午好" : "晚上好";
        d.addProperty("welcome", part + "，" + (u == null ? "欢迎来到健康生活" : Store.get(u, "nickname")));
        d.addProperty("header_audio", s(home, "header_audio"));
        d.addProperty("twelve_img", s(home, "twelve_img"));
        d.addProperty("is_remind", "0");
        // the two-hour period (时辰) of the current hour: 子 = 23-1, 丑 = 1-3, ...
        List<JsonObject> periods = st.list("shi_chen");
        if (!periods.isEmpty()) {
            // ((hour + 1) / 2) % 12 puts 23 and 0 at index 0, 1 and 2 at index 1, and 21 and 22 at
            // index 11. Taking the result modulo periods.size() keeps the index in range when
            // fewer than twelve periods are seeded.
            d.add("shi_chen", periods.get(((hour + 1) / 2) % 12 % periods.size()));
        }
        d.add("jie_qi", solarTerm(st, now.getTime()));
        JsonObject physique = null;
        if (u != null) {
            // The constitution comes from the user's last tongue log in store order. It stays null
            // when nobody is logged in or the user has no logs, and Gson then writes
            // physique_reckon as JSON null.
            List<JsonObject> logs = st.where("tongue_logs", "user_id", s(u, "id"));
            if (!logs.isEmpty()) {
                JsonObject last = logs.get(logs.size() - 1);
                physique = new JsonObject();
                physique.addProperty("name", s(last, "physique"));
                physique.addProperty("performance", s(last, "performance"));
            }
        }
        d.add("physique_reckon", physique);
        d.add("yang_sheng", array(st.list("yang_sheng")));
        return d;
    }

    /** The current and next solar terms (节气) from the seeded start dates ("MM-dd"). */
    private static JsonObject solarTerm(Store st, Date today) {
        List<JsonObject> terms = st.list("solar_terms");
        if (terms.isEmpty()) {
            return null;
        }
        // Zero-padded "MM-dd" strings sort like dates, so compareTo can order them.
        String md = new SimpleDateFormat("MM-dd").format(today);
        int cur = terms.size() - 1; // before the first term of the year: the last one of last year
        // Keeps the highest index whose date is not after today, which is the current term when
        // the terms are seeded in date order. For example, with dates 01-05, 01-20 and 02-04 and
        // today 01-25, cur is 1, next is index 2 and after wraps to index 0.
        for (int k = 0; k < terms.size(); k++) {
            if (s(terms.get(k), "date").compareTo(md) <= 0) {
                cur = k;
            }
        }
        JsonObject now = terms.get(cur);
        JsonObject next = terms.get((cur + 1) % terms.size());
        JsonObject after = terms.get((cur + 2) % terms.size());
        JsonObject j = new JsonObject();
        j.addProperty("id", s(now, "id"));
        j.addProperty("now", s(now, "name"));
        j.add("nowRange", range(s(now, "date"), s(next, "date")));
        j.addProperty("next", s(next, "name"));
        j.add("nextRange", range(s(next, "date"), s(after, "date")));
        return j;
    }

    /**
     * Turns "MM-dd" into Chinese month/day text with the leading zero kept. For example, "03-20"
     * becomes "03月20日".
     */
    private static JsonObject range(String start, String end) {
        JsonObject r = new JsonObject();
        r.addProperty("start", start.replace("-", "月") + "日");
        r.addProperty("end", end.replace("-", "月") + "日");
        return r;
    }
}
