package com.yy.newban.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * Route links for the installed map apps (Baidu, AMap) and for the web map, from a start to a
 * destination given as latitude, longitude and name.
 */
public class OpenLocalMapUtils {
    private static final String BAIDU_PACKAGE = "com.baidu.BaiduMap";
    private static final String GAODE_PACKAGE = "com.autonavi.minimap";

    public static boolean isBaiduMapInstalled(Context context) {
        return isInstalled(context, BAIDU_PACKAGE);
    }

    public static boolean isGdMapInstalled(Context context) {
        return isInstalled(context, GAODE_PACKAGE);
    }

    /**
     * Any package info found counts as installed. Flags 0 asks for nothing more.
     */
    private static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** An intent URI (for Intent.parseUri) of the Baidu map app's route. */
    public static String getBaiduMapUri(String originLat, String originLon, String originName,
                                        String desLat, String desLon, String destination,
                                        String region, String src) {
        return "intent://map/direction?" + baiduRoute(originLat, originLon, originName, desLat, desLon, destination, region)
                + "&src=" + encode(src) + "#Intent;scheme=bdapp;package=" + BAIDU_PACKAGE + ";end";
    }

    /** The AMap app's route; the coordinates must already be AMap's (GCJ-02). */
    public static String getGdMapUri(String appName, String slat, String slon, String sname,
                                     String dlat, String dlon, String dname) {
        // dev=0 takes the coordinates as already AMap's own. t=0 asks for a driving route.
        return "amapuri://route/plan/?sourceApplication=" + encode(appName)
                + "&slat=" + slat + "&slon=" + slon + "&sname=" + encode(sname)
                + "&dlat=" + dlat + "&dlon=" + dlon + "&dname=" + encode(dname) + "&dev=0&t=0";
    }

    /** The web map's route page, for when no map app is installed. */
    public static String getWebBaiduMapUri(String originLat, String originLon, String originName,
                                           String desLat, String desLon, String destination,
                                           String region, String appName) {
        // output=html asks for the route as a web page. This link uses http.
        return "http://api.map.baidu.com/direction?" + baiduRoute(originLat, originLon, originName, desLat, desLon, destination, region)
                + "&output=html&src=" + encode(appName);
    }

    private static String baiduRoute(String originLat, String originLon, String originName,
                                     String desLat, String desLon, String destination, String region) {
        // Latitude comes before longitude, and coordinates are unencoded. Names are encoded so a
        // "|" or "&" can't split the query. Example: "A&B" is sent as "A%26B".
        return "origin=latlng:" + originLat + "," + originLon + "|name:" + encode(originName)
                + "&destination=latlng:" + desLat + "," + desLon + "|name:" + encode(destination)
                + "&mode=driving&region=" + encode(region);
    }

    private static String encode(String value) {
        // A null value becomes an empty parameter rather than "null".
        return value == null ? "" : Uri.encode(value);
    }
}
