// Stands in for JMessage's cn.jpush.im.api.BasicCallback (the IM SDK is not on Maven Central). Plain stand-in: the
// answer of an IM request, a response code (0 = success) and its description.
package cn.jpush.im.api;

public abstract class BasicCallback {
    private final boolean isRunInUIThread;

    public BasicCallback() {
        this(true);
    }

    public BasicCallback(boolean isRunInUIThread) {
        this.isRunInUIThread = isRunInUIThread;
    }

    public boolean isRunInUIThread() {
        return isRunInUIThread;
    }

    public abstract void gotResult(int responseCode, String responseMessage);
}
