/*
 * Shows a success message as a centred toast with a custom layout, keeping only the latest toast
 * in the static current field. showSuccess calls createToast, which cancels the previous toast,
 * then sets the duration and shows the new one. Both show and cancel swallow any exception.
 */
package app.util;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlalia.activity_kb_common.R;

/**
 * @className SuccessToast
 */
public class SuccessToast extends Toast {
    public SuccessToast(Context context) {
        super(context);
    }

    @Override
    public void cancel() {
        // Any exception from Toast.cancel is caught and dropped, so callers never see it.
        try {

            super.cancel();
        } catch (Exception e) {
        }
    }

    @Override
    public void show() {
        try {
            super.show();
        } catch (Exception e) {
        }
    }

    //当前的 toast，供下面的 cancelCurrent 方法取消
    private static SuccessToast current;

    public static void cancelCurrent() {
        if (current != null) {
            current.cancel();
        }
    }

    /**
     * 创建吐戴
     *
     * @param msg 信息
     */
    private static void createToast(Context context, CharSequence msg) {
        try {
            // The previous toast is cancelled before current is replaced, so it is no longer
            // reachable for cancelCurrent afterwards.
            cancelCurrent();
            current = new SuccessToast(context);
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate(R.layout.dialog_success, null);
            TextView tv = (TextView) layout.findViewById(R.id.success_text);
            tv.setText(msg);
            current.setView(layout);
            // The y offset of 70 moves the centred toast that many pixels down.
            current.setGravity(Gravity.CENTER, 0, 70);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示吐戴
     *
     * @param msg
     * @param duration
     */
    public static void showSuccess(Context context, CharSequence msg, int duration) {
        createToast(context, msg);
        // Any duration other than LENGTH_LONG, for example 5000, becomes LENGTH_SHORT.
        if (duration == Toast.LENGTH_LONG)
            current.setDuration(Toast.LENGTH_LONG);
        else
            current.setDuration(Toast.LENGTH_SHORT);
        current.show();
    }
}
