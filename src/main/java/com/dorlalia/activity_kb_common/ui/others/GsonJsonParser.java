package com.dorlalia.activity_kb_common.ui.others;

import com.google.gson.Gson;

public class GsonJsonParser extends JsonParser2 {
    private Gson gson = new Gson();

    @Override
    public <T> T parse(String json, Class<T> type) {
        // Gson returns null for null or empty input and throws JsonSyntaxException on malformed
        // JSON.
        return gson.fromJson(json, type);
    }
}
