/*
 * Keeps a static table whose keys are the decimal strings "1" through "64", each mapped to a short
 * Chinese label, and defines event classes that each carry a code and a message. Each event
 * constructor takes an int code and a message; one also takes a set of search parameters. The
 * constructor turns the int into a string with String.valueOf and sets isPickedMessage to whether
 * that string is a key in MAPS, so the flag reflects the table's contents at construction time.
 * BaseEvent supplies the shared code and message fields. HExceptionEvent adds a message-only
 * constructor that marks itself picked without any code.
 */
package com.yy.newban.event;

import java.util.HashMap;

/**
 * Holds no instance state, because every member is static. The class serves only as a namespace
 * for MAPS and the nested event types, so nothing here needs an EventMap instance.
 */
public class EventMap {
    /**
     * Every event constructor below reads this map once, with containsKey. The field is public and
     * the map is mutable, so a put or remove made elsewhere changes the flag of events built
     * afterwards while leaving events already built untouched. Reading MAPS from a nested class
     * initializes EventMap first, so the static block has filled the table before the first lookup
     * runs.
     */
    public static HashMap<String,String> MAPS = new HashMap<>();
    static {
        // Keys are written without padding or signs so that they equal what String.valueOf(int)
        // produces. The code 1 becomes "1" and matches this entry, whereas a key written as "01"
        // could never be matched by any int code.
        MAPS.put("1","获取首页数据");
        // There is no "0" entry and no negative key. Code 0 becomes "0" and code -3 becomes "-3",
        // so both end up with isPickedMessage false.
        MAPS.put("2","切换看房清单");
        MAPS.put("3","楼盘搜索");
        MAPS.put("4","楼盘列表搜索条件");
        MAPS.put("5","楼盘列表");
        MAPS.put("6","切换到找办公楼");
        MAPS.put("7","楼盘列表更多数据");
        MAPS.put("8","找办公楼");
        MAPS.put("9","房源列表搜索条件");
        MAPS.put("10","房源列表");
        MAPS.put("11","房源列表更多数据");
        // Within this file only the keys are consulted, through containsKey. The label values are
        // never read here, so editing a label changes no flag.
        MAPS.put("12","新上房源列表");
        MAPS.put("13","新上房源列表,更多数据");
        MAPS.put("14","降价房源列表");
        MAPS.put("15","降价房源列表.更多数据");
        MAPS.put("16","楼盘页详情");
        MAPS.put("17","关闭楼盘列表的所有的弹框");
        MAPS.put("18","楼盘页房源列表");
        MAPS.put("19","楼盘关注");
        MAPS.put("20","楼盘取消关注");
        MAPS.put("21","房源页数据");
        MAPS.put("22","房源关注");
        MAPS.put("23","房源取消关注");
        MAPS.put("24","房源咨询");
        MAPS.put("25","获取所有商圈区域");
        MAPS.put("26","业主委托提交");
        MAPS.put("27","获取验证码");
        MAPS.put("28","验证码去登陆");
        MAPS.put("29","关注房源列表");
        MAPS.put("30","关注房源列表更多");
        MAPS.put("31","关注楼盘列表");
        MAPS.put("32","关注楼盘列表更多数据");
        MAPS.put("33","登陆成功刷新页面");
        MAPS.put("34","看房清单-未看房");
        MAPS.put("35","看房清单-已看房");
        MAPS.put("36","看房清单-未看房-更多数据");
        MAPS.put("37","看房清单-已看房-更多数据");
        MAPS.put("38","上传头像");
        MAPS.put("39","楼盘咨询");
        MAPS.put("40","从热门商圈传递circleId到找办公楼");
        MAPS.put("41","意见反馈");
        MAPS.put("42","楼盘页登录去关注");
        MAPS.put("43","房源页登录去关注");
        MAPS.put("44","意见反馈登录去关注");
        MAPS.put("45","业主委托登录去关注");
        MAPS.put("46","版本更新");
        MAPS.put("47","取消版本更新");
        MAPS.put("48","地图找房");
        MAPS.put("49","地图画图");
        MAPS.put("50","地图关键词搜索");
        MAPS.put("51","地图关键词点击搜索");
        MAPS.put("52","地图关键词点击搜索更多数据");
        MAPS.put("53","房源列表搜索的时候关键词选择，点击键盘去楼盘搜索页");
        MAPS.put("54","地图关键词搜索 点击搜索历史。楼盘搜索页");
        MAPS.put("55","地图找房登录去关注");
        MAPS.put("56","地图找房搜索地图线路图");
        MAPS.put("57","地图找房获取地图找房筛选条件");
        MAPS.put("58","地图页搜索条件");
        MAPS.put("59","地图找房去楼盘搜素页");
        MAPS.put("60","从房源列表跳转到地图找房");
        MAPS.put("61","主页业主委托登录去关注");
        MAPS.put("62","从关注去登陆");
        MAPS.put("63","待看房刷新");
        // This is the highest key. Code 65 becomes "65", which has no entry, so its event is built
        // normally but gets isPickedMessage false.
        MAPS.put("64","已看房看房刷新");

    }

