/*
 * Holds the code and message of one reply: code reads 0 and msg reads null until their setters
 * run, and neither setter checks its value.
 */
package com.vf.streetstore.me.m;

/** Reply of haowu/add_haowu and coupon/add_shop_coupon. */
public class AddGoodThingBean {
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
