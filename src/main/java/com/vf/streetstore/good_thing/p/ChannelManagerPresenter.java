/*
 * Asks the server whether a channel, given by its type id, is subscribed and relays the outcome to
 * the ChannelManagerPop this presenter was built with. The request goes through the HttpHelper
 * singleton with this presenter as its first argument, the same object that onDestroy passes to
 * stop. The callback then picks a view method by the response code.
 */
package com.vf.streetstore.good_thing.p;

import com.vf.commonlib.base.IPresenter;
import com.vf.commonlib.httploader.HttpCallback;
import com.vf.commonlib.utils.T;
import com.vf.streetstore.good_thing.ui.ChannelManagerPop;
import com.vf.streetstore.helper.HttpHelper;
import com.vf.streetstore.me.m.IsSubscribeBean;

public class ChannelManagerPresenter implements IPresenter {
    private ChannelManagerPop view;

    public ChannelManagerPresenter(ChannelManagerPop view) {
        this.view = view;
    }

    @Override
    public void onDestroy() {
        HttpHelper.getInstance().stop(this);
    }

    public void isSubscribe(String typeId) {
        HttpHelper.getInstance().isSubscribe(this, typeId, new HttpCallback<IsSubscribeBean>() {
            @Override
            public void onSuccess(final IsSubscribeBean bean) {
                // Code 200 hands the whole bean to the view, codes 350 to 353 pass only the
                // message to goSwitchArea, and any other code dismisses loading and toasts the
                // server message.
                switch (bean.getCode()) {
                    case 200:
                        view.isSubscribeSuccess(bean);
                        break;
                    case 350:
                    case 351:
                    case 352:
                    case 353:
                        view.goSwitchArea(bean.getMsg());
                        break;
                    default:
                        view.dismissLoading();
                        T.showToast(view.getContext(), bean.getMsg());
                        break;
                }
            }

            @Override
            public void onError() {
                view.dismissLoading();
                T.showToast(view.getContext(), "网络链接失败，请检查您的网络设置");
            }
        });
    }
}