    /**
     * 看房清单
     */
    public static class OrderAlreadyLookDataEvent extends BaseEvent{
        /**
         * 该消息是否命中,默认未命中
         */
        public boolean isPickedMessage = false;

        /**
         * Example: code 34 becomes "34", which is a key in MAPS, so isPickedMessage is true; code
         * 100 becomes "100", which is not a key, so the flag is false. No arithmetic is done, so
         * even Integer.MIN_VALUE just becomes "-2147483648" and is simply not picked.
         */
        public OrderAlreadyLookDataEvent(int code, String message) {
            // Code must be assigned before the next line, because the lookup reads this.code. If
            // the two lines were swapped, the lookup would see null, which none of the puts above
            // add as a key, and the flag would come out false for every code.
            this.code = String.valueOf(code);
            isPickedMessage = MAPS.containsKey(this.code);
            // The message is stored exactly as passed, with no trimming or null check, so
            // receivers must handle a null or empty message themselves.
            this.message = message;
        }
    }
    /**
     * Its fields and constructor match the event above, so the two can be told apart only by their
     * class.
     */
    public static class OrderNoLookDataEvent extends BaseEvent{
        /**
         * 该消息是否命中,默认未命中
         */
        public boolean isPickedMessage = false;

        /**
         * The field initializer false on isPickedMessage always gets overwritten here. Field
         * initializers run before the constructor body, which then assigns the lookup result.
         */
        public OrderNoLookDataEvent(int code, String message) {
            this.code = String.valueOf(code);
            isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }

    public static class Login2MyCollectionEvent extends BaseEvent{
        /**
         * 该消息是否命中,默认未命中
         */
        public boolean isPickedMessage = false;

        /**
         * Example: code 62 becomes "62", present in MAPS, so the flag is true. Nothing checks that
         * the code suits this event type, so any code from 1 to 64 marks it picked.
         */
        public Login2MyCollectionEvent(int code, String message) {
            this.code = String.valueOf(code);
            isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }

    public static class HouseListBackToMapFindRoomEvent extends BaseEvent{
        /**
         * 该消息是否命中,默认未命中
         */
        public boolean isPickedMessage = false;

        /**
         * this.code is a fresh decimal string. Comparing it with another event's code, or with a
         * MAPS key, needs equals rather than ==.
         */
        public HouseListBackToMapFindRoomEvent(int code, String message) {
            this.code = String.valueOf(code);
            isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }

    /**
     * This is the only event that carries search parameters besides code and message. Its twelve
     * extra public fields are plain copies filled once by the constructor, with no checks, so a
     * null String or a zero int passes through unchanged.
     */
    public static class MapToBuildingSearchListEvent extends BaseEvent{
        /**
         * 该消息是否命中,默认未命中
         */
        public boolean isPickedMessage = false;

        public String circleId;
        public String subwayId;
        public String dsName;
        public String areaName;
        public String rentName;
        public int districtIdFirst;
        public int districtIdSecond;
        public int subwayIdFirst;
        public int subwayIdSecond;
        public int areaFirst;
        public int priceFirst;
        public int monthPriceFirst;

