/*
 * Supplies a grid of category entries (SubListDTO), each showing an image and a name. Clicking an
 * entry opens FunctionDetailsListActivity with that entry's id and name. Rows are recycled through
 * a ViewHolder kept as the view's tag. Binding is skipped while a MyGridView parent reports it is
 * measuring.
 */
package com.vf.streetstore.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.vf.commonlib.nodoubleclick.NoDoubleClickListener;
import com.vf.streetstore.R;
import com.vf.streetstore.home.customview.MyGridView;
import com.vf.streetstore.home.v.activity.FunctionDetailsListActivity;
import com.vf.streetstore.me.m.ClassifyListBean;

import java.util.List;

public class BusinessAdapter extends BaseAdapter {
    private Context context;
    private TextView tv_menu;
    /**
     * Indexed directly by position; getCount reports its size, so it must not be null.
     */
    private List<ClassifyListBean.DataDTO.SubListDTO> listFuntion;

    public BusinessAdapter( Context context, List<ClassifyListBean.DataDTO.SubListDTO> listFuntion) {
        this.context = context;
        this.listFuntion = listFuntion;
    }

    @Override
    public int getCount() {
        return listFuntion.size();
    }

    @Override
    public Object getItem(int position) {
        return listFuntion.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id, since the entries need no stable ids here.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Child views are found only when a fresh view is inflated; recycled views get the holder
        // back from their tag, so findViewById runs once per view.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_function_menu,null);
            holder = new ViewHolder();
            holder.img=(ImageView)convertView.findViewById(R.id.image);
            holder.title=(TextView)convertView.findViewById(R.id.tv_title);
            holder.item=(LinearLayout) convertView.findViewById(R.id.rl_item);
            convertView.setTag(holder);
        }else{
            holder= (ViewHolder)convertView.getTag();
        }

        // When the parent MyGridView reports isOnMeasure, the view is returned without an image,
        // text or click handler being set.
        if(parent instanceof MyGridView){

            if(((MyGridView) parent).isOnMeasure){
                return convertView;
            }
        }

        Glide.with(context).load(listFuntion.get(position).getImg()).into(holder.img);
        holder.title.setText(listFuntion.get(position).getName());

        // Taps arrive through onNoDoubleClick; the entry is read from the list at click time using
        // the captured position.
        holder.item.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                Intent intent=new Intent(context, FunctionDetailsListActivity.class);
                // The extras go under the keys classifyId and classiName, which the receiving
                // activity has to read by the same names.
                intent.putExtra("classifyId",listFuntion.get(position).getId());
                intent.putExtra("classiName",listFuntion.get(position).getName());
                ActivityUtils.startActivity(intent);
            }
        });
        return convertView;
    }
    /**
     * Holds the three child views found once at inflation so that rebinding skips the lookups.
     */
    class ViewHolder{
        ImageView img;
        TextView title;
        LinearLayout item;
    }
}
