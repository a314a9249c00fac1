/*
 * Holds a String code and a list of BuildingSuggest entries; the getters return the stored
 * references, so changes to the returned list show up in this object.
 */
package com.yy.newban.entry;

import java.util.List;

public class SearchInfo {

    private String code;
    private List<BuildingSuggest> building_suggest;

    public List<BuildingSuggest> getBuilding_suggest() {
        return building_suggest;
    }

    public void setBuilding_suggest(List<BuildingSuggest> building_suggest) {
        this.building_suggest = building_suggest;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

}
