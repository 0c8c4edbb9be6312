/*
 * Connects a CupboardBackActivity to its views and its row click handler. The constructor stores
 * seven views into the activity's fields and gives each of the two row layouts a listener that
 * forwards taps to onViewClicked. unbind detaches both listeners and clears every field. The
 * one-argument constructor binds against the activity window's decor view.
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

public class CupboardBackActivity_ViewBinding implements Unbinder {
  private CupboardBackActivity target;

  /**
   * Holds the cupboard_heng_rl row so unbind can remove its listener; the next field does the same
   * for cupboard_shu_rl.
   */
  private View view2131296478;

  private View view2131296495;

  @UiThread
  public CupboardBackActivity_ViewBinding(CupboardBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CupboardBackActivity_ViewBinding(final CupboardBackActivity target, View source) {
    this.target = target;

    target.viewTitleBar = Utils.findRequiredViewAsType(source, R.id.viewTitleBar, "field 'viewTitleBar'", FGToolbar.class);
    target.cupboardHengTv = Utils.findRequiredViewAsType(source, R.id.cupboard_heng_tv, "field 'cupboardHengTv'", TextView.class);
    target.cupboardHengCount = Utils.findRequiredViewAsType(source, R.id.cupboard_heng_count, "field 'cupboardHengCount'", TextView.class);
    View view;
    // The row is looked up once as a plain View so the same object can be cast into the field and
    // kept for the listener. The message names both uses, so a missing id reports both.
    view = Utils.findRequiredView(source, R.id.cupboard_heng_rl, "field 'cupboardHengRl' and method 'onViewClicked'");
    target.cupboardHengRl = Utils.castView(view, R.id.cupboard_heng_rl, "field 'cupboardHengRl'", RelativeLayout.class);
    view2131296478 = view;
    // DebouncingOnClickListener from ButterKnife ignores a click that follows too closely on
    // another, which keeps a quick double tap from calling onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cupboardShuTv = Utils.findRequiredViewAsType(source, R.id.cupboard_shu_tv, "field 'cupboardShuTv'", TextView.class);
    target.cupboardShuCount = Utils.findRequiredViewAsType(source, R.id.cupboard_shu_count, "field 'cupboardShuCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cupboard_shu_rl, "field 'cupboardShuRl' and method 'onViewClicked'");
    target.cupboardShuRl = Utils.castView(view, R.id.cupboard_shu_rl, "field 'cupboardShuRl'", RelativeLayout.class);
    view2131296495 = view;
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
    CupboardBackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewTitleBar = null;
    target.cupboardHengTv = null;
    target.cupboardHengCount = null;
    target.cupboardHengRl = null;
    target.cupboardShuTv = null;
    target.cupboardShuCount = null;
    target.cupboardShuRl = null;

    // The fields are already null at this point, so the listeners are removed through the saved
    // view references, which are then dropped too.
    view2131296478.setOnClickListener(null);
    view2131296478 = null;
    view2131296495.setOnClickListener(null);
    view2131296495 = null;
  }
}
