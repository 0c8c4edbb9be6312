// Server stand-in: the logistics and transfer endpoints of the app's missing backend (stubs/server) —
// the bags and batches a logistics worker carries, a transfer station's intake, scanning, and their histories.
package server;

import static server.Data.num;
import static server.Data.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

/**
 * 物流员、中转员. Clothing goes shop → factory in a bag (seed key bags): 未入厂 (a logistics
 * worker has it) → 已入站 (a transfer station took it in) → 已入厂; and factory → shop in a batch (batches):
 * 未到店 → 已入站 → 已到店. A bag or batch may also skip the station. Each piece (products, by bagCode /
 * batchCode) moves on its own, so a bag, an order or a single piece can be scanned: the state is kept per
 * piece and leg (runtime key legs), and a bag or batch shows the state of its least advanced piece.
 * Scans are recorded per worker and direction (runtime key factoryScans); clearing them moves nothing back.
 */
public final class LogisticsApi {
    private static final String BAG = "bag";
    private static final String BATCH = "batch";
    private static final String TO_FACTORY = "未入厂";
    private static final String IN_STATION = "已入站";
    private static final String IN_FACTORY = "已入厂";
    private static final String TO_STORE = "未到店";
    private static final String AT_STORE = "已到店";
    /** 订单的洗涤中：它在袋里的衣物全部入厂时到这一步 */
    private static final int AT_FACTORY = 20;
    private static final int LOGISTICS = 2;
    private static final int TRANSFER = 3;

    private LogisticsApi() {
    }

    public static void register(Routes r) {
        // ---- 物流员手上的（loadType 1 袋号，2 订单，3 衣物） ----
        r.add("enterFactory", req -> withData(rows(req, held(req, BAG, TO_FACTORY, "logisticsId"), "takeTime", LogisticsApi::factoryRow)));
        r.add("leverFactory", req -> withData(rows(req, held(req, BATCH, TO_STORE, "logisticsId"), "takeTime", LogisticsApi::factoryRow)));

        // ---- 中转站里的 ----
        r.add("transferEnterFactory", req -> topLevel(rows(req, held(req, BAG, IN_STATION, "transferId"), "stationTime", LogisticsApi::transferRow)));
        r.add("transferLeverFactory", req -> topLevel(rows(req, held(req, BATCH, IN_STATION, "transferId"), "stationTime", LogisticsApi::transferRow)));

        // ---- 扫码 ----
        r.add("selectScanFactoryList", LogisticsApi::scanPage);
        r.add("queryTransferList", LogisticsApi::scanPage);
        r.add("queryCntFactory", req -> {
            int bags = 0;
            int pieces = 0;
            int annexes = 0;
            Set<String> orders = new LinkedHashSet<>();
            for (JsonObject scan : scans(req)) {
                bags += num(scan, "bizType") == 1 ? 1 : 0;
                pieces += num(scan, "proCnt");
                annexes += num(scan, "annexCnt");
                for (JsonElement no : scan.getAsJsonArray("orderNos")) {
                    orders.add(no.getAsString());
                }
            }
            JsonObject answer = Answers.ok();
            answer.addProperty("batchCnt", bags);
            answer.addProperty("orderCnt", orders.size());
            answer.addProperty("proCnt", pieces);
            answer.addProperty("annexCnt", annexes);
            return answer;
        });
        // 物流员：type 1 送进工厂（未入厂或已入站 → 已入厂），type 2 送到门店（未到店或已入站 → 已到店）
        r.add("receiveFactory", req -> {
            JsonObject worker = role(req, LOGISTICS, "只有物流员可以扫码入厂、出厂");
            boolean enter = enter(req);
            String to = enter ? IN_FACTORY : AT_STORE;
            Match match = match(req, enter ? BAG : BATCH, Arrays.asList(enter ? TO_FACTORY : TO_STORE, IN_STATION), to,
                    enter ? "没有待入厂的衣物" : "没有待到店的衣物");
            long now = System.currentTimeMillis();
            for (JsonObject leg : match.legs) {
                if (is(leg, IN_STATION)) {
                    leg.addProperty("stationOutTime", now);
                }
                leg.addProperty("status", to);
                leg.addProperty("arriveTime", now);
                leg.addProperty("logisticsId", str(worker, "id"));
            }
            record(req, match, to);
            return Answers.of(200, enter ? "入厂成功" : "到店成功");
        });
        // 中转员：type 1 入厂方向（未入厂 → 已入站），type 2 出厂方向（未到店 → 已入站）
        r.add("transferRelSend", req -> {
            JsonObject worker = role(req, TRANSFER, "只有中转员可以扫码入站");
            boolean enter = enter(req);
            Match match = match(req, enter ? BAG : BATCH, Arrays.asList(enter ? TO_FACTORY : TO_STORE), IN_STATION, "没有待入站的衣物");
            long now = System.currentTimeMillis();
            for (JsonObject leg : match.legs) {
                leg.addProperty("status", IN_STATION);
                leg.addProperty("stationTime", now);
                leg.addProperty("transferId", str(worker, "id"));
            }
            record(req, match, IN_STATION);
            return Answers.of(200, "入站成功");
        });
        r.add("deleteByOprFactory", req -> {
            List<JsonObject> mine = scans(req);
            JsonArray all = req.data().list("factoryScans");
            for (int i = all.size() - 1; i >= 0; i--) {
                if (mine.contains(all.get(i).getAsJsonObject())) {
                    all.remove(i);
                }
            }
            return Answers.of(200, "已清空");
        });

        // ---- 物流历史：已到厂（袋的一程）与已到店（批次的一程），按袋号、订单、衣物 ----
        r.add("arriveFactoryN", req -> history(req, BAG, IN_FACTORY, 1));
        r.add("arriveStore", req -> history(req, BATCH, AT_STORE, 1));
        r.add("reachFactoryIn", req -> history(req, BAG, IN_FACTORY, 2));
        r.add("factoryOutOrdid", req -> history(req, BATCH, AT_STORE, 2));
        r.add("reachClothingIn", req -> history(req, BAG, IN_FACTORY, 3));
        r.add("reachClothingOut", req -> history(req, BATCH, AT_STORE, 3));

        // ---- 中转历史：type 1 入站过的（最新入站在前），type 2 已出站的（最新出站在前）；bizType 1 袋号，2 订单，3 衣物 ----
        r.add("transferRelQueryHistory", req -> {
            String me = str(req.worker(), "id");
            boolean out = req.getInt("type", 1) == 2;
            List<JsonObject> legs = new ArrayList<>();
            for (String kind : new String[]{BAG, BATCH}) {
                legs.addAll(legs(req.data(), kind, l -> me.equals(str(l, "transferId")) && (!out || time(l, "stationOutTime") > 0)));
            }
            List<JsonObject> rows = group(legs, req.getInt("bizType", 1), out ? "stationOutTime" : "stationTime", (g, bizType) -> {
                JsonObject row = transferRow(g, bizType);
                row.addProperty("statusText", str(g.get(0), "status"));
                row.addProperty("transferName", str(g.get(0), "transferName"));
                // 出站时间：这一行的件都已出站时，取最后出站的那件
                boolean left = true;
                for (JsonObject leg : g) {
                    left &= time(leg, "stationOutTime") > 0;
                }
                row.addProperty("updateTime", left ? String.valueOf(latest(g, "stationOutTime")) : "");
                return row;
            });
            return withData(page(req, rows));
        });
    }

