package com.yy.newban.entry;

/**
 * A floor choice of the search conditions.
 */
public class FloorInfo extends ConditionOption {

    public FloorInfo() {
    }

    /**
     * Every field lives in ConditionOption; this type only marks the choice as a floor.
     */
    public FloorInfo(int houseId, int id, int maxId, String name, int position, int type, int userRole) {
        super(houseId, id, maxId, name, position, type, userRole);
    }
}
