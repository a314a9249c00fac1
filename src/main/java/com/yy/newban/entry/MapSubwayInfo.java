/*
 * A subway line's path as the server sends it: a status code and the line's points in line order,
 * each a latitude and longitude pair held as doubles.
 */
package com.yy.newban.entry;

import java.util.List;

/**
 * A subway line's path: its points in line order.
 */
public class MapSubwayInfo {
    private int code;
    /**
     * Consecutive points are neighbours along the line, so reading the list in order traces the
     * line from one end to the other.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private double lat;
        private double lon;

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public double getLon() {
            return lon;
        }

        public void setLon(double lon) {
            this.lon = lon;
        }
    }
}
