/*
 * Loads the home-page advertisement list filtered by a status value, and deletes an advertisement,
 * for HomePageADActivity. Both requests go through HttpHelper with this presenter as the key that
 * onDestroy later hands to stop. Each response is routed by code: 200 calls the activity's success
 * method, 350 to 353 go to goLogin, and anything else dismisses loading and toasts the server
 * message. A network failure dismisses loading and shows a fixed toast.
 */
package com.vf.streetstore.me.p;

import com.vf.commonlib.base.IPresenter;
import com.vf.commonlib.httploader.HttpCallback;
import com.vf.commonlib.utils.T;
import com.vf.streetstore.helper.HttpHelper;
import com.vf.streetstore.home.utils.GoSwitchAreaUtils;
import com.vf.streetstore.me.m.DeleteADBean;
import com.vf.streetstore.me.m.HomePageADBean;
import com.vf.streetstore.me.v.activity.HomePageADActivity;

public class HomePageADPresenter implements IPresenter {

    private HomePageADActivity view;

    public HomePageADPresenter(HomePageADActivity view) {
        this.view = view;
    }

    @Override
    public void onDestroy() {
        HttpHelper.getInstance().stop(this);
    }

    // 首页广告列表
    public void homePageAD(int status) {
        // status is passed straight to HttpHelper; nothing in this presenter remembers it between
        // calls.
        HttpHelper.getInstance().homePageAD(this, status, new HttpCallback<HomePageADBean>() {
            @Override
            public void onSuccess(HomePageADBean m) {
                switch (m.getCode()) {
                    case 200:
                        // The list is delivered only when its data list is non-null; a 200 with a
                        // null list gets no callback on the activity.
                        if (m.getData().getDatalist() != null) {
                            view.homePageADSuccess(m);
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

    // 删除
    public void deleteAD(int spreadId, int status) {
        // Both spreadId and status go into the delete request as given, with no checks here.
        HttpHelper.getInstance().deleteAD(this, spreadId, status, new HttpCallback<DeleteADBean>() {
            @Override
            public void onSuccess(DeleteADBean m) {
                switch (m.getCode()) {
                    case 200:
                        // Any 200 passes the whole DeleteADBean to deleteADSuccess without looking
                        // at its data.
                        view.deleteADSuccess(m);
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
