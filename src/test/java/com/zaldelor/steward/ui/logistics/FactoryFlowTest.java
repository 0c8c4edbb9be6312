/*
 * Runs the bag and batch flow through the API, switching workers with loginAs. The worker on
 * 13800000006 scans bags into the station, and the one on 13800000005 scans into the factory. The
 * tests check bag status, order status, lists and history records in the stored data. Other tests
 * check who may scan what, and check that clearing one direction's scan records changes no status.
 * The last test checks paging of the factory list.
 */
package com.zaldelor.steward.ui.logistics;

import static com.zaldelor.steward.StandIn.api;
import static com.zaldelor.steward.StandIn.form;
import static org.junit.Assert.assertEquals;

import com.zaldelor.steward.StandIn;
import com.zaldelor.steward.bean.EnterFactoryBean;
import com.zaldelor.steward.bean.TransFerHistoryBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The stand-in's rules for bags and batches: who may move what, piece by piece, and what the lists and records show. */
@RunWith(RobolectricTestRunner.class)
public class FactoryFlowTest {
    @Rule
    public StandIn standIn = new StandIn();

    /**
     * Sends one scan and returns only the message; any endpoint name other than receiveFactory
     * goes to transferRelSend.
     */
    private static String scan(String endpoint, String type, String code) {
        return "receiveFactory".equals(endpoint)
                ? api().receiveFactory(form("type", type, "scanCode", code)).blockingFirst().getMsg()
                : api().transferRelSend(form("type", type, "scanCode", code)).blockingFirst().getMsg();
    }

    /**
     * The codes of one page's rows, in list order.
     */
    private static List<String> codes(EnterFactoryBean page) {
        List<String> codes = new ArrayList<>();
        for (EnterFactoryBean.ListBean row : page.getData().getList()) {
            codes.add(row.getCode());
        }
        return codes;
    }

    private String bag(String code) {
        return standIn.server.data().find("bags", "code", code).get("statusText").getAsString();
    }

    private int orderStatus(String orderNo) {
        return standIn.server.data().find("orders", "orderNo", orderNo).get("statusVal").getAsInt();
    }

    @Test
    public void aBagGoesThroughTheStationIntoTheFactoryPieceByPiece() {
        standIn.loginAs("13800000006");
        assertEquals("入站成功", scan("transferRelSend", "1", "DH2612160001"));
        assertEquals("该单号已入站，请勿重复扫码", scan("transferRelSend", "1", "DH2612160001"));
        // The station's loadType 1 list now starts with the scanned bag.
        assertEquals("DH2612160001", api().transferEnterFactory(form("loadType", "1")).blockingFirst().getList().get(0).getBizNo());

        standIn.loginAs("13800000005");
        // Before this bag reaches the factory, the loadType 1 list holds only DH2612160002.
        assertEquals("[DH2612160002]", codes(api().enterFactory(form("loadType", "1")).blockingFirst()).toString());
        // Scanning 8800012004 succeeds but leaves the bag at 已入站 and order 2612140011 at status
        // 10; scanning the bag code next moves them to 已入厂 and 20.
        assertEquals("入厂成功", scan("receiveFactory", "1", "8800012004"));
        assertEquals("已入站", bag("DH2612160001"));
        assertEquals(10, orderStatus("2612140011"));
        assertEquals("入厂成功", scan("receiveFactory", "1", "DH2612160001"));
        assertEquals("已入厂", bag("DH2612160001"));
        assertEquals(20, orderStatus("2612140011"));
        assertEquals("该单号已入厂，请勿重复扫码", scan("receiveFactory", "1", "DH2612160001"));
        // The arrived list starts with the bag, which counts 2 products.
        EnterFactoryBean.ListBean arrived = api().arriveFactoryN(form()).blockingFirst().getData().getList().get(0);
        assertEquals("DH2612160001", arrived.getCode());
        assertEquals(2, arrived.getProductCnt());

        standIn.loginAs("13800000006");
        // The transfer worker's history with bizType 1 and type 2 starts with the bag, now shown
        // as 已入厂 with an update time.
        TransFerHistoryBean.ListBean left = api().transferRelQueryHistory(form("bizType", "1", "type", "2")).blockingFirst().getData().getList().get(0);
        assertEquals("DH2612160001", left.getBizNo());
        assertEquals("已入厂", left.getStatusText());
        assertEquals(false, left.getUpdateTime().isEmpty());
    }

    @Test
    public void onlyTheRightWorkerMovesWhatIsOnItsWay() {
        standIn.loginAs("13800000001");
        // The worker on 13800000001 may scan neither into the factory nor into the station.
        assertEquals("只有物流员可以扫码入厂、出厂", scan("receiveFactory", "1", "DH2612160001"));
        assertEquals("只有中转员可以扫码入站", scan("transferRelSend", "1", "DH2612160001"));
        standIn.loginAs("13800000005");
        // Scanning PC2612160001 with type 1 and 8800012001 with type 2 are both refused, and the
        // batch stays 未到店.
        assertEquals("没有待入厂的衣物", scan("receiveFactory", "1", "PC2612160001"));
        assertEquals("没有待到店的衣物", scan("receiveFactory", "2", "8800012001"));
        assertEquals("未到店", standIn.server.data().find("batches", "code", "PC2612160001").get("statusText").getAsString());
    }

    @Test
    public void clearingTheRecordsOfOneDirectionMovesNothingBack() {
        standIn.loginAs("13800000005");
        scan("receiveFactory", "1", "DH2612160001");
        scan("receiveFactory", "2", "PC2612160001");
        // Clearing type 1 empties only that list; the type 2 record and its batch count of 1 stay,
        // and the bag stays 已入厂 and out of the list of bags to enter.
        assertEquals(200, api().deleteByOprFactory(form("type", "1")).blockingFirst().getHttpCode());
        assertEquals(0, api().selectScanFactoryList(form("type", "1")).blockingFirst().getList().size());
        assertEquals("PC2612160001", api().selectScanFactoryList(form("type", "2")).blockingFirst().getList().get(0).getBizNo());
        assertEquals(1, api().queryCntFactory(form("type", "2")).blockingFirst().getBatchCnt());
        assertEquals("[DH2612160002]", codes(api().enterFactory(form("loadType", "1")).blockingFirst()).toString());
        assertEquals("已入厂", bag("DH2612160001"));
    }

    @Test
    public void listsComeInPages() {
        standIn.loginAs("13800000005");
        // loadType 3 holds four rows: a page of 3, then a page of 1.
        assertEquals(3, api().enterFactory(form("loadType", "3", "pageNum", "1", "pageSize", "3")).blockingFirst().getData().getList().size());
        assertEquals(1, api().enterFactory(form("loadType", "3", "pageNum", "2", "pageSize", "3")).blockingFirst().getData().getList().size());
    }
}
