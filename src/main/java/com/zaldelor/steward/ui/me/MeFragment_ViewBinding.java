/*
 * Connects MeFragment's view fields and click handling to an inflated layout, and undoes that
 * wiring on request. The constructor looks up each view by id and casts it into the fragment's
 * field. For the seven tappable ids it also installs a debounced listener that forwards to
 * onViewClicked. Those seven views are held here so unbind can detach their listeners after
 * nulling the fragment's fields; a binding can be unbound only once.
 */
package com.zaldelor.steward.ui.me;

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
import com.zaldelor.steward.widget.FGToolbar;
import com.zaldelor.steward.widget.ShapedImageView;
import com.zaldelor.steward.widget.SwitchButton;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the binding as already used up.
   */
  private MeFragment target;

  private View meTopInfoView;

  private View meLishiRlView;

  private View meYueRlView;

  private View meSetRlView;

  /**
   * The website, today-earnings and month-earnings views have no field on the fragment, so these
   * references are the only way to remove their listeners later.
   */
  private View meTongxiGuanwangView;

  private View todayEarningsLayoutView;

  private View mouthEarningsLayoutView;

  @UiThread
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view has another type,
    // so a layout that drops one of these ids fails at bind time rather than later.
    target.viewTitleBar = Utils.findRequiredViewAsType(source, R.id.viewTitleBar, "field 'viewTitleBar'", FGToolbar.class);
    target.meUserImg = Utils.findRequiredViewAsType(source, R.id.me_user_img, "field 'meUserImg'", ShapedImageView.class);
    target.meUserName = Utils.findRequiredViewAsType(source, R.id.me_user_name, "field 'meUserName'", TextView.class);
    target.meUserDian = Utils.findRequiredViewAsType(source, R.id.me_user_dian, "field 'meUserDian'", TextView.class);
    // The description names both the field and the method, so a failed lookup reports which
    // binding needed the view.
    view = Utils.findRequiredView(source, R.id.me_top_info, "field 'meTopInfo' and method 'onViewClicked'");
    target.meTopInfo = Utils.castView(view, R.id.me_top_info, "field 'meTopInfo'", RelativeLayout.class);
    meTopInfoView = view;
    // ButterKnife's debouncing listener ignores a rapid second tap, so a double tap on this row
    // opens its screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.meUserShouyiToday = Utils.findRequiredViewAsType(source, R.id.me_user_shouyi_today, "field 'meUserShouyiToday'", TextView.class);
    target.meUserShouyiMonth = Utils.findRequiredViewAsType(source, R.id.me_user_shouyi_month, "field 'meUserShouyiMonth'", TextView.class);
    target.balance = Utils.findRequiredViewAsType(source, R.id.me_balance, "field 'balance'", TextView.class);
    target.meJiedanBt = Utils.findRequiredViewAsType(source, R.id.me_jiedan_bt, "field 'meJiedanBt'", SwitchButton.class);
    target.meIsRest = Utils.findRequiredViewAsType(source, R.id.me_isRest, "field 'meIsRest'", TextView.class);
    target.mePersonnel = Utils.findRequiredViewAsType(source, R.id.me_personnel, "field 'mePersonnel'", TextView.class);
    target.meLishiIv = Utils.findRequiredViewAsType(source, R.id.me_lishi_iv, "field 'meLishiIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.me_lishi_rl, "field 'meLishiRl' and method 'onViewClicked'");
    target.meLishiRl = Utils.castView(view, R.id.me_lishi_rl, "field 'meLishiRl'", RelativeLayout.class);
    meLishiRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.meYueIv = Utils.findRequiredViewAsType(source, R.id.me_yue_iv, "field 'meYueIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.me_yue_rl, "field 'meYueRl' and method 'onViewClicked'");
    target.meYueRl = Utils.castView(view, R.id.me_yue_rl, "field 'meYueRl'", RelativeLayout.class);
    meYueRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.meSetIv = Utils.findRequiredViewAsType(source, R.id.me_set_iv, "field 'meSetIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.me_set_rl, "field 'meSetRl' and method 'onViewClicked'");
    target.meSetRl = Utils.castView(view, R.id.me_set_rl, "field 'meSetRl'", RelativeLayout.class);
    meSetRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.meJiedanRl = Utils.findRequiredViewAsType(source, R.id.me_jiedan_rl, "field 'meJiedanRl'", RelativeLayout.class);
    // Only the method is bound here: the view is found but is neither cast nor stored on the
    // fragment.
    view = Utils.findRequiredView(source, R.id.me_tongxi_guanwang, "method 'onViewClicked'");
    meTongxiGuanwangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.today_earnings_layout, "method 'onViewClicked'");
    todayEarningsLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mouth_earnings_layout, "method 'onViewClicked'");
    mouthEarningsLayoutView = view;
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
    MeFragment target = this.target;
    // A second call throws instead of passing silently, because the first call already dropped
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields releases the view hierarchy; fragment code that touches these
    // fields afterwards sees null.
    target.viewTitleBar = null;
    target.meUserImg = null;
    target.meUserName = null;
    target.meUserDian = null;
    target.meTopInfo = null;
    target.meUserShouyiToday = null;
    target.meUserShouyiMonth = null;
    target.balance = null;
    target.meJiedanBt = null;
    target.meIsRest = null;
    target.mePersonnel = null;
    target.meLishiIv = null;
    target.meLishiRl = null;
    target.meYueIv = null;
    target.meYueRl = null;
    target.meSetIv = null;
    target.meSetRl = null;
    target.meJiedanRl = null;

    // Each listener is removed before its reference is dropped, so the detached views no longer
    // hold the anonymous listeners, and through them the fragment.
    meTopInfoView.setOnClickListener(null);
    meTopInfoView = null;
    meLishiRlView.setOnClickListener(null);
    meLishiRlView = null;
    meYueRlView.setOnClickListener(null);
    meYueRlView = null;
    meSetRlView.setOnClickListener(null);
    meSetRlView = null;
    meTongxiGuanwangView.setOnClickListener(null);
    meTongxiGuanwangView = null;
    todayEarningsLayoutView.setOnClickListener(null);
    todayEarningsLayoutView = null;
    mouthEarningsLayoutView.setOnClickListener(null);
    mouthEarningsLayoutView = null;
  }
}
