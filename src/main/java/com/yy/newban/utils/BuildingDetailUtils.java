/*
 * Turns a building-info bean from the detail screen into ordered lists of label/value rows
 * (BuildingDetailsModel) for display, and copies house-list result beans into the detail screen's
 * house bean type. Each list builder reads getters from BuildingDetailInfo.BuildingInfoBean, skips
 * string fields that are null or empty, and appends rows in a fixed order, so the UI shows them in
 * that order. The one shared instance comes from a lazily initialised holder class and keeps no
 * state, so every call builds and returns a fresh list.
 */
package com.yy.newban.utils;

import android.text.TextUtils;

import com.yy.newban.entry.BuildingDetailInfo;
import com.yy.newban.entry.BuildingDetailsModel;
import com.yy.newban.entry.HouseListInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 详情界面工具类
 */

public class BuildingDetailUtils {

    /**
     * The private constructor forces callers to go through instance() and the holder below.
     */
    private BuildingDetailUtils() {
    }

    /**
     * The holder class is first loaded on this call, so the JVM's class initialisation creates
     * INSTANCE exactly once and thread-safely without explicit locking.
     */
    public static BuildingDetailUtils instance() {
        return BuildingDetailUtils.SingletonHolder.INSTANCE;
    }

    /**
     * 切割楼盘详情数据
     *
     * @param buildingInfo
     * @return
     */
    public List<BuildingDetailsModel> getSpecificBuildingInfo(BuildingDetailInfo.BuildingInfoBean buildingInfo) {
        // Rows are appended in the detail screen's display order, with labels ending in a
        // full-width colon; a string row is added only when its value is non-empty, while the
        // total-floors and elevator rows are added unconditionally.
        List<BuildingDetailsModel> buildingDetailInfoList = new ArrayList<>();
        buildingDetailInfoList.clear();
        String level = buildingInfo.getLevel();//写字楼等级
        if (!TextUtils.isEmpty(level)) {
            BuildingDetailsModel buildingDetailsInfo = new BuildingDetailsModel("写字楼等级：", level);
            buildingDetailInfoList.add(buildingDetailsInfo);
        }
        String ower_type = buildingInfo.getOwer_type();//业主类型
        if (!TextUtils.isEmpty(ower_type)) {
            BuildingDetailsModel buildingDetailsInfo = new BuildingDetailsModel("业主类型：", ower_type);
            buildingDetailInfoList.add(buildingDetailsInfo);
        }
        String covers_area = buildingInfo.getCovers_area();//建筑面积
        if (!TextUtils.isEmpty(covers_area)) {
            // The area string must parse as a double, so a non-numeric value throws
            // NumberFormatException out of this method; the parsed number passes through
            // m1ByDecimalFormat and then subZeroAndDot before "㎡" is appended.
            String area1 = NumberFormatUtils.instance().m1ByDecimalFormat(Double.parseDouble(covers_area));
            String area2 = NumberFormatUtils.instance().subZeroAndDot(area1);
            BuildingDetailsModel buildingDetailsInfo = new BuildingDetailsModel("建筑面积：", area2 + "㎡");
            buildingDetailInfoList.add(buildingDetailsInfo);
        }
        String floor_area = buildingInfo.getFloor_area();//标准层面积
        if (!TextUtils.isEmpty(floor_area)) {
            String area1 = NumberFormatUtils.instance().m1ByDecimalFormat(Double.parseDouble(floor_area));
            String area2 = NumberFormatUtils.instance().subZeroAndDot(area1);
            BuildingDetailsModel buildingDetailsInfo = new BuildingDetailsModel("标准层面积：", area2 + "㎡");
            buildingDetailInfoList.add(buildingDetailsInfo);
        }
        // Floors is an int with no check, so a building with 0 floors still gets a "0层" row.
        int floors = buildingInfo.getFloors();//总楼层
        BuildingDetailsModel floorsModel = new BuildingDetailsModel("总楼层：", floors + "层");
        buildingDetailInfoList.add(floorsModel);
        String floor_height = buildingInfo.getFloor_height();//层高
        if (!TextUtils.isEmpty(floor_height)) {
            // Floor height is shown as received, with only "m" appended and no parsing or
            // formatting.
            BuildingDetailsModel buildingDetailsInfo = new BuildingDetailsModel("层高：", floor_height + "m");
            buildingDetailInfoList.add(buildingDetailsInfo);
        }
        String roomRate = buildingInfo.getBuilding_zuo_room_rate();//得房率
        if (!TextUtils.isEmpty(roomRate)) {
            // Room rate is not parsed as a number; only subZeroAndDot is applied before "%" is
            // appended.
            BuildingDetailsModel buildingDetailsInfo = new BuildingDetailsModel("得房率：", NumberFormatUtils.instance().subZeroAndDot(roomRate) + "%");
            buildingDetailInfoList.add(buildingDetailsInfo);
        }
        String parkingNumber = buildingInfo.getParking_number() + "";//车位数
        // A parking count of 0 is treated as absent and skips the row; any other value, e.g. 120,
        // becomes "120个".
        if (buildingInfo.getParking_number() != 0) {
            BuildingDetailsModel buildingDetailsInfo = new BuildingDetailsModel("车位数：", parkingNumber + "个");
            buildingDetailInfoList.add(buildingDetailsInfo);
        }
        String parkingPrice = buildingInfo.getParking_price();//车位费
        if (!TextUtils.isEmpty(parkingPrice)) {
            BuildingDetailsModel buildingDetailsInfo = new BuildingDetailsModel("车位费：", parkingPrice);
            buildingDetailInfoList.add(buildingDetailsInfo);
        }
        int elevator_total_number = buildingInfo.getElevator_total_number();//电梯总数
        int elevator_number = buildingInfo.getElevator_number();//电梯客梯数
        int elevatorGoodsNumber = buildingInfo.getElevator_goods_number();//货梯数
        // Worked example: totals of 6, 4 and 2 produce "6个(客梯4、货梯2)"; the three counts are not
        // checked against each other.
        BuildingDetailsModel elevatorModel = new BuildingDetailsModel("电梯数：", elevator_total_number + "个" + "(客梯" + elevator_number + "、货梯" + elevatorGoodsNumber + ")");
        buildingDetailInfoList.add(elevatorModel);
        String elevator_brand = buildingInfo.getElevator_brand();//电梯品牌
        if (!TextUtils.isEmpty(elevator_brand)) {
            BuildingDetailsModel buildingDetailsInfo = new BuildingDetailsModel("电梯品牌：", elevator_brand);
            buildingDetailInfoList.add(buildingDetailsInfo);
        }
        String airConditionDescript = buildingInfo.getAir_condition_descript();//空调系统
        if (!TextUtils.isEmpty(airConditionDescript)) {
            BuildingDetailsModel buildingDetailsInfo = new BuildingDetailsModel("空调系统：", airConditionDescript);
            buildingDetailInfoList.add(buildingDetailsInfo);
        }
        String air_condition_open_time = buildingInfo.getAir_condition_open_time();//空调开放时间
        if (!TextUtils.isEmpty(air_condition_open_time)) {
            BuildingDetailsModel buildingDetailsInfo = new BuildingDetailsModel("空调开放时间：", air_condition_open_time);
            buildingDetailInfoList.add(buildingDetailsInfo);
        }
        String communication_system = buildingInfo.getCommunication_system();//通讯系统
        if (!TextUtils.isEmpty(communication_system)) {
            BuildingDetailsModel buildingDetailsInfo = new BuildingDetailsModel("通讯系统：", communication_system);
            buildingDetailInfoList.add(buildingDetailsInfo);
        }
        String developer = buildingInfo.getDeveloper();//开发商
        if (!TextUtils.isEmpty(developer)) {
            BuildingDetailsModel buildingDetailsInfo = new BuildingDetailsModel("开发商：", developer);
            buildingDetailInfoList.add(buildingDetailsInfo);
        }
        String descript = buildingInfo.getDescript();//楼盘介绍
        if (!TextUtils.isEmpty(descript)) {
            BuildingDetailsModel buildingDetailsInfo = new BuildingDetailsModel("楼盘介绍：", descript);
            buildingDetailInfoList.add(buildingDetailsInfo);
        }
        return buildingDetailInfoList;
    }

