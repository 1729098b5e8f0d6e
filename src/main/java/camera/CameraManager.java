package camera;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import java.io.IOException;
import java.util.List;

/**
 * The back camera of the scan screen (com.dorlalia.zxing.activity.CaptureActivity): opens it on the
 * preview surface in portrait, picks the preview size closest to the screen, and hands single preview
 * frames to the decoder.
 */
public class CameraManager {

    private final Context context;
    private Camera camera;
    private Point screenResolution;
    private Point cameraResolution;
    private boolean previewing;

    public CameraManager(Context context) {
        this.context = context;
    }

    /** Opens the camera on the given surface; throws IOException when there is no camera to open. */
    public synchronized void openCamera(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            Camera opened;
            try {
                opened = Camera.open();
            } catch (RuntimeException e) {
                throw new IOException("Camera cannot be opened: " + e);
            }
            if (opened == null) {
                throw new IOException("No back camera");
            }
            camera = opened;
        }
        camera.setPreviewDisplay(holder);
        camera.setDisplayOrientation(90);
        configure();
    }

    private void configure() {
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // Kept in the camera's landscape orientation (x is the long side); the screen is portrait.
        screenResolution = new Point(Math.max(size.x, size.y), Math.min(size.x, size.y));

        Camera.Parameters parameters = camera.getParameters();
        Camera.Size best = null;
        double screenRatio = (double) screenResolution.x / screenResolution.y;
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        if (sizes != null) {
            long bestScore = Long.MAX_VALUE;
            for (Camera.Size s : sizes) {
                double ratioDiff = Math.abs((double) s.width / s.height - screenRatio);
                long score = (long) (ratioDiff * 1000000)
                        + Math.abs((long) s.width * s.height - (long) screenResolution.x * screenResolution.y) / 1000;
                if (score < bestScore) {
                    bestScore = score;
                    best = s;
                }
            }
        }
        if (best != null) {
            parameters.setPreviewSize(best.width, best.height);
        }
        List<String> focusModes = parameters.getSupportedFocusModes();
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        } else if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        }
        try {
            camera.setParameters(parameters);
        } catch (RuntimeException ignored) {
            // Some cameras refuse a parameter; the preview then runs with their defaults.
        }
        Camera.Size used = camera.getParameters().getPreviewSize();
        cameraResolution = new Point(used.width, used.height);
    }

    public synchronized boolean isOpen() {
        return camera != null;
    }

    public synchronized void closeCamera() {
        if (camera != null) {
            stopPreview();
            camera.release();
            camera = null;
        }
    }

    /** The screen size in the camera's landscape orientation (x is the long side). */
    public Point getScreenResolution() {
        return screenResolution;
    }

    /** The preview frame size, landscape as the camera delivers it. */
    public Point getCameraResolution() {
        return cameraResolution;
    }

    /** The preview frame size as a new Camera.Size on each call (decoder.DecodeHandler swaps it); null when closed. */
    public synchronized Camera.Size getPreviewSize() {
        return camera == null ? null : camera.getParameters().getPreviewSize();
    }

    public synchronized void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
            if (Camera.Parameters.FOCUS_MODE_AUTO.equals(camera.getParameters().getFocusMode())) {
                try {
                    camera.autoFocus(null);
                } catch (RuntimeException ignored) {
                    // Focus is a nicety; decoding goes on without it.
                }
            }
        }
    }

    public synchronized void stopPreview() {
        if (camera != null && previewing) {
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            previewing = false;
        }
    }

    /**
     * Sends the next preview frame to the handler as message what: obj the NV21 bytes, arg1 the
     * width, arg2 the height (landscape).
     */
    public synchronized void requestPreviewFrame(final Handler handler, final int what) {
        if (camera != null && previewing) {
            camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
                @Override
                public void onPreviewFrame(byte[] data, Camera cam) {
                    Point res = cameraResolution;
                    if (handler != null && res != null) {
                        handler.obtainMessage(what, res.x, res.y, data).sendToTarget();
                    }
                }
            });
        }
    }
}
