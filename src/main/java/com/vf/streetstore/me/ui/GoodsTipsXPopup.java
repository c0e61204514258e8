/*
 * Bottom sheet for picking up to three goods tags from a chip-style list and returning them as
 * joined ids and names. Item taps add or remove entries in selectList and update the count label.
 * The confirm button turns selectList into two strings for GetResultListener. The selected look
 * lives on each tapped item view, while selectList is what confirm actually reads.
 */
package com.vf.streetstore.me.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.core.BottomPopupView;
import com.vf.commonlib.nodoubleclick.NoDoubleClickListener;
import com.vf.commonlib.nodoubleclick.NoDoubleItemClickListener;
import com.vf.commonlib.utils.T;
import com.vf.streetstore.R;
import com.vf.streetstore.me.adapter.GoodsTipsAdapter;
import com.vf.streetstore.me.m.GoodsTipsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品标签列表
 */
public class GoodsTipsXPopup extends BottomPopupView {

    private Context context;

    private List<GoodsTipsBean.DataDTO.DatalistDTO> list;
    private GetResultListener listener;
    /**
     * Tags chosen so far, in tap order, capped at three by the item click handler.
     */
    private List<GoodsTipsBean.DataDTO.DatalistDTO> selectList = new ArrayList<>();


    private TextView tv_cancel;
    private TextView tv_determine;
    private RecyclerView recyclerView;
    /**
     * Built over list, so the positions reported by item clicks index list directly.
     */
    private GoodsTipsAdapter adapter;
    private TextView tv_select_num;

    public GoodsTipsXPopup(Context context, List<GoodsTipsBean.DataDTO.DatalistDTO> list, GetResultListener listener) {
        super(context);
        this.context = context;
        this.list = list;
        this.listener = listener;
    }

    public interface GetResultListener {
        /**
         * ids are comma-separated and names space-separated, both in selection order.
         */
        void getResult(String ids, String names);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.xpopup_goods_tips;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        tv_cancel = findViewById(R.id.tv_cancel);
        tv_determine = findViewById(R.id.tv_determine);
        recyclerView = findViewById(R.id.recyclerView);
        tv_select_num = findViewById(R.id.tv_select_num);

        tv_cancel.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dismiss();
            }
        });

        tv_determine.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // With no tag chosen a toast is shown and the sheet stays open.
                if (selectList.size() == 0) {
                    T.showToast(context, "请选择标签");
                } else {
                    StringBuilder ids = new StringBuilder();

                    StringBuilder names = new StringBuilder();
                    // A separator goes before every entry but the first; e.g. tags 4 "A" and 9 "B"
                    // give ids "4,9" and names "A B".
                    for (int i = 0; i < selectList.size(); i++) {
                        if (ids.length() > 0) {
                            ids.append(",");
                        }
                        if (names.length() > 0) {
                            names.append(" ");
                        }
                        ids.append(selectList.get(i).getId());
                        names.append(selectList.get(i).getName());
                    }

                    listener.getResult(String.valueOf(ids), String.valueOf(names));
                    dismiss();
                }
            }
        });

        ChipsLayoutManager chipsLayoutManager = ChipsLayoutManager.newBuilder(context).setOrientation(1).build();
        recyclerView.setLayoutManager(chipsLayoutManager);

        adapter = new GoodsTipsAdapter(list);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new NoDoubleItemClickListener() {
            @Override
            public void onNoDoubleClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The tapped view's selected flag decides whether this tap removes or adds the
                // tag.
                if (view.isSelected()) {
                    view.setSelected(false);
                    // Removal matches on id, so the entry is found wherever it sits in selectList.
                    for (int i = 0; i < selectList.size(); i++) {
                        if (list.get(position).getId() == selectList.get(i).getId()) {
                            selectList.remove(i);
                        }
                    }
                } else {
                    // A fourth pick is refused with a toast and the view is left unselected.
                    if (selectList.size() == 3) {
                        T.showToast(context, "最多可选3条");
                    } else {
                        view.setSelected(true);
                        selectList.add(list.get(position));
                    }
                }
                // Refreshed on every tap, including refused ones, so it shows selectList's current
                // size.
                tv_select_num.setText("已选择：" + selectList.size() + "条");
            }
        });
    }

}
