/*
 * Robolectric checks of the app's custom widgets, each hosted in a bare FragmentActivity that is
 * created fresh before every test. Small helpers at the end stand in for what a real screen would
 * give, namely measuring and layout at a set size, touch events, background colour reading and
 * list data. Each widget's rule is checked on its own: the clear icon, the pressed and disabled
 * colours, the switch state, tag choice and line wrapping, toolbar callbacks and badge, and list
 * refresh and paging.
 */
package com.zaldelor.steward.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.zaldelor.steward.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/** 控件守的规则：页面靠它们工作。 */
@RunWith(RobolectricTestRunner.class)
public class WidgetRulesTest {
    private FragmentActivity activity;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so widgets get a live
        // context and a fragment manager.
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @Test
    public void clearIconShowsWithTextAndTapOnItClears() {
        ClearEditText edit = new ClearEditText(activity);
        // Index 2 of the compound drawables is the right-hand one, which is absent while the text
        // is empty.
        assertNull(edit.getCompoundDrawables()[2]);
        edit.setText("XD001");
        assertNotNull(edit.getCompoundDrawables()[2]);
        // The view must be attached and laid out, so that getWidth returns 300 for the tap
        // positions below.
        activity.setContentView(edit);
        layout(edit, 300, 60);

        // A tap at x 10 misses the icon and keeps the text; a tap 5px inside the right edge hits
        // the icon, clears the text and hides the icon again.
        tap(edit, 10);
        assertEquals("XD001", edit.getText().toString());
        tap(edit, edit.getWidth() - 5);
        assertEquals("", edit.getText().toString());
        assertNull(edit.getCompoundDrawables()[2]);
    }

    @Test
    public void stateButtonColourFollowsPressedAndDisabled() {
        StateButton button = new StateButton(activity);
        button.setNormalBackgroundColor(0xFF2E7D32);
        button.setPressedBackgroundColor(0xFF1B5E20);
        assertEquals(0xFF2E7D32, colourOf(button));
        button.setPressed(true);
        assertEquals(0xFF1B5E20, colourOf(button));
        button.setPressed(false);
        button.setEnabled(false);
        // When disabled, the colour comes from the tv_gray resource, not from either colour set
        // above.
        assertEquals(ContextCompat.getColor(activity, R.color.tv_gray), colourOf(button));
    }

    @Test
    public void switchReportsClickButChangesOnlyWhenTold() {
        SwitchButton switchButton = new SwitchButton(activity);
        int[] clicks = {0};
        switchButton.setOnClickListener(v -> clicks[0]++);
        // A click reaches the listener but leaves the switch closed; only openSwitch and
        // closeSwitch change its state.
        switchButton.performClick();
        assertEquals(1, clicks[0]);
        assertFalse(switchButton.isSwitchOpen());
        switchButton.openSwitch();
        assertTrue(switchButton.isSwitchOpen());
        switchButton.closeSwitch();
        assertFalse(switchButton.isSwitchOpen());
    }

    @Test
    public void tagLayoutKeepsOneChoiceAndReportsEachTap() {
        TagFlowLayout layout = new TagFlowLayout(activity);
        TagAdapter<String> adapter = textTags("现金", "微信", "支付宝");
        layout.setAdapter(adapter);
        List<Set<Integer>> reported = new ArrayList<>();
        layout.setOnSelectListener(reported::add);

        // Selection set through the adapter is not reported; the listener's record below holds
        // only the two tap results.
        adapter.setSelectedList(0);
        assertEquals(Collections.singleton(0), layout.getSelectedList());
        assertTrue(layout.getChildAt(0).isSelected());
        // Tapping tag 2 replaces tag 0, keeping a single choice; tapping it again clears the
        // choice, which is reported as an empty set.
        layout.getChildAt(2).performClick();
        assertEquals(Collections.singleton(2), layout.getSelectedList());
        assertFalse(layout.getChildAt(0).isSelected());
        layout.getChildAt(2).performClick();
        assertTrue(layout.getSelectedList().isEmpty());
        assertEquals("[[2], []]", reported.toString());
    }

    @Test
    public void tagsThatDoNotFitMoveToTheNextLine() {
        TagFlowLayout layout = new TagFlowLayout(activity);
        layout.setAdapter(textTags("a", "b", "c"));
        for (int i = 0; i < 3; i++) {
            // Each tag is 100 by 40 within 250px: a and b take 200, c would reach 300, so it wraps
            // to left 0 and top 40, and two lines give a height of 80.
            layout.getChildAt(i).setLayoutParams(new ViewGroup.MarginLayoutParams(100, 40));
        }
        layout(layout, 250, ViewGroup.LayoutParams.WRAP_CONTENT);
        assertEquals(80, layout.getMeasuredHeight());
        assertEquals(0, layout.getChildAt(2).getLeft());
        assertEquals(40, layout.getChildAt(2).getTop());
    }

