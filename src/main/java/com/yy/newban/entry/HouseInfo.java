/*
 * Holds one house record of ids, a decoration code and its name, an image list and an area string,
 * filled either through the all-fields constructor or through setters after the empty one.
 */
package com.yy.newban.entry;

import java.util.List;

/**
 * Unlike the beans in HouseAggDetail, it does not implement Serializable, so writing an object
 * graph that contains it with ObjectOutputStream throws NotSerializableException.
 */
public class HouseInfo {
    private int building_id;
    private int decoration_type;
    private int house_id;
    private List<String> house_images;
    private int is_own_property;
    private int building_zuo_id;
    private String decoration_type_name;
    private String house_area;

    /**
     * Leaves every int at 0 and house_images, decoration_type_name and house_area null until
     * setters run.
     */
    public HouseInfo() {
    }

    /**
     * Three int ids open the parameter list and two more follow, so swapping, say, house_id and
     * building_id still compiles and silently stores the wrong values; house_images is kept as the
     * same list object, not copied.
     */
    public HouseInfo(int building_id, int decoration_type, int house_id, List<String> house_images, int is_own_property, int building_zuo_id, String decoration_type_name, String house_area) {
        this.building_id = building_id;
        this.decoration_type = decoration_type;
        this.house_id = house_id;
        this.house_images = house_images;
        this.is_own_property = is_own_property;
        this.building_zuo_id = building_zuo_id;
        this.decoration_type_name = decoration_type_name;
        this.house_area = house_area;
    }

    public int getBuilding_id() {
        return building_id;
    }

    public void setBuilding_id(int building_id) {
        this.building_id = building_id;
    }

    public int getDecoration_type() {
        return decoration_type;
    }

    public void setDecoration_type(int decoration_type) {
        this.decoration_type = decoration_type;
    }

    public int getHouse_id() {
        return house_id;
    }

    public void setHouse_id(int house_id) {
        this.house_id = house_id;
    }

    public List<String> getHouse_images() {
        return house_images;
    }

    public void setHouse_images(List<String> house_images) {
        this.house_images = house_images;
    }

    public int getIs_own_property() {
        return is_own_property;
    }

    public void setIs_own_property(int is_own_property) {
        this.is_own_property = is_own_property;
    }

    public int getBuilding_zuo_id() {
        return building_zuo_id;
    }

    public void setBuilding_zuo_id(int building_zuo_id) {
        this.building_zuo_id = building_zuo_id;
    }

    public String getDecoration_type_name() {
        return decoration_type_name;
    }

    public void setDecoration_type_name(String decoration_type_name) {
        this.decoration_type_name = decoration_type_name;
    }

    public String getHouse_area() {
        return house_area;
    }

    public void setHouse_area(String house_area) {
        this.house_area = house_area;
    }
}
