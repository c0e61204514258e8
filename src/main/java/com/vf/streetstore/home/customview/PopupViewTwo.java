/*
 * A popup attached to an anchor view that lets the user pick a category from a three-column tree.
 * The constructor shows a loading dialog and posts id 0 to fetch the tree; on success the first
 * column is filled. Clicking a first-level item checks it, empties the third column and fills the
 * second column with its children. Clicking a second-level item fills the third column. Clicking a
 * third-level item dismisses the popup and reports that item's id and name to the listener. The
 * shared subList1DTOS field backs the third column, and a first-level click creates it before
 * initThreeLevel refills it.
 */
package com.vf.streetstore.home.customview;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.vf.commonlib.httploader.okgo.JsonCallback;
import com.vf.commonlib.nodoubleclick.NoDoubleItemClickListener;
import com.vf.commonlib.utils.T;
import com.vf.streetstore.R;
import com.vf.streetstore.helper.SPHelper;
import com.vf.streetstore.home.adapter.OneLevelAdapter;
import com.vf.streetstore.home.adapter.ThreeLevelAdapter;
import com.vf.streetstore.home.adapter.TwoLevelAdapter;
import com.vf.streetstore.me.m.ClassifyListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 实现AttachPopupView
 */
public class PopupViewTwo extends AttachPopupView {

    /**
     * The three columns, left to right, are assigned in onCreate from the popup layout, and the
     * success callback relies on them being set.
     */
    private RecyclerView one_level,two_level,three_level;
    private Context context;
    LoadingPopupView loading;
    /**
     * Receives the id and name of the chosen third-level category.
     */
    private getResultListener listener;
    private ThreeLevelAdapter threeLevelAdapter;
    /**
     * Backing list of the third column. It is created anew on each first-level click and then
     * refilled in place by initThreeLevel, so a third-level click reads its item from here by
     * position.
     */
    private List<ClassifyListBean.DataDTO.SubListDTO.SubList1DTO> subList1DTOS;


