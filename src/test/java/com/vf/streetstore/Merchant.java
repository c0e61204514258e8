package com.vf.streetstore;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.vf.commonlib.base.BaseActivity;
import com.vf.streetstore.helper.SPHelper;
import com.vf.streetstore.mian.v.fragment.MainFragment;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** What the merchant tests share: the Me tab, a store of one's own, taps by text, screen results. */
final class Merchant {
    private Merchant() {
    }

    /** Logs in and opens the main screen, location allowed as before (else Home asks for it on a screen of its own). */
    static BaseActivity main(String phone) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION);
        return (BaseActivity) Phone.open(LoginTest.logIn(phone));
    }

    /** Logs in and opens the Me tab of the main screen. */
    static Fragment meTab(String phone) {
        BaseActivity main = main(phone);
        MainFragment tabs = main.findFragment(MainFragment.class);
        BottomNavigationView navigation = tabs.getView().findViewById(R.id.bottom_navigation);
        navigation.setSelectedItemId(R.id.tab_me);
        Phone.settle();
        return tabs.getChildFragmentManager().findFragmentByTag("tab3");
    }

    /** Clicks a view of a tab and settles. */
    static void click(Fragment tab, int id) {
        tab.getView().findViewById(id).performClick();
        Phone.settle();
    }

    /** Waits out NoDoubleClickListener's 700 ms (real time), so that the same view or list takes a tap again. */
    static void pause() {
        try {
            Thread.sleep(750);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Clicks the same view again. */
    static void again(Activity activity, int id) {
        pause();
        Phone.click(activity, id);
    }

    /** Logs in (a new phone makes a new user in 广州市) and opens a personal store, released, with the server's own calls. */
    static int ownStore(String phone, String name) {
        LoginTest.logIn(phone);
        String token = SPHelper.getInstance().getUserToken(RuntimeEnvironment.getApplication());
        post("user/choose_city", token, "area_code", "440100");
        post("shop/get_phoneCode", token, "tel", phone);
        JsonObject shop = post("shop/add_shop", token, "type", "2", "name", name, "cover", "https://img.streetstore.example/c.jpg",
                "img", "https://img.streetstore.example/p.jpg", "province", "440000", "city", "440100", "area", "440104",
                "address", "中山路1号", "business_day", "1,2,3", "open_time", "09:00", "close_time", "21:00", "pername", "店主",
                "tel", phone, "code", AppTest.SERVER.issuedCode(phone), "license", "https://img.streetstore.example/l.jpg");
        int id = shop.getAsJsonObject("data").get("id").getAsInt();
        AppTest.SERVER.approveShop(id);
        return id;
    }

    static JsonObject post(String path, String token, String... kv) {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < kv.length; i += 2) form.add(kv[i], kv[i + 1]);
        Request request = new Request.Builder().url(AppTest.SERVER.baseUrl() + "/index.php/app/" + path)
                .header("Authorization", token).post(form.build()).build();
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The first shown view whose text is text, or null. */
    static View find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the text on the screen (or its clickable row, as a list item). */
    static void tap(View root, String text) {
        View v = find(root, text);
        if (v == null) throw new AssertionError("no \"" + text + "\" on screen");
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        Phone.settle();
    }

    static void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    /** The token of the user logged in on the phone. */
    static String token() {
        return SPHelper.getInstance().getUserToken(RuntimeEnvironment.getApplication());
    }

    /** A goods item of the store, added with the server's own call (pending review); gives its id. */
    static int addGoods(int storeId, String name) {
        JsonObject goods = post("goods/add_goods", token(), "id", "" + storeId, "name", name, "introduce", name + "简介",
                "album", "https://img.streetstore.example/g1.jpg,https://img.streetstore.example/g2.jpg", "classify", "9",
                "price", "10", "original_price", "12", "label", "1", "infoImg", "https://img.streetstore.example/i.jpg");
        return goods.getAsJsonObject("data").get("id").getAsInt();
    }

    /** The popup shown last over the screen (XPopup puts it on the content view). */
    static View popup(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        return content.getChildAt(content.getChildCount() - 1);
    }

    /** The list row (a RecyclerView item) that shows the text. */
    static View row(View root, String text) {
        View v = find(root, text);
        if (v == null) throw new AssertionError("no \"" + text + "\" on screen");
        while (!(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /** Turns a wheel as a finger would, so that its listener hears of it. */
    static void spin(android.widget.NumberPicker wheel, int value) {
        int old = wheel.getValue();
        wheel.setValue(value);
        android.widget.NumberPicker.OnValueChangeListener l = shadowOf(wheel).getOnValueChangeListener();
        if (l != null) l.onValueChange(wheel, old, value);
    }

    /** The dialog shown last (pickers, bottom sheets). */
    static View dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d.getWindow().getDecorView();
    }

    /** Hands the result a finished screen set back to the screen that started it. */
    static void returnTo(Activity caller, Activity callee) {
        shadowOf(caller).receiveResult(callee.getIntent(), shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
        Phone.settle();
    }

    /** The wheels of a picker, in order. */
    static android.widget.NumberPicker[] wheels(android.view.View root) {
        java.util.List<android.widget.NumberPicker> found = new java.util.ArrayList<>();
        collect(root, found);
        return found.toArray(new android.widget.NumberPicker[0]);
    }

    private static void collect(android.view.View v, java.util.List<android.widget.NumberPicker> into) {
        if (v instanceof android.widget.NumberPicker) into.add((android.widget.NumberPicker) v);
        else if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collect(((android.view.ViewGroup) v).getChildAt(i), into);
    }
}
