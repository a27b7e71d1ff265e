// Part of the Baidu location stand-in (see LocationClient): request options, taken and not used
// (the stand-in reports one fixed place once per start).
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode {Hight_Accuracy, Device_Sensors}

    public void setOpenGps(boolean open) {}
    public void setIsNeedAddress(boolean need) {}
    public void setCoorType(String coorType) {}
    public void setScanSpan(int scanSpan) {}
    public void setLocationMode(LocationMode mode) {}
}
