/*
 * Fades the image to half opacity while it is pressed or disabled, recomputing the alpha each time
 * the view's drawable state changes.
 */
package com.zaldelor.steward.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 有按下效果的图片按钮：按下或不可用时变淡。
 */
public class StateImageView extends AppCompatImageView {

    public StateImageView(Context context) {
        super(context);
    }

    public StateImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Full opacity returns once both conditions clear.
        setAlpha(isPressed() || !isEnabled() ? 0.5f : 1f);
    }
}
