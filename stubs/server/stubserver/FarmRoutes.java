/* Part of the stand-in backend (see StubServer): merchant entry, certificates, menus, the merchant's farm, its edit, its products and uploads. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

class FarmRoutes {

    /** Every field a farm carries, with the values of a new one. */
    private static final String BLANK_PROJECT = "{pid:0, uid:0, vid:0, name:'', plogo:'', main_image:'', project_type:2, is_coupons:0,"
            + " province:'', city:'', district:'', town:'0', village:'', address:'', linkman:'', contact:'', lat:'', lng:'',"
            + " farm_introduce:'', business_time:{week:'', month:''}, promotion:null, area_covered:'', compartment_num:0,"
            + " house_num:0, repast_num:0, contain_num:0, pay_settle:'', feature_id:'', feature_desc:'', feature_image:'',"
            + " service_item:'', service_item_desc:'', service_item_image:'', nearby_environment:'', nearby_environment_image:'',"
            + " nearby_environment_other:'', license_image:'', folk_culture:'', folk_culture_image:'',"
            + " location:{scenic:'', distance_scenic:'', port:'', distance_port:''}, other_image:'', price:'', scale_type:'',"
            + " scale_type_txt:'', tagid:''}";

    static void register(StubServer s) {
        Store store = s.store;

        // A new merchant: the user gets a farm at once and becomes a seller.
        s.on("api/project/apply", req -> {
            JsonObject user = req.user();
            if (user == null) return Store.fail("请先登录");
            if ("1".equals(user.get("is_seller").getAsString())) return Store.fail("您已经是商家用户了");
            if (req.p("name", "").isEmpty()) return Store.fail("请输入农庄名称");
            if (!VillageRoutes.validArea(store, req.p("province", ""), req.p("city", ""), req.p("district", ""))) return Store.fail("请选择所在地区");
            if (req.p("village", "").isEmpty()) return Store.fail("请输入所在村名");
            if (!req.p("contact", "").matches("1\\d{10}")) return Store.fail("请输入正确的联系电话");
            JsonObject p = JsonParser.parseString(BLANK_PROJECT).getAsJsonObject();
            int pid = store.nextId("projects", "pid");
            p.addProperty("pid", pid);
            p.addProperty("uid", user.get("uid").getAsInt());
            p.addProperty("project_type", req.i("type", 2));
            for (String key : new String[]{"name", "province", "city", "district", "village", "contact", "farm_introduce"}) {
                p.addProperty(key, req.p(key, ""));
            }
            p.addProperty("linkman", user.get("username").getAsString());
            p.addProperty("area", VillageRoutes.areaText(store, req.p("province"), req.p("city"), req.p("district")));
            p.remove("promotion");
            JsonObject village = store.find("villages", "village_name", req.p("village"));
            if (village != null) {
                p.addProperty("vid", village.get("vid").getAsInt());
                p.addProperty("lat", village.get("lat").getAsString());
                p.addProperty("lng", village.get("lng").getAsString());
            }
            store.list("projects").add(p);
            user.addProperty("is_seller", "1");
            user.addProperty("pid", pid);
            return Store.ok("入驻成功", null);
        });

        s.on("api/v2/business/view_license_image", req -> {
            JsonObject p = myFarm(store, req);
            if (p == null) return noFarm(req);
            JsonObject data = new JsonObject();
            data.addProperty("license_image", p.get("license_image").getAsString());
            data.add("other_image", toArray(split(p.get("other_image").getAsString())));
            return Store.ok(data);
        });

        // Without a new licence the stored one stays; the other images are replaced by the ones sent.
        s.on("api/v2/business/license_image", req -> {
            JsonObject p = myFarm(store, req);
            if (p == null) return noFarm(req);
            String license = req.p("license_image", p.get("license_image").getAsString());
            if (license.isEmpty()) return Store.fail("请上传营业执照");
            p.addProperty("license_image", license);
            p.addProperty("other_image", String.join(",", split(req.p("other_image", ""))));
            return Store.ok("提交成功", null);
        });

        s.on("api/v2/project/submit_menu", req -> {
            JsonObject p = myFarm(store, req);
            if (p == null) return noFarm(req);
            List<String> images = split(req.p("image_url", ""));
            if (images.isEmpty()) return Store.fail("请上传菜单图片");
            JsonObject menu = new JsonObject();
            menu.addProperty("id", store.nextId("menus", "id"));
            menu.addProperty("pid", p.get("pid").getAsInt());
            menu.add("image_url", toArray(images));
            menu.addProperty("view", 0);
            menu.addProperty("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            store.list("menus").add(menu);
            return Store.ok("提交成功", null);
        });

        // The submitted menus of the user's farm, newest first (SubmissionRecordsActivity).
        s.on("api/v2/project/menu_list", req -> {
            JsonObject p = myFarm(store, req);
            if (p == null) return noFarm(req);
            JsonArray rows = new JsonArray();
            for (JsonElement e : store.list("menus")) {
                if (e.getAsJsonObject().get("pid").getAsString().equals(p.get("pid").getAsString())) rows.add(e);
            }
            JsonArray newestFirst = new JsonArray();
            for (int i = rows.size() - 1; i >= 0; i--) newestFirst.add(rows.get(i));
            return Store.ok(newestFirst);
        });

        s.on("api/config/feature", req -> {
            JsonArray groups = new JsonArray();
            for (JsonElement e : store.list("features")) {
                if (e.getAsJsonObject().get("type").getAsString().equals(req.p("type", ""))) groups.add(e);
            }
            return Store.ok(groups);
        });

        s.on("api/business/index", req -> {
            JsonObject p = myFarm(store, req);
            if (p == null) return noFarm(req);
            return Store.ok(farmView(store, p, Double.NaN, Double.NaN));
        });

        // A farm's products; without page/pageSize all of them in one page.
        s.on("api/product/getList", req -> {
            JsonObject p = store.find("projects", "pid", req.p("pid", ""));
            if (p == null) return Store.fail("农庄不存在");
            JsonArray rows = new JsonArray();
            for (JsonElement e : store.list("products")) {
                if (e.getAsJsonObject().get("pid").getAsString().equals(p.get("pid").getAsString())) rows.add(e);
            }
            return Store.ok(Store.page(rows, req.i("page", 1), req.i("pageSize", Math.max(rows.size(), 1))));
        });

        // One group of options, as {id: {id, name}}.
        s.on("api/apply/getParam", req -> {
            JsonObject params = store.obj("params");
            if (!params.has(req.p("key", ""))) return Store.fail("参数不存在");
            JsonObject data = new JsonObject();
            for (JsonElement e : params.getAsJsonArray(req.p("key"))) {
                data.add(e.getAsJsonObject().get("id").getAsString(), e);
            }
            return Store.ok(data);
        });

        // The farm as the editor sends it (JSON body); business/index serves it back.
        s.on("api/Business/edit_project", req -> {
            JsonObject p = myFarm(store, req);
            if (p == null) return noFarm(req);
            JsonObject edit = req.json.getAsJsonObject();
            if (!p.get("pid").getAsString().equals(req.p("pid", ""))) return Store.fail("无权修改该农庄");
            if (req.p("name", "").isEmpty()) return Store.fail("请输入农庄名称");
            if (edit.has("province") && !VillageRoutes.validArea(store, req.p("province"), req.p("city", ""), req.p("district", ""))) {
                return Store.fail("请选择所在地区");
            }
            for (Map.Entry<String, JsonElement> e : edit.entrySet()) {
                switch (e.getKey()) {
                    case "auth_token":
                    case "pid":
                    case "product":
                        break;
                    case "feature":
                        p.add("feature_id", e.getValue());
                        break;
                    default:
                        p.add(e.getKey(), e.getValue());
                }
            }
            p.addProperty("area", VillageRoutes.areaText(store, p.get("province").getAsString(), p.get("city").getAsString(), p.get("district").getAsString()));
            if (edit.has("product")) saveProducts(store, p.get("pid").getAsInt(), edit.getAsJsonArray("product"));
            return Store.ok("提交成功", null);
        });

        s.on("api/upload/index", req -> {
            Req.Upload img = req.files.get("img");
            if (img == null || img.bytes.length == 0) return Store.fail("请选择要上传的图片");
            String path = store.saveFile(img.filename, img.bytes);
            JsonObject data = new JsonObject();
            data.addProperty("file_url", StubServer.baseUrl() + path);
            data.addProperty("file_path", path);
            return Store.ok("上传成功", data);
        });
    }

    /** The farm of the request's user, or null. */
    private static JsonObject myFarm(Store store, Req req) {
        JsonObject user = req.user();
        return user == null ? null : store.find("projects", "pid", user.get("pid").getAsString());
    }

    private static Object noFarm(Req req) {
        return Store.fail(req.user() == null ? "请先登录" : "您还没有农庄，请先申请入驻");
    }

    /** The edited product list replaces the farm's products; rows keep the fields the editor does not send. */
    private static void saveProducts(Store store, int pid, JsonArray sent) {
        int next = store.nextId("products", "productid");
        JsonArray all = store.list("products");
        JsonArray kept = new JsonArray();
        for (JsonElement e : all) {
            if (e.getAsJsonObject().get("pid").getAsInt() != pid) kept.add(e);
        }
        for (JsonElement e : sent) {
            JsonObject in = e.getAsJsonObject();
            JsonObject row = null;
            for (JsonElement old : all) {
                JsonObject o = old.getAsJsonObject();
                if (o.get("pid").getAsInt() == pid && in.has("productid") && o.get("productid").getAsString().equals(in.get("productid").getAsString())) row = o;
            }
            if (row == null) {
                row = JsonParser.parseString("{market_price:'', limit_num:0, spec:'', image_url:'', image_url2:''}").getAsJsonObject();
                row.addProperty("productid", next++);
                row.addProperty("pid", pid);
            }
            for (Map.Entry<String, JsonElement> f : in.entrySet()) {
                if (!f.getKey().equals("productid")) row.add(f.getKey(), f.getValue());
            }
            kept.add(row);
        }
        while (all.size() > 0) all.remove(0);
        all.addAll(kept);
    }

    /** A farm as the app reads it: the stored fields plus the texts and the distance computed from them. */
    static JsonObject farmView(Store store, JsonObject p, double lat, double lng) {
        JsonObject out = JsonParser.parseString(BLANK_PROJECT).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : p.entrySet()) out.add(e.getKey(), e.getValue().deepCopy());
        String province = out.get("province").getAsString();
        String city = out.get("city").getAsString();
        String district = out.get("district").getAsString();
        out.addProperty("area", VillageRoutes.areaText(store, province, city, district));
        out.addProperty("area_code", province.isEmpty() ? "" : province + "-" + city + "-" + district + "-" + out.get("town").getAsString());
        out.addProperty("pay_settle_txt", names(store, "支付结算", out.get("pay_settle").getAsString()));
        out.addProperty("service_item_txt", names(store, "服务项目", out.get("service_item").getAsString()));
        out.addProperty("nearby_environment_txt", names(store, "周边环境", out.get("nearby_environment").getAsString()));
        JsonObject time = out.getAsJsonObject("business_time");
        out.addProperty("business_time_week", timeText(time.get("week").getAsString(), 7, "周一、周二、周三、周四、周五、周六、周日".split("、"), "周一至周日"));
        out.addProperty("business_time_month", timeText(time.get("month").getAsString(), 12,
                "1月、2月、3月、4月、5月、6月、7月、8月、9月、10月、11月、12月".split("、"), "全年"));
        JsonObject loc = out.getAsJsonObject("location");
        List<String> ways = new ArrayList<>();
        if (!loc.get("scenic").getAsString().isEmpty()) ways.add("距" + loc.get("scenic").getAsString() + loc.get("distance_scenic").getAsString());
        if (!loc.get("port").getAsString().isEmpty()) ways.add("距" + loc.get("port").getAsString() + loc.get("distance_port").getAsString());
        out.addProperty("location_txt", String.join("，", ways));
        String flat = out.get("lat").getAsString();
        out.addProperty("distance", Double.isNaN(lat) || Double.isNaN(lng) || flat.isEmpty() ? ""
                : VillageRoutes.distanceText(VillageRoutes.meters(lat, lng, Double.parseDouble(flat), out.get("lng").getAsDouble())));
        JsonElement promotion = out.get("promotion");
        if (promotion.isJsonObject() && promotion.getAsJsonObject().get("is_promotion").getAsInt() != 1) out.add("promotion", JsonNull.INSTANCE);
        return out;
    }

    /** The names of a comma list of option ids of one getParam group. */
    private static String names(Store store, String key, String ids) {
        List<String> out = new ArrayList<>();
        for (String id : split(ids)) {
            for (JsonElement e : store.obj("params").getAsJsonArray(key)) {
                if (e.getAsJsonObject().get("id").getAsString().equals(id)) out.add(e.getAsJsonObject().get("name").getAsString());
            }
        }
        return String.join(",", out);
    }

    /** Business days or months (ids 1..n) as text; all of them as one word. */
    private static String timeText(String ids, int n, String[] names, String all) {
        List<String> out = new ArrayList<>();
        for (int i = 1; i <= n; i++) {
            if (split(ids).contains(String.valueOf(i))) out.add(names[i - 1]);
        }
        return out.size() == n ? all : String.join("、", out);
    }

    static List<String> split(String list) {
        List<String> out = new ArrayList<>();
        for (String item : list.split(",")) {
            if (!item.trim().isEmpty()) out.add(item.trim());
        }
        return out;
    }

    static JsonArray toArray(List<String> items) {
        JsonArray out = new JsonArray();
        for (String item : items) out.add(item);
        return out;
    }
}
