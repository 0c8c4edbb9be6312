// Server stand-in: the valet-order endpoints of the app's missing backend (stubs/server) — customers,
// members and their cards, addresses, the price list, new orders and valuations, top-ups. Cash top-ups,
// recharge-card codes and new members are this server's own work; Alipay, WeChat and card top-ups go
// through the outside payment provider (OrderApi.billing), which never reports a payment unless a test
// installs one that does.
package server;

import static server.Answers.withData;
import static server.Data.num;
import static server.Data.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 代客下单、会员、地址、价目、充值、读卡. Amounts are fen. A member's balance lives on their
 * member card (memberCards, userId); a member without a physical card gets an account card without a
 * card number, which a physical card replaces when one is bound.
 */
public final class ValetApi {
    private ValetApi() {
    }

    public static void register(Routes r) {
        // ---- 客户、会员 ----
        // 按手机号找客户（绑卡时用）：不是会员时答 isRegister 0；rfidId 为要绑的卡，须是未绑定的卡
        r.add("queryKeyword", req -> {
            req.worker();
            Data data = req.data();
            String phone = req.get("phone").trim();
            if (!phone.matches("1\\d{10}")) {
                throw new ApiError(400, "请输入正确手机号");
            }
            if (!req.get("rfidId").isEmpty()) {
                JsonObject card = data.find("memberCards", "refidId", req.get("rfidId"));
                if (card == null) {
                    throw new ApiError(400, "卡不存在");
                }
                if (bound(card)) {
                    throw new ApiError(400, "该卡已绑定会员");
                }
            }
            JsonObject customer = data.find("customers", "phone", phone);
            if (customer == null) {
                JsonObject none = new JsonObject();
                none.addProperty("isRegister", 0);
                none.addProperty("phone", phone);
                return withData(none);
            }
            return withData(member(data, customer));
        });
        // 按手机号、卡号或姓名找会员
        r.add("queryKeywordUse", req -> {
            req.worker();
            Data data = req.data();
            String keyword = req.get("keyword").trim();
            if (keyword.isEmpty()) {
                throw new ApiError(400, "请输入手机号或卡号");
            }
            JsonObject customer = data.find("customers", "phone", keyword);
            if (customer == null) {
                JsonObject card = cardByNumber(data, keyword);
                if (card != null && !str(card, "userId").isEmpty()) {
                    customer = data.find("customers", "userId", str(card, "userId"));
                }
            }
            if (customer == null) {
                customer = data.find("customers", "name", keyword);
            }
            if (customer == null) {
                throw new ApiError(400, "未找到该会员");
            }
            return withData(member(data, customer));
        });
        // 读卡：按卡号（rfidNo 或印在卡上的 cardNo）或读卡器读出的卡密找卡
        r.add("userInfoCard", req -> {
            req.worker();
            Data data = req.data();
            String number = req.get("rfidNo").trim();
            String secret = req.get("rfidSecret").trim();
            if (number.isEmpty() && secret.isEmpty()) {
                throw new ApiError(400, "请输入卡号");
            }
            JsonObject card = !number.isEmpty() ? cardByNumber(data, number) : data.find("memberCards", "rfidSecret", secret);
            if (card == null) {
                throw new ApiError(400, "未找到该卡");
            }
            JsonObject info = new JsonObject();
            info.addProperty("refidId", num(card, "refidId"));
            for (String key : new String[]{"rfidNo", "cardNo", "cardName", "cardDiscountName", "attr"}) {
                info.addProperty(key, str(card, key));
            }
            info.addProperty("balance", num(card, "balance"));
            info.addProperty("isBinding", bound(card));
            return withData(info);
        });
        // 把一张未绑定的卡绑给会员；会员原来的账户卡（没有卡号）的余额转到这张卡上
        r.add("bindingCard", req -> {
            req.worker();
            Data data = req.data();
            JsonObject card = data.find("memberCards", "refidId", req.get("rfidId"));
            if (card == null) {
                throw new ApiError(400, "卡不存在");
            }
            if (bound(card)) {
                throw new ApiError(400, "该卡已绑定会员");
            }
            JsonObject customer = customer(data, req.get("userId"));
            JsonObject old = OrderApi.card(data, str(customer, "userId"));
            if (old != null && bound(old)) {
                throw new ApiError(400, "该会员已绑定其他卡");
            }
            bind(data, card, customer, old);
            return Answers.of(200, "绑卡成功");
        });
        // 办理会员：手机号或卡号任填一项，姓名必填；卡号是未绑定的卡时绑上，没有这张卡时发一张新卡
        r.add("addUserInfo", req -> {
            JsonObject worker = req.worker();
            Data data = req.data();
            String phone = req.get("phone").trim();
            String cardNo = req.get("cardNo").trim();
            String name = req.get("name").trim();
            if (phone.isEmpty() && cardNo.isEmpty()) {
                throw new ApiError(400, "手机号或卡号任填一项");
            }
            if (name.isEmpty()) {
                throw new ApiError(400, "请输入姓名");
            }
            if (!phone.isEmpty() && !phone.matches("1\\d{10}")) {
                throw new ApiError(400, "请输入正确手机号");
            }
            if (!phone.isEmpty() && data.find("customers", "phone", phone) != null) {
                throw new ApiError(400, "该手机号已是会员");
            }
            JsonObject card = cardNo.isEmpty() ? null : cardByNumber(data, cardNo);
            if (card != null && bound(card)) {
                throw new ApiError(400, "该卡已绑定其他会员");
            }
            JsonObject level = req.get("cardId").isEmpty() ? null : data.find("vipCards", "id", req.get("cardId"));
            if (!req.get("cardId").isEmpty() && level == null) {
                throw new ApiError(400, "会员卡等级不存在");
            }
            JsonObject customer = new JsonObject();
            customer.addProperty("userId", data.newId());
            customer.addProperty("isRegister", 1);
            customer.addProperty("name", name);
            customer.addProperty("phone", phone);
            customer.addProperty("sex", "1".equals(req.get("sex")) ? "男" : "女");
            customer.addProperty("birthday", req.get("birthday"));
            customer.addProperty("headimgPath", "");
            customer.addProperty("wxId", 0);
            customer.addProperty("verifyPhone", 0);
            customer.addProperty("point", 0);
            JsonObject group = new JsonObject();
            group.addProperty("name", "普通会员");
            customer.add("userGroup", group);
            customer.add("tagList", new JsonArray());
            customer.add("addressList", new JsonArray());
            if (!req.get("regionalDesc").trim().isEmpty() && !req.get("detail").trim().isEmpty()) {
                customer.getAsJsonArray("addressList").add(address(data, req, name, phone, true));
            }
            data.list("customers").add(customer);
            if (card == null) {
                card = new JsonObject();
                card.addProperty("refidId", Integer.parseInt(data.newId()));
                card.addProperty("rfidNo", "");
                card.addProperty("cardNo", cardNo);
                card.addProperty("cardName", "普通卡");
                card.addProperty("cardDiscount", 100);
                card.addProperty("cardDiscountName", "无折扣");
                card.addProperty("attr", AccountApi.storeName(data, worker));
                card.addProperty("balance", 0);
                card.addProperty("isBinding", false);
                card.addProperty("userId", "");
                data.list("memberCards").add(card);
            }
            if (level != null) {
                card.addProperty("cardName", str(level, "name"));
                card.addProperty("cardDiscount", num(level, "cardDiscount"));
                card.addProperty("cardDiscountName", str(level, "cardDiscountName"));
            }
            if (cardNo.isEmpty()) {
                card.addProperty("userId", str(customer, "userId"));
            } else {
                bind(data, card, customer, null);
            }
            return Answers.of(200, "会员办理成功");
        });
        r.add("vipCardList", req -> {
            req.worker();
            return withData(req.data().list("vipCards"));
        });

        // ---- 地址 ----
        r.add("addressList", req -> {
            req.worker();
            return withData(customer(req.data(), req.get("userId")).getAsJsonArray("addressList"));
        });
        // 新建地址：第一个地址是默认地址
        r.add("addressAdd", req -> {
            req.worker();
            Data data = req.data();
            JsonObject customer = customer(data, req.get("userId"));
            String name = req.get("name").trim();
            String phone = req.get("phone").trim();
            if (name.isEmpty()) {
                throw new ApiError(400, "请输入联系人");
            }
            if (!phone.matches("1\\d{10}")) {
                throw new ApiError(400, "请输入正确手机号");
            }
            if (req.get("regionalDesc").trim().isEmpty() || req.get("detail").trim().isEmpty()) {
                throw new ApiError(400, "请填写完整地址");
            }
            JsonArray addresses = customer.getAsJsonArray("addressList");
            JsonObject address = address(data, req, name, phone, addresses.size() == 0);
            addresses.add(address);
            return withData(address);
        });

        // ---- 价目、下单 ----
        r.add("businessWhole", req -> {
            req.worker();
            return withData(req.data().list("businesses"));
        });
        // 一类衣物的价目：businessId、typeId；会员（userId，或订单 orderId 的顾客）的卡折扣放在 discount
        r.add("pricelist", req -> {
            req.worker();
            Data data = req.data();
            String userId = req.get("userId");
            if (!req.get("orderId").isEmpty()) {
                userId = str(OrderApi.order(data, req.get("orderId")), "userId");
            }
            JsonObject card = OrderApi.card(data, userId);
            int discount = card == null ? 100 : num(card, "cardDiscount");
            JsonArray list = new JsonArray();
            for (JsonElement e : data.list("priceList")) {
                JsonObject item = e.getAsJsonObject();
                if (str(item, "businessId").equals(req.get("businessId")) && str(item, "proTypeId").equals(req.get("typeId"))) {
                    JsonObject row = item.deepCopy();
                    row.addProperty("discount", discount);
                    list.add(row);
                }
            }
            return withData(list);
        });
        // 代客下单：proPriceDesc 为所选衣物（价格按价目表重算），快速下单只给件数 proCnt 与总价 price
        r.add("createOrder", req -> {
            JsonObject worker = req.worker();
            Data data = req.data();
            JsonObject customer = customer(data, req.get("userId"));
            JsonObject address = null;
            if (!req.get("addressId").isEmpty()) {
                address = addressOf(customer, req.get("addressId"));
                if (address == null) {
                    throw new ApiError(400, "地址不存在");
                }
            }
            JsonArray items = items(data, req.get("proPriceDesc"));
            int count = 0;
            int price = 0;
            for (JsonElement e : items) {
                count += num(e.getAsJsonObject(), "cnt");
                price += num(e.getAsJsonObject(), "cnt") * num(e.getAsJsonObject(), "price");
            }
            if (items.size() == 0) {
                count = req.getInt("proCnt", 0);
                price = req.getInt("price", 0);
            }
            if (count <= 0) {
                throw new ApiError(400, "请输入衣物件数");
            }
            if (price < 0) {
                throw new ApiError(400, "价格不能为负");
            }
            JsonObject order = newOrder(data, worker, customer, address, items, count, price);
            order.addProperty("userRemark", req.get("userRemark"));
            data.list("orders").add(order);
            JsonObject answer = Answers.of(200, "下单成功");
            for (String key : new String[]{"id", "orderNo", "userId", "statusVal", "statusText", "business", "proPriceDesc",
                    "orderPrice", "paymentPrice", "payStatus", "payStatusText", "createTime"}) {
                answer.add(key, order.get(key));
            }
            return answer;
        });
        // 估价：id 订单、proCnt 件数、price 总价；有 proPriceDesc 时按所选衣物重算
        r.add("valuation", req -> {
            req.worker();
            Data data = req.data();
            JsonObject order = OrderApi.unpaidOrder(data, req.get("id"));
            JsonArray items = items(data, req.get("proPriceDesc"));
            int count = req.getInt("proCnt", 0);
            int price = req.getInt("price", 0);
            if (items.size() > 0) {
                count = 0;
                price = 0;
                for (JsonElement e : items) {
                    count += num(e.getAsJsonObject(), "cnt");
                    price += num(e.getAsJsonObject(), "cnt") * num(e.getAsJsonObject(), "price");
                }
                order.addProperty("proPriceDesc", items.toString());
                order.addProperty("business", businesses(items));
            }
            if (count <= 0) {
                throw new ApiError(400, "请输入衣物件数");
            }
            if (price < 0) {
                throw new ApiError(400, "价格不能为负");
            }
            order.addProperty("productCnt", count);
            order.addProperty("valuationType", items.size() > 0 ? 2 : 1);
            order.addProperty("valuationPrice", price);
            order.addProperty("orderPrice", price);
            order.addProperty("paymentPrice", Math.max(0, price + num(order, "takeCarriage") + num(order, "sendCarriage") - num(order, "couponAmt")));
            return Answers.of(200, "估价成功");
        });

        // ---- 充值 ----
        r.add("rechargeList", req -> {
            req.worker();
            JsonArray all = req.data().list("recharges");
            int pageNum = Math.max(1, req.getInt("pageNum", 1));
            int pageSize = Math.max(1, req.getInt("pageSize", 20));
            JsonArray list = new JsonArray();
            for (int i = (pageNum - 1) * pageSize; i < Math.min(all.size(), pageNum * pageSize); i++) {
                list.add(all.get(i));
            }
            JsonObject page = new JsonObject();
            page.addProperty("total", all.size());
            page.add("list", list);
            return withData(page);
        });
        // 现金充值：当场到账
        r.add("confirmRecharge", req -> {
            req.worker();
            JsonObject trade = rechargeTrade(req, "cash", "现金充值");
            credit(req.data(), trade);
            return Answers.of(200, "充值成功");
        });
        // 刷卡充值：经支付机构，机构答已付才到账
        r.add("otherRecharge", req -> {
            req.worker();
            JsonObject trade = rechargeTrade(req, "card", "刷卡充值");
            trade.addProperty("paySign", req.get("paySign"));
            if (!OrderApi.billing.paid(trade)) {
                trade.addProperty("status", -1);
                throw new ApiError(400, "刷卡未完成，充值未到账");
            }
            credit(req.data(), trade);
            return Answers.of(200, "充值成功");
        });
        r.add("getPaymentConfig", req -> {
            req.worker();
            JsonObject config = new JsonObject();
            config.add("paySignList", req.data().list("paySigns"));
            return withData(config);
        });
        // 充值卡：卡密 code 对上一张未用过的充值卡，面额到账
        r.add("redeem", req -> {
            req.worker();
            Data data = req.data();
            String code = req.get("code").trim();
            if (code.isEmpty()) {
                throw new ApiError(400, "请输入充值卡卡密");
            }
            JsonObject card = memberCard(data, req.get("userId"));
            JsonObject prepaid = data.find("rechargeCards", "code", code);
            if (prepaid == null) {
                throw new ApiError(400, "充值卡不存在");
            }
            if (!str(prepaid, "usedBy").isEmpty()) {
                throw new ApiError(400, "充值卡已使用");
            }
            prepaid.addProperty("usedBy", req.get("userId"));
            card.addProperty("balance", num(card, "balance") + num(prepaid, "amount"));
            record(data, req.get("userId"), "充值卡充值", num(prepaid, "amount"));
            return Answers.of(200, "，到账" + yuan(num(prepaid, "amount")) + "元");
        });
        // 支付宝、微信充值：先建充值单（tradeType NATIVE 出示收款码，MICROPAY 扫顾客付款码）
        r.add("userRecharge", req -> {
            req.worker();
            String payType = req.get("payType");
            if (!payType.equals("wx") && !payType.equals("ali")) {
                throw new ApiError(400, "请选择支付方式");
            }
            JsonObject trade = rechargeTrade(req, payType, payType.equals("wx") ? "微信充值" : "支付宝充值");
            trade.addProperty("tradeType", req.get("tradeType"));
            return payAnswer(trade);
        });
        // 没有付款码时答收款码地址；有付款码时交支付机构扣款
        r.add("userRechargePay", req -> {
            req.worker();
            JsonObject trade = openTrade(req.data(), req.get("tradeSeq"));
            String authCode = req.get("authCode").trim();
            if (authCode.isEmpty()) {
                // This code link is built here from the trade number. With WeChat Pay and Alipay,
                // the link behind a collection code comes back from the provider's own
                // order-creation API rather than being made by the merchant.
                trade.addProperty("codeUrl", (str(trade, "kind").equals("wx") ? "weixin://wxpay/bizpayurl?pr=" : "https://qr.alipay.com/")
                        + str(trade, "tradeSeq"));
                return payAnswer(trade);
            }
            trade.addProperty("authCode", authCode);
            if (!OrderApi.billing.paid(trade)) {
                // 充值单仍未付，顾客付好后可再扫一次
                throw new ApiError(400, "顾客未完成付款，请稍后重试");
            }
            credit(req.data(), trade);
            return payAnswer(trade);
        });
        // 充值单状态：0 未付（问支付机构），1 已付，-1 失败
        r.add("userRechargeStatus", req -> {
            req.worker();
            JsonObject trade = req.data().find("rechargeTrades", "tradeSeq", req.get("tradeSeq"));
            if (trade == null) {
                throw new ApiError(400, "充值单不存在");
            }
            if (num(trade, "status") == 0 && OrderApi.billing.paid(trade)) {
                credit(req.data(), trade);
            }
            return payAnswer(trade);
        });
    }

