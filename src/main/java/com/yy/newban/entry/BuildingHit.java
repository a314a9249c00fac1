/*
 * Holds one building record as a mutable bean. Either the 21-argument constructor fills every
 * field, or the no-argument constructor plus setters fill them one at a time. Getters hand each
 * value back unchanged, and no method validates, converts or copies anything. Areas, price and the
 * claim count are kept as String. Circle, district and subway identifiers, images and house
 * entries are kept as lists.
 */
package com.yy.newban.entry;

import java.util.List;

public class BuildingHit {

    /**
     * Stored as a String and never parsed here, so null, empty or non-numeric text passes through
     * untouched.
     */
    private String houseClaimCount;
    private int building_id;
    private String building_name;
    private String address;
    private int man_made;
    /**
     * Both area bounds are Strings, here and in house_min_area. Ordering them as text compares
     * character by character, so "9" sorts after "10" unless callers parse them first.
     */
    private String house_max_area;
    private int house_number;
    private int house_cnt;
    private String subway_info;
    private int is_own_property;
    private String district;
    private String bus_info;
    private String house_min_area;
    private String commission_policy;
    private String circle;
    private String building_price;
    /**
     * Every List field stores the reference it was given, so changes the caller makes to that list
     * later show up in this object. Each is null until it is set.
     */
    private List<String> circle_id;
    private List<String> building_images;
    private List<HouseInfo> house_info;
    private List<String> subway_ids;
    private List<String> district_id;

    /**
     * The parameter order differs from the field declaration order; for example, circle_id comes
     * fourth, right after building_name, and building_images comes eighth. Many neighbouring
     * parameters share a type (String, int, List<String>), so swapping two of them still compiles
     * and silently stores the values in the wrong fields. Callers must follow this exact
     * signature.
     */
    public BuildingHit(String houseClaimCount, int building_id, String building_name, List<String> circle_id,
                       String address, int man_made, String house_max_area, List<String> building_images,
                       int house_number, int house_cnt, String subway_info, List<HouseInfo> house_info,
                       List<String> subway_ids, int is_own_property, String district, String bus_info,
                       String house_min_area, String commission_policy, List<String> district_id,
                       String circle, String building_price) {
        this.houseClaimCount = houseClaimCount;
        this.building_id = building_id;
        this.building_name = building_name;
        this.circle_id = circle_id;
        this.address = address;
        this.man_made = man_made;
        this.house_max_area = house_max_area;
        this.building_images = building_images;
        this.house_number = house_number;
        this.house_cnt = house_cnt;
        this.subway_info = subway_info;
        this.house_info = house_info;
        this.subway_ids = subway_ids;
        this.is_own_property = is_own_property;
        this.district = district;
        this.bus_info = bus_info;
        this.house_min_area = house_min_area;
        this.commission_policy = commission_policy;
        this.district_id = district_id;
        this.circle = circle;
        this.building_price = building_price;
    }

    /**
     * Leaves every int at 0 and every reference at null. A building_id of 0 therefore cannot be
     * told apart from one that was never set.
     */
    public BuildingHit() {
    }

    public String getHouseClaimCount() {
        return houseClaimCount;
    }

    public void setHouseClaimCount(String houseClaimCount) {
        this.houseClaimCount = houseClaimCount;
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

    /**
     * Returns the stored list itself, not a copy, so adding to or removing from it changes this
     * object's state.
     */
    public List<String> getCircle_id() {
        return circle_id;
    }

    public void setCircle_id(List<String> circle_id) {
        this.circle_id = circle_id;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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

    public List<String> getBuilding_images() {
        return building_images;
    }

    public void setBuilding_images(List<String> building_images) {
        this.building_images = building_images;
    }

    public int getHouse_number() {
        return house_number;
    }

    public void setHouse_number(int house_number) {
        this.house_number = house_number;
    }

    public int getHouse_cnt() {
        return house_cnt;
    }

    public void setHouse_cnt(int house_cnt) {
        this.house_cnt = house_cnt;
    }

    public String getSubway_info() {
        return subway_info;
    }

    public void setSubway_info(String subway_info) {
        this.subway_info = subway_info;
    }

    /**
     * The elements are HouseInfo objects, stored exactly as supplied, with no check that each
     * belongs to this building_id.
     */
    public List<HouseInfo> getHouse_info() {
        return house_info;
    }

    public void setHouse_info(List<HouseInfo> house_info) {
        this.house_info = house_info;
    }

    /**
     * Here subway_ids is a List<String>, while BuildingInfo.BuildingHitsBean keeps the same name
     * as a single String.
     */
    public List<String> getSubway_ids() {
        return subway_ids;
    }

    public void setSubway_ids(List<String> subway_ids) {
        this.subway_ids = subway_ids;
    }

    public int getIs_own_property() {
        return is_own_property;
    }

    public void setIs_own_property(int is_own_property) {
        this.is_own_property = is_own_property;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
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

    public List<String> getDistrict_id() {
        return district_id;
    }

    public void setDistrict_id(List<String> district_id) {
        this.district_id = district_id;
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
}
