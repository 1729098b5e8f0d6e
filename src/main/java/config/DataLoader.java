package config;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.menu.ProgressHelper;
import config.LoadingProgressCallback;

/**
 * Runs the screen's getLoadingProgressData() (the blocking service call) off the main thread behind
 * a loading dialog, keeps what it returns, then calls dealAfterLoadingProgressData() on the main
 * thread, where getResult() gives the reply. The context is the screen, a LoadingProgressCallback.
 */
public class DataLoader {
    private final Context context;
    private Object result;

    public DataLoader(Context context) {
        this.context = context;
    }

    public void start() {
        final LoadingProgressCallback callback = (LoadingProgressCallback) context;
        final ProgressHelper progress = new ProgressHelper();
        progress.show(context);
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                result = callback.getLoadingProgressData();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        progress.dismiss();
                        callback.dealAfterLoadingProgressData();
                    }
                });
            }
        }).start();
    }

    public Object getResult() {
        return result;
    }
}
