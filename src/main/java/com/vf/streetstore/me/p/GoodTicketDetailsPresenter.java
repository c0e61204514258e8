/*
 * Loads the receive details and the use details of a good-ticket coupon for
 * GoodTicketDetailsActivity through the shared HttpHelper singleton, passing this presenter as the
 * first argument of each request so that onDestroy can hand the same instance to stop. Each
 * callback branches on the response code: 200 with a non-null data list goes to the matching
 * success method on the activity, 350 to 353 pass the server message to GoSwitchAreaUtils.goLogin,
 * and any other code dismisses loading and toasts that message. A failed request dismisses loading
 * and toasts a fixed text.
 */
package com.vf.streetstore.me.p;

import com.vf.commonlib.base.IPresenter;
import com.vf.commonlib.httploader.HttpCallback;
import com.vf.commonlib.utils.T;
import com.vf.streetstore.helper.HttpHelper;
import com.vf.streetstore.home.utils.GoSwitchAreaUtils;
import com.vf.streetstore.me.m.GoodTicketReceiveDetailsBean;
import com.vf.streetstore.me.m.GoodTicketUseDetailsBean;
import com.vf.streetstore.me.v.activity.GoodTicketDetailsActivity;

public class GoodTicketDetailsPresenter implements IPresenter {

    /**
     * The only view this presenter reports to; it is set once in the constructor and used by every
     * callback below.
     */
    private GoodTicketDetailsActivity view;

    public GoodTicketDetailsPresenter(GoodTicketDetailsActivity view) {
        this.view = view;
    }

    @Override
    public void onDestroy() {
        // Uses this presenter as the key, the same object given as the first argument to
        // goodTicketReceive and goodTicketUse.
        HttpHelper.getInstance().stop(this);
    }

    // 好物券领取详情
    public void goodTicketReceive(int couponId) {
        HttpHelper.getInstance().goodTicketReceive(this, couponId, new HttpCallback<GoodTicketReceiveDetailsBean>() {
            @Override
            public void onSuccess(GoodTicketReceiveDetailsBean m) {
                switch (m.getCode()) {
                    case 200:
                        // getData() is read without a null check, so a 200 response must carry
                        // data; with a null data list no view method is called at all.
                        if (m.getData().getDatalist() != null) {
                            view.goodTicketReceiveSuccess(m);
                        }
                        break;
                    // 350-353: login required
                    case 350:
                    case 351:
                    case 352:
                    case 353:
                        GoSwitchAreaUtils.goLogin(view, m.getMsg());
                        break;
                    // Reached by every code other than 200 and 350 to 353, for example 500, and
                    // shows the server's own message.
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

    // 好物券使用详情
    public void goodTicketUse(int couponId) {
        HttpHelper.getInstance().goodTicketUse(this, couponId, new HttpCallback<GoodTicketUseDetailsBean>() {
            @Override
            public void onSuccess(GoodTicketUseDetailsBean m) {
                switch (m.getCode()) {
                    case 200:
                        // Same rule as the receive branch: a null list means goodTicketUseSuccess
                        // is skipped.
                        if (m.getData().getDatalist() != null) {
                            view.goodTicketUseSuccess(m);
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

}
