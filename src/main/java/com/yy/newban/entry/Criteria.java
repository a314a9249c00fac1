/*
 * Holds search criteria: minimum and maximum month price as Strings, plus page number and sort
 * type as ints. Values come from the four-argument constructor or from setters.
 */
package com.yy.newban.entry;

public class Criteria {

    private String maxMonthPrice;
    private String minMonthPrice;
    private int pageNo;
    private int sortType;

    public Criteria() {
    }

    /**
     * The maximum comes before the minimum, and both are Strings, so swapping them still compiles.
     * The no-argument constructor leaves pageNo and sortType at 0.
     */
    public Criteria(String maxMonthPrice, String minMonthPrice, int pageNo, int sortType) {
        this.maxMonthPrice = maxMonthPrice;
        this.minMonthPrice = minMonthPrice;
        this.pageNo = pageNo;
        this.sortType = sortType;
    }

    public void setMaxMonthPrice(String maxMonthPrice) {
        this.maxMonthPrice = maxMonthPrice;
    }

    public String getMaxMonthPrice() {
        return maxMonthPrice;
    }

    public void setMinMonthPrice(String minMonthPrice) {
        this.minMonthPrice = minMonthPrice;
    }

    public String getMinMonthPrice() {
        return minMonthPrice;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }

    public int getSortType() {
        return sortType;
    }
}
