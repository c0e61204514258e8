/*
 * Backs the home fragment with six requests: banner, today's coupons, coupon claim, today's good
 * stores, user info and coupon redemption. Each callback turns the response code into a view call.
 * Code 200 passes data on, and other unhandled codes dismiss loading and toast the server message.
 * Codes 350 to 353 call the fragment's goSwitchArea with the server message in every request
 * except useTicket. Toasts and the useTicket login hop take view.getActivity() rather than the
 * view itself. onDestroy passes this presenter, which every request is issued with, to
 * HttpHelper.stop.
 */
package com.vf.streetstore.home.p;

import com.vf.commonlib.base.IPresenter;
import com.vf.commonlib.httploader.HttpCallback;
import com.vf.commonlib.utils.T;
import com.vf.streetstore.helper.HttpHelper;
import com.vf.streetstore.home.m.HomePageBannerBean;
import com.vf.streetstore.home.m.ReceiveTicketBean;
import com.vf.streetstore.home.m.TodayGoodStoreBean;
import com.vf.streetstore.home.m.TodayGoodTicketBean;
import com.vf.streetstore.home.m.UseTicketBean;
import com.vf.streetstore.home.utils.GoSwitchAreaUtils;
import com.vf.streetstore.home.v.fragment.HomeFragment;
import com.vf.streetstore.me.m.PersonBean;

public class HomeFragmentPresenter implements IPresenter {
    /**
     * The fragment every callback updates; it is set once in the constructor and is not cleared in
     * onDestroy.
     */
    private HomeFragment view;

    public HomeFragmentPresenter(HomeFragment view) {
        this.view = view;
    }

    @Override
    public void onDestroy() {
        HttpHelper.getInstance().stop(this);
    }

    /**
     * 首页Banner
     */
    public void getBannerInfo() {
        HttpHelper.getInstance().getHomePagerBannerInfo(this, new HttpCallback<HomePageBannerBean>() {
            @Override
            public void onSuccess(HomePageBannerBean homePageBannerBean) {
                int code = homePageBannerBean.getCode();
                switch (code){
                    case 200:
                        // Data that is null or equals an empty string shows the empty-banner
                        // state; anything else is handed to showBannerInfo.
                        if (homePageBannerBean.getData() != null && !homePageBannerBean.getData().equals("")) {
                            view.showBannerInfo(homePageBannerBean.getData());
                        } else{
                            view.showNullBannerInfo();
                        }


                        break;
                    case 350:
                    case 351:
                    case 352:
                    case 353:
                        // Codes 350 to 353 go through the fragment's goSwitchArea instead of
                        // GoSwitchAreaUtils.goLogin, so the fragment decides where to navigate.
                        view.goSwitchArea(homePageBannerBean.getMsg());
                        break;
                    default:
                        view.dismissLoading();
                        T.showToast(view.getActivity(), homePageBannerBean.getMsg());
                        break;
                }
            }

            // Request failures call errorToast here and in four other requests; only userInfo
            // differs, calling cancelDialog.
            @Override
            public void onError() {
                view.errorToast();
            }
        });
    }

    //今日好券
    public void getTicketInfo() {
        HttpHelper.getInstance().getTodayGoodTicket(this, new HttpCallback<TodayGoodTicketBean>() {
            @Override
            public void onSuccess(TodayGoodTicketBean todayGoodTicketBean) {
                int code = todayGoodTicketBean.getCode();
                switch (code){
                    case 200:
                        // A non-empty haoquan list is shown, and a size of 0 selects
                        // showNullTicketInfo, the same rule AllGoodTicketPresenter applies.
                        if (todayGoodTicketBean.getData().getHaoquan().size() != 0) {
                            view.showTicketInfo(todayGoodTicketBean.getData().getHaoquan());
                        } else{
                            view.showNullTicketInfo();
                        }



                        break;
                    case 350:
                    case 351:
                    case 352:
                    case 353:
                        view.goSwitchArea(todayGoodTicketBean.getMsg());
                        break;
                    default:
                        view.dismissLoading();
                        // This fallback toasts the server message, unlike
                        // AllGoodTicketPresenter.getTicketInfo, which shows fixed retry text.
                        T.showToast(view.getActivity(), todayGoodTicketBean.getMsg());
                        break;
                }

            }

            @Override
            public void onError() {
                view.errorToast();
            }
        });
    }

