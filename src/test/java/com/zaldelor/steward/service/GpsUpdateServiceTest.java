/*
 * Checks that a location fix given to GpsUpdateService.report ends up on the logged-in worker's
 * record in the server data. The StandIn rule logs a worker in, and the service is built through
 * Robolectric. The test then polls the worker's JSON object until the reported coordinates and
 * address appear on it.
 */
package com.zaldelor.steward.service;

import static org.junit.Assert.assertEquals;

import com.amap.api.location.AMapLocation;
import com.google.gson.JsonObject;
import com.zaldelor.steward.Launcher;
import com.zaldelor.steward.StandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A location fix is reported and the server keeps it as the worker's last position. */
@RunWith(RobolectricTestRunner.class)
public class GpsUpdateServiceTest {
    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void fixBecomesWorkersLastPosition() throws Exception {
        standIn.loginAs("13800000002");
        GpsUpdateService service = Robolectric.buildService(GpsUpdateService.class).create().get();
        AMapLocation fix = new AMapLocation("gps");
        fix.setLongitude(120.15);
        fix.setLatitude(30.28);
        fix.setAddress("浙江省杭州市西湖区文三路1号");
        service.report(fix);
        JsonObject worker = standIn.server.data().find("workers", "phone", "13800000002");
        // The report arrives asynchronously, so this polls the record fetched above until it
        // carries a latitude. The 1e-9 tolerance below only absorbs double rounding.
        Launcher.waitFor(() -> worker.has("latitude"));
        assertEquals(30.28, worker.get("latitude").getAsDouble(), 1e-9);
        assertEquals(120.15, worker.get("longitude").getAsDouble(), 1e-9);
        assertEquals("浙江省杭州市西湖区文三路1号", worker.get("address").getAsString());
    }
}
