/*
 * Reads the bundled province.json through GetJsonDataUtil, parses it with Gson into addressBean
 * lists, and walks the three levels. At each level it checks that no province or city is empty and
 * that every city and district points back to its parent's value. A spot check on one district
 * name pins the order of the data. A second test fixes what getJson returns for a file that does
 * not exist.
 */
package com.zaldelor.steward.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaldelor.steward.bean.addressBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The bundled region data the address form's city picker is filled from. */
@RunWith(RobolectricTestRunner.class)
public class GetJsonDataUtilTest {

    @Test
    public void regionFileReadsAsProvinceCityDistrictTree() {
        String json = new GetJsonDataUtil().getJson(RuntimeEnvironment.getApplication(), "province.json");
        // The anonymous TypeToken subclass keeps the generic List<addressBean> type at run time,
        // so Gson builds beans rather than maps.
        List<addressBean> provinces = new Gson().fromJson(json, new TypeToken<List<addressBean>>() {
        }.getType());
        assertFalse(provinces.isEmpty());
        for (addressBean province : provinces) {
            assertFalse(province.getChildren().isEmpty());
            for (addressBean city : province.getChildren()) {
                assertEquals(province.getValue(), city.getParentId());
                assertFalse(city.getChildren().isEmpty());
                for (addressBean district : city.getChildren()) {
                    // The picker sends a district's value and parentId as regionalId / regionalParentId.
                    assertEquals(city.getValue(), district.getParentId());
                }
            }
        }
        // The first province, its second city, and that city's second district; reordering the
        // file breaks this check.
        assertEquals("南山区", provinces.get(0).getChildren().get(1).getChildren().get(1).getLabel());
    }

    @Test
    public void missingFileGivesEmptyText() {
        // A missing asset yields empty text rather than null or an exception.
        assertEquals("", new GetJsonDataUtil().getJson(RuntimeEnvironment.getApplication(), "none.json"));
    }
}
