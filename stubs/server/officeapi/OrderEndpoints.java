/*
 * Part of the office API stand-in: the viewing list (看房清单). A user's house bookings (rows of
 * "dispatches" with type 2) that are not yet viewed (status 0) or viewed (status 1, marked by the
 * broker in the back office, so only the data holds them), newest first, ten a page, each joined
 * with its house as the house is now; a viewed one also names the broker who showed it.
 */
package officeapi;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class OrderEndpoints {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static void register(OfficeApiServer s) {
        s.add("/dispatch/getDispatchHouseList.json", request -> list(s.data, request, 0));
        s.add("/dispatch/getDispatchHousePassList.json", request -> list(s.data, request, 1));
    }

    private static JSONObject list(Data data, OfficeApiServer.Request request, int status) {
        Integer userId = request.intParam("userId");
        JSONObject refusal = refuseUnknownUser(data, userId);
        if (refusal != null) return refusal;
        List<JSONObject> bookings = new ArrayList<>();
        for (JSONObject dispatch : data.where("dispatches", "userId", userId)) {
            if (dispatch.getIntValue("type") == 2 && dispatch.getIntValue("status") == status
                    && data.find("houses", "house_id", dispatch.getLongValue("referId")) != null) {
                bookings.add(dispatch);
            }
        }
        bookings.sort(Comparator.comparing((JSONObject dispatch) -> dispatch.getString("createdDate"))
                .thenComparingLong(dispatch -> dispatch.getLongValue("id")).reversed());
        JSONArray list = new JSONArray();
        for (JSONObject dispatch : HouseSearch.page(bookings, request)) {
            JSONObject row = house(data, data.find("houses", "house_id", dispatch.getLongValue("referId")));
            row.put("createdDate", LocalDateTime.parse(dispatch.getString("createdDate"), TIME)
                    .atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
            if (status == 1) {
                for (String broker : new String[]{"realName", "realPhone", "level", "levelName"}) row.put(broker, dispatch.get(broker));
            }
            list.add(row);
        }
        JSONObject reply = OfficeApiServer.reply(200, "成功");
        reply.put("list", list);
        return reply;
    }

    /** The refusal of a user's list asked for without a known userId, or null when it names a user. */
    static JSONObject refuseUnknownUser(Data data, Integer userId) {
        if (userId == null) return OfficeApiServer.reply(401, "请先登录");
        if (data.find("users", "userId", userId) == null) return OfficeApiServer.reply(401, "用户不存在，请重新登录");
        return null;
    }

    /** A house as a list shows it now (camelCase): building, first picture, size, seats, prices and status. */
    static JSONObject house(Data data, JSONObject house) {
        JSONObject building = data.find("buildings", "building_id", house.getLongValue("building_id"));
        JSONObject decoration = data.find("decorations", "id", house.getLongValue("decoration_type"));
        JSONArray images = house.getJSONArray("house_images");
        JSONObject row = new JSONObject(true);
        row.put("houseId", house.get("house_id"));
        row.put("buildingName", building == null ? null : building.get("building_name"));
        row.put("houseImg", images == null || images.isEmpty() ? null : images.get(0));
        row.put("area", house.get("house_area"));
        row.put("decorationTypeName", decoration == null ? null : decoration.get("name"));
        row.put("seatNumberMin", house.get("seat_number_min"));
        row.put("seatNumberMax", house.get("seat_number_max"));
        row.put("dayPrice", house.get("day_price"));
        row.put("housePrice", house.get("price"));
        row.put("currentHouseStatus", house.get("status"));
        return row;
    }
}
