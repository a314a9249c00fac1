/*
 * Carries the drawn-area reply as plain data: a status code, a total house count and a list of
 * bubbles. Each bubble's coordinates and count arrive as strings.
 */
package com.yy.newban.entry;

import java.io.Serializable;
import java.util.List;

/**
 * The drawn-area reply below the building band: the house count and one bubble per district or
 * circle; the bubble's fields come as text.
 */
public class HouseAggDetailN3 {
    private int code;
    private int houseCnt;
    /**
     * One entry per bubble. It stays null when never set, so check it before iterating.
     */
    private List<MapTOBean> mapTO;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getHouseCnt() {
        return houseCnt;
    }

    public void setHouseCnt(int houseCnt) {
        this.houseCnt = houseCnt;
    }

    public List<MapTOBean> getMapTO() {
        return mapTO;
    }

    public void setMapTO(List<MapTOBean> mapTO) {
        this.mapTO = mapTO;
    }

    /**
     * Serializable, so a single bubble can be written whole into a Bundle or Intent extra.
     */
    public static class MapTOBean implements Serializable {
        /**
         * Latitude and longitude are text. Parse them to doubles (for example "31.2" to 31.2)
         * before building a map position.
         */
        private String lat;
        private String lon;
        private String name;
        /**
         * The bubble's house count, also as text. Parse it before comparing or adding counts.
         */
        private String house_number;

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getLon() {
            return lon;
        }

        public void setLon(String lon) {
            this.lon = lon;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getHouse_number() {
            return house_number;
        }

        public void setHouse_number(String house_number) {
            this.house_number = house_number;
        }
    }
}
