/*
 * Binds the four views of TakePartStateTabFragment by id from its inflated layout and nulls them
 * again on unbind. The constructor requires every view to exist, and unbind may run only once.
 */
package com.zaldelor.steward.ui.takeSend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldelor.steward.R;
import com.zaldelor.steward.widget.ClearEditText;
import com.zaldelor.steward.widget.MyLRecyclerView;

public class TakePartStateTabFragment_ViewBinding implements Unbinder {
  private TakePartStateTabFragment target;

  @UiThread
  public TakePartStateTabFragment_ViewBinding(TakePartStateTabFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type; the quoted field name appears in that error.
    target.mLRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_lrecycler_view, "field 'mLRecyclerView'", MyLRecyclerView.class);
    target.mSearchInput = Utils.findRequiredViewAsType(source, R.id.include_search_input, "field 'mSearchInput'", ClearEditText.class);
    target.mEmptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
    target.mScanCode = Utils.findRequiredViewAsType(source, R.id.include_search_scan, "field 'mScanCode'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TakePartStateTabFragment target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind fail.
    this.target = null;

    target.mLRecyclerView = null;
    target.mSearchInput = null;
    target.mEmptyView = null;
    target.mScanCode = null;
  }
}
