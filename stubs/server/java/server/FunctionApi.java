// Server stand-in: the function-menu endpoints of the app's missing backend (stubs/server) — to
// shop, pick-up, order / clothing / member management, stock-in photos and racking. Not part of the app.
package server;

import static server.Answers.page;
import static server.Answers.withData;
import static server.Data.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

/**
 * 功能：到店、取件、订单/衣物/用户管理、入库拍照、上架. Store screens work on the worker's own
 * store (workers.storeId = orders.storeId). Clothing that comes back from the factory is checked in at the
 * store (products.storeStatus 1 "已核对", statusText "已到店"); when a batch or an order has all its clothing
 * checked in, the batch is "已到店" and the order moves to 30 已到店, ready for pick-up; racking gives an item
 * at the store its shelf number (storeShelfNo, "已上架").
 */
public final class FunctionApi {
    private static final int AT_FACTORY = 20;
    private static final int AT_STORE = 30;
    private static final String CHECKED = "已核对";
    private static final String ARRIVED = "已到店";
    private static final String RACKED = "已上架";

    private FunctionApi() {
    }

    public static void register(Routes r) {
        // ---- 到店 ----
        r.add("queryToShopBatchCode", req -> {
            String store = storeId(req);
            String code = req.get("batchCode").trim();
            if (code.isEmpty()) {
                throw new ApiError(400, "请输入出厂批号");
            }
            JsonObject batch = ownBatch(req.data(), store, "code", code);
            JsonObject found = new JsonObject();
            found.addProperty("id", num(batch, "id"));
            found.addProperty("code", str(batch, "code"));
            return withData(found);
        });
        r.add("queryToShopOrderCode", req -> {
            String store = storeId(req);
            String orderNo = req.get("orderNo").trim();
            if (orderNo.isEmpty()) {
                throw new ApiError(400, "请输入出厂单号");
            }
            JsonObject order = ownOrder(req.data(), store, "orderNo", orderNo);
            if (num(order, "statusVal") < AT_FACTORY) {
                throw new ApiError(400, "该订单的衣物还未送洗");
            }
            JsonObject found = new JsonObject();
            found.addProperty("orderId", num(order, "id"));
            found.addProperty("orderNo", str(order, "orderNo"));
            return withData(found);
        });
        r.add("queryBatchClothesSituation", req -> {
            Data data = req.data();
            JsonObject batch = ownBatch(data, storeId(req), "id", req.get("outId"));
            JsonArray list = new JsonArray();
            for (JsonObject p : batchProducts(data, batch)) {
                if (statusWanted(req.get("storeStatus"), p)) {
                    JsonObject item = new JsonObject();
                    item.addProperty("id", num(p, "id"));
                    item.addProperty("scanCode", str(p, "scanCode"));
                    item.addProperty("storeStatus", num(p, "storeStatus"));
                    item.addProperty("storeStatusText", num(p, "storeStatus") == 1 ? CHECKED : "未核对");
                    list.add(item);
                }
            }
            return withData(list);
        });
        r.add("queryOrderClothesSituation", req -> {
            Data data = req.data();
            JsonObject order = ownOrder(data, storeId(req), "id", req.get("orderId"));
            JsonArray list = new JsonArray();
            for (JsonObject p : products(data, str(order, "orderNo"))) {
                if (statusWanted(req.get("isStoreStatus"), p)) {
                    JsonObject item = new JsonObject();
                    item.addProperty("id", num(p, "id"));
                    item.addProperty("scanCode", str(p, "scanCode"));
                    item.addProperty("isStoreStatus", num(p, "storeStatus"));
                    list.add(item);
                }
            }
            return withData(list);
        });
        r.add("batchClothesAllToShop", req -> {
            Data data = req.data();
            JsonObject batch = ownBatch(data, storeId(req), "id", req.get("outId"));
            List<JsonObject> chosen = new ArrayList<>();
            for (JsonObject p : batchProducts(data, batch)) {
                if (req.get("id").isEmpty() ? num(p, "storeStatus") != 1 : str(p, "id").equals(req.get("id"))) {
                    chosen.add(p);
                }
            }
            toShop(data, chosen, req.get("id").isEmpty() ? "本批衣物已全部到店" : "该衣物不在本批次");
            return Answers.of(200, "到店成功");
        });
        r.add("orderClothesAllToShop", req -> {
            Data data = req.data();
            String store = storeId(req);
            List<JsonObject> chosen = new ArrayList<>();
            if (!req.get("orderId").isEmpty()) {
                JsonObject order = ownOrder(data, store, "id", req.get("orderId"));
                for (JsonObject p : products(data, str(order, "orderNo"))) {
                    if (num(p, "storeStatus") != 1) {
                        chosen.add(p);
                    }
                }
            } else {
                JsonObject p = data.find("products", "id", req.get("id"));
                if (p != null) {
                    ownOrder(data, store, "orderNo", str(p, "orderNo"));
                    chosen.add(p);
                }
            }
            toShop(data, chosen, req.get("orderId").isEmpty() ? "衣物不存在" : "本单衣物已全部到店");
            return Answers.of(200, "到店成功");
        });
        r.add("reachStoreConfirm", req -> {
            Data data = req.data();
            JsonObject p = ownProduct(data, storeId(req), req.get("scanCode"));
            JsonObject order = data.find("orders", "orderNo", str(p, "orderNo"));
            if (num(order, "statusVal") < AT_FACTORY) {
                throw new ApiError(400, "该衣物还未送洗");
            }
            List<JsonObject> one = new ArrayList<>();
            one.add(p);
            toShop(data, one, "衣物不存在");
            JsonObject item = new JsonObject();
            item.addProperty("scanCode", str(p, "scanCode"));
            item.addProperty("productName", str(p, "productName"));
            item.addProperty("orderNo", str(p, "orderNo"));
            JsonArray list = new JsonArray();
            list.add(item);
            return withData(list);
        });

        // ---- 取衣 ----
        r.add("pickTakeList", req -> {
            Data data = req.data();
            String store = storeId(req);
            String key = req.get("searchValue").trim();
            if (key.isEmpty()) {
                throw new ApiError(400, "请输入手机号/会员卡号/订单号");
            }
            List<JsonObject> list = orders(data, o -> str(o, "storeId").equals(store)
                    && num(o, "statusVal") == AT_STORE && matchesOrder(data, o, key));
            JsonObject pageInfo = page(req, list, o -> {
                JsonObject item = orderItem(o);
                item.addProperty("productCnt", products(data, str(o, "orderNo")).size());
                return item;
            });
            JsonObject answer = Answers.ok();
            answer.add("pageInfo", pageInfo);
            return answer;
        });

        // ---- 订单管理 ----
        r.add("orderQuiryTable", req -> {
            Data data = req.data();
            String store = storeId(req);
            long from = day(req.get("startTime"), 0);
            long to = day(req.get("endTime"), 1);
            String payStatus = req.get("payStatus");
            String statusVal = req.get("statusVal");
            String key = req.get("keyword").trim();
            List<JsonObject> list = orders(data, o -> str(o, "storeId").equals(store)
                    && (from < 0 || num(o, "createTime") >= from) && (to < 0 || num(o, "createTime") < to)
                    && (payStatus.isEmpty() || str(o, "payStatus").equals(payStatus))
                    && (statusVal.isEmpty() || str(o, "statusVal").equals(statusVal))
                    && (key.isEmpty() || matchesOrder(data, o, key)));
            JsonObject answer = page(req, list, o -> {
                JsonObject item = orderItem(o);
                JsonObject customer = data.find("customers", "userId", str(o, "userId"));
                item.addProperty("userName", customer == null ? str(o, "takeName") : str(customer, "name"));
                item.addProperty("userPhone", customer == null ? str(o, "takePhone") : str(customer, "phone"));
                item.addProperty("headimgPath", customer == null ? "" : str(customer, "headimgPath"));
                return item;
            });
            answer.addProperty("httpCode", 200);
            answer.addProperty("msg", "成功");
            return answer;
        });

        // ---- 衣物管理 ----
        r.add("clothingProList", req -> {
            Data data = req.data();
            String store = storeId(req);
            String key = req.get("keyword").trim();
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : data.list("products")) {
                JsonObject p = e.getAsJsonObject();
                JsonObject order = data.find("orders", "orderNo", str(p, "orderNo"));
                if (order != null && str(order, "storeId").equals(store) && (key.isEmpty()
                        || key.equals(str(p, "scanCode")) || key.equals(str(p, "bindCode")) || matchesOrder(data, order, key))) {
                    list.add(p);
                }
            }
            list.sort(Comparator.comparingLong((JsonObject p) -> num(p, "id")).reversed());
            JsonObject answer = page(req, list, p -> {
                JsonObject item = new JsonObject();
                for (String field : new String[]{"orderNo", "productName", "scanCode", "storeShelfNo", "tranNum",
                        "tranTypeName", "tranTypeText", "type"}) {
                    if (p.has(field)) {
                        item.add(field, p.get(field));
                    }
                }
                return item;
            });
            answer.addProperty("httpCode", 200);
            answer.addProperty("msg", "成功");
            return answer;
        });
        r.add("orderProductDetail", req -> {
            Data data = req.data();
            JsonObject p = ownProduct(data, storeId(req), req.get("scanCode"));
            JsonObject order = data.find("orders", "orderNo", str(p, "orderNo"));
            JsonObject customer = data.find("customers", "userId", str(order, "userId"));
            JsonObject info = new JsonObject();
            info.addProperty("name", customer == null ? str(order, "takeName") : str(customer, "name"));
            info.addProperty("phone", customer == null ? str(order, "takePhone") : str(customer, "phone"));
            JsonObject user = new JsonObject();
            user.add("info", info);
            JsonObject productInfo = new JsonObject();
            for (String field : new String[]{"scanCode", "orderNo", "statusText", "storeName", "factoryName",
                    "productName", "serviceName", "storeShelfNo", "tranNum", "tranTypeName", "tranTypeText", "type",
                    "colorDesc", "flawDesc", "annexDesc", "effectDesc", "addServiceDesc"}) {
                if (p.has(field)) {
                    productInfo.add(field, p.get(field));
                }
            }
            productInfo.addProperty("subtotal", String.valueOf(num(p, "subtotal")));
            JsonObject detail = new JsonObject();
            detail.add("user", user);
            detail.add("productInfo", productInfo);
            detail.add("productImgList", photos(data, str(p, "scanCode")));
            return withData(detail);
        });

