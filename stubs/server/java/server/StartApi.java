// Server stand-in: the home-screen count endpoint of the app's missing backend (stubs/server) —
// unread messages and the order counts on the bottom bar and the take/send page.
package server;

import static server.Data.str;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * 首页. The order counts are those of the courier lists in {@link CourierApi}: waiting
 * orders for whoever has the 接单 page (couriers and part-time shops), the rest the worker's own.
 */
public final class StartApi {
    private StartApi() {
    }

    public static void register(Routes r) {
        r.add("takeCount", req -> {
            JsonObject worker = req.worker();
            Data data = req.data();
            String id = str(worker, "id");
            int unread = 0;
            for (JsonElement e : data.list("messages")) {
                JsonObject message = e.getAsJsonObject();
                if (id.equals(str(message, "workerId")) && !"1".equals(str(message, "isRead"))) {
                    unread++;
                }
            }
            boolean takesOrders = "0".equals(str(worker, "roleId"))
                    || worker.has("wapExtend") && worker.get("wapExtend").getAsBoolean();
            int cupboardTakes = 0;
            for (JsonElement e : data.list("cupboards")) {
                cupboardTakes += CourierApi.depositBoxes(data, worker, e.getAsJsonObject()).size();
            }
            JsonObject answer = Answers.ok();
            answer.addProperty("pushCnt", unread);
            answer.addProperty("waitCnt", takesOrders ? CourierApi.orders(data, CourierApi::waiting).size() : 0);
            answer.addProperty("takeReceiveCnt", own(data, worker, CourierApi.NOT_TAKEN));
            answer.addProperty("takeReceivedCnt", own(data, worker, CourierApi.TAKEN));
            answer.addProperty("sendReceiveCnt", own(data, worker, CourierApi.TO_COLLECT));
            answer.addProperty("sendReceivedCnt", own(data, worker, CourierApi.SENDING));
            answer.addProperty("cupTakeCnt", cupboardTakes);
            return answer;
        });
    }

    /** How many of the worker's own orders are in the status (the courier's take/send lists). */
    private static int own(Data data, JsonObject worker, int status) {
        return CourierApi.orders(data, o -> CourierApi.own(o, worker) && o.get("statusVal").getAsInt() == status).size();
    }
}
