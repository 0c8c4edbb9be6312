/*
 * A dialog with one layout holding a spinner, a success icon and a message. Each show method makes
 * exactly one of spinner and icon visible, sets the text and shows the dialog, so the same
 * instance can be used for either mode.
 */
package com.zaldelor.steward.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.zaldelor.steward.R;

/**
 * 居中的提示框：转圈加文字（加载中），或成功图标加文字。由页面 dismiss。
 */
public class ZProgressHUD extends Dialog {
    private final View mProgress;
    private final View mSuccess;
    private final TextView mMessage;

    private ZProgressHUD(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.view_progress_hud);
        // A transparent window background means only the layout's own drawing shows around the
        // content.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Outside touches do not dismiss it; the back key still cancels, since a Dialog is
        // cancelable by default.
        setCanceledOnTouchOutside(false);
        mProgress = findViewById(R.id.hud_progress);
        mSuccess = findViewById(R.id.hud_success);
        mMessage = findViewById(R.id.hud_message);
    }

    /** 一个新的提示框，context 为所在页面 */
    public static ZProgressHUD getInstance(Context context) {
        return new ZProgressHUD(context);
    }

    /** 显示转圈和 status（加载中） */
    public void showWithStatus(String status) {
        show(true, status);
    }

    /** 显示成功图标和 message */
    public void showWithSuccess(String message) {
        show(false, message);
    }

    private void show(boolean loading, String message) {
        mProgress.setVisibility(loading ? View.VISIBLE : View.GONE);
        mSuccess.setVisibility(loading ? View.GONE : View.VISIBLE);
        mMessage.setText(message);
        show();
    }
}
