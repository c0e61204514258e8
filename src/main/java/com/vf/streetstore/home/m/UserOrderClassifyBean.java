/*
 * Holds only a status code and a message; with no data field, the reply gives no values beyond
 * these two.
 */
package com.vf.streetstore.home.m;

/** Reply of goods/user_order_classify. */
public class UserOrderClassifyBean {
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
