/*
 * Holds the notice count reply as just code and msg; with no data field, nothing else in the reply
 * is kept by this class.
 */
package com.vf.streetstore.mian.m;

/** Reply of user/get_notice_num. */
public class GetMessageCountBean {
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
