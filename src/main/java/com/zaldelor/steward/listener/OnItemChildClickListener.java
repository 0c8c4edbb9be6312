/*
 * Generic in the row type, so the item arrives already typed as the adapter's data.
 */
package com.zaldelor.steward.listener;

/**
 * 列表行内子控件的点击：控件 id、行号和该行的数据。
 */
public interface OnItemChildClickListener<T> {
    void onChildItemClick(int id, int position, T item);
}
