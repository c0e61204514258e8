/*
 * Fetches one shop's details and hands only its stop data to the parking screen. The reply is
 * routed by its result code: 200 with data calls getStopCarInfo, 350 to 353 send the user to login
 * with the server message, and any other code ends loading and toasts the message. The request is
 * started with this presenter as its tag, the same object onDestroy passes to HttpHelper.stop.
 */
package com.vf.streetstore.home.p;

import com.vf.commonlib.base.IPresenter;
import com.vf.commonlib.httploader.HttpCallback;
import com.vf.commonlib.utils.T;
import com.vf.streetstore.helper.HttpHelper;
import com.vf.streetstore.home.m.ShopDetailsBean;
import com.vf.streetstore.home.utils.GoSwitchAreaUtils;
import com.vf.streetstore.home.v.activity.StopCarActivity;

public class StopCarPresenter implements IPresenter {
    private StopCarActivity view;

    public StopCarPresenter(StopCarActivity view) {
        this.view = view;
    }

    @Override
    public void onDestroy() {
        // Passes the same presenter instance that getShopDetails starts its request with.
        HttpHelper.getInstance().stop(this);
    }

    public void getShopDetails(int shopId, String uuid) {
        HttpHelper.getInstance().ShopDetailsInfo(this, shopId, uuid, new HttpCallback<ShopDetailsBean>() {
            @Override
            public void onSuccess(ShopDetailsBean result) {
                switch (result.getCode()) {
                    case 200:
                        // A 200 reply with null data calls nothing on the view, so loading is not
                        // dismissed here.
                        if (result.getData() != null) {
                            view.getStopCarInfo(result.getData().getStop());
                        }
                        break;
                    case 350:
                    case 351:
                    case 352:
                    case 353:
                        GoSwitchAreaUtils.goLogin(view, result.getMsg());
                        break;
                    default:
                        view.dismissLoading();
                        T.showToast(view, result.getMsg());
                        break;
                }
            }

            @Override
            public void onError() {
                // A network failure shows the error view rather than only dismissing loading.
                view.showError();
            }
        });
    }
}
