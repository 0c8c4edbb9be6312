/*
 * Sets the order fragment's recycler list and empty view from the inflated layout root, and nulls
 * both fields in unbind. Because the target is cleared first, a second unbind throws.
 */
package com.zaldelor.steward.ui.logistics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldelor.steward.R;
import com.zaldelor.steward.widget.MyLRecyclerView;

public class HistoryLogisticsOrderFragment_ViewBinding implements Unbinder {
    private HistoryLogisticsOrderFragment target;

    @UiThread
    public HistoryLogisticsOrderFragment_ViewBinding(HistoryLogisticsOrderFragment target, View source) {
        this.target = target;

        // Throws if the id is missing or the view under it is not a MyLRecyclerView.
        target.lrecyclerView = Utils.findRequiredViewAsType(source, R.id.history_order_lrecycler, "field 'lrecyclerView'", MyLRecyclerView.class);
        target.mEmptyView= Utils.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
    }

    @CallSuper
    @Override
    public void unbind() {
        HistoryLogisticsOrderFragment target = this.target;
        // A null target means unbind already ran, so a repeat call throws instead of clearing the
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lrecyclerView = null;
        target.mEmptyView = null;
    }
}
