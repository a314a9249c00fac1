/*
 * Carries the subway filter reply as a status code and a two-level list: lines at the top, each
 * holding its stations. Every getter returns the stored reference, so a part left unfilled is
 * null.
 */
package com.yy.newban.entry;

import java.util.List;

/**
 * The subway filter: the lines, each with its stations. houseMarkId names the line's path.
 */
public class HtmlSearchConditions {
    /**
     * An int code, unlike the String code of the house-detail reply.
     */
    private int code;
    private List<SubwayBean> subway;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<SubwayBean> getSubway() {
        return subway;
    }

    public void setSubway(List<SubwayBean> subway) {
        this.subway = subway;
    }

    public static class SubwayBean {
        private int id;
        private String name;
        private int houseMarkId;
        /**
         * Stations of this line in the order the reply lists them. The list may be null or empty,
         * so check it before building a station list.
         */
        private List<ChildrenBean> children;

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

        public int getHouseMarkId() {
            return houseMarkId;
        }

        public void setHouseMarkId(int houseMarkId) {
            this.houseMarkId = houseMarkId;
        }

        public List<ChildrenBean> getChildren() {
            return children;
        }

        public void setChildren(List<ChildrenBean> children) {
            this.children = children;
        }

        /** A station of the line. */
        public static class ChildrenBean {
            /**
             * Plain ints. Nothing here checks that a station's parentId equals the id of the line
             * that holds it.
             */
            private int id;
            private int parentId;
            /**
             * Station names are display text, set and read as is.
             */
            private String name;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getParentId() {
                return parentId;
            }

            public void setParentId(int parentId) {
                this.parentId = parentId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
