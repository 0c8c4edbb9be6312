// Server stand-in: the in-memory state of the app's missing backend (stubs/server), seeded from /seed.json.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The server's state: the seed file's top-level arrays of plain objects (keys are the JSON
 * names the app's beans read), changed in place by the handlers, plus the issued access tokens.
 */
public class Data {
    private final JsonObject root;
    private final Map<String, JsonObject> tokens = new HashMap<>();
    private final AtomicLong nextId = new AtomicLong(10000);

    private Data(JsonObject root) {
        this.root = root;
    }

    /** A fresh state read from the classpath resource /seed.json. */
    public static Data load() throws IOException {
        InputStream in = Data.class.getResourceAsStream("/seed.json");
        if (in == null) {
            throw new IOException("seed.json not on the class path");
        }
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new Data(new JsonParser().parse(reader).getAsJsonObject());
        }
    }

    /** The array under key; an empty one is added when the key is absent. */
    public JsonArray list(String key) {
        JsonArray array = root.getAsJsonArray(key);
        if (array == null) {
            array = new JsonArray();
            root.add(key, array);
        }
        return array;
    }

    /** The first object in list(key) whose field equals value, or null. */
    public JsonObject find(String key, String field, String value) {
        for (JsonElement e : list(key)) {
            JsonObject o = e.getAsJsonObject();
            JsonElement v = o.get(field);
            if (v != null && !v.isJsonNull() && v.getAsString().equals(value)) {
                return o;
            }
        }
        return null;
    }

    /** A new id, unique within this state. */
    public String newId() {
        return String.valueOf(nextId.incrementAndGet());
    }

    /** Issues a new access token for a worker. */
    public String issueToken(JsonObject worker) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, worker);
        return token;
    }

    /** The worker a token was issued to, or null when it is unknown or ended. */
    public JsonObject workerByToken(String token) {
        return token == null ? null : tokens.get(token);
    }

    /** Ends a token (logout). */
    public void endToken(String token) {
        tokens.remove(token);
    }

    /** A field as text; "" when absent or null (or when there is no object). */
    static String str(JsonObject o, String key) {
        JsonElement v = o == null ? null : o.get(key);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    /** A field as a whole number; 0 when absent, null or empty. */
    static int num(JsonObject o, String key) {
        return str(o, key).isEmpty() ? 0 : o.get(key).getAsInt();
    }

    /** Moves an order to a status: statusVal, statusText and statusTime, plus a step in its statusList. */
    public static void setStatus(JsonObject order, int statusVal, String text) {
        long now = System.currentTimeMillis();
        order.addProperty("statusVal", statusVal);
        order.addProperty("statusText", text);
        order.addProperty("statusTime", now);
        JsonObject step = new JsonObject();
        step.addProperty("statusVal", statusVal);
        step.addProperty("createTime", now);
        if (!order.has("statusList")) {
            order.add("statusList", new JsonArray());
        }
        order.getAsJsonArray("statusList").add(step);
    }
}
