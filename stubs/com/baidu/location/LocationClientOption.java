// Stands in for Baidu's location SDK (com.baidu.location.LocationClientOption; not on Maven Central). Plain
// stand-in: the options of a location request, kept as given.
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode {
        Hight_Accuracy, Battery_Saving, Device_Sensors, Fuzzy_Locating
    }

    private String coorType;
    private int scanSpan;
    private boolean openGps;
    private boolean needAddress;
    private LocationMode locationMode = LocationMode.Hight_Accuracy;

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public int getScanSpan() {
        return scanSpan;
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public void setNeedNewVersionRgc(boolean need) {
    }

    public void setIsNeedLocationDescribe(boolean need) {
    }

    public void setLocationMode(LocationMode mode) {
        this.locationMode = mode;
    }
}
