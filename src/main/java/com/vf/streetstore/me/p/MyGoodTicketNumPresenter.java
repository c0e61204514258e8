/*
 * Fetches a good-ticket count through the shared HttpHelper singleton and sends the reply to
 * MyGoodTicketActivity according to its status code. myGoodTicketNum starts the request with this
 * presenter as its first argument, and onDestroy passes the same presenter to HttpHelper's stop,
 * so both calls use one object. Every reply path acts on the activity stored by the constructor.
 */
package com.vf.streetstore.me.p;

import com.vf.commonlib.base.IPresenter;
import com.vf.commonlib.httploader.HttpCallback;
import com.vf.commonlib.utils.T;
import com.vf.streetstore.helper.HttpHelper;
import com.vf.streetstore.home.utils.GoSwitchAreaUtils;
import com.vf.streetstore.me.m.MyGoodTicketNumBean;
import com.vf.streetstore.me.v.activity.MyGoodTicketActivity;

public class MyGoodTicketNumPresenter implements IPresenter {

    private MyGoodTicketActivity activity;

    public MyGoodTicketNumPresenter(MyGoodTicketActivity activity){
        this.activity = activity;
    }

    @Override
    public void onDestroy(){
        HttpHelper.getInstance().stop(this);
    }

    public void myGoodTicketNum(){
        HttpHelper.getInstance().myGoodTicketNum(this,new HttpCallback<MyGoodTicketNumBean>() {
            @Override
            public void onSuccess(MyGoodTicketNumBean bean) {
                // The server code picks the path. 200 forwards the bean, 300 calls the activity's
                // login, and 350 to 353 pass the server message to GoSwitchAreaUtils.goLogin. Any
                // other code dismisses loading and shows that message as a toast.
                switch (bean.getCode()){
                    case 200:
                        // A 200 reply with null data calls nothing on the activity, not even
                        // dismissLoading.
                        if (bean.getData() != null){
                            activity.myGoodTicketNumSuccess(bean);
                        }
                        break;
                    case 300:
                        activity.login();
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
                // On a network failure this dismisses loading and shows a fixed text instead of a
                // server message.
                T.showToast(activity,"网络链接失败，请检查您的网络设置");
            }
        });
    }

}
