// Server stand-in: the order endpoints of the app's missing backend (stubs/server) — collecting
// payment, stock-in, receipts — and, for Alipay, WeChat and card payments, the outside payment
// provider (billing), which here never reports a payment unless a test installs one that does.
package server;

import static server.Answers.withData;
import static server.Data.num;
import static server.Data.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/** 收款、入库、小票. Amounts are fen; the stock-in list shows yuan text. */
public final class OrderApi {
    private OrderApi() {
    }

    /** The outside payment provider: whether a trade (its seq, kind, amount…) has been paid. */
    public interface Billing {
        boolean paid(JsonObject trade);
    }

    /** The provider in use. The stand-in's own never sees a customer pay; tests may install another. */
    public static volatile Billing billing = trade -> false;

    /** Option lists of the add-clothing pages by page (type): seed key, filter field, filter request field. */
    private static final String[][] OPTIONS = {
            {"businesses", null, null}, {"priceList", "mercBusinessId", "mercBusinessId"}, {null, null, null},
            {"annexes", "businessId", "businessId"}, {"colors", null, null}, {"flaws", null, null},
            {"effects", null, null}, {"brands", null, null}, {"addServices", "businessId", "businessId"}};

    public static void register(Routes r) {
        // ---- 收款 ----
        r.add("unlockOrder", req -> {
            req.worker();
            // 已付的订单没有可解锁的收款码，照样答成功（收款页关闭时也会来解锁）
            JsonObject order = order(req.data(), req.get("orderId"));
            for (JsonElement e : req.data().list("trades")) {
                JsonObject trade = e.getAsJsonObject();
                if (str(trade, "orderId").equals(str(order, "id")) && trade.get("status").getAsInt() == 0) {
                    trade.addProperty("status", -1); // 作废未付的收款码
                }
            }
            order.remove("lockSeq");
            return Answers.ok();
        });
        r.add("payInfo", req -> {
            req.worker();
            Data data = req.data();
            JsonObject order = unpaidOrder(data, req.get("id"));
            int due = paymentPrice(order);
            JsonObject card = card(data, str(order, "userId"));
            JsonObject group = groupCard(data, order);
            boolean useUPay = "1".equals(req.get("useUPay")) && group != null; // 团购卡与余额只抵扣其一
            int useBalance = !useUPay && "1".equals(req.get("useBalance")) && card != null ? Math.min(due, num(card, "balance")) : 0;
            int useGroupCard = useUPay ? Math.min(due, num(group, "groupCardBalance")) : 0;
            JsonObject info = new JsonObject();
            info.addProperty("orderId", str(order, "id"));
            info.addProperty("shouldPrice", due - useBalance - useGroupCard);
            info.addProperty("useBalance", useBalance);
            info.addProperty("cpnRelId", str(order, "cpnRelId"));
            info.addProperty("useUPay", useUPay);
            info.addProperty("useGroupCard", useGroupCard);
            if (group != null) {
                info.add("groupCardName", group.get("groupCardName"));
                info.add("groupCardBalance", group.get("groupCardBalance"));
            }
            info.addProperty("isEnableAli", true);
            info.addProperty("isEnableWx", true);
            info.addProperty("isEnableCash", true);
            info.addProperty("isEnableUnion", true);
            info.addProperty("enableOther", data.list("paySigns").size() > 0);
            info.add("paySignList", data.list("paySigns"));
            return withData(info);
        });
        r.add("confirmPay", req -> {
            req.worker();
            JsonObject order = payable(req);
            return paid(req.data(), order, "现金支付", req.getInt("balance", 0), upay(req, order));
        });
        r.add("otherPay", req -> {
            req.worker();
            JsonObject order = payable(req);
            return paid(req.data(), order, "其他支付", req.getInt("balance", 0), upay(req, order));
        });
        r.add("unionPay", req -> providerPay(req, "card", "银行卡支付", "刷卡未完成，订单未支付"));
        r.add("wxMicroPay", req -> providerPay(req, "wx", "微信支付", "顾客未完成微信付款，请稍后重试"));
        r.add("aliMicroPay", req -> providerPay(req, "ali", "支付宝支付", "顾客未完成支付宝付款，请稍后重试"));
        r.add("wxUnifiedOrder", req -> unifiedOrder(req, "wx"));
        r.add("aliUnifiedOrder", req -> unifiedOrder(req, "ali"));
        r.add("wxRecharge", req -> recharge(req, "wx"));
        r.add("aliRecharge", req -> recharge(req, "ali"));
        r.add("queryStatusBySeq", req -> {
            req.worker();
            Data data = req.data();
            JsonObject trade = data.find("trades", "seq", req.get("seq"));
            if (trade == null) {
                throw new ApiError(400, "流水号不存在");
            }
            if (trade.get("status").getAsInt() == 0 && billing.paid(trade)) {
                trade.addProperty("status", 1);
                if (trade.has("orderId")) {
                    JsonObject order = data.find("orders", "id", str(trade, "orderId"));
                    order.remove("lockSeq");
                    paid(data, order, str(trade, "mark"), num(trade, "balance"), num(trade, "upay"));
                } else {
                    JsonObject card = card(data, str(trade, "userId"));
                    card.addProperty("balance", num(card, "balance") + num(trade, "amount"));
                }
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("seq", str(trade, "seq"));
            answer.addProperty("codeUrl", str(trade, "codeUrl"));
            answer.addProperty("status", trade.get("status").getAsInt());
            return withData(answer);
        });

        // ---- 优惠券 ----
        r.add("couponList", req -> {
            req.worker();
            Data data = req.data();
            JsonObject order = order(data, req.get("orderId"));
            JsonArray list = new JsonArray();
            for (JsonElement e : data.list("coupons")) {
                JsonObject coupon = e.getAsJsonObject();
                if (str(coupon, "userId").equals(str(order, "userId"))) {
                    JsonObject item = coupon.deepCopy();
                    item.addProperty("enableUse", couponProblem(coupon, order) == null ? 1 : 0);
                    list.add(item);
                }
            }
            return withData(list);
        });
        r.add("userCouponInfo", req -> {
            req.worker();
            Data data = req.data();
            JsonObject order = unpaidOrder(data, req.get("orderId"));
            JsonObject coupon = data.find("coupons", "id", req.get("relId"));
            if (coupon == null || !str(coupon, "userId").equals(str(order, "userId"))) {
                throw new ApiError(400, "优惠券不存在");
            }
            String problem = couponProblem(coupon, order);
            if (problem != null) {
                throw new ApiError(400, problem);
            }
            order.addProperty("cpnRelId", str(coupon, "id"));
            order.addProperty("couponAmt", num(coupon, "amount"));
            reprice(data, order);
            return Answers.ok();
        });
        r.add("canCouponInfo", req -> {
            req.worker();
            JsonObject order = unpaidOrder(req.data(), req.get("orderId"));
            order.remove("cpnRelId");
            order.addProperty("couponAmt", 0);
            reprice(req.data(), order);
            return Answers.ok();
        });

        // ---- 入库 ----
        r.add("queryCode", req -> {
            JsonObject worker = req.worker();
            JsonObject order = stockInOrder(req.data(), req.get("keywords"));
            String storeId = str(worker, "storeId");
            JsonObject info = new JsonObject();
            info.addProperty("isStore", storeId.isEmpty() ? 1 : 0); // 不属于门店的员工先选门店
            info.addProperty("storeId", storeId);
            info.addProperty("orderNo", str(order, "orderNo"));
            JsonObject answer = withData(info);
            answer.addProperty("storeId", storeId);
            return answer;
        });
        r.add("storelist", req -> {
            req.worker();
            return withData(req.data().list("stores"));
        });
        r.add("stockInOrder", req -> {
            req.worker();
            Data data = req.data();
            JsonObject order = stockInOrder(data, req.get("orderNo"));
            if (!req.get("storeId").isEmpty() && order.get("statusVal").getAsInt() < 10) {
                JsonObject store = data.find("stores", "id", req.get("storeId"));
                if (store == null) {
                    throw new ApiError(400, "门店不存在");
                }
                order.addProperty("storeId", str(store, "id"));
                order.addProperty("storeName", str(store, "name"));
            }
            return withData(stockInList(data, order));
        });
        r.add("clothingOptions", req -> {
            req.worker();
            return withData(options(req));
        });
        r.add("saveOrderPro", req -> {
            req.worker();
            Data data = req.data();
            JsonObject order = editableOrder(data, req.get("orderId"));
            saveProduct(data, order, req);
            reprice(data, order);
            return Answers.ok();
        });
        r.add("copyOrderPro", req -> {
            req.worker();
            Data data = req.data();
            JsonObject source = product(data, req.get("id"));
            JsonObject order = editableOrder(data, orderIdOf(data, source));
            if (num(source, "type") != 1) {
                throw new ApiError(400, "附件不能复制");
            }
            JsonObject copy = source.deepCopy();
            newProductIds(data, copy);
            copy.addProperty("bindCode", "");
            data.list("products").add(copy);
            addAnnexes(data, copy);
            reprice(data, order);
            return Answers.ok();
        });
        r.add("deleteOrderPro", req -> {
            req.worker();
            Data data = req.data();
            JsonObject product = product(data, req.get("id"));
            JsonObject order = editableOrder(data, orderIdOf(data, product));
            if (num(product, "type") == 1 && clothing(data, order).size() == 1) {
                throw new ApiError(400, "请至少保留一件衣物");
            }
            removeAnnexes(data, product);
            data.list("products").remove(product);
            reprice(data, order);
            return Answers.ok();
        });
        r.add("stockInFinish", req -> {
            req.worker();
            Data data = req.data();
            JsonObject order = order(data, req.get("orderId"));
            if (order.get("statusVal").getAsInt() != 5) {
                throw new ApiError(400, "订单不是待入库状态");
            }
            if (clothing(data, order).isEmpty()) {
                throw new ApiError(400, "请先添加衣物");
            }
            Data.setStatus(order, 10, "已入库");
            for (JsonObject p : products(data, order)) {
                p.addProperty("statusText", "已入库");
                p.addProperty("storeName", str(order, "storeName"));
            }
            return Answers.ok();
        });
        r.add("modifyOrderPrice", req -> {
            req.worker();
            Data data = req.data();
            JsonObject order = unpaidOrder(data, req.get("orderId"));
            int price = req.getInt("modifyPrice", -1);
            if (price < 0) {
                throw new ApiError(400, "请输入订单金额");
            }
            order.addProperty("isModifyPrice", true);
            order.addProperty("modifyPrice", price);
            order.addProperty("modifyRemark", req.get("remark"));
            reprice(data, order);
            return Answers.ok();
        });
        r.add("printReceipt", req -> {
            req.worker();
            Data data = req.data();
            JsonObject order = order(data, req.get("orderId"));
            if (order.get("statusVal").getAsInt() < 10) {
                throw new ApiError(400, "订单未入库，不能打印小票");
            }
            return receipt(data, order);
        });
    }

    // ---- 收款 ----

    /** An order by id; 400 when there is none. */
    static JsonObject order(Data data, String id) throws ApiError {
        JsonObject order = data.find("orders", "id", id);
        if (order == null) {
            throw new ApiError(400, "订单不存在");
        }
        return order;
    }

    static JsonObject unpaidOrder(Data data, String id) throws ApiError {
        JsonObject order = order(data, id);
        if (num(order, "payStatus") == 1) {
            throw new ApiError(400, "订单已支付");
        }
        return order;
    }

    /** The order of a pay request: unpaid, not held by a shown pay code, and the member can cover the balance part. */
    private static JsonObject payable(Request req) throws ApiError {
        Data data = req.data();
        JsonObject order = unpaidOrder(data, req.get("orderId"));
        if (order.has("lockSeq")) {
            throw new ApiError(400, "订单收款码未关闭，请先解锁订单");
        }
        if (!req.get("cpnRelId").isEmpty() && !req.get("cpnRelId").equals(str(order, "cpnRelId"))) {
            throw new ApiError(400, "优惠券已变更，请重新收款");
        }
        int balance = req.getInt("balance", 0);
        JsonObject card = card(data, str(order, "userId"));
        if (balance < 0 || balance > paymentPrice(order) || balance > (card == null ? 0 : num(card, "balance"))) {
            throw new ApiError(400, "会员余额不足");
        }
        return order;
    }

    /** The group-buy card of the order's customer, or null. */
    private static JsonObject groupCard(Data data, JsonObject order) {
        return str(order, "userId").isEmpty() ? null : data.find("groupCards", "userId", str(order, "userId"));
    }

    /** The group-buy card part of a pay request (groupCardType "41"): what the customer's card covers. */
    private static int upay(Request req, JsonObject order) throws ApiError {
        if (!"41".equals(req.get("groupCardType"))) {
            return 0;
        }
        JsonObject group = groupCard(req.data(), order);
        if (group == null) {
            throw new ApiError(400, "顾客没有团购卡");
        }
        return Math.min(paymentPrice(order), num(group, "groupCardBalance"));
    }

    /**
     * Records the payment of an order: the balance part from the member's card, the upay part from the
     * group-buy card, the rest by mark.
     */
    private static JsonObject paid(Data data, JsonObject order, String mark, int balance, int upay) {
        int due = paymentPrice(order);
        JsonObject card = card(data, str(order, "userId"));
        if (balance > 0) {
            card.addProperty("balance", num(card, "balance") - balance);
            data.list("payments").add(payment("余额支付", balance, order));
        }
        if (upay > 0) {
            JsonObject group = groupCard(data, order);
            group.addProperty("groupCardBalance", num(group, "groupCardBalance") - upay);
            data.list("payments").add(payment("团购卡支付", upay, order));
        }
        if (due > balance + upay) {
            data.list("payments").add(payment(mark, due - balance - upay, order));
        }
        JsonObject coupon = data.find("coupons", "id", str(order, "cpnRelId"));
        if (coupon != null) {
            coupon.addProperty("orderNo", str(order, "orderNo"));
        }
        order.addProperty("payStatus", 1);
        order.addProperty("payStatusText", "已支付");
        order.addProperty("paidPrice", due);
        JsonObject answer = new JsonObject();
        answer.addProperty("status", 1);
        answer.addProperty("balance", card == null ? 0 : num(card, "balance"));
        return withData(answer);
    }

    private static JsonObject payment(String mark, int amount, JsonObject order) {
        JsonObject p = new JsonObject();
        p.addProperty("mark", mark);
        p.addProperty("amount", amount);
        p.addProperty("orderNo", str(order, "orderNo"));
        return p;
    }

    /** Card or face-to-face code payment: the provider answers at once whether the customer paid. */
    private static JsonObject providerPay(Request req, String kind, String mark, String unpaid) throws ApiError {
        req.worker();
        if (!kind.equals("card") && req.get("authCode").isEmpty()) {
            throw new ApiError(400, "付款码不能为空");
        }
        JsonObject order = payable(req);
        int upay = upay(req, order);
        JsonObject trade = trade(req.data(), kind, mark, paymentPrice(order) - req.getInt("balance", 0) - upay);
        trade.addProperty("orderId", str(order, "id"));
        trade.addProperty("balance", req.getInt("balance", 0));
        trade.addProperty("authCode", req.get("authCode"));
        if (!billing.paid(trade)) {
            trade.addProperty("status", -1);
            throw new ApiError(400, unpaid);
        }
        trade.addProperty("status", 1);
        JsonObject answer = paid(req.data(), order, mark, req.getInt("balance", 0), upay);
        answer.addProperty("msg", "收款成功");
        return answer;
    }

    /** A pay code shown to the customer; the order stays locked to it until paid or unlocked. */
    private static JsonObject unifiedOrder(Request req, String kind) throws ApiError {
        req.worker();
        JsonObject order = payable(req);
        int balance = req.getInt("balance", 0);
        int upay = upay(req, order);
        JsonObject trade = trade(req.data(), kind, kind.equals("wx") ? "微信支付" : "支付宝支付", paymentPrice(order) - balance - upay);
        trade.addProperty("orderId", str(order, "id"));
        trade.addProperty("balance", balance);
        trade.addProperty("upay", upay);
        order.addProperty("lockSeq", str(trade, "seq"));
        return withData(trade);
    }

    /** A top-up pay code for a member. */
    private static JsonObject recharge(Request req, String kind) throws ApiError {
        req.worker();
        int amount = req.getInt("amount", 0);
        if (amount <= 0) {
            throw new ApiError(400, "请输入充值金额");
        }
        if (card(req.data(), req.get("userId")) == null) {
            throw new ApiError(400, "该用户没有会员卡");
        }
        JsonObject trade = trade(req.data(), kind, "充值", amount);
        trade.addProperty("userId", req.get("userId"));
        return withData(trade);
    }

    private static JsonObject trade(Data data, String kind, String mark, int amount) {
        JsonObject trade = new JsonObject();
        String seq = "LS" + data.newId();
        trade.addProperty("seq", seq);
        trade.addProperty("kind", kind);
        trade.addProperty("mark", mark);
        trade.addProperty("amount", amount);
        trade.addProperty("status", 0);
        // The pay code link is built here from the local seq, whereas Alipay and WeChat Pay return
        // the code URL themselves when a trade is created with them, so this link names no trade
        // either provider knows.
        trade.addProperty("codeUrl", (kind.equals("wx") ? "weixin://wxpay/bizpayurl?pr=" : "https://qr.alipay.com/") + seq);
        data.list("trades").add(trade);
        return trade;
    }

    /** The member card of a customer, or null. */
    static JsonObject card(Data data, String userId) {
        return userId.isEmpty() ? null : data.find("memberCards", "userId", userId);
    }

    /** Why a coupon can't go on an order, or null when it can. */
    private static String couponProblem(JsonObject coupon, JsonObject order) {
        long now = System.currentTimeMillis();
        if (coupon.has("orderNo")) {
            return "优惠券已使用";
        }
        if (now < coupon.get("timeStart").getAsLong() || now > coupon.get("timeEnd").getAsLong()) {
            return "优惠券不在有效期内";
        }
        if (num(order, "orderPrice") < num(coupon, "fullAmount")) {
            return "订单金额未满" + num(coupon, "fullAmount") / 100 + "元，不能使用该优惠券";
        }
        return null;
    }

    /** What the customer pays (kept up to date by reprice). */
    static int paymentPrice(JsonObject order) {
        return num(order, "paymentPrice");
    }

    /**
     * Recomputes orderPrice from the stocked-in items (when there are any) and paymentPrice: the modified
     * total, or goods plus carriage, less the coupon.
     */
    private static void reprice(Data data, JsonObject order) {
        List<JsonObject> products = products(data, order);
        if (!products.isEmpty()) {
            int sum = 0;
            for (JsonObject p : products) {
                sum += num(p, "subtotal");
            }
            order.addProperty("orderPrice", sum);
        }
        int total = order.has("isModifyPrice") && order.get("isModifyPrice").getAsBoolean()
                ? num(order, "modifyPrice")
                : num(order, "orderPrice") + num(order, "takeCarriage") + num(order, "sendCarriage");
        order.addProperty("paymentPrice", Math.max(0, total - num(order, "couponAmt")));
    }

    // ---- 入库 ----

    /** The order of an order or waybill number that can be stocked in (taken, or already in stock). */
    private static JsonObject stockInOrder(Data data, String code) throws ApiError {
        if (code.isEmpty()) {
            throw new ApiError(400, "请输入订单号/运单号");
        }
        JsonObject order = data.find("orders", "orderNo", code);
        if (order == null) {
            order = data.find("orders", "transNo", code);
        }
        if (order == null) {
            throw new ApiError(400, "未找到该订单");
        }
        int status = order.get("statusVal").getAsInt();
        if (status != 5 && status != 10) {
            throw new ApiError(400, "该订单" + str(order, "statusText") + "，不能入库");
        }
        return order;
    }

    /** An order whose items may still change: not yet paid. */
    private static JsonObject editableOrder(Data data, String id) throws ApiError {
        JsonObject order = order(data, id);
        if (num(order, "payStatus") == 1) {
            throw new ApiError(400, "已完成支付，不能修改衣物");
        }
        return order;
    }

    private static JsonObject stockInList(Data data, JsonObject order) {
        boolean paid = num(order, "payStatus") == 1;
        boolean inStock = order.get("statusVal").getAsInt() >= 10;
        JsonObject info = new JsonObject();
        info.addProperty("id", str(order, "id"));
        info.addProperty("orderNo", str(order, "orderNo"));
        info.addProperty("storeName", str(order, "storeName"));
        info.addProperty("statusText", str(order, "statusText"));
        info.addProperty("paymentPrice", yuan(paymentPrice(order)));
        info.addProperty("isModifyPrice", order.has("isModifyPrice") && order.get("isModifyPrice").getAsBoolean());
        info.addProperty("orderPrice", num(order, "orderPrice"));
        info.addProperty("sendCarriage", num(order, "sendCarriage"));
        info.addProperty("takeCarriage", num(order, "takeCarriage"));
        JsonArray proList = new JsonArray();
        int no = 0;
        int clothes = 0;
        for (JsonObject p : products(data, order)) {
            JsonObject item = new JsonObject();
            for (String key : new String[]{"id", "productId", "productName", "productUnitText", "isCustomNum", "businessId",
                    "businessName", "mercBusinessId", "proServiceId", "brandId", "brandName", "bindCode",
                    "colorDesc", "flawDesc", "annexDesc", "effectDesc", "addServiceDesc"}) {
                if (p.has(key)) {
                    item.add(key, p.get(key));
                }
            }
            boolean isClothing = num(p, "type") == 1;
            clothes += isClothing ? 1 : 0;
            item.addProperty("no", ++no);
            item.addProperty("subtotal", yuan(num(p, "subtotal")));
            item.addProperty("picCnt", photos(data, str(p, "scanCode")));
            item.addProperty("clothing", isClothing);
            item.addProperty("enableBindCode", !paid);
            proList.add(item);
        }
        JsonObject list = new JsonObject();
        list.add("orderInfo", info);
        list.add("proList", proList);
        list.addProperty("proTotal", clothes);
        list.addProperty("annexTotal", "附件" + (no - clothes) + "件");
        list.addProperty("isEnablePrint", inStock);
        list.addProperty("isEnablePay", inStock);
        list.addProperty("isEnableModifyPrice", inStock);
        list.addProperty("isEnableFinishStockIn", !inStock);
        list.addProperty("isPaid", paid);
        list.addProperty("paymentCompleted", paid);
        return list;
    }

    /** One page of the options of an add-clothing page, filtered by its parent pick and keywords. */
    private static JsonObject options(Request req) throws ApiError {
        Data data = req.data();
        int type = req.getInt("type", -1);
        if (type < 0 || type >= OPTIONS.length) {
            throw new ApiError(400, "选项类型不存在");
        }
        List<JsonObject> all = new ArrayList<>();
        if (type == 2) {
            JsonObject product = data.find("priceList", "id", req.get("productId"));
            if (product != null) {
                for (JsonElement e : product.getAsJsonArray("serviceList")) {
                    all.add(e.getAsJsonObject());
                }
            }
        } else {
            String field = OPTIONS[type][1];
            for (JsonElement e : data.list(OPTIONS[type][0])) {
                JsonObject o = e.getAsJsonObject();
                if (field == null || str(o, field).equals(req.get(OPTIONS[type][2]))) {
                    all.add(o);
                }
            }
        }
        String keywords = req.get("keywords");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject o : all) {
            if (str(o, "name").contains(keywords)) {
                found.add(o);
            }
        }
        int pageSize = Math.max(1, req.getInt("pageSize", 50));
        int from = (Math.max(1, req.getInt("pageNum", 1)) - 1) * pageSize;
        JsonArray list = new JsonArray();
        for (int i = from; i < Math.min(found.size(), from + pageSize); i++) {
            JsonObject o = found.get(i);
            JsonObject item = new JsonObject();
            item.addProperty("id", type == 0 ? str(o, "mercBusinessId") : str(o, "id"));
            item.addProperty("name", str(o, "name"));
            item.addProperty("businessId", str(o, "businessId"));
            if (o.has("price") || o.has("amt")) {
                item.addProperty("price", yuan(num(o, o.has("price") ? "price" : "amt")));
            }
            if (type == 1) {
                item.addProperty("isCustomNum", num(o, "isCustomNum"));
                item.addProperty("unitText", str(o, "unitText"));
            }
            list.add(item);
        }
        JsonObject page = new JsonObject();
        page.addProperty("total", found.size());
        page.add("list", list);
        return page;
    }

