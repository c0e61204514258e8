/*
 * Backs a grid of picture cells from the caller's list of image paths, followed by one add cell
 * while fewer than nine pictures are present. getCount decides whether the add cell exists, and
 * getView draws either a loaded picture or, at the last index, the add icon. Each delete icon
 * removes its entry from that same shared list and redraws the grid.
 */
package com.vf.streetstore.me.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.vf.streetstore.R;

import java.util.List;

public class AddPicAdapter extends BaseAdapter {

    private Context context;
    private List<String> list;

    public AddPicAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // one extra cell for the add button, dropped once more than 8 pictures are present
        int count = 1;
        if (list != null) {
            count += list.size();
        }
        // With 8 paths the count is 9, so cells 0-7 show pictures and cell 8 is the add cell; with
        // 9 paths the count is 10, above the cap, so only the 9 picture cells are returned.
        if (count > 9) {
            return list.size();
        } else {
            return count;
        }
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A fresh view is inflated on every call and the recycled one is ignored, so no state from
        // an earlier position carries over.
        View contentView = LayoutInflater.from(context).inflate(R.layout.item_goods_pic, viewGroup, false);
        QMUIRadiusImageView picView = contentView.findViewById(R.id.iv_goods_pic);
        ImageView deleteView = contentView.findViewById(R.id.iv_delete_goods);

        // A position past the end of the list can only be the add cell, which shows the add icon
        // and hides its delete icon.
        if (i < list.size()) {
            Glide.with(context).load(list.get(i)).error(R.mipmap.icon_app_start).into(picView);
        } else {
            picView.setImageResource(R.mipmap.icon_me_add_pic);
            deleteView.setVisibility(View.GONE);
        }
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes by the position captured when this cell was drawn; notifyDataSetChanged
                // then rebinds every cell so positions match the shortened list again.
                list.remove(i);
                AddPicAdapter.this.notifyDataSetChanged();
            }
        });
        return contentView;
    }
}