        /**
         * Arguments are positional: five Strings follow message, then seven ints. Because
         * neighbouring arguments share a type, passing districtIdSecond where districtIdFirst
         * belongs still compiles and is stored in the wrong field. Only the code takes part in the
         * picked check; the search fields never affect isPickedMessage.
         */
        public MapToBuildingSearchListEvent(int code, String message,String circleId,
                                            String subwayId,String dsName,String areaName,String rentName,
                                            int districtIdFirst,int districtIdSecond,int subwayIdFirst,int subwayIdSecond,
                                            int areaFirst,int priceFirst,int monthPriceFirst) {
            this.code = String.valueOf(code);
            isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
            // The fields are public, so receivers can read and also reassign them after
            // construction; nothing ties them back to the code or to each other.
            this.circleId = circleId;
            this.subwayId = subwayId;
            this.dsName = dsName;
            this.areaName = areaName;
            this.rentName = rentName;
            // Nothing here tells an int that was left unset apart from 0. Any "no choice" value
            // must be agreed between the sender and the reader of these fields.
            this.districtIdFirst = districtIdFirst;
            this.districtIdSecond = districtIdSecond;
            this.subwayIdFirst = subwayIdFirst;
            this.subwayIdSecond = subwayIdSecond;
            this.areaFirst = areaFirst;
            this.priceFirst = priceFirst;
            this.monthPriceFirst = monthPriceFirst;
        }
    }

    public static class MapFindRoomHtmlLocationEvent extends BaseEvent{
        /**
         * 该消息是否命中,默认未命中
         */
        public boolean isPickedMessage = false;

        /**
         * Example: code 56 becomes "56", a key, so the flag is true; code 0 becomes "0", not a
         * key, so the flag is false.
         */
        public MapFindRoomHtmlLocationEvent(int code, String message) {
            this.code = String.valueOf(code);
            isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }
    public static class MapFindRoomSubwayEvent extends BaseEvent{
        /**
         * 该消息是否命中,默认未命中
         */
        public boolean isPickedMessage = false;

        /**
         * Built the same way as the other plain events; only the class type separates this event
         * from its siblings.
         */
        public MapFindRoomSubwayEvent(int code, String message) {
            this.code = String.valueOf(code);
            isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }

    public static class Login2MapFindRoomEvent extends BaseEvent{
        /**
         * 该消息是否命中,默认未命中
         */
        public boolean isPickedMessage = false;

        /**
         * Example: code 55 gives "55", present in MAPS, so isPickedMessage is true. A code outside
         * 1 to 64 still produces an event, just an unpicked one.
         */
        public Login2MapFindRoomEvent(int code, String message) {
            this.code = String.valueOf(code);
            isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }

    public static class MapSearchByHistoryEvent extends BaseEvent{
            /**
             * 该消息是否命中,默认未命中
             */
            public boolean isPickedMessage = false;

            public MapSearchByHistoryEvent(int code, String message) {
                // Goes through a local variable, but the result matches the direct assignment used
                // by the sibling classes: this.code holds String.valueOf(code), and the flag tests
                // that exact string.
                String pick = String.valueOf(code);
                this.code = pick;
                isPickedMessage = MAPS.containsKey(this.code);
                this.message = message;
            }
        }

    public static class HouseListKeywordSearchEvent extends BaseEvent{
        /**
         * 该消息是否命中,默认未命中
         */
        public boolean isPickedMessage = false;

        /**
         * Example: code 53 becomes "53", which is a key, so the flag is true. The message is kept
         * unchanged whatever the code.
         */
        public HouseListKeywordSearchEvent(int code, String message) {
            this.code = String.valueOf(code);
            isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }

    public static class MapSearchBySuggestMoreEvent extends BaseEvent{
        /**
         * 该消息是否命中,默认未命中
         */
        public boolean isPickedMessage = false;

