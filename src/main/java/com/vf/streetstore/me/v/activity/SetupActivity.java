/*
 * Shows the signed-in user's settings and lets them change the avatar, nickname, phone and WeChat
 * binding, view the agreement, check for an app upgrade, switch account, log out or cancel the
 * account. initData creates a SetupPresenter and asks it for the user's info. The public callbacks
 * getUserInfoSuccess, editHeadSuccess, cancellationAccountSuccess and cancellationAccountFail take
 * the results, update the views and write to the SPHelper store. A new avatar comes back through
 * onActivityResult: the image is uploaded first, then its public URL goes to the presenter. Every
 * onResume re-reads the phone and the WeChat binding state from SPHelper, so changes saved on
 * other screens show when the user returns.
 */
package com.vf.streetstore.me.v.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;
import com.vf.commonlib.base.BaseActivity;
import com.vf.commonlib.nodoubleclick.NoDoubleClickListener;
import com.vf.commonlib.oss.OssUtils;
import com.vf.commonlib.oss.PutObjectCallback;
import com.vf.commonlib.oss.UploadConfig;
import com.vf.commonlib.utils.ActivityCollector;
import com.vf.commonlib.utils.DateUtils;
import com.vf.commonlib.utils.L;
import com.vf.commonlib.utils.T;
import com.vf.streetstore.R;
import com.vf.streetstore.global.App;
import com.vf.streetstore.helper.SPHelper;
import com.vf.streetstore.me.m.CancellationBean;
import com.vf.streetstore.me.m.PersonBean;
import com.vf.streetstore.me.m.SetupUserInfoBean;
import com.vf.streetstore.me.p.SetupPresenter;
import com.vf.streetstore.me.ui.ModifyHeadXPopup;
import com.vf.streetstore.mian.v.activity.LoginActivity;
import com.vf.streetstore.wxapi.WXEntryActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.List;
import java.util.regex.Pattern;

public class SetupActivity extends BaseActivity  {
    private RelativeLayout rl_bg;
    private ImageView iv_back;
    private TextView tv_title;
    private CircleImageView iv_head;
    private TextView tv_modify_head;
    private RelativeLayout ll_modify_name;
    private TextView tv_name;
    private RelativeLayout ll_modify_phone;
    private TextView tv_phone;
    private TextView tv_switch_account;
    private TextView tv_exit_login;
    private RelativeLayout rl_go_we_chat;
    private TextView tv_relevance_type;
    private RelativeLayout rl_check_agreement;
    private RelativeLayout rl_check_version;
    private TextView tv_version;
    private ImageView iv_red_yd;
    private TextView tv_cancellation;
    /**
     * Set from the first picked item's compressed path and only read later in the same
     * onActivityResult call.
     */
    private String url;//上传图片地址

    private int glState;//绑定状态 0未绑定.1已绑定
    private SetupPresenter presenter;

    @Override
    protected int getRootID() {
        return R.layout.activity_setup;
    }

    @Override
    protected void initUI(Bundle ifr) {
        super.initUI(ifr);
        // initData wires listeners onto every one of these views, so each lookup here has to
        // succeed before initData runs.
        rl_bg = findViewById(R.id.rl_bg);
        iv_back = findViewById(R.id.iv_back);
        tv_title = findViewById(R.id.tv_title);
        iv_head = findViewById(R.id.iv_head);
        tv_modify_head = findViewById(R.id.tv_modify_head);
        ll_modify_name = findViewById(R.id.ll_modify_name);
        tv_name = findViewById(R.id.tv_name);
        ll_modify_phone = findViewById(R.id.ll_modify_phone);
        tv_phone = findViewById(R.id.tv_phone);
        tv_switch_account = findViewById(R.id.tv_switch_account);
        tv_exit_login = findViewById(R.id.tv_exit_login);
        rl_go_we_chat = findViewById(R.id.rl_go_we_chat);
        tv_relevance_type = findViewById(R.id.tv_relevance_type);
        rl_check_agreement = findViewById(R.id.rl_check_agreement);
        rl_check_version = findViewById(R.id.rl_check_version);
        tv_version = findViewById(R.id.tv_version);
        iv_red_yd = findViewById(R.id.iv_red_yd);
        tv_cancellation = findViewById(R.id.tv_cancellation);
    }