        // ---- 客户管理：本店发卡的会员，分组 ----
        r.add("vipUserList", req -> {
            Data data = req.data();
            String storeName = storeName(data, storeId(req));
            String key = req.get("keyword").trim();
            String groupName = "";
            if (!req.get("groupId").isEmpty()) {
                JsonObject group = data.find("vipGroups", "id", req.get("groupId"));
                if (group == null) {
                    throw new ApiError(400, "分组不存在");
                }
                groupName = str(group, "name");
            }
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : data.list("memberCards")) {
                JsonObject card = e.getAsJsonObject();
                JsonObject customer = data.find("customers", "userId", str(card, "userId"));
                if (customer == null || !str(card, "attr").equals(storeName)
                        || !groupName.isEmpty() && !groupName.equals(str(customer.getAsJsonObject("userGroup"), "name"))
                        || !req.get("tagName").isEmpty() && !hasTag(customer, req.get("tagName"))
                        || !key.isEmpty() && !key.equals(str(customer, "phone")) && !key.equals(str(card, "cardNo"))
                        && !str(customer, "name").contains(key)) {
                    continue;
                }
                JsonObject member = new JsonObject();
                member.addProperty("userId", str(customer, "userId"));
                member.addProperty("name", str(customer, "name"));
                member.addProperty("phone", str(customer, "phone"));
                JsonObject cardNo = new JsonObject();
                cardNo.addProperty("no", str(card, "cardNo"));
                member.add("card", cardNo);
                list.add(member);
            }
            JsonObject answer = page(req, list, m -> m);
            answer.addProperty("httpCode", 200);
            answer.addProperty("msg", "成功");
            return answer;
        });
        r.add("allUserGroup", req -> {
            req.worker();
            return withData(groups(req.data(), ""));
        });
        r.add("vipUserGroup", req -> withData(groups(req.data(), storeId(req))));
        r.add("addUserGroup", req -> {
            String store = storeId(req);
            Data data = req.data();
            String name = req.get("name").trim();
            if (name.isEmpty()) {
                throw new ApiError(400, "请输入分组名称");
            }
            for (JsonElement e : allGroupsOf(data, store)) {
                if (str(e.getAsJsonObject(), "name").equals(name)) {
                    throw new ApiError(400, "分组已存在");
                }
            }
            JsonObject group = new JsonObject();
            group.addProperty("id", data.newId());
            group.addProperty("name", name);
            group.addProperty("storeId", store);
            data.list("vipGroups").add(group);
            return Answers.of(200, "新建分组成功");
        });

        // ---- 入库拍照 ----
        r.add("queryClothingList", req -> {
            Data data = req.data();
            String store = storeId(req);
            String code = req.get("scanCode").trim();
            if (code.isEmpty()) {
                throw new ApiError(400, "请输入订单号/衣物条码");
            }
            JsonObject order = data.find("orders", "orderNo", code);
            if (order == null) {
                JsonObject p = product(data, code);
                order = p == null ? null : data.find("orders", "orderNo", str(p, "orderNo"));
            }
            if (order == null) {
                throw new ApiError(400, "未找到该订单或衣物");
            }
            if (!str(order, "storeId").equals(store)) {
                throw new ApiError(400, "该订单不属于本店");
            }
            JsonArray proList = new JsonArray();
            int no = 0;
            for (JsonObject p : products(data, str(order, "orderNo"))) {
                JsonObject item = new JsonObject();
                item.addProperty("id", str(p, "id"));
                item.addProperty("no", ++no);
                item.addProperty("productId", num(p, "productId"));
                item.addProperty("productName", str(p, "productName"));
                item.addProperty("picCnt", photos(data, str(p, "scanCode")).size());
                item.addProperty("clothing", num(p, "type") == 1);
                proList.add(item);
            }
            JsonObject list = new JsonObject();
            list.add("proList", proList);
            return withData(list);
        });
        r.add("productlist", req -> {
            req.worker();
            return withData(photos(req.data(), str(productById(req.data(), req.get("orderProId")), "scanCode")));
        });
        r.add("deleteRelImg", req -> {
            req.worker();
            JsonArray photos = req.data().list("photos");
            for (int i = 0; i < photos.size(); i++) {
                if (str(photos.get(i).getAsJsonObject(), "id").equals(req.get("id"))) {
                    photos.remove(i);
                    return Answers.of(200, "删除成功");
                }
            }
            throw new ApiError(400, "照片不存在");
        });
        r.add("qiniutoken", req -> {
            // 上传凭证：随照片发给 uploadImage，那里按登录令牌认人，所以给同一员工另发一个令牌
            JsonObject answer = Answers.ok();
            answer.addProperty("token", req.data().issueToken(req.worker()));
            return answer;
        });
        r.add("addphotoOrder", req -> {
            req.worker();
            Data data = req.data();
            JsonObject p = productById(data, req.get("orderProId"));
            if (req.get("image").trim().isEmpty()) {
                throw new ApiError(400, "请先上传照片");
            }
            for (String url : req.get("image").split(",")) {
                if (!url.trim().isEmpty()) {
                    JsonObject photo = new JsonObject();
                    photo.addProperty("id", Long.parseLong(data.newId()));
                    photo.addProperty("cameraImg", url.trim());
                    photo.addProperty("scanCode", str(p, "scanCode"));
                    data.list("photos").add(photo);
                }
            }
            return Answers.of(200, "照片已保存");
        });

        // ---- 上架 ----
        r.add("rackingList", req -> {
            Data data = req.data();
            String store = storeId(req);
            if (req.get("scanCode").trim().isEmpty()) {
                throw new ApiError(400, "请输入衣物条码");
            }
            JsonObject found = ownProduct(data, store, req.get("scanCode"));
            JsonArray list = new JsonArray();
            for (JsonObject p : products(data, str(found, "orderNo"))) {
                JsonObject item = new JsonObject();
                for (String field : new String[]{"id", "productName", "scanCode", "bindCode", "storeShelfNo",
                        "tranTypeName", "tranTypeText", "statusText", "type"}) {
                    if (p.has(field)) {
                        item.add(field, p.get(field));
                    }
                }
                list.add(item);
            }
            return withData(list);
        });
        r.add("racking", req -> {
            Data data = req.data();
            String store = storeId(req);
            JsonObject p = productById(data, req.get("id"));
            ownOrder(data, store, "orderNo", str(p, "orderNo"));
            String shelf = req.get("storeShelfNo").trim();
            if (shelf.isEmpty()) {
                throw new ApiError(400, "请输入架号");
            }
            String status = str(p, "statusText");
            if (!ARRIVED.equals(status) && !RACKED.equals(status) && !"待派送".equals(status)) {
                throw new ApiError(400, "该衣物还未到店，不能上架");
            }
            p.addProperty("storeShelfNo", shelf);
            if (ARRIVED.equals(status)) {
                p.addProperty("statusText", RACKED);
            }
            return Answers.of(200, "上架成功");
        });
    }

    // ---- 到店 ----

    /** Checks in chosen clothing; a batch or an order whose clothing is all checked in has arrived. */
    private static void toShop(Data data, List<JsonObject> chosen, String none) throws ApiError {
        if (chosen.isEmpty()) {
            throw new ApiError(400, none);
        }
        for (JsonObject p : chosen) {
            if (num(p, "storeStatus") == 1) {
                throw new ApiError(400, "该衣物门店已确认");
            }
        }
        long now = System.currentTimeMillis();
        for (JsonObject p : chosen) {
            p.addProperty("storeStatus", 1);
            p.addProperty("storeStatusText", CHECKED);
            p.addProperty("statusText", ARRIVED);
            JsonObject batch = p.has("batchCode") ? data.find("batches", "code", str(p, "batchCode")) : null;
            if (batch != null && allCheckedIn(batchProducts(data, batch))) {
                batch.addProperty("statusText", ARRIVED);
                batch.addProperty("storeWorkTime", now);
            }
            JsonObject order = data.find("orders", "orderNo", str(p, "orderNo"));
            if (order != null && num(order, "statusVal") < AT_STORE && allCheckedIn(products(data, str(order, "orderNo")))) {
                order.addProperty("statusVal", AT_STORE);
                order.addProperty("statusText", ARRIVED);
                order.addProperty("statusTime", now);
                JsonObject step = new JsonObject();
                step.addProperty("statusVal", AT_STORE);
                step.addProperty("createTime", now);
                order.getAsJsonArray("statusList").add(step);
            }
        }
    }

    private static boolean allCheckedIn(List<JsonObject> products) {
        for (JsonObject p : products) {
            if (num(p, "storeStatus") != 1) {
                return false;
            }
        }
        return true;
    }

    /** A list filter by check-in state: "" all, "0" not yet, "1" checked in. */
    private static boolean statusWanted(String wanted, JsonObject p) {
        return wanted.isEmpty() || wanted.equals(String.valueOf(num(p, "storeStatus")));
    }

    private static JsonObject ownBatch(Data data, String store, String field, String value) throws ApiError {
        JsonObject batch = data.find("batches", field, value.trim());
        if (batch == null) {
            throw new ApiError(400, "批次不存在");
        }
        if (!str(batch, "storeId").equals(store)) {
            throw new ApiError(400, "该批次不是送到本店的");
        }
        return batch;
    }

    private static List<JsonObject> batchProducts(Data data, JsonObject batch) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : data.list("products")) {
            if (str(e.getAsJsonObject(), "batchCode").equals(str(batch, "code"))) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    // ---- 订单与衣物 ----

    /** The calling worker's store; 400 for a worker who belongs to none. */
    private static String storeId(Request req) throws ApiError {
        String store = str(req.worker(), "storeId");
        if (store.isEmpty()) {
            throw new ApiError(400, "只有门店员工可以使用此功能");
        }
        return store;
    }

    private static String storeName(Data data, String store) {
        JsonObject found = data.find("stores", "id", store);
        return found == null ? "" : str(found, "name");
    }

    private static JsonObject ownOrder(Data data, String store, String field, String value) throws ApiError {
        JsonObject order = value.trim().isEmpty() ? null : data.find("orders", field, value.trim());
        if (order == null) {
            throw new ApiError(400, "订单不存在");
        }
        if (!str(order, "storeId").equals(store)) {
            throw new ApiError(400, "该订单不属于本店");
        }
        return order;
    }

    /** The orders keep accepts, newest first. */
    private static List<JsonObject> orders(Data data, Predicate<JsonObject> keep) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : data.list("orders")) {
            if (keep.test(e.getAsJsonObject())) {
                list.add(e.getAsJsonObject());
            }
        }
        list.sort(Comparator.comparingLong((JsonObject o) -> num(o, "createTime")).reversed());
        return list;
    }

    /** key is the order number, the customer's or contact's phone, or the customer's member card number. */
    private static boolean matchesOrder(Data data, JsonObject order, String key) {
        if (key.equals(str(order, "orderNo")) || key.equals(str(order, "takePhone"))) {
            return true;
        }
        JsonObject customer = data.find("customers", "userId", str(order, "userId"));
        JsonObject card = data.find("memberCards", "cardNo", key);
        return customer != null && key.equals(str(customer, "phone"))
                || card != null && !str(order, "userId").isEmpty() && str(card, "userId").equals(str(order, "userId"));
    }

    /** The list row of an order (pick-up and order management). */
    private static JsonObject orderItem(JsonObject o) {
        JsonObject item = new JsonObject();
        item.addProperty("id", num(o, "id"));
        item.addProperty("orderNo", str(o, "orderNo"));
        item.addProperty("createTime", num(o, "createTime"));
        item.addProperty("payablePrice", String.valueOf(num(o, "paymentPrice")));
        item.addProperty("payStatus", num(o, "payStatus"));
        item.addProperty("payStatusText", str(o, "payStatusText"));
        item.addProperty("statusText", str(o, "statusText"));
        return item;
    }

    private static List<JsonObject> products(Data data, String orderNo) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : data.list("products")) {
            if (str(e.getAsJsonObject(), "orderNo").equals(orderNo)) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    /** The clothing item with this scan code or bound tag code, or null. */
    private static JsonObject product(Data data, String code) {
        JsonObject p = data.find("products", "scanCode", code.trim());
        return p != null ? p : data.find("products", "bindCode", code.trim());
    }

    private static JsonObject productById(Data data, String id) throws ApiError {
        JsonObject p = id.trim().isEmpty() ? null : data.find("products", "id", id.trim());
        if (p == null) {
            throw new ApiError(400, "衣物不存在");
        }
        return p;
    }

    /** A clothing item of the worker's store by its code. */
    private static JsonObject ownProduct(Data data, String store, String code) throws ApiError {
        JsonObject p = code.trim().isEmpty() ? null : product(data, code);
        if (p == null) {
            throw new ApiError(400, "衣物条码不存在");
        }
        JsonObject order = data.find("orders", "orderNo", str(p, "orderNo"));
        if (order == null || !str(order, "storeId").equals(store)) {
            throw new ApiError(400, "该衣物不属于本店");
        }
        return p;
    }

    private static JsonArray photos(Data data, String scanCode) {
        JsonArray list = new JsonArray();
        for (JsonElement e : data.list("photos")) {
            JsonObject photo = e.getAsJsonObject();
            if (str(photo, "scanCode").equals(scanCode)) {
                JsonObject item = new JsonObject();
                item.addProperty("id", num(photo, "id"));
                item.addProperty("cameraImg", str(photo, "cameraImg"));
                list.add(item);
            }
        }
        return list;
    }

    // ---- 会员分组 ----

    /** Groups of one store; "" for the groups every store shares. */
    private static JsonArray groups(Data data, String store) {
        JsonArray list = new JsonArray();
        for (JsonElement e : data.list("vipGroups")) {
            JsonObject group = e.getAsJsonObject();
            if (str(group, "storeId").equals(store)) {
                JsonObject item = new JsonObject();
                item.addProperty("id", str(group, "id"));
                item.addProperty("name", str(group, "name"));
                list.add(item);
            }
        }
        return list;
    }

    private static JsonArray allGroupsOf(Data data, String store) {
        JsonArray list = groups(data, "");
        list.addAll(groups(data, store));
        return list;
    }

    private static boolean hasTag(JsonObject customer, String tag) {
        if (customer.has("tagList")) {
            for (JsonElement e : customer.getAsJsonArray("tagList")) {
                if (str(e.getAsJsonObject(), "name").equals(tag)) {
                    return true;
                }
            }
        }
        return false;
    }

    // ---- 通用 ----

    /** A yyyy/MM/dd day's start in ms, plus addDays days; -1 when text is empty. */
    private static long day(String text, int addDays) throws ApiError {
        if (text.trim().isEmpty()) {
            return -1;
        }
        try {
            return new SimpleDateFormat("yyyy/MM/dd").parse(text.trim()).getTime() + addDays * 86400000L;
        } catch (ParseException e) {
            throw new ApiError(400, "日期格式不对");
        }
    }

    private static long num(JsonObject o, String key) {
        JsonElement v = o == null ? null : o.get(key);
        return v == null || v.isJsonNull() || v.getAsString().isEmpty() ? 0 : v.getAsLong();
    }
}
