/*
 * Backs the GoodThingManageFragment list with three requests through the HttpHelper singleton:
 * loading a page filtered by street id and status, deleting an entry by id, and sending
 * hintGoodThing for one entry. Because the view is a fragment, every toast and goLogin call takes
 * v.getActivity() as its context. Replies are sorted by code: 200 goes to the fragment's success
 * method, 350 to 353 go to GoSwitchAreaUtils.goLogin, and other codes close the loading view with
 * a toast. Requests carry this presenter as their tag, so onDestroy stops them together.
 */
package com.vf.streetstore.me.p;

import com.vf.commonlib.base.IPresenter;
import com.vf.commonlib.httploader.HttpCallback;
import com.vf.commonlib.utils.T;
import com.vf.streetstore.helper.HttpHelper;
import com.vf.streetstore.home.utils.GoSwitchAreaUtils;
import com.vf.streetstore.me.m.DeleteGoodThingBean;
import com.vf.streetstore.me.m.GoodThingManageBean;
import com.vf.streetstore.me.m.HintGoodThingBean;
import com.vf.streetstore.me.v.fragment.GoodThingManageFragment;

public class GoodThingPresenter implements IPresenter {

    private GoodThingManageFragment v;

    public GoodThingPresenter(GoodThingManageFragment v) {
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
        // Same goodThingManege request as GoodThingNumPresenter.goodThingManage; only the receiver
        // of the results differs.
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
                        // A fragment is not a Context, so getActivity() supplies the host activity
                        // for goLogin and for the toasts.
                        GoSwitchAreaUtils.goLogin(v.getActivity(), goodThingManageBean.getMsg());
                        break;
                    }
                    default: {
                        v.dismissLoading();
                        T.showToast(v.getActivity(), goodThingManageBean.getMsg());
                    }
                }
            }

            @Override
            public void onError() {
                // Unlike every other error path in these presenters, a failed page load calls
                // showError on the fragment rather than dismissLoading.
                v.showError();
                T.showToast(v.getActivity(), "网络链接失败，请检查您的网络设置");
            }
        });
    }

    /**
     * 删除好事
     *
     * @param goodThingIdList
     */
    public void deleteGoodThing(int goodThingIdList) {
        // goodThingIdList holds a single int, passed unchanged to the delete request.
        HttpHelper.getInstance().deleteGoodThing(this, goodThingIdList, new HttpCallback<DeleteGoodThingBean>() {
            @Override
            public void onSuccess(DeleteGoodThingBean deleteGoodThingBean) {
                switch (deleteGoodThingBean.getCode()) {
                    case 200: {
                        //删除成功
                        if (deleteGoodThingBean.getData() != null) {
                            // Reached only for code 200 with non-null data; otherwise a 200 reply
                            // makes no call on the fragment.
                            v.deleteGoodThingSuccess(deleteGoodThingBean);
                        }
                        break;
                    }
                    case 350:
                    case 351:
                    case 352:
                    case 353: {
                        GoSwitchAreaUtils.goLogin(v.getActivity(), deleteGoodThingBean.getMsg());
                        break;
                    }
                    default: {
                        v.dismissLoading();
                        T.showToast(v.getActivity(), deleteGoodThingBean.getMsg());
                    }
                }
            }

            @Override
            public void onError() {
                v.dismissLoading();
                T.showToast(v.getActivity(), "网络链接失败，请检查您的网络设置");
            }
        });
    }

    /**
     * 提醒好事结束
     *
     * @param goodThingId
     */
    public void hintGoodThing(int goodThingId) {
        HttpHelper.getInstance().hintGoodThing(this, goodThingId, new HttpCallback<HintGoodThingBean>() {
            @Override
            public void onSuccess(HintGoodThingBean hintGoodThingBean) {
                switch (hintGoodThingBean.getCode()) {
                    case 200: {
                        // hintGoodThingSuccess is called on 200 without a check on the bean's
                        // data.
                        v.hintGoodThingSuccess(hintGoodThingBean);
                        break;
                    }
                    case 350:
                    case 351:
                    case 352:
                    case 353: {
                        GoSwitchAreaUtils.goLogin(v.getActivity(), hintGoodThingBean.getMsg());
                        break;
                    }
                    default: {
                        v.dismissLoading();
                        T.showToast(v.getActivity(), hintGoodThingBean.getMsg());
                        break;
                    }
                }

            }

            @Override
            public void onError() {
                // Closes the loading view and toasts the fixed network message through the host
                // activity.
                v.dismissLoading();
                T.showToast(v.getActivity(), "网络链接失败，请检查您的网络设置");
            }
        });
    }
}
