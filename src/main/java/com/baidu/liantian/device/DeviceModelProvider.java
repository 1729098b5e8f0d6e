/*
 * Invoker that ignores its field name and arguments and returns the Build.MODEL string on every
 * call.
 */
package com.baidu.liantian.device;

import com.baidu.liantian.invoke.Invoker;

/**
 * 对于不同的手机型号，返回值是不同的，比如HTC,摩托罗拉等等
 */
public class DeviceModelProvider implements Invoker {

    public DeviceModelProvider(DeviceInfoHolder deviceInfoHolder) {
    }

    @Override
    public Object invoke(String fieldName, Object... args) {
        return android.os.Build.MODEL;
    }
}
