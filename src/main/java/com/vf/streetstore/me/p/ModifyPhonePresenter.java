/*
 * Runs a phone-number change flow for ModifyPhoneActivity through three HttpHelper requests:
 * getCode asks for a verification code for a phone, checkPhone submits a phone and code for
 * checking, and editUserPhone saves a phone together with its code. The methods keep no state
 * between them, so their order is set only by the order in which the activity calls them. Each
 * request is tagged with this presenter so onDestroy can pass it to stop. All three route 200 to
 * the matching success method, 350 to 353 to goLogin, and other codes to dismissLoading plus a
 * toast of the server message.
 */
package com.vf.streetstore.me.p;

import com.vf.commonlib.base.IPresenter;
import com.vf.commonlib.httploader.HttpCallback;
import com.vf.commonlib.utils.T;
import com.vf.streetstore.helper.HttpHelper;
import com.vf.streetstore.home.utils.GoSwitchAreaUtils;
import com.vf.streetstore.me.m.CheckPhoneBean;
import com.vf.streetstore.me.m.SetupUserInfoBean;
import com.vf.streetstore.me.v.activity.ModifyPhoneActivity;
import com.vf.streetstore.mian.m.GetVerifyCodeBean;

public class ModifyPhonePresenter implements IPresenter {
    /**
     * Set once in the constructor; every callback, including the login redirects, uses this
     * activity as its context.
     */
    private ModifyPhoneActivity view;

    public ModifyPhonePresenter(ModifyPhoneActivity view) {
        this.view = view;
    }

    @Override
    public void onDestroy() {
        HttpHelper.getInstance().stop(this);
    }

    // 修改手机号获取验证码
    public void getCode(String phone) {
        // Uses the modify-phone verification-code request on HttpHelper and expects a
        // GetVerifyCodeBean back.
        HttpHelper.getInstance().getModifyPhoneVerifyCode(this, phone, new HttpCallback<GetVerifyCodeBean>() {
            @Override
            public void onSuccess(GetVerifyCodeBean m) {
                switch (m.getCode()) {
                    case 200:
                        view.getVerifyCodeSuccess(m);
                        break;
                    case 350:
                    case 351:
                    case 352:
                    case 353:
                        GoSwitchAreaUtils.goLogin(view, m.getMsg());
                        break;
                    default:
                        view.dismissLoading();
                        T.showToast(view, m.getMsg());
                        break;
                }
            }

            @Override
            public void onError() {
                view.dismissLoading();
                T.showToast(view, "\u7f51\u7edc\u94fe\u63a5\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u60a8\u7684\u7f51\u7edc\u8bbe\u7f6e");
            }
        });
    }

    // 校验手机号
    public void checkPhone(String phone, String code) {
        HttpHelper.getInstance().checkPhone(this, phone, code, new HttpCallback<CheckPhoneBean>() {
            @Override
            public void onSuccess(CheckPhoneBean m) {
                switch (m.getCode()) {
                    case 200:
                        // getData() is used as a boolean flag here; a 200 response with a false
                        // value calls nothing on the view, so neither checkPhoneSuccess nor a
                        // toast happens.
                        if (m.getData()) {
                            view.checkPhoneSuccess(m);
                        }
                        break;
                    case 350:
                    case 351:
                    case 352:
                    case 353:
                        GoSwitchAreaUtils.goLogin(view, m.getMsg());
                        break;
                    default:
                        view.dismissLoading();
                        T.showToast(view, m.getMsg());
                        break;
                }
            }

            @Override
            public void onError() {
                view.dismissLoading();
                T.showToast(view, "\u7f51\u7edc\u94fe\u63a5\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u60a8\u7684\u7f51\u7edc\u8bbe\u7f6e");
            }
        });
    }

    // 保存
    public void editUserPhone(String phone, String code) {
        // phone and code are sent again here; this method does not depend on any earlier
        // checkPhone result.
        HttpHelper.getInstance().editUserPhone(this, phone, code, new HttpCallback<SetupUserInfoBean>() {
            @Override
            public void onSuccess(SetupUserInfoBean m) {
                switch (m.getCode()) {
                    case 200:
                        // Any 200 counts as success with no data check, unlike checkPhone.
                        view.editPhoneSuccess(m);
                        break;
                    case 350:
                    case 351:
                    case 352:
                    case 353:
                        GoSwitchAreaUtils.goLogin(view, m.getMsg());
                        break;
                    default:
                        view.dismissLoading();
                        T.showToast(view, m.getMsg());
                        break;
                }
            }

            @Override
            public void onError() {
                view.dismissLoading();
                T.showToast(view, "\u7f51\u7edc\u94fe\u63a5\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u60a8\u7684\u7f51\u7edc\u8bbe\u7f6e");
            }
        });
    }
}
