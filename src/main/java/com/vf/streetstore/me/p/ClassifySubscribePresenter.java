/*
 * Fetches subscription state for the ClassifySubscribeActivity screen through the HttpHelper
 * singleton in two independent requests, one taking no arguments and one taking a category id.
 * Each reply is sorted by code: 200 goes to the screen's success method, 350 to 353 go to
 * GoSwitchAreaUtils.goLogin with the server message, and any other code or a network error closes
 * the loading view and shows a toast. Both requests are tagged with this presenter, so onDestroy
 * can stop them together.
 */
package com.vf.streetstore.me.p;

import com.vf.commonlib.base.IPresenter;
import com.vf.commonlib.httploader.HttpCallback;
import com.vf.commonlib.utils.T;
import com.vf.streetstore.helper.HttpHelper;
import com.vf.streetstore.home.utils.GoSwitchAreaUtils;
import com.vf.streetstore.me.m.ClassifySubscribeBean;
import com.vf.streetstore.me.m.IsSubscribeBean;
import com.vf.streetstore.me.v.activity.ClassifySubscribeActivity;

public class ClassifySubscribePresenter implements IPresenter {

    /**
     * The screen that receives every result and serves as the context for toasts and goLogin.
     */
    private ClassifySubscribeActivity v;

    public ClassifySubscribePresenter(ClassifySubscribeActivity v) {
        this.v = v;
    }

    @Override
    public void onDestroy() {
        HttpHelper.getInstance().stop(this);
    }

    /**
     * 获取其他街道分类订阅状态
     */
    public void classifySubscribe() {
        // Takes no parameters; a 200 reply is forwarded to classifySubscribeSuccess only when its
        // data is non-null.
        HttpHelper.getInstance().classifySubscribe(this, new HttpCallback<ClassifySubscribeBean>() {
            @Override
            public void onSuccess(ClassifySubscribeBean classifySubscribeBean) {
                switch (classifySubscribeBean.getCode()) {
                    case 200: {
                        //获取成功
                        if (classifySubscribeBean.getData() != null) {
                            v.classifySubscribeSuccess(classifySubscribeBean);
                        }
                        break;
                    }
                    case 350:
                    case 351:
                    case 352:
                    case 353: {
                        GoSwitchAreaUtils.goLogin(v, classifySubscribeBean.getMsg());
                        break;
                    }
                    default: {
                        v.dismissLoading();
                        T.showToast(v, classifySubscribeBean.getMsg());
                    }
                }
            }

            @Override
            public void onError() {
                v.dismissLoading();
                T.showToast(v, "网络链接失败，请检查您的网络设置");
            }
        });
    }

    /**
     * 获取同街道某个一级类目的订阅状态
     */
    public void isSubscribe(String categoryId) {
        // categoryId is passed through as a String; here a 200 reply is forwarded whether or not
        // its data is null.
        HttpHelper.getInstance().isSubscribe(this, categoryId, new HttpCallback<IsSubscribeBean>() {
            @Override
            public void onSuccess(IsSubscribeBean isSubscribeBean) {
                switch (isSubscribeBean.getCode()) {
                    case 200: {
                        v.isSubscribeSuccess(isSubscribeBean);
                        break;
                    }
                    case 350:
                    case 351:
                    case 352:
                    case 353: {
                        // All four codes share this branch, and it does not close the loading view
                        // before handing the server message to goLogin.
                        GoSwitchAreaUtils.goLogin(v, isSubscribeBean.getMsg());
                        break;
                    }
                    default: {
                        v.dismissLoading();
                        T.showToast(v, isSubscribeBean.getMsg());
                        break;
                    }
                }
            }

            @Override
            public void onError() {
                // With no bean to read, the fixed network-settings message is shown after the
                // loading view is closed.
                v.dismissLoading();
                T.showToast(v, "网络链接失败，请检查您的网络设置");
            }
        });
    }
}
