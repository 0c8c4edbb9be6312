/*
 * Non-cancelable Dialog set up once in the constructor; show fills in the door code and attaches
 * the finish handler.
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
 * 智能柜开柜成功的弹窗：显示打开的柜门号。只能点“完成”离开，调用方在那里关闭弹窗并刷新。
 */
public class CupboardOpenDialog extends Dialog {
    private final TextView mMessage;
    private final TextView mSure;

    public CupboardOpenDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_cupboard_open);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Back press and outside touches do nothing, so the dialog stays open until the onFinish
        // handler dismisses it.
        setCancelable(false);
        mMessage = findViewById(R.id.dialog_message);
        mSure = findViewById(R.id.dialog_sure);
    }

    /**
     * @param doorCode 打开的柜门号
     * @param onFinish 点“完成”时调用
     */
    public void show(String doorCode, View.OnClickListener onFinish) {
        // The door code is inserted as given, e.g. "A3" gives "A3 号柜门已打开" followed by the second
        // line.
        mMessage.setText(doorCode + " 号柜门已打开\n放好衣物后请关上柜门");
        mSure.setOnClickListener(onFinish);
        show();
    }
}
