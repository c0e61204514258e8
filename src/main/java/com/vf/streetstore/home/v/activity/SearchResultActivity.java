/*
 * Runs one search screen whose behaviour is picked by the integer searchCode extra. Codes 100, 300
 * and 200 with a store query SearchResultPresenter in place, and the public show and null methods
 * take the result lists to swap the list adapter or show the empty panel. Every other code hands
 * the keyword back to the caller as a RESULT_OK extra and closes. The SearchView listener keeps
 * the typed text in the shared content field, and both the keyboard submit and the tv_search
 * button dispatch it through the same routing. Code 1001 also keeps up to ten recent keywords in
 * SPHelper as a JSON list and shows them as tags. Video players from the good-things list follow
 * the activity's pause, resume and destroy.
 */
package com.vf.streetstore.home.v.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JzvdStd;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vf.commonlib.base.BaseActivity;
import com.vf.commonlib.nodoubleclick.NoDoubleClickListener;
import com.vf.commonlib.nodoubleclick.NoDoubleItemChildClickListener;
import com.vf.commonlib.nodoubleclick.NoDoubleItemClickListener;
import com.vf.commonlib.utils.T;
import com.vf.streetstore.R;
import com.vf.streetstore.good_thing.v.activity.GoodThingDetailsActivity;
import com.vf.streetstore.helper.SPHelper;
import com.vf.streetstore.home.adapter.GoodsListInfoAdapter;
import com.vf.streetstore.home.adapter.StoreGoodThingsAdapter;
import com.vf.streetstore.home.adapter.StoreInformationAdapter;
import com.vf.streetstore.home.customview.CustomDeletePopup;
import com.vf.streetstore.home.m.GoodsByClassifyBean;
import com.vf.streetstore.home.m.StoreGoodsListBean;
import com.vf.streetstore.home.m.StoreGoodsThingsBean;
import com.vf.streetstore.home.p.SearchResultPresenter;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class SearchResultActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private RelativeLayout rl_back_btn, rl_null_bg,rl_delete_message, rl_search_record;
    private SearchView search;
    private TextView tv_search, tv_title;
    /**
     * Trimmed SearchView text, updated on every edit; it stays null until the user types, which is
     * why the button handler checks it for null before dispatching.
     */
    private String content;
    private JzvdStd videoStd;
    private SearchResultPresenter searchPresenter;
    /**
     * Kept so that anonymous listeners and adapters can be handed this activity as their Context.
     */
    private SearchResultActivity context;
    /**
     * Filled from intent extras in initData, with -1 when an extra is absent; searchCode 200
     * together with storeId -1 sends the keyword back instead of querying.
     */
    private int searchCode, classifyId, storeId;
    /**
     * One result intent reused by every return branch; the keyword goes under "keywords" before
     * setResult.
     */
    private Intent intent;
    /**
     * Backs both the history tags and the stored history, newest keyword at index 0 and at most
     * ten entries after addSearchRecords.
     */
    private List<String> showData = new ArrayList<>();
    private TagFlowLayout tl_search;
    private TagAdapter searchRecordAdapter;
    private StoreInformationAdapter storeInformationAdapter;

    @Override
    protected int getRootID() {
        return R.layout.activity_search_result;
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void initUI(Bundle savedInstance) {
        super.initUI(savedInstance);
        context = this;
        rl_back_btn = findViewById(R.id.rl_back_btn);
        search = findViewById(R.id.search);
        tv_search = findViewById(R.id.tv_search);
        // Alpha 102 of 255, about 40% opacity, marks the button as idle; onQueryTextChange
        // switches it between 102 and 255.
        tv_search.getBackground().setAlpha(102);
        rl_null_bg = findViewById(R.id.rl_null_bg);
        recyclerView = findViewById(R.id.recyclerView);
        tv_title = findViewById(R.id.tv_title);
        rl_search_record = findViewById(R.id.rl_search_record);
        tl_search = findViewById(R.id.tl_search);
        rl_delete_message = findViewById(R.id.rl_delete_message);

    }


    @SuppressLint("WrongConstant")
    @Override
    protected void initData(Bundle savedInstance) {
        super.initData(savedInstance);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // The presenter is given this activity when it is built; every search below goes through
        // it.
        searchPresenter = new SearchResultPresenter(this);

        // A missing searchCode becomes -1, which lands in the default branch of both dispatch
        // switches, so the screen then only returns the keyword.
        searchCode = getIntent().getIntExtra("searchCode", -1);
        classifyId = getIntent().getIntExtra("classifyId", -1);
        storeId = getIntent().getIntExtra("storeId", -1);
        intent = new Intent();
        // Must run after the extras are read, because the hint and the history panel depend on
        // searchCode.
        initSearchView();
        initOnclick();
        initSearchRecord();
    }

    private void initSearchRecord() {
        showData.clear();
        // The history is stored as a JSON array of strings; a null parse result means nothing is
        // stored, so the delete button stays hidden.
        String searchRecords_px = SPHelper.getInstance().getSearchRecords_px(context);
        List<String> list = new Gson().fromJson(searchRecords_px, new TypeToken<List<String>>() {
        }.getType());
        if (list == null) {
            rl_delete_message.setVisibility(View.GONE);
        } else {
            rl_delete_message.setVisibility(View.VISIBLE);
            showData.addAll(list);
        }
        // The adapter wraps showData itself, so changing that list and calling notifyDataChanged
        // redraws the tags.
        searchRecordAdapter = new TagAdapter<String>(showData) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.item_search_records,
                        tl_search, false);
                textView.setText(s);
                return textView;
            }
        };
        tl_search.setAdapter(searchRecordAdapter);
        // Returning false leaves tag taps with no action; the tags only display the history.
        tl_search.setOnTagClickListener((view, position, parent) -> false);
    }

    private void initOnclick() {
        rl_back_btn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });
        tv_search.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // When no text has been typed, only a toast is shown and nothing is searched or
                // returned.
                if (content != null && !content.equals("")) {
                    // Code 200 without a store is the good-things feed's box: it takes the keyword back (default)
                    switch (searchCode == 200 && storeId == -1 ? 0 : searchCode) {
                        // Codes 200, 300 and 100 query in place and keep the screen open; unlike
                        // the keyboard path, this button path calls no showLoading first.
                        case 200:
                            searchPresenter.storeGoodsThings(storeId, content, 1, 10000, 2);
                            break;
                        case 300:
                            searchPresenter.goodsByClassifyInfo(classifyId, 2, 2, 0, 0,
                                    0.0, 0.0, 1, 10000, content);
                            break;
                        case 100:
                            searchPresenter.storeGoodsInfo(storeId, classifyId, 1, 10000, 2, content);
                            break;
                        case 1001:
                            addSearchRecords();
                            intent.putExtra("keywords", content);
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        default:
                            intent.putExtra("keywords", content);
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                            break;
                    }
                    // Runs after every branch, including the branches that have just called
                    // finish.
                    hideInput();
                } else {
                    T.showToast(context, "请输入内容");
                }
            }
        });

        rl_delete_message.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Clearing runs only inside the popup's delete callback, not directly on the tap.
                CustomDeletePopup.DeletePopupView(context, new CustomDeletePopup.DelecteListener() {
                    @Override
                    public void delete() {
                        // Storage, the in-memory list and the tag view are all cleared together,
                        // so a reload shows no history and the delete button hides as it does
                        // after a load with none.
                        SPHelper.getInstance().saveSearchRecords_px(context,"");
                        showData.clear();
                        searchRecordAdapter.notifyDataChanged();
                        rl_delete_message.setVisibility(View.GONE);
                    }
                });
            }
        });
    }

    private void initSearchView() {
        // Removes the default backgrounds of the AppCompat search plate and submit area, leaving
        // only the layout's own styling.
        search.findViewById(androidx.appcompat.R.id.search_plate).setBackground(null);
        search.findViewById(androidx.appcompat.R.id.submit_area).setBackground(null);
        // Only 1001 reveals the history panel; the other codes just choose a hint, and unknown
        // codes get an empty hint.
        switch (searchCode) {
            case 100:
                search.setQueryHint("请输入商品名称");
                break;
            case 200:
                search.setQueryHint("请输入好物名称");
                break;
            case 1000:
                search.setQueryHint("请输入店铺名称");
                break;
            case 1001:
                rl_search_record.setVisibility(View.VISIBLE);
                search.setQueryHint("请输入商场名称");
                break;
            case 1002:
                search.setQueryHint("请输入商品名称");
                break;
            default:
                search.setQueryHint("");
                break;
        }
        //将提交 按钮设置隐藏
        search.setSubmitButtonEnabled(false);
        //设置是否将搜索图标放在输入框内显示
        search.setIconifiedByDefault(false);
        //将searchview中搜索那个文本框改变大小
        TextView textView = (TextView) search.findViewById(R.id.search_src_text);
        textView.setHintTextColor(Color.parseColor("#999999"));
        textView.setTextColor(Color.parseColor("#333333"));
        textView.setTextSize(14);
        //展开搜索框
        search.onActionViewExpanded();
        search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Trimmed before dispatch, so addSearchRecords and the returned extra get the same
                // keyword as the button path.
                content = query.trim();
                // Same routing as the tv_search button, except that here 100 and 200 show loading,
                // which the result methods dismiss.
                switch (searchCode == 200 && storeId == -1 ? 0 : searchCode) {
                    case 100:
                        showLoading("");
                        searchPresenter.storeGoodsInfo(storeId, classifyId, 1, 10000, 2, content);
                        break;
                    case 200:
                        showLoading("");
                        searchPresenter.storeGoodsThings(storeId, content, 1, 10000, 2);
                        break;
                    // Code 300 queries without showLoading.
                    case 300:
                        searchPresenter.goodsByClassifyInfo(classifyId, 2, 2, 0, 0,
                                0.0, 0.0, 1, 10000, content);
                        break;
                    case 1001:
                        addSearchRecords();
                        intent.putExtra("keywords", content);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                        break;
                    default:
                        intent.putExtra("keywords", content);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                        break;
                }
                hideInput();
                // Returning true tells SearchView the submit is handled, so it does not run its
                // own default search action.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // Keeps content in step with the field, so the button can send the text without a
                // keyboard submit.
                content = query.trim();
                // The test uses the untrimmed query, so spaces alone brighten the button while
                // content is still empty.
                if (query != null && !query.equals("")) {
                    tv_search.getBackground().setAlpha(255);
                } else {
                    tv_search.getBackground().setAlpha(102);
                }
                return true;
            }
        });
    }

    /**
     * A keyword already in the list keeps its old place. A new one goes to the front and the tail
     * is dropped past ten. For example, with ten saved, adding an eleventh removes index 10. The
     * whole list is saved as JSON even when nothing changed.
     */
    private void addSearchRecords() {
        if (!showData.contains(content)) {
            showData.add(0, content);
            if (showData.size() > 10) {
                showData.remove(showData.size() - 1);
            }
        }
        SPHelper.getInstance().saveSearchRecords_px(context,new Gson().toJson(showData));
    }

    /**
     * 店铺搜索
     * */
    public void showGoodInfo(List<StoreGoodsListBean.DataDTO.DatalistDTO> datalist) {
            // A fresh adapter is built over the given list on each result, so the positions in
            // both click listeners index that same list.
            dismissLoading();
            recyclerView.setVisibility(View.VISIBLE);
            rl_null_bg.setVisibility(View.GONE);
            storeInformationAdapter = new StoreInformationAdapter(datalist, context);
            recyclerView.setAdapter(storeInformationAdapter);
            // tv_coupon_title must be registered as a child click view, or the child listener
            // below never receives its taps.
            storeInformationAdapter.addChildClickViewIds(R.id.tv_coupon_title);
            storeInformationAdapter.setOnItemClickListener(new NoDoubleItemClickListener() {
                @Override
                public void onNoDoubleClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    // The item id is sent as a String under classifyId, the key and type that
                    // ShopDetailsWebActivity reads with getStringExtra.
                    startActivity(new Intent(context, ShopDetailsWebActivity.class).
                            putExtra("classifyId", String.valueOf(datalist.get(position).getId())));
                }
            });

            storeInformationAdapter.setOnItemChildClickListener(new NoDoubleItemChildClickListener() {
                @Override
                public void onNoDoubleClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    if (view.getId() == R.id.tv_coupon_title) {
                        // Opens the coupon list with type 3 and goodId, the same extras that the
                        // web page's goodid action uses.
                        startActivity(new Intent(context, AllGoodTicketActivity.class).
                                putExtra("type", 3).putExtra("goodId", datalist.get(position).getId()));
                    }
                }
            });
    }

    /**
     * 商城搜索
     * */
    public void shopListInfo(List<GoodsByClassifyBean.DataDTO.GoodsListDTO.DatalistDTO> datalist) {
        dismissLoading();
        recyclerView.setVisibility(View.VISIBLE);
        rl_null_bg.setVisibility(View.GONE);
        GoodsListInfoAdapter goodsListInfoAdapter = new GoodsListInfoAdapter(datalist, this);
        recyclerView.setAdapter(goodsListInfoAdapter);
        goodsListInfoAdapter.notifyDataSetChanged();
        goodsListInfoAdapter.setOnItemClickListener(new NoDoubleItemClickListener() {
            @Override
            public void onNoDoubleClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                startActivity(new Intent(context, ShopDetailsWebActivity.class).
                        putExtra("storeId", datalist.get(position).getShop_id()).
                        putExtra("classifyId", String.valueOf(datalist.get(position).getId())));
            }
        });
    }

    /**
     * Hides the list and shows the empty panel with a no-product title; nullGoodsListInfo does the
     * same with a no-good-thing title.
     */
    public void nullShopListInfo() {
            dismissLoading();
            recyclerView.setVisibility(View.GONE);
            rl_null_bg.setVisibility(View.VISIBLE);
            tv_title.setText("暂无此商品!");
    }

    /**
     * 好物
     * */
    public void showGoodThingsInfo(List<StoreGoodsThingsBean.DataDTO.RowsDTO.DatalistDTO> datalist) {
            dismissLoading();
            recyclerView.setVisibility(View.VISIBLE);
            rl_null_bg.setVisibility(View.GONE);
            StoreGoodThingsAdapter storeGoodThingsAdapter = new StoreGoodThingsAdapter(datalist, context);
            recyclerView.setAdapter(storeGoodThingsAdapter);
            storeGoodThingsAdapter.notifyDataSetChanged();
            storeGoodThingsAdapter.setOnItemClickListener(new NoDoubleItemClickListener() {
                @Override
                public void onNoDoubleClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    startActivity(new Intent(context, GoodThingDetailsActivity.class)
                            .putExtra("goodThingId", datalist.get(position).getId()));
                }
            });
            // The adapter reports its player through this callback; only the latest one is kept in
            // videoStd for release in onDestroy.
            storeGoodThingsAdapter.adapterCallBack(new StoreGoodThingsAdapter.isPlayStateCheck() {
                @Override
                public void playerDetection(JzvdStd jzvdStd) {
                    videoStd = jzvdStd;
                }
            });
    }

    public void nullGoodsListInfo() {
            dismissLoading();
            recyclerView.setVisibility(View.GONE);
            rl_null_bg.setVisibility(View.VISIBLE);
            tv_title.setText("暂无此好物!");
    }

    /**
     * Starts true so the first onResume also resumes playback; onPause sets it back, so each
     * resume follows a pause.
     */
    private boolean isPlayResume = true;

    @Override
    protected void onResume() {
        super.onResume();
        if (isPlayResume) {
            JzvdStd.goOnPlayOnResume();
            isPlayResume = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        JzvdStd.goOnPlayOnPause();
        isPlayResume = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // videoStd is set only after a good-things list has reported a player; releaseAllVideos
        // then stops any remaining ones.
        if (videoStd != null) {
            videoStd.release();//释放掉视频
        }
        JzvdStd.releaseAllVideos();
    }
}
