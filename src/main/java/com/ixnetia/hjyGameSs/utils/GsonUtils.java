package com.ixnetia.hjyGameSs.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

public class GsonUtils {
    private static final Gson gson = new Gson();

    /**
     * Top-level value of a JSON object as a string, null when the key is missing or null.
     */
    public static String getValue(String json, String key) {
        JsonElement value = JsonParser.parseString(json).getAsJsonObject().get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    public static <T> T GsonToBean(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }

    /**
     * A bean's non-null fields by name, as a request form.
     */
    public static Map<String, String> GsonToMap(Object bean) {
        return gson.fromJson(gson.toJson(bean), new TypeToken<Map<String, String>>() {
        }.getType());
    }
}
