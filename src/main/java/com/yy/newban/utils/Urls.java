/*
 * A lazily created singleton that holds the server base address and the endpoint addresses built
 * from it. The base is read once from the officeapi.url system property, with a built-in default,
 * when the instance is first made. Every endpoint field is then joined to SERVICE_IP as the object
 * is constructed, in field order. Callers read the endpoint fields through instance().
 */
package com.yy.newban.utils;

public class Urls {


    private Urls() {

    }

    //获取Urls实例
    public static Urls instance() {
        return Urls.SingletonHolder.INSTANCE;
    }

    /**
     * Because the holder is loaded only on the first instance() call, the system property must be
     * set before that first call to take effect.
     */
    private static class SingletonHolder {
        private static final Urls INSTANCE = new Urls();
    }

    public static final String DEBUG_SERVICE_IP = "http://192.168.1.73:8073/officeapi";
    //正式; the system property officeapi.url points the app at another server
    public String RELEASE_SERVICE_IP = System.getProperty("officeapi.url", "http://www.office-rental.example/officeapi");
    /**
     * SERVICE_IP must be declared above the endpoint fields, since each endpoint is built from its
     * value at construction. Assigning SERVICE_IP later does not change any endpoint that has
     * already been built.
     */
    public String SERVICE_IP = RELEASE_SERVICE_IP;
    //主页加载
    public String home_getHomePageData = SERVICE_IP + "/home/getHomePageData.json";
    //主页搜索框提示
    public String home_searchSuggest = SERVICE_IP + "/search/searchSuggest.json";
    //主页搜索提示下的条件
    public String home_searchConditions = SERVICE_IP + "/search/getSearchConditions.json";
    //搜索结果——写字楼
    public String home_searchList = SERVICE_IP + "/search/searchlist.json";
    //搜索结果——房源
    public String home_searchHouseList = SERVICE_IP + "/search/searchBuildinglist.json";
    //搜索结果——房源的隐藏信息
    public String home_getHousePriceList = SERVICE_IP + "/house/searchHousePriceList.json";
    //搜索结果——新盘 热门圈子
    public String home_searchNewHouselist = SERVICE_IP + "/search/searchNewHouselist.json";
    //搜索结果——写字楼详情
    public String home_buildingInfo = SERVICE_IP + "/search/buildingInfo.json";
    //搜索结果——写字楼收藏
    public String home_addUserCollection = SERVICE_IP + "/dispatch/addUserCollection.json";
    //搜索结果——写字楼取消收藏
    public String home_updateUserCollection = SERVICE_IP + "/dispatch/updateUserCollection.json";
    //搜索结果——房源详情
    public String home_houseInfo = SERVICE_IP + "/search/houseInfo.json";
    //搜索结果——房源收藏
    public String home_addDispatchHouse = SERVICE_IP + "/dispatch/addDispatchHouse.json";
    //搜索结果——写字楼分派
    public String home_addDispatchBuilding = SERVICE_IP + "/dispatch/addDispatchBuilding.json";
    //获取热门圈子的数据
    public String home_getAllDistractCircle = SERVICE_IP + "/delegation/getAllDistractCircle.json";
    //保存委托的数据
    public String home_saveDelegationData = SERVICE_IP + "/delegation/saveDelegationData.json";
    //发送短信验证码
    public String home_sendCode = SERVICE_IP + "/sms/sendCode.json";
    //登录
    public String home_Login = SERVICE_IP + "/user/login.json";


    //获取我的收藏的写字楼信息
    public String home_getBuildingCollectionList = SERVICE_IP + "/dispatch/getBuildingCollectionList.json";
    //获取我的收藏的房源信息
    public String home_getHouseCollectionList = SERVICE_IP + "/dispatch/getHouseCollectionList.json";
    //获取我收藏的写字楼下房源分派下的房源信息
    public String home_getDispatchHouseList = SERVICE_IP + "/dispatch/getDispatchHouseList.json";
    //获取我收藏的写字楼下房源分派下的房源信息
    public String home_getDispatchHousePassList = SERVICE_IP + "/dispatch/getDispatchHousePassList.json";

    //上传头像
    public String home_uploadBase64Img = SERVICE_IP
            + "/uploadImg/uploadBase64Img.json";
    //意见和反馈
    public String home_putFeedBackInfo = SERVICE_IP
            + "/feedback/putFeedBackInfo.json";
    // 检测版本更新
    public String home_version = SERVICE_IP
            + "/version/version.json";
    //地图版块的相关接口----按照不同标识共用接口
    public  String home_map_find = SERVICE_IP + "/mark/houseMarkByLevel.json";
    //地图版块的相关接口----点击气泡请求写字楼的相关的房源信息
    public  String home_getHouseAggDetails = SERVICE_IP + "/mark/getHouseAggDetails.json";
    //地图版块的相关接口----获取位置轨迹
    public  String home_getPathInfo = SERVICE_IP + "/mark/getPathInfo.json";
    //获取位置地址信息
    public String home_locations = SERVICE_IP + "/html/locations.json";

}
