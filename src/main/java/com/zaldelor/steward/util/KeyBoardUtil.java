/*
 * Shows or hides the soft keyboard through InputMethodManager.
 */
package com.zaldelor.steward.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘的显示与隐藏。
 */
public class KeyBoardUtil {
    private static InputMethodManager imm(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static void showKeyboard(View view) {
        // The view must be focused for showSoftInput to attach the keyboard to it.
        view.requestFocus();
        imm(view.getContext()).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideInputmethod(View view) {
        // Any view in the window works here, since only its window token is used to hide the
        // keyboard.
        imm(view.getContext()).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void hideKeyboard(Activity activity) {
        // When nothing has focus, nothing is hidden.
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            hideInputmethod(focus);
        }
    }
}
