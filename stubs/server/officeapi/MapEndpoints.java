/*
 * Part of the office API stand-in: the map search. houseMarkByLevel counts the rentable houses
 * (status 2, narrowed by the a/dp/mp choices of the search conditions) per district (g=1), per
 * circle or subway station (g=2) or per building inside the screen's corners (g=3), within the
 * picked region (id) or subway line or station (sid); getHouseAggDetails does the same for the
 * buildings inside a drawn outline; getPathInfo and locations give the subway lines.
 */
package officeapi;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import officeapi.OfficeApiServer.Request;

class MapEndpoints {
    /** How near a station a building counts as at that station, in metres. */
    private static final double STATION_RADIUS = 1000;
    /** The radius of a drawn dot, in metres, as the app draws it. */
    private static final double DOT_RADIUS = 400;

    static void register(OfficeApiServer s) {
        s.add("/mark/houseMarkByLevel.json", request -> marks(s.data, request));
        s.add("/mark/getHouseAggDetails.json", request -> drawn(s.data, request));
        s.add("/mark/getPathInfo.json", request -> path(s.data, request));
        s.add("/html/locations.json", request -> locations(s.data));
    }

    private static JSONObject marks(Data data, Request request) {
        JSONObject region = find(data, "regions", request.intParam("id"));
        JSONObject subway = find(data, "subway_stations", request.intParam("sid"));
        JSONObject line = subway == null ? find(data, "subway_lines", request.intParam("sid")) : null;
        List<JSONObject> stations = subway != null ? list(subway) : line != null
                ? data.where("subway_stations", "parentId", line.get("id")) : null;
        List<JSONObject> buildings = new ArrayList<>();
        for (Object item : data.list("buildings")) {
            JSONObject building = (JSONObject) item;
            if (region != null && !in(building, region)) continue;
            if (stations != null && !nearAny(building, stations)) continue;
            buildings.add(building);
        }
        Map<JSONObject, List<JSONObject>> houses = rentable(data, request, buildings);

        JSONObject result = new JSONObject(true);
        int g = request.intParam("g") == null ? 1 : request.intParam("g");
        if (g == 3) {
            JSONArray infos = new JSONArray();
            double[] box = {request.doubleParam("fromLat"), request.doubleParam("toLat"),
                    request.doubleParam("fromLon"), request.doubleParam("toLon")};
            for (Map.Entry<JSONObject, List<JSONObject>> entry : houses.entrySet()) {
                JSONObject building = entry.getKey();
                if (between(building.getDoubleValue("lat"), box[0], box[1])
                        && between(building.getDoubleValue("lng"), box[2], box[3])) {
                    infos.add(buildingRow(building, entry.getValue().size()));
                }
            }
            result.put("house_total_number", total(infos, "house_number"));
            result.put("building_infos", infos);
        } else {
            List<JSONObject> areas = g == 1 ? data.where("regions", "level", 1)
                    : stations != null ? stations : circles(data, region);
            JSONArray marks = new JSONArray();
            for (JSONObject area : areas) {
                int count = 0;
                for (Map.Entry<JSONObject, List<JSONObject>> entry : houses.entrySet()) {
                    boolean inArea = area.containsKey("level") ? in(entry.getKey(), area) : nearAny(entry.getKey(), list(area));
                    if (inArea) count += entry.getValue().size();
                }
                if (count == 0) continue;
                JSONObject mark = new JSONObject(true);
                mark.put("name", area.get("name"));
                mark.put("lat", area.get("lat"));
                mark.put("lon", area.get("lon"));
                mark.put("houseNum", count);
                marks.add(mark);
            }
            int total = 0;
            for (List<JSONObject> list : houses.values()) total += list.size();
            result.put("house_total_number", total);
            result.put("markList", marks);
        }
        JSONObject centre = region != null ? region : subway != null ? subway : line != null ? centre(stations) : null;
        if (centre != null) {
            result.put("lat", centre.getString("lat"));
            result.put("lon", centre.getString("lon"));
        }
        JSONObject reply = OfficeApiServer.reply(200, "ok");
        reply.put("data", result);
        return reply;
    }

