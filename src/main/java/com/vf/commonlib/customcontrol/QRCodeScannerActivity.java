/*
 * Scans a QR code with the camera and hands the decoded text back to the caller as the "result"
 * extra with RESULT_OK. The camera runs between onStart and onStop, and the scanning view reports
 * decodes back to this activity as its delegate. A manual-entry path opens HandWriteCodeActivity
 * with request code 1 and forwards its "result" the same way, so callers read one key for both
 * paths. Back returns RESULT_CANCELED.
 */
package com.vf.commonlib.customcontrol;

import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.bumptech.glide.Glide;
import com.vf.commonlib.R;
import com.vf.commonlib.base.BaseActivity;

/**
 * desc：二维码扫描
 */
public class QRCodeScannerActivity extends BaseActivity implements QRCodeView.Delegate, View.OnClickListener {

    public final static int QR_SCANNER = 100;

    ImageView iv_back;
    LinearLayout openFlashLight, inputCode;
    ZXingView zXingView;
    ImageView iv_flashLight;
    /**
     * The only record of whether the flashlight is on, so the toggle depends on it matching the
     * camera's state.
     */
    boolean isOpenFlashLight;

    private String code = "";

    @Override
    protected int getRootID() {
        return R.layout.activity_qrcode_scanner;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        super.initUI(savedInstanceState);

        iv_back = findViewById(R.id.iv_back);
        openFlashLight = findViewById(R.id.ll_openFlashLight);
        inputCode = findViewById(R.id.ll_inputCode);
        zXingView = findViewById(R.id.zxingview);
        iv_flashLight = findViewById(R.id.iv_flashLight);

        openFlashLight.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        inputCode.setOnClickListener(this);

        //默认关闭闪光灯
        isOpenFlashLight = false;

        zXingView.setDelegate(this);
    }

    @Override
    public void onClick(View v) {
        // The flag is read before it flips: from off, the light opens and the open icon loads,
        // then the flag becomes true, so the next tap takes the close branch.
        if (v.getId() == R.id.ll_openFlashLight) {
            //切换闪光灯
            if (!isOpenFlashLight) {
                zXingView.openFlashlight();
                Glide.with(this).load(R.mipmap.icon_qrscanner_flashlight_open).into(iv_flashLight);
            } else {
                zXingView.closeFlashlight();
                Glide.with(this).load(R.mipmap.icon_qrscanner_flashlight_close).into(iv_flashLight);
            }
            isOpenFlashLight = !isOpenFlashLight;
        } else if (v.getId() == R.id.ll_inputCode) {
            // Request code 1 must match the case handled in onActivityResult.
            startActivityForResult(new Intent(this, HandWriteCodeActivity.class), 1);
        } else if (v.getId() == R.id.iv_back) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // The device vibrates on every decode callback, including an empty result.
        vibrate();
        if (!TextUtils.isEmpty(result)) {
            // On a non-empty result the camera is stopped and the view released before the
            // activity finishes.
            zXingView.stopCamera();
            zXingView.onDestroy();
            Bundle bundle = new Bundle();
            bundle.putString("result", result);
            Intent intent = new Intent();
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            Toast.makeText(this, "无效二维码", Toast.LENGTH_SHORT).show();
            // An empty decode restarts spotting, so scanning continues without leaving the screen.
            zXingView.startSpot();
        }
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(45);
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Opening the camera, drawing the scan frame and then starting spotting here pairs with
        // stopCamera in onStop, so the camera is held only while the activity is visible.
        zXingView.startCamera();
        zXingView.showScanRect();
        zXingView.startSpot();
    }

    @Override
    protected void onStop() {
        zXingView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        zXingView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed return that carries data is forwarded; a cancelled or data-less return
        // leaves the scanner running.
        if (RESULT_OK == resultCode) {
            if (data == null) {
                return;
            }
            switch (requestCode) {
                case 1:
                    code = data.getStringExtra("result");
                    // HandWriteCodeActivity sends back only non-empty trimmed text, so from that
                    // screen this check passes and the scanner finishes with the typed code.
                    if (!"".equals(code)) {
                        Intent intent1 = new Intent();
                        intent1.putExtra("result", code);
                        setResult(RESULT_OK, intent1);
                        finish();
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
