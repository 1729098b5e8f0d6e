package util;

public abstract class JsonUtil {
    private static JsonUtil instance = null;

    /**
     * Package-private, so only classes in this package can subclass.
     */
    JsonUtil() {
    }

    public abstract <T> T fromJson(String json, Class<T> type);

    public abstract String toJson(Object src);

    /**
     * Created lazily on first call; later calls return the same GsonJsonParser.
     */
    public static JsonUtil getInstance() {
        if (instance == null) {
            instance = new GsonJsonParser();
        }
        return instance;
    }
}
