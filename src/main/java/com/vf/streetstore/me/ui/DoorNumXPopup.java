/*
 * Bottom sheet for picking a shop's door number in two steps: first a floor from one list, then a
 * number from that floor's list. The floor adapter shows doorNumList as given, while numList holds
 * the numbers of the current floor and is refilled whenever another floor is tapped. floor and
 * floorName track the current floor. Tapping a number sends them, plus the number's id and name,
 * to GetResultListener and then dismisses.
 */
package com.vf.streetstore.me.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.core.BottomPopupView;
import com.vf.commonlib.nodoubleclick.NoDoubleClickListener;
import com.vf.commonlib.nodoubleclick.NoDoubleItemClickListener;
import com.vf.streetstore.R;
import com.vf.streetstore.me.adapter.FloorAdapter;
import com.vf.streetstore.me.adapter.NumAdapter;
import com.vf.streetstore.me.m.FloorListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 门牌号选择
 */
public class DoorNumXPopup extends BottomPopupView {

    private Context context;

    private GetResultListener listener;
    /**
     * Replaced by the constructor argument, which must hold at least one floor because onCreate
     * reads element 0.
     */
    private List<FloorListBean.DataDTO.DatalistDTO> doorNumList = new ArrayList<>();
    /**
     * Numbers of the current floor, shown by numAdapter; cleared and refilled in place on each
     * floor tap.
     */
    private List<FloorListBean.DataDTO.DatalistDTO.StoreNumDTO> numList = new ArrayList<>();

    private ImageView iv_cancel;
    private RecyclerView rv_floor;
    private RecyclerView rv_num;

    private FloorAdapter floorAdapter;
    private NumAdapter numAdapter;

    /**
     * Id of the current floor as a string, built by appending an empty string to getId().
     */
    private String floor;
    private String floorName;

    public DoorNumXPopup(Context context, List<FloorListBean.DataDTO.DatalistDTO> doorNumList, GetResultListener listener) {
        super(context);
        this.context = context;
        this.doorNumList = doorNumList;
        this.listener = listener;
    }

    public interface GetResultListener {
        void getResult(String floor, String floorName, String num, String numName);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.xpopup_door_num;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        iv_cancel = findViewById(R.id.iv_cancel);
        rv_floor = findViewById(R.id.rv_floor);
        rv_num = findViewById(R.id.rv_num);

        iv_cancel.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dismiss();
            }
        });

        //门店楼层
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(context);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_floor.setLayoutManager(mLinearLayoutManager);

        //楼层编号
        LinearLayoutManager Manager = new LinearLayoutManager(context);
        Manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_num.setLayoutManager(Manager);

        floorAdapter = new FloorAdapter(doorNumList);
        rv_floor.setAdapter(floorAdapter);

        // Before any tap the first floor is current, so picking a number straight away reports the
        // first floor's id and name.
        floor = doorNumList.get(0).getId() + "";
        floorName = doorNumList.get(0).getName();
        numList.addAll(doorNumList.get(0).getStore_num());

        numAdapter = new NumAdapter(numList);
        rv_num.setAdapter(numAdapter);


        floorAdapter.setOnItemClickListener(new NoDoubleItemClickListener() {
            @Override
            public void onNoDoubleClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // setIndex followed by notifyDataSetChanged redraws the floor list so the tapped
                // row shows as current.
                floorAdapter.setIndex(position);
                floorAdapter.notifyDataSetChanged();

                // numList is the list numAdapter was constructed with, so it is cleared and
                // refilled rather than reassigned, and then the adapter is notified.
                numList.clear();
                numList.addAll(doorNumList.get(position).getStore_num());
                numAdapter.notifyDataSetChanged();

                floor = doorNumList.get(position).getId() + "";
                floorName = doorNumList.get(position).getName();
            }
        });

        numAdapter.setOnItemClickListener(new NoDoubleItemClickListener() {
            @Override
            public void onNoDoubleClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Number ids become strings the same way as floor; the listener is called without
                // a null check.
                listener.getResult(floor, floorName, numList.get(position).getId() + "", numList.get(position).getName());
                dismiss();
            }
        });
    }

}
