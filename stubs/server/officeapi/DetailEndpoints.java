/*
 * Part of the office API stand-in: the house and building detail pages (houseInfo, buildingInfo;
 * a house's page lists its building's other houses of the first pn pages, two a page),
 * following a house or a building (addUserCollection, updateUserCollection: rows of
 * "collections", type 1 building / 2 house), and booking a viewing of a house or consulting about
 * a building (addDispatchHouse, addDispatchBuilding: rows of "dispatches", status 0 = not yet
 * viewed).
 */
package officeapi;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import officeapi.OfficeApiServer.Request;

public class DetailEndpoints {
    /** The building's facts that the house page shows with the house. */
    private static final String[] BUILDING_FACTS = {"building_name", "address", "subway_info", "level", "ower_type",
            "building_area", "floor_area", "floor_height", "elevator_brand", "elevator_total_number", "elevator_number",
            "elevator_goods_number", "developer", "floors", "over_floors", "lat", "lng"};
    /** The building's other houses on a page of the house page's list. */
    private static final int OTHER_HOUSES_PAGE = 2;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static void register(OfficeApiServer s) {
        s.add("/search/houseInfo.json", request -> houseInfo(s.data, request));
        s.add("/search/buildingInfo.json", request -> buildingInfo(s.data, request));
        s.add("/dispatch/addUserCollection.json", request -> follow(s.data, request, true));
        s.add("/dispatch/updateUserCollection.json", request -> follow(s.data, request, false));
        s.add("/dispatch/addDispatchHouse.json", request -> dispatch(s.data, request, 2, request.intParam("houseId")));
        s.add("/dispatch/addDispatchBuilding.json", request -> dispatch(s.data, request, 1, request.intParam("buildingId")));
    }

    static JSONObject houseInfo(Data data, Request request) {
        JSONObject house = refer(data, 2, request.intParam("houseId"));
        if (house == null) return OfficeApiServer.reply(404, "房源不存在");
        int houseId = house.getIntValue("house_id");
        JSONObject building = data.find("buildings", "building_id", house.getLongValue("building_id"));
        JSONObject info = houseRow(data, request, house, building);
        for (String key : BUILDING_FACTS) info.put(key, building.get(key));
        info.put("building_location", location(building));

        List<JSONObject> rentable = rentable(data, building);
        Integer pn = request.intParam("pn");
        int shown = OTHER_HOUSES_PAGE * (pn == null ? 1 : Math.max(1, pn));
        JSONArray others = new JSONArray();
        for (JSONObject other : rentable) {
            if (other.getIntValue("house_id") != houseId && others.size() < shown) others.add(houseRow(data, request, other, building));
        }
        JSONArray dynamic = new JSONArray();
        for (JSONObject item : data.where("house_dynamic", "house_id", houseId)) {
            JSONObject row = new JSONObject(true);
            row.put("date", item.get("date"));
            row.put("content", item.get("content"));
            dynamic.add(row);
        }
        JSONObject count = new JSONObject(true);
        count.put("houseNo", String.valueOf(rentable.size()));

        JSONObject reply = OfficeApiServer.reply(200, "ok");
        reply.put("houseClaimCount", claimed(data, request, 2, houseId));
        reply.put("houseInfo", info);
        reply.put("buildingInfoCnt", count);
        reply.put("houseList", others);
        reply.put("houseDynamic", dynamic);
        return reply;
    }

    static JSONObject buildingInfo(Data data, Request request) {
        JSONObject building = refer(data, 1, request.intParam("buildingId"));
        if (building == null) return OfficeApiServer.reply(404, "楼盘不存在");
        JSONObject info = (JSONObject) building.clone();
        for (String level : new String[]{"district", "circle"}) {
            long regionId = building.getLongValue(level + "_id");
            JSONObject region = data.find("regions", "id", regionId);
            info.put(level, region == null ? null : region.getString("name"));
            info.put(level + "_id_1", String.valueOf(regionId));
            info.put(level + "_id", Collections.singletonList(String.valueOf(regionId)));
        }
        info.put("building_location", location(building));
        String rate = building.getString("building_zuo_room_rate");
        info.put("building_zuo_room_rate", rate == null ? null : rate.replace("%", ""));

        List<JSONObject> rentable = rentable(data, building);
        info.put("house_number", rentable.size());
        info.put("house_count", rentable.size());
        if (!rentable.isEmpty()) {
            info.put("house_min_area", extreme(rentable, "house_area", false));
            info.put("house_max_area", extreme(rentable, "house_area", true));
            info.put("house_min_price", extreme(rentable, "day_price", false));
            info.put("house_max_price", extreme(rentable, "day_price", true));
            info.put("building_price", extreme(rentable, "day_price", false));
        }
        JSONArray houses = new JSONArray();
        for (JSONObject house : rentable) houses.add(houseRow(data, request, house, building));

        JSONObject reply = OfficeApiServer.reply(200, "ok");
        reply.put("houseClaimCount", claimed(data, request, 1, building.getIntValue("building_id")));
        reply.put("buildingInfo", info);
        reply.put("houseList", houses);
        reply.put("buildingPriceList", new JSONArray());
        return reply;
    }

