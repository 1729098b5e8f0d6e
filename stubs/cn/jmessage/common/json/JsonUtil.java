// Stands in for JMessage's internal JsonUtil (the JMessage IM SDK is not on Maven Central). Small working
// replacement over Gson: only fields marked @Expose are written and read.
package cn.jmessage.common.json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collection;

public final class JsonUtil {
    private static final Gson GSON = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();

    /** Builds one item of a collection from its JSON text. */
    public interface ItemParser<T> {
        T fromJson(String content);
    }

    private JsonUtil() {
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }

    /** The items of a JSON array, each built by parser; an empty list for null or blank json. */
    public static <T> Collection<T> fromJsonToCollection(String json, ItemParser<T> parser) {
        Collection<T> items = new ArrayList<>();
        if (json == null || json.trim().isEmpty()) {
            return items;
        }
        JsonArray array = JsonParser.parseString(json).getAsJsonArray();
        for (JsonElement element : array) {
            items.add(parser.fromJson(element.toString()));
        }
        return items;
    }
}
