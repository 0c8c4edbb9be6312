/*
 * Binds OrderCommonSearchActivity's layout views onto its fields and sends clicks on the close
 * text, scan icon and title layout to the activity's onViewClicked, which tells them apart by view
 * id. The one-argument constructor binds against the window's decor view, and the two-argument one
 * does the lookups, each of which throws if a required view is missing or has the wrong type. The
 * three clickable views are kept here so unbind can remove their listeners after it clears the
 * activity's fields; a second unbind throws.
 */
package com.zaldelor.steward.ui.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldelor.steward.R;
import com.zaldelor.steward.widget.ClearEditText;
import com.zaldelor.steward.widget.MyLRecyclerView;

public class OrderCommonSearchActivity_ViewBinding implements Unbinder {
  private OrderCommonSearchActivity target;

  private View searchCloseView;

  private View includeSearchScanView;

  private View llSearchTitleView;

  @UiThread
  public OrderCommonSearchActivity_ViewBinding(OrderCommonSearchActivity target) {
    // Uses the whole window's decor view as the search root, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderCommonSearchActivity_ViewBinding(final OrderCommonSearchActivity target,
      View source) {
    this.target = target;

    View view;
    // The field name 'searcClose' matches the activity's declaration; these strings only appear in
    // error messages.
    view = Utils.findRequiredView(source, R.id.search_close, "field 'searcClose' and method 'onViewClicked'");
    target.searcClose = Utils.castView(view, R.id.search_close, "field 'searcClose'", TextView.class);
    searchCloseView = view;
    // Debounced, so a fast double tap on close reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSearchInput = Utils.findRequiredViewAsType(source, R.id.include_search_input, "field 'mSearchInput'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.include_search_scan, "field 'includeSearchScan' and method 'onViewClicked'");
    target.includeSearchScan = Utils.castView(view, R.id.include_search_scan, "field 'includeSearchScan'", ImageView.class);
    includeSearchScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lrecyclerView = Utils.findRequiredViewAsType(source, R.id.search_lrecycler, "field 'lrecyclerView'", MyLRecyclerView.class);
    // Bound as a plain View with no cast, which matches the field's declared type.
    target.mEmptyViewLayout = Utils.findRequiredView(source, R.id.empty_view, "field 'mEmptyViewLayout'");
    view = Utils.findRequiredView(source, R.id.ll_search_title, "field 'mSearchTitleLayout' and method 'onViewClicked'");
    target.mSearchTitleLayout = Utils.castView(view, R.id.ll_search_title, "field 'mSearchTitleLayout'", LinearLayout.class);
    llSearchTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerLayout = Utils.findRequiredViewAsType(source, R.id.fl_recycler_layout, "field 'mRecyclerLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderCommonSearchActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searcClose = null;
    target.mSearchInput = null;
    target.includeSearchScan = null;
    target.lrecyclerView = null;
    target.mEmptyViewLayout = null;
    target.mSearchTitleLayout = null;
    target.mRecyclerLayout = null;

    // Detaching the listeners removes each view's reference to the activity, because the anonymous
    // listeners capture target.
    searchCloseView.setOnClickListener(null);
    searchCloseView = null;
    includeSearchScanView.setOnClickListener(null);
    includeSearchScanView = null;
    llSearchTitleView.setOnClickListener(null);
    llSearchTitleView = null;
  }
}
