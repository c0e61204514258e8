/*
 * Loads shop lists, same-city store lists and same-city goods lists for ShopListActivity, each
 * paged and filtered by the caller's arguments. Every request passes this presenter to HttpHelper,
 * and onDestroy hands it to HttpHelper.stop. All three callbacks route the same way: 350 to 353 go
 * to GoSwitchAreaUtils.goLogin with the server message. Code 200 picks a list method or an empty
 * method by the reply's total, other codes hide loading and show the server message as a toast,
 * and every network error goes to shopShowError.
 */
package com.vf.streetstore.home.p;

import com.vf.commonlib.base.IPresenter;
import com.vf.commonlib.httploader.HttpCallback;
import com.vf.commonlib.utils.T;
import com.vf.streetstore.helper.HttpHelper;
import com.vf.streetstore.home.m.GoodsByClassifyBean;
import com.vf.streetstore.home.m.ShopListBean;
import com.vf.streetstore.home.m.StoreListBean;
import com.vf.streetstore.home.utils.GoSwitchAreaUtils;
import com.vf.streetstore.home.v.activity.ShopListActivity;

public class ShopListPresenter implements IPresenter {

    private ShopListActivity view;


    public ShopListPresenter(ShopListActivity shopList) {

        this.view = shopList;
    }

    @Override
    public void onDestroy() {
        HttpHelper.getInstance().stop(this);
    }

    /**
     * 获取店铺列表信息
     * */
    public void shopListInfo(int pageIndex,String prov_city,int sort_type,int dist_range,String currPid){
        // pageIndex, prov_city, sort_type, dist_range and currPid go to HttpHelper.getShopList in
        // that order, the same call ShopSortedListPresenter.getShopList makes.
        HttpHelper.getInstance().getShopList(this, pageIndex, prov_city, sort_type, dist_range, currPid, new HttpCallback<ShopListBean>() {
            @Override
            public void onSuccess(ShopListBean bean) {
                switch (bean.getCode()){
                    case 350:
                    case 351:
                    case 352:
                    case 353:
                        GoSwitchAreaUtils.goLogin(view, bean.getMsg());
                        break;
                    case 200:
                        // Emptiness comes from the total count, not the list. A total of 0 calls
                        // shopListNull even if datalist has entries, and a nonzero total passes
                        // datalist on as it is.
                        if (bean.getData().getTotal() != 0){
                            view.shopListInfo(bean.getData().getDatalist());
                        }else {
                            view.shopListNull();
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
                view.shopShowError();
            }
        });
    }

    /**
     * 获取同城店铺信息
     * */
    public void storeListInfo(String prov_city,int pageIndex, int pageSize,int sort_type,int average_type,int distanceM,String currPid,int currCid,int currId){
        // The nine filters are forwarded unchanged in this order; currPid is a String, while
        // currCid and currId are ints.
        HttpHelper.getInstance().StoreListInfo(this,prov_city, pageIndex, pageSize, sort_type, average_type, distanceM, currPid, currCid, currId, new HttpCallback<StoreListBean>() {
            @Override
            public void onSuccess(StoreListBean bean) {
                switch (bean.getCode()){
                    case 350:
                    case 351:
                    case 352:
                    case 353:
                        GoSwitchAreaUtils.goLogin(view, bean.getMsg());
                        break;
                    case 200:
                        if (bean.getData().getTotal() != 0 ){
                            view.storeListInfo(bean.getData().getDatalist());
                        }else {
                            view.storeListNull();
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
                // All three requests use shopShowError on network failure, so the activity gets
                // the same error call whichever list failed.
                view.shopShowError();
            }
        });
    }

    /**
     * 获取同城店铺商品信息
     * */
    public void goodsListInfo(int supplierId,int keywordType,int writerType,int actionType,int page,double lng,double lat,int currPid,int currCid,String keyword){
        // Uses the same HttpHelper call as SearchResultPresenter.goodsByClassifyInfo, but decides
        // emptiness from the total of goods_list rather than from the list size.
        HttpHelper.getInstance().getGoodsByClassifyInfo(this, supplierId, keywordType, writerType,actionType,page, lng, lat, currPid, currCid, keyword, new HttpCallback<GoodsByClassifyBean>() {
            @Override
            public void onSuccess(GoodsByClassifyBean bean) {
                switch (bean.getCode()){
                    case 350:
                    case 351:
                    case 352:
                    case 353:
                        GoSwitchAreaUtils.goLogin(view, bean.getMsg());
                        break;
                    case 200:
                        if (bean.getData().getGoods_list().getTotal() != 0 ){
                            view.goodsListInfo(bean.getData().getGoods_list().getDatalist());
                        }else {
                            view.goodsListNull();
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
                view.shopShowError();
            }
        });
    }
}
