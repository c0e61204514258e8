/*
 * Backs MeFragment with a set of requests: user info, an attention count, a good-ticket count, a
 * recommend request and three good-thing list requests. All of them go through the HttpHelper
 * singleton with this presenter as the first argument. Each reply is switched on its code. 200
 * hands the bean to a fragment method, and 350 to 353 call fragment.goSwitchArea with the server
 * message, where the activity presenters call GoSwitchAreaUtils. Any other code dismisses loading
 * and shows a toast. A network error dismisses loading and shows a fixed text. onDestroy passes
 * the same presenter to stop.
 */
package com.vf.streetstore.me.p;

import com.vf.commonlib.base.IPresenter;
import com.vf.commonlib.httploader.HttpCallback;
import com.vf.commonlib.utils.T;
import com.vf.streetstore.helper.HttpHelper;
import com.vf.streetstore.me.m.ApplyRecommendBean;
import com.vf.streetstore.me.m.AttentionNumBean;
import com.vf.streetstore.me.m.GoodThingManageBean;
import com.vf.streetstore.me.m.MyGoodTicketNumBean;
import com.vf.streetstore.me.m.PersonBean;
import com.vf.streetstore.me.v.fragment.MeFragment;

public class PersonPresenter implements IPresenter {

    /**
     * This is the only view reference. Every callback reads it when its reply arrives, and every
     * toast uses its getActivity() as the context.
     */
    private MeFragment fragment;

