package app.util;

/**
 * No-op helper.
 */
public class NoOpHelper {

    /**
     * Ignores both arguments; calling it has no effect.
     */
    public static void noOp(String str, String tag) {
        // 无任何操作
    }

}
