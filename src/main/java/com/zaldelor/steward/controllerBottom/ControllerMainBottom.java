/*
 * Wraps the given bottom-bar view for the four-tab layout by passing it and 4 to
 * BaseControllerBottom.
 */
package com.zaldelor.steward.controllerBottom;

import android.view.View;

/**
 * 快递员（及兼职网点）的底部栏 layout_tab_bottom：接单、揽派、功能、我的。
 */
public class ControllerMainBottom extends BaseControllerBottom {
    public ControllerMainBottom(View view) {
        super(view, 4);
    }
}