    /** Adds (id empty) or changes a clothing item of an order from the add-clothing picks; prices it. */
    private static void saveProduct(Data data, JsonObject order, Request req) throws ApiError {
        JsonObject product = data.find("priceList", "id", req.get("productId"));
        if (product == null) {
            throw new ApiError(400, "请选择衣物");
        }
        JsonObject service = null;
        for (JsonElement e : product.getAsJsonArray("serviceList")) {
            if (str(e.getAsJsonObject(), "id").equals(req.get("proServiceId"))) {
                service = e.getAsJsonObject();
            }
        }
        if (service == null) {
            throw new ApiError(400, "请选择服务");
        }
        JsonObject item;
        if (req.get("id").isEmpty()) {
            item = new JsonObject();
            newProductIds(data, item);
            item.addProperty("orderNo", str(order, "orderNo"));
            item.addProperty("type", 1);
            item.addProperty("bindCode", "");
            item.addProperty("discount", 100);
            item.addProperty("count", 100);
            item.addProperty("statusText", str(order, "statusText"));
            data.list("products").add(item);
        } else {
            item = product(data, req.get("id"));
        }
        String count = req.get("count");
        if (!count.isEmpty()) {
            item.addProperty("count", Math.round(Double.parseDouble(count) * 100));
        }
        item.addProperty("productId", num(product, "id"));
        item.addProperty("productName", str(product, "name"));
        item.addProperty("productUnitText", str(product, "unitText"));
        item.addProperty("isCustomNum", num(product, "isCustomNum"));
        item.addProperty("businessId", num(product, "businessId"));
        item.addProperty("businessName", str(product, "businessName"));
        item.addProperty("mercBusinessId", str(product, "mercBusinessId"));
        item.addProperty("proServiceId", num(service, "id"));
        item.addProperty("serviceName", str(service, "name"));
        JsonObject brand = data.find("brands", "id", req.get("brandId"));
        item.addProperty("brandId", brand == null ? "" : str(brand, "id"));
        item.addProperty("brandName", brand == null ? "" : str(brand, "name"));
        for (String key : new String[]{"annexDesc", "colorDesc", "flawDesc", "effectDesc", "addServiceDesc"}) {
            item.addProperty(key, req.get(key));
        }
        int serviceAmt = num(service, "price");
        int addAmt = 0;
        for (JsonElement e : descs(req.get("addServiceDesc"))) {
            addAmt += num(e.getAsJsonObject(), "amt");
        }
        item.addProperty("serviceAmt", serviceAmt);
        int subtotal = (int) (serviceAmt * (long) num(item, "count") * num(item, "discount") / 10000) + addAmt;
        item.addProperty("subtotal", subtotal);
        item.addProperty("saleAmt", String.valueOf(subtotal));
        removeAnnexes(data, item);
        addAnnexes(data, item);
    }

