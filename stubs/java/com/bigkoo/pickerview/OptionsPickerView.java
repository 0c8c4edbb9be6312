package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.lang.reflect.Method;
import java.util.List;

/**
 * 替身（Android-PickerView 库的 OptionsPickerView）：一到三级联动的选项选择器，放在对话框里，
 * 每级一个 NumberPicker 滚轮；第二、三级的内容随上一级的选中项变化。点“确定”时把三级的下标
 * 和 show(View) 给的视图交给 OnOptionsSelectListener（没有的级为 0）。
 * 选项是字符串时直接显示，其他对象显示它的 getPickerViewText()，没有该方法时显示 toString()。
 */
public class OptionsPickerView<T> {
    private final Context mContext;
    private final OnOptionsSelectListener mListener;
    private final String mTitle;
    private int mOption1;
    private int mOption2;
    private int mOption3;
    private List<?> mOptions1;
    private List<? extends List<?>> mOptions2;
    private List<? extends List<? extends List<?>>> mOptions3;

    private OptionsPickerView(Builder builder) {
        mContext = builder.mContext;
        mListener = builder.mListener;
        mTitle = builder.mTitle;
        mOption1 = builder.mOption1;
        mOption2 = builder.mOption2;
        mOption3 = builder.mOption3;
    }

    public void setPicker(List<?> options1Items) {
        setPicker(options1Items, null, null);
    }

    public void setPicker(List<?> options1Items, List<? extends List<?>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    public void setPicker(List<?> options1Items, List<? extends List<?>> options2Items,
                          List<? extends List<? extends List<?>>> options3Items) {
        mOptions1 = options1Items;
        mOptions2 = options2Items;
        mOptions3 = options3Items;
    }

    public void show() {
        show(null);
    }

    /** v 在确定时原样交回监听，调用方据此区分是哪个选择器 */
    public void show(final View v) {
        // The wheels are platform NumberPicker widgets shown in an AlertDialog; the
        // Android-PickerView library draws its own WheelView widgets instead.
        LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        final NumberPicker p1 = addWheel(layout);
        final NumberPicker p2 = mOptions2 != null ? addWheel(layout) : null;
        final NumberPicker p3 = mOptions3 != null ? addWheel(layout) : null;
        fill(p1, texts(mOptions1), mOption1);
        refill(p1, p2, p3, mOption2, mOption3);
        NumberPicker.OnValueChangeListener cascade = (picker, oldVal, newVal) ->
                refill(p1, p2, p3, picker == p1 ? 0 : p2.getValue(), 0);
        p1.setOnValueChangedListener(cascade);
        if (p2 != null) {
            p2.setOnValueChangedListener(cascade);
        }
        new AlertDialog.Builder(mContext)
                .setTitle(mTitle)
                .setView(layout)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    mOption1 = p1.getValue();
                    mOption2 = p2 != null ? p2.getValue() : 0;
                    mOption3 = p3 != null ? p3.getValue() : 0;
                    if (mListener != null) {
                        mListener.onOptionsSelect(mOption1, mOption2, mOption3, v);
                    }
                })
                .show();
    }

    /** 按上级选中项重填第二、三级 */
    private void refill(NumberPicker p1, NumberPicker p2, NumberPicker p3, int select2, int select3) {
        int i1 = p1.getValue();
        if (p2 != null) {
            fill(p2, texts(i1 < mOptions2.size() ? mOptions2.get(i1) : null), select2);
        }
        if (p3 != null) {
            List<? extends List<?>> level3 = i1 < mOptions3.size() ? mOptions3.get(i1) : null;
            int i2 = p2 != null ? p2.getValue() : 0;
            fill(p3, texts(level3 != null && i2 < level3.size() ? level3.get(i2) : null), select3);
        }
    }

    private NumberPicker addWheel(LinearLayout layout) {
        NumberPicker picker = new NumberPicker(mContext);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        layout.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    /** 把文字放进滚轮并选中 select（超出时选最后一个） */
    static void fill(NumberPicker picker, String[] texts, int select) {
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(texts.length - 1);
        picker.setDisplayedValues(texts);
        picker.setValue(Math.max(0, Math.min(select, texts.length - 1)));
        picker.setWrapSelectorWheel(false);
    }

    private static String[] texts(List<?> items) {
        if (items == null || items.isEmpty()) {
            return new String[]{""};
        }
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = text(items.get(i));
        }
        return texts;
    }

    private static String text(Object item) {
        if (item == null || item instanceof CharSequence) {
            return String.valueOf(item);
        }
        try {
            Method m = item.getClass().getMethod("getPickerViewText");
            return String.valueOf(m.invoke(item));
        } catch (Exception e) {
            return item.toString();
        }
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context mContext;
        private final OnOptionsSelectListener mListener;
        private String mTitle;
        private int mOption1;
        private int mOption2;
        private int mOption3;

        public Builder(Context context, OnOptionsSelectListener listener) {
            mContext = context;
            mListener = listener;
        }

        public Builder setTitleText(String title) {
            mTitle = title;
            return this;
        }

        /** 打开时各级默认选中的下标 */
        public Builder setSelectOptions(int option1) {
            return setSelectOptions(option1, 0, 0);
        }

        public Builder setSelectOptions(int option1, int option2) {
            return setSelectOptions(option1, option2, 0);
        }

        public Builder setSelectOptions(int option1, int option2, int option3) {
            mOption1 = option1;
            mOption2 = option2;
            mOption3 = option3;
            return this;
        }

        public <T> OptionsPickerView<T> build() {
            return new OptionsPickerView<>(this);
        }
    }
}
