/*
 * Runs a two-stage phone number change: stage one checks the current number with an SMS code, and
 * stage two submits the new number with its own code. The `type` field selects the stage, and the
 * next button sends each stage's input to a different presenter call. The presenter reports back
 * through `getVerifyCodeSuccess`, `checkPhoneSuccess` and `editPhoneSuccess`. A shared 60-second
 * countdown keeps the get-code button disabled after a code is sent; it is reset when stage two
 * begins and cancelled when the screen is destroyed.
 */
package com.vf.streetstore.me.v.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vf.commonlib.base.BaseActivity;
import com.vf.commonlib.nodoubleclick.NoDoubleClickListener;
import com.vf.commonlib.utils.T;
import com.vf.streetstore.R;
import com.vf.streetstore.helper.SPHelper;
import com.vf.streetstore.me.m.CheckPhoneBean;
import com.vf.streetstore.me.m.SetupUserInfoBean;
import com.vf.streetstore.me.p.ModifyPhonePresenter;
import com.vf.streetstore.mian.m.GetVerifyCodeBean;
import com.vf.streetstore.mian.utils.CountDownTimerCopyFromAPI26;

public class ModifyPhoneActivity extends BaseActivity {

    private RelativeLayout layout_title;
    private ImageView iv_back;
    private TextView tv_title;

    private EditText et_phone;
    private EditText et_verify;
    private TextView tv_get_verify;
    private TextView tv_next;

    private ModifyPhonePresenter modifyPhonePresenter;
    /**
     * Only `checkPhoneSuccess` sets this to 2, so stage two is reached only after the server
     * accepts the old number and its code.
     */
    private int type = 1;//1-原手机号验证，2-新手机号验证

    @Override
    protected int getRootID() {
        return R.layout.activity_modify_phone;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        super.initUI(savedInstanceState);
        layout_title = findViewById(R.id.layout_title);
        iv_back = findViewById(R.id.iv_back);
        tv_title = findViewById(R.id.tv_title);

        et_phone = findViewById(R.id.et_phone);
        et_verify = findViewById(R.id.et_verify);
        tv_get_verify = findViewById(R.id.tv_get_verify);
        tv_next = findViewById(R.id.tv_next);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The presenter is given this activity so it can call the public success callbacks below.
        modifyPhonePresenter = new ModifyPhonePresenter(this);

        layout_title.setBackgroundColor(Color.parseColor("#FFFFFF"));
        iv_back.setColorFilter(Color.parseColor("#000000"));
        iv_back.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                finish();
            }
        });
        tv_title.setTextColor(Color.parseColor("#000000"));
        tv_title.setText("原手机号验证");
        et_phone.setHint("请输入原手机号");

        tv_next.setText("下一步");

        tv_get_verify.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // Only the trimmed length is checked, so any 11 characters pass. The loading
                // indicator shown next is dismissed in `getVerifyCodeSuccess`.
                if (et_phone.getText().toString().trim().length() != 11) {
                    T.showToast(ModifyPhoneActivity.this, "请输入正确的手机号");
                } else {
                    showLoading("");
                    modifyPhonePresenter.getCode(et_phone.getText().toString().trim());
                }
            }
        });

        tv_next.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // Both stages apply the same checks: an 11-character phone and a 6-character code.
                // They differ only in the presenter call made.
                if (type == 1) {
                    if (et_phone.getText().toString().trim().length() != 11) {
                        T.showToast(ModifyPhoneActivity.this, "请输入正确的手机号");
                    } else if (et_verify.getText().toString().trim().length() != 6) {
                        T.showToast(ModifyPhoneActivity.this, "请输入验证码");
                    } else {
                        modifyPhonePresenter.checkPhone(et_phone.getText().toString().trim(), et_verify.getText().toString().trim());
                    }
                } else if (type == 2) {
                    if (et_phone.getText().toString().trim().length() != 11) {
                        T.showToast(ModifyPhoneActivity.this, "请输入正确的手机号");
                    } else if (et_verify.getText().toString().trim().length() != 6) {
                        T.showToast(ModifyPhoneActivity.this, "请输入验证码");
                    } else {
                        modifyPhonePresenter.editUserPhone(et_phone.getText().toString().trim(), et_verify.getText().toString().trim());
                    }
                }
            }
        });
    }

    /**
     * Counts down 60 seconds in one-second ticks. It starts once a code has been sent and is
     * cancelled when stage two begins or the activity is destroyed.
     */
    public CountDownTimerCopyFromAPI26 timer = new CountDownTimerCopyFromAPI26(60000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            // Rounds instead of truncating so the label begins at 60. For example, a tick at
            // 59,600 ms gives 59.6, which rounds to 60 rather than truncating to 59.
            long time = Math.round((double) millisUntilFinished / 1000);
            tv_get_verify.setText("重新发送（" + time + "s）");
        }

        @Override
        public void onFinish() {
            tv_get_verify.setEnabled(true);
            tv_get_verify.setText("获取验证码");
        }
    };

    /**
     * Disables the button until the timer's `onFinish` enables it again, and clears any code typed
     * for an earlier request.
     */
    public void getVerifyCodeSuccess(GetVerifyCodeBean getVerifyCodeBean) {
        dismissLoading();
        timer.start();
        et_verify.setText("");
        tv_get_verify.setEnabled(false);
    }

    /**
     * Moves to stage two by clearing both inputs. It also cancels the running countdown and
     * enables the button at once, so a code for the new number can be requested without waiting
     * out the old 60 seconds.
     */
    public void checkPhoneSuccess(CheckPhoneBean checkPhoneBean) {
        T.showToast(this, "验证成功");
        type = 2;
        tv_title.setText("现手机号验证");
        et_phone.setHint("请输入您要修改的手机号");

        et_phone.setText("");
        et_verify.setText("");

        timer.cancel();
        tv_get_verify.setEnabled(true);
        tv_get_verify.setText("获取验证码");

        tv_next.setText("确定");
    }

    public void editPhoneSuccess(SetupUserInfoBean setupUserInfoBean) {
        // Stores the trimmed phone field text as it is when the callback runs. In stage two this
        // field holds the new number.
        SPHelper.getInstance().saveUserTel(this, et_phone.getText().toString().trim());
        T.showToast(this, setupUserInfoBean.getMsg());
        finish();
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops pending ticks from writing to the button after the screen is
        // gone.
        timer.cancel();
        super.onDestroy();
    }
}