    /** 物流历史：本人送到 status 的 kind 一程，按 bizType 分行，最新送到的在前 */
    private static JsonObject history(Request req, String kind, String status, int bizType) throws ApiError {
        List<JsonObject> rows = page(req, group(held(req, kind, status, "logisticsId"), bizType, "arriveTime", LogisticsApi::factoryRow));
        if (BATCH.equals(kind) && bizType == 2) { // 按订单的到店历史：App 读 takeTime 为到店时间、reachTime 为提取时间
            for (JsonObject row : rows) {
                JsonElement taken = row.get("takeTime");
                row.add("takeTime", row.get("reachTime"));
                row.add("reachTime", taken);
            }
        }
        return withData(rows);
    }

    // ---------------------------------------------------------------- 行

    /** 物流列表与历史的一行（EnterFactoryBean.ListBean）：件数、提取与送到时间 */
    private static JsonObject factoryRow(List<JsonObject> g, int bizType) {
        JsonObject first = g.get(0);
        JsonObject row = new JsonObject();
        for (String key : new String[]{"code", "orderNo", "storeName", "storeTel", "factoryName", "productName", "scanCode"}) {
            row.addProperty(key, str(first, key));
        }
        row.addProperty("type", num(first, "type"));
        row.addProperty("productCnt", count(g, false));
        row.addProperty("annexCnt", count(g, true));
        long taken = latest(g, "takeTime");
        long arrived = latest(g, "arriveTime");
        row.addProperty("createTime", taken);
        row.addProperty("takeTime", taken);
        row.addProperty("logisticsWorkTime", taken);
        row.addProperty("statusCreateTime", arrived > 0 ? arrived : taken);
        row.addProperty("reachTime", arrived);
        row.addProperty(BAG.equals(str(first, "kind")) ? "factoryWorkTime" : "storeWorkTime", arrived);
        return row;
    }

