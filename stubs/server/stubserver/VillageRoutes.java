/* Part of the stand-in backend (see StubServer): food villages, their farms, and the city nearest to a location fix. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class VillageRoutes {

    static void register(StubServer s) {
        Store store = s.store;

        // A key searches village names and addresses; without one, the villages of area_id (a province, city or district id).
        s.on("api/village/getList", req -> {
            String key = req.p("key", "");
            String areaId = req.p("area_id", "");
            JsonArray rows = new JsonArray();
            for (JsonElement e : store.list("villages")) {
                JsonObject v = e.getAsJsonObject();
                boolean match = !key.isEmpty()
                        ? v.get("village_name").getAsString().contains(key) || v.get("address").getAsString().contains(key)
                        : areaId.isEmpty() || areaId.equals(v.get("province").getAsString())
                        || areaId.equals(v.get("city").getAsString()) || areaId.equals(v.get("district").getAsString());
                if (match) rows.add(villageView(store, v));
            }
            return Store.ok(Store.page(rows, req.i("page", 1), req.i("pageSize", 15)));
        });

        s.on("api/apply/getAddress", req -> {
            double lat = req.d("lat", Double.NaN);
            double lng = req.d("lng", Double.NaN);
            if (Double.isNaN(lat) || Double.isNaN(lng)) return Store.fail("定位信息不完整");
            JsonObject nearest = null;
            double best = 0;
            for (JsonElement e : store.list("areas")) {
                JsonObject a = e.getAsJsonObject();
                if (!a.has("lat")) continue;
                double d = meters(lat, lng, a.get("lat").getAsDouble(), a.get("lng").getAsDouble());
                if (nearest == null || d < best) {
                    nearest = a;
                    best = d;
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("province", areaName(store, nearest.get("parent").getAsString()));
            data.addProperty("city", nearest.get("name").getAsString());
            data.addProperty("adcode", nearest.get("id").getAsString());
            return Store.ok(data);
        });

        s.on("api/village/show", req -> {
            JsonObject v = store.find("villages", "vid", req.p("vid", ""));
            if (v == null) return Store.fail("美食村不存在");
            return Store.ok(villageView(store, v));
        });

        // The village's farms, nearest first when the caller sends its position.
        s.on("api/village/getVillageProject", req -> {
            JsonObject v = store.find("villages", "vid", req.p("vid", ""));
            if (v == null) return Store.fail("美食村不存在");
            double lat = req.d("lat", Double.NaN);
            double lng = req.d("lng", Double.NaN);
            List<JsonObject> farms = new ArrayList<>();
            for (JsonElement e : store.list("projects")) {
                JsonObject p = e.getAsJsonObject();
                if (p.get("vid").getAsString().equals(v.get("vid").getAsString())) farms.add(FarmRoutes.farmView(store, p, lat, lng));
            }
            if (!Double.isNaN(lat) && !Double.isNaN(lng)) {
                farms.sort(Comparator.comparingDouble(f -> farmMeters(f, lat, lng)));
            }
            JsonArray rows = new JsonArray();
            for (JsonObject f : farms) rows.add(f);
            return Store.ok(Store.page(rows, req.i("page", 1), req.i("pageSize", 15)));
        });

        s.on("api/project/show", req -> {
            JsonObject p = store.find("projects", "pid", req.p("pid", ""));
            if (p == null) return Store.fail("农庄不存在");
            JsonObject data = new JsonObject();
            data.add("farm", FarmRoutes.farmView(store, p, req.d("lat", Double.NaN), req.d("lng", Double.NaN)));
            return Store.ok(data);
        });
    }

    private static JsonObject villageView(Store store, JsonObject v) {
        JsonObject out = v.deepCopy();
        out.addProperty("area", areaText(store, v.get("province").getAsString(), v.get("city").getAsString(), v.get("district").getAsString()));
        int farms = 0;
        for (JsonElement e : store.list("projects")) {
            if (e.getAsJsonObject().get("vid").getAsString().equals(v.get("vid").getAsString())) farms++;
        }
        out.addProperty("project_num", farms);
        return out;
    }

    private static double farmMeters(JsonObject farm, double lat, double lng) {
        String flat = farm.get("lat").getAsString();
        return flat.isEmpty() ? Double.MAX_VALUE : meters(lat, lng, Double.parseDouble(flat), farm.get("lng").getAsDouble());
    }

    static String areaName(Store store, String id) {
        JsonObject a = store.find("areas", "id", id);
        return a == null ? "" : a.get("name").getAsString();
    }

    static String areaText(Store store, String province, String city, String district) {
        String p = areaName(store, province);
        String c = areaName(store, city);
        return (p.equals(c) ? "" : p) + c + areaName(store, district);
    }

    /** True when the three ids are a province, one of its cities and one of that city's districts. */
    static boolean validArea(Store store, String province, String city, String district) {
        JsonObject p = store.find("areas", "id", province);
        JsonObject c = store.find("areas", "id", city);
        JsonObject d = store.find("areas", "id", district);
        return p != null && c != null && d != null && p.get("parent").getAsString().equals("0")
                && c.get("parent").getAsString().equals(province) && d.get("parent").getAsString().equals(city);
    }

    /** Great-circle distance in metres. */
    static double meters(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    static String distanceText(double meters) {
        return meters < 1000 ? Math.round(meters) + "m" : String.format("%.1fkm", meters / 1000);
    }
}
