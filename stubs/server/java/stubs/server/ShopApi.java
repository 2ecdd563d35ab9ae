// Backend stand-in for the app's servers (tests and the start command only): the mall. Goods, categories,
// banners, seckill, welfare goods, recommendations, the cart, checkout (buy now / cart / seckill), orders
// and their life cycle (cancel, remind, confirm receipt, delete, buy again), refunds, evaluations and
// mall addresses, all computed from the store. Payment never completes: orders stay unpaid (status "0").
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static stubs.server.BackendServer.Fail;
import static stubs.server.BackendServer.Req;
import static stubs.server.BackendServer.ok;
import static stubs.server.Store.array;
import static stubs.server.Store.d;
import static stubs.server.Store.eq;
import static stubs.server.Store.i;
import static stubs.server.Store.money;
import static stubs.server.Store.s;

final class ShopApi {

    private ShopApi() {
    }

    static void register(BackendServer b) {
        Store st = b.store();

        // ------------------------------------------------------------ catalogue
        b.on(q -> ok(array(st.list("goods_categories"))), "api/v1/mall-category");
        b.on(q -> ok(array(st.list("mall_banners"))), "api/v1/mall-banner");
        b.on(q -> {
            String cat = q.str("category_id", "0");
            String kw = q.str("keyword");
            boolean group = q.str("is_group").equals("1");
            List<JsonObject> l = st.where("goods", g -> (cat.equals("0") || s(g, "category_id").equals(cat))
                    && (kw.isEmpty() || s(g, "goods_name").contains(kw)) && (!group || s(g, "is_group").equals("1")));
            return ok(array(Store.page(l, q.page(), q.limit(10))));
        }, "api/v1/mall-index");
        b.on(q -> ok(goodsDetail(st, q, goods(st, q.str("id", q.str("goods_id"))))), "api/v1/mall-goodsinfo");
        b.on(q -> {
            String except = q.str("goods_id");
            List<JsonObject> l = st.where("goods", g -> s(g, "is_recommend").equals("1") && !s(g, "goods_id").equals(except));
            return ok(recommendList(l));
        }, "api/v1/mall-recommended", "api/v1/mall-isgood");
        b.on(q -> {
            JsonObject d = new JsonObject();
            d.add("data", recommendList(st.where("goods", "is_recommend", "1")));
            return ok(d);
        }, "api/v1/getRecommend");
        b.on(q -> {
            q.needUser();
            JsonObject d = st.doc("welfare").deepCopy();
            d.add("list", array(Store.page(st.where("goods", "is_welfare", "1"), q.page(), q.limit(10))));
            return ok(d);
        }, "api/v1/99b-list");
        b.on(q -> ok(array(Store.page(evaluations(st, q.str("goods_id"), false), q.page(), q.limit(10)))), "api/v1/mall-evaluate");
        b.on(q -> {
            List<JsonObject> l = evaluations(st, q.str("goods_id"), true);
            JsonObject d = new JsonObject();
            d.addProperty("total", String.valueOf(l.size()));
            d.add("data", array(Store.page(l, q.page(), q.limit(10))));
            return ok(d);
        }, "api/v1/mall-buyer-show");

        // OkGo catalogue calls (index.php style)
        b.on(q -> {
            JsonArray a = new JsonArray();
            for (JsonObject g : st.list("goods")) {
                JsonObject v = new JsonObject();
                v.addProperty("id", s(g, "goods_id"));
                v.addProperty("name", s(g, "goods_name"));
                a.add(v);
            }
            JsonObject d = new JsonObject();
            d.add("goods_list", a);
            return ok(d);
        }, "api/default/all-goods-list");
        b.on(q -> ok(array(Store.page(q.has("is_hot") ? st.where("goods", "is_hot", q.str("is_hot")) : st.list("goods"),
                q.page(), q.limit(10)))), "api/default/goods-list");
        b.on(q -> {
            JsonObject d = new JsonObject();
            d.add("list", array(st.list("goods_categories")));
            return ok(d);
        }, "api/default/cat-list");

        // ------------------------------------------------------------ seckill
        b.on(q -> {
            JsonArray a = new JsonArray();
            for (JsonObject k : st.list("seckills")) {
                JsonObject c = k.deepCopy();
                c.add("seckill_goods", array(killGoods(st, s(k, "id"))));
                a.add(c);
            }
            return ok(a);
        }, "api/v1/kill-list");
        b.on(q -> ok(array(Store.page(killGoods(st, q.str("seckill_id")), q.page(), q.limit(10)))), "api/v1/kill-goods");
        b.on(q -> {
            JsonObject d = goodsDetail(st, q, goods(st, q.str("goods_id")));
            // without a seckill id (a gift's goods) the goods' own seckill entry answers
            JsonObject own = st.first("seckill_goods", "goods_id", q.str("goods_id"));
            String seckillId = q.has("seckill_id") || own == null ? q.str("seckill_id") : s(own, "seckill_id");
            JsonObject k = st.find("seckills", seckillId);
            d.add("sekill", k);
            for (JsonObject kg : killGoods(st, seckillId)) {
                if (s(kg, "goods_id").equals(q.str("goods_id"))) {
                    d.add("seckill_goods", kg);
                }
            }
            JsonObject group = new JsonObject();
            group.addProperty("group_name", "规格");
            JsonArray items = new JsonArray();
            for (JsonObject sp : specs(goods(st, q.str("goods_id")))) {
                JsonObject it = new JsonObject();
                it.addProperty("item_id", s(sp, "spec_id"));
                it.addProperty("item_name", s(sp, "spec_name"));
                items.add(it);
            }
            group.add("list", items);
            JsonArray groups = new JsonArray();
            if (items.size() > 0) {
                groups.add(group);
            }
            d.add("spec_list", groups);
            return ok(d);
        }, "api/v1/kill-goods-detail");
        b.on(q -> {
            boolean show = q.str("is_buyer_show").equals("1");
            List<JsonObject> l = evaluations(st, q.str("goods_id"), show);
            JsonObject d = new JsonObject();
            d.addProperty("total", String.valueOf(l.size()));
            d.add("data", array(Store.page(l, 1, q.limit(10))));
            return ok(d);
        }, "api/v1/kill-goods-comment");
        b.on(q -> {
            JsonObject u = q.needUser();
            JsonObject g = goods(st, q.str("goods_id"));
            JsonObject line = killLine(st, u, g, q.str("seckill_id"), q.str("spec_item_id", q.str("spec_id")), q.num("num", 1));
            // "province" is the delivery province's name (the client sends VoAddr.getProvince())
            JsonObject addr = defaultAddress(st, u);
            for (JsonObject a : st.where("mall_addresses", "user_id", i(u, "id"))) {
                if (q.has("province") && s(a, "province").equals(q.str("province")) && (addr == null || !s(addr, "province").equals(q.str("province")))) {
                    addr = a;
                }
            }
            return ok(orderPre(st, u, Collections.singletonList(line), addr, q.str("voucher_log_id"), true));
        }, "api/v1/kill-order-price");
        b.on(q -> {
            JsonObject u = q.needUser();
            JsonObject g = goods(st, q.need("goods_id", "商品"));
            JsonObject line = killLine(st, u, g, q.str("seckill_id"), q.str("spec_item_id"), q.num("num", 1));
            JsonObject order = createOrder(st, u, Collections.singletonList(line), address(st, u, q.str("address_id")),
                    q.str("remark"), q.str("voucher_log_id"), "2");
            order.addProperty("seckill_id", s(line, "seckill_id"));
            JsonObject d = new JsonObject();
            d.addProperty("create_no", s(order, "order_no"));
            d.addProperty("order_no", s(order, "order_no"));
            return ok(d, "下单成功");
        }, "api/v1/kill-order-submit");
        b.on(q -> {
            JsonObject u = q.needUser();
            JsonObject order = orderOf(st, u, "order_no", q.need("create_no", "订单号"));
            recordPay(st, u, order, "kill-order-pay");
            JsonObject d = new JsonObject();
            d.addProperty("create_no", s(order, "order_no"));
            d.addProperty("order_no", s(order, "order_no"));
            return ok(d);
        }, "api/v1/kill-order-pay");

        // ------------------------------------------------------------ cart
        b.on(q -> ok(cartLines(st, q.uid()).size()), "api/v1/mall-cartcount");
        b.on(q -> {
            JsonArray a = new JsonArray();
            for (JsonObject c : cartLines(st, q.uid())) {
                a.add(lineView(st, c));
            }
            return ok(a);
        }, "api/v1/mall-cartlist");
        b.on(q -> ok(array(cartViews(st, q.uid()))), "api/cart/list");
        b.on(q -> {
            JsonObject u = q.needUser();
            JsonObject g = goods(st, q.need("goods_id", "商品"));
            int num = Math.max(1, q.num("num", 1));
            String spec = q.str("spec_id");
            JsonObject line = null;
            for (JsonObject c : cartLines(st, i(u, "id"))) {
                if (s(c, "goods_id").equals(s(g, "goods_id")) && s(c, "spec_id").equals(spec)) {
                    line = c;
                }
            }
            if (line == null) {
                line = newLine(st, u, g, spec, num);
            } else {
                line.addProperty("num", i(line, "num") + num);
            }
            checkStock(st, line);
            return ok(lineView(st, line), "加入购物车成功");
        }, "api/v1/mall-addcart");
        b.on(q -> {
            JsonObject line = cartLine(st, q.uid(), q.need("cart_id", "购物车"));
            int num = q.num("num", 0);
            if (num < 1) {
                throw new Fail(1, "数量不能小于1");
            }
            line.addProperty("num", num);
            checkStock(st, line);
            return ok("", "修改成功");
        }, "api/v1/mall-addnum");
        b.on(q -> {
            int uid = q.uid();
            for (String id : q.need("cart_id", "购物车").split(",")) {
                st.list("carts").removeIf(c -> eq(c, "id", id.trim()) && i(c, "user_id") == uid);
            }
            return ok("", "删除成功");
        }, "api/v1/mall-delcart");
        b.on(q -> {
            JsonObject u = q.needUser();
            List<JsonObject> lines = new ArrayList<>();
            for (String id : q.need("cart_id", "商品").split(",")) {
                lines.add(cartLine(st, i(u, "id"), id.trim()));
            }
            return ok(orderPre(st, u, lines, address(st, u, q.str("address_id")), "", false));
        }, "api/v1/mall-checkcart");
        b.on(q -> {
            JsonObject u = q.needUser();
            JsonObject g = goods(st, q.need("goods_id", "商品"));
            JsonObject line = newLine(st, u, g, q.str("spec_id"), Math.max(1, q.num("num", 1)));
            line.addProperty("hidden", 1); // a buy-now line is not shown in the cart
            checkStock(st, line);
            return ok(orderPre(st, u, Collections.singletonList(line), address(st, u, q.str("address_id")), "", false));
        }, "api/v1/mall-buynow");
        b.on(q -> {
            JsonObject u = q.needUser();
            List<JsonObject> lines = new ArrayList<>();
            JsonElement list = q.json != null && q.json.has("goods_list") ? q.json.get("goods_list") : null;
            if (list != null && list.isJsonPrimitive()) {
                list = JsonParser.parseString(list.getAsString());
            }
            if (list == null || !list.isJsonArray() || list.getAsJsonArray().size() == 0) {
                throw new Fail(1, "请选择商品");
            }
            for (JsonElement e : list.getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                JsonObject line = newLine(st, u, goods(st, s(o, "goods_id")), s(o, "spec_id"), Math.max(1, i(o, "num")));
                line.addProperty("hidden", 1);
                lines.add(line);
            }
            return ok(orderPre(st, u, lines, address(st, u, q.str("address_id")), "", false));
        }, "api/v1/mall-buynow-spec");
        b.on(q -> {
            JsonObject u = q.needUser();
            JsonObject addr = address(st, u, q.str("address_id"));
            if (addr == null) {
                throw new Fail(1, "收货地址不可用");
            }
            List<JsonObject> lines = new ArrayList<>();
            for (String id : q.need("cart_id", "商品").split(",")) {
                lines.add(cartLine(st, i(u, "id"), id.trim()));
            }
            double[] m = amounts(st, u, lines, addr, q.str("voucher_log_id"));
            JsonObject d = new JsonObject();
            d.addProperty("freight", money(m[1]));
            d.addProperty("subsidy", money(m[2]));
            d.addProperty("allprice", money(m[3]));
            return ok(d);
        }, "api/v1/mall-freight");
        b.on(q -> {
            JsonObject u = q.needUser();
            JsonObject addr = address(st, u, q.need("address_id", "收货地址"));
            if (addr == null) {
                throw new Fail(1, "收货地址不存在");
            }
            List<JsonObject> lines = new ArrayList<>();
            for (String id : q.need("cart_id", "商品").split(",")) {
                lines.add(cartLine(st, i(u, "id"), id.trim()));
            }
            JsonObject order = createOrder(st, u, lines, addr, q.str("remark"), q.str("voucher_log_id"), "1");
            return ok(s(order, "order_no"), "下单成功");
        }, "api/v1/mall-confirmorder");

        // ------------------------------------------------------------ orders
        b.on(q -> {
            int uid = q.uid();
            String status = q.str("status", "-1");
            String no = q.str("order_no", "0");
            List<JsonObject> l = st.where("orders", o -> i(o, "user_id") == uid
                    && (status.equals("-1") || s(o, "status").equals(status))
                    && (no.equals("0") || s(o, "order_no").contains(no) || s(o, "order_goods").contains(no)));
            Collections.reverse(l);
            JsonArray a = new JsonArray();
            for (JsonObject o : Store.page(l, q.page(), q.limit(10))) {
                a.add(orderView(o));
            }
            return ok(a);
        }, "api/v1/mall-orderlist");
        b.on(q -> {
            JsonObject o = orderOf(st, q.needUser(), "id", q.need("order_id", "订单"));
            JsonObject d = orderView(o);
            d.add("list", o.get("order_goods"));
            JsonObject a = o.getAsJsonObject("address_info");
            JsonObject addr = new JsonObject();
            for (String k : new String[]{"name", "province", "city", "district", "town", "detail"}) {
                addr.addProperty(k, s(a, k));
            }
            addr.addProperty("phone", s(a, "mobile"));
            d.add("address", addr);
            return ok(d);
        }, "api/v1/mall-orderinfo");
        b.on(q -> {
            int uid = q.uid();
            JsonObject d = new JsonObject();
            d.addProperty("wait_num", count(st, uid, o -> s(o, "status").equals("0")));
            d.addProperty("send_num", count(st, uid, o -> s(o, "status").equals("1")));
            d.addProperty("collect_num", count(st, uid, o -> s(o, "status").equals("2")));
            d.addProperty("evaluate", count(st, uid, o -> s(o, "status").equals("3") && !s(o, "evaluate_status").equals("1")));
            d.addProperty("refund", count(st, uid, o -> s(o, "status").equals("5")));
            return ok(d);
        }, "api/v1/mall-ordernum");
        b.on(q -> ok(array(st.list("order_reasons"))), "api/v1/mall-reason");
        b.on(q -> {
            JsonObject o = orderOf(st, q.needUser(), "id", q.need("order_id", "订单"));
            need(o, "0", "当前订单不能取消");
            o.addProperty("status", "4");
            o.addProperty("cancel_reason", q.str("reason"));
            return ok("", "订单已取消");
        }, "api/v1/mall-cancelorder");
        b.on(q -> {
            JsonObject u = q.needUser();
            JsonObject o = orderOf(st, u, "id", q.need("id", "订单"));
            need(o, "0", "订单已支付");
            JsonObject pre = orderPre(st, u, new ArrayList<>(), o.getAsJsonObject("address_info"), "", false);
            pre.add("list", o.get("order_goods"));
            pre.addProperty("allprice", d(o, "pay_price"));
            pre.addProperty("freight", d(o, "express_price"));
            pre.addProperty("subsidy", d(o, "subsidy"));
            pre.addProperty("order_id", s(o, "id"));
            pre.addProperty("order_no", s(o, "order_no"));
            pre.addProperty("remark", s(o, "remark"));
            return ok(pre);
        }, "api/v1/mall-checkorder");
        b.on(q -> {
            JsonObject u = q.needUser();
            JsonObject o = orderOf(st, u, "id", q.need("id", "订单"));
            List<JsonObject> lines = new ArrayList<>();
            for (JsonObject old : linesOfOrder(o)) {
                JsonObject line = newLine(st, u, goods(st, s(old, "goods_id")), s(old, "spec_id"), i(old, "num"));
                lines.add(line);
            }
            return ok(orderPre(st, u, lines, defaultAddress(st, u), "", false));
        }, "api/v1/mall-another");
        b.on(q -> {
            JsonObject o = orderOf(st, q.needUser(), "id", q.need("id", "订单"));
            need(o, "1", "当前订单不能提醒发货");
            o.addProperty("remind", i(o, "remind") + 1);
            return ok(i(o, "remind"), "已提醒商家发货");
        }, "api/v1/mall-remind");
        b.on(q -> {
            JsonObject o = orderOf(st, q.needUser(), "id", q.need("order_id", "订单"));
            need(o, "2", "当前订单不能确认收货");
            o.addProperty("status", "3");
            for (JsonObject line : linesOfOrder(o)) {
                line.addProperty("refund_status", "2"); // received goods are open to after-sale
            }
            return ok("", "已确认收货");
        }, "api/v1/mall-confirmreceipt");
        b.on(q -> {
            JsonObject u = q.needUser();
            JsonObject o = orderOf(st, u, "id", q.need("order_id", "订单"));
            // the list offers 删除 on done (3), cancelled (4) and refunded (6) orders
            if (!s(o, "status").equals("3") && !s(o, "status").equals("4") && !s(o, "status").equals("6")) {
                throw new Fail(1, "当前订单不能删除");
            }
            st.remove("orders", s(o, "id"));
            return ok("", "删除成功");
        }, "api/v1/mall-delorder");
        b.on(q -> ok(expressInfo(st, q.need("express_no", "快递单号"), q.str("express_name"))), "api/v1/mall-info", "api/express/info");

        // ------------------------------------------------------------ payment (never completes)
        b.on(q -> {
            JsonObject u = q.needUser();
            JsonObject o = orderOf(st, u, "order_no", q.need("order_no", "订单号"));
            need(o, "0", "订单已支付");
            return ok(payInfo(st, u, o, q.str("pay_type", "EALI_PAY_WAP")));
        }, "api/nine/mall-order/e-ali-pay");
        b.on(q -> {
            JsonObject u = q.needUser();
            JsonObject o = orderOf(st, u, "id", q.need("id", "订单"));
            recordPay(st, u, o, "mall-payorder");
            return ok(s(o, "status").equals("0") ? 0 : 1, "订单未支付");
        }, "api/v1/mall-payorder");

        // ------------------------------------------------------------ refunds / after-sale
        b.on(q -> {
            JsonObject o = orderOf(st, q.needUser(), "id", q.need("order_id", "订单"));
            double max = 0;
            for (JsonObject line : linesOfOrder(o)) {
                if (q.str("goods_id", "0").equals("0") || s(line, "goods_id").equals(q.str("goods_id"))) {
                    max += d(line, "goods_price") * i(line, "total_num");
                }
            }
            JsonObject d = new JsonObject();
            d.addProperty("all_price", money(Math.min(max + d(o, "express_price"), d(o, "pay_price"))));
            return ok(d);
        }, "api/v1/mall-valuation");
        b.on(q -> {
            JsonObject u = q.needUser();
            JsonObject o = orderOf(st, u, "id", q.need("order_id", "订单"));
            if (!s(o, "status").equals("1") && !s(o, "status").equals("2") && !s(o, "status").equals("3")) {
                throw new Fail(1, "当前订单不能申请售后");
            }
            JsonObject r = new JsonObject();
            r.addProperty("user_id", i(u, "id"));
            r.addProperty("order_id", s(o, "id"));
            r.addProperty("order_no", s(o, "order_no"));
            r.addProperty("goods_id", q.str("goods_id", "0"));
            r.addProperty("reason", q.need("reason", "退款原因"));
            r.addProperty("content", q.str("content"));
            r.addProperty("images", q.str("images"));
            r.addProperty("type", q.str("type", "1"));
            r.addProperty("status", "1"); // 处理中
            r.addProperty("old_status", s(o, "status"));
            r.addProperty("money", s(o, "pay_price"));
            r.addProperty("is_user_send", "0");
            r.addProperty("username", s(o, "name"));
            r.addProperty("mobile", s(o, "mobile"));
            r.addProperty("address", s(st.doc("mall"), "return_address"));
            r.addProperty("create_time", Store.now());
            r.add("order_goods", o.get("order_goods"));
            st.insert("refunds", r);
            o.addProperty("status", "5");
            return ok(i(r, "id"), "申请已提交");
        }, "api/v1/mall-refundorder");
        b.on(q -> {
            int uid = q.uid();
            // type "0": in progress (1 处理中, 3 已同意退货); "1": all
            String type = q.str("type", "1");
            List<JsonObject> l = st.where("refunds", r -> i(r, "user_id") == uid
                    && (!type.equals("0") || s(r, "status").equals("1") || s(r, "status").equals("3")));
            Collections.reverse(l);
            return ok(array(Store.page(l, q.page(), q.limit(10))));
        }, "api/v1/mall-afterOrder");
        b.on(q -> ok(refundOf(st, q.uid(), q.need("refund_id", "售后单"))), "api/v1/mall-refundInfo");
        b.on(q -> {
            int uid = q.uid();
            JsonObject r = refundOf(st, uid, q.need("refund_id", "售后单"));
            if (!s(r, "status").equals("0") && !s(r, "status").equals("1")) {
                throw new Fail(1, "当前申请不能撤销");
            }
            JsonObject o = st.find("orders", s(r, "order_id"));
            if (o != null) {
                o.addProperty("status", s(r, "old_status"));
            }
            r.addProperty("status", "6"); // 已撤销: stays in the all tab
            return ok("", "已撤销申请");
        }, "api/v1/mall-remokeOrder");
        b.on(q -> {
            JsonObject r = refundOf(st, q.uid(), q.need("refund_id", "售后单"));
            r.addProperty("refund_name", q.need("refund_name", "快递公司"));
            r.addProperty("refund_number", q.need("refund_number", "快递单号"));
            r.addProperty("is_user_send", "1");
            return ok("", "提交成功");
        }, "api/v1/mall-fallReturn");

        // ------------------------------------------------------------ evaluations
        b.on(q -> {
            int uid = q.uid();
            List<JsonObject> wait = new ArrayList<>();
            for (JsonObject o : st.where("orders", o -> i(o, "user_id") == uid && s(o, "status").equals("3"))) {
                for (JsonObject line : linesOfOrder(o)) {
                    if (!s(line, "evaluate_status").equals("1")) {
                        JsonObject c = line.deepCopy();
                        c.addProperty("order_id", s(o, "id"));
                        c.addProperty("order_no", s(o, "order_no"));
                        wait.add(c);
                    }
                }
            }
            JsonObject d = new JsonObject();
            d.addProperty("total", String.valueOf(wait.size()));
            d.add("data", array(Store.page(wait, q.page(), q.limit(10))));
            return ok(d);
        }, "api/v1/mall-waiteval");
        b.on(q -> {
            int uid = q.uid();
            List<JsonObject> mine = st.where("evaluations", "user_id", uid);
            Collections.reverse(mine);
            JsonObject d = new JsonObject();
            d.addProperty("total_num", String.valueOf(mine.size()));
            d.add("list", array(Store.page(mine, q.page(), q.limit(10))));
            return ok(d);
        }, "api/v1/mall-evaluated");
        b.on(q -> {
            JsonObject u = q.needUser();
            JsonObject o = orderOf(st, u, "id", q.need("order_id", "订单"));
            need(o, "3", "订单未完成，不能评价");
            String gid = q.need("goods_id", "商品");
            JsonObject target = null;
            for (JsonObject line : linesOfOrder(o)) {
                if (s(line, "goods_id").equals(gid)) {
                    target = line;
                }
            }
            if (target == null || s(target, "evaluate_status").equals("1")) {
                throw new Fail(1, "该商品不能评价");
            }
            JsonObject e = new JsonObject();
            e.addProperty("user_id", i(u, "id"));
            e.addProperty("goods_id", gid);
            e.addProperty("order_id", s(o, "id"));
            e.addProperty("goods_name", s(target, "goods_name"));
            e.addProperty("content", q.need("content", "评价内容"));
            e.addProperty("start", String.valueOf(Math.max(1, Math.min(5, q.num("start", 5)))));
            JsonArray imgs = new JsonArray();
            for (String img : q.str("images").split(",")) {
                if (!img.trim().isEmpty()) {
                    JsonObject im = new JsonObject();
                    im.addProperty("url", img.trim());
                    im.addProperty("type", img.trim().toLowerCase().endsWith(".mp4") ? "video" : "image");
                    imgs.add(im);
                }
            }
            e.add("imageslist", imgs);
            e.addProperty("username", Store.get(u, "nickname"));
            e.addProperty("nickname", Store.get(u, "nickname"));
            e.addProperty("avatar", Store.get(u, "avatar_url"));
            e.addProperty("avatar_url", Store.get(u, "avatar_url"));
            e.addProperty("create_time", Store.now());
            st.insert("evaluations", e);
            target.addProperty("evaluate_status", "1");
            boolean all = true;
            for (JsonObject line : linesOfOrder(o)) {
                all &= s(line, "evaluate_status").equals("1");
            }
            if (all) {
                o.addProperty("evaluate_status", "1");
            }
            return ok("", "评价成功");
        }, "api/v1/mall-dovaluation");

        // ------------------------------------------------------------ mall addresses
        b.on(q -> {
            int uid = q.uid();
            List<JsonObject> l = st.where("mall_addresses", "user_id", uid);
            l.sort((x, y) -> i(y, "is_default") - i(x, "is_default"));
            return ok(array(Store.page(l, q.page(), q.limit(20))));
        }, "api/v1/get-mall-address");
        b.on(q -> {
            JsonObject u = q.needUser();
            JsonObject a = q.num("id", 0) > 0 ? st.find("mall_addresses", q.str("id")) : null;
            if (a == null || i(a, "user_id") != i(u, "id")) {
                a = new JsonObject();
                a.addProperty("user_id", i(u, "id"));
            }
            a.addProperty("name", q.need("name", "收货人"));
            String mobile = q.need("mobile", "手机号");
            if (!mobile.matches("1\\d{10}")) {
                throw new Fail(1, "手机号格式错误");
            }
            a.addProperty("mobile", mobile);
            a.addProperty("province", q.need("province", "省份"));
            a.addProperty("city", q.str("city"));
            a.addProperty("district", q.str("area"));
            a.addProperty("town", q.str("street"));
            a.addProperty("detail", q.need("detail", "详细地址"));
            a.addProperty("address", s(a, "province") + s(a, "city") + s(a, "district") + s(a, "town") + s(a, "detail"));
            if (!a.has("id")) { // a new one is stored once it is valid
                st.insert("mall_addresses", a);
            }
            setDefault(st, "mall_addresses", u, a, q.num("is_default", 0));
            return ok(s(a, "id"), "保存成功"); // the client reads the saved address's id
        }, "api/v1/add-mall-address", "api/v1/upd-mall-address");
        b.on(q -> {
            int uid = q.uid();
            String id = q.need("id", "地址");
            if (!st.list("mall_addresses").removeIf(a -> eq(a, "id", id) && i(a, "user_id") == uid)) {
                throw new Fail(1, "地址不存在");
            }
            return ok("", "删除成功");
        }, "api/v1/del-mall-address");
    }

