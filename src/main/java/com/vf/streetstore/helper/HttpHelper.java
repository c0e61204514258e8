/*
 * Builds and sends the app's server requests. Each public method fills a fresh HttpParams with
 * form fields and usually adds an Authorization header holding the token SPHelper returns for the
 * application context. It then hands the URL, headers, params, the caller's presenter, the
 * response class and the typed callback to the loader from HttpLoaderStratergy.getLoader(), so
 * results reach the caller only through that callback. Callers use the shared instance from
 * getInstance and can pass a presenter to stop, which forwards it to the loader. No request state
 * is kept between calls: the token is read again on every authorized call, and five methods send
 * no token at all.
 */
package com.vf.streetstore.helper;

import android.text.TextUtils;

import com.lzy.okgo.model.HttpHeaders;
import com.vf.commonlib.base.IPresenter;
import com.vf.commonlib.httploader.HttpCallback;
import com.vf.commonlib.httploader.HttpLoaderStratergy;
import com.vf.commonlib.httploader.HttpParams;
import com.vf.streetstore.global.App;
import com.vf.streetstore.good_thing.m.CollectionGoodThingBean;
import com.vf.streetstore.good_thing.m.CommentGoodThingBean;
import com.vf.streetstore.good_thing.m.CommentListBean;
import com.vf.streetstore.good_thing.m.CommonGoodsBean;
import com.vf.streetstore.good_thing.m.GoodThingDetailsBean;
import com.vf.streetstore.home.m.AssociatedGoodsGoodTicketBean;
import com.vf.streetstore.home.m.FloorShopInfoBean;
import com.vf.streetstore.home.m.FollowShopBean;
import com.vf.streetstore.home.m.FollowStoreBean;
import com.vf.streetstore.home.m.GoodsByClassifyBean;
import com.vf.streetstore.home.m.HomePageBannerBean;
import com.vf.streetstore.home.m.MasterUseTicketBean;
import com.vf.streetstore.home.m.MeOftenGoBean;
import com.vf.streetstore.home.m.ReceiveTicketBean;
import com.vf.streetstore.home.m.ShopDetailsBean;
import com.vf.streetstore.home.m.ShopGoodsBean;
import com.vf.streetstore.home.m.ShopListBean;
import com.vf.streetstore.home.m.StoreAdListBean;
import com.vf.streetstore.home.m.StoreDetailsBean;
import com.vf.streetstore.home.m.StoreGoodTicketBean;
import com.vf.streetstore.home.m.StoreGoodsListBean;
import com.vf.streetstore.home.m.StoreGoodsThingsBean;
import com.vf.streetstore.home.m.StoreListBean;
import com.vf.streetstore.home.m.StreetStoreJXBean;
import com.vf.streetstore.home.m.SwitchCurrentAreaBean;
import com.vf.streetstore.home.m.SwitchResultBean;
import com.vf.streetstore.home.m.TodayGoodStoreBean;
import com.vf.streetstore.home.m.TodayGoodTicketBean;
import com.vf.streetstore.home.m.UnFollowStoreBean;
import com.vf.streetstore.home.m.UseTicketBean;
import com.vf.streetstore.home.m.UserOrderClassifyBean;
import com.vf.streetstore.me.m.AddGoodThingBean;
import com.vf.streetstore.me.m.AddGoodsBean;
import com.vf.streetstore.me.m.AddStoreBean;
import com.vf.streetstore.me.m.ApplyRecommendBean;
import com.vf.streetstore.me.m.AttentionNumBean;
import com.vf.streetstore.me.m.CancellationBean;
import com.vf.streetstore.me.m.CheckPhoneBean;
import com.vf.streetstore.me.m.ClassifyListBean;
import com.vf.streetstore.me.m.ClassifySubscribeBean;
import com.vf.streetstore.me.m.CloseStoreBean;
import com.vf.streetstore.me.m.DeleteADBean;
import com.vf.streetstore.me.m.DeleteGoodThingBean;
import com.vf.streetstore.me.m.DeleteGoodTicketBean;
import com.vf.streetstore.me.m.DeleteGoodsBean;
import com.vf.streetstore.me.m.EditGoodThingBean;
import com.vf.streetstore.me.m.EditGoodsBean;
import com.vf.streetstore.me.m.EditStoreBean;
import com.vf.streetstore.me.m.FeedbackBean;
import com.vf.streetstore.me.m.FloorListBean;
import com.vf.streetstore.me.m.GoodDetailsBean;
import com.vf.streetstore.me.m.GoodThingManageBean;
import com.vf.streetstore.me.m.GoodTicketReceiveDetailsBean;
import com.vf.streetstore.me.m.GoodTicketUseDetailsBean;
import com.vf.streetstore.me.m.GoodsTipsBean;
import com.vf.streetstore.me.m.HintGoodThingBean;
import com.vf.streetstore.me.m.HomePageADBean;
import com.vf.streetstore.me.m.IsSubscribeBean;
import com.vf.streetstore.me.m.MyCollectGoodThingBean;
import com.vf.streetstore.me.m.MyCollectGoodsBean;
import com.vf.streetstore.me.m.MyGoodTicketBean;
import com.vf.streetstore.me.m.MyGoodTicketNumBean;
import com.vf.streetstore.me.m.PersonBean;
import com.vf.streetstore.me.m.RelationTicketBean;
import com.vf.streetstore.me.m.SetupUserInfoBean;
import com.vf.streetstore.me.m.ShopAttentionBean;
import com.vf.streetstore.me.m.ShopStoreBean;
import com.vf.streetstore.me.m.StoreAttentionBean;
import com.vf.streetstore.me.m.TicketManageBean;
import com.vf.streetstore.message.m.MessageListInfoBean;
import com.vf.streetstore.mian.m.AdVertisingBean;
import com.vf.streetstore.mian.m.FreeManLoginBean;
import com.vf.streetstore.mian.m.GetMessageCountBean;
import com.vf.streetstore.mian.m.GetVerifyCodeBean;
import com.vf.streetstore.mian.m.LoginSuccessBean;
import com.vf.streetstore.wxapi.BindWeChatBean;
import com.vf.streetstore.wxapi.WeChatLoginBean;

/**
 * Has no per-request fields, so one shared object can serve every caller; the private constructor
 * means the only way in is getInstance.
 */
public class HttpHelper {
    /**
     * Starts null and is filled by the first getInstance call; no shown code resets it, so later
     * calls get the same object.
     */
    private static HttpHelper instance = null;

    //构造器
    private HttpHelper(){
    }

