/*
 * Loads three paged store lists (featured, nearest to the user, biggest discount) for
 * InformationFragment and routes each reply by its code. Every request goes through the HttpHelper
 * singleton with this presenter as its first argument, and onDestroy passes the same presenter to
 * HttpHelper.stop. Each callback reads the bean's code: 350 to 353 go to GoSwitchAreaUtils.goLogin
 * with the server message, and 200 hands the rows to the fragment method chosen for that list.
 * These three callbacks have no default case, so any other code reaches no branch.
 */
package com.vf.streetstore.home.p;

import com.vf.commonlib.base.IPresenter;
import com.vf.commonlib.httploader.HttpCallback;
import com.vf.commonlib.utils.T;
import com.vf.streetstore.helper.HttpHelper;
import com.vf.streetstore.home.m.StreetStoreJXBean;
import com.vf.streetstore.home.utils.GoSwitchAreaUtils;
import com.vf.streetstore.home.v.fragment.InformationFragment;

public class InformationPresenter implements IPresenter {

    /**
     * Fragment that receives every result; it also supplies, through getActivity, the Activity
     * used for login redirects and toasts.
     */
    private InformationFragment view;

    public InformationPresenter(InformationFragment view) {
        this.view = view;
    }

    @Override
    public void onDestroy() {
        HttpHelper.getInstance().stop(this);
    }

    /**
     * 获取店铺精选信息
     */
    public void streetStoreJxInfo(int page, int pageSize){
        // Because this switch has no default, a code outside 200 and 350 to 353 makes no call on
        // the fragment.
        HttpHelper.getInstance().getStreetStoreJxInfo(this, page, pageSize, new HttpCallback<StreetStoreJXBean>() {
            @Override
            public void onSuccess(StreetStoreJXBean bean) {
                switch (bean.getCode()){
                    case 350:
                    case 351:
                    case 352:
                    case 353:
                        GoSwitchAreaUtils.goLogin(view.getActivity(), bean.getMsg());
                        break;
                    case 200:
                        // A null rows list goes to showNull instead, while an empty but non-null
                        // list still goes to showJxInfo.
                        if (bean.getData().getDatalist().getRows() != null){
                            view.showJxInfo(bean.getData().getDatalist().getRows());
                        }else {
                            view.showNull(bean.getData().getDatalist().getRows());
                        }
                        break;
                }
            }

            @Override
            public void onError() {
                // For this request a failure only hides loading; the other two requests here also
                // show a toast.
                view.dismissLoading();
            }
        });
    }

    /**
     * 获取离我最近
     * */
    public void closestMe(String supplier_ids,int page, int pageSize){
        // supplier_ids is forwarded to HttpHelper.closestMe as a String, unchanged, together with
        // page and pageSize.
        HttpHelper.getInstance().closestMe(this,supplier_ids, page, pageSize, new HttpCallback<StreetStoreJXBean>() {
            @Override
            public void onSuccess(StreetStoreJXBean bean) {
                switch (bean.getCode()){
                    case 350:
                    case 351:
                    case 352:
                    case 353:
                        GoSwitchAreaUtils.goLogin(view.getActivity(), bean.getMsg());
                        break;
                    case 200:
                        if (bean.getData().getDatalist().getRows() != null){
                            view.closestMeSuccess(bean.getData().getDatalist().getRows());
                        }else {
                            view.showNull(bean.getData().getDatalist().getRows());
                        }
                        break;
                }
            }

            @Override
            public void onError() {
                view.dismissLoading();
                // This request and discountBiggest show a fixed toast asking the user to check the
                // network settings.
                T.showToast(view.getActivity(), "网络链接失败，请检查您的网络设置");
            }
        });
    }

    /**
     * Routing is the same as in the other two lists, but a non-null rows list goes to
     * discountBiggestSuccess.
     */
    public void discountBiggest(int page, int pageSize){
        HttpHelper.getInstance().discountBiggest(this,page, pageSize, new HttpCallback<StreetStoreJXBean>() {
            @Override
            public void onSuccess(StreetStoreJXBean bean) {
                switch (bean.getCode()){
                    case 350:
                    case 351:
                    case 352:
                    case 353:
                        GoSwitchAreaUtils.goLogin(view.getActivity(), bean.getMsg());
                        break;
                    case 200:
                        if (bean.getData().getDatalist().getRows() != null){
                            view.discountBiggestSuccess(bean.getData().getDatalist().getRows());
                        }else {
                            view.showNull(bean.getData().getDatalist().getRows());
                        }
                        break;
                }
            }

            @Override
            public void onError() {
                view.dismissLoading();
                T.showToast(view.getActivity(), "网络链接失败，请检查您的网络设置");
            }
        });
    }
}
