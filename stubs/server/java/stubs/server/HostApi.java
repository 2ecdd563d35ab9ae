// Backend stand-in for the app's servers (tests and the start command only): start-up and account
// endpoints: app config, version check, splash images, launch log, SMS codes, check-user, login
// (r=api/passport/login-app), password reset (api/user/reset-pwd), user info and edit, store
// binding, device tokens, log-off, uploads, messages, regions and named config values.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import static stubs.server.BackendServer.Fail;
import static stubs.server.BackendServer.Req;
import static stubs.server.BackendServer.ok;
import static stubs.server.Store.array;
import static stubs.server.Store.eq;
import static stubs.server.Store.i;
import static stubs.server.Store.s;

final class HostApi {

    private HostApi() {
    }

    static void register(BackendServer b) {
        Store st = b.store();

        // ------------------------------------------------------------ start
        b.on(q -> ok(st.doc("config")), "api/general-config/get-general-config");
        b.on(q -> {
            // "detail" is null unless the seeded version is newer than the app's (header appversion)
            JsonObject v = st.doc("version");
            JsonObject data = new JsonObject();
            String current = q.headers.getOrDefault("appversion", "0");
            data.add("detail", compareVersions(s(v, "newversion"), current) > 0 ? v : null);
            return ok(data);
        }, "api/default/version");
        b.on(q -> {
            JsonArray a = new JsonArray();
            for (JsonObject o : st.list("startup_images")) {
                a.add(s(o, "image"));
            }
            return ok(a);
        }, "api/v1/startup-diagram");
        b.on(q -> ok(st.list("startup_images").isEmpty() ? null : st.list("startup_images").get(0)), "api/foot/start-image");
        b.on(q -> {
            JsonObject log = new JsonObject();
            for (String k : new String[]{"type", "app_ver", "platform", "content"}) {
                log.addProperty(k, q.str(k));
            }
            JsonObject u = q.user();
            log.addProperty("user_id", u == null ? 0 : i(u, "id"));
            log.addProperty("created_at", Store.now());
            st.insert("logs", log);
            return ok("记录成功");
        }, "api/log");

        // ------------------------------------------------------------ SMS codes and login
        BackendServer.Handler sendSms = q -> {
            String mobile = q.need("mobile", "手机号");
            if (!mobile.matches("1\\d{10}")) {
                throw new Fail(1, "手机号格式错误");
            }
            JsonObject rec = new JsonObject();
            rec.addProperty("mobile", mobile);
            rec.addProperty("event", q.str("event", "login"));
            rec.addProperty("code", s(st.doc("sms"), "code"));
            rec.addProperty("created_at", Store.now());
            st.insert("sms_log", rec);
            return ok("", "验证码已发送");
        };
        b.on(sendSms, "api/user/user-hand-binding", "api/v1/smsCode");
        b.on(q -> {
            JsonObject d = new JsonObject();
            d.addProperty("is_new_user", st.first("users", "binding", q.need("mobile", "手机号")) == null ? 1 : 0);
            return ok(d);
        }, "api/passport/check-user");
        b.on(q -> loginOrReset(st, q, false), "api/passport/login-app");
        b.on(q -> loginOrReset(st, q, true), "api/user/reset-pwd");
        b.on(q -> ok(publicUser(st, q.needUser())), "api/v1/user-info");
        b.on(q -> {
            JsonObject u = q.needUser();
            for (String k : new String[]{"avatar_url", "nickname", "birthday", "gender"}) {
                if (q.params.containsKey(k)) {
                    Store.put(u, k, q.str(k));
                }
            }
            return ok("", "修改成功");
        }, "api/user/edit-user");
        b.on(q -> {
            JsonObject u = q.needUser();
            String pwd = q.str("pwd");
            String sms = q.str("sms");
            if (pwd.isEmpty() && sms.isEmpty()) {
                throw new Fail(1, "请输入密码或验证码");
            }
            if (!sms.isEmpty()) {
                checkSms(st, s(u, "binding"), sms);
            } else if (!pwd.equals(s(u, "password"))) {
                throw new Fail(1, "密码错误");
            }
            st.remove("users", s(u, "id"));
            st.list("device_tokens").removeIf(o -> eq(o, "user_id", s(u, "id")));
            return ok("", "账号已注销");
        }, "api/v1/user-cancel");

        // ------------------------------------------------------------ stores (lookup / binding)
        b.on(q -> ok(storeByMobile(st, q.need("store_mobile", "门店手机号"))), "api/v1/check-store");
        b.on(q -> {
            JsonObject u = q.needUser();
            JsonObject store = storeByMobile(st, q.need("store_mobile", "门店手机号"));
            Store.put(u, "nine_store_belong", storeSummary(store));
            return ok("", "绑定成功");
        }, "api/v1/binding-store");

        // ------------------------------------------------------------ device tokens
        b.on(q -> {
            JsonObject u = q.needUser();
            String token = q.need("device_token", "device_token");
            st.list("device_tokens").removeIf(o -> eq(o, "device_token", token));
            JsonObject rec = new JsonObject();
            rec.addProperty("user_id", i(u, "id"));
            rec.addProperty("device_token", token);
            rec.addProperty("created_at", Store.now());
            st.insert("device_tokens", rec);
            return ok("", "绑定成功");
        }, "api/v1/bind-device-token");
        b.on(q -> {
            JsonObject u = q.user(); // none after user-cancel: the account and its tokens are gone
            st.list("device_tokens").removeIf(o -> u != null && eq(o, "user_id", i(u, "id")));
            return ok("", "解绑成功");
        }, "api/v1/unbound-device-token");

        // ------------------------------------------------------------ uploads (multipart "file")
        b.on(q -> {
            Object[] f = q.files.get("file");
            if (f == null) {
                throw new Fail(1, "请选择文件");
            }
            String name = UUID.randomUUID().toString().replace("-", "").substring(0, 12) + "_"
                    + ((String) f[0]).replaceAll("[^A-Za-z0-9._-]", "");
            st.files.put(name, (byte[]) f[1]);
            JsonObject rec = new JsonObject();
            rec.addProperty("url", "uploads/" + name); // relative: the readers put the OSS host (config oss_url) before it
            rec.addProperty("full_url", "{base}/uploads/" + name);
            rec.addProperty("name", name);
            rec.addProperty("type", q.str("type"));
            rec.addProperty("size", ((byte[]) f[1]).length);
            return ok(st.insert("uploads", rec));
        }, "api/upload", "upload/upload-file");
        b.on(q -> {
            String name = q.need("name", "文件名");
            st.files.remove(name.substring(name.lastIndexOf('/') + 1));
            st.list("uploads").removeIf(o -> s(o, "url").endsWith("/" + name.substring(name.lastIndexOf('/') + 1)));
            return ok(new JsonObject(), "删除成功");
        }, "upload/del-file");

        // ------------------------------------------------------------ messages
        b.on(q -> {
            int uid = q.uid();
            JsonObject d = new JsonObject();
            JsonArray top = new JsonArray();
            JsonArray flow = new JsonArray();
            for (JsonObject t : st.list("msg_types")) {
                JsonObject vo = new JsonObject();
                vo.addProperty("type", s(t, "type"));
                vo.addProperty("msg_name", s(t, "msg_name"));
                vo.addProperty("icon", s(t, "icon"));
                List<JsonObject> mine = messagesOf(st, uid, s(t, "type"));
                JsonObject last = mine.isEmpty() ? null : mine.get(0);
                vo.addProperty("title", last == null ? "暂无消息" : s(last, "title"));
                vo.addProperty("addtime", last == null ? "" : s(last, "addtime"));
                int unread = 0;
                for (JsonObject m : mine) {
                    unread += isRead(st, uid, m) ? 0 : 1;
                }
                vo.addProperty("showed", unread);
                ("top".equals(s(t, "group")) ? top : flow).add(vo);
            }
            d.add("top", top);
            d.add("flow", flow);
            return ok(d);
        }, "api/msg-reminder/index");
        b.on(q -> {
            int uid = q.uid();
            for (JsonObject m : st.list("messages")) {
                markRead(st, uid, m);
            }
            return ok("", "已全部已读");
        }, "api/msg-reminder/clear-read-all");
        b.on(q -> ok(messagePage(st, q, q.str("type"), 10)), "api/msg-reminder/one-index");
        b.on(q -> {
            int uid = q.uid();
            // opening a type's list (MsgPublicListActivity, ApplyRecordActivity) marks that type read
            for (String type : q.str("type").split(",")) {
                for (JsonObject m : type.trim().isEmpty() ? new ArrayList<JsonObject>() : messagesOf(st, uid, type.trim())) {
                    markRead(st, uid, m);
                }
            }
            return ok("", "已读");
        }, "api/msg-reminder/read-log");
        b.on(q -> ok(messagePage(st, q, "11", 20)), "api/v1/heath-news-index");
        b.on(q -> {
            int uid = q.uid();
            JsonObject m = st.find("messages", q.str("_id"));
            if (m == null) {
                throw new Fail(1, "消息不存在");
            }
            markRead(st, uid, m);
            return ok("", "已读");
        }, "api/v1/heath-news-read/{id}");

        // ------------------------------------------------------------ regions
        BackendServer.Handler children = q -> ok(array(st.where("regions", "pid", q.num("pid", q.num("id", 0)))));
        b.on(children, "api/area/get", "api/v1/nine-store-get-city", "api/default/area-street-list");
        b.on(q -> {
            JsonObject d = new JsonObject();
            d.add("area_list", array(st.list("regions")));
            return ok(d);
        }, "api/default/area-list");

        // ------------------------------------------------------------ named config values
        b.on(q -> {
            JsonObject c = st.first("config_values", "name", q.str("_id"));
            if (c == null) {
                throw new Fail(1, "配置不存在");
            }
            return ok(c);
        }, "api/v1/getConfig/{id}");
    }

