/*
 * Pages through a list of image sources, inflating one image view per page and loading each image
 * into it with Glide.
 */
package com.vf.streetstore.me.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.vf.streetstore.R;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {

    private Context context;
    private List<String> imgList;

    public ViewPagerAdapter(Context context, List<String> imgList) {
        this.context = context;
        this.imgList = imgList;
    }

    @Override
    public int getCount() {
        return imgList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The page view itself is returned as the page key, which is why isViewFromObject compares
        // by identity and destroyItem casts the key back to a View.
        View view = getItemView(R.layout.view_pager_img);
        ImageView img = (ImageView) view.findViewById(R.id.img_iv);

        Glide.with(context).load(imgList.get(position)).into(img);

        container.addView(view);

        return view;
    }

    private View getItemView(int layout) {
        return LayoutInflater.from(context).inflate(layout, null, false);
    }


    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Returning POSITION_NONE makes the pager drop and rebuild every page on
        // notifyDataSetChanged, so changes to imgList show up.
        return POSITION_NONE;
    }
}
