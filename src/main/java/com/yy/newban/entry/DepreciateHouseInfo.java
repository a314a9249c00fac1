/*
 * Wraps a response envelope: msg and an int code describe the outcome, and data carries a list of
 * DataBean house entries. Every member is a plain accessor, and nothing reads code to decide
 * whether data is present, so data may be null or empty whatever the code says.
 */
package com.yy.newban.entry;

import java.util.List;

public class DepreciateHouseInfo {

    private String msg;
    private int code;
    /**
     * Null until set, and the getter returns the stored reference rather than a copy.
     */
    private List<DataBean> data;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Describes one house. It carries month_price, day_price and down_price side by side, all as
     * Strings. Nothing derives one price from another, so each must be set separately, and none is
     * parsed here.
     */
    public static class DataBean {

        /**
         * The creation time is kept as text with no parsing or format check.
         */
        private String created_time;
        private int house_id;
        private int decoration_type;
        private String decoration_type_name;
        private String month_price;
        private String house_area;
        private String name;
        private String down_price;
        private String day_price;
        /**
         * Both seat bounds are Strings, and nothing checks that the minimum is at most the
         * maximum. Compared as text, "9" is greater than "12".
         */
        private String seat_number_min;
        private String seat_number_max;
        private String url;

        /**
         * These accessors come first although the field is declared last; their order has no
         * effect.
         */
        public String getSeat_number_max() {
            return seat_number_max;
        }

        public void setSeat_number_max(String seat_number_max) {
            this.seat_number_max = seat_number_max;
        }

        public String getCreated_time() {
            return created_time;
        }

        public void setCreated_time(String created_time) {
            this.created_time = created_time;
        }

        public int getHouse_id() {
            return house_id;
        }

        public void setHouse_id(int house_id) {
            this.house_id = house_id;
        }

        public int getDecoration_type() {
            return decoration_type;
        }

        public void setDecoration_type(int decoration_type) {
            this.decoration_type = decoration_type;
        }

        public String getDecoration_type_name() {
            return decoration_type_name;
        }

        public void setDecoration_type_name(String decoration_type_name) {
            this.decoration_type_name = decoration_type_name;
        }

        public String getMonth_price() {
            return month_price;
        }

        public void setMonth_price(String month_price) {
            this.month_price = month_price;
        }

        public String getHouse_area() {
            return house_area;
        }

        public void setHouse_area(String house_area) {
            this.house_area = house_area;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDown_price() {
            return down_price;
        }

        public void setDown_price(String down_price) {
            this.down_price = down_price;
        }

        public String getDay_price() {
            return day_price;
        }

        public void setDay_price(String day_price) {
            this.day_price = day_price;
        }

        public String getSeat_number_min() {
            return seat_number_min;
        }

        public void setSeat_number_min(String seat_number_min) {
            this.seat_number_min = seat_number_min;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
