/*
 * Holds an aggregated result of a numeric code, a message, a house count and a list of buildings,
 * where each building carries location, area, price and transit text, an optional outline of
 * coordinate points and a view-state tag. Every level implements Serializable, so a whole
 * instance, nested beans and enum included, can pass through Java serialization as long as the
 * stored lists are themselves serializable, such as ArrayList. All members are plain getters and
 * setters with no checks, so callers fill the tree through setters and read it back unchanged.
 */
package com.yy.newban.entry;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared here or in the nested classes, so the runtime computes one from
 * each class's shape; adding, removing or retyping a field changes it, and bytes written before
 * the change then fail to read back.
 */
public class HouseAggDetail implements Serializable {


    private int code;
    private String msg;
    /**
     * Stored separately from buildingList and not computed from it, so it need not equal that
     * list's size.
     */
    private int houseCnt;
    private List<BuildingListBean> buildingList;

    public int getHouseCnt() {
        return houseCnt;
    }

    public void setHouseCnt(int houseCnt) {
        this.houseCnt = houseCnt;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<BuildingListBean> getBuildingList() {
        return buildingList;
    }

    public void setBuildingList(List<BuildingListBean> buildingList) {
        this.buildingList = buildingList;
    }

    public static class BuildingListBean implements Serializable {
        /**
         * Holds one of the three ViewType constants or stays null; it and isClicked sit beside the
         * building data and change only through their setters.
         */
        private ViewType viewType;
        /**
         * The accessors are isClicked and setClicked, so bean-style tools see this property as
         * clicked, not isClicked.
         */
        private boolean isClicked;
        private int building_id;
        private String building_name;
        private String address;
        /**
         * Held as a double here, while the path points below keep lon and lat as strings that must
         * be parsed before any arithmetic with these values.
         */
        private double lng;
        private int man_made;
        /**
         * Area bounds and price are strings, so compare them only after parsing: as text, "95"
         * sorts after "120".
         */
        private String house_max_area;
        private int house_number;
        private String subway_info;
        private String subway_ids;
        private int is_own_property;
        private String district_id_1;
        private String district;
        private String circle_id_1;
        private String bus_info;
        private String house_min_area;
        private String commission_policy;
        private String circle;
        private String building_price;
        private double lat;
        /**
         * Null when absent.
         */
        private List<BuildingPathBean> building_path;
        /**
         * Null until set, like every list and string field in this bean.
         */
        private List<String> building_images;

        public ViewType getViewType() {
            return viewType;
        }

        public void setViewType(ViewType viewType) {
            this.viewType = viewType;
        }

        public boolean isClicked() {
            return isClicked;
        }

        public void setClicked(boolean clicked) {
            isClicked = clicked;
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

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public double getLng() {
            return lng;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }

        public int getMan_made() {
            return man_made;
        }

        public void setMan_made(int man_made) {
            this.man_made = man_made;
        }

        public String getHouse_max_area() {
            return house_max_area;
        }

        public void setHouse_max_area(String house_max_area) {
            this.house_max_area = house_max_area;
        }

        public int getHouse_number() {
            return house_number;
        }

        public void setHouse_number(int house_number) {
            this.house_number = house_number;
        }

        public String getSubway_info() {
            return subway_info;
        }

        public void setSubway_info(String subway_info) {
            this.subway_info = subway_info;
        }

        public String getSubway_ids() {
            return subway_ids;
        }

        public void setSubway_ids(String subway_ids) {
            this.subway_ids = subway_ids;
        }

        public int getIs_own_property() {
            return is_own_property;
        }

        public void setIs_own_property(int is_own_property) {
            this.is_own_property = is_own_property;
        }

        public String getDistrict_id_1() {
            return district_id_1;
        }

        public void setDistrict_id_1(String district_id_1) {
            this.district_id_1 = district_id_1;
        }

        public String getDistrict() {
            return district;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public String getCircle_id_1() {
            return circle_id_1;
        }

        public void setCircle_id_1(String circle_id_1) {
            this.circle_id_1 = circle_id_1;
        }

        public String getBus_info() {
            return bus_info;
        }

        public void setBus_info(String bus_info) {
            this.bus_info = bus_info;
        }

        public String getHouse_min_area() {
            return house_min_area;
        }

        public void setHouse_min_area(String house_min_area) {
            this.house_min_area = house_min_area;
        }

        public String getCommission_policy() {
            return commission_policy;
        }

        public void setCommission_policy(String commission_policy) {
            this.commission_policy = commission_policy;
        }

        public String getCircle() {
            return circle;
        }

        public void setCircle(String circle) {
            this.circle = circle;
        }

        public String getBuilding_price() {
            return building_price;
        }

        public void setBuilding_price(String building_price) {
            this.building_price = building_price;
        }

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public List<BuildingPathBean> getBuilding_path() {
            return building_path;
        }

        public void setBuilding_path(List<BuildingPathBean> building_path) {
            this.building_path = building_path;
        }

        public List<String> getBuilding_images() {
            return building_images;
        }

        public void setBuilding_images(List<String> building_images) {
            this.building_images = building_images;
        }

        /**
         * Each point's lon and lat are separate strings with no pairing check, so a point can hold
         * one coordinate and null for the other.
         */
        public static class BuildingPathBean implements Serializable {

            private String lon;
            private String lat;

            public String getLon() {
                return lon;
            }

            public void setLon(String lon) {
                this.lon = lon;
            }

            public String getLat() {
                return lat;
            }

            public void setLat(String lat) {
                this.lat = lat;
            }
        }

        /**
         * Java serialization writes enum constants by name, so reordering these leaves stored data
         * readable while renaming one breaks reading it; reordering does change ordinal().
         */
        public enum ViewType {
            CURRENT,
            PREVIOUS,
            NEXT
        }
    }
}
