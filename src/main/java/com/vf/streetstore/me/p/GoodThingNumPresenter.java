/*
 * Requests one page of the good-thing management list for the GoodThingManageActivity screen,
 * filtered by street id and status. The reply is routed by code: 200 with non-null data goes to
 * goodThingManageSuccess, 350 to 353 go to GoSwitchAreaUtils.goLogin, and any other code or a
 * network error leads to dismissLoading plus a toast. It sends the same goodThingManege request as
 * GoodThingPresenter but reports to an activity instead of a fragment.
 */
package com.vf.streetstore.me.p;

import com.vf.commonlib.base.IPresenter;
import com.vf.commonlib.httploader.HttpCallback;
import com.vf.commonlib.utils.T;
import com.vf.streetstore.helper.HttpHelper;
import com.vf.streetstore.home.utils.GoSwitchAreaUtils;
import com.vf.streetstore.me.m.GoodThingManageBean;
import com.vf.streetstore.me.v.activity.GoodThingManageActivity;

public class GoodThingNumPresenter implements IPresenter {

    private GoodThingManageActivity v;

    public GoodThingNumPresenter(GoodThingManageActivity v) {
        this.v = v;
    }

    @Override
    public void onDestroy() {
        HttpHelper.getInstance().stop(this);
    }

    /**
     * 好事管理页面数据请求
     *
     * @param pageNum
     */
    public void goodThingManage(int pageNum, int pageSize, int streetId, int status) {
        // pageNum and pageSize are passed through unchecked, so working out the next page number
        // stays with the caller.
        HttpHelper.getInstance().goodThingManege(this, pageNum, pageSize, streetId, status, new HttpCallback<GoodThingManageBean>() {
            @Override
            public void onSuccess(GoodThingManageBean goodThingManageBean) {
                switch (goodThingManageBean.getCode()) {
                    case 200: {
                        //加载成功
                        if (goodThingManageBean.getData() != null) {
                            v.goodThingManageSuccess(goodThingManageBean);
                        }
                        break;
                    }
                    case 350:
                    case 351:
                    case 352:
                    case 353: {
                        GoSwitchAreaUtils.goLogin(v, goodThingManageBean.getMsg());
                        break;
                    }
                    default: {
                        v.dismissLoading();
                        T.showToast(v, goodThingManageBean.getMsg());
                    }
                }
            }

            @Override
            public void onError() {
                // The fixed network-settings message is used because a failed request brings no
                // server message.
                v.dismissLoading();
                T.showToast(v, "网络链接失败，请检查您的网络设置");
            }
        });
    }
}
