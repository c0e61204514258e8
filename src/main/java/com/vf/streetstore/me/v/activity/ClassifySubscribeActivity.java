/*
 * Manages which categories the user subscribes to. initData asks the presenter for the category
 * lists, and classifySubscribeSuccess then fills two chip-style lists from the response: the
 * user's own categories and the recommended ones. The button in the title bar switches edit mode
 * on and off. While editing, tapping a chip moves it to the other list. When editing ends, the ids
 * of the user's categories are sent through the presenter, and isSubscribeSuccess takes that
 * reply. Both adapters work on the two lists held here.
 */
package com.vf.streetstore.me.v.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.vf.commonlib.base.BaseActivity;
import com.vf.commonlib.nodoubleclick.NoDoubleClickListener;
import com.vf.commonlib.nodoubleclick.NoDoubleItemClickListener;
import com.vf.commonlib.utils.T;
import com.vf.streetstore.R;
import com.vf.streetstore.me.adapter.MyClassifyAdapter;
import com.vf.streetstore.me.adapter.RecommendClassifyAdapter;
import com.vf.streetstore.me.m.ClassifySubscribeBean;
import com.vf.streetstore.me.m.IsSubscribeBean;
import com.vf.streetstore.me.p.ClassifySubscribePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：分类订阅
 */
public class ClassifySubscribeActivity extends BaseActivity {
    private RelativeLayout rl_bg;
    private ImageView iv_back;
    private TextView tv_title;
    private TextView tv_edit;
    private RecyclerView rv_my_channel;
    private RecyclerView rv_recommend_channel;

    /**
     * Once loaded, index 0 holds the local "推荐" entry with id -1. The tap handler and the id join
     * both skip it.
     */
    private List<ClassifySubscribeBean.DataDTO.OrderListDTO> myClassify = new ArrayList<>();//我的分类
    private List<ClassifySubscribeBean.DataDTO.UnorderListDTO> recommendClassify = new ArrayList<>();//推荐的分类

    private MyClassifyAdapter myClassifyAdapter;//我的分类适配器
    private RecommendClassifyAdapter recommendClassifyAdapter;//推荐的分类适配器

    private ClassifySubscribePresenter p;//P层

    /**
     * Flipped together with the button label. Chips move between lists only while this is true.
     */
    private boolean isEdit = false;//是否是编辑状态

    @Override
    protected int getRootID() {
        return R.layout.activity_classify_subscribe;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        super.initUI(savedInstanceState);

        rl_bg = findViewById(R.id.rl_bg);
        iv_back = findViewById(R.id.iv_back);
        tv_title = findViewById(R.id.tv_title);
        tv_edit = findViewById(R.id.tv_edit);
        rv_my_channel = findViewById(R.id.rv_my_channel);
        rv_recommend_channel = findViewById(R.id.rv_recommend_channel);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        p = new ClassifySubscribePresenter(ClassifySubscribeActivity.this);

        // Dismissed in classifySubscribeSuccess when the category data arrives.
        showLoading("");

        p.classifySubscribe();

        initTitle();

        initBtn();

        // These two calls only set layout managers. The adapters are created later, in
        // classifySubscribeSuccess.
        initMyClassify();

        initRecommendClassify();
    }

