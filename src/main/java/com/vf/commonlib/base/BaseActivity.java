/*
 * Screens extend this class and supply a layout id: onCreate makes the status bar translucent,
 * sets that layout, then calls initUI and then initData, so views exist before the data code runs.
 * One loading popup is built on the first showLoading and reused after that. Root fragments are
 * tagged with their class name, which is the key findFragment looks them up by.
 */
package com.vf.commonlib.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

/**
 * Base of the app's screens: sets the layout of getRootID(), then initUI (views) and initData
 * (extras, presenters, requests). Content is drawn under a translucent status bar.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Null until the first showLoading, then kept for the activity's life; dismissLoading does
     * nothing while it is still null.
     */
    private LoadingPopupView loading;

    protected abstract int getRootID();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QMUIStatusBarHelper.translucent(this);
        setContentView(getRootID());
        initUI(savedInstanceState);
        initData(savedInstanceState);
    }

    protected void initUI(@Nullable Bundle savedInstanceState) {
    }

    protected void initData(@Nullable Bundle savedInstanceState) {
    }

    /**
     * Later calls only retitle the existing popup and show it again; dismissOnTouchOutside(false)
     * stops a tap outside from closing it, so only dismissLoading does.
     */
    public void showLoading(String msg) {
        if (loading == null) {
            loading = new XPopup.Builder(this)
                    .dismissOnTouchOutside(false)
                    .asLoading(msg);
        } else {
            loading.setTitle(msg);
        }
        loading.show();
    }

    public void dismissLoading() {
        if (loading != null) {
            loading.dismiss();
        }
    }

    /** Hides the soft keyboard. */
    public void hideInput() {
        // With no focused view the decor view's window token is used, so the keyboard can still be
        // hidden.
        View view = getCurrentFocus() != null ? getCurrentFocus() : getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** Puts the root fragment into the container, found again later by its class. */
    public void loadRootFragment(int containerId, Fragment fragment) {
        // The tag is the fragment's class name, the same key findFragment builds, so two fragments
        // of one class share a tag.
        getSupportFragmentManager().beginTransaction()
                .add(containerId, fragment, fragment.getClass().getName())
                .commit();
    }

    public <T extends Fragment> T findFragment(Class<T> fragmentClass) {
        // Class.cast passes null through, so this returns null when no fragment has the tag, and
        // throws ClassCastException if the tagged fragment is another type.
        return fragmentClass.cast(getSupportFragmentManager().findFragmentByTag(fragmentClass.getName()));
    }
}
