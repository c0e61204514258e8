/*
 * Drives the floor navigation activity with two requests. getShopDetails pulls a store's floor
 * list and passes it to the view's getFloorShopInfo. getFloorShopInfo fetches the shops on one
 * floor for showInfo or showNullInfo. Both map codes 350 to 353 to GoSwitchAreaUtils.goLogin, and
 * other non-200 codes to dismissLoading plus a toast of the server message. onDestroy hands this
 * presenter, which is passed with every request, to HttpHelper.stop.
 */
package com.vf.streetstore.home.p;

import com.vf.commonlib.base.IPresenter;
import com.vf.commonlib.httploader.HttpCallback;
import com.vf.commonlib.utils.T;
import com.vf.streetstore.helper.HttpHelper;
import com.vf.streetstore.home.m.FloorShopInfoBean;
import com.vf.streetstore.home.m.ShopDetailsBean;
import com.vf.streetstore.home.utils.GoSwitchAreaUtils;
import com.vf.streetstore.home.v.activity.FloorNavigationActivity;

public class FloorNavigationPresenter implements IPresenter {
    private FloorNavigationActivity view;

    public FloorNavigationPresenter(FloorNavigationActivity view) {
        this.view = view;
    }

    @Override
    public void onDestroy() {
        HttpHelper.getInstance().stop(this);
    }

    /**
     * areaId is a String here but an int in getFloorShopInfo; each is forwarded unchanged to
     * HttpHelper.
     */
    public void getShopDetails(int storeId, String areaId) {
        HttpHelper.getInstance().ShopDetailsInfo(this, storeId, areaId, new HttpCallback<ShopDetailsBean>() {
            @Override
            public void onSuccess(ShopDetailsBean shopDetailsBean) {
                int code = shopDetailsBean.getCode();
                switch (code) {
                    case 200:
                        // Null data on 200 leaves the view unchanged, and only the floor list from
                        // the details reaches the view.
                        if (shopDetailsBean.getData() != null) {
                            view.getFloorShopInfo(shopDetailsBean.getData().getFloorList());
                        }
                        break;
                    case 350:
                    case 351:
                    case 352:
                    case 353:
                        GoSwitchAreaUtils.goLogin(view, shopDetailsBean.getMsg());
                        break;
                    default:
                        view.dismissLoading();
                        T.showToast(view, shopDetailsBean.getMsg());
                        break;
                }
            }

            @Override
            public void onError() {
                view.dismissLoading();
            }
        });
    }

    public void getFloorShopInfo(int storeId, int floorId, int areaId) {
        HttpHelper.getInstance().FloorShopInfo(this, storeId, floorId, areaId, new HttpCallback<FloorShopInfoBean>() {
            @Override
            public void onSuccess(FloorShopInfoBean floorShopInfoBean) {
                int code = floorShopInfoBean.getCode();
                switch (code) {
                    case 200:
                        // Emptiness is judged by the reported total, not by list size: a total of
                        // 0 shows the server message through showNullInfo, and any other total
                        // passes the datalist to showInfo.
                        if (floorShopInfoBean.getData().getTotal() != 0) {
                            view.showInfo(floorShopInfoBean.getData().getDatalist());
                        } else {
                            view.showNullInfo(floorShopInfoBean.getMsg());
                        }
                        break;
                    case 350:
                    case 351:
                    case 352:
                    case 353:
                        GoSwitchAreaUtils.goLogin(view, floorShopInfoBean.getMsg());
                        break;
                    default:
                        view.dismissLoading();
                        T.showToast(view, floorShopInfoBean.getMsg());
                        break;
                }

            }

            // Unlike getShopDetails, a failed floor request calls showError instead of only
            // dismissing loading.
            @Override
            public void onError() {
                view.showError();
            }
        });
    }
}
