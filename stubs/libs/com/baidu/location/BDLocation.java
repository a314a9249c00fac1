/*
 * Stand-in for the Baidu location SDK's BDLocation (the SDK can't be had here): a fix, its position
 * and, when asked for, its city, address and the places around it.
 */
package com.baidu.location;

import java.util.List;

public class BDLocation {
    private final double latitude;
    private final double longitude;
    private final String city;
    private final String address;
    private final List<Poi> poiList;

    BDLocation(double latitude, double longitude, String city, String address, List<Poi> poiList) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
        this.address = address;
        this.poiList = poiList;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCity() {
        return city;
    }

    public String getAddrStr() {
        return address;
    }

    public List<Poi> getPoiList() {
        return poiList;
    }
}
