/*
 * The rack number is passed as a long, while the clothing id stays a string.
 */
package com.zaldelor.steward.listener;

/**
 * 衣物行里输入架号后点“确定”：衣物 id 与输入的架号。
 */
public interface OnItemSureClickListener {
    void onSureItemClick(String id, long rackingNo);
}
