/* Part of the stand-in backend (see StubServer): goods, cart, goods orders and their payment request, addresses, applications, comments. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

class GoodsRoutes {

    static void register(StubServer s) {
        Store store = s.store;

        s.on("api/v2/goods/get_cate", req -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : store.list("goods_cates")) {
                if (e.getAsJsonObject().get("cate_type").getAsString().equals(req.p("cate_type", ""))) rows.add(e);
            }
            return Store.ok(rows);
        });

        // Goods of one type, of one category when cate_id is given.
        s.on("api/v2/goods/getList", req -> {
            String cate = req.p("cate_id", "");
            if (!cate.isEmpty() && store.find("goods_cates", "cate_id", cate) == null) return Store.fail("分类不存在");
            JsonArray rows = new JsonArray();
            for (JsonElement e : store.list("goods")) {
                JsonObject g = e.getAsJsonObject();
                if (g.get("goods_type").getAsString().equals(req.p("goods_type", "")) && (cate.isEmpty() || g.get("cate_id").getAsString().equals(cate))) {
                    rows.add(goodsView(store, g));
                }
            }
            return Store.ok(Store.page(rows, req.i("page", 1), req.i("pagesize", 10)));
        });

        s.on("api/v2/goods/add_cart", req -> {
            JsonObject user = req.user();
            if (user == null) return Store.fail("请先登录");
            if (store.find("goods", "id", req.p("goods_id", "")) == null) return Store.fail("商品不存在");
            JsonObject row = cartRow(store, user, req.p("goods_id"));
            if (row == null) {
                row = new JsonObject();
                row.addProperty("uid", user.get("uid").getAsInt());
                row.addProperty("goods_id", req.i("goods_id", 0));
                row.addProperty("goods_num", 1);
                store.list("carts").add(row);
            } else {
                row.addProperty("goods_num", row.get("goods_num").getAsInt() + 1);
            }
            return Store.ok("已加入购物车", null);
        });

        s.on("api/v2/goods/get_cart", req -> {
            JsonObject user = req.user();
            if (user == null) return Store.fail("请先登录");
            JsonArray rows = new JsonArray();
            for (JsonElement e : store.list("carts")) {
                JsonObject c = e.getAsJsonObject();
                if (c.get("uid").getAsInt() != user.get("uid").getAsInt()) continue;
                JsonObject g = goodsView(store, store.find("goods", "id", c.get("goods_id").getAsString()));
                JsonObject row = new JsonObject();
                row.addProperty("goods_id", c.get("goods_id").getAsInt());
                row.addProperty("goods_num", c.get("goods_num").getAsInt());
                for (String key : new String[]{"price", "main_image", "goods_name", "goods_type_txt"}) row.add(key, g.get(key));
                rows.add(row);
            }
            return Store.ok(rows);
        });

        // action changeNum (goods_id, num) or remove (goods_id: a list of ids).
        s.on("api/v2/goods/cart", req -> {
            JsonObject user = req.user();
            if (user == null) return Store.fail("请先登录");
            if ("changeNum".equals(req.p("action"))) {
                JsonObject row = cartRow(store, user, req.p("goods_id", ""));
                if (row == null) return Store.fail("购物车中没有该商品");
                if (req.i("num", 0) < 1) return Store.fail("数量不能小于1");
                row.addProperty("goods_num", req.i("num", 0));
                return Store.ok(null);
            }
            if ("remove".equals(req.p("action"))) {
                String[] ids = req.p("goods_id", "").replaceAll("[^0-9]+", " ").trim().split(" ");
                int removed = 0;
                for (String id : ids) {
                    JsonObject row = cartRow(store, user, id);
                    if (row != null) {
                        store.list("carts").remove(row);
                        removed++;
                    }
                }
                return removed == 0 ? Store.fail("请选择要移出购物车的产品") : Store.ok("已移出购物车", null);
            }
            return Store.fail("不支持的操作");
        });

        // The cart becomes an unpaid order sent to the chosen address; the cart is emptied.
        s.on("api/v2/goods/buy", req -> {
            JsonObject user = req.user();
            if (user == null) return Store.fail("请先登录");
            JsonObject address = store.find("addresses", "id", req.p("address_id", ""));
            if (address == null || address.get("uid").getAsInt() != user.get("uid").getAsInt()) return Store.fail("请选择收货地址");
            JsonArray goods = new JsonArray();
            BigDecimal total = BigDecimal.ZERO;
            for (JsonElement e : store.list("carts")) {
                JsonObject c = e.getAsJsonObject();
                if (c.get("uid").getAsInt() != user.get("uid").getAsInt()) continue;
                JsonObject g = store.find("goods", "id", c.get("goods_id").getAsString());
                JsonObject item = new JsonObject();
                item.add("goods_id", c.get("goods_id"));
                item.add("goods_name", g.get("goods_name"));
                item.add("price", g.get("price"));
                item.add("goods_num", c.get("goods_num"));
                goods.add(item);
                total = total.add(new BigDecimal(g.get("price").getAsString()).multiply(new BigDecimal(c.get("goods_num").getAsInt())));
            }
            if (goods.size() == 0) return Store.fail("购物车是空的");
            for (JsonElement item : goods) store.list("carts").remove(cartRow(store, user, item.getAsJsonObject().get("goods_id").getAsString()));
            int id = store.nextId("goods_orders", "id");
            JsonObject order = new JsonObject();
            order.addProperty("id", id);
            order.addProperty("orderid", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", id));
            order.addProperty("uid", user.get("uid").getAsInt());
            order.add("address", address.deepCopy());
            order.add("goods", goods);
            order.addProperty("total_price", total.setScale(2).toPlainString());
            order.addProperty("status", "unpaid");
            store.list("goods_orders").add(order);
            JsonObject data = new JsonObject();
            data.addProperty("orderid", order.get("orderid").getAsString());
            return Store.ok(data);
        });

        // The WeChat payment request for an unpaid order, signed as WeChat checks it; nothing here marks it paid.
        s.on("api/v2/goods/pay", req -> {
            JsonObject user = req.user();
            if (user == null) return Store.fail("请先登录");
            JsonObject order = store.find("goods_orders", "orderid", req.p("orderid", ""));
            if (order == null || order.get("uid").getAsInt() != user.get("uid").getAsInt()) return Store.fail("订单不存在");
            if (!"unpaid".equals(order.get("status").getAsString())) return Store.fail("订单已支付");
            // In this stub the prepayid is a random "wx" string made up here, whereas WeChat Pay
            // only accepts a prepayid issued by its own unified order API, so the signed request
            // is well-formed but cannot start a real payment.
            if (!order.has("prepayid")) order.addProperty("prepayid", "wx" + UUID.randomUUID().toString().replace("-", ""));
            JsonObject wxpay = store.obj("wxpay");
            Map<String, String> pay = new TreeMap<>();
            pay.put("appid", wxpay.get("appid").getAsString());
            pay.put("partnerid", wxpay.get("partnerid").getAsString());
            pay.put("prepayid", order.get("prepayid").getAsString());
            pay.put("package", "Sign=WXPay");
            pay.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
            pay.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            StringBuilder plain = new StringBuilder();
            for (Map.Entry<String, String> e : pay.entrySet()) plain.append(e.getKey()).append('=').append(e.getValue()).append('&');
            plain.append("key=").append(wxpay.get("key").getAsString());
            StringBuilder sign = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(plain.toString().getBytes(StandardCharsets.UTF_8))) sign.append(String.format("%02X", b));
            pay.put("sign", sign.toString());
            return Store.ok(pay);
        });

        // The user's addresses, the default first.
        s.on("api/v2/address/index", req -> {
            JsonObject user = req.user();
            if (user == null) return Store.fail("请先登录");
            JsonArray rows = new JsonArray();
            for (JsonElement e : store.list("addresses")) {
                JsonObject a = e.getAsJsonObject();
                if (a.get("uid").getAsInt() != user.get("uid").getAsInt()) continue;
                if (a.get("is_default").getAsInt() == 1) {
                    JsonArray first = new JsonArray();
                    first.add(a);
                    first.addAll(rows);
                    rows = first;
                } else {
                    rows.add(a);
                }
            }
            return Store.ok(rows);
        });

        s.on("api/v2/address/add", req -> {
            JsonObject user = req.user();
            if (user == null) return Store.fail("请先登录");
            String refusal = addressRefusal(store, req);
            if (refusal != null) return Store.fail(refusal);
            JsonObject a = new JsonObject();
            a.addProperty("id", store.nextId("addresses", "id"));
            a.addProperty("uid", user.get("uid").getAsInt());
            fillAddress(store, user, a, req);
            store.list("addresses").add(a);
            return Store.ok("添加成功", null);
        });

        s.on("api/v2/address/edit", req -> {
            JsonObject user = req.user();
            if (user == null) return Store.fail("请先登录");
            JsonObject a = store.find("addresses", "id", req.p("id", ""));
            if (a == null || a.get("uid").getAsInt() != user.get("uid").getAsInt()) return Store.fail("地址不存在");
            String refusal = addressRefusal(store, req);
            if (refusal != null) return Store.fail(refusal);
            fillAddress(store, user, a, req);
            return Store.ok("修改成功", null);
        });

        s.on("api/business/brand_apply", req -> {
            JsonObject user = req.user();
            if (user == null) return Store.fail("请先登录");
            if (req.p("name", "").isEmpty()) return Store.fail("请输入农庄名称");
            if (!VillageRoutes.validArea(store, req.p("province", ""), req.p("city", ""), req.p("district", ""))) return Store.fail("请选择所在地区");
            if (req.p("village", "").isEmpty()) return Store.fail("请输入所在村名");
            if (!req.p("contact", "").matches("1\\d{10}")) return Store.fail("请输入正确的联系电话");
            store.list("brand_applies").add(application(store, user, req, "brand_applies", "name", "village", "is_coupons", "contact"));
            return Store.ok("申请已提交，请等待审核", null);
        });

        s.on("api/business/village_apply", req -> {
            JsonObject user = req.user();
            if (user == null) return Store.fail("请先登录");
            if (req.p("village_name", "").isEmpty()) return Store.fail("请输入农庄名称");
            if (!VillageRoutes.validArea(store, req.p("province", ""), req.p("city", ""), req.p("district", ""))) return Store.fail("请选择所在地区");
            if (req.p("village", "").isEmpty()) return Store.fail("请输入所在村名");
            if (req.p("linkman", "").isEmpty()) return Store.fail("请输入联系人");
            if (!req.p("contact", "").matches("1\\d{10}")) return Store.fail("请输入正确的联系电话");
            store.list("village_applies").add(application(store, user, req, "village_applies",
                    "village_name", "village", "linkman", "contact", "feature_introduce"));
            return Store.ok("申请已提交，请等待审核", null);
        });

        // A JSON body; its token is one of its fields.
        s.on("api/apply/apply_service", req -> {
            JsonObject user = req.user();
            if (user == null) return Store.fail("请先登录");
            if (req.p("agency_name", "").isEmpty()) return Store.fail("请输入服务机构名称");
            if (!VillageRoutes.validArea(store, req.p("province", ""), req.p("city", ""), req.p("district", ""))) return Store.fail("请选择所在地区");
            if (req.p("cooper_type", "").isEmpty()) return Store.fail("请输入合作类型");
            if (req.p("linkman", "").isEmpty()) return Store.fail("请输入联系人");
            if (req.p("contact", "").isEmpty()) return Store.fail("请输入联系电话");
            store.list("service_applies").add(application(store, user, req, "service_applies",
                    "agency_name", "cooper_type", "linkman", "contact", "introduce"));
            return Store.ok("提交成功", null);
        });

        s.on("api/project/get_comment", req -> {
            if (store.find("projects", "pid", req.p("pid", "")) == null) return Store.fail("农庄不存在");
            JsonArray rows = new JsonArray();
            for (JsonElement e : store.list("comments")) {
                if (e.getAsJsonObject().get("pid").getAsString().equals(req.p("pid"))) rows.add(e);
            }
            return Store.ok(Store.page(rows, req.i("page", 1), req.i("pageSize", 15)));
        });
    }

    private static JsonObject goodsView(Store store, JsonObject g) {
        JsonObject out = g.deepCopy();
        out.add("goods_type_txt", store.find("goods_cates", "cate_id", g.get("cate_id").getAsString()).get("cate_name"));
        return out;
    }

    private static JsonObject cartRow(Store store, JsonObject user, String goodsId) {
        for (JsonElement e : store.list("carts")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("uid").getAsInt() == user.get("uid").getAsInt() && c.get("goods_id").getAsString().equals(goodsId)) return c;
        }
        return null;
    }

    private static String addressRefusal(Store store, Req req) {
        if (req.p("receiver_name", "").isEmpty()) return "请输入收货人";
        if (!req.p("mobile", "").matches("1\\d{10}")) return "请输入正确的手机号";
        if (!VillageRoutes.validArea(store, req.p("province", ""), req.p("city", ""), req.p("district", ""))) return "请选择所在地区";
        if (req.p("address", "").isEmpty()) return "请输入详细地址";
        return null;
    }

    /** Writes the sent fields into an address; a new default takes the mark from the user's other addresses. */
    private static void fillAddress(Store store, JsonObject user, JsonObject a, Req req) {
        for (String key : new String[]{"receiver_name", "mobile", "province", "city", "district", "address"}) a.addProperty(key, req.p(key));
        a.addProperty("area", VillageRoutes.areaText(store, req.p("province"), req.p("city"), req.p("district")));
        int isDefault = req.i("is_default", 0) == 1 ? 1 : 0;
        if (isDefault == 1) {
            for (JsonElement e : store.list("addresses")) {
                if (e.getAsJsonObject().get("uid").getAsInt() == user.get("uid").getAsInt()) e.getAsJsonObject().addProperty("is_default", 0);
            }
        }
        a.addProperty("is_default", isDefault);
    }

    /** An application as stored: the sent fields, the area, the applicant and its time; it waits for review (status 0). */
    private static JsonObject application(Store store, JsonObject user, Req req, String collection, String... fields) {
        JsonObject out = new JsonObject();
        out.addProperty("id", store.nextId(collection, "id"));
        out.addProperty("uid", user.get("uid").getAsInt());
        for (String key : fields) out.addProperty(key, req.p(key, ""));
        for (String key : new String[]{"province", "city", "district"}) out.addProperty(key, req.p(key));
        out.addProperty("area", VillageRoutes.areaText(store, req.p("province"), req.p("city"), req.p("district")));
        out.addProperty("status", 0);
        out.addProperty("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        return out;
    }
}
