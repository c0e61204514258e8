/*
 * Shows a drop-down panel for editing channel subscriptions as two chip-laid lists: the subscribed
 * channels and the recommended ones. The constructor copies the caller's lists into fields.
 * onCreate binds the views, creates the presenter and gives both adapters those same field lists,
 * so each move changes a list and then notifies both adapters. The edit button flips into edit
 * mode, and only in that mode do taps move a chip from one list to the other. Finishing joins the
 * subscribed ids into a comma string, hands it to the presenter and closes the panel.
 * isSubscribeSuccess then notifies the TabChangeListener.
 */
package com.vf.streetstore.good_thing.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.lxj.xpopup.impl.PartShadowPopupView;
import com.vf.commonlib.nodoubleclick.NoDoubleClickListener;
import com.vf.commonlib.nodoubleclick.NoDoubleItemClickListener;
import com.vf.commonlib.utils.T;
import com.vf.streetstore.R;
import com.vf.streetstore.good_thing.p.ChannelManagerPresenter;
import com.vf.streetstore.home.utils.GoSwitchAreaUtils;
import com.vf.streetstore.me.adapter.MyClassifyAdapter;
import com.vf.streetstore.me.adapter.RecommendClassifyAdapter;
import com.vf.streetstore.me.m.ClassifySubscribeBean;
import com.vf.streetstore.me.m.IsSubscribeBean;

import java.util.ArrayList;
import java.util.List;

public class ChannelManagerPop extends PartShadowPopupView {
    //是否是编辑状态
    private boolean isEdit = false;
    private Context context;
    /**
     * The adapters hold these same list instances, so every add or remove here must be followed by
     * notifyDataSetChanged on the matching adapter.
     */
    private List<ClassifySubscribeBean.DataDTO.OrderListDTO> myClassify = new ArrayList<>();
    private List<ClassifySubscribeBean.DataDTO.UnorderListDTO> recommendClassify = new ArrayList<>();
    private ImageView iv_pack_up;
    private TextView tv_edit_channel;
    private RecyclerView rv_my_channel,rv_recommend_channel;
    private MyClassifyAdapter myClassifyAdapter;
    private RecommendClassifyAdapter recommendClassifyAdapter;
    LoadingPopupView loading;
    private TabChangeListener listener;


    public ChannelManagerPop(Context context, List<ClassifySubscribeBean.DataDTO.OrderListDTO> classify, List<ClassifySubscribeBean.DataDTO.UnorderListDTO> recommendClassify, TabChangeListener listener) {
        super(context);
        this.context = context;
        // addAll fills the panel's own ArrayList, so moving chips never changes the caller's list
        // objects, though the elements themselves are shared.
        this.myClassify.addAll(classify);
        this.recommendClassify.addAll(recommendClassify);
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_channel_manager_pop;
    }

    private ChannelManagerPresenter presenter;

