// Stands in for JPush's cn.jpush.android.service.JCommonService (the JPush SDK is not on Maven Central). Plain
// stand-in: the push service the app's PushService extends; with no push server it binds to nothing.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
