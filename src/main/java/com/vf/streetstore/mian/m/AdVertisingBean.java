package com.vf.streetstore.mian.m;

/** Reply of login/get_show_page. */
public class AdVertisingBean {
    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
