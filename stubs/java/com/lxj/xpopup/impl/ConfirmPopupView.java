// Stand-in for the XPopup library (not served by the registry): the asConfirm popup. With a bound layout it
// fills the TextViews named tv_title, tv_content, tv_cancel and tv_confirm (looked up by name in the
// layout's own resource package); without one it builds the same four views in code.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public class ConfirmPopupView extends CenterPopupView {
    private final int bindLayoutId;
    private CharSequence title, content, cancelText, confirmText;
    private OnConfirmListener confirmListener;
    private OnCancelListener cancelListener;
    private boolean isHideCancel;
    private TextView tvTitle, tvContent, tvCancel, tvConfirm;

    public ConfirmPopupView(Context context, int bindLayoutId) {
        super(context);
        this.bindLayoutId = bindLayoutId;
    }

    /**
     * The hint argument is dropped in this stub; XPopup keeps it for its input-confirm variant.
     */
    public ConfirmPopupView setTitleContent(CharSequence title, CharSequence content, CharSequence hint) {
        this.title = title;
        this.content = content;
        return this;
    }

    public ConfirmPopupView setCancelText(CharSequence text) {
        cancelText = text;
        return this;
    }

    public ConfirmPopupView setConfirmText(CharSequence text) {
        confirmText = text;
        return this;
    }

    public ConfirmPopupView setListener(OnConfirmListener confirm, OnCancelListener cancel) {
        confirmListener = confirm;
        cancelListener = cancel;
        return this;
    }

    public ConfirmPopupView setHideCancel(boolean hide) {
        isHideCancel = hide;
        return this;
    }

    @Override
    protected int getImplLayoutId() {
        return bindLayoutId;
    }

    @Override
    protected View createDefaultContent() {
        LinearLayout box = new LinearLayout(getContext());
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackground(roundBg(0xFFFFFFFF, dp(10)));
        box.setPadding(dp(20), dp(20), dp(20), dp(8));
        tvTitle = text(box, 18, Gravity.CENTER);
        tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        tvContent = text(box, 15, Gravity.CENTER);
        LinearLayout buttons = new LinearLayout(getContext());
        buttons.setGravity(Gravity.END);
        box.addView(buttons);
        tvCancel = text(buttons, 15, Gravity.CENTER);
        tvConfirm = text(buttons, 15, Gravity.CENTER);
        tvCancel.setText("取消");
        tvConfirm.setText("确定");
        tvConfirm.setTextColor(0xFFFF5E00);
        return box;
    }

    private TextView text(LinearLayout parent, int sp, int gravity) {
        TextView t = new TextView(getContext());
        t.setTextSize(sp);
        t.setGravity(gravity);
        t.setPadding(dp(10), dp(10), dp(10), dp(10));
        parent.addView(t);
        return t;
    }

    private TextView find(String name) {
        int id = getResources().getIdentifier(name, "id", getResources().getResourcePackageName(bindLayoutId));
        return id == 0 ? null : (TextView) findViewById(id);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        if (bindLayoutId != 0) {
            tvTitle = find("tv_title");
            tvContent = find("tv_content");
            tvCancel = find("tv_cancel");
            tvConfirm = find("tv_confirm");
        }
        if (tvTitle != null) {
            tvTitle.setText(title);
            tvTitle.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
        }
        if (tvContent != null) {
            tvContent.setText(content);
            tvContent.setVisibility(TextUtils.isEmpty(content) ? GONE : VISIBLE);
        }
        if (tvCancel != null) {
            if (!TextUtils.isEmpty(cancelText)) tvCancel.setText(cancelText);
            tvCancel.setVisibility(isHideCancel ? GONE : VISIBLE);
            tvCancel.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (cancelListener != null) cancelListener.onCancel();
                    dismiss();
                }
            });
        }
        if (tvConfirm != null) {
            if (!TextUtils.isEmpty(confirmText)) tvConfirm.setText(confirmText);
            tvConfirm.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both buttons always dismiss in this stub, whereas XPopup dismisses only when
                    // the builder's autoDismiss is on, which is its default.
                    if (confirmListener != null) confirmListener.onConfirm();
                    dismiss();
                }
            });
        }
    }
}
