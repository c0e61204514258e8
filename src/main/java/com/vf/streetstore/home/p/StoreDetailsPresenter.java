/*
 * Drives the store details screen with seven requests: follow, unfollow, store details, the
 * store's coupons, claiming a coupon, the paged goods list and the ad list. Each goes through the
 * shared HttpHelper and reports back to the same activity. Every callback branches on the reply's
 * result code: 200 hands data to a view method, while 350 to 353 either open login through
 * GoSwitchAreaUtils (follow, unfollow, claim) or call the view's own goSwitchArea (details,
 * coupons, goods, ads). Any other code dismisses loading and toasts the server message. All
 * requests use this presenter as their tag, which onDestroy hands to stop.
 */
package com.vf.streetstore.home.p;

import com.vf.commonlib.base.IPresenter;
import com.vf.commonlib.httploader.HttpCallback;
import com.vf.commonlib.utils.T;
import com.vf.streetstore.helper.HttpHelper;
import com.vf.streetstore.home.m.FollowStoreBean;
import com.vf.streetstore.home.m.ReceiveTicketBean;
import com.vf.streetstore.home.m.StoreAdListBean;
import com.vf.streetstore.home.m.StoreDetailsBean;
import com.vf.streetstore.home.m.StoreGoodTicketBean;
import com.vf.streetstore.home.m.StoreGoodsThingsBean;
import com.vf.streetstore.home.m.UnFollowStoreBean;
import com.vf.streetstore.home.utils.GoSwitchAreaUtils;
import com.vf.streetstore.home.v.activity.StoreDetailsActivity;

public class StoreDetailsPresenter implements IPresenter {
    private StoreDetailsActivity view;

    public StoreDetailsPresenter(StoreDetailsActivity view) {
        this.view = view;
    }

    @Override
    public void onDestroy() {
        HttpHelper.getInstance().stop(this);
    }

    /**
     * Of the calls here, only follow handles code 300, by asking the view itself to go to login
     * instead of using GoSwitchAreaUtils.
     */
    public void setFollowStore(int shopId) {
        HttpHelper.getInstance().followStore(this, shopId, new HttpCallback<FollowStoreBean>() {
            @Override
            public void onSuccess(FollowStoreBean result) {
                switch (result.getCode()) {
                    case 200:
                        view.followSuccess();
                        break;
                    case 300:
                        view.goLogin();
                        break;
                    case 350:
                    case 351:
                    case 352:
                    case 353:
                        GoSwitchAreaUtils.goLogin(view, result.getMsg());
                        break;
                    default:
                        view.dismissLoading();
                        T.showToast(view, result.getMsg());
                        break;
                }
            }

            @Override
            public void onError() {
                // A network failure only dismisses loading; no message or error view is shown.
                view.dismissLoading();
            }
        });
    }

    /**
     * Mirrors setFollowStore but has no 300 branch, so a 300 reply falls to the default toast.
     */
    public void setUnFollowStore(int shopId) {
        HttpHelper.getInstance().unFollowStore(this, shopId, new HttpCallback<UnFollowStoreBean>() {
            @Override
            public void onSuccess(UnFollowStoreBean result) {
                switch (result.getCode()) {
                    case 200:
                        view.unFollowSuccess();
                        break;
                    case 350:
                    case 351:
                    case 352:
                    case 353:
                        GoSwitchAreaUtils.goLogin(view, result.getMsg());
                        break;
                    default:
                        view.dismissLoading();
                        T.showToast(view, result.getMsg());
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
     * storeId and uuid are sent unchanged; a 200 reply with null data calls nothing on the view.
     */
    public void storeDetails(int storeId, String uuid) {
        HttpHelper.getInstance().getStoreDetailsInfo(this, storeId, uuid, new HttpCallback<StoreDetailsBean>() {
            @Override
            public void onSuccess(StoreDetailsBean result) {
                switch (result.getCode()) {
                    case 200:
                        if (result.getData() != null) {
                            view.showStoreDetails(result.getData());
                        }
                        break;
                    case 350:
                    case 351:
                    case 352:
                    case 353:
                        // Area problems on this screen are left to the activity's goSwitchArea,
                        // which receives the server message.
                        view.goSwitchArea(result.getMsg());
                        break;
                    default:
                        view.dismissLoading();
                        T.showToast(view, result.getMsg());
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
     * On 200 getData() goes to goodTicketInfo without a null check, so the view must accept a null
     * value.
     */
    public void storeGoodTicket(int shopId) {
        HttpHelper.getInstance().getStoreGoodTicket(this, shopId, new HttpCallback<StoreGoodTicketBean>() {
            @Override
            public void onSuccess(StoreGoodTicketBean result) {
                switch (result.getCode()) {
                    case 200:
                        view.goodTicketInfo(result.getData());
                        break;
                    case 350:
                    case 351:
                    case 352:
                    case 353:
                        view.goSwitchArea(result.getMsg());
                        break;
                    default:
                        view.dismissLoading();
                        T.showToast(view, result.getMsg());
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
     * The ticket id is a String while shop ids are ints; on 200 the whole reply, not only its
     * data, goes to showReceiveState so the view can read its code and message.
     */
    public void receiveTicket(String ticketId) {
        HttpHelper.getInstance().receiveGoodTicket(this, ticketId, new HttpCallback<ReceiveTicketBean>() {
            @Override
            public void onSuccess(ReceiveTicketBean result) {
                switch (result.getCode()) {
                    case 200:
                        view.showReceiveState(result);
                        break;
                    case 350:
                    case 351:
                    case 352:
                    case 353:
                        GoSwitchAreaUtils.goLogin(view, result.getMsg());
                        break;
                    default:
                        view.dismissLoading();
                        T.showToast(view, result.getMsg());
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
     * pageNum, pageSize and sortType go straight into the request; no paging arithmetic or range
     * check happens here.
     */
    public void storeGoodsThings(int shopId, String uuid, int pageNum, int pageSize, int sortType) {
        HttpHelper.getInstance().getStoreGoodsThings(this, shopId, uuid, pageNum, pageSize, sortType, new HttpCallback<StoreGoodsThingsBean>() {
            @Override
            public void onSuccess(StoreGoodsThingsBean result) {
                switch (result.getCode()) {
                    case 200:
                        // The list is read three levels down, from data through rows to datalist,
                        // and passed on as is.
                        view.showGoodThingsInfo(result.getData().getRows().getDatalist());
                        break;
                    case 350:
                    case 351:
                    case 352:
                    case 353:
                        view.goSwitchArea(result.getMsg());
                        break;
                    default:
                        view.dismissLoading();
                        T.showToast(view, result.getMsg());
                        break;
                }
            }

            @Override
            public void onError() {
                // Unlike the other requests in this class, a failed goods load shows the error
                // view.
                view.showError();
            }
        });
    }

    /**
     * The int code is forwarded as the only filter; on 200 the datalist inside data goes to
     * showAdList.
     */
    public void storeAdListInfo(int code) {
        HttpHelper.getInstance().getStoreAdListInfo(this, code, new HttpCallback<StoreAdListBean>() {
            @Override
            public void onSuccess(StoreAdListBean result) {
                switch (result.getCode()) {
                    case 200:
                        view.showAdList(result.getData().getDatalist());
                        break;
                    case 350:
                    case 351:
                    case 352:
                    case 353:
                        view.goSwitchArea(result.getMsg());
                        break;
                    default:
                        view.dismissLoading();
                        T.showToast(view, result.getMsg());
                        break;
                }
            }

            @Override
            public void onError() {
                view.dismissLoading();
            }
        });
    }
}
