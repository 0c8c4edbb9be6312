/*
 * Builds a PopupWindow through the nested builder, which fills in private fields before create()
 * constructs the window, so content and size given after create() never reach it. showAtLocation
 * first dims the host Activity window when dimming is enabled. The dismiss listener installed in
 * build undoes that dimming however the popup closes.
 */
package com.zaldelor.steward.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * 弹出窗：用 PopupWindowBuilder 设内容、大小、是否压暗背景，create 后显示。
 * 点窗外或返回键关闭；压暗的背景在关闭时恢复。
 */
public class CustomPopWindow {
    private static final float DARK_ALPHA = 0.7f;

    private final Context mContext;
    private View mContentView;
    private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    private boolean mBackgroundDark;
    private PopupWindow mPopupWindow;

    private CustomPopWindow(Context context) {
        mContext = context;
    }

    public PopupWindow getPopupWindow() {
        return mPopupWindow;
    }

    /** 在 parent 所在窗口中按 gravity 和偏移显示 */
    public CustomPopWindow showAtLocation(View parent, int gravity, int x, int y) {
        darken(true);
        // mPopupWindow exists only after create(), so this must be called on a built instance.
        mPopupWindow.showAtLocation(parent, gravity, x, y);
        return this;
    }

    public void dissmiss() {
        mPopupWindow.dismiss();
    }

    private CustomPopWindow build() {
        mPopupWindow = new PopupWindow(mContentView, mWidth, mHeight);
        // Focusable plus outside-touchable with a non-null background lets a tap outside or the
        // back key dismiss the popup.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Restoring in the dismiss listener covers outside taps and the back key as well as
        // dissmiss().
        mPopupWindow.setOnDismissListener(() -> darken(false));
        return this;
    }

    /** 压暗（或恢复）所在页面的窗口 */
    private void darken(boolean dark) {
        // Dimming needs an Activity window; with any other Context, or with dimming off, both
        // darkening and restoring do nothing.
        if (!mBackgroundDark || !(mContext instanceof Activity)) {
            return;
        }
        Window window = ((Activity) mContext).getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // A window alpha of 0.7 fades the whole page behind the popup, and 1 returns it to full
        // opacity.
        params.alpha = dark ? DARK_ALPHA : 1f;
        window.setAttributes(params);
    }

    public static class PopupWindowBuilder {
        private final CustomPopWindow mWindow;

        public PopupWindowBuilder(Context context) {
            mWindow = new CustomPopWindow(context);
        }

        public PopupWindowBuilder setView(View contentView) {
            mWindow.mContentView = contentView;
            return this;
        }

        /** 宽高，像素或 ViewGroup.LayoutParams 的 MATCH_PARENT / WRAP_CONTENT */
        public PopupWindowBuilder size(int width, int height) {
            mWindow.mWidth = width;
            mWindow.mHeight = height;
            return this;
        }

        /** 显示时是否压暗页面 */
        public PopupWindowBuilder enableBackgroundDark(boolean dark) {
            mWindow.mBackgroundDark = dark;
            return this;
        }

        public CustomPopWindow create() {
            return mWindow.build();
        }
    }
}
