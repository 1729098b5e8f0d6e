// Stands in for the Baidu liantian face security SDK (not on Maven Central): the name of the security product its classes are loaded under.
package com.baidu.liantian.config;

public final class SdkConfig {
    public static String productName = "liantian";

    private SdkConfig() {
    }
}
