/*
 * Handles the two requests of PhoneLoginActivity: sending a verification code and logging in with
 * it. Both requests are tagged with this presenter, so onDestroy can stop either one while it is
 * running.
 */
package com.vf.streetstore.mian.p;

import com.vf.commonlib.base.IPresenter;
import com.vf.commonlib.httploader.HttpCallback;
import com.vf.commonlib.utils.T;
import com.vf.streetstore.helper.HttpHelper;
import com.vf.streetstore.mian.m.GetVerifyCodeBean;
import com.vf.streetstore.mian.m.LoginSuccessBean;
import com.vf.streetstore.mian.v.activity.PhoneLoginActivity;

public class PhoneLoginPresenter implements IPresenter {

    private PhoneLoginActivity view;

    public PhoneLoginPresenter(PhoneLoginActivity view){
        this.view=view;
    }

    @Override
    public void onDestroy() {
        HttpHelper.getInstance().stop(this);
    }

    /**
     * A 200 reply hands the whole bean to showSuccess, and other codes dismiss loading and toast
     * the server message. A network failure shows a fixed message asking the user to retry later,
     * not a server message.
     */
    public void getCode(String phone){
        HttpHelper.getInstance().getVerifyCode(this, phone, new HttpCallback<GetVerifyCodeBean>() {
            @Override
            public void onSuccess(GetVerifyCodeBean bean) {
                int code=bean.getCode();
                switch (code){
                    case 200:
                        view.showSuccess(bean);
                        break;
                    default:
                        view.dismissLoading();
                        T.showToast(view,bean.getMsg());
                        break;
                }
            }

            @Override
            public void onError() {
                view.dismissLoading();
                T.showToast(view,"验证码发送频繁请稍后重试");
            }
        });
    }


    /**
     * All five values go unchanged to HttpHelper.Login. A 200 reply reaches loginSuccess only when
     * the data carries a user; with a null user nothing happens on the view. A failure goes to
     * errorMethond rather than dismissLoading.
     */
    public void loginWakeUp(String partnerId,String sjhq,String verifyCode,String mobile,String openId){
        HttpHelper.getInstance().Login(this, partnerId, sjhq, verifyCode, mobile, openId, new HttpCallback<LoginSuccessBean>() {
            @Override
            public void onSuccess(LoginSuccessBean bean) {
                int code=bean.getCode();
                switch (code){
                    case 200:
                        if (bean.getData().getUser()!=null){
                            view.loginSuccess(bean.getData());
                        }
                        break;
                    // 352 ends the loading and shows the server message. Other non-200 codes get
                    // no response on the view.
                    case 352:
                        view.dismissLoading();
                        T.showToast(view,bean.getMsg());
                        break;
                }
            }

            @Override
            public void onError() {
                view.errorMethond();
            }
        });
    }
}
