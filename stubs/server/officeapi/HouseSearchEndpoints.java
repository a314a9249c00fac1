/*
 * Part of the office API stand-in: the search conditions (the filters' choices, with the districts
 * and their circles for the map) and the lists of price-cut and of newly listed houses, filtered
 * and paged as HouseSearch does.
 */
package officeapi;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class HouseSearchEndpoints {

    static void register(OfficeApiServer s) {
        s.add("/search/getSearchConditions.json", request -> searchConditions(s.data));
        s.add("/house/searchHousePriceList.json", request -> {
            List<JSONObject> cut = new ArrayList<>();
            for (JSONObject house : HouseSearch.forRent(s.data, request)) {
                String downPrice = house.getString("down_price");
                if (downPrice != null && !downPrice.isEmpty()) cut.add(house);
            }
            JSONObject reply = OfficeApiServer.reply(200, "ok");
            reply.put("data", HouseSearch.rows(s.data, HouseSearch.page(HouseSearch.latestFirst(cut, "price_down_time"), request)));
            return reply;
        });
        s.add("/search/searchNewHouselist.json", request -> {
            List<JSONObject> houses = HouseSearch.latestFirst(HouseSearch.forRent(s.data, request), "publish_time");
            JSONObject reply = OfficeApiServer.reply(200, "ok");
            reply.put("result", HouseSearch.rows(s.data, HouseSearch.page(houses, request)));
            return reply;
        });
    }

    /** The choices of each filter: the data's conditions lists, and the decorations. */
    private static JSONObject searchConditions(Data data) {
        JSONObject reply = OfficeApiServer.reply(200, "ok");
        reply.putAll(data.root.getJSONObject("conditions"));
        reply.put("decorationList", data.list("decorations"));
        reply.put("districtAppList", DelegationEndpoints.regions(data, "listMapTo"));
        return reply;
    }
}
