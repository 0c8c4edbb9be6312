package com.zaldelor.steward.ui.me;

import static com.zaldelor.steward.ui.me.MeHost.api;
import static com.zaldelor.steward.ui.me.MeHost.form;
import static com.zaldelor.steward.ui.me.MeHost.text;
import static com.zaldelor.steward.ui.me.MeHost.toast;
import static com.zaldelor.steward.ui.me.MeHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.zaldelor.steward.R;
import com.zaldelor.steward.StandIn;
import com.zaldelor.steward.consts.SaveParamets;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J5: settings — version shown, log out ends the token and the stored login. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    @Rule
    public StandIn standIn = new StandIn();

    private SettingActivity open() {
        return Robolectric.buildActivity(SettingActivity.class,
                SettingActivity.newInstance(RuntimeEnvironment.getApplication())).setup().get();
    }

    @Test
    public void logOutEndsTheToken() {
        standIn.loginAs("13800000001");
        String token = SaveParamets.getToken();
        SettingActivity activity = open();
        View root = activity.findViewById(android.R.id.content);
        assertTrue(text(root, R.id.setting_verstion).startsWith("V"));

        activity.findViewById(R.id.setting_logout).performClick();
        waitFor(() -> !SaveParamets.isLogin());
        assertFalse(SaveParamets.isLogin());
        assertNull(standIn.server.data().workerByToken(token));
        assertEquals(401, api().balanceIncome(form()).blockingFirst().getHttpCode());
    }

    @Test
    public void logOutWithAnEndedTokenShowsServerMessage() {
        standIn.loginAs("13800000001");
        standIn.server.data().endToken(SaveParamets.getToken());
        open().findViewById(R.id.setting_logout).performClick();
        assertEquals("登录已失效，请重新登录", toast("登录已失效，请重新登录"));
        assertTrue(SaveParamets.isLogin());
    }
}
