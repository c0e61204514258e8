/*
 * Lists the label entries of one goods item as tags, with each row from item_shop_tag showing the
 * label's name. StoreInformationAdapter creates one of these on every bind for the row's
 * horizontal tag list.
 */
package com.vf.streetstore.home.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.vf.streetstore.R;
import com.vf.streetstore.home.m.StoreGoodsListBean;

import java.util.List;

public class StoreGoodsListTagAdapter extends BaseQuickAdapter<StoreGoodsListBean.DataDTO.DatalistDTO.LabelListDTO, BaseViewHolder> {

    private TextView tv_shop_tag;

    public StoreGoodsListTagAdapter(List<StoreGoodsListBean.DataDTO.DatalistDTO.LabelListDTO> data) {
        super(R.layout.item_shop_tag, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreGoodsListBean.DataDTO.DatalistDTO.LabelListDTO item) {
        tv_shop_tag = helper.findView(R.id.tv_shop_tag);
        tv_shop_tag.setText(item.getName());
    }

}
