/*
 * Presenter for AddGoodsActivity covering four requests: the goods tag list, goods details by id,
 * adding goods and editing goods. Every call goes through the HttpHelper singleton with this
 * presenter as its first argument, and all share one response routing. Code 200 passes the bean to
 * the matching success method on the activity, and codes 350 to 353 redirect to login with the
 * server message. Other codes close the loading view and toast the message, and a failed request
 * closes it and toasts a network error. onDestroy stops the requests started here.
 */
package com.vf.streetstore.me.p;

import com.vf.commonlib.base.IPresenter;
import com.vf.commonlib.httploader.HttpCallback;
import com.vf.commonlib.utils.T;
import com.vf.streetstore.helper.HttpHelper;
import com.vf.streetstore.home.utils.GoSwitchAreaUtils;
import com.vf.streetstore.me.m.AddGoodsBean;
import com.vf.streetstore.me.m.EditGoodsBean;
import com.vf.streetstore.me.m.GoodDetailsBean;
import com.vf.streetstore.me.m.GoodsTipsBean;
import com.vf.streetstore.me.v.activity.AddGoodsActivity;

public class AddGoodsPresenter implements IPresenter {

    private AddGoodsActivity view;

    public AddGoodsPresenter(AddGoodsActivity view) {
        this.view = view;
    }

    @Override
    public void onDestroy() {
        HttpHelper.getInstance().stop(this);
    }

    /**
     * Fetches the goods tag list; a 200 reply whose datalist is null reaches no method on the
     * view, so neither goodsTipsSuccess nor dismissLoading runs.
     */
    public void goodsTips() {
        HttpHelper.getInstance().goodsTips(this, new HttpCallback<GoodsTipsBean>() {
            @Override
            public void onSuccess(GoodsTipsBean bean) {
                switch (bean.getCode()) {
                    case 200:
                        // Only the datalist is checked here; the activity receives the whole bean,
                        // not just the list.
                        if (bean.getData().getDatalist() != null) {
                            view.goodsTipsSuccess(bean);
                        }
                        break;

                    case 350://口令无效
                    case 351://口令失效，token有效
                    case 352://口令失效，请重新登录
                    case 353://未携带口令
                        // All four codes share the login redirect, and the server message is shown
                        // as the reason.
                        GoSwitchAreaUtils.goLogin(view, bean.getMsg());
                        break;
                    default:
                        // The loading view is closed first, then the server's own message is
                        // toasted.
                        view.dismissLoading();
                        T.showToast(view, bean.getMsg());
                        break;
                }
            }

            @Override
            public void onError() {
                // onError carries no detail, so a fixed network error text is shown.
                view.dismissLoading();
                T.showToast(view, "网络链接失败，请检查您的网络设置");
            }
        });
    }

    /**
     * Arguments are forwarded to HttpHelper.addGoods in the same order; the index fields,
     * including indexImgList, are passed as strings built by the caller.
     */
    public void addGoods(int shopId, String title, String content, String fees, String cover, int pid,
                         String typeDesc, String originalPlace, String indexType, String indexDesc, String indexImgList) {

        HttpHelper.getInstance().addGoods(this, shopId, title, content, fees, cover, pid,
                typeDesc, originalPlace, indexType, indexDesc, indexImgList,
                new HttpCallback<AddGoodsBean>() {
                    @Override
                    public void onSuccess(AddGoodsBean bean) {
                        switch (bean.getCode()) {
                            case 200://成功
                                view.addGoodsSuccess(bean);
                                break;

                            case 350://口令无效
                            case 351://口令失效，token有效
                            case 352://口令失效，请重新登录
                            case 353://未携带口令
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
                        T.showToast(view, "网络链接失败，请检查您的网络设置");
                    }
                });

    }

    /**
     * Loads one goods record by id; a 200 reply with a null inner data object is dropped in the
     * same way as an empty tag list.
     */
    public void goodsDetails(int id) {

        HttpHelper.getInstance().goodsDetails(this, id,
                new HttpCallback<GoodDetailsBean>() {
                    @Override
                    public void onSuccess(GoodDetailsBean bean) {
                        switch (bean.getCode()) {
                            case 200://成功
                                // The record sits two levels deep, under getData().getData(), and
                                // only that inner object is checked before the activity is called.
                                if (bean.getData().getData() != null) {
                                    view.getGoodsDetailsSuccess(bean);
                                }
                                break;
                            case 350://口令无效
                            case 351://口令失效，token有效
                            case 352://口令失效，请重新登录
                            case 353://未携带口令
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
                        T.showToast(view, "网络链接失败，请检查您的网络设置");
                    }
                });

    }

    /**
     * Same argument list as addGoods with the goods id in front; replies are parsed as
     * EditGoodsBean but routed the same way.
     */
    public void editGoods(int id, int shopId, String title, String content, String fees, String cover, int pid,
                          String typeDesc, String originalPlace, String indexType, String indexDesc, String indexImgList) {

        HttpHelper.getInstance().editGoods(this, id, shopId, title, content, fees, cover, pid,
                typeDesc, originalPlace, indexType, indexDesc, indexImgList,
                new HttpCallback<EditGoodsBean>() {
                    @Override
                    public void onSuccess(EditGoodsBean bean) {
                        switch (bean.getCode()) {
                            case 200://成功
                                view.editGoodsSuccess(bean);
                                break;

                            case 350://口令无效
                            case 351://口令失效，token有效
                            case 352://口令失效，请重新登录
                            case 353://未携带口令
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
                        T.showToast(view, "网络链接失败，请检查您的网络设置");
                    }
                });

    }

}
