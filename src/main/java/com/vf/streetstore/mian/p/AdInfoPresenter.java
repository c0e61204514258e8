/*
 * Fetches advertising info and, on a 200 reply, stores the image and display time in App through
 * setAd. showAdsInfo is called after every reply and after a failure, so AdActivity continues
 * whether or not new data arrived. Any other code leaves App's stored values untouched. onDestroy
 * stops requests tagged with this presenter.
 */
package com.vf.streetstore.mian.p;

import com.vf.commonlib.base.IPresenter;
import com.vf.commonlib.httploader.HttpCallback;
import com.vf.streetstore.global.App;
import com.vf.streetstore.helper.HttpHelper;
import com.vf.streetstore.mian.m.AdVertisingBean;
import com.vf.streetstore.mian.v.activity.AdActivity;

public class AdInfoPresenter implements IPresenter {

    private AdActivity view;

    public AdInfoPresenter(AdActivity view){
        this.view=view;
    }

    @Override
    public void onDestroy() {
        HttpHelper.getInstance().stop(this);
    }

    public void getAdInfo(){
        HttpHelper.getInstance().getAdVertising(this, new HttpCallback<AdVertisingBean>() {
            @Override
            public void onSuccess(AdVertisingBean bean) {
                int code=bean.getCode();
                switch (code){
                    case 200:
                        App.setAd(bean.getData().getImg(), bean.getData().getTime());
                        break;
                    case 300:

                        break;
                }
                view.showAdsInfo();
            }

            @Override
            public void onError() {
                view.showAdsInfo();
            }
        });
    }
}
