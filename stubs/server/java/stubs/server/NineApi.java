// Backend stand-in for the app's servers (tests and the start command only): the "nine" areas: VIP
// membership (rights, orders that stay unpaid, pay links, records, gifts), stores (nearby list, detail,
// evaluations, days and time slots, bookings and their life cycle, store editing, write-off), store
// customers and VIP transfer, VIP-rights goods, devices and applications, health records, health music
// (plays, favourites), diet/sport videos, and reminder ring/voice settings.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import static stubs.server.BackendServer.Fail;
import static stubs.server.BackendServer.Req;
import static stubs.server.BackendServer.ok;
import static stubs.server.Store.array;
import static stubs.server.Store.d;
import static stubs.server.Store.i;
import static stubs.server.Store.money;
import static stubs.server.Store.s;

final class NineApi {

    private NineApi() {
    }

    static void register(BackendServer b) {
        Store st = b.store();

        // ------------------------------------------------------------ VIP membership
        b.on(q -> {
            JsonObject u = q.needUser();
            JsonObject d = st.doc("vip_right").deepCopy();
            JsonObject addr = null;
            for (JsonObject a : st.where("user_addresses", "user_id", s(u, "id"))) {
                if (addr == null || i(a, "is_default") == 1) {
                    addr = a;
                }
            }
            d.addProperty("address_id", addr == null ? 0 : i(addr, "id")); // "addr" (seed) = the package ships goods
            d.addProperty("address", addr == null ? "" : s(addr, "province") + s(addr, "city") + s(addr, "area") + s(addr, "detail"));
            return ok(d);
        }, "api/v1/vip-right");
        b.on(q -> {
            JsonObject u = q.needUser();
            JsonObject right = st.doc("vip_right");
            return ok(vipOrder(st, u, s(right, "title"), d(right, "price"), 1, q.str("type", "1"), q.str("address_id")));
        }, "api/v1/vip-order");
        b.on(q -> {
            JsonObject u = q.needUser();
            int n = q.num("quantity", 1);
            if (n < 1) {
                throw new Fail(1, "数量不能小于1");
            }
            JsonObject right = st.doc("vip_right");
            String from = q.str("from_type", "1");
            String body = q.has("device_cycle_id") && !q.str("device_cycle_id").equals("0") ? "设备周期补充" : s(right, "title");
            return ok(vipOrder(st, u, body, d(right, "price"), n, from, ""));
        }, "api/v1/vip-order-multi");
        b.on(q -> {
            int uid = q.uid();
            JsonArray a = new JsonArray();
            for (JsonObject o : Store.page(Crud.select(st, q, "vip_orders", true), q.page(), q.limit(10))) {
                JsonObject v = new JsonObject();
                v.addProperty("title", s(o, "body"));
                v.addProperty("created_at", s(o, "created_at"));
                v.addProperty("begin_text", "");
                v.addProperty("end_text", "");
                JsonObject active = new JsonObject();
                active.addProperty("active_code", i(o, "paid"));
                active.addProperty("active_text", i(o, "paid") == 1 ? "已支付" : "未支付");
                v.add("active_status", active);
                JsonObject order = new JsonObject();
                order.addProperty("order_sn", s(o, "order_sn"));
                JsonObject addr = st.find("user_addresses", s(o, "address_id"));
                order.addProperty("user_name", addr == null ? "" : s(addr, "name"));
                order.addProperty("user_phone", addr == null ? "" : s(addr, "mobile"));
                order.addProperty("user_address", addr == null ? "" : s(addr, "province") + s(addr, "city") + s(addr, "detail"));
                order.addProperty("express", "");
                order.addProperty("express_no", "");
                v.add("order", order);
                a.add(v);
            }
            return ok(a);
        }, "api/v1/vip-log");
        b.on(q -> {
            q.needUser();
            JsonObject d = new JsonObject();
            d.addProperty("express", i(st.doc("vip_right"), "express_fee") * Math.max(1, q.num("number", 1)));
            return ok(d);
        }, "api/v1/vip-order-express");
        b.on(q -> {
            JsonObject u = q.needUser();
            JsonObject o = st.first("vip_orders", "order_sn", q.need("order_sn", "订单号"));
            if (o == null || i(o, "user_id") != i(u, "id")) {
                throw new Fail(1, "订单不存在");
            }
            ShopApi.recordPay(st, u, o, "vip-e-ali-pay");
            JsonObject d = o.deepCopy();
            d.addProperty("codeurl", "{base}/pay/" + s(o, "order_sn"));
            d.addProperty("source", q.str("source"));
            d.addProperty("type", "vip");
            return ok(d);
        }, "api/nine/vip-order/e-ali-pay");
        b.on(q -> {
            JsonObject u = q.needUser();
            String mobile = q.need("accept_user_mobile", "手机号");
            HostApi.checkSms(st, mobile, q.need("accept_captcha", "验证码"));
            if (i(u, "unused_nine_vip_number") < 1) {
                throw new Fail(1, "可赠送会员名额不足");
            }
            JsonObject to = st.first("users", "binding", mobile);
            if (to == null) {
                throw new Fail(1, "该手机号未注册");
            }
            Store.put(u, "unused_nine_vip_number", i(u, "unused_nine_vip_number") - 1);
            MineApi.grantVip(to, i(st.doc("vip_right"), "days"));
            return ok("", "开通成功");
        }, "api/v1/give-vip");
        b.on(q -> {
            JsonObject u = q.needUser();
            JsonObject c = st.first("redeem_codes", "code", q.need("code", "兑换码"));
            if (c == null || i(c, "user_id") != i(u, "id") || !s(c, "status").equals("0") || c.has("given_to")) {
                throw new Fail(1, "兑换码无效或已使用"); // a code is given once
            }
            String mobile = q.need("mobile", "手机号");
            if (!mobile.matches("1\\d{10}")) {
                throw new Fail(1, "手机号格式错误");
            }
            c.addProperty("given_to", mobile);
            c.addProperty("given_address_id", q.str("address_id"));
            c.addProperty("updatetime", Store.now());
            return ok("", "赠送成功");
        }, "api/v1/exchange-vip-give");

        // ------------------------------------------------------------ stores for customers
        b.on(q -> {
            String title = q.str("title");
            double lat = q.dec("lat", 0);
            double lng = q.dec("lng", 0);
            List<JsonObject> l = st.where("stores", o -> i(o, "status") == 1 && (title.isEmpty() || s(o, "title").contains(title)));
            JsonArray a = new JsonArray();
            List<JsonObject> views = new java.util.ArrayList<>();
            for (JsonObject o : l) {
                JsonObject v = o.deepCopy();
                double km = lat == 0 && lng == 0 ? 0 : distanceKm(lat, lng, d(o, "latitude"), d(o, "longitude"));
                v.addProperty("km", km);
                v.addProperty("juli", String.format(Locale.ROOT, "%.1fkm", km));
                v.addProperty("star", storeStar(st, s(o, "id"), "star"));
                views.add(v);
            }
            if (!q.str("orderby").equals("1")) { // 0 好评 (by stars), 1 距离
                views.sort((x, y) -> Double.compare(d(y, "star"), d(x, "star")));
            } else {
                views.sort((x, y) -> Double.compare(d(x, "km"), d(y, "km")));
            }
            for (JsonObject v : Store.page(views, q.page(), q.limit(10))) {
                a.add(v);
            }
            return ok(a);
        }, "api/v1/nine-store-list");
        b.on(q -> ok(storeDetail(st, Crud.find(st, q, "stores", q.need("id", "门店"), false))), "api/v1/nine-store-detail");
        b.on(q -> {
            String tag = q.str("tag");
            List<JsonObject> l = Crud.select(st, q, "store_evaluations", false, "nine_store_id=store_id");
            l.removeIf(e -> !tag.isEmpty() && !tag.equals("0") && !tag.equals("全部") && !s(e, "tag").contains(tag));
            return ok(array(Store.page(l, q.page(), q.limit(10))));
        }, "api/v1/nine-store-order-commentlist");
        b.on(q -> {
            JsonArray a = new JsonArray();
            Calendar c = Calendar.getInstance();
            String[] weeks = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
            for (int k = 0; k < 7; k++) {
                JsonObject day = new JsonObject();
                day.addProperty("date", new SimpleDateFormat("yyyy-MM-dd").format(c.getTime()));
                day.addProperty("month", new SimpleDateFormat("MM-dd").format(c.getTime()));
                day.addProperty("week", k == 0 ? "今天" : weeks[c.get(Calendar.DAY_OF_WEEK) - 1]);
                day.addProperty("checked", k == 0);
                a.add(day);
                c.add(Calendar.DAY_OF_MONTH, 1);
            }
            return ok(a);
        }, "api/v1/nine-store-get-seven-day");
        b.on(q -> {
            String storeId = q.str("id");
            if (storeId.isEmpty() || storeId.equals("0")) {
                storeId = s(myStore(st, q), "id");
            }
            String date = q.str("date", new SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()));
            JsonArray a = new JsonArray();
            for (JsonObject slot : st.where("store_times", "store_id", storeId)) {
                if (q.has("status") && !q.str("status").equals("-1") && !q.str("status").equals("0") // 0: every slot (the store's own view)
                        && !s(slot, "status").equals(q.str("status"))) {
                    continue;
                }
                JsonObject v = slot.deepCopy();
                v.addProperty("id", dayTimeId(date, i(slot, "id")));
                int booked = bookings(st, s(slot, "id"), date);
                v.addProperty("leave_num", Math.max(0, i(slot, "num") - booked));
                v.addProperty("is_order", booked > 0 ? 1 : 0);
                a.add(v);
            }
            return ok(a);
        }, "api/v1/nine-store-get-time-part");
        b.on(q -> {
            JsonObject u = q.needUser();
            JsonObject store = Crud.find(st, q, "stores", q.need("nine_store_id", "门店"), false);
            int timeId = q.num("time_id", 0); // the app sends only the day's slot id (see dayTimeId)
            JsonObject slot = timeId < 1000 ? null : st.find("store_times", timeId % 1000);
            if (slot == null || !s(slot, "store_id").equals(s(store, "id")) || i(slot, "status") != 1) {
                throw new Fail(1, "该时段不可预约");
            }
            String date = java.time.LocalDate.ofEpochDay(timeId / 1000).toString();
            if (bookings(st, s(slot, "id"), date) >= i(slot, "num")) {
                throw new Fail(1, "该时段已约满");
            }
            String phone = q.need("user_phone", "手机号");
            if (!phone.matches("1\\d{10}")) {
                throw new Fail(1, "手机号格式错误");
            }
            JsonObject o = new JsonObject();
            o.addProperty("user_id", i(u, "id"));
            o.addProperty("store_id", s(store, "id"));
            o.addProperty("time_id", s(slot, "id"));
            o.addProperty("order_no", "Y" + System.currentTimeMillis());
            o.addProperty("store_title", s(store, "title"));
            o.addProperty("store_phone", s(store, "phone"));
            o.addProperty("head_photo", s(store, "head_photo"));
            o.addProperty("avatar_url", Store.get(u, "avatar_url"));
            o.addProperty("user_name", q.need("user_name", "姓名"));
            o.addProperty("user_phone", phone);
            o.addProperty("date_at", date);
            String time = s(slot, "time");
            o.addProperty("time_at", time.contains("-") ? time.substring(0, time.indexOf('-')) : time);
            o.addProperty("end_at", time.contains("-") ? time.substring(time.indexOf('-') + 1) : "");
            o.addProperty("status", 1);
            o.addProperty("status_text", "待服务");
            o.addProperty("have_timers", 1);
            o.addProperty("is_evaluate", 0);
            o.addProperty("offline_qrcode", "{base}/img/qrcode.png");
            o.addProperty("created_at", Store.now());
            st.insert("store_orders", o);
            return ok("", "预约成功");
        }, "api/v1/nine-store-order-add");
        b.on(q -> ok(array(Store.page(bookingList(st, q, Crud.select(st, q, "store_orders", true)), q.page(), q.limit(10)))),
                "api/v1/nine-store-order-list-by-user");
        b.on(q -> {
            JsonObject store = myStore(st, q);
            List<JsonObject> l = Crud.select(st, q, "store_orders", false, "date_at", "time_at");
            l.removeIf(o -> !s(o, "store_id").equals(s(store, "id")));
            return ok(array(Store.page(bookingList(st, q, l), q.page(), q.limit(10))));
        }, "api/v1/nine-store-order-list");
        b.on(q -> {
            JsonObject o = Crud.find(st, q, "store_orders", q.need("id", "预约"), true);
            if (i(o, "status") != 1) {
                throw new Fail(1, "当前预约不能取消");
            }
            o.addProperty("status", 3);
            o.addProperty("status_text", "已取消");
            return ok("", "已取消预约");
        }, "api/v1/nine-store-order-cancel");
        b.on(q -> {
            JsonObject o = Crud.find(st, q, "store_orders", q.need("id", "预约"), false);
            JsonObject u = q.needUser();
            JsonObject store = st.first("stores", "user_id", s(u, "id"));
            if (i(o, "user_id") != i(u, "id") && (store == null || !s(store, "id").equals(s(o, "store_id")))) {
                throw new Fail(1, "预约不存在");
            }
            return ok(o);
        }, "api/v1/nine-store-order-read");
        b.on(q -> {
            JsonObject store = myStore(st, q);
            JsonObject o = Crud.find(st, q, "store_orders", q.need("id", "预约"), false);
            if (!s(o, "store_id").equals(s(store, "id")) || i(o, "status") != 1) {
                throw new Fail(1, "当前预约不能核销");
            }
            o.addProperty("status", 2);
            o.addProperty("status_text", "已完成");
            return ok("", "核销成功");
        }, "api/v1/nine-store-order-offline");
        b.on(q -> ok(array(st.list("store_comment_tags"))), "api/v1/nine-store-order-commenttag");
        b.on(q -> {
            JsonObject u = q.needUser();
            String id = q.need("order_id", "预约");
            JsonObject o = st.find("store_orders", id);
            boolean log = o == null || i(o, "user_id") != i(u, "id") || i(o, "status") != 2 || i(o, "is_evaluate") == 1;
            if (log) {
                o = st.find("offline_logs", id); // the moxibustion records (OrderMoxaRecordActivity) send a write-off log's id
                if (o == null || i(o, "user_id") != i(u, "id") || i(o, "is_evaluate") == 1) {
                    throw new Fail(1, "当前预约不能评价");
                }
            }
            JsonObject e = new JsonObject();
            e.addProperty("user_id", i(u, "id"));
            e.addProperty("store_id", s(o, "store_id"));
            e.addProperty(log ? "log_id" : "order_id", s(o, "id"));
            e.addProperty("avatar_url", Store.get(u, "avatar_url"));
            e.addProperty("nickname", Store.get(u, "nickname"));
            e.addProperty("content", q.str("content"));
            e.addProperty("tag", q.str("tag"));
            for (String k : new String[]{"star", "service_attitude_star", "service_technology_star", "store_environment_star", "service_effect_star"}) {
                e.addProperty(k, q.dec(k, 5));
            }
            e.add("pic_arr", Crud.strings(q.str("pic")));
            e.addProperty("created_at", Store.now());
            st.insert("store_evaluations", e);
            o.addProperty("is_evaluate", 1);
            return ok(new JsonObject(), "评价成功");
        }, "api/v1/nine-store-order-addcomment");