    // ---------------------------------------------------------------- goods

    static JsonObject goods(Store st, String id) {
        JsonObject g = st.first("goods", "goods_id", id);
        if (g == null) {
            throw new Fail(1, "商品不存在");
        }
        return g;
    }

    private static JsonObject goodsDetail(Store st, Req q, JsonObject g) {
        JsonObject d = new JsonObject();
        JsonObject u = q.user();
        d.addProperty("user_level", u == null ? "0" : Store.get(u, "level_value"));
        JsonObject gv = g.deepCopy();
        gv.addProperty("evaluate_num", String.valueOf(evaluations(st, s(g, "goods_id"), false).size()));
        gv.addProperty("buyer_show_num", String.valueOf(evaluations(st, s(g, "goods_id"), true).size()));
        d.add("goods", gv);
        JsonObject arr = new JsonObject();
        JsonArray skus = new JsonArray();
        JsonArray values = new JsonArray();
        for (JsonObject sp : specs(g)) {
            JsonObject sku = new JsonObject();
            sku.addProperty("goods_spec_id", i(sp, "spec_id"));
            sku.addProperty("spec_sku_id", s(sp, "spec_id"));
            sku.addProperty("stock_num", i(sp, "stock"));
            sku.addProperty("goods_price", money(d(sp, "price")));
            sku.addProperty("user_price", money(d(sp, "price")));
            sku.addProperty("team_price", money(d(sp, "price")));
            sku.addProperty("store_price", money(d(sp, "price")));
            sku.addProperty("line_price", d(g, "line_price"));
            sku.addProperty("spec_image", s(g, "main_image"));
            skus.add(sku);
            JsonObject v = new JsonObject();
            v.addProperty("spec_value_id", s(sp, "spec_id"));
            v.addProperty("name", s(sp, "spec_name"));
            v.addProperty("stock", s(sp, "stock"));
            values.add(v);
        }
        arr.add("list", skus);
        // one spec group whose values are in "three" (VoGoodsAtrrSpec)
        JsonArray groups = new JsonArray();
        if (values.size() > 0) {
            JsonObject group = new JsonObject();
            group.addProperty("spec_value_id", "0");
            group.addProperty("name", "规格");
            group.add("three", values);
            groups.add(group);
        }
        arr.add("spec_list", groups);
        d.add("arr", arr);
        List<JsonObject> ev = evaluations(st, s(g, "goods_id"), false);
        d.add("evaluate", ev.isEmpty() ? null : ev.get(0));
        d.add("buyer_show", array(Store.page(evaluations(st, s(g, "goods_id"), true), 1, 3)));
        return d;
    }

