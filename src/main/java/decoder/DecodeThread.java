/*
 * Runs a looper thread that owns the DecodeHandler and builds its ZXing format hints from the
 * decode mode. getHandler blocks callers until run has created the handler, so the thread must be
 * started before frames can be posted.
 */
package decoder;

import android.os.Handler;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.dorlalia.zxing.activity.CaptureActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

public class DecodeThread extends Thread {

	private final CaptureActivity activity;
	private final Map<DecodeHintType,Object> decodeHints;
	private Handler handler;
	private final CountDownLatch handlerReady;

	public DecodeThread(CaptureActivity activity, int decodeMode) {
		this.activity = activity;
		handlerReady = new CountDownLatch(1);
		decodeHints = new EnumMap<DecodeHintType,Object>(DecodeHintType.class);
		Collection<BarcodeFormat> decodeFormats = new ArrayList<BarcodeFormat>();
		decodeFormats.addAll(EnumSet.of(BarcodeFormat.AZTEC));
		decodeFormats.addAll(EnumSet.of(BarcodeFormat.PDF_417));
		// AZTEC and PDF_417 are always included. A mode of 256 adds QR formats, 512 adds
		// one-dimensional formats, and 768 (256 plus 512) adds both. Any other value leaves just
		// the two.
		switch (decodeMode){
			case 256:
				decodeFormats.addAll(DecodeFormats.qrCodeFormats());
				break;
			case 512:
				decodeFormats.addAll(DecodeFormats.oneDFormats());
				break;
			case 768:
				decodeFormats.addAll(DecodeFormats.qrCodeFormats());
				decodeFormats.addAll(DecodeFormats.oneDFormats());
				break;
		}
		decodeHints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
	}

	public Handler getHandler() {
		try {
			// Blocks until run counts the latch down, which never happens if the thread is not
			// started. On interrupt it returns the field as it stands, which may be null.
			handlerReady.await();
		} catch (InterruptedException e) {

		}
		return handler;
	}

	@Override
	public void run() {
		Looper.prepare();
		// The handler is created after Looper.prepare, so it binds to this thread's looper and
		// decoding runs off the caller's thread.
		handler = new DecodeHandler(activity, decodeHints);
		handlerReady.countDown();
		// Blocks here, handling messages, until DecodeHandler quits the looper.
		Looper.loop();
	}
}
