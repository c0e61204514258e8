/*
 * Runs a search screen with three categories (type 0, 1, 2), each keeping its own history of up to
 * ten queries, stored as a JSON string array through SPHelper. initUI looks up the views, selects
 * category 0 and loads its history into showData, which a TagFlowLayout shows as tappable tags. A
 * query sent from the keyboard or from tv_search goes through commonMethods, which updates and
 * saves the history before ShopListActivity opens with the text as "data" and the category as
 * "type". type, content and showData are shared by every listener, and stringTagAdapter exists
 * only after initSearchRecord has run once.
 */
package com.vf.streetstore.home.v.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.vf.commonlib.base.BaseActivity;
import com.vf.commonlib.nodoubleclick.NoDoubleClickListener;
import com.vf.commonlib.utils.T;
import com.vf.streetstore.R;
import com.vf.streetstore.helper.SPHelper;
import com.vf.streetstore.home.customview.CustomDeletePopup;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索页面
 */
public class SearchActivity extends BaseActivity {
    /**
     * Selected category, only ever set to 0, 1 or 2; it picks both the history storage slot and
     * the "type" extra sent to ShopListActivity.
     */
    private int type = 0;// 0 商场，1 店铺，2 商品
    private RelativeLayout title_bar, rl_back_btn, rl_sc_check, rl_sp_check, rl_dp_check, rl_delete_message;
    private TextView tv_sc, tv_dp, tv_sp, tv_search;
    private SearchView search;
    private TagFlowLayout tl_search;
    private TagAdapter<String> stringTagAdapter;
    /**
     * History list of the current category, newest first; the tag adapter wraps this same list, so
     * changes here show after notifyDataChanged.
     */
    private List<String> showData = new ArrayList<>();


    @Override
    protected int getRootID() {
        return R.layout.activity_search;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        super.initUI(savedInstanceState);
        // View lookups must come first because every later step dereferences these fields.
        initView();
        tv_sc.setSelected(true);//默认 搜商场
        // Alpha 102 out of 255 dims the search button until text is typed; onQueryTextChange
        // restores 255.
        tv_search.getBackground().setAlpha(102);//0~255透明度值
        initOnclick();
        titleBar();
        // checkState also resets type to 0, so the initSearchRecord call below loads the category
        // that matches the selection set above.
        checkState();

        initSearch();
        initSearchRecord(type);
    }

