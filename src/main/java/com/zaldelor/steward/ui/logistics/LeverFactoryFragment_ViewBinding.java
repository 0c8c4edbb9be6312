/*
 * Sets the factory fragment's recycler list and empty view from the inflated layout root, and
 * nulls both in unbind. The target is cleared first, so a second unbind throws.
 */
package com.zaldelor.steward.ui.logistics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldelor.steward.R;
import com.zaldelor.steward.widget.MyLRecyclerView;

public class LeverFactoryFragment_ViewBinding implements Unbinder {
    private LeverFactoryFragment target;

    @UiThread
    public LeverFactoryFragment_ViewBinding(LeverFactoryFragment target, View source) {
        this.target = target;

        // Throws if the id is missing or the view under it is not a MyLRecyclerView.
        target.lrecyclerView = Utils.findRequiredViewAsType(source, R.id.f_factory_lrecycler, "field 'lrecyclerView'", MyLRecyclerView.class);
        target.mEmptyView= Utils.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
    }

    @CallSuper
    @Override
    public void unbind() {
        LeverFactoryFragment target = this.target;
        // A null target means the bindings were already cleared, so a repeated unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lrecyclerView = null;
        target.mEmptyView = null;
    }
}