        /**
         * Example: code 52 becomes "52", present, so the flag is true; code -52 becomes "-52",
         * absent, so it is false.
         */
        public MapSearchBySuggestMoreEvent(int code, String message) {
            this.code = String.valueOf(code);
            isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }

    public static class MapSearchBySuggestEvent extends BaseEvent{
        /**
         * 该消息是否命中,默认未命中
         */
        public boolean isPickedMessage = false;

        /**
         * The lookup happens once, here. Later changes to MAPS do not update this event's
         * isPickedMessage.
         */
        public MapSearchBySuggestEvent(int code, String message) {
            this.code = String.valueOf(code);
            isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }

    public static class MapSearchEvent extends BaseEvent{
        /**
         * 该消息是否命中,默认未命中
         */
        public boolean isPickedMessage = false;

        /**
         * Example: code 50 becomes "50", a key, so the flag is true.
         */
        public MapSearchEvent(int code, String message) {
            this.code = String.valueOf(code);
            isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }

    public static  class MapAggDetailEvent extends BaseEvent{
        /**
         * 该消息是否命中,默认未命中
         */
        public boolean isPickedMessage = false;

        /**
         * Same logic as the other events: the code is stringified, checked against MAPS, and the
         * message is stored as given.
         */
        public MapAggDetailEvent(int code, String message) {
            this.code = String.valueOf(code);
            isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }
    public static class MapFindEvent extends BaseEvent{
        /**
         * 该消息是否命中,默认未命中
         */
        public boolean isPickedMessage = false;

        /**
         * Example: code 48 becomes "48", present, so the flag is true; code 480 becomes "480",
         * absent, so it is false.
         */
        public MapFindEvent(int code, String message) {
            this.code = String.valueOf(code);
            isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }

    public static class VersionUpdateRefreshEvent extends BaseEvent{

        /**
         * 该消息是否命中,默认未命中
         */
        public boolean isPickedMessage = false;

        /**
         * The message can be null or empty and is stored without change. Only the code decides the
         * flag.
         */
        public VersionUpdateRefreshEvent(int code, String message) {
            this.code = String.valueOf(code);
            isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }

    public static class VersionUpdateEvent extends BaseEvent{
        /**
         * 该消息是否命中,默认未命中
         */
        public boolean isPickedMessage = false;

        /**
         * Example: code 46 becomes "46", present in MAPS, so isPickedMessage is true.
         */
        public VersionUpdateEvent(int code, String message) {
            this.code = String.valueOf(code);
            isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }
    public static class Login2OwnFromMainEvent extends BaseEvent{
        /**
         * 该消息是否命中,默认未命中
         */
        public boolean isPickedMessage = false;

        /**
         * Nothing prevents two different event classes from being built with the same code,
         * because the lookup only checks presence. Both would be flagged the same way.
         */
        public Login2OwnFromMainEvent(int code, String message) {
            this.code = String.valueOf(code);
            isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }
    public static class Login2OwnEvent extends BaseEvent{
        /**
         * 该消息是否命中,默认未命中
         */
        public boolean isPickedMessage = false;

        public Login2OwnEvent(int code, String message) {
            // Example: code 45 gives "45", a key, so the flag is true.
            this.code = String.valueOf(code);
            isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }

    public static class Login2FeedBackEvent extends BaseEvent{
        /**
         * 该消息是否命中,默认未命中
         */
        public boolean isPickedMessage = false;

        public Login2FeedBackEvent(int code, String message) {
            // Example: code 44 becomes "44", present, so isPickedMessage is true; code 0 would
            // leave it false.
            this.code = String.valueOf(code);
            isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }

    public static class HouseLogin2CollectionEvent extends BaseEvent{
        /**
         * 该消息是否命中,默认未命中
         */
        public boolean isPickedMessage = false;

        public HouseLogin2CollectionEvent(int code, String message) {
            // The two-step order, code first and then lookup, holds here as in every sibling
            // constructor.
            this.code = String.valueOf(code);
            isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }

    public static class BuildingLogin2CollectionEvent extends BaseEvent{
        /**
         * 该消息是否命中,默认未命中
         */
        public boolean isPickedMessage = false;

