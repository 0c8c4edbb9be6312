/*
 * Assigns the scanner view and title bar of ScanQRcodeActivity to its fields and clears them again
 * in unbind. Binding must happen before onResume runs, because onResume uses the scanner view
 * directly.
 */
package com.zaldelor.steward.ui.scan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldelor.steward.R;
import com.zaldelor.steward.widget.FGToolbar;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class ScanQRcodeActivity_ViewBinding implements Unbinder {
  private ScanQRcodeActivity target;

  @UiThread
  public ScanQRcodeActivity_ViewBinding(ScanQRcodeActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanQRcodeActivity_ViewBinding(ScanQRcodeActivity target, View source) {
    this.target = target;

    target.mScannerView = Utils.findRequiredViewAsType(source, R.id.ZXingScannerView, "field 'mScannerView'", ZXingScannerView.class);
    target.viewTitleBar = Utils.findRequiredViewAsType(source, R.id.viewTitleBar, "field 'viewTitleBar'", FGToolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanQRcodeActivity target = this.target;
    // Calling unbind a second time throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScannerView = null;
    target.viewTitleBar = null;
  }
}
