/*
 * Models one page of building search results as nested mutable beans. The outer object holds the
 * totals, a status code, the criteria, one district statistic and the list of hits, and each
 * static nested class holds one of those parts. Nothing is computed or validated: every setter
 * stores its argument and every getter returns it. A reader walks from getBuilding_hits() into
 * each BuildingHitsBean and from there into getHouse_info(). Because the nested classes are
 * static, each can be created as, for example, new BuildingInfo.CriteriaBean() without an outer
 * instance.
 */
package com.yy.newban.entry;

import java.util.List;

public class BuildingInfo {

    /**
     * The total and the page count are separate ints, and nothing here ties them to each other or
     * to the size of building_hits. A list of 10 hits with a total of 57 is a normal state, and
     * both counts read 0 until set.
     */
    private int building_hits_total;
    private int building_hits_page_cnt;
    /**
     * The status code is a String here, whereas DepreciateHouseInfo keeps its code as an int.
     * Comparisons against it must be text comparisons.
     */
    private String code;
    private CriteriaBean criteria;
    private DistrictBuildingStatTOBean districtBuildingStatTO;
    /**
     * Null until set, and the getter returns the same list reference the setter received.
     */
    private List<BuildingHitsBean> building_hits;

    public int getBuilding_hits_total() {
        return building_hits_total;
    }

    public void setBuilding_hits_total(int building_hits_total) {
        this.building_hits_total = building_hits_total;
    }

    public int getBuilding_hits_page_cnt() {
        return building_hits_page_cnt;
    }

