/*
 * One page of viewings already made. It reuses OrderListInfo's page shape, typed to items that
 * carry every field of a not-yet-viewed order plus the agent who led the viewing.
 */
package com.yy.newban.entry;

//看房清单：已看房（预约和房源，另有带看的经纪人）
public class OrderAlreadyLookInfo extends OrderListInfo<OrderAlreadyLookInfo.ListBean> {

    //一条已看房的预约：经纪人姓名、电话和等级
    public static class ListBean extends OrderNoLookInfo.ListBean {

        /**
         * The agent's name and phone number, as shown with the viewing.
         */
        private String realName;
        private String realPhone;
        /**
         * A numeric grade; levelName carries its display text as sent, so nothing maps one to the
         * other here.
         */
        private int level;
        private String levelName;

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public String getRealPhone() {
            return realPhone;
        }

        public void setRealPhone(String realPhone) {
            this.realPhone = realPhone;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getLevelName() {
            return levelName;
        }

        public void setLevelName(String levelName) {
            this.levelName = levelName;
        }
    }
}
