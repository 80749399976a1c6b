/* Part of the stand-in backend (see StubServer): the merchant's orders, pre-orders and promotion rules. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static stubserver.CoreRoutes.str;

/**
 * An order of "orders": {orderid, pid, order_code, username, mobile, money (the deposit), addtime, order_desc,
 * status unsettled/settled, pay_status "0"/"1" (deposit paid), coupons_code, offset_money, consum_money, and once
 * settled settle_time, settle_type "1" offline / "2" platform, order_settle_rate, nh_settle "0"/"1" (paid out by
 * the platform)}. A pre-order is an order with a reserve {linkman, contact, arrive_time, position, people, area,
 * mark, is_distribute "0" customer / "1" platform}.
 */
class OrderRoutes {

    static void register(StubServer s) {
        Store st = s.store;
        s.on("api/Business/order", req -> {
            JsonObject farm = farm(st, req.user());
            if (farm == null) return refusal(req);
            String status = req.p("status", "");
            JsonArray rows = new JsonArray();
            for (JsonObject o : orders(st, farm)) {
                if (status.isEmpty() || status.equals(str(o, "status"))) rows.add(orderRow(o, farm));
            }
            return Store.ok(Store.page(rows, req.i("page", 1), req.i("pageSize", req.i("pagesize", 15))));
        });
        s.on("api/business/order_show", req -> {
            JsonObject farm = farm(st, req.user());
            if (farm == null) return refusal(req);
            JsonObject o = order(st, farm, req.i("orderid", -1));
            if (o == null) return Store.fail("订单不存在");
            JsonObject data = orderRow(o, farm);
            data.addProperty("order_desc", str(o, "order_desc"));
            data.addProperty("deposit", str(o, "money"));
            data.addProperty("offset_money", str(o, "offset_money"));
            data.addProperty("coupons_code", str(o, "coupons_code"));
            data.addProperty("consum_money", str(o, "consum_money"));
            data.add("reserve", o.has("reserve") ? o.get("reserve").deepCopy() : JsonNull.INSTANCE);
            return Store.ok(data);
        });
        s.on("api/business/reserve", req -> {
            JsonObject farm = farm(st, req.user());
            if (farm == null) return refusal(req);
            String distribute = req.p("status", "").equals("is_distribute") ? "1" : "0";
            String settle = req.p("settle_status", "");
            JsonArray rows = new JsonArray();
            for (JsonObject o : orders(st, farm)) {
                JsonObject r = o.getAsJsonObject("reserve");
                boolean settled = str(o, "status").equals("settled");
                if (r == null || !distribute.equals(str(r, "is_distribute"))
                        || settle.equals("no_settle") && settled) continue;
                JsonObject row = new JsonObject();
                row.addProperty("orderid", o.get("orderid").getAsInt());
                row.addProperty("order_code", str(o, "order_code"));
                row.addProperty("linkman", str(r, "linkman"));
                row.addProperty("contact", str(r, "contact"));
                row.addProperty("money", str(o, "money"));
                row.addProperty("main_image", str(farm, "plogo"));
                row.addProperty("settle_status", settled ? "1" : "0");
                row.addProperty("pay_status", str(o, "pay_status"));
                row.addProperty("statustxt", statustxt(o));
                row.addProperty("arrive_time", str(r, "arrive_time"));
                row.addProperty("position", str(r, "position"));
                row.addProperty("people", str(r, "people"));
                row.addProperty("area", str(r, "area"));
                rows.add(row);
            }
            return Store.ok(Store.page(rows, req.i("page", 1), req.i("pageSize", 15)));
        });
        s.on("api/v2/member/my_promotion", req -> {
            JsonObject farm = farm(st, req.user());
            if (farm == null) return refusal(req);
            if (!farm.has("promotion")) return Store.fail("您还没有设置促销规则");
            return Store.ok(farm.get("promotion").deepCopy());
        });
        s.on("api/v2/member/set_promotion", req -> {
            JsonObject farm = farm(st, req.user());
            if (farm == null) return refusal(req);
            String[] sums = req.p("sum_money", "").split(",");
            String[] minus = req.p("minus", "").split(",");
            if (sums.length != minus.length) return Store.fail("满减规则不完整");
            JsonArray rules = new JsonArray();
            for (int i = 0; i < sums.length && !sums[0].isEmpty(); i++) {
                double sum = number(sums[i]);
                double off = number(minus[i]);
                if (sum <= 0 || off <= 0 || off >= sum) return Store.fail("满减规则有误：优惠金额须小于达标金额");
                JsonObject rule = new JsonObject();
                rule.addProperty("sum_money", sums[i].trim());
                rule.addProperty("minus", minus[i].trim());
                rules.add(rule);
            }
            JsonObject promotion = new JsonObject();
            promotion.addProperty("is_promotion", "1".equals(req.p("is_promotion")) ? 1 : 0);
            promotion.addProperty("theme", req.p("theme", ""));
            promotion.addProperty("promotion_type", req.p("promotion_type", "1"));
            promotion.addProperty("is_ladder", "1".equals(req.p("is_ladder")) ? 1 : 0);
            promotion.add("promotion_rule", rules);
            farm.add("promotion", promotion);
            return Store.ok("设置成功", null);
        });
    }

    /** The farm of a merchant user, or null (no user, or a user without a farm). */
    static JsonObject farm(Store st, JsonObject user) {
        return user == null ? null : st.find("projects", "pid", user.get("pid").getAsInt());
    }

    /** The refusal for a request whose user has no farm. */
    static Object refusal(Req req) {
        return Store.fail(req.user() == null ? "请先登录" : "您还不是商家用户，快去申请入驻吧！");
    }

    /** The farm's orders, newest first. */
    static List<JsonObject> orders(Store st, JsonObject farm) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : sorted(st.list("orders"), "addtime")) {
            if (str(e.getAsJsonObject(), "pid").equals(str(farm, "pid"))) out.add(e.getAsJsonObject());
        }
        return out;
    }

    static JsonObject order(Store st, JsonObject farm, int orderid) {
        JsonObject o = st.find("orders", "orderid", orderid);
        return o != null && str(o, "pid").equals(str(farm, "pid")) ? o : null;
    }

    static String statustxt(JsonObject o) {
        if (str(o, "status").equals("settled")) return "已结算";
        return str(o, "pay_status").equals("0") ? "未支付" : "待结算";
    }

    private static JsonObject orderRow(JsonObject o, JsonObject farm) {
        JsonObject row = new JsonObject();
        row.addProperty("orderid", o.get("orderid").getAsInt());
        row.addProperty("order_code", str(o, "order_code"));
        row.addProperty("plogo", str(farm, "plogo"));
        row.addProperty("statustxt", statustxt(o));
        row.addProperty("addtime", str(o, "addtime"));
        row.addProperty("money", str(o, "money"));
        row.addProperty("mobile", str(o, "mobile"));
        row.addProperty("username", str(o, "username"));
        return row;
    }

    /** The rows ordered by a text field, largest first (later ones first among equals). */
    static JsonArray sorted(JsonArray rows, String field) {
        List<JsonElement> list = new ArrayList<>();
        for (JsonElement e : rows) list.add(0, e);
        list.sort((a, b) -> str(b.getAsJsonObject(), field).compareTo(str(a.getAsJsonObject(), field)));
        JsonArray out = new JsonArray();
        for (JsonElement e : list) out.add(e);
        return out;
    }

    static double number(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (Exception e) {
            return -1;
        }
    }
}
