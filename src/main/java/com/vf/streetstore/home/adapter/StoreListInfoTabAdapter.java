/*
 * Shows the classify entries of one store as tags, with each row from item_shop_tag showing the
 * entry's name. StoreListInfoAdapter creates one of these on every bind for the row's horizontal
 * tag list.
 */
package com.vf.streetstore.home.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.vf.streetstore.R;
import com.vf.streetstore.home.m.StoreListBean;

import java.util.List;

public class StoreListInfoTabAdapter extends BaseQuickAdapter<StoreListBean.DataDTO.DatalistDTO.ClassifyListDTO, BaseViewHolder> {

    private TextView tv_shop_tag;

    public StoreListInfoTabAdapter(List<StoreListBean.DataDTO.DatalistDTO.ClassifyListDTO> data) {
        super(R.layout.item_shop_tag, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, StoreListBean.DataDTO.DatalistDTO.ClassifyListDTO item) {
        // The field is reassigned on every bind, so it only refers to the tag view bound last.
        tv_shop_tag = helper.findView(R.id.tv_shop_tag);
        tv_shop_tag.setText(item.getName());
    }

}
