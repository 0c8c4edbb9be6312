/*
 * Receives only the position; implementers look up the row in their own data.
 */
package com.zaldelor.steward.listener;

/**
 * 列表行的点击：行号。
 */
public interface OnItemClickListener {
    void onItemClick(int position);
}
