// Server stand-in: the "me and account" endpoints of the app's missing backend (stubs/server) —
// messages, the work state, a courier's history orders, earnings, bank cards and withdrawals.
package server;

import static server.Data.num;
import static server.Data.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * 我的与账号. Every record here belongs to one worker (its workerId). Earnings records
 * (seed key incomes) are the worker's ledger: income and expenditure in fen, the category in
 * tradeTypeText (names of incomeTypes / otherTypes, or "提现"); the balance is their sum.
 */
public final class MeApi {
    /** 历史订单里“已交件”从这个状态起算（已入库），“已送达”是这个状态（已完成） */
    private static final int HANDED_IN = 10;
    private static final int COMPLETED = 50;

    private MeApi() {
    }

    public static void register(Routes r) {
        // ---- 消息 ----
        r.add("pushMsgWork", req -> {
            List<JsonObject> list = mine(req.data(), "messages", req.worker());
            list.sort(Comparator.comparingLong((JsonObject m) -> time(m, "createTime")).reversed());
            return page(list, req);
        });
        r.add("pushMsgWorkRead", req -> {
            JsonObject message = req.data().find("messages", "id", req.get("id"));
            if (message == null || !str(message, "workerId").equals(str(req.worker(), "id"))) {
                throw new ApiError(400, "消息不存在");
            }
            message.addProperty("isRead", 1);
            return Answers.ok();
        });
        r.add("pushMsgWorkAllRead", req -> {
            for (JsonObject message : mine(req.data(), "messages", req.worker())) {
                message.addProperty("isRead", 1);
            }
            return Answers.ok();
        });

        // ---- 工作状态：isRest 为 true 表示在接单（与登录应答、App 的保存一致） ----
        r.add("rest", req -> {
            req.worker().addProperty("isRest", false);
            return Answers.of(200, "已休息，不再接单");
        });
        r.add("onLine", req -> {
            req.worker().addProperty("isRest", true);
            return Answers.of(200, "已上线，开始接单");
        });

        // ---- 历史订单（快递员自己的订单） ----
        r.add("mating", req -> history(req, HANDED_IN));
        r.add("complete", req -> history(req, COMPLETED));

        // ---- 收益 ----
        r.add("balanceIncome", req -> {
            Data data = req.data();
            JsonObject worker = req.worker();
            LocalDate today = LocalDate.now();
            long[] day = period(today, false);
            long[] month = period(today, true);
            JsonObject info = new JsonObject();
            info.addProperty("balance", balance(data, worker));
            info.addProperty("toDayIncome", income(data, worker, day, null));
            info.addProperty("monthIncome", income(data, worker, month, null));
            JsonObject earning = data.find("earnings", "workerId", str(worker, "id"));
            info.addProperty("minExtractMoney", earning == null ? 0 : num(earning, "minExtractMoney"));
            JsonObject answer = Answers.ok();
            answer.add("data", info);
            return answer;
        });
        // 某天（dateType 1）或这天所在月（dateType 2）的收成：提成（incomeTypes）、其他（otherTypes）与合计
        r.add("myIncome", req -> {
            Data data = req.data();
            JsonObject worker = req.worker();
            long[] range = period(req);
            int income = income(data, worker, range, names(data.list("incomeTypes")));
            int other = income(data, worker, range, names(data.list("otherTypes")));
            JsonObject answer = Answers.ok();
            answer.addProperty("total", income + other);
            answer.addProperty("income", income);
            answer.addProperty("other", other);
            answer.add("incomeList", data.list("incomeTypes"));
            answer.add("otherList", data.list("otherTypes"));
            return answer;
        });
        // 一类收益（type）在那天或那月的明细
        r.add("incomeDetail", req -> {
            Data data = req.data();
            JsonObject worker = req.worker();
            String name = typeName(data, req.get("type"));
            long[] range = period(req);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject record : mine(data, "incomes", worker)) {
                long time = time(record, "createTime");
                if (name.equals(str(record, "tradeTypeText")) && time >= range[0] && time < range[1]) {
                    list.add(record);
                }
            }
            return page(newestFirst(list), req);
        });
        r.add("balanceDetail", req -> page(newestFirst(mine(req.data(), "incomes", req.worker())), req));

