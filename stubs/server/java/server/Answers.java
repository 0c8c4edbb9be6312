// Server stand-in: part of the replacement for the app's missing backend (stubs/server).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.function.Function;

/** Builds the answer objects every endpoint returns (the fields of the app's BaseBean), with data or a page of rows. */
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

    /** ok() with payload under "data". */
    static JsonObject withData(JsonElement payload) {
        JsonObject answer = ok();
        answer.add("data", payload);
        return answer;
    }

    /** {total, list} of the page pageNum (from 1) of pageSize rows, each row made by item. */
    static JsonObject page(Request req, List<JsonObject> all, Function<JsonObject, JsonObject> item) {
        int pageNum = Math.max(1, req.getInt("pageNum", 1));
        int pageSize = Math.max(1, req.getInt("pageSize", 20));
        JsonArray list = new JsonArray();
        for (int i = (pageNum - 1) * pageSize; i < Math.min(all.size(), pageNum * pageSize); i++) {
            list.add(item.apply(all.get(i)));
        }
        JsonObject page = new JsonObject();
        page.addProperty("total", all.size());
        page.add("list", list);
        return page;
    }
}
