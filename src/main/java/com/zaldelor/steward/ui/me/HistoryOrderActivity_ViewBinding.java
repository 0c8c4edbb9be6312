/*
 * Connects a HistoryOrderActivity to its layout. The constructor looks up every annotated view by
 * id under a root view and assigns it to the activity's field. It attaches click listeners to the
 * two tab header layouts and the scan icon, all forwarding to onViewClicked. Those three views are
 * also kept in this binding so unbind can clear their listeners after nulling the activity's
 * fields, and a second unbind throws.
 */
package com.zaldelor.steward.ui.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldelor.steward.R;
import com.zaldelor.steward.widget.FGToolbar;
import com.zaldelor.steward.widget.NoScrollerViewpage;

public class HistoryOrderActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its null state is what detects a repeated unbind.
   */
  private HistoryOrderActivity target;

  private View hOrderYijiaoRlView;

  private View hOrderYisongRlView;

  private View includeSearchScanView;

  @UiThread
  public HistoryOrderActivity_ViewBinding(HistoryOrderActivity target) {
    // Searching from the decor view lets ids anywhere in the window resolve.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryOrderActivity_ViewBinding(final HistoryOrderActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup here is required: a missing id or a view of the wrong class fails the whole
    // binding rather than leaving a field null.
    target.viewTitleBar = Utils.findRequiredViewAsType(source, R.id.viewTitleBar, "field 'viewTitleBar'", FGToolbar.class);
    target.hOrderYijiaoTv = Utils.findRequiredViewAsType(source, R.id.h_order_yijiao_tv, "field 'hOrderYijiaoTv'", TextView.class);
    target.hOrderYijiaoView = Utils.findRequiredView(source, R.id.h_order_yijiao_view, "field 'hOrderYijiaoView'");
    // The same view is fetched once, then cast for the field and kept untyped for listener
    // removal, so the field and the stored reference always point at one object.
    view = Utils.findRequiredView(source, R.id.h_order_yijiao_rl, "field 'hOrderYijiaoRl' and method 'onViewClicked'");
    target.hOrderYijiaoRl = Utils.castView(view, R.id.h_order_yijiao_rl, "field 'hOrderYijiaoRl'", RelativeLayout.class);
    hOrderYijiaoRlView = view;
    // Clicks go through ButterKnife's debouncing listener, and the activity decides by view id
    // which action to take.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.hOrderYisongTv = Utils.findRequiredViewAsType(source, R.id.h_order_yisong_tv, "field 'hOrderYisongTv'", TextView.class);
    target.hOrderYisongView = Utils.findRequiredView(source, R.id.h_order_yisong_view, "field 'hOrderYisongView'");
    view = Utils.findRequiredView(source, R.id.h_order_yisong_rl, "field 'hOrderYisongRl' and method 'onViewClicked'");
    target.hOrderYisongRl = Utils.castView(view, R.id.h_order_yisong_rl, "field 'hOrderYisongRl'", RelativeLayout.class);
    hOrderYisongRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.includeSearchInput = Utils.findRequiredViewAsType(source, R.id.include_search_input, "field 'includeSearchInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.include_search_scan, "field 'includeSearchScan' and method 'onViewClicked'");
    target.includeSearchScan = Utils.castView(view, R.id.include_search_scan, "field 'includeSearchScan'", ImageView.class);
    includeSearchScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.h_order_viewpager, "field 'viewPager'", NoScrollerViewpage.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryOrderActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields so the binding counts as spent even if a later step throws.
    this.target = null;

    target.viewTitleBar = null;
    target.hOrderYijiaoTv = null;
    target.hOrderYijiaoView = null;
    target.hOrderYijiaoRl = null;
    target.hOrderYisongTv = null;
    target.hOrderYisongView = null;
    target.hOrderYisongRl = null;
    target.includeSearchInput = null;
    target.includeSearchScan = null;
    target.viewPager = null;

    // Listeners are removed so these views stop calling into the activity after unbinding.
    hOrderYijiaoRlView.setOnClickListener(null);
    hOrderYijiaoRlView = null;
    hOrderYisongRlView.setOnClickListener(null);
    hOrderYisongRlView = null;
    includeSearchScanView.setOnClickListener(null);
    includeSearchScanView = null;
  }
}
