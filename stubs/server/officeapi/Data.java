/*
 * Part of the office API stand-in: the data of officeapi-data.json, held in memory, with the
 * look-ups that several endpoints share. What the app changes is kept here until the JVM ends.
 */
package officeapi;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class Data {
    public final JSONObject root;

    private Data(JSONObject root) {
        this.root = root;
    }

    static Data load() throws IOException {
        try (InputStream in = Data.class.getResourceAsStream("officeapi-data.json")) {
            if (in == null) throw new IOException("officeapi-data.json is not on the classpath");
            return new Data(JSON.parseObject(in, JSONObject.class));
        }
    }

    public JSONArray list(String name) {
        return root.getJSONArray(name);
    }

    /** The item of a list whose field key equals id, or null. */
    public JSONObject find(String list, String key, long id) {
        for (Object item : list(list)) {
            JSONObject object = (JSONObject) item;
            if (object.getLongValue(key) == id && object.get(key) != null) return object;
        }
        return null;
    }

    /** The items of a list whose field key equals value. */
    public List<JSONObject> where(String list, String key, Object value) {
        List<JSONObject> found = new ArrayList<>();
        for (Object item : list(list)) {
            JSONObject object = (JSONObject) item;
            if (value != null && String.valueOf(value).equals(String.valueOf(object.get(key)))) found.add(object);
        }
        return found;
    }

    /** The next free id of a list whose ids are in field key. */
    public long nextId(String list, String key) {
        long max = 0;
        for (Object item : list(list)) max = Math.max(max, ((JSONObject) item).getLongValue(key));
        return max + 1;
    }
}
