// Server stand-in: the courier endpoints of the app's missing backend (stubs/server) — waiting
// orders, order detail, taking and sending, and the smart cupboards. A cupboard is a device this
// server commands: opening a box is recording it open (isOpen, openTime) and answering its door code.
package server;

import static server.Answers.page;
import static server.Answers.withData;
import static server.Data.num;
import static server.Data.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

/**
 * 快递员：接单、揽派送、订单详情、智能柜. Orders move 1 待接单 → 3 待取件 → 5 已取件 → (store,
 * factory) → 38 待收件 → 41 派送中 → 50 已完成, or 41 → 45 已回柜 for a cupboard delivery.
 */
public final class CourierApi {
    private static final int WAITING = 1;
    static final int NOT_TAKEN = 3;
    static final int TAKEN = 5;
    private static final int AT_STORE = 30;
    static final int TO_COLLECT = 38;
    static final int SENDING = 41;
    private static final int IN_CUPBOARD = 45;
    private static final int DONE = 50;

    private CourierApi() {
    }

    public static void register(Routes r) {
        // ---- 接单 ----
        r.add("waitOrder", req -> {
            req.worker();
            List<JsonObject> list = orders(req.data(), CourierApi::waiting);
            list.sort(Comparator.comparingLong((JsonObject o) -> o.get("createTime").getAsLong()).reversed());
            return withData(page(req, list, o -> waitingItem(req.data(), o)));
        });
        r.add("receiving", req -> {
            JsonObject worker = req.worker();
            // 兼职网点（wapExtend）也有接单页
            if (num(worker, "roleId") != 0 && !(worker.has("wapExtend") && worker.get("wapExtend").getAsBoolean())) {
                throw new ApiError(400, "只有快递员可以接单");
            }
            JsonObject order = order(req.data(), req.get("orderId"));
            if (!waiting(order)) {
                throw new ApiError(400, "订单已被接走");
            }
            order.addProperty("courierId", str(worker, "id"));
            Data.setStatus(order, NOT_TAKEN, "待取件");
            return Answers.of(200, "接单成功");
        });

        // ---- 揽件、派件列表 ----
        r.add("receiveNoTake", req -> ownPage(req, NOT_TAKEN));
        r.add("received", req -> ownPage(req, TAKEN));
        r.add("waitTake", req -> ownPage(req, TO_COLLECT));
        r.add("waitSend", req -> ownPage(req, SENDING));
        r.add("takeSendAllData", req -> {
            JsonObject worker = req.worker();
            List<JsonObject> list = orders(req.data(), o -> own(o, worker) && onHand(o));
            return withData(page(req, list, o -> takeSendItem(req.data(), o)));
        });

        // ---- 派件：到店接收、签收 ----
        r.add("receivingSend", req -> {
            JsonObject order = ownOrder(req, req.get("orderId"));
            collect(order);
            return Answers.of(200, "接收成功");
        });
        r.add("signParcel", req -> {
            JsonObject worker = req.worker();
            JsonObject order = order(req.data(), req.get("orderId"));
            if (!canSign(order, worker)) {
                throw new ApiError(400, "该订单当前不能签收");
            }
            if (num(order, "payStatus") != 1) {
                throw new ApiError(400, "订单未支付，请先收款");
            }
            for (JsonObject p : products(req.data(), order)) {
                p.addProperty("statusText", "已签收");
            }
            Data.setStatus(order, DONE, "已完成");
            return Answers.of(200, "签收成功");
        });
        r.add("productSign", req -> {
            JsonObject worker = req.worker();
            Data data = req.data();
            List<JsonObject> chosen = new ArrayList<>();
            for (String id : req.get("ids").split(",")) {
                JsonObject p = id.trim().isEmpty() ? null : data.find("products", "id", id.trim());
                if (p == null) {
                    continue;
                }
                JsonObject order = data.find("orders", "orderNo", str(p, "orderNo"));
                if (order == null || !str(order, "storeId").equals(str(worker, "storeId")) || !signable(order, p)) {
                    throw new ApiError(400, str(p, "productName") + " 当前不能签收");
                }
                chosen.add(p);
            }
            if (chosen.isEmpty()) {
                throw new ApiError(400, "请选择要签收的衣物");
            }
            JsonObject order = data.find("orders", "orderNo", str(chosen.get(0), "orderNo"));
            if (num(order, "payStatus") != 1) {
                throw new ApiError(400, "订单未支付，请先收款");
            }
            for (JsonObject p : chosen) {
                p.addProperty("statusText", "已签收");
            }
            boolean all = true;
            for (JsonObject p : products(data, order)) {
                all &= "已签收".equals(str(p, "statusText"));
            }
            if (all) {
                Data.setStatus(order, DONE, "已完成");
            }
            return Answers.of(200, "签收成功");
        });

        // ---- 搜索 ----
        r.add("queryWaitOrder", req -> {
            req.worker();
            String key = req.get("searchValue").trim();
            List<JsonObject> list = orders(req.data(), o -> waiting(o) && matches(o, key));
            return withData(page(req, list, o -> takeSendItem(req.data(), o)));
        });
        r.add("queryTakeSendAllData", req -> {
            JsonObject worker = req.worker();
            String key = req.get("searchValue").trim();
            List<JsonObject> list = orders(req.data(), o -> own(o, worker) && onHand(o) && matches(o, key));
            return withData(page(req, list, o -> takeSendItem(req.data(), o)));
        });

        // ---- 扫码接件：worker 的扫码接收记录在 scanReceives 中 ----
        r.add("queryReceiverList", req -> {
            JsonObject worker = req.worker();
            Data data = req.data();
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : data.list("scanReceives")) {
                JsonObject rec = e.getAsJsonObject();
                JsonObject order = data.find("orders", "orderNo", str(rec, "orderNo"));
                if (str(rec, "workerId").equals(str(worker, "id")) && order != null) {
                    JsonObject item = takeSendItem(data, order);
                    item.addProperty("receivedTime", rec.get("time").getAsLong());
                    list.add(item);
                }
            }
            return withData(page(req, list, o -> o));
        });
        r.add("scanReceiverOrder", req -> {
            JsonObject worker = req.worker();
            String orderNo = req.get("orderNo").trim();
            if (orderNo.isEmpty()) {
                throw new ApiError(400, "请输入订单号");
            }
            JsonObject order = req.data().find("orders", "orderNo", orderNo);
            if (order == null) {
                throw new ApiError(400, "订单不存在");
            }
            if (!own(order, worker)) {
                throw new ApiError(400, "该订单不是你的派送单");
            }
            collect(order);
            JsonObject rec = new JsonObject();
            rec.addProperty("workerId", str(worker, "id"));
            rec.addProperty("orderNo", orderNo);
            rec.addProperty("time", System.currentTimeMillis());
            req.data().list("scanReceives").add(rec);
            return Answers.of(200, "接收成功");
        });
        r.add("deleteByReceiverOrder", req -> {
            JsonObject worker = req.worker();
            JsonArray recs = req.data().list("scanReceives");
            for (int i = recs.size() - 1; i >= 0; i--) {
                if (str(recs.get(i).getAsJsonObject(), "workerId").equals(str(worker, "id"))) {
                    recs.remove(i);
                }
            }
            return Answers.of(200, "已清空");
        });