        // ------------------------------------------------------------ my store (store side)
        b.on(q -> ok(storeDetail(st, myStore(st, q))), "api/v1/nine-store-read");
        b.on(q -> {
            JsonObject store = myStore(st, q);
            for (String k : new String[]{"head_photo", "title", "phone", "province_id", "city_id", "district_id", "province", "city",
                    "district", "address", "longitude", "latitude", "service_gender", "environment", "business_status", "starttime", "endtime"}) {
                if (q.params.containsKey(k)) {
                    store.addProperty(k, q.str(k));
                }
            }
            if (s(store, "title").isEmpty()) {
                throw new Fail(1, "请填写门店名称");
            }
            return ok("", "保存成功");
        }, "api/v1/nine-store-save", "api/v1/nine-store-save-new");
        b.on(q -> {
            JsonObject store = myStore(st, q);
            int startH = hour(q.need("starttime", "开始时间"));
            int endH = hour(q.need("endtime", "结束时间"));
            if (endH <= startH) {
                throw new Fail(1, "结束时间须晚于开始时间");
            }
            st.list("store_times").removeIf(t -> s(t, "store_id").equals(s(store, "id")));
            for (int h = startH; h < endH; h++) {
                JsonObject t = new JsonObject();
                t.addProperty("store_id", s(store, "id"));
                t.addProperty("time", String.format(Locale.ROOT, "%02d:00", h)); // a slot is named by its start (the app reads the hour before the last colon)
                t.addProperty("num", Math.max(1, q.num("num", 1)));
                t.addProperty("status", 1);
                st.insert("store_times", t);
            }
            store.addProperty("starttime", q.str("starttime"));
            store.addProperty("endtime", q.str("endtime"));
            return ok("", "设置成功");
        }, "api/v1/nine-store-change-time");
        b.on(q -> {
            JsonObject store = myStore(st, q);
            JsonObject t = st.find("store_times", q.num("id", 0) % 1000); // a day's slot id names the store's slot
            if (t == null || !s(t, "store_id").equals(s(store, "id"))) {
                throw new Fail(1, "时段不存在");
            }
            t.addProperty("status", q.num("status", 1));
            return ok("", "设置成功");
        }, "api/v1/nine-store-update-time-part");
        b.on(q -> {
            JsonObject a = Crud.save(st, q, "store_open_applies", true, "!real_name", "!phone", "!title", "business_license",
                    "head_photo", "card_front", "card_back", "address", "goods_id", "province", "city", "district");
            a.addProperty("apply_status", "审核中");
            return ok("", "提交成功");
        }, "api/v1/nine-order-store");

