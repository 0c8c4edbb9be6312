/*
 * Assigns the fragment's view fields from the inflated layout and later clears them again. The
 * constructor looks up each id with ButterKnife's Utils, which throws if a view is missing or of
 * the wrong type. It keeps the target so unbind can set every field back to null. Since unbind
 * drops the target reference first, a second unbind call throws IllegalStateException.
 */
package com.zaldelor.steward.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldelor.steward.R;
import com.zaldelor.steward.widget.ClearEditText;
import com.zaldelor.steward.widget.FGToolbar;
import com.zaldelor.steward.widget.MyLRecyclerView;
import com.zaldelor.steward.widget.StateButton;

public class HomeJieDanFragment_ViewBinding implements Unbinder {
    private HomeJieDanFragment target;

    @UiThread
    public HomeJieDanFragment_ViewBinding(HomeJieDanFragment target, View source) {
        this.target = target;

        target.waitOrderLayout = Utils.findRequiredViewAsType(source, R.id.wait_order_layout, "field 'waitOrderLayout'", FrameLayout.class);
        target.lrecyclerView = Utils.findRequiredViewAsType(source, R.id.lrecycler_view, "field 'lrecyclerView'", MyLRecyclerView.class);
        // Both this field and search_ck are declared as plain View, so they are looked up without
        // a type cast.
        target.mEmptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
        target.search_ck = Utils.findRequiredView(source, R.id.search_ck, "field 'search_ck'");
        target.startWorkBtn = Utils.findRequiredViewAsType(source, R.id.start_work_btn, "field 'startWorkBtn'", StateButton.class);
        target.wokeLayout = Utils.findRequiredViewAsType(source, R.id.woke_layout, "field 'wokeLayout'", RelativeLayout.class);
        target.viewTitleBar = Utils.findRequiredViewAsType(source, R.id.viewTitleBar, "field 'viewTitleBar'", FGToolbar.class);
        target.searchInput = Utils.findRequiredViewAsType(source, R.id.include_search_input, "field 'searchInput'", ClearEditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeJieDanFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that a second unbind call fails at the check above instead
        // of running again.
        this.target = null;

        target.waitOrderLayout = null;
        target.lrecyclerView = null;
        target.mEmptyView = null;
        target.search_ck = null;
        target.startWorkBtn = null;
        target.wokeLayout = null;
        target.viewTitleBar = null;
        target.searchInput = null;
    }
}