    /**
     * Loading is shown before the request and is dismissed in both the success and the error
     * callback.
     */
    public PopupViewTwo(Context context,getResultListener listener) {
        super(context);
        this.context = context;
        this.listener=listener;
        showLoading();
        getData(0);

    }
    /**
     * Sends the id as a JSON body with the stored user token in the Authorization header. The
     * result arrives asynchronously through the callback.
     */
    private void getData(int id){
        String url = "https://shop.example/index.php/app/Goods/get_classify_list";
        Map<String, Object> hashmap=new HashMap<>();
        hashmap.put("id",id);
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization",SPHelper.getInstance().getUserToken(context));
        OkGo.<ClassifyListBean>post(url)
                .headers(headers)
                .upJson(new Gson().toJson(hashmap))
                .execute(new JsonCallback<ClassifyListBean>() {
                    @Override
                    public void onSuccess(Response<ClassifyListBean> response) {
                        dismissLoading();
                        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        one_level.setLayoutManager(layoutManager);
                        // Check flags are set on the response's items and the adapter is refreshed
                        // after each click, so the highlighted row follows the last click.
                        OneLevelAdapter oneLevelAdapter = new OneLevelAdapter(response.body().getData());
                        one_level.setAdapter(oneLevelAdapter);
                        oneLevelAdapter.setOnItemClickListener(new NoDoubleItemClickListener() {
                            @Override
                            public void onNoDoubleClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                                // Gives the third column a fresh empty list so items from a
                                // previously chosen branch no longer show.
                                subList1DTOS = new ArrayList<>();
                                subList1DTOS.clear();
                                LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                three_level.setLayoutManager(layoutManager);
                                threeLevelAdapter = new ThreeLevelAdapter(subList1DTOS);
                                three_level.setAdapter(threeLevelAdapter);
                                threeLevelAdapter.notifyDataSetChanged();
                                // Exactly one item ends up checked. For example, clicking position
                                // 2 of 4 sets the flags false, false, true, false, and only
                                // position 2's sub list fills the second column.
                                for (int i=0;i< response.body().getData().size();i++){
                                    if (position==i){
                                        response.body().getData().get(i).setOneLevelIsCheck(true);
                                        initTwoLevel(response.body().getData().get(position).getSub_list());
                                    }else {
                                        response.body().getData().get(i).setOneLevelIsCheck(false);
                                    }
                                }
                                oneLevelAdapter.notifyDataSetChanged();
                            }
                        });

                    }
                    @Override
                    public void onError(Response<ClassifyListBean> response) {
                        super.onError(response);
                        // On failure only the loading dialog is closed, and the first column is
                        // left without an adapter.
                        dismissLoading();
                    }
                });
    }
    /**
     * A null sub list means the clicked item has no children. A toast is shown and the second
     * column keeps whatever adapter it had.
     */
    private void initTwoLevel(List<ClassifyListBean.DataDTO.SubListDTO> sub_list1){
        if (sub_list1!=null){
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            two_level.setLayoutManager(layoutManager);
            TwoLevelAdapter twoLevelAdapter = new TwoLevelAdapter(sub_list1);
            two_level.setAdapter(twoLevelAdapter);
            // Clears flags left from an earlier selection in this list before any item is clicked.
            for (int i=0;i< sub_list1.size();i++){
                sub_list1.get(i).setTwoLevelIsCheck(false);
            }
            twoLevelAdapter.setOnItemClickListener(new NoDoubleItemClickListener() {
                @Override
                public void onNoDoubleClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    for (int i=0;i< sub_list1.size();i++){
                        if (position==i){
                            sub_list1.get(i).setTwoLevelIsCheck(true);
                        }else {
                            sub_list1.get(i).setTwoLevelIsCheck(false);
                        }
                    }
                    // Fills the third column with the clicked second-level item's children.
                    initThreeLevel(sub_list1.get(position).getSub_list1());
                    twoLevelAdapter.notifyDataSetChanged();
                }
            });
        }else {
            T.showToast(context,"该分类已是最后了哦！");
        }
    }

    private void initThreeLevel(List<ClassifyListBean.DataDTO.SubListDTO.SubList1DTO> list){
        if (list!=null){
            // Refills the shared list that both the new adapter and the click handler below read
            // by position.
            subList1DTOS.clear();
            subList1DTOS.addAll(list);
            threeLevelAdapter = new ThreeLevelAdapter(subList1DTOS);
            three_level.setAdapter(threeLevelAdapter);
            threeLevelAdapter.notifyDataSetChanged();
            threeLevelAdapter.setOnItemClickListener(new NoDoubleItemClickListener() {
                @Override
                public void onNoDoubleClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // The popup closes first; the flags are then updated on the shared list before
                    // the listener is told.
                    dismiss();
                    for (int i=0;i<subList1DTOS.size();i++){
                        if (position==i){
                            subList1DTOS.get(i).setThreeLevelIsCheck(true);
                        }else {
                            subList1DTOS.get(i).setThreeLevelIsCheck(false);
                        }
                    }
                    // Reports the id and name of the clicked third-level item.
                    listener.getResult(subList1DTOS.get(position).getId(),subList1DTOS.get(position).getName());

                }
            });
        }else {
            T.showToast(context,"该分类已是最后了哦！");
        }
    }


    @Override
    protected int getImplLayoutId() {
        // Layout that holds the three RecyclerViews found in onCreate.
        return R.layout.activity_linked_list;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        one_level=(RecyclerView) findViewById(R.id.recyclerView_one_level);
        two_level=(RecyclerView) findViewById(R.id.recyclerView_two_level);
        three_level=(RecyclerView) findViewById(R.id.recyclerView_three_level);
    }

    public void showLoading() {
        // The loading popup is built once and reused on later calls. It cannot be closed by
        // touching outside it.
        if(loading == null){
            loading = new XPopup.Builder(context)
                    .dismissOnTouchOutside(false)
                    .asLoading("");
        }
        loading.show();
    }
    public void dismissLoading(){
        if(loading != null)
            loading.dismiss();
    }
    /**
     * Callback for the final selection, where sonType carries the category id.
     */
    public interface getResultListener{
        void getResult(int sonType,String sonName);
    }


}