        // ------------------------------------------------------------ write-off (核销)
        b.on(q -> {
            JsonObject u = q.needUser();
            JsonObject d = new JsonObject();
            d.addProperty("offline_num", i(u, "write_off_num"));
            d.addProperty("code", "{base}/img/qr-99reservation-" + s(u, "id") + ".png"); // a QR image of {"type":"99reservation","id":user id}
            JsonObject belong = u.get(Store.key(u, "nine_store_belong")) instanceof JsonObject
                    ? u.getAsJsonObject(Store.key(u, "nine_store_belong")) : null;
            JsonObject store = belong == null ? null : st.find("stores", s(belong, "id"));
            d.add("nine_store", store == null ? null : storeDetail(st, store)); // with its star
            d.add("nine_vip_content_name", st.doc("vip_right").has("content_names") ? st.doc("vip_right").get("content_names") : new JsonArray());
            return ok(d);
        }, "api/v1/user-offline-code");
        b.on(q -> {
            JsonObject store = myStore(st, q);
            JsonObject u = customer(st, q.need("user_id", "用户"));
            JsonObject d = new JsonObject();
            d.addProperty("nickname", Store.get(u, "nickname"));
            d.addProperty("username", s(u, "binding"));
            d.addProperty("total", i(u, "write_off_num"));
            d.addProperty("store_name", s(store, "title"));
            d.addProperty("time", Store.now());
            return ok(d);
        }, "api/v1/nine-store-offline-mes");
        b.on(q -> {
            JsonObject store = myStore(st, q);
            JsonObject u = customer(st, q.need("user_id", "用户"));
            int n = Math.max(1, q.num("num", 1));
            if (i(u, "write_off_num") < n) {
                throw new Fail(1, "核销次数不足");
            }
            Store.put(u, "write_off_num", i(u, "write_off_num") - n);
            JsonObject log = new JsonObject();
            log.addProperty("user_id", i(u, "id"));
            log.addProperty("store_id", s(store, "id"));
            log.addProperty("store_title", s(store, "title"));
            log.addProperty("phone", s(store, "phone"));
            log.addProperty("head_photo", s(store, "head_photo"));
            log.addProperty("avatar_url", Store.get(u, "avatar_url"));
            log.addProperty("nickname", Store.get(u, "nickname"));
            log.addProperty("username", s(u, "binding"));
            log.addProperty("num", n);
            log.addProperty("is_evaluate", 0);
            log.addProperty("created_at", Store.now());
            st.insert("offline_logs", log);
            return ok("", "核销成功");
        }, "api/v1/nine-store-offline");

