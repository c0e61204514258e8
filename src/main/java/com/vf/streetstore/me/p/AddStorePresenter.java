/*
 * Drives the add-store screen by sending each request through the HttpHelper singleton and sorting
 * the asynchronous reply by its code into calls on the AddStoreActivity. Code 200 goes to the
 * screen's matching success method. Codes 350 to 353 go to GoSwitchAreaUtils.goLogin with the
 * server message. For any other code or a network error, floorList and getCode close the loading
 * view and show a toast, while addStore hands other codes to addStoreFail. Every request passes
 * this presenter as its first argument, the same object onDestroy gives to stop.
 */
package com.vf.streetstore.me.p;

import com.vf.commonlib.base.IPresenter;
import com.vf.commonlib.httploader.HttpCallback;
import com.vf.commonlib.utils.T;
import com.vf.streetstore.helper.HttpHelper;
import com.vf.streetstore.home.utils.GoSwitchAreaUtils;
import com.vf.streetstore.me.m.AddStoreBean;
import com.vf.streetstore.me.m.FloorListBean;
import com.vf.streetstore.me.v.activity.AddStoreActivity;
import com.vf.streetstore.mian.m.GetVerifyCodeBean;

public class AddStorePresenter implements IPresenter {

    /**
     * The screen that receives every result; it is set once in the constructor and read from each
     * callback.
     */
    private AddStoreActivity v;

    public AddStorePresenter(AddStoreActivity v) {
        this.v = v;
    }

    @Override
    public void onDestroy() {
        // Passes HttpHelper the same presenter object that tags every request below, so this
        // screen's pending requests are stopped together.
        HttpHelper.getInstance().stop(this);
    }

    /**
     * 查询楼栋
     *
     * @param streetId
     */
    public void floorList(int streetId) {
        // Loads the floor list for the given street id; the result arrives later through the
        // callback, not as a return value.
        HttpHelper.getInstance().floorList(this, streetId, new HttpCallback<FloorListBean>() {
            @Override
            public void onSuccess(FloorListBean floorListBean) {
                switch (floorListBean.getCode()) {
                    case 200: {
                        //加载成功
                        if (floorListBean.getData() != null) {
                            // Reached only for code 200 with non-null data; a 200 reply whose data
                            // is null makes no call on the screen.
                            v.floorListSuccess(floorListBean);
                        }
                        break;
                    }
                    // Codes 350, 351, 352 and 353 fall through to one shared branch that passes
                    // the server message to goLogin instead of showing a toast.
                    case 350:
                    case 351:
                    case 352:
                    case 353: {
                        GoSwitchAreaUtils.goLogin(v, floorListBean.getMsg());
                        break;
                    }
                    // Any other code, for example 500, closes the loading view and shows the
                    // server's own message as a toast.
                    default: {
                        v.dismissLoading();
                        T.showToast(v, floorListBean.getMsg());
                    }
                }
            }

            @Override
            public void onError() {
                // A failed request yields no bean, so a fixed message asking the user to check the
                // network settings is shown instead.
                v.dismissLoading();
                T.showToast(v, "网络链接失败，请检查您的网络设置");
            }
        });
    }

    /**
     * 获取验证码
     *
     * @param phoneNum
     */
    public void getCode(String phoneNum) {
        // Requests a verification code for the given phone number; on 200 with non-null data the
        // whole bean is handed to getVerifyCodeSuccess.
        HttpHelper.getInstance().getAddStoreVerifyCode(this, phoneNum, new HttpCallback<GetVerifyCodeBean>() {
            @Override
            public void onSuccess(GetVerifyCodeBean getVerifyCodeBean) {
                switch (getVerifyCodeBean.getCode()) {
                    case 200: {
                        //获取验证码成功
                        if (getVerifyCodeBean.getData() != null) {
                            v.getVerifyCodeSuccess(getVerifyCodeBean);
                        }
                        break;
                    }
                    case 350:
                    case 351:
                    case 352:
                    case 353: {
                        GoSwitchAreaUtils.goLogin(v, getVerifyCodeBean.getMsg());
                        break;
                    }
                    default: {
                        v.dismissLoading();
                        T.showToast(v, getVerifyCodeBean.getMsg());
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
     * 添加门店
     *
     * @param categoryId
     * @param storeName
     * @param location
     * @param storePhone
     * @param floor
     * @param businessTime
     * @param storeIntroduce
     * @param storeRealShop
     * @param coverImage
     * @param qualificationImage
     * @param pactImage
     * @param idCard
     * @param latitude
     * @param longitude
     * @param realName
     * @param phoneNum
     * @param IdNum
     * @param bankName
     * @param bankCard
     * @param verifyCode
     */
    public void addStore(int categoryId, String storeName, String location, String storePhone, int floor,
                         String businessTime, String storeIntroduce, String storeRealShop, String coverImage,
                         String qualificationImage, String pactImage, String idCard, String latitude,
                         String longitude, String realName, String phoneNum, String IdNum, String bankName,
                         String bankCard, String verifyCode) {
        // Forwards all twenty form values in the same order as the parameters; categoryId and
        // floor are ints, and everything else, including image references and coordinates, travels
        // as strings.
        HttpHelper.getInstance().addStore(this, categoryId, storeName, location, storePhone, floor, businessTime,
                storeIntroduce, storeRealShop, coverImage, qualificationImage, pactImage, idCard, latitude, longitude,
                realName, phoneNum, IdNum, bankName, bankCard, verifyCode, new HttpCallback<AddStoreBean>() {
                    @Override
                    public void onSuccess(AddStoreBean addStoreBean) {
                        switch (addStoreBean.getCode()) {
                            // Unlike floorList and getCode, a 200 reply reaches addStoreSuccess
                            // without a null check on its data.
                            case 200: {
                                //添加店铺成功
                                v.addStoreSuccess(addStoreBean);
                                break;
                            }
                            case 350:
                            case 351:
                            case 352:
                            case 353: {
                                GoSwitchAreaUtils.goLogin(v, addStoreBean.getMsg());
                                break;
                            }
                            // Other codes go to addStoreFail with the whole bean, so closing the
                            // loading view and showing the message are left to the screen rather
                            // than done here.
                            default: {
                                v.addStoreFail(addStoreBean);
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
}
