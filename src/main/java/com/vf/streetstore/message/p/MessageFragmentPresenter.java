/*
 * Requests the message list and the message count through the shared HttpHelper, and turns each
 * response code into a call on MessageFragment. Both requests pass this presenter as their owner,
 * so onDestroy can stop any that are still running. The fragment passes its own curpage and page
 * size to messageListInfo. Each reply or failure then leads to one reaction on the view: the list,
 * the empty state, login, an area switch, a toast, or showError.
 */
package com.vf.streetstore.message.p;

import com.vf.commonlib.base.IPresenter;
import com.vf.commonlib.httploader.HttpCallback;
import com.vf.commonlib.utils.T;
import com.vf.streetstore.helper.HttpHelper;
import com.vf.streetstore.message.m.MessageListInfoBean;
import com.vf.streetstore.message.v.MessageFragment;
import com.vf.streetstore.mian.m.GetMessageCountBean;

public class MessageFragmentPresenter implements IPresenter {

    private MessageFragment view;

    public MessageFragmentPresenter(MessageFragment view){
        this.view=view;
    }


    @Override
    public void onDestroy() {
        HttpHelper.getInstance().stop(this);
    }

    /**
     * A 200 reply is ignored. Any other code sends the server message to goSwitchArea, and a
     * failed request only dismisses loading.
     */
    public void messageCount(){
        HttpHelper.getInstance().getMessageCount(this, new HttpCallback<GetMessageCountBean>() {
            @Override
            public void onSuccess(GetMessageCountBean bean) {
                int code=bean.getCode();
                switch (code){
                    case 200:
                        break;
                    default:
                        view.goSwitchArea(bean.getMsg());
                        break;
                }
            }

            @Override
            public void onError() {
                view.dismissLoading();
            }
        });
    }

    public void messageListInfo(int page,int pageSize){
        HttpHelper.getInstance().getMessageListInfo(this,page,pageSize, new HttpCallback<MessageListInfoBean>() {
            @Override
            public void onSuccess(MessageListInfoBean bean) {
                int code=bean.getCode();
                switch (code){
                    case 200:
                        // The check is on the total, not on the returned list. A later page that
                        // comes back empty while the total is nonzero still goes to
                        // messageListInfo and appends nothing.
                        if (bean.getData().getTotal()!=0){
                            view.messageListInfo(bean.getData().getDatalist());
                        }else {
                            view.nullList();
                        }
                        break;
                    case 300:
                        view.goLogin();
                        break;
                    // Codes 350 to 353 share one path. The fragment's goSwitchArea only navigates
                    // on its first call per visit, so this path and messageCount together cause at
                    // most one navigation.
                    case 350:
                    case 351:
                    case 352:
                    case 353:
                        view.goSwitchArea(bean.getMsg());
                        break;
                    default:
                        T.showToast(view.getActivity(),bean.getMsg());
                        view.dismissLoading();
                        break;
                }
            }

            @Override
            public void onError() {
                view.showError();
            }
        });
    }
}
