/*
 * Holds one page of the user's followed office buildings. Each row keeps the building-list row
 * fields and adds the followed building's id.
 */
package com.yy.newban.entry;

//我的收藏：已关注写字楼的一页（连同写字楼现在的情况）
public class BuildingCollection extends OrderListInfo<BuildingCollection.ListBean> {

    //一栋关注的写字楼：写字楼id，其余与写字楼列表的一行相同
    public static class ListBean extends BuildingInfo.BuildingHitsBean {

        private int buildingId;

        public int getBuildingId() {
            return buildingId;
        }

        public void setBuildingId(int buildingId) {
            this.buildingId = buildingId;
        }
    }
}