    @Override
    protected void onCreate() {
        super.onCreate();

        // The presenter is created before the listeners are wired, because the edit button handler
        // calls it.
        presenter = new ChannelManagerPresenter(this);
        iv_pack_up = (ImageView) findViewById(R.id.iv_pack_up);
        tv_edit_channel = (TextView) findViewById(R.id.tv_edit_channel);
        rv_my_channel = (RecyclerView) findViewById(R.id.rv_my_channel);
        rv_recommend_channel = (RecyclerView) findViewById(R.id.rv_recommend_channel);
        //点击事件
        iv_pack_up.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dismiss();
            }
        });

        tv_edit_channel.setOnClickListener(v -> {
            // The button label is the mode state: its current text decides whether this tap starts
            // editing or submits.
            String type = tv_edit_channel.getText().toString().trim();
          switch (type){
              case "编辑频道":
                  tv_edit_channel.setText("完成编辑");
                  // isEdit starts false and changes only here, so the first tap turns editing on.
                  isEdit =!isEdit;
                  break;
              case "完成编辑":
                  StringBuilder stringBuilder = new StringBuilder();
                  // The loop starts at 1, so the first subscribed channel is left out, which the
                  // item handler also refuses to remove; for example, ids 1, 5 and 9 give "5,9".
                  for (int i = 1; i < myClassify.size(); i++) {
                      if (stringBuilder.length() > 0) {
                          stringBuilder.append(",");
                      }
                      stringBuilder.append(myClassify.get(i).getId());
                  }
                  // The panel closes right after the request is sent, and the loading popup stays
                  // up until dismissLoading runs.
                  showLoading();
                  presenter.isSubscribe(String.valueOf(stringBuilder));
                  dismiss();
                  break;
          }
            // This runs after either branch, so the adapter redraws its chips with the current
            // mode.
            myClassifyAdapter.setEdit(isEdit);
            myClassifyAdapter.notifyDataSetChanged();
        });


        // Both adapters exist before any tap is possible, which matters because each item handler
        // notifies the other list's adapter.
        initMyChannel();
        initMoreChannel();
    }


    /**
     * 初始化我的频道
     */
    private void initMyChannel() {
        ChipsLayoutManager chipsLayoutManager = ChipsLayoutManager.newBuilder(context)
                .setOrientation(ChipsLayoutManager.HORIZONTAL)
                .build();
        rv_my_channel.setLayoutManager(chipsLayoutManager);
        myClassifyAdapter = new MyClassifyAdapter(myClassify);
        rv_my_channel.setAdapter(myClassifyAdapter);
        myClassifyAdapter.setOnItemClickListener(new NoDoubleItemClickListener() {
            @Override
            public void onNoDoubleClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Outside edit mode taps do nothing, and position 0 stays pinned in the subscribed
                // list.
                if (isEdit) {
                    if (position!=0){
                        // The two lists hold different DTO classes, so only the id and name are
                        // copied into a new object of the other type.
                        ClassifySubscribeBean.DataDTO.UnorderListDTO dto = new ClassifySubscribeBean.DataDTO.UnorderListDTO();
                        dto.setId(myClassify.get(position).getId());
                        dto.setName(myClassify.get(position).getName());
                        recommendClassify.add(dto);
                        recommendClassifyAdapter.notifyDataSetChanged();
                        // The item is read before it is removed, since reading after
                        // remove(position) would return the next item.
                        myClassify.remove(position);
                        myClassifyAdapter.notifyDataSetChanged();
                    }else {
                        T.showToast(context,"推荐栏目不可移除！");
                    }
                }
            }
        });

    }


    /**
     * 初始化更多频道
     */
    private void initMoreChannel() {
        ChipsLayoutManager chipsLayoutManager = ChipsLayoutManager.newBuilder(context)
                .setOrientation(ChipsLayoutManager.HORIZONTAL)
                .build();
        rv_recommend_channel.setLayoutManager(chipsLayoutManager);
        recommendClassifyAdapter = new RecommendClassifyAdapter(recommendClassify);
        rv_recommend_channel.setAdapter(recommendClassifyAdapter);
        recommendClassifyAdapter.setOnItemClickListener(new NoDoubleItemClickListener() {
            @Override
            public void onNoDoubleClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (isEdit) {
                    // A chip moved up from the recommended list is appended to the end of the
                    // subscribed list.
                    ClassifySubscribeBean.DataDTO.OrderListDTO dto = new ClassifySubscribeBean.DataDTO.OrderListDTO();
                    dto.setId(recommendClassify.get(position).getId());
                    dto.setName(recommendClassify.get(position).getName());
                    myClassify.add(dto);
                    myClassifyAdapter.notifyDataSetChanged();
                    recommendClassify.remove(position);
                    recommendClassifyAdapter.notifyDataSetChanged();

                }
            }
        });

    }

    /**
     * The listener is notified first, and then the loading popup and the panel are closed.
     */
    public void isSubscribeSuccess(IsSubscribeBean bean) {
        listener.tabChangeListener();
        dismissLoading();
        dismiss();
        T.showToast(context,"编辑成功");
    }

    //加载中弹框
    public void showLoading() {
        // The loading popup is built once and reused. Because it ignores outside touches, it stays
        // up until dismissLoading is called.
        if (loading == null) {
            loading = new XPopup.Builder(context)
                    .dismissOnTouchOutside(false)
                    .asLoading("");
        }
        loading.show();
    }

    public void dismissLoading() {
        if (loading != null) {
            loading.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is released along with the panel.
        presenter.onDestroy();
    }

    public void goSwitchArea(String message) {
        GoSwitchAreaUtils.goLogin(context,message);
    }

    /**
     * The opener implements this to refresh its tabs after a successful save.
     */
    public interface TabChangeListener{
        void tabChangeListener();
    }
}
