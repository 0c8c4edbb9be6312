// Server stand-in: part of the replacement for the app's missing backend (stubs/server).
package server;

import com.google.gson.JsonObject;

import java.util.Map;

/** One call to an endpoint: its form fields, the server's state and the caller's worker. */
public class Request {
    private final Map<String, String> fields;
    private final Data data;

    public Request(Map<String, String> fields, Data data) {
        this.fields = fields;
        this.data = data;
    }

    /** A form field; "" when it was not sent. */
    public String get(String name) {
        String value = fields.get(name);
        return value == null ? "" : value;
    }

    /** A form field as a number; def when it was not sent or is empty. */
    public int getInt(String name, int def) {
        String value = get(name).trim();
        return value.isEmpty() ? def : Integer.parseInt(value);
    }

    public Data data() {
        return data;
    }

    /** The worker the field accessToken belongs to; 401 when it is missing or unknown. */
    public JsonObject worker() throws ApiError {
        JsonObject worker = data.workerByToken(get("accessToken"));
        if (worker == null) {
            throw new ApiError(401, "登录已失效，请重新登录");
        }
        return worker;
    }
}