        // ---- 订单详情 ----
        r.add("orderDetail", req -> {
            JsonObject worker = req.worker();
            Data data = req.data();
            JsonObject order = visibleOrder(data, worker, req.get("orderId"));
            JsonObject answer = order.deepCopy();
            answer.addProperty("httpCode", 200);
            answer.addProperty("msg", "成功");
            JsonObject customer = data.find("customers", "userId", str(order, "userId"));
            JsonObject userInfo = new JsonObject();
            userInfo.addProperty("name", customer == null ? "" : str(customer, "name"));
            userInfo.addProperty("phone", customer == null ? "" : str(customer, "phone"));
            answer.add("userInfo", userInfo);
            int status = num(order, "statusVal");
            boolean paid = num(order, "payStatus") == 1;
            answer.addProperty("isEnablePrint", !products(data, order).isEmpty());
            answer.addProperty("isEnablePay", !paid && status != WAITING && status != DONE);
            answer.addProperty("enableSign", paid && canSign(order, worker));
            answer.addProperty("enableStockIn", status == TAKEN);
            answer.addProperty("enableUpdateTransNo", status == NOT_TAKEN || status == TAKEN);
            answer.addProperty("enableUpdateFactoryTransNo", status >= 10 && status < AT_STORE);
            if (!order.has("valuationType")) {
                answer.addProperty("valuationType", 1);
            }
            return answer;
        });
        r.add("orderProductList", req -> {
            JsonObject worker = req.worker();
            Data data = req.data();
            JsonObject order = visibleOrder(data, worker, req.get("orderId"));
            JsonArray list = new JsonArray();
            for (JsonObject p : products(data, order)) {
                JsonObject item = p.deepCopy();
                item.addProperty("enableSign", signable(order, p));
                list.add(item);
            }
            return withData(list);
        });
        r.add("tradeOrder", req -> {
            JsonObject worker = req.worker();
            Data data = req.data();
            JsonObject order = visibleOrder(data, worker, req.get("orderId"));
            JsonArray list = new JsonArray();
            for (JsonElement e : data.list("payments")) {
                JsonObject pay = e.getAsJsonObject();
                if (str(pay, "orderNo").equals(str(order, "orderNo"))) {
                    JsonObject item = new JsonObject();
                    item.addProperty("mark", str(pay, "mark"));
                    item.addProperty("amount", num(pay, "amount"));
                    list.add(item);
                }
            }
            return withData(list);
        });
        r.add("queryServiceTime", req -> {
            req.worker();
            switch (req.get("type")) {
                case "1":
                    return withData(req.data().list("takeTimes"));
                case "2":
                    return withData(req.data().list("sendTimes"));
                default:
                    throw new ApiError(400, "参数错误");
            }
        });
        r.add("updateServiceTime", req -> {
            JsonObject order = ownOrder(req, req.get("orderId"));
            String side = side(order, req.get("type"));
            String date = req.get("date").trim();
            if (date.isEmpty() || req.get("timeStart").trim().isEmpty()) {
                throw new ApiError(400, "请选择时间段");
            }
            order.addProperty(side + "Date", date);
            order.addProperty(side + "TimeStart", req.get("timeStart").trim());
            order.addProperty(side + "TimeEnd", req.get("timeEnd").trim());
            return Answers.of(200, "修改成功");
        });
        r.add("addressUpdate", req -> {
            JsonObject order = ownOrder(req, req.get("orderId"));
            String side = side(order, req.get("type"));
            JsonObject customer = req.data().find("customers", "userId", str(order, "userId"));
            JsonObject address = null;
            if (customer != null && customer.has("addressList")) {
                for (JsonElement e : customer.getAsJsonArray("addressList")) {
                    if (str(e.getAsJsonObject(), "id").equals(req.get("addressId"))) {
                        address = e.getAsJsonObject();
                    }
                }
            }
            if (address == null) {
                throw new ApiError(400, "地址不存在");
            }
            String detail = str(address, "detail").isEmpty() ? str(address, "desc") : str(address, "detail");
            order.addProperty(side + "Name", str(address, "name"));
            order.addProperty(side + "Phone", str(address, "phone"));
            order.addProperty(side + "Address", str(address, "regionalDesc") + " " + detail);
            return Answers.of(200, "修改成功");
        });

