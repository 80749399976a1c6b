/* Part of the stand-in backend (see StubServer): log-in by SMS code, the user and farm, news and banners. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.UUID;

class CoreRoutes {

    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(StubServer s) {
        Store st = s.store;
        s.on("api/sms/getSmsCode", req -> {
            String mobile = req.p("mobile", "");
            if (!mobile.matches("1[3-9]\\d{9}")) return Store.fail("手机号码格式不正确");
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            st.smsCodes.put(mobile, code);
            StubServer.log("SMS code for " + mobile + ": " + code);
            return Store.ok("验证码已发送", null);
        });
        s.on("api/passport/quick_login", req -> {
            String mobile = req.p("mobile", "");
            String code = req.p("smscode", "");
            if (code.isEmpty()) return Store.fail("请输入验证码");
            if (!code.equals(st.smsCodes.get(mobile))) return Store.fail("验证码错误");
            st.smsCodes.remove(mobile);
            JsonObject user = st.find("users", "mobile", mobile);
            if (user == null) {
                user = new JsonObject();
                user.addProperty("uid", st.nextId("users", "uid"));
                user.addProperty("mobile", mobile);
                user.addProperty("username", "用户" + mobile.substring(7));
                user.addProperty("is_seller", "0");
                user.addProperty("pid", 0);
                st.list("users").add(user);
            }
            user.addProperty("auth_token", UUID.randomUUID().toString().replace("-", ""));
            return Store.ok("登录成功", user.deepCopy());
        });
        s.on("api/member/getInfo", req -> {
            JsonObject user = req.user();
            if (user == null) return Store.fail("请先登录");
            JsonObject project = st.find("projects", "pid", user.get("pid").getAsInt());
            JsonObject data = new JsonObject();
            data.addProperty("uid", user.get("uid").getAsInt());
            data.addProperty("mobile", str(user, "mobile"));
            data.addProperty("username", str(user, "username"));
            data.addProperty("is_seller", str(user, "is_seller"));
            data.addProperty("project_type", str(project, "project_type"));
            data.addProperty("project_name", str(project, "name"));
            data.addProperty("plogo", str(project, "plogo"));
            data.addProperty("address", str(project, "address"));
            return Store.ok(data);
        });
        s.on("api/business/myProject", req -> {
            JsonObject user = req.user();
            if (user == null) return Store.fail("请先登录");
            JsonObject project = st.find("projects", "pid", user.get("pid").getAsInt());
            if (project == null) return Store.fail("您还没有农庄");
            return Store.ok(project.deepCopy());
        });
        s.on("api/article/getList", req -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : st.list("articles")) {
                JsonObject a = e.getAsJsonObject();
                JsonObject row = new JsonObject();
                row.addProperty("id", a.get("id").getAsInt());
                row.addProperty("title", str(a, "title"));
                row.addProperty("visit_url", StubServer.baseUrl() + str(a, "visit_url"));
                row.addProperty("addtime", str(a, "addtime"));
                rows.add(row);
            }
            return Store.ok(Store.page(OrderRoutes.sorted(rows, "addtime"), req.i("page", 1), req.i("pageSize", 10)));
        });
        s.on("api/config/getBanner", req -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : st.list("banners")) {
                if (str(e.getAsJsonObject(), "pid").equals(req.p("pid", ""))) rows.add(e.getAsJsonObject().deepCopy());
            }
            return Store.ok(rows);
        });
    }

    /** The page that an article's visit_url names, made from the article the store holds when asked; null for none. */
    static byte[] articlePage(Store st, String path) {
        for (JsonElement e : st.list("articles")) {
            JsonObject a = e.getAsJsonObject();
            if (str(a, "visit_url").equalsIgnoreCase(path)) {
                return ("<html><head><meta charset=\"utf-8\"><title>" + str(a, "title") + "</title></head><body><h3>"
                        + str(a, "title") + "</h3><p>" + str(a, "content") + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    /** A field of a row as text, "" when the row or the field is missing. */
    static String str(JsonObject row, String field) {
        JsonElement v = row == null ? null : row.get(field);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }
}
