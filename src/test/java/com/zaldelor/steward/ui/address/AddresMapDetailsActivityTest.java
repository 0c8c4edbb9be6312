package com.zaldelor.steward.ui.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.zaldelor.steward.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The map screen opens on an order's address, as the order lists build its intent. (The map's
 * camera and markers live in the map engine's GL thread, which does not run here.)
 */
@RunWith(RobolectricTestRunner.class)
public class AddresMapDetailsActivityTest {

    @Test
    public void opensOnTheAddress() {
        Intent intent = AddresMapDetailsActivity.newInstance(RuntimeEnvironment.getApplication(),
                "121.473701", "31.230416", "上海市黄浦区南京东路100号");
        AddresMapDetailsActivity activity = Robolectric.buildActivity(AddresMapDetailsActivity.class, intent).setup().get();

        assertFalse(activity.isFinishing());
        assertEquals("地址", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        assertTrue(activity.mMapView.getMap().isMyLocationEnabled());
    }

    @Test
    public void closesWithoutCoordinates() {
        Intent intent = AddresMapDetailsActivity.newInstance(RuntimeEnvironment.getApplication(),
                null, "", "上海市黄浦区南京东路100号");
        AddresMapDetailsActivity activity = Robolectric.buildActivity(AddresMapDetailsActivity.class, intent).setup().get();

        assertTrue(activity.isFinishing());
    }
}
