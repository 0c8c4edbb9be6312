/*
 * Binds the history logistics order screen's title, back button, two tab headers with their labels
 * and underline views, search input, scan icon, header layout and view pager into the activity's
 * fields. It sends clicks on five of them to the activity's one onViewClicked handler. Each
 * clickable view is also kept in a private field so unbind can detach its listener. unbind clears
 * the target first, so it can run only once; a second call throws.
 */
package com.zaldelor.steward.ui.logistics;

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
import com.zaldelor.steward.widget.NoScrollerViewpage;

public class HistoryLogisticsOrderActivity_ViewBinding implements Unbinder {
  private HistoryLogisticsOrderActivity target;

  /**
   * Each of these five fields holds a view that got a click listener, so unbind can remove that
   * listener after the activity's own fields are nulled.
   */
  private View tvTitleView;

  private View ivBackBtnView;

  private View hOrderYijiaoRlView;

  private View hOrderYisongRlView;

  private View includeSearchScanView;

  @UiThread
  public HistoryLogisticsOrderActivity_ViewBinding(HistoryLogisticsOrderActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set, or every required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryLogisticsOrderActivity_ViewBinding(final HistoryLogisticsOrderActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming this field and method if the layout
    // lacks the id, so a renamed id fails fast here rather than later with a null field.
    view = Utils.findRequiredView(source, R.id.title, "field 'tvTitle' and method 'onViewClicked'");
    target.tvTitle = Utils.castView(view, R.id.title, "field 'tvTitle'", TextView.class);
    tvTitleView = view;
    // The debouncing listener drops a click that comes while another debounced click is still
    // being handled, so quick double taps do not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same handler, which must tell the sources apart by the
        // clicked view p0, typically by its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'ivBackBtn' and method 'onViewClicked'");
    target.ivBackBtn = Utils.castView(view, R.id.back_btn, "field 'ivBackBtn'", ImageView.class);
    ivBackBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views get no listener, so only the activity field is set and unbind has nothing to
    // detach for them.
    target.headRl = Utils.findRequiredViewAsType(source, R.id.head_rl, "field 'headRl'", RelativeLayout.class);
    target.hOrderYijiaoTv = Utils.findRequiredViewAsType(source, R.id.h_order_yijiao_tv, "field 'hOrderYijiaoTv'", TextView.class);
    // Bound as a plain View with no cast, so any view type under this id is accepted.
    target.hOrderYijiaoView = Utils.findRequiredView(source, R.id.h_order_yijiao_view, "field 'hOrderYijiaoView'");
    view = Utils.findRequiredView(source, R.id.h_order_yijiao_rl, "field 'hOrderYijiaoRl' and method 'onViewClicked'");
    target.hOrderYijiaoRl = Utils.castView(view, R.id.h_order_yijiao_rl, "field 'hOrderYijiaoRl'", RelativeLayout.class);
    hOrderYijiaoRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.hOrderYisongTv = Utils.findRequiredViewAsType(source, R.id.h_order_yisong_tv, "field 'hOrderYisongTv'", TextView.class);
    target.hOrderYisongView = Utils.findRequiredView(source, R.id.h_order_yisong_view, "field 'hOrderYisongView'");
    view = Utils.findRequiredView(source, R.id.h_order_yisong_rl, "field 'hOrderYisongRl' and method 'onViewClicked'");
    target.hOrderYisongRl = Utils.castView(view, R.id.h_order_yisong_rl, "field 'hOrderYisongRl'", RelativeLayout.class);
    hOrderYisongRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.includeSearchInput = Utils.findRequiredViewAsType(source, R.id.include_search_input, "field 'includeSearchInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.include_search_scan, "field 'includeSearchScan' and method 'onViewClicked'");
    target.includeSearchScan = Utils.castView(view, R.id.include_search_scan, "field 'includeSearchScan'", ImageView.class);
    includeSearchScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The cast fails with an exception if the layout's view under this id is not a
    // NoScrollerViewpage.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.h_order_viewpager, "field 'viewPager'", NoScrollerViewpage.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryLogisticsOrderActivity target = this.target;
    // A null target means unbind already ran; repeating it is treated as a misuse and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so any later unbind call hits the check above.
    this.target = null;

    target.tvTitle = null;
    target.ivBackBtn = null;
    target.headRl = null;
    target.hOrderYijiaoTv = null;
    target.hOrderYijiaoView = null;
    target.hOrderYijiaoRl = null;
    target.hOrderYisongTv = null;
    target.hOrderYisongView = null;
    target.hOrderYisongRl = null;
    target.includeSearchInput = null;
    target.includeSearchScan = null;
    target.viewPager = null;

    // Removing the listeners breaks the link from the views to the activity, since each anonymous
    // listener holds the final target.
    tvTitleView.setOnClickListener(null);
    tvTitleView = null;
    ivBackBtnView.setOnClickListener(null);
    ivBackBtnView = null;
    hOrderYijiaoRlView.setOnClickListener(null);
    hOrderYijiaoRlView = null;
    hOrderYisongRlView.setOnClickListener(null);
    hOrderYisongRlView = null;
    includeSearchScanView.setOnClickListener(null);
    includeSearchScanView = null;
  }
}