    @Test
    public void toolbarClicksReachThePageByIdAndEmptyRightTextHides() {
        FGToolbar toolbar = new FGToolbar(activity);
        List<Integer> ids = new ArrayList<>();
        View.OnClickListener page = v -> ids.add(v.getId());
        // The back button stays clickable with empty text; both clicks reach the page's listener,
        // and the view id tells them apart.
        toolbar.setBackOnText(page, "");
        toolbar.setRightOnText(page, "扫码接收");
        toolbar.findViewById(R.id.toolbar_back_ll).performClick();
        toolbar.findViewById(R.id.toolbar_right_text).performClick();
        assertEquals(Arrays.asList(R.id.toolbar_back_ll, R.id.toolbar_right_text), ids);

        // Setting empty right text hides that button.
        toolbar.setRightOnText(page, "");
        assertEquals(View.GONE, toolbar.findViewById(R.id.toolbar_right_text).getVisibility());
    }

    @Test
    public void messageButtonOpensMessagesAndShowsUnreadCount() {
        Fragment fragment = new Fragment();
        // commitNow attaches the fragment at once, before the toolbar is given it for starting
        // activities.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "me").commitNow();
        FGToolbar toolbar = new FGToolbar(activity);
        toolbar.setBtMessageDrawable(fragment);
        TextView badge = toolbar.findViewById(R.id.toolbar_message_count);

        // A count of 3 shows the badge with that number, and 0 hides it.
        toolbar.setBtMessageCount(3);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("3", badge.getText().toString());
        toolbar.setBtMessageCount(0);
        assertEquals(View.GONE, badge.getVisibility());

        toolbar.findViewById(R.id.toolbar_message_fl).performClick();
        // The started intent is read from the activity's shadow, since the toolbar launches it
        // through the attached fragment.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.zaldelor.steward.ui.home.MyMessageActivity", started.getComponent().getClassName());
    }

    @Test
    public void listRefreshesOnForceAndShortPageStopsLoadMore() {
        MyLRecyclerView list = new MyLRecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        List<String> rows = new ArrayList<>();
        RowAdapter inner = new RowAdapter(rows);
        list.setAdapter(new LRecyclerViewAdapter(inner));
        int[] refreshes = {0};
        int[] loads = {0};
        list.setOnRefreshListener(() -> refreshes[0]++);
        list.setOnLoadMoreListener(() -> loads[0]++);

        // The refresh listener runs at once, so the count is already 1.
        list.forceToRefresh();
        assertEquals(1, refreshes[0]);
        // Three rows on a page size of 10 form a short page, so reaching idle does not ask for
        // more.
        pageArrives(list, inner, rows, 3, 10);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(0, loads[0]);

        list.forceToRefresh();
        // Clearing the rows mimics a refresh replacing the data.
        rows.clear();
        // A full page of 10 rows at 40px fills 400 of the 800px height, so the last row is visible
        // when idle fires and one load-more follows.
        pageArrives(list, inner, rows, 10, 10);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(2, refreshes[0]);
        assertEquals(1, loads[0]);
    }

    /**
     * Appends the rows, notifies the adapter, passes the page size to refreshFinish, then lays the
     * list out so it knows which rows are visible.
     */
    private void pageArrives(MyLRecyclerView list, RowAdapter inner, List<String> rows, int count, int pageSize) {
        for (int i = 0; i < count; i++) {
            rows.add("行" + i);
        }
        inner.notifyDataSetChanged();
        list.refreshFinish(pageSize);
        layout(list, 480, 800);
    }

    private TagAdapter<String> textTags(String... texts) {
        return new TagAdapter<String>(Arrays.asList(texts)) {
            @Override
            public View getView(TagFlowLayout parent, int position, String text) {
                TextView tag = new TextView(activity);
                tag.setText(text);
                return tag;
            }
        };
    }

    private static int colourOf(View view) {
        // getCurrent picks the drawable for the current pressed or enabled state, and the cast
        // expects a GradientDrawable.
        return ((GradientDrawable) view.getBackground().getCurrent()).getColor().getDefaultColor();
    }

    private static void layout(View view, int width, int height) {
        // A height of WRAP_CONTENT is measured as UNSPECIFIED, so the content decides it, as the
        // tag-wrapping test needs.
        int heightSpec = height == ViewGroup.LayoutParams.WRAP_CONTENT
                ? View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                : View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), heightSpec);
        // Lays the view out at its measured size so that getWidth, getHeight, getLeft and getTop
        // return real values.
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    private static void tap(View view, float x) {
        // Both events go to the vertical middle at the same x, as a down at time 0 followed by an
        // up at time 10.
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** 每行一个 40px 高的文字 */
    private static class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Holds the caller's list itself, so the test's edits show after notifyDataSetChanged.
         */
        private final List<String> mRows;

        RowAdapter(List<String> rows) {
            mRows = rows;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView row = new TextView(parent.getContext());
            // The fixed 40px height is the row height the load-more arithmetic relies on.
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 40));
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(mRows.get(position));
        }

        @Override
        public int getItemCount() {
            return mRows.size();
        }
    }
}
