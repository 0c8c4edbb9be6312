/*
 * Connects CupboardBackSuccessActivity's annotated fields to views found under a root view. It
 * also routes clicks on the two box rows and the confirm button to onViewClicked. The one-argument
 * constructor uses the window's decor view as that root. unbind undoes all of this once: it nulls
 * each field and detaches the three click listeners, and it throws if called again.
 */
package com.zaldelor.steward.ui.takeSend.cupboard;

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
import com.zaldelor.steward.widget.StateButton;

public class CupboardBackSuccessActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null here is what marks the bindings as
   * cleared.
   */
  private CupboardBackSuccessActivity target;

  /**
   * The three clickable views are kept apart from the target's fields so that unbind can still
   * detach their listeners after those fields have been nulled.
   */
  private View cupboardSHengRlView;
  private View cupboardShuRlView;
  private View cupboardSSuccessSureView;

  @UiThread
  public CupboardBackSuccessActivity_ViewBinding(CupboardBackSuccessActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's content view
    // can be found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CupboardBackSuccessActivity_ViewBinding(final CupboardBackSuccessActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, and the
    // quoted description names the field in that error.
    target.viewTitleBar = Utils.findRequiredViewAsType(source, R.id.viewTitleBar, "field 'viewTitleBar'", FGToolbar.class);
    target.cupboardSNub = Utils.findRequiredViewAsType(source, R.id.cupboard_s_nub, "field 'cupboardSNub'", TextView.class);
    target.cupboardSOrder = Utils.findRequiredViewAsType(source, R.id.cupboard_s_order, "field 'cupboardSOrder'", TextView.class);
    target.cupboardSHengTv = Utils.findRequiredViewAsType(source, R.id.cupboard_s_heng_tv, "field 'cupboardSHengTv'", TextView.class);
    target.cupboardSHengCount = Utils.findRequiredViewAsType(source, R.id.cupboard_s_heng_count, "field 'cupboardSHengCount'", TextView.class);
    target.cupboardSShuCount = Utils.findRequiredViewAsType(source, R.id.cupboard_s_shu_count, "field 'cupboardSShuCount'", TextView.class);
    // The view is looked up once and then cast, because the same instance serves both as the field
    // and as the holder of the click listener.
    view = Utils.findRequiredView(source, R.id.cupboard_s_heng_rl, "field 'cupboardSHengRl' and method 'onViewClicked'");
    target.cupboardSHengRl = Utils.castView(view, R.id.cupboard_s_heng_rl, "field 'cupboardSHengRl'", RelativeLayout.class);
    cupboardSHengRlView = view;
    // The debouncing listener drops a click that comes right after another, so a quick double tap
    // on a box row does not call onViewClicked twice and send two appendOpen requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cupboardSShuTv = Utils.findRequiredViewAsType(source, R.id.cupboard_s_shu_tv, "field 'cupboardSShuTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cupboard_shu_rl, "field 'cupboardShuRl' and method 'onViewClicked'");
    target.cupboardShuRl = Utils.castView(view, R.id.cupboard_shu_rl, "field 'cupboardShuRl'", RelativeLayout.class);
    cupboardShuRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cupboard_s_success_sure, "field 'cupboardSSuccessSure' and method 'onViewClicked'");
    target.cupboardSSuccessSure = Utils.castView(view, R.id.cupboard_s_success_sure, "field 'cupboardSSuccessSure'", StateButton.class);
    cupboardSSuccessSureView = view;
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
    CupboardBackSuccessActivity target = this.target;
    // A second unbind fails here instead of reaching listener views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so even a call that fails partway cannot be repeated.
    this.target = null;

    target.viewTitleBar = null;
    target.cupboardSNub = null;
    target.cupboardSOrder = null;
    target.cupboardSHengTv = null;
    target.cupboardSHengCount = null;
    target.cupboardSShuCount = null;
    target.cupboardSHengRl = null;
    target.cupboardSShuTv = null;
    target.cupboardShuRl = null;
    target.cupboardSSuccessSure = null;

    // Removing the listeners drops the anonymous classes that capture target, so these views no
    // longer keep the activity reachable.
    cupboardSHengRlView.setOnClickListener(null);
    cupboardSHengRlView = null;
    cupboardShuRlView.setOnClickListener(null);
    cupboardShuRlView = null;
    cupboardSSuccessSureView.setOnClickListener(null);
    cupboardSSuccessSureView = null;
  }
}
