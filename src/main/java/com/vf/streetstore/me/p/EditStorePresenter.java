/*
 * Serves the EditStoreActivity screen with three requests through the HttpHelper singleton:
 * loading a store's details, saving the edited fields and closing a store. Every callback sorts
 * the reply by code the same way. Code 200 goes to the matching success method on the screen,
 * codes 350 to 353 go to GoSwitchAreaUtils.goLogin with the server message, and any other code
 * closes the loading view and toasts the server message. A network error closes the loading view
 * and toasts a fixed message. All three requests carry this presenter as their tag, and onDestroy
 * passes that tag to stop.
 */
package com.vf.streetstore.me.p;

import com.vf.commonlib.base.IPresenter;
import com.vf.commonlib.httploader.HttpCallback;
import com.vf.commonlib.utils.T;
import com.vf.streetstore.helper.HttpHelper;
import com.vf.streetstore.home.m.StoreDetailsBean;
import com.vf.streetstore.home.utils.GoSwitchAreaUtils;
import com.vf.streetstore.me.m.CloseStoreBean;
import com.vf.streetstore.me.m.EditStoreBean;
import com.vf.streetstore.me.v.activity.EditStoreActivity;

public class EditStorePresenter implements IPresenter {

    private EditStoreActivity v;

    public EditStorePresenter(EditStoreActivity v) {
        this.v = v;
    }

    @Override
    public void onDestroy() {
        HttpHelper.getInstance().stop(this);
    }

    /**
     * 编辑-获取店铺详情
     *
     * @param streetId
     * @param shopId
     */
    public void storeDetailsInfo(int streetId, String shopId) {
        // streetId is an int and shopId a String here, while editStore takes shopId as an int.
        HttpHelper.getInstance().getStoreDetailsInfo(this, streetId, shopId, new HttpCallback<StoreDetailsBean>() {
            @Override
            public void onSuccess(StoreDetailsBean detailsBean) {
                switch (detailsBean.getCode()) {
                    case 200: {
                        // The details bean is forwarded on 200 without a null check on its data.
                        v.getStoreDetailsInfoSuccess(detailsBean);
                        break;
                    }
                    case 350:
                    case 351:
                    case 352:
                    case 353: {
                        GoSwitchAreaUtils.goLogin(v, detailsBean.getMsg());
                        break;
                    }
                    // Each default branch here ends in break, so a case added below it cannot be
                    // reached by falling through.
                    default: {
                        v.dismissLoading();
                        T.showToast(v, detailsBean.getMsg());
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

    /**
     * 编辑店铺
     *
     * @param shopId
     * @param storeName
     * @param location
     * @param storePhone
     * @param floor
     * @param categoryId
     * @param shopHistory
     * @param businessTime
     * @param storeIntroduce
     * @param storeRealShop
     * @param coverImage
     */
    public void editStore(int shopId, String storeName, String location, String storePhone, int floor,
                          int categoryId, int shopHistory, String businessTime, String storeIntroduce,
                          String storeRealShop, String coverImage) {
        // Passes the eleven edit values in parameter order; shopId, floor, categoryId and
        // shopHistory are ints and the rest are strings.
        HttpHelper.getInstance().editStore(this, shopId, storeName, location, storePhone, floor,
                categoryId, shopHistory, businessTime, storeIntroduce, storeRealShop, coverImage,
                new HttpCallback<EditStoreBean>() {
                    @Override
                    public void onSuccess(EditStoreBean editStoreBean) {
                        switch (editStoreBean.getCode()) {
                            case 200: {
                                // The success method receives the whole bean on 200, with no null
                                // check on its data.
                                v.editStoreSuccess(editStoreBean);
                                break;
                            }
                            case 350:
                            case 351:
                            case 352:
                            case 353: {
                                GoSwitchAreaUtils.goLogin(v, editStoreBean.getMsg());
                                break;
                            }
                            default: {
                                v.dismissLoading();
                                T.showToast(v, editStoreBean.getMsg());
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

    /**
     * 关闭店铺
     *
     * @param streetId
     */
    public void closeStore(int streetId) {
        // Sends only the given id, named streetId, to the close request unchanged.
        HttpHelper.getInstance().closeStore(this, streetId, new HttpCallback<CloseStoreBean>() {
            @Override
            public void onSuccess(CloseStoreBean closeStoreBean) {
                switch (closeStoreBean.getCode()) {
                    case 200: {
                        v.closeStoreSuccess(closeStoreBean);
                        break;
                    }
                    case 350:
                    case 351:
                    case 352:
                    case 353: {
                        GoSwitchAreaUtils.goLogin(v, closeStoreBean.getMsg());
                        break;
                    }
                    default: {
                        v.dismissLoading();
                        T.showToast(v, closeStoreBean.getMsg());
                        break;
                    }
                }

            }

            @Override
            public void onError() {
                // A network error closes the loading view first so the toast is not shown over a
                // spinner.
                v.dismissLoading();
                T.showToast(v, "网络链接失败，请检查您的网络设置");
            }
        });
    }
}
