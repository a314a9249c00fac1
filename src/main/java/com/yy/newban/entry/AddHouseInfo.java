/*
 * Holds a response made of a text code and a list of ResultBean entries, each a flat record of one
 * house listing's fields. Every member is a plain getter and setter with no checks, so callers
 * fill it field by field and read it back. Nothing here needs a particular call order.
 */
package com.yy.newban.entry;

import java.util.List;

//房源信息
public class AddHouseInfo {

    private String code;
    /**
     * Stays null until setResult is called. getResult returns the very list that was passed in, so
     * changes made through either reference are seen by both.
     */
    private List<ResultBean> result;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * One element of result. It has no constructor, so its String fields start as null and its int
     * fields start as 0.
     */
    public static class ResultBean {

        private String updated_date;
        private String house_area;
        /**
         * An int field that was never set reads as 0, so an unset value cannot be told apart from
         * a real 0.
         */
        private int building_id;
        private String building_name;
        private String seat_number_min;
        private String seat_number_max;
        private int decoration_type;
        private int house_id;
        private String publish_time;
        /**
         * Price, day_price and house_area are kept as text, and nothing here parses them or checks
         * that they hold numbers.
         */
        private String price;
        private String decoration_type_name;
        private String day_price;
        /**
         * Unlike the other fields, this name is camelCase, so its accessors are getHouseClaimCount
         * and setHouseClaimCount rather than an underscore form.
         */
        private String houseClaimCount;
        /**
         * The setter stores the caller's list reference, and the getter hands that same list back,
         * so the images are shared rather than copied.
         */
        private List<String> house_images;

        public String getHouseClaimCount() {
            return houseClaimCount;
        }

        public void setHouseClaimCount(String houseClaimCount) {
            this.houseClaimCount = houseClaimCount;
        }

        public String getUpdated_date() {
            return updated_date;
        }

        public void setUpdated_date(String updated_date) {
            this.updated_date = updated_date;
        }

        public String getHouse_area() {
            return house_area;
        }

        public void setHouse_area(String house_area) {
            this.house_area = house_area;
        }

        public int getBuilding_id() {
            return building_id;
        }

        public void setBuilding_id(int building_id) {
            this.building_id = building_id;
        }

        public String getBuilding_name() {
            return building_name;
        }

        public void setBuilding_name(String building_name) {
            this.building_name = building_name;
        }

        public String getSeat_number_min() {
            return seat_number_min;
        }

        public void setSeat_number_min(String seat_number_min) {
            this.seat_number_min = seat_number_min;
        }

        public String getSeat_number_max() {
            return seat_number_max;
        }

        public void setSeat_number_max(String seat_number_max) {
            this.seat_number_max = seat_number_max;
        }

        public int getDecoration_type() {
            return decoration_type;
        }

        public void setDecoration_type(int decoration_type) {
            this.decoration_type = decoration_type;
        }

        public int getHouse_id() {
            return house_id;
        }

        public void setHouse_id(int house_id) {
            this.house_id = house_id;
        }

        public String getPublish_time() {
            return publish_time;
        }

        public void setPublish_time(String publish_time) {
            this.publish_time = publish_time;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getDecoration_type_name() {
            return decoration_type_name;
        }

        public void setDecoration_type_name(String decoration_type_name) {
            this.decoration_type_name = decoration_type_name;
        }

        public String getDay_price() {
            return day_price;
        }

        public void setDay_price(String day_price) {
            this.day_price = day_price;
        }

        public List<String> getHouse_images() {
            return house_images;
        }

        public void setHouse_images(List<String> house_images) {
            this.house_images = house_images;
        }
    }
}
