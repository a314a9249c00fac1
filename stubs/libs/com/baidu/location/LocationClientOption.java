/*
 * Stand-in for the Baidu location SDK's LocationClientOption (the SDK can't be had here): what a
 * fix should carry. The stand-in's fixes are in BD09LL whatever type is asked for.
 */
package com.baidu.location;

public class LocationClientOption {
    boolean needAddress;
    boolean needPoiList;

    public void setCoorType(String coorType) {
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public void setIsNeedLocationPoiList(boolean needPoiList) {
        this.needPoiList = needPoiList;
    }
}
