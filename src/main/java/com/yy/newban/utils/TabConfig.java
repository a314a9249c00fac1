package com.yy.newban.utils;

//公共类(整个项目的Tab配置)
public class TabConfig {

    /**
     * 首页配置
     */
    public static final int tabHome = 0;


    /**
     * 热门圈子
     */
    public static final int tabHotCircle = 0;


    /**
     * 办公 tabLayout
     */
    public static final int tabOffice = 1;   //办公楼
    /**
     * Values are tab indices within their own layout and repeat across groups, so compare them
     * only against tabs of the same layout.
     */
    public static final int tabOrder = 2;   //预约
    public static final int tabMine = 3;   //我的
    public static final int tabWellBuilding = 1;  //优质楼宇
    public static final int tabWellHouse = 2;    //优质房源
    public static final int tabNearBuildingHouse = 4; //附近楼宇的房源


    /**
     * My collection tab
     */
    public static final int tabCollectionHouse = 0; //我的房源收藏

    public static final int tabCollectionBuilding = 1; //我的楼宇收藏


    /**
     * Order tabLayout
     */
    public static final int tabNoLook = 0; //未浏览

    public static final int taAlreadyLook = 1;  //已浏览

}
