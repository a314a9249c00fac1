/*
 * The reply of the search-conditions request, one list of choices per filter. OfficeFragment reads
 * its code and copies the area, price, month-price and sort lists into its own lists. It puts a
 * "全部" choice first in the three range lists, but not in the sort list. Positions picked in the
 * pop-ups index those copies, not these lists.
 */
package com.yy.newban.entry;

import java.util.List;

/**
 * The reply of the search-conditions request: the choices of each filter of the house lists and
 * of the map (its districts with their circles).
 */
public class SearchConditions {
    /**
     * A text code, which OfficeFragment compares with CodeUtils' Success by equals, so it must
     * match as a string; on any other code the copies are left unfilled.
     */
    private String code;
    /**
     * The map's districts with their circles; OfficeFragment does not read this list.
     */
    private List<DistrictApp> districtAppList;
    /**
     * Area ranges: each choice's id is the lower bound and its maxId the upper, with -1 leaving a
     * side open.
     */
    private List<AreaInfo> areaList;
    /**
     * Day-price ranges, bounded by id and maxId in the same way.
     */
    private List<PriceInfo> priceList;
    /**
     * Month-price ranges; a list search sends either a day or a month range, never both.
     */
    private List<MonthPriceInfo> monthPriceList;
    private List<DecorationInfo> decorationList;
    private List<FloorInfo> floorList;
    /**
     * Sort orders, copied without a "全部" choice, so a picked sort position indexes this list
     * directly and its id is sent as sortType.
     */
    private List<SortInfo> sortList;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<DistrictApp> getDistrictAppList() {
        return districtAppList;
    }

    public void setDistrictAppList(List<DistrictApp> districtAppList) {
        this.districtAppList = districtAppList;
    }

    public List<AreaInfo> getAreaList() {
        return areaList;
    }

    public void setAreaList(List<AreaInfo> areaList) {
        this.areaList = areaList;
    }

    public List<PriceInfo> getPriceList() {
        return priceList;
    }

    public void setPriceList(List<PriceInfo> priceList) {
        this.priceList = priceList;
    }

    public List<MonthPriceInfo> getMonthPriceList() {
        return monthPriceList;
    }

    public void setMonthPriceList(List<MonthPriceInfo> monthPriceList) {
        this.monthPriceList = monthPriceList;
    }

    public List<DecorationInfo> getDecorationList() {
        return decorationList;
    }

    public void setDecorationList(List<DecorationInfo> decorationList) {
        this.decorationList = decorationList;
    }

    public List<FloorInfo> getFloorList() {
        return floorList;
    }

    public void setFloorList(List<FloorInfo> floorList) {
        this.floorList = floorList;
    }

    public List<SortInfo> getSortList() {
        return sortList;
    }

    public void setSortList(List<SortInfo> sortList) {
        this.sortList = sortList;
    }
}
