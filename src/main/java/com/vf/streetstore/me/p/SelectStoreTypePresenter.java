/*
 * Fetches shop store data for SelectStoreTypeActivity through the HttpHelper singleton and sends
 * the reply on according to its status code. onDestroy passes this presenter, the first argument
 * of the request, to HttpHelper's stop.
 */
package com.vf.streetstore.me.p;

import com.vf.commonlib.base.IPresenter;
import com.vf.commonlib.httploader.HttpCallback;
import com.vf.commonlib.utils.T;
import com.vf.streetstore.helper.HttpHelper;
import com.vf.streetstore.home.utils.GoSwitchAreaUtils;
import com.vf.streetstore.me.m.ShopStoreBean;
import com.vf.streetstore.me.v.activity.SelectStoreTypeActivity;

public class SelectStoreTypePresenter implements IPresenter {

    private SelectStoreTypeActivity activity;

    public SelectStoreTypePresenter(SelectStoreTypeActivity activity){
        this.activity = activity;
    }

    @Override
    public void onDestroy(){
        HttpHelper.getInstance().stop(this);
    }

    /**
     * A 200 bean reaches getShopStoreSuccess only when getData is non-null. Codes 350 to 353 pass
     * the server message to GoSwitchAreaUtils.goLogin, and any other code dismisses loading and
     * shows that message as a toast.
     */
    public void getShopStore(){
        HttpHelper.getInstance().getShopStore(this, new HttpCallback<ShopStoreBean>() {
            @Override
            public void onSuccess(ShopStoreBean bean) {
                switch (bean.getCode()){
                    case 200:
                        if (bean.getData() != null){
                            activity.getShopStoreSuccess(bean);
                        }
                        break;
                    case 350:
                    case 351:
                    case 352:
                    case 353:
                        GoSwitchAreaUtils.goLogin(activity,bean.getMsg());
                        break;
                    default:
                        activity.dismissLoading();
                        T.showToast(activity,bean.getMsg());
                        break;
                }
            }

            @Override
            public void onError() {
                // On a network failure this dismisses loading and then shows the fixed
                // network-failure text.
                activity.dismissLoading();
                T.showToast(activity,"网络链接失败，请检查您的网络设置");
            }
        });
    }

}