        // ---- 银行卡与提现 ----
        r.add("tradeWalletlist", req -> page(mine(req.data(), "bankCards", req.worker()), req));
        // accountName 为开户银行；卡号只存打码后的样子
        r.add("tradeWalletadd", req -> {
            Data data = req.data();
            JsonObject worker = req.worker();
            String bank = req.get("accountName").trim();
            String no = req.get("accountNo").replace(" ", "");
            if (bank.isEmpty()) {
                throw new ApiError(400, "请输入开户银行");
            }
            if (!no.matches("\\d{12,19}")) {
                throw new ApiError(400, "银行卡号格式不正确");
            }
            JsonObject card = new JsonObject();
            card.addProperty("id", data.newId());
            card.addProperty("accountName", bank);
            card.addProperty("accountNo", no.substring(0, 4) + " **** **** " + no.substring(no.length() - 4));
            card.addProperty("workerId", str(worker, "id"));
            data.list("bankCards").add(card);
            return Answers.of(200, "银行卡已绑定");
        });
        // amount 为分；提现记入收支（支出），余额随之减少
        r.add("tradeAuditapply", req -> {
            Data data = req.data();
            JsonObject worker = req.worker();
            JsonObject card = data.find("bankCards", "id", req.get("walletId"));
            if (card == null || !str(card, "workerId").equals(str(worker, "id"))) {
                throw new ApiError(400, "请选择提现银行卡");
            }
            int amount = req.getInt("amount", 0);
            JsonObject earning = data.find("earnings", "workerId", str(worker, "id"));
            int min = earning == null ? 0 : num(earning, "minExtractMoney");
            if (amount <= 0) {
                throw new ApiError(400, "请输入提现金额");
            }
            if (amount < min) {
                throw new ApiError(400, "提现金额不得低于" + yuan(min) + "元");
            }
            if (amount > balance(data, worker)) {
                throw new ApiError(400, "提现金额不足");
            }
            JsonObject record = new JsonObject();
            record.addProperty("orderNo", "");
            record.addProperty("seq", "LS" + data.newId());
            record.addProperty("tradeTypeText", "提现");
            record.addProperty("income", 0);
            record.addProperty("expenditure", amount);
            record.addProperty("createTime", System.currentTimeMillis());
            record.addProperty("workerId", str(worker, "id"));
            data.list("incomes").add(record);
            return Answers.of(200, "提现申请已提交，请等待审核");
        });
    }

    /** 快递员自己的、已到 status 的订单，按到达那个状态的时间从新到旧 */
    private static JsonObject history(Request req, int status) throws ApiError {
        Data data = req.data();
        String workerId = str(req.worker(), "id");
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : data.list("orders")) {
            JsonObject order = e.getAsJsonObject();
            int val = num(order, "statusVal");
            if (workerId.equals(str(order, "courierId")) && (status == COMPLETED ? val == COMPLETED : val >= status)) {
                list.add(historyItem(data, order, statusTime(order, status)));
            }
        }
        list.sort(Comparator.comparingLong((JsonObject o) -> time(o, "statusTime")).reversed());
        return page(list, req);
    }

    /** 订单在列表里的样子（WaitingOrderBean.ListBean） */
    private static JsonObject historyItem(Data data, JsonObject order, long statusTime) {
        JsonObject item = new JsonObject();
        item.addProperty("id", str(order, "id"));
        for (String key : new String[]{"orderNo", "statusText", "payStatusText", "business", "userRemark",
                "takeName", "takePhone", "takeAddress", "takeLng", "takeLat", "takeDate", "takeTimeStart", "takeTimeEnd",
                "sendName", "sendPhone", "sendAddress", "sendLng", "sendLat", "sendDate", "sendTimeStart", "sendTimeEnd",
                "storeName", "storeRegionalDesc", "storeAddrDesc"}) {
            item.addProperty(key, str(order, key));
        }
        item.addProperty("createTime", time(order, "createTime"));
        item.addProperty("receivedTime", time(order, "receivedTime"));
        item.addProperty("statusTime", statusTime);
        item.addProperty("payStatus", num(order, "payStatus") == 1);
        item.addProperty("payablePrice", num(order, "paymentPrice"));
        JsonObject customer = data.find("customers", "userId", str(order, "userId"));
        item.addProperty("headimgPath", customer == null ? "" : str(customer, "headimgPath"));
        return item;
    }

    /** 订单第一次到达 status（或更后）的时间 */
    private static long statusTime(JsonObject order, int status) {
        if (order.has("statusList")) {
            for (JsonElement e : order.getAsJsonArray("statusList")) {
                JsonObject s = e.getAsJsonObject();
                if (num(s, "statusVal") >= status) {
                    return time(s, "createTime");
                }
            }
        }
        return time(order, "createTime");
    }

    /** 余额：全部收入减全部支出 */
    private static int balance(Data data, JsonObject worker) {
        int sum = 0;
        for (JsonObject record : mine(data, "incomes", worker)) {
            sum += num(record, "income") - num(record, "expenditure");
        }
        return sum;
    }

    /** range 内的收入合计；names 不为 null 时只算这些类别 */
    private static int income(Data data, JsonObject worker, long[] range, List<String> names) {
        int sum = 0;
        for (JsonObject record : mine(data, "incomes", worker)) {
            long time = time(record, "createTime");
            if (time >= range[0] && time < range[1] && (names == null || names.contains(str(record, "tradeTypeText")))) {
                sum += num(record, "income");
            }
        }
        return sum;
    }

    private static List<String> names(JsonArray types) {
        List<String> names = new ArrayList<>();
        for (JsonElement e : types) {
            names.add(str(e.getAsJsonObject(), "name"));
        }
        return names;
    }

    /** 收益类别 type 的名称 */
    private static String typeName(Data data, String type) throws ApiError {
        for (String key : new String[]{"incomeTypes", "otherTypes"}) {
            JsonObject t = data.find(key, "type", type);
            if (t != null) {
                return str(t, "name");
            }
        }
        throw new ApiError(400, "收益类别不存在");
    }

    /** 请求的 date（yyyy-MM-dd）所在的那天，dateType 为 2 时是那个月：[起, 止) 的毫秒 */
    private static long[] period(Request req) throws ApiError {
        try {
            return period(LocalDate.parse(req.get("date")), "2".equals(req.get("dateType")));
        } catch (DateTimeParseException e) {
            throw new ApiError(400, "日期格式错误");
        }
    }

    private static long[] period(LocalDate date, boolean month) {
        LocalDate start = month ? date.withDayOfMonth(1) : date;
        LocalDate end = month ? start.plusMonths(1) : start.plusDays(1);
        ZoneId zone = ZoneId.systemDefault();
        return new long[]{start.atStartOfDay(zone).toInstant().toEpochMilli(), end.atStartOfDay(zone).toInstant().toEpochMilli()};
    }

    private static List<JsonObject> newestFirst(List<JsonObject> list) {
        list.sort(Comparator.comparingLong((JsonObject o) -> time(o, "createTime")).reversed());
        return list;
    }

    /** 状态里 key 下属于这个员工（workerId）的对象 */
    private static List<JsonObject> mine(Data data, String key, JsonObject worker) {
        String id = str(worker, "id");
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : data.list(key)) {
            if (id.equals(str(e.getAsJsonObject(), "workerId"))) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    /** {E, data:{total, list}}：第 pageNum 页（从 1 起），每页 pageSize 条（未给时全部） */
    private static JsonObject page(List<JsonObject> all, Request req) {
        int pageNum = Math.max(1, req.getInt("pageNum", 1));
        int pageSize = req.getInt("pageSize", Math.max(1, all.size()));
        JsonArray list = new JsonArray();
        for (int i = (pageNum - 1) * pageSize; i < Math.min(all.size(), pageNum * pageSize); i++) {
            list.add(all.get(i));
        }
        JsonObject info = new JsonObject();
        info.addProperty("total", all.size());
        info.add("list", list);
        JsonObject answer = Answers.ok();
        answer.add("data", info);
        return answer;
    }

    private static String yuan(int fen) {
        return String.format("%d.%02d", fen / 100, fen % 100);
    }

    /** 毫秒时间；没有时为 0 */
    private static long time(JsonObject o, String key) {
        JsonElement v = o.get(key);
        return v == null || v.isJsonNull() || v.getAsString().isEmpty() ? 0 : v.getAsLong();
    }
}
