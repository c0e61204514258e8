/*
 * Feeds an endlessly scrolling RecyclerView in which each page holds a vertical sub-list of two
 * coupons. getItemCount reports Integer.MAX_VALUE. onBindViewHolder maps any position back onto
 * the real pages and builds a ViewpagerItemAdapter for that page's slice. It then hands that
 * adapter and the page index to an optional listener.
 */
package com.vf.streetstore.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.vf.streetstore.R;
import com.vf.streetstore.home.m.TodayGoodTicketBean;

import java.util.ArrayList;
import java.util.List;

public class AutoPollAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private Context mContext;
    private List<TodayGoodTicketBean.DataDTO.HaoquanDTO> list;
    private OnPriceClickListener onPriceClickListener;
    public AutoPollAdapter(Context mContext, List<TodayGoodTicketBean.DataDTO.HaoquanDTO>list) {
        this.list=list;
        this.mContext=mContext;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_custom_viewpager,parent,false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        // An empty list leaves the page unbound, which also keeps the page count below from being
        // zero in the modulo.
        if (list.size()>0) {
            int current = 0;
            // Page count is half the list size rounded up: 4 coupons give 2 pages and 5 give 3, so
            // position 7 with 5 coupons maps to page 7 % 3 = 1.
            if (list.size() % 2 == 0) {
                current = position % (list.size() / 2);
            } else {
                current = position % ((list.size() / 2) + 1);
            }
            RecyclerView recyclerView = holder.findView(R.id.recyclerView);
            // A new layout manager and adapter are created on every bind, so the recycled nested
            // list always shows the page just mapped.
            LinearLayoutManager layoutmanager = new LinearLayoutManager(mContext);
            layoutmanager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutmanager);
            List<TodayGoodTicketBean.DataDTO.HaoquanDTO> pageData = new ArrayList<>();
            // Takes indices current*2 and current*2+1; the bound check leaves an odd-sized list's
            // last page with one coupon, e.g. page 2 of 5 holds only index 4.
            for (int j = 0; j < 2; j++) {
                int index = (current * 2) + j;
                if (index < list.size()) {
                    pageData.add(list.get(index));
                }
            }
            final ViewpagerItemAdapter adapter = new ViewpagerItemAdapter(mContext, pageData);
            recyclerView.setAdapter(adapter);
            // The listener gets the freshly built adapter with its page index, so it can act on
            // the page being bound.
            if (onPriceClickListener != null) {
                onPriceClickListener.onChangeData(adapter, current);
            }
        }

    }

    @Override
    public int getItemCount() {
        // The huge count makes scrolling seem endless, while the modulo in onBindViewHolder keeps
        // data indices in range.
        return Integer.MAX_VALUE;
    }

    public interface OnPriceClickListener {
        public void onChangeData(ViewpagerItemAdapter adapter, int current);
    }

    public void setOnPriceClickListener(OnPriceClickListener onPriceClickListener) {
        this.onPriceClickListener = onPriceClickListener;
    }
}
