/*
 * Screen that opens the camera to read a QR code or barcode and hands the decoded text back to the
 * activity that started it. The camera runs only between onResume and onPause, and the first
 * result handled finishes the screen with RESULT_OK.
 */
package com.zaldelor.steward.ui.scan;

import android.content.Intent;

import butterknife.BindView;

import com.google.zxing.Result;
import com.zaldelor.steward.R;
import com.zaldelor.steward.base.BaseActivity;
import com.zaldelor.steward.widget.FGToolbar;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

/**
 * 二维码/条码扫描
 */
public class ScanQRcodeActivity extends BaseActivity implements ZXingScannerView.ResultHandler{

    @BindView(R.id.ZXingScannerView)
    ZXingScannerView mScannerView;
    @BindView(R.id.viewTitleBar)
    FGToolbar viewTitleBar;

    @Override
    protected int getLayout() {
        return R.layout.activity_scan_qrcode;
    }

    @Override
    public void onResume() {
        super.onResume();
        mScannerView.setResultHandler(this); // Register ourselves as a handler for scan results.
        mScannerView.startCamera();          // Start camera on resume
    }

    @Override
    public void onPause() {
        super.onPause();
        mScannerView.stopCamera();           // Stop camera on pause
    }

    @Override
    protected void initView() {
        viewTitleBar.setTitleText("二维码/条码");
        viewTitleBar.setBackOnText(this,"返回");
    }

    @Override
    public void handleResult(Result result) {
        // The preview is resumed before the activity finishes, and onPause still stops the camera
        // as the screen goes away.
        mScannerView.resumeCameraPreview(this);
        Intent mIntent = new Intent();
        // The decoded text is trimmed and returned under the "param1" key, which the caller reads
        // from the result Intent.
        mIntent.putExtra("param1", result.getText().trim());
        setResult(RESULT_OK, mIntent);
        finish();
    }
}
