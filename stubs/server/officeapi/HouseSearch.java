/*
 * Part of the office API stand-in: what the house searches share. The houses for rent that a
 * request's filters let through (area, day and month price ranges, floor, decoration), a page of
 * them, and a house as a list row (its own fields plus its building's and decoration's names).
 */
package officeapi;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class HouseSearch {
    /** Rows a page. */
    public static final int PAGE_SIZE = 10;
    /** A house's status while it is for rent. */
    public static final int FOR_RENT = 2;

    /** The houses for rent that pass every range, floor and decoration the request gives. */
    public static List<JSONObject> forRent(Data data, OfficeApiServer.Request request) {
        List<JSONObject> found = new ArrayList<>();
        for (Object item : data.list("houses")) {
            JSONObject house = (JSONObject) item;
            if (house.getIntValue("status") == FOR_RENT && matches(data, house, request)) found.add(house);
        }
        return found;
    }

    private static boolean matches(Data data, JSONObject house, OfficeApiServer.Request request) {
        String floorName = request.param("floorName");
        String decorationType = request.param("decorationType");
        return inRange(house.getDoubleValue("house_area"), request, "minArea", "maxArea")
                && inRange(house.getDoubleValue("day_price"), request, "minDayPrice", "maxDayPrice")
                && inRange(house.getDoubleValue("price"), request, "minMonthPrice", "maxMonthPrice")
                && (floorName == null || floorName.equals(house.getString("floorName")))
                && (decorationType == null || decorationType.equals(house.getString("decoration_type"))
                        || decorationType.equals(decorationName(data, house)));
    }

    /** Both bounds count as inside; a negative upper bound leaves the range open. */
    private static boolean inRange(double value, OfficeApiServer.Request request, String minKey, String maxKey) {
        Double min = request.doubleParam(minKey);
        Double max = request.doubleParam(maxKey);
        return (min == null || value >= min) && (max == null || max < 0 || value <= max);
    }

    /** The houses sorted by a date field, latest first (then by id, latest first). */
    public static List<JSONObject> latestFirst(List<JSONObject> houses, String dateKey) {
        List<JSONObject> sorted = new ArrayList<>(houses);
        Collections.sort(sorted, Comparator.comparing((JSONObject house) -> house.getString(dateKey), Comparator.nullsFirst(Comparator.<String>naturalOrder()))
                .thenComparing(house -> house.getLongValue("house_id")).reversed());
        return sorted;
    }

    /** Page pn (1-based, PAGE_SIZE rows) of the list, empty past the end; all of it without pn. */
    public static List<JSONObject> page(List<JSONObject> houses, OfficeApiServer.Request request) {
        Integer pn = request.intParam("pn");
        if (pn == null) return houses;
        int from = Math.max(0, (pn - 1) * PAGE_SIZE);
        if (from >= houses.size()) return new ArrayList<>();
        return houses.subList(from, Math.min(houses.size(), from + PAGE_SIZE));
    }

    /** The house as a list row: its fields, its building's name and its decoration's name. */
    public static JSONObject row(Data data, JSONObject house) {
        JSONObject row = new JSONObject(true);
        row.putAll(house);
        JSONObject building = data.find("buildings", "building_id", house.getLongValue("building_id"));
        String buildingName = building == null ? null : building.getString("building_name");
        row.put("building_name", buildingName);
        row.put("name", buildingName);
        row.put("decoration_type_name", decorationName(data, house));
        row.put("month_price", house.getString("price"));
        JSONArray images = house.getJSONArray("house_images");
        row.put("url", images == null || images.isEmpty() ? null : images.getString(0));
        return row;
    }

    public static JSONArray rows(Data data, List<JSONObject> houses) {
        JSONArray rows = new JSONArray();
        for (JSONObject house : houses) rows.add(row(data, house));
        return rows;
    }

    private static String decorationName(Data data, JSONObject house) {
        JSONObject decoration = data.find("decorations", "id", house.getLongValue("decoration_type"));
        return decoration == null ? null : decoration.getString("name");
    }
}