    /** A new id and scan code for an item. */
    private static void newProductIds(Data data, JsonObject item) {
        String id = data.newId();
        item.addProperty("id", Integer.parseInt(id));
        item.addProperty("scanCode", "88000" + id);
    }

    /** One annex row (type 2, no charge) per annex picked for a clothing item. */
    private static void addAnnexes(Data data, JsonObject clothing) {
        for (JsonElement e : descs(str(clothing, "annexDesc"))) {
            JsonObject annex = new JsonObject();
            newProductIds(data, annex);
            annex.addProperty("orderNo", str(clothing, "orderNo"));
            annex.addProperty("parentId", str(clothing, "id"));
            annex.addProperty("productName", str(e.getAsJsonObject(), "name"));
            annex.addProperty("type", 2);
            annex.addProperty("subtotal", 0);
            annex.addProperty("statusText", str(clothing, "statusText"));
            data.list("products").add(annex);
        }
    }

    private static void removeAnnexes(Data data, JsonObject clothing) {
        for (JsonObject p : new ArrayList<>(productsOf(data, str(clothing, "orderNo")))) {
            if (str(p, "parentId").equals(str(clothing, "id"))) {
                data.list("products").remove(p);
            }
        }
    }

    static JsonObject product(Data data, String id) throws ApiError {
        JsonObject p = data.find("products", "id", id);
        if (p == null) {
            throw new ApiError(400, "衣物不存在");
        }
        return p;
    }

