/*
 * Loads one page of the goods list for a CommonGoodsFragment and passes the result to it. The six
 * query values go straight to HttpHelper.getGoodThingList, with this presenter as the first
 * argument, the same object onDestroy later passes to stop. A network failure switches the
 * fragment to its error state instead of only hiding loading.
 */
package com.vf.streetstore.good_thing.p;

import com.vf.commonlib.base.IPresenter;
import com.vf.commonlib.httploader.HttpCallback;
import com.vf.commonlib.utils.T;
import com.vf.streetstore.good_thing.m.CommonGoodsBean;
import com.vf.streetstore.good_thing.v.fragment.CommonGoodsFragment;
import com.vf.streetstore.helper.HttpHelper;

public class CommonGoodsPresenter implements IPresenter {
    private CommonGoodsFragment view;

    public CommonGoodsPresenter(CommonGoodsFragment view) {
        this.view = view;
    }

    @Override
    public void onDestroy() {
        HttpHelper.getInstance().stop(this);
    }

    /**
     * All parameters are passed through unchanged and without checks, so paging state such as
     * lastId stays with the caller.
     */
    public void getGoodThingList(int lastId, int top, int type, int subType, int sort, String title) {
        HttpHelper.getInstance().getGoodThingList(this, lastId, top, type, subType, sort, title, new HttpCallback<CommonGoodsBean>() {
            @Override
            public void onSuccess(final CommonGoodsBean bean) {
                switch (bean.getCode()) {
                    case 200:
                        // getData() and getRows() are dereferenced without a check. When datalist
                        // is null the view only has its loading dismissed.
                        if (bean.getData().getRows().getDatalist() != null) {
                            view.getGoodThingListSuccess(bean);
                        } else {
                            view.dismissLoading();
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
                        T.showToast(view.getActivity(), bean.getMsg());
                        break;
                }
            }

            @Override
            public void onError() {
                // A network failure calls showError rather than dismissLoading, unlike the non-200
                // branch above, and then shows a fixed network-failure toast with the fragment's
                // activity as context.
                view.showError();
                T.showToast(view.getActivity(), "网络链接失败，请检查您的网络设置");
            }
        });
    }
}
