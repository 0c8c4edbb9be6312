/*
 * Binds the fragment's views and click handlers from its inflated layout and undoes that binding.
 * The constructor looks up each required view by id, casts it to its field type, stores it on the
 * fragment, and wires the three clickable views to onViewClicked through debouncing listeners.
 * unbind nulls those fields and listeners and may run only once per binding.
 */
package com.zaldelor.steward.ui.toShop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldelor.steward.R;
import com.zaldelor.steward.widget.ClearEditText;
import com.zaldelor.steward.widget.MyLRecyclerView;
import com.zaldelor.steward.widget.StateButton;

public class GoodsToShopDetailsFragment_ViewBinding implements Unbinder {
    private GoodsToShopDetailsFragment target;

    /**
     * Kept so unbind can remove the click listeners it set.
     */
    private View sbAllToShopView;
    private View searchBtnView;
    private View ivSweepImgView;

    @UiThread
    public GoodsToShopDetailsFragment_ViewBinding(final GoodsToShopDetailsFragment target, View source) {
        this.target = target;

        // A missing view or a wrong type throws at bind time, and the description string names the
        // field in that error.
        target.llBottomLayout = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottomLayout'", LinearLayout.class);
        target.mRecyclerViewList = Utils.findRequiredViewAsType(source, R.id.lrecycler_view, "field 'mRecyclerViewList'", MyLRecyclerView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.all_to_shop_btn, "field 'sbAllToShop' and method 'onViewClicked'");
        target.sbAllToShop = Utils.castView(view, R.id.all_to_shop_btn, "field 'sbAllToShop'", StateButton.class);
        sbAllToShopView = view;
        // The debouncing listener drops a click that arrives right after another, so a double tap
        // triggers onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'searchBtn' and method 'onViewClicked'");
        target.searchBtn = Utils.castView(view, R.id.confirm_btn, "field 'searchBtn'", StateButton.class);
        searchBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        target.etInputText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'etInputText'", ClearEditText.class);

        view = Utils.findRequiredView(source, R.id.sweep_image, "field 'ivSweepImg' and method 'onViewClicked'");
        target.ivSweepImg = Utils.castView(view, R.id.sweep_image, "field 'ivSweepImg'", ImageView.class);
        ivSweepImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.fl_root, "field 'mRootLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GoodsToShopDetailsFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any second unbind call hit the exception above.
        this.target = null;

        target.llBottomLayout = null;
        target.mRecyclerViewList = null;
        target.sbAllToShop = null;
        target.searchBtn = null;
        target.etInputText = null;
        target.ivSweepImg = null;
        target.mRootLayout = null;

        // Listeners are detached so the views no longer call back into the fragment after
        // unbinding.
        sbAllToShopView.setOnClickListener(null);
        sbAllToShopView = null;
        searchBtnView.setOnClickListener(null);
        searchBtnView = null;
        ivSweepImgView.setOnClickListener(null);
        ivSweepImgView = null;
    }
}
