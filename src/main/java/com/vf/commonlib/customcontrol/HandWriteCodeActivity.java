/*
 * Lets the user type a code by hand and return it to the caller. The back icon closes the screen
 * without setting a result. The confirm button returns the trimmed text under the "result" extra
 * with RESULT_OK. Blank or whitespace-only input is ignored and the screen stays open.
 */
package com.vf.commonlib.customcontrol;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.vf.commonlib.R;
import com.vf.commonlib.base.BaseActivity;

/**
 * desc：手写二维码
 */
public class HandWriteCodeActivity extends BaseActivity {

    private RelativeLayout toolbar;
    private ImageView ivBack;
    private TextInputEditText edtCode;
    private Button sure;

    @Override
    protected int getRootID() {
        return R.layout.activity_hand_write_code;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        super.initUI(savedInstanceState);
        toolbar = findViewById(R.id.toolbar);
        ivBack = findViewById(R.id.iv_back);
        edtCode = findViewById(R.id.edt_code);
        sure = findViewById(R.id.sure);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming first means "  " counts as empty, so only text with a visible character
                // is sent back, and the caller receives the trimmed form.
                if (!TextUtils.isEmpty(edtCode.getText().toString().trim())) {
                    Intent intent = new Intent();
                    intent.putExtra("result", edtCode.getText().toString().trim());
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }
}
