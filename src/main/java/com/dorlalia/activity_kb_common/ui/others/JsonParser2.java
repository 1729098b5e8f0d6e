package com.dorlalia.activity_kb_common.ui.others;

public abstract class JsonParser2 {
    private static JsonParser2 instance = null;

    /**
     * Package-private, so only classes in this package can subclass.
     */
    JsonParser2() {
    }

    public abstract <T> T parse(String json, Class<T> type);

    /**
     * Created lazily on first call; later calls return the same GsonJsonParser.
     */
    public static JsonParser2 getInstance() {
        if (instance == null) {
            instance = new GsonJsonParser();
        }
        return instance;
    }
}
