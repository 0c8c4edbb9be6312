/*
 * ViewHolder that memoizes findViewById results per id in a SparseArray, so repeated binds of a
 * recycled row skip the view-tree search.
 */
package com.zaldelor.steward.base;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * 列表行的 ViewHolder，按 id 缓存查找过的控件。
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> mViews = new SparseArray<>();

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        View view = mViews.get(id);
        // A missing id is stored as null, so it is searched for again on every call.
        if (view == null) {
            view = itemView.findViewById(id);
            mViews.put(id, view);
        }
        // This is an unchecked cast: asking for the wrong view type fails with ClassCastException
        // at the caller.
        return (V) view;
    }

    public BaseViewHolder setText(int id, CharSequence text) {
        TextView textView = getView(id);
        textView.setText(text);
        return this;
    }
}
