/*
 * Keeps the code and message of one reply; both are plain stored values, 0 and null until set,
 * with no checks applied.
 */
package com.vf.streetstore.me.m;

/** Reply of shop/apply_recommend. */
public class ApplyRecommendBean {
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
