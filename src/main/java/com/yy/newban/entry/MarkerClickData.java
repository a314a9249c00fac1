/*
 * Holds a building name, an int count and a String id, filled either all at once by the
 * three-argument constructor or field by field through the setters after the empty constructor.
 */
package com.yy.newban.entry;

public class MarkerClickData {

    private String buildingName;
    private int houseNumer;
    private String id;

    public MarkerClickData (String buildingName, int houseNumer , String id){
        this.buildingName = buildingName;
        this.houseNumer = houseNumer;
        this.id = id;
    }

    public String getBuildingName() {
        return buildingName;
    }

    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }

    public int getHouseNumer() {
        return houseNumer;
    }

    public void setHouseNumer(int houseNumer) {
        this.houseNumer = houseNumer;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Leaves buildingName and id null and houseNumer 0 until the setters run.
     */
    public MarkerClickData() {
    }
}
