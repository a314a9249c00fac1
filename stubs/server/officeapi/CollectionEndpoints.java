/*
 * Part of the office API stand-in: my collection (我的收藏). A user's active follows (rows of
 * "collections", type 2 house / 1 building), newest first, ten a page, each joined with its house
 * or building as it is now.
 */
package officeapi;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class CollectionEndpoints {
    private static final int PAGE_SIZE = 10;

    static void register(OfficeApiServer s) {
        s.add("/dispatch/getHouseCollectionList.json", request -> list(s.data, request, 2));
        s.add("/dispatch/getBuildingCollectionList.json", request -> list(s.data, request, 1));
    }

    private static JSONObject list(Data data, OfficeApiServer.Request request, int type) {
        Integer userId = request.intParam("userId");
        if (userId == null) return OfficeApiServer.reply(401, "请先登录");
        if (data.find("users", "userId", userId) == null) return OfficeApiServer.reply(401, "用户不存在，请重新登录");
        List<JSONObject> follows = new ArrayList<>();
        for (JSONObject follow : data.where("collections", "userId", userId)) {
            if (follow.getIntValue("type") == type && follow.getBooleanValue("active") && refer(data, follow) != null) {
                follows.add(follow);
            }
        }
        follows.sort(Comparator.comparing((JSONObject follow) -> follow.getString("created_at"))
                .thenComparingLong(follow -> follow.getLongValue("id")).reversed());
        Integer pn = request.intParam("pn");
        int from = Math.min((pn == null || pn < 1 ? 0 : pn - 1) * PAGE_SIZE, follows.size());
        JSONArray list = new JSONArray();
        for (JSONObject follow : follows.subList(from, Math.min(from + PAGE_SIZE, follows.size()))) {
            list.add(type == 2 ? OrderEndpoints.house(data, refer(data, follow)) : building(data, refer(data, follow)));
        }
        JSONObject reply = OfficeApiServer.reply(200, "成功");
        reply.put("list", list);
        return reply;
    }

    private static JSONObject refer(Data data, JSONObject follow) {
        return follow.getIntValue("type") == 2
                ? data.find("houses", "house_id", follow.getLongValue("referId"))
                : data.find("buildings", "building_id", follow.getLongValue("referId"));
    }

    /** A building as the building list shows it now: picture, name, area range, houses for rent, subway, lowest day price. */
    private static JSONObject building(Data data, JSONObject building) {
        List<JSONObject> rentable = new ArrayList<>();
        for (JSONObject house : data.where("houses", "building_id", building.get("building_id"))) {
            if (house.getIntValue("status") == 2) rentable.add(house);
        }
        JSONObject row = new JSONObject(true);
        row.put("buildingId", building.get("building_id"));
        row.put("building_id", building.get("building_id"));
        row.put("building_name", building.get("building_name"));
        row.put("building_images", building.get("building_images"));
        row.put("subway_info", building.get("subway_info"));
        row.put("house_number", rentable.size());
        row.put("house_min_area", least(rentable, "house_area", false));
        row.put("house_max_area", least(rentable, "house_area", true));
        row.put("building_price", least(rentable, "day_price", false));
        return row;
    }

    /** The smallest (or, reversed, the largest) number in a field of the houses, as its text; null for none. */
    private static String least(List<JSONObject> houses, String field, boolean reversed) {
        Comparator<JSONObject> byValue = Comparator.comparingDouble(house -> house.getDoubleValue(field));
        return houses.stream().min(reversed ? byValue.reversed() : byValue).map(house -> house.getString(field)).orElse(null);
    }
}
