/*
 * Builds a drop-down PopupWindow of filter choices. The constructor inflates a layout and adds one
 * text row per FltrationBean to its fltration_list container. It colours the row whose id matches
 * selectId and makes each row pass its bean and mType to the listener, then dismiss. Subclasses
 * give their own layout through the protected constructor, and that layout must still contain
 * fltration_list.
 */
package com.zaldelor.steward.ui.function.orderManage;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zaldelor.steward.R;
import com.zaldelor.steward.bean.FltrationBean;
import com.zaldelor.steward.listener.OrderFltrationListener;

import java.util.List;

/**
 * 订单管理的下拉筛选：筛选栏下方列出各条件，当前条件标为主色；点一项交给监听（连同弹窗类型）并关闭。
 */
public class OrderFltrationPop extends PopupWindow {
    protected final Activity mActivity;
    protected final OrderFltrationListener mListener;
    protected final int mType;
    protected final LinearLayout mListLayout;

    /**
     * @param selectId 当前条件的 id
     * @param type     弹窗类型：0 时间、1 支付状态、2 订单状态
     */
    public OrderFltrationPop(Activity activity, List<FltrationBean> data, String selectId,
                             OrderFltrationListener listener, int type) {
        this(activity, R.layout.pop_order_fltration, data, selectId, listener, type);
    }

    protected OrderFltrationPop(Activity activity, int layoutId, List<FltrationBean> data, String selectId,
                                OrderFltrationListener listener, int type) {
        // The window is full width and as tall as its content; the final true makes it focusable,
        // so it takes key input such as back.
        super(LayoutInflater.from(activity).inflate(layoutId, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mActivity = activity;
        mListener = listener;
        mType = type;
        // A background is set together with outside-touchable, so a tap outside the window closes
        // it.
        setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(activity, R.color.white)));
        setOutsideTouchable(true);
        mListLayout = getContentView().findViewById(R.id.fltration_list);
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (final FltrationBean bean : data) {
            // The row is inflated against the container but not attached, so it takes the
            // container's layout params; addView attaches it below.
            TextView item = (TextView) inflater.inflate(R.layout.pop_order_fltration_item, mListLayout, false);
            item.setText(bean.getValue());
            // A null selectId matches no row, so every row keeps the normal colour.
            item.setTextColor(ContextCompat.getColor(activity,
                    bean.getId().equals(selectId) ? R.color.tab_zhu_color : R.color.text_black));
            item.setOnClickListener(v -> {
                mListener.fltratiOnDataBack(bean, mType);
                dismiss();
            });
            mListLayout.addView(item);
        }
    }

    /** 显示在 anchor（筛选栏）下方 */
    public void showPopupWindow(View anchor) {
        showAsDropDown(anchor);
    }
}