    // ---------------------------------------------------------------- login

    private static Object loginOrReset(Store st, Req q, boolean reset) {
        String mobile = q.need("mobile", "手机号");
        if (!mobile.matches("1\\d{10}")) {
            throw new Fail(1, "手机号格式错误");
        }
        String code = q.str("smscode");
        String password = q.str("password");
        JsonObject u = st.first("users", "binding", mobile);
        JsonObject store = q.has("store_mobile") ? storeByMobile(st, q.str("store_mobile")) : null;
        if (!code.isEmpty()) {
            if (u == null && !password.isEmpty()) {
                throw new Fail(1, "该手机号未注册");
            }
            checkSms(st, mobile, code);
            if (u == null) { // first SMS login registers the account
                u = st.doc("new_user").deepCopy(); // defaults of a new account
                u.addProperty("binding", mobile);
                Store.put(u, "nickname", "用户" + mobile.substring(7));
                u.addProperty("created_at", Store.now());
                st.insert("users", u);
            }
            if (reset && !password.isEmpty()) { // reset / change password
                if (password.length() < 6) {
                    throw new Fail(1, "密码为6-12位字符");
                }
                u.addProperty("password", password);
            }
        } else if (!password.isEmpty()) {
            if (u == null || !password.equals(s(u, "password"))) {
                throw new Fail(1, "账号或密码错误");
            }
        } else {
            throw new Fail(1, "请输入验证码或密码");
        }
        if (store != null) {
            Store.put(u, "nine_store_belong", storeSummary(store));
        }
        String token = "tk" + UUID.randomUUID().toString().replace("-", "");
        u.addProperty("access_token", token);
        JsonObject d = new JsonObject();
        d.addProperty("id", i(u, "id"));
        d.addProperty("access_token", token);
        d.addProperty("binding", mobile);
        d.addProperty("wechat_open_id", s(u, "wechat_open_id"));
        d.addProperty("parent", s(u, "parent"));
        d.addProperty("twentyone_reminds", s(u, "twentyone_reminds"));
        d.addProperty("health_access_token", token);
        return ok(d, reset ? "密码设置成功" : "登录成功");
    }

