// Stands in for JMessage's internal cn.jmessage.biz.BizConfig (the JMessage IM SDK is not on Maven Central). Plain
// stand-in: the SDK's cache folder is set by its init, which never runs here, so it stays null.
package cn.jmessage.biz;

public final class BizConfig {
    public static String cacheDir;

    private BizConfig() {
    }
}
