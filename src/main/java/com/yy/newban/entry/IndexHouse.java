/*
 * Holds one recommended house for the home page as plain data, filled through setters and read
 * through getters.
 */
package com.yy.newban.entry;

/**
 * A recommended house of the home page, with its building, district and circle.
 */
public class IndexHouse {
    private int houseId;
    private String buildingName;
    /**
     * Area and day price arrive as text and are kept as is. Parse them before any arithmetic.
     */
    private String area;
    private String dayPrice;
    private String imgUrl;
    /**
     * Circle and district are held as text rather than as int ids like IndexCircle's circleId, so
     * match them by their text.
     */
    private String circle;
    private String district;

    public int getHouseId() {
        return houseId;
    }

    public void setHouseId(int houseId) {
        this.houseId = houseId;
    }

    public String getBuildingName() {
        return buildingName;
    }

    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getDayPrice() {
        return dayPrice;
    }

    public void setDayPrice(String dayPrice) {
        this.dayPrice = dayPrice;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getCircle() {
        return circle;
    }

    public void setCircle(String circle) {
        this.circle = circle;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }
}
