/*
 * Wraps the SP key-value store behind one shared instance. Each save method is paired with a get
 * method that reads the same string key, so both halves of a pair must keep that key identical.
 * The helper stores nothing itself: every call takes a Context and forwards to SP. Readers fall
 * back to a default when nothing is stored: an empty string for text, -1 for ints, false where a
 * default is passed for booleans, and a zero coordinate pair for location. The values cover
 * session data, per-screen search history, current area, store and app status, WeChat link state
 * and an agreement flag.
 */
package com.vf.streetstore.helper;

import android.content.Context;

import com.vf.commonlib.utils.SP;

public class SPHelper {
    /**
     * Created lazily by getInstance and never reset, so one object serves the whole process.
     */
    private static SPHelper instance;

    private SPHelper() {
    }

    public static SPHelper getInstance() {
        if (instance == null) {
            // Only threads that saw null reach the lock; checking again inside it means just the
            // first of them constructs the instance.
            synchronized (SPHelper.class) {
                if (instance == null) { // 双重检查锁定
                    instance = new SPHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 保存用户登录的token
     */
    public void saveUserToken(Context context,String token) {
        SP.put(context, "sp_user_token", token);
    }


    /**
     * 获取用户登录的token
     */
    public String getUserToken(Context context) {
        // The empty string is the fallback passed to SP when no token has been saved.
        return (String) SP.get(context, "sp_user_token","");
    }

    /**
     * 获取登录状态
     */
    public boolean getLoginStatus(Context context) {
        // Reads through SP.getBoolean without an explicit default, unlike getErrorStatus and
        // getIsAgree, which pass false to SP.get.
        boolean spStatus = SP.getBoolean(context, "login_status");
        return spStatus;
    }


    /**
     * 保存登录状态
     */
    public void saveLoginStatus(Context context, boolean loginStatus) {
        // This key has no "sp_" prefix, unlike most others, and getLoginStatus must use the same
        // literal.
        SP.put(context, "login_status", loginStatus);
    }


    /**
     * 保存搜索的关键词--->商品搜索
     */
    public void saveSearchRecords_px(Context context, String searchStr) {
        // Each search screen keeps its own key (_px, _sc, _dp, _sp), and its history is saved as a
        // single string under that key.
        SP.put(context, "sp_search_records_px", searchStr);
    }

    /**
     * 获取搜索的关键词
     */
    public String getSearchRecords_px(Context context) {
        return (String) SP.get(context, "sp_search_records_px","");
    }

    /**
     * 保存搜索的关键词---->商场搜索
     */
    public void saveSearchRecords_sc(Context context, String searchStr) {
        SP.put(context, "sp_search_records_sc", searchStr);
    }

    /**
     * 获取搜索的关键词
     */
    public String getSearchRecords_sc(Context context) {
        return (String) SP.get(context, "sp_search_records_sc","");
    }

    /**
     * 保存搜索的关键词---->地图搜索
     */
    public void saveSearchRecords_dp(Context context, String searchStr) {
        SP.put(context, "sp_search_records_dp", searchStr);
    }

    /**
     * 获取搜索的关键词
     */
    public String getSearchRecords_dp(Context context) {
        return (String) SP.get(context, "sp_search_records_dp","");
    }

    /**
     * 保存搜索的关键词---->商圈搜索
     */
    public void saveSearchRecords_sp(Context context, String searchStr) {
        SP.put(context, "sp_search_records_sp", searchStr);
    }

    /**
     * 获取搜索的关键词
     */
    public String getSearchRecords_sp(Context context) {
        return (String) SP.get(context, "sp_search_records_sp","");
    }


    /**
     * 保存用户的姓名
     */
    public void saveUserName(Context context, String name) {
        SP.put(context, "sp_user_name", name);
    }

    /**
     * 获取用户姓名
     */
    public String getUserName(Context context) {
        return (String) SP.get(context, "sp_user_name","");
    }

    /**
     * 保存用户的ID
     */
    public void saveUserId(Context context, int id) {
        // Stored as an int, so getUserId casts the result back to int.
        SP.put(context, "sp_user_id", id);
    }

    /**
     * 获取用户ID
     */
    public int getUserId(Context context) {
        // The (int) cast unboxes the Object from SP; -1 comes back when no id was saved.
        return (int)SP.get(context, "sp_user_id",-1);
    }


    /**
     * 保存用户头像
     */
    public void saveUserHeadImg(Context context, String headImg) {
        SP.put(context, "sp_head_img", headImg);
    }

    /**
     * 获取用户头像
     */
    public String getUserHeadImg(Context context) {
        return (String)SP.get(context, "sp_head_img","");
    }

    /**
     * 保存用户电话
     */
    public void saveUserTel(Context context, String tel) {
        SP.put(context, "sp_user_tel", tel);
    }

    /**
     * 获取用户电话
     */
    public String getUserHeadTel(Context context) {
        // Reads the same "sp_user_tel" key that saveUserTel writes.
        return (String)SP.get(context, "sp_user_tel","");
    }

    /**
     * 保存用户当前城市
     */
    public void saveUserCurrentArea(Context context, String tel) {
        SP.put(context, "sp_current_area", tel);
    }

    /**
     * 获取用户当前城市
     */
    public String getUserCurrentArea(Context context) {
        return (String)SP.get(context, "sp_current_area","");
    }

    /**
     * 保存用户当前城市编码
     */
    public void saveUserCurrentAreaCode(Context context, String currentAreaCode) {
        SP.put(context, "sp_current_area_code",currentAreaCode);
    }

    /**
     * 获取用户当前城市编码
     */
    public String getUserCurrentAreaCode(Context context) {
        return (String)SP.get(context, "sp_current_area_code","");
    }

    /**
     * 保存商家状态
     */
    public void saveStoreStates(Context context, int status) {
        SP.put(context, "sp_store_states", status);
    }

    /**
     * 获取商家状态
     */
    public int getStoreStates(Context context) {
        // Returns -1 when no store status has been saved.
        return (int)SP.get(context, "sp_store_states",-1);
    }


    /**
     * 获取营业状态打开状态
     */
    public int getOpenStoreStatus(Context context) {
        // Returns -1 when no open status has been saved; saveOpenStoreStatus writes the same
        // "sp_open_store" key.
        return (int)SP.get(context, "sp_open_store",-1);
    }

    /**
     * 保存营业状态打开状态
     */
    public void saveOpenStoreStatus(Context context, int openStoreStatus) {
        SP.put(context, "sp_open_store", openStoreStatus);
    }

    /**
     * 保存是否是散户
     */
    public void saveIsFreeLoginStatus(Context context, boolean state) {
        SP.put(context, "sp_is_free_man", state);
    }

    /**
     * 获取是否是散户
     */
    public boolean getIsFreeLoginStatus(Context context) {
        boolean spStatus = SP.getBoolean(context, "sp_is_free_man");
        return spStatus;
    }


    /**
     * 保存应用打开状态
     */
    public void saveAppOpenStatus(Context context, int openStatus) {
        SP.put(context, "sp_is_open_app", openStatus);
    }

    /**
     * 获取应用打开状态
     */
    public int getAppOpenStatus(Context context) {
        // Returns -1 when no app open status has been saved.
        return (int)SP.get(context, "sp_is_open_app",-1);
    }

    /**
     * 保存是否登录了微信账号
     */
    public void saveIsWeChatLoginStatus(Context context, boolean loginStatus) {
        SP.put(context, "sp_wechat_login_state", loginStatus);
    }

    /**
     * 获取是否登录了微信账号
     */
    public boolean getIsWeChatLoginStatus(Context context) {
        boolean spStatus = SP.getBoolean(context, "sp_wechat_login_state");
        return spStatus;
    }

    /**
     * 保存关联微信账号的状态
     */
    public void saveAssociatedAccountStatus(Context context, int assState) {
        SP.put(context, "sp_id_associatedaccount_wechat", assState);
    }

    /**
     * 获取关联微信账号的状态
     */
    public int getAssociatedAccountStatus(Context context) {
        // Returns -1 when no association status has been saved.
        return (int)SP.get(context, "sp_id_associatedaccount_wechat",-1);
    }


    /**
     * 保存登录微信授权后的OPENID
     */
    public void saveWeChatOpenId(Context context, String openId) {
        SP.put(context, "sp_we_chat_id", openId);
    }

    /**
     * 获取登录微信授权后的OPENID
     */
    public String getWeChatOpenId(Context context) {
        return (String) SP.get(context, "sp_we_chat_id","");
    }


    /**
     * 保存纬度和经度
     */
    public void saveJwInformation(Context context, String jwInformation) {
        SP.put(context, "sp_jw_information", jwInformation);
    }

    /**
     * 获取纬度和经度
     */
    public String getJwInformation(Context context) {
        // With nothing stored this returns the zero pair "0.0000000,0.0000000", which still splits
        // on the comma into two parts.
        return (String) SP.get(context, "sp_jw_information","0.0000000,0.0000000");
    }

    /**
     * 保存错误状态
     */
    public void saveErrorStatus(Context context, boolean errorStatus) {
        SP.put(context, "sp_error_status", errorStatus);
    }

    /**
     * 获取错误状态
     */
    public boolean getErrorStatus(Context context) {
        // Passes false as the default and casts the returned Object back to boolean.
        return (boolean) SP.get(context, "sp_error_status",false);
    }

    /**
     * 选择是否同意协议
     */
    public void saveIsAgree(Context context, boolean isAgree) {
        SP.put(context, "sp_is_agree", isAgree);
    }

    /**
     * 选择是否同意协议
     */
    public boolean getIsAgree(Context context) {
        return (boolean) SP.get(context, "sp_is_agree",false);
    }

}
