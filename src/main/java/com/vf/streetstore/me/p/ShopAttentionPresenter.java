/*
 * Requests one page of the shop-attention list for ShopAttentionActivity. shopAttention sends
 * lastId and limit through the HttpHelper singleton, tagged with this presenter. Its callback
 * routes the reply by code: 200 with a non-null list goes to shopAttentionSuccess, 350 to 353 go
 * to login, and other codes dismiss loading and toast the message. onDestroy hands the presenter
 * to stop.
 */
package com.vf.streetstore.me.p;

import com.vf.commonlib.base.IPresenter;
import com.vf.commonlib.httploader.HttpCallback;
import com.vf.commonlib.utils.T;
import com.vf.streetstore.helper.HttpHelper;
import com.vf.streetstore.home.utils.GoSwitchAreaUtils;
import com.vf.streetstore.me.m.ShopAttentionBean;
import com.vf.streetstore.me.v.activity.ShopAttentionActivity;

public class ShopAttentionPresenter implements IPresenter {

    private ShopAttentionActivity view;

    public ShopAttentionPresenter(ShopAttentionActivity view) {
        super();
        this.view = view;
    }

    @Override
    public void onDestroy() {
        HttpHelper.getInstance().stop(this);
    }

    /**
     * lastId and limit pass through unchanged; the paging rules belong to HttpHelper and the
     * server.
     */
    public void shopAttention(int lastId, int limit) {
        HttpHelper.getInstance().shopAttention(this, lastId, limit, new HttpCallback<ShopAttentionBean>() {
            @Override
            public void onSuccess(ShopAttentionBean ret) {
                switch (ret.getCode()) {
                    case 200:
                        // A 200 reply whose list is null calls no view method at all.
                        if (ret.getData().getDatalist() != null) {
                            view.shopAttentionSuccess(ret);
                        }
                        break;
                    // codes that send the user back to the login screen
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
                // A failed request calls showError rather than dismissLoading, unlike the default
                // branch, and then toasts a fixed text.
                view.showError();
                T.showToast(view, "\u7f51\u7edc\u94fe\u63a5\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u60a8\u7684\u7f51\u7edc\u8bbe\u7f6e");
            }
        });
    }
}