    /** 中转列表与历史的一行（TransFerEnterFactoryBean.ListBean）：bizNo 为袋号、订单号或衣物号，订单与衣物带顾客 */
    private static JsonObject transferRow(List<JsonObject> g, int bizType) {
        JsonObject first = g.get(0);
        JsonObject row = new JsonObject();
        row.addProperty("bizNo", str(first, bizType == 1 ? "code" : bizType == 2 ? "orderNo" : "scanCode"));
        for (String key : new String[]{"orderNo", "storeName", "storeTel", "productName"}) {
            row.addProperty(key, str(first, key));
        }
        row.addProperty("productType", num(first, "type"));
        row.addProperty("productCnt", count(g, false));
        row.addProperty("annexCnt", count(g, true));
        row.addProperty("createTime", latest(g, "stationTime"));
        for (String key : new String[]{"name", "phone", "headimg_path"}) {
            row.addProperty(key, bizType == 1 ? "" : str(first, key));
        }
        return row;
    }

    /** 按 loadType 分行（1 袋/批次，2 订单，3 一件），按 timeKey 从新到旧，再取一页 */
    private static List<JsonObject> rows(Request req, List<JsonObject> legs, String timeKey, RowMaker maker) {
        return page(req, group(legs, req.getInt("loadType", 1), timeKey, maker));
    }

    private static List<JsonObject> group(List<JsonObject> legs, int bizType, String timeKey, RowMaker maker) {
        Map<String, List<JsonObject>> groups = new LinkedHashMap<>();
        for (JsonObject leg : legs) {
            String key = str(leg, "kind") + ":" + str(leg, bizType == 1 ? "code" : bizType == 2 ? "orderNo" : "scanCode");
            groups.computeIfAbsent(key, k -> new ArrayList<>()).add(leg);
        }
        List<List<JsonObject>> sorted = new ArrayList<>(groups.values());
        sorted.sort(Comparator.comparingLong((List<JsonObject> g) -> latest(g, timeKey)).reversed());
        List<JsonObject> rows = new ArrayList<>();
        for (List<JsonObject> g : sorted) {
            rows.add(maker.make(g, bizType));
        }
        return rows;
    }

    private interface RowMaker {
        JsonObject make(List<JsonObject> group, int bizType);
    }

    // ---------------------------------------------------------------- 扫码

    /** 扫到的一批：bizType 与还能走这一步的那几件 */
    private static final class Match {
        int bizType;
        String bizNo;
        List<JsonObject> legs = new ArrayList<>();
    }

    /**
     * scanCode 先当袋号/批次号，再当订单号，最后当衣物号，取 kind 一程里处于 from 的那几件。没有这个号、
     * 这几件都已到 to、或都不在 from 时各给一个错误。
     */
    private static Match match(Request req, String kind, List<String> from, String to, String none) throws ApiError {
        String code = req.get("scanCode").trim();
        if (code.isEmpty()) {
            throw new ApiError(400, "请输入袋号/订单号/衣物号");
        }
        Data data = req.data();
        Match match = new Match();
        match.bizNo = code;
        List<JsonObject> found = new ArrayList<>();
        String[] fields = {"code", "orderNo", "scanCode"};
        for (int i = 0; i < fields.length && found.isEmpty(); i++) {
            String field = fields[i];
            found = legs(data, kind, l -> code.equals(str(l, field)));
            match.bizType = i + 1;
        }
        if (found.isEmpty()) {
            boolean known = data.find("bags", "code", code) != null || data.find("batches", "code", code) != null
                    || data.find("orders", "orderNo", code) != null || data.find("products", "scanCode", code) != null;
            throw new ApiError(400, known ? none : "未找到该袋号/订单号/衣物号");
        }
        boolean done = true;
        for (JsonObject leg : found) {
            if (from.contains(str(leg, "status"))) {
                match.legs.add(leg);
            }
            done &= to.equals(str(leg, "status"));
        }
        if (match.legs.isEmpty()) {
            throw new ApiError(400, done ? "该单号已" + to.substring(1) + "，请勿重复扫码" : none);
        }
        return match;
    }

