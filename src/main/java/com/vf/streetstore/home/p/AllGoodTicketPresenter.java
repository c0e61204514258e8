/*
 * Backs the all-coupons activity: each request goes through the HttpHelper singleton, tagged with
 * this presenter, and its callback turns the response code into a call on the held activity. Code
 * 200 hands data to the view, codes 350 through 353 go to GoSwitchAreaUtils.goLogin with the
 * server message, and other codes dismiss loading and show a toast. onError only dismisses
 * loading. onDestroy passes this same presenter to HttpHelper.stop, so it is the object that ties
 * the outstanding requests to the activity's lifetime.
 */
package com.vf.streetstore.home.p;

import com.vf.commonlib.base.IPresenter;
import com.vf.commonlib.httploader.HttpCallback;
import com.vf.commonlib.utils.T;
import com.vf.streetstore.helper.HttpHelper;
import com.vf.streetstore.home.m.AssociatedGoodsGoodTicketBean;
import com.vf.streetstore.home.m.ReceiveTicketBean;
import com.vf.streetstore.home.m.StoreGoodTicketBean;
import com.vf.streetstore.home.m.TodayGoodTicketBean;
import com.vf.streetstore.home.utils.GoSwitchAreaUtils;
import com.vf.streetstore.home.v.activity.AllGoodTicketActivity;

public class AllGoodTicketPresenter implements IPresenter {
    /**
     * The activity every callback writes to; it is set once in the constructor and is not cleared
     * in onDestroy.
     */
    private AllGoodTicketActivity view;

    public AllGoodTicketPresenter(AllGoodTicketActivity view) {
        this.view = view;
    }


    @Override
    public void onDestroy() {
        // Every request below is issued with this presenter as its first argument, the same object
        // handed to stop here.
        HttpHelper.getInstance().stop(this);
    }

    /**
     * Fetches today's coupons with no arguments; on code 200 a non-empty haoquan list goes to
     * showTicketInfo and a size of 0 goes to showNullTicketInfo.
     */
    public void getTicketInfo() {
        HttpHelper.getInstance().getTodayGoodTicket(this, new HttpCallback<TodayGoodTicketBean>() {
            @Override
            public void onSuccess(TodayGoodTicketBean todayGoodTicketBean) {
                int code = todayGoodTicketBean.getCode();
                switch (code) {
                    case 200:
                        if (todayGoodTicketBean.getData().getHaoquan().size() != 0) {
                            view.showTicketInfo(todayGoodTicketBean.getData().getHaoquan());
                        } else {
                            view.showNullTicketInfo();
                        }

                        break;
                    case 350:
                    case 351:
                    case 352:
                    case 353:
                        GoSwitchAreaUtils.goLogin(view, todayGoodTicketBean.getMsg());   //跳转登陆页面
                        break;
                    // Unlike the other requests in this class, the fallback shows a fixed
                    // try-again-later toast instead of the server message.
                    default:
                        view.dismissLoading();
                        T.showToast(view, "请稍后再试");
                        break;
                }

            }

            // A failed request only calls dismissLoading; no toast is raised here.
            @Override
            public void onError() {
                view.dismissLoading();
            }
        });
    }

    /**
     * Sends the coupon token to receiveGoodTicket; success asks the view to refresh through
     * notifyList instead of passing response data back, and unhandled codes toast the server
     * message.
     */
    public void receiveTicket(String token) {  //领取当前好券
        HttpHelper.getInstance().receiveGoodTicket(this, token, new HttpCallback<ReceiveTicketBean>() {
            @Override
            public void onSuccess(ReceiveTicketBean receiveTicketBean) {
                int code = receiveTicketBean.getCode();
                switch (code) {
                    case 200:
                        view.notifyList();
                        break;
                    case 350:
                    case 351:
                    case 352:
                    case 353:
                        GoSwitchAreaUtils.goLogin(view, receiveTicketBean.getMsg());
                        break;
                    default:
                        view.dismissLoading();
                        T.showToast(view, receiveTicketBean.getMsg());
                        break;
                }
            }

            @Override
            public void onError() {
                view.dismissLoading();
            }
        });
    }


    /**
     * Loads coupons linked to goods for the given user id; a non-empty data list goes to
     * showAboutGoodTicket and an empty one to showNullList.
     */
    public void associatedGoodTicket(int userId) {
        HttpHelper.getInstance().getStoreGoodsGoodTicketInfo(this, userId, new HttpCallback<AssociatedGoodsGoodTicketBean>() {
            @Override
            public void onSuccess(AssociatedGoodsGoodTicketBean associatedGoodsGoodTicketBean) {
                int code = associatedGoodsGoodTicketBean.getCode();
                switch (code) {
                    case 200:
                        if (associatedGoodsGoodTicketBean.getData().size() != 0) {
                            view.showAboutGoodTicket(associatedGoodsGoodTicketBean.getData());
                        } else {
                            view.showNullList();
                        }
                        break;
                    case 350:
                    case 351:
                    case 352:
                    case 353:
                        GoSwitchAreaUtils.goLogin(view, associatedGoodsGoodTicketBean.getMsg());
                        break;
                    default:
                        view.dismissLoading();
                        T.showToast(view, associatedGoodsGoodTicketBean.getMsg());
                        break;
                }
            }

            @Override
            public void onError() {
                view.dismissLoading();
            }
        });
    }

    public void storeGoodTicket(int userId) {
        HttpHelper.getInstance().getStoreGoodTicket(this, userId, new HttpCallback<StoreGoodTicketBean>() {
            @Override
            public void onSuccess(StoreGoodTicketBean storeGoodTicketBean) {
                int code = storeGoodTicketBean.getCode();
                if (code == 200) {
                    storeGoodTicketBean.getData().size();
                }
            }

            @Override
            public void onError() {

            }
        });
    }
}
