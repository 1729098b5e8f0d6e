/*
 * Lazily created, process-wide holder for an Android Context plus two Invoker slots for model and
 * manufacturer text. getInstance builds the single instance with double-checked locking on the
 * class, and the volatile instance field lets other threads see it once published.
 */
package com.baidu.liantian.device;

import android.content.Context;

import com.baidu.liantian.invoke.Invoker;

public class DeviceInfoHolder {
    public static volatile DeviceInfoHolder instance = null;
    public static Context appContext = null;
    public Invoker<String> modelProvider;
    public Invoker<String> manufacturerProvider;

    public DeviceInfoHolder(Context context) {
        this.appContext = context;
    }

    /**
     * Only the first caller's context is stored; later calls return the existing instance and
     * ignore their argument.
     */
    public static DeviceInfoHolder getInstance(Context context) {
        if (instance == null) {
            synchronized (DeviceInfoHolder.class) {
                if (instance == null) {
                    instance = new DeviceInfoHolder(context);
                }
            }
        }
        return instance;
    }

}