    /**
     * 记下一次扫码（本人、本方向），让袋/批次显示其中最慢一件的状态；订单在袋里的衣物全部入厂时，订单到 20 洗涤中。
     */
    private static void record(Request req, Match match, String status) throws ApiError {
        JsonObject first = match.legs.get(0);
        JsonObject scan = new JsonObject();
        scan.addProperty("workerId", str(req.worker(), "id"));
        scan.addProperty("type", enter(req) ? 1 : 2);
        scan.addProperty("bizType", match.bizType);
        scan.addProperty("bizNo", match.bizNo);
        scan.addProperty("storeName", str(first, "storeName"));
        scan.addProperty("proType", match.bizType == 3 ? num(first, "type") : 0);
        scan.addProperty("proCnt", count(match.legs, false));
        scan.addProperty("annexCnt", count(match.legs, true));
        scan.addProperty("statusText", status);
        scan.addProperty("time", System.currentTimeMillis());
        JsonArray orderNos = new JsonArray();
        Set<String> codes = new LinkedHashSet<>();
        for (JsonObject leg : match.legs) {
            orderNos.add(str(leg, "orderNo"));
            codes.add(str(leg, "code"));
        }
        scan.add("orderNos", orderNos);
        req.data().list("factoryScans").add(scan);

        String kind = str(first, "kind");
        List<String> order = BAG.equals(kind) ? Arrays.asList(TO_FACTORY, IN_STATION, IN_FACTORY) : Arrays.asList(TO_STORE, IN_STATION, AT_STORE);
        for (String code : codes) {
            JsonObject holder = req.data().find(BAG.equals(kind) ? "bags" : "batches", "code", code);
            int slowest = order.size() - 1;
            long arrived = 0;
            for (JsonObject leg : legs(req.data(), kind, l -> code.equals(str(l, "code")))) {
                slowest = Math.min(slowest, order.indexOf(str(leg, "status")));
                arrived = Math.max(arrived, time(leg, "arriveTime"));
            }
            holder.addProperty("statusText", order.get(slowest));
            if (slowest == order.size() - 1) {
                holder.addProperty(BAG.equals(kind) ? "factoryWorkTime" : "storeWorkTime", arrived);
            }
        }
        if (IN_FACTORY.equals(status)) {
            for (JsonElement no : orderNos) {
                toFactory(req.data(), no.getAsString());
            }
        }
    }

    private static void toFactory(Data data, String orderNo) {
        JsonObject order = data.find("orders", "orderNo", orderNo);
        if (order == null || num(order, "statusVal") >= AT_FACTORY
                || !legs(data, BAG, l -> orderNo.equals(str(l, "orderNo")) && !is(l, IN_FACTORY)).isEmpty()) {
            return;
        }
        long now = System.currentTimeMillis();
        order.addProperty("statusVal", AT_FACTORY);
        order.addProperty("statusText", "洗涤中");
        order.addProperty("statusTime", now);
        JsonObject step = new JsonObject();
        step.addProperty("statusVal", AT_FACTORY);
        step.addProperty("createTime", now);
        if (!order.has("statusList")) {
            order.add("statusList", new JsonArray());
        }
        order.getAsJsonArray("statusList").add(step);
    }