    /** The last code sent to the mobile must equal the given one; a used code is spent. */
    static void checkSms(Store st, String mobile, String code) {
        List<JsonObject> sent = st.where("sms_log", "mobile", mobile);
        JsonObject last = sent.isEmpty() ? null : sent.get(sent.size() - 1);
        if (last == null || Store.s(last, "used").equals("1") || !code.equals(s(last, "code"))) {
            throw new Fail(1, "验证码错误");
        }
        last.addProperty("used", "1");
    }

    /** The user as user-info returns it: without password and token. */
    static JsonObject publicUser(Store st, JsonObject u) {
        JsonObject c = u.deepCopy();
        c.remove("password");
        c.remove("access_token");
        JsonObject own = st.first("stores", "user_id", s(u, "id"));
        if (own != null) {
            c.add(Store.key(c, "nine_store"), storeSummary(own));
        }
        return c;
    }

    static JsonObject storeByMobile(Store st, String mobile) {
        JsonObject store = st.first("stores", "phone", mobile);
        if (store == null) {
            throw new Fail(1, "未找到该门店");
        }
        return store;
    }

    static JsonObject storeSummary(JsonObject store) {
        JsonObject c = new JsonObject();
        for (String k : new String[]{"id", "title", "phone", "address", "status", "head_photo"}) {
            if (store.has(k)) {
                c.add(k, store.get(k).deepCopy());
            }
        }
        return c;
    }

    // ---------------------------------------------------------------- messages

    /** Messages of a type for the user (user_id 0 = everybody), newest first. */
    private static List<JsonObject> messagesOf(Store st, int uid, String type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : st.list("messages")) {
            if ((i(m, "user_id") == 0 || i(m, "user_id") == uid) && (type.isEmpty() || s(m, "type").equals(type))) {
                out.add(0, m);
            }
        }
        return out;
    }

    /** A page of the caller's messages of a type, each marked read or not, with their total. */
    private static JsonObject messagePage(Store st, Req q, String type, int pageSize) {
        int uid = q.uid();
        List<JsonObject> mine = messagesOf(st, uid, type);
        JsonObject d = new JsonObject();
        JsonArray list = new JsonArray();
        for (JsonObject m : Store.page(mine, q.page(), q.limit(pageSize))) {
            JsonObject c = m.deepCopy();
            c.addProperty("read", isRead(st, uid, m) ? 1 : 0);
            list.add(c);
        }
        d.add("list", list);
        d.addProperty("total", mine.size());
        return d;
    }

    private static boolean isRead(Store st, int uid, JsonObject m) {
        return st.first("msg_reads", "key", uid + ":" + s(m, "id")) != null;
    }

    private static void markRead(Store st, int uid, JsonObject m) {
        if (!isRead(st, uid, m)) {
            JsonObject r = new JsonObject();
            r.addProperty("key", uid + ":" + s(m, "id"));
            st.insert("msg_reads", r);
        }
    }

    /** Compares dotted versions numerically: "1.10.0" > "1.9". */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int k = 0; k < Math.max(x.length, y.length); k++) {
            int p = k < x.length ? parse(x[k]) : 0;
            int r = k < y.length ? parse(y[k]) : 0;
            if (p != r) {
                return Integer.compare(p, r);
            }
        }
        return 0;
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
