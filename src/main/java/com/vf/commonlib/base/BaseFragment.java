/*
 * Fragments extend this class and supply a layout id: onCreateView inflates it and passes it to
 * initUI, and onViewCreated then calls initData. Each lifecycle or hint change recomputes
 * isShownToUser, and dispatchSupportVisible fires the hooks only when the state really changes. It
 * then pushes the new state down to child BaseFragments, whose answer depends on this parent's
 * flag. The loading popup works as in the activity base.
 */
package com.vf.commonlib.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.LoadingPopupView;

/**
 * Base of the app's fragments: inflates getRootID() into rootView, then initUI and initData.
 * onSupportVisible/onSupportInvisible tell when the fragment is shown to the user or stops being
 * shown: resumed, not hidden, its page selected in a pager, and its parent fragment shown.
 */
public abstract class BaseFragment extends Fragment {

    protected View rootView;
    private LoadingPopupView loading;
    /**
     * Last state dispatched; children read it through isShownToUser, so it is set before they are
     * recomputed.
     */
    private boolean supportVisible;

    protected abstract int getRootID();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        rootView = inflater.inflate(getRootID(), container, false);
        initUI(savedInstanceState, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData(savedInstanceState);
    }

    protected void initUI(Bundle savedInstanceState, View rootView) {
    }

    protected void initData(Bundle savedInstanceState) {
    }

    public void onSupportVisible() {
    }

    public void onSupportInvisible() {
    }

    @Override
    public void onResume() {
        super.onResume();
        dispatchSupportVisible(isShownToUser());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing always counts as not shown, without checking the other conditions.
        dispatchSupportVisible(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        dispatchSupportVisible(isShownToUser());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        dispatchSupportVisible(isShownToUser());
    }

    private boolean isShownToUser() {
        Fragment parent = getParentFragment();
        return isResumed() && !isHidden() && getUserVisibleHint()
                && (!(parent instanceof BaseFragment) || ((BaseFragment) parent).supportVisible);
    }

    private void dispatchSupportVisible(boolean visible) {
        // A call with an unchanged state does nothing; e.g. onHiddenChanged(false) while already
        // shown recomputes true, equals supportVisible, and fires no hook.
        if (visible == supportVisible) return;
        supportVisible = visible;
        if (visible) onSupportVisible();
        else onSupportInvisible();
        // Children are recomputed only while this fragment is added, so the child fragment manager
        // is not asked after detach.
        if (!isAdded()) return;
        for (Fragment child : getChildFragmentManager().getFragments()) {
            if (child instanceof BaseFragment) {
                ((BaseFragment) child).dispatchSupportVisible(((BaseFragment) child).isShownToUser());
            }
        }
    }

    public void showLoading(String msg) {
        if (loading == null) {
            loading = new XPopup.Builder(getContext())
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
}
