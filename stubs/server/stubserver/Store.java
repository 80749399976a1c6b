/* Part of the stand-in backend (see StubServer): the store. It starts from data.json and changes through calls. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class Store {

    private final JsonObject seed;
    private JsonObject db;
    private final Map<String, byte[]> files = new HashMap<>();
    /** The last SMS code sent to each mobile number; tests read it here. */
    public final Map<String, String> smsCodes = new HashMap<>();

    Store(JsonObject seed) {
        this.seed = seed;
        reset();
    }

    /** Reads every data*.json of the server's folder (setting "fram.server.data", default stubs/server) into one seed. */
    static Store load() throws Exception {
        JsonObject seed = new JsonObject();
        File[] parts = new File(System.getProperty("fram.server.data", "stubs/server")).listFiles((d, n) -> n.matches("data.*\\.json"));
        Arrays.sort(parts);
        for (File part : parts) {
            String text = new String(Files.readAllBytes(part.toPath()), StandardCharsets.UTF_8);
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
                if (seed.has(e.getKey()) && e.getValue().isJsonArray()) seed.getAsJsonArray(e.getKey()).addAll(e.getValue().getAsJsonArray());
                else seed.add(e.getKey(), e.getValue());
            }
        }
        return new Store(seed);
    }

    public synchronized void reset() {
        db = seed.deepCopy();
        files.clear();
        smsCodes.clear();
    }

    /** A named collection of the store, made empty the first time it is asked for. */
    public JsonArray list(String name) {
        if (!db.has(name)) db.add(name, new JsonArray());
        return db.getAsJsonArray(name);
    }

    /** A named object of the store, made empty the first time it is asked for. */
    public JsonObject obj(String name) {
        if (!db.has(name)) db.add(name, new JsonObject());
        return db.getAsJsonObject(name);
    }

    /** The next id for a collection: one more than the largest id field it holds. */
    public int nextId(String collection, String idField) {
        int max = 0;
        for (JsonElement e : list(collection)) {
            JsonElement id = e.getAsJsonObject().get(idField);
            if (id != null && !id.isJsonNull()) max = Math.max(max, (int) Double.parseDouble(id.getAsString()));
        }
        return max + 1;
    }

    /** The first row of a collection whose field equals the value, or null. */
    public JsonObject find(String collection, String field, Object value) {
        for (JsonElement e : list(collection)) {
            JsonElement v = e.getAsJsonObject().get(field);
            if (v != null && !v.isJsonNull() && v.getAsString().equals(String.valueOf(value))) return e.getAsJsonObject();
        }
        return null;
    }

    public JsonObject userByToken(String token) {
        return token == null || token.isEmpty() ? null : find("users", "auth_token", token);
    }

    public String saveFile(String name, byte[] bytes) {
        String path = "uploads/" + (files.size() + 1) + "_" + name.replaceAll("[^A-Za-z0-9._-]", "_");
        files.put(path, bytes);
        return path;
    }

    public byte[] file(String path) {
        return files.get(path);
    }

    public static Map<String, Object> ok(Object data) {
        return ok("操作成功", data);
    }

    public static Map<String, Object> ok(String info, Object data) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("code", 0);
        out.put("info", info);
        out.put("data", data);
        return out;
    }

    public static Map<String, Object> fail(String info) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("code", 1);
        out.put("info", info);
        return out;
    }

    /** One page of rows as the app's paged replies carry it: {data}. */
    public static JsonObject page(JsonArray rows, int page, int pageSize) {
        page = Math.max(page, 1);
        pageSize = pageSize <= 0 ? 15 : pageSize;
        JsonArray slice = new JsonArray();
        for (int i = (page - 1) * pageSize; i < Math.min(rows.size(), page * pageSize); i++) slice.add(rows.get(i));
        JsonObject out = new JsonObject();
        out.add("data", slice);
        return out;
    }
}
