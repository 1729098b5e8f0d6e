package app.callback;

/**
 * Told when a list's selection changes; ConcernMenuAdapter passes a JSONObject with "flag"
 * ("true" when every row is ticked) and "count" (the number of ticked rows).
 */
public interface ItemListener {
    void onResult(Object result);
}
