/*
 * Declares one static native method whose string comes from native code.
 */
package com.dorlalia.util;

public class JniUtils {

    // 由本地代码返回字符串
    public static native String getJniString();
}
