/*
 * Fetches one page of the store-attention list for StoreAttentionActivity. storeAttention forwards
 * lastId and limit to the shared HttpHelper, passing this presenter as the request's owner. The
 * reply code picks the path: 200 with a non-null list reaches storeAttentionSuccess, 350 to 353
 * open login, and anything else dismisses loading and toasts the message. onDestroy passes the
 * presenter to stop.
 */
package com.vf.streetstore.me.p;

import com.vf.commonlib.base.IPresenter;
import com.vf.commonlib.httploader.HttpCallback;
import com.vf.commonlib.utils.T;
import com.vf.streetstore.helper.HttpHelper;
import com.vf.streetstore.home.utils.GoSwitchAreaUtils;
import com.vf.streetstore.me.m.StoreAttentionBean;
import com.vf.streetstore.me.v.activity.StoreAttentionActivity;

public class StoreAttentionPresenter implements IPresenter {

    private StoreAttentionActivity view;

    public StoreAttentionPresenter(StoreAttentionActivity view) {
        super();
        this.view = view;
    }

    @Override
    public void onDestroy() {
        HttpHelper.getInstance().stop(this);
    }

    /**
     * Both paging arguments go to HttpHelper untouched.
     */
    public void storeAttention(int lastId, int limit) {
        HttpHelper.getInstance().storeAttention(this, lastId, limit, new HttpCallback<StoreAttentionBean>() {
            @Override
            public void onSuccess(StoreAttentionBean ret) {
                switch (ret.getCode()) {
                    case 200:
                        // Only a non-null list is delivered; otherwise a 200 reply leaves the view
                        // unchanged.
                        if (ret.getData().getDatalist() != null) {
                            view.storeAttentionSuccess(ret);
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
                // On a failed request the screen's error state is shown, not just a dismissed
                // loader, and a fixed text is toasted.
                view.showError();
                T.showToast(view, "\u7f51\u7edc\u94fe\u63a5\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u60a8\u7684\u7f51\u7edc\u8bbe\u7f6e");
            }
        });
    }
}
