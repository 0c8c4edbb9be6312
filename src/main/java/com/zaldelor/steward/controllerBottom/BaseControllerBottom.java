/*
 * Drives a bottom bar of up to four tabs whose view ids come from fixed arrays indexed by
 * position. The constructor looks up each tab's root, icon, text and badge and sends clicks to the
 * listener by position. setIconAlpha then marks one tab selected and greys the rest, and
 * setUnreadCount fills the badges. Subclasses only fix the tab count.
 */
package com.zaldelor.steward.controllerBottom;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldelor.steward.R;

/**
 * 首页底部栏：包着 MainActivity 装进去的底部栏布局。布局里每个 tab 为 tab_N（图标 tab_icon_N、文字
 * tab_text_N、角标 tab_count_N），N 就是 tab 的位置，也是 ViewPager 的页序号。
 */
public abstract class BaseControllerBottom {
    /**
     * Position i in each array belongs to tab i; the four arrays must stay the same length and
     * order.
     */
    private static final int[] TAB_IDS = {R.id.tab_0, R.id.tab_1, R.id.tab_2, R.id.tab_3};
    private static final int[] ICON_IDS = {R.id.tab_icon_0, R.id.tab_icon_1, R.id.tab_icon_2, R.id.tab_icon_3};
    private static final int[] TEXT_IDS = {R.id.tab_text_0, R.id.tab_text_1, R.id.tab_text_2, R.id.tab_text_3};
    private static final int[] COUNT_IDS = {R.id.tab_count_0, R.id.tab_count_1, R.id.tab_count_2, R.id.tab_count_3};
    /** 未选中 tab 的图标透明度 */
    private static final float NORMAL_ALPHA = 0.4f;

    private final View[] mTabs;
    private final ImageView[] mIcons;
    private final TextView[] mTexts;
    private final TextView[] mCounts;
    /**
     * Both colours are resolved once in the constructor from the bar's context.
     */
    private final int mSelectColor;
    private final int mNormalColor;
    /**
     * Read at click time, so the listener can be set after construction; clicks before that are
     * ignored.
     */
    private OnBottomClickListener mListener;

    /**
     * @param view     底部栏布局
     * @param tabCount 布局里 tab 的个数
     */
    protected BaseControllerBottom(View view, int tabCount) {
        // tabCount must be at most 4, the length of the id arrays, or the loop below indexes past
        // them.
        mTabs = new View[tabCount];
        mIcons = new ImageView[tabCount];
        mTexts = new TextView[tabCount];
        mCounts = new TextView[tabCount];
        mSelectColor = ContextCompat.getColor(view.getContext(), R.color.tab_zhu_color);
        mNormalColor = ContextCompat.getColor(view.getContext(), R.color.tv_gray);
        for (int i = 0; i < tabCount; i++) {
            // A final copy of i for the lambda, so each tab reports its own position.
            final int position = i;
            mTabs[i] = view.findViewById(TAB_IDS[i]);
            mIcons[i] = view.findViewById(ICON_IDS[i]);
            mTexts[i] = view.findViewById(TEXT_IDS[i]);
            mCounts[i] = view.findViewById(COUNT_IDS[i]);
            // Every id must exist in the layout; a missing tab id leaves a null view and this call
            // throws.
            mTabs[i].setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onBottomClick(position);
                }
            });
        }
    }

    /**
     * 选中 position 处的 tab：它的图标取 alpha、文字用主色，其余 tab 变灰。
     */
    public void setIconAlpha(float alpha, int position) {
        // Example: position 1 with alpha 1f gives tab 1 full alpha and the main colour, and every
        // other tab 0.4 and grey. A position outside the range leaves all tabs unselected.
        for (int i = 0; i < mTabs.length; i++) {
            boolean selected = i == position;
            mTabs[i].setSelected(selected);
            mIcons[i].setAlpha(selected ? alpha : NORMAL_ALPHA);
            mTexts[i].setTextColor(selected ? mSelectColor : mNormalColor);
        }
    }

    /** 点 tab 时把它的位置交给 listener */
    public void setOnBottomClickListener(OnBottomClickListener listener) {
        mListener = listener;
    }

    /**
     * 各 tab 的角标数，按位置依次给出；0 时隐藏角标，超过 99 显示“99+”。多给的数忽略。
     */
    public void setUnreadCount(int... counts) {
        // Stops at the shorter of tabs and counts, so tabs without a count keep their old badge.
        for (int i = 0; i < mCounts.length && i < counts.length; i++) {
            int count = counts[i];
            // Zero or negative counts hide the badge; the text is still set, so it is ready when
            // the badge shows again.
            mCounts[i].setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            // Example: counts 0 and 120 hide tab 0's badge and show "99+" on tab 1.
            mCounts[i].setText(count > 99 ? "99+" : String.valueOf(count));
        }
    }

    public interface OnBottomClickListener {
        void onBottomClick(int position);
    }
}
