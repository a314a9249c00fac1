/*
 * Turns a house detail response into a list of label/value rows for display. Each field adds one
 * row, in a fixed order, only when it has content: strings are skipped when null or empty, and
 * counts are skipped when zero. Area values go through NumberFormatUtils to drop trailing zeros
 * before the unit is added. The first method reads both the house info and the building counts;
 * the second reads only the house info and builds the elevator summary.
 */
package com.yy.newban.utils;

import android.text.TextUtils;

import com.yy.newban.entry.BuildingDetailsModel;
import com.yy.newban.entry.HouseDetailInfo;

import java.util.ArrayList;
import java.util.List;

public class HouseDetailUtils {


    /**
     * The holder class is loaded only on the first instance() call, so the single instance is
     * created lazily and the class loader guards it across threads.
     */
    private static class SingletonHolder {
        private static final HouseDetailUtils INSTANCE = new HouseDetailUtils();
    }

    private HouseDetailUtils() {

    }

    //获取HouseDetailUtils实例
    public static HouseDetailUtils instance() {
        return HouseDetailUtils.SingletonHolder.INSTANCE;
    }

    /**
     * Both getHouseInfo() and getBuildingInfoCnt() must return non-null, because each is
     * dereferenced without a check; a null string field only drops its row.
     */
    public List<BuildingDetailsModel> getSpecificHouseInfo(HouseDetailInfo houseDetailInfo) {
        HouseDetailInfo.HouseInfoBean houseInfoBean = houseDetailInfo.getHouseInfo();
        HouseDetailInfo.BuildingInfoCntBean buildingInfoCnt = houseDetailInfo.getBuildingInfoCnt();

        BuildingDetailsModel buildingDetailsInfo;
        List<BuildingDetailsModel> buildingDetailInfoList = new ArrayList<>();
        buildingDetailInfoList.clear();

        String s;
        if (!TextUtils.isEmpty((s = buildingInfoCnt.getHouseNo() ))) {
            buildingDetailsInfo = new BuildingDetailsModel("全部待租：", s + "个");
            buildingDetailInfoList.add(buildingDetailsInfo);
        }

        if (!TextUtils.isEmpty((s = houseInfoBean.getLevel()))) {
            buildingDetailsInfo = new BuildingDetailsModel("写字楼等级：", s);
            buildingDetailInfoList.add(buildingDetailsInfo);
        }

        if (!TextUtils.isEmpty(s = houseInfoBean.getOwer_type())) {
            buildingDetailsInfo = new BuildingDetailsModel("业主类型：", s);
            buildingDetailInfoList.add(buildingDetailsInfo);
        }

        if (!TextUtils.isEmpty(s = houseInfoBean.getBuilding_area())) {
            buildingDetailsInfo = new BuildingDetailsModel("建筑面积：", s + "㎡");
            buildingDetailInfoList.add(buildingDetailsInfo);
        }

        if (!TextUtils.isEmpty(s = houseInfoBean.getFloor_area())) {
            // For example, a floor_area of "1500.50" becomes "1500.5", so the row reads "1500.5㎡".
            s = NumberFormatUtils.instance().subZeroAndDot(s);
            buildingDetailsInfo = new BuildingDetailsModel("标准层面积：", s + "㎡");
            buildingDetailInfoList.add(buildingDetailsInfo);
        }

        // A floor count of 0 is taken as unknown, so no row is added for it.
        if (houseInfoBean.getFloors() != 0) {
            buildingDetailsInfo = new BuildingDetailsModel("总楼层：", houseInfoBean.getFloors() + "层");
            buildingDetailInfoList.add(buildingDetailsInfo);
        }

        if (!TextUtils.isEmpty( s = houseInfoBean.getFloor_height())) {
            buildingDetailsInfo = new BuildingDetailsModel("层高：", s + "m");
            buildingDetailInfoList.add(buildingDetailsInfo);
        }

        return buildingDetailInfoList;
    }

    /**
     * The labels here have no trailing colon, unlike getSpecificHouseInfo, and some are spaced out
     * to line them up in the view.
     */
    public List<BuildingDetailsModel> getSpecificHouseInfo2(HouseDetailInfo.HouseInfoBean houseInfoBean) {
        BuildingDetailsModel buildingDetailsInfo;
        List<BuildingDetailsModel> buildingDetailInfoList = new ArrayList<>();
        buildingDetailInfoList.clear();


        String s;
        String elevatorNumber;
        String elevatorGoodsNumber;
        if (!TextUtils.isEmpty((s = houseInfoBean.getElevator_brand()))) {
            buildingDetailsInfo = new BuildingDetailsModel("电梯品牌", s);
            buildingDetailInfoList.add(buildingDetailsInfo);
        }

        s = "" +houseInfoBean.getElevator_total_number();
        elevatorNumber = "" +houseInfoBean.getElevator_number();
        elevatorGoodsNumber = "" +houseInfoBean.getElevator_goods_number();
        // The summary depends on three counts. With a total of 0 there is no row. With a passenger
        // count of 0 the row is only "N个". Otherwise the passenger count is added, and the freight
        // count too when it is nonzero. For example, a total of 6, 4 passenger and 2 freight gives
        // "6个(客梯4、货梯2)". A freight count is never shown when the passenger count is 0.
        if (houseInfoBean.getElevator_total_number() != 0) {
            if (houseInfoBean.getElevator_number() != 0) {
                if (houseInfoBean.getElevator_goods_number() != 0) {
                    buildingDetailsInfo = new BuildingDetailsModel("电 梯 数", s + "个(客梯" + elevatorNumber + "、货梯" + elevatorGoodsNumber + ")");
                    buildingDetailInfoList.add(buildingDetailsInfo);
                } else {
                    buildingDetailsInfo = new BuildingDetailsModel("电 梯 数", s + "个(客梯" + elevatorNumber + ")");
                    buildingDetailInfoList.add(buildingDetailsInfo);
                }
            } else {
                buildingDetailsInfo = new BuildingDetailsModel("电 梯 数", s + "个");
                buildingDetailInfoList.add(buildingDetailsInfo);
            }
        }

        if (!TextUtils.isEmpty(s = houseInfoBean.getLevel())) {
            buildingDetailsInfo = new BuildingDetailsModel("写字楼等级", s);
            buildingDetailInfoList.add(buildingDetailsInfo);
        }

        if (!TextUtils.isEmpty((s = houseInfoBean.getFloor_area()))) {
            s = NumberFormatUtils.instance().subZeroAndDot(s);
            buildingDetailsInfo = new BuildingDetailsModel("标准层面积", s + "㎡");
            buildingDetailInfoList.add(buildingDetailsInfo);
        }

        if (!TextUtils.isEmpty((s = houseInfoBean.getDeveloper()))) {
            buildingDetailsInfo = new BuildingDetailsModel("开 发 商", s);
            buildingDetailInfoList.add(buildingDetailsInfo);
        }



        return buildingDetailInfoList;
    }
}
