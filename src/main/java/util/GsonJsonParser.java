/*
 * Implements JsonUtil's fromJson and toJson by handing both to one default-configured Gson
 * instance held by the parser object.
 */
package util;

import com.google.gson.Gson;

public class GsonJsonParser extends JsonUtil {
    private Gson gson = new Gson();

    @Override
    public <T> T fromJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }

    @Override
    public String toJson(Object src) {
        return gson.toJson(src);
    }
}
