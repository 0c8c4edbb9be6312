/*
 * Holds the tag data and a set of chosen positions. setSelectedList stores the set and, once
 * attach has linked a TagFlowLayout, pushes it straight to that layout; otherwise the layout reads
 * the set through getSelectedPositions when setAdapter runs.
 */
package com.zaldelor.steward.widget;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * TagFlowLayout 的数据：每一项一个标签 View。选中的标签 View 处于 selected 状态，
 * 标签的底和字色用 state_selected 的 selector 区分。
 */
public abstract class TagAdapter<T> {
    private final List<T> mTagDatas;
    private final Set<Integer> mSelectedPositions = new HashSet<>();
    private TagFlowLayout mLayout;

    public TagAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    /** 数据为 null 时没有标签 */
    public int getCount() {
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    public T getItem(int position) {
        // With null data getCount returns 0, so setAdapter never reaches this call.
        return mTagDatas.get(position);
    }

    /** 第 position 项的标签 View，parent 用于填充布局 */
    public abstract View getView(TagFlowLayout parent, int position, T t);

    /** 设定选中的标签（不回调选择监听） */
    public void setSelectedList(int... positions) {
        mSelectedPositions.clear();
        for (int position : positions) {
            mSelectedPositions.add(position);
        }
        if (mLayout != null) {
            mLayout.applySelection(mSelectedPositions);
        }
    }

    Set<Integer> getSelectedPositions() {
        return mSelectedPositions;
    }

    void attach(TagFlowLayout layout) {
        mLayout = layout;
    }
}
