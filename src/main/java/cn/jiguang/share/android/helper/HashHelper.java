/*
 * Reads a JSON object's text into a map of its top-level fields (JSON null becomes null).
 */
package cn.jiguang.share.android.helper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;

public class HashHelper {

    /** The object's fields, or null if the text is not a JSON object. */
    public HashMap<String, Object> fromJson(String json) {
        try {
            JSONObject object = new JSONObject(json);
            HashMap<String, Object> map = new HashMap<String, Object>();
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, object.isNull(key) ? null : object.get(key));
            }
            return map;
        } catch (JSONException e) {
            return null;
        }
    }
}
