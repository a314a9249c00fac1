/*
 * Holds one label and value pair for a details row. Both are set once in the constructor, and the
 * class has no setters.
 */
package com.yy.newban.entry;

/**
 * 详情页中的一行参数：名称与取值，如 "写字楼等级：" 与 "甲级"。
 */
public class BuildingDetailsModel {
    private String label;
    private String value;

    public BuildingDetailsModel(String label, String value) {
        this.label = label;
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }
}
