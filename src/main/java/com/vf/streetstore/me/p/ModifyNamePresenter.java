/*
 * Sends a nickname string through HttpHelper and reports the outcome to ModifyNameActivity, with
 * this presenter as the request key that onDestroy passes to stop. A 200 response goes to
 * editNameSuccess, 350 to 353 go to goLogin, any other code dismisses loading and toasts the
 * server message, and a network failure shows a fixed toast.
 */
package com.vf.streetstore.me.p;

import com.vf.commonlib.base.IPresenter;
import com.vf.commonlib.httploader.HttpCallback;
import com.vf.commonlib.utils.T;
import com.vf.streetstore.helper.HttpHelper;
import com.vf.streetstore.home.utils.GoSwitchAreaUtils;
import com.vf.streetstore.me.m.SetupUserInfoBean;
import com.vf.streetstore.me.v.activity.ModifyNameActivity;

public class ModifyNamePresenter implements IPresenter {

    private ModifyNameActivity view;

    public ModifyNamePresenter(ModifyNameActivity view) {
        this.view = view;
    }

    @Override
    public void onDestroy() {
        HttpHelper.getInstance().stop(this);
    }

    // 编辑名称
    public void editUserName(String nick) {
        // nick is forwarded exactly as given, with no trimming or empty check in this method.
        HttpHelper.getInstance().editUserName(this, nick, new HttpCallback<SetupUserInfoBean>() {
            @Override
            public void onSuccess(SetupUserInfoBean m) {
                switch (m.getCode()) {
                    case 200:
                        // No data check on success: the whole SetupUserInfoBean goes to the
                        // activity.
                        view.editNameSuccess(m);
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
