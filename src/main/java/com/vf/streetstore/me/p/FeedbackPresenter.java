/*
 * Submits the user's suggestion text from the FeedbackActivity screen through the HttpHelper
 * singleton and reports the reply back to that screen. Code 200 goes to feedbackSuccess, codes 350
 * to 353 go to GoSwitchAreaUtils.goLogin, and any other code or a network error closes the loading
 * view and shows a toast. onDestroy stops the request by passing this presenter to stop.
 */
package com.vf.streetstore.me.p;

import com.vf.commonlib.base.IPresenter;
import com.vf.commonlib.httploader.HttpCallback;
import com.vf.commonlib.utils.T;
import com.vf.streetstore.helper.HttpHelper;
import com.vf.streetstore.home.utils.GoSwitchAreaUtils;
import com.vf.streetstore.me.m.FeedbackBean;
import com.vf.streetstore.me.v.activity.FeedbackActivity;

public class FeedbackPresenter implements IPresenter {

    private FeedbackActivity v;

    public FeedbackPresenter(FeedbackActivity v) {
        this.v = v;
    }

    @Override
    public void onDestroy() {
        HttpHelper.getInstance().stop(this);
    }

    /**
     * 反馈建议
     *
     * @param suggestContent
     */
    public void feedback(String suggestContent) {
        // The text is sent exactly as given, with no length or empty check here; the 200 branch
        // forwards the bean without checking its data.
        HttpHelper.getInstance().feedback(this, suggestContent, new HttpCallback<FeedbackBean>() {
            @Override
            public void onSuccess(FeedbackBean feedbackBean) {
                switch (feedbackBean.getCode()) {
                    case 200: {
                        //反馈成功
                        v.feedbackSuccess(feedbackBean);
                        break;
                    }
                    case 350:
                    case 351:
                    case 352:
                    case 353: {
                        // The server message goes to goLogin, and the loading view is not closed
                        // on this branch.
                        GoSwitchAreaUtils.goLogin(v, feedbackBean.getMsg());
                        break;
                    }
                    default: {
                        v.dismissLoading();
                        T.showToast(v, feedbackBean.getMsg());
                        break;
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
}
