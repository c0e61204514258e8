/*
 * Requests the classify subscription data for a GoodThingFragment and passes the result to it. The
 * request takes no parameters and goes through the HttpHelper singleton with this presenter as the
 * first argument, the same object onDestroy passes to stop.
 */
package com.vf.streetstore.good_thing.p;

import com.vf.commonlib.base.IPresenter;
import com.vf.commonlib.httploader.HttpCallback;
import com.vf.commonlib.utils.T;
import com.vf.streetstore.good_thing.v.fragment.GoodThingFragment;
import com.vf.streetstore.helper.HttpHelper;
import com.vf.streetstore.me.m.ClassifySubscribeBean;

public class GoodThingListPresenter implements IPresenter {
    private GoodThingFragment view;

    public GoodThingListPresenter(GoodThingFragment view) {
        this.view = view;
    }

    @Override
    public void onDestroy() {
        HttpHelper.getInstance().stop(this);
    }

    public void classifySubscribe() {
        HttpHelper.getInstance().classifySubscribe(this, new HttpCallback<ClassifySubscribeBean>() {
            @Override
            public void onSuccess(final ClassifySubscribeBean bean) {

                switch (bean.getCode()) {
                    case 200:
                        // A 200 reply with null data reaches no view method and leaves loading
                        // untouched; other codes take the shared 350-to-353 and toast branches.
                        if (bean.getData() != null) {
                            view.classifySubscribeSuccess(bean);
                        }
                        break;
                    case 350:
                    case 351:
                    case 352:
                    case 353:
                        view.goSwitchArea(bean.getMsg());
                        break;
                    default:
                        view.dismissLoading();
                        T.showToast(view.getActivity(), bean.getMsg());
                        break;
                }
            }

            @Override
            public void onError() {
                // A failure dismisses loading and toasts a fixed network-failure message, using
                // the fragment's activity as context.
                view.dismissLoading();
                T.showToast(view.getActivity(), "网络链接失败，请检查您的网络设置");

            }
        });
    }
}
