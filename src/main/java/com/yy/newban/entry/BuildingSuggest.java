/*
 * Holds one building suggestion as a mutable bean, filled through setters after the implicit
 * no-argument constructor, with getters returning fields unchanged. Beyond the ids, names and
 * flags it shares with the building hit beans, it carries lng and lat as doubles and an int count.
 * It has no house list and no price.
 */
package com.yy.newban.entry;

import java.util.List;

public class BuildingSuggest {

    private int building_id;
    private String building_name;
    /**
     * The longitude is independent of lat, and neither value is range-checked. If both are unset
     * they read 0.0, which looks like a real coordinate pair and cannot be told apart from zeros
     * that were set deliberately.
     */
    private double lng;
    private int man_made;
    /**
     * The count defaults to 0, and no relation to house_number is enforced.
     */
    private int count;
    private int house_number;
    private int is_own_property;
    private String district;
    private String commission_policy;
    private String circle;
    private double lat;
    /**
     * Both id lists are held by reference, so the getters expose them to mutation by callers.
     */
    private List<String> circle_id;
    private List<String> district_id;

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

    public List<String> getCircle_id() {
        return circle_id;
    }

    public void setCircle_id(List<String> circle_id) {
        this.circle_id = circle_id;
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

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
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

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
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

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }
}
