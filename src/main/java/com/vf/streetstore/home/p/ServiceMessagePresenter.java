/*
 * Fetches a shop's details for ServiceMessageActivity and gives it only the service part of the
 * data. The request carries this presenter to HttpHelper, and onDestroy passes the presenter to
 * HttpHelper.stop. Codes 350 to 353 go to GoSwitchAreaUtils.goLogin, 200 delivers the service
 * info, and other codes hide loading and show the server message as a toast.
 */
package com.vf.streetstore.home.p;

import com.vf.commonlib.base.IPresenter;
import com.vf.commonlib.httploader.HttpCallback;
import com.vf.commonlib.utils.T;
import com.vf.streetstore.helper.HttpHelper;
import com.vf.streetstore.home.m.ShopDetailsBean;
import com.vf.streetstore.home.utils.GoSwitchAreaUtils;
import com.vf.streetstore.home.v.activity.ServiceMessageActivity;

public class ServiceMessagePresenter implements IPresenter {

    private ServiceMessageActivity view;

    public ServiceMessagePresenter(ServiceMessageActivity view) {
        this.view = view;
    }


    @Override
    public void onDestroy() {

        HttpHelper.getInstance().stop(this);
    }

    /**
     * 获取店铺详情
     * */
    public void getShopDetails(int id,String types){
        HttpHelper.getInstance().ShopDetailsInfo(this,id,types, new HttpCallback<ShopDetailsBean>() {
            @Override
            public void onSuccess(ShopDetailsBean bean) {
                switch (bean.getCode()){
                    case 350:
                    case 351:
                    case 352:
                    case 353:
                        GoSwitchAreaUtils.goLogin(view, bean.getMsg());
                        break;
                    case 200:
                        // When the code is 200 but there is no data, no call is made on the
                        // activity, so its loading state stays as it was.
                        if (bean.getData() != null){
                            view.getServiceInfo(bean.getData().getService());
                        }
                        break;
                    default:
                        view.dismissLoading();
                        T.showToast(view, bean.getMsg());
                        break;
                }
            }

            @Override
            public void onError() {
                // A network failure goes to the activity's showError, not to dismissLoading as in
                // the other detail presenters.
                view.showError();
            }
        });
    }
}
