/*
 * Part of the office API stand-in: the home tab. /version/version.json answers the data's
 * app_version row; /home/getHomePageData.json the banners, the hot circles, buildings and houses,
 * the city's counts, and the buildings within 2 km of the user's buildingLocation ("lat,lng") with
 * their rentable houses.
 */
package officeapi;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class HomeEndpoints {
    /** How far from the user a building counts as near, in metres. */
    private static final double NEAR_RADIUS = 2000;
    private static final int HOT_LIMIT = 6;
    private static final int NEAR_HOUSE_LIMIT = 10;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static void register(OfficeApiServer s) {
        s.add("/version/version.json", request -> {
            JSONObject reply = OfficeApiServer.reply(200, "成功");
            reply.put("versionTO", s.data.root.getJSONObject("app_version"));
            return reply;
        });
        s.add("/home/getHomePageData.json", request -> homePage(s.data, request.param("buildingLocation")));
    }

    private static JSONObject homePage(Data data, String buildingLocation) {
        JSONObject reply = OfficeApiServer.reply(200, "成功");
        List<JSONObject> rentable = data.where("houses", "status", HouseSearch.FOR_RENT);
        LocalDateTime threeDaysAgo = LocalDateTime.now().minusDays(3);
        int threeDayHouse = 0;
        for (JSONObject house : rentable) {
            if (LocalDateTime.parse(house.getString("publish_time"), TIME).isAfter(threeDaysAgo)) threeDayHouse++;
        }
        reply.put("allBuilding", data.list("buildings").size());
        reply.put("allCanRentHouse", rentable.size());
        reply.put("threeDayHouse", threeDayHouse);

        List<JSONObject> banners = new ArrayList<>(data.list("banners").toJavaList(JSONObject.class));
        banners.sort(Comparator.comparingInt(banner -> banner.getIntValue("sort")));
        JSONArray bannerList = new JSONArray();
        for (JSONObject banner : banners) {
            JSONObject item = new JSONObject(true);
            item.put("imgUrl", banner.get("imgUrl"));
            item.put("linkUrl", banner.get("linkUrl"));
            bannerList.add(item);
        }
        reply.put("bannerList", bannerList);

        JSONArray circles = new JSONArray();
        for (JSONObject circle : hot(data.where("regions", "level", 2))) {
            JSONObject item = new JSONObject(true);
            item.put("circleId", circle.get("id"));
            item.put("circleName", circle.get("name"));
            item.put("imgUrl", circle.get("imgUrl"));
            circles.add(item);
        }
        reply.put("indexCircleList", circles);

        JSONArray buildings = new JSONArray();
        for (JSONObject building : hot(data.list("buildings").toJavaList(JSONObject.class))) {
            buildings.add(indexBuilding(data, building));
        }
        reply.put("indexBuildingList", buildings);

        JSONArray houses = new JSONArray();
        for (JSONObject house : hot(rentable)) houses.add(indexHouse(data, house));
        reply.put("indexHouseList", houses);

        reply.put("nearBuildingHouse", near(data, buildingLocation));
        return reply;
    }

    /** The first few items marked hot. */
    private static List<JSONObject> hot(List<JSONObject> items) {
        List<JSONObject> hot = new ArrayList<>();
        for (JSONObject item : items) {
            if (item.getIntValue("hot") == 1 && hot.size() < HOT_LIMIT) hot.add(item);
        }
        return hot;
    }

    /** A building with its lowest day price, and the area range and count of its rentable houses. */
    private static JSONObject indexBuilding(Data data, JSONObject building) {
        List<JSONObject> rentable = DetailEndpoints.rentable(data, building);
        boolean none = rentable.isEmpty();
        JSONObject item = new JSONObject(true);
        item.put("buildingId", building.get("building_id"));
        item.put("buildingName", building.get("building_name"));
        item.put("imgUrl", first(building.getJSONArray("building_images")));
        item.put("dayPrice", none ? null : DetailEndpoints.extreme(rentable, "day_price", false));
        item.put("minArea", none ? null : DetailEndpoints.extreme(rentable, "house_area", false));
        item.put("maxArea", none ? null : DetailEndpoints.extreme(rentable, "house_area", true));
        item.put("canRentNumber", rentable.size());
        return item;
    }

    private static JSONObject indexHouse(Data data, JSONObject house) {
        JSONObject building = data.find("buildings", "building_id", house.getLongValue("building_id"));
        JSONObject item = new JSONObject(true);
        item.put("houseId", house.get("house_id"));
        item.put("buildingName", building.get("building_name"));
        item.put("area", house.get("house_area"));
        item.put("dayPrice", house.get("day_price"));
        item.put("imgUrl", first(house.getJSONArray("house_images")));
        item.put("district", data.find("regions", "id", building.getLongValue("district_id")).get("name"));
        item.put("circle", data.find("regions", "id", building.getLongValue("circle_id")).get("name"));
        return item;
    }

    /** The buildings within NEAR_RADIUS of "lat,lng", nearest first, and their rentable houses. */
    private static JSONObject near(Data data, String location) {
        List<JSONObject> buildings = new ArrayList<>();
        String[] parts = location == null ? new String[0] : location.split(",");
        if (parts.length == 2) {
            double lat = Double.parseDouble(parts[0].trim());
            double lng = Double.parseDouble(parts[1].trim());
            for (JSONObject building : data.list("buildings").toJavaList(JSONObject.class)) {
                if (distance(lat, lng, building.getDoubleValue("lat"), building.getDoubleValue("lng")) <= NEAR_RADIUS) {
                    buildings.add(building);
                }
            }
            buildings.sort(Comparator.comparingDouble(building ->
                    distance(lat, lng, building.getDoubleValue("lat"), building.getDoubleValue("lng"))));
        }
        int houseCount = 0;
        JSONArray houseImgList = new JSONArray();
        for (JSONObject building : buildings) {
            for (JSONObject house : DetailEndpoints.rentable(data, building)) {
                houseCount++;
                if (houseImgList.size() == NEAR_HOUSE_LIMIT) continue;
                JSONObject item = new JSONObject(true);
                item.put("house_id", house.get("house_id"));
                item.put("house_img", first(house.getJSONArray("house_images")));
                item.put("building_name", building.get("building_name"));
                houseImgList.add(item);
            }
        }
        JSONObject near = new JSONObject(true);
        near.put("buildingCount", buildings.size());
        near.put("houseCount", houseCount);
        near.put("houseImgList", houseImgList);
        return near;
    }

    private static Object first(JSONArray items) {
        return items == null || items.isEmpty() ? null : items.get(0);
    }

    /** Great-circle distance in metres. */
    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double a = Math.sin(Math.toRadians(lat2 - lat1) / 2);
        double b = Math.sin(Math.toRadians(lng2 - lng1) / 2);
        double h = a * a + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * b * b;
        return 2 * 6378137 * Math.asin(Math.sqrt(Math.min(1, h)));
    }
}
