/*
 * Edits one short text value in one of three modes chosen by the Intent's type: 1 a store name, 2
 * a store's specific position, anything else the user's own name. Modes 1 and 2 only validate the
 * trimmed text and hand it back through setResult on the launching Intent. The user-name mode
 * sends it to ModifyNamePresenter and waits for editNameSuccess before returning the result and
 * saving the name locally. An input filter limits characters, and a text watcher keeps a length
 * counter matched to the mode's limit.
 */
package com.vf.streetstore.me.v.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vf.commonlib.base.BaseActivity;
import com.vf.commonlib.nodoubleclick.NoDoubleClickListener;
import com.vf.commonlib.utils.MaxTextLengthFilter;
import com.vf.commonlib.utils.T;
import com.vf.streetstore.R;
import com.vf.streetstore.helper.SPHelper;
import com.vf.streetstore.me.m.SetupUserInfoBean;
import com.vf.streetstore.me.p.ModifyNamePresenter;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ModifyNameActivity extends BaseActivity {

    private RelativeLayout layout_title;
    private ImageView iv_back;
    private TextView tv_title;
    private EditText et_name;
    private TextView tv_text_num;
    private TextView tv_hint;
    private TextView tv_save;
    //----------------------------------------------分割区域----------------------------------------------
    private Intent intent;
    /**
     * Mode selector, read once in initData. The save handler and afterTextChanged branch on it
     * again, so all three places must agree on 1, 2 and everything else.
     */
    private int type;

    @Override
    protected int getRootID() {
        return R.layout.activity_modify_name;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        super.initUI(savedInstanceState);

        layout_title = (RelativeLayout) findViewById(R.id.layout_title);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        et_name = (EditText) findViewById(R.id.et_name);
        tv_text_num = (TextView) findViewById(R.id.tv_text_num);
        tv_hint = (TextView) findViewById(R.id.tv_hint);
        tv_save = (TextView) findViewById(R.id.tv_save);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        //-----------------------------请求网络-----------------------------
        modifyNamePresenter = new ModifyNamePresenter(this);
        //-----------------------------请求网络-----------------------------

        intent = getIntent();
        // A missing extra gives -1, which falls into the user-name mode.
        type = intent.getIntExtra("type", -1);
        iv_back.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });
        InputFilter inputFilter = new InputFilter() {

            // Matches any character outside ASCII letters, digits, the CJK range U+4E00 to U+9FA5
            // and underscore.
            Pattern p = Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5_]");

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                Matcher m = p.matcher(source);
                // The whole inserted chunk is judged at once, and if any character fails, the
                // entire chunk is dropped. Example: pasting ab! inserts nothing, while ab_1 is
                // kept. Returning null tells the framework to keep the input unchanged.
                if (!m.find()) {
                    return null;
                } else {
                    T.showToast(ModifyNameActivity.this, "只能输入汉字，英文，数字");
                    // The empty string replaces the inserted text, discarding it.
                    return "";
                }
            }
        };

        // Each branch sets the text before installing filters, so the passed-in value is shown as
        // given. It then prints the value's trimmed length against the mode's limit.
        switch (type) {
            case 1:
                tv_title.setText("修改店铺名称");
                et_name.setText(intent.getStringExtra("storeName"));
                // The character filter runs first, then MaxTextLengthFilter with 24, matching the
                // /24 counter.
                et_name.setFilters(new InputFilter[]{inputFilter, new MaxTextLengthFilter(this, 24)});
                tv_text_num.setText(et_name.getText().toString().trim().length() + "/24");
                break;
            case 2:
                tv_title.setText("修改店铺具体位置");
                et_name.setText(intent.getStringExtra("position"));
                et_name.setFilters(new InputFilter[]{inputFilter, new MaxTextLengthFilter(this, 24)});
                tv_text_num.setText(et_name.getText().toString().trim().length() + "/24");
                break;
            default:
                // User-name mode restyles the title bar to white with a black icon and title, and
                // limits input to 8.
                layout_title.setBackgroundColor(Color.parseColor("#FFFFFF"));
                iv_back.setColorFilter(Color.parseColor("#000000"));
                tv_title.setText("设置");
                tv_title.setTextColor(Color.parseColor("#000000"));
                et_name.setText(intent.getStringExtra("name"));
                et_name.setFilters(new InputFilter[]{inputFilter, new MaxTextLengthFilter(this, 8)});
                tv_text_num.setText(et_name.getText().toString().trim().length() + "/8");
                tv_hint.setText("请输入2-8个字符限中文、英文、或数字");
                break;
        }
        // The watcher is attached after the initial text is set, so that setText does not trigger
        // it. The counter for that text is written in the switch above.
        textListener();

        tv_save.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                switch (type) {
                    case 1:
                        // All three modes apply the same rule to the trimmed text. Empty gets its
                        // own toast, 2 or more characters pass, and exactly 1 gets the rule toast.
                        // Example: "  a " trims to length 1 and is rejected.
                        if (et_name.getText().toString().trim().equals("")) {
                            T.showToast(ModifyNameActivity.this, "店铺名称不能为空");
                        } else if (et_name.getText().toString().trim().length() >= 2) {//判断店铺名称是否合理
                            // The launching Intent is reused as the result, so its original extras
                            // go back along with the new value.
                            intent.putExtra("storeName", et_name.getText().toString().trim());
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        } else {
                            T.showToast(ModifyNameActivity.this, "您输入的店铺名不符合规则");
                        }
                        break;
                    case 2:
                        if (et_name.getText().toString().trim().equals("")) {
                            T.showToast(ModifyNameActivity.this, "店铺具体位置不能为空");
                        } else if (et_name.getText().toString().trim().length() >= 2) {//判断店铺具体位置是否合理
                            intent.putExtra("position", et_name.getText().toString().trim());
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        } else {
                            T.showToast(ModifyNameActivity.this, "您输入的店铺具体位置不符合规则");
                        }
                        break;
                    default:
                        if (et_name.getText().toString().trim().equals("")) {
                            T.showToast(ModifyNameActivity.this, "用户名称不能为空");
                        } else if (et_name.getText().toString().trim().length() >= 2) {//判断用户名称是否合理
                            // No result is set here; the screen stays open until editNameSuccess
                            // runs.
                            modifyNamePresenter.editUserName(et_name.getText().toString().trim());
                        } else {
                            T.showToast(ModifyNameActivity.this, "您输入的用户名不符合规则");
                        }
                        break;
                }
            }
        });

    }

    private void textListener() {
        et_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the trimmed length, so spaces at the ends do not count. For
                // example, " ab " gives 2/24 in modes 1 and 2.
                if (type == 1 || type == 2) {
                    tv_text_num.setText(et_name.getText().toString().trim().length() + "/24");
                } else {
                    tv_text_num.setText(et_name.getText().toString().trim().length() + "/8");
                }
            }
        });
    }

    //----------------------------------------------分割区域----------------------------------------------
    private ModifyNamePresenter modifyNamePresenter;

    /**
     * 修改用户名成功
     */
    public void editNameSuccess(SetupUserInfoBean setupUserInfoBean) {
        // Shows the response's message, then returns the trimmed name under "name" on the
        // launching Intent.
        T.showToast(this, setupUserInfoBean.getMsg());
        intent.putExtra("name", et_name.getText().toString().trim());
        setResult(Activity.RESULT_OK, intent);
        //保存用户名称到本地
        SPHelper.getInstance().saveUserName(ModifyNameActivity.this, et_name.getText().toString().trim());
        finish();
    }
}
