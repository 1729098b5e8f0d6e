/*
 * Invoker that ignores its inputs and returns Build.MANUFACTURER; the DeviceInfoHolder given to
 * the constructor is not kept.
 */
package com.baidu.liantian.device;

import com.baidu.liantian.invoke.Invoker;

public class ManufacturerProvider implements Invoker {

    public ManufacturerProvider(DeviceInfoHolder deviceInfoHolder) {

    }

    @Override
    public Object invoke(String fieldName, Object... args) {
        return android.os.Build.MANUFACTURER;
    }
}