    public PersonPresenter(MeFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onDestroy(){
        HttpHelper.getInstance().stop(this);
    }

    /**
     * Requests the user's profile. A 200 reply with null data calls nothing on the fragment.
     */
    public void getUserInfo(){
        HttpHelper.getInstance().getUserInfo(this, new HttpCallback<PersonBean>() {
            @Override
            public void onSuccess(PersonBean bean) {
                switch (bean.getCode()){
                    case 200:
                        if (bean.getData() != null){
                            fragment.getUserInfoSuccess(bean);
                        }
                        break;
                    case 350:
                    case 351:
                    case 352:
                    case 353:
                        fragment.goSwitchArea(bean.getMsg());
                        break;
                    default:
                        fragment.dismissLoading();
                        // The toast context is fragment.getActivity() at the time the reply
                        // arrives, not at the time the request was sent.
                        T.showToast(fragment.getActivity(),bean.getMsg());
                        break;
                }
            }

            @Override
            public void onError() {
                // A network failure only dismisses loading and shows the fixed text. No error view
                // is shown, unlike in MyGoodTicketPresenter.
                fragment.dismissLoading();
                T.showToast(fragment.getActivity(),"网络链接失败，请检查您的网络设置");
            }
        });
    }

    /**
     * Loads the attention count. The dispatch matches getUserInfo except in the default branch.
     */
    public void attentionNum(){
        HttpHelper.getInstance().attentionNum(this,new HttpCallback<AttentionNumBean>() {
            @Override
            public void onSuccess(AttentionNumBean bean) {
                switch (bean.getCode()){
                    case 200:
                        if (bean.getData() != null){
                            fragment.attentionNumSuccess(bean);
                        }
                        break;
                    case 350:
                    case 351:
                    case 352:
                    case 353:
                        fragment.goSwitchArea(bean.getMsg());
                        break;
                    default:
                        fragment.dismissLoading();
                        // This ignores bean.getMsg() and shows a fixed text for every code it does
                        // not handle.
                        T.showToast(fragment.getActivity(),"暂未获取到最新数量");
                        break;
                }
            }

            @Override
            public void onError() {
                fragment.dismissLoading();
                T.showToast(fragment.getActivity(),"网络链接失败，请检查您的网络设置");
            }
        });
    }

    /**
     * This is the only method here with a 300 case, which calls fragment.goLogin. Codes 350 to 353
     * still go to goSwitchArea.
     */
    public void myGoodTicketNum(){
        HttpHelper.getInstance().myGoodTicketNum(this,new HttpCallback<MyGoodTicketNumBean>() {
            @Override
            public void onSuccess(MyGoodTicketNumBean bean) {
                switch (bean.getCode()){
                    case 200:
                        if (bean.getData() != null){
                            fragment.myGoodTicketNumSuccess(bean);
                        }
                        break;
                    case 300:
                        fragment.goLogin();
                        break;
                    case 350:
                    case 351:
                    case 352:
                    case 353:
                        fragment.goSwitchArea(bean.getMsg());
                        break;
                    default:
                        fragment.dismissLoading();
                        T.showToast(fragment.getActivity(),bean.getMsg());
                        break;
                }
            }

            @Override
            public void onError() {
                fragment.dismissLoading();
                T.showToast(fragment.getActivity(),"网络链接失败，请检查您的网络设置");
            }
        });
    }

    /**
     * 200 goes straight to applyRecommendSuccess without a null check on getData.
     */
    public void applyRecommend(int storeId){
        HttpHelper.getInstance().applyRecommend(this, storeId, new HttpCallback<ApplyRecommendBean>() {
            @Override
            public void onSuccess(ApplyRecommendBean bean) {
                switch (bean.getCode()){
                    case 200:
                        fragment.applyRecommendSuccess(bean);
                        break;
                    case 350:
                    case 351:
                    case 352:
                    case 353:
                        fragment.goSwitchArea(bean.getMsg());
                        break;
                    default:
                        fragment.dismissLoading();
                        T.showToast(fragment.getActivity(),bean.getMsg());
                        break;
                }
            }

            @Override
            public void onError() {
                fragment.dismissLoading();
                T.showToast(fragment.getActivity(),"网络链接失败，请检查您的网络设置");
            }
        });
    }

    /**
     * goodThingRelease, goodThingAudit and goodThingNoPass send the same goodThingManege request
     * with the caller's pageType, storeId, titleDis and page. They differ only in which fragment
     * method receives a 200 reply that has data. The list that comes back depends on the arguments
     * the fragment passes, not on the method name. For example, calling goodThingAudit with the
     * arguments used for goodThingRelease sends the release request's arguments, and the reply
     * still goes to goodThingAuditNumSuccess.
     */
    public void goodThingRelease(int pageType,int storeId,int titleDis,int page){
        HttpHelper.getInstance().goodThingManege(this, pageType, storeId, titleDis, page, new HttpCallback<GoodThingManageBean>() {
            @Override
            public void onSuccess(GoodThingManageBean bean) {
                switch (bean.getCode()){
                    case 200:
                        if (bean.getData() != null){
                            // A 200 reply with null data calls nothing here. The same holds for
                            // the audit and no-pass callbacks.
                            fragment.goodThingReleaseNumSuccess(bean);
                        }
                        break;
                    case 350:
                    case 351:
                    case 352:
                    case 353:
                        fragment.goSwitchArea(bean.getMsg());
                        break;
                    default:
                        fragment.dismissLoading();
                        T.showToast(fragment.getActivity(),bean.getMsg());
                        break;
                }
            }

            @Override
            public void onError() {
                fragment.dismissLoading();
                T.showToast(fragment.getActivity(),"网络链接失败，请检查您的网络设置");
            }
        });
    }

    /**
     * Sends the same request as goodThingRelease. A 200 reply with data goes to
     * goodThingAuditNumSuccess.
     */
    public void goodThingAudit(int pageType,int storeId,int titleDis,int page){
        HttpHelper.getInstance().goodThingManege(this, pageType, storeId, titleDis, page, new HttpCallback<GoodThingManageBean>() {
            @Override
            public void onSuccess(GoodThingManageBean bean) {
                switch (bean.getCode()){
                    case 200:
                        if (bean.getData() != null){
                            fragment.goodThingAuditNumSuccess(bean);
                        }
                        break;
                    case 350:
                    case 351:
                    case 352:
                    case 353:
                        fragment.goSwitchArea(bean.getMsg());
                        break;
                    default:
                        fragment.dismissLoading();
                        T.showToast(fragment.getActivity(),bean.getMsg());
                        break;
                }
            }

            @Override
            public void onError() {
                fragment.dismissLoading();
                T.showToast(fragment.getActivity(),"网络链接失败，请检查您的网络设置");
            }
        });
    }

    /**
     * Sends the same request again. A 200 reply with data goes to goodThingNoPassNumSuccess.
     */
    public void goodThingNoPass(int pageType,int storeId,int titleDis,int page){
        HttpHelper.getInstance().goodThingManege(this, pageType, storeId, titleDis, page, new HttpCallback<GoodThingManageBean>() {
            @Override
            public void onSuccess(GoodThingManageBean bean) {
                switch (bean.getCode()){
                    case 200:
                        if (bean.getData() != null){
                            fragment.goodThingNoPassNumSuccess(bean);
                        }
                        break;
                    case 350:
                    case 351:
                    case 352:
                    case 353:
                        fragment.goSwitchArea(bean.getMsg());
                        break;
                    default:
                        fragment.dismissLoading();
                        T.showToast(fragment.getActivity(),bean.getMsg());
                        break;
                }
            }

            @Override
            public void onError() {
                fragment.dismissLoading();
                T.showToast(fragment.getActivity(),"网络链接失败，请检查您的网络设置");
            }
        });
    }

}
