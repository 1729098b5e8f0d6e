package countdown;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;

import com.dorlalia.activity_kb_common.BaseApplication;

/**
 * The 专业识别 countdown run by HYDX CountDownService: each tick broadcasts (local, action "zysbdactivity") state
 * "1" with the seconds left as "millisUntilFinished", the end broadcasts state "2"; ZysbdActivity's receiver shows
 * the seconds, keeps them in its COUNT_DOWN prefs, and re-enables its button and stops the service at the end.
 */
public class CountDownTimerHelper extends CountDownTimer {
    public CountDownTimerHelper(Context context, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        send("1", String.valueOf(millisUntilFinished / 1000));
    }

    @Override
    public void onFinish() {
        send("2", "0");
    }

    private void send(String state, String seconds) {
        Intent intent = new Intent("zysbdactivity");
        intent.putExtra("state", state);
        intent.putExtra("millisUntilFinished", seconds);
        BaseApplication.broadcastManager.sendBroadcast(intent);
    }
}
