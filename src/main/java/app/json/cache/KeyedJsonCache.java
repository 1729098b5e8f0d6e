/*
 * Loads a JSON object into static state shared by all callers: the object, a map of its keys whose
 * values are JSON objects, and the first key iterated. Each load clears the old map and key, and
 * getCache hands out that live map.
 */
package app.json.cache;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class KeyedJsonCache {
    public static Map<String, JSONObject> cache = new HashMap<>();
    public static JSONObject data = new JSONObject();
    public static String firstKey = "";

    // Remembers the first key and caches every value that is a JSON object
    public static void load(JSONObject data){
        KeyedJsonCache.data = data;
        cache.clear();
        firstKey = "";
        final var items = KeyedJsonCache.data.keys();
        while (items.hasNext()){
            final var unit = items.next();
            System.out.println(unit);
            if (firstKey.isEmpty()) {firstKey = unit;}
            try {
                // A non-object value makes getJSONObject throw, so that key stays out of cache,
                // though it may still have become firstKey.
                cache.put(unit, KeyedJsonCache.data.getJSONObject(unit));
            } catch (Exception ignored){

            }
        }
    }
    public static String getFirstKey() {
        return firstKey;
    }

    public static Map<String ,JSONObject> getCache() {
        return cache;
    }
}
