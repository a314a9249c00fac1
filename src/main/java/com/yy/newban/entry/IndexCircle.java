/*
 * Holds one hot business circle for the home page, with its id, name and image address, each set
 * and read through plain accessors.
 */
package com.yy.newban.entry;

/**
 * A hot business circle of the home page.
 */
public class IndexCircle {
    /**
     * The id is an int key, while the name and image are text. Nothing here checks either.
     */
    private int circleId;
    private String circleName;
    private String imgUrl;

    public int getCircleId() {
        return circleId;
    }

    public void setCircleId(int circleId) {
        this.circleId = circleId;
    }

    public String getCircleName() {
        return circleName;
    }

    public void setCircleName(String circleName) {
        this.circleName = circleName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
