/*
 * Binds PersonalCenterActivity's title bar, avatar and five text views from a layout, and clears
 * them on unbind; no click handlers are wired.
 */
package com.zaldelor.steward.ui.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldelor.steward.R;
import com.zaldelor.steward.widget.FGToolbar;
import com.zaldelor.steward.widget.ShapedImageView;

public class PersonalCenterActivity_ViewBinding implements Unbinder {
  private PersonalCenterActivity target;

  @UiThread
  public PersonalCenterActivity_ViewBinding(PersonalCenterActivity target) {
    // The one-argument form searches the whole window through its decor view, so it only works
    // after the content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalCenterActivity_ViewBinding(PersonalCenterActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another type.
    target.viewTitleBar = Utils.findRequiredViewAsType(source, R.id.viewTitleBar, "field 'viewTitleBar'", FGToolbar.class);
    target.meUserImg = Utils.findRequiredViewAsType(source, R.id.me_user_img, "field 'meUserImg'", ShapedImageView.class);
    target.personalName = Utils.findRequiredViewAsType(source, R.id.personal_name, "field 'personalName'", TextView.class);
    target.personalPhone = Utils.findRequiredViewAsType(source, R.id.personal_phone, "field 'personalPhone'", TextView.class);
    target.personalPas = Utils.findRequiredViewAsType(source, R.id.personal_pas, "field 'personalPas'", TextView.class);
    target.personalQujian = Utils.findRequiredViewAsType(source, R.id.personal_qujian, "field 'personalQujian'", TextView.class);
    target.personalSongjian = Utils.findRequiredViewAsType(source, R.id.personal_songjian, "field 'personalSongjian'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalCenterActivity target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only fields are nulled, since no listeners were bound that would need detaching.
    target.viewTitleBar = null;
    target.meUserImg = null;
    target.personalName = null;
    target.personalPhone = null;
    target.personalPas = null;
    target.personalQujian = null;
    target.personalSongjian = null;
  }
}
