// Stand-in for the device-risk SDK's JSON helper.
package com.galbenia.vangogh.util;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class a_2 {
    private a_2() {
    }

    /** The object's top-level entries as strings; null for a null object. */
    public static Map<String, String> a(JSONObject json) {
        if (json == null) return null;
        Map<String, String> map = new HashMap<>();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, json.optString(key));
        }
        return map;
    }
}
