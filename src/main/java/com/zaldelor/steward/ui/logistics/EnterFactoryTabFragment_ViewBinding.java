/*
 * Connects EnterFactoryTabFragment to its layout by finding each bound view by id, casting it to
 * its field's type and storing it in the fragment. The three tab headers and the scan icon also
 * get click listeners that forward to onViewClicked. Their views are kept in this object's own
 * fields so that unbind can detach those listeners after it clears the fragment's fields. Every
 * lookup is required, so a missing id or a view of the wrong type fails during binding rather than
 * later.
 */
package com.zaldelor.steward.ui.logistics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldelor.steward.R;
import com.zaldelor.steward.widget.ClearEditText;
import com.zaldelor.steward.widget.FGToolbar;
import com.zaldelor.steward.widget.NoScrollerViewpage;

public class EnterFactoryTabFragment_ViewBinding implements Unbinder {
  private EnterFactoryTabFragment target;

  /**
   * Kept only so unbind can remove the listener, because unbind nulls the fragment's fDaihaoRl
   * field before it reaches the listeners.
   */
  private View fDaihaoRlView;

  private View fDingdanRlView;

  private View fYiwuRlView;

  private View includeSearchScanView;

  @UiThread
  public EnterFactoryTabFragment_ViewBinding(final EnterFactoryTabFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: the view is found once, cast into the fragment field,
    // remembered here and given a listener.
    View view;
    target.viewTitleBar = Utils.findRequiredViewAsType(source, R.id.viewTitleBar, "field 'viewTitleBar'", FGToolbar.class);
    target.fDaihaoTv = Utils.findRequiredViewAsType(source, R.id.f_daihao_tv, "field 'fDaihaoTv'", TextView.class);
    target.fDaihaoView = Utils.findRequiredView(source, R.id.f_daihao_view, "field 'fDaihaoView'");
    view = Utils.findRequiredView(source, R.id.f_daihao_rl, "field 'fDaihaoRl' and method 'onViewClicked'");
    target.fDaihaoRl = Utils.castView(view, R.id.f_daihao_rl, "field 'fDaihaoRl'", RelativeLayout.class);
    fDaihaoRlView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the reset it posts
    // after a click has run, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fDingdanTv = Utils.findRequiredViewAsType(source, R.id.f_dingdan_tv, "field 'fDingdanTv'", TextView.class);
    target.fDingdanView = Utils.findRequiredView(source, R.id.f_dingdan_view, "field 'fDingdanView'");
    view = Utils.findRequiredView(source, R.id.f_dingdan_rl, "field 'fDingdanRl' and method 'onViewClicked'");
    target.fDingdanRl = Utils.castView(view, R.id.f_dingdan_rl, "field 'fDingdanRl'", RelativeLayout.class);
    fDingdanRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fYiwuTv = Utils.findRequiredViewAsType(source, R.id.f_yiwu_tv, "field 'fYiwuTv'", TextView.class);
    target.fYiwuView = Utils.findRequiredView(source, R.id.f_yiwu_view, "field 'fYiwuView'");
    view = Utils.findRequiredView(source, R.id.f_yiwu_rl, "field 'fYiwuRl' and method 'onViewClicked'");
    target.fYiwuRl = Utils.castView(view, R.id.f_yiwu_rl, "field 'fYiwuRl'", RelativeLayout.class);
    fYiwuRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.includeSearchInput = Utils.findRequiredViewAsType(source, R.id.include_search_input, "field 'includeSearchInput'", ClearEditText.class);
    // The scan icon shares the same handler, and the id of the clicked view tells the cases apart.
    view = Utils.findRequiredView(source, R.id.include_search_scan, "field 'includeSearchScan' and method 'onViewClicked'");
    target.includeSearchScan = Utils.castView(view, R.id.include_search_scan, "field 'includeSearchScan'", ImageView.class);
    includeSearchScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id._viewpager, "field 'viewPager'", NoScrollerViewpage.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnterFactoryTabFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewTitleBar = null;
    target.fDaihaoTv = null;
    target.fDaihaoView = null;
    target.fDaihaoRl = null;
    target.fDingdanTv = null;
    target.fDingdanView = null;
    target.fDingdanRl = null;
    target.fYiwuTv = null;
    target.fYiwuView = null;
    target.fYiwuRl = null;
    target.includeSearchInput = null;
    target.includeSearchScan = null;
    target.viewPager = null;

    // The listeners are detached because the anonymous click classes hold the final target, which
    // keeps them pointing back at the fragment.
    fDaihaoRlView.setOnClickListener(null);
    fDaihaoRlView = null;
    fDingdanRlView.setOnClickListener(null);
    fDingdanRlView = null;
    fYiwuRlView.setOnClickListener(null);
    fYiwuRlView = null;
    includeSearchScanView.setOnClickListener(null);
    includeSearchScanView = null;
  }
}
