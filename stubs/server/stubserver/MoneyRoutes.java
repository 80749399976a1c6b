/* Part of the stand-in backend (see StubServer): coupons, new orders, settlement, income and expenses. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static stubserver.CoreRoutes.str;
import static stubserver.OrderRoutes.farm;
import static stubserver.OrderRoutes.number;
import static stubserver.OrderRoutes.refusal;

/**
 * "coupons": the claimable coupons {id, image_url, ruletxt, offset_money, price, start, end, use_scope, use_condition};
 * "coupon_applies": the merchants' applications {id, uid, coupons_id, status "0" pending / "1" granted / "2" refused,
 * addtime}; "coupon_codes": the customers' codes {coupons_code, coupons_id, status "0" unused / "1" used};
 * "expenses": {id, pid, expenses_cate, expenses_item, money, expenses_date, addtime}. Income and settlements are the
 * farm's settled orders.
 */
class MoneyRoutes {

    /** The platform's share of what a settled order brought in. */
    private static final String RATE = "0.05";

    static void register(StubServer s) {
        Store st = s.store;
        s.on("api/coupons/search2", req -> {
            if (req.user() == null) return Store.fail("请先登录");
            if (req.p("coupons_code", "").trim().isEmpty()) return Store.fail("请输入优惠券码");
            JsonObject code = st.find("coupon_codes", "coupons_code", req.p("coupons_code").trim());
            if (code == null) return Store.fail("优惠券不存在");
            JsonObject coupon = st.find("coupons", "id", str(code, "coupons_id"));
            JsonObject data = new JsonObject();
            data.addProperty("offset_money", str(coupon, "offset_money"));
            data.addProperty("price", str(coupon, "price"));
            data.addProperty("status", str(code, "status").equals("0") ? 1 : 0);
            return Store.ok(data);
        });
        s.on("api/business/add_order", req -> {
            JsonObject body = req.json != null && req.json.isJsonObject() ? req.json.getAsJsonObject() : new JsonObject();
            JsonObject user = body.has("auth_token") ? st.userByToken(str(body, "auth_token")) : req.user();
            JsonObject farm = farm(st, user);
            if (farm == null) return Store.fail(user == null ? "请先登录" : "您还不是商家用户，快去申请入驻吧！");
            if (str(body, "linkman").trim().isEmpty()) return Store.fail("请输入联系人姓名");
            if (!str(body, "contact").trim().matches("1[3-9]\\d{9}")) return Store.fail("请输入正确的手机号码");
            String coupon = str(body, "coupons_code").trim();
            if (!coupon.isEmpty() && st.find("coupon_codes", "coupons_code", coupon) == null) return Store.fail("优惠券不存在");
            if (!coupon.isEmpty() && !usable(st, coupon)) return Store.fail("优惠券不可用");
            int id = st.nextId("orders", "orderid");
            Date now = new Date();
            JsonObject reserve = new JsonObject();
            reserve.addProperty("linkman", str(body, "linkman").trim());
            reserve.addProperty("contact", str(body, "contact").trim());
            reserve.addProperty("arrive_time", new SimpleDateFormat("yyyy").format(now) + "-" + str(body, "day") + " " + str(body, "time"));
            reserve.addProperty("position", str(body, "position"));
            reserve.addProperty("people", str(body, "people"));
            reserve.addProperty("area", "");
            reserve.addProperty("mark", str(body, "mark"));
            reserve.addProperty("is_distribute", "0");
            JsonObject o = new JsonObject();
            o.addProperty("orderid", id);
            o.addProperty("pid", farm.get("pid").getAsInt());
            o.addProperty("order_code", "NH" + new SimpleDateFormat("yyyyMMdd").format(now) + String.format("%04d", id));
            o.addProperty("username", str(reserve, "linkman"));
            o.addProperty("mobile", str(reserve, "contact"));
            o.addProperty("money", "0.00");
            o.addProperty("addtime", time(now));
            o.addProperty("order_desc", str(body, "position") + " " + str(body, "people") + "人 " + str(body, "time"));
            o.addProperty("status", "unsettled");
            o.addProperty("pay_status", "1");
            o.addProperty("coupons_code", coupon);
            o.addProperty("offset_money", "0.00");
            o.addProperty("consum_money", "0.00");
            o.add("reserve", reserve);
            st.list("orders").add(o);
            JsonObject data = new JsonObject();
            data.addProperty("orderid", id);
            return Store.ok("提交成功", data);
        });
        s.on("api/business/settle_order", req -> settle(st, req, "1", req.p("coupons_code", "").trim()));
        s.on("api/business/settle_order2", req -> settle(st, req, "2", ""));
        s.on("api/v2/business/getRevenue", req -> {
            JsonObject farm = farm(st, req.user());
            if (farm == null) return refusal(req);
            JsonArray rows = new JsonArray();
            for (JsonObject o : OrderRoutes.orders(st, farm)) {
                if (!str(o, "status").equals("settled") || !within(req, str(o, "settle_time"))) continue;
                JsonObject r = o.getAsJsonObject("reserve");
                JsonObject row = new JsonObject();
                row.addProperty("order_code", str(o, "order_code"));
                row.addProperty("typename", str(o, "settle_type").equals("2") ? "平台结算" : "线下结算");
                row.addProperty("addtime", str(o, "settle_time"));
                row.addProperty("money", str(o, "consum_money"));
                row.addProperty("truename", str(r, "linkman"));
                row.addProperty("username", str(o, "username"));
                row.addProperty("deposit", str(o, "money"));
                row.addProperty("offset_money", str(o, "offset_money"));
                row.addProperty("coupons_code", str(o, "coupons_code"));
                rows.add(row);
            }
            return Store.ok(Store.page(OrderRoutes.sorted(rows, "addtime"), req.i("page", 1), req.i("pagesize", 10)));
        });
        s.on("api/v2/Business/getExpenses", req -> {
            JsonObject farm = farm(st, req.user());
            if (farm == null) return refusal(req);
            JsonArray rows = new JsonArray();
            for (JsonElement e : OrderRoutes.sorted(st.list("expenses"), "addtime")) {
                JsonObject x = e.getAsJsonObject();
                if (!str(x, "pid").equals(str(farm, "pid")) || !within(req, str(x, "expenses_date"))) continue;
                JsonObject row = x.deepCopy();
                row.addProperty("project_name", str(farm, "name"));
                rows.add(row);
            }
            return Store.ok(Store.page(rows, req.i("page", 1), req.i("pagesize", 10)));
        });
        s.on("api/v2/Business/add_expenses", req -> {
            JsonObject farm = farm(st, req.user());
            if (farm == null) return refusal(req);
            String cate = req.p("expenses_cate", "");
            if (cate.isEmpty() || cate.equals("选择消费类型")) return Store.fail("请选择消费类型");
            if (req.p("expenses_item", "").isEmpty()) return Store.fail("请输入消费项目");
            if (number(req.p("money", "")) <= 0) return Store.fail("请输入正确的消费金额");
            if (day(req.p("expenses_date", "")) < 0) return Store.fail("请选择时间");
            JsonObject x = new JsonObject();
            x.addProperty("id", st.nextId("expenses", "id"));
            x.addProperty("pid", farm.get("pid").getAsInt());
            x.addProperty("expenses_cate", cate);
            x.addProperty("expenses_item", req.p("expenses_item"));
            x.addProperty("money", money(number(req.p("money"))));
            x.addProperty("expenses_date", req.p("expenses_date"));
            x.addProperty("addtime", time(new Date()));
            st.list("expenses").add(x);
            return Store.ok("添加成功", null);
        });
        s.on("api/Business/settle_list", req -> {
            JsonObject farm = farm(st, req.user());
            if (farm == null) return refusal(req);
            String paid = req.p("settle_status", "").equals("is_settled") ? "1" : "0";
            JsonArray rows = new JsonArray();
            for (JsonObject o : OrderRoutes.orders(st, farm)) {
                if (!str(o, "status").equals("settled") || !str(o, "nh_settle").equals(paid)) continue;
                double total = number(str(o, "consum_money"));
                double offset = number(str(o, "offset_money"));
                double actual = Math.max(0, total - offset);
                double rate = number(str(o, "order_settle_rate"));
                JsonObject row = new JsonObject();
                row.addProperty("order_code", str(o, "order_code"));
                row.addProperty("nh_settle_txt", paid.equals("1") ? "已结算" : "未结算");
                row.addProperty("deposit", str(o, "money"));
                row.addProperty("money", str(o, "consum_money"));
                row.addProperty("offset_money", str(o, "offset_money"));
                row.addProperty("coupons_code", str(o, "coupons_code"));
                row.addProperty("pay_money", money(Math.max(0, actual - number(str(o, "money")))));
                row.addProperty("order_settle_rate", str(o, "order_settle_rate"));
                row.addProperty("actual_settle_money", money(actual));
                row.addProperty("settle_money", money(actual * (1 - rate)));
                row.addProperty("addtime", str(o, "settle_time"));
                rows.add(row);
            }
            return Store.ok(Store.page(OrderRoutes.sorted(rows, "addtime"), req.i("page", 1), req.i("pagesize", 10)));
        });
        s.on("api/business/apply_coupons", req -> {
            JsonObject user = req.user();
            if (farm(st, user) == null) return refusal(req);
            JsonObject coupon = st.find("coupons", "id", req.p("coupons_id", ""));
            if (coupon == null) return Store.fail("优惠券不存在");
            if (application(st, user, coupon) != null) return Store.fail("您已申请过该优惠券");
            JsonObject apply = new JsonObject();
            apply.addProperty("id", st.nextId("coupon_applies", "id"));
            apply.addProperty("uid", user.get("uid").getAsInt());
            apply.addProperty("coupons_id", coupon.get("id").getAsInt());
            apply.addProperty("status", "0");
            apply.addProperty("addtime", time(new Date()));
            st.list("coupon_applies").add(apply);
            return Store.ok("申请成功", null);
        });
        // BuyCouponActivity claims from this list; each row also tells the user's application (applystatustxt).
        s.on("api/v2/business/getApplyCouponList", req -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : st.list("coupons")) {
                JsonObject row = e.getAsJsonObject().deepCopy();
                row.addProperty("id", str(row, "id"));
                row.addProperty("applystatustxt", applystatustxt(application(st, req.user(), row)));
                rows.add(row);
            }
            return Store.ok(Store.page(rows, req.i("page", 1), req.i("pagesize", 10)));
        });
        // ApplicationCouponActivity: the merchant's applications, newest first.
        s.on("api/v2/business/getAppliedCouponList", req -> {
            JsonObject user = req.user();
            if (farm(st, user) == null) return refusal(req);
            JsonArray rows = new JsonArray();
            for (JsonElement e : OrderRoutes.sorted(st.list("coupon_applies"), "addtime")) {
                JsonObject a = e.getAsJsonObject();
                if (!str(a, "uid").equals(str(user, "uid"))) continue;
                JsonObject row = st.find("coupons", "id", str(a, "coupons_id")).deepCopy();
                row.addProperty("id", str(row, "id"));
                row.addProperty("applystatustxt", applystatustxt(a));
                rows.add(row);
            }
            return Store.ok(Store.page(rows, req.i("page", 1), req.i("pagesize", 10)));
        });
    }

    /** Settles an unsettled order of the merchant with the total typed and a coupon (the order's own when none is given). */
    private static Object settle(Store st, Req req, String type, String coupon) {
        JsonObject farm = farm(st, req.user());
        if (farm == null) return refusal(req);
        JsonObject o = OrderRoutes.order(st, farm, req.i("orderid", -1));
        if (o == null) return Store.fail("订单不存在");
        if (str(o, "status").equals("settled")) return Store.fail("该订单已结算");
        double total = number(req.p("money", ""));
        if (total <= 0) return Store.fail("请输入正确的消费金额");
        if (coupon.isEmpty()) coupon = str(o, "coupons_code");
        double offset = 0;
        if (!coupon.isEmpty()) {
            JsonObject code = st.find("coupon_codes", "coupons_code", coupon);
            if (code == null) return Store.fail("优惠券不存在");
            if (!usable(st, coupon)) return Store.fail("优惠券不可用");
            offset = number(str(st.find("coupons", "id", str(code, "coupons_id")), "offset_money"));
            code.addProperty("status", "1");
        }
        o.addProperty("status", "settled");
        o.addProperty("consum_money", money(total));
        o.addProperty("coupons_code", coupon);
        o.addProperty("offset_money", money(offset));
        o.addProperty("settle_time", time(new Date()));
        o.addProperty("settle_type", type);
        o.addProperty("order_settle_rate", RATE);
        o.addProperty("nh_settle", "0");
        return Store.ok("结算成功", null);
    }

    private static boolean usable(Store st, String coupon) {
        return str(st.find("coupon_codes", "coupons_code", coupon), "status").equals("0");
    }

    /** The user's application for a coupon, or null. */
    private static JsonObject application(Store st, JsonObject user, JsonObject coupon) {
        if (user == null) return null;
        for (JsonElement e : st.list("coupon_applies")) {
            JsonObject a = e.getAsJsonObject();
            if (str(a, "uid").equals(str(user, "uid")) && str(a, "coupons_id").equals(str(coupon, "id"))) return a;
        }
        return null;
    }

    private static String applystatustxt(JsonObject application) {
        if (application == null) return "未申请";
        String status = str(application, "status");
        return status.equals("1") ? "已通过" : status.equals("2") ? "未通过" : "审核中";
    }

    /** Whether a date falls within the request's start and end (either may be empty). */
    private static boolean within(Req req, String date) {
        int d = day(date);
        int start = day(req.p("start", ""));
        int end = day(req.p("end", ""));
        return (start < 0 || d >= start) && (end < 0 || d <= end);
    }

    /** A date such as "2026-12-1" or "2026-12-01 10:00:00" as yyyymmdd, or -1. */
    private static int day(String text) {
        Matcher m = Pattern.compile("(\\d{4})\\D+(\\d{1,2})\\D+(\\d{1,2})").matcher(text);
        return m.find() ? Integer.parseInt(m.group(1)) * 10000 + Integer.parseInt(m.group(2)) * 100 + Integer.parseInt(m.group(3)) : -1;
    }

    private static String time(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
    }

    private static String money(double value) {
        return String.format("%.2f", value);
    }
}