    /**
     * 楼盘详情更多参数排序
     *
     * @param buildingInfo
     * @return
     */
    public List<BuildingDetailsModel> getMoreSpecificBuildingInfo(BuildingDetailInfo.BuildingInfoBean buildingInfo) {
        // Builds the shorter "more parameters" list in its own order: the elevator row comes
        // first, then level, floor area, parking fee, air conditioning and developer. These labels
        // have no colon, and some space out their characters to align in the layout.
        List<BuildingDetailsModel> buildingDetailInfoList = new ArrayList<>();
        buildingDetailInfoList.clear();
        int elevator_total_number = buildingInfo.getElevator_total_number();//电梯总数
        int elevator_number = buildingInfo.getElevator_number();//电梯客梯数
        int elevatorGoodsNumber = buildingInfo.getElevator_goods_number();//货梯数
        BuildingDetailsModel elevatorModel = new BuildingDetailsModel("电 梯 数", elevator_total_number + "个" + "(客梯" + elevator_number + "、货梯" + elevatorGoodsNumber + ")");
        buildingDetailInfoList.add(elevatorModel);
        String level = buildingInfo.getLevel();//写字楼等级
        if (!TextUtils.isEmpty(level)) {
            BuildingDetailsModel buildingDetailsInfo = new BuildingDetailsModel("写字楼等级", level);
            buildingDetailInfoList.add(buildingDetailsInfo);
        }
        String floor_area = buildingInfo.getFloor_area();//标准层面积
        if (!TextUtils.isEmpty(floor_area)) {
            // Same parsing as the full list: a non-numeric floor area throws
            // NumberFormatException.
            String area1 = NumberFormatUtils.instance().m1ByDecimalFormat(Double.parseDouble(floor_area));
            String area2 = NumberFormatUtils.instance().subZeroAndDot(area1);
            BuildingDetailsModel buildingDetailsInfo = new BuildingDetailsModel("标准层面积", area2 + "㎡");
            buildingDetailInfoList.add(buildingDetailsInfo);
        }
        String parkingPrice = buildingInfo.getParking_price();//车位费
        if (!TextUtils.isEmpty(parkingPrice)) {
            BuildingDetailsModel buildingDetailsInfo = new BuildingDetailsModel("车 位 费", parkingPrice);
            buildingDetailInfoList.add(buildingDetailsInfo);
        }
        String airConditionDescript = buildingInfo.getAir_condition_descript();//空调系统
        if (!TextUtils.isEmpty(airConditionDescript)) {
            BuildingDetailsModel buildingDetailsInfo = new BuildingDetailsModel("空调系统", airConditionDescript);
            buildingDetailInfoList.add(buildingDetailsInfo);
        }
        String developer = buildingInfo.getDeveloper();//开发商
        if (!TextUtils.isEmpty(developer)) {
            BuildingDetailsModel buildingDetailsInfo = new BuildingDetailsModel("开 发 商", developer);
            buildingDetailInfoList.add(buildingDetailsInfo);
        }
        return buildingDetailInfoList;
    }