        // ---- 智能柜 ----
        r.add("cupboardInfoDetail", req -> {
            req.worker();
            JsonObject cupboard = cupboard(req.data(), "code", req.get("cupboardCode"));
            JsonObject answer = cupboard.deepCopy();
            answer.addProperty("httpCode", 200);
            answer.addProperty("msg", "成功");
            return answer;
        });
        r.add("queryTakeSendCnt", req -> {
            JsonObject worker = req.worker();
            Data data = req.data();
            JsonObject cupboard = cupboard(data, "code", req.get("cupboardCode"));
            JsonObject answer = Answers.ok();
            answer.addProperty("takeCnt", String.valueOf(depositBoxes(data, worker, cupboard).size()));
            answer.addProperty("sendCnt", String.valueOf(orders(data, o -> own(o, worker)
                    && num(o, "statusVal") == SENDING && forCupboard(o, cupboard)).size()));
            return answer;
        });
        r.add("querySendList", req -> {
            JsonObject worker = req.worker();
            Data data = req.data();
            JsonObject cupboard = cupboard(data, "id", req.get("cupboardId"));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject box : depositBoxes(data, worker, cupboard)) {
                JsonObject item = new JsonObject();
                item.addProperty("id", data.find("orders", "orderNo", str(box, "orderNo")).get("id").getAsInt());
                list.add(item);
            }
            return withData(page(req, list, o -> o).get("list"));
        });
        r.add("takeOpen", req -> {
            JsonObject worker = req.worker();
            Data data = req.data();
            JsonObject cupboard = cupboard(data, "code", req.get("cupboardCode"));
            String transNo = req.get("transNo").trim();
            if (transNo.isEmpty()) {
                throw new ApiError(400, "请输入运单号");
            }
            JsonObject order = order(data, req.get("id"));
            JsonObject box = null;
            for (JsonObject b : depositBoxes(data, worker, cupboard)) {
                if (str(b, "orderNo").equals(str(order, "orderNo"))) {
                    box = b;
                }
            }
            if (box == null) {
                throw new ApiError(400, "该订单不在此智柜中");
            }
            open(box);
            box.addProperty("orderNo", "");
            order.addProperty("transNo", transNo);
            order.addProperty("receivedTime", System.currentTimeMillis());
            Data.setStatus(order, TAKEN, "已取件");
            return doorAnswer(box);
        });
        r.add("queryEmptyCnt", req -> {
            req.worker();
            JsonObject cupboard = cupboard(req.data(), "code", req.get("cupboardCode"));
            JsonObject answer = Answers.ok();
            answer.addProperty("transverseCnt", String.valueOf(freeBoxes(req.data(), cupboard, 1).size()));
            answer.addProperty("verticalCnt", String.valueOf(freeBoxes(req.data(), cupboard, 2).size()));
            return answer;
        });
        r.add("sendOpen", req -> {
            JsonObject worker = req.worker();
            Data data = req.data();
            JsonObject cupboard = cupboard(data, "code", req.get("cupboardCode"));
            JsonObject order = data.find("orders", "orderNo", req.get("orderNo").trim());
            if (order == null) {
                throw new ApiError(400, "订单不存在");
            }
            if (!own(order, worker) || num(order, "statusVal") != SENDING || !forCupboard(order, cupboard)) {
                throw new ApiError(400, "该订单不能回此智柜");
            }
            JsonObject box = fill(data, cupboard, req.getInt("boxType", 1), order);
            Data.setStatus(order, IN_CUPBOARD, "已回柜");
            return doorAnswer(box);
        });
        r.add("appendOpen", req -> {
            JsonObject worker = req.worker();
            Data data = req.data();
            JsonObject cupboard = cupboard(data, "code", req.get("cupboardCode"));
            JsonObject order = data.find("orders", "orderNo", req.get("orderNo").trim());
            if (order == null || !own(order, worker) || num(order, "statusVal") != IN_CUPBOARD || !forCupboard(order, cupboard)) {
                throw new ApiError(400, "该订单还没有回此智柜");
            }
            return doorAnswer(fill(data, cupboard, req.getInt("boxType", 1), order));
        });
        r.add("queryBackOrderList", req -> {
            JsonObject worker = req.worker();
            Data data = req.data();
            JsonObject cupboard = cupboard(data, "id", req.get("cupboardId"));
            List<JsonObject> list = orders(data, o -> own(o, worker) && num(o, "statusVal") == IN_CUPBOARD && forCupboard(o, cupboard));
            list.sort(Comparator.comparingLong(CourierApi::statusTime).reversed());
            return withData(page(req, list, o -> backItem(data, o)).get("list"));
        });
        r.add("openBox", req -> {
            JsonObject worker = req.worker();
            if (!worker.has("isOpenBox") || !worker.get("isOpenBox").getAsBoolean()) {
                throw new ApiError(400, "没有开箱权限");
            }
            JsonObject cupboard = cupboard(req.data(), "code", req.get("cupboardCode"));
            String door = req.get("cupboardDoorCode").trim();
            if (door.isEmpty()) {
                throw new ApiError(400, "请输入箱门号");
            }
            for (JsonObject box : boxes(req.data(), cupboard)) {
                if (str(box, "cupboardDoorCode").equalsIgnoreCase(door)) {
                    open(box);
                    return doorAnswer(box);
                }
            }
            throw new ApiError(400, "箱门不存在");
        });
    }

    // ---- 订单 ----

    private static JsonObject order(Data data, String id) throws ApiError {
        JsonObject order = data.find("orders", "id", id);
        if (order == null) {
            throw new ApiError(400, "订单不存在");
        }
        return order;
    }

    /** The caller's own order (a courier's accepted order). */
    private static JsonObject ownOrder(Request req, String id) throws ApiError {
        JsonObject worker = req.worker();
        JsonObject order = order(req.data(), id);
        if (!own(order, worker)) {
            throw new ApiError(400, "该订单不是你的订单");
        }
        return order;
    }

    /** An order the worker may look at: a courier's waiting or own orders, a shop's store orders. */
    private static JsonObject visibleOrder(Data data, JsonObject worker, String id) throws ApiError {
        JsonObject order = order(data, id);
        boolean courier = num(worker, "roleId") == 0 && (waiting(order) || own(order, worker));
        boolean shop = num(worker, "roleId") == 1 && str(order, "storeId").equals(str(worker, "storeId"));
        if (!courier && !shop) {
            throw new ApiError(400, "无权查看该订单");
        }
        return order;
    }

    static boolean waiting(JsonObject order) {
        return num(order, "statusVal") == WAITING && str(order, "courierId").isEmpty();
    }

    static boolean own(JsonObject order, JsonObject worker) {
        return str(order, "courierId").equals(str(worker, "id"));
    }

    /** On the courier's hands: to take, taken, to collect at the store, delivering. */
    private static boolean onHand(JsonObject order) {
        int s = num(order, "statusVal");
        return s == NOT_TAKEN || s == TAKEN || s == TO_COLLECT || s == SENDING;
    }

    /** 到店接收：38 待收件 → 41 派送中 */
    private static void collect(JsonObject order) throws ApiError {
        if (num(order, "statusVal") != TO_COLLECT) {
            throw new ApiError(400, "该订单不是待收件状态");
        }
        Data.setStatus(order, SENDING, "派送中");
    }

    /** "take" or "send" for type 1 or 2; the take side can change only before taking, the send side before the end. */
    private static String side(JsonObject order, String type) throws ApiError {
        int status = num(order, "statusVal");
        if ("1".equals(type)) {
            if (status > NOT_TAKEN) {
                throw new ApiError(400, "已取件，不能再改取件信息");
            }
            return "take";
        }
        if ("2".equals(type)) {
            if (status >= IN_CUPBOARD) {
                throw new ApiError(400, "订单已送达，不能再改送件信息");
            }
            return "send";
        }
        throw new ApiError(400, "参数错误");
    }

    private static boolean matches(JsonObject order, String key) {
        if (key.isEmpty()) {
            return false;
        }
        for (String field : new String[]{"orderNo", "takeName", "takePhone", "takeAddress", "sendName", "sendPhone", "sendAddress"}) {
            if (str(order, field).contains(key)) {
                return true;
            }
        }
        return false;
    }

    static List<JsonObject> orders(Data data, Predicate<JsonObject> filter) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : data.list("orders")) {
            if (filter.test(e.getAsJsonObject())) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    private static List<JsonObject> products(Data data, JsonObject order) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : data.list("products")) {
            if (str(e.getAsJsonObject(), "orderNo").equals(str(order, "orderNo"))) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    /** Who may sign for the whole order: its courier while delivering, a shop worker of its store once it is there. */
    private static boolean canSign(JsonObject order, JsonObject worker) {
        boolean courierSign = own(order, worker) && num(order, "statusVal") == SENDING;
        boolean storeSign = num(worker, "roleId") == 1 && str(order, "storeId").equals(str(worker, "storeId"))
                && num(order, "statusVal") == AT_STORE;
        return courierSign || storeSign;
    }

    /** A store hands an item over while the order is at the store and the item is not signed yet. */
    private static boolean signable(JsonObject order, JsonObject product) {
        return num(order, "statusVal") == AT_STORE && !"已签收".equals(str(product, "statusText"));
    }


    /** When the order reached its present status: statusTime, or its last status step. */
    private static long statusTime(JsonObject order) {
        if (order.has("statusTime")) {
            return order.get("statusTime").getAsLong();
        }
        JsonArray steps = order.has("statusList") ? order.getAsJsonArray("statusList") : new JsonArray();
        return steps.size() == 0 ? 0 : steps.get(steps.size() - 1).getAsJsonObject().get("createTime").getAsLong();
    }

    private static String headimgPath(Data data, JsonObject order) {
        JsonObject customer = data.find("customers", "userId", str(order, "userId"));
        return customer == null ? "" : str(customer, "headimgPath");
    }

    private static final String[] ADDRESS_KEYS = {"orderNo", "statusText", "payStatusText", "business", "takeName",
            "takePhone", "takeAddress", "takeLng", "takeLat", "takeDate", "takeTimeStart", "takeTimeEnd", "sendName",
            "sendPhone", "sendAddress", "sendLng", "sendLat", "sendDate", "sendTimeStart", "sendTimeEnd", "storeName",
            "storeRegionalDesc", "storeAddrDesc"};

    /** A row of the waiting / take / send lists (WaitingOrderBean.ListBean): payStatus is a boolean. */
    private static JsonObject waitingItem(Data data, JsonObject order) {
        JsonObject item = copy(order, ADDRESS_KEYS);
        item.addProperty("id", str(order, "id"));
        item.addProperty("headimgPath", headimgPath(data, order));
        item.addProperty("payStatus", num(order, "payStatus") == 1);
        item.addProperty("payablePrice", num(order, "paymentPrice"));
        item.addProperty("userRemark", str(order, "userRemark"));
        item.addProperty("createTime", order.get("createTime").getAsLong());
        item.addProperty("statusTime", statusTime(order));
        item.addProperty("receivedTime", order.has("receivedTime") ? order.get("receivedTime").getAsLong() : 0);
        return item;
    }

    /** A row of the take-send and search lists (TakeSendPieceBean.ListBean): payStatus is 1 when paid. */
    private static JsonObject takeSendItem(Data data, JsonObject order) {
        JsonObject item = copy(order, ADDRESS_KEYS);
        item.addProperty("id", order.get("id").getAsInt());
        item.addProperty("headimgPath", headimgPath(data, order));
        item.addProperty("statusVal", num(order, "statusVal"));
        item.addProperty("payStatus", num(order, "payStatus"));
        item.addProperty("paymentPrice", num(order, "paymentPrice"));
        item.addProperty("remark", str(order, "userRemark"));
        item.addProperty("takeMode", num(order, "takeMode"));
        item.addProperty("receivedTime", order.has("receivedTime") ? order.get("receivedTime").getAsLong() : 0);
        return item;
    }

    /** A row of the returned-orders list (CupboardBackOrderBean). */
    private static JsonObject backItem(Data data, JsonObject order) {
        JsonObject item = copy(order, new String[]{"orderNo", "sendName", "sendPhone", "sendAddress", "sendCupboardName",
                "business", "payStatusText"});
        item.addProperty("headimgPath", headimgPath(data, order));
        item.addProperty("paidPrice", num(order, "paidPrice"));
        item.addProperty("statusTime", statusTime(order));
        return item;
    }

    private static JsonObject copy(JsonObject from, String[] keys) {
        JsonObject to = new JsonObject();
        for (String key : keys) {
            if (from.has(key)) {
                to.add(key, from.get(key));
            }
        }
        return to;
    }

    private static JsonObject ownPage(Request req, int status) throws ApiError {
        JsonObject worker = req.worker();
        List<JsonObject> list = orders(req.data(), o -> own(o, worker) && num(o, "statusVal") == status);
        return withData(page(req, list, o -> waitingItem(req.data(), o)));
    }

    // ---- 智能柜 ----

    private static JsonObject cupboard(Data data, String field, String value) throws ApiError {
        JsonObject cupboard = value.trim().isEmpty() ? null : data.find("cupboards", field, value.trim());
        if (cupboard == null) {
            throw new ApiError(400, "智柜不存在");
        }
        return cupboard;
    }

    private static List<JsonObject> boxes(Data data, JsonObject cupboard) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : data.list("boxes")) {
            if (str(e.getAsJsonObject(), "cupboardCode").equals(str(cupboard, "code"))) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    private static List<JsonObject> freeBoxes(Data data, JsonObject cupboard, int boxType) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject box : boxes(data, cupboard)) {
            if (num(box, "boxType") == boxType && str(box, "orderNo").isEmpty()) {
                list.add(box);
            }
        }
        return list;
    }

    /** Boxes holding a customer's deposit that the courier is to take away (the order is still 待取件). */
    static List<JsonObject> depositBoxes(Data data, JsonObject worker, JsonObject cupboard) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject box : boxes(data, cupboard)) {
            JsonObject order = str(box, "orderNo").isEmpty() ? null : data.find("orders", "orderNo", str(box, "orderNo"));
            if (order != null && own(order, worker) && num(order, "statusVal") == NOT_TAKEN) {
                list.add(box);
            }
        }
        return list;
    }

    /** Whether the order is delivered into this cupboard. */
    private static boolean forCupboard(JsonObject order, JsonObject cupboard) {
        return str(order, "sendCupboardName").equals(str(cupboard, "name"));
    }

    /** Puts the order into a free box of the type and opens it. */
    private static JsonObject fill(Data data, JsonObject cupboard, int boxType, JsonObject order) throws ApiError {
        List<JsonObject> free = freeBoxes(data, cupboard, boxType);
        if (free.isEmpty()) {
            throw new ApiError(400, boxType == 2 ? "没有可用的竖柜" : "没有可用的横柜");
        }
        JsonObject box = free.get(0);
        box.addProperty("orderNo", str(order, "orderNo"));
        open(box);
        return box;
    }

    /** Commands the box open: recorded as open with the time. */
    private static void open(JsonObject box) {
        box.addProperty("isOpen", true);
        box.addProperty("openTime", System.currentTimeMillis());
    }

    private static JsonObject doorAnswer(JsonObject box) {
        JsonObject answer = Answers.of(200, "箱门已打开");
        answer.addProperty("cupboardDoorCode", str(box, "cupboardDoorCode"));
        return answer;
    }
}
