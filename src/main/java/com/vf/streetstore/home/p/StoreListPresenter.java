/*
 * Loads a filtered, paged list of stores for the store list screen, passing every filter argument
 * straight through to HttpHelper. A 200 reply shows the list when the server's total is non-zero
 * and the empty state otherwise. Codes 350 to 353 go to login with the server message, and other
 * codes dismiss loading and toast it. A network failure shows the error view.
 */
package com.vf.streetstore.home.p;

import com.vf.commonlib.base.IPresenter;
import com.vf.commonlib.httploader.HttpCallback;
import com.vf.commonlib.utils.T;
import com.vf.streetstore.helper.HttpHelper;
import com.vf.streetstore.home.m.StoreListBean;
import com.vf.streetstore.home.utils.GoSwitchAreaUtils;
import com.vf.streetstore.home.v.activity.StoreListActivity;

public class StoreListPresenter implements IPresenter {
    private StoreListActivity view;

    public StoreListPresenter(StoreListActivity view) {
        this.view = view;
    }

    @Override
    public void onDestroy() {
        HttpHelper.getInstance().stop(this);
    }

    /**
     * The nine values reach the request in the order they arrive; page and row are not checked or
     * adjusted here.
     */
    public void getStoreListInfo(String key, int type, int city, int pKind, int red, int is, String appKey, int page, int row) {
        HttpHelper.getInstance().StoreListInfo(this, key, type, city, pKind, red, is, appKey, page, row, new HttpCallback<StoreListBean>() {
            @Override
            public void onSuccess(StoreListBean result) {
                switch (result.getCode()) {
                    case 200:
                        // Emptiness is decided by the reported total, not the list size: total 0
                        // calls showNull, while total 12 passes whatever datalist holds to
                        // showStoreListInfo.
                        if (result.getData().getTotal() != 0) {
                            view.showStoreListInfo(result.getData().getDatalist());
                        } else {
                            view.showNull();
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
                view.showError();
            }
        });
    }
}
