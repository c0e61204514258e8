/*
 * Phone-number sign-in screen: initUI looks up the views, initData reads the launch extras and
 * wires the click handlers, and a PhoneLoginPresenter does the network requests while the public
 * methods below apply their results. Requesting a code needs an 11-character phone. Logging in
 * also needs a 6-character code and the agreement ticked. A received code starts a 60-second
 * countdown that keeps the send button disabled until it ends. A successful login replaces every
 * stored user value, then opens either the main screen or city selection, depending on whether the
 * user has an area code.
 */
package com.vf.streetstore.mian.v.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vf.commonlib.base.BaseActivity;
import com.vf.commonlib.nodoubleclick.NoDoubleClickListener;
import com.vf.commonlib.utils.T;
import com.vf.streetstore.R;
import com.vf.streetstore.helper.SPHelper;
import com.vf.streetstore.home.v.activity.SwitchCityActivity;
import com.vf.streetstore.mian.m.GetVerifyCodeBean;
import com.vf.streetstore.mian.m.LoginSuccessBean;
import com.vf.streetstore.mian.p.PhoneLoginPresenter;
import com.vf.streetstore.mian.utils.CountDownTimerCopyFromAPI26;

// 手机登录界面
public class PhoneLoginActivity extends BaseActivity {
    private PhoneLoginActivity context;
    private ImageView iv_back;
    private RelativeLayout rl_bg;
    private TextView tv_title;
    private EditText et_phone;
    private EditText et_verify;
    private LinearLayout ll_hint;

    /**
     * Error row shown whenever the trimmed phone text is not exactly 11 characters, and hidden
     * again once it is.
     */
    private LinearLayout ll_right;

    private TextView tv_get_verify;
    private TextView tv_phone_login;

    private PhoneLoginPresenter presenter;

    /**
     * Read from the "type" launch extra, -1 when the extra is absent.
     */
    private int type; // 1 = 微信登录切换绑定的手机号
    private ImageView iv_is_agree;
    private TextView tv_agree_text;
    private TextView tv_agree_text_two;
    /**
     * Starts false on every creation and is flipped by the checkbox icon; while false, login is
     * refused with a toast.
     */
    private boolean isAgreement = false; // 是否同意用户协议

    /**
     * These three are overwritten from the launch extras in initData, where a missing extra yields
     * null, and are passed unchanged to loginWakeUp.
     */
    private String openId = ""; // 个人的微信id
    private String headImg = ""; // 头像
    private String nikeName = ""; // 名字

    // 手机号登录
    private TextView tv_login_type;
    private TextView tv_login_hint;

