// Server stand-in: the account endpoints of the app's missing backend (stubs/server).
package server;

import com.google.gson.JsonObject;

/** Account endpoints: login. */
public final class AccountApi {
    private AccountApi() {
    }

    public static void register(Routes r) {
        // 密码登录: account = the worker's phone, password = lowercase hex MD5 of the typed password.
        r.add("login", req -> {
            Data data = req.data();
            JsonObject worker = data.find("workers", "phone", req.get("account"));
            if (worker == null || !worker.get("password").getAsString().equalsIgnoreCase(req.get("password"))) {
                throw new ApiError(400, "账号或密码错误");
            }
            JsonObject info = new JsonObject();
            info.addProperty("name", worker.get("name").getAsString());
            info.addProperty("phone", worker.get("phone").getAsString());
            info.addProperty("imgPath", worker.get("imgPath").getAsString());
            info.addProperty("roleId", worker.get("roleId").getAsInt());
            info.addProperty("isRest", worker.get("isRest").getAsBoolean());
            info.addProperty("isOpenBox", worker.get("isOpenBox").getAsBoolean());
            info.addProperty("wapExtend", worker.get("wapExtend").getAsBoolean());
            JsonObject answer = Answers.ok();
            answer.addProperty("accessToken", data.issueToken(worker));
            answer.addProperty("alias", worker.get("alias").getAsString());
            answer.addProperty("storeName", storeName(data, worker));
            answer.add("workerInfo", info);
            return answer;
        });
    }

    /** The name of the store a worker belongs to (its storeId), or "". */
    static String storeName(Data data, JsonObject worker) {
        if (!worker.has("storeId")) {
            return "";
        }
        JsonObject store = data.find("stores", "id", worker.get("storeId").getAsString());
        return store == null ? "" : store.get("name").getAsString();
    }
}
