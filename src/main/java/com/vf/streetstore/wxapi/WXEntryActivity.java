/*
 * Receives WeChat SDK callbacks for sign-in and account binding, and turns the returned
 * authorization code into a login or a bind on the app server. Another screen calls initWeiXin and
 * then loginWeixin with type 0 (login) or 1 (bind); loginWeixin saves the type in the static
 * typeWx and sends a SendAuth request. WeChat then starts this activity, and onCreate passes the
 * intent to App.iwxapi.handleIntent, which calls onResp. On success, onResp exchanges the code for
 * an access token. A login then fetches the user profile and calls presenter.weChatLogin, while a
 * bind calls presenter.bindWeChat. The presenter answers through loginSuccess, bindPhoneSuccess,
 * bindWeChatSuccess or dismissLoading.
 */
package com.vf.streetstore.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.vf.commonlib.httploader.okgo.JsonCallback;
import com.vf.commonlib.utils.L;
import com.vf.commonlib.utils.T;
import com.vf.streetstore.global.App;
import com.vf.streetstore.helper.SPHelper;
import com.vf.streetstore.home.v.activity.SwitchCityActivity;
import com.vf.streetstore.mian.v.activity.MainActivity;
import com.vf.streetstore.mian.v.activity.PhoneLoginActivity;

/**
 * 微信回调界面
 *
 */
public class WXEntryActivity  extends Activity implements IWXAPIEventHandler {

    /**
     * Set by initWeiXin and replaced on each call, so it holds the most recently registered
     * instance.
     */
    public static IWXAPI api;
    private WXEntryPresenter presenter;

    /**
     * Static, so the value saved by loginWeixin on another screen is the value that the new
     * instance started by WeChat reads in getAccessToken. Any value other than 0 takes the bind
     * path.
     */
    private static int typeWx;//  0登录  1绑定
    /**
     * headImg, nikeName and openId are filled only by getUserInfo on the login path, and
     * bindPhoneSuccess forwards them. If that path has not run, they are null.
     */
    private String headImg;
    private String nikeName;
    private String openId;

