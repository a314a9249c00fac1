/*
 * Stand-in for the Baidu location SDK's LocationClient (the SDK can't be had here), a device
 * stand-in: after start() it reports one fix on the main thread, at the position the system
 * property location.fix gives as "latitude,longitude" (BD09LL), by default the centre of the
 * stand-in data's city, Beijing. The address and the place list come from the stand-in search's
 * places within 1 km of it, nearest first; the city is the address's.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.PlaceList;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private static final String DEFAULT_FIX = "39.9087,116.4605";
    private static final String DEFAULT_CITY = "北京市";
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        started = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (started) {
                    BDLocation fix = fix();
                    for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                        listener.onReceiveLocation(fix);
                    }
                }
            }
        });
    }

    public void stop() {
        started = false;
    }

    private BDLocation fix() {
        String[] parts = System.getProperty("location.fix", DEFAULT_FIX).split(",");
        double latitude = Double.parseDouble(parts[0].trim());
        double longitude = Double.parseDouble(parts[1].trim());
        List<PoiInfo> near = PlaceList.near(new LatLng(latitude, longitude), 1000, null);
        String city = near.isEmpty() ? DEFAULT_CITY : near.get(0).city;
        String address = near.isEmpty() ? city : near.get(0).address;
        List<Poi> pois = new ArrayList<>();
        for (PoiInfo place : near.subList(0, Math.min(5, near.size()))) {
            pois.add(new Poi(place.name));
        }
        return new BDLocation(latitude, longitude,
                option.needAddress ? city : null, option.needAddress ? address : null,
                option.needPoiList ? pois : null);
    }
}
