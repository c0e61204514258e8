/*
 * Presenter behind AddTicketActivity that submits a new coupon through HttpHelper and routes the
 * reply. Code 200 goes to addGoodTicketSuccess, and codes 350 to 353 trigger the login redirect
 * with the server message. Other codes and network failures close the loading view and show a
 * toast. The reply is parsed as AddGoodThingBean, and onDestroy stops requests started with this
 * presenter.
 */
package com.vf.streetstore.me.p;

import com.vf.commonlib.base.IPresenter;
import com.vf.commonlib.httploader.HttpCallback;
import com.vf.commonlib.utils.T;
import com.vf.streetstore.helper.HttpHelper;
import com.vf.streetstore.home.utils.GoSwitchAreaUtils;
import com.vf.streetstore.me.m.AddGoodThingBean;
import com.vf.streetstore.me.v.activity.AddTicketActivity;

public class AddGoodTicketPresenter implements IPresenter {

    private AddTicketActivity view;

    public AddGoodTicketPresenter(AddTicketActivity view) {
        this.view = view;
    }

    @Override
    public void onDestroy() {
        HttpHelper.getInstance().stop(this);
    }


    /**
     * Start and end times are passed on as unparsed strings; numbers and full_minus go as ints
     * while amount stays a string.
     */
    public void addGoodTicket(int type, String couponid, String title, String amount, int numbers, int full_minus,
                              String stimeStr, String etimeStr, String content) {

        HttpHelper.getInstance().addGoodTicket(this, type, couponid, title, amount, numbers, full_minus, stimeStr, etimeStr, content,
                new HttpCallback<AddGoodThingBean>() {
                    @Override
                    public void onSuccess(AddGoodThingBean bean) {
                        switch (bean.getCode()) {
                            case 200://成功
                                // dismissLoading is not called here, unlike for the other codes.
                                view.addGoodTicketSuccess(bean);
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
