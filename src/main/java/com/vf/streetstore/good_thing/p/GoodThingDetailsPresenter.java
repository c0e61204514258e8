/*
 * Handles the network actions of GoodThingDetailsActivity, from loading the item, its comments and
 * coupons to following its store, collecting the item and posting comments. Each public method
 * sends one HttpHelper request with this presenter as the first argument and, from the callback,
 * calls back into the activity, which is also the toast context. Most methods read response codes
 * the same way: 200 reaches a success method on the view, 350 to 353 forward the server message,
 * and any other code dismisses loading and toasts that message. onDestroy passes the same
 * presenter to stop.
 */
package com.vf.streetstore.good_thing.p;

import com.vf.commonlib.base.IPresenter;
import com.vf.commonlib.httploader.HttpCallback;
import com.vf.commonlib.utils.T;
import com.vf.streetstore.good_thing.m.CollectionGoodThingBean;
import com.vf.streetstore.good_thing.m.CommentGoodThingBean;
import com.vf.streetstore.good_thing.m.CommentListBean;
import com.vf.streetstore.good_thing.m.GoodThingDetailsBean;
import com.vf.streetstore.good_thing.v.activity.GoodThingDetailsActivity;
import com.vf.streetstore.helper.HttpHelper;
import com.vf.streetstore.home.m.FollowStoreBean;
import com.vf.streetstore.home.m.ReceiveTicketBean;
import com.vf.streetstore.home.m.UnFollowStoreBean;
import com.vf.streetstore.home.utils.GoSwitchAreaUtils;

public class GoodThingDetailsPresenter implements IPresenter {
    private GoodThingDetailsActivity view;

    public GoodThingDetailsPresenter(GoodThingDetailsActivity view) {
        this.view = view;
    }


    @Override
    public void onDestroy() {
        HttpHelper.getInstance().stop(this);
    }

    public void goodThingDetails(int goodthingId) {
        // goodthingId is sent as is, and the activity gets the bean only through
        // getGoodThingDetailsSuccess, so any screen update happens there.
        HttpHelper.getInstance().goodThingDetails(this, goodthingId, new HttpCallback<GoodThingDetailsBean>() {
            @Override
            public void onSuccess(final GoodThingDetailsBean bean) {
                switch (bean.getCode()) {
                    case 200:
                        // A 200 reply with null data calls nothing on the view, so loading is not
                        // dismissed here; only non-200 codes and network failure dismiss it.
                        if (bean.getData() != null) {
                            view.getGoodThingDetailsSuccess(bean);
                        }
                        break;
                    case 350:
                    case 351:
                    case 352:
                    case 353:
                        view.goSwitchArea(bean.getMsg());
                        break;
                    default:
                        view.dismissLoading();
                        // The activity itself is the toast context here, whereas the fragment
                        // presenters pass getActivity().
                        T.showToast(view, bean.getMsg());
                        break;
                }
            }

            @Override
            public void onError() {
                view.dismissLoading();
                T.showToast(view, "网络链接失败，请检查您的网络设置");
            }
        });
    }


    /**
     * 关注店铺
     */
    public void setFollowStore(int storeId) {
        // Unlike the other requests, follow and unfollow send codes 350 to 353 to
        // GoSwitchAreaUtils.goLogin with the activity, not to the view's goSwitchArea.
        HttpHelper.getInstance().followStore(this, storeId, new HttpCallback<FollowStoreBean>() {
            @Override
            public void onSuccess(final FollowStoreBean bean) {
                switch (bean.getCode()) {
                    case 200:
                        view.attentionSuccess();
                        break;
                    // Code 300 ends the callback with no view call and no toast, so the loading
                    // state is left as it was.
                    case 300:
                        break;
                    case 350:
                    case 351:
                    case 352:
                    case 353:
                        GoSwitchAreaUtils.goLogin(view, bean.getMsg());
                        break;
                    default:
                        view.dismissLoading();
                        T.showToast(view, bean.getMsg());
                        break;
                }
            }

            @Override
            public void onError() {
                // A network failure here only dismisses loading and shows no toast;
                // setUnFollowStore and receiveTicket do the same.
                view.dismissLoading();
            }
        });
    }

