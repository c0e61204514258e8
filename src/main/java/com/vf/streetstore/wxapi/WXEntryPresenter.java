/*
 * Sends a WeChat openid to the app server through HttpHelper, either to log in or to bind it to
 * the current account, and turns the server's numeric code into a call on the WXEntryActivity
 * passed to the constructor. Each request is tagged with this presenter, so onDestroy's stop(this)
 * targets exactly these requests.
 */
package com.vf.streetstore.wxapi;

import com.vf.commonlib.base.IPresenter;
import com.vf.commonlib.httploader.HttpCallback;
import com.vf.commonlib.utils.T;
import com.vf.streetstore.helper.HttpHelper;
import com.vf.streetstore.home.utils.GoSwitchAreaUtils;

public class WXEntryPresenter implements IPresenter {
    private WXEntryActivity activity;

    public WXEntryPresenter(WXEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDestroy() {
        HttpHelper.getInstance().stop(this);
    }

    /**
     * Code 200 hands the login data to loginSuccess, and code 354 leads to bindPhoneSuccess. Any
     * other code hides the loading popup and shows the server's message, and the activity stays
     * open. A transport error only hides the popup.
     */
    public void weChatLogin(String openId) {
        HttpHelper.getInstance().weChatLogin(this, openId, new HttpCallback<WeChatLoginBean>() {
            @Override
            public void onSuccess(WeChatLoginBean weChatLoginBean) {
                switch (weChatLoginBean.getCode()){
                    case 200:
                        activity.loginSuccess(weChatLoginBean.getData());
                        break;
                    case 354:
                        activity.bindPhoneSuccess();
                        break;
                    default:
                        activity.dismissLoading();
                        T.showToast(activity,weChatLoginBean.getMsg());
                        break;
                }
            }

            @Override
            public void onError() {
                activity.dismissLoading();
            }
        });


    }

    /**
     * Code 200 completes the bind. Codes 350 to 353 go to GoSwitchAreaUtils.goLogin with the
     * server's message. Any other code shows the message and closes the activity. A transport
     * error only hides the loading popup and leaves the activity open.
     */
    public void bindWeChat(String openId) {
        HttpHelper.getInstance().bindWeChat(this, openId, new HttpCallback<BindWeChatBean>() {
            @Override
            public void onSuccess(BindWeChatBean weChatLoginBean) {
                switch (weChatLoginBean.getCode()){
                    case 200:
                        activity.bindWeChatSuccess();
                        break;
                    case 350:
                    case 351:
                    case 352:
                    case 353:
                        GoSwitchAreaUtils.goLogin(activity,weChatLoginBean.getMsg());
                        break;
                    default:
                        activity.dismissLoading();
                        T.showToast(activity,weChatLoginBean.getMsg());
                        activity.finish();
                        break;
                }
            }
            @Override
            public void onError() { activity.dismissLoading();}
        });
    }





}
