package com.vf.commonlib.base;

/**
 * A screen's presenter. onDestroy cancels the requests it started (they are tagged with it).
 */
public interface IPresenter {
    void onDestroy();
}
