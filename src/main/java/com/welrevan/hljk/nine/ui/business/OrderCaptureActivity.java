/*
 * Hosts the barcode scanner screen that the order-verification page opens through
 * IntentIntegrator. It hands lifecycle callbacks, saved state, permission results and key events
 * to a ZXing CaptureManager tied to the layout's scanner view. onCreate builds the manager and
 * starts decoding, and the manager delivers the scan back to the caller as an activity result.
 */
package com.welrevan.hljk.nine.ui.business;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.CompoundBarcodeView;
import com.welrevan.hljk.R;
import com.welrevan.hljk.host.base.BaseActivityNew;

public class OrderCaptureActivity extends BaseActivityNew {

    private CaptureManager capture;
    private CompoundBarcodeView barcodeScannerView;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_order_capture;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        barcodeScannerView = (CompoundBarcodeView) findViewById(R.id.zxing_barcode_scanner);
        // The manager has to exist before onResume runs, because every lifecycle override below
        // dereferences it.
        capture = new CaptureManager(this, barcodeScannerView);
        // Takes the scan options from the launching intent, such as the empty prompt and unlocked
        // orientation set by OrderConsumeActivity, and then starts decoding.
        capture.initializeFromIntent(getIntent(), savedInstanceState);
        capture.decode();
    }

    @Override
    protected void initViews() {
        setTopBarTitle("订单核销");
    }

    @Override
    protected void handIntent(Intent intent) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        capture.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        capture.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        capture.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        capture.onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Lets the manager react to the camera permission answer.
        capture.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The scanner view gets the first chance at each key; any key it does not consume falls
        // through to the default handling.
        return barcodeScannerView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {

    }

}
