/*
 * Loads each string item through Glide into the single image view of an item_pic row. No
 * placeholder or error image is set.
 */
package com.vf.streetstore.good_thing.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.vf.streetstore.R;
import com.vf.streetstore.global.App;

import java.util.List;

/**
 * Description:
 * 图片列表适配器
 */
public class PicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private List<String> list;

    public PicAdapter(List<String> data) {
        super(R.layout.item_pic, data);
        list =data;
    }

    @Override
    protected void convert(BaseViewHolder help, String item) {
        ImageView iv_pic = (ImageView) help.findView(R.id.iv_pic);

        Glide.with(App.getContext())
                .load(item)
                .into(iv_pic);

    }

}
