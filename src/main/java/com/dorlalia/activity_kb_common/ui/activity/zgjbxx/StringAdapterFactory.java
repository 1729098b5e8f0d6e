package com.dorlalia.activity_kb_common.ui.activity.zgjbxx;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public class StringAdapterFactory<T> implements TypeAdapterFactory {

    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        Class<T> rawType = (Class<T>) type.getRawType();
        // Returning null tells Gson this factory does not handle the type, so other adapters are
        // tried. Only String gets GsonStringTypeAdapter.
        if (rawType != String.class) {
            return null;
        }
        return (TypeAdapter<T>) new GsonStringTypeAdapter();
    }
}
