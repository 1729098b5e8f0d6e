// Stands in for Baidu's location SDK (com.baidu.location.LocationClient; not on Maven Central). Plain stand-in:
// no location service is available, so start() and requestLocation() answer each listener, on the main thread,
// with a BDLocation of type TypeCriteriaException and no coordinates, which the callers treat as "no fix".
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {
    private final List<Object> listeners = new CopyOnWriteArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationClientOption option;
    private boolean started;

    public LocationClient(Context context) {
    }

    public LocationClient(Context context, LocationClientOption option) {
        this.option = option;
    }

    public static void setAgreePrivacy(boolean agree) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public LocationClientOption getLocOption() {
        return option;
    }

    public void start() {
        started = true;
        deliverNoFix();
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(tick);
    }

    public boolean isStarted() {
        return started;
    }

    public int requestLocation() {
        if (!started) {
            return 1;
        }
        deliverNoFix();
        return 0;
    }

    private void deliverNoFix() {
        handler.removeCallbacks(tick);
        handler.post(tick);
    }

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            BDLocation location = new BDLocation();
            location.setLocType(BDLocation.TypeCriteriaException);
            for (Object l : listeners) {
                if (l instanceof BDLocationListener) {
                    ((BDLocationListener) l).onReceiveLocation(location);
                } else {
                    ((BDAbstractLocationListener) l).onReceiveLocation(location);
                }
            }
            // With a scan span of 1 s or more the SDK keeps answering at that interval.
            if (option != null && option.getScanSpan() >= 1000) {
                handler.postDelayed(this, option.getScanSpan());
            }
        }
    };
}
