/*
 * Ends the courier's token in the server data, then presses log out in SettingActivity. It expects
 * the server's expired-login message as a toast and the local login flag still set.
 */
package com.zaldelor.steward.ui.me;

import static com.zaldelor.steward.Launcher.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zaldelor.steward.R;
import com.zaldelor.steward.StandIn;
import com.zaldelor.steward.consts.SaveParamets;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Log out with a token the server has already ended shows its message and keeps the login (log out itself: MeJobsTest). */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    @Rule
    public StandIn standIn = new StandIn();

    private SettingActivity open() {
        return Robolectric.buildActivity(SettingActivity.class,
                SettingActivity.newInstance(RuntimeEnvironment.getApplication())).setup().get();
    }

    @Test
    public void logOutWithAnEndedTokenShowsServerMessage() {
        standIn.loginAs("13800000001");
        // Ended before the click, so the logout request carries a token the server no longer
        // accepts.
        standIn.server.data().endToken(SaveParamets.getToken());
        open().findViewById(R.id.setting_logout).performClick();
        assertEquals("登录已失效，请重新登录", toast("登录已失效，请重新登录"));
        // After an error answer the local login flag stays set.
        assertTrue(SaveParamets.isLogin());
    }
}
