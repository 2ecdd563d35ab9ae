// Backend stand-in for the app's servers (tests and the start command only): the Square (community):
// banners, categories, hot posts, post lists / my posts / detail, comments and replies, likes (posts and
// comments), forwards, publishing, deleting, and the interaction log computed from likes and comments.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static stubs.server.BackendServer.Fail;
import static stubs.server.BackendServer.ok;
import static stubs.server.Store.array;
import static stubs.server.Store.i;
import static stubs.server.Store.s;

final class SquareApi {

    private SquareApi() {
    }

    static void register(BackendServer b) {
        Store st = b.store();

        b.on(q -> ok(array(st.list("square_banners"))), "api/v1/square-banner");
        b.on(q -> ok(array(st.list("square_categories"))), "api/v1/square-category");
        b.on(q -> {
            List<JsonObject> l = posts(st, p -> true);
            l.sort((x, y) -> likes(st, "1", s(y, "id")) + i(y, "forward_num") - likes(st, "1", s(x, "id")) - i(x, "forward_num"));
            JsonArray a = new JsonArray();
            for (JsonObject p : Store.page(l, q.page(), q.limit(10))) {
                JsonObject u = author(st, p);
                JsonObject h = new JsonObject();
                h.addProperty("id", s(p, "id"));
                h.addProperty("avatar", Store.get(u, "avatar_url"));
                h.addProperty("nickname", Store.get(u, "nickname"));
                h.addProperty("content", s(p, "content"));
                JsonArray imgs = p.has("images") && p.get("images").isJsonArray() ? p.getAsJsonArray("images") : new JsonArray();
                h.addProperty("images", imgs.size() == 0 ? "" : imgs.get(0).getAsString());
                a.add(h);
            }
            return ok(a);
        }, "api/v1/square-hot");
        b.on(q -> {
            JsonObject me = q.user();
            String type = q.str("type", "0"); // 更多 sends -1, a banner its link (may be empty): every post
            return ok(postViews(st, me, Store.page(posts(st, p -> type.equals("0") || type.equals("-1") || s(p, "type").equals(type)), q.page(), q.limit(10))));
        }, "api/v1/square-article-list");
        b.on(q -> {
            JsonObject me = q.needUser();
            return ok(postViews(st, me, Store.page(posts(st, p -> s(p, "user_id").equals(s(me, "id"))), q.page(), q.limit(10))));
        }, "api/v1/square-my-work");
        b.on(q -> ok(postView(st, q.user(), post(st, q.need("id", "动态")))), "api/v1/square-details");
        b.on(q -> {
            JsonObject me = q.user();
            JsonObject p = post(st, q.need("id", "动态"));
            List<JsonObject> top = comments(st, c -> s(c, "article_id").equals(s(p, "id")) && s(c, "parent_id").equals("0"));
            JsonObject d = new JsonObject();
            JsonArray list = new JsonArray();
            for (JsonObject c : Store.page(top, q.page(), q.limit(10))) {
                list.add(commentView(st, me, c));
            }
            d.add("list", list);
            d.addProperty("count", String.valueOf(comments(st, c -> s(c, "article_id").equals(s(p, "id"))).size()));
            return ok(d);
        }, "api/v1/square-comment-list");
        b.on(q -> {
            JsonObject me = q.user();
            String root = q.need("id", "评论");
            JsonArray a = new JsonArray();
            for (JsonObject c : Store.page(comments(st, c -> s(c, "root_id").equals(root)), q.page(), q.limit(10))) {
                a.add(replyView(st, me, c));
            }
            return ok(a);
        }, "api/v1/square-info");
        b.on(q -> {
            JsonObject me = q.needUser();
            String type = q.str("type", "1");
            String id = q.need("id", "id");
            if (type.equals("1")) {
                post(st, id);
            } else if (st.find("square_comments", id) == null) {
                throw new Fail(1, "评论不存在");
            }
            String key = s(me, "id") + ":" + type + ":" + id;
            boolean like = q.str("status", "1").equals("1");
            st.list("square_likes").removeIf(l -> s(l, "key").equals(key));
            if (like) {
                JsonObject l = new JsonObject();
                l.addProperty("key", key);
                l.addProperty("user_id", i(me, "id"));
                l.addProperty("type", type);
                l.addProperty("target_id", id);
                l.addProperty("created_at", Store.now());
                st.insert("square_likes", l);
            }
            return ok("", like ? "点赞成功" : "已取消点赞");
        }, "api/v1/square-do-give");
        b.on(q -> {
            JsonObject me = q.needUser();
            String type = q.str("type", "2");
            if (type.equals("1")) {
                JsonObject p = post(st, q.need("article_id", "动态"));
                if (!s(p, "user_id").equals(s(me, "id"))) {
                    throw new Fail(1, "只能删除自己的动态");
                }
                st.remove("square_posts", s(p, "id"));
                st.list("square_comments").removeIf(c -> s(c, "article_id").equals(s(p, "id")));
                return ok("", "删除成功");
            }
            JsonObject c = st.find("square_comments", q.need("comment_id", "评论"));
            if (c == null || !s(c, "user_id").equals(s(me, "id"))) {
                throw new Fail(1, "只能删除自己的评论");
            }
            String cid = s(c, "id");
            st.list("square_comments").removeIf(x -> s(x, "id").equals(cid) || s(x, "root_id").equals(cid));
            return ok("", "删除成功");
        }, "api/v1/square-del-comment");
        b.on(q -> {
            JsonObject me = q.needUser();
            String content = q.str("content");
            String images = q.str("images");
            if (content.isEmpty() && images.isEmpty()) {
                throw new Fail(1, "请输入内容");
            }
            String type = q.need("type", "分类");
            if (st.find("square_categories", type) == null) {
                throw new Fail(1, "分类不存在");
            }
            JsonObject p = new JsonObject();
            p.addProperty("user_id", i(me, "id"));
            p.addProperty("type", type);
            p.addProperty("label", q.str("label"));
            p.addProperty("content", content);
            JsonArray imgs = new JsonArray();
            for (String u : images.split(",")) {
                if (!u.trim().isEmpty()) {
                    imgs.add(u.trim());
                }
            }
            p.add("images", imgs);
            p.addProperty("forward_num", 0);
            p.addProperty("created_at", Store.now());
            st.insert("square_posts", p);
            return ok("", "发布成功");
        }, "api/v1/square-send-article");
        b.on(q -> {
            JsonObject me = q.needUser();
            JsonObject p = post(st, q.need("article_id", "动态"));
            String content = q.need("content", "评论内容");
            String parent = q.str("comment_id", "0");
            JsonObject c = new JsonObject();
            c.addProperty("article_id", s(p, "id"));
            c.addProperty("user_id", i(me, "id"));
            c.addProperty("content", content);
            if (!parent.equals("0")) {
                JsonObject pc = st.find("square_comments", parent);
                if (pc == null) {
                    throw new Fail(1, "评论不存在");
                }
                c.addProperty("parent_id", parent);
                c.addProperty("root_id", s(pc, "root_id").equals("0") ? parent : s(pc, "root_id"));
            } else {
                c.addProperty("parent_id", "0");
                c.addProperty("root_id", "0");
            }
            c.addProperty("created_at", Store.now());
            st.insert("square_comments", c);
            return ok("", "评论成功");
        }, "api/v1/square-reply");
        b.on(q -> {
            JsonObject p = post(st, q.need("id", "动态"));
            JsonObject d = new JsonObject();
            d.addProperty("title", Store.get(author(st, p), "nickname") + "的动态");
            d.addProperty("content", s(p, "content"));
            JsonArray imgs = p.has("images") && p.get("images").isJsonArray() ? p.getAsJsonArray("images") : new JsonArray();
            d.addProperty("image", imgs.size() == 0 ? "{base}/img/logo.png" : imgs.get(0).getAsString());
            d.addProperty("link", "{base}/share/square/" + s(p, "id"));
            return ok(d);
        }, "api/v1/square-forward");
        b.on(q -> {
            JsonObject p = post(st, q.need("id", "动态"));
            p.addProperty("forward_num", i(p, "forward_num") + 1);
            return ok(String.valueOf(i(p, "forward_num")));
        }, "api/v1/square-add-forward");
        b.on(q -> {
            JsonObject me = q.needUser();
            List<JsonObject> log = new ArrayList<>();
            for (JsonObject l : st.list("square_likes")) {
                JsonObject p = s(l, "type").equals("1") ? st.find("square_posts", s(l, "target_id")) : null;
                if (p != null && s(p, "user_id").equals(s(me, "id")) && !s(l, "user_id").equals(s(me, "id"))) {
                    log.add(interaction(st, p, s(l, "user_id"), "赞了你的动态", "", s(l, "created_at")));
                }
            }
            for (JsonObject c : st.list("square_comments")) {
                JsonObject p = st.find("square_posts", s(c, "article_id"));
                if (p != null && s(p, "user_id").equals(s(me, "id")) && !s(c, "user_id").equals(s(me, "id"))) {
                    log.add(interaction(st, p, s(c, "user_id"), "评论了你的动态", s(c, "content"), s(c, "created_at")));
                }
            }
            log.sort((x, y) -> s(y, "time").compareTo(s(x, "time")));
            return ok(array(Store.page(log, q.page(), q.limit(10))));
        }, "api/v1/square-interact-log");
    }