    /** Follows (on) or unfollows the house or building referId for userId. */
    static JSONObject follow(Data data, Request request, boolean on) {
        Integer userId = request.intParam("userId");
        Integer type = request.intParam("type");
        Integer referId = request.intParam("referId");
        if (userId == null) return OfficeApiServer.reply(401, "请先登录");
        if (type == null || refer(data, type, referId) == null) return OfficeApiServer.reply(404, "关注的楼盘或房源不存在");
        JSONObject row = collection(data, userId, type, referId);
        if (!on) {
            if (row != null) row.put("active", false);
            return OfficeApiServer.reply(200, "已取消关注");
        }
        if (row == null) {
            row = new JSONObject(true);
            row.put("id", data.nextId("collections", "id"));
            row.put("userId", userId);
            row.put("type", type);
            row.put("referId", referId);
            row.put("created_at", LocalDateTime.now().format(TIME));
            data.list("collections").add(row);
        }
        row.put("active", true);
        return OfficeApiServer.reply(200, "关注成功");
    }

    /** Stores a booking (type 2, a house) or a consultation (type 1, a building), not yet viewed. */
    static JSONObject dispatch(Data data, Request request, int type, Integer referId) {
        String phone = request.param("phone");
        if (phone == null || !phone.matches("1\\d{10}")) return OfficeApiServer.reply(400, "请输入正确的手机号");
        if (refer(data, type, referId) == null) return OfficeApiServer.reply(404, type == 2 ? "房源不存在" : "楼盘不存在");
        JSONObject row = new JSONObject(true);
        row.put("id", data.nextId("dispatches", "id"));
        row.put("userId", request.intParam("userId"));
        row.put("type", type);
        row.put("referId", referId);
        row.put("phone", phone);
        row.put("status", 0);
        row.put("createdDate", LocalDateTime.now().format(TIME));
        row.put("realName", null);
        row.put("realPhone", null);
        row.put("level", 0);
        row.put("levelName", null);
        data.list("dispatches").add(row);
        return OfficeApiServer.reply(200, "提交成功");
    }

    /** The building (type 1) or house (type 2) of the id, or null. */
    private static JSONObject refer(Data data, int type, Integer id) {
        if (id == null) return null;
        if (type == 1) return data.find("buildings", "building_id", id);
        if (type == 2) return data.find("houses", "house_id", id);
        return null;
    }

    private static JSONObject collection(Data data, int userId, int type, int referId) {
        for (JSONObject row : data.where("collections", "userId", userId)) {
            if (row.getIntValue("type") == type && row.getIntValue("referId") == referId) return row;
        }
        return null;
    }

    /** 1 when the request's user follows the house or building, else 0. */
    private static int claimed(Data data, Request request, int type, int referId) {
        Integer userId = request.intParam("userId");
        JSONObject row = userId == null ? null : collection(data, userId, type, referId);
        return row != null && row.getBooleanValue("active") ? 1 : 0;
    }

    /** The building's houses for rent (status 2). */
    static List<JSONObject> rentable(Data data, JSONObject building) {
        List<JSONObject> houses = new ArrayList<>();
        for (JSONObject house : data.where("houses", "building_id", building.get("building_id"))) {
            if (house.getIntValue("status") == HouseSearch.FOR_RENT) houses.add(house);
        }
        return houses;
    }

    /** A house as the lists show it: its own fields, its decoration's name and its building's name. */
    private static JSONObject houseRow(Data data, Request request, JSONObject house, JSONObject building) {
        JSONObject row = (JSONObject) house.clone();
        JSONObject decoration = data.find("decorations", "id", house.getLongValue("decoration_type"));
        row.put("decoration_type_name", decoration == null ? null : decoration.getString("name"));
        row.put("building_name", building.get("building_name"));
        row.put("houseClaimCount", String.valueOf(claimed(data, request, 2, house.getIntValue("house_id"))));
        return row;
    }

    private static JSONObject location(JSONObject building) {
        JSONObject location = new JSONObject(true);
        location.put("lat", building.get("lat"));
        location.put("lon", building.get("lng"));
        return location;
    }

    /** The text of the smallest (or largest) numeric field among the houses. */
    static String extreme(List<JSONObject> houses, String field, boolean largest) {
        Comparator<JSONObject> byValue = Comparator.comparingDouble(house -> house.getDoubleValue(field));
        return (largest ? Collections.max(houses, byValue) : Collections.min(houses, byValue)).getString(field);
    }
}
