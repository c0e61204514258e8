/*
 * Fetches a page of store goods for GoodsManageActivity through HttpHelper.storeGoodsList and
 * reports the result to the activity's storeGoodsNumSuccess. The request carries this presenter as
 * its first argument, which onDestroy passes to stop. A 200 response with a non-null list reaches
 * the view, 350 to 353 go to goLogin, any other code dismisses loading and toasts the server
 * message, and a network failure shows a fixed toast.
 */
package com.vf.streetstore.me.p;

import com.vf.commonlib.base.IPresenter;
import com.vf.commonlib.httploader.HttpCallback;
import com.vf.commonlib.utils.T;
import com.vf.streetstore.helper.HttpHelper;
import com.vf.streetstore.home.m.StoreGoodsListBean;
import com.vf.streetstore.home.utils.GoSwitchAreaUtils;
import com.vf.streetstore.me.v.activity.GoodsManageActivity;

public class GoodsManageNumPresenter implements IPresenter {

    private GoodsManageActivity view;

    public GoodsManageNumPresenter(GoodsManageActivity view) {
        this.view = view;
    }

    @Override
    public void onDestroy() {
        HttpHelper.getInstance().stop(this);
    }

    // 商品列表
    public void storeGoodsNum(int page, int pageSize, int typeId, int status) {
        // page, pageSize, typeId and status are forwarded unchanged;
        // GoodsManagePresenter.storeGoodsList calls the same endpoint and only the view callback
        // differs.
        HttpHelper.getInstance().storeGoodsList(this, page, pageSize, typeId, status, new HttpCallback<StoreGoodsListBean>() {
            @Override
            public void onSuccess(StoreGoodsListBean m) {
                switch (m.getCode()) {
                    case 200:
                        // Requires getData() to be non-null on a 200 response; a null data list
                        // leaves the activity without any callback.
                        if (m.getData().getDatalist() != null) {
                            view.storeGoodsNumSuccess(m);
                        }
                        break;
                    case 350:
                    case 351:
                    case 352:
                    case 353:
                        GoSwitchAreaUtils.goLogin(view, m.getMsg());
                        break;
                    default:
                        view.dismissLoading();
                        T.showToast(view, m.getMsg());
                        break;
                }
            }

            @Override
            public void onError() {
                view.dismissLoading();
                T.showToast(view, "\u7f51\u7edc\u94fe\u63a5\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u60a8\u7684\u7f51\u7edc\u8bbe\u7f6e");
            }
        });
    }

}
