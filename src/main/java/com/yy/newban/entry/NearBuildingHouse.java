package com.yy.newban.entry;

import java.util.List;

/**
 * The buildings within reach of the user's location: how many, how many rentable houses they
 * hold, and some of those houses.
 */
public class NearBuildingHouse {
    /**
     * The count of buildings, which need not match the size of houseImgList.
     */
    private int buildingCount;
    /**
     * Rentable houses across those buildings, counted by the server.
     */
    private int houseCount;
    /**
     * Only some of the houses, so its size can be smaller than houseCount.
     */
    private List<HouseImg> houseImgList;

    public int getBuildingCount() {
        return buildingCount;
    }

    public void setBuildingCount(int buildingCount) {
        this.buildingCount = buildingCount;
    }

    public int getHouseCount() {
        return houseCount;
    }

    public void setHouseCount(int houseCount) {
        this.houseCount = houseCount;
    }

    public List<HouseImg> getHouseImgList() {
        return houseImgList;
    }

    public void setHouseImgList(List<HouseImg> houseImgList) {
        this.houseImgList = houseImgList;
    }
}
