/*
 * Runs three searches for SearchResultActivity: a store's goods list, goods by classification with
 * a location, and a store's good-things list. Each reply is routed by its code. Each call passes
 * this presenter to HttpHelper, and onDestroy hands the same presenter to HttpHelper.stop. In all
 * three callbacks, 350 to 353 go to GoSwitchAreaUtils.goLogin with the server message. Code 200
 * picks a show method or an empty-state method by list size, other codes hide loading and show a
 * toast, and a network error only hides loading.
 */
package com.vf.streetstore.home.p;

import com.vf.commonlib.base.IPresenter;
import com.vf.commonlib.httploader.HttpCallback;
import com.vf.commonlib.utils.T;
import com.vf.streetstore.helper.HttpHelper;
import com.vf.streetstore.home.m.GoodsByClassifyBean;
import com.vf.streetstore.home.m.StoreGoodsListBean;
import com.vf.streetstore.home.m.StoreGoodsThingsBean;
import com.vf.streetstore.home.utils.GoSwitchAreaUtils;
import com.vf.streetstore.home.v.activity.SearchResultActivity;

public class SearchResultPresenter implements IPresenter {

    private SearchResultActivity view;

    public SearchResultPresenter(SearchResultActivity view) {
        this.view = view;
    }

    @Override
    public void onDestroy() {
        HttpHelper.getInstance().stop(this);
    }

    /**
     * The six filters and the keyword are forwarded unchanged, and results land in showGoodInfo or
     * nullShopListInfo.
     */
    public void storeGoodsInfo(int supplierId, int keywordType, int writerType, int actionType, int page,
                               String keyword){
        HttpHelper.getInstance().getStoreGoodsList(this, supplierId, keywordType, writerType, actionType, page, keyword, new HttpCallback<StoreGoodsListBean>() {
            @Override
            public void onSuccess(StoreGoodsListBean bean) {
                switch (bean.getCode()){
                    case 350:
                    case 351:
                    case 352:
                    case 353:
                        GoSwitchAreaUtils.goLogin(view, bean.getMsg());
                        break;
                    case 200:
                        // Emptiness is tested with size(), so the list must be non-null here; a
                        // size of 0 shows the empty state and any other size shows the list.
                        if (bean.getData().getDatalist().size() != 0){
                            view.showGoodInfo(bean.getData().getDatalist());
                        }else {
                            view.nullShopListInfo();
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


    public void goodsByClassifyInfo(int supplierId, int keywordType, int writerType, int actionType, int page,
                                    double lng, double lat, int currPid, int currCid, String keyword){
        // Location is passed as lng then lat, followed by the current pid and cid and the keyword,
        // all forwarded in that order.
        HttpHelper.getInstance().getGoodsByClassifyInfo(this, supplierId, keywordType,writerType,actionType,page,lng,lat,currPid,currCid,keyword, new HttpCallback<GoodsByClassifyBean>() {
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
                        // Items sit two levels deep, under goods_list then datalist. An empty
                        // result uses the same nullShopListInfo as storeGoodsInfo.
                        if (bean.getData().getGoods_list().getDatalist().size() != 0){
                            view.shopListInfo(bean.getData().getGoods_list().getDatalist());
                        }else {
                            view.nullShopListInfo();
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
     * Unlike the two paged searches, this one takes no page and passes keyword second; results go
     * to showGoodThingsInfo or nullGoodsListInfo.
     */
    public void storeGoodsThings(int supplierId, String keyword,int keywordType,int writerType,int actionType){
        HttpHelper.getInstance().getStoreGoodsThings(this, supplierId, keyword, keywordType, writerType, actionType, new HttpCallback<StoreGoodsThingsBean>() {
            @Override
            public void onSuccess(StoreGoodsThingsBean bean) {
                switch (bean.getCode()){
                    case 350:
                    case 351:
                    case 352:
                    case 353:
                        GoSwitchAreaUtils.goLogin(view, bean.getMsg());
                        break;
                    case 200:
                        if (bean.getData().getRows().getDatalist().size() != 0){
                            view.showGoodThingsInfo(bean.getData().getRows().getDatalist());
                        }else {
                            view.nullGoodsListInfo();
                        }
                        break;
                    default:
                        view.dismissLoading();
                        // This default shows a fixed toast saying there are no good items yet,
                        // instead of the server message used by the other two searches.
                        T.showToast(view, "暂无好物哦");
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
