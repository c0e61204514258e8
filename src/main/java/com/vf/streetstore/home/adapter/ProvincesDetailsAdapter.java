/*
 * Shows one province per row, with that province's districts laid out as chips in a nested list,
 * and tapping a district switches the user's current area. Each bind reads the saved area code
 * from SPHelper and compares it with the tapped district's id. If the tapped district is already
 * the current area, a toast is shown. Otherwise the presenter's switch request is sent, the new
 * area name and code are saved, and MainActivity is started.
 */
package com.vf.streetstore.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.vf.commonlib.nodoubleclick.NoDoubleItemClickListener;
import com.vf.commonlib.utils.T;
import com.vf.streetstore.R;
import com.vf.streetstore.global.App;
import com.vf.streetstore.helper.SPHelper;
import com.vf.streetstore.home.m.SwitchCurrentAreaBean;
import com.vf.streetstore.home.p.SwitchCurrentAreaPresenter;
import com.vf.streetstore.mian.v.activity.MainActivity;

import java.util.List;

public class ProvincesDetailsAdapter extends BaseQuickAdapter<SwitchCurrentAreaBean.DataDTO, BaseViewHolder> {
    private Context context;
    private TextView tv_provinces_name;
    private RecyclerView recyclerView;
    /**
     * This is the same list that was handed to the base adapter as its data.
     */
    private List<SwitchCurrentAreaBean.DataDTO> listCity;
    /**
     * Receives the switch request carrying the chosen district id.
     */
    private SwitchCurrentAreaPresenter p;

    public ProvincesDetailsAdapter(Context context, List<SwitchCurrentAreaBean.DataDTO> data, SwitchCurrentAreaPresenter p) {
        super(R.layout.item_provinces_details, data);
        this.context = context;
        this.listCity = data;
        this.p=p;
    }

    @Override
    protected void convert(BaseViewHolder helper, SwitchCurrentAreaBean.DataDTO item) {

        // The code is read once per bind and captured by the click listener. A tap therefore
        // compares against the code as it was when the row was bound, not when the tap happens.
        String addCode = SPHelper.getInstance().getUserCurrentAreaCode(context);
        tv_provinces_name = helper.findView(R.id.tv_provinces_name);
        recyclerView = helper.findView(R.id.recyclerView);
        tv_provinces_name.setText(item.getName());

        ChipsLayoutManager chipsLayoutManager = ChipsLayoutManager
                .newBuilder(App.getContext())
                .setOrientation(1)
                .build();
        recyclerView.setLayoutManager(chipsLayoutManager);
        // Each province row gets its own CityDetailsTwoAdapter over item.getDistricts(), and the
        // click position below indexes that same list.
        CityDetailsTwoAdapter adapter = new CityDetailsTwoAdapter(context, item.getDistricts());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new NoDoubleItemClickListener() {
            @Override
            public void onNoDoubleClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Ids are compared as strings because the saved code is a String; for example,
                // district id 310101 becomes "310101" and matches a stored "310101".
                if (String.valueOf(item.getDistricts().get(position).getId()).equals(addCode)) {
                    T.showToast(context, "已经选中当前地址，请重新选择地区！");
                }else{
                    // The presenter request goes out first, then the name and code are saved, then
                    // MainActivity is started. The saved name joins province and district with a
                    // hyphen, for example "Shanghai-Huangpu".
                    p.getSwitchResult(item.getDistricts().get(position).getId() + "");
                    SPHelper.getInstance().saveUserCurrentArea(context, item.getName() + "-" + item.getDistricts().get(position).getName());
                    SPHelper.getInstance().saveUserCurrentAreaCode(context, item.getDistricts().get(position).getId() + "");
                    //返回首页
                    Intent intent = new Intent(context, MainActivity.class);
                    context.startActivity(intent);
                }



            }
        });

    }
}