    /**
     * The buildings inside the drawn outline ("lng,lat;lng,lat;…"; a dot is the circle around its
     * first point): at level 3 the buildings themselves, below it one bubble per district (level 1)
     * or circle (level 2) at the middle of its buildings found.
     */
    private static JSONObject drawn(Data data, Request request) {
        List<double[]> outline = new ArrayList<>();
        String points = request.param("points");
        if (points != null) {
            for (String point : points.split(";")) {
                String[] lngLat = point.split(",");
                outline.add(new double[]{Double.parseDouble(lngLat[0]), Double.parseDouble(lngLat[1])});
            }
        }
        boolean dot = "dot".equals(request.param("type"));
        List<JSONObject> inside = new ArrayList<>();
        for (Object item : data.list("buildings")) {
            JSONObject building = (JSONObject) item;
            double lng = building.getDoubleValue("lng"), lat = building.getDoubleValue("lat");
            boolean in = dot ? !outline.isEmpty() && metres(lat, lng, outline.get(0)[1], outline.get(0)[0]) <= DOT_RADIUS
                    : contains(outline, lng, lat);
            if (in) inside.add(building);
        }
        Map<JSONObject, List<JSONObject>> houses = rentable(data, request, inside);
        JSONArray buildingList = new JSONArray();
        Map<Object, List<JSONObject>> byArea = new LinkedHashMap<>();
        int level = request.intParam("level") == null ? 3 : request.intParam("level");
        int total = 0;
        for (Map.Entry<JSONObject, List<JSONObject>> entry : houses.entrySet()) {
            JSONObject building = entry.getKey();
            total += entry.getValue().size();
            JSONObject row = buildingRow(building, entry.getValue().size());
            row.put("address", building.get("address"));
            buildingList.add(row);
            byArea.computeIfAbsent(building.get(level == 1 ? "district_id" : "circle_id"), k -> new ArrayList<>()).add(row);
        }
        JSONArray mapTO = new JSONArray();
        for (Map.Entry<Object, List<JSONObject>> area : byArea.entrySet()) {
            double lat = 0, lng = 0;
            for (JSONObject row : area.getValue()) {
                lat += row.getDoubleValue("lat");
                lng += row.getDoubleValue("lng");
            }
            int n = area.getValue().size();
            JSONObject bubble = new JSONObject(true);
            bubble.put("name", data.find("regions", "id", ((Number) area.getKey()).longValue()).getString("name"));
            bubble.put("lat", String.valueOf(lat / n));
            bubble.put("lon", String.valueOf(lng / n));
            bubble.put("house_number", String.valueOf(total(area.getValue(), "house_number")));
            mapTO.add(bubble);
        }
        JSONObject reply = OfficeApiServer.reply(200, "ok");
        reply.put("houseCnt", total);
        reply.put("buildingList", buildingList);
        reply.put("mapTO", mapTO);
        return reply;
    }

    /** A line's path; id is the line's houseMarkId. */
    private static JSONObject path(Data data, Request request) {
        JSONObject reply = OfficeApiServer.reply(200, "ok");
        List<JSONObject> lines = data.where("subway_lines", "houseMarkId", request.intParam("id"));
        reply.put("data", lines.isEmpty() ? new JSONArray() : lines.get(0).getJSONArray("path"));
        return reply;
    }

    /** The subway lines, each with its stations as children. */
    private static JSONObject locations(Data data) {
        JSONArray subway = new JSONArray();
        for (Object item : data.list("subway_lines")) {
            JSONObject line = (JSONObject) item;
            JSONArray children = new JSONArray();
            for (JSONObject station : data.where("subway_stations", "parentId", line.get("id"))) {
                JSONObject child = new JSONObject(true);
                child.put("id", station.get("id"));
                child.put("parentId", station.get("parentId"));
                child.put("name", station.get("name"));
                children.add(child);
            }
            JSONObject row = new JSONObject(true);
            row.put("id", line.get("id"));
            row.put("name", line.get("name"));
            row.put("houseMarkId", line.get("houseMarkId"));
            row.put("children", children);
            subway.add(row);
        }
        JSONObject reply = OfficeApiServer.reply(200, "ok");
        reply.put("subway", subway);
        return reply;
    }

