package com.yy.newban.entry;

import com.baidu.mapapi.model.LatLng;

import java.io.Serializable;

/**
 * Marks the building's own marker on the nearby map (its extra "currentInfo"): the name and a
 * position.
 */
public class BuildingNearCurrentInfo implements Serializable {
    private String name;
    private double latitude;
    private double longitude;

    /**
     * latLng must not be null; its coordinates are copied as doubles, so later changes to it do
     * not reach this object.
     */
    public BuildingNearCurrentInfo(String name, LatLng latLng) {
        this.name = name;
        this.latitude = latLng.latitude;
        this.longitude = latLng.longitude;
    }
}