    // ---- 会员 ----

    /** A customer as SearchUserBean: the customer's own fields, their card's and their usable coupon count. */
    private static JsonObject member(Data data, JsonObject customer) {
        JsonObject member = customer.deepCopy();
        JsonObject card = OrderApi.card(data, str(customer, "userId"));
        member.addProperty("isBinding", card != null && bound(card));
        if (card != null) {
            for (String key : new String[]{"rfidNo", "cardNo", "cardName", "cardDiscountName"}) {
                member.addProperty(key, str(card, key));
            }
            member.addProperty("cardDiscount", num(card, "cardDiscount"));
            member.addProperty("balance", num(card, "balance"));
        }
        int coupons = 0;
        long now = System.currentTimeMillis();
        for (JsonElement e : data.list("coupons")) {
            JsonObject coupon = e.getAsJsonObject();
            if (str(coupon, "userId").equals(str(customer, "userId")) && str(coupon, "orderNo").isEmpty()
                    && coupon.get("timeEnd").getAsLong() > now) {
                coupons++;
            }
        }
        member.addProperty("couponCnt", coupons);
        return member;
    }

    private static JsonObject customer(Data data, String userId) throws ApiError {
        JsonObject customer = userId.isEmpty() ? null : data.find("customers", "userId", userId);
        if (customer == null) {
            throw new ApiError(400, "用户不存在");
        }
        return customer;
    }

