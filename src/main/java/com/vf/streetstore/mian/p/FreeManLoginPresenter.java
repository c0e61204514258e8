/*
 * Sends the given sjhqCode through HttpHelper.freeManLogin and reports the result to
 * LoginActivity. A 200 reply passes the response data to loginSuccess and does not dismiss loading
 * here. Any other code dismisses loading and toasts the server message. A network failure only
 * dismisses loading and shows no message. onDestroy stops any request still tagged with this
 * presenter.
 */
package com.vf.streetstore.mian.p;

import com.vf.commonlib.base.IPresenter;
import com.vf.commonlib.httploader.HttpCallback;
import com.vf.commonlib.utils.T;
import com.vf.streetstore.helper.HttpHelper;
import com.vf.streetstore.mian.m.FreeManLoginBean;
import com.vf.streetstore.mian.v.activity.LoginActivity;

public class FreeManLoginPresenter implements IPresenter {
    private LoginActivity view;

    public FreeManLoginPresenter(LoginActivity view){
        this.view=view;
    }

    @Override
    public void onDestroy() {
        HttpHelper.getInstance().stop(this);
    }


    public void freeManLogin(String sjhqCode){
        HttpHelper.getInstance().freeManLogin(this, sjhqCode, new HttpCallback<FreeManLoginBean>() {
            @Override
            public void onSuccess(FreeManLoginBean bean) {
                int code=bean.getCode();
                switch (code){
                    case 200:
                        view.loginSuccess(bean.getData());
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
            }
        });
    }
}
