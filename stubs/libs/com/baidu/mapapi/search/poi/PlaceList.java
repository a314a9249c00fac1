/*
 * Part of the stand-in for the Baidu search SDK (the SDK can't be had here): the small list of
 * places (places.tsv beside this file: name, address, kind, latitude, longitude) that the
 * stand-in search and location answer from. A place matches a keyword that its kind or its name
 * holds.
 */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class PlaceList {
    private static List<PoiInfo> places;

    private PlaceList() {
    }

    /** The places within radius metres of centre that match keyword (any when null), nearest first. */
    public static List<PoiInfo> near(final LatLng centre, int radius, String keyword) {
        List<PoiInfo> found = new ArrayList<>();
        for (PoiInfo place : all()) {
            boolean matches = keyword == null || place.type.contains(keyword) || place.name.contains(keyword);
            if (matches && metres(centre, place.location) <= radius) {
                found.add(place);
            }
        }
        Collections.sort(found, new Comparator<PoiInfo>() {
            @Override
            public int compare(PoiInfo a, PoiInfo b) {
                return Double.compare(metres(centre, a.location), metres(centre, b.location));
            }
        });
        return found;
    }

    private static double metres(LatLng a, LatLng b) {
        double lat1 = Math.toRadians(a.latitude), lat2 = Math.toRadians(b.latitude);
        double cosine = Math.sin(lat1) * Math.sin(lat2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.cos(Math.toRadians(b.longitude - a.longitude));
        return 6378137 * Math.acos(Math.max(-1, Math.min(1, cosine)));
    }

    private static synchronized List<PoiInfo> all() {
        if (places == null) {
            places = new ArrayList<>();
            try (BufferedReader in = new BufferedReader(new InputStreamReader(
                    PlaceList.class.getResourceAsStream("places.tsv"), StandardCharsets.UTF_8))) {
                String line;
                while ((line = in.readLine()) != null) {
                    if (line.isEmpty() || line.startsWith("#")) {
                        continue;
                    }
                    String[] f = line.split("\t");
                    PoiInfo place = new PoiInfo();
                    place.name = f[0];
                    place.address = f[1];
                    place.city = f[1].substring(0, f[1].indexOf('市') + 1);
                    place.type = f[2];
                    place.location = new LatLng(Double.parseDouble(f[3]), Double.parseDouble(f[4]));
                    places.add(place);
                }
            } catch (IOException e) {
                throw new IllegalStateException("places.tsv unreadable", e);
            }
        }
        return places;
    }
}
