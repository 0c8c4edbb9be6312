// Server stand-in: part of the replacement for the app's missing backend (stubs/server).
package server;

import com.google.gson.JsonObject;

/** Builds the answer objects every endpoint returns (the fields of the app's BaseBean). */
public final class Answers {
    private Answers() {
    }

    /** {"httpCode":200,"msg":"成功"}; the handler adds its own fields. */
    public static JsonObject ok() {
        return of(200, "成功");
    }

    /** {"httpCode":code,"msg":msg}. */
    public static JsonObject of(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("httpCode", code);
        o.addProperty("msg", msg);
        return o;
    }
}
