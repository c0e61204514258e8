/*
 * Loads the category list for a user id and hands it to the classification activity. The response
 * code picks the path: 200 with non-null data calls showTypeInfo, codes 350 to 353 go to
 * GoSwitchAreaUtils.goLogin with the server message, and other codes dismiss loading and toast
 * that message. onError only dismisses loading. onDestroy passes this presenter to
 * HttpHelper.stop, the same object the request was issued with.
 */
package com.vf.streetstore.home.p;

import com.vf.commonlib.base.IPresenter;
import com.vf.commonlib.httploader.HttpCallback;
import com.vf.commonlib.utils.T;
import com.vf.streetstore.helper.HttpHelper;
import com.vf.streetstore.home.utils.GoSwitchAreaUtils;
import com.vf.streetstore.home.v.activity.ClassificationActivity;
import com.vf.streetstore.me.m.ClassifyListBean;

public class ClassificationPresenter implements IPresenter {
    private ClassificationActivity view;

    public ClassificationPresenter(ClassificationActivity view) {
        this.view = view;
    }

    @Override
    public void onDestroy() {
        HttpHelper.getInstance().stop(this);
    }

    public void classTypeInfo(int userId) {
        HttpHelper.getInstance().classifyList(this, userId, new HttpCallback<ClassifyListBean>() {
            @Override
            public void onSuccess(ClassifyListBean classifyListBean) {
                int code = classifyListBean.getCode();
                switch (code) {
                    case 200:
                        // A 200 reply with null data leaves the screen unchanged.
                        if (classifyListBean.getData()!=null){
                            view.showTypeInfo(classifyListBean.getData());
                        }
                        break;
                    case 350:
                    case 351:
                    case 352:
                    case 353:
                        GoSwitchAreaUtils.goLogin(view, classifyListBean.getMsg());
                        break;
                    default:
                        view.dismissLoading();
                        T.showToast(view, classifyListBean.getMsg());
                        break;
                }
            }

            @Override
            public void onError() {
                view.dismissLoading();
            }
        });
    }

}
