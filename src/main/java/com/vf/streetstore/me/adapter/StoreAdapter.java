/*
 * Adapter for a plain AdapterView that lists shops, each row showing a name and a cover image.
 */
package com.vf.streetstore.me.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.vf.streetstore.R;
import com.vf.streetstore.me.m.ShopStoreBean;

import java.util.List;

//商铺列表
public class StoreAdapter extends BaseAdapter {

    private Context context;
    private List<ShopStoreBean.DataDTO> list;
    private ShopStoreBean data;

    /**
     * The row count comes from list while each row is read from data.getData(), so callers need to
     * pass lists of the same length, most simply data.getData() itself.
     */
    public StoreAdapter(Context context, List<ShopStoreBean.DataDTO> list, ShopStoreBean data) {
        this.context = context;
        this.list = list;
        this.data = data;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than a shop entry.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call; convertView is never reused.
        View view = LayoutInflater.from(context).inflate(R.layout.item_store, parent, false);
        TextView tv_store_name = view.findViewById(R.id.tv_store_name);
        QMUIRadiusImageView iv_store = view.findViewById(R.id.iv_store);
        tv_store_name.setText(data.getData().get(position).getName());
        // Binding Glide to the row view ties the request to that view's host lifecycle; the app
        // icon replaces a cover that fails to load.
        Glide.with(view)
                .load(data.getData().get(position).getCover())
                .error(R.mipmap.icon_app_start)
                .into(iv_store);
        return view;
    }
}
