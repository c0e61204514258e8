/*
 * Backs the city switch screen with two requests: one fetches the province list for display, the
 * other submits the chosen area by its id. Both callbacks route the same way: 200 forwards to the
 * view, 350 to 353 go to login with the server message, and any other code or a network failure
 * only dismisses loading. No toast is shown in this class, so the user gets no server message on
 * other codes. Both requests use this presenter as their tag for onDestroy.
 */
package com.vf.streetstore.home.p;

import com.vf.commonlib.base.IPresenter;
import com.vf.commonlib.httploader.HttpCallback;
import com.vf.streetstore.helper.HttpHelper;
import com.vf.streetstore.home.m.SwitchCurrentAreaBean;
import com.vf.streetstore.home.m.SwitchResultBean;
import com.vf.streetstore.home.utils.GoSwitchAreaUtils;
import com.vf.streetstore.home.v.activity.SwitchCityActivity;

public class SwitchCurrentAreaPresenter implements IPresenter {
    private SwitchCityActivity view;

    public SwitchCurrentAreaPresenter(SwitchCityActivity view) {
        this.view = view;
    }

    @Override
    public void onDestroy() {
        HttpHelper.getInstance().stop(this);
    }

    /**
     * Sends no parameters of its own; a 200 reply with null data is dropped without touching the
     * view.
     */
    public void getProvinceInfo() {
        HttpHelper.getInstance().getProvinceListInfo(this, new HttpCallback<SwitchCurrentAreaBean>() {
            @Override
            public void onSuccess(SwitchCurrentAreaBean result) {
                switch (result.getCode()){
                    case 200:
                        if (result.getData() != null){
                            view.showSuccess(result.getData());
                        }
                        break;
                    case 350:
                    case 351:
                    case 352:
                    case 353:
                        GoSwitchAreaUtils.goLogin(view,result.getMsg());
                        break;
                    default:
                        view.dismissLoading();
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
     * switchuuId names the chosen area; on 200 the reply body is not read and only switchSuccess
     * is called.
     */
    public void getSwitchResult(String switchuuId) {

        HttpHelper.getInstance().getSwitchResult(this, switchuuId, new HttpCallback<SwitchResultBean>() {
            @Override
            public void onSuccess(SwitchResultBean result) {
                switch (result.getCode()){
                    case 200:
                        view.switchSuccess();
                        break;
                    case 350:
                    case 351:
                    case 352:
                    case 353:
                        GoSwitchAreaUtils.goLogin(view,result.getMsg());
                        break;
                    default:
                        view.dismissLoading();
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
