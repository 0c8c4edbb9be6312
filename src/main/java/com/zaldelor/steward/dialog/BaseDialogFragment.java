/*
 * Base class shared by the package's dialog fragments. It removes the title bar in onCreate and
 * makes the window background transparent in onStart, once the dialog exists. When the view is
 * destroyed, it clears the requests registered under its TAG. It also offers helpers that read
 * trimmed text and show an error message.
 */
package com.zaldelor.steward.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

import com.zaldelor.steward.retrofit.RxManager;

/**
 * 本包弹窗的共同部分：无标题栏、透明窗口底（显示布局自己的圆角白底），关闭时取消它发出的请求。
 */
public abstract class BaseDialogFragment extends DialogFragment {
    /**
     * Simple name of the concrete subclass, the same key that InputNumberDialogFragment.save
     * passes to ApiCallback and that onDestroyView clears.
     */
    protected final String TAG = getClass().getSimpleName();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Both the dialog and its window are checked for null before the background is replaced.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RxManager.getInstance().clear(TAG);
    }

    /** 去掉首尾空白的文字 */
    protected static String getText(TextView textView) {
        return textView.getText().toString().trim();
    }

    /** 在错误文字处显示 msg */
    protected static void showError(TextView errorView, String msg) {
        errorView.setText(msg);
        errorView.setVisibility(View.VISIBLE);
    }
}
