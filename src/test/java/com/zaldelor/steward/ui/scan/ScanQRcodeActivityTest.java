/*
 * Checks the QR scan screen end to end: ActivityUtils builds an intent that targets
 * ScanQRcodeActivity, the activity is started from it, and a decoded result is fed in. The scanned
 * text must come back trimmed under "param1" with RESULT_OK while the activity finishes.
 */
package com.zaldelor.steward.ui.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.zaldelor.steward.util.ActivityUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The scan screen opens from its intent and hands the scanned text back to its caller. */
@RunWith(RobolectricTestRunner.class)
public class ScanQRcodeActivityTest {

    @Test
    public void scannedCodeGoesBackToCallerTrimmed() {
        Intent intent = ActivityUtils.JumpToBundleActivity(RuntimeEnvironment.getApplication());
        assertEquals(ScanQRcodeActivity.class.getName(), intent.getComponent().getClassName());
        ScanQRcodeActivity activity = Robolectric.buildActivity(ScanQRcodeActivity.class, intent).setup().get();

        // The text has a leading space and a trailing space and newline, and all of them must be
        // gone from the returned extra.
        activity.handleResult(new Result(" XD2024010500017 \n", null, null, BarcodeFormat.QR_CODE));

        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("XD2024010500017", shadow.getResultIntent().getStringExtra("param1"));
    }
}
