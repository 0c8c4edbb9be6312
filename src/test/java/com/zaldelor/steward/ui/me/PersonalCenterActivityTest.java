package com.zaldelor.steward.ui.me;

import static com.zaldelor.steward.ui.me.MeHost.text;
import static com.zaldelor.steward.ui.me.MeHost.waitFor;
import static org.junit.Assert.assertEquals;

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

/** J6: the personal centre shows the worker and the counts of orders handed in and delivered. */
@RunWith(RobolectricTestRunner.class)
public class PersonalCenterActivityTest {
    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void showsWorkerAndCounts() {
        standIn.loginAs("13800000001");
        View root = Robolectric.buildActivity(PersonalCenterActivity.class, PersonalCenterActivity.newInstance(
                RuntimeEnvironment.getApplication(), SaveParamets.getSaveUsePhone())).setup().get()
                .findViewById(android.R.id.content);
        waitFor(() -> !text(root, R.id.personal_songjian).isEmpty() && !text(root, R.id.personal_qujian).isEmpty());

        assertEquals("张伟", text(root, R.id.personal_name));
        assertEquals("13800000001", text(root, R.id.personal_phone));
        assertEquals("快递员", text(root, R.id.personal_pas));
        assertEquals("22单", text(root, R.id.personal_qujian));
        assertEquals("3单", text(root, R.id.personal_songjian));
    }
}
