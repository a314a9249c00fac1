/*
 * Holds one circle inside a district of the search conditions. It is shaped like DistrictApp but
 * has no nested list.
 */
package com.yy.newban.entry;

/**
 * A circle of a district in the search conditions.
 */
public class ListMapTo {
    private String code;
    private int id;
    private int parentId;
    private int level;
    private String name;
    private int position;
    private int sort;
    private int status;

    /**
     * Only id and name have accessors. The other six fields can be set only through the
     * eight-argument constructor in this class's own API.
     */
    public ListMapTo() {
    }

    public ListMapTo(String code, int id, int parentId, int level, String name, int position, int sort, int status) {
        this.code = code;
        this.id = id;
        this.parentId = parentId;
        this.level = level;
        this.name = name;
        this.position = position;
        this.sort = sort;
        this.status = status;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
