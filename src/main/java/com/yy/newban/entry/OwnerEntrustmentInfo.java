/*
 * The owner-entrustment choices as a two-level tree: districts, each with its business circles.
 * Region holds the id and name that both levels share, DataBean adds a district's children, and
 * ChildrenBean adds nothing, so a circle reads just like a district.
 */
package com.yy.newban.entry;

import java.util.List;

//业主委托：区域 → 商圈
public class OwnerEntrustmentInfo {

    private int code;
    private List<DataBean> data;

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

    //区域或商圈：id 和名称
    public static class Region {

        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    //区域，带其商圈
    public static class DataBean extends Region {

        /**
         * A district's circles; each is a Region with its own id and name.
         */
        private List<ChildrenBean> children;

        public List<ChildrenBean> getChildren() {
            return children;
        }

        public void setChildren(List<ChildrenBean> children) {
            this.children = children;
        }

        //商圈
        public static class ChildrenBean extends Region {
        }
    }
}
