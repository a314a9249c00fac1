/*
 * Holds one page of the user's followed houses. Each row keeps the viewing-list house fields and
 * adds the followed house's id.
 */
package com.yy.newban.entry;

//我的收藏：已关注房源的一页（连同房源现在的情况）
public class HouseCollection extends OrderListInfo<HouseCollection.ListBean> {

    //一套关注的房源：房源id，其余与看房清单的房源相同
    public static class ListBean extends OrderNoLookInfo.ListBean {

        private int houseId;

        public int getHouseId() {
            return houseId;
        }

        public void setHouseId(int houseId) {
            this.houseId = houseId;
        }
    }
}