        // ------------------------------------------------------------ store customers and VIP transfer
        b.on(q -> {
            JsonObject store = myStore(st, q);
            String nick = q.str("nickname");
            String binding = q.str("binding");
            JsonArray a = new JsonArray();
            List<JsonObject> mine = st.where("users", o -> {
                JsonElement bl = o.get(Store.key(o, "nine_store_belong"));
                return bl != null && bl.isJsonObject() && s(bl.getAsJsonObject(), "id").equals(s(store, "id"))
                        && (nick.isEmpty() || Store.get(o, "nickname").contains(nick)) && (binding.isEmpty() || s(o, "binding").contains(binding));
            });
            for (JsonObject u : Store.page(mine, q.page(), q.limit(10))) {
                JsonObject v = new JsonObject();
                v.addProperty("id", i(u, "id"));
                v.addProperty("is_nine_vip", i(u, "is_nine_vip"));
                v.addProperty("nickname", Store.get(u, "nickname"));
                v.addProperty("binding", s(u, "binding"));
                v.addProperty("avatar_url", Store.get(u, "avatar_url"));
                JsonElement vip = u.get(Store.key(u, "nine_vip"));
                v.addProperty("nine_vip_expire_text", vip != null && vip.isJsonObject() ? s(vip.getAsJsonObject(), "end_text") : "");
                v.addProperty("vip_begin_time", vip != null && vip.isJsonObject() ? s(vip.getAsJsonObject(), "begin_text") : "");
                v.addProperty("confirmed_vip", i(u, "is_nine_vip"));
                a.add(v);
            }
            JsonObject r = ok(a);
            r.addProperty("count", mine.size()); // the screen shows the total from the answer's count
            return r;
        }, "api/v1/my-user");
        b.on(q -> {
            myStore(st, q);
            JsonObject u = st.first("users", "binding", q.need("send_user_mobile", "手机号"));
            if (u == null || i(u, "is_nine_vip") != 1) {
                throw new Fail(1, "该用户不是会员");
            }
            JsonObject vip = u.getAsJsonObject(Store.key(u, "nine_vip"));
            JsonObject d = new JsonObject();
            d.addProperty("move_star_date", Store.now().substring(0, 10));
            d.addProperty("move_end_date", vip == null ? "" : s(vip, "end_text"));
            d.addProperty("move_date", vip == null ? 0 : daysUntil(s(vip, "end_text")));
            d.addProperty("move_note", "转移后原会员的剩余时长将全部转给接收人");
            return ok(d);
        }, "api/v1/can-move-time");
        b.on(q -> {
            myStore(st, q);
            String from = q.need("send_user_mobile", "转出手机号");
            String to = q.need("accept_user_mobile", "接收手机号");
            HostApi.checkSms(st, from, q.need("send_captcha", "转出方验证码"));
            HostApi.checkSms(st, to, q.need("accept_captcha", "接收方验证码"));
            JsonObject a = st.first("users", "binding", from);
            JsonObject c = st.first("users", "binding", to);
            if (a == null || i(a, "is_nine_vip") != 1) {
                throw new Fail(1, "转出用户不是会员");
            }
            if (c == null) {
                throw new Fail(1, "接收用户未注册");
            }
            JsonObject vip = a.getAsJsonObject(Store.key(a, "nine_vip"));
            MineApi.grantVip(c, vip == null ? 1 : daysUntil(s(vip, "end_text")));
            Store.put(a, "is_nine_vip", 0);
            return ok("", "转移成功");
        }, "api/v1/move-vip");

