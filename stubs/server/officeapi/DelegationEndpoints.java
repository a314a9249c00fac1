/*
 * Part of the office API stand-in: the owner's entrustment (业主委托). The district → circle tree
 * comes from the regions (the same ids as everywhere else); a delegation is checked and kept in
 * "delegations".
 */
package officeapi;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;

class DelegationEndpoints {

    static void register(OfficeApiServer s) {
        s.add("/delegation/getAllDistractCircle.json", request -> tree(s.data));
        s.add("/delegation/saveDelegationData.json", request -> save(s.data, request));
    }

    private static JSONObject tree(Data data) {
        JSONObject reply = OfficeApiServer.reply(200, "成功");
        reply.put("data", regions(data, "children"));
        return reply;
    }

    /** The districts, each with its circles under childrenKey. */
    static JSONArray regions(Data data, String childrenKey) {
        JSONArray districts = new JSONArray();
        for (JSONObject district : data.where("regions", "level", 1)) {
            JSONArray circles = new JSONArray();
            for (JSONObject circle : data.where("regions", "parentId", district.get("id"))) {
                if (circle.getIntValue("level") == 2) circles.add(node(circle));
            }
            JSONObject node = node(district);
            node.put(childrenKey, circles);
            districts.add(node);
        }
        return districts;
    }

    private static JSONObject node(JSONObject region) {
        JSONObject node = new JSONObject(true);
        node.put("id", region.get("id"));
        node.put("name", region.get("name"));
        return node;
    }

    private static JSONObject save(Data data, OfficeApiServer.Request request) {
        Integer userId = request.intParam("userId");
        if (request.param("userId") != null && (userId == null || data.find("users", "userId", userId) == null)) {
            return OfficeApiServer.reply(401, "用户不存在，请重新登录");
        }
        Integer distractId = request.intParam("distractId");
        JSONObject district = distractId == null ? null : data.find("regions", "id", distractId);
        if (district == null || district.getIntValue("level") != 1) return OfficeApiServer.reply(400, "请选择区域");
        Integer circleId = request.intParam("circleId");
        JSONObject circle = circleId == null ? null : data.find("regions", "id", circleId);
        if (circle == null || circle.getIntValue("level") != 2 || circle.getIntValue("parentId") != distractId) {
            return OfficeApiServer.reply(400, "请选择该区域的商圈");
        }
        String buildingName = request.param("buildingName");
        if (buildingName == null) return OfficeApiServer.reply(400, "请输入楼盘名称");
        Double area = request.doubleParam("area");
        if (area == null || area <= 0) return OfficeApiServer.reply(400, "请输入正确的面积");
        Double dayPrice = request.doubleParam("dayPrice");
        if (dayPrice == null || dayPrice <= 0) return OfficeApiServer.reply(400, "请输入正确的租金");

        JSONObject delegation = new JSONObject(true);
        delegation.put("id", data.nextId("delegations", "id"));
        delegation.put("userId", userId);
        delegation.put("distractId", distractId);
        delegation.put("circleId", circleId);
        delegation.put("buildingName", buildingName);
        delegation.put("area", request.param("area"));
        delegation.put("dayPrice", request.param("dayPrice"));
        delegation.put("source", request.intParam("source"));
        delegation.put("created_at", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        data.list("delegations").add(delegation);
        return OfficeApiServer.reply(200, "提交成功");
    }
}