    /** A physical card is bound when it belongs to a member; an account card has no card number. */
    private static boolean bound(JsonObject card) {
        return card.get("isBinding").getAsBoolean();
    }

    /** The card with this rfidNo (any case) or card number. */
    private static JsonObject cardByNumber(Data data, String number) {
        for (JsonElement e : data.list("memberCards")) {
            JsonObject card = e.getAsJsonObject();
            if (!number.isEmpty() && (str(card, "rfidNo").equalsIgnoreCase(number) || str(card, "cardNo").equals(number))) {
                return card;
            }
        }
        return null;
    }

    /** Binds card to customer; the balance of the customer's account card (old) moves to it. */
    private static void bind(Data data, JsonObject card, JsonObject customer, JsonObject old) {
        if (old != null) {
            card.addProperty("balance", num(card, "balance") + num(old, "balance"));
            data.list("memberCards").remove(old);
        }
        card.addProperty("userId", str(customer, "userId"));
        card.addProperty("isBinding", true);
    }

    private static JsonObject memberCard(Data data, String userId) throws ApiError {
        customer(data, userId);
        JsonObject card = OrderApi.card(data, userId);
        if (card == null) {
            throw new ApiError(400, "该用户没有会员卡");
        }
        return card;
    }

    // ---- 地址 ----