        // ------------------------------------------------------------ VIP-rights goods
        b.on(q -> {
            JsonObject u = q.needUser();
            JsonObject d = st.doc("member_rights").deepCopy();
            int received = 0;
            for (JsonObject o : st.where("rights_orders", "user_id", s(u, "id"))) {
                received += i(o, "num");
            }
            d.addProperty("received", received);
            d.addProperty("surplus", Math.max(0, i(d, "total") - received));
            return ok(d);
        }, "api/v1/store/member_rights");
        b.on(q -> {
            JsonObject u = q.needUser();
            int n = q.num("num", 0);
            JsonObject rights = st.doc("member_rights");
            int received = 0;
            for (JsonObject o : st.where("rights_orders", "user_id", s(u, "id"))) {
                received += i(o, "num");
            }
            if (n < 1 || n > i(rights, "total") - received) {
                throw new Fail(1, "可领取数量不足");
            }
            JsonObject addr = st.find("store_addresses", q.need("address_id", "收货地址"));
            if (addr == null || i(addr, "user_id") != i(u, "id")) {
                throw new Fail(1, "收货地址不存在");
            }
            JsonObject o = new JsonObject();
            o.addProperty("user_id", i(u, "id"));
            o.addProperty("order_no", "R" + System.currentTimeMillis());
            o.addProperty("gift_name", s(rights, "gift_name"));
            o.addProperty("image", s(rights, "images"));
            o.addProperty("attr", s(rights, "attr"));
            o.addProperty("num", n);
            o.addProperty("status", 0); // 0 待发放, 1 待收货 (shipped), 2 已完成
            o.addProperty("express_no", "");
            o.addProperty("express_name", "");
            o.addProperty("address_id", i(addr, "id"));
            o.addProperty("created_at", Store.now());
            st.insert("rights_orders", o);
            return ok("", "申领成功");
        }, "api/v1/store/get_member_rights");
        b.on(q -> {
            List<JsonObject> l = Crud.select(st, q, "rights_orders", true);
            l.removeIf(o -> q.has("status") && !s(o, "status").equals(q.str("status"))); // status 0 is a tab of its own
            return ok(array(Store.page(l, q.page(), q.limit(10))));
        }, "api/v1/store/member_rights_order");
        b.on(q -> {
            JsonObject o = Crud.find(st, q, "rights_orders", q.need("id", "订单"), true);
            if (i(o, "status") != 1) {
                throw new Fail(1, "当前订单不能确认收货");
            }
            o.addProperty("status", 2);
            return ok("", "已确认收货");
        }, "api/v1/store/order_confirm");

