/*
 * Checks how a worker's messages are read. The details screen, opened for an unread message, shows
 * its title and content, and the stored message then turns read. Marking another worker's message
 * is refused and leaves it unread.
 */
package com.zaldelor.steward.ui.home;

import static com.zaldelor.steward.StandIn.api;
import static com.zaldelor.steward.StandIn.form;
import static com.zaldelor.steward.Launcher.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.zaldelor.steward.R;
import com.zaldelor.steward.StandIn;
import com.zaldelor.steward.bean.MyMessageItem;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An unread message's details mark it read; another worker's message can't be marked (the list: AccountJobsTest). */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
    @Rule
    public StandIn standIn = new StandIn();

    /**
     * Reads the stored isRead flag of a message, where 1 means read.
     */
    private int isRead(String id) {
        return standIn.server.data().find("messages", "id", id).get("isRead").getAsInt();
    }

    @Test
    public void detailsShowTheMessageAndMarkItRead() {
        standIn.loginAs("13800000005");
        MyMessageItem unread = null;
        // Picks message 610 from the first page of up to 20 messages; unread stays null when 610
        // isn't on that page.
        for (MyMessageItem item : api().pushMsgWork(form("pageNum", "1", "pageSize", "20")).blockingFirst().getData().getList()) {
            if ("610".equals(item.getId())) {
                unread = item;
            }
        }
        MessageDetailsActivity activity = Robolectric.buildActivity(MessageDetailsActivity.class,
                MessageDetailsActivity.newInstance(RuntimeEnvironment.getApplication(), unread)).setup().get();

        String shown = ((TextView) activity.findViewById(R.id.contxt)).getText().toString();
        // The text must begin with the title, a blank line and the content; anything after that is
        // not checked.
        assertTrue(shown, shown.startsWith(unread.getTitle() + "\n\n" + unread.getContent()));
        // The flag changes after the screen opens, so it is polled rather than read once.
        waitFor(() -> isRead("610") == 1);
        assertEquals(1, isRead("610"));
    }

    @Test
    public void anotherWorkersMessageCannotBeMarked() {
        standIn.loginAs("13800000005");
        // Message 601 is in the store, since isRead reads it next, yet this worker gets 消息不存在
        // (message not found).
        assertEquals("消息不存在", api().pushMsgWorkRead(form("id", "601")).blockingFirst().getMsg());
        assertEquals(0, isRead("601"));
    }
}
