package com.yy.newban.entry;

/**
 * A day-price (元/㎡·day) choice of the search conditions.
 */
public class PriceInfo extends ConditionOption {

    public PriceInfo() {
    }

    /**
     * Built with every int -1 and the name "全部" for the list's leading catch-all choice, whose -1
     * bounds leave the range open.
     */
    public PriceInfo(int houseId, int id, int maxId, String name, int position, int type, int userRole) {
        super(houseId, id, maxId, name, position, type, userRole);
    }
}
