/*
 * Loads one page of ticket-management entries for TicketManageActivity. goodTicketManage sends
 * four values through the HttpHelper singleton, tagged with this presenter. The reply code selects
 * the outcome: 200 with a non-null list goes to goodTicketManageSuccess, 350 to 353 go to login,
 * and any other code dismisses loading and toasts the message. onDestroy passes the presenter to
 * stop.
 */
package com.vf.streetstore.me.p;

import com.vf.commonlib.base.IPresenter;
import com.vf.commonlib.httploader.HttpCallback;
import com.vf.commonlib.utils.T;
import com.vf.streetstore.helper.HttpHelper;
import com.vf.streetstore.home.utils.GoSwitchAreaUtils;
import com.vf.streetstore.me.m.TicketManageBean;
import com.vf.streetstore.me.v.activity.TicketManageActivity;

public class TicketManageNumPresenter implements IPresenter {

    private TicketManageActivity view;

    public TicketManageNumPresenter(TicketManageActivity view) {
        super();
        this.view = view;
    }

    @Override
    public void onDestroy() {
        HttpHelper.getInstance().stop(this);
    }

    /**
     * lastId, limit, per_id and type are forwarded in this order; TicketManagePresenter sends the
     * same request from a fragment.
     */
    public void goodTicketManage(int lastId, int limit, int per_id,int type) {
        HttpHelper.getInstance().goodTicketManage(this, lastId, limit, per_id,type, new HttpCallback<TicketManageBean>() {
            @Override
            public void onSuccess(TicketManageBean ret) {
                switch (ret.getCode()) {
                    case 200:
                        // With a null list the 200 branch calls nothing on the view.
                        if (ret.getData().getDatalist() != null) {
                            view.goodTicketManageSuccess(ret);
                        }
                        break;
                    // codes that send the user back to the login screen
                    case 350:
                    case 351:
                    case 352:
                    case 353:
                        GoSwitchAreaUtils.goLogin(view, ret.getMsg());
                        break;
                    default:
                        view.dismissLoading();
                        T.showToast(view, ret.getMsg());
                        break;
                }
            }

            @Override
            public void onError() {
                // Unlike the fragment version, a failed request only dismisses loading rather than
                // calling showError, and then toasts a fixed text.
                view.dismissLoading();
                T.showToast(view, "\u7f51\u7edc\u94fe\u63a5\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u60a8\u7684\u7f51\u7edc\u8bbe\u7f6e");
            }
        });
    }
}
