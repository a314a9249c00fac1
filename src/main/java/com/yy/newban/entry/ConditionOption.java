package com.yy.newban.entry;

/**
 * One choice of a search-condition list (area, day price, month price, decoration, floor, sort).
 * For a range, id is the lower bound and maxId the upper one (-1 = open); position is the choice's
 * number within its list.
 */
public class ConditionOption {
    /**
     * houseId, type and userRole are set only through the constructor; no accessor reads or
     * changes them.
     */
    private int houseId;
    private int id;
    /**
     * -1 leaves the range open above: id 500 with maxId -1 means 500 and up.
     */
    private int maxId;
    private String name;
    /**
     * This is the choice's place in its list and is separate from id.
     */
    private int position;
    private int type;
    private int userRole;

    public ConditionOption() {
    }

    public ConditionOption(int houseId, int id, int maxId, String name, int position, int type, int userRole) {
        this.houseId = houseId;
        this.id = id;
        this.maxId = maxId;
        this.name = name;
        this.position = position;
        this.type = type;
        this.userRole = userRole;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getMaxId() {
        return maxId;
    }

    public void setMaxId(int maxId) {
        this.maxId = maxId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
