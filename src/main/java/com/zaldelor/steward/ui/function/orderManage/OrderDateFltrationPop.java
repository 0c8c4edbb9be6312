/*
 * Adds a custom date range to the drop-down filter list. Each date field opens a date picker
 * seeded with the field's current text, and the picked date is written back in PATTERN. The
 * confirm button checks both fields before passing them to the listener and closing the window.
 * The list rows built by the parent work as before.
 */
package com.zaldelor.steward.ui.function.orderManage;

import android.app.Activity;
import android.widget.TextView;

import com.zaldelor.steward.R;
import com.zaldelor.steward.bean.FltrationBean;
import com.zaldelor.steward.dialog.PickerViewDialog;
import com.zaldelor.steward.listener.OrderFltrationListener;
import com.zaldelor.steward.util.MyDateUtils;
import com.zaldelor.steward.util.T;

import java.util.List;

/**
 * 订单管理的下单时间筛选：列出各时间段，下面可自选起止日期（yyyy/MM/dd），确定后交给监听的 fltratiOnSelfDataBack。
 */
public class OrderDateFltrationPop extends OrderFltrationPop {
    /**
     * The picker and the written text both use this fixed-width pattern, so the texts that sure()
     * compares always have the same layout.
     */
    private static final String PATTERN = "yyyy/MM/dd";
    private final TextView mStartTv;
    private final TextView mEndTv;

    public OrderDateFltrationPop(Activity activity, List<FltrationBean> data, String selectId,
                                 OrderFltrationListener listener, int type) {
        super(activity, R.layout.pop_order_date_fltration, data, selectId, listener, type);
        mStartTv = getContentView().findViewById(R.id.date_start);
        mEndTv = getContentView().findViewById(R.id.date_end);
        mStartTv.setOnClickListener(v -> pickDate(mStartTv));
        mEndTv.setOnClickListener(v -> pickDate(mEndTv));
        getContentView().findViewById(R.id.date_sure).setOnClickListener(v -> sure());
    }

    /** 已是自定义时间段时，打开就显示当前的起止日期 */
    public OrderDateFltrationPop(Activity activity, List<FltrationBean> data, String selectId,
                                 OrderFltrationListener listener, int type, String startTime, String endTime) {
        // The texts are set after the main constructor has found the fields, and they also become
        // the starting dates the pickers open on.
        this(activity, data, selectId, listener, type);
        mStartTv.setText(startTime);
        mEndTv.setText(endTime);
    }

    private void pickDate(TextView target) {
        PickerViewDialog.getInstance().showDatePicker(target.getText().toString(), PATTERN, mActivity,
                (date, v) -> target.setText(MyDateUtils.formatDateCustom(date, PATTERN)));
    }

    private void sure() {
        String start = mStartTv.getText().toString();
        String end = mEndTv.getText().toString();
        // Both dates are required; if either is empty a hint is shown and the window stays open.
        if (start.isEmpty() || end.isEmpty()) {
            T.show("请选择开始和结束日期");
            return;
        }
        // 同一格式的日期按文字比较即按先后比较
        if (start.compareTo(end) > 0) {
            T.show("开始日期不能晚于结束日期");
            return;
        }
        // Equal start and end dates pass the check, which gives a one-day range.
        mListener.fltratiOnSelfDataBack(start, end);
        dismiss();
    }
}