    private static List<JsonObject> posts(Store st, java.util.function.Predicate<JsonObject> p) {
        List<JsonObject> l = st.where("square_posts", p);
        Collections.reverse(l);
        return l;
    }

    private static List<JsonObject> comments(Store st, java.util.function.Predicate<JsonObject> p) {
        return st.where("square_comments", p);
    }

    private static JsonObject post(Store st, String id) {
        JsonObject p = st.find("square_posts", id);
        if (p == null) {
            throw new Fail(1, "动态不存在");
        }
        return p;
    }

    private static JsonObject author(Store st, JsonObject rec) {
        JsonObject u = st.find("users", s(rec, "user_id"));
        return u == null ? new JsonObject() : u;
    }

    private static int likes(Store st, String type, String id) {
        return st.where("square_likes", l -> s(l, "type").equals(type) && s(l, "target_id").equals(id)).size();
    }

    private static String liked(Store st, JsonObject me, String type, String id) {
        return me != null && st.first("square_likes", "key", s(me, "id") + ":" + type + ":" + id) != null ? "1" : "2";
    }

    private static JsonArray postViews(Store st, JsonObject me, List<JsonObject> l) {
        JsonArray a = new JsonArray();
        for (JsonObject p : l) {
            a.add(postView(st, me, p));
        }
        return a;
    }

