/*
 * Holds a serializable tree of plain values: the top-level object keeps a few scalars, one
 * BuildingInfoBean and two lists, of HouseListBean and BuildingPriceListBean. BuildingInfoBean in
 * turn holds a BuildingLocationBean and lists of BuildingPathBean and CompanyInfoListBean. Each
 * field is private and reached only through a getter and setter pair that reads or assigns it
 * directly, with no validation, conversion or link between fields. No constructor is declared, so
 * an instance starts with Java defaults (0, 0.0 or null) and is filled by setter calls in any
 * order.
 */
package com.yy.newban.entry;

import java.io.Serializable;
import java.util.List;

/**
 * Implementing Serializable makes Java serialization write every non-transient field, so each
 * object reachable from here must also be serializable. That is why every nested class implements
 * the interface too; a field of a non-serializable type would make writing fail with
 * NotSerializableException. With no serialVersionUID declared, the runtime derives one from the
 * class's members, so adding, removing or retyping a member can make previously written instances
 * unreadable. equals and hashCode are not overridden, so two instances holding the same values
 * compare unequal and act as distinct keys in sets and maps.
 */
public class BuildingDetailInfo implements Serializable {

    /**
     * Kept as free text with no format check, and null until setCode is called.
     */
    private String code;
    /**
     * Null until setBuildingInfo runs, so a chained read such as
     * getBuildingInfo().getBuilding_name() throws NullPointerException unless the caller checks
     * for null first.
     */
    private BuildingInfoBean buildingInfo;
    /**
     * An int here, while HouseListBean declares a field of the same name as a String; the two are
     * separate, and nothing here sums the per-house values into this one.
     */
    private int houseClaimCount;
    /**
     * Held as text only; its value has no effect on how this object behaves.
     */
    private String method;
    /**
     * An int, so it holds at most 2,147,483,647, and a caller assigning a long must narrow it
     * first; no unit or range check is applied.
     */
    private int useTimeMills;
    /**
     * Stores whatever list reference is passed, not a copy, so a caller that later adds or removes
     * items changes this object too; the list's runtime class and its elements must be
     * serializable for the whole object to be written.
     */
    private List<HouseListBean> houseList;
    /**
     * Kept apart from houseList: nothing links a BuildingPriceListBean's houseId to a house_id in
     * houseList, so any matching between them is up to the caller.
     */
    private List<BuildingPriceListBean> buildingPriceList;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public BuildingInfoBean getBuildingInfo() {
        return buildingInfo;
    }

    public void setBuildingInfo(BuildingInfoBean buildingInfo) {
        this.buildingInfo = buildingInfo;
    }

    public int getHouseClaimCount() {
        return houseClaimCount;
    }

