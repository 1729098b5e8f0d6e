package config;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.Locale;

/**
 * One position fix from the device (network, then GPS), handed back on the main thread as JSON:
 * code "0" with longitude, latitude and the encoded address, or code "1" with empty values when
 * there is no permission, no provider or no fix within 15 seconds.
 */
public class LocationHelper {

    public interface LocationCallback {
        void onLocation(JSONObject json);
    }

    public static void getLocation(Context context, final LocationCallback callback) {
        final Context appContext = context.getApplicationContext();
        final LocationManager manager = (LocationManager) appContext.getSystemService(Context.LOCATION_SERVICE);
        final Handler handler = new Handler(Looper.getMainLooper());
        final boolean[] done = {false};
        final LocationListener[] listener = new LocationListener[1];
        listener[0] = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                if (!done[0]) {
                    done[0] = true;
                    manager.removeUpdates(this);
                    deliver(appContext, location, callback);
                }
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        try {
            String provider = null;
            if (manager != null && manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                provider = LocationManager.NETWORK_PROVIDER;
            } else if (manager != null && manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                provider = LocationManager.GPS_PROVIDER;
            }
            if (provider == null) {
                deliver(appContext, null, callback);
                return;
            }
            manager.requestSingleUpdate(provider, listener[0], Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!done[0]) {
                        done[0] = true;
                        manager.removeUpdates(listener[0]);
                        Location last = null;
                        try {
                            last = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                            if (last == null) {
                                last = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                            }
                        } catch (SecurityException e) {
                            e.printStackTrace();
                        }
                        deliver(appContext, last, callback);
                    }
                }
            }, 15000);
        } catch (SecurityException e) {
            e.printStackTrace();
            deliver(appContext, null, callback);
        }
    }

    private static void deliver(final Context context, final Location location, final LocationCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final JSONObject json = new JSONObject();
                try {
                    if (location == null) {
                        json.put("code", "1");
                        json.put("longitude", "");
                        json.put("latitude", "");
                        json.put("address", "");
                    } else {
                        String address = "";
                        try {
                            List<Address> list = new Geocoder(context, Locale.CHINA)
                                    .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                            if (list != null && !list.isEmpty()) {
                                Address a = list.get(0);
                                StringBuilder sb = new StringBuilder();
                                for (int i = 0; i <= a.getMaxAddressLineIndex(); i++) {
                                    sb.append(a.getAddressLine(i));
                                }
                                address = sb.toString();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        json.put("code", "0");
                        json.put("longitude", String.valueOf(location.getLongitude()));
                        json.put("latitude", String.valueOf(location.getLatitude()));
                        json.put("address", ParamEncoder.encode(address));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onLocation(json);
                    }
                });
            }
        }).start();
    }
}
