package com.yy.newban.entry;

/**
 * A month-price (元 a month) choice of the search conditions.
 */
public class MonthPriceInfo extends ConditionOption {

    public MonthPriceInfo() {
    }

    /**
     * Built with every int -1 and the name "全部" for the list's leading catch-all choice, whose -1
     * bounds leave the range open.
     */
    public MonthPriceInfo(int houseId, int id, int maxId, String name, int position, int type, int userRole) {
        super(houseId, id, maxId, name, position, type, userRole);
    }
}
