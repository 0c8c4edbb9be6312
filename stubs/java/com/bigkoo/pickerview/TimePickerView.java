package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

/**
 * 替身（Android-PickerView 库的 TimePickerView）：日期选择器，放在对话框里，年、月（、日）各一个
 * NumberPicker 滚轮，按 Type 决定有没有日。点“确定”时把选中的日期（当天 0 点；只选年月时为 1 日）
 * 和 show(View) 给的视图交给 OnTimeSelectListener。
 */
public class TimePickerView {
    private static final int START_YEAR = 1900;
    private static final int END_YEAR = 2100;

    /** 选择到哪一级 */
    public enum Type {
        /**
         * Only these two date modes exist in this stub; the library's Type also has modes that
         * include hours and minutes.
         */
        YEAR_MONTH_DAY, YEAR_MONTH
    }

    private final Context mContext;
    private final OnTimeSelectListener mListener;
    private final Type mType;
    private final String mTitle;
    private Calendar mDate;

    private TimePickerView(Builder builder) {
        mContext = builder.mContext;
        mListener = builder.mListener;
        mType = builder.mType;
        mTitle = builder.mTitle;
        mDate = builder.mDate != null ? builder.mDate : Calendar.getInstance();
    }

    public void show() {
        show(null);
    }

    /** v 在确定时原样交回监听 */
    public void show(final View v) {
        LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        final NumberPicker year = addWheel(layout);
        final NumberPicker month = addWheel(layout);
        final NumberPicker day = mType == Type.YEAR_MONTH_DAY ? addWheel(layout) : null;
        OptionsPickerView.fill(year, numbers(START_YEAR, END_YEAR, "年"), mDate.get(Calendar.YEAR) - START_YEAR);
        OptionsPickerView.fill(month, numbers(1, 12, "月"), mDate.get(Calendar.MONTH));
        if (day != null) {
            fillDays(year, month, day, mDate.get(Calendar.DAY_OF_MONTH) - 1);
            NumberPicker.OnValueChangeListener days = (picker, oldVal, newVal) -> fillDays(year, month, day, day.getValue());
            year.setOnValueChangedListener(days);
            month.setOnValueChangedListener(days);
        }
        new AlertDialog.Builder(mContext)
                .setTitle(mTitle)
                .setView(layout)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    Calendar chosen = Calendar.getInstance();
                    chosen.clear();
                    chosen.set(START_YEAR + year.getValue(), month.getValue(), day != null ? day.getValue() + 1 : 1);
                    mDate = chosen;
                    if (mListener != null) {
                        mListener.onTimeSelect(chosen.getTime(), v);
                    }
                })
                .show();
    }

    /** 日的个数随年月变化 */
    private static void fillDays(NumberPicker year, NumberPicker month, NumberPicker day, int select) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(START_YEAR + year.getValue(), month.getValue(), 1);
        OptionsPickerView.fill(day, numbers(1, c.getActualMaximum(Calendar.DAY_OF_MONTH), "日"), select);
    }

    private static String[] numbers(int from, int to, String unit) {
        String[] texts = new String[to - from + 1];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = (from + i) + unit;
        }
        return texts;
    }

    private NumberPicker addWheel(LinearLayout layout) {
        NumberPicker picker = new NumberPicker(mContext);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        layout.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final Context mContext;
        private final OnTimeSelectListener mListener;
        private Type mType = Type.YEAR_MONTH_DAY;
        private String mTitle;
        private Calendar mDate;

        public Builder(Context context, OnTimeSelectListener listener) {
            mContext = context;
            mListener = listener;
        }

        public Builder setType(Type type) {
            mType = type;
            return this;
        }

        public Builder setTitleText(String title) {
            mTitle = title;
            return this;
        }

        /** 打开时选中的日期 */
        public Builder setDate(Calendar date) {
            mDate = date;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
