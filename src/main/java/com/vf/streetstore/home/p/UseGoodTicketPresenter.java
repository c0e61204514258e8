/*
 * Submits a coupon code for redemption and reports the outcome to the redemption screen. Code 200
 * passes the server message to useSuccess, 350 to 353 go to login, and other codes dismiss loading
 * and pass the message to useFailure. A network failure only dismisses loading.
 */
package com.vf.streetstore.home.p;

import com.vf.commonlib.base.IPresenter;
import com.vf.commonlib.httploader.HttpCallback;
import com.vf.commonlib.utils.T;
import com.vf.streetstore.helper.HttpHelper;
import com.vf.streetstore.home.m.MasterUseTicketBean;
import com.vf.streetstore.home.utils.GoSwitchAreaUtils;
import com.vf.streetstore.home.v.activity.UseGoodTicketActivity;

public class UseGoodTicketPresenter implements IPresenter {
    private UseGoodTicketActivity view;

    public UseGoodTicketPresenter(UseGoodTicketActivity view) {
        this.view = view;
    }

    @Override
    public void onDestroy() {
        HttpHelper.getInstance().stop(this);
    }

    /**
     * The code is sent exactly as given; no trimming or empty check happens here.
     */
    public void confirmTicketCode(String code) {
        HttpHelper.getInstance().getMasterUseTicketInfo(this, code, new HttpCallback<MasterUseTicketBean>() {
            @Override
            public void onSuccess(MasterUseTicketBean result) {
                switch (result.getCode()) {
                    // Code 0 is handled apart from the default branch: it only toasts the message,
                    // without dismissing loading or calling useFailure.
                    case 0:
                        T.showToast(view, result.getMsg());
                        break;
                    case 200:
                        // Success is reported with the server message, not with any data from the
                        // reply.
                        view.useSuccess(result.getMsg());
                        break;
                    case 350:
                    case 351:
                    case 352:
                    case 353:
                        GoSwitchAreaUtils.goLogin(view, result.getMsg());
                        break;
                    default:
                        view.dismissLoading();
                        view.useFailure(result.getMsg());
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
