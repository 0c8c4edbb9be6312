/*
 * Wraps the given bottom-bar view for the two-tab layout by passing it and 2 to
 * BaseControllerBottom.
 */
package com.zaldelor.steward.controllerBottom;

import android.view.View;

/**
 * 网点的底部栏 layout_tab_two_bottom：功能、我的。
 */
public class ControllerTwoMainBottom extends BaseControllerBottom {
    public ControllerTwoMainBottom(View view) {
        super(view, 2);
    }
}
