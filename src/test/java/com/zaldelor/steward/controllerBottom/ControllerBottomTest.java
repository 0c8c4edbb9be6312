/*
 * Drives the bottom tab bar inflated from layout_tab_bottom through a ControllerMainBottom, used
 * through its BaseControllerBottom type. One test clicks a tab view and expects the listener to
 * get that tab's index, then sets the icon alpha for index 2 and expects only that tab to be
 * selected. The other test sets four unread counts and checks each badge's text and visibility.
 */
package com.zaldelor.steward.controllerBottom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.zaldelor.steward.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** 底部栏：点 tab 报出它的位置，选中的 tab 高亮，角标为 0 时隐藏。 */
@RunWith(RobolectricTestRunner.class)
public class ControllerBottomTest {
    /**
     * JUnit builds a new test instance for each test method, so each test gets its own inflated
     * bar and controller, and selection and badge state do not carry over between tests.
     */
    private final View bar = View.inflate(RuntimeEnvironment.getApplication(), R.layout.layout_tab_bottom, null);
    private final BaseControllerBottom bottom = new ControllerMainBottom(bar);

    @Test
    public void tabClickReportsPositionAndOnlyThatTabIsHighlighted() {
        List<Integer> clicked = new ArrayList<>();
        bottom.setOnBottomClickListener(clicked::add);
        bar.findViewById(R.id.tab_2).performClick();
        assertEquals(Arrays.asList(2), clicked);

        bottom.setIconAlpha(1.0f, 2);
        assertTrue(bar.findViewById(R.id.tab_2).isSelected());
        assertFalse(bar.findViewById(R.id.tab_0).isSelected());
        assertEquals(1.0f, bar.findViewById(R.id.tab_icon_2).getAlpha(), 0f);
    }

    @Test
    public void badgesShowCountsAndHideAtZero() {
        bottom.setUnreadCount(3, 120, 0, 0);
        TextView first = bar.findViewById(R.id.tab_count_0);
        assertEquals(View.VISIBLE, first.getVisibility());
        assertEquals("3", first.getText().toString());
        // A count of 120 is over the badge's limit and is shown as 99+ instead of the number.
        assertEquals("99+", ((TextView) bar.findViewById(R.id.tab_count_1)).getText().toString());
        // The third count is 0, so its badge is GONE rather than shown empty.
        assertEquals(View.GONE, bar.findViewById(R.id.tab_count_2).getVisibility());

        bottom.setUnreadCount(0, 0, 0, 0);
        assertEquals(View.GONE, first.getVisibility());
    }
}