    /**
     * Creates the instance lazily with one null check before the class lock and one inside it. The
     * outer check lets calls skip locking once the object exists. The inner check stops a thread
     * that waited on the lock from building a second object after another thread has already done
     * so.
     */
    public static HttpHelper getInstance(){
        if (instance == null){
            synchronized (HttpHelper.class){
                if (instance == null){
                    instance = new HttpHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Forwards the presenter to the loader's stop and ignores a null one. Every request method
     * also passes its presenter to post, so the presenter object is the value shared by sending
     * and stopping.
     */
    public void stop(IPresenter presenter){
        if (presenter != null){
            HttpLoaderStratergy.getLoader().stop(presenter);
        }
    }



    //获取验证码
    public void getVerifyCode(IPresenter presenter, String tel, HttpCallback<GetVerifyCodeBean> callback) {
        // Uses the post overload that has no headers argument, so no token is read or sent, unlike
        // the store and phone-change code requests below.
        HttpParams params = new HttpParams();
        params.put("tel", tel);
        HttpLoaderStratergy.getLoader().post("https://api.streetstore.example/index.php/app/Login/get_phoneCode", params, presenter, GetVerifyCodeBean.class, callback);
    }
    //添加店铺时，获取验证码
    public void getAddStoreVerifyCode(IPresenter presenter, String tel, HttpCallback<GetVerifyCodeBean> callback) {
        // Differs from getVerifyCode only by endpoint and by the Authorization header. The token
        // is fetched from SPHelper at the moment of the call, so a token saved just before is
        // already used here.
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization", SPHelper.getInstance().getUserToken(App.getContext()));
        HttpParams params = new HttpParams();
        params.put("tel", tel);
        HttpLoaderStratergy.getLoader().post("https://api.streetstore.example/index.php/app/shop/get_phoneCode", headers,params, presenter, GetVerifyCodeBean.class, callback);
    }
    //修改手机号时，获取验证码
    public void getModifyPhoneVerifyCode(IPresenter presenter, String tel, HttpCallback<GetVerifyCodeBean> callback) {
        // Same shape as getAddStoreVerifyCode but sent to the user-side code endpoint. checkPhone
        // and editUserPhone later send a tel and code pair to that same user area.
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization", SPHelper.getInstance().getUserToken(App.getContext()));
        HttpParams params = new HttpParams();
        params.put("tel", tel);
        HttpLoaderStratergy.getLoader().post("https://api.streetstore.example/index.php/app/user/get_phoneCode",headers, params, presenter, GetVerifyCodeBean.class, callback);
    }

    //登录
    public void Login(IPresenter presenter, String phone, String verifyCode, String openId, String headImg, String nickname, HttpCallback<LoginSuccessBean> callback){
        // Goes through the header-less overload, so no token is sent. All five fields are put
        // without any check, unlike the optional fields in later methods, so the WeChat-related
        // values are sent even if the caller has none.
        HttpParams params = new HttpParams();
        params.put("tel",phone);
        params.put("code",verifyCode);
        params.put("openid",openId);
        params.put("headimg",headImg);
        params.put("nikename",nickname);
        HttpLoaderStratergy.getLoader().post("https://api.streetstore.example/index.php/app/Login/phone_login", params, presenter, LoginSuccessBean.class, callback);
    }




    //获取个人信息
    public void getUserInfo(IPresenter presenter, HttpCallback<PersonBean> callback){
        // Sends no form fields; the token is the only per-user value in the request. The null is
        // cast so the compiler picks the post overload that takes HttpParams in that position.
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization",SPHelper.getInstance().getUserToken(App.getContext()));
        HttpLoaderStratergy.getLoader().post("https://api.streetstore.example/index.php/app/user/get_userInfo", headers, (HttpParams) null, presenter, PersonBean.class, callback);
    }
    //修改用户头像
    public void editUserHead(IPresenter presenter, String headImg,HttpCallback<SetupUserInfoBean> callback){
        // One of three methods that post to the same user-edit endpoint with SetupUserInfoBean as
        // the reply type. Each sends only its own field (headimg here, nickname in editUserName,
        // tel plus code in editUserPhone), so each request carries a single attribute.
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization",SPHelper.getInstance().getUserToken(App.getContext()));
        HttpParams params = new HttpParams();
        params.put("headimg",headImg);
        HttpLoaderStratergy.getLoader().post("https://api.streetstore.example/index.php/app/user/edit_userInfo",headers,params,presenter, SetupUserInfoBean.class,callback);
    }
    //获取省列表
    public void getProvinceListInfo(IPresenter presenter,HttpCallback<SwitchCurrentAreaBean> callback){
        // Token-only request with a null, cast params argument, built the same way as getUserInfo;
        // the reply is parsed into SwitchCurrentAreaBean.
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization",SPHelper.getInstance().getUserToken(App.getContext()));
        HttpLoaderStratergy.getLoader().post("https://api.streetstore.example/index.php/app/User/get_addressList",headers,(HttpParams)null,presenter,SwitchCurrentAreaBean.class,callback);
    }
    //获取切换地区
    public void getSwitchResult(IPresenter presenter, String areaCode, HttpCallback<SwitchResultBean> callback){
        // Params are built before headers here and after them in other methods. The order has no
        // effect, because both objects are complete before post runs.
        HttpParams params = new HttpParams();
        params.put("area_code",areaCode);
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization",SPHelper.getInstance().getUserToken(App.getContext()));
        HttpLoaderStratergy.getLoader().post("https://api.streetstore.example/index.php/app/User/choose_city",headers,params,presenter,SwitchResultBean.class,callback);
    }
    //修改用户名
    public void editUserName(IPresenter presenter, String userName,HttpCallback<SetupUserInfoBean> callback){
        // Shares the endpoint and reply type of editUserHead; only the key and value sent differ.
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization",SPHelper.getInstance().getUserToken(App.getContext()));
        HttpParams params = new HttpParams();
        params.put("nickname",userName);
        HttpLoaderStratergy.getLoader().post("https://api.streetstore.example/index.php/app/user/edit_userInfo",headers,params,presenter, SetupUserInfoBean.class,callback);
    }


    //获取首页Banner信息
    public void getHomePagerBannerInfo(IPresenter presenter, HttpCallback<HomePageBannerBean> callback){
        // Sends the token and nothing else; no paging, location or filter arguments exist for this
        // call.
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization",SPHelper.getInstance().getUserToken(App.getContext()));
        HttpLoaderStratergy.getLoader().post("https://api.streetstore.example/index.php/app/index/banner",headers,(HttpParams)null,presenter, HomePageBannerBean.class,callback);
    }
    //获取今日优惠券信息
    public void getTodayGoodTicket(IPresenter presenter, HttpCallback<TodayGoodTicketBean> callback) {
        // Like the banner call, this has no arguments beyond presenter and callback, so the whole
        // result set is decided without input from the caller.
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization",SPHelper.getInstance().getUserToken(App.getContext()));
        HttpLoaderStratergy.getLoader().post("https://api.streetstore.example/index.php/app/index/coupon_today", headers, (HttpParams) null, presenter, TodayGoodTicketBean.class, callback);
    }
    //领取优惠券
    public void receiveGoodTicket(IPresenter presenter, String ticketId, HttpCallback<ReceiveTicketBean> callback){
        // The coupon id is a String here, while the merchant-side coupon methods further down take
        // an int for the same id key. Callers pass the value through unchanged either way.
        HttpParams params = new HttpParams();
        params.put("id",ticketId);
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization",SPHelper.getInstance().getUserToken(App.getContext()));
        HttpLoaderStratergy.getLoader().post("https://api.streetstore.example/index.php/app/coupon/receive_coupon",headers,params,presenter,ReceiveTicketBean.class,callback);
    }
    //获取我常去的数据
    public void getMeOftenGo(IPresenter presenter, HttpCallback<MeOftenGoBean> callback){
        // Token-only request; the list comes back without any paging arguments.
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization",SPHelper.getInstance().getUserToken(App.getContext()));
        HttpLoaderStratergy.getLoader().post("https://api.streetstore.example/index.php/app/Market/allwas",headers,(HttpParams)null,presenter,MeOftenGoBean.class,callback);
    }
    //获取市场列表
    public void getShopList(IPresenter presenter, int type, String keyword,int curPage, int listNum, String point, HttpCallback<ShopListBean> callback){
        // All five fields are sent on every call, with no emptiness or zero check. An empty
        // keyword or point still appears in the form, unlike StoreListInfo, which drops an empty
        // point.
        HttpParams params = new HttpParams();
        params.put("type",type);
        params.put("point",point);
        params.put("keyword",keyword);
        params.put("curpage",curPage);
        params.put("listnum",listNum);
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization",SPHelper.getInstance().getUserToken(App.getContext()));
        HttpLoaderStratergy.getLoader().post("https://api.streetstore.example/index.php/app/Market/get_market_list",headers,params,presenter,ShopListBean.class,callback);

    }
    //验证手机号码
    public void checkPhone(IPresenter presenter, String phone, String verifyCode,HttpCallback<CheckPhoneBean> callback){
        // Sends the same tel and code pair as editUserPhone, but to the check endpoint, and reads
        // the reply as CheckPhoneBean.
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization",SPHelper.getInstance().getUserToken(App.getContext()));
        HttpParams params = new HttpParams();
        params.put("tel",phone);
        params.put("code",verifyCode);
        HttpLoaderStratergy.getLoader().post("https://api.streetstore.example/index.php/app/user/check_tel",headers,params,presenter,CheckPhoneBean.class,callback);
    }
    //修改手机号
    public void editUserPhone(IPresenter presenter, String phone, String verifyCode,HttpCallback<SetupUserInfoBean> callback){
        // Third user of the user-edit endpoint; this update carries tel and code together, the
        // pair a phone-change code request is made for.
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization",SPHelper.getInstance().getUserToken(App.getContext()));
        HttpParams params = new HttpParams();
        params.put("tel",phone);
        params.put("code",verifyCode);
        HttpLoaderStratergy.getLoader().post("https://api.streetstore.example/index.php/app/user/edit_userInfo",headers,params,presenter,SetupUserInfoBean.class,callback);

    }
    //获取我的优惠券数量
    public void myGoodTicketNum(IPresenter presenter, HttpCallback<MyGoodTicketNumBean> callback){
        // Token-only count request; it takes no type, unlike myGoodTicket below.
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization",SPHelper.getInstance().getUserToken(App.getContext()));
        HttpLoaderStratergy.getLoader().post("https://api.streetstore.example/index.php/app/coupon/get_my_coupon_num",headers,(HttpParams) null,presenter,MyGoodTicketNumBean.class,callback);

    }
    //获取我的优惠券信息
    public void myGoodTicket(IPresenter presenter, int type, int listNum, int curPage, HttpCallback<MyGoodTicketBean> callback){
        // type, listnum and curpage are ints passed straight through. Nothing is defaulted or
        // range-checked here, so a page size of 0 goes out as 0.
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization",SPHelper.getInstance().getUserToken(App.getContext()));
        HttpParams params = new HttpParams();
        params.put("type",type);
        params.put("listnum",listNum);
        params.put("curpage",curPage);
        HttpLoaderStratergy.getLoader().post("https://api.streetstore.example/index.php/app/coupon/get_my_coupon",headers,params,presenter,MyGoodTicketBean.class,callback);

    }




    //MARK:获取市场信息
    public void ShopDetailsInfo(IPresenter presenter, int id, String point, HttpCallback<ShopDetailsBean> callback) {
        // Both id and point are always sent, even when point is empty. getStoreDetailsInfo, by
        // contrast, omits an empty point.
        HttpParams params = new HttpParams();
        params.put("id", id);
        params.put("point", point);
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization",SPHelper.getInstance().getUserToken(App.getContext()));
        HttpLoaderStratergy.getLoader().post("https://api.streetstore.example/index.php/app/Market/get_market", headers, params, presenter, ShopDetailsBean.class, callback);
    }
    //MARK:获取楼层内的商户信息列表
    public void FloorShopInfo(IPresenter presenter, int id, int curpage, int listnum, HttpCallback<FloorShopInfoBean> callback) {
        // Paged with the same curpage and listnum keys as the other list calls; id is the only
        // identifier sent.
        HttpParams params = new HttpParams();
        params.put("id", id);
        params.put("curpage", curpage);
        params.put("listnum", listnum);
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization",SPHelper.getInstance().getUserToken(App.getContext()));
        HttpLoaderStratergy.getLoader().post("https://api.streetstore.example/index.php/app/Market/get_shop_by_floor", headers, params, presenter, FloorShopInfoBean.class, callback);
    }




    //获取我的店铺
    public void getShopStore(IPresenter presenter, HttpCallback<ShopStoreBean> callback){
        // Token-only request; no store or market id is sent, so the token is the only thing that
        // differs between users' calls.
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization",SPHelper.getInstance().getUserToken(App.getContext()));
        HttpLoaderStratergy.getLoader().post("https://api.streetstore.example/index.php/app/shop/get_shop_market",headers,(HttpParams) null,presenter,ShopStoreBean.class,callback);
    }
    //获取该市场已添加的楼层列表
    public void floorList(IPresenter presenter, int marketId, HttpCallback<FloorListBean> callback){
        // The market id goes under the generic key id, as in many merchant-side calls in this
        // class. getShopGoods and getFollowShop use market_id instead.
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization",SPHelper.getInstance().getUserToken(App.getContext()));
        HttpParams params = new HttpParams();
        params.put("id",marketId);
        HttpLoaderStratergy.getLoader().post("https://api.streetstore.example/index.php/app/shop/getFloorStoreNum",headers,params,presenter,FloorListBean.class,callback);
    }
    //添加商户
    public void addStore(IPresenter presenter, int marketType, String shopCoverImgUrl,
                         String shopImgs, String storeName, int marketId, String provinceId,
                         String cityId, String areaId, String address, String floor,
                         String houseNumber, String businessDay, String openTime,
                         String closeTime, String userName, String phone, String verifyCode,
                         String businessLicenseImgUrl,String longitude,String latitude, HttpCallback<AddStoreBean> callback){
        // The token header and the fields below the branch are filled for every market type. Only
        // the three in-market location fields depend on marketType.
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization",SPHelper.getInstance().getUserToken(App.getContext()));
        HttpParams params = new HttpParams();
        params.put("type",marketType);
        // Only type 1 sends marketId, floor and house_number. For any other type, for example
        // marketType 2, those three arguments are ignored and never reach the form, even if the
        // caller filled them.
        if (marketType==1){
            params.put("marketId",marketId);
            params.put("floor",floor);
            params.put("house_number",houseNumber);
        }
        // Cover and gallery are each one String, so a caller with several image addresses must
        // pack them into that string before calling.
        params.put("cover", shopCoverImgUrl);
        params.put("img", shopImgs);
        params.put("name",storeName);

        params.put("province",provinceId);
        params.put("city",cityId);
        params.put("area",areaId);
        params.put("address",address);
        params.put("business_day",businessDay);
        params.put("open_time",openTime);
        params.put("close_time",closeTime);
        params.put("pername",userName);
        params.put("tel",phone);
        params.put("code",verifyCode);
        params.put("license",businessLicenseImgUrl);
        // Longitude and latitude go under jingdu and weidu as the strings given, with no parsing
        // or range check here.
        params.put("jingdu",longitude);
        params.put("weidu",latitude);
        HttpLoaderStratergy.getLoader().post("https://api.streetstore.example/index.php/app/shop/add_shop",headers,params,presenter,AddStoreBean.class,callback);
    }




    //获取街铺列表
    public void StoreListInfo(IPresenter presenter, String keyword, int curpage, int listnum, int coupon,
                              int goods, int classify, String point, int popularity, int haowu, HttpCallback<StoreListBean> callback) {
        // Mixes fields that are always sent with optional filters. keyword, curpage, listnum,
        // goods and classify always go out; coupon, point, popularity and haowu are added only
        // when set.
        HttpParams params = new HttpParams();
        params.put("keyword", keyword);
        params.put("curpage", curpage);
        params.put("listnum", listnum);
        // A coupon value of 0 leaves the key out entirely rather than sending coupon=0; any other
        // value, such as 1, is sent as given.
        if (coupon != 0) {
            params.put("coupon", coupon);
        }
        // goods and classify have no such guard, so a 0 passed here is sent as a real value.
        params.put("goods", goods);
        params.put("classify", classify);
        // TextUtils.isEmpty is true both for null and for a zero-length string, so either one
        // omits point. A string made only of spaces is not empty and still gets sent.
        if (!TextUtils.isEmpty(point)) {
            params.put("point", point);
        }
        // The same rule applies to popularity and then haowu: 0 leaves the key out, and any other
        // value is sent.
        if (popularity != 0) {
            params.put("popularity", popularity);
        }
        if (haowu != 0) {
            params.put("haowu", haowu);
        }
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization", SPHelper.getInstance().getUserToken(App.getContext()));
        HttpLoaderStratergy.getLoader().post("https://api.streetstore.example/index.php/app/shop/get_shop", headers, params, presenter, StoreListBean.class, callback);
    }
    //关注店铺
    public void followStore(IPresenter presenter, int id, HttpCallback<FollowStoreBean> callback) {
        // Follow and unfollow use two separate endpoints that each take only id. getFollowShop and
        // collectionGoodThing instead use one endpoint plus a status value.
        HttpParams params = new HttpParams();
        params.put("id", id);
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization", SPHelper.getInstance().getUserToken(App.getContext()));
        HttpLoaderStratergy.getLoader().post("https://api.streetstore.example/index.php/app/shop/follow_shop", headers, params, presenter, FollowStoreBean.class, callback);
    }

    //取消关注店铺
    public void unFollowStore(IPresenter presenter, int id, HttpCallback<UnFollowStoreBean> callback) {
        // Mirror of followStore: same id key and header, different endpoint and reply class.
        HttpParams params = new HttpParams();
        params.put("id", id);
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization", SPHelper.getInstance().getUserToken(App.getContext()));
        HttpLoaderStratergy.getLoader().post("https://api.streetstore.example/index.php/app/shop/cancel_follow_shop", headers, params, presenter, UnFollowStoreBean.class, callback);
    }

    //获取街铺详情数据
    public void getStoreDetailsInfo(IPresenter presenter, int id, String point, HttpCallback<StoreDetailsBean> callback) {
        // point is optional here: a null or empty value drops the key, so the request then carries
        // only id.
        HttpParams params = new HttpParams();
        params.put("id", id);
        if (!TextUtils.isEmpty(point)) {
            params.put("point", point);
        }
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization", SPHelper.getInstance().getUserToken(App.getContext()));
        HttpLoaderStratergy.getLoader().post("https://api.streetstore.example/index.php/app/shop/get_shop_info", headers, params, presenter, StoreDetailsBean.class, callback);
    }

    //获取商家内的全部产品信息列表
    public void getShopGoods(IPresenter presenter, int market_id, int classify, HttpCallback<ShopGoodsBean> callback) {
        // Names the market key market_id rather than id. Copying params from a neighbouring call
        // would therefore change the field the server receives.
        HttpParams params = new HttpParams();
        params.put("market_id", market_id);
        params.put("classify", classify);
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization", SPHelper.getInstance().getUserToken(App.getContext()));
        HttpLoaderStratergy.getLoader().post("https://api.streetstore.example/index.php/app/Market/get_goods_of_market", headers, params, presenter, ShopGoodsBean.class, callback);
    }

    //获取街铺精选数据
    public void getStreetStoreJxInfo(IPresenter presenter, int curpage, int listnum, HttpCallback<StreetStoreJXBean> callback) {
        // Shares StreetStoreJXBean with closestMe and discountBiggest, so all three endpoints are
        // decoded into one response shape. A change to that class affects all three lists.
        HttpParams params = new HttpParams();
        params.put("curpage", curpage);
        params.put("listnum", listnum);
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization", SPHelper.getInstance().getUserToken(App.getContext()));
        HttpLoaderStratergy.getLoader().post("https://api.streetstore.example/index.php/app/index/jingxuan", headers, params, presenter, StreetStoreJXBean.class, callback);
    }
    //获取离我最近的数据
    public void closestMe(IPresenter presenter, String point, int curpage, int listnum, HttpCallback<StreetStoreJXBean> callback){
        // point is always sent here, even when empty, because this method has no isEmpty guard
        // like StoreListInfo's.
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization", SPHelper.getInstance().getUserToken(App.getContext()));
        HttpParams params = new HttpParams();
        params.put("point",point);
        params.put("curpage",curpage);
        params.put("listnum",listnum);
        HttpLoaderStratergy.getLoader().post("https://api.streetstore.example/index.php/app/index/liwozuijin",headers,params,presenter,StreetStoreJXBean.class,callback);
    }
    //获取折扣最大的数据
    public void discountBiggest(IPresenter presenter, int curpage, int listnum, HttpCallback<StreetStoreJXBean> callback){
        // Paging fields only; there is no location or filter argument.
        HttpParams params = new HttpParams();
        params.put("curpage",curpage);
        params.put("listnum",listnum);
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization", SPHelper.getInstance().getUserToken(App.getContext()));
        HttpLoaderStratergy.getLoader().post("https://api.streetstore.example/index.php/app/index/youhuizuida",headers,params,presenter,StreetStoreJXBean.class,callback);

    }
    //获取好店数据
    public void getTodayGoodStore(IPresenter presenter, HttpCallback<TodayGoodStoreBean> callback){
        // Token-only request with no paging.
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization", SPHelper.getInstance().getUserToken(App.getContext()));
        HttpLoaderStratergy.getLoader().post("https://api.streetstore.example/index.php/app/index/haodian",headers,(HttpParams)null,presenter,TodayGoodStoreBean.class,callback);
    }
    //获取街铺内关联的优惠券信息
    public void getStoreGoodTicket(IPresenter presenter, int id, HttpCallback<StoreGoodTicketBean> callback) {
        // Posts to the same endpoint with the same id field as storeTicketList, but decodes the
        // reply into StoreGoodTicketBean instead of RelationTicketBean.
        HttpParams params = new HttpParams();
        params.put("id", id);
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization", SPHelper.getInstance().getUserToken(App.getContext()));
        HttpLoaderStratergy.getLoader().post("https://api.streetstore.example/index.php/app/coupon/get_shop_coupon", headers, params, presenter, StoreGoodTicketBean.class, callback);
    }
    //获取关注数量
    public void attentionNum(IPresenter presenter, HttpCallback<AttentionNumBean> callback){
        // Token-only count request, read as AttentionNumBean.
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization", SPHelper.getInstance().getUserToken(App.getContext()));
        HttpLoaderStratergy.getLoader().post("https://api.streetstore.example/index.php/app/user/get_follow_num",headers,(HttpParams) null,presenter,AttentionNumBean.class,callback);
    }



    //获取街铺内的好物信息
    public void getStoreGoodsThings(IPresenter presenter, int marketId, String keywords, int curPage, int listNum, int isInfo, HttpCallback<StoreGoodsThingsBean> callback){
        // Uses the same list endpoint as getGoodThingList. This variant always sends the market
        // id, keyword, paging and an approval flag; getGoodThingList sends category and media
        // filters instead.
        HttpParams params = new HttpParams();
        params.put("id",marketId);
        params.put("keyword",keywords);
        params.put("curpage",curPage);
        params.put("listnum",listNum);
        // The isInfo argument travels under the key approval, matching storeGoodsList and
        // goodThingManege.
        params.put("approval",isInfo);
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization",SPHelper.getInstance().getUserToken(App.getContext()));
        HttpLoaderStratergy.getLoader().post("https://api.streetstore.example/index.php/app/haowu/get_haowu_list",headers,params,presenter,StoreGoodsThingsBean.class,callback);
    }
    //获取街铺内的商品列表
    public void getStoreGoodsList(IPresenter presenter,int marketId,int classify,int curPage,int listNum,int isInfo,String keywords,HttpCallback<StoreGoodsListBean> callback){
        // Same endpoint as storeGoodsList, with classify added and an optional keyword; a null or
        // empty keywords leaves the key out.
        HttpParams params = new HttpParams();
        params.put("id",marketId);
        params.put("classify",classify);
        params.put("curpage",curPage);
        params.put("listnum",listNum);
        params.put("approval",isInfo);
        if (!TextUtils.isEmpty(keywords)){
            params.put("keyword",keywords);
        }
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization",SPHelper.getInstance().getUserToken(App.getContext()));
        HttpLoaderStratergy.getLoader().post("https://api.streetstore.example/index.php/app/shop/get_shop_goods",headers,params,presenter,StoreGoodsListBean.class,callback);
    }
    //我的关注(商家)
    public void shopAttention(IPresenter presenter,int curPage,int listNum,HttpCallback<ShopAttentionBean> callback){
        // The four "my" lists that follow share one pattern: the token plus curpage and listnum,
        // differing only in endpoint and response class.
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization",SPHelper.getInstance().getUserToken(App.getContext()));
        HttpParams params = new HttpParams();
        params.put("curpage",curPage);
        params.put("listnum",listNum);
        HttpLoaderStratergy.getLoader().post("https://api.streetstore.example/index.php/app/Market/get_follow_market",headers,params,presenter,ShopAttentionBean.class,callback);
    }
    //我的关注（店铺）
    public void storeAttention(IPresenter presenter,int curPage,int listNum,HttpCallback<StoreAttentionBean> callback){
        // Header creation and the token put sit on one line here; the behaviour is the same as in
        // the other methods.
        HttpHeaders headers = new HttpHeaders(); headers.put("Authorization",SPHelper.getInstance().getUserToken(App.getContext()));
        HttpParams params = new HttpParams();
        params.put("curpage",curPage);
        params.put("listnum",listNum);
        HttpLoaderStratergy.getLoader().post("https://api.streetstore.example/index.php/app/shop/get_follow_shop",headers,params,presenter,StoreAttentionBean.class,callback);
    }
    //我收藏的好物
    public void myCollectGoodThing(IPresenter presenter,int curPage,int listNum,HttpCallback<MyCollectGoodThingBean> callback){
        // Same token-and-paging pattern as shopAttention; only the endpoint and the reply class
        // differ.
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization",SPHelper.getInstance().getUserToken(App.getContext()));
        HttpParams params = new HttpParams();
        params.put("curpage",curPage);
        params.put("listnum",listNum);
        HttpLoaderStratergy.getLoader().post("https://api.streetstore.example/index.php/app/haowu/my_collection_haowu",headers,params,presenter,MyCollectGoodThingBean.class,callback);
    }
    //我收藏的商品
    public void myCollectGoods(IPresenter presenter,int curPage,int listNum,HttpCallback<MyCollectGoodsBean> callback){
        // Mirror of myCollectGoodThing for goods rather than good things, with the same two paging
        // keys.
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization",SPHelper.getInstance().getUserToken(App.getContext()));
        HttpParams params = new HttpParams();
        params.put("curpage",curPage);
        params.put("listnum",listNum);
        HttpLoaderStratergy.getLoader().post("https://api.streetstore.example/index.php/app/goods/my_collection_goods",headers,params,presenter,MyCollectGoodsBean.class,callback);
    }
    //商品分类订阅(获取版块)
    public void classifySubscribe(IPresenter presenter,HttpCallback<ClassifySubscribeBean> callback){
        // Token-only request for the list of blocks that isSubscribe and getSubscribeOrCancel then
        // act on.
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization",SPHelper.getInstance().getUserToken(App.getContext()));
        HttpLoaderStratergy.getLoader().post("https://api.streetstore.example/index.php/app/haowu/get_classify",headers,(HttpParams) null,presenter,ClassifySubscribeBean.class,callback);
    }
    //更新订阅的版块列表
    public void isSubscribe(IPresenter presenter,String ids,HttpCallback<IsSubscribeBean> callback){
        // All chosen blocks go in one ids string, so its format is up to the caller.
        // getSubscribeOrCancel is the per-block alternative, sending one id with a status.
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization",SPHelper.getInstance().getUserToken(App.getContext()));
        HttpParams params = new HttpParams();
        params.put("ids",ids);
        HttpLoaderStratergy.getLoader().post("https://api.streetstore.example/index.php/app/goods/update_user_order_classify_list",headers,params,presenter,IsSubscribeBean.class,callback);
    }
    //更新商户信息
    public void editStore(IPresenter presenter,int id,String cover,String img,String name,int province,int city,
                          int area, String address, String business_day, String open_time, String close_time, HttpCallback<EditStoreBean> callback){
        // Unlike addStore, province, city and area are ints here. Every field is sent, with no
        // marketType branch and no in-market location, owner, phone, licence or coordinate fields.
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization",SPHelper.getInstance().getUserToken(App.getContext()));
        HttpParams params = new HttpParams();
        params.put("id",id);
        params.put("cover",cover);
        params.put("img",img);
        params.put("name",name);
        params.put("province",province);
        params.put("city",city);
        params.put("area",area);
        params.put("address",address);
        params.put("business_day",business_day);
        params.put("open_time",open_time);
        params.put("close_time",close_time);
        HttpLoaderStratergy.getLoader().post("https://api.streetstore.example/index.php/app/shop/edit_shop",headers,params,presenter,EditStoreBean.class,callback);

    }
    //商户店铺关闭
    public void closeStore(IPresenter presenter,int id,HttpCallback<CloseStoreBean> callback){
        // Only the store id is sent, under the key id, with the token.
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization",SPHelper.getInstance().getUserToken(App.getContext()));
        HttpParams params = new HttpParams();
        params.put("id",id);
        HttpLoaderStratergy.getLoader().post("https://api.streetstore.example/index.php/app/shop/del_shop",headers,params,presenter,CloseStoreBean.class,callback);
    }
    //删除商品
    public void deleteGoods(IPresenter presenter,int goodsId,HttpCallback<DeleteGoodsBean> callback){
        // Sends the goods id under id; the same key is used by goodsDetails for reading a single
        // goods item.
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization",SPHelper.getInstance().getUserToken(App.getContext()));
        HttpParams params = new HttpParams();
        params.put("id",goodsId);
        HttpLoaderStratergy.getLoader().post("https://api.streetstore.example/index.php/app/goods/delGoods",headers,params,presenter,DeleteGoodsBean.class,callback);
    }

    //获取分类列表
    public void classifyList(IPresenter presenter,int marketId,HttpCallback<ClassifyListBean> callback){
        // The market id is the only field sent; it goes under id with the token.
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization",SPHelper.getInstance().getUserToken(App.getContext()));
        HttpParams params = new HttpParams();
        params.put("id",marketId);
        HttpLoaderStratergy.getLoader().post("https://api.streetstore.example/index.php/app/Goods/get_classify_list",headers,params,presenter,ClassifyListBean.class,callback);
    }
    //获取产品标签列表
    public void goodsTips(IPresenter presenter, HttpCallback<GoodsTipsBean> callback){
        // Token-only request for the labels whose values addGoods and editGoods send in label.
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization",SPHelper.getInstance().getUserToken(App.getContext()));
        HttpLoaderStratergy.getLoader().post("https://api.streetstore.example/index.php/app/goods/get_goods_label",headers,(HttpParams) null,presenter,GoodsTipsBean.class,callback);
    }
    //添加商品
    public void addGoods(IPresenter presenter, int shopId, String name, String video, String album, String introduce,
                         int classify, String specifications, String originalPrice, String price, String label, String infoImg,HttpCallback<AddGoodsBean> callback){
        // In this add call the key id carries the shop id. In editGoods the shop id moves to
        // shop_id and id holds the goods id, so the two forms must not be swapped.
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization",SPHelper.getInstance().getUserToken(App.getContext()));
        HttpParams params = new HttpParams();
        params.put("id",shopId);
        params.put("name",name);
        params.put("video",video);
        params.put("album",album);
        params.put("introduce",introduce);
        params.put("classify",classify);
        params.put("specifications",specifications);
        // Both prices travel as the strings given; no numeric parsing or comparison between
        // original and current price happens before sending.
        params.put("original_price",originalPrice);
        params.put("price",price);
        params.put("label",label);
        params.put("infoImg",infoImg);
        HttpLoaderStratergy.getLoader().post("https://api.streetstore.example/index.php/app/goods/add_goods",headers,params,presenter,AddGoodsBean.class,callback);
    }

    //优惠券管理
    public void goodTicketManage(IPresenter presenter, int marketId, int couponType, int curPage, int listNum, HttpCallback<TicketManageBean> callback){
        // couponType goes out as type and marketId as id, followed by the usual paging pair.
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization",SPHelper.getInstance().getUserToken(App.getContext()));
        HttpParams params = new HttpParams();
        params.put("id",marketId);
        params.put("type",couponType);
        params.put("curpage",curPage);
        params.put("listnum",listNum);
        HttpLoaderStratergy.getLoader().post("https://api.streetstore.example/index.php/app/coupon/get_myshop_coupon",headers,params,presenter,TicketManageBean.class,callback);
    }
    //删除优惠券
    public void deleteGoodTicket(IPresenter presenter, int ticketId, HttpCallback<DeleteGoodTicketBean> callback){
        // Removes a coupon by id; the id here is an int, unlike the String id used by
        // receiveGoodTicket.
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization",SPHelper.getInstance().getUserToken(App.getContext()));
        HttpParams params = new HttpParams();
        params.put("id",ticketId);
        HttpLoaderStratergy.getLoader().post("https://api.streetstore.example/index.php/app/coupon/del_myshop_coupon",headers,params,presenter,DeleteGoodTicketBean.class,callback);
    }
    //获取优惠券的领取明细
    public void goodTicketReceive(IPresenter presenter, int ticketId, HttpCallback<GoodTicketReceiveDetailsBean> callback){
        // The receive-detail and use-detail calls differ only in endpoint and response class; both
        // send just the ticket id under id.
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization",SPHelper.getInstance().getUserToken(App.getContext()));
        HttpParams params = new HttpParams();
        params.put("id",ticketId);
        HttpLoaderStratergy.getLoader().post("https://api.streetstore.example/index.php/app/coupon/get_myshop_coupon_receive",headers,params,presenter,GoodTicketReceiveDetailsBean.class,callback);
    }
    //获取优惠券的领用明细
    public void goodTicketUse(IPresenter presenter, int ticketId, HttpCallback<GoodTicketUseDetailsBean> callback){
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization",SPHelper.getInstance().getUserToken(App.getContext()));
        HttpParams params = new HttpParams();
        params.put("id",ticketId);
        HttpLoaderStratergy.getLoader().post("https://api.streetstore.example/index.php/app/coupon/get_myshop_coupon_use",headers,params,presenter,GoodTicketUseDetailsBean.class,callback);
    }
    //添加优惠券
    public void addGoodTicket(IPresenter presenter, int marketId, String ticketName, String minus, String manOfFull,
                              int couponType, int goodId, String ticketNumber, String startTime, String endTime,
                              HttpCallback<AddGoodThingBean> callback){
        // The amount and full_minus values are Strings passed through as typed. The reply is
        // decoded into AddGoodThingBean, the class addGoodThing also uses.
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization",SPHelper.getInstance().getUserToken(App.getContext()));
        HttpParams params = new HttpParams();
        params.put("id",marketId);
        params.put("name",ticketName);
        params.put("amount",minus);
        params.put("full_minus",manOfFull);
        params.put("type",couponType);
        // goodId is sent whatever its value, with no -1 check like the one addGoodThing applies to
        // goods_id.
        params.put("goodsId",goodId);
        params.put("quantity",ticketNumber);
        params.put("stime",startTime);
        params.put("etime",endTime);
        HttpLoaderStratergy.getLoader().post("https://api.streetstore.example/index.php/app/coupon/add_shop_coupon",headers,params,presenter,AddGoodThingBean.class,callback);
    }




    //获取店铺商品列表
    public void storeGoodsList(IPresenter presenter, int marketId, int approval, int curPage, int listNum, HttpCallback<StoreGoodsListBean> callback){
        // Calls the same goods-list endpoint as getStoreGoodsList but without classify or keyword;
        // the other four fields use the same keys.
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization",SPHelper.getInstance().getUserToken(App.getContext()));
        HttpParams params = new HttpParams();
        params.put("id",marketId);
        params.put("approval",approval);
        params.put("curpage",curPage);
        params.put("listnum",listNum);
        HttpLoaderStratergy.getLoader().post("https://api.streetstore.example/index.php/app/shop/get_shop_goods",headers,params,presenter,StoreGoodsListBean.class,callback);
    }

    //获取商品分类获取商品列表
    public void getGoodsByClassifyInfo(IPresenter presenter, int classify, int order_by_time, int order_by_price,
                                       int use_coupon, int label_id, double price1, double price2,
                                       int curpage, int listnum, String keywords, HttpCallback<GoodsByClassifyBean> callback) {
        // Builds a filter form in which some keys are sent only when set and others always.
        // classify, use_coupon, label_id, paging and keywords are unconditional.
        HttpParams params = new HttpParams();
        params.put("classify", classify);
        // A sort flag of 0 leaves its key out; any nonzero value, for example 1, is sent as given.
        // order_by_price follows the same rule.
        if (order_by_time != 0) {
            params.put("order_by_time", order_by_time);
        }
        if (order_by_price != 0) {
            params.put("order_by_price", order_by_price);
        }
        params.put("use_coupon", use_coupon);
        params.put("label_id", label_id);
        // The price range is sent as a pair whenever either end is nonzero. With price1 0 and
        // price2 50, both keys go out and price1 is still 0. With 0 and 0, neither key is sent.
        if (price1 != 0 || price2 != 0) {
            params.put("price1", price1);
            params.put("price2", price2);
        }
        params.put("curpage", curpage);
        params.put("listnum", listnum);
        // This endpoint receives the search text under keywords, while the good-thing lists send
        // keyword.
        params.put("keywords", keywords);
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization", SPHelper.getInstance().getUserToken(App.getContext()));
        HttpLoaderStratergy.getLoader().post("https://api.streetstore.example/index.php/app/Goods/get_goods_by_classify", headers, params, presenter, GoodsByClassifyBean.class, callback);
    }
    //获取店铺关联的优惠券信息
    public void storeTicketList(IPresenter presenter, int marketId, HttpCallback<RelationTicketBean> callback) {
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization",SPHelper.getInstance().getUserToken(App.getContext()));
        HttpParams params = new HttpParams();
        params.put("id", marketId);
        HttpLoaderStratergy.getLoader().post("https://api.streetstore.example/index.php/app/coupon/get_shop_coupon", headers, params, presenter, RelationTicketBean.class, callback);
    }

    //订阅或取消
    public void getSubscribeOrCancel(IPresenter presenter, int classify, int status, HttpCallback<UserOrderClassifyBean> callback){
        // classify is sent under id, and status goes through unchanged, so the caller supplies the
        // value that tells subscribe from cancel.
        HttpParams params = new HttpParams();
        params.put("id",classify);
        params.put("status",status);
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization",SPHelper.getInstance().getUserToken(App.getContext()));
        HttpLoaderStratergy.getLoader().post("https://api.streetstore.example/index.php/app/goods/user_order_classify",headers,params,presenter,UserOrderClassifyBean.class,callback);
    }
    //商户好物管理
    public void goodThingManege(IPresenter presenter,int marketId, int approval, int curPage, int listNum, HttpCallback<GoodThingManageBean> callback){
        // A marketId of -1 drops the id key; for example, -1 sends only approval and paging. Any
        // other value, including 0, is sent.
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization",SPHelper.getInstance().getUserToken(App.getContext()));
        HttpParams params = new HttpParams();
        if (marketId != -1){
            params.put("id",marketId);
        }
        params.put("approval",approval);
        params.put("curpage",curPage);
        params.put("listnum",listNum);
        HttpLoaderStratergy.getLoader().post("https://api.streetstore.example/index.php/app/haowu/get_my_haowu_list",headers,params,presenter,GoodThingManageBean.class,callback);
    }
    //删除好物
    public void deleteGoodThing(IPresenter presenter,int id,HttpCallback<DeleteGoodThingBean> callback){
        // Sends only the good thing's id under id, with the token.
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization",SPHelper.getInstance().getUserToken(App.getContext()));
        HttpParams params = new HttpParams();
        params.put("id",id);
        HttpLoaderStratergy.getLoader().post("https://api.streetstore.example/index.php/app/haowu/del_haowu",headers,params,presenter,DeleteGoodThingBean.class,callback);
    }
    //提示上传好物
    public void hintGoodThing(IPresenter presenter,int marketId,HttpCallback<HintGoodThingBean> callback){
        // The market id goes under id; the reply is read as HintGoodThingBean.
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization",SPHelper.getInstance().getUserToken(App.getContext()));
        HttpParams params = new HttpParams();
        params.put("id",marketId);
        HttpLoaderStratergy.getLoader().post("https://api.streetstore.example/index.php/app/haowu/remind_haowu",headers,params,presenter,HintGoodThingBean.class,callback);
    }
    //添加好物
    public void addGoodThing(IPresenter presenter, int id, String name, String video, String album,
                             int classify, String desc, int goodsId, int couponId,HttpCallback<AddGoodThingBean> callback){
        // Three optional ints use -1 to mean "not set": id, goodsId and couponId are each left out
        // when -1. A call with goodsId and couponId both -1 sends neither goods_id nor coupon_id.
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization",SPHelper.getInstance().getUserToken(App.getContext()));
        HttpParams params = new HttpParams();
        if (id != -1){
            params.put("id",id);
        }
        // name, video, album, classify and desc have no guard and are always sent, even if empty.
        params.put("name",name);
        params.put("video",video);
        params.put("album",album);
        params.put("classify",classify);
        params.put("desc",desc);
        if (goodsId != -1){
            params.put("goods_id",goodsId);
        }
        if (couponId != -1){
            params.put("coupon_id",couponId);
        }
        HttpLoaderStratergy.getLoader().post("https://api.streetstore.example/index.php/app/haowu/add_haowu",headers,params,presenter,AddGoodThingBean.class,callback);
    }
    //修改好物
    public void editGoodThing(IPresenter presenter, int id, int goodThingId, String name, String video, String album,
                             int classify, String desc, int goodsId, int couponId,HttpCallback<EditGoodThingBean> callback){
        // Applies the same -1 rules as addGoodThing. haowu_id is the one identifier sent with no
        // -1 check, so it always reaches the server.
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization",SPHelper.getInstance().getUserToken(App.getContext()));
        HttpParams params = new HttpParams();
        if (id != -1){
            params.put("id",id);
        }
        params.put("haowu_id",goodThingId);
        params.put("name",name);
        params.put("video",video);
        params.put("album",album);
        params.put("classify",classify);
        params.put("desc",desc);
        if (goodsId != -1){
            params.put("goods_id",goodsId);
        }
        if (couponId != -1){
            params.put("coupon_id",couponId);
        }
        HttpLoaderStratergy.getLoader().post("https://api.streetstore.example/index.php/app/haowu/edit_haowu",headers,params,presenter,EditGoodThingBean.class,callback);
    }

    //申请推荐
    public void applyRecommend(IPresenter presenter,int marketId,HttpCallback<ApplyRecommendBean> callback){
        // Sends just the market id under id, with the token.
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization",SPHelper.getInstance().getUserToken(App.getContext()));
        HttpParams params = new HttpParams();
        params.put("id",marketId);
        HttpLoaderStratergy.getLoader().post("https://api.streetstore.example/index.php/app/shop/apply_recommend",headers,params,presenter,ApplyRecommendBean.class,callback);
    }

    //商家首页广告
    public void homePageAD(IPresenter presenter,int marketId,HttpCallback<HomePageADBean> callback){
        // homePageAD and getStoreAdListInfo post the same id to the same endpoint, but decode into
        // HomePageADBean and StoreAdListBean respectively.
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization",SPHelper.getInstance().getUserToken(App.getContext()));
        HttpParams params = new HttpParams();
        params.put("id",marketId);
        HttpLoaderStratergy.getLoader().post("https://api.streetstore.example/index.php/app/shop/getShopAd",headers,params,presenter,HomePageADBean.class,callback);
    }
    //删除广告
    public void deleteAD(IPresenter presenter,int marketId,int adId,HttpCallback<DeleteADBean> callback){
        // Sends both the market id under id and the ad id under adId; neither has a -1 or zero
        // check.
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization",SPHelper.getInstance().getUserToken(App.getContext()));
        HttpParams params = new HttpParams();
        params.put("id",marketId);
        params.put("adId",adId);
        HttpLoaderStratergy.getLoader().post("https://api.streetstore.example/index.php/app/shop/delShopAd",headers,params,presenter,DeleteADBean.class,callback);
    }
    //反馈提交
    public void feedback(IPresenter presenter,String con,HttpCallback<FeedbackBean> callback){
        // The feedback text is the only form field and goes under con.
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization",SPHelper.getInstance().getUserToken(App.getContext()));
        HttpParams params = new HttpParams();
        params.put("con",con);
        HttpLoaderStratergy.getLoader().post("https://api.streetstore.example/index.php/app/user/add_opinion",headers,params,presenter,FeedbackBean.class,callback);
    }

    //获取广告详情（商家）
    public void getStoreAdListInfo(IPresenter presenter, int id, HttpCallback<StoreAdListBean> callback) {
        // Same request as homePageAD, read into StoreAdListBean; the only differences are the
        // order params and headers are built in and the reply class.
        HttpParams params = new HttpParams();
        params.put("id", id);
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization", SPHelper.getInstance().getUserToken(App.getContext()));
        HttpLoaderStratergy.getLoader().post("https://api.streetstore.example/index.php/app/shop/getShopAd", headers, params, presenter, StoreAdListBean.class, callback);
    }
    //通过券码获取优惠券信息
    public void getUseTicketInfo(IPresenter presenter, String code, HttpCallback<UseTicketBean> callback) {
        // Pairs with getMasterUseTicketInfo: both send only the coupon code, each to its own
        // endpoint and reply class.
        HttpParams params = new HttpParams();
        params.put("code", code);
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization", SPHelper.getInstance().getUserToken(App.getContext()));
        HttpLoaderStratergy.getLoader().post("https://api.streetstore.example/index.php/app/coupon/find_coupon", headers, params, presenter, UseTicketBean.class, callback);
    }
    //使用优惠券
    public void getMasterUseTicketInfo(IPresenter presenter, String code, HttpCallback<MasterUseTicketBean> callback) {
        HttpParams params = new HttpParams();
        params.put("code", code);
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization", SPHelper.getInstance().getUserToken(App.getContext()));
        HttpLoaderStratergy.getLoader().post("https://api.streetstore.example/index.php/app/coupon/use_coupon", headers, params, presenter, MasterUseTicketBean.class, callback);
    }
    //关注或取消关注商家
    public void getFollowShop(IPresenter presenter,int shopId,int status,HttpCallback<FollowShopBean> callback){
        // One endpoint covers both directions: market_id plus a status value the caller chooses,
        // unlike the separate followStore and unFollowStore calls.
        HttpParams params = new HttpParams();
        params.put("market_id",shopId);
        params.put("status",status);
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization",SPHelper.getInstance().getUserToken(App.getContext()));
        HttpLoaderStratergy.getLoader().post("https://api.streetstore.example/index.php/app/market/follow_market",headers,params,presenter,FollowShopBean.class,callback);
    }
    //获取未读消息数量
    public void getMessageCount(IPresenter presenter,HttpCallback<GetMessageCountBean> callback){
        // Token-only request with a null, cast params argument.
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization",SPHelper.getInstance().getUserToken(App.getContext()));
        HttpLoaderStratergy.getLoader().post("https://api.streetstore.example/index.php/app/user/get_notice_num",headers,(HttpParams) null,presenter,GetMessageCountBean.class,callback);
    }
    //获取好物列表（classify、have_vedio、have_coupon 为 -1 时不限）
    public void getGoodThingList(IPresenter presenter, int curpage, int listnum, int classify, int have_vedio, int have_coupon,
                                    String keywords, HttpCallback<CommonGoodsBean> callback){
        // curpage, listnum and keyword are always sent; each filter is added only when its value
        // is not -1. For example, classify 3 with have_vedio -1 sends classify but no have_vedio.
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization",SPHelper.getInstance().getUserToken(App.getContext()));
        HttpParams params = new HttpParams();
        params.put("curpage",curpage);
        params.put("listnum",listnum);
        if (classify != -1) params.put("classify",classify);
        if (have_vedio != -1) params.put("have_vedio",have_vedio);
        if (have_coupon != -1) params.put("have_coupon",have_coupon);
        params.put("keyword",keywords);
        HttpLoaderStratergy.getLoader().post("https://api.streetstore.example/index.php/app/haowu/get_haowu_list",headers,params,presenter,CommonGoodsBean.class,callback);
    }
    //获取消息列表
    public void getMessageListInfo(IPresenter presenter, int curPage, int listNum, HttpCallback<MessageListInfoBean> callback) {
        // Paged request with the token; the page number and page size are the only form fields.
        HttpParams params = new HttpParams();
        params.put("curpage", curPage);
        params.put("listNum", listNum);
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization", SPHelper.getInstance().getUserToken(App.getContext()));
        HttpLoaderStratergy.getLoader().post("https://api.streetstore.example/index.php/app/user/get_notice_list", headers, params, presenter, MessageListInfoBean.class, callback);
    }

    //游客登录
    public void freeManLogin(IPresenter presenter, String uuid, HttpCallback<FreeManLoginBean> callback){
        // Uses the explicit null-header overload, so no token is read and the uuid is the only
        // value sent.
        HttpParams params = new HttpParams();
        params.put("uuid",uuid);
        // The (HttpHeaders) cast fixes the static type of the null so overload resolution picks
        // the post variant with a headers parameter in that slot.
        HttpLoaderStratergy.getLoader().post("https://api.streetstore.example/index.php/app/login/tourist_login",(HttpHeaders)null,params,presenter,FreeManLoginBean.class,callback);
    }

    //获取商品内关联的优惠券信息
    public void getStoreGoodsGoodTicketInfo(IPresenter presenter, int id, HttpCallback<AssociatedGoodsGoodTicketBean> callback){
        // Sends the goods id under id; the reply is read as AssociatedGoodsGoodTicketBean.
        HttpParams params = new HttpParams();
        params.put("id",id);
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization",SPHelper.getInstance().getUserToken(App.getContext()));
        HttpLoaderStratergy.getLoader().post("https://api.streetstore.example/index.php/app/coupon/get_goods_coupon",headers,params,presenter,AssociatedGoodsGoodTicketBean.class,callback);
    }

    //获取产品详情
    public void goodsDetails(IPresenter presenter,int goodsId,HttpCallback<GoodDetailsBean> callback){
        // Reads one goods item by its id, sent under id with the token.
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization",SPHelper.getInstance().getUserToken(App.getContext()));
        HttpParams params = new HttpParams();
        params.put("id",goodsId);
        HttpLoaderStratergy.getLoader().post("https://api.streetstore.example/index.php/app/goods/get_goods",headers,params,presenter,GoodDetailsBean.class,callback);
    }

    //修改商品信息
    public void editGoods(IPresenter presenter, int shopId, int goodsId, String name, String video, String album, String introduce,
                          int classify, String specifications, String originalPrice, String price, String label, String infoImg,
                          HttpCallback<EditGoodsBean> callback){
        // Sends every field addGoods sends plus the goods id, all unconditionally. The shop id
        // moves to shop_id because id now names the goods.
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization",SPHelper.getInstance().getUserToken(App.getContext()));
        HttpParams params = new HttpParams();
        params.put("shop_id",shopId);
        params.put("id",goodsId);
        params.put("name",name);
        params.put("video",video);
        params.put("album",album);
        params.put("introduce",introduce);
        params.put("classify",classify);
        params.put("specifications",specifications);
        params.put("original_price",originalPrice);
        params.put("price",price);
        params.put("label",label);
        params.put("infoImg",infoImg);
        HttpLoaderStratergy.getLoader().post("https://api.streetstore.example/index.php/app/goods/edit_goods",headers,params,presenter,EditGoodsBean.class,callback);
    }
    //微信登录
    public void weChatLogin(IPresenter presenter,String openId,HttpCallback<WeChatLoginBean> callback){
        // associatedAccount is fixed at 1 and no token is sent; the openid is the only value the
        // caller provides.
        HttpParams params = new HttpParams();
        params.put("associatedAccount",1);
        params.put("openid",openId);
        HttpLoaderStratergy.getLoader().post("https://api.streetstore.example/index.php/app/login/weixinLogin" ,(HttpHeaders)null,params,presenter,WeChatLoginBean.class,callback);
    }
    //绑定微信
    public void bindWeChat(IPresenter presenter,String openId,HttpCallback<BindWeChatBean> callback){
        HttpParams params = new HttpParams();
        // The key here is written openId, while weChatLogin and Login send openid; this call also
        // carries the token.
        params.put("openId",openId);
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization",SPHelper.getInstance().getUserToken(App.getContext()));
        HttpLoaderStratergy.getLoader().post("https://api.streetstore.example/index.php/app/user/bind_weixin",headers,params,presenter,BindWeChatBean.class,callback);
    }

    //获取广告页
    public void getAdVertising(IPresenter presenter, HttpCallback<AdVertisingBean> callback){
        // Sends neither token nor params, both nulls cast to select the overload, so nothing in
        // the request depends on a prior login.
        HttpLoaderStratergy.getLoader().post("https://api.streetstore.example/index.php/app/login/get_show_page" ,(HttpHeaders)null,(HttpParams) null,presenter,AdVertisingBean.class,callback);
    }

    //获取好物详情
    public void goodThingDetails(IPresenter presenter,int goodsThingId,HttpCallback<GoodThingDetailsBean> callback){
        // Reads one good thing by its id, sent under id.
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization",SPHelper.getInstance().getUserToken(App.getContext()));
        HttpParams params = new HttpParams();
        params.put("id",goodsThingId);
        HttpLoaderStratergy.getLoader().post("https://api.streetstore.example/index.php/app/haowu/get_haowu" ,headers,params,presenter,GoodThingDetailsBean.class,callback);
    }

    //获取好物的评论列表
    public void getCommentList(IPresenter presenter,int goodsThingId,int curPage,int listNum,HttpCallback<CommentListBean> callback){
        // The good thing's id goes under haowu_id here, while goodThingDetails sends it as id.
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization",SPHelper.getInstance().getUserToken(App.getContext()));
        HttpParams params = new HttpParams();
        params.put("haowu_id",goodsThingId);
        params.put("curpage",curPage);
        params.put("listnum",listNum);
        HttpLoaderStratergy.getLoader().post("https://api.streetstore.example/index.php/app/haowu/get_haowu_comment" ,headers,params,presenter,CommentListBean.class,callback);
    }

    //好物的收藏或者取消收藏
    public void collectionGoodThing(IPresenter presenter,int id,int status,HttpCallback<CollectionGoodThingBean> callback){
        // status travels as given, so one endpoint serves both collect and uncollect, as with
        // getFollowShop.
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization",SPHelper.getInstance().getUserToken(App.getContext()));
        HttpParams params = new HttpParams();
        params.put("haowu_id",id);
        params.put("status",status);
        HttpLoaderStratergy.getLoader().post("https://api.streetstore.example/index.php/app/haowu/collection_haowu" ,headers,params,presenter,CollectionGoodThingBean.class,callback);
    }

    //评论某一个好物
    public void commentGoodThing(IPresenter presenter,int goodThingId,String text,int relationId,int replyUserId,String replyUserName,HttpCallback<CommentGoodThingBean> callback){
        // relationId and replyUserId use -1 to mean absent and are dropped in that case. A call
        // with both at -1 sends only haowu_id, text and reply_user_name.
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization",SPHelper.getInstance().getUserToken(App.getContext()));
        HttpParams params = new HttpParams();
        params.put("haowu_id",goodThingId);
        params.put("text",text);
        if (relationId != -1) params.put("relation_id",relationId);
        if (replyUserId != -1) params.put("reply_user_id",replyUserId);
        // reply_user_name has no guard and is sent even when both reply ids are -1.
        params.put("reply_user_name",replyUserName);
        HttpLoaderStratergy.getLoader().post("https://api.streetstore.example/index.php/app/haowu/comment_haowu" ,headers,params,presenter,CommentGoodThingBean.class,callback);

    }

    //注销账号
    public void cancellationAccount(IPresenter presenter,HttpCallback<CancellationBean> callback){
        // Token-only request with no form body; the account is identified only by the token sent.
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization",SPHelper.getInstance().getUserToken(App.getContext()));
        HttpLoaderStratergy.getLoader().post("https://api.streetstore.example/index.php/app/user/cancellation" ,headers,(HttpParams) null,presenter,CancellationBean.class,callback);
    }
}
