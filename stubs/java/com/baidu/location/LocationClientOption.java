// Stand-in for the Baidu location SDK (not served by the registry): the request options. Only scanSpan
// changes what LocationClient does (>= 1000 ms: a new answer every scanSpan ms until stop()).
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode { Hight_Accuracy, Battery_Saving, Device_Sensors }

    LocationMode mode = LocationMode.Hight_Accuracy;
    String coorType = "bd09ll";
    int scanSpan;
    boolean needAddress, openGps, needPoiList, needDescribe;

    public void setLocationMode(LocationMode mode) { this.mode = mode; }
    public void setCoorType(String coorType) { this.coorType = coorType; }
    public void setScanSpan(int millis) { scanSpan = millis; }
    public void setIsNeedAddress(boolean b) { needAddress = b; }
    public void setOpenGps(boolean b) { openGps = b; }
    public void setIsNeedLocationPoiList(boolean b) { needPoiList = b; }
    public void setIsNeedLocationDescribe(boolean b) { needDescribe = b; }
    public int getScanSpan() { return scanSpan; }
}
