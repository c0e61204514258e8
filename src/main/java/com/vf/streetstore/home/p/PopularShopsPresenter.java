/*
 * Fetches one shop's details for PopularShopsActivity and gives the activity only the shop list
 * inside them. The request goes through HttpHelper with this presenter, which onDestroy passes to
 * HttpHelper.stop. Codes 350 to 353 go to GoSwitchAreaUtils.goLogin, 200 delivers the data, and
 * any other code hides loading and shows the server message as a toast.
 */
package com.vf.streetstore.home.p;

import com.vf.commonlib.base.IPresenter;
import com.vf.commonlib.httploader.HttpCallback;
import com.vf.commonlib.utils.T;
import com.vf.streetstore.helper.HttpHelper;
import com.vf.streetstore.home.m.ShopDetailsBean;
import com.vf.streetstore.home.utils.GoSwitchAreaUtils;
import com.vf.streetstore.home.v.activity.PopularShopsActivity;

public class PopularShopsPresenter implements IPresenter {

    private PopularShopsActivity view;

    public PopularShopsPresenter(PopularShopsActivity view) {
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
                        // A missing data object calls showNullInfo, while a present object is
                        // always passed on through getShopList, whatever that list holds.
                        if (bean.getData() != null){
                            view.getServiceInfo(bean.getData().getShopList());
                        }else {
                            view.showNullInfo();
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
                view.dismissLoading();
            }
        });
    }
}
