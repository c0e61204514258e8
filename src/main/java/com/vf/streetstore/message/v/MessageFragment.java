/*
 * Shows the paged message list in a RecyclerView with pull-to-refresh and load-more, and drives
 * MessageFragmentPresenter. Each time the fragment becomes visible, it resets to page 1 and
 * requests both the list and the message count. Refresh also resets to page 1, while load-more
 * advances curpage before asking. The presenter answers through messageListInfo, nullList,
 * showError, goLogin or goSwitchArea. These read curpage to decide whether to replace or append
 * rows, and whether to finish the refresh header or the load-more footer.
 */
package com.vf.streetstore.message.v;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.vf.commonlib.base.BaseFragment;
import com.vf.commonlib.nodoubleclick.NoDoubleItemClickListener;
import com.vf.commonlib.utils.T;
import com.vf.streetstore.R;
import com.vf.streetstore.good_thing.v.activity.GoodThingDetailsActivity;
import com.vf.streetstore.home.utils.GoSwitchAreaUtils;
import com.vf.streetstore.home.v.activity.ShopDetailsWebActivity;
import com.vf.streetstore.message.adapter.MessageAdapter;
import com.vf.streetstore.message.m.MessageListInfoBean;
import com.vf.streetstore.message.p.MessageFragmentPresenter;
import com.vf.streetstore.mian.v.activity.LoginActivity;

import java.util.ArrayList;
import java.util.List;

public class MessageFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private MessageAdapter messageAdapter;
    private RelativeLayout rl_null_bg;
    private TwinklingRefreshLayout tw_refresh;
    private MessageFragmentPresenter presenter;
    /**
     * This one list instance is handed to MessageAdapter in initData. It is cleared and refilled
     * in place, and notifyDataSetChanged makes the adapter show the current contents.
     */
    private List<MessageListInfoBean.DataDTO.DatalistDTO> datalistDTOS=new ArrayList<>();
    //页数
    private int curpage=1;
    /**
     * Page size sent with every list request.
     */
    private int listnum=10;
    private FragmentActivity context;
    /**
     * Reset to 0 on each visit. Both the list request and the count request can reach goSwitchArea
     * in the same visit, and this counter limits them to one navigation.
     */
    private int loadingCount;

    public static MessageFragment newInstance() {
        Bundle args = new Bundle();
        MessageFragment fragment = new MessageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getRootID() {
        return R.layout.fragment_message;
    }

    /**
     * The view lookups here must run before initFY and the adapter setup in initData, which
     * dereference tw_refresh and recyclerView.
     */
    @Override
    protected void initUI(Bundle savedInstanceState, View root) {
        super.initUI(savedInstanceState, root);
        context=getActivity();
        recyclerView=root.findViewById(R.id.recyclerView);
        rl_null_bg=root.findViewById(R.id.rl_null_bg);
        tw_refresh=root.findViewById(R.id.tw_refresh);
        tw_refresh.setHeaderView(new ProgressLayout(getActivity()));
        tw_refresh.setBottomView(new LoadingView(getActivity()));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // onSupportVisible and the refresh listener call presenter, which stays null until this
        // line runs.
        presenter=new MessageFragmentPresenter(this);
        initFY();
        LinearLayoutManager manager=new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        messageAdapter=new MessageAdapter(datalistDTOS,getActivity());
        recyclerView.setAdapter(messageAdapter);
    }

    private void initFY() {
        tw_refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Refresh reloads from page 1, so the reply replaces the rows and finishes the
                // header.
                curpage=1;
                presenter.messageListInfo(curpage,listnum);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // curpage moves forward before the result arrives; showError steps it back if the
                // request fails.
                curpage=curpage+1;
                presenter.messageListInfo(curpage,listnum);
            }
        });
    }



    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        showLoading("");
        // Starts again from page 1, so the result replaces the list.
        curpage=1;
        loadingCount=0;
        presenter.messageListInfo(curpage,listnum);
        presenter.messageCount();
    }

    /**
     * Called for a 200 reply with a nonzero total. Page 1 clears the rows and finishes the refresh
     * header; later pages append and finish the footer. Example: after two load-mores, curpage is
     * 3, and its 10 rows (listnum) are appended after the first 20.
     */
    public void messageListInfo(List<MessageListInfoBean.DataDTO.DatalistDTO> list){
        rl_null_bg.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        dismissLoading();
        if (curpage==1){
            datalistDTOS.clear();
            tw_refresh.finishRefreshing();
        }else {
            tw_refresh.finishLoadmore();
        }
        datalistDTOS.addAll(list);
        messageAdapter.notifyDataSetChanged();
        // The listener is set again after every successful page. It reads rows by position from
        // datalistDTOS at click time, so it sees the rows as they are when clicked.
        messageAdapter.setOnItemClickListener(new NoDoubleItemClickListener() {
            @Override
            public void onNoDoubleClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Rows whose info has isdel equal to 1 only show a toast. Otherwise types 4 and 5
                // open GoodThingDetailsActivity with the jump id as goodThingId. Types 1 to 3 open
                // ShopDetailsWebActivity with the jump id as a string classifyId. Other types do
                // nothing.
                if (datalistDTOS.get(position).getInfo().getIsdel()!=1){
                    switch (datalistDTOS.get(position).getType()){
                        case 4:
                        case 5:
                            startActivity(new Intent(context, GoodThingDetailsActivity.class).putExtra("goodThingId",datalistDTOS.get(position).getJumpid()));
                            break;
                        case 1:
                        case 2:
                        case 3:
                            startActivity(new Intent(context, ShopDetailsWebActivity.class).putExtra("classifyId",datalistDTOS.get(position).getJumpid()+""));
                            break;

                    }
                }else {
                    // The default label shares the toast for types 1 to 3, so any deleted row
                    // whose type is not 4 or 5 gets that message.
                    switch (datalistDTOS.get(position).getType()){
                        default:
                        case 1:
                        case 2:
                        case 3:
                            T.showToast(context,"该商品已被删除暂无法查看详情信息");
                            break;
                        case 4:
                        case 5:
                            T.showToast(context,"该好物已被删除暂无法查看详情信息");
                            break;
                    }
                }
            }
        });
    }
    /**
     * Called when the server reports a zero total. On page 1 it clears the old rows before showing
     * the empty background. On a later page it only finishes the footer, and the existing rows
     * stay in datalistDTOS behind the empty background.
     */
    public void nullList(){
        dismissLoading();
        if (curpage==1){
            datalistDTOS.clear();
            messageAdapter.notifyDataSetChanged();
            tw_refresh.finishRefreshing();
        }else {
            tw_refresh.finishLoadmore();
        }
        rl_null_bg.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }
    /**
     * A failed request ends the pull that sent it. A failed load-more steps curpage back, so the
     * next one asks for the same page again.
     */
    public void showError() {
        dismissLoading();
        if (curpage > 1) {
            curpage--;
            tw_refresh.finishLoadmore();
        } else {
            tw_refresh.finishRefreshing();
        }
    }

    //请登录
    public void goLogin() {
        // Opens the login screen on top of the current activity.
        startActivity(new Intent(getActivity(),LoginActivity.class));
    }

    public void goSwitchArea(String msg) {
        loadingCount++;
        // Only the first call after each visit navigates. Later calls do nothing until the count
        // is reset in onSupportVisible.
        if (loadingCount==1){
            GoSwitchAreaUtils.goLogin(context,msg);
        }
    }
}
