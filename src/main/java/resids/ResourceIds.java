/*
 * Exposes one int constant, resId, assigned once in a static initializer.
 */
package resids;

public final class ResourceIds {
    public static final int resId;

    static {
        resId = 0x7f090aae; // 获取资源ID
    }
}
