/*
 * Drives the personal-centre screen: it binds the views of fragment_me, wires click handlers that
 * open related activities, and fills the screen from results of a PersonPresenter built with this
 * fragment as its view. initUI must run before initData, because every listener and callback
 * writes to or reads the view fields bound there. Requests are sent once in initData and again in
 * each onSupportVisible, and the public *Success methods take the results. getUserInfoSuccess
 * stores the shop state, store id and approval flag in fields that the click handlers read at
 * click time, so those handlers act on the last user info received. goSwitchArea counts its calls
 * and hands off to GoSwitchAreaUtils on the fifth.
 */
package com.vf.streetstore.me.v.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.vf.commonlib.base.BaseFragment;
import com.vf.commonlib.nodoubleclick.NoDoubleClickListener;
import com.vf.commonlib.utils.T;
import com.vf.streetstore.R;
import com.vf.streetstore.helper.SPHelper;
import com.vf.streetstore.home.utils.GoSwitchAreaUtils;
import com.vf.streetstore.me.m.ApplyRecommendBean;
import com.vf.streetstore.me.m.AttentionNumBean;
import com.vf.streetstore.me.m.GoodThingManageBean;
import com.vf.streetstore.me.m.MyGoodTicketNumBean;
import com.vf.streetstore.me.m.PersonBean;
import com.vf.streetstore.me.p.PersonPresenter;
import com.vf.streetstore.me.util.PartTextChangeColorUtils;
import com.vf.streetstore.me.v.activity.AddGoodThingActivity;
import com.vf.streetstore.me.v.activity.ClassifySubscribeActivity;
import com.vf.streetstore.me.v.activity.FeedbackActivity;
import com.vf.streetstore.me.v.activity.GoodThingManageActivity;
import com.vf.streetstore.me.v.activity.MyCollectActivity;
import com.vf.streetstore.me.v.activity.MyGoodTicketActivity;
import com.vf.streetstore.me.v.activity.MyStoreActivity;
import com.vf.streetstore.me.v.activity.SelectStoreTypeActivity;
import com.vf.streetstore.me.v.activity.SetupActivity;
import com.vf.streetstore.me.v.activity.ShopAttentionActivity;
import com.vf.streetstore.me.v.activity.StoreAttentionActivity;
import com.vf.streetstore.me.v.activity.TicketManageActivity;
import com.vf.streetstore.mian.v.activity.LoginActivity;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Extends BaseFragment, from which the layout hook, the initUI and initData hooks,
 * onSupportVisible and the showLoading and dismissLoading helpers used below are inherited.
 */
public class MeFragment extends BaseFragment {

    /**
     * Created in initData; every request in this class goes through it, and the public *Success
     * methods below are shaped to receive its results.
     */
    private PersonPresenter personPresenter;

    /**
     * Counts goSwitchArea calls and is never reset here, so the hand-off fires on the fifth call
     * and never again in this fragment's life.
     */
    private int loadingCount;
    /**
     * Shop state from the last user info. ll_open_store branches on 0, 1 and 2. It is 0 until user
     * info arrives, so an early click opens SelectStoreTypeActivity.
     */
    private int states;
    /**
     * A value of 1 marks the store as under review and blocks ticket management and recommendation
     * requests; it is reset to 0 whenever the shop state is not 2.
     */
    private int isApproval;
    /**
     * Set only when the shop state is 2; otherwise it keeps its previous value, which is 0 before
     * any such reply. It is sent as the storeId extra and to applyRecommend.
     */
    private int storeId;

    private CircleImageView iv_head;
    private ImageView iv_certification;
    private ImageView iv_release_ellipsis;
    private ImageView iv_audit_ellipsis;
    private ImageView iv_no_pass_ellipsis;
    private ImageView iv_setup;
    private TextView tv_name;
    private TextView tv_phone;
    private TextView tv_shop_attention_num;
    private TextView tv_store_attention_num;
    private TextView tv_good_thing_collect_num;
    private TextView tv_classify_subscribe_num;
    private TextView tv_coupons_get_num;
    private TextView tv_coupons_use_num;
    private TextView tv_coupons_overdue_num;
    private TextView tv_release_num;
    private TextView tv_audit_num;
    private TextView tv_no_pass_num;
    private LinearLayout ll_shop_attention;
    private LinearLayout ll_store_attention;
    private LinearLayout ll_good_thing_collect;
    private LinearLayout ll_classify_subscribe;
    private LinearLayout ll_coupons_get;
    private LinearLayout ll_coupons_use;
    private LinearLayout ll_coupons_overdue;
    private LinearLayout layout_shopkeeper;
    private LinearLayout ll_my_store;
    private LinearLayout ll_good_ticket_manage;
    private LinearLayout ll_apply_recommend;
    private LinearLayout ll_store_decorate;
    private LinearLayout ll_release;
    private LinearLayout ll_audit;
    private LinearLayout ll_no_pass;
    private LinearLayout ll_add;
    private LinearLayout ll_open_store;
    private LinearLayout ll_feedback;
    private LinearLayout ll_help;
    private RelativeLayout rl_release_hint;
    private RelativeLayout rl_audit_hint;
    private RelativeLayout rl_no_pass_hint;
    private RelativeLayout rl_my_good_ticket;

