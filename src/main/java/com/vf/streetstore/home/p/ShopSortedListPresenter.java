/*
 * Loads the user's often-visited shops and a paged shop list for ShopSortedListOfActivity. Both
 * requests pass this presenter to HttpHelper, and onDestroy passes it to HttpHelper.stop. Unlike
 * the other presenters in this package, codes 350 to 353 go to the activity's own goSwitchArea
 * with the server message instead of GoSwitchAreaUtils. Code 200 chooses a list or an empty view,
 * and other codes hide loading and show the server message as a toast.
 */
package com.vf.streetstore.home.p;

import com.vf.commonlib.base.IPresenter;
import com.vf.commonlib.httploader.HttpCallback;
import com.vf.commonlib.utils.T;
import com.vf.streetstore.helper.HttpHelper;
import com.vf.streetstore.home.m.MeOftenGoBean;
import com.vf.streetstore.home.m.ShopListBean;
import com.vf.streetstore.home.v.activity.ShopSortedListOfActivity;

public class ShopSortedListPresenter implements IPresenter {

    private ShopSortedListOfActivity view;

    public ShopSortedListPresenter(ShopSortedListOfActivity view) {
        this.view = view;
    }


    @Override
    public void onDestroy() {
        HttpHelper.getInstance().stop(this);
    }

    /**
     * 我常去的
     * */
    public void getShopInfo(){
        // No filters or paging values are sent; the request carries only this presenter and the
        // callback.
        HttpHelper.getInstance().getMeOftenGo(this, new HttpCallback<MeOftenGoBean>() {
            @Override
            public void onSuccess(MeOftenGoBean bean) {
                switch (bean.getCode()){
                    case 350:
                    case 351:
                    case 352:
                    case 353:
                        view.goSwitchArea(bean.getMsg());
                        break;
                    case 200:
                        // data is used directly as a list: a size above 0 is shown with
                        // showShopInfo, and an empty list goes to showNullInfo.
                        if (bean.getData().size() > 0){
                            view.showShopInfo(bean.getData());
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

    /**
     * 获取店铺列表信息
     * */
    public void getShopList(int page,String prov_city,int sort_type,int dist_range,String currPid){
        HttpHelper.getInstance().getShopList(this, page, prov_city, sort_type, dist_range, currPid, new HttpCallback<ShopListBean>() {
            @Override
            public void onSuccess(ShopListBean bean) {
                switch (bean.getCode()){

                    case 350:
                    case 351:
                    case 352:
                    case 353:
                        view.goSwitchArea(bean.getMsg());
                        break;
                    case 200:
                        // As in ShopListPresenter, emptiness is read from total, and a total of 0
                        // goes to showNullList.
                        if (bean.getData().getTotal() != 0){
                            view.showShopList(bean.getData().getDatalist());
                        }else {
                            view.showNullList();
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
                // Network failure shows the activity's error view here, while getShopInfo only
                // hides loading.
                view.showError();
            }
        });
    }
}
