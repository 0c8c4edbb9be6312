package com.zaldelor.steward.ui.home;

import static com.zaldelor.steward.ui.me.MeHost.api;
import static com.zaldelor.steward.ui.me.MeHost.form;
import static com.zaldelor.steward.ui.me.MeHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.zaldelor.steward.R;
import com.zaldelor.steward.StandIn;
import com.zaldelor.steward.bean.MyMessageBean;
import com.zaldelor.steward.bean.MyMessageItem;
import com.zaldelor.steward.pesenter.home.MyMessagePresenter;
import com.zaldelor.steward.view.MyMessageView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** J4: the worker's own messages, newest first; all read; one message's details mark it read. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
    @Rule
    public StandIn standIn = new StandIn();
    private final List<String> calls = new ArrayList<>();

    private final MyMessageView view = new MyMessageView() {
        @Override
        public void messageSucceed(List<MyMessageBean.ListBean> list) {
            StringBuilder ids = new StringBuilder();
            for (MyMessageBean.ListBean item : list) {
                ids.append(item.getId()).append(item.getIsRead() == 0 ? "*" : "").append(' ');
            }
            calls.add(ids.toString().trim());
        }

        @Override
        public void allReadSuccess() {
            calls.add("all read");
        }

        @Override
        public void loadfinish() {
            calls.add("finish");
        }

        @Override
        public void showLoading() {
        }

        @Override
        public void hideLoading() {
        }

        @Override
        public void showError(String msg) {
            calls.add("error " + msg);
        }
    };

    private int isRead(String id) {
        return standIn.server.data().find("messages", "id", id).get("isRead").getAsInt();
    }

    @Test
    public void listsOwnMessagesNewestFirstThenAllRead() {
        standIn.loginAs("13800000001");
        MyMessagePresenter presenter = new MyMessagePresenter(view, "test");
        presenter.pushMsgWork(1, 20);
        waitFor(() -> calls.contains("finish"));
        assertEquals("[602* 601* 603, finish]", calls.toString());

        presenter.allReadpushMsg();
        waitFor(() -> calls.contains("all read"));
        assertEquals(1, isRead("601"));
        assertEquals(1, isRead("602"));
        assertEquals(0, isRead("604"));
    }

    @Test
    public void detailsShowTheMessageAndMarkItRead() {
        standIn.loginAs("13800000005");
        MyMessageItem unread = null;
        for (MyMessageItem item : api().pushMsgWork(form("pageNum", "1", "pageSize", "20")).blockingFirst().getData().getList()) {
            if ("610".equals(item.getId())) {
                unread = item;
            }
        }
        MessageDetailsActivity activity = Robolectric.buildActivity(MessageDetailsActivity.class,
                MessageDetailsActivity.newInstance(RuntimeEnvironment.getApplication(), unread)).setup().get();

        String shown = ((TextView) activity.findViewById(R.id.contxt)).getText().toString();
        assertTrue(shown, shown.startsWith(unread.getTitle() + "\n\n" + unread.getContent()));
        waitFor(() -> isRead("610") == 1);
        assertEquals(1, isRead("610"));
    }

    @Test
    public void anotherWorkersMessageCannotBeMarked() {
        standIn.loginAs("13800000005");
        assertEquals("消息不存在", api().pushMsgWorkRead(form("id", "601")).blockingFirst().getMsg());
        assertEquals(0, isRead("601"));
    }
}
