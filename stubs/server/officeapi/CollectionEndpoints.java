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
    static void register(OfficeApiServer s) {
        s.add("/dispatch/getHouseCollectionList.json", request -> list(s.data, request, 2));
        s.add("/dispatch/getBuildingCollectionList.json", request -> list(s.data, request, 1));
    }

    private static JSONObject list(Data data, OfficeApiServer.Request request, int type) {
        Integer userId = request.intParam("userId");
        JSONObject refusal = OrderEndpoints.refuseUnknownUser(data, userId);
        if (refusal != null) return refusal;
        List<JSONObject> follows = new ArrayList<>();
        for (JSONObject follow : data.where("collections", "userId", userId)) {
            if (follow.getIntValue("type") == type && follow.getBooleanValue("active") && refer(data, follow) != null) {
                follows.add(follow);
            }
        }
        follows.sort(Comparator.comparing((JSONObject follow) -> follow.getString("created_at"))
                .thenComparingLong(follow -> follow.getLongValue("id")).reversed());
        JSONArray list = new JSONArray();
        for (JSONObject follow : HouseSearch.page(follows, request)) {
            list.add(type == 2 ? OrderEndpoints.house(data, refer(data, follow)) : building(data, follow.getString("referId")));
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

    /** The building as its detail shows it now (picture, name, houses for rent, area range, lowest day price), with buildingId. */
    private static JSONObject building(Data data, String buildingId) {
        OfficeApiServer.Request detail = new OfficeApiServer.Request();
        detail.params.put("buildingId", buildingId);
        JSONObject row = DetailEndpoints.buildingInfo(data, detail).getJSONObject("buildingInfo");
        row.put("buildingId", row.get("building_id"));
        return row;
    }
}