        public BuildingLogin2CollectionEvent(int code, String message) {
            // Example: code 42 becomes "42", which is a key, so the flag is true.
            this.code = String.valueOf(code);
            isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }

    public static class FeedbackEvent extends BaseEvent{
        /**
         * 该消息是否命中,默认未命中
         */
        public boolean isPickedMessage = false;

        public FeedbackEvent(int code, String message) {
            // Example: code 41 becomes "41", present, so the flag is true; the message string is
            // stored unchanged.
            this.code = String.valueOf(code);
            isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }
    public static class ArgmentCircleIdEvent extends BaseEvent{
        /**
         * 该消息是否命中,默认未命中
         */
        public boolean isPickedMessage = false;

        public ArgmentCircleIdEvent(int code, String message) {
            // Only the code and message are kept; this class has no field for any extra value a
            // caller might want to pass alongside them.
            this.code = String.valueOf(code);
            isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }
    public static class AddDispatchBuildingEvent extends BaseEvent{
        /**
         * 该消息是否命中,默认未命中
         */
        public boolean isPickedMessage = false;

        public AddDispatchBuildingEvent(int code, String message) {
            // Example: code 39 becomes "39", a key in MAPS, so isPickedMessage is true.
            this.code = String.valueOf(code);
            isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }
    public static class UploadImgEvent extends BaseEvent{
        /**
         * 该消息是否命中,默认未命中
         */
        public boolean isPickedMessage = false;

        public UploadImgEvent(int code, String message) {
            // Example: code 38 becomes "38", present, so the flag is true; code 99 becomes "99",
            // absent, so it is false.
            this.code = String.valueOf(code);
            isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }

    public static class OrderAlreadyLookMoreEvent extends BaseEvent{
        /**
         * 该消息是否命中,默认未命中
         */
        public boolean isPickedMessage = false;

        public OrderAlreadyLookMoreEvent(int code, String message) {
            // Example: code 37 becomes "37", which is a key, so the flag is true.
            this.code = String.valueOf(code);
            isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }
    public static class OrderNoLookMoreEvent extends BaseEvent{
        /**
         * 该消息是否命中,默认未命中
         */
        public boolean isPickedMessage = false;

        public OrderNoLookMoreEvent(int code, String message) {
            // Example: code 36 becomes "36", present in MAPS, so isPickedMessage is true.
            this.code = String.valueOf(code);
            isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }
    public static class OrderAlreadyLookEvent extends BaseEvent{
        /**
         * 该消息是否命中,默认未命中
         */
        public boolean isPickedMessage = false;

        public OrderAlreadyLookEvent(int code, String message) {
            // Example: code 35 becomes "35", a key, so the flag is true.
            this.code = String.valueOf(code);
            isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }
    public static class OrderNoLookEvent extends BaseEvent{
        /**
         * 该消息是否命中,默认未命中
         */
        public boolean isPickedMessage = false;

        public OrderNoLookEvent(int code, String message) {
            // Example: code 34 becomes "34", present, so the flag is true; code -34 becomes "-34",
            // absent, so it is false.
            this.code = String.valueOf(code);
            isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }
    public static class AlreayLoginEvent extends BaseEvent{
        /**
         * 该消息是否命中,默认未命中
         */
        public boolean isPickedMessage = false;

        public AlreayLoginEvent(int code, String message) {
            // Example: code 33 becomes "33", a key, so isPickedMessage is true.
            this.code = String.valueOf(code);
            isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }
    public static class BuildingCollectionListMoreEvent extends BaseEvent{
        /**
         * 该消息是否命中,默认未命中
         */
        public boolean isPickedMessage = false;

        public BuildingCollectionListMoreEvent(int code, String message) {
            // Example: code 32 becomes "32", present, so the flag is true.
            this.code = String.valueOf(code);
            isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }

    public static class BuildingCollectionListEvent extends BaseEvent{
        /**
         * 该消息是否命中,默认未命中
         */
        public boolean isPickedMessage = false;

