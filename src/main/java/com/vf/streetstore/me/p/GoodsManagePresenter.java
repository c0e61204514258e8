/*
 * Serves GoodsManageFragment: it loads pages of store goods and deletes a goods item by id through
 * HttpHelper, tagging each request with this presenter so onDestroy can pass it to stop. Because
 * the view is a fragment, toasts and login redirects use view.getActivity() as their context. A
 * network failure on the list request calls showError, while a failed delete request calls
 * dismissLoading instead.
 */
package com.vf.streetstore.me.p;

import com.vf.commonlib.base.IPresenter;
import com.vf.commonlib.httploader.HttpCallback;
import com.vf.commonlib.utils.T;
import com.vf.streetstore.helper.HttpHelper;
import com.vf.streetstore.home.m.StoreGoodsListBean;
import com.vf.streetstore.home.utils.GoSwitchAreaUtils;
import com.vf.streetstore.me.m.DeleteGoodsBean;
import com.vf.streetstore.me.v.fragment.GoodsManageFragment;

public class GoodsManagePresenter implements IPresenter {

    private GoodsManageFragment view;

    public GoodsManagePresenter(GoodsManageFragment view) {
        this.view = view;
    }

    @Override
    public void onDestroy() {
        HttpHelper.getInstance().stop(this);
    }

    // 商品列表
    public void storeGoodsList(int page, int pageSize, int typeId, int status) {
        // Same endpoint as GoodsManageNumPresenter.storeGoodsNum; here the result feeds the
        // fragment's list through storeGoodsListSuccess.
        HttpHelper.getInstance().storeGoodsList(this, page, pageSize, typeId, status, new HttpCallback<StoreGoodsListBean>() {
            @Override
            public void onSuccess(StoreGoodsListBean m) {
                switch (m.getCode()) {
                    case 200:
                        if (m.getData().getDatalist() != null) {
                            view.storeGoodsListSuccess(m);
                        }
                        break;
                    case 350:
                    case 351:
                    case 352:
                    case 353:
                        // The fragment's hosting activity serves as the context for both goLogin
                        // and the toast.
                        GoSwitchAreaUtils.goLogin(view.getActivity(), m.getMsg());
                        break;
                    default:
                        view.dismissLoading();
                        T.showToast(view.getActivity(), m.getMsg());
                        break;
                }
            }

            @Override
            public void onError() {
                // Network failure on the list calls showError, unlike the server-error branch
                // above, which calls dismissLoading.
                view.showError();
                T.showToast(view.getActivity(), "\u7f51\u7edc\u94fe\u63a5\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u60a8\u7684\u7f51\u7edc\u8bbe\u7f6e");
            }
        });
    }

    // 删除商品
    public void deleteGoods(int goodsId) {
        HttpHelper.getInstance().deleteGoods(this, goodsId, new HttpCallback<DeleteGoodsBean>() {
            @Override
            public void onSuccess(DeleteGoodsBean m) {
                switch (m.getCode()) {
                    case 200:
                        // Unlike the list call, success here does not look at the response data;
                        // any 200 hands the whole DeleteGoodsBean to deleteGoodsSuccess.
                        view.deleteGoodsSuccess(m);
                        break;
                    case 350:
                    case 351:
                    case 352:
                    case 353:
                        GoSwitchAreaUtils.goLogin(view.getActivity(), m.getMsg());
                        break;
                    default:
                        view.dismissLoading();
                        T.showToast(view.getActivity(), m.getMsg());
                        break;
                }
            }

            @Override
            public void onError() {
                view.dismissLoading();
                T.showToast(view.getActivity(), "\u7f51\u7edc\u94fe\u63a5\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u60a8\u7684\u7f51\u7edc\u8bbe\u7f6e");
            }
        });
    }

}