    //标题栏
    private void initTitle() {
        rl_bg.setBackgroundColor(Color.parseColor("#FFFFFF"));
        iv_back.setColorFilter(Color.parseColor("#000000"));
        iv_back.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });
        tv_title.setText("分类订阅");
        tv_title.setTextColor(Color.parseColor("#000000"));
    }

    //按钮
    private void initBtn(){
        tv_edit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The button's current label is what decides the branch. Text matching neither
                // label leaves the label unchanged and sends nothing, but isEdit below still
                // flips.
                switch (tv_edit.getText().toString().trim()){
                    case "编辑频道":
                        tv_edit.setText("完成编辑");
                        break;
                    case "完成编辑":
                        tv_edit.setText("编辑频道");

                        StringBuilder builder = new StringBuilder();
                        // Starting at 1 leaves out the fixed first entry. For example, ids [-1, 3,
                        // 7] give "3,7". If only that entry remains, an empty string is sent.
                        for (int i = 1; i <myClassify.size() ; i++) {
                            if (builder.length() > 0) builder.append(",");
                            builder.append(myClassify.get(i).getId());
                        }

                        showLoading("");

                        p.isSubscribe(String.valueOf(builder));
                        break;
                }

                // Both branches reach this line, so the edit flag follows the label change.
                isEdit = !isEdit;

                // Every chip is redrawn, so the adapter's edit look appears or disappears on all
                // of them at once.
                myClassifyAdapter.setEdit(isEdit);
                myClassifyAdapter.notifyDataSetChanged();
            }
        });
    }

    //我的分类
    private void initMyClassify() {
        final ChipsLayoutManager layoutManager = ChipsLayoutManager.newBuilder(this)
                // 设置item之间间隔方向
                .setOrientation(ChipsLayoutManager.HORIZONTAL)
                .build();
        rv_my_channel.setLayoutManager(layoutManager);
    }

    //推荐的分类
    private void initRecommendClassify(){
        final ChipsLayoutManager layoutManager = ChipsLayoutManager.newBuilder(this)
                // 设置item之间间隔方向
                .setOrientation(ChipsLayoutManager.HORIZONTAL)
                .build();
        rv_recommend_channel.setLayoutManager(layoutManager);
    }

    /**
     * My list is built as the fixed entry followed by order_list, and the recommended list from
     * unorder_list. Both lists are appended to, not cleared, so each call adds entries to what is
     * already there.
     */
    public void classifySubscribeSuccess(ClassifySubscribeBean bean){
        dismissLoading();
        ClassifySubscribeBean.DataDTO.OrderListDTO dto = new ClassifySubscribeBean.DataDTO.OrderListDTO();
        dto.setId(-1);
        dto.setName("推荐");
        myClassify.add(dto);
        myClassify.addAll(bean.getData().getOrder_list());
        myClassifyAdapter = new MyClassifyAdapter(myClassify);
        rv_my_channel.setAdapter(myClassifyAdapter);
        myClassifyAdapter.setOnItemClickListener(new NoDoubleItemClickListener() {
            @Override
            public void onNoDoubleClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (isEdit){
                    // Position 0 is the fixed entry. It cannot be moved, and a toast says so.
                    if (position != 0){
                        // The two lists hold different bean types, so the id and name are copied
                        // into a new UnorderListDTO. The copy goes at the end of the recommended
                        // list before the original is removed.
                        ClassifySubscribeBean.DataDTO.UnorderListDTO dto = new ClassifySubscribeBean.DataDTO.UnorderListDTO();
                        dto.setId(myClassify.get(position).getId());
                        dto.setName(myClassify.get(position).getName());
                        recommendClassify.add(dto);
                        recommendClassifyAdapter.notifyDataSetChanged();

                        // Removing by index shifts later chips up one place. The full refresh
                        // keeps the shown positions matching the list.
                        myClassify.remove(position);
                        myClassifyAdapter.notifyDataSetChanged();
                    }else {
                        T.showToast(ClassifySubscribeActivity.this,"推荐栏目不可移除！");
                    }
                }
            }
        });

        recommendClassify.addAll(bean.getData().getUnorder_list());
        recommendClassifyAdapter = new RecommendClassifyAdapter(recommendClassify);
        rv_recommend_channel.setAdapter(recommendClassifyAdapter);
        recommendClassifyAdapter.setOnItemClickListener(new NoDoubleItemClickListener() {
            @Override
            public void onNoDoubleClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (isEdit){
                    // A chip taken from the recommended list is appended after all current entries
                    // of my list, and keeps its id and name.
                    ClassifySubscribeBean.DataDTO.OrderListDTO dto = new ClassifySubscribeBean.DataDTO.OrderListDTO();
                    dto.setId(recommendClassify.get(position).getId());
                    dto.setName(recommendClassify.get(position).getName());
                    myClassify.add(dto);
                    myClassifyAdapter.notifyDataSetChanged();

                    recommendClassify.remove(position);
                    recommendClassifyAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Closes the loading shown when editing finished, then confirms with a toast. The bean's
     * contents are not read.
     */
    public void isSubscribeSuccess(IsSubscribeBean bean){
        dismissLoading();
        T.showToast(ClassifySubscribeActivity.this,"编辑成功");
    }
}