        public BuildingCollectionListEvent(int code, String message) {
            this.code = String.valueOf(code);
            isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }

    public static class HouseCollectionListMoreEvent extends BaseEvent{
        /**
         * 该消息是否命中,默认未命中
         */
        public boolean isPickedMessage = false;

        public HouseCollectionListMoreEvent(int code, String message) {
            // Example: code 30 becomes "30", a key, so the flag is true; code 300 becomes "300",
            // absent, so it is false.
            this.code = String.valueOf(code);
            isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }

    public static class HouseCollectionListEvent extends BaseEvent{
        /**
         * 该消息是否命中,默认未命中
         */
        public boolean isPickedMessage = false;

        public HouseCollectionListEvent(int code, String message) {
            this.code = String.valueOf(code);
            isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }

    public static class LoginEvent extends BaseEvent{
        /**
         * 该消息是否命中,默认未命中
         */
        public boolean isPickedMessage = false;

        public LoginEvent(int code, String message) {
            // Example: code 28 becomes "28", present in MAPS, so isPickedMessage is true.
            this.code = String.valueOf(code);
            isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }

    public static class SendCodeEvent extends BaseEvent{
        /**
         * 该消息是否命中,默认未命中
         */
        public boolean isPickedMessage = false;

        public SendCodeEvent(int code, String message) {
            // Example: code 27 becomes "27", a key, so the flag is true.
            this.code = String.valueOf(code);
            isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }

    public static class SaveDelegationDataEvent extends BaseEvent{
        /**
         * 该消息是否命中,默认未命中
         */
        public boolean isPickedMessage = false;

        public SaveDelegationDataEvent(int code, String message) {
            // Example: code 26 becomes "26", present, so the flag is true; the message is stored
            // as passed.
            this.code = String.valueOf(code);
            isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }

    public static class GetAllDistractCircleEvent extends BaseEvent{
        /**
         * 该消息是否命中,默认未命中
         */
        public boolean isPickedMessage = false;

        public GetAllDistractCircleEvent(int code, String message) {
            // Example: code 25 becomes "25", a key, so isPickedMessage is true.
            this.code = String.valueOf(code);
            isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }

    public static class AddDispatchHouseEvent  extends BaseEvent{
        /**
         * 该消息是否命中,默认未命中
         */
        public boolean isPickedMessage = false;

        public AddDispatchHouseEvent(int code, String message) {
            // Example: code 24 becomes "24", present, so the flag is true.
            this.code = String.valueOf(code);
            isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }

    public static class HouseUpdateCollectionEvent extends BaseEvent{
        /**
         * 该消息是否命中,默认未命中
         */
        public boolean isPickedMessage = false;

        public HouseUpdateCollectionEvent(int code, String message) {
            // Example: code 23 becomes "23", a key, so the flag is true; code 230 becomes "230",
            // absent, so it is false.
            this.code = String.valueOf(code);
            isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }

    public static class  HouseCollectionEvent extends BaseEvent{
        /**
         * 该消息是否命中,默认未命中
         */
        public boolean isPickedMessage = false;

        public HouseCollectionEvent(int code, String message) {
            // Example: code 22 becomes "22", present, so isPickedMessage is true.
            this.code = String.valueOf(code);
            isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }

    public static class HouseDetailInfoEvent extends BaseEvent{
        /**
         * 该消息是否命中,默认未命中
         */
        public boolean isPickedMessage = false;

        public HouseDetailInfoEvent(int code, String message) {
            // Example: code 21 becomes "21", a key, so the flag is true.
            this.code = String.valueOf(code);
            isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }

    public static class BuildingUpdateCollectionEvent extends BaseEvent{
        /**
         * 该消息是否命中,默认未命中
         */
        public boolean isPickedMessage = false;

        public BuildingUpdateCollectionEvent(int code, String message) {
            // Example: code 20 becomes "20", present, so the flag is true.
            this.code = String.valueOf(code);
            isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }

    public static class BuildingCollectionEvent extends BaseEvent{
        /**
         * 该消息是否命中,默认未命中
         */
        public boolean isPickedMessage = false;

