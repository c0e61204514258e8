// Stand-in for the Baidu location SDK (not served by the registry): one location answer. LocationClient
// fills it from its settings (see there).
package com.baidu.location;

import java.util.ArrayList;
import java.util.List;

public class BDLocation {
    /** Location types: a network fix, and a failure (no location). */
    public static final int TypeNetWorkLocation = 161, TypeServerError = 167;

    int locType = TypeNetWorkLocation;
    double latitude = 4.9E-324, longitude = 4.9E-324;
    String addrStr, country, province, city, district, street, adCode, cityCode;
    List<Poi> poiList = new ArrayList<>();

    public BDLocation() {
    }

    public int getLocType() { return locType; }
    public double getLatitude() { return latitude; }
    public double getLongitude() { return longitude; }
    public String getAddrStr() { return addrStr; }
    public String getCountry() { return country; }
    public String getProvince() { return province; }
    public String getCity() { return city; }
    public String getDistrict() { return district; }
    public String getStreet() { return street; }
    public String getAdCode() { return adCode; }
    public String getCityCode() { return cityCode; }
    public List<Poi> getPoiList() { return poiList; }
}