    /**
     * The rentable houses of each building that has some, narrowed by the area (a), day price (dp)
     * and month price (mp) choices, given by their position in the search conditions.
     */
    private static Map<JSONObject, List<JSONObject>> rentable(Data data, Request request, List<JSONObject> buildings) {
        Request ranges = new Request();
        range(data, ranges, "areaList", request.intParam("a"), "Area");
        range(data, ranges, "priceList", request.intParam("dp"), "DayPrice");
        range(data, ranges, "monthPriceList", request.intParam("mp"), "MonthPrice");
        List<JSONObject> forRent = HouseSearch.forRent(data, ranges);
        Map<JSONObject, List<JSONObject>> houses = new LinkedHashMap<>();
        for (JSONObject building : buildings) {
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject house : forRent) {
                if (house.getIntValue("building_id") == building.getIntValue("building_id")) found.add(house);
            }
            if (!found.isEmpty()) houses.put(building, found);
        }
        return houses;
    }

    /** Sets min<name> and max<name> to the range of the list's choice at position, if any. */
    private static void range(Data data, Request ranges, String list, Integer position, String name) {
        if (position == null) return;
        for (Object item : data.root.getJSONObject("conditions").getJSONArray(list)) {
            JSONObject choice = (JSONObject) item;
            if (choice.getIntValue("position") == position) {
                ranges.params.put("min" + name, choice.getString("id"));
                ranges.params.put("max" + name, choice.getString("maxId"));
            }
        }
    }

    private static JSONObject buildingRow(JSONObject building, int houses) {
        JSONObject row = new JSONObject(true);
        row.put("building_id", building.get("building_id"));
        row.put("building_name", building.get("building_name"));
        row.put("lat", building.get("lat"));
        row.put("lng", building.get("lng"));
        row.put("house_number", houses);
        row.put("is_own_property", building.get("is_own_property"));
        return row;
    }

    private static JSONObject find(Data data, String list, Integer id) {
        return id == null ? null : data.find(list, "id", id);
    }

    private static List<JSONObject> list(JSONObject one) {
        List<JSONObject> list = new ArrayList<>();
        list.add(one);
        return list;
    }

    /** The circles of the district, the circle itself, or all circles. */
    private static List<JSONObject> circles(Data data, JSONObject region) {
        if (region == null) return data.where("regions", "level", 2);
        if (region.getIntValue("level") == 2) return list(region);
        return data.where("regions", "parentId", region.get("id"));
    }

    /** Whether the building lies in the district or circle. */
    private static boolean in(JSONObject building, JSONObject region) {
        String key = region.getIntValue("level") == 1 ? "district_id" : "circle_id";
        return building.getIntValue(key) == region.getIntValue("id");
    }

    /** Whether the building is at one of the stations: named in its subway_ids, or within 1 km. */
    private static boolean nearAny(JSONObject building, List<JSONObject> stations) {
        JSONArray ids = building.getJSONArray("subway_ids");
        for (JSONObject station : stations) {
            if (ids != null && ids.contains(station.get("id"))) return true;
            if (metres(building.getDoubleValue("lat"), building.getDoubleValue("lng"),
                    station.getDoubleValue("lat"), station.getDoubleValue("lon")) <= STATION_RADIUS) return true;
        }
        return false;
    }

    /** The middle of the stations, as a point with lat and lon. */
    private static JSONObject centre(List<JSONObject> stations) {
        double lat = 0, lon = 0;
        for (JSONObject station : stations) {
            lat += station.getDoubleValue("lat");
            lon += station.getDoubleValue("lon");
        }
        JSONObject centre = new JSONObject();
        centre.put("lat", lat / stations.size());
        centre.put("lon", lon / stations.size());
        return centre;
    }

    private static int total(List<?> rows, String field) {
        int total = 0;
        for (Object row : rows) total += ((JSONObject) row).getIntValue(field);
        return total;
    }

    /** Whether value lies between the two ends, in either order; true when an end is missing. */
    private static boolean between(double value, Double a, Double b) {
        if (a == null || b == null) return true;
        return value >= Math.min(a, b) && value <= Math.max(a, b);
    }

    /** Whether the point lies inside the outline, closed from its last point to its first. */
    private static boolean contains(List<double[]> outline, double x, double y) {
        boolean inside = false;
        for (int i = 0, j = outline.size() - 1; i < outline.size(); j = i++) {
            double[] p = outline.get(i), q = outline.get(j);
            if ((p[1] > y) != (q[1] > y) && x < p[0] + (y - p[1]) * (q[0] - p[0]) / (q[1] - p[1])) inside = !inside;
        }
        return inside;
    }

    /** The distance of two points, in metres (haversine). */
    private static double metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }
}