    /**
     * Created once by showLoading and then reused.
     */
    private LoadingPopupView loading;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new WXEntryPresenter(this);
        // handleIntent parses the intent WeChat launched this activity with and calls onReq or
        // onResp on this handler.
        App.iwxapi.handleIntent(getIntent(), this);
    }


    /**
     * Creates the WeChat API object for the given app id, registers the id, stores the object in
     * the static api field and returns it. An empty id shows a toast, but creation and
     * registration still go ahead.
     */
    public static IWXAPI initWeiXin(Context context, String wx_app_key) {
        if (TextUtils.isEmpty(wx_app_key)) {
            Toast.makeText(context.getApplicationContext(), "app_id 不能为空", Toast.LENGTH_SHORT).show();
        }
         api = WXAPIFactory.createWXAPI(context, wx_app_key, true);
        api.registerApp(wx_app_key);
        return api;
    }


    /**
     * Records the type before the install check, so typeWx is updated even when the method returns
     * early. The snsapi_userinfo scope asks for the profile access that getUserInfo later needs.
     */
    public static void loginWeixin(Context context, final IWXAPI api,int type) {
        typeWx = type;
        if (!api.isWXAppInstalled()) {
            Toast.makeText(context.getApplicationContext(), "您还未安装微信客户端！", Toast.LENGTH_SHORT).show();
            return;
        }
        SendAuth.Req request = new SendAuth.Req();
        request.scope = "snsapi_userinfo";
        request.state = "app_wechat";
        api.sendReq(request);
    }


    /**
     * No requests are initiated from WeChat in this flow, so this handler does nothing.
     */
    @Override
    public void onReq(BaseReq req) {

    }

    /**
     * Every outcome except ERR_OK closes the activity without a message. ERR_OK on a response that
     * is not a share is treated as a SendAuth response, and the cast below relies on that.
     */
    @Override
    public void onResp(BaseResp resp) {
        // 类型 2 为分享回调，直接关闭
        if(resp.getType()==2){

            finish();

        }else{
            L.e("type",resp.getType()+"");
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_AUTH_DENIED://用户拒绝授权
                case BaseResp.ErrCode.ERR_USER_CANCEL://用户取消
                case BaseResp.ErrCode.ERR_UNSUPPORT:
                    finish();
                    break;
                case BaseResp.ErrCode.ERR_OK:
                    //用户同意
                    L.e("code",resp.errCode+"");
                    SendAuth.Resp wxResp = (SendAuth.Resp) resp;
                    String code = wxResp.code;
                    //拿到了微信返回的code, 立马再去请求access_token
                    getAccessToken(code);
                    break;
                default:
                    finish();
                    break;
            }
        }


    }
    /**
     * 获取access_token
     */
    private void getAccessToken(String code) {
        // The code is single-use. A failure here or in the exchange sends the user back with no
        // retry.
        String WEIXIN_ACCESS_TOKEN_URL
                = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=YOUR_WECHAT_APP_ID&secret=YOUR_WECHAT_APP_SECRET&code="
                + code + "&grant_type=authorization_code";
        // JsonCallback parses the JSON reply into WXBean.
        OkGo.<WXBean>get(WEIXIN_ACCESS_TOKEN_URL).execute(new JsonCallback<WXBean>() {
            @Override
            public void onSuccess(Response<WXBean> response) {
                // Only login needs the nickname and avatar. Binding sends just the openid to the
                // server.
                if(typeWx==0){
                    getUserInfo(response.body().getAccess_token(), response.body().getOpenid(), response.body().getUnionid());

                }else{
                    presenter.bindWeChat(response.body().getOpenid());
                }

            }
            // Any network or parse failure simply closes the activity.
            @Override
            public void onError(Response<WXBean> response) {
                super.onError(response);
                finish();
            }
        });
    }
    /**
     * 获取用户信息
     */
    private void getUserInfo(String access_token, String openId,String unionId) {
        // The token and openid from the exchange are passed as query parameters.
        String WEIXIN_USER_INFO_URL
                = "https://api.weixin.qq.com/sns/userinfo?access_token=" + access_token + "&openid=" + openId;
        L.e("请求信息","https://api.weixin.qq.com/sns/userinfo?openid=" + openId);
        OkGo.<WXUserInfoBean>get(WEIXIN_USER_INFO_URL).execute(new JsonCallback<WXUserInfoBean>() {
            @Override
            public void onSuccess(Response<WXUserInfoBean> response) {
                // These are saved before calling the presenter because server code 354 leads to
                // bindPhoneSuccess, which passes them on to PhoneLoginActivity.
                headImg = response.body().getHeadimgurl();
                nikeName = response.body().getNickname();
                WXEntryActivity.this.openId = response.body().getOpenid();
                presenter.weChatLogin(response.body().getOpenid());
            }
            @Override
            public void onError(Response<WXUserInfoBean> response) {
                super.onError(response);
                finish();

            }
        });
    }


    /**
     * Stored session data is first reset to empty strings, -1 or false, and then overwritten with
     * the server's values. Fields the response does not supply, such as search records, store
     * states and the free-login flag, stay at their reset values. The login status is written
     * false first and then true.
     */
    public void loginSuccess(WeChatLoginBean.DataDTO data) {
        SPHelper.getInstance().saveUserToken(WXEntryActivity.this, "");
        SPHelper.getInstance().saveLoginStatus(this,false);
        SPHelper.getInstance().saveSearchRecords_sc(WXEntryActivity.this,"");
        SPHelper.getInstance().saveSearchRecords_dp(WXEntryActivity.this,"");
        SPHelper.getInstance().saveSearchRecords_sp(WXEntryActivity.this,"");

        SPHelper.getInstance().saveUserName(WXEntryActivity.this,"");
        SPHelper.getInstance().saveUserId(WXEntryActivity.this,-1);
        SPHelper.getInstance().saveUserHeadImg(WXEntryActivity.this,"");
        SPHelper.getInstance().saveUserTel(WXEntryActivity.this,"");
        SPHelper.getInstance().saveUserCurrentArea(WXEntryActivity.this, "");
        SPHelper.getInstance().saveUserCurrentAreaCode(WXEntryActivity.this, "");
        SPHelper.getInstance().saveStoreStates(WXEntryActivity.this,-1);
        SPHelper.getInstance().saveOpenStoreStatus(WXEntryActivity.this,-1);
        SPHelper.getInstance().saveIsFreeLoginStatus(WXEntryActivity.this,false);
        SPHelper.getInstance().saveIsWeChatLoginStatus(WXEntryActivity.this,false);
        SPHelper.getInstance().saveAssociatedAccountStatus(WXEntryActivity.this,-1);
        SPHelper.getInstance().saveWeChatOpenId(WXEntryActivity.this,"");

        SPHelper.getInstance().saveLoginStatus(this, true);
        SPHelper.getInstance().saveUserToken(WXEntryActivity.this, data.getToken());
        SPHelper.getInstance().saveUserTel(WXEntryActivity.this, data.getUser().getPhone());
        SPHelper.getInstance().saveUserHeadImg(WXEntryActivity.this, data.getUser().getHeadimg());
        SPHelper.getInstance().saveUserName(WXEntryActivity.this, data.getUser().getNick_name());
        SPHelper.getInstance().saveUserId(WXEntryActivity.this, data.getUser().getId());
        SPHelper.getInstance().saveIsWeChatLoginStatus(WXEntryActivity.this, true);
        SPHelper.getInstance().saveAssociatedAccountStatus(WXEntryActivity.this, data.getUser().getAssociatedAccount());
        SPHelper.getInstance().saveWeChatOpenId(WXEntryActivity.this, data.getUser().getOpenid());

        // A comma-separated area keeps only its first two parts, joined by a hyphen. For example,
        // "Guangdong,Shenzhen,Nanshan" is stored as "Guangdong-Shenzhen". An area with no comma is
        // stored as is, and a null or empty area is stored as an empty string.
        if (data.getUser().getCurrent_area() != null && !data.getUser().getCurrent_area().equals("")) {
            if(data.getUser().getCurrent_area().contains(",")) {
                String[] areas = data.getUser().getCurrent_area().split(",");
                SPHelper.getInstance().saveUserCurrentArea(WXEntryActivity.this, areas[0] + "-" + areas[1]);
            }else{
                SPHelper.getInstance().saveUserCurrentArea(WXEntryActivity.this, data.getUser().getCurrent_area());
            }
        } else {
            SPHelper.getInstance().saveUserCurrentArea(WXEntryActivity.this, "");
        }

        // Saved exactly as received, which may be null or empty. The next check uses the same
        // value.
        SPHelper.getInstance().saveUserCurrentAreaCode(WXEntryActivity.this, data.getUser().getCurrent_area_code());

        // With an area code the user goes straight to MainActivity. Without one,
        // SwitchCityActivity opens with type -1 so a city can be chosen. This activity finishes in
        // both cases.
        if (data.getUser().getCurrent_area_code()!=null && !data.getUser().getCurrent_area_code().equals("")) {
            dismissLoading();
            startActivity(new Intent(this, MainActivity.class));
        }else{
            dismissLoading();
            startActivity(new Intent(this, SwitchCityActivity.class).putExtra("type",-1));
        }
        finish();
    }

    /**
     * Reached when the server replies 354. It opens PhoneLoginActivity in mode 1 with the WeChat
     * profile captured by getUserInfo, then closes this activity.
     */
    public void bindPhoneSuccess() {
        startActivity(new Intent(this, PhoneLoginActivity.class)
                .putExtra("type",1)
                .putExtra("headImg",headImg)
                .putExtra("nikeName",nikeName)
                .putExtra("openId",openId));
        finish();
    }

    /**
     * Because the popup is built only on the first call, msg affects only that first call. Later
     * calls reuse the same popup and ignore the new text.
     */
    public void showLoading(String msg) {
        if (loading == null) {
            loading = new XPopup.Builder(this)
                    .dismissOnTouchOutside(false)
                    .asLoading(msg);
        }

        loading.show();
    }

    /**
     * Does nothing if showLoading has never run.
     */
    public void dismissLoading() {
        if (loading != null) {
            loading.dismiss();
        }
    }

    /**
     * Ends the bind flow by closing this activity after the success message.
     */
    public void bindWeChatSuccess() {
        T.showToast(WXEntryActivity.this,"绑定成功");
        finish();
    }
}