        public BuildingCollectionEvent(int code, String message) {
            // Example: code 19 becomes "19", a key, so isPickedMessage is true.
            this.code = String.valueOf(code);
            isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }

    public static class BuildingHouseListEvent extends BaseEvent{
        /**
         * 该消息是否命中,默认未命中
         */
        public boolean isPickedMessage = false;

        public BuildingHouseListEvent(int code, String message) {
            // Example: code 18 becomes "18", present, so the flag is true.
            this.code = String.valueOf(code);
            isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }

    public static class ClosePopBuildingListEvent extends BaseEvent{
        /**
         * 该消息是否命中,默认未命中
         */
        public boolean isPickedMessage = false;

        public ClosePopBuildingListEvent(int code, String message) {
            // Example: code 17 becomes "17", a key, so the flag is true; code 170 becomes "170",
            // absent, so it is false.
            this.code = String.valueOf(code);
            isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }

    public static class BuildingInfoEvent extends BaseEvent{
        /**
         * 该消息是否命中,默认未命中
         */
        public boolean isPickedMessage = false;

        public BuildingInfoEvent(int code, String message) {
            // Example: code 16 becomes "16", present, so isPickedMessage is true.
            this.code = String.valueOf(code);
            isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }

    public static class DepreciateHouseListMoreEvent extends BaseEvent{
        /**
         * 该消息是否命中,默认未命中
         */
        public boolean isPickedMessage = false;

        public DepreciateHouseListMoreEvent(int code, String message) {
            // Example: code 15 becomes "15", a key, so the flag is true.
            this.code = String.valueOf(code);
            isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }

    public static class DepreciateHouseListEvent extends BaseEvent{
        /**
         * 该消息是否命中,默认未命中
         */
        public boolean isPickedMessage = false;

        public DepreciateHouseListEvent(int code, String message) {
            // Example: code 14 becomes "14", present, so the flag is true.
            this.code = String.valueOf(code);
            isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }

    public static class NewAddHouseListMoreEvent extends BaseEvent{
        /**
         * 该消息是否命中,默认未命中
         */
        public boolean isPickedMessage = false;

        public NewAddHouseListMoreEvent(int code, String message) {
            // Example: code 13 becomes "13", a key, so isPickedMessage is true.
            this.code = String.valueOf(code);
            isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }

    public static class NewAddHouseListEvent extends BaseEvent{
        /**
         * 该消息是否命中,默认未命中
         */
        public boolean isPickedMessage = false;

        public NewAddHouseListEvent(int code, String message) {
            // Example: code 12 becomes "12", present, so the flag is true.
            this.code = String.valueOf(code);
            isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }

    public static class SearchHouseListMoreEvent extends BaseEvent{
        /**
         * 该消息是否命中,默认未命中
         */
        public boolean isPickedMessage = false;

        public SearchHouseListMoreEvent(int code, String message) {
            // Example: code 11 becomes "11", a key, so the flag is true.
            this.code = String.valueOf(code);
            isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }

    public static class SearchHouseListEvent extends BaseEvent{
        /**
         * 该消息是否命中,默认未命中
         */
        public boolean isPickedMessage = false;

        public SearchHouseListEvent(int code, String message) {
            // Example: code 10 becomes "10", present, so the flag is true; code 010 in Java source
            // is octal 8, which becomes "8", also a key.
            this.code = String.valueOf(code);
            isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }

    public static class HouseSearchConditionsEvent extends BaseEvent{
        /**
         * 该消息是否命中,默认未命中
         */
        public boolean isPickedMessage = false;

        public HouseSearchConditionsEvent(int code, String message) {
            // Example: code 9 becomes "9", a key, so isPickedMessage is true.
            this.code = String.valueOf(code);
            isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }

    public static class FindOfficeEvent extends BaseEvent{
        /**
         * 该消息是否命中,默认未命中
         */
        public boolean isPickedMessage = false;