    public void setHouseClaimCount(int houseClaimCount) {
        this.houseClaimCount = houseClaimCount;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public int getUseTimeMills() {
        return useTimeMills;
    }

    public void setUseTimeMills(int useTimeMills) {
        this.useTimeMills = useTimeMills;
    }

    /**
     * Returns the stored reference itself, or null if never set, so callers that iterate it should
     * guard against null rather than expect an empty list.
     */
    public List<HouseListBean> getHouseList() {
        return houseList;
    }

    /**
     * Passing null clears the field rather than leaving an empty list, and later getHouseList
     * calls return that null.
     */
    public void setHouseList(List<HouseListBean> houseList) {
        this.houseList = houseList;
    }

    public List<BuildingPriceListBean> getBuildingPriceList() {
        return buildingPriceList;
    }

    public void setBuildingPriceList(List<BuildingPriceListBean> buildingPriceList) {
        this.buildingPriceList = buildingPriceList;
    }

    /**
     * Static nested, so it is created with new BuildingDetailInfo.BuildingInfoBean() and needs no
     * outer instance; it carries no reference back to the BuildingDetailInfo that holds it.
     */
    public static class BuildingInfoBean implements Serializable {

        private int building_id;
        private String building_name;
        private String building_cover_url;
        /**
         * A separate object from the lng and lat fields below; setting one never updates the
         * other, so the two positions can disagree and code must choose which one to read.
         */
        private BuildingLocationBean building_location;
        /**
         * building_zuo_id, building_zuo_name and building_zuo_room_rate are three independent
         * fields; nothing ties the id to the name.
         */
        private int building_zuo_id;
        private int house_count;
        /**
         * floors, under_floors and over_floors are stored separately with no sum enforced, so
         * floors 30 with under_floors 3 and over_floors 20 is kept exactly as given.
         */
        private int floors;
        private int under_floors;
        private String district_id_1;//行政区id
        private String circle_id_1;//商圈id
        private String address;
        /**
         * Named lng here but lon in BuildingLocationBean; because the default is 0.0, an unset
         * coordinate can't be told apart from a real zero by value alone.
         */
        private double lng;
        private double lat;
        /**
         * This field and most measurement and price fields below are Strings, so no numeric
         * parsing happens here; a caller needing a number must parse it and handle null, empty or
         * non-numeric text.
         */
        private String power_supply;
        private String air_condition_price;
        private String air_condition_open_time;
        private String air_condition_descript;
        private String commission_policy;
        private String descript;
        private String hall_height;
        private String air_purifier_system;
        private String building_finish_time;
        /**
         * An int rather than a boolean, so any int is stored; no particular values are given
         * meaning in this class.
         */
        private int elevator_is_partition;
        private String elevator_brand;
        private String elevator_descript;
        private String floor_area;
        private String floor_height;
        private String floor_clean_height;
        private String property_company;
        private String parking_price;
        private String park;
        /**
         * Held as int, while is_foreign further down is a String, so these two flag-like fields
         * need different reads and comparisons.
         */
        private int is_own_property;
        /**
         * Camel-case unlike its snake-case neighbours; its accessors are getBonusType and
         * setBonusType.
         */
        private int bonusType;
        /**
         * over_parking_number, under_parking_number and parking_number are independent ints;
         * parking_number is not computed from the other two.
         */
        private int over_parking_number;
        /**
         * ower_type and ower_type_id are set separately, so the text and the id can drift apart
         * unless the caller sets both together.
         */
        private String ower_type;
        private int ower_type_id;

        private String developer;
        private int parking_number;
        private String building_startup_time;
        private String communication_system;
        private String in_company;
        private String height;
        private String covers_area;//占地面积
        private String level;//项目等级
        private String subway_info;
        private int building_number;
        /**
         * circle_id is a list, while circle_id_1 above is a single String and circle a third
         * field; none of them is derived from another.
         */
        private List<String> circle_id;
        private String circle;
        /**
         * subway_ids and subway_info are separate, and filling one leaves the other null.
         */
        private List<String> subway_ids;
        private String district;
        /**
         * district_id as a list, district_id_1 as one String and district as text are three
         * unrelated fields as far as this class goes.
         */
        private List<String> district_id;
        /**
         * Kept as a String; no date parsing or time-zone handling happens here.
         */
        private String update_date;

        public int getBuilding_id() {
            return building_id;
        }

        public void setBuilding_id(int building_id) {
            this.building_id = building_id;
        }

        public String getOwer_type() {
            return ower_type;
        }

        public void setOwer_type(String ower_type) {
            this.ower_type = ower_type;
        }

        /**
         * Declared between methods; Java lets methods use a field wherever it is declared in the
         * class, so the scattered field declarations here do not change behaviour.
         */
        private String keywords;

        public String getKeywords() {
            return keywords;
        }

        public void setKeywords(String keywords) {
            this.keywords = keywords;
        }

        public String getCovers_area() {
            return covers_area;
        }

        public void setCovers_area(String covers_area) {
            this.covers_area = covers_area;
        }

        /**
         * Reads company_info, a single String declared further down, which is separate from the
         * Company_info_list list.
         */
        public String getCompany_info() {
            return company_info;
        }

        public void setCompany_info(String company_info) {
            this.company_info = company_info;
        }

        public String getFacade() {
            return facade;
        }

        public void setFacade(String facade) {
            this.facade = facade;
        }

        private String company_info;
        private String facade;
        /**
         * house_number and house_count are two unrelated ints, and neither is kept in step with
         * the size of the outer houseList.
         */
        private int house_number;

        public int getHouse_number() {
            return house_number;
        }

        public void setHouse_number(int house_number) {
            this.house_number = house_number;
        }

        public String getElevator_brand() {
            return elevator_brand;
        }

        public void setElevator_brand(String elevator_brand) {
            this.elevator_brand = elevator_brand;
        }

        public String getCan_regist() {
            return can_regist;
        }

        public void setCan_regist(String can_regist) {
            this.can_regist = can_regist;
        }

        public String getFloor_height() {
            return floor_height;
        }

        public void setFloor_height(String floor_height) {
            this.floor_height = floor_height;
        }

        /**
         * A String, so any text is kept, with no check limiting it to particular values.
         */
        private String can_regist;

        public String getMaxDivide() {
            return maxDivide;
        }

        public void setMaxDivide(String maxDivide) {
            this.maxDivide = maxDivide;
        }

        /**
         * maxDivide and minDivide are Strings with no ordering check, so a minimum above the
         * maximum is stored as is.
         */
        private String maxDivide;
        private String minDivide;

        private String loop;

        public String getLoop() {
            return loop;
        }

        public void setLoop(String loop) {
            this.loop = loop;
        }

        public String getCircle_id_1() {
            return circle_id_1;
        }

        public void setCircle_id_1(String circle_id_1) {
            this.circle_id_1 = circle_id_1;
        }

        public String getBus_info() {
            return bus_info;
        }

        public void setBus_info(String bus_info) {
            this.bus_info = bus_info;
        }

        private String bus_info;
        /**
         * Pairs with house_min_price only by name, and both are text, so comparing them as Strings
         * misorders numbers: "100".compareTo("90") is negative because '1' sorts before '9', and
         * values must be parsed before comparing.
         */
        private String house_max_price;

        public String getHouse_max_price() {
            return house_max_price;
        }

        public void setHouse_max_price(String house_max_price) {
            this.house_max_price = house_max_price;
        }

        public int getBonusType() {
            return bonusType;
        }

        public void setBonusType(int bonusType) {
            this.bonusType = bonusType;
        }

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public String getMinDivide() {
            return minDivide;
        }

        public void setMinDivide(String minDivide) {
            this.minDivide = minDivide;
        }

        public String getHeight() {
            return height;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public String getParking_price() {
            return parking_price;
        }

        public void setParking_price(String parking_price) {
            this.parking_price = parking_price;
        }

        public int getUnder_floors() {
            return under_floors;
        }

        public void setUnder_floors(int under_floors) {
            this.under_floors = under_floors;
        }

        public String getAir_condition_price() {
            return air_condition_price;
        }

        public void setAir_condition_price(String air_condition_price) {
            this.air_condition_price = air_condition_price;
        }

        public double getLng() {
            return lng;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getBuilding_startup_time() {
            return building_startup_time;
        }

        public void setBuilding_startup_time(String building_startup_time) {
            this.building_startup_time = building_startup_time;
        }

        public String getUpdate_date() {
            return update_date;
        }

        public void setUpdate_date(String update_date) {
            this.update_date = update_date;
        }

        public String getBuilding_shape_url() {
            return building_shape_url;
        }

        public void setBuilding_shape_url(String building_shape_url) {
            this.building_shape_url = building_shape_url;
        }

        private String building_shape_url;

        public int getUnder_parking_number() {
            return under_parking_number;
        }

        public void setUnder_parking_number(int under_parking_number) {
            this.under_parking_number = under_parking_number;
        }

        private int under_parking_number;

        public String getHall_height() {
            return hall_height;
        }

        public void setHall_height(String hall_height) {
            this.hall_height = hall_height;
        }

        public BuildingLocationBean getBuilding_location() {
            return building_location;
        }

        public void setBuilding_location(BuildingLocationBean building_location) {
            this.building_location = building_location;
        }

        public String getMinCommission() {
            return minCommission;
        }

        public void setMinCommission(String minCommission) {
            this.minCommission = minCommission;
        }

        /**
         * minCommission and maxCommission are Strings with no ordering or format check; parsing
         * and comparing them is left to the caller.
         */
        private String minCommission;

        public String getHouse_last_update_time() {
            return house_last_update_time;
        }

        public void setHouse_last_update_time(String house_last_update_time) {
            this.house_last_update_time = house_last_update_time;
        }

        private String house_last_update_time;

        public int getIs_own_property() {
            return is_own_property;
        }

        public void setIs_own_property(int is_own_property) {
            this.is_own_property = is_own_property;
        }

        public int getOver_parking_number() {
            return over_parking_number;
        }

        public void setOver_parking_number(int over_parking_number) {
            this.over_parking_number = over_parking_number;
        }

        public String getIs_foreign() {
            return is_foreign;
        }

        public void setIs_foreign(String is_foreign) {
            this.is_foreign = is_foreign;
        }

        /**
         * A String, unlike the int is_own_property, so any check on it compares text.
         */
        private String is_foreign;

        public String getDistrict() {
            return district;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public String getHouse_min_area() {
            return house_min_area;
        }

        public void setHouse_min_area(String house_min_area) {
            this.house_min_area = house_min_area;
        }

        private String house_min_area;

        public String getAccess_control_system() {
            return access_control_system;
        }

        public void setAccess_control_system(String access_control_system) {
            this.access_control_system = access_control_system;
        }

        public int getElevator_goods_number() {
            return elevator_goods_number;
        }

        public void setElevator_goods_number(int elevator_goods_number) {
            this.elevator_goods_number = elevator_goods_number;
        }

        /**
         * elevator_goods_number, elevator_number and elevator_total_number are independent ints; a
         * total of 6 with 4 and 1 is stored as given, since no sum is computed or checked.
         */
        private int elevator_goods_number;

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

        private String building_price;

        public String getDescript() {
            return descript;
        }

        public void setDescript(String descript) {
            this.descript = descript;
        }

        public String getBuilding_zuo_room_rate() {
            return building_zuo_room_rate;
        }

        public void setBuilding_zuo_room_rate(String building_zuo_room_rate) {
            this.building_zuo_room_rate = building_zuo_room_rate;
        }

        private String building_zuo_room_rate;

        public String getCommunication_system() {
            return communication_system;
        }

        public void setCommunication_system(String communication_system) {
            this.communication_system = communication_system;
        }

        public String getFloor_clean_height() {
            return floor_clean_height;
        }

        public void setFloor_clean_height(String floor_clean_height) {
            this.floor_clean_height = floor_clean_height;
        }

        private String access_control_system;
        /**
         * The field name starts with a capital C, while its accessors are getCompany_info_list and
         * setCompany_info_list; its elements are CompanyInfoListBean objects.
         */
        private List<CompanyInfoListBean> Company_info_list;//入驻企业

        public List<CompanyInfoListBean> getCompany_info_list() {
            return Company_info_list;
        }

        public void setCompany_info_list(List<CompanyInfoListBean> company_info_list) {
            // Assigns without this because Java is case-sensitive: the parameter company_info_list
            // and the field Company_info_list are different names, so the parameter does not
            // shadow the field.
            Company_info_list = company_info_list;
        }

        public String getMaxCommission() {
            return maxCommission;
        }

        public void setMaxCommission(String maxCommission) {
            this.maxCommission = maxCommission;
        }

        private String maxCommission;

        public String getBuilding_cover_url() {
            return building_cover_url;
        }

        public void setBuilding_cover_url(String building_cover_url) {
            this.building_cover_url = building_cover_url;
        }

        public int getRole() {
            return role;
        }

        public void setRole(int role) {
            this.role = role;
        }

        /**
         * An int with no meaning attached here; BuildingPriceListBean keeps its own userRole, and
         * the two are not linked.
         */
        private int role;

        public String getHouse_max_area() {
            return house_max_area;
        }

        public void setHouse_max_area(String house_max_area) {
            this.house_max_area = house_max_area;
        }

        private String house_max_area;

        public int getLevel_id() {
            return level_id;
        }

        public void setLevel_id(int level_id) {
            this.level_id = level_id;
        }

        /**
         * Separate from the String level, so setting one leaves the other unchanged.
         */
        private int level_id;//项目等级id

        public String getElevator_descript() {
            return elevator_descript;
        }

        public void setElevator_descript(String elevator_descript) {
            this.elevator_descript = elevator_descript;
        }

        public int getFloors() {
            return floors;
        }

        public void setFloors(int floors) {
            this.floors = floors;
        }

        public String getDistrict_id_1() {
            return district_id_1;
        }

        public void setDistrict_id_1(String district_id_1) {
            this.district_id_1 = district_id_1;
        }

        public int getBuilding_zuo_id() {
            return building_zuo_id;
        }

        public void setBuilding_zuo_id(int building_zuo_id) {
            this.building_zuo_id = building_zuo_id;
        }

        public String getProperty_price_type() {
            return property_price_type;
        }

        public void setProperty_price_type(String property_price_type) {
            this.property_price_type = property_price_type;
        }

        public String getProperty_company() {
            return property_company;
        }

        public void setProperty_company(String property_company) {
            this.property_company = property_company;
        }

        /**
         * property_price_type and property_price are separate Strings; nothing applies the type to
         * the price.
         */
        private String property_price_type;


        public String getBuilding_chart_url() {
            return building_chart_url;
        }

        public void setBuilding_chart_url(String building_chart_url) {
            this.building_chart_url = building_chart_url;
        }

        private String building_chart_url;

        public String getHouse_min_price() {
            return house_min_price;
        }

        public void setHouse_min_price(String house_min_price) {
            this.house_min_price = house_min_price;
        }

        public String getPark() {
            return park;
        }

        public void setPark(String park) {
            this.park = park;
        }

        public String getIn_company() {
            return in_company;
        }

        public void setIn_company(String in_company) {
            this.in_company = in_company;
        }

        private String house_min_price;

        /**
         * Each path entry holds its coordinates as Strings, unlike this bean's double lat and lng,
         * so a caller must parse them before any arithmetic.
         */
        private List<BuildingPathBean> building_path;
        /**
         * A list of String entries whose format is not checked here.
         */
        private List<String> building_images;
        /**
         * Typed List<?>, so elements can be read only as Object and nothing but null can be added
         * through this reference; each element must still be serializable at runtime for the
         * object to be written.
         */
        private List<?> brokers;

        public int getOver_floors() {
            return over_floors;
        }

        public void setOver_floors(int over_floors) {
            this.over_floors = over_floors;
        }

        private int over_floors;

        public String getAir_purifier_system() {
            return air_purifier_system;
        }

        public void setAir_purifier_system(String air_purifier_system) {
            this.air_purifier_system = air_purifier_system;
        }

        public String getProperty_price() {
            return property_price;
        }

        public void setProperty_price(String property_price) {
            this.property_price = property_price;
        }

        private String property_price;

        public String getBuilding_name() {
            return building_name;
        }

        public void setBuilding_name(String building_name) {
            this.building_name = building_name;
        }


        public int getElevator_total_number() {
            return elevator_total_number;
        }

        public void setElevator_total_number(int elevator_total_number) {
            this.elevator_total_number = elevator_total_number;
        }

        private int elevator_total_number;
        private String building_zuo_name;

        public String getBuilding_zuo_name() {
            return building_zuo_name;
        }

        public void setBuilding_zuo_name(String building_zuo_name) {
            this.building_zuo_name = building_zuo_name;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public int getElevator_is_partition() {
            return elevator_is_partition;
        }

        public void setElevator_is_partition(int elevator_is_partition) {
            this.elevator_is_partition = elevator_is_partition;
        }

        public int getMan_made() {
            return man_made;
        }

        public void setMan_made(int man_made) {
            this.man_made = man_made;
        }

        /**
         * An int with no meaning attached in this class; any value is accepted.
         */
        private int man_made;

        public int getElevator_number() {
            return elevator_number;
        }

        public void setElevator_number(int elevator_number) {
            this.elevator_number = elevator_number;
        }

        private int elevator_number;

        public String getBuilding_alias_name() {
            return building_alias_name;
        }

        public void setBuilding_alias_name(String building_alias_name) {
            this.building_alias_name = building_alias_name;
        }

        private String building_alias_name;

        public int getOwer_type_id() {
            return ower_type_id;
        }

        public void setOwer_type_id(int ower_type_id) {
            this.ower_type_id = ower_type_id;
        }

        public String getAir_condition_open_time() {
            return air_condition_open_time;
        }

        public void setAir_condition_open_time(String air_condition_open_time) {
            this.air_condition_open_time = air_condition_open_time;
        }

        public String getFloor_area() {
            return floor_area;
        }

        public void setFloor_area(String floor_area) {
            this.floor_area = floor_area;
        }

        public String getBuilding_area() {
            return building_area;
        }

        public void setBuilding_area(String building_area) {
            this.building_area = building_area;
        }

        private String building_area;

        public String getAir_condition_descript() {
            return air_condition_descript;
        }

        public void setAir_condition_descript(String air_condition_descript) {
            this.air_condition_descript = air_condition_descript;
        }

        public String getSubway_info() {
            return subway_info;
        }

        public void setSubway_info(String subway_info) {
            this.subway_info = subway_info;
        }

        public String getPower_supply() {
            return power_supply;
        }

        public void setPower_supply(String power_supply) {
            this.power_supply = power_supply;
        }

        public String getCan_add_power() {
            return can_add_power;
        }

        public void setCan_add_power(String can_add_power) {
            this.can_add_power = can_add_power;
        }

        /**
         * A String like can_regist, so any check on it compares text rather than a boolean.
         */
        private String can_add_power;
        public int getHouse_count() {
            return house_count;
        }

        public void setHouse_count(int house_count) {
            this.house_count = house_count;
        }


        public int getParking_number() {
            return parking_number;
        }

        public void setParking_number(int parking_number) {
            this.parking_number = parking_number;
        }


        public String getCommission_policy() {
            return commission_policy;
        }

        public void setCommission_policy(String commission_policy) {
            this.commission_policy = commission_policy;
        }

        public String getDeveloper() {
            return developer;
        }

        public void setDeveloper(String developer) {
            this.developer = developer;
        }

        public String getBuilding_finish_time() {
            return building_finish_time;
        }

        public void setBuilding_finish_time(String building_finish_time) {
            this.building_finish_time = building_finish_time;
        }

        public int getBuilding_number() {
            return building_number;
        }

        public void setBuilding_number(int building_number) {
            this.building_number = building_number;
        }

        public List<String> getCircle_id() {
            return circle_id;
        }

        public void setCircle_id(List<String> circle_id) {
            this.circle_id = circle_id;
        }

        public List<BuildingPathBean> getBuilding_path() {
            return building_path;
        }

        public void setBuilding_path(List<BuildingPathBean> building_path) {
            this.building_path = building_path;
        }

        public List<String> getBuilding_images() {
            return building_images;
        }

        public void setBuilding_images(List<String> building_images) {
            this.building_images = building_images;
        }

        /**
         * Returns the wildcard-typed list as stored; a caller expecting a specific element type
         * must cast each element, and the cast throws ClassCastException if the list holds
         * something else.
         */
        public List<?> getBrokers() {
            return brokers;
        }

        /**
         * Accepts a list of any element type, since List<?> matches every List<T>.
         */
        public void setBrokers(List<?> brokers) {
            this.brokers = brokers;
        }

        public List<String> getSubway_ids() {
            return subway_ids;
        }

        public void setSubway_ids(List<String> subway_ids) {
            this.subway_ids = subway_ids;
        }

        public List<String> getDistrict_id() {
            return district_id;
        }

        public void setDistrict_id(List<String> district_id) {
            this.district_id = district_id;
        }

        /**
         * Holds one coordinate pair as doubles; both default to 0.0 and are independent of the
         * enclosing bean's lat and lng.
         */
        public static class BuildingLocationBean implements Serializable {

            private double lon;
            private double lat;

            public double getLon() {
                return lon;
            }

            public void setLon(double lon) {
                this.lon = lon;
            }

            public double getLat() {
                return lat;
            }

            public void setLat(double lat) {
                this.lat = lat;
            }
        }

        /**
         * Holds one coordinate pair as Strings; lat is declared above the methods and lon below,
         * which has no effect on behaviour.
         */
        public static class BuildingPathBean implements Serializable {
            private String lat;

            public String getLon() {
                return lon;
            }

            public void setLon(String lon) {
                this.lon = lon;
            }

            public String getLat() {
                return lat;
            }

            public void setLat(String lat) {
                this.lat = lat;
            }

            private String lon;
        }
        /**
         * One entry of Company_info_list; all four of its fields are Strings with no checks.
         */
        public static class CompanyInfoListBean implements Serializable{
            private String name;

            public String getStandard_category() {
                return standard_category;
            }

            public void setStandard_category(String standard_category) {
                this.standard_category = standard_category;
            }

            public String getStandard_property() {
                return standard_property;
            }

            public void setStandard_property(String standard_property) {
                this.standard_property = standard_property;
            }

            private String standard_category;
            private String standard_property;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getScale() {
                return scale;
            }

            public void setScale(String scale) {
                this.scale = scale;
            }

            private String scale;

        }
    }

    /**
     * One entry of the outer houseList; static nested, so it is built without a BuildingDetailInfo
     * instance and holds no reference back to it.
     */
    public static class HouseListBean implements Serializable {
        /**
         * A String here, while the outer class keeps houseClaimCount as an int, so moving a value
         * between them needs an explicit parse or format by the caller.
         */
        private String houseClaimCount;

        public String getHouseClaimCount() {
            return houseClaimCount;
        }

        public void setHouseClaimCount(String houseClaimCount) {
            this.houseClaimCount = houseClaimCount;
        }

        /**
         * Repeats building_id and building_name per house; nothing checks them against the
         * BuildingInfoBean of the same BuildingDetailInfo.
         */
        private int building_id;
        private String building_name;
        private int house_id;
        private String house_area;
        /**
         * decoration_type as an int and decoration_type_name as a String are set separately, so
         * nothing keeps the code and its name in step.
         */
        private int decoration_type;
        /**
         * price and day_price are separate Strings; neither is computed from the other.
         */
        private String price;
        /**
         * updated_date and publish_time are both plain Strings with no date parsing.
         */
        private String updated_date;
        private String publish_time;
        /**
         * seat_number_max and seat_number_min are Strings with no ordering check.
         */
        private String seat_number_max;
        private String seat_number_min;
        private String decoration_type_name;
        private String day_price;
        /**
         * Stored by reference like the other lists, so edits made through the getter's result
         * change this house entry.
         */
        private List<String> house_images;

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

        public String getDecoration_type_name() {
            return decoration_type_name;
        }

        public void setDecoration_type_name(String decoration_type_name) {
            this.decoration_type_name = decoration_type_name;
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

        public String getHouse_area() {
            return house_area;
        }

        public void setHouse_area(String house_area) {
            this.house_area = house_area;
        }

        public String getUpdated_date() {
            return updated_date;
        }

        public void setUpdated_date(String updated_date) {
            this.updated_date = updated_date;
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

    /**
     * One entry of buildingPriceList; its fields default to 0 or null and are stored exactly as
     * given.
     */
    public static class BuildingPriceListBean implements Serializable {

        private int houseId;
        private int id;
        /**
         * maxId is a separate int from id; nothing compares them or derives one from the other.
         */
        private int maxId;
        /**
         * Stored as a String, so a caller needing a month count must parse it.
         */
        private String months;
        /**
         * An int with no range check; a negative value is stored as is.
         */
        private int position;
        /**
         * Text, like HouseListBean's price, so prices from both lists need the same parsing before
         * they can be compared.
         */
        private String price;
        /**
         * An int with no meaning attached in this class.
         */
        private int type;
        /**
         * Kept per price entry and unrelated to role in BuildingInfoBean.
         */
        private int userRole;

        public int getHouseId() {
            return houseId;
        }

        public void setHouseId(int houseId) {
            this.houseId = houseId;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getMaxId() {
            return maxId;
        }

        public void setMaxId(int maxId) {
            this.maxId = maxId;
        }

        public String getMonths() {
            return months;
        }

        public void setMonths(String months) {
            this.months = months;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getUserRole() {
            return userRole;
        }

        public void setUserRole(int userRole) {
            this.userRole = userRole;
        }

    }

}
