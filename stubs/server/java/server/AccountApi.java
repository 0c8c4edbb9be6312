// Server stand-in: the account endpoints of the app's missing backend (stubs/server).
package server;

import com.google.gson.JsonObject;

import java.security.SecureRandom;

/** Account endpoints: login, verification code and new password, log-out. */
public final class AccountApi {
    private static final SecureRandom RANDOM = new SecureRandom();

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

        // 忘记密码，第一步：给员工的手机发一个 6 位验证码（这里记在状态的 verifyCodes 里，每个账号只留最新一个）。
        r.add("verifyAccount", req -> {
            Data data = req.data();
            String account = req.get("account").trim();
            JsonObject worker = data.find("workers", "phone", account);
            if (worker == null) {
                throw new ApiError(400, "账号不存在");
            }
            JsonObject issued = data.find("verifyCodes", "account", account);
            if (issued == null) {
                issued = new JsonObject();
                issued.addProperty("account", account);
                data.list("verifyCodes").add(issued);
            }
            issued.addProperty("code", String.format("%06d", RANDOM.nextInt(1000000)));
            JsonObject info = new JsonObject();
            info.addProperty("account", account);
            info.addProperty("msg", "验证码已发送至手机 " + account.substring(0, 3) + "****" + account.substring(account.length() - 4));
            JsonObject answer = Answers.ok();
            answer.add("data", info);
            return answer;
        });
        // 第二步：验证码对上才改密码（password 为新密码的 MD5）；用过的验证码作废。
        r.add("resetPassword", req -> {
            Data data = req.data();
            JsonObject issued = data.find("verifyCodes", "account", req.get("account"));
            if (issued == null || !issued.get("code").getAsString().equals(req.get("code").trim())) {
                throw new ApiError(400, "验证码错误");
            }
            data.list("verifyCodes").remove(issued);
            data.find("workers", "phone", req.get("account")).addProperty("password", req.get("password").toLowerCase());
            return Answers.of(200, "密码已修改，请重新登录");
        });
        // 退出登录：令牌作废，之后用它的请求都答 401。
        r.add("logout", req -> {
            req.worker();
            req.data().endToken(req.get("accessToken"));
            return Answers.of(200, "已退出登录");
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