        public FindOfficeEvent(int code, String message) {
            // Example: code 8 becomes "8", present, so the flag is true.
            this.code = String.valueOf(code);
            isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }

    public static class ToBuildingSearchListEvent extends BaseEvent{
        /**
         * 该消息是否命中,默认未命中
         */
        public boolean isPickedMessage = false;

        public ToBuildingSearchListEvent(int code, String message) {
            // Example: code 6 becomes "6", a key, so the flag is true.
            this.code = String.valueOf(code);
            isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }

    public static class SearchListMoreEvent extends BaseEvent{
        /**
         * 该消息是否命中,默认未命中
         */
        public boolean isPickedMessage = false;

        public SearchListMoreEvent(int code, String message) {
            // Example: code 7 becomes "7", present, so isPickedMessage is true.
            this.code = String.valueOf(code);
            isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }

    public static class SearchListEvent extends BaseEvent{
        /**
         * 该消息是否命中,默认未命中
         */
        public boolean isPickedMessage = false;

        public SearchListEvent(int code, String message) {
            // Example: code 5 becomes "5", a key, so the flag is true.
            this.code = String.valueOf(code);
            isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }

    public static class MapSearchConditionsEvent extends BaseEvent{
        /**
         * 该消息是否命中,默认未命中
         */
        public boolean isPickedMessage = false;

        public MapSearchConditionsEvent(int code, String message) {
            // Example: code 58 becomes "58", present, so the flag is true.
            this.code = String.valueOf(code);
            isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }

    public static class SearchConditionsEvent extends BaseEvent{
        /**
         * 该消息是否命中,默认未命中
         */
        public boolean isPickedMessage = false;

        public SearchConditionsEvent(int code, String message) {
            // Example: code 4 becomes "4", a key, so the flag is true.
            this.code = String.valueOf(code);
            isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }

    public static class BuildingSearchEvent extends BaseEvent{
        /**
         * 该消息是否命中,默认未命中
         */
        public boolean isPickedMessage = false;

        public BuildingSearchEvent(int code, String message) {
            // Example: code 3 becomes "3", present, so isPickedMessage is true.
            this.code = String.valueOf(code);
            isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }

    public static class HouseBillEvent extends BaseEvent{
        /**
         * 该消息是否命中,默认未命中
         */
        public boolean isPickedMessage = false;

        public HouseBillEvent(int code, String message) {
            // Example: code 2 becomes "2", a key, so the flag is true.
            this.code = String.valueOf(code);
            isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }

    public static class HomePageDataEvent extends BaseEvent{
        /**
         * 该消息是否命中,默认未命中
         */
        public boolean isPickedMessage = false;

        public HomePageDataEvent(int code, String message) {
            // Example: code 1 becomes "1", the lowest key, so the flag is true; code 0 is just
            // below the range and yields false.
            this.code = String.valueOf(code);
            isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }

    /**
     * http请求失败的时候的错误消息
     */
    public static class HExceptionEvent extends BaseEvent{
        /**
         * 该消息是否命中,默认未命中
         */
        public boolean isPickedMessage = false;

        /**
         * Handles a failure that comes with a numeric code: the code is stringified and checked
         * against MAPS, so code 64 is picked and code 70 is not.
         */
        public HExceptionEvent(int code, String message) {
            this.code = String.valueOf(code);
            isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }

        /**
         * Leaves code null and skips the MAPS lookup, forcing the flag to true. A receiver that
         * filters on isPickedMessage therefore always accepts this event, and one that reads code
         * must cope with null.
         */
        public HExceptionEvent(String message) {
            this.message = message;
            isPickedMessage = true;
        }
    }

    /**
     * Has no constructor of its own, so code and message start as null until a subclass assigns
     * them in its body. isPickedMessage is declared separately on every subclass rather than here,
     * so a variable typed as BaseEvent cannot read the flag without a cast to the concrete class.
     */
    public static class BaseEvent{
        /**
         * 事件编号，对应 MAPS 的键
         */
        public String code;
        /**
         * 请求successjson中的message
         * 请求失败的提示信息
         */
        public String message;
    }
}
