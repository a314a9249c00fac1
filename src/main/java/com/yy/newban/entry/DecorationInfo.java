package com.yy.newban.entry;

/**
 * A decoration choice of the search conditions.
 */
public class DecorationInfo extends ConditionOption {

    public DecorationInfo() {
    }

    /**
     * Every field lives in ConditionOption; this type only marks the choice as a decoration.
     */
    public DecorationInfo(int houseId, int id, int maxId, String name, int position, int type, int userRole) {
        super(houseId, id, maxId, name, position, type, userRole);
    }
}
