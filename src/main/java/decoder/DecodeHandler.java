/*
 * Decodes camera preview frames on the decode thread's looper with a ZXing MultiFormatReader and
 * reports the outcome to the capture activity's handler. A decode message carries the raw frame in
 * obj. The frame is rotated a quarter turn, cropped to the activity's framing rectangle and
 * decoded. Then either decode_succeeded, with the Result and a JPEG thumbnail, or decode_failed is
 * sent back. A quit message stops handling and ends the looper.
 */
package decoder;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.zxing.activity.CaptureActivity;

import java.io.ByteArrayOutputStream;
import java.util.Map;

public class DecodeHandler extends Handler {

	private final CaptureActivity activity;
	private final MultiFormatReader reader;
	private boolean running = true;

	public DecodeHandler(CaptureActivity activity, Map<DecodeHintType, Object> hints) {
		reader = new MultiFormatReader();
		reader.setHints(hints);
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		// After quit, any frames still queued are dropped without a reply.
		if (!running) {
			return;
		}

		if (message.what == R.id.decode) {
			try {
				decodeFrame((byte[]) message.obj, message.arg1, message.arg2);
			} catch (Exception e) {
				// Any exception thrown while rotating or cropping the frame is turned into a
				// decode_failed reply.
				Handler handler = activity.getHandler();
				if (handler != null) {
					Message.obtain(handler, R.id.decode_failed).sendToTarget();
				}
			}
		} else if (message.what == R.id.quit) {
			running = false;
			// This ends Looper.loop in DecodeThread.run, so that thread finishes.
			Looper.myLooper().quit();
		}
	}

	private static void putThumbnail(PlanarYUVLuminanceSource source, Bundle bundle) {
		int[] pixels = source.renderThumbnail();
		int width = source.getThumbnailWidth();
		Bitmap bitmap = Bitmap.createBitmap(pixels, 0, width, width, source.getThumbnailHeight(), Bitmap.Config.ARGB_8888);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 50, out);
		// The thumbnail is stored under "barcode_bitmap" as JPEG bytes at quality 50.
		bundle.putByteArray("barcode_bitmap", out.toByteArray());
	}

	private void decodeFrame(byte[] data, int width, int height) {
		// The dimensions come from the camera's preview size, not from the message's arg1 and
		// arg2.
		Camera.Size size = activity.getCameraManager().getPreviewSize();
		byte[] rotatedData = new byte[data.length];
		// Rotate the frame 90 degrees clockwise
		for (int y = 0; y < size.height; y++) {
			for (int x = 0; x < size.width; x++)
				rotatedData[x * size.height + size.height - y - 1] = data[x + y * size.width];
		}
		// The sizes are swapped so they describe the rotated frame handed to the luminance source.
		int tmp = size.width;
		size.width = size.height;
		size.height = tmp;
		Result rawResult = null;
		PlanarYUVLuminanceSource source = buildLuminanceSource(rotatedData, size.width, size.height);
		if (source != null) {
			BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
			try {
				rawResult = reader.decodeWithState(bitmap);
			} catch (Exception e) {

			} finally {
				// The reader is reset after each attempt, so no decoding state carries over to the
				// next frame.
				reader.reset();
			}
		}
		Handler handler = activity.getHandler();
		if (rawResult != null) {
			if (handler != null) {
				Message message = Message.obtain(handler, R.id.decode_succeeded, rawResult);
				Bundle bundle = new Bundle();
				putThumbnail(source, bundle);
				message.setData(bundle);
				message.sendToTarget();
			}
		} else {
			if (handler != null) {
				Message message = Message.obtain(handler, R.id.decode_failed);
				message.sendToTarget();
			}
		}
	}

	/**
	 * Returns null when the activity has no framing rectangle, which decodeFrame reports as
	 * decode_failed. The rect's coordinates are applied directly to the rotated frame.
	 */
	public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
		Rect rect = activity.getFramingRect();
		if (rect == null) {
			return null;
		}
		return new PlanarYUVLuminanceSource(data, width, height, rect.left, rect.top, rect.width(), rect.height(), false);
	}
}