    /** 本人本方向（type）的扫码记录，最新的在前 */
    private static List<JsonObject> scans(Request req) throws ApiError {
        String me = str(req.worker(), "id");
        int type = enter(req) ? 1 : 2;
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : req.data().list("factoryScans")) {
            JsonObject scan = e.getAsJsonObject();
            if (me.equals(str(scan, "workerId")) && num(scan, "type") == type) {
                list.add(scan);
            }
        }
        list.sort(Comparator.comparingLong((JsonObject s) -> time(s, "time")).reversed());
        return list;
    }

    /** 扫码记录的一页（ScanFactoryBean，list 在顶层） */
    private static JsonObject scanPage(Request req) throws ApiError {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject scan : scans(req)) {
            JsonObject row = new JsonObject();
            for (String key : new String[]{"storeName", "bizNo", "statusText"}) {
                row.addProperty(key, str(scan, key));
            }
            for (String key : new String[]{"bizType", "proType", "proCnt", "annexCnt"}) {
                row.addProperty(key, num(scan, key));
            }
            rows.add(row);
        }
        return topLevel(page(req, rows));
    }

    private static boolean enter(Request req) {
        return !"2".equals(req.get("type"));
    }

    private static JsonObject role(Request req, int roleId, String msg) throws ApiError {
        JsonObject worker = req.worker();
        if (num(worker, "roleId") != roleId) {
            throw new ApiError(400, msg);
        }
        return worker;
    }

    // ---------------------------------------------------------------- 每件衣物的一程

    /** kind 一程里处于 status、记在本人（field 为 logisticsId 或 transferId）名下的件 */
    private static List<JsonObject> held(Request req, String kind, String status, String field) throws ApiError {
        String me = str(req.worker(), "id");
        return legs(req.data(), kind, l -> is(l, status) && me.equals(str(l, field)));
    }

    private static List<JsonObject> legs(Data data, String kind, Predicate<JsonObject> test) {
        JsonArray all = data.list("legs");
        if (all.size() == 0) {
            build(data, all);
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : all) {
            JsonObject leg = e.getAsJsonObject();
            if (kind.equals(str(leg, "kind")) && test.test(leg)) {
                list.add(leg);
            }
        }
        return list;
    }

    /** 由种子数据给每件衣物建一程或两程：袋里的一程（bagCode）与批次里的一程（batchCode），起初随袋/批次 */
    private static void build(Data data, JsonArray legs) {
        for (JsonElement e : data.list("products")) {
            JsonObject product = e.getAsJsonObject();
            for (String kind : new String[]{BAG, BATCH}) {
                JsonObject holder = data.find(BAG.equals(kind) ? "bags" : "batches", "code", str(product, kind + "Code"));
                if (holder == null) {
                    continue;
                }
                JsonObject leg = new JsonObject();
                leg.addProperty("kind", kind);
                leg.addProperty("code", str(holder, "code"));
                leg.addProperty("status", str(holder, "statusText"));
                for (String key : new String[]{"storeName", "storeTel", "factoryName", "transferName", "logisticsId", "transferId"}) {
                    leg.addProperty(key, str(holder, key));
                }
                leg.addProperty("takeTime", time(holder, "logisticsWorkTime"));
                leg.addProperty("stationTime", time(holder, "stationTime"));
                leg.addProperty("stationOutTime", time(holder, "stationOutTime"));
                leg.addProperty("arriveTime", time(holder, BAG.equals(kind) ? "factoryWorkTime" : "storeWorkTime"));
                for (String key : new String[]{"orderNo", "scanCode", "productName"}) {
                    leg.addProperty(key, str(product, key));
                }
                leg.addProperty("type", num(product, "type"));
                JsonObject order = data.find("orders", "orderNo", str(product, "orderNo"));
                JsonObject customer = order == null ? null : data.find("customers", "userId", str(order, "userId"));
                leg.addProperty("name", customer == null ? "" : str(customer, "name"));
                leg.addProperty("phone", customer == null ? "" : str(customer, "phone"));
                leg.addProperty("headimg_path", customer == null ? "" : str(customer, "headimgPath"));
                legs.add(leg);
            }
        }
    }

    private static boolean is(JsonObject leg, String status) {
        return status.equals(str(leg, "status"));
    }

    /** 衣物（annex 为 false）或附件（type 2）的件数 */
    private static int count(List<JsonObject> legs, boolean annex) {
        int n = 0;
        for (JsonObject leg : legs) {
            n += (num(leg, "type") == 2) == annex ? 1 : 0;
        }
        return n;
    }

    private static long latest(List<JsonObject> legs, String key) {
        long t = 0;
        for (JsonObject leg : legs) {
            t = Math.max(t, time(leg, key));
        }
        return t;
    }

    // ---------------------------------------------------------------- 应答

    /** 第 pageNum 页（从 1 起），每页 pageSize 条（未给时全部） */
    private static List<JsonObject> page(Request req, List<JsonObject> all) {
        int pageNum = Math.max(1, req.getInt("pageNum", 1));
        int pageSize = Math.max(1, req.getInt("pageSize", Math.max(1, all.size())));
        int from = Math.min(all.size(), (pageNum - 1) * pageSize);
        return all.subList(from, Math.min(all.size(), from + pageSize));
    }

    /** {E, data:{list}}（EnterFactoryBean、TransFerHistoryBean） */
    private static JsonObject withData(List<JsonObject> rows) {
        JsonObject info = new JsonObject();
        info.add("list", array(rows));
        JsonObject answer = Answers.ok();
        answer.add("data", info);
        return answer;
    }

    /** {E, list}（TransFerEnterFactoryBean、ScanFactoryBean） */
    private static JsonObject topLevel(List<JsonObject> rows) {
        JsonObject answer = Answers.ok();
        answer.add("list", array(rows));
        return answer;
    }

    private static JsonArray array(List<JsonObject> rows) {
        JsonArray list = new JsonArray();
        for (JsonObject row : rows) {
            list.add(row);
        }
        return list;
    }

    private static long time(JsonObject o, String key) {
        JsonElement v = o.get(key);
        return v == null || v.isJsonNull() || v.getAsString().isEmpty() ? 0 : v.getAsLong();
    }
}
