/*
 * Binds ClothingManageListFragment's annotated fields to views in the inflated layout and routes
 * clicks on the scan button to onViewClicked. unbind reverses this, so the fragment holds no views
 * after its view is destroyed.
 */
package com.zaldelor.steward.ui.function.clothingManage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldelor.steward.R;
import com.zaldelor.steward.widget.ClearEditText;
import com.zaldelor.steward.widget.FGToolbar;
import com.zaldelor.steward.widget.MyLRecyclerView;

public class ClothingManageListFragment_ViewBinding implements Unbinder {
    private ClothingManageListFragment target;

    /**
     * Kept so unbind can remove the click listener it set.
     */
    private View view2131296645;

    @UiThread
    public ClothingManageListFragment_ViewBinding(final ClothingManageListFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup fails if the id is missing or has the wrong type, and names the field in the
        // message.
        target.viewTitleBar = Utils.findRequiredViewAsType(source, R.id.viewTitleBar, "field 'viewTitleBar'", FGToolbar.class);
        target.lrecyclerView = Utils.findRequiredViewAsType(source, R.id.lrecycler_view, "field 'lrecyclerView'", MyLRecyclerView.class);
        target.mEmptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
        target.searchInput = Utils.findRequiredViewAsType(source, R.id.include_search_input, "field 'searchInput'", ClearEditText.class);
        view = Utils.findRequiredView(source, R.id.include_search_scan, "method 'onViewClicked'");
        view2131296645 = view;
        // The debouncing listener drops repeat clicks that arrive in quick succession, so the scan
        // screen is not opened twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ClothingManageListFragment target = this.target;
        // A second unbind throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewTitleBar = null;
        target.lrecyclerView = null;
        target.mEmptyView = null;
        target.searchInput = null;

        view2131296645.setOnClickListener(null);
        view2131296645 = null;
    }
}
