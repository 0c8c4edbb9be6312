/*
 * Binds the scan-receive screen's views into SendScanReceiveActivity's fields and routes clicks on
 * the close, clear, scan and search views to onViewClicked. Each clickable view is also kept in a
 * private field of this binder. unbind then nulls the activity's fields and removes each stored
 * listener, and it can run only once.
 */
package com.zaldelor.steward.ui.takeSend;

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

public class SendScanReceiveActivity_ViewBinding implements Unbinder {
  private SendScanReceiveActivity target;

  /**
   * Each of these four fields holds one clickable view, kept only so unbind can detach its
   * listener.
   */
  private View view2131296944;

  private View view2131296943;

  private View view2131296645;

  private View view2131296961;

  @UiThread
  public SendScanReceiveActivity_ViewBinding(SendScanReceiveActivity target) {
    // Without an explicit source, lookups search the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendScanReceiveActivity_ViewBinding(final SendScanReceiveActivity target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the method, so a missing view reports
    // everything that depended on it.
    view = Utils.findRequiredView(source, R.id.scan_close, "field 'scanClose' and method 'onViewClicked'");
    target.scanClose = Utils.castView(view, R.id.scan_close, "field 'scanClose'", ImageView.class);
    view2131296944 = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous one has
    // been handled, so a double tap triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.scanTitle = Utils.findRequiredViewAsType(source, R.id.scan_title, "field 'scanTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.scan_clear, "field 'scanClear' and method 'onViewClicked'");
    target.scanClear = Utils.castView(view, R.id.scan_clear, "field 'scanClear'", TextView.class);
    view2131296943 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.includeSearchInput = Utils.findRequiredViewAsType(source, R.id.include_search_input, "field 'includeSearchInput'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.include_search_scan, "field 'includeSearchScan' and method 'onViewClicked'");
    target.includeSearchScan = Utils.castView(view, R.id.include_search_scan, "field 'includeSearchScan'", ImageView.class);
    view2131296645 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lrecyclerView = Utils.findRequiredViewAsType(source, R.id.scan_lrecycler, "field 'lrecyclerView'", MyLRecyclerView.class);
    target.mEmptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
    target.emptyTv = Utils.findRequiredViewAsType(source, R.id.empty_tv, "field 'emptyTv'", TextView.class);
    // The search button has a click handler but no field in the activity, so it is only stored
    // here for unbinding.
    view = Utils.findRequiredView(source, R.id.search_bt, "method 'onViewClicked'");
    view2131296961 = view;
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
    SendScanReceiveActivity target = this.target;
    // The target is cleared before the fields, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scanClose = null;
    target.scanTitle = null;
    target.scanClear = null;
    target.includeSearchInput = null;
    target.includeSearchScan = null;
    target.lrecyclerView = null;
    target.mEmptyView = null;
    target.emptyTv = null;

    // Listeners are removed so the views no longer hold the old activity through their click
    // handlers.
    view2131296944.setOnClickListener(null);
    view2131296944 = null;
    view2131296943.setOnClickListener(null);
    view2131296943 = null;
    view2131296645.setOnClickListener(null);
    view2131296645 = null;
    view2131296961.setOnClickListener(null);
    view2131296961 = null;
  }
}
