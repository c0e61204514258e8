/*
 * Loads one page of good tickets and sends the reply to MyGoodTicketFragment according to its
 * status code. myGoodTicket passes pageType, page and pageSize unchanged to HttpHelper, with this
 * presenter as the first argument. onDestroy hands the same presenter to stop.
 */
package com.vf.streetstore.me.p;

import com.vf.commonlib.base.IPresenter;
import com.vf.commonlib.httploader.HttpCallback;
import com.vf.commonlib.utils.T;
import com.vf.streetstore.helper.HttpHelper;
import com.vf.streetstore.home.utils.GoSwitchAreaUtils;
import com.vf.streetstore.me.m.MyGoodTicketBean;
import com.vf.streetstore.me.v.fragment.MyGoodTicketFragment;

public class MyGoodTicketPresenter implements IPresenter {

    private MyGoodTicketFragment fragment;

    public MyGoodTicketPresenter(MyGoodTicketFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onDestroy() {
        HttpHelper.getInstance().stop(this);
    }

    public void myGoodTicket(int pageType,int page,int pageSize){
        HttpHelper.getInstance().myGoodTicket(this,pageType,page,pageSize,new HttpCallback<MyGoodTicketBean>() {
            @Override
            public void onSuccess(MyGoodTicketBean bean) {
                // This switch has no case for 300, so a 300 reply reaches default and is shown as
                // a toast. Every toast uses fragment.getActivity() as its context, read when the
                // reply arrives.
                switch (bean.getCode()){
                    case 200:
                        // A 200 reply with null data calls nothing on the fragment.
                        if (bean.getData() != null){
                            fragment.myGoodTicketSuccess(bean);
                        }
                        break;
                    case 350:
                    case 351:
                    case 352:
                    case 353:
                        GoSwitchAreaUtils.goLogin(fragment.getActivity(),bean.getMsg());
                        break;
                    default:
                        fragment.dismissLoading();
                        T.showToast(fragment.getActivity(),bean.getMsg());
                        break;
                }
            }

            @Override
            public void onError() {
                // On a network failure this calls showError, not dismissLoading, and then shows
                // the fixed network-failure toast.
                fragment.showError();
                T.showToast(fragment.getActivity(),"网络链接失败，请检查您的网络设置");
            }
        });
    }

}
