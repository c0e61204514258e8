/*
 * Binds a list of strings into picture-post rows, but the string item itself is never read. Each
 * bind only recolors the text already present in tv_content, painting its first eight characters
 * orange.
 */
package com.vf.streetstore.good_thing.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.vf.streetstore.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * Description:
 * 好物广场相关适配器
 */
public class GoodThingAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public GoodThingAdapter(List<String> data) {
        super(R.layout.item_good_thing_pic_list, data);
    }

    @Override
    protected void convert(BaseViewHolder help, String item) {

        TextView tv_content = (TextView) help.findView(R.id.tv_content);
        CircleImageView civ_store_head = (CircleImageView) help.findView(R.id.iv_store_head);
        TextView tv_store_name = (TextView) help.findView(R.id.tv_store_name);
        TextView tv_heart_num = (TextView) help.findView(R.id.tv_heart_num);
        TextView tv_eye_num = (TextView) help.findView(R.id.tv_eye_num);
        QMUIRadiusImageView iv_content = (QMUIRadiusImageView) help.findView(R.id.iv_content);

        // The span is built over whatever text the view already holds, such as layout text or text
        // from an earlier bind. Because the range is 0 to 8, that text must be at least eight
        // characters long, otherwise SpannableStringBuilder.setSpan throws an
        // IndexOutOfBoundsException.
        SpannableStringBuilder style = new SpannableStringBuilder(tv_content.getText());
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#FF5E00")), 0, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_content.setText(style);

    }
}
