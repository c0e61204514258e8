/*
 * Holds one third-level name together with a checked flag, as a plain mutable pair exposed only
 * through getters and setters.
 */
package com.vf.streetstore.home.m;

public class CheckThreeLevelBean {
    private String threeLevelName;
    private boolean isCheck;

    public String getThreeLevelName() {
        return threeLevelName;
    }

    public void setThreeLevelName(String threeLevelName) {
        this.threeLevelName = threeLevelName;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }
}