        // ------------------------------------------------------------ devices and applications
        b.on(q -> {
            JsonObject store = myStore(st, q);
            java.util.Set<String> seen = new java.util.HashSet<>();
            return ok(array(st.where("device_tasks", t -> s(t, "store_id").equals(s(store, "id")) && seen.add(s(t, "device_id"))))); // one tab per device
        }, "api/v1/device-index");
        b.on(q -> { // the cycles of the device whose (first) task the tab holds
            JsonObject tab = Crud.find(st, q, "device_tasks", q.str("_id"), false);
            return ok(array(st.where("device_tasks", "device_id", s(tab, "device_id"))));
        }, "api/v1/device-cycle-index/{id}");
        b.on(q -> {
            JsonObject store = myStore(st, q);
            int pending = st.where("device_tasks", t -> s(t, "store_id").equals(s(store, "id")) && i(t, "status") == 0).size();
            return ok(pending > 0 ? "您有" + pending + "个设备周期待补充" : "");
        }, "api/v1/user-device-cycle-tips");
        b.on(q -> ok(array(Store.page(st.where("device_members", "task_id", q.str("_id")), q.page(), q.limit(10)))),
                "api/v1/cycle-detail-index/{id}");
        b.on(Crud.list(st, "devices", true), "api/v1/devices");
        b.on(q -> ok(array(Store.page(st.where("device_members", "device_id", q.str("id")), q.page(), q.limit(10)))),
                "api/v1/device-detail");
        b.on(q -> {
            JsonObject a = Crud.save(st, q, "device_applies", true, "need_device", "!title", "!phone", "district_id", "address",
                    "place", "longitude", "latitude", "starttime", "endtime", "service_gender", "head_photo", "business_status",
                    "card_front", "card_back", "business_license");
            a.addProperty("real_name", Store.get(q.needUser(), "nickname"));
            a.addProperty("apply_type", "推广申领");
            a.addProperty("apply_status", "审核中");
            a.addProperty("apply_status_int", 0);
            return ok("", "提交成功");
        }, "api/v1/nine-store-add");
        b.on(q -> {
            List<JsonObject> mine = Crud.select(st, q, "device_applies", true);
            if (q.method.equals("GET")) {
                return ok(mine.isEmpty() ? new JsonObject() : mine.get(0));
            }
            if (mine.isEmpty()) {
                throw new Fail(1, "暂无可再次申请的记录");
            }
            JsonObject again = mine.get(0).deepCopy();
            again.remove("id");
            again.addProperty("apply_type", "再次申领");
            again.addProperty("apply_status", "审核中");
            again.addProperty("apply_status_int", 0);
            again.addProperty("created_at", Store.now());
            st.insert("device_applies", again);
            return ok("", "提交成功");
        }, "api/v1/apply");
        b.on(Crud.list(st, "device_applies", true), "api/v1/list");
        b.on(q -> {
            JsonArray a = new JsonArray();
            a.add(Crud.find(st, q, "device_applies", q.need("id", "申请"), true));
            return ok(a);
        }, "api/v1/detail");

        // ------------------------------------------------------------ health records
        b.on(Crud.list(st, "health_records", true), "api/v1/heath-state");
        b.on(q -> ok(Crud.find(st, q, "health_records", q.str("_id"), true)), "api/v1/heath-state/{id}");

        // ------------------------------------------------------------ music and videos
        b.on(q -> {
            JsonObject u = q.user();
            List<JsonObject> l = st.where("music", m -> !q.has("hour_range") || s(m, "hour_range").equals(q.str("hour_range")));
            JsonArray a = new JsonArray();
            for (JsonObject m : Store.page(l, q.page(), q.limit(10))) {
                a.add(musicView(st, u, m));
            }
            return ok(a);
        }, "api/v1/music-list");
        b.on(q -> {
            JsonObject m = Crud.find(st, q, "music", q.str("_id"), false);
            m.addProperty("play_num", i(m, "play_num") + 1);
            return ok(String.valueOf(i(m, "play_num")));
        }, "api/v1/music-playadd/{id}");
        b.on(q -> {
            int uid = q.uid();
            JsonObject m = Crud.find(st, q, "music", q.str("_id"), false);
            String key = uid + ":" + s(m, "id");
            if (st.list("music_collections").removeIf(c -> s(c, "key").equals(key))) {
                return ok("0", "已取消收藏");
            }
            JsonObject c = new JsonObject();
            c.addProperty("key", key);
            c.addProperty("user_id", uid);
            c.addProperty("music_id", s(m, "id"));
            st.insert("music_collections", c);
            return ok("1", "收藏成功");
        }, "api/v1/music-collection/{id}");
        b.on(q -> {
            JsonObject u = q.needUser();
            JsonArray a = new JsonArray();
            for (JsonObject c : Store.page(Crud.select(st, q, "music_collections", true), q.page(), q.limit(10))) {
                JsonObject m = st.find("music", s(c, "music_id"));
                if (m != null) {
                    a.add(musicView(st, u, m));
                }
            }
            JsonObject d = new JsonObject();
            d.add("data", a);
            return ok(d);
        }, "api/v1/music-collection-list");
        b.on(q -> {
            int uid = q.uid();
            JsonElement ids = q.json != null && q.json.has("ids") ? q.json.get("ids") : null;
            List<String> list = new java.util.ArrayList<>();
            if (ids != null && ids.isJsonArray()) {
                for (JsonElement e : ids.getAsJsonArray()) {
                    list.add(e.getAsString());
                }
            } else {
                for (String s : q.need("ids", "歌曲").replace("[", "").replace("]", "").split(",")) {
                    list.add(s.trim());
                }
            }
            st.list("music_collections").removeIf(c -> i(c, "user_id") == uid && list.contains(s(c, "music_id")));
            return ok("", "删除成功");
        }, "api/v1/music-collection-batchdel");
        b.on(q -> ok(array(st.list("sport_video_types"))), "api/v1/sport-video-type");
        b.on(q -> ok(array(Store.page(st.where("videos", v -> s(v, "kind").equals("sport")
                && (!q.has("video_type_id") || s(v, "video_type_id").equals(q.str("video_type_id")))), q.page(), q.limit(10)))),
                "api/v1/sport-video-list");
        b.on(q -> ok(array(Store.page(st.where("videos", "kind", "diet"), q.page(), q.limit(10)))), "api/v1/video-list");

