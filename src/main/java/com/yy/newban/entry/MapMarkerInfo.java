/*
 * Carries the map listing reply as nested data. The top level holds the status code and a
 * DataBean, and the DataBean holds the total, the centre and two lists. Which list is filled
 * depends on the zoom band, so read markList for bubbles and building_infos for buildings, and
 * expect the other to be null or empty. Both item types are Serializable, so a bubble or a
 * building can be put whole into an Intent or Bundle.
 */
package com.yy.newban.entry;

import java.io.Serializable;
import java.util.List;

/**
 * The map listing's reply: the house count, the centre to move to (only for a picked region, line
 * or station), and either the aggregate bubbles (zoom bands 1 and 2) or the buildings (band 3).
 */
public class MapMarkerInfo {
    private int code;
    /**
     * Null when the reply has no data part. The getter returns it unchecked.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The reply's data part. Every field is stored exactly as it came, with no derived values.
     */
    public static class DataBean {
        private int house_total_number;
        /**
         * The centre arrives as text, so parse lat and lon to doubles before moving the map.
         */
        private String lat;
        private String lon;
        /**
         * A separate list from building_infos. A null or empty list means there are no bubbles to
         * draw.
         */
        private List<MarkListBean> markList;
        private List<BuildingInfosBean> building_infos;

        public int getHouse_total_number() {
            return house_total_number;
        }

        public void setHouse_total_number(int house_total_number) {
            this.house_total_number = house_total_number;
        }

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

        public List<MarkListBean> getMarkList() {
            return markList;
        }

        public void setMarkList(List<MarkListBean> markList) {
            this.markList = markList;
        }

        public List<BuildingInfosBean> getBuilding_infos() {
            return building_infos;
        }

        public void setBuilding_infos(List<BuildingInfosBean> building_infos) {
            this.building_infos = building_infos;
        }

        /** One bubble: a district, circle or station with its house count. */
        public static class MarkListBean implements Serializable {
            /**
             * Bubble coordinates are doubles, unlike DataBean's text centre and HouseAggDetailN3's
             * text bubbles, so no parsing is needed.
             */
            private double lat;
            private double lon;
            private String name;
            /**
             * An int count, so it can be summed or compared directly.
             */
            private int houseNum;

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

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getHouseNum() {
                return houseNum;
            }

            public void setHouseNum(int houseNum) {
                this.houseNum = houseNum;
            }
        }

        /** One building with its rentable houses; viewType is the marker's look, set by the screen. */
        public static class BuildingInfosBean implements Serializable {
            /**
             * Left null until a screen assigns CURRENT, PREVIOUS or NEXT, so code that reads it
             * must handle null.
             */
            private ViewType viewType;
            private int building_id;
            private String building_name;
            /**
             * Named lat and lng here, but lat and lon in the bubbles, so use the matching getter
             * for each type.
             */
            private double lat;
            private double lng;
            /**
             * Rentable house count as an int, unlike the text count of HouseAggDetailN3's bubbles.
             */
            private int house_number;
            /**
             * Kept as the raw int the reply sends. This class gives its values no meaning.
             */
            private int is_own_property;

            public ViewType getViewType() {
                return viewType;
            }

            public void setViewType(ViewType viewType) {
                this.viewType = viewType;
            }

            public int getBuilding_id() {
                return building_id;
            }

            public void setBuilding_id(int building_id) {
                this.building_id = building_id;
            }

            public String getBuilding_name() {
                return building_name;
            }

            public void setBuilding_name(String building_name) {
                this.building_name = building_name;
            }

            public double getLat() {
                return lat;
            }

            public void setLat(double lat) {
                this.lat = lat;
            }

            public double getLng() {
                return lng;
            }

            public void setLng(double lng) {
                this.lng = lng;
            }

            public int getHouse_number() {
                return house_number;
            }

            public void setHouse_number(int house_number) {
                this.house_number = house_number;
            }

            public int getIs_own_property() {
                return is_own_property;
            }

            public void setIs_own_property(int is_own_property) {
                this.is_own_property = is_own_property;
            }

            /**
             * Nested inside BuildingInfosBean, so code outside this file names it as
             * MapMarkerInfo.DataBean.BuildingInfosBean.ViewType.
             */
            public enum ViewType {
                CURRENT, PREVIOUS, NEXT
            }
        }
    }
}
