// Server stand-in: the endpoints of the app's missing backend that the number dialogs call (stubs/server).
package server;

import com.google.gson.JsonObject;

/** 录单号弹窗的接口：给订单录运单号、给入库衣物绑标签号。 */
public final class DialogApi {
    private DialogApi() {
    }

    public static void register(Routes r) {
        // 录运单号：orderId、transNo，type 3 为工厂运单号，其余为运单号
        r.add("addTransNo", req -> {
            req.worker();
            JsonObject order = req.data().find("orders", "id", req.get("orderId"));
            if (order == null) {
                throw new ApiError(400, "订单不存在");
            }
            String transNo = req.get("transNo").trim();
            if (transNo.isEmpty()) {
                throw new ApiError(400, "运单号不能为空");
            }
            order.addProperty(req.getInt("type", 0) == 3 ? "factoryTransNo" : "transNo", transNo);
            // 待取件的订单录了运单号即为取件
            if (req.getInt("type", 0) != 3 && order.get("statusVal").getAsInt() == 3) {
                order.addProperty("receivedTime", System.currentTimeMillis());
                Data.setStatus(order, 5, "已取件");
            }
            return Answers.ok();
        });
        // 绑定标签号：clothingId 为入库衣物（products）的 id
        r.add("bindCode", req -> {
            req.worker();
            JsonObject product = req.data().find("products", "id", req.get("clothingId"));
            if (product == null) {
                throw new ApiError(400, "衣物不存在");
            }
            String bindCode = req.get("bindCode").trim();
            if (bindCode.isEmpty()) {
                throw new ApiError(400, "标签号不能为空");
            }
            product.addProperty("bindCode", bindCode);
            return Answers.ok();
        });
    }
}