    @Override
    protected void initData(Bundle ifr) {
        super.initData(ifr);
        // Runs on every open, so when no upgrade info is cached the "already latest" toast also
        // shows each time the screen opens.
        loadUpgradeInfo();//检测版本更新
        // The presenter has to exist before getUserInfo below and before any click that uses it
        // (account cancellation, avatar edit).
        presenter = new SetupPresenter(this);
        // getUserInfoSuccess dismisses this indicator.
        showLoading("");
        presenter.getUserInfo();

        // This is read when the activity is created and again on each resume, and both onResume
        // and the WeChat row switch on the cached value. Any value other than 0 or 1 (logout
        // stores -1) matches neither case, so nothing happens.
        glState = SPHelper.getInstance().getAssociatedAccountStatus(this);

        //标题
        initTitle();
        //头像
        initHead();
        //信息
        initInfo();
        //按钮
        initBtn();
    }

    /**
     * 标题
     */
    private void initTitle() {
        rl_bg.setBackgroundColor(Color.parseColor("#FFFFFF"));
        iv_back.setColorFilter(Color.parseColor("#000000"));
        iv_back.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });
        tv_title.setText("设置");
        tv_title.setTextColor(Color.parseColor("#000000"));
    }

    /**
     * 头像
     */
    private void initHead() {
        tv_modify_head.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The popup is anchored to the tapped view and destroyed on dismiss. Only a result
                // with request code PictureConfig.CHOOSE_REQUEST is treated as a new avatar in
                // onActivityResult.
                XPopup.Builder builder = new XPopup.Builder(SetupActivity.this)
                        .atView(v)
                        .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                        .hasShadowBg(true); // 显示半透明背景
                ModifyHeadXPopup popup = new ModifyHeadXPopup(SetupActivity.this);
                builder.asCustom(popup).show();
            }
        });
    }

    /**
     * 信息
     */
    private void initInfo() {
        ll_modify_name.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Request code 1000 matches the branch in onActivityResult that reads the "name"
                // extra back into tv_name. The displayed name goes out under the same key.
                startActivityForResult(new Intent(SetupActivity.this,ModifyNameActivity.class)
                                .putExtra("name",tv_name.getText().toString()),
                        1000);
            }
        });
        ll_modify_phone.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                String nowTel = tv_phone.getText().toString().trim();
                //隐藏手机号中间4位
                String compile = "(\\d{3})\\d{4}(\\d{4})";
                // Masks the middle four digits of any run of 11 digits, e.g. "12345678901" becomes
                // "123****8901". Text with no such run is shown unchanged.
                String s = Pattern.compile(compile).matcher(nowTel).replaceAll("$1****$2");
                //弹窗
                XPopup.Builder builder = new XPopup.Builder(SetupActivity.this)
                        .atView(v)
                        .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                        .hasShadowBg(true); // 显示半透明背景
                // The cancel listener is empty, so "取消" only closes the dialog. The number a new
                // screen saves shows up through onResume reading SPHelper.
                builder.asConfirm("更换绑定的手机号？", "当前绑定的手机号码为\n"+s, "取消", "更改",
                        new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                startActivity(new Intent(SetupActivity.this,ModifyPhoneActivity.class));
                            }
                        }, new OnCancelListener() {
                            @Override
                            public void onCancel() {

                            }
                        }, false,R.layout.xpopup_is_modify_phone).show();
            }
        });


        rl_go_we_chat.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                L.e("绑定状态",""+glState);
                // 0未绑定、1已绑定
                switch (glState){
                    case 0:
                        //微信登录
                        WXEntryActivity.loginWeixin(SetupActivity.this, App.iwxapi,1);
                        break;
                    case 1:
                        T.showToast(SetupActivity.this,"已绑定微信，无需重复绑定");
                        break;
                }
            }
        });
        rl_check_agreement.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                startActivity(new Intent(SetupActivity.this,AgreementToJumpActivity.class));
            }
        });
        rl_check_version.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Reads the upgrade info again right after asking for a manual check, refreshing
                // the version label and the red dot.
                Beta.checkUpgrade();//手动检测升级
                loadUpgradeInfo();
            }
        });
    }

    /**
     * 底部按钮
     */
    private void initBtn() {
        tv_switch_account.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Unlike logout, this keeps every stored session value and leaves this screen
                // open.
                startActivity(new Intent(SetupActivity.this,LoginActivity.class));
            }
        });
        tv_exit_login.setOnClickListener(new NoDoubleClickListener(){
            @Override
            public void onNoDoubleClick(View v) {
                // Logout clears the same set of SPHelper values as cancellationAccountSuccess. A
                // value added to one list belongs in the other too. The binding state becomes -1,
                // which matches no case in onResume or the WeChat row.
                SPHelper.getInstance().saveUserToken(SetupActivity.this,"");
                SPHelper.getInstance().saveLoginStatus(SetupActivity.this,false);
                SPHelper.getInstance().saveSearchRecords_sc(SetupActivity.this,"");
                SPHelper.getInstance().saveSearchRecords_dp(SetupActivity.this,"");
                SPHelper.getInstance().saveSearchRecords_sp(SetupActivity.this,"");
                SPHelper.getInstance().saveUserName(SetupActivity.this,"");
                SPHelper.getInstance().saveUserId(SetupActivity.this,-1);
                SPHelper.getInstance().saveUserHeadImg(SetupActivity.this,"");
                SPHelper.getInstance().saveUserTel(SetupActivity.this,"");
                SPHelper.getInstance().saveUserCurrentArea(SetupActivity.this,"");
                SPHelper.getInstance().saveUserCurrentAreaCode(SetupActivity.this,"");
                SPHelper.getInstance().saveStoreStates(SetupActivity.this,-1);
                SPHelper.getInstance().saveOpenStoreStatus(SetupActivity.this,-1);
                SPHelper.getInstance().saveIsFreeLoginStatus(SetupActivity.this,false);
                SPHelper.getInstance().saveIsWeChatLoginStatus(SetupActivity.this,false);
                SPHelper.getInstance().saveAssociatedAccountStatus(SetupActivity.this,-1);
                SPHelper.getInstance().saveWeChatOpenId(SetupActivity.this,"");
                startActivity(new Intent(SetupActivity.this,LoginActivity.class));
                ActivityCollector.finish();
            }
        });
        tv_cancellation.setOnClickListener(new NoDoubleClickListener(){
            @Override
            public void onNoDoubleClick(View v) {
                //弹窗
                XPopup.Builder builder = new XPopup.Builder(SetupActivity.this)
                        .atView(v)
                        .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                        .hasShadowBg(true); // 显示半透明背景
                builder.asConfirm("注销", "是否注销此账户？",
                        "取消", "确定",
                        new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // A successful result clears the session in
                                // cancellationAccountSuccess. A failed one shows the server's
                                // message in cancellationAccountFail.
                                presenter.cancellationAccount();
                            }
                        }, new OnCancelListener() {
                            @Override
                            public void onCancel() {

                            }
                        }, false, R.layout.xpopup_is_modify_phone).show();
            }
        });
    }

    /**
     * 版本检测
     */
    private void loadUpgradeInfo() {
        // 获取更新的策略信息
        UpgradeInfo strategy = Beta.getUpgradeInfo();
        // Gson writes a null strategy as the text "null", so this log line runs in both branches.
        L.e("升级信息",new Gson().toJson(strategy));
        //获得升级信息为null,代表未升级
        if (null == strategy) {
            // A null strategy means no upgrade is known: the label gets fixed text and the red dot
            // is hidden.
            tv_version.setText("1.1.1");
            iv_red_yd.setVisibility(View.GONE);
            T.showToast(SetupActivity.this,"当前已是最新版本");
        } else {
            //升级信息不为null,代表有升级信息
            tv_version.setText(strategy.versionName);
            iv_red_yd.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both branches below need the intent, so a cancelled picker or a name editor that returns
        // no intent changes nothing.
        if (data == null) {
            return;
        }

        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            showLoading("");
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // Only the first selected item is used, and only its compressed path.
            url = selectList.get(0).getCompressPath();

            File file = new File(url);
            String compressPath = file.getAbsolutePath();
            UploadConfig config = new UploadConfig();
            config.uploadFilePath = compressPath;
            // The key groups uploads in a folder per day named yyyyMMdd, and the file name is the
            // current time in milliseconds. Two uploads in the same millisecond would get the same
            // key.
            config.objectKey = "images/" + DateUtils.timeStamp2Date(DateUtils.getTimeStamp(), "yyyyMMdd")
                    + "/" + System.currentTimeMillis() + ".jpg";

            OssUtils.getInstance().uploadObject("sample-bucket", config, new PutObjectCallback() {

                @Override
                public void onSuccess(final UploadConfig config) {
                    // The upload's indicator is closed and a new one is opened for the
                    // editUserHead request; editHeadSuccess closes the second one.
                    dismissLoading();
                    String imgUrl = config.objectKey;
                    showLoading("");
                    // The public URL is the host prefix plus the object key. The same string is
                    // sent to the server, loaded into iv_head and cached in SPHelper.
                    presenter.editUserHead("http://img.example/"+imgUrl);

                    // The new avatar is shown and cached here, before editHeadSuccess reports the
                    // server's reply.
                    Glide.with(SetupActivity.this).load("http://img.example/"+imgUrl).into(iv_head);
                    SPHelper.getInstance().saveUserHeadImg(SetupActivity.this,"http://img.example/"+imgUrl);
                }

                @Override
                public void onFailure(UploadConfig config, String message) {
                    dismissLoading();
                    T.showToast(SetupActivity.this,"头像上传失败");
                }

                @Override
                public void onProgress(UploadConfig config, long current, long total) {
                }
            });
        }

        // resultCode is not checked here, so any intent returned for request 1000 supplies the
        // name.
        if(requestCode==1000){
            String name = data.getStringExtra("name");
            tv_name.setText(name);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The stored phone replaces the text only when it is non-empty. Otherwise the value set by
        // getUserInfoSuccess stays.
        if(!SPHelper.getInstance().getUserHeadTel(this).isEmpty()){
            tv_phone.setText(SPHelper.getInstance().getUserHeadTel(this));
        }
        glState = SPHelper.getInstance().getAssociatedAccountStatus(this);
        // Values other than 0 and 1, such as the -1 stored on logout, leave the label as it was.
        switch (glState){
            case 0:
                tv_relevance_type.setText("未绑定");
                break;
            case 1:
                tv_relevance_type.setText("微信账号");
                break;
        }
    }

    //用户信息
    public void getUserInfoSuccess(PersonBean str){
        // Each field goes both to its view and to SPHelper, so onResume and other screens read the
        // same values.
        dismissLoading();
        //头像
        if(null != str.getData().getHeadimg() && !str.getData().getHeadimg().equals("")){
            Glide.with(SetupActivity.this).load(str.getData().getHeadimg())
                    .error(R.mipmap.icon_me_error_head).into(iv_head);
        }else{
            iv_head.setImageResource(R.mipmap.icon_me_error_head);
        }
        // Saved even when null or empty, which overwrites any earlier cached avatar.
        SPHelper.getInstance().saveUserHeadImg(SetupActivity.this,str.getData().getHeadimg());
        //名字
        tv_name.setText(str.getData().getNick_name());
        SPHelper.getInstance().saveUserName(SetupActivity.this,str.getData().getNick_name());
        //电话
        tv_phone.setText(str.getData().getPhone());
        SPHelper.getInstance().saveUserTel(SetupActivity.this,str.getData().getPhone());

    }

    //更换头像.返回结果
    public void editHeadSuccess(SetupUserInfoBean str){
        // Only closes the indicator and shows the server's message. The avatar view was already
        // updated in the upload callback.
        dismissLoading();
        T.showToast(SetupActivity.this,str.getMsg());
    }

    //注销账户
    public void cancellationAccountSuccess(CancellationBean str){
        // Clears the same SPHelper values as the logout button, then opens LoginActivity and calls
        // ActivityCollector.finish().
        T.showToast(SetupActivity.this,"注销成功");
        SPHelper.getInstance().saveUserToken(this,"");
        SPHelper.getInstance().saveLoginStatus(this,false);
        SPHelper.getInstance().saveSearchRecords_sc(this,"");
        SPHelper.getInstance().saveSearchRecords_dp(this,"");
        SPHelper.getInstance().saveSearchRecords_sp(this,"");
        SPHelper.getInstance().saveUserName(this,"");
        SPHelper.getInstance().saveUserId(this,-1);
        SPHelper.getInstance().saveUserHeadImg(this,"");
        SPHelper.getInstance().saveUserTel(this,"");
        SPHelper.getInstance().saveUserCurrentArea(this,"");
        SPHelper.getInstance().saveUserCurrentAreaCode(this,"");
        SPHelper.getInstance().saveStoreStates(this,-1);
        SPHelper.getInstance().saveOpenStoreStatus(this,-1);
        SPHelper.getInstance().saveIsFreeLoginStatus(this,false);
        SPHelper.getInstance().saveIsWeChatLoginStatus(this,false);
        SPHelper.getInstance().saveAssociatedAccountStatus(this,-1);
        SPHelper.getInstance().saveWeChatOpenId(this,"");
        startActivity(new Intent(SetupActivity.this, LoginActivity.class));
        ActivityCollector.finish();
    }

    public void cancellationAccountFail(CancellationBean str){
        //提示
        XPopup.Builder builder = new XPopup.Builder(this)
                .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                .hasShadowBg(true); // 显示半透明背景
        // Shows the server's message. Both buttons have empty listeners, so either one just closes
        // the dialog.
        builder.asConfirm("提示", str.getMsg(),
                "取消", "确定",
                new OnConfirmListener() {
                    @Override
                    public void onConfirm() {

                    }
                }, new OnCancelListener() {
                    @Override
                    public void onCancel() {

                    }
                }, false,R.layout.xpopup_is_modify_phone).show();
    }
}
