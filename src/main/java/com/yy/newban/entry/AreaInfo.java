package com.yy.newban.entry;

/**
 * An area choice of the search conditions.
 */
public class AreaInfo extends ConditionOption {

    public AreaInfo() {
    }

    /**
     * Every field lives in ConditionOption; this type only marks the choice as an area.
     */
    public AreaInfo(int houseId, int id, int maxId, String name, int position, int type, int userRole) {
        super(houseId, id, maxId, name, position, type, userRole);
    }
}
