/*
 * Shows a centered consent dialog whose hint text leads to the privacy policy page. Cancelling
 * calls ActivityCollector.finish. Agreeing stores the consent flag, reports 1 to the caller's
 * listener and dismisses the dialog. The caller gives the listener at construction, and the views
 * are wired only when the popup library calls onCreate with the layout from getImplLayoutId.
 */
package com.vf.streetstore.mian.ui;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.lxj.xpopup.core.CenterPopupView;
import com.vf.commonlib.nodoubleclick.NoDoubleClickListener;
import com.vf.commonlib.utils.ActivityCollector;
import com.vf.streetstore.R;
import com.vf.streetstore.helper.SPHelper;
import com.vf.streetstore.mian.v.activity.UserAgreementWebActivity;

public class WarmPromptXPopup extends CenterPopupView {

    private Context context;
    private GetResultListener listener;
    private TextView tv_hint;
    private TextView tv_cancel;
    private TextView tv_agree;

    public WarmPromptXPopup(Context context, GetResultListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tv_hint = findViewById(R.id.tv_hint);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_agree = findViewById(R.id.tv_agree);

        // Html.fromHtml turns the font tag into a colored span so the policy title stands out, but
        // the click listener is on the whole TextView, not just that span.
        tv_hint.setText(Html.fromHtml("我们依据最新的监管要求明确了<font color=\"#30579D\">《隐私政策》</font>（点击了解详情内容），特向您·说明如下："));

        tv_hint.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // Any tap on the hint opens UserAgreementWebActivity with the extra type set to 1.
                ActivityUtils.startActivity(new Intent(context, UserAgreementWebActivity.class).putExtra("type", 1));
            }
        });

        tv_cancel.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                ActivityCollector.finish();
            }
        });

        tv_agree.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // The agreement is saved before the listener runs, so code that reacts to the
                // result can already read the stored flag.
                SPHelper.getInstance().saveIsAgree(context, true);
                listener.getResult(1);
                dismiss();
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.xpopup_warm_promp;
    }


    public interface GetResultListener{
        void getResult(int flag);//1:同意
    }
}
