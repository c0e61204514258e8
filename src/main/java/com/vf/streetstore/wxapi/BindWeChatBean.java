/*
 * Holds the bind reply as just code and msg; nothing else in the reply is kept.
 */
package com.vf.streetstore.wxapi;

/** Reply of user/bind_weixin. */
public class BindWeChatBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
