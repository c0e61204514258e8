/*
 * Drives a ticket-management fragment: loading one page of tickets and deleting a single ticket.
 * Both methods send through the HttpHelper singleton, tagged with this presenter, and sort replies
 * by code: 200 goes to a success method on the fragment, 350 to 353 go to login, and others
 * dismiss loading and toast the message. Toasts and the login switch use the fragment's activity
 * as their target. onDestroy passes the presenter to stop.
 */
package com.vf.streetstore.me.p;

import com.vf.commonlib.base.IPresenter;
import com.vf.commonlib.httploader.HttpCallback;
import com.vf.commonlib.utils.T;
import com.vf.streetstore.helper.HttpHelper;
import com.vf.streetstore.home.utils.GoSwitchAreaUtils;
import com.vf.streetstore.me.m.DeleteGoodTicketBean;
import com.vf.streetstore.me.m.TicketManageBean;
import com.vf.streetstore.me.v.fragment.TicketManageFragment;

public class TicketManagePresenter implements IPresenter {

    /**
     * Holds a fragment rather than an activity, so each toast and login call reaches its host
     * through getActivity().
     */
    private TicketManageFragment view;

    public TicketManagePresenter(TicketManageFragment view) {
        super();
        this.view = view;
    }

    @Override
    public void onDestroy() {
        HttpHelper.getInstance().stop(this);
    }

    public void goodTicketManage(int lastId, int limit, int per_id,int type) {
        HttpHelper.getInstance().goodTicketManage(this, lastId, limit, per_id,type, new HttpCallback<TicketManageBean>() {
            @Override
            public void onSuccess(TicketManageBean ret) {
                switch (ret.getCode()) {
                    case 200:
                        if (ret.getData().getDatalist() != null) {
                            view.goodTicketManageSuccess(ret);
                        }
                        break;
                    // codes that send the user back to the login screen
                    case 350:
                    case 351:
                    case 352:
                    case 353:
                        // view.getActivity() supplies the host activity, since goLogin and
                        // showToast are called with the activity in every other presenter here.
                        GoSwitchAreaUtils.goLogin(view.getActivity(), ret.getMsg());
                        break;
                    default:
                        view.dismissLoading();
                        T.showToast(view.getActivity(), ret.getMsg());
                        break;
                }
            }

            @Override
            public void onError() {
                // A failed page load shows the fragment's error state, while a failed delete only
                // dismisses loading.
                view.showError();
                T.showToast(view.getActivity(), "\u7f51\u7edc\u94fe\u63a5\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u60a8\u7684\u7f51\u7edc\u8bbe\u7f6e");
            }
        });
    }

    /**
     * peId identifies the single ticket to delete and is forwarded unchanged.
     */
    public void deleteGoodTicket(int peId) {
        HttpHelper.getInstance().deleteGoodTicket(this, peId, new HttpCallback<DeleteGoodTicketBean>() {
            @Override
            public void onSuccess(DeleteGoodTicketBean ret) {
                switch (ret.getCode()) {
                    case 200:
                        // The reply goes to the fragment without any data check, unlike the list
                        // request.
                        view.deleteGoodTicketSuccess(ret);
                        break;
                    case 350:
                    case 351:
                    case 352:
                    case 353:
                        GoSwitchAreaUtils.goLogin(view.getActivity(), ret.getMsg());
                        break;
                    default:
                        view.dismissLoading();
                        T.showToast(view.getActivity(), ret.getMsg());
                        break;
                }
            }

            @Override
            public void onError() {
                // A failed delete hides the loader and toasts a fixed text; showError is not
                // called, so the list screen is not replaced by the error state.
                view.dismissLoading();
                T.showToast(view.getActivity(), "\u7f51\u7edc\u94fe\u63a5\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u60a8\u7684\u7f51\u7edc\u8bbe\u7f6e");
            }
        });
    }
}
