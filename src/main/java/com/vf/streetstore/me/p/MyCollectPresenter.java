/*
 * Loads paged collection lists for MyCollectFragment: one request for collected good-things and
 * one for collected goods, each with its own bean type and success callback. Both go through
 * HttpHelper with this presenter as the request key that onDestroy passes to stop. Since the view
 * is a fragment, getActivity() supplies the context for toasts and login redirects. A 200 with a
 * non-null data list reaches the fragment, 350 to 353 go to goLogin, other codes dismiss loading
 * and toast the server message, and a network failure calls showError.
 */
package com.vf.streetstore.me.p;

import com.vf.commonlib.base.IPresenter;
import com.vf.commonlib.httploader.HttpCallback;
import com.vf.commonlib.utils.T;
import com.vf.streetstore.helper.HttpHelper;
import com.vf.streetstore.home.utils.GoSwitchAreaUtils;
import com.vf.streetstore.me.m.MyCollectGoodThingBean;
import com.vf.streetstore.me.m.MyCollectGoodsBean;
import com.vf.streetstore.me.v.fragment.MyCollectFragment;

public class MyCollectPresenter implements IPresenter {

    private MyCollectFragment view;

    public MyCollectPresenter(MyCollectFragment view) {
        this.view = view;
    }

    @Override
    public void onDestroy() {
        HttpHelper.getInstance().stop(this);
    }

    // 好物
    public void myCollectGoodThing(int page, int pageSize) {
        // page and pageSize are passed straight through; paging state is kept by the caller, not
        // by this presenter.
        HttpHelper.getInstance().myCollectGoodThing(this, page, pageSize, new HttpCallback<MyCollectGoodThingBean>() {
            @Override
            public void onSuccess(MyCollectGoodThingBean m) {
                switch (m.getCode()) {
                    case 200:
                        // getData() is read without a null check, and a null data list then skips
                        // the callback.
                        if (m.getData().getDatalist() != null) {
                            view.myCollectGoodThingSuccess(m);
                        }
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
                // On network failure the fragment's showError is called instead of the
                // dismissLoading used by the server-error branch.
                view.showError();
                T.showToast(view.getActivity(), "\u7f51\u7edc\u94fe\u63a5\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u60a8\u7684\u7f51\u7edc\u8bbe\u7f6e");
            }
        });
    }

    // 好货
    public void myCollectGoods(int page, int pageSize) {
        // Same shape as myCollectGoodThing but a separate request and bean, so the fragment can
        // tell which list arrived by the callback it receives.
        HttpHelper.getInstance().myCollectGoods(this, page, pageSize, new HttpCallback<MyCollectGoodsBean>() {
            @Override
            public void onSuccess(MyCollectGoodsBean m) {
                switch (m.getCode()) {
                    case 200:
                        if (m.getData().getDatalist() != null) {
                            view.myCollectGoodsSuccess(m);
                        }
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
                view.showError();
                T.showToast(view.getActivity(), "\u7f51\u7edc\u94fe\u63a5\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u60a8\u7684\u7f51\u7edc\u8bbe\u7f6e");
            }
        });
    }

}
