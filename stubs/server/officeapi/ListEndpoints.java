/*
 * Part of the office API stand-in: the two search lists. searchBuildinglist: the houses for rent
 * that HouseSearch's filters let through, narrowed by keyword and building, sorted and paged (all
 * of them without pn); given a building, with its facts and whether the user follows it.
 * searchlist: the buildings with houses for rent in the ranges given, narrowed by keyword, circle
 * (or district) and subway line (or station), sorted and paged, each with its count of houses for
 * rent, their area range and the lowest day price.
 */
package officeapi;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import officeapi.OfficeApiServer.Request;

class ListEndpoints {

    static void register(OfficeApiServer s) {
        s.add("/search/searchBuildinglist.json", request -> houses(s.data, request));
        s.add("/search/searchlist.json", request -> buildings(s.data, request));
    }

    private static JSONObject houses(Data data, Request request) {
        Integer buildingId = request.intParam("buildingId");
        String keyword = request.param("keyword");
        List<JSONObject> houses = new ArrayList<>();
        for (JSONObject house : HouseSearch.forRent(data, request)) {
            JSONObject building = data.find("buildings", "building_id", house.getLongValue("building_id"));
            if ((buildingId == null || buildingId == house.getIntValue("building_id")) && matches(data, building, keyword)) {
                houses.add(house);
            }
        }
        String sort = request.param("sort");
        houses = "5".equals(sort) ? HouseSearch.latestFirst(houses, "publish_time") : sorted(houses, sort, "day_price", "house_area");
        JSONObject reply = OfficeApiServer.reply(200, "ok");
        if (buildingId != null) {
            JSONObject detail = DetailEndpoints.buildingInfo(data, request);
            reply.put("buildingInfo", detail.get("buildingInfo"));
            reply.put("buildingClaimCount", detail.getIntValue("houseClaimCount"));
        }
        reply.put("result", HouseSearch.rows(data, HouseSearch.page(houses, request)));
        return reply;
    }

    private static JSONObject buildings(Data data, Request request) {
        Set<Long> withHouses = new LinkedHashSet<>();
        for (JSONObject house : HouseSearch.forRent(data, request)) withHouses.add(house.getLongValue("building_id"));
        Integer circleId = request.intParam("circleId");
        Set<Long> stations = stations(data, request.intParam("subwayId"));
        List<JSONObject> hits = new ArrayList<>();
        for (Long id : withHouses) {
            JSONObject building = data.find("buildings", "building_id", id);
            if ((circleId == null || circleId == building.getIntValue("circle_id") || circleId == building.getIntValue("district_id"))
                    && (stations == null || !disjoint(stations, building.getJSONArray("subway_ids")))
                    && matches(data, building, request.param("keyword"))) {
                hits.add(hit(data, request, building));
            }
        }
        Integer sortType = request.intParam("sortType");
        hits = sorted(hits, sortType == null ? null : String.valueOf(sortType), "building_price", "house_min_area");
        int pageNo = request.intParam("pageNo") == null ? 1 : request.intParam("pageNo");
        int from = Math.min(hits.size(), (pageNo - 1) * HouseSearch.PAGE_SIZE);

        JSONObject criteria = new JSONObject(true);
        criteria.put("pageNo", pageNo);
        criteria.put("sortType", sortType == null ? 0 : sortType);
        for (String key : new String[]{"circleId", "minArea", "maxArea", "minDayPrice", "maxDayPrice"}) {
            criteria.put(key, request.param(key));
        }
        JSONObject reply = OfficeApiServer.reply(200, "ok");
        reply.put("building_hits_total", hits.size());
        reply.put("building_hits_page_cnt", (hits.size() + HouseSearch.PAGE_SIZE - 1) / HouseSearch.PAGE_SIZE);
        reply.put("criteria", criteria);
        reply.put("building_hits", hits.subList(from, Math.min(hits.size(), from + HouseSearch.PAGE_SIZE)));
        return reply;
    }

    /** The building as a hit: its detail facts, with subway_ids as one text and house_cnt. */
    private static JSONObject hit(Data data, Request request, JSONObject building) {
        Request detail = new Request();
        detail.params.put("buildingId", building.getString("building_id"));
        if (request.param("userId") != null) detail.params.put("userId", request.param("userId"));
        JSONObject hit = DetailEndpoints.buildingInfo(data, detail).getJSONObject("buildingInfo");
        hit.put("subway_ids", building.getJSONArray("subway_ids").toJavaList(String.class).toString());
        hit.put("house_cnt", hit.get("house_count"));
        return hit;
    }

    /** The stations of a line, or the station itself; null when no subway is asked for. */
    private static Set<Long> stations(Data data, Integer subwayId) {
        if (subwayId == null) return null;
        Set<Long> stations = new LinkedHashSet<>();
        stations.add((long) subwayId);
        for (JSONObject station : data.where("subway_stations", "parentId", subwayId)) stations.add(station.getLongValue("id"));
        return stations;
    }

    private static boolean disjoint(Set<Long> stations, JSONArray ids) {
        for (Object id : ids) {
            if (stations.contains(((Number) id).longValue())) return false;
        }
        return true;
    }

    /** Whether the keyword (ignoring case) is in the building's name, alias, address, district or circle. */
    private static boolean matches(Data data, JSONObject building, String keyword) {
        if (keyword == null) return true;
        StringBuilder text = new StringBuilder();
        for (String key : new String[]{"building_name", "building_alias_name", "address"}) text.append(building.getString(key)).append('\n');
        for (String key : new String[]{"district_id", "circle_id"}) {
            JSONObject region = data.find("regions", "id", building.getLongValue(key));
            if (region != null) text.append(region.getString("name")).append('\n');
        }
        return text.toString().toLowerCase().contains(keyword.toLowerCase());
    }

    /** Sort 1/2: by price up/down, 3/4: by area up/down; otherwise as they are. */
    private static List<JSONObject> sorted(List<JSONObject> rows, String sort, String priceKey, String areaKey) {
        List<JSONObject> sorted = new ArrayList<>(rows);
        String key = "1".equals(sort) || "2".equals(sort) ? priceKey : "3".equals(sort) || "4".equals(sort) ? areaKey : null;
        if (key == null) return sorted;
        Comparator<JSONObject> order = Comparator.comparingDouble(row -> row.getDoubleValue(key));
        sorted.sort("2".equals(sort) || "4".equals(sort) ? order.reversed() : order);
        return sorted;
    }
}
