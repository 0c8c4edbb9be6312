/*
 * Text input that shows a clear icon at its right edge while it holds text, and empties itself
 * when that icon is tapped. onTextChanged keeps the icon in step with the content. onTouchEvent
 * treats a finger lifted inside the right padding area as a tap on the icon.
 */
package com.zaldelor.steward.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.zaldelor.steward.R;

/**
 * 带清除按钮的输入框：有文字时右边显示清除图标，点图标清空文字。
 */
public class ClearEditText extends AppCompatEditText {
    private Drawable mClearDrawable;

    public ClearEditText(Context context) {
        super(context);
        init(context);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mClearDrawable = ContextCompat.getDrawable(context, R.drawable.widget_clear);
        // Compound drawables are drawn within their bounds, so the intrinsic size must be set
        // before the icon is passed to setCompoundDrawables.
        mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
        // Applies the icon for any text already present, since earlier onTextChanged calls
        // returned before the icon existed.
        updateClearIcon();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        updateClearIcon();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // getTotalPaddingRight includes the icon's width, so only a release over the icon clears
        // the text; e.g. a width of 600 with 80 total right padding clears at x of 520 or more.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getTotalPaddingRight()) {
            setText("");
        }
        return super.onTouchEvent(event);
    }

    /** 有文字时放上清除图标，没有时拿掉；左、上、下的图标保持不动 */
    private void updateClearIcon() {
        // 父类构造时就会回调 onTextChanged，那时图标还没取到
        if (mClearDrawable == null) {
            return;
        }
        Drawable[] drawables = getCompoundDrawables();
        Drawable right = length() > 0 ? mClearDrawable : null;
        if (drawables[2] != right) {
            setCompoundDrawables(drawables[0], drawables[1], right, drawables[3]);
        }
    }
}
