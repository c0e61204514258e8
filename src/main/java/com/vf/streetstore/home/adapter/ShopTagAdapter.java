/*
 * Shows plain string tags, one per item_tag_all row, by setting each string as the tv_shop_tag
 * text.
 */
package com.vf.streetstore.home.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.vf.streetstore.R;

import java.util.List;

public class ShopTagAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private TextView tv_shop_tag;
    public ShopTagAdapter(@Nullable List<String> data) {
        super(R.layout.item_tag_all, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String data) {
        // The field is reassigned per bind and refers only to the latest row.
        tv_shop_tag=baseViewHolder.findView(R.id.tv_shop_tag);

        tv_shop_tag.setText(data);
    }
}
