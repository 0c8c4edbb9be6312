/*
 * Connects LeverFactoryTabFragment's annotated view fields and its header click handler to an
 * inflated layout, and undoes that link. The constructor looks up each required view by id, casts
 * it to the field's type, and gives each of the three headers a debouncing listener that forwards
 * to onViewClicked. It keeps those three header views so that unbind can detach their listeners.
 * unbind can succeed only once, because it clears target first and a second call then throws.
 */
package com.zaldelor.steward.ui.logistics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldelor.steward.R;
import com.zaldelor.steward.widget.FGToolbar;
import com.zaldelor.steward.widget.NoScrollerViewpage;

public class LeverFactoryTabFragment_ViewBinding implements Unbinder {
  private LeverFactoryTabFragment target;

  private View daihaoRlView;

  private View dingdanRlView;

  private View yiwuRlView;

  /**
   * Each findRequiredView call throws if the id is missing from source, and the quoted description
   * names the field in that error.
   */
  @UiThread
  public LeverFactoryTabFragment_ViewBinding(final LeverFactoryTabFragment target, View source) {
    this.target = target;

    View view;
    target.viewTitleBar = Utils.findRequiredViewAsType(source, R.id.viewTitleBar, "field 'viewTitleBar'", FGToolbar.class);
    target.fDaihaoTv = Utils.findRequiredViewAsType(source, R.id.f_lever_daihao_tv, "field 'fDaihaoTv'", TextView.class);
    target.fDaihaoView = Utils.findRequiredView(source, R.id.f_lever_daihao_view, "field 'fDaihaoView'");
    // One lookup serves both the field and the click listener, and the view is kept in
    // daihaoRlView so unbind can remove the listener later.
    view = Utils.findRequiredView(source, R.id.f_lever_daihao_rl, "field 'fDaihaoRl' and method 'onViewClicked'");
    target.fDaihaoRl = Utils.castView(view, R.id.f_lever_daihao_rl, "field 'fDaihaoRl'", RelativeLayout.class);
    daihaoRlView = view;
    // DebouncingOnClickListener ignores further clicks until its posted reset runs, so a quick
    // double tap on a header reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fDingdanTv = Utils.findRequiredViewAsType(source, R.id.f_lever_dingdan_tv, "field 'fDingdanTv'", TextView.class);
    target.fDingdanView = Utils.findRequiredView(source, R.id.f_lever_dingdan_view, "field 'fDingdanView'");
    view = Utils.findRequiredView(source, R.id.f_lever_dingdan_rl, "field 'fDingdanRl' and method 'onViewClicked'");
    target.fDingdanRl = Utils.castView(view, R.id.f_lever_dingdan_rl, "field 'fDingdanRl'", RelativeLayout.class);
    dingdanRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fYiwuTv = Utils.findRequiredViewAsType(source, R.id.f_lever_yiwu_tv, "field 'fYiwuTv'", TextView.class);
    target.fYiwuView = Utils.findRequiredView(source, R.id.f_lever_yiwu_view, "field 'fYiwuView'");
    view = Utils.findRequiredView(source, R.id.f_lever_yiwu_rl, "field 'fYiwuRl' and method 'onViewClicked'");
    target.fYiwuRl = Utils.castView(view, R.id.f_lever_yiwu_rl, "field 'fYiwuRl'", RelativeLayout.class);
    yiwuRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.f_lever_viewpager, "field 'viewPager'", NoScrollerViewpage.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeverFactoryTabFragment target = this.target;
    // A null target means unbind has already run.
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
    target.viewPager = null;

    // Removing the listeners drops the anonymous classes that hold target, so the header views no
    // longer reach the fragment.
    daihaoRlView.setOnClickListener(null);
    daihaoRlView = null;
    dingdanRlView.setOnClickListener(null);
    dingdanRlView = null;
    yiwuRlView.setOnClickListener(null);
    yiwuRlView = null;
  }
}
