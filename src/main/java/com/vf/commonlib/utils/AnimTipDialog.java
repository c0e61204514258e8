/*
 * Shows a centered, non-cancelable dialog that plays a one-shot success animation with a text tip,
 * then closes itself when the animation ends. The calls must come in order. build() creates the
 * dialog and keeps the context. setTips() must come before create(), because create() copies the
 * text into the inflated view. Then call create(), then show(). The delay and dismiss callback are
 * read only when the timer fires, so they may be set after create().
 */
package com.vf.commonlib.utils;

import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.vf.commonlib.R;

public class AnimTipDialog {

    AlertDialog alertDialog;
    Context mContext;
    TextView tvTips;
    ImageView ivTips;
    int resId;
    String tipText;
    long interval;

    IDismiss iDismiss;

    //成功动画提示框（自动消失）
    public AnimTipDialog() {

    }

    public AnimTipDialog build(Context context) {
        mContext = context;
        alertDialog = new AlertDialog.Builder(mContext).create();
        // The window background is transparent so that only the inflated layout is visible.
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Back presses and outside taps do nothing, so the timer below is what closes the dialog.
        alertDialog.setCancelable(false);
        Window window = alertDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.tipDialog_style);
        return this;
    }

    public AnimTipDialog setTips(String tipsText) {
        this.tipText = tipsText;
        return this;
    }

    public AnimTipDialog setTipImageResId(int resId) {
        this.resId = resId;
        return this;
    }

    //设置自动消失时间
    public AnimTipDialog setDismissInterval(long interval) {
        this.interval = interval;
        return this;
    }

    public AnimTipDialog create() {
        View view = View.inflate(mContext, R.layout.dialog_anim_tips, null);
        tvTips = view.findViewById(R.id.tv_tips);
        tvTips.setText(tipText);
        LottieAnimationView animationView = view.findViewById(R.id.animation_view);
        animationView.setImageAssetsFolder("images");
        animationView.setAnimation("success.json");
        animationView.loop(false);
        animationView.playAnimation();
        animationView.addAnimatorUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // This fires once the animation reaches its end. The close is then posted on the
                // tip view after interval milliseconds, or after 200 ms when interval is zero or
                // negative; setDismissInterval(0), for example, waits 200 ms.
                if (animation.getAnimatedFraction() == 1) {
                    //动画播放完毕
                    tvTips.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (alertDialog.isShowing()) {
                                // When a callback is set, the dialog is handed to it and is not
                                // dismissed here, so the callback has to close it.
                                if (iDismiss == null) {
                                    alertDialog.dismiss();
                                } else {
                                    iDismiss.onDismiss(AnimTipDialog.this.alertDialog);
                                }
                            }
                        }
                    }, interval > 0 ? interval : 200);
                }
            }
        });
        alertDialog.setView(view);
        return this;
    }

    public AnimTipDialog setOnDismiss(IDismiss iDismiss) {
        this.iDismiss = iDismiss;
        return this;
    }


    public void show() {
        alertDialog.show();
    }


    public interface IDismiss {

        void onDismiss(AlertDialog alertDialog);
    }
}
