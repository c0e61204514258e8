/*
 * Shows a two-column category browser: a left list of top-level entries and a right list of the
 * contents of the selected entry, both filled from lists handed to showTypeInfo. initData starts
 * by requesting classTypeInfo(0). The first list that arrives builds the left column and at once
 * requests the first entry's id. Each later list rebuilds the right column. Tapping a left row
 * moves the check mark and requests that row's id.
 */
package com.vf.streetstore.home.v.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.vf.commonlib.base.BaseActivity;
import com.vf.streetstore.R;
import com.vf.streetstore.home.adapter.NewModuleAdapter;
import com.vf.streetstore.home.adapter.TypeAdapter;
import com.vf.streetstore.home.m.CheckTwoLevelBean;
import com.vf.streetstore.home.p.ClassificationPresenter;
import com.vf.streetstore.me.m.ClassifyListBean;

import java.util.List;

public class ClassificationActivity extends BaseActivity {

    /**
     * Set in initUI and passed to NewModuleAdapter.
     */
    private ClassificationActivity context;
    private RelativeLayout rl_go_back;
    private RecyclerView recyclerView_type;//一级
    private RecyclerView recyclerView_details;
    private List<String> listFunction;
    private List<CheckTwoLevelBean> listType;
    private ClassificationPresenter presenter;
    /**
     * Position of the last tapped left row; stays -1 until the first tap.
     */
    private int index = -1;
    /**
     * Number of lists showTypeInfo has handled so far; while it is 0, the next list is taken as
     * the left column.
     */
    private int count = 0;

    @Override
    protected int getRootID() {
        return R.layout.activity_classification;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        super.initUI(savedInstanceState);
        context = this;

        initView();
        rl_go_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Loading stays up until showTypeInfo handles a second list, since handling the first list
        // does not dismiss it.
        showLoading("");
        presenter = new ClassificationPresenter(this);
        presenter.classTypeInfo(0);
    }

    private void initNewModule(List<ClassifyListBean.DataDTO> list) {
        //新模块
        LinearLayoutManager manager1 = new LinearLayoutManager(this);
        manager1.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView_details.setLayoutManager(manager1);
        // A new adapter is built for each list, so the right column is replaced, not appended to.
        NewModuleAdapter adapter = new NewModuleAdapter(context, list);

        recyclerView_details.setAdapter(adapter);
    }

    private void initType(List<ClassifyListBean.DataDTO> list) {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView_type.setLayoutManager(manager);
        TypeAdapter typeAdapter = new TypeAdapter(list);
        recyclerView_type.setAdapter(typeAdapter);

        // Needs a non-empty list. Setting the flag before notifyDataSetChanged below draws the
        // first row as selected, which matches the first-id request made in showTypeInfo.
        list.get(0).setOneLevelIsCheck(true);
        typeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                index = position;
                // Only the tapped row is checked and all others are cleared. The request for its
                // id is sent once per tap, even when the tapped row is already selected.
                for (int i = 0; i < list.size(); i++) {
                    if (position == i) {
                        list.get(i).setOneLevelIsCheck(true);
                        presenter.classTypeInfo(list.get(index).getId());
                        showLoading("");

                    } else {
                        list.get(i).setOneLevelIsCheck(false);
                    }
                }
                typeAdapter.notifyDataSetChanged();
            }
        });

        typeAdapter.notifyDataSetChanged();
    }

    private void initView() {
        rl_go_back = findViewById(R.id.rl_go_back);
        recyclerView_type = findViewById(R.id.recyclerView_type);
        recyclerView_details = findViewById(R.id.recyclerView_details);

    }

    public void showTypeInfo(List<ClassifyListBean.DataDTO> list) {
        // Trace: count 0 builds the left column, count becomes 1 and the first id is requested;
        // the next list takes the else branch, count becomes 2 and the right column is built.
        if (count == 0) {
            count++;
            initType(list);
            presenter.classTypeInfo(list.get(0).getId());
        } else {
            dismissLoading();
            count++;
            initNewModule(list);
        }
        // From the third list on, count is above 2, so this block runs after the else branch as
        // well.
        if (count > 2) {
            dismissLoading();
            initNewModule(list);
        }
    }
}
