// Backend stand-in for the app's servers (tests and the start command only): the Mine tab and account
// areas: option grids, invite/share, VIP pictures, delivery and store addresses, the three wallets
// (balance = income - withdrawals; a withdrawal is checked against it and stays "under review"), bank
// cards, welfare/vouchers/invites, redeem codes and VIP exchange, write-off logs, tongue diagnosis
// (profiles, questions, results computed from seeded constitution rules), feedback and store applications, device-repair modules and work orders.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import static stubs.server.BackendServer.Fail;
import static stubs.server.BackendServer.Req;
import static stubs.server.BackendServer.ok;
import static stubs.server.Store.array;
import static stubs.server.Store.d;
import static stubs.server.Store.i;
import static stubs.server.Store.money;
import static stubs.server.Store.s;

final class MineApi {

    private MineApi() {
    }

    static void register(BackendServer b) {
        Store st = b.store();

        // ------------------------------------------------------------ Mine tab
        b.on(q -> {
            JsonObject d = new JsonObject();
            d.add("user", array(st.where("mine_options", "group", "user")));
            JsonObject u = q.user(); // the store group only for store accounts (level_value 1)
            d.add("store", array(u != null && i(u, "level_value") == 1 ? st.where("mine_options", "group", "store") : new java.util.ArrayList<>()));
            return ok(d);
        }, "api/v1/user-service-list-new");
        b.on(q -> {
            JsonObject d = new JsonObject();
            d.addProperty("url", "{base}/share/invite?uid=" + q.uid());
            return ok(d);
        }, "api/v1/invite-share");
        b.on(q -> {
            JsonArray a = new JsonArray();
            for (JsonObject p : st.list("vip_pics")) {
                a.add(s(p, "image"));
            }
            return ok(a);
        }, "api/v1/getVipPic");

        // ------------------------------------------------------------ addresses
        String[] addrFields = {"!name", "!mobile", "!province", "city", "area", "street", "!detail"};
        b.on(Crud.list(st, "user_addresses", true), "api/v1/get-user-address");
        b.on(q -> saveAddress(st, q, "user_addresses", addrFields), "api/v1/add-user-address", "api/v1/upd-user-address");
        b.on(Crud.delete(st, "user_addresses", "id", true), "api/v1/del-user-address");
        b.on(q -> q.method.equals("GET") ? Crud.list(st, "store_addresses", true).handle(q)
                : saveAddress(st, q, "store_addresses", addrFields), "api/v1/store/address");
        b.on(Crud.delete(st, "store_addresses", "id", true), "api/v1/store/del_address");

        // ------------------------------------------------------------ wallets: store / team / service
        for (String w : new String[]{"store", "team", "service"}) {
            String p = "api/v1/" + w + "-withdraw/";
            b.on(q -> {
                int uid = q.uid();
                JsonObject d = new JsonObject();
                double rate = Double.parseDouble(s(st.doc("wallet"), "rate").replace("%", ""));
                double bal = balance(st, uid, w);
                d.addProperty("money", money(bal));
                d.addProperty("rate", s(st.doc("wallet"), "rate"));
                d.addProperty("real_money", money(bal * (1 - rate / 100)));
                return ok(d);
            }, p + "home");
            b.on(q -> {
                List<JsonObject> l = records(st, q, w, "income");
                if (!w.equals("service")) {
                    return ok(array(Store.page(l, q.page(), q.limit(10))));
                }
                JsonObject d = new JsonObject();
                d.add("data", array(Store.page(l, q.page(), q.limit(10))));
                return ok(d);
            }, p + "income");
            b.on(q -> ok(array(Store.page(records(st, q, w, "withdraw"), q.page(), q.limit(10)))), p + "withdraw-list");
            b.on(q -> {
                int uid = q.uid();
                JsonObject card = st.find("bank_cards", q.need("bank_id", "银行卡"));
                if (card == null || i(card, "user_id") != uid) {
                    throw new Fail(1, "请选择银行卡");
                }
                double amount = q.dec("money", 0);
                if (amount <= 0) {
                    throw new Fail(1, "请输入提现金额");
                }
                if (amount < d(st.doc("wallet"), "min")) {
                    throw new Fail(1, "最低提现" + s(st.doc("wallet"), "min") + "元");
                }
                if (amount > balance(st, uid, w) + 1e-9) {
                    throw new Fail(1, "可提现余额不足");
                }
                JsonObject r = new JsonObject();
                r.addProperty("user_id", uid);
                r.addProperty("wallet", w);
                r.addProperty("kind", "withdraw");
                r.addProperty("money", money(amount));
                r.addProperty("show_money", "-" + money(amount));
                r.addProperty("desc", "提现至" + s(card, "bank_name") + "(" + tail(s(card, "card_num")) + ")");
                r.addProperty("status", 0); // under review; nothing is paid out
                r.addProperty("created_at", Store.now());
                r.addProperty("addtime", Store.now());
                st.insert("wallet_records", r);
                return ok("", "提现申请已提交");
            }, p + "withdraw");
        }
        b.on(q -> ok(array(st.list("banks"))), "api/v1/store-withdraw/bank-param");
        b.on(q -> {
            JsonArray a = new JsonArray();
            for (JsonObject c : Store.page(Crud.select(st, q, "bank_cards", true), q.page(), q.limit(20))) {
                JsonObject v = c.deepCopy();
                v.addProperty("card_num_hide", "**** **** **** " + tail(s(c, "card_num")));
                a.add(v);
            }
            return ok(a);
        }, "api/v1/store-withdraw/bank-list");
        b.on(q -> {
            String num = q.need("card_num", "卡号").replace(" ", "");
            for (JsonObject bank : st.list("banks")) {
                if (!s(bank, "bin").isEmpty() && num.startsWith(s(bank, "bin"))) {
                    return ok(bank);
                }
            }
            throw new Fail(1, "未识别的银行卡");
        }, "api/v1/store-withdraw/bank_query");
        b.on(q -> {
            if (!q.need("card_num", "卡号").replace(" ", "").matches("\\d{12,19}")) {
                throw new Fail(1, "银行卡号格式错误");
            }
            q.need("bank_name", "银行名称");
            q.need("card_name", "持卡人姓名");
            JsonObject bank = st.find("banks", q.str("bank_name"));
            if (bank != null) {
                q.params.put("bank_name", s(bank, "name")); // the app sends the chosen bank's id
            }
            Crud.save(st, q, "bank_cards", true, "!bank_name", "bank_deposit", "!card_num", "!card_name", "mobile:cardMobile",
                    "is_open", "id_card", "id_card_long_term", "id_card_efficient_at", "id_card_ended_at");
            return ok("", "添加成功");
        }, "api/v1/store-withdraw/bank-create");
        b.on(Crud.delete(st, "bank_cards", "ids", true), "api/v1/store-withdraw/bank-delete");

        // ------------------------------------------------------------ welfare, vouchers, invites
        b.on(q -> {
            JsonObject u = q.needUser();
            JsonObject d = st.doc("welfare_center").deepCopy();
            d.addProperty("invite_num", String.valueOf(st.where("users", "parent", s(u, "id")).size()));
            JsonArray items = new JsonArray();
            for (JsonObject it : st.list("welfare_items")) {
                JsonObject v = it.deepCopy();
                v.addProperty("invite_num", String.valueOf(unclaimed(st, u, it)));
                items.add(v);
            }
            d.add("list", items);
            return ok(d);
        }, "api/v1/spread-welfare");
        b.on(q -> {
            JsonObject u = q.needUser();
            JsonArray a = new JsonArray();
            for (JsonObject f : Store.page(st.where("users", "parent", s(u, "id")), q.page(), q.limit(10))) {
                JsonObject v = new JsonObject();
                v.addProperty("avatar_url", Store.get(f, "avatar_url"));
                v.addProperty("nickname", Store.get(f, "nickname"));
                v.addProperty("binding", s(f, "binding"));
                v.addProperty("invite_status", i(f, "is_nine_vip") == 1 ? "已开通会员" : "已注册");
                a.add(v);
            }
            JsonObject d = new JsonObject();
            d.add("data", a);
            return ok(d);
        }, "api/v1/spread-user");
        b.on(q -> {
            JsonObject u = q.needUser();
            JsonObject item = Crud.find(st, q, "welfare_items", q.need("id", "福利"), false);
            int n = q.num("give_num", 1);
            if (n < 1 || n > unclaimed(st, u, item)) {
                throw new Fail(1, "邀请人数不足，暂不可领取");
            }
            JsonObject claim = new JsonObject();
            claim.addProperty("user_id", i(u, "id"));
            claim.addProperty("item_id", s(item, "id"));
            claim.addProperty("give_num", n);
            claim.addProperty("createtime", Store.now());
            JsonArray info = new JsonArray();
            for (int k = 0; k < n; k++) {
                JsonObject v = new JsonObject();
                v.addProperty("user_id", i(u, "id"));
                v.addProperty("name", s(item, "name"));
                v.addProperty("money", s(item, "sale"));
                v.addProperty("price", s(item, "sale"));
                v.addProperty("status", "0");
                v.addProperty("is_disable", "0");
                v.addProperty("disable_tips", "");
                v.addProperty("createtime", Store.now());
                v.addProperty("updatetime", Store.now());
                st.insert("vouchers", v);
                JsonObject line = new JsonObject();
                line.addProperty("name", s(item, "name"));
                line.addProperty("money", s(item, "sale"));
                line.addProperty("status", "已领取");
                info.add(line);
            }
            claim.add("info_list", info);
            st.insert("welfare_claims", claim);
            return ok("", "领取成功");
        }, "api/v1/spread-give-voucher");
        b.on(q -> {
            JsonObject d = new JsonObject();
            List<JsonObject> l = Crud.select(st, q, "vouchers", true); // status "0" = unused, "1" = used
            l.removeIf(v -> !s(v, "status").equals(q.str("status", "0")));
            d.add("data", array(Store.page(l, q.page(), q.limit(10))));
            return ok(d);
        }, "api/v1/spread-voucher-list");
        b.on(q -> {
            JsonObject d = new JsonObject();
            JsonArray a = new JsonArray();
            for (JsonObject c : Store.page(Crud.select(st, q, "welfare_claims", true), q.page(), q.limit(10))) {
                // the gift list (GiftListActivity) reads the same log as gifts: the welfare item's goods
                JsonObject v = c.deepCopy();
                JsonObject item = st.find("welfare_items", s(c, "item_id"));
                if (item != null) {
                    v.addProperty("id", item.has("goods_id") ? s(item, "goods_id") : s(item, "id"));
                    v.addProperty("title", s(item, "title"));
                    v.addProperty("image", s(item, "image"));
                    v.addProperty("sale", s(c, "give_num"));
                }
                a.add(v);
            }
            d.add("data", a);
            return ok(d);
        }, "api/v1/spread-welfare-log");
        b.on(q -> {
            List<JsonObject> l = Crud.select(st, q, "share_orders", true, "status", "type");
            double total = 0;
            for (JsonObject o : l) {
                total += d(o, "sum_price");
            }
            JsonObject d = new JsonObject();
            d.addProperty("total_sum_price", money(total));
            d.add("data", array(Store.page(l, q.page(), q.limit(10))));
            return ok(d);
        }, "api/v1/mall-share-list");
        b.on(Crud.list(st, "invite_logs", true), "api/v1/invite-log");

        // ------------------------------------------------------------ redeem codes and VIP exchange
        b.on(q -> {
            List<JsonObject> l = Crud.select(st, q, "redeem_codes", true); // status "0" = unused, "1" = used
            l.removeIf(c -> !s(c, "status").equals(q.str("status", "0")) || c.has("given_to")); // a given code is no longer the user's
            return ok(array(Store.page(l, q.page(), q.limit(10))));
        }, "api/v1/get-99b-code");
        b.on(q -> {
            JsonObject u = q.needUser();
            String code = q.need("code", "兑换码");
            JsonObject c = st.first("redeem_codes", "code", code);
            if (c == null || !s(c, "status").equals("0")) {
                throw new Fail(1, "兑换码无效或已使用");
            }
            JsonObject addr = null;
            if (code.startsWith("B")) {
                addr = st.find("user_addresses", q.need("address_id", "收货地址"));
                if (addr == null || i(addr, "user_id") != i(u, "id")) {
                    throw new Fail(1, "收货地址不存在");
                }
            }
            c.addProperty("status", "1");
            c.addProperty("updatetime", Store.now());
            c.addProperty("nickname", Store.get(u, "nickname"));
            c.addProperty("binding", s(u, "binding"));
            grantVip(u, i(st.doc("vip_right"), "days"));
            JsonObject log = new JsonObject();
            log.addProperty("user_id", i(u, "id"));
            log.addProperty("code", code);
            log.addProperty("create_at", Store.now());
            log.addProperty("address_id", addr == null ? 0 : i(addr, "id"));
            log.addProperty("address_user", addr == null ? "" : s(addr, "name"));
            log.addProperty("address_phone", addr == null ? "" : s(addr, "mobile"));
            log.addProperty("address_detail", addr == null ? "" : s(addr, "province") + s(addr, "city") + s(addr, "area") + s(addr, "detail"));
            log.addProperty("express_no", "");
            log.addProperty("status_img", "");
            st.insert("exchange_vip_logs", log);
            return ok("", "兑换成功");
        }, "api/v1/exchange-vip");
        b.on(q -> {
            JsonObject d = new JsonObject();
            d.add("data", array(Store.page(Crud.select(st, q, "exchange_vip_logs", true), q.page(), q.limit(10))));
            return ok(d);
        }, "api/v1/get-exchange-vip-log");

        // ------------------------------------------------------------ write-off logs
        b.on(Crud.list(st, "offline_logs", true), "api/v1/user-offline-log");
        b.on(q -> {
            JsonObject store = NineApi.myStore(st, q);
            return ok(array(Store.page(st.where("offline_logs", "store_id", s(store, "id")), q.page(), q.limit(10))));
        }, "api/v1/nine-store-offline-log");

        // ------------------------------------------------------------ tongue diagnosis
        String[] profile = {"!name", "age", "sex", "height", "weight", "phone", "address", "occupation"};
        b.on(q -> ok(array(Crud.select(st, q, "tongue_users", true))), "api/v1/ai-tongue-user-list");
        b.on(q -> {
            Crud.save(st, q, "tongue_users", true, profile);
            return ok("", "保存成功");
        }, "api/v1/ai-tongue-user-add", "api/v1/ai-tongue-user-edit");
        b.on(q -> ok(array(st.list("tongue_questions"))), "api/v1/ai-tongue-question");
        b.on(q -> ok(array(st.list("diseases"))), "api/v1/disease-index");
        b.on(q -> {
            JsonObject u = q.needUser();
            String image = q.need("imageUrl", "舌面照片");
            JsonObject person = st.find("tongue_users", q.need("userInfoId", "档案"));
            if (person == null || i(person, "user_id") != i(u, "id")) {
                throw new Fail(1, "请选择档案");
            }
            List<JsonObject> rules = st.list("tongue_physiques");
            if (rules.isEmpty()) {
                throw new Fail(1, "暂无分析规则");
            }
            // the "analysis": the seeded constitution picked from the answers and the picture
            JsonObject rule = rules.get(Math.abs((image + q.str("aitongueQuestion")).hashCode()) % rules.size());
            JsonObject log = new JsonObject();
            log.addProperty("user_id", i(u, "id"));
            log.addProperty("person_id", i(person, "id"));
            log.addProperty("outId", "T" + System.currentTimeMillis());
            log.addProperty("status", 1);
            log.addProperty("imageUrl", image);
            log.addProperty("backImageUrl", q.str("backImageUrl"));
            log.addProperty("faceImageUrl", q.str("faceImageUrl"));
            log.addProperty("aitongueQuestion", q.str("aitongueQuestion")); // the answers, kept with the report
            log.addProperty("diseases", q.str("diseases"));
            log.addProperty("physique", s(rule, "name"));
            log.addProperty("performance", s(rule, "performance"));
            log.addProperty("desc", s(rule, "desc"));
            log.addProperty("created_at", Store.now());
            st.insert("tongue_logs", log);
            return ok(s(log, "outId"), "提交成功");
        }, "api/v1/ai-tongue-pre");
        b.on(q -> {
            int uid = q.uid();
            String person = q.str("user_id");
            JsonArray a = new JsonArray();
            for (JsonObject log : Store.page(Crud.select(st, q, "tongue_logs", true), q.page(), q.limit(10))) {
                if (person.isEmpty() || person.equals("0") || s(log, "person_id").equals(person)) {
                    a.add(tongueView(st, log));
                }
            }
            return ok(a);
        }, "api/v1/ai-tongue-log");
        b.on(Crud.delete(st, "tongue_logs", "id", true), "api/v1/ai-tongue-del");
        b.on(q -> {
            JsonObject u = q.needUser();
            JsonObject log = st.first("tongue_logs", "outId", q.need("outId", "报告"));
            if (log == null || i(log, "user_id") != i(u, "id")) {
                throw new Fail(1, "报告不存在");
            }
            JsonObject v = tongueView(st, log);
            v.addProperty("is_nine_vip", i(u, "is_nine_vip"));
            JsonObject rule = st.first("tongue_physiques", "name", s(log, "physique"));
            v.add("diseases", rule == null ? new JsonArray() : rule.get("diseases"));
            v.add("treatPlanJson", v.getAsJsonObject("content").get("treatPlanJson"));
            v.add("Recuperate", rule == null ? null : rule.get("recuperate"));
            v.add("TongueResult", v.get("content"));
            return ok(v);
        }, "api/v1/ai-tongue-result");
        b.on(q -> {
            JsonObject rule = st.first("tongue_physiques", "name", q.need("physique", "体质"));
            if (rule == null) {
                throw new Fail(1, "暂无调理方案");
            }
            return ok(rule.get("recuperate"));
        }, "api/v1/ai-tongue-recuperate");

        // ------------------------------------------------------------ feedback (OkGo)
        b.on(q -> {
            JsonObject u = q.needUser();
            JsonObject f = new JsonObject();
            f.addProperty("user_id", i(u, "id"));
            f.addProperty("feed_type", q.str("feed_type", "2"));
            f.addProperty("tel", q.str("tel"));
            f.addProperty("message", q.need("message", "反馈内容"));
            f.add("pic_list", Crud.strings(q.str("pic_list")));
            for (String k : new String[]{"p_type", "type", "c_type"}) {
                if (q.has(k)) {
                    f.addProperty(k, q.str(k));
                }
            }
            f.addProperty("addtime", Store.now());
            f.addProperty("handle_time", "");
            f.addProperty("handle_opinion", "");
            st.insert("feedbacks", f);
            return ok(new JsonObject(), "提交成功");
        }, "api/feedback/feed-save", "api/feedback/save");
        b.on(q -> {
            JsonObject d = new JsonObject();
            d.add("data", array(Store.page(Crud.select(st, q, "feedbacks", true, "feed_type"), q.page(), q.limit(10))));
            return ok(d);
        }, "api/feedback/index");

        // ------------------------------------------------------------ store applications (store side reviews)
        b.on(q -> {
            JsonObject store = NineApi.myStore(st, q);
            List<JsonObject> l = Crud.select(st, q, "store_applies", false, "status");
            l.removeIf(a -> !s(a, "store_id").equals(s(store, "id")));
            return ok(array(l));
        }, "api/store-apply/store-apply-list");
        b.on(q -> {
            JsonObject store = NineApi.myStore(st, q);
            JsonObject a = Crud.find(st, q, "store_applies", q.need("id", "申请"), false);
            if (!s(a, "store_id").equals(s(store, "id"))) {
                throw new Fail(1, "无权审核");
            }
            a.addProperty("status", q.need("status", "状态"));
            a.addProperty("remark", q.str("remark"));
            return ok(new JsonObject(), "审核完成");
        }, "api/store-apply/store-apply-check");
        b.on(q -> {
            JsonObject u = q.needUser();
            JsonObject a = Crud.save(st, q, "store_applies", true, "!name", "!mobile", "type", "address", "select_address",
                    "head_pic", "business_pic", "id_card_front_pic", "id_card_reverse_pic", "recommend_name",
                    "recommend_cellphone", "store_name", "is_medical_institution");
            a.addProperty("status", "1"); // 1 waiting for review, 2 approved, 3 rejected
            JsonObject belong = u.getAsJsonObject(Store.key(u, "nine_store_belong"));
            a.addProperty("store_id", belong == null ? "" : s(belong, "id"));
            return ok(new JsonObject(), "提交成功");
        }, "api/store-apply/sumbit-store");
        b.on(q -> {
            JsonObject u = q.needUser();
            JsonObject d = new JsonObject();
            JsonObject belong = u.getAsJsonObject(Store.key(u, "nine_store_belong"));
            d.addProperty("agent_store_id", belong == null ? "" : s(belong, "id"));
            d.addProperty("binding", s(u, "binding"));
            d.addProperty("nickname", Store.get(u, "nickname"));
            d.addProperty("rename", belong == null ? "" : s(belong, "title"));
            d.addProperty("remobile", belong == null ? "" : s(belong, "phone"));
            return ok(d);
        }, "api/store-apply/userinfo");
        b.on(q -> {
            JsonObject u = q.needUser();
            return ok(st.first("identity_docs", "user_id", s(u, "id"))); // no data when nothing is on file
        }, "api/user/ability-detail");
        b.on(q -> {
            JsonObject u = q.needUser();
            st.list("identity_docs").removeIf(o -> i(o, "user_id") == i(u, "id"));
            Crud.save(st, q, "identity_docs", true, "!type", "license_name", "credit_code", "operator", "operator_range",
                    "license_status", "licenseimage", "account_type", "account_name", "bank", "bank_number",
                    "open_operator", "openimage");
            return ok(new JsonObject(), "提交成功");
        }, "api/user/ability-save");
        b.on(q -> {
            JsonObject u = q.needUser();
            return ok(st.first("supplier_applies", "user_id", s(u, "id"))); // no data when nothing is on file
        }, "api/supplier-apply/read");
        b.on(q -> {
            JsonObject u = q.needUser();
            st.list("supplier_applies").removeIf(o -> i(o, "user_id") == i(u, "id"));
            JsonObject a = Crud.save(st, q, "supplier_applies", true, "!name", "address", "!tel", "owner_name", "owner_tel",
                    "contacts_name", "contacts_tel", "website", "email", "capital", "area", "found_time", "company_status",
                    "product_service", "device_craft", "monthly_supply", "lead_time", "operate_model", "sale_model",
                    "remarks", "produce_ratio", "poclear", "other", "license", "factory_area", "operate_area",
                    "selling_point", "advantage");
            a.add("products", q.has("products") ? com.google.gson.JsonParser.parseString(q.str("products")) : new JsonArray());
            return ok(new JsonObject(), "提交成功");
        }, "api/supplier-apply/save");

        // ------------------------------------------------------------ older agent / ysxapp screens (OkGo)
        // ApiHost (Retrofit @HeaderMap) sends these two routes' parameters as request headers
        b.on(q -> ok(array(st.where("module_config", "type", q.str("type", q.headers.getOrDefault("type", ""))))),
                "api/ysxapp/module-config");
        b.on(q -> {
            for (String k : new String[]{"status", "order_number", "page", "is_evaluate"}) {
                q.params.putIfAbsent(k, q.headers.getOrDefault(k, ""));
            }
            if (q.num("page", 0) < 1) {
                throw new Fail(1, "页码错误");
            }
            List<JsonObject> l = Crud.select(st, q, "work_orders", true, "status", "is_evaluate");
            l.removeIf(o -> !s(o, "order_number").contains(q.str("order_number")));
            return ok(array(Store.page(l, q.page(), q.limit(10))));
        }, "api/device_repair/order/list-order-new");
        b.on(q -> {
            // a month's summary of the team's conversions (team_transfers: one row a member), newest month first
            java.util.Map<String, JsonObject> months = new java.util.LinkedHashMap<>();
            for (JsonObject t : Crud.select(st, q, "team_transfers", true)) {
                String month = s(t, "check_update_time").substring(0, 7);
                JsonObject m = months.computeIfAbsent(month, k -> {
                    JsonObject v = new JsonObject();
                    v.addProperty("id", months.size() + 1);
                    v.addProperty("date", k);
                    v.addProperty("check_time", k);
                    return v;
                });
                m.addProperty("total_num", String.valueOf(i(m, "total_num") + 1));
                m.addProperty("total_money", money(d(m, "total_money") + d(t, "number")));
            }
            return ok(paged(new java.util.ArrayList<>(months.values()), q, "page_count"));
        }, "api/share/share-down-index");
        b.on(q -> {
            String month = q.str("date");
            List<JsonObject> l = Crud.select(st, q, "team_transfers", true);
            l.removeIf(t -> !s(t, "check_update_time").startsWith(month));
            return ok(paged(l, q, "page_count"));
        }, "api/share/share-one-down-index");
        b.on(q -> {
            JsonObject d = new JsonObject();
            double[] p = profit(st, q.uid());
            d.addProperty("can_total", money(p[0] - p[1]));
            d.addProperty("apply_total", money(p[0]));
            return ok(d);
        }, "api/minute-profit/pt-user-profit");
        b.on(q -> {
            int uid = q.uid();
            double n = q.dec("number", 0);
            double[] p = profit(st, uid);
            if (n <= 0 || n > p[0] - p[1] + 1e-9) {
                throw new Fail(1, "可提现金额不足");
            }
            JsonObject a = new JsonObject();
            a.addProperty("user_id", uid);
            a.addProperty("money", money(n));
            a.addProperty("type", q.str("type"));
            a.addProperty("price", money(n));
            a.addProperty("check", "审核中");
            a.addProperty("check_remarks", "");
            a.addProperty("time", Store.now());
            st.insert("profit_applies", a);
            return ok(new JsonObject(), "申请已提交");
        }, "api/minute-profit/withdraw-apply");
        b.on(q -> {
            JsonObject d = new JsonObject();
            d.add("zwaoList", array(Crud.select(st, q, "profit_applies", true, "type")));
            return ok(d);
        }, "api/z-withdraw-apply-order/zwao-info");
        b.on(q -> ok(array(children(st, q.needUser(), false))), "api/agent/agent/childrens");
        b.on(q -> ok(array(children(st, q.needUser(), q.str("type").equals("2")))), "api/agent/agent/team"); // 1 团队管理, 2 业务经理管理
        b.on(q -> {
            JsonObject u = q.needUser();
            JsonObject parent = st.find("users", s(u, "parent"));
            JsonArray a = new JsonArray();
            if (parent != null) {
                JsonObject v = new JsonObject();
                v.addProperty("name", Store.get(parent, "nickname"));
                v.addProperty("avatar", Store.get(parent, "avatar_url"));
                v.addProperty("level", Store.get(parent, "level_name"));
                v.addProperty("mobile", s(parent, "binding"));
                a.add(v);
            }
            return ok(a);
        }, "api/agent/agent/up-service");
        b.on(q -> {
            int uid = q.uid();
            double in = 0;
            double out = 0;
            for (JsonObject r : st.where("bonus_records", "user_id", uid)) {
                if (s(r, "kind").equals("withdraw")) {
                    out += d(r, "money");
                } else {
                    in += d(r, "money");
                }
            }
            JsonObject d = new JsonObject();
            d.addProperty("money", money(in - out));
            d.addProperty("tong_money", money(in));
            d.addProperty("tx", money(out));
            return ok(d);
        }, "api/ysxapp/mymoney");
        b.on(q -> ok(paged(Crud.select(st, q, "bonus_records", true, "type"), q, "page")), "api/ysxapp/money");
        b.on(q -> ok(paged(Crud.select(st, q, "bonus_records", true, "id=cash_id"), q, "page")), "api/ysxapp/cash-detail"); // the records of one conversion
        b.on(q -> {
            int uid = q.uid();
            double bal = 0;
            for (JsonObject r : st.where("bonus_records", "user_id", uid)) {
                bal += s(r, "kind").equals("withdraw") ? -d(r, "money") : d(r, "money");
            }
            if (bal <= 0) {
                throw new Fail(1, "暂无可提现金额");
            }
            JsonObject r = new JsonObject();
            r.addProperty("user_id", uid);
            r.addProperty("kind", "withdraw");
            r.addProperty("type", "1");
            r.addProperty("money", money(bal));
            r.addProperty("create_time", Store.now());
            st.insert("bonus_records", r);
            for (JsonObject done : st.where("bonus_records", o -> i(o, "user_id") == uid && !s(o, "kind").equals("withdraw") && !o.has("cash_id"))) {
                done.addProperty("cash_id", s(r, "id")); // converted by this withdrawal
            }
            return ok(new JsonObject(), "提现申请已提交");
        }, "api/ysxapp/withdraw");
        b.on(q -> {
            List<JsonObject> l = Crud.select(st, q, "customers", true);
            String kw = q.str("keywords");
            l.removeIf(c -> !kw.isEmpty() && !(s(c, "username") + s(c, "mobile")).contains(kw));
            return ok(paged(l, q, "page"));
        }, "api/ysxapp/mycustomer");
        b.on(Crud.save(st, "customers", true, "保存成功", "!username", "!mobile", "store_address", "status", "idcar_posiive", "idcar_fan",
                "address", "office", "area", "number_id"), "api/ysxapp/add-customer");
        b.on(Crud.list(st, "tools", false, "type_id"), "api/tool/tool-list");
        b.on(q -> {
            JsonObject d = new JsonObject();
            d.addProperty("back_id", q.str("p_id", "0"));
            d.add("data", array(st.where("tool_types", "p_id", q.str("p_id", "0"))));
            return ok(d);
        }, "api/tool/tool-type-list");
        b.on(Crud.listIn(st, "list", "trainings", false, "type"), "api/train/index");
        b.on(Crud.list(st, "fwf_orders", true, "status", "order_no"), "api/share/get-order");
        b.on(q -> {
            JsonObject d = new JsonObject();
            d.addProperty("total", String.valueOf(Crud.select(st, q, "fwf_orders", true, "status").size()));
            return ok(d);
        }, "api/share/get-order-count");
        b.on(q -> {
            // sales of goods bought by the caller's invitees (goods_id given: those orders)
            JsonObject u = q.needUser();
            List<JsonObject> kids = st.where("users", "parent", s(u, "id"));
            JsonArray a = new JsonArray();
            java.util.Map<String, JsonObject> byGoods = new java.util.LinkedHashMap<>();
            for (JsonObject o : st.where("orders", o -> !s(o, "status").equals("0") && !s(o, "status").equals("4"))) {
                JsonObject buyer = st.find("users", s(o, "user_id"));
                if (buyer == null || !kids.contains(buyer)) {
                    continue;
                }
                for (JsonObject line : ShopApi.linesOfOrder(o)) {
                    if (q.has("goods_id")) {
                        if (s(line, "goods_id").equals(q.str("goods_id"))) {
                            JsonObject v = new JsonObject();
                            v.addProperty("order_no", s(o, "order_no"));
                            v.addProperty("addtime", s(o, "createtime"));
                            v.addProperty("username", Store.get(buyer, "nickname"));
                            v.addProperty("name", s(line, "goods_name"));
                            v.addProperty("cover_pic", s(line, "image"));
                            v.addProperty("sales", s(line, "total_num"));
                            v.add("attr", new JsonArray());
                            a.add(v);
                        }
                    } else {
                        JsonObject g = byGoods.computeIfAbsent(s(line, "goods_id"), k -> {
                            JsonObject v = new JsonObject();
                            v.addProperty("goods_id", k);
                            v.addProperty("name", s(line, "goods_name"));
                            v.addProperty("cover_pic", s(line, "image"));
                            v.addProperty("sales", "0");
                            return v;
                        });
                        g.addProperty("sales", String.valueOf(i(g, "sales") + i(line, "total_num")));
                    }
                }
            }
            for (JsonObject g : byGoods.values()) {
                a.add(g);
            }
            List<JsonObject> found = new java.util.ArrayList<>();
            for (com.google.gson.JsonElement e : a) {
                JsonObject v = e.getAsJsonObject();
                if (s(v, "name").contains(q.str("name")) && (s(v, "username") + s(v, "order_no")).contains(q.str("username"))
                        && s(v, "order_no").contains(q.str("order_no"))) {
                    found.add(v);
                }
            }
            return ok(array(Store.page(found, q.page(), q.limit(10))));
        }, "api/ysxapp/achievement");
        b.on(q -> {
            JsonObject u = q.needUser();
            String month = targetMonth(q.num("type", 0));
            JsonObject t = st.where("targets", o -> i(o, "user_id") == i(u, "id") && s(o, "month").equals(month)).stream().findFirst().orElse(null);
            return ok(t == null ? new JsonObject() : t);
        }, "api/agent/agent/target-info");
        b.on(q -> {
            JsonObject u = q.needUser();
            String month = targetMonth(0);
            JsonObject t = st.where("targets", o -> i(o, "user_id") == i(u, "id") && s(o, "month").equals(month)).stream().findFirst().orElse(null);
            if (t == null) {
                t = new JsonObject();
                t.addProperty("user_id", i(u, "id"));
                t.addProperty("month", month);
                st.insert("targets", t);
            }
            for (String k : new String[]{"target_order_count", "target_order_price", "real_order_count", "real_order_price", "process", "score", "comment"}) {
                if (q.params.containsKey(k)) {
                    t.addProperty(k, q.str(k));
                }
            }
            return ok(new JsonObject(), "保存成功");
        }, "api/agent/agent/target-save");
    }

