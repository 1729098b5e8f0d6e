package scanner;

import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.dorlalia.zxing.activity.CaptureActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import camera.CameraManager;

/**
 * Runs the scan: starts the camera preview, decodes preview frames on a background thread inside the
 * activity's framing rect, and hands the first code found to CaptureActivity.returnScanResult.
 * decodeMode: 256 one-dimensional barcodes, 512 QR codes, 768 both (what the scan screen asks for).
 */
public class CaptureHandler extends Handler {

    public static final int BARCODE_MODE = 0x100;
    public static final int QRCODE_MODE = 0x200;
    public static final int ALL_MODE = 0x300;

    private static final int MSG_DECODE = 1;
    private static final int MSG_SUCCEEDED = 2;
    private static final int MSG_FAILED = 3;

    private final CaptureActivity activity;
    private final CameraManager cameraManager;
    private final HandlerThread decodeThread;
    private final Handler decodeHandler;
    private final MultiFormatReader reader = new MultiFormatReader();
    private boolean running;

    public CaptureHandler(CaptureActivity activity, CameraManager cameraManager, int decodeMode) {
        super(Looper.getMainLooper());
        this.activity = activity;
        this.cameraManager = cameraManager;
        reader.setHints(hintsFor(decodeMode));
        decodeThread = new HandlerThread("scan-decode");
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == MSG_DECODE) {
                    decode((byte[]) msg.obj, msg.arg1, msg.arg2);
                }
            }
        };
        running = true;
        cameraManager.startPreview();
        cameraManager.requestPreviewFrame(decodeHandler, MSG_DECODE);
    }

    private static Map<DecodeHintType, Object> hintsFor(int decodeMode) {
        List<BarcodeFormat> formats = new ArrayList<BarcodeFormat>();
        if ((decodeMode & BARCODE_MODE) != 0) {
            formats.add(BarcodeFormat.UPC_A);
            formats.add(BarcodeFormat.UPC_E);
            formats.add(BarcodeFormat.EAN_13);
            formats.add(BarcodeFormat.EAN_8);
            formats.add(BarcodeFormat.CODE_39);
            formats.add(BarcodeFormat.CODE_93);
            formats.add(BarcodeFormat.CODE_128);
            formats.add(BarcodeFormat.ITF);
            formats.add(BarcodeFormat.CODABAR);
        }
        if ((decodeMode & QRCODE_MODE) != 0 || formats.isEmpty()) {
            formats.add(BarcodeFormat.QR_CODE);
        }
        Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        return hints;
    }

    /** On the decode thread: rotates the landscape frame to portrait and reads the framing rect. */
    private void decode(byte[] data, int width, int height) {
        Result result = null;
        if (data != null && width > 0 && height > 0) {
            byte[] rotated = new byte[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    rotated[x * height + height - y - 1] = data[x + y * width];
                }
            }
            int portraitW = height;
            int portraitH = width;
            Rect crop = cropRect(portraitW, portraitH);
            try {
                PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(rotated, portraitW, portraitH,
                        crop.left, crop.top, crop.width(), crop.height(), false);
                result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            } catch (ReaderException ignored) {
                // Nothing in this frame; the next one is asked for.
            } catch (IllegalArgumentException ignored) {
                // A rect outside the frame; the next frame gets a fresh rect.
            } finally {
                reader.reset();
            }
        }
        if (result != null) {
            obtainMessage(MSG_SUCCEEDED, result).sendToTarget();
        } else {
            obtainMessage(MSG_FAILED).sendToTarget();
        }
    }

    /** The activity's framing rect (portrait screen pixels) scaled to the portrait frame; the whole frame when none. */
    private Rect cropRect(int frameW, int frameH) {
        Rect framing = activity.getFramingRect();
        Point screen = cameraManager.getScreenResolution();
        if (framing == null || screen == null || framing.width() <= 0 || framing.height() <= 0) {
            return new Rect(0, 0, frameW, frameH);
        }
        int screenW = screen.y;
        int screenH = screen.x;
        int left = Math.max(0, framing.left * frameW / screenW);
        int top = Math.max(0, framing.top * frameH / screenH);
        int right = Math.min(frameW, framing.right * frameW / screenW);
        int bottom = Math.min(frameH, framing.bottom * frameH / screenH);
        if (right <= left || bottom <= top) {
            return new Rect(0, 0, frameW, frameH);
        }
        return new Rect(left, top, right, bottom);
    }

    @Override
    public void handleMessage(Message msg) {
        if (!running) {
            return;
        }
        if (msg.what == MSG_SUCCEEDED) {
            running = false;
            activity.returnScanResult((Result) msg.obj, new Bundle());
        } else if (msg.what == MSG_FAILED) {
            cameraManager.requestPreviewFrame(decodeHandler, MSG_DECODE);
        }
    }

    /** Stops the preview and the decode thread; no result is delivered afterwards. */
    public void quit() {
        running = false;
        cameraManager.stopPreview();
        decodeThread.quit();
        try {
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        removeMessages(MSG_SUCCEEDED);
        removeMessages(MSG_FAILED);
    }
}