    /**
     * 兼容数据
     *
     * @param houseList
     * @return
     */
    public List<BuildingDetailInfo.HouseListBean> getHouseListBean(List<HouseListInfo.ResultBean> houseList) {
        // A null list returns null rather than an empty list, so callers must null-check; an empty
        // input yields an empty list.
        if (houseList == null) {
            return null;
        }
        List<BuildingDetailInfo.HouseListBean> houseListBeanList = new ArrayList<>();
        houseListBeanList.clear();
        // Each ResultBean becomes one new HouseListBean, keeping the input order; fields are
        // copied one by one, so a field added to either bean needs a line here to carry over.
        for (HouseListInfo.ResultBean resultBean : houseList) {
            BuildingDetailInfo.HouseListBean houseListBean = new BuildingDetailInfo.HouseListBean();
            houseListBean.setHouseClaimCount(resultBean.getHouseClaimCount());
            houseListBean.setBuilding_id(resultBean.getBuilding_id());
            houseListBean.setBuilding_name(resultBean.getBuilding_name());
            houseListBean.setDecoration_type(Integer.valueOf(resultBean.getDecoration_type()));
            houseListBean.setHouse_id(resultBean.getHouse_id());
            houseListBean.setSeat_number_min(resultBean.getSeat_number_min());
            houseListBean.setSeat_number_max(resultBean.getSeat_number_max());
            houseListBean.setHouse_images(resultBean.getHouse_images());
            houseListBean.setDecoration_type_name(resultBean.getDecoration_type_name());
            houseListBean.setPublish_time(resultBean.getPublish_time());
            houseListBean.setPrice(resultBean.getPrice());
            houseListBean.setHouse_area(resultBean.getHouse_area());
            houseListBean.setUpdated_date(resultBean.getUpdated_date());
            houseListBean.setDay_price(resultBean.getDay_price());
            houseListBeanList.add(houseListBean);
        }
        return houseListBeanList;
    }

    /**
     * 物业信息参数
     * @param buildingInfo
     * @return
     */
    public List<BuildingDetailsModel> getPropertyInfo(BuildingDetailInfo.BuildingInfoBean buildingInfo) {
        // Unlike the two builders above, this one tolerates a null bean and returns null for it.
        if (buildingInfo == null) {
            return null;
        }
        List<BuildingDetailsModel> buildingDetailInfoList = new ArrayList<>();
        String property_company = buildingInfo.getProperty_company();//物业公司
        String property_price = buildingInfo.getProperty_price();//物业费
        // The company row always comes before the fee row, and each is skipped when empty, so the
        // result holds zero to two rows.
        if (!TextUtils.isEmpty(property_company)) {
            BuildingDetailsModel buildingDetailsInfo = new BuildingDetailsModel("物业公司：", property_company);
            buildingDetailInfoList.add(buildingDetailsInfo);
        }
        if (!TextUtils.isEmpty(property_price)) {
            BuildingDetailsModel buildingDetailsInfo = new BuildingDetailsModel("物业费：", property_price);
            buildingDetailInfoList.add(buildingDetailsInfo);
        }
        return buildingDetailInfoList;
    }

    /**
     * Nested holder that carries the lazily created instance returned by instance().
     */
    private static class SingletonHolder {
        private static final BuildingDetailUtils INSTANCE = new BuildingDetailUtils();
    }
}