    // ---------------------------------------------------------------- helpers

    private static JsonObject paged(List<JsonObject> all, Req q, String pageKey) {
        JsonObject d = new JsonObject();
        d.add("list", array(Store.page(all, q.page(), q.limit(10))));
        d.addProperty(pageKey, pageKey.equals("page") ? q.page() : (all.size() + q.limit(10) - 1) / q.limit(10));
        return d;
    }

    /** The month (yyyy-MM) of a business target: type 0 this month, 1 the month before. */
    private static String targetMonth(int type) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, -type);
        return new SimpleDateFormat("yyyy-MM").format(c.getTime());
    }

    /** [profit earned, profit applied for] of the minute-profit screens. */
    private static double[] profit(Store st, int uid) {
        double in = 0;
        double applied = 0;
        for (JsonObject r : st.where("profits", "user_id", uid)) {
            in += d(r, "money");
        }
        for (JsonObject r : st.where("profit_applies", "user_id", uid)) {
            applied += d(r, "money");
        }
        return new double[]{in, applied};
    }

    /** The members the user invited (managers: only those who hold a level, level_value 1 and up). */
    private static List<JsonObject> children(Store st, JsonObject u, boolean managers) {
        List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonObject c : st.where("users", "parent", s(u, "id"))) {
            if (managers && i(c, "level_value") < 1) {
                continue;
            }
            JsonObject v = new JsonObject();
            v.addProperty("user_name", Store.get(c, "nickname"));
            v.addProperty("avatar_url", Store.get(c, "avatar_url"));
            v.addProperty("level_name", Store.get(c, "level_name"));
            v.addProperty("mobile", s(c, "binding"));
            v.addProperty("address", "");
            out.add(v);
        }
        return out;
    }

    private static Object saveAddress(Store st, Req q, String coll, String[] fields) {
        if (!q.need("mobile", "手机号").matches("1\\d{10}")) {
            throw new Fail(1, "手机号格式错误");
        }
        JsonObject a = Crud.save(st, q, coll, true, fields);
        ShopApi.setDefault(st, coll, q.needUser(), a, q.num("is_default", 0));
        a.addProperty("id", i(a, "id"));
        return ok("", "保存成功");
    }

    private static List<JsonObject> records(Store st, Req q, String wallet, String kind) {
        int uid = q.uid();
        List<JsonObject> l = st.where("wallet_records", r -> i(r, "user_id") == uid && s(r, "wallet").equals(wallet)
                && s(r, "kind").equals(kind));
        java.util.Collections.reverse(l);
        return l;
    }

    private static double balance(Store st, int uid, String wallet) {
        double b = 0;
        for (JsonObject r : st.where("wallet_records", r -> i(r, "user_id") == uid && s(r, "wallet").equals(wallet))) {
            b += s(r, "kind").equals("income") ? d(r, "money") : -d(r, "money");
        }
        return b;
    }

    /** Invitees not yet spent on this welfare item (each share of the item costs "num" invitees). */
    private static int unclaimed(Store st, JsonObject u, JsonObject item) {
        int invited = st.where("users", "parent", s(u, "id")).size();
        int used = 0;
        for (JsonObject c : st.where("welfare_claims", c -> i(c, "user_id") == i(u, "id") && s(c, "item_id").equals(s(item, "id")))) {
            used += i(c, "give_num");
        }
        return Math.max(0, invited / Math.max(1, i(item, "num")) - used);
    }

    private static String tail(String num) {
        return num.length() > 4 ? num.substring(num.length() - 4) : num;
    }

    /** Makes the user a VIP for the given days from today (or extends an active membership). */
    static void grantVip(JsonObject u, int days) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        String begin = f.format(c.getTime());
        JsonElement old = u.get(Store.key(u, "nine_vip"));
        if (old != null && old.isJsonObject() && i(u, "is_nine_vip") == 1) {
            try {
                c.setTime(f.parse(s(old.getAsJsonObject(), "end_text")));
                begin = s(old.getAsJsonObject(), "begin_text");
            } catch (Exception ignored) {
                // a malformed date starts a new period today
            }
        }
        c.add(Calendar.DAY_OF_MONTH, Math.max(1, days));
        JsonObject vip = new JsonObject();
        vip.addProperty("begin_text", begin);
        vip.addProperty("end_text", f.format(c.getTime()));
        vip.addProperty("active_status", "1");
        Store.put(u, "nine_vip", vip);
        Store.put(u, "is_nine_vip", 1);
    }

    private static JsonObject tongueView(Store st, JsonObject log) {
        JsonObject v = log.deepCopy();
        v.add("userInfoData", st.find("tongue_users", s(log, "person_id")));
        JsonObject rule = st.first("tongue_physiques", "name", s(log, "physique"));
        JsonObject content = rule == null || !rule.has("content") ? new JsonObject() : rule.getAsJsonObject("content").deepCopy();
        content.addProperty("constitutionNames", s(log, "physique"));
        content.addProperty("ossOriImgUrl", s(log, "imageUrl"));
        v.add("content", content);
        return v;
    }
}
