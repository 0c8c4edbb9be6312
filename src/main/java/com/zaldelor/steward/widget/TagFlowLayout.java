/*
 * Lays out tag views left to right, wrapping when the next one would pass the right padding, and
 * keeps a single selection among them. setAdapter creates one child per adapter item and routes
 * each click to onTagClick, then applies the adapter's chosen positions. applySelection is the
 * only place mSelected changes and it syncs every child's selected state, so clicks and the
 * adapter's setSelectedList both go through it. onMeasure and onLayout share the same wrapping
 * rule and rely on MarginLayoutParams, which the generateLayoutParams overrides supply.
 */
package com.zaldelor.steward.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashSet;
import java.util.Set;

/**
 * 标签流式布局：标签从左到右排，一行放不下换行。单选：点一个标签选中它（取代原来的），
 * 再点已选中的标签取消选中；每次点击都把选中位置回调给 OnSelectListener。
 */
public class TagFlowLayout extends ViewGroup {
    private OnSelectListener mOnSelectListener;
    /**
     * Holds at most one position after a click, but setSelectedList can place several.
     */
    private final Set<Integer> mSelected = new HashSet<>();

    public interface OnSelectListener {
        /** selectPosSet 为选中的位置，取消选中时为空 */
        void onSelected(Set<Integer> selectPosSet);
    }

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSelectListener(OnSelectListener listener) {
        mOnSelectListener = listener;
    }

    /** 按 adapter 建出全部标签，选中的是 adapter 设定的那些 */
    public <T> void setAdapter(TagAdapter<T> adapter) {
        // Attach comes first so that later setSelectedList calls on the adapter reach this layout.
        adapter.attach(this);
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tag = adapter.getView(this, i, adapter.getItem(i));
            final int position = i;
            tag.setOnClickListener(v -> onTagClick(position));
            addView(tag);
        }
        // Applied only after every child is added, because applySelection drops positions at or
        // beyond getChildCount.
        applySelection(adapter.getSelectedPositions());
    }

    /** 选中的位置 */
    public Set<Integer> getSelectedList() {
        // A copy, so neither callers nor the listener can change mSelected.
        return new HashSet<>(mSelected);
    }

    void applySelection(Set<Integer> positions) {
        mSelected.clear();
        for (Integer position : positions) {
            // Positions out of range, e.g. 5 when there are three tags, are dropped without
            // notice.
            if (position >= 0 && position < getChildCount()) {
                mSelected.add(position);
            }
        }
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(mSelected.contains(i));
        }
    }

    private void onTagClick(int position) {
        Set<Integer> selected = new HashSet<>();
        // Clicking the selected tag leaves the set empty and clears the selection; any other tag
        // becomes the only one. With {2} selected, a click on 2 gives {} and a click on 0 gives
        // {0}.
        if (!mSelected.contains(position)) {
            selected.add(position);
        }
        applySelection(selected);
        if (mOnSelectListener != null) {
            mOnSelectListener.onSelected(getSelectedList());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An UNSPECIFIED width sets no line limit, so every tag stays on one line.
        int maxLine = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int width = 0;
        int height = 0;
        int lineWidth = 0;
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // The lineWidth > 0 test keeps a tag wider than the line alone on its own line instead
            // of leaving an empty line. With maxLine 300 and tags 120 wide, two fit (240) and the
            // third wraps because 360 > 300.
            if (lineWidth > 0 && lineWidth + childWidth > maxLine) {
                width = Math.max(width, lineWidth);
                height += lineHeight;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
        // The loop closes a line only when it wraps, so the last line is added here.
        width = Math.max(width, lineWidth) + getPaddingLeft() + getPaddingRight();
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = getWidth() - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // Same wrapping rule as onMeasure, measured against the laid-out width minus the right
            // padding.
            if (x > getPaddingLeft() && x + childWidth > maxRight) {
                x = getPaddingLeft();
                y += lineHeight;
                lineHeight = 0;
            }
            // The margins offset the child inside its slot, while x advances by the full width
            // including the margins.
            int left = x + lp.leftMargin;
            int top = y + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
