// Stand-in for the Baidu location SDK (not served by the registry). The position is a device's answer,
// so it comes from settings (Java system properties), read at each answer:
//   baidu.location.lat, baidu.location.lng    coordinates (default 23.1353, 113.3276)
//   baidu.location.address                    full address (default 中国广东省广州市天河区天河路)
//   baidu.location.province / .city / .district / .street
//                                             default 广东省 / 广州市 / 天河区 / 天河路
//   baidu.location.adcode / .citycode         default 440106 / 257
//   baidu.location.pois                       comma-separated POI names (default none)
//   baidu.location.fail=true                  answers a failure: locType 167, no coordinates or address
// start() delivers one answer to the registered listeners on the main looper (again every scanSpan ms
// when the option's scanSpan is >= 1000) until stop().
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {
    private final Context context;
    private final List<BDAbstractLocationListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    private final Runnable deliver = new Runnable() {
        @Override
        public void run() {
            if (!started) return;
            BDLocation location = currentLocation();
            for (BDAbstractLocationListener l : listeners) l.onReceiveLocation(location);
            if (started && option.scanSpan >= 1000) main.postDelayed(this, option.scanSpan);
        }
    };

    public LocationClient(Context context) {
        this.context = context;
    }

    /** The privacy consent the real SDK needs before use; nothing is checked here. */
    public static void setAgreePrivacy(boolean agree) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option == null ? new LocationClientOption() : option;
    }

    public LocationClientOption getLocOption() {
        return option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        if (started) return;
        started = true;
        main.post(deliver);
    }

    public void stop() {
        started = false;
        main.removeCallbacks(deliver);
    }

    public boolean isStarted() {
        return started;
    }

    /** The answer the settings give now. */
    public static BDLocation currentLocation() {
        BDLocation l = new BDLocation();
        if (Boolean.parseBoolean(System.getProperty("baidu.location.fail"))) {
            l.locType = BDLocation.TypeServerError;
            return l;
        }
        l.latitude = Double.parseDouble(prop("lat", "23.1353"));
        l.longitude = Double.parseDouble(prop("lng", "113.3276"));
        l.country = "中国";
        l.province = prop("province", "广东省");
        l.city = prop("city", "广州市");
        l.district = prop("district", "天河区");
        l.street = prop("street", "天河路");
        l.addrStr = prop("address", l.country + l.province + l.city + l.district + l.street);
        l.adCode = prop("adcode", "440106");
        l.cityCode = prop("citycode", "257");
        int i = 0;
        for (String name : prop("pois", "").split(",")) {
            if (!name.trim().isEmpty()) l.poiList.add(new Poi(String.valueOf(++i), name.trim(), 1.0));
        }
        return l;
    }

    private static String prop(String key, String fallback) {
        return System.getProperty("baidu.location." + key, fallback);
    }
}
