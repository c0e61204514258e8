/*
 * Fetches goods for ShopTypeDetailsFragment, filtered by keywordType and writerType, and routes
 * the reply by its code. The request passes this presenter to HttpHelper, and onDestroy hands it
 * to HttpHelper.stop. Codes 350 to 353 go to GoSwitchAreaUtils.goLogin using the fragment's
 * Activity, and other codes besides 200 hide loading and show the server message as a toast.
 */
package com.vf.streetstore.home.p;

import com.vf.commonlib.base.IPresenter;
import com.vf.commonlib.httploader.HttpCallback;
import com.vf.commonlib.utils.T;
import com.vf.streetstore.helper.HttpHelper;
import com.vf.streetstore.home.m.ShopGoodsBean;
import com.vf.streetstore.home.utils.GoSwitchAreaUtils;
import com.vf.streetstore.home.v.fragment.ShopTypeDetailsFragment;

public class ShopTypeDetailsPresenter implements IPresenter {

    private ShopTypeDetailsFragment view;

    public ShopTypeDetailsPresenter(ShopTypeDetailsFragment view) {
        this.view = view;
    }


    @Override
    public void onDestroy() {
        HttpHelper.getInstance().stop(this);
    }


    public void shopGoods(int keywordType,int writerType ){
        HttpHelper.getInstance().getShopGoods(this,keywordType,writerType, new HttpCallback<ShopGoodsBean>() {
            @Override
            public void onSuccess(ShopGoodsBean bean) {
                switch (bean.getCode()){
                    case 350:
                    case 351:
                    case 352:
                    case 353:
                        GoSwitchAreaUtils.goLogin(view.getActivity(), bean.getMsg());
                        break;
                    case 200:
                        // With code 200 and a null list, no call is made on the fragment, as no
                        // empty-state method is used here; an empty non-null list is still passed
                        // to showShopGoods.
                        if (bean.getData().getDatalist() != null){
                            view.showShopGoods(bean.getData().getDatalist());
                        }
                        break;
                    default:
                        view.dismissLoading();
                        T.showToast(view.getActivity(), bean.getMsg());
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
