/*
 * Presenter that adds and edits a good-thing entry for AddGoodThingActivity. Each method forwards
 * its arguments to the HttpHelper singleton together with this presenter, and its callback sorts
 * the reply by code. Code 200 hands the bean to the activity's success method. Codes 350 to 353
 * send the user to login with the server message. Any other code closes the loading view and
 * toasts the message, and a failed request closes it and toasts a network error. onDestroy is
 * meant to run when the activity goes away, so that requests tied to this presenter stop.
 */
package com.vf.streetstore.me.p;

import com.vf.commonlib.base.IPresenter;
import com.vf.commonlib.httploader.HttpCallback;
import com.vf.commonlib.utils.T;
import com.vf.streetstore.helper.HttpHelper;
import com.vf.streetstore.home.utils.GoSwitchAreaUtils;
import com.vf.streetstore.me.m.AddGoodThingBean;
import com.vf.streetstore.me.m.EditGoodThingBean;
import com.vf.streetstore.me.v.activity.AddGoodThingActivity;

public class AddGoodThingPresenter implements IPresenter {

    /**
     * Held strongly and used in every callback, both as the target of the success calls and as the
     * context for toasts and the login redirect.
     */
    private AddGoodThingActivity view;

    public AddGoodThingPresenter(AddGoodThingActivity view) {
        this.view = view;
    }

    @Override
    public void onDestroy() {
        // Passes this presenter, the same object given to every request call, so that HttpHelper
        // can stop the requests started here.
        HttpHelper.getInstance().stop(this);
    }

    public void addGoodThing(int shopId, String title, String content, String fees, int is_contact, String cover, int pid, int status) {

        HttpHelper.getInstance().addGoodThing(this, shopId, title, content, fees, is_contact, cover, pid, status,
                new HttpCallback<AddGoodThingBean>() {
                    @Override
                    public void onSuccess(AddGoodThingBean bean) {
                        switch (bean.getCode()) {
                            case 200://成功
                                // dismissLoading is not called on this path, unlike on the error
                                // paths.
                                view.addGoodThingSuccess(bean);
                                break;

                            case 350://口令无效
                            case 351://口令失效，token有效
                            case 352://口令失效，请重新登录
                            case 353://未携带口令
                                GoSwitchAreaUtils.goLogin(view, bean.getMsg());
                                break;
                            default:
                                view.dismissLoading();
                                T.showToast(view, bean.getMsg());
                                break;
                        }
                    }

                    @Override
                    public void onError() {
                        view.dismissLoading();
                        T.showToast(view, "网络链接失败，请检查您的网络设置");
                    }
                });

    }

    /**
     * Same flow as addGoodThing, with the entry id as an extra first argument and
     * EditGoodThingBean as the reply type.
     */
    public void editGoodThing(int id, int shopId, String title, String content, String fees, int is_contact, String cover, int pid, int status) {

        HttpHelper.getInstance().editGoodThing(this, id, shopId, title, content, fees, is_contact, cover, pid, status,
                new HttpCallback<EditGoodThingBean>() {
                    @Override
                    public void onSuccess(EditGoodThingBean bean) {
                        switch (bean.getCode()) {
                            case 200://成功
                                view.editGoodThingSuccess(bean);
                                break;

                            case 350://口令无效
                            case 351://口令失效，token有效
                            case 352://口令失效，请重新登录
                            case 353://未携带口令
                                GoSwitchAreaUtils.goLogin(view, bean.getMsg());
                                break;
                            default:
                                view.dismissLoading();
                                T.showToast(view, bean.getMsg());
                                break;
                        }
                    }

                    @Override
                    public void onError() {
                        view.dismissLoading();
                        T.showToast(view, "网络链接失败，请检查您的网络设置");
                    }
                });

    }

}