    private static JsonArray recommendList(List<JsonObject> goods) {
        JsonArray a = new JsonArray();
        for (JsonObject g : goods) {
            JsonObject r = g.deepCopy();
            r.addProperty("image", s(g, "main_image"));
            r.addProperty("goods_price", money(d(g, "price")));
            a.add(r);
        }
        return a;
    }

    /** Evaluations of a goods item, newest first; buyer shows are those with pictures. */
    private static List<JsonObject> evaluations(Store st, String goodsId, boolean withPictures) {
        List<JsonObject> l = st.where("evaluations", e -> (goodsId.isEmpty() || s(e, "goods_id").equals(goodsId))
                && (!withPictures || e.has("imageslist") && e.get("imageslist").isJsonArray() && e.getAsJsonArray("imageslist").size() > 0));
        Collections.reverse(l);
        return l;
    }

    /** Seckill goods rows joined with their goods. */
    private static List<JsonObject> killGoods(Store st, String seckillId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject kg : st.where("seckill_goods", "seckill_id", seckillId)) {
            JsonObject g = st.first("goods", "goods_id", s(kg, "goods_id"));
            JsonObject c = kg.deepCopy();
            if (g != null) {
                c.addProperty("name", s(g, "goods_name"));
                c.addProperty("main_image", s(g, "main_image"));
                c.addProperty("line_price", s(g, "line_price"));
                int stock = i(kg, "stock");
                int sell = i(kg, "sell");
                c.addProperty("buy_rate", stock + sell == 0 ? 0 : sell * 100 / (stock + sell));
            }
            out.add(c);
        }
        return out;
    }

    // ---------------------------------------------------------------- cart lines

    private static JsonObject newLine(Store st, JsonObject u, JsonObject g, String specId, int num) {
        JsonObject c = new JsonObject();
        c.addProperty("user_id", i(u, "id"));
        c.addProperty("goods_id", s(g, "goods_id"));
        c.addProperty("spec_id", specId == null ? "" : specId);
        c.addProperty("num", num);
        c.addProperty("created_at", Store.now());
        return st.insert("carts", c);
    }

    /** A hidden line at the seckill price, within the seckill's stock and per-user limit. */
    private static JsonObject killLine(Store st, JsonObject u, JsonObject g, String seckillId, String specId, int num) {
        JsonObject kg = st.first("seckill_goods", "goods_id", s(g, "goods_id"));
        if (kg == null || !seckillId.isEmpty() && !s(kg, "seckill_id").equals(seckillId)) {
            throw new Fail(1, "该商品不在秒杀活动中");
        }
        if (num < 1 || i(kg, "limit") > 0 && num > i(kg, "limit")) {
            throw new Fail(1, "每人限购" + s(kg, "limit") + "件");
        }
        if (num > i(kg, "stock")) {
            throw new Fail(1, "库存不足");
        }
        JsonObject line = newLine(st, u, g, specId, num);
        line.addProperty("seckill_id", s(kg, "seckill_id"));
        line.addProperty("unit_price", d(kg, "price"));
        line.addProperty("hidden", 1);
        return line;
    }

    private static double linePrice(Store st, JsonObject line) {
        return line.has("unit_price") ? d(line, "unit_price") : unitPrice(goods(st, s(line, "goods_id")), s(line, "spec_id"));
    }

    private static List<JsonObject> cartLines(Store st, int uid) {
        return st.where("carts", c -> i(c, "user_id") == uid && i(c, "hidden") == 0);
    }

    private static List<JsonObject> cartViews(Store st, int uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : cartLines(st, uid)) {
            out.add(lineView(st, c));
        }
        return out;
    }

    private static JsonObject cartLine(Store st, int uid, String id) {
        JsonObject c = st.find("carts", id);
        if (c == null || i(c, "user_id") != uid) {
            throw new Fail(1, "购物车商品不存在");
        }
        return c;
    }

    private static List<JsonObject> specs(JsonObject g) {
        List<JsonObject> l = new ArrayList<>();
        if (g.has("specs") && g.get("specs").isJsonArray()) {
            for (JsonElement e : g.getAsJsonArray("specs")) {
                l.add(e.getAsJsonObject());
            }
        }
        return l;
    }

    private static JsonObject spec(JsonObject g, String specId) {
        for (JsonObject sp : specs(g)) {
            if (s(sp, "spec_id").equals(specId)) {
                return sp;
            }
        }
        return null;
    }

    private static double unitPrice(JsonObject g, String specId) {
        JsonObject sp = spec(g, specId);
        return sp != null && sp.has("price") ? d(sp, "price") : d(g, "price");
    }

    private static void checkStock(Store st, JsonObject line) {
        JsonObject g = goods(st, s(line, "goods_id"));
        JsonObject sp = spec(g, s(line, "spec_id"));
        int stock = sp != null && sp.has("stock") ? i(sp, "stock") : i(g, "stock_num");
        if (i(line, "num") > stock) {
            throw new Fail(1, "库存不足");
        }
    }

    /** A cart / order line as the client shows it (VoShopCart). */
    static JsonObject lineView(Store st, JsonObject c) {
        JsonObject g = goods(st, s(c, "goods_id"));
        JsonObject sp = spec(g, s(c, "spec_id"));
        double price = linePrice(st, c);
        JsonObject v = new JsonObject();
        v.addProperty("id", i(c, "id"));
        v.addProperty("goods_id", s(g, "goods_id"));
        v.addProperty("spec_id", s(c, "spec_id"));
        v.addProperty("name", s(g, "goods_name"));
        v.addProperty("goods_name", s(g, "goods_name"));
        v.addProperty("image", s(g, "main_image"));
        v.addProperty("images", s(g, "main_image"));
        v.addProperty("spec_name", sp == null ? "" : s(sp, "spec_name"));
        v.addProperty("goods_attr", sp == null ? "" : s(sp, "spec_name"));
        v.addProperty("price", money(price));
        v.addProperty("goods_price", money(price));
        v.addProperty("num", i(c, "num"));
        v.addProperty("total_num", i(c, "num"));
        v.addProperty("min", 1);
        v.addProperty("max", sp != null && sp.has("stock") ? i(sp, "stock") : i(g, "stock_num"));
        v.addProperty("checked", false);
        v.addProperty("evaluate_status", "0");
        v.addProperty("refund_status", "0");
        return v;
    }

    // ---------------------------------------------------------------- checkout

    private static JsonObject defaultAddress(Store st, JsonObject u) {
        JsonObject best = null;
        for (JsonObject a : st.where("mall_addresses", "user_id", i(u, "id"))) {
            if (best == null || i(a, "is_default") == 1) {
                best = a;
            }
        }
        return best;
    }

    private static JsonObject address(Store st, JsonObject u, String id) {
        if (id == null || id.isEmpty() || id.equals("0")) {
            return defaultAddress(st, u);
        }
        JsonObject a = st.find("mall_addresses", id);
        return a != null && i(a, "user_id") == i(u, "id") ? a : null;
    }

    /** [goods total, freight, subsidy, pay total, voucher discount] */
    private static double[] amounts(Store st, JsonObject u, List<JsonObject> lines, JsonObject addr, String voucherId) {
        JsonObject rule = st.doc("mall");
        double total = 0;
        for (JsonObject c : lines) {
            total += linePrice(st, c) * i(c, "num");
        }
        double freight = addr == null || total >= d(rule, "free_freight_over") ? 0 : d(rule, "freight");
        double subsidy = Math.min(freight, d(rule, "freight_subsidy"));
        double discount = 0;
        if (!voucherId.isEmpty()) {
            JsonObject v = st.find("vouchers", voucherId);
            if (v == null || i(v, "user_id") != i(u, "id") || !s(v, "status").equals("0")) {
                throw new Fail(1, "优惠券不可用");
            }
            discount = Math.min(total, d(v, "price"));
        }
        return new double[]{total, freight, subsidy, Math.max(0, total + freight - subsidy - discount), discount};
    }

    private static JsonObject orderPre(Store st, JsonObject u, List<JsonObject> lines, JsonObject addr, String voucherId, boolean kill) {
        double[] m = amounts(st, u, lines, addr, voucherId);
        JsonObject d = new JsonObject();
        JsonArray list = new JsonArray();
        StringBuilder ids = new StringBuilder();
        for (JsonObject c : lines) {
            list.add(lineView(st, c));
            ids.append(ids.length() == 0 ? "" : ",").append(s(c, "id"));
        }
        d.add("list", list);
        d.add("address", addr == null ? null : addr.deepCopy());
        d.addProperty("freight", m[1]);
        d.addProperty("subsidy", m[2]);
        d.addProperty("allprice", m[3]);
        d.addProperty("discount", money(m[4]));
        d.add("payment", array(st.list("pay_types")));
        d.addProperty("cart_id", ids.toString());
        if (lines.size() == 1) {
            d.addProperty("goods_id", s(lines.get(0), "goods_id"));
            d.addProperty("spec_item_id", s(lines.get(0), "spec_id"));
            d.addProperty("num", s(lines.get(0), "num"));
            d.addProperty("seckill_id", s(lines.get(0), "seckill_id"));
        }
        return d;
    }

    /** Turns lines into an unpaid order (status "0") and removes them from the cart. */
    private static JsonObject createOrder(Store st, JsonObject u, List<JsonObject> lines, JsonObject addr, String remark,
                                          String voucherId, String type) {
        if (addr == null) {
            throw new Fail(1, "请选择收货地址");
        }
        for (JsonObject c : lines) {
            checkStock(st, c);
        }
        double[] m = amounts(st, u, lines, addr, voucherId);
        JsonObject o = new JsonObject();
        o.addProperty("user_id", i(u, "id"));
        o.addProperty("order_no", "M" + System.currentTimeMillis() + (st.nextId("orders") % 100));
        o.addProperty("status", "0");
        o.addProperty("type", type);
        o.addProperty("evaluate_status", "0");
        o.addProperty("show_store", "0");
        o.addProperty("goods_price", money(m[0]));
        o.addProperty("express_price", money(m[1]));
        o.addProperty("subsidy", money(m[2]));
        o.addProperty("pay_price", money(m[3]));
        o.addProperty("discount", money(m[4]));
        o.addProperty("voucher_log_id", voucherId);
        o.addProperty("remark", remark);
        o.add("address_info", addr.deepCopy());
        o.addProperty("name", s(addr, "name"));
        o.addProperty("mobile", s(addr, "mobile"));
        o.addProperty("address", s(addr, "address"));
        o.addProperty("createtime", Store.now());
        JsonArray goods = new JsonArray();
        for (JsonObject c : lines) {
            JsonObject v = lineView(st, c);
            v.addProperty("num", i(c, "num"));
            goods.add(v);
            st.remove("carts", s(c, "id"));
        }
        o.add("order_goods", goods);
        if (!voucherId.isEmpty()) {
            st.find("vouchers", voucherId).addProperty("status", "1");
        }
        return st.insert("orders", o);
    }

    /** An order as the list shows it (VoOrder): the address as text. */
    private static JsonObject orderView(JsonObject o) {
        JsonObject v = o.deepCopy();
        v.remove("address_info");
        v.addProperty("order_id", s(o, "id"));
        v.add("goods_list", o.get("order_goods"));
        v.addProperty("total_price", s(o, "pay_price"));
        v.addProperty("goods_total_price", s(o, "goods_price"));
        v.addProperty("is_pay", s(o, "status").equals("0") ? "0" : "1");
        String[] names = {"待付款", "待发货", "已发货", "已完成", "已取消", "退款中", "已退款"};
        int st = i(o, "status");
        v.addProperty("status_name", st >= 0 && st < names.length ? names[st] : "");
        v.addProperty("of_time", timeLeft(o));
        return v;
    }

    /**
     * The time left before the order moves on by itself, as the detail shows it ("还剩" + of_time +
     * "自动确认" / "关闭订单"): a shipped order (2) confirms its receipt 10 days on, a received one (3) closes
     * 7 days on, counted from when the order is first seen in that status (kept in of_at).
     */
    private static String timeLeft(JsonObject o) {
        String status = s(o, "status");
        if (!status.equals("2") && !status.equals("3")) {
            return "";
        }
        if (!s(o, "of_status").equals(status)) {
            o.addProperty("of_status", status);
            o.addProperty("of_at", System.currentTimeMillis() + (status.equals("2") ? 10 : 7) * 86400000L);
        }
        long minutes = Math.max(0, o.get("of_at").getAsLong() - System.currentTimeMillis()) / 60000;
        return minutes / 1440 + "天" + minutes / 60 % 24 + "小时";
    }

    static List<JsonObject> linesOfOrder(JsonObject o) {
        List<JsonObject> out = new ArrayList<>();
        if (o.has("order_goods") && o.get("order_goods").isJsonArray()) {
            for (JsonElement e : o.getAsJsonArray("order_goods")) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    private static JsonObject orderOf(Store st, JsonObject u, String field, String value) {
        JsonObject o = st.first("orders", field, value);
        if (o == null || i(o, "user_id") != i(u, "id")) {
            throw new Fail(1, "订单不存在");
        }
        return o;
    }

    private static void need(JsonObject o, String status, String msg) {
        if (!s(o, "status").equals(status)) {
            throw new Fail(1, msg);
        }
    }

    private static int count(Store st, int uid, java.util.function.Predicate<JsonObject> p) {
        return st.where("orders", o -> i(o, "user_id") == uid && p.test(o)).size();
    }

    private static JsonObject refundOf(Store st, int uid, String id) {
        JsonObject r = st.find("refunds", id);
        if (r == null || i(r, "user_id") != uid) {
            throw new Fail(1, "售后单不存在");
        }
        return r;
    }

    static JsonObject expressInfo(Store st, String no, String company) {
        JsonObject e = st.first("express", "express_no", no);
        if (e == null) {
            throw new Fail(1, "暂无物流信息");
        }
        JsonObject c = e.deepCopy();
        // the client shows the latest step as "content"
        if (s(c, "content").isEmpty() && c.has("data") && c.getAsJsonArray("data").size() > 0) {
            c.addProperty("content", s(c.getAsJsonArray("data").get(0).getAsJsonObject(), "context"));
        }
        if (!company.isEmpty() && !company.equals("auto")) {
            c.addProperty("express_name", company);
        }
        return c;
    }

    /** Records a payment attempt; the order stays unpaid. */
    static void recordPay(Store st, JsonObject u, JsonObject order, String channel) {
        JsonObject p = new JsonObject();
        p.addProperty("user_id", i(u, "id"));
        p.addProperty("order_no", s(order, "order_no"));
        p.addProperty("channel", channel);
        p.addProperty("created_at", Store.now());
        st.insert("pay_attempts", p);
    }

    /** What the client needs to open its pay page: a pay URL on this server that never completes. */
    static JsonObject payInfo(Store st, JsonObject u, JsonObject order, String payType) {
        recordPay(st, u, order, payType);
        JsonObject d = new JsonObject();
        d.addProperty("order_no", s(order, "order_no"));
        d.addProperty("pay_price", s(order, "pay_price"));
        d.addProperty("codeurl", "{base}/pay/" + s(order, "order_no"));
        return d;
    }

    /** Saves is_default and keeps only one default address per user. */
    static void setDefault(Store st, String coll, JsonObject u, JsonObject a, int isDefault) {
        a.addProperty("is_default", isDefault == 1 ? 1 : 0);
        if (isDefault == 1) {
            for (JsonObject o : st.where(coll, "user_id", i(u, "id"))) {
                if (o != a) {
                    o.addProperty("is_default", 0);
                }
            }
        }
    }
}
