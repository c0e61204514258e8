package com.vf.streetstore.home.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.vf.streetstore.R;
import com.vf.streetstore.home.m.StoreDetailsBean;

import java.util.List;

public class StoreTagAdapter extends BaseQuickAdapter<StoreDetailsBean.DataDTO.ClassifyListDTO, BaseViewHolder> {


    public StoreTagAdapter(List<StoreDetailsBean.DataDTO.ClassifyListDTO> list) {
        super(R.layout.item_tag_all, list);
    }

    /**
     * Reassigned on every convert call, so it only refers to the row bound most recently and holds
     * no per-row state.
     */
    private TextView tv_shop_tag;

    @Override
    protected void convert(BaseViewHolder helper, StoreDetailsBean.DataDTO.ClassifyListDTO item) {
        tv_shop_tag = (TextView) helper.findView(R.id.tv_shop_tag);
        tv_shop_tag.setText(item.getName());
    }
}
