/*
 * Shows one coupon's details passed in by the launching screen and lets the user confirm it.
 * initUI binds the views and initData reads every value from the Intent extras, formats them into
 * those views and wires the buttons, so initUI must run first. Only the coupon code goes to
 * UseGoodTicketPresenter when confirm is tapped; the other extras are only displayed. useSuccess
 * shows the given message and closes the screen, while useFailure shows it and leaves the screen
 * open.
 */
package com.vf.streetstore.home.v.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.vf.commonlib.base.BaseActivity;
import com.vf.commonlib.nodoubleclick.NoDoubleClickListener;
import com.vf.commonlib.utils.DateUtils;
import com.vf.commonlib.utils.T;
import com.vf.streetstore.R;
import com.vf.streetstore.home.p.UseGoodTicketPresenter;
import com.vf.streetstore.me.util.PartTextChangeColorUtils;

/**
 * 商品使用券 界面
 */
public class UseGoodTicketActivity extends BaseActivity {

    private ImageView iv_go_back;
    /**
     * Values copied from the Intent extras in initData; code is the only one sent onward, the rest
     * only fill the text views.
     */
    private String code, ticket_name, mj_money, yh_money;
    private String use_name, use_phone, use_range;
    private TextView tv_use_name, tv_use_phone, tv_ticket_name, tv_yh_money, tv_mj_money, tv_get_time;
    private TextView tv_end_time, tv_ticket_type, tv_use_scope, tv_confirm;
    /**
     * Timestamps from the extras, -1 when the extra is absent.
     */
    private long get_time, end_time;
    private int ticket_type;
    private UseGoodTicketPresenter p;
    /**
     * Holds this activity so the result callbacks can pass it to T.showToast.
     */
    private UseGoodTicketActivity context;

    @Override
    protected void initUI(Bundle savedInstanceState) {
        super.initUI(savedInstanceState);
        context = this;
        iv_go_back = findViewById(R.id.iv_go_back);
        tv_use_name = findViewById(R.id.tv_use_name);
        tv_use_phone = findViewById(R.id.tv_use_phone);
        tv_ticket_name = findViewById(R.id.tv_ticket_name);
        tv_yh_money = findViewById(R.id.tv_yh_money);
        tv_mj_money = findViewById(R.id.tv_mj_money);
        tv_get_time = findViewById(R.id.tv_get_time);
        tv_end_time = findViewById(R.id.tv_end_time);
        tv_ticket_type = findViewById(R.id.tv_ticket_type);
        tv_use_scope = findViewById(R.id.tv_use_scope);
        tv_confirm = findViewById(R.id.tv_confirm);
    }

    /**
     * 如有需要对申明的控件进行初始化
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        p = new UseGoodTicketPresenter(this);
        // setStatusBarColor exists only from API 21, so older devices keep the default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            //添加Flag把状态栏设为可绘制模式
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //设置状态栏颜色
            window.setStatusBarColor(Color.parseColor("#FFFFFF"));
        }

        code = getIntent().getStringExtra("code");
        use_name = getIntent().getStringExtra("use_name");
        use_phone = getIntent().getStringExtra("use_phone");
        ticket_name = getIntent().getStringExtra("ticket_name");
        yh_money = getIntent().getStringExtra("yh_money");
        mj_money = getIntent().getStringExtra("mj_money");
        get_time = getIntent().getLongExtra("get_time", -1);
        end_time = getIntent().getLongExtra("end_time", -1);
        // A missing ticket_type gives -1, which matches no case in the switch below, so the type
        // label keeps whatever the layout sets.
        ticket_type = getIntent().getIntExtra("ticket_type", -1);
        use_range = getIntent().getStringExtra("use_range");
        tv_use_name.setText(use_name);
        tv_use_phone.setText(use_phone);
        tv_ticket_name.setText(ticket_name);
        tv_yh_money.setText(yh_money + "元");
        // The plain text is set first so the span helper gets the whole string plus the amount
        // part and the highlight colour; for yh_money "5" the text is "5元" and "5" is the part
        // passed to be coloured.
        tv_yh_money.setText(PartTextChangeColorUtils.setSpanColorStr(tv_yh_money.getText().toString(), yh_money, Color.parseColor("#FF5E00")));
        tv_mj_money.setText("满" + mj_money + "元");
        // Same two-step colouring; mj_money "100" gives "满100元" with "100" as the coloured part.
        tv_mj_money.setText(PartTextChangeColorUtils.setSpanColorStr(tv_mj_money.getText().toString(), mj_money, Color.parseColor("#FF5E00")));
        // The start time shows date and clock time, while the end time below shows only the date.
        tv_get_time.setText(DateUtils.timeStamp2Date(get_time, "yyyy-MM-dd HH:mm:ss"));
        tv_end_time.setText(DateUtils.timeStamp2Date(end_time, "yyyy-MM-dd"));
        // Only types 1 and 2 have labels; any other value leaves the label unchanged.
        switch (ticket_type) {
            case 1:
                tv_ticket_type.setText("店铺专属券");
                break;
            case 2:
                tv_ticket_type.setText("商品专属券");
                break;
        }
        tv_use_scope.setText(use_range);

        // Confirm sends just the code read from the extras; the presenter is created above, before
        // this listener can fire.
        tv_confirm.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                p.confirmTicketCode(code);
            }
        });

        iv_go_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Shows the message, then closes the screen.
     */
    public void useSuccess(String str){
        T.showToast(context,str);
        finish();
    }

    /**
     * Shows the message but keeps the screen open.
     */
    public void useFailure(String str){
        T.showToast(context,str);
    }

    /**
     * 设置跟布局ID
     */
    @Override
    protected int getRootID() {
        return R.layout.activity_use_good_ticket;
    }
}