    //领取优惠券
    public void receiveTicket(String quanId) {
        // quanId is forwarded as the coupon identifier to receiveGoodTicket, the same call
        // AllGoodTicketPresenter makes with its token argument.
        HttpHelper.getInstance().receiveGoodTicket(this, quanId, new HttpCallback<ReceiveTicketBean>() {
            @Override
            public void onSuccess(ReceiveTicketBean receiveTicketBean) {
                int code = receiveTicketBean.getCode();
                switch (code){
                    case 200:
                        // A successful claim passes the whole response, not just its data, to
                        // showReceiveState.
                        view.showReceiveState(receiveTicketBean);
                        break;
                    case 350:
                    case 351:
                    case 352:
                    case 353:
                        view.goSwitchArea(receiveTicketBean.getMsg());
                        break;
                    default:
                        view.dismissLoading();
                        T.showToast(view.getActivity(), receiveTicketBean.getMsg());
                        break;
                }

            }

            @Override
            public void onError() {
                view.errorToast();
            }
        });
    }

    //今日好店
    public void todayGoodStore() {
        // Fetches today's featured stores with no arguments beyond the presenter and the callback.
        HttpHelper.getInstance().getTodayGoodStore(this, new HttpCallback<TodayGoodStoreBean>() {
            @Override
            public void onSuccess(TodayGoodStoreBean todayGoodStoreBean) {
                int code = todayGoodStoreBean.getCode();
                switch (code){
                    case 200:
                        // On 200 the data is passed straight to showTodayGoodStore, so any
                        // empty-state handling is left to the view.
                        view.showTodayGoodStore(todayGoodStoreBean.getData());
                        break;
                    case 350:
                    case 351:
                    case 352:
                    case 353:
                        view.goSwitchArea(todayGoodStoreBean.getMsg());
                        break;
                    default:
                        view.dismissLoading();
                        T.showToast(view.getActivity(), todayGoodStoreBean.getMsg());
                        break;
                }

            }

            @Override
            public void onError() {
                view.errorToast();
            }
        });
    }


    /**
     * 获取个人信息
     */
    public void userInfo() {
        HttpHelper.getInstance().getUserInfo(this, new HttpCallback<PersonBean>() {
            @Override
            public void onSuccess(PersonBean personBean) {
                // User info follows the same code routing, and on 200 the data goes directly to
                // showUserInfo.
                int code = personBean.getCode();
                switch (code) {
                    case 200:
                        view.showUserInfo(personBean.getData());
                        break;
                    case 350:
                    case 351:
                    case 352:
                    case 353:
                        view.goSwitchArea(personBean.getMsg());
                        break;
                    default:
                        view.dismissLoading();
                        T.showToast(view.getActivity(), personBean.getMsg());
                        break;
                }
            }

            @Override
            public void onError() {
                view.cancelDialog();
            }
        });
    }

    /**
     * Redeems a scanned coupon by its qrcode string; code 200 passes the response data to success.
     */
    public void useTicket(String qrcode) { //使用好券
        HttpHelper.getInstance().getUseTicketInfo(this, qrcode, new HttpCallback<UseTicketBean>() {
            @Override
            public void onSuccess(UseTicketBean useTicketBean) {
                int code = useTicketBean.getCode();
                switch (code){
                    case 200:
                        view.success(useTicketBean.getData());
                        break;
                    // Code 0 shows a fixed message saying the user is not the shop owner and may
                    // not use another shop's coupon.
                    case 0:
                        T.showToast(view.getActivity(),"您不是店主无权限使用其他店铺好券");
                        break;
                    case 350:
                    case 351:
                    case 352:
                    case 353:
                        // Unlike the other requests in this class, codes 350 to 353 here open
                        // login through GoSwitchAreaUtils with the hosting activity instead of
                        // calling goSwitchArea.
                        GoSwitchAreaUtils.goLogin(view.getActivity(), useTicketBean.getMsg());
                        break;
                    default:
                        view.dismissLoading();
                        T.showToast(view.getActivity(), useTicketBean.getMsg());
                        break;
                }

            }

            @Override
            public void onError() {
                view.errorToast();
            }
        });
    }
}
