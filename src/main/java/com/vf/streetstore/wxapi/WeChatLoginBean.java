package com.vf.streetstore.wxapi;

import com.vf.streetstore.mian.m.LoginSuccessBean;

/** Reply of login/weixinLogin: the same token and user as a phone login. */
public class WeChatLoginBean extends LoginSuccessBean {
}
