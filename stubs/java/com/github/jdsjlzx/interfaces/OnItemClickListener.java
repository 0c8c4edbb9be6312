package com.github.jdsjlzx.interfaces;

import android.view.View;

/**
 * 替身（LRecyclerView 库）：列表行点击，position 是内层适配器里的位置（不含头部）。
 */
public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
