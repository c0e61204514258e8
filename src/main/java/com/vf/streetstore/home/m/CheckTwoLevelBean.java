/*
 * Holds one second-level name together with a checked flag, as a plain mutable pair exposed only
 * through getters and setters.
 */
package com.vf.streetstore.home.m;

public class CheckTwoLevelBean {
    private String twoLevelName;
    private boolean isCheck;

    public String getTwoLevelName() {
        return twoLevelName;
    }

    public void setTwoLevelName(String twoLevelName) {
        this.twoLevelName = twoLevelName;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }
}