    /**
     * The parameter shadows the type field, so the tag click lambda captures the category current
     * at this call; each category switch calls this again, so the two stay in step. The adapter is
     * rebuilt on every call.
     */
    private void initSearchRecord(int type) {
        showData.clear();
        switch (type) {
            case 0:
                String searchRecords_sc = SPHelper.getInstance().getSearchRecords_sc(SearchActivity.this);
                List<String> values = new Gson().fromJson(searchRecords_sc, new TypeToken<List<String>>() {
                }.getType());
                // When the stored text parses to null there is no history, so the clear-history
                // control is hidden and showData stays empty.
                if (values == null) {
                    rl_delete_message.setVisibility(View.GONE);
                } else {
                    rl_delete_message.setVisibility(View.VISIBLE);
                    showData.addAll(values);
                }
                break;
            case 1:
                String searchRecords_dp = SPHelper.getInstance().getSearchRecords_dp(SearchActivity.this);
                List<String> valuesdp = new Gson().fromJson(searchRecords_dp, new TypeToken<List<String>>() {
                }.getType());
                if (valuesdp == null) {
                    rl_delete_message.setVisibility(View.GONE);
                } else {
                    rl_delete_message.setVisibility(View.VISIBLE);
                    showData.addAll(valuesdp);
                }
                break;
            case 2:
                String searchRecords_sp = SPHelper.getInstance().getSearchRecords_sp(SearchActivity.this);
                List<String> valuessp = new Gson().fromJson(searchRecords_sp, new TypeToken<List<String>>() {
                }.getType());
                if (valuessp == null) {
                    rl_delete_message.setVisibility(View.GONE);
                } else {
                    rl_delete_message.setVisibility(View.VISIBLE);
                    showData.addAll(valuessp);
                }
                break;
        }

        stringTagAdapter = new TagAdapter<String>(showData) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Inflating with tl_search as parent but without attaching gives the tag layout
                // params from the flow layout; the flow layout adds the view itself.
                TextView view = (TextView) LayoutInflater.from(SearchActivity.this).inflate(R.layout.item_search_records, tl_search, false);
                view.setText(s);
                return view;
            }
        };
        tl_search.setAdapter(stringTagAdapter);
        // A tag tap reopens the search for that stored text without calling commonMethods, so the
        // history order is unchanged. Returning false leaves the event unconsumed.
        tl_search.setOnTagClickListener((view, position, parent) -> {
            String data = showData.get(position);
            startActivity(new Intent(SearchActivity.this, ShopListActivity.class).putExtra("data", data).putExtra("type", type));
            return false;
        });
    }

    private void initOnclick() {
        rl_back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        rl_delete_message.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // The storage slot is cleared only after the popup's delete callback, and only for
                // the current category; the other two histories are kept.
                CustomDeletePopup.DeletePopupView(SearchActivity.this, new CustomDeletePopup.DelecteListener() {
                    @Override
                    public void delete() {
                        switch (type) {
                            case 0:
                                SPHelper.getInstance().saveSearchRecords_sc(SearchActivity.this, "");
                                break;
                            case 1:
                                SPHelper.getInstance().saveSearchRecords_dp(SearchActivity.this, "");
                                break;
                            case 2:
                                SPHelper.getInstance().saveSearchRecords_sp(SearchActivity.this, "");
                                break;
                        }
                        // The in-memory list and the tag view are cleared to match the storage,
                        // because nothing reloads the history here.
                        showData.clear();
                        stringTagAdapter.notifyDataChanged();
                        rl_delete_message.setVisibility(View.GONE);

                    }
                });
            }
        });
        tv_search.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // content is null until the first text change and holds trimmed text; for input "
                // " the button shows at full alpha, but content is empty, so the toast shows and
                // nothing is saved.
                if (content == null || content.equals("")) {
                    T.showToast(SearchActivity.this, "请输入您想要的宝贝哦！");
                } else {
                    commonMethods();
                    startActivity(new Intent(SearchActivity.this, ShopListActivity.class).putExtra("data", content).putExtra("type", type));
                }
            }
        });
    }

    /**
     * Last trimmed query text, written by both SearchView callbacks and read by tv_search and
     * commonMethods.
     */
    private String content;

    private void initSearch() {
        // Removing the plate and submit-area backgrounds leaves only the layout's own styling
        // around the input.
        search.findViewById(R.id.search_plate).setBackground(null);
        search.findViewById(R.id.submit_area).setBackground(null);
        ImageView close = search.findViewById(R.id.search_close_btn);
        search.setQueryHint("请输入商场名称");
        search.setSubmitButtonEnabled(false);//为SearchView设置true将会在搜索框的右边显示一个提交按钮，false不显示
        search.setIconifiedByDefault(false);//false：不以图标形式存在，直接显示输入框

        TextView textView = search.findViewById(R.id.search_src_text);
        textView.setHintTextColor(Color.parseColor("#999999"));
        textView.setTextColor(Color.parseColor("#333333"));
        textView.setTextSize(14);
        // Expands the field straight away, so the input can be typed into without tapping an icon
        // first.
        search.onActionViewExpanded();//展开SearchView
        search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Submit trims the text but has no empty check; the SearchView's own submit
                // handling governs whether blank text arrives here.
                content = s.trim();
                commonMethods();
                startActivity(new Intent(SearchActivity.this, ShopListActivity.class).putExtra("data", content).putExtra("type", type));
                return true;//返回true表示提交已在此处理
            }

            @Override
            public boolean onQueryTextChange(String s) {
                content = s.trim();
                // The test uses the raw text, not the trimmed content, so spaces alone still light
                // up the button.
                if (s == null || s.equals("")) {
                    tv_search.getBackground().setAlpha(102);//0~255透明度值
                } else {
                    tv_search.getBackground().setAlpha(255);//0~255透明度值
                }
                return true;//返回true表示已在此处理
            }
        });
    }

    /**
     * Adds content to the front of the current category's history and saves the whole list as
     * JSON. A query already present is not moved, but the list is still saved. Example: with ten
     * entries, a new query makes eleven at index 0, and the oldest, now at index 10, is removed,
     * leaving ten. The three branches differ only in the storage slot.
     */
    private void commonMethods() {
        switch (type) {
            case 0:
                if (!showData.contains(content)) {
                    showData.add(0, content);
                    if (showData.size() > 10) {
                        showData.remove(showData.size() - 1);
                    }
                }
                SPHelper.getInstance().saveSearchRecords_sc(SearchActivity.this, new Gson().toJson(showData));
                break;
            case 1:
                if (!showData.contains(content)) {
                    showData.add(0, content);
                    if (showData.size() > 10) {
                        showData.remove(showData.size() - 1);
                    }
                }
                SPHelper.getInstance().saveSearchRecords_dp(SearchActivity.this, new Gson().toJson(showData));
                break;
            case 2:
                if (!showData.contains(content)) {
                    showData.add(0, content);
                    if (showData.size() > 10) {
                        showData.remove(showData.size() - 1);
                    }
                }
                SPHelper.getInstance().saveSearchRecords_sp(SearchActivity.this, new Gson().toJson(showData));
                break;
        }
    }

    /**
     * Each category tab toggles the selected state of the three labels, sets type and reloads that
     * category's history; tapping the selected tab only shows a toast.
     */
    private void checkState() {
        type = 0;
        rl_sc_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (tv_sc.isSelected()) {
                    T.showToast(SearchActivity.this, "您已经选中该分类了哦！");
                } else {
                    tv_sc.setSelected(true);
                    tv_dp.setSelected(false);
                    tv_sp.setSelected(false);
                    type = 0;
                    initSearchRecord(type);
                }
                // The hint is set in both branches, so it always matches the tapped tab.
                search.setQueryHint("请输入商场名称");
            }
        });
        rl_dp_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (tv_dp.isSelected()) {
                    T.showToast(SearchActivity.this, "您已经选中该分类了哦！");
                } else {
                    tv_dp.setSelected(true);
                    tv_sc.setSelected(false);
                    tv_sp.setSelected(false);
                    type = 1;
                    initSearchRecord(type);
                }
                search.setQueryHint("请输入店铺名称");
            }
        });
        rl_sp_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (tv_sp.isSelected()) {
                    T.showToast(SearchActivity.this, "您已经选中该分类了哦！");
                } else {
                    tv_sp.setSelected(true);
                    tv_sc.setSelected(false);
                    tv_dp.setSelected(false);
                    type = 2;
                    initSearchRecord(type);
                }
                search.setQueryHint("请输入商品名称");
            }
        });
    }

    private void initView() {
        title_bar = (RelativeLayout) findViewById(R.id.title_bar);
        rl_back_btn = (RelativeLayout) findViewById(R.id.rl_back_btn);
        rl_sc_check = (RelativeLayout) findViewById(R.id.rl_sc_check);
        rl_sp_check = (RelativeLayout) findViewById(R.id.rl_sp_check);
        rl_dp_check = (RelativeLayout) findViewById(R.id.rl_dp_check);
        tv_sc = (TextView) findViewById(R.id.tv_sc);
        tv_dp = (TextView) findViewById(R.id.tv_dp);
        tv_sp = (TextView) findViewById(R.id.tv_sp);
        search = (SearchView) findViewById(R.id.search);
        rl_delete_message = (RelativeLayout) findViewById(R.id.rl_delete_message);
        tl_search = (TagFlowLayout) findViewById(R.id.tl_search);
        tv_search = (TextView) findViewById(R.id.tv_search);

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    private void titleBar() {
        // The title bar is pushed below the status bar by a top margin equal to its height. The
        // cast requires the title bar's parent to be a RelativeLayout.
        int statusBarHeight = QMUIStatusBarHelper.getStatusbarHeight(this);
        RelativeLayout.LayoutParams title_barParams = (RelativeLayout.LayoutParams) title_bar.getLayoutParams();
        title_barParams.topMargin = statusBarHeight;
        title_bar.setLayoutParams(title_barParams);
    }

    /**
     * Refreshes the tags on return, because commonMethods changes showData just before
     * ShopListActivity starts, so the new entry only appears when this screen resumes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        stringTagAdapter.notifyDataChanged();
        switch (type) {
            case 0:
            case 1:
            case 2:
                // The clear-history control is shown only when the current history has entries; a
                // type outside 0 to 2 would leave its visibility unchanged.
                if (showData.size() == 0) {
                    rl_delete_message.setVisibility(View.GONE);
                } else {
                    rl_delete_message.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

}