    private static JsonObject postView(Store st, JsonObject me, JsonObject p) {
        JsonObject u = author(st, p);
        String id = s(p, "id");
        JsonObject v = new JsonObject();
        v.addProperty("id", id);
        v.addProperty("user_id", s(p, "user_id"));
        v.addProperty("avatar", Store.get(u, "avatar_url"));
        v.addProperty("nickname", Store.get(u, "nickname"));
        v.addProperty("created_at", s(p, "created_at"));
        v.addProperty("content", s(p, "content"));
        JsonObject cat = st.find("square_categories", s(p, "type"));
        v.addProperty("label", s(p, "label").isEmpty() && cat != null ? s(cat, "title") : s(p, "label"));
        v.addProperty("forward_num", String.valueOf(i(p, "forward_num")));
        v.addProperty("comment_num", String.valueOf(comments(st, c -> s(c, "article_id").equals(id)).size()));
        v.addProperty("give_num", String.valueOf(likes(st, "1", id)));
        v.addProperty("is_give", liked(st, me, "1", id));
        JsonArray imgs = new JsonArray();
        if (p.has("images") && p.get("images").isJsonArray()) {
            for (JsonElement e : p.getAsJsonArray("images")) {
                JsonObject im = new JsonObject();
                im.addProperty("url", e.getAsString());
                im.addProperty("type", e.getAsString().toLowerCase().endsWith(".mp4") ? "video" : "image");
                imgs.add(im);
            }
        }
        v.add("imageslist", imgs);
        List<JsonObject> top = comments(st, c -> s(c, "article_id").equals(id) && s(c, "parent_id").equals("0"));
        v.add("first", top.isEmpty() ? null : commentView(st, me, top.get(0)));
        return v;
    }

    private static JsonObject commentView(Store st, JsonObject me, JsonObject c) {
        JsonObject v = replyView(st, me, c);
        v.remove("puser");
        List<JsonObject> replies = comments(st, x -> s(x, "root_id").equals(s(c, "id")));
        v.addProperty("second_num", String.valueOf(replies.size()));
        v.add("second", replies.isEmpty() ? null : replyView(st, me, replies.get(0)));
        return v;
    }

    private static JsonObject replyView(Store st, JsonObject me, JsonObject c) {
        JsonObject u = author(st, c);
        JsonObject v = new JsonObject();
        v.addProperty("id", s(c, "id"));
        v.addProperty("user_id", s(c, "user_id"));
        v.addProperty("avatar", Store.get(u, "avatar_url"));
        v.addProperty("nickname", Store.get(u, "nickname"));
        JsonObject parent = st.find("square_comments", s(c, "parent_id"));
        v.addProperty("puser", parent == null ? "" : Store.get(author(st, parent), "nickname"));
        v.addProperty("content", s(c, "content"));
        v.addProperty("created_at", s(c, "created_at"));
        v.addProperty("give_num", String.valueOf(likes(st, "2", s(c, "id"))));
        v.addProperty("is_give", liked(st, me, "2", s(c, "id")));
        return v;
    }

    private static JsonObject interaction(Store st, JsonObject p, String fromUser, String message, String content, String time) {
        JsonObject u = st.find("users", fromUser);
        JsonObject v = new JsonObject();
        v.addProperty("article_id", s(p, "id"));
        v.addProperty("article", s(p, "content"));
        v.addProperty("avatar", Store.get(u, "avatar_url"));
        v.addProperty("nickname", Store.get(u, "nickname"));
        v.addProperty("message", message);
        v.addProperty("content", content);
        v.addProperty("time", time);
        return v;
    }
}
