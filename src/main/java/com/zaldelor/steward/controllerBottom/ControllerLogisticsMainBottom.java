/*
 * Passes a tab count of 3, so only tab_0 to tab_2 are looked up and driven.
 */
package com.zaldelor.steward.controllerBottom;

import android.view.View;

/**
 * 物流员、中转员的底部栏 layout_logustucs_tab_bottom：入厂、离厂、我的。
 */
public class ControllerLogisticsMainBottom extends BaseControllerBottom {
    public ControllerLogisticsMainBottom(View view) {
        super(view, 3);
    }
}
