/*
 * One page of orders not yet viewed, each pairing the order's creation time with the house as it
 * is now. Its ListBean is also the base of OrderAlreadyLookInfo.ListBean, so any field added here
 * appears in both tabs.
 */
package com.yy.newban.entry;

//看房清单：未看房（一页预约，连同房源现在的情况）
public class OrderNoLookInfo extends OrderListInfo<OrderNoLookInfo.ListBean> {

    //一条预约：预约时间和房源
    public static class ListBean {

        /**
         * A long timestamp of when the order was made, kept unconverted.
         */
        private long createdDate;
        private String buildingName;
        private String houseImg;
        /**
         * Area, seat counts and prices are kept as the text the server sends, so any comparison or
         * sum must parse them first.
         */
        private String area;
        private String decorationTypeName;
        /**
         * Seat range bounds; the two are separate strings, so showing a range means joining them.
         */
        private String seatNumberMin;
        private String seatNumberMax;
        /**
         * The day price and the house's total price, both as sent text.
         */
        private String dayPrice;
        private String housePrice;
        /**
         * An int code for the house's present state, so a house that is no longer available can
         * still be listed with its order.
         */
        private int currentHouseStatus;

        public long getCreatedDate() {
            return createdDate;
        }

        public void setCreatedDate(long createdDate) {
            this.createdDate = createdDate;
        }

        public String getBuildingName() {
            return buildingName;
        }

        public void setBuildingName(String buildingName) {
            this.buildingName = buildingName;
        }

        public String getHouseImg() {
            return houseImg;
        }

        public void setHouseImg(String houseImg) {
            this.houseImg = houseImg;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getDecorationTypeName() {
            return decorationTypeName;
        }

        public void setDecorationTypeName(String decorationTypeName) {
            this.decorationTypeName = decorationTypeName;
        }

        public String getSeatNumberMin() {
            return seatNumberMin;
        }

        public void setSeatNumberMin(String seatNumberMin) {
            this.seatNumberMin = seatNumberMin;
        }

        public String getSeatNumberMax() {
            return seatNumberMax;
        }

        public void setSeatNumberMax(String seatNumberMax) {
            this.seatNumberMax = seatNumberMax;
        }

        public String getDayPrice() {
            return dayPrice;
        }

        public void setDayPrice(String dayPrice) {
            this.dayPrice = dayPrice;
        }

        public String getHousePrice() {
            return housePrice;
        }

        public void setHousePrice(String housePrice) {
            this.housePrice = housePrice;
        }

        public int getCurrentHouseStatus() {
            return currentHouseStatus;
        }

        public void setCurrentHouseStatus(int currentHouseStatus) {
            this.currentHouseStatus = currentHouseStatus;
        }
    }
}
