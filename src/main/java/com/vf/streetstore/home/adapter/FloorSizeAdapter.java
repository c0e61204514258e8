/*
 * Lists floors (FloorListDTO) by name in item_floor rows. The screen can style or react to each
 * row through an optional ItemSelectedCallBack. convert calls it after setting the name, passing
 * the row's holder, layout position and floor.
 */
package com.vf.streetstore.home.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.vf.streetstore.R;
import com.vf.streetstore.home.m.ShopDetailsBean;

import java.util.List;

public class FloorSizeAdapter extends BaseQuickAdapter<ShopDetailsBean.DataDTO.FloorListDTO, BaseViewHolder> {
    private TextView tv_floor;
    private List<ShopDetailsBean.DataDTO.FloorListDTO> list;
    /**
     * Null until setItemSelectedCallBack is called; a callback set later only affects rows bound
     * after that.
     */
    private ItemSelectedCallBack mCallBack;

    public FloorSizeAdapter(List<ShopDetailsBean.DataDTO.FloorListDTO>list) {
        super(R.layout.item_floor, list);
        this.list=list;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopDetailsBean.DataDTO.FloorListDTO item) {
        tv_floor = helper.findView(R.id.tv_floor);
        tv_floor.setText(item.getName());

        if (mCallBack != null) {
            // Runs after the name is set, so anything the callback changes on the row overrides
            // the default binding; with no callback, rows show only the name.
            mCallBack.convert(helper,helper.getLayoutPosition(),item);
        }
    }

    public interface ItemSelectedCallBack {
        void convert(BaseViewHolder helper,int posision, ShopDetailsBean.DataDTO.FloorListDTO item);
    }

    public void setItemSelectedCallBack(ItemSelectedCallBack callBack) {
        this.mCallBack = callBack;
    }
}
