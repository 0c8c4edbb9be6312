/*
 * Builds a rounded background for the button from three colors and replaces it whenever a color
 * changes. The constructor reads the default colors and a 4 dp corner radius, then each setter
 * reassigns one color and rebuilds the whole StateListDrawable through updateBackground, with
 * roundRect making a fresh GradientDrawable for each state.
 */
package com.zaldelor.steward.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

import com.zaldelor.steward.R;

/**
 * 圆角按钮，底色随状态变：平时 normal 色，按下 pressed 色，不可用时灰色。
 */
public class StateButton extends AppCompatButton {
    private int mNormalColor;
    private int mPressedColor;
    private final int mUnableColor;
    private final float mRadius;

    public StateButton(Context context) {
        this(context, null);
    }

    public StateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        mNormalColor = ContextCompat.getColor(context, R.color.normal_blue);
        mPressedColor = ContextCompat.getColor(context, R.color.pressed_blue);
        mUnableColor = ContextCompat.getColor(context, R.color.tv_gray);
        // 4 dp in pixels, e.g. 12 px at density 3.0; it must be set before updateBackground
        // because roundRect reads it.
        mRadius = 4 * getResources().getDisplayMetrics().density;
        updateBackground();
    }

    public void setNormalBackgroundColor(int color) {
        mNormalColor = color;
        updateBackground();
    }

    public void setPressedBackgroundColor(int color) {
        mPressedColor = color;
        updateBackground();
    }

    private void updateBackground() {
        StateListDrawable background = new StateListDrawable();
        // A StateListDrawable uses the first entry that matches, so the disabled entry goes first
        // and a pressed disabled button still shows the unable color; the empty set goes last and
        // matches every remaining state.
        background.addState(new int[]{-android.R.attr.state_enabled}, roundRect(mUnableColor));
        background.addState(new int[]{android.R.attr.state_pressed}, roundRect(mPressedColor));
        background.addState(new int[]{}, roundRect(mNormalColor));
        setBackground(background);
    }

    private Drawable roundRect(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(mRadius);
        return drawable;
    }
}