    @Override
    protected void initUI(Bundle savedInstanceState) {
        super.initUI(savedInstanceState);
        // Kept so the anonymous listeners and callbacks can pass the activity as a Context.
        context = PhoneLoginActivity.this;

        tv_login_type = findViewById(R.id.tv_login_type);
        tv_login_hint = findViewById(R.id.tv_login_hint);

        rl_bg = findViewById(R.id.rl_bg);

        iv_back = findViewById(R.id.iv_back);
        tv_title = findViewById(R.id.tv_title);

        et_phone = findViewById(R.id.et_phone);
        ll_right = findViewById(R.id.ll_right);
        et_verify = findViewById(R.id.et_verify);
        tv_get_verify = findViewById(R.id.tv_get_verify);
        ll_hint = findViewById(R.id.ll_hint);
        tv_phone_login = findViewById(R.id.tv_phone_login);

        // 同意用户协议
        iv_is_agree = findViewById(R.id.iv_is_agree);
        tv_agree_text = findViewById(R.id.tv_agree_text);
        tv_agree_text_two = findViewById(R.id.tv_agree_text_two);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        presenter = new PhoneLoginPresenter(this);
        Intent intent = getIntent();
        type = intent.getIntExtra("type", -1);
        openId = intent.getStringExtra("openId");
        headImg = intent.getStringExtra("headImg");
        nikeName = intent.getStringExtra("nikeName");

        // Only the WeChat-binding entry (type 1) relabels the heading; any other value keeps the
        // layout's texts.
        if (type == 1) {
            tv_login_type.setText("绑定手机号");
            tv_login_hint.setText("通过微信登录的用户需要绑定手机号");
        }

        rl_bg.setBackgroundColor(Color.parseColor("#FFFFFF"));

        iv_back.setColorFilter(Color.parseColor("#000000"));
        iv_back.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });
        tv_title.setVisibility(View.GONE);

        tv_get_verify.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Only the length is checked: after trimming, anything other than 11 characters
                // shows the error row and sends no request.
                if (et_phone.getText().toString().trim().length() != 11) {
                    ll_right.setVisibility(View.VISIBLE);
                } else {
                    ll_right.setVisibility(View.GONE);
                    // The loading indicator is dismissed again by showSuccess, loginSuccess or
                    // errorMethond.
                    showLoading("");
                    presenter.getCode(et_phone.getText().toString().trim());
                }
            }
        });
        tv_phone_login.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Checks run in the order agreement, phone, code, and only the first failing one
                // is reported; e.g. an unticked box with an empty phone gives just the toast.
                if (isAgreement) {
                    if (et_phone.getText().toString().trim().length() != 11) {
                        ll_right.setVisibility(View.VISIBLE);
                    } else {
                        ll_right.setVisibility(View.GONE);
                        // The code length is measured on the untrimmed text, while the value sent
                        // to the presenter is trimmed.
                        if (et_verify.getText().toString().length() != 6) {
                            ll_hint.setVisibility(View.VISIBLE);
                        } else {
                            // INVISIBLE rather than GONE keeps the hint row's space, so the layout
                            // does not shift.
                            ll_hint.setVisibility(View.INVISIBLE);
                            showLoading("");
                            presenter.loginWakeUp(et_phone.getText().toString().trim(), et_verify.getText().toString().trim(), openId, headImg, nikeName);
                        }
                    }
                } else {
                    T.showToast(PhoneLoginActivity.this, "请先阅读并同意用户协议和隐私政策后登录");
                }
            }
        });

        // 同意隐私政策
        iv_is_agree.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (isAgreement) {
                    // 更新状态
                    iv_is_agree.setImageResource(R.mipmap.icon_main_unselect);
                } else {
                    iv_is_agree.setImageResource(R.mipmap.icon_main_select);
                }
                // The icon is chosen from the old value before the flag flips, so the image and
                // isAgreement stay in step.
                isAgreement = !isAgreement;
            }
        });

        // 同意用户协议
        tv_agree_text.setText(Html.fromHtml("使用手机号码登录并同意" + "<font color=\"#30579D\">《示例隐私政策》</font>" + "和"));
        tv_agree_text_two.setText(Html.fromHtml("<font color=\"#30579D\">《示例服务条款》</font>"));

        // Both agreement texts open the same web screen; the type extra 1 or 2 picks the privacy
        // policy or the terms page.
        tv_agree_text.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // 隐私政策
                startActivity(new Intent(context, UserAgreementWebActivity.class).putExtra("type", 1));
            }
        });

        tv_agree_text_two.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // 服务条款
                startActivity(new Intent(context, UserAgreementWebActivity.class).putExtra("type", 2));
            }
        });
    }

    @Override
    protected int getRootID() {
        return R.layout.activity_phone_login;
    }

    @Override
    protected void onDestroy() {
        timer.cancel();
        super.onDestroy();
    }


    // 倒计时
    public CountDownTimerCopyFromAPI26 timer = new CountDownTimerCopyFromAPI26(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Rounding rather than integer division: e.g. 59,600 ms left gives round(59.6) = 60,
            // while 59,600 / 1000 would show 59.
            long time = Math.round((double) millisUntilFinished / 1000); // 转成 double 再除，四舍五入到秒
            tv_get_verify.setText("重新发送" + "（" + time + "s）");
            tv_get_verify.setTextColor(Color.parseColor("#CACACA"));
        }

        @Override
        public void onFinish() {
            // Re-enables the button that showSuccess disabled and restores its label and blue
            // colour.
            tv_get_verify.setEnabled(true);
            tv_get_verify.setText("获取验证码");
            tv_get_verify.setTextColor(Color.parseColor("#30579D"));
        }
    };

    // 成功获取验证码
    public void showSuccess(GetVerifyCodeBean data) {
        // Clears any old code entry and disables the send button, so another code cannot be
        // requested until onFinish re-enables it.
        dismissLoading();
        timer.start();
        et_verify.setText("");
        tv_get_verify.setEnabled(false);
    }

    // 跳转到首页
    public void loginSuccess(LoginSuccessBean.DataDTO dto) {
        // Every stored user value is first reset to an empty default and only then overwritten
        // from the response. Values the response does not supply, such as search records, store
        // states and the free-login flag, therefore end up cleared rather than carried over from a
        // previous account.
        SPHelper.getInstance().saveUserToken(context, "");
        SPHelper.getInstance().saveLoginStatus(context, false);
        SPHelper.getInstance().saveSearchRecords_sc(context, "");
        SPHelper.getInstance().saveSearchRecords_dp(context, "");
        SPHelper.getInstance().saveSearchRecords_sp(context, "");
        SPHelper.getInstance().saveUserName(context, "");
        SPHelper.getInstance().saveUserId(context, -1);
        SPHelper.getInstance().saveUserHeadImg(context, "");
        SPHelper.getInstance().saveUserTel(context, "");
        SPHelper.getInstance().saveUserCurrentArea(context, "");
        SPHelper.getInstance().saveUserCurrentAreaCode(context, "");
        SPHelper.getInstance().saveStoreStates(context, -1);
        SPHelper.getInstance().saveOpenStoreStatus(context, -1);
        SPHelper.getInstance().saveIsFreeLoginStatus(context, false);
        SPHelper.getInstance().saveIsWeChatLoginStatus(context, false); // 微信登录的状态
        SPHelper.getInstance().saveAssociatedAccountStatus(this, -1);
        SPHelper.getInstance().saveWeChatOpenId(this, ""); // 用户的微信 openId

        SPHelper.getInstance().saveLoginStatus(context, true);
        SPHelper.getInstance().saveUserToken(context, dto.getToken());
        SPHelper.getInstance().saveUserName(context, dto.getUser().getNick_name());
        SPHelper.getInstance().saveUserHeadImg(context, dto.getUser().getHeadimg());
        SPHelper.getInstance().saveUserId(context, dto.getUser().getId());
        SPHelper.getInstance().saveUserTel(context, dto.getUser().getPhone());
        SPHelper.getInstance().saveIsWeChatLoginStatus(this, true);
        SPHelper.getInstance().saveAssociatedAccountStatus(this, dto.getUser().getAssociatedAccount());
        SPHelper.getInstance().saveWeChatOpenId(this, dto.getUser().getOpenid());

        // A comma-separated area keeps only its first two parts joined by a dash, e.g. "A,B,C" is
        // stored as "A-B". A value without a comma is stored as is, and a null or empty one stores
        // "".
        if (dto.getUser().getCurrent_area() != null && !dto.getUser().getCurrent_area().equals("")) {
            if (dto.getUser().getCurrent_area().contains(",")) {
                String[] split = dto.getUser().getCurrent_area().split(",");
                SPHelper.getInstance().saveUserCurrentArea(context, split[0] + "-" + split[1]);
            } else {
                SPHelper.getInstance().saveUserCurrentArea(context, dto.getUser().getCurrent_area());
            }
        } else {
            SPHelper.getInstance().saveUserCurrentArea(context, "");
        }
        SPHelper.getInstance().saveUserCurrentAreaCode(context, dto.getUser().getCurrent_area_code());

        // The area code alone picks the destination. Non-empty opens MainActivity; null or empty
        // opens SwitchCityActivity with type -1. This activity is not finished on either path.
        if (dto.getUser().getCurrent_area_code() != null && !dto.getUser().getCurrent_area_code().equals("")) {
            dismissLoading();
            // 跳转到首页页面
            startActivity(new Intent(context, MainActivity.class));
        } else {
            dismissLoading();
            // 跳转到切换城市页面
            startActivity(new Intent(context, SwitchCityActivity.class).putExtra("type", -1));
        }
    }


    /**
     * Dismisses the loading indicator and shows a generic failure toast; the entered phone and
     * code stay in their fields.
     */
    public void errorMethond() {
        dismissLoading();
        T.showToast(context, "登录失败请重新登录！");
    }


    /**
     * Opens city selection with type -1, the same extra loginSuccess uses when no area code is
     * stored.
     */
    public void goSwitchArea() {
        startActivity(new Intent(context, SwitchCityActivity.class).putExtra("type", -1));
    }
}
