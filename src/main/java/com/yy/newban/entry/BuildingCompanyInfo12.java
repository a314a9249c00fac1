/*
 * Holds two text values, rate and standardCategory, through plain getters and setters with no
 * checks. Both stay null until they are set.
 */
package com.yy.newban.entry;

//公司概况的1，2列表
public class BuildingCompanyInfo12 {

    private String rate;
    private String standardCategory;

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getStandardCategory() {
        return standardCategory;
    }

    public void setStandardCategory(String standardCategory) {
        this.standardCategory = standardCategory;
    }
}
