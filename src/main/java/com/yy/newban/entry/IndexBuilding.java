/*
 * Holds one recommended building for the home page as plain data, filled through setters and read
 * through getters.
 */
package com.yy.newban.entry;

/**
 * A recommended office building of the home page: its lowest day price, and the area range and
 * number of its rentable houses.
 */
public class IndexBuilding {
    private int buildingId;
    private String buildingName;
    private String imgUrl;
    /**
     * The day price and both area bounds are strings, so they display as sent. Parse them before
     * comparing or sorting: minArea "100" and maxArea "500" give the range 100 to 500.
     */
    private String dayPrice;
    private String minArea;
    private String maxArea;
    /**
     * The rentable count is an int, unlike the text fields above, so it can be compared with zero
     * directly.
     */
    private int canRentNumber;

    public int getBuildingId() {
        return buildingId;
    }

    public void setBuildingId(int buildingId) {
        this.buildingId = buildingId;
    }

    public String getBuildingName() {
        return buildingName;
    }

    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getDayPrice() {
        return dayPrice;
    }

    public void setDayPrice(String dayPrice) {
        this.dayPrice = dayPrice;
    }

    public String getMinArea() {
        return minArea;
    }

    public void setMinArea(String minArea) {
        this.minArea = minArea;
    }

    public String getMaxArea() {
        return maxArea;
    }

    public void setMaxArea(String maxArea) {
        this.maxArea = maxArea;
    }

    public int getCanRentNumber() {
        return canRentNumber;
    }

    public void setCanRentNumber(int canRentNumber) {
        this.canRentNumber = canRentNumber;
    }
}
