/*
 * Holds one page-level result: a numeric code and message, three counts, four lists and one nested
 * object of other entry types. Each is reached through a plain getter and setter pair that neither
 * checks nor derives anything.
 */
package com.yy.newban.entry;

import java.util.List;

public class HomePageData {
    /**
     * Defaults to 0, like the other int counts here, until its setter runs; nothing in this class
     * reads or interprets it.
     */
    private int code;
    private String msg;
    private int allBuilding;

    /**
     * Every list field, and nearBuildingHouse, starts null; setters keep the caller's object
     * rather than a copy, so later changes to that list show through the getter.
     */
    private List<BannerInfo> bannerList;

    private int allCanRentHouse;

    private List<IndexBuilding> indexBuildingList;

    private List<IndexCircle> indexCircleList;

    private int threeDayHouse;

    private List<IndexHouse> indexHouseList;

    private NearBuildingHouse nearBuildingHouse;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Returns the stored reference itself, so a caller that adds to or clears this list changes
     * the state held here.
     */
    public List<IndexHouse> getIndexHouseList() {
        return indexHouseList;
    }

    public void setIndexHouseList(List<IndexHouse> indexHouseList) {
        this.indexHouseList = indexHouseList;
    }

    public NearBuildingHouse getNearBuildingHouse() {
        return nearBuildingHouse;
    }

    public void setNearBuildingHouse(NearBuildingHouse nearBuildingHouse) {
        this.nearBuildingHouse = nearBuildingHouse;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getAllBuilding() {
        return allBuilding;
    }

    public void setAllBuilding(int allBuilding) {
        this.allBuilding = allBuilding;
    }

    public List<BannerInfo> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<BannerInfo> bannerList) {
        this.bannerList = bannerList;
    }

    public int getAllCanRentHouse() {
        return allCanRentHouse;
    }

    public void setAllCanRentHouse(int allCanRentHouse) {
        this.allCanRentHouse = allCanRentHouse;
    }

    public List<IndexBuilding> getIndexBuildingList() {
        return indexBuildingList;
    }

    public void setIndexBuildingList(List<IndexBuilding> indexBuildingList) {
        this.indexBuildingList = indexBuildingList;
    }

    public List<IndexCircle> getIndexCircleList() {
        return indexCircleList;
    }

    public void setIndexCircleList(List<IndexCircle> indexCircleList) {
        this.indexCircleList = indexCircleList;
    }

    public int getThreeDayHouse() {
        return threeDayHouse;
    }

    public void setThreeDayHouse(int threeDayHouse) {
        this.threeDayHouse = threeDayHouse;
    }
}
