/*
 * Loads a shop's full details and sends follow requests for ShopDetailsActivity. Both calls pass
 * this presenter to HttpHelper, and onDestroy passes it to HttpHelper.stop. Replies are routed by
 * code: 350 to 353 go to GoSwitchAreaUtils.goLogin with the server message, 200 calls the
 * activity's success method, and other codes hide loading and show the server message as a toast.
 */
package com.vf.streetstore.home.p;

import com.vf.commonlib.base.IPresenter;
import com.vf.commonlib.httploader.HttpCallback;
import com.vf.commonlib.utils.T;
import com.vf.streetstore.helper.HttpHelper;
import com.vf.streetstore.home.m.FollowShopBean;
import com.vf.streetstore.home.m.ShopDetailsBean;
import com.vf.streetstore.home.utils.GoSwitchAreaUtils;
import com.vf.streetstore.home.v.activity.ShopDetailsActivity;

public class ShopDetailsPresenter implements IPresenter {

    private ShopDetailsActivity view;

    public ShopDetailsPresenter(ShopDetailsActivity view) {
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
        HttpHelper.getInstance().ShopDetailsInfo(this,id, types, new HttpCallback<ShopDetailsBean>() {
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
                        if (bean.getData() != null){
                            // The whole data object is handed over, whereas the popular-shops and
                            // service-message presenters pass on only one part of the same
                            // ShopDetailsBean.
                            view.showShopDetails(bean.getData());
                        }else {
                            view.showNull();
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
                // Only this error path calls finishRefresh in this presenter; the success branches
                // leave the refresh layout to the activity.
                view.getRefreshLayout().finishRefresh();
            }
        });
    }

    /*
    * 关注店铺
    * */
    public void followShop(int id,int followType){
        // followType is forwarded without being checked here. A 200 reply passes no data back, and
        // only followSuccess is called.
        HttpHelper.getInstance().getFollowShop(this, id, followType, new HttpCallback<FollowShopBean>() {
            @Override
            public void onSuccess(FollowShopBean bean) {
                switch (bean.getCode()){
                    case 350:
                    case 351:
                    case 352:
                    case 353:
                        GoSwitchAreaUtils.goLogin(view, bean.getMsg());
                        break;
                    case 200:
                        view.followSuccess();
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
