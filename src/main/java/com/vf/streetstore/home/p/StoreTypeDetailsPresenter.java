/*
 * Loads the goods of one store category for a fragment, sending six filter and sort values through
 * HttpHelper. Because the view is a fragment, the login redirect and the toast take its host
 * activity from getActivity() as their context. A 200 reply with a non-null datalist is shown, 350
 * to 353 go to login, and other codes dismiss loading and toast the message. A failure only
 * dismisses loading.
 */
package com.vf.streetstore.home.p;

import com.vf.commonlib.base.IPresenter;
import com.vf.commonlib.httploader.HttpCallback;
import com.vf.commonlib.utils.T;
import com.vf.streetstore.helper.HttpHelper;
import com.vf.streetstore.home.m.StoreGoodsListBean;
import com.vf.streetstore.home.utils.GoSwitchAreaUtils;
import com.vf.streetstore.home.v.fragment.StoreTypeDetailsFragment;

public class StoreTypeDetailsPresenter implements IPresenter {
    private StoreTypeDetailsFragment view;

    public StoreTypeDetailsPresenter(StoreTypeDetailsFragment view) {
        this.view = view;
    }

    @Override
    public void onDestroy() {
        HttpHelper.getInstance().stop(this);
    }

    public void storeGoodsInfo(int shopId, int goodCode, int code, int codes, int sort, String more) {
        HttpHelper.getInstance().getStoreGoodsList(this, shopId, goodCode, code, codes, sort, more, new HttpCallback<StoreGoodsListBean>() {
            @Override
            public void onSuccess(StoreGoodsListBean result) {
                switch (result.getCode()) {
                    case 200:
                        // A null datalist calls nothing on the view, so loading is not dismissed
                        // on that path.
                        if (result.getData().getDatalist() != null) {
                            view.showGoodInfo(result.getData().getDatalist());
                        }
                        break;
                    case 350:
                    case 351:
                    case 352:
                    case 353:
                        // getActivity() returns null while the fragment is detached from its
                        // activity, and that value is what the call would then receive.
                        GoSwitchAreaUtils.goLogin(view.getActivity(), result.getMsg());
                        break;
                    default:
                        view.dismissLoading();
                        T.showToast(view.getActivity(), result.getMsg());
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
