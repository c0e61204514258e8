/*
 * Runs the three server calls of a settings screen: loading the user's profile, changing the
 * avatar and closing the account. Each method starts a request through the shared HttpHelper
 * singleton, with this presenter as the first argument. Its callback sorts the reply by code: 200
 * goes to a matching success method on SetupActivity, 350 to 353 go to the login screen, and any
 * other code dismisses the loading state and toasts the server's message. onDestroy hands the same
 * presenter to HttpHelper.stop.
 */
package com.vf.streetstore.me.p;

import com.vf.commonlib.base.IPresenter;
import com.vf.commonlib.httploader.HttpCallback;
import com.vf.commonlib.utils.T;
import com.vf.streetstore.helper.HttpHelper;
import com.vf.streetstore.home.utils.GoSwitchAreaUtils;
import com.vf.streetstore.me.m.CancellationBean;
import com.vf.streetstore.me.m.PersonBean;
import com.vf.streetstore.me.m.SetupUserInfoBean;
import com.vf.streetstore.me.v.activity.SetupActivity;

public class SetupPresenter implements IPresenter {

    /**
     * The activity that receives every outcome; callbacks call it directly from the reply
     * handlers.
     */
    private SetupActivity view;

    public SetupPresenter(SetupActivity view) {
        super();
        this.view = view;
    }

    @Override
    public void onDestroy() {
        // Passes this presenter, the same object every request in this class gives HttpHelper as
        // its first argument, so the stop call is keyed to those requests.
        HttpHelper.getInstance().stop(this);
    }

    public void getUserInfo() {
        HttpHelper.getInstance().getUserInfo(this, new HttpCallback<PersonBean>() {
            @Override
            public void onSuccess(PersonBean ret) {
                switch (ret.getCode()) {
                    case 200:
                        // A 200 reply with null data reaches no view method, so neither the
                        // success method nor dismissLoading runs.
                        if (ret.getData() != null) {
                            view.getUserInfoSuccess(ret);
                        }
                        break;
                    // codes that send the user back to the login screen
                    case 350:
                    case 351:
                    case 352:
                    case 353:
                        GoSwitchAreaUtils.goLogin(view, ret.getMsg());
                        break;
                    // Any code not listed, for example 400, dismisses loading and toasts the
                    // server's own message.
                    default:
                        view.dismissLoading();
                        T.showToast(view, ret.getMsg());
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

    /**
     * userHead is forwarded unchanged to HttpHelper; unlike getUserInfo, the 200 branch passes the
     * reply on without checking its data.
     */
    public void editUserHead(String userHead) {
        HttpHelper.getInstance().editUserHead(this, userHead, new HttpCallback<SetupUserInfoBean>() {
            @Override
            public void onSuccess(SetupUserInfoBean ret) {
                switch (ret.getCode()) {
                    case 200:
                        view.editHeadSuccess(ret);
                        break;
                    case 350:
                    case 351:
                    case 352:
                    case 353:
                        GoSwitchAreaUtils.goLogin(view, ret.getMsg());
                        break;
                    default:
                        view.dismissLoading();
                        T.showToast(view, ret.getMsg());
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

    /**
     * Adds code 355 as a separate outcome: cancellationAccountFail receives the whole reply, while
     * the default branch only shows its message.
     */
    public void cancellationAccount() {
        HttpHelper.getInstance().cancellationAccount(this, new HttpCallback<CancellationBean>() {
            @Override
            public void onSuccess(CancellationBean ret) {
                switch (ret.getCode()) {
                    case 200:
                        view.cancellationAccountSuccess(ret);
                        break;
                    case 350:
                    case 351:
                    case 352:
                    case 353:
                        GoSwitchAreaUtils.goLogin(view, ret.getMsg());
                        break;
                    case 355:
                        view.cancellationAccountFail(ret);
                        break;
                    default:
                        view.dismissLoading();
                        T.showToast(view, ret.getMsg());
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
