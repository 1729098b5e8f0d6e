/*
 * Service that runs a countdown through CountDownTimerHelper with one-second ticks. onStartCommand
 * reads the "state" and "number" extras and starts a new helper. For state "1" the length is
 * number seconds; for any other state it is fifteen minutes. onBind copies the extras too but
 * returns null, so it starts no timer.
 */
package com.dorlalia.activity_kb_common.ui.activity.HYDX.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import config.Logger;

import countdown.CountDownTimerHelper;

public class CountDownService extends Service {
    String state;
    String number;

    @Override
    public IBinder onBind(Intent intent) {
        Logger.e("Robin", "onBind - Thread ID = " + Thread.currentThread().getId());
        Logger.e("COUNT_DOWN", "onBind state1 = " + state);
        Logger.e("COUNT_DOWN", "onBind number1 = " + number);
        state = intent.getStringExtra("state");
        number = intent.getStringExtra("number");
        Logger.e("COUNT_DOWN", "onBind state2 = " + state);
        Logger.e("COUNT_DOWN", "onBind number2 = " + number);
        return null;
    }

    @Override
    public void onCreate() {
        Logger.e("Robin", "onCreate - Thread ID = " + Thread.currentThread().getId());
        super.onCreate();
        // On a fresh instance both fields are still null, because onCreate runs before
        // onStartCommand or onBind fills them.
        Logger.e("COUNT_DOWN", "onCreate state = " + state);
        Logger.e("COUNT_DOWN", "onCreate number = " + number);
    }

    @Override
    public void onDestroy() {
        Logger.e("Robin", "onDestroy - Thread ID = " + Thread.currentThread().getId());
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.e("COUNT_DOWN", "onStartCommand" + " - startId = " + startId + ", Thread ID = " + Thread.currentThread().getId());
        Logger.e("COUNT_DOWN", "onStartCommand state1 = " + state);
        Logger.e("COUNT_DOWN", "onStartCommand number1 = " + number);
        if (intent == null) {
            // restarted with no intent: nothing to count, so it stops; ZysbdActivity starts it again from the saved seconds
            stopSelf();
            return super.onStartCommand(intent, flags, startId);
        }
        state = intent.getStringExtra("state");
        number = intent.getStringExtra("number");
        Logger.e("COUNT_DOWN", "onStartCommand state2 = " + state);
        Logger.e("COUNT_DOWN", "onStartCommand number2 = " + number);
        // Calling equals on the literal means a missing state extra does not throw; it falls
        // through to the default branch.
        if ("1".equals(state)) {
            // number is in seconds, so "90" gives 90 * 1000 = 90000 ms. A missing or non-numeric
            // number makes Integer.parseInt throw NumberFormatException.
            new CountDownTimerHelper(this, Integer.parseInt(number) * 1000, 1000).start();
        } else {
            new CountDownTimerHelper(this, 15 * 60 * 1000, 1000).start();
        }
        // The base implementation asks the system to restart the service after it is killed, and
        // that restart is the case that arrives with a null intent above.
        return super.onStartCommand(intent, flags, startId);
    }
}