    private static String orderIdOf(Data data, JsonObject product) {
        JsonObject order = data.find("orders", "orderNo", str(product, "orderNo"));
        return order == null ? "" : str(order, "id");
    }

    static List<JsonObject> products(Data data, JsonObject order) {
        return productsOf(data, str(order, "orderNo"));
    }

    private static List<JsonObject> productsOf(Data data, String orderNo) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : data.list("products")) {
            if (str(e.getAsJsonObject(), "orderNo").equals(orderNo)) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    private static List<JsonObject> clothing(Data data, JsonObject order) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : products(data, order)) {
            if (num(p, "type") == 1) {
                list.add(p);
            }
        }
        return list;
    }

    private static int photos(Data data, String scanCode) {
        int n = 0;
        for (JsonElement e : data.list("photos")) {
            n += str(e.getAsJsonObject(), "scanCode").equals(scanCode) ? 1 : 0;
        }
        return n;
    }


    // ---- 小票 ----

    private static JsonObject receipt(Data data, JsonObject order) {
        JsonObject r = Answers.ok();
        r.addProperty("storeName", str(order, "storeName"));
        r.addProperty("orderNo", str(order, "orderNo"));
        for (JsonElement e : order.getAsJsonArray("statusList")) {
            if (e.getAsJsonObject().get("statusVal").getAsInt() == 10) {
                r.addProperty("recoredTime", str(e.getAsJsonObject(), "createTime"));
            }
        }
        JsonArray items = new JsonArray();
        int annexes = 0;
        for (JsonObject p : products(data, order)) {
            if (num(p, "type") != 1) {
                annexes++;
                continue;
            }
            JsonObject item = new JsonObject();
            for (String key : new String[]{"productName", "scanCode", "serviceAmt", "discount", "subtotal", "colorDesc", "flawDesc"}) {
                if (p.has(key)) {
                    item.add(key, p.get(key));
                }
            }
            items.add(item);
        }
        r.addProperty("clothCnt", "衣物" + items.size() + "件");
        r.addProperty("annexCnt", "附件" + annexes + "件");
        r.addProperty("productCnt", items.size() + annexes);
        r.add("orderProductList", items);
        for (String key : new String[]{"proPriceDesc", "valuationPrice", "orderPrice", "modifyPrice", "isModifyPrice",
                "couponAmt", "sendCarriage", "takeCarriage", "paidPrice", "payStatusText", "userRemark", "takeAddress"}) {
            if (order.has(key)) {
                r.add(key, order.get(key));
            }
        }
        r.addProperty("payStatus", num(order, "payStatus") == 1);
        JsonObject customer = data.find("customers", "userId", str(order, "userId"));
        if (customer != null) {
            r.addProperty("userName", str(customer, "name"));
            r.addProperty("userPhone", str(customer, "phone"));
        }
        JsonObject card = card(data, str(order, "userId"));
        if (card != null) {
            r.addProperty("userCardNo", str(card, "cardNo"));
            r.addProperty("discount", num(card, "cardDiscount"));
            r.addProperty("userBalance", num(card, "balance"));
        }
        return r;
    }

    // ---- JSON helpers ----

    /** The items of a JSON-text list (colorDesc, addServiceDesc…); empty when the text is empty. */
    private static JsonArray descs(String text) {
        return text.isEmpty() ? new JsonArray() : new JsonParser().parse(text).getAsJsonArray();
    }

    /** Fen as yuan text: 1234 → "12.34". */
    private static String yuan(int fen) {
        return String.format("%d.%02d", fen / 100, Math.abs(fen % 100));
    }
}
