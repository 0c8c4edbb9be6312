/*
 * Connects a LogisticsScanCodeActivity to its layout. The constructor looks up each required view
 * by id under a root view and stores it in the activity's fields. It routes clicks on the close,
 * clear, scan and search views to the activity's single onViewClicked handler. The binding keeps
 * its own references to those four clickable views, so unbind can detach their listeners after the
 * activity's fields have been nulled. unbind may run once per binding, and target doubles as the
 * marker that it has not run yet.
 */
package com.zaldelor.steward.ui.logistics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldelor.steward.R;
import com.zaldelor.steward.widget.ClearEditText;
import com.zaldelor.steward.widget.MyLRecyclerView;

public class LogisticsScanCodeActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; a null here means the bindings are already
   * cleared.
   */
  private LogisticsScanCodeActivity target;

  private View scanCloseView;

  private View scanClearView;

  private View includeSearchScanView;

  /**
   * The search button is wired for clicks only and has no field on the activity, so this reference
   * is the only way unbind can reach it.
   */
  private View searchBtView;

  @UiThread
  public LogisticsScanCodeActivity_ViewBinding(LogisticsScanCodeActivity target) {
    // Uses the window's decor view as the search root so any view in the activity's content can be
    // found by id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogisticsScanCodeActivity_ViewBinding(final LogisticsScanCodeActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string is what ButterKnife reports if the id is missing; the lookup fails
    // instead of leaving the field null.
    view = Utils.findRequiredView(source, R.id.scan_close, "field 'scanClose' and method 'onViewClicked'");
    target.scanClose = Utils.castView(view, R.id.scan_close, "field 'scanClose'", ImageView.class);
    scanCloseView = view;
    // All four listeners pass the clicked view through, so onViewClicked must tell them apart by
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.scanTitle = Utils.findRequiredViewAsType(source, R.id.scan_title, "field 'scanTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.scan_clear, "field 'scanClear' and method 'onViewClicked'");
    target.scanClear = Utils.castView(view, R.id.scan_clear, "field 'scanClear'", TextView.class);
    scanClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.includeSearchInput = Utils.findRequiredViewAsType(source, R.id.include_search_input, "field 'includeSearchInput'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.include_search_scan, "field 'includeSearchScan' and method 'onViewClicked'");
    target.includeSearchScan = Utils.castView(view, R.id.include_search_scan, "field 'includeSearchScan'", ImageView.class);
    includeSearchScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.lrecyclerView = Utils.findRequiredViewAsType(source, R.id.scan_lrecycler, "field 'lrecyclerView'", MyLRecyclerView.class);
    target.mEmptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
    target.emptyTv = Utils.findRequiredViewAsType(source, R.id.empty_tv, "field 'emptyTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.search_bt, "method 'onViewClicked'");
    searchBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LogisticsScanCodeActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.scanClose = null;
    target.scanTitle = null;
    target.scanClear = null;
    target.includeSearchInput = null;
    target.includeSearchScan = null;
    target.lrecyclerView = null;
    target.mEmptyView = null;
    target.emptyTv = null;

    scanCloseView.setOnClickListener(null);
    scanCloseView = null;
    scanClearView.setOnClickListener(null);
    scanClearView = null;
    includeSearchScanView.setOnClickListener(null);
    includeSearchScanView = null;
    searchBtView.setOnClickListener(null);
    searchBtView = null;
  }
}
