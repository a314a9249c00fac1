package com.yy.newban.utils;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * Location settings shared by the screens that locate the user, and distances between points.
 */
public class MapUtils {
    /**
     * The WGS-84 equatorial radius in metres.
     */
    private static final double EARTH_RADIUS = 6378137;
    private static MapUtils instance;

    private MapUtils() {
    }

    public static synchronized MapUtils instance() {
        if (instance == null) {
            instance = new MapUtils();
        }
        return instance;
    }

    /**
     * One fix per start, in BD09LL (the map's coordinates), with the city, the address and the
     * places around it.
     */
    public void initLocation(LocationClient client) {
        LocationClientOption option = new LocationClientOption();
        // bd09ll fixes can be put on the Baidu map without conversion.
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        option.setIsNeedLocationPoiList(true);
        client.setLocOption(option);
    }

    /** Great-circle distance in metres between (lon1, lat1) and (lon2, lat2). */
    public double getDistance(double lon1, double lat1, double lon2, double lat2) {
        double radLat1 = Math.toRadians(lat1);
        double radLat2 = Math.toRadians(lat2);
        double a = Math.sin((radLat2 - radLat1) / 2);
        double b = Math.sin(Math.toRadians(lon2 - lon1) / 2);
        double h = a * a + Math.cos(radLat1) * Math.cos(radLat2) * b * b;
        // min(1, h) keeps rounding from pushing asin past 1 near antipodes. Example: one degree of
        // latitude apart gives about 111,319 m.
        return 2 * EARTH_RADIUS * Math.asin(Math.sqrt(Math.min(1, h)));
    }
}
