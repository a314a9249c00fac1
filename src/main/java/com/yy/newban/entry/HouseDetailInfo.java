/*
 * Carries the house-detail reply as a tree of data beans: the top level holds the status code, the
 * follow flag and four parts, each a nested bean or a list. The house itself extends the
 * building-detail house row and adds its building's location and specs. The other listed houses
 * reuse that row unchanged, and the location type reuses the building-detail location unchanged.
 * Nothing here computes or checks values: each getter returns the stored value or reference, so
 * any part left unfilled is null.
 */
package com.yy.newban.entry;

import java.util.List;

/**
 * 房源详情页的数据：房源信息、所在楼盘的可租数、该楼盘的其他房源、房源动态，以及当前用户是否已关注
 * （houseClaimCount 1 已关注，0 未关注）。
 */
public class HouseDetailInfo {
    /**
     * The status code is a String here, unlike the int code of IdentifyingCode-based replies.
     * Compare it with equals, not ==.
     */
    private String code;
    private int houseClaimCount;
    /**
     * Null when the reply carries no house; the getter returns it without a check.
     */
    private HouseInfoBean houseInfo;
    private BuildingInfoCntBean buildingInfoCnt;
    /**
     * Other houses of the same building, typed with this class's own HouseListBean, which adds
     * nothing to the building-detail row.
     */
    private List<HouseListBean> houseList;
    /**
     * Dynamics in the order the reply lists them. Each entry's date stays text.
     */
    private List<HouseDynamicBean> houseDynamic;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getHouseClaimCount() {
        return houseClaimCount;
    }

    public void setHouseClaimCount(int houseClaimCount) {
        this.houseClaimCount = houseClaimCount;
    }

    public HouseInfoBean getHouseInfo() {
        return houseInfo;
    }

    public void setHouseInfo(HouseInfoBean houseInfo) {
        this.houseInfo = houseInfo;
    }

    public BuildingInfoCntBean getBuildingInfoCnt() {
        return buildingInfoCnt;
    }

    public void setBuildingInfoCnt(BuildingInfoCntBean buildingInfoCnt) {
        this.buildingInfoCnt = buildingInfoCnt;
    }

    public List<HouseListBean> getHouseList() {
        return houseList;
    }

    public void setHouseList(List<HouseListBean> houseList) {
        this.houseList = houseList;
    }

    public List<HouseDynamicBean> getHouseDynamic() {
        return houseDynamic;
    }

    public void setHouseDynamic(List<HouseDynamicBean> houseDynamic) {
        this.houseDynamic = houseDynamic;
    }

    /**
     * 房源本身（字段与楼盘中的房源相同）及其所在楼盘的信息。
     */
    public static class HouseInfoBean extends BuildingDetailInfo.HouseListBean {
        private String floorName;
        /**
         * over_floors and floors are separate ints, as given. This class neither relates nor
         * checks them.
         */
        private int over_floors;
        private int floors;
        /**
         * Typed with the nested empty subclass of the building-detail location, so code that
         * accepts that location type also accepts this one.
         */
        private BuildingLocationBean building_location;
        /**
         * lat and lng are doubles, unlike the text coordinates of the map bubbles, so they can go
         * straight into a map position.
         */
        private double lat;
        private double lng;
        /**
         * Subway info, address, level and ower_type are display text. None of them is parsed here.
         */
        private String subway_info;
        private String address;
        private String level;
        private String ower_type;
        /**
         * Building area, floor area and floor height are strings, so any units or ranges stay as
         * written. Parse them before doing arithmetic.
         */
        private String building_area;
        private String floor_area;
        private String floor_height;
        /**
         * The brand is text, while the three elevator counts below are ints. Nothing here links
         * elevator_total_number to the other two counts.
         */
        private String elevator_brand;
        private int elevator_total_number;
        private int elevator_number;
        private int elevator_goods_number;
        private String developer;

        public String getFloorName() {
            return floorName;
        }

        public void setFloorName(String floorName) {
            this.floorName = floorName;
        }

        public int getOver_floors() {
            return over_floors;
        }

        public void setOver_floors(int over_floors) {
            this.over_floors = over_floors;
        }

        public int getFloors() {
            return floors;
        }

        public void setFloors(int floors) {
            this.floors = floors;
        }

        public BuildingLocationBean getBuilding_location() {
            return building_location;
        }

        public void setBuilding_location(BuildingLocationBean building_location) {
            this.building_location = building_location;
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

        public String getSubway_info() {
            return subway_info;
        }

        public void setSubway_info(String subway_info) {
            this.subway_info = subway_info;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getOwer_type() {
            return ower_type;
        }

        public void setOwer_type(String ower_type) {
            this.ower_type = ower_type;
        }

        public String getBuilding_area() {
            return building_area;
        }

        public void setBuilding_area(String building_area) {
            this.building_area = building_area;
        }

        public String getFloor_area() {
            return floor_area;
        }

        public void setFloor_area(String floor_area) {
            this.floor_area = floor_area;
        }

        public String getFloor_height() {
            return floor_height;
        }

        public void setFloor_height(String floor_height) {
            this.floor_height = floor_height;
        }

        public String getElevator_brand() {
            return elevator_brand;
        }

        public void setElevator_brand(String elevator_brand) {
            this.elevator_brand = elevator_brand;
        }

        public int getElevator_total_number() {
            return elevator_total_number;
        }

        public void setElevator_total_number(int elevator_total_number) {
            this.elevator_total_number = elevator_total_number;
        }

        public int getElevator_number() {
            return elevator_number;
        }

        public void setElevator_number(int elevator_number) {
            this.elevator_number = elevator_number;
        }

        public int getElevator_goods_number() {
            return elevator_goods_number;
        }

        public void setElevator_goods_number(int elevator_goods_number) {
            this.elevator_goods_number = elevator_goods_number;
        }

        public String getDeveloper() {
            return developer;
        }

        public void setDeveloper(String developer) {
            this.developer = developer;
        }

        /**
         * Adds no fields, so its shape is exactly the building-detail location's shape.
         */
        public static class BuildingLocationBean extends BuildingDetailInfo.BuildingInfoBean.BuildingLocationBean {
        }
    }

    /**
     * 楼盘的统计：houseNo 为可租房源数。
     */
    public static class BuildingInfoCntBean {
        /**
         * The rentable count is a String. Show it as is, or parse it before comparing it with a
         * number.
         */
        private String houseNo;

        public String getHouseNo() {
            return houseNo;
        }

        public void setHouseNo(String houseNo) {
            this.houseNo = houseNo;
        }
    }

    /**
     * 该楼盘的其他房源，字段与楼盘详情中的房源相同。
     */
    public static class HouseListBean extends BuildingDetailInfo.HouseListBean {
    }

    /**
     * 房源动态：日期与内容。
     */
    public static class HouseDynamicBean {
        /**
         * The date is kept as the text the reply sends, so sorting or comparing by date needs
         * parsing first.
         */
        private String date;
        private String content;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
