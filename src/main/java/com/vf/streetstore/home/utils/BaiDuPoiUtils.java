/*
 * Gets the device position through Baidu location callbacks and passes latitude, longitude, city
 * and district to an addressDetails callback. The constructor starts at once for type 1 or 2.
 * initGPS checks the GPS provider and shows a loading popup. Type 1 then keeps requesting
 * locations until one carries an area code; type 2 takes the coordinates of the first fix. When
 * GPS is off, a popup is offered instead. isLocation and locationCount are shared by the callbacks
 * so that requests stop once a result has been delivered.
 */
package com.vf.streetstore.home.utils;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import android.util.Log;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.Poi;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.vf.commonlib.utils.T;
import com.vf.streetstore.global.App;
import com.vf.streetstore.home.customview.OpenGPSPopup;

import java.util.ArrayList;
import java.util.List;

/**
 * 百度 使用这个 定位 获取省市 的详情地址
 */
public class BaiDuPoiUtils {
    LoadingPopupView loading;
    private Context context;
    private int type;
    private addressDetails info;
    /**
     * Caps the retries of selectAddressDetails at 100 location callbacks.
     */
    private int locationCount = 0;//防止 因为其他原因获取不到定位 而造成死循环的 计数器
    private boolean isLocation = true;//防止 因为其他原因获取不到定位 而造成死循环
    private List<Poi> data = new ArrayList<>();
    private String latitude = "";//纬度
    private String longitude = "";//经度

    private isCancelOnclickListener isCancelOnclickListener;//获取 回调

    public BaiDuPoiUtils(Context context, int type, addressDetails info) {
        this.context = context;
        this.info = info;
        this.type = type;
         // Any other type does nothing here, and neither the loading popup nor a location request
         // is started.
         if (type == 1||type==2) {//自动 获取定位的
            if (isLocation) {
                initGPS(type);
            }
        }
    }

    public void mapCallBack(isCancelOnclickListener isCancelOnclickListener) {
        this.isCancelOnclickListener = isCancelOnclickListener;
    }


    //获取具体定位地址 方法一
    private void selectAddressDetails() {
        // Each failing callback adds one and starts a new request. After 100 callbacks without an
        // area code, the next call dismisses the loading popup and gives up instead.
        if (locationCount < 100) {
            new GetLocationUtils(context, new BDAbstractLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation bdLocation) {
                    locationCount++;
                    String cityCode = bdLocation.getAdCode();
                    if (cityCode != null) {
                        // Clearing the flag stops later callbacks from starting another retry.
                        // This path never assigns the latitude and longitude fields, so they are
                        // passed as they stand.
                        isLocation = false;
                        dismissLoading();
                        Log.e("具体地址",bdLocation.getCity()+bdLocation.getDistrict());
                       info.areaInfo(latitude, longitude, bdLocation.getCity(), bdLocation.getDistrict());
                    } else {
                        if (isLocation) {
                            selectAddressDetails();
                        }
                        Log.e("定位失败", new Gson().toJson(cityCode));
                    }
                }
            });
        } else {
            //定位失败
            dismissLoading();
            T.showToast(App.getContext(), "失败，请稍后重试或手动选择开放区域");
        }

    }


    //百度定位
    private void getAddressDetails() {
        new GetLocationUtils(App.getContext(), new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                // String.valueOf of a double never gives an empty string, so the first pass takes
                // the delivering branch and breaks. Once isLocation is false, later callbacks skip
                // the loop entirely.
                while (isLocation) {
                    latitude = String.valueOf(bdLocation.getLatitude());
                    longitude = String.valueOf(bdLocation.getLongitude());
                    if (latitude != null && !latitude.equals("") && !longitude.equals("") && longitude != null) {
                        dismissLoading();
                        isLocation = false;
                        info.areaInfo(latitude, longitude, bdLocation.getCity(), bdLocation.getDistrict());
                        break;
                    } else {
                        getAddressDetails();
                    }
                }
            }
        });
    }

    //gps定位服务
    private void initGPS(int type) {
        LocationManager locationManager = (LocationManager)
                App.getContext().getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider is checked; the network provider does not count as location being
        // on.
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (gps) {
           showLoading();

            switch (type){
                case  1:
                    selectAddressDetails();
                    break;
                case  2:
                    getAddressDetails();
                    break;
            }
        } else {
            //提示其开启 gps服务  不强制用户开启
            OpenGPSPopup.goOpenGps(context, new OpenGPSPopup.switchClickListener() {
                @Override
                public void click(int type) {
                    // Code 0 opens the system location-source settings, code 1 is handled in the
                    // shown branch, and any other code is ignored. On this path no loading popup
                    // is shown.
                    switch (type) {
                        case 0:
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            context.startActivity(intent); // 设置完成后返回到原来的界面
                            break;
                        case 1:
                            T.showToast(context, "未开启定位权限部分功能将无法正常使用");
                            break;
                        default:
                    }
                }
            });
        }
    }

    public interface addressDetails {
        void areaInfo(String latitude, String longitude, String city, String district);
    }

  public interface isCancelOnclickListener {
        void cancelOnclick();
    }
    /**
     * The popup is created once and reused on later calls. dismissOnTouchOutside(false) keeps it
     * open until dismissLoading runs, either on success or when the retry cap is reached.
     */
    public void showLoading() {
        //loading动画弹窗 提示获取定位信息
        if (loading == null) {
            loading = new XPopup.Builder(context)
                    .dismissOnTouchOutside(false)
                    .asLoading("加载位置信息...");
        }
        loading.show();
    }

    //隐藏loading
    public void dismissLoading() {
        // The null check is needed because loading is only created inside showLoading.
        if (loading != null) {
            loading.dismiss();
        }
    }

}