    /**
     * Returns a fragment with an empty argument bundle; this class reads nothing from it.
     */
    public static MeFragment newInstance() {
        Bundle args = new Bundle();
        MeFragment fragment = new MeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getRootID() {
        // initUI looks up its ids in this layout; an id missing from it leaves the field null, and
        // the later listener setup on that field throws.
        return R.layout.fragment_me;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View rootView) {
        // Only binds views and attaches no listeners, so the init* methods called from initData
        // depend on this having run first.
        super.initUI(savedInstanceState, rootView);
        //基本信息
        iv_setup = rootView.findViewById(R.id.iv_setup);
        iv_head = rootView.findViewById(R.id.iv_head);
        tv_name = rootView.findViewById(R.id.tv_name);
        tv_phone = rootView.findViewById(R.id.tv_phone);
        iv_certification = rootView.findViewById(R.id.iv_certification);
        //个人关注模块
        ll_shop_attention = rootView.findViewById(R.id.ll_shop_attention);
        tv_shop_attention_num = rootView.findViewById(R.id.tv_shop_attention_num);
        ll_store_attention = rootView.findViewById(R.id.ll_store_attention);
        tv_store_attention_num = rootView.findViewById(R.id.tv_store_attention_num);
        ll_good_thing_collect = rootView.findViewById(R.id.ll_good_thing_collect);
        tv_good_thing_collect_num = rootView.findViewById(R.id.tv_good_thing_collect_num);
        ll_classify_subscribe = rootView.findViewById(R.id.ll_classify_subscribe);
        tv_classify_subscribe_num = rootView.findViewById(R.id.tv_classify_subscribe_num);
        rl_my_good_ticket = rootView.findViewById(R.id.rl_my_good_ticket);
        //我的好票
        ll_coupons_get = rootView.findViewById(R.id.ll_coupons_get);
        tv_coupons_get_num = rootView.findViewById(R.id.tv_coupons_get_num);
        ll_coupons_use = rootView.findViewById(R.id.ll_coupons_use);
        tv_coupons_use_num = rootView.findViewById(R.id.tv_coupons_use_num);
        ll_coupons_overdue = rootView.findViewById(R.id.ll_coupons_overdue);
        tv_coupons_overdue_num = rootView.findViewById(R.id.tv_coupons_overdue_num);
        //掌柜模块
        layout_shopkeeper = rootView.findViewById(R.id.layout_shopkeeper);
        ll_my_store = rootView.findViewById(R.id.ll_my_store);
        ll_good_ticket_manage = rootView.findViewById(R.id.ll_good_ticket_manage);
        ll_apply_recommend = rootView.findViewById(R.id.ll_apply_recommend);
        ll_store_decorate = rootView.findViewById(R.id.ll_store_decorate);
        //好物发布
        ll_release = rootView.findViewById(R.id.ll_release);
        rl_release_hint = rootView.findViewById(R.id.rl_release_hint);
        tv_release_num = rootView.findViewById(R.id.tv_release_num);
        iv_release_ellipsis = rootView.findViewById(R.id.iv_release_ellipsis);
        ll_audit = rootView.findViewById(R.id.ll_audit);
        rl_audit_hint = rootView.findViewById(R.id.rl_audit_hint);
        tv_audit_num = rootView.findViewById(R.id.tv_audit_num);
        iv_audit_ellipsis = rootView.findViewById(R.id.iv_audit_ellipsis);
        ll_no_pass = rootView.findViewById(R.id.ll_no_pass);
        rl_no_pass_hint = rootView.findViewById(R.id.rl_no_pass_hint);
        tv_no_pass_num = rootView.findViewById(R.id.tv_no_pass_num);
        iv_no_pass_ellipsis = rootView.findViewById(R.id.iv_no_pass_ellipsis);
        ll_add = rootView.findViewById(R.id.ll_add);
        //更多功能
        ll_open_store = rootView.findViewById(R.id.ll_open_store);
        ll_feedback = rootView.findViewById(R.id.ll_feedback);
        ll_help = rootView.findViewById(R.id.ll_help);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The presenter must exist before any request is sent. Ticket counts are not requested
        // here, only in onSupportVisible.
        personPresenter = new PersonPresenter(this);
        //个人信息
        personPresenter.getUserInfo();
        //个人关注数
        personPresenter.attentionNum();
        // The three good-thing count requests differ only in their second argument, 2, 1 and 3.
        // onSupportVisible repeats the same calls, so a change here must be mirrored there.
        personPresenter.goodThingRelease(-1, 2, 1, 10);
        personPresenter.goodThingAudit(-1, 1, 1, 10);
        personPresenter.goodThingNoPass(-1, 3, 1, 10);

        // Listener setup runs after the requests are sent. The handlers read fields only when
        // clicked, so they work whether or not the replies have arrived.
        initPersonInfo();
        initModule();
        initGoodTicket();
        initShopkeeper();
        initGoodThing();
        initMore();
    }

    private void initPersonInfo() {
        //设置
        iv_setup.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                startActivity(new Intent(getContext(), SetupActivity.class));
            }
        });
    }

    /**
     * Each of the four attention rows opens its own list activity with no extras;
     * attentionNumSuccess fills in their counts.
     */
    private void initModule() {
        //商圈关注
        ll_shop_attention.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                startActivity(new Intent(getContext(), ShopAttentionActivity.class));
            }
        });
        //店铺关注
        ll_store_attention.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                startActivity(new Intent(getContext(), StoreAttentionActivity.class));
            }
        });
        //我的收藏
        ll_good_thing_collect.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                startActivity(new Intent(getContext(), MyCollectActivity.class));
            }
        });
        //分类订阅
        ll_classify_subscribe.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                startActivity(new Intent(getContext(), ClassifySubscribeActivity.class));
            }
        });
    }

    private void initGoodTicket() {
        //全部券
        rl_my_good_ticket.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                startActivity(new Intent(getContext(), MyGoodTicketActivity.class)
                        .putExtra("type", 0));
            }
        });
        //已领取
        ll_coupons_get.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                startActivity(new Intent(getContext(), MyGoodTicketActivity.class)
                        .putExtra("type", 0));
            }
        });
        //已使用
        ll_coupons_use.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                startActivity(new Intent(getContext(), MyGoodTicketActivity.class)
                        .putExtra("type", 1));
            }
        });
        //已过期
        ll_coupons_overdue.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                startActivity(new Intent(getContext(), MyGoodTicketActivity.class)
                        .putExtra("type", 2));
            }
        });
    }

    private void initShopkeeper() {
        //我的商家
        ll_my_store.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // storeId is read when the row is clicked, so it carries the id from the last user
                // info that had shop state 2.
                startActivity(new Intent(getContext(), MyStoreActivity.class)
                        .putExtra("storeId", storeId));
            }
        });
        //店铺券管理
        ll_good_ticket_manage.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // An isApproval of 1 stops with the under-review text and opens nothing. Any other
                // value, including the 0 forced for shops not in state 2, opens
                // TicketManageActivity.
                if (isApproval == 1) {
                    T.showToast(getContext(), "店铺信息正在审核中");
                } else {
                    startActivity(new Intent(getContext(), TicketManageActivity.class)
                            .putExtra("storeId", storeId));
                }
            }
        });
        //申请推荐位
        ll_apply_recommend.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (isApproval == 1) {
                    T.showToast(getContext(), "店铺信息正在审核中");
                } else {
                    // Guarded by the same approval check as ticket management;
                    // applyRecommendSuccess displays the msg of the returned bean.
                    personPresenter.applyRecommend(storeId);
                }
            }
        });
    }

    /**
     * The three status rows open GoodThingManageActivity with type 0, 1 and 2. This numbering
     * differs from the 2, 1 and 3 sent with the count requests. The add row opens
     * AddGoodThingActivity with type 2.
     */
    private void initGoodThing() {
        //发布
        ll_release.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                startActivity(new Intent(getContext(), GoodThingManageActivity.class)
                        .putExtra("type", 0));
            }
        });
        //审核中
        ll_audit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                startActivity(new Intent(getContext(), GoodThingManageActivity.class)
                        .putExtra("type", 1));
            }
        });
        //未通过
        ll_no_pass.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                startActivity(new Intent(getContext(), GoodThingManageActivity.class)
                        .putExtra("type", 2));
            }
        });
        //添加
        ll_add.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                startActivity(new Intent(getContext(), AddGoodThingActivity.class)
                        .putExtra("type", 2));
            }
        });
    }

    private void initMore() {
        //开店信息
        ll_open_store.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Only state 0 opens store type selection, and states 1 and 2 stop with a message.
                // The switch has no default branch, so any other state ignores the click.
                switch (states) {
                    case 0:
                        startActivity(new Intent(getContext(), SelectStoreTypeActivity.class));
                        break;
                    case 1:
                        T.showToast(getContext(), "您的开店信息正在审核中");
                        break;
                    case 2:
                        T.showToast(getContext(), "您已开店");
                        break;
                }
            }
        });
        //意见反馈
        ll_feedback.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                startActivity(new Intent(getContext(), FeedbackActivity.class));
            }
        });
    }

    /**
     * 获取个人信息和店铺状态成功
     *
     * @param personBean
     */
    public void getUserInfoSuccess(PersonBean personBean) {
        // Ends the loading state started in onSupportVisible; none of the other callbacks here end
        // it.
        dismissLoading();
        //头像
        if (personBean.getData().getHeadimg() != null && !personBean.getData().getHeadimg().equals("")) {
            Glide.with(getContext()).load(personBean.getData().getHeadimg())
                    .error(R.mipmap.icon_me_error_head)
                    .into(iv_head);
        } else {
            iv_head.setImageResource(R.mipmap.icon_me_error_head);
        }
        SPHelper.getInstance().saveUserHeadImg(getContext(), personBean.getData().getHeadimg());
        //昵称
        tv_name.setText(personBean.getData().getNick_name());
        SPHelper.getInstance().saveUserName(getContext(), personBean.getData().getNick_name());
        //手机号
        tv_phone.setText(personBean.getData().getPhone().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
        SPHelper.getInstance().saveUserTel(getContext(), personBean.getData().getPhone());
        //店铺状态
        if (personBean.getData().getShop_states() == 2) {
            layout_shopkeeper.setVisibility(View.VISIBLE);
            storeId = personBean.getData().getShop().getId();
        } else {
            layout_shopkeeper.setVisibility(View.GONE);
        }
        // The state goes both into the field read by ll_open_store and into SPHelper.
        states = personBean.getData().getShop_states();
        SPHelper.getInstance().saveStoreStates(getContext(), personBean.getData().getShop_states());
        //是否审核中(1审核中)
        if (personBean.getData().getShop_states() == 2) {
            isApproval = personBean.getData().getShop().getIsapproval();
        } else {
            isApproval = 0;
        }
    }

    /**
     * 关注数量
     *
     * @param attentionNumBean
     */
    public void attentionNumSuccess(AttentionNumBean attentionNumBean) {
        // Concatenating with an empty string hands setText a String, so a numeric total is never
        // taken as a resource id; for example, a count of 0 shows as 0.
        tv_shop_attention_num.setText("" + attentionNumBean.getData().getMarket_total());
        tv_store_attention_num.setText("" + attentionNumBean.getData().getShop_total());
        tv_good_thing_collect_num.setText("" + attentionNumBean.getData().getCollection_total());
        tv_classify_subscribe_num.setText("" + attentionNumBean.getData().getClassify_total());
    }

    /**
     * 好票数量
     *
     * @param myGoodTicketNumBean
     */
    public void myGoodTicketNumSuccess(MyGoodTicketNumBean myGoodTicketNumBean) {
        // Sets the plain label, then replaces it with a coloured copy. For receive_num 3 the label
        // becomes 已领取(3), and PartTextChangeColorUtils receives that text, the string 3 and the
        // colour #FF5E00. The same two-step pattern follows for the used and overdue counts.
        tv_coupons_get_num.setText("已领取(" + myGoodTicketNumBean.getData().getReceive_num() + ")");
        tv_coupons_get_num.setText(PartTextChangeColorUtils.setSpanColorStr(tv_coupons_get_num.getText().toString(),
                "" + myGoodTicketNumBean.getData().getReceive_num(), Color.parseColor("#FF5E00")));

        tv_coupons_use_num.setText("已使用(" + myGoodTicketNumBean.getData().getUse_num() + ")");
        tv_coupons_use_num.setText(PartTextChangeColorUtils.setSpanColorStr(tv_coupons_use_num.getText().toString(),
                "" + myGoodTicketNumBean.getData().getUse_num(), Color.parseColor("#FF5E00")));

        tv_coupons_overdue_num.setText("已过期(" + myGoodTicketNumBean.getData().getOverdue_num() + ")");
        tv_coupons_overdue_num.setText(PartTextChangeColorUtils.setSpanColorStr(tv_coupons_overdue_num.getText().toString(),
                "" + myGoodTicketNumBean.getData().getOverdue_num(), Color.parseColor("#FF5E00")));
    }

    /**
     * 申请推荐位
     */
    public void applyRecommendSuccess(ApplyRecommendBean applyRecommendBean) {
        T.showToast(getContext(), applyRecommendBean.getMsg());
    }

    /**
     * 好物发布的数量
     */
    public void goodThingReleaseNumSuccess(GoodThingManageBean bean) {
        // Totals above 99 hide the number and show the ellipsis icon, so 100 shows the icon and 99
        // shows 99. Both views are set in each branch, which lets a later refresh switch back.
        if (bean.getData().getRows().getTotal() > 99) {
            tv_release_num.setVisibility(View.GONE);
            iv_release_ellipsis.setVisibility(View.VISIBLE);
        } else {
            tv_release_num.setVisibility(View.VISIBLE);
            tv_release_num.setText("" + bean.getData().getRows().getTotal());
            iv_release_ellipsis.setVisibility(View.GONE);
        }
    }

    /**
     * 好物审核中的数量
     *
     * @param bean
     */
    public void goodThingAuditNumSuccess(GoodThingManageBean bean) {
        // Same 99 threshold and two-view switch as the release count, here for the audit row.
        if (bean.getData().getRows().getTotal() > 99) {
            tv_audit_num.setVisibility(View.GONE);
            iv_audit_ellipsis.setVisibility(View.VISIBLE);
        } else {
            tv_audit_num.setVisibility(View.VISIBLE);
            tv_audit_num.setText("" + bean.getData().getRows().getTotal());
            iv_audit_ellipsis.setVisibility(View.GONE);
        }
    }


    /**
     * 好物未通过的数量
     *
     * @param bean
     */
    public void goodThingNoPassNumSuccess(GoodThingManageBean bean) {
        // Same 99 threshold and two-view switch again, for the no-pass row.
        if (bean.getData().getRows().getTotal() > 99) {
            tv_no_pass_num.setVisibility(View.GONE);
            iv_no_pass_ellipsis.setVisibility(View.VISIBLE);
        } else {
            tv_no_pass_num.setVisibility(View.VISIBLE);
            tv_no_pass_num.setText("" + bean.getData().getRows().getTotal());
            iv_no_pass_ellipsis.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passes destruction on to the presenter built in initData, after the base class has run
        // its own onDestroy.
        personPresenter.onDestroy();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Shows the loading state with empty text and sends every request again, including the
        // ticket count that initData does not send; only getUserInfoSuccess ends the loading
        // state.
        showLoading("");
        personPresenter.getUserInfo();
        //个人好票数
        personPresenter.myGoodTicketNum();
        //个人关注数
        personPresenter.attentionNum();
        personPresenter.goodThingRelease(-1, 2, 1, 10);
        personPresenter.goodThingAudit(-1, 1, 1, 10);
        personPresenter.goodThingNoPass(-1, 3, 1, 10);
    }

    //去登录
    public void goLogin() {
        // Opens LoginActivity on top of this screen; nothing here finishes the current activity.
        startActivity(new Intent(getActivity(), LoginActivity.class));
    }

    //切换地区
    public void goSwitchArea(String code) {
        // Each call adds one, so GoSwitchAreaUtils.goLogin runs only on the fifth call and with
        // that call's code. The codes passed in earlier calls are dropped, and later calls move
        // the count past 5, so they never trigger it again.
        loadingCount++;
        if (loadingCount == 5) {
            GoSwitchAreaUtils.goLogin(getActivity(), code);
        }
    }
}
