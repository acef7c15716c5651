package com.norverex.assistant.mp.util.medkit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * JSON text to plain maps and lists, in the shape the map-backed tables take.
 */
public class JsonHelper {

    /**
     * A JSON array of objects as a list of maps, one per object; a single object gives a list of
     * one map. Keys keep their order; nested objects and arrays become maps and lists.
     */
    public static List<Object> jsonToMapList(String json) {
        List<Object> list = new ArrayList<>();
        if (json == null) return list;
        try {
            String text = json.trim();
            if (text.startsWith("[")) {
                JSONArray array = new JSONArray(text);
                for (int i = 0; i < array.length(); i++) {
                    list.add(toValue(array.get(i)));
                }
            } else if (text.startsWith("{")) {
                list.add(toMap(new JSONObject(text)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    private static Map<String, Object> toMap(JSONObject object) throws JSONException {
        Map<String, Object> map = new LinkedHashMap<>();
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, toValue(object.get(key)));
        }
        return map;
    }

    private static Object toValue(Object value) throws JSONException {
        if (value instanceof JSONObject) return toMap((JSONObject) value);
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(toValue(array.get(i)));
            }
            return list;
        }
        if (value == JSONObject.NULL) return null;
        return value;
    }
}
