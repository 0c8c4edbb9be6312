/*
 * Builds a dropdown list of text rows under an anchor view. Each string becomes an inflated row
 * with its own click handler carrying its index. The finished list goes into a full-width
 * CustomPopWindow with a dimmed background. Clicking a row does not close the window, so the
 * returned window is the caller's handle for closing it.
 */
package com.zaldelor.steward.dialog;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldelor.steward.R;
import com.zaldelor.steward.widget.CustomPopWindow;

import java.util.List;

/**
 * 标题下拉的文字列表：在标题栏下方弹出，当前选中项标为主色，点一项把它的位置交给回调
 * （由回调决定何时关闭）。
 */
public class PopWindowHelp {

    /**
     * @param selectPosition 当前选中项的位置
     * @param anchor         标题栏，列表显示在它下方
     * @param items          各项文字
     * @return 弹出的窗口，回调里用它关闭
     */
    public static CustomPopWindow showPopTextList(int selectPosition, View anchor, Context context,
                                                  List<String> items, ClickCallBackPostion callBack) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent because it becomes the popup's root view.
        LinearLayout container = (LinearLayout) inflater.inflate(R.layout.pop_text_list, null);
        for (int i = 0; i < items.size(); i++) {
            // A per-row final copy of i, so each lambda reports its own index.
            final int position = i;
            TextView item = (TextView) inflater.inflate(R.layout.pop_text_item, container, false);
            item.setText(items.get(i));
            // Highlighting uses both the selected state and the primary colour; a selectPosition
            // outside 0 to size-1, e.g. -1, leaves every row unhighlighted.
            item.setSelected(i == selectPosition);
            item.setTextColor(ContextCompat.getColor(context,
                    i == selectPosition ? R.color.colorPrimary : R.color.text_black));
            item.setOnClickListener(v -> callBack.onGoToDetail(position));
            container.addView(item);
        }
        int[] location = new int[2];
        // The anchor's position in window coordinates puts the popup's top at the anchor's bottom
        // edge, e.g. an anchor at y 120 with height 96 places the list at y 216, with x 0.
        anchor.getLocationInWindow(location);
        return new CustomPopWindow.PopupWindowBuilder(context)
                .setView(container)
                .enableBackgroundDark(true)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create()
                .showAtLocation(anchor, Gravity.TOP | Gravity.START, 0, location[1] + anchor.getHeight());
    }

    /** 点了列表中的一项 */
    public interface ClickCallBackPostion {
        void onGoToDetail(int position);
    }
}
