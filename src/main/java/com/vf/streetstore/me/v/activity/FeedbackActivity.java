/*
 * Collects free-text feedback of up to 80 characters, with a live counter, and passes non-blank
 * text to FeedbackPresenter. feedbackSuccess confirms with a toast and leaves the screen.
 */
package com.vf.streetstore.me.v.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.vf.commonlib.base.BaseActivity;
import com.vf.commonlib.nodoubleclick.NoDoubleClickListener;
import com.vf.commonlib.utils.MaxTextLengthFilter;
import com.vf.streetstore.R;
import com.vf.streetstore.me.m.FeedbackBean;
import com.vf.streetstore.me.p.FeedbackPresenter;

public class FeedbackActivity extends BaseActivity {
    private ImageView iv_back;
    private TextView tv_title;

    private EditText et_feedback;
    private TextView tv_num;
    private TextView tv_submit;

    private FeedbackPresenter feedbackPresenter;

    @Override
    protected int getRootID() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        super.initUI(savedInstanceState);
        iv_back=findViewById(R.id.iv_back);
        tv_title=findViewById(R.id.tv_title);

        et_feedback=findViewById(R.id.et_feedback);
        tv_num=findViewById(R.id.tv_num);
        tv_submit=findViewById(R.id.tv_submit);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        feedbackPresenter=new FeedbackPresenter(this);

        iv_back.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });
        tv_title.setText("意见反馈");

        // The 80 given to the filter matches the "/80" shown by the counter.
        et_feedback.setFilters(new InputFilter[]{new MaxTextLengthFilter(this, 80)});
        et_feedback.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts the trimmed text, so leading and trailing spaces are left out: "  ab "
                // shows "2/80".
                tv_num.setText(et_feedback.getText().toString().trim().length()+"/80");
            }
        });

        tv_submit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Blank or whitespace-only input only shows a prompt; otherwise the trimmed text
                // is what gets sent.
                if(et_feedback.getText().toString().trim().equals("")){
                    com.vf.commonlib.utils.T.showToast(FeedbackActivity.this,"请输入您的意见和建议");
                }else {
                    feedbackPresenter.feedback(et_feedback.getText().toString().trim());
                }
            }
        });
    }

    /**
     * Shows a fixed success toast and closes without reading the bean.
     */
    public void feedbackSuccess(FeedbackBean bean){
        com.vf.commonlib.utils.T.showToast(this,"提交成功");
        finish();
    }
}