    public void setBuilding_hits_page_cnt(int building_hits_page_cnt) {
        this.building_hits_page_cnt = building_hits_page_cnt;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public CriteriaBean getCriteria() {
        return criteria;
    }

    public void setCriteria(CriteriaBean criteria) {
        this.criteria = criteria;
    }

    public DistrictBuildingStatTOBean getDistrictBuildingStatTO() {
        return districtBuildingStatTO;
    }

    public void setDistrictBuildingStatTO(DistrictBuildingStatTOBean districtBuildingStatTO) {
        this.districtBuildingStatTO = districtBuildingStatTO;
    }

    public List<BuildingHitsBean> getBuilding_hits() {
        return building_hits;
    }

    public void setBuilding_hits(List<BuildingHitsBean> building_hits) {
        this.building_hits = building_hits;
    }

    /**
     * Echoes the search filter that produced the page. The price bounds are per day and, like the
     * area bounds, are Strings, while pageNo and sortType are ints that read 0 when never set.
     */
    public static class CriteriaBean {

        private int sortType;
        /**
         * Nothing checks that minDayPrice is at most maxDayPrice. Both are text, so comparing them
         * without parsing is lexical: "50" is greater than "100".
         */
        private String minDayPrice;
        /**
         * The filter holds a single circle id as a String, while each hit carries circle_id as a
         * List<String>.
         */
        private String circleId;
        /**
         * No range check is made, so 0 or a negative page number is stored as given.
         */
        private int pageNo;
        private String minArea;
        private String maxDayPrice;
        private String maxArea;

        public int getSortType() {
            return sortType;
        }

        public void setSortType(int sortType) {
            this.sortType = sortType;
        }

        public String getMinDayPrice() {
            return minDayPrice;
        }

        public void setMinDayPrice(String minDayPrice) {
            this.minDayPrice = minDayPrice;
        }

        public String getCircleId() {
            return circleId;
        }

        public void setCircleId(String circleId) {
            this.circleId = circleId;
        }

        public int getPageNo() {
            return pageNo;
        }

        public void setPageNo(int pageNo) {
            this.pageNo = pageNo;
        }

        public String getMinArea() {
            return minArea;
        }

        public void setMinArea(String minArea) {
            this.minArea = minArea;
        }

        public String getMaxDayPrice() {
            return maxDayPrice;
        }

        public void setMaxDayPrice(String maxDayPrice) {
            this.maxDayPrice = maxDayPrice;
        }

        public String getMaxArea() {
            return maxArea;
        }

        public void setMaxArea(String maxArea) {
            this.maxArea = maxArea;
        }
    }

    /**
     * Carries the same ten field names and types as the top-level DistrictBuildingStatTO, but it
     * is a separate type with no conversion between the two. Moving data from one to the other
     * means copying field by field.
     */
    public static class DistrictBuildingStatTOBean {

        private int id;
        private int status;
        /**
         * The price is a double, so decimal amounts such as 0.1 are held only approximately and
         * should be rounded or formatted before display.
         */
        private double price;
        private int buildingCnt;
        private int houseCnt;
        private int districtId;
        /**
         * Both timestamps are longs stored as given, while statDate is a String. Nothing converts
         * between them or checks that updatedDate is not earlier than createdDate.
         */
        private long createdDate;
        private long updatedDate;
        private String districtIdName;
        private String statDate;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public int getBuildingCnt() {
            return buildingCnt;
        }

        public void setBuildingCnt(int buildingCnt) {
            this.buildingCnt = buildingCnt;
        }

        public int getHouseCnt() {
            return houseCnt;
        }

        public void setHouseCnt(int houseCnt) {
            this.houseCnt = houseCnt;
        }

        public int getDistrictId() {
            return districtId;
        }

        public void setDistrictId(int districtId) {
            this.districtId = districtId;
        }

        public long getCreatedDate() {
            return createdDate;
        }

        public void setCreatedDate(long createdDate) {
            this.createdDate = createdDate;
        }

        public long getUpdatedDate() {
            return updatedDate;
        }

        public void setUpdatedDate(long updatedDate) {
            this.updatedDate = updatedDate;
        }

        public String getDistrictIdName() {
            return districtIdName;
        }

        public void setDistrictIdName(String districtIdName) {
            this.districtIdName = districtIdName;
        }

        public String getStatDate() {
            return statDate;
        }

        public void setStatDate(String statDate) {
            this.statDate = statDate;
        }
    }

    /**
     * Mirrors BuildingHit field for field with two differences: subway_ids is a String rather than
     * a list, and house_info holds the nested HouseInfoBean rather than HouseInfo. It has only the
     * implicit no-argument constructor, so it is populated through setters.
     */
    public static class BuildingHitsBean {

        private String houseClaimCount;
        private int building_id;
        private String building_name;
        private String address;
        private int man_made;
        private String house_max_area;
        private int house_number;
        private int house_cnt;
        private String subway_info;
        /**
         * A single String here, against List<String> in BuildingHit. Copying between the two types
         * needs an explicit split or join.
         */
        private String subway_ids;
        private int is_own_property;
        private String district;
        private String bus_info;
        private String house_min_area;
        private String commission_policy;
        private String circle;
        private String building_price;
        private List<String> circle_id;
        private List<String> building_images;
        /**
         * The elements are the nested HouseInfoBean, so these objects cannot be assigned to a
         * BuildingHit's List<HouseInfo> without conversion.
         */
        private List<HouseInfoBean> house_info;
        private List<String> district_id;

        public String getHouseClaimCount() {
            return houseClaimCount;
        }

        public void setHouseClaimCount(String houseClaimCount) {
            this.houseClaimCount = houseClaimCount;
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

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public int getMan_made() {
            return man_made;
        }

        public void setMan_made(int man_made) {
            this.man_made = man_made;
        }

        public String getHouse_max_area() {
            return house_max_area;
        }

        public void setHouse_max_area(String house_max_area) {
            this.house_max_area = house_max_area;
        }

        public int getHouse_number() {
            return house_number;
        }

        public void setHouse_number(int house_number) {
            this.house_number = house_number;
        }

        public int getHouse_cnt() {
            return house_cnt;
        }

        public void setHouse_cnt(int house_cnt) {
            this.house_cnt = house_cnt;
        }

        public String getSubway_info() {
            return subway_info;
        }

        public void setSubway_info(String subway_info) {
            this.subway_info = subway_info;
        }

        /**
         * Returns the raw string form; no splitting into separate ids happens here.
         */
        public String getSubway_ids() {
            return subway_ids;
        }

        public void setSubway_ids(String subway_ids) {
            this.subway_ids = subway_ids;
        }

        public int getIs_own_property() {
            return is_own_property;
        }

        public void setIs_own_property(int is_own_property) {
            this.is_own_property = is_own_property;
        }

        public String getDistrict() {
            return district;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public String getBus_info() {
            return bus_info;
        }

        public void setBus_info(String bus_info) {
            this.bus_info = bus_info;
        }

        public String getHouse_min_area() {
            return house_min_area;
        }

        public void setHouse_min_area(String house_min_area) {
            this.house_min_area = house_min_area;
        }

        public String getCommission_policy() {
            return commission_policy;
        }

        public void setCommission_policy(String commission_policy) {
            this.commission_policy = commission_policy;
        }

        public String getCircle() {
            return circle;
        }

        public void setCircle(String circle) {
            this.circle = circle;
        }

        public String getBuilding_price() {
            return building_price;
        }

        public void setBuilding_price(String building_price) {
            this.building_price = building_price;
        }

        public List<String> getCircle_id() {
            return circle_id;
        }

        public void setCircle_id(List<String> circle_id) {
            this.circle_id = circle_id;
        }

        public List<String> getBuilding_images() {
            return building_images;
        }

        public void setBuilding_images(List<String> building_images) {
            this.building_images = building_images;
        }

        /**
         * Returns the stored list itself, so callers that modify it modify this hit.
         */
        public List<HouseInfoBean> getHouse_info() {
            return house_info;
        }

        public void setHouse_info(List<HouseInfoBean> house_info) {
            this.house_info = house_info;
        }

        public List<String> getDistrict_id() {
            return district_id;
        }

        public void setDistrict_id(List<String> district_id) {
            this.district_id = district_id;
        }

        /**
         * Describes one house inside a building hit. It carries its own building_id, and nothing
         * enforces that this matches the building_id of the enclosing BuildingHitsBean.
         */
        public static class HouseInfoBean {

            private int building_id;
            private int building_zuo_id;
            /**
             * The numeric decoration_type and the text decoration_type_name are set independently,
             * and nothing keeps them in step.
             */
            private int decoration_type;
            private String decoration_type_name;
            /**
             * The area is text, so it needs parsing before any arithmetic or numeric sort.
             */
            private String house_area;
            private int house_id;
            private int is_own_property;
            /**
             * Held by reference and null until set.
             */
            private List<String> house_images;

            public int getBuilding_id() {
                return building_id;
            }

            public void setBuilding_id(int building_id) {
                this.building_id = building_id;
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

            public int getIs_own_property() {
                return is_own_property;
            }

            public void setIs_own_property(int is_own_property) {
                this.is_own_property = is_own_property;
            }

            /**
             * These accessors sit after is_own_property although the field is declared second;
             * accessor order has no effect on behaviour.
             */
            public int getBuilding_zuo_id() {
                return building_zuo_id;
            }

            public void setBuilding_zuo_id(int building_zuo_id) {
                this.building_zuo_id = building_zuo_id;
            }

            public String getDecoration_type_name() {
                return decoration_type_name;
            }

            public void setDecoration_type_name(String decoration_type_name) {
                this.decoration_type_name = decoration_type_name;
            }

            public String getHouse_area() {
                return house_area;
            }

            public void setHouse_area(String house_area) {
                this.house_area = house_area;
            }

            public List<String> getHouse_images() {
                return house_images;
            }

            public void setHouse_images(List<String> house_images) {
                this.house_images = house_images;
            }
        }
    }
}
