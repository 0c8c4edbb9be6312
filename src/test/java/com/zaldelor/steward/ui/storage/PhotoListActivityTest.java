/*
 * Opens the photo viewer with two photos and a start index and checks the pager. Photos are passed
 * under "param1" and the start position under "param2". The back button must finish the activity.
 */
package com.zaldelor.steward.ui.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaldelor.steward.R;
import com.zaldelor.steward.bean.ProductRelImgBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** An item's photos page one by one, opening at the one tapped. */
@RunWith(RobolectricTestRunner.class)
public class PhotoListActivityTest {

    @Test
    public void photosPageFromTheTappedOne() {
        // Gson's String overload parses leniently, so the unquoted keys and single-quoted values
        // in this JSON are accepted.
        ArrayList<ProductRelImgBean> photos = new Gson().fromJson(
                "[{id:901,cameraImg:'upload/photo/8800012001_1.jpg'},{id:902,cameraImg:'upload/photo/8800012001_2.jpg'}]",
                new TypeToken<ArrayList<ProductRelImgBean>>() {
                }.getType());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoListActivity.class)
                .putParcelableArrayListExtra("param1", photos).putExtra("param2", 1);
        PhotoListActivity activity = Robolectric.buildActivity(PhotoListActivity.class, intent).setup().get();

        ViewPager pager = activity.findViewById(R.id.viewPager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        activity.findViewById(R.id.back_btn).performClick();
        assertTrue(activity.isFinishing());
    }
}
