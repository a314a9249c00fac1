/*
 * Part of the office API stand-in: the search box's suggestions. A keyword is matched, ignoring
 * case, against each building's name, alias, address, district and circle; each suggestion counts
 * the building's houses for rent (status 2). Without a keyword there are no suggestions.
 */
package officeapi;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

class SearchEndpoints {
    /** The most suggestions one reply holds. */
    private static final int LIMIT = 20;

    static void register(OfficeApiServer s) {
        s.add("/search/searchSuggest.json", request -> suggest(s.data, request.param("keyword")));
    }

    private static JSONObject suggest(Data data, String keyword) {
        List<JSONObject> found = new ArrayList<>();
        if (keyword != null) {
            String wanted = keyword.toLowerCase();
            for (Object item : data.list("buildings")) {
                JSONObject building = (JSONObject) item;
                JSONObject district = data.find("regions", "id", building.getLongValue("district_id"));
                JSONObject circle = data.find("regions", "id", building.getLongValue("circle_id"));
                String text = building.getString("building_name") + "\n" + building.getString("building_alias_name")
                        + "\n" + building.getString("address") + "\n" + name(district) + "\n" + name(circle);
                if (text.toLowerCase().contains(wanted)) found.add(suggestion(data, building, district, circle));
            }
        }
        found.sort(Comparator.comparingInt((JSONObject suggestion) -> suggestion.getIntValue("count")).reversed());
        JSONObject reply = OfficeApiServer.reply(200, "成功");
        reply.put("building_suggest", found.subList(0, Math.min(LIMIT, found.size())));
        return reply;
    }

    private static JSONObject suggestion(Data data, JSONObject building, JSONObject district, JSONObject circle) {
        int count = 0;
        for (JSONObject house : data.where("houses", "building_id", building.get("building_id"))) {
            if (house.getIntValue("status") == HouseSearch.FOR_RENT) count++;
        }
        JSONObject suggestion = new JSONObject(true);
        suggestion.put("building_id", building.get("building_id"));
        suggestion.put("building_name", building.get("building_name"));
        suggestion.put("count", count);
        suggestion.put("house_number", count);
        suggestion.put("lat", building.get("lat"));
        suggestion.put("lng", building.get("lng"));
        suggestion.put("man_made", building.get("man_made"));
        suggestion.put("is_own_property", building.get("is_own_property"));
        suggestion.put("commission_policy", building.get("commission_policy"));
        suggestion.put("district", name(district));
        suggestion.put("circle", name(circle));
        suggestion.put("district_id", ids(district));
        suggestion.put("circle_id", ids(circle));
        return suggestion;
    }

    private static String name(JSONObject region) {
        return region == null ? "" : region.getString("name");
    }

    private static List<String> ids(JSONObject region) {
        return region == null ? Collections.<String>emptyList() : Collections.singletonList(region.getString("id"));
    }
}
