/*
 * Stateless singleton wrapping the pickerview library's builders. Date pickers are configured and
 * shown in one call, with the initial date parsed by MyDateUtils. Option pickers are only built
 * and returned, so the caller must supply their data with setPicker and then call show.
 */
package com.zaldelor.steward.dialog;

import android.content.Context;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.zaldelor.steward.util.MyDateUtils;

import java.util.Calendar;
import java.util.Date;

/**
 * 选择器的统一入口：日期选择器直接弹出，选项选择器（省市区、会员卡、取送时间段）建好后交给调用方
 * setPicker 再 show。
 */
public class PickerViewDialog {
    private static final PickerViewDialog INSTANCE = new PickerViewDialog();

    private PickerViewDialog() {
    }

    public static PickerViewDialog getInstance() {
        return INSTANCE;
    }

    /**
     * 弹出年月日选择器，打开时选中 date（按 pattern 解析，解析不了时为今天）。
     */
    public void showDatePicker(String date, String pattern, Context context, TimePickerView.OnTimeSelectListener listener) {
        // Always picks down to the day by delegating with isDay true.
        showAnalyzeDatePicker(date, pattern, true, context, listener);
    }

    /**
     * 统计页的日期筛选：isDay 为 true 时选到日，否则只选年月；打开时选中 date（按 pattern 解析）。
     */
    public void showAnalyzeDatePicker(String date, String pattern, boolean isDay, Context context,
                                      TimePickerView.OnTimeSelectListener listener) {
        Calendar selected = Calendar.getInstance();
        Date parsed = MyDateUtils.stringDate(date, pattern);
        // When parsing yields null, the calendar keeps the current time, so the picker opens on
        // today.
        if (parsed != null) {
            selected.setTime(parsed);
        }
        // isDay chooses both the columns and the title: YEAR_MONTH_DAY with "选择日期", or YEAR_MONTH
        // with "选择月份".
        new TimePickerView.Builder(context, listener)
                .setType(isDay ? TimePickerView.Type.YEAR_MONTH_DAY : TimePickerView.Type.YEAR_MONTH)
                .setTitleText(isDay ? "选择日期" : "选择月份")
                .setDate(selected)
                .build()
                .show();
    }

    /**
     * 建一个标题为 title 的选项选择器，各级默认选中第一项。
     */
    public <T> OptionsPickerView<T> buildOptionsPicker(Context context, String title,
                                                       OptionsPickerView.OnOptionsSelectListener listener) {
        // Delegates with index 0 for all three levels.
        return buildOptionsPickerAt(context, title, listener, 0, 0, 0);
    }

    /**
     * 建一个标题为 title 的选项选择器，打开时三级依次选中 option1、option2、option3。
     */
    public <T> OptionsPickerView<T> buildOptionsPickerAt(Context context, String title,
                                                         OptionsPickerView.OnOptionsSelectListener listener,
                                                         int option1, int option2, int option3) {
        // Nothing is shown here; the returned picker has no data until the caller calls setPicker.
        return new OptionsPickerView.Builder(context, listener)
                .setTitleText(title)
                .setSelectOptions(option1, option2, option3)
                .build();
    }
}
