package config;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Countdown on a "get verification code" button: while it runs the button is disabled and shows
 * the seconds left; at the end it is enabled again and offers 重新获取.
 */
public class CodeCountDownTimer extends CountDownTimer {
    private final TextView button;

    public CodeCountDownTimer(TextView button, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.button = button;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setEnabled(false);
        button.setText(millisUntilFinished / 1000 + "秒后重新获取");
    }

    @Override
    public void onFinish() {
        button.setEnabled(true);
        button.setText("重新获取");
    }
}
