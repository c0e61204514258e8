/*
 * Runs MyStoreActivity's two server calls: a store details lookup and a recommend request. Both go
 * through the HttpHelper singleton with this presenter as the first argument, and both replies use
 * the same dispatch. 200 goes to the activity's matching method, 350 to 353 go to
 * GoSwitchAreaUtils.goLogin, and any other code dismisses loading and shows the server message. A
 * network error dismisses loading and shows a fixed toast. onDestroy passes the same presenter to
 * stop.
 */
package com.vf.streetstore.me.p;

import com.vf.commonlib.base.IPresenter;
import com.vf.commonlib.httploader.HttpCallback;
import com.vf.commonlib.utils.T;
import com.vf.streetstore.helper.HttpHelper;
import com.vf.streetstore.home.m.StoreDetailsBean;
import com.vf.streetstore.home.utils.GoSwitchAreaUtils;
import com.vf.streetstore.me.m.ApplyRecommendBean;
import com.vf.streetstore.me.v.activity.MyStoreActivity;

public class MyStorePresenter implements IPresenter {

    private MyStoreActivity activity;

    public MyStorePresenter(MyStoreActivity activity){
        this.activity = activity;
    }

    @Override
    public void onDestroy(){
        HttpHelper.getInstance().stop(this);
    }

    /**
     * storeId and operation are passed unchanged to getStoreDetailsInfo. The presenter does not
     * check them.
     */
    public void storeDetailsInfo(int storeId,String operation){
        HttpHelper.getInstance().getStoreDetailsInfo(this,storeId,operation,new HttpCallback<StoreDetailsBean>() {
            @Override
            public void onSuccess(StoreDetailsBean bean) {
                switch (bean.getCode()){
                    case 200:
                        // Nothing checks getData here, so every 200 reply reaches
                        // getStoreDetailsInfoSuccess, even when its data is null.
                        activity.getStoreDetailsInfoSuccess(bean);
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
                activity.dismissLoading();
                T.showToast(activity,"网络链接失败，请检查您的网络设置");
            }
        });
    }

    /**
     * Uses the same dispatch as storeDetailsInfo. A 200 bean goes to applyRecommendSuccess with no
     * data check.
     */
    public void applyRecommend(int storeId){
        HttpHelper.getInstance().applyRecommend(this, storeId, new HttpCallback<ApplyRecommendBean>() {
            @Override
            public void onSuccess(ApplyRecommendBean bean) {
                switch (bean.getCode()){
                    case 200:
                        activity.applyRecommendSuccess(bean);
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
                activity.dismissLoading();
                T.showToast(activity,"网络链接失败，请检查您的网络设置");
            }
        });
    }

}
