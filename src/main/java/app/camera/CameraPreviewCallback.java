/*
 * Delivers one camera preview frame per request to a caller's Handler, together with the current
 * camera resolution. requestPreviewFrame arms the callback with a handler and a message code, and
 * onPreviewFrame sends one message and then disarms it, so later frames are only logged until the
 * next request.
 */
package app.camera;

import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;

import config.Logger;

public class CameraPreviewCallback implements Camera.PreviewCallback {

    private static final String TAG = CameraPreviewCallback.class.getSimpleName();

    private final InputPopupWindow cameraConfig;
    private Handler previewHandler;
    private int previewMessage;

    public CameraPreviewCallback(InputPopupWindow configManager) {
        this.cameraConfig = configManager;
    }

    public void requestPreviewFrame(Handler handler, int message) {
        previewHandler = handler;
        previewMessage = message;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Point cameraResolution = cameraConfig.getCameraResolution();
        // Reading the field once keeps the null check and the send on the same reference.
        Handler thePreviewHandler = previewHandler;
        if (cameraResolution != null && thePreviewHandler != null) {
            // The message carries what = previewMessage, arg1 = width, arg2 = height and obj = the
            // raw frame bytes.
            Message message = thePreviewHandler.obtainMessage(previewMessage,
                    cameraResolution.x, cameraResolution.y, data);
            message.sendToTarget();
            // 一次性回调，发送完数据调置为空
            previewHandler = null;
        } else {
            Logger.e(TAG, "Got preview callback, but no handler or resolution available");
        }
    }

}