    private static JsonObject address(Data data, Request req, String name, String phone, boolean def) {
        JsonObject address = new JsonObject();
        address.addProperty("id", data.newId());
        address.addProperty("name", name);
        address.addProperty("phone", phone);
        address.addProperty("regionalDesc", req.get("regionalDesc").trim());
        address.addProperty("desc", req.get("detail").trim());
        address.addProperty("detail", "");
        address.addProperty("def", def ? 1 : 0);
        address.addProperty("regionalId", req.get("regionalId"));
        address.addProperty("latitude", req.get("latitude"));
        address.addProperty("longitude", req.get("longitude"));
        return address;
    }

    private static JsonObject addressOf(JsonObject customer, String id) {
        for (JsonElement e : customer.getAsJsonArray("addressList")) {
            if (str(e.getAsJsonObject(), "id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    // ---- 订单 ----

    /** The chosen clothes of a proPriceDesc text, each checked against the price list and priced by it. */
    private static JsonArray items(Data data, String text) throws ApiError {
        JsonArray items = new JsonArray();
        if (text.trim().isEmpty()) {
            return items;
        }
        for (JsonElement e : new JsonParser().parse(text).getAsJsonArray()) {
            JsonObject chosen = e.getAsJsonObject();
            JsonObject product = data.find("priceList", "id", str(chosen, "id"));
            if (product == null) {
                throw new ApiError(400, "衣物不在价目表中：" + str(chosen, "name"));
            }
            if (num(chosen, "cnt") <= 0) {
                throw new ApiError(400, "衣物件数须大于 0：" + str(product, "name"));
            }
            int price = num(product, "price");
            String serviceName = "";
            if (!str(chosen, "proServiceId").isEmpty()) {
                JsonObject service = null;
                for (JsonElement s : product.getAsJsonArray("serviceList")) {
                    if (str(s.getAsJsonObject(), "id").equals(str(chosen, "proServiceId"))) {
                        service = s.getAsJsonObject();
                    }
                }
                if (service == null) {
                    throw new ApiError(400, str(product, "name") + "没有所选服务");
                }
                price = num(service, "price");
                serviceName = str(service, "name");
            }
            JsonObject item = new JsonObject();
            item.addProperty("id", str(product, "id"));
            item.addProperty("name", str(product, "name"));
            item.addProperty("cnt", num(chosen, "cnt"));
            item.addProperty("cnts", String.valueOf(num(chosen, "cnt")));
            item.addProperty("price", price);
            item.addProperty("discount", 100);
            for (String key : new String[]{"mercBusinessId", "proTypeId", "businessId", "businessName"}) {
                item.addProperty(key, str(product, key));
            }
            item.addProperty("serviceName", serviceName);
            item.addProperty("proServiceId", str(chosen, "proServiceId"));
            items.add(item);
        }
        return items;
    }

    /** The business names of the items, as the orders' business text [{"name":…}]. */
    private static String businesses(JsonArray items) {
        List<String> names = new ArrayList<>();
        JsonArray list = new JsonArray();
        for (JsonElement e : items) {
            String name = str(e.getAsJsonObject(), "businessName");
            if (!names.contains(name)) {
                names.add(name);
                JsonObject business = new JsonObject();
                business.addProperty("name", name);
                list.add(business);
            }
        }
        return list.toString();
    }

    /**
     * A new unpaid order of the worker's store: with an address a courier picks it up (待接单), without one the
     * clothes were handed in at the store (已取件).
     */
    private static JsonObject newOrder(Data data, JsonObject worker, JsonObject customer, JsonObject address,
                                       JsonArray items, int count, int price) {
        long now = System.currentTimeMillis();
        String id = data.newId();
        JsonObject order = new JsonObject();
        order.addProperty("id", Integer.parseInt(id));
        order.addProperty("orderNo", new SimpleDateFormat("yyMMdd", Locale.CHINA).format(new Date(now)) + id.substring(id.length() - 4));
        order.addProperty("userId", str(customer, "userId"));
        order.addProperty("business", items.size() > 0 ? businesses(items) : "[]");
        order.addProperty("proPriceDesc", items.toString());
        order.addProperty("productCnt", count);
        order.addProperty("createTime", now);
        String name = address == null ? str(customer, "name") : str(address, "name");
        String phone = address == null ? str(customer, "phone") : str(address, "phone");
        String where = address == null ? "" : str(address, "regionalDesc") + str(address, "desc") + str(address, "detail");
        order.addProperty("takeMode", address == null ? 1 : 2);
        order.addProperty("takeModeText", address == null ? "到店自送" : "上门取件");
        order.addProperty("sendMode", address == null ? 1 : 2);
        order.addProperty("sendModeText", address == null ? "到店自取" : "送货上门");
        for (String side : new String[]{"take", "send"}) {
            order.addProperty(side + "Name", name);
            order.addProperty(side + "Phone", phone);
            order.addProperty(side + "Address", where);
            order.addProperty(side + "Lng", address == null ? "" : str(address, "longitude"));
            order.addProperty(side + "Lat", address == null ? "" : str(address, "latitude"));
        }
        order.addProperty("payStatus", 0);
        order.addProperty("payStatusText", "未支付");
        order.addProperty("orderPrice", price);
        order.addProperty("takeCarriage", 0);
        order.addProperty("sendCarriage", 0);
        order.addProperty("couponAmt", 0);
        order.addProperty("paymentPrice", price);
        order.addProperty("paidPrice", 0);
        order.addProperty("storeName", AccountApi.storeName(data, worker));
        order.addProperty("courierId", "");
        order.addProperty("storeId", str(worker, "storeId"));
        Data.setStatus(order, address == null ? 5 : 1, address == null ? "已取件" : "待接单");
        return order;
    }

    // ---- 充值 ----

    /**
     * A top-up of amount (fen) for a member by kind; withActive 1 takes the recharge package of that amount
     * with its gifts.
     */
    private static JsonObject rechargeTrade(Request req, String kind, String mark) throws ApiError {
        Data data = req.data();
        memberCard(data, req.get("userId"));
        int amount = req.getInt("amount", 0);
        if (amount <= 0) {
            throw new ApiError(400, "请输入充值金额");
        }
        if (req.getInt("withActive", 0) == 1 && data.find("recharges", "amount", String.valueOf(amount)) == null) {
            throw new ApiError(400, "没有该金额的充值活动");
        }
        JsonObject trade = new JsonObject();
        trade.addProperty("tradeSeq", "CZ" + data.newId());
        trade.addProperty("kind", kind);
        trade.addProperty("mark", mark);
        trade.addProperty("userId", req.get("userId"));
        trade.addProperty("amount", amount);
        trade.addProperty("withActive", req.getInt("withActive", 0));
        trade.addProperty("remark", req.get("remark"));
        trade.addProperty("status", 0);
        trade.addProperty("codeUrl", "");
        data.list("rechargeTrades").add(trade);
        return trade;
    }

    private static JsonObject openTrade(Data data, String seq) throws ApiError {
        JsonObject trade = seq.isEmpty() ? null : data.find("rechargeTrades", "tradeSeq", seq);
        if (trade == null) {
            throw new ApiError(400, "充值单不存在，请重新生成收款码");
        }
        if (num(trade, "status") != 0) {
            throw new ApiError(400, "该充值单已结束");
        }
        return trade;
    }

    /** A paid top-up reaches the member: the amount, and with a package its gift amount, points and card level. */
    private static void credit(Data data, JsonObject trade) throws ApiError {
        String userId = str(trade, "userId");
        JsonObject card = memberCard(data, userId);
        int amount = num(trade, "amount");
        int gift = 0;
        if (num(trade, "withActive") == 1) {
            JsonObject pack = data.find("recharges", "amount", String.valueOf(amount));
            if (pack.get("sendAmt").getAsBoolean()) {
                gift = num(pack, "giftAmount");
            }
            if (pack.get("sendPoint").getAsBoolean()) {
                JsonObject customer = customer(data, userId);
                customer.addProperty("point", num(customer, "point") + num(pack, "giftPoint"));
            }
            if (pack.get("sendCard").getAsBoolean()) {
                card.addProperty("cardName", str(pack, "cardName"));
            }
        }
        card.addProperty("balance", num(card, "balance") + amount + gift);
        trade.addProperty("status", 1);
        record(data, userId, str(trade, "mark"), amount + gift);
    }

    private static void record(Data data, String userId, String mark, int amount) {
        JsonObject row = new JsonObject();
        row.addProperty("userId", userId);
        row.addProperty("mark", mark);
        row.addProperty("amount", amount);
        row.addProperty("time", System.currentTimeMillis());
        data.list("rechargeRecords").add(row);
    }

    /** TopUpPayBean: tradeSeq, codeUrl, status. */
    private static JsonObject payAnswer(JsonObject trade) {
        JsonObject answer = Answers.ok();
        answer.addProperty("tradeSeq", str(trade, "tradeSeq"));
        answer.addProperty("codeUrl", str(trade, "codeUrl"));
        answer.addProperty("status", num(trade, "status"));
        return answer;
    }

    private static String yuan(int fen) {
        return String.format(Locale.ROOT, "%d.%02d", fen / 100, fen % 100);
    }
}
