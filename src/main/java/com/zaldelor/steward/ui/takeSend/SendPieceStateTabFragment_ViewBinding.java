/*
 * Looks up four views of a SendPieceStateTabFragment's layout and stores them in its fields, then
 * clears them on unbind. The constructor searches the given source view for each id and fails at
 * once if one is missing or has the wrong type. unbind nulls the same fields and may run only
 * once.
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

public class SendPieceStateTabFragment_ViewBinding implements Unbinder {
  private SendPieceStateTabFragment target;

  @UiThread
  public SendPieceStateTabFragment_ViewBinding(SendPieceStateTabFragment target, View source) {
    this.target = target;

    target.mLRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_lrecycler_view, "field 'mLRecyclerView'", MyLRecyclerView.class);
    target.mSearchInput = Utils.findRequiredViewAsType(source, R.id.include_search_input, "field 'mSearchInput'", ClearEditText.class);
    // The empty view is fetched as a plain View, so it only has to exist in the layout and is not
    // checked for a type.
    target.mEmptyView = Utils.findRequiredView(source, R.id.send_piece_empty_view, "field 'mEmptyView'");
    target.mScanCode = Utils.findRequiredViewAsType(source, R.id.include_search_scan, "field 'mScanCode'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendPieceStateTabFragment target = this.target;
    // Clearing the target first makes a second unbind throw instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLRecyclerView = null;
    target.mSearchInput = null;
    target.mEmptyView = null;
    target.mScanCode = null;
  }
}