    /**
     * 取消关注
     */
    public void setUnFollowStore(int storeId) {
        HttpHelper.getInstance().unFollowStore(this, storeId, new HttpCallback<UnFollowStoreBean>() {
            @Override
            public void onSuccess(final UnFollowStoreBean bean) {
                // There is no 300 case here, so a 300 reply falls to the default branch and its
                // message is toasted.
                switch (bean.getCode()) {
                    case 200:
                        view.unAttentionSuccess();
                        break;
                    case 350:
                    case 351:
                    case 352:
                    case 353:
                        GoSwitchAreaUtils.goLogin(view, bean.getMsg());
                        break;
                    default:
                        view.dismissLoading();
                        T.showToast(view, bean.getMsg());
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
     * 领取优惠卷卷
     */
    public void receiveTicket(String ticketId) {
        HttpHelper.getInstance().receiveGoodTicket(this, ticketId, new HttpCallback<ReceiveTicketBean>() {
            @Override
            public void onSuccess(final ReceiveTicketBean bean) {

                switch (bean.getCode()) {
                    case 200:
                        // On 200 the whole bean goes to the view without a null check of its data,
                        // unlike the details, comment and collection calls.
                        view.receiveTicketSuccess(bean);
                        break;
                    case 350:
                    case 351:
                    case 352:
                    case 353:
                        view.goSwitchArea(bean.getMsg());
                        break;
                    default:
                        view.dismissLoading();
                        T.showToast(view, bean.getMsg());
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
     * 好物评论列表
     */
    public void getCommentList(int goodthingId, int page, int type) {
        // page and type are passed on as given; the presenter keeps no paging state, so each call
        // stands alone and the activity chooses what to request.
        HttpHelper.getInstance().getCommentList(this, goodthingId, page, type, new HttpCallback<CommentListBean>() {
            @Override
            public void onSuccess(final CommentListBean bean) {
                switch (bean.getCode()) {
                    case 200:
                        if (bean.getData() != null) {
                            view.getCommentListSuccess(bean);
                        }
                        break;
                    case 350:
                    case 351:
                    case 352:
                    case 353:
                        view.goSwitchArea(bean.getMsg());
                        break;
                    default:
                        view.dismissLoading();
                        T.showToast(view, bean.getMsg());
                        break;
                }
            }

            @Override
            public void onError() {
                view.dismissLoading();
                T.showToast(view, "网络链接失败，请检查您的网络设置");
            }
        });
    }

    /**
     * 收藏好物
     */
    public void collectionGoodThing(int goodthingId, int type) {
        // The presenter does not track whether the item is collected; the caller chooses type, and
        // the result reaches the view only through collectionGoodThingSuccess when data is
        // present.
        HttpHelper.getInstance().collectionGoodThing(this, goodthingId, type, new HttpCallback<CollectionGoodThingBean>() {
            @Override
            public void onSuccess(final CollectionGoodThingBean bean) {
                switch (bean.getCode()) {
                    case 200:
                        if (bean.getData() != null) {
                            view.collectionGoodThingSuccess(bean);
                        }
                        break;
                    case 350:
                    case 351:
                    case 352:
                    case 353:
                        view.goSwitchArea(bean.getMsg());
                        break;
                    default:
                        view.dismissLoading();
                        T.showToast(view, bean.getMsg());
                        break;
                }
            }

            @Override
            public void onError() {
                view.dismissLoading();
                T.showToast(view, "网络链接失败，请检查您的网络设置");
            }
        });
    }

    /**
     * 评论
     */
    public void commentGoodThing(int goodthingId, String content, int anonymous, int parentId, String store_id) {
        // All five values, including the store_id string and the anonymous and parentId ints, are
        // passed on as given; nothing here checks content for null or empty.
        HttpHelper.getInstance().commentGoodThing(this, goodthingId, content, anonymous, parentId, store_id, new HttpCallback<CommentGoodThingBean>() {
            @Override
            public void onSuccess(final CommentGoodThingBean bean) {
                switch (bean.getCode()) {
                    case 200:
                        // A 200 reply with null data is dropped without notice, so the view gets
                        // no success call and loading stays as it was.
                        if (bean.getData() != null) {
                            view.commentGoodThingSuccess(bean);
                        }
                        break;
                    case 350:
                    case 351:
                    case 352:
                    case 353:
                        view.goSwitchArea(bean.getMsg());
                        break;
                    default:
                        view.dismissLoading();
                        T.showToast(view, bean.getMsg());
                        break;
                }
            }

            @Override
            public void onError() {
                view.dismissLoading();
                T.showToast(view, "网络链接失败，请检查您的网络设置");
            }
        });
    }
}
