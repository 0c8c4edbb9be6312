/*
 * Connects a TakeSendFragment to the views under its layout root. The constructor looks up the
 * title bar, list, empty view, search input and search layout, and stores them into the fragment's
 * fields. unbind clears those fields again, and a second unbind call throws because target is
 * already null.
 */
package com.zaldelor.steward.ui.takeSend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldelor.steward.R;
import com.zaldelor.steward.widget.ClearEditText;
import com.zaldelor.steward.widget.FGToolbar;
import com.zaldelor.steward.widget.MyLRecyclerView;

public class TakeSendFragment_ViewBinding implements Unbinder {
  private TakeSendFragment target;

  @UiThread
  public TakeSendFragment_ViewBinding(TakeSendFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view has another type, so a
    // layout without any of these five views fails here rather than at first use.
    target.viewTitleBar = Utils.findRequiredViewAsType(source, R.id.viewTitleBar, "field 'viewTitleBar'", FGToolbar.class);
    target.mLRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_lrecycler_view, "field 'mLRecyclerView'", MyLRecyclerView.class);
    target.mEmptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
    target.mSearchInput = Utils.findRequiredViewAsType(source, R.id.include_search_input, "field 'mSearchInput'", ClearEditText.class);
    target.mSearchLayout = Utils.findRequiredViewAsType(source, R.id.ll_search_layout, "field 'mSearchLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TakeSendFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewTitleBar = null;
    target.mLRecyclerView = null;
    target.mEmptyView = null;
    target.mSearchInput = null;
    target.mSearchLayout = null;
  }
}
