/*
 * Holds one district of the search conditions as plain data. It is built either empty or all at
 * once through the nine-argument constructor.
 */
package com.yy.newban.entry;

import java.util.List;

/**
 * A district of the search conditions, with its circles in listMapTo.
 */
public class DistrictApp {
    private String code;
    private int id;
    private int parentId;
    /**
     * The circles of this district. The setter and constructor keep the list reference they are
     * given, so it is null whenever nothing was set.
     */
    private List<ListMapTo> listMapTo;
    private int level;
    private String name;
    private int position;
    private int sort;
    private int status;

    /**
     * Only id, name and listMapTo have accessors. The other six fields can be set only through the
     * full constructor in this class's own API.
     */
    public DistrictApp() {
    }

    public DistrictApp(String code, int id, int parentId, List<ListMapTo> listMapTo, int level, String name,
                       int position, int sort, int status) {
        this.code = code;
        this.id = id;
        this.parentId = parentId;
        this.listMapTo = listMapTo;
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

    public List<ListMapTo> getListMapTo() {
        return listMapTo;
    }

    public void setListMapTo(List<ListMapTo> listMapTo) {
        this.listMapTo = listMapTo;
    }
}
