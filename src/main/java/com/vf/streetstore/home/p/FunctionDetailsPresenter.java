/*
 * Backs the function details list activity: it loads goods filtered by three category levels,
 * subscribes to or cancels a follow on one goods item, and fetches goods tips. Each request is
 * issued with this presenter, which onDestroy passes to HttpHelper.stop. Each callback sends code
 * 200 data to the view, codes 350 to 353 to GoSwitchAreaUtils.goLogin, and any other code to
 * dismissLoading with a toast of the server message. The three onError paths differ from one
 * another, so check each one before changing failure handling.
 */
package com.vf.streetstore.home.p;

import com.vf.commonlib.base.IPresenter;
import com.vf.commonlib.httploader.HttpCallback;
import com.vf.commonlib.utils.T;
import com.vf.streetstore.helper.HttpHelper;
import com.vf.streetstore.home.m.GoodsByClassifyBean;
import com.vf.streetstore.home.m.UserOrderClassifyBean;
import com.vf.streetstore.home.utils.GoSwitchAreaUtils;
import com.vf.streetstore.home.v.activity.FunctionDetailsListActivity;
import com.vf.streetstore.me.m.GoodsTipsBean;

public class FunctionDetailsPresenter implements IPresenter {
    private FunctionDetailsListActivity view;

    public FunctionDetailsPresenter(FunctionDetailsListActivity view) {
        this.view = view;
    }

    @Override
    public void onDestroy() {
        HttpHelper.getInstance().stop(this);
    }

    /**
     * All ten arguments are forwarded to getGoodsByClassifyInfo in the same order, with str last
     * before the callback; nothing is defaulted or checked here, so both signatures must stay
     * aligned.
     */
    public void goodsByClassify(int firstClassifyId, int secondClassifyId, int threeClassifyId, int type, int pageNum,
                                double lat, double lng, int pageSize, int areaId,String str) {
        HttpHelper.getInstance().getGoodsByClassifyInfo(this, firstClassifyId, secondClassifyId, threeClassifyId, type, pageNum,
                lat, lng, pageSize, areaId,str, new HttpCallback<GoodsByClassifyBean>() {
                    @Override
                    public void onSuccess(GoodsByClassifyBean goodsByClassifyBean) {
                        int code = goodsByClassifyBean.getCode();
                        switch (code) {
                            case 200:
                                // The goods_list total decides the branch, and both showListInfo
                                // and showNull receive the whole data object, so the view still
                                // gets the non-goods fields when the total is 0.
                                if (goodsByClassifyBean.getData().getGoods_list().getTotal() != 0) {
                                    view.showListInfo(goodsByClassifyBean.getData());  // 商品数据不为空的时候
                                } else {
                                    view.showNull(goodsByClassifyBean.getData());  // 商品数据为空的时候
                                }
                                break;
                            case 350:
                            case 351:
                            case 352:
                            case 353:
                                GoSwitchAreaUtils.goLogin(view, goodsByClassifyBean.getMsg());
                                break;
                            default:
                                view.dismissLoading();
                                T.showToast(view, goodsByClassifyBean.getMsg());
                                break;
                        }
                    }

                    // A failed goods load calls showError rather than dismissLoading.
                    @Override
                    public void onError() {
                        view.showError();
                    }
                });
    }

    /**
     * 关注
     */
    public void subOrCancel(int goodsId, int userId) {
        // Success carries only a message, which showStatus displays; no follow state is read from
        // the response here.
        HttpHelper.getInstance().getSubscribeOrCancel(this, goodsId, userId, new HttpCallback<UserOrderClassifyBean>() {
            @Override
            public void onSuccess(UserOrderClassifyBean userOrderClassifyBean) {
                int code = userOrderClassifyBean.getCode();
                switch (code) {
                    case 200:
                        view.showStatus(userOrderClassifyBean.getMsg());
                        break;
                    case 350:
                    case 351:
                    case 352:
                    case 353:
                        GoSwitchAreaUtils.goLogin(view, userOrderClassifyBean.getMsg());
                        break;
                    default:
                        view.dismissLoading();
                        T.showToast(view, userOrderClassifyBean.getMsg());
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
     * Tips are forwarded only when the datalist is non-null; an empty but non-null list still
     * reaches showTipsInfo.
     */
    public void goodsTips() {
        HttpHelper.getInstance().goodsTips(this, new HttpCallback<GoodsTipsBean>() {
            @Override
            public void onSuccess(GoodsTipsBean goodsTipsBean) {
                int code = goodsTipsBean.getCode();
                switch (code) {
                    case 200:
                        if (goodsTipsBean.getData().getDatalist() != null) {
                            view.showTipsInfo(goodsTipsBean.getData().getDatalist());
                        }
                        break;
                    case 350:
                    case 351:
                    case 352:
                    case 353:
                        GoSwitchAreaUtils.goLogin(view, goodsTipsBean.getMsg());
                        break;
                    default:
                        view.dismissLoading();
                        T.showToast(view, goodsTipsBean.getMsg());
                        break;
                }
            }

            // This is the only onError in this class that also tells the user to check their
            // network settings.
            @Override
            public void onError() {
                view.dismissLoading();
                T.showToast(view,"网络链接失败，请检查您的网络设置");
            }
        });
    }

}
