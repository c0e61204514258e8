/*
 * Shows a user agreement menu whose two rows each open UserAgreementWebActivity. The first row
 * passes type 1 and the second passes type 2 in the intent. The back button closes the screen with
 * a plain click listener, while the two rows use NoDoubleClickListener. All setup happens in
 * initUI, and initData only calls the base class.
 */
package com.vf.streetstore.me.v.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vf.commonlib.base.BaseActivity;
import com.vf.commonlib.nodoubleclick.NoDoubleClickListener;
import com.vf.streetstore.R;
import com.vf.streetstore.mian.v.activity.UserAgreementWebActivity;

public class AgreementToJumpActivity extends BaseActivity {

    private ImageView iv_back;
    private TextView tv_title;
    private RelativeLayout rl_user_deal_first,rl_user_deal_second;

    @Override
    protected int getRootID() {
        return R.layout.activity_agreement_jump;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        super.initUI(savedInstanceState);
        iv_back = findViewById(R.id.iv_back);
        tv_title = findViewById(R.id.tv_title);
        rl_user_deal_first = findViewById(R.id.rl_user_deal_first);
        rl_user_deal_second = findViewById(R.id.rl_user_deal_second);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_title.setText("用户协议");
        rl_user_deal_first.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // The "type" extra of 1 or 2 is the only thing that tells the web screen which
                // agreement row was tapped.
                startActivity(new Intent(AgreementToJumpActivity.this, UserAgreementWebActivity.class).putExtra("type",1));
            }
        });
        rl_user_deal_second.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                startActivity(new Intent(AgreementToJumpActivity.this,UserAgreementWebActivity.class).putExtra("type",2));
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Nothing loads here beyond the base class, because initUI already sets the title and
        // every click handler.
        super.initData(savedInstanceState);
    }
}
