package com.zaldelor.steward.ui.me;

import static com.zaldelor.steward.ui.me.MeHost.waitFor;
import static com.zaldelor.steward.ui.me.MeHost.worker;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zaldelor.steward.StandIn;
import com.zaldelor.steward.bean.MyEarningBean;
import com.zaldelor.steward.bean.StringBean;
import com.zaldelor.steward.pesenter.me.MePesenter;
import com.zaldelor.steward.view.me.MeView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** J7 and J30: the me page's earnings figures and the rest / online switch. */
@RunWith(RobolectricTestRunner.class)
public class MePesenterTest {
    @Rule
    public StandIn standIn = new StandIn();
    private final List<String> calls = new ArrayList<>();

    private final MeView view = new MeView() {
        @Override
        public void locaBalanceSuccess(MyEarningBean model) {
            calls.add("balance " + model.getData().getBalance() + " min " + model.getData().getMinExtractMoney());
        }

        @Override
        public void workStateSuccess(StringBean model) {
            calls.add(model.getMsg());
        }

        @Override
        public void showLoading() {
        }

        @Override
        public void hideLoading() {
            calls.add("done");
        }

        @Override
        public void showError(String msg) {
            calls.add("error " + msg);
        }
    };

    @Test
    public void balanceIsIncomeLessWithdrawals() {
        standIn.loginAs("13800000001");
        new MePesenter(view, "test").balanceIncome();
        waitFor(() -> calls.contains("done"));
        assertEquals("[balance 2800 min 1000, done]", calls.toString());
    }

    @Test
    public void switchGoesOnlineThenRests() {
        boolean wasWorking = standIn.loginAs("13800000001").getWorkerInfo().getIsRest();
        assertFalse(wasWorking);
        MePesenter presenter = new MePesenter(view, "test");
        presenter.setWorkingState(false);
        waitFor(() -> calls.contains("done"));
        assertTrue(worker(standIn.server, "13800000001").get("isRest").getAsBoolean());
        assertTrue(standIn.loginAs("13800000001").getWorkerInfo().getIsRest());

        presenter.setWorkingState(true);
        waitFor(() -> calls.size() == 4);
        assertEquals("[已上线，开始接单, done, 已休息，不再接单, done]", calls.toString());
        assertFalse(worker(standIn.server, "13800000001").get("isRest").getAsBoolean());
    }
}
