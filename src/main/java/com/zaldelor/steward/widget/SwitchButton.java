/*
 * Draws a pill-shaped switch whose track color and knob side follow mOpen. openSwitch and
 * closeSwitch change mOpen and invalidate so onDraw repaints, and a click reaches only the click
 * listener because the view never flips itself.
 */
package com.zaldelor.steward.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.zaldelor.steward.R;

/**
 * 开关：开时绿底、圆钮在右，关时灰底、圆钮在左。
 * 点击只回调点击监听、不自己翻转；页面在请求成功后用 openSwitch / closeSwitch 改状态。
 */
public class SwitchButton extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mTrack = new RectF();
    private final int mOpenColor;
    private final int mCloseColor;
    private boolean mOpen;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        mOpenColor = ContextCompat.getColor(context, R.color.green);
        mCloseColor = ContextCompat.getColor(context, R.color.tv_gray);
        setClickable(true);
    }

    public boolean isSwitchOpen() {
        return mOpen;
    }

    public void openSwitch() {
        mOpen = true;
        invalidate();
    }

    public void closeSwitch() {
        mOpen = false;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Default size is 50×28 dp; resolveSize lets an EXACTLY spec replace it and caps it at an
        // AT_MOST limit.
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
                resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Half the height makes the track ends semicircles; at a 28 dp height and density 2 the
        // radius is 28 px.
        float radius = getHeight() / 2f;
        mTrack.set(0, 0, getWidth(), getHeight());
        mPaint.setColor(mOpen ? mOpenColor : mCloseColor);
        canvas.drawRoundRect(mTrack, radius, radius, mPaint);
        // One eighth of the radius: a radius of 28 gives a knob radius of 24.5, leaving a rim of
        // track around the knob.
        float inset = radius / 8;
        // The knob center sits one radius in from the right edge when open and from the left edge
        // when closed.
        float cx = mOpen ? getWidth() - radius : radius;
        mPaint.setColor(0xFFFFFFFF);
        canvas.drawCircle(cx, radius, radius - inset, mPaint);
    }
}
