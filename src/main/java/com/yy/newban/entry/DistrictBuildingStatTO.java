/*
 * Holds one district statistics record as a mutable bean, with a ten-argument constructor, a
 * no-argument constructor, and a getter and setter for each field. Its fields match
 * BuildingInfo.DistrictBuildingStatTOBean name for name and type for type, but the two classes are
 * unrelated, so values move between them only field by field.
 */
package com.yy.newban.entry;

public class DistrictBuildingStatTO {

    private int id;
    private int status;
    /**
     * The price is a double, so decimal amounts are approximate and should be rounded before
     * display.
     */
    private double price;
    private int buildingCnt;
    private int houseCnt;
    private int districtId;
    private long createdDate;
    private long updatedDate;
    private String districtIdName;
    private String statDate;

    /**
     * The first two arguments (id, status) and the three after price (buildingCnt, houseCnt,
     * districtId) are all ints, followed by two longs. Swapping neighbours compiles silently and
     * stores the values in the wrong fields, so arguments must follow this order exactly.
     */
    public DistrictBuildingStatTO(int id, int status, double price, int buildingCnt, int houseCnt, int districtId,
                                  long createdDate, long updatedDate, String districtIdName, String statDate) {
        this.id = id;
        this.status = status;
        this.price = price;
        this.buildingCnt = buildingCnt;
        this.houseCnt = houseCnt;
        this.districtId = districtId;
        this.createdDate = createdDate;
        this.updatedDate = updatedDate;
        this.districtIdName = districtIdName;
        this.statDate = statDate;
    }

    /**
     * Leaves every int and long at 0, price at 0.0 and both Strings at null until the setters run.
     */
    public DistrictBuildingStatTO() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getBuildingCnt() {
        return buildingCnt;
    }

    public void setBuildingCnt(int buildingCnt) {
        this.buildingCnt = buildingCnt;
    }

    public int getHouseCnt() {
        return houseCnt;
    }

    public void setHouseCnt(int houseCnt) {
        this.houseCnt = houseCnt;
    }

    public int getDistrictId() {
        return districtId;
    }

    public void setDistrictId(int districtId) {
        this.districtId = districtId;
    }

    public long getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(long createdDate) {
        this.createdDate = createdDate;
    }

    public long getUpdatedDate() {
        return updatedDate;
    }

    public void setUpdatedDate(long updatedDate) {
        this.updatedDate = updatedDate;
    }

    public String getDistrictIdName() {
        return districtIdName;
    }

    public void setDistrictIdName(String districtIdName) {
        this.districtIdName = districtIdName;
    }

    public String getStatDate() {
        return statDate;
    }

    public void setStatDate(String statDate) {
        this.statDate = statDate;
    }
}
