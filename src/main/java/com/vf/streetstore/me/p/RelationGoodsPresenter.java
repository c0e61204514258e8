/*
 * Loads a page of a store's goods for RelationGoodsActivity through the HttpHelper singleton and
 * sends the reply on according to its status code. storeGoodsList passes its arguments unchanged,
 * with this presenter as the first argument. onDestroy passes the same presenter to stop.
 */
package com.vf.streetstore.me.p;

import com.vf.commonlib.base.IPresenter;
import com.vf.commonlib.httploader.HttpCallback;
import com.vf.commonlib.utils.T;
import com.vf.streetstore.helper.HttpHelper;
import com.vf.streetstore.home.m.StoreGoodsListBean;
import com.vf.streetstore.home.utils.GoSwitchAreaUtils;
import com.vf.streetstore.me.v.activity.RelationGoodsActivity;

public class RelationGoodsPresenter implements IPresenter {

    private RelationGoodsActivity activity;

    public RelationGoodsPresenter(RelationGoodsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onDestroy(){
        HttpHelper.getInstance().stop(this);
    }

    /**
     * The parameters go to HttpHelper.storeGoodsList in the order received: storeId, goodsTitleId,
     * page, pageType. Swapping page and pageType at a call site would still compile, because both
     * are int.
     */
    public void storeGoodsList(int storeId,int goodsTitleId,int page,int pageType){
        HttpHelper.getInstance().storeGoodsList(this, storeId, goodsTitleId, page, pageType, new HttpCallback<StoreGoodsListBean>() {
            @Override
            public void onSuccess(StoreGoodsListBean bean) {
                switch (bean.getCode()){
                    case 200:
                        // Unlike the other presenters, this checks the inner datalist as well as
                        // getData(). A null data object or a null list calls nothing.
                        if (bean.getData() != null && bean.getData().getDatalist() != null){
                            activity.storeGoodsListSuccess(bean);
                        }
                        break;
                    case 350:
                    case 351:
                    case 352:
                    case 353:
                        // Codes 350 to 353 pass the server message to GoSwitchAreaUtils.goLogin
                        // with the activity as the context. Loading is not dismissed on this path.
                        GoSwitchAreaUtils.goLogin(activity,bean.getMsg());
                        break;
                    default:
                        activity.dismissLoading();
                        // Any code other than 200 and 350 to 353 dismisses loading and shows
                        // bean.getMsg() as a toast.
                        T.showToast(activity,bean.getMsg());
                        break;
                }
            }

            @Override
            public void onError() {
                // On a network failure this shows the activity's error state instead of dismissing
                // loading, and then shows the fixed network toast.
                activity.showError();
                T.showToast(activity,"网络链接失败，请检查您的网络设置");
            }
        });
    }
}
