/*
 * Fetches one store's ticket list for RelationTicketActivity through the HttpHelper singleton,
 * with this presenter as the first argument, and sends the reply on according to its code.
 * onDestroy passes the same presenter to stop.
 */
package com.vf.streetstore.me.p;

import com.vf.commonlib.base.IPresenter;
import com.vf.commonlib.httploader.HttpCallback;
import com.vf.commonlib.utils.T;
import com.vf.streetstore.helper.HttpHelper;
import com.vf.streetstore.home.utils.GoSwitchAreaUtils;
import com.vf.streetstore.me.m.RelationTicketBean;
import com.vf.streetstore.me.v.activity.RelationTicketActivity;

public class RelationTicketPresenter implements IPresenter {

    private RelationTicketActivity activity;

    public RelationTicketPresenter(RelationTicketActivity activity){
        this.activity = activity;
    }

    @Override
    public void onDestroy(){
        HttpHelper.getInstance().stop(this);
    }

    /**
     * storeId is forwarded unchanged. A 200 reply with null data calls nothing. Codes 350 to 353
     * go to GoSwitchAreaUtils.goLogin, and any other code dismisses loading and shows
     * bean.getMsg() as a toast.
     */
    public void storeTicketList(int storeId){
        HttpHelper.getInstance().storeTicketList(this, storeId, new HttpCallback<RelationTicketBean>() {
            @Override
            public void onSuccess(RelationTicketBean bean) {
                switch (bean.getCode()){
                    case 200:
                        if (bean.getData() != null){
                            activity.storeTicketListSuccess(bean);
                        }
                        break;
                    case 350:
                    case 351:
                    case 352:
                    case 353:
                        GoSwitchAreaUtils.goLogin(activity,bean.getMsg());
                        break;
                    default:
                        activity.dismissLoading();
                        T.showToast(activity,bean.getMsg());
                        break;
                }
            }

            @Override
            public void onError() {
                // On a network failure this dismisses loading and shows a fixed toast. No retry is
                // made.
                activity.dismissLoading();
                T.showToast(activity,"网络链接失败，请检查您的网络设置");
            }
        });
    }
}
