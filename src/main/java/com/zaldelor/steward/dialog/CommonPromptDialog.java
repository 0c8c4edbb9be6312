/*
 * Plain Dialog whose layout and views are set up once in the constructor; each show call refills
 * title and message and replaces the confirm handler.
 */
package com.zaldelor.steward.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.zaldelor.steward.R;

/**
 * 通用确认弹窗：标题、提示语，“取消”关闭，“确定”交给调用方（由它决定何时 dismiss）。
 */
public class CommonPromptDialog extends Dialog {
    private final TextView mTitle;
    private final TextView mMessage;
    private final TextView mSure;

    public CommonPromptDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_common_prompt);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        mTitle = findViewById(R.id.dialog_title);
        mMessage = findViewById(R.id.dialog_message);
        mSure = findViewById(R.id.dialog_sure);
        // Cancel only dismisses the dialog and tells the caller nothing.
        findViewById(R.id.dialog_cancel).setOnClickListener(v -> dismiss());
    }

    /**
     * 显示弹窗。
     *
     * @param onSure 点“确定”时调用
     */
    public void show(String title, String message, View.OnClickListener onSure) {
        mTitle.setText(title);
        mMessage.setText(message);
        // The confirm handler does not dismiss by itself, so onSure must call dismiss if the
        // dialog should close. Showing the same instance again replaces the earlier handler.
        mSure.setOnClickListener(onSure);
        show();
    }
}
