/*
 * Stores a status code and a message as plain fields, with no checks in either getter or setter.
 */
package com.vf.streetstore.home.m;

/** Reply of coupon/use_coupon. */
public class MasterUseTicketBean {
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
