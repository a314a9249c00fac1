package com.yy.newban.entry;

/**
 * A rentable house near the user, as the home page's picture strip shows it.
 */
public class HouseImg {
    /**
     * This is a plain int, so it stays 0 until set; a default object therefore points at house id
     * 0.
     */
    private int house_id;
    private String house_img;
    private String building_name;

    public int getHouse_id() {
        return house_id;
    }

    public void setHouse_id(int house_id) {
        this.house_id = house_id;
    }

    public String getHouse_img() {
        return house_img;
    }

    public void setHouse_img(String house_img) {
        this.house_img = house_img;
    }

    public String getBuilding_name() {
        return building_name;
    }

    public void setBuilding_name(String building_name) {
        this.building_name = building_name;
    }
}