        // ------------------------------------------------------------ reminder ring / voice
        b.on(q -> {
            JsonObject u = q.needUser();
            if (!q.method.equals("GET")) {
                JsonObject set = ringSetting(st, u);
                // a window may wrap midnight (22 to 6), as the push handler reads it
                for (String k : new String[]{"begin_hour", "end_hour"}) {
                    if (q.has(k) && (q.num(k, -1) < 0 || q.num(k, -1) > 23)) {
                        throw new Fail(1, "时间须在0到23点之间");
                    }
                }
                for (String k : new String[]{"begin_hour", "end_hour", "is_open", "voice_id", "is_custom"}) {
                    if (q.has(k)) {
                        set.addProperty(k, q.num(k, 0));
                    }
                }
                return ok("", "设置成功");
            }
            JsonObject d = ringSetting(st, u).deepCopy();
            JsonArray voices = new JsonArray();
            for (JsonObject v : st.list("voices")) {
                JsonObject c = v.deepCopy();
                c.addProperty("is_use", i(d, "is_custom") != 2 && s(v, "id").equals(s(d, "voice_id")) ? 1 : 0);
                voices.add(c);
            }
            d.add("voice_data", voices);
            JsonArray custom = new JsonArray();
            for (JsonObject v : st.where("voice_custom", "user_id", s(u, "id"))) {
                JsonObject c = v.deepCopy();
                c.addProperty("is_use", i(d, "is_custom") == 2 && s(v, "id").equals(s(d, "voice_id")) ? 1 : 0);
                custom.add(c);
            }
            d.add("voice_custom", custom);
            return ok(d);
        }, "api/v1/voice-push-setting");
        b.on(q -> {
            JsonObject u = q.needUser();
            if (q.method.equals("GET") && !q.has("code") && !q.has("id")) {
                // a new pack: every time range, nothing recorded yet
                JsonObject v = new JsonObject();
                v.addProperty("code", "");
                v.addProperty("voice_name", "");
                JsonArray content = new JsonArray();
                for (JsonObject r : st.list("voice_ranges")) {
                    JsonObject c = new JsonObject();
                    c.addProperty("hour_range", s(r, "hour_range"));
                    c.addProperty("time", s(r, "time"));
                    c.addProperty("path", "");
                    content.add(c);
                }
                v.add("content", content);
                return ok(v);
            }
            if (q.method.equals("GET")) {
                JsonObject v = q.has("code") ? st.first("voice_custom", "code", q.str("code")) : st.find("voice_custom", q.str("id"));
                if (v == null) {
                    throw new Fail(1, "语音包不存在");
                }
                return ok(v);
            }
            if (q.method.equals("DELETE")) {
                return Crud.delete(st, "voice_custom", "id", true).handle(q);
            }
            JsonObject v = Crud.save(st, q, "voice_custom", true, "!voice_name");
            JsonElement content = q.json != null && q.json.has("content") ? q.json.get("content") : null;
            if (content != null && content.isJsonPrimitive()) {
                content = JsonParser.parseString(content.getAsString());
            }
            v.add("content", content == null ? new JsonArray() : content);
            if (s(v, "code").isEmpty()) {
                v.addProperty("code", "V" + (100000 + i(v, "id")));
            }
            v.addProperty("user_id", i(u, "id"));
            return ok("", "保存成功");
        }, "api/v1/voice-custom");
        b.on(q -> {
            JsonObject u = q.needUser();
            JsonObject src = st.first("voice_custom", "code", q.need("code", "语音包编码"));
            if (src == null) {
                throw new Fail(1, "语音包不存在");
            }
            JsonObject copy = src.deepCopy();
            copy.remove("id");
            copy.addProperty("user_id", i(u, "id"));
            copy.addProperty("code", "V" + (100000 + st.nextId("voice_custom")));
            st.insert("voice_custom", copy);
            return ok("", "导入成功");
        }, "api/v1/voice-binding-custom");
        b.on(q -> {
            JsonObject tips = st.first("voice_tips", "hour_range", q.str("hour_range"));
            if (tips == null) {
                // a range without its own texts: its name and hours, no texts
                JsonObject r = st.first("voice_ranges", "hour_range", q.need("hour_range", "时段"));
                tips = new JsonObject();
                tips.addProperty("hour_range", q.str("hour_range"));
                tips.addProperty("hour_time", r == null ? "" : s(r, "time"));
                tips.add("list", new JsonArray());
            }
            return ok(tips);
        }, "api/v1/voice-copywriting");
        b.on(q -> {
            JsonObject d = new JsonObject();
            d.addProperty("tts_token", "tts-" + q.uid() + "-" + System.currentTimeMillis() / 60000);
            return ok(d);
        }, "api/v1/health-voice-token");
    }

    // ---------------------------------------------------------------- helpers

    /** The store the caller owns; refused when the caller has none. */
    static JsonObject myStore(Store st, Req q) {
        JsonObject store = st.first("stores", "user_id", q.uid());
        if (store == null) {
            throw new Fail(1, "您还不是门店");
        }
        return store;
    }

    private static JsonObject customer(Store st, String idOrCode) {
        String id = idOrCode.startsWith("U") ? idOrCode.substring(1) : idOrCode;
        JsonObject u = st.find("users", id);
        if (u == null) {
            throw new Fail(1, "用户不存在");
        }
        return u;
    }

    /** An unpaid VIP order; the answer carries what the pay page needs. */
    private static JsonObject vipOrder(Store st, JsonObject u, String body, double price, int n, String type, String addressId) {
        JsonObject o = new JsonObject();
        o.addProperty("user_id", i(u, "id"));
        o.addProperty("order_sn", "V" + System.currentTimeMillis() + st.nextId("vip_orders"));
        o.addProperty("body", body);
        o.addProperty("total_money", Double.parseDouble(money(price * n)));
        o.addProperty("quantity", n);
        o.addProperty("type", type);
        o.addProperty("address_id", addressId);
        o.addProperty("paid", 0);
        o.addProperty("created_at", Store.now());
        st.insert("vip_orders", o);
        JsonObject d = new JsonObject();
        d.addProperty("order_sn", s(o, "order_sn"));
        d.addProperty("body", body);
        d.addProperty("total_money", d(o, "total_money"));
        d.add("payment", array(st.list("vip_payments")));
        return d;
    }

    private static JsonObject storeDetail(Store st, JsonObject store) {
        JsonObject v = store.deepCopy();
        for (String k : new String[]{"star", "service_attitude_star", "service_technology_star", "store_environment_star", "service_effect_star"}) {
            v.addProperty(k, storeStar(st, s(store, "id"), k));
        }
        v.addProperty("comment_num", st.where("store_evaluations", "store_id", s(store, "id")).size());
        v.add("environment_arr", Crud.strings(s(store, "environment")));
        v.addProperty("server_gender_text", i(store, "service_gender") == 1 ? "男" : i(store, "service_gender") == 2 ? "女" : "不限");
        v.addProperty("business_status_text", i(store, "business_status") == 1 ? "营业中" : "休息中");
        return v;
    }

    private static double storeStar(Store st, String storeId, String field) {
        List<JsonObject> ev = st.where("store_evaluations", "store_id", storeId);
        if (ev.isEmpty()) {
            return 5;
        }
        double sum = 0;
        for (JsonObject e : ev) {
            sum += d(e, field);
        }
        return Math.round(sum / ev.size() * 10) / 10.0;
    }

    /** A slot's id on one day, as the time list answers it: the day (days since 1970) * 1000 + the store's slot id. */
    private static int dayTimeId(String date, int slotId) {
        return (int) java.time.LocalDate.parse(date).toEpochDay() * 1000 + slotId;
    }

    private static int bookings(Store st, String slotId, String date) {
        return st.where("store_orders", o -> s(o, "time_id").equals(slotId) && s(o, "date_at").equals(date) && i(o, "status") != 3).size();
    }

    private static List<JsonObject> bookingList(Store st, Req q, List<JsonObject> l) {
        String status = q.str("status").equals("2") ? "" : q.str("status"); // the app's one page sends 2: every booking
        String search = q.str("search");
        l.removeIf(o -> !status.isEmpty() && !status.equals("0") && !status.equals("-1") && !s(o, "status").equals(status)
                || !search.isEmpty() && !(s(o, "user_name") + s(o, "user_phone") + s(o, "order_no") + s(o, "store_title")).contains(search));
        return l;
    }

    private static JsonObject musicView(Store st, JsonObject u, JsonObject m) {
        JsonObject v = m.deepCopy();
        v.addProperty("is_collection", u != null && st.first("music_collections", "key", s(u, "id") + ":" + s(m, "id")) != null ? 1 : 0);
        return v;
    }

    private static JsonObject ringSetting(Store st, JsonObject u) {
        JsonObject set = st.first("ring_settings", "user_id", s(u, "id"));
        if (set == null) {
            set = st.doc("ring_default").deepCopy();
            set.addProperty("user_id", i(u, "id"));
            st.insert("ring_settings", set);
        }
        return set;
    }

    private static int hour(String hhmm) {
        try {
            return Integer.parseInt(hhmm.split(":")[0].trim());
        } catch (NumberFormatException e) {
            throw new Fail(1, "时间格式错误");
        }
    }

    private static int daysUntil(String date) {
        try {
            long end = new SimpleDateFormat("yyyy-MM-dd").parse(date).getTime();
            return (int) Math.max(0, (end - System.currentTimeMillis()) / 86400000L);
        } catch (Exception e) {
            return 0;
        }
    }

    private static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double r = Math.PI / 180;
        double a = Math.sin((lat2 - lat1) * r / 2) * Math.sin((lat2 - lat1) * r / 2)
                + Math.cos(lat1 * r) * Math.cos(lat2 * r) * Math.sin((lng2 - lng1) * r / 2) * Math.sin((lng2 - lng1) * r / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
