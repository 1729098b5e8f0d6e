package decoder;

import com.google.zxing.BarcodeFormat;

import java.util.EnumSet;
import java.util.Set;

/**
 * The barcode format groups DecodeThread adds to its hints for a decode mode: QR codes, and the
 * one-dimensional product and industrial codes.
 */
final class DecodeFormats {

	private DecodeFormats() {
	}

	static Set<BarcodeFormat> qrCodeFormats() {
		return EnumSet.of(BarcodeFormat.QR_CODE);
	}

	static Set<BarcodeFormat> oneDFormats() {
		return EnumSet.of(BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.EAN_13, BarcodeFormat.EAN_8,
				BarcodeFormat.RSS_14, BarcodeFormat.RSS_EXPANDED, BarcodeFormat.CODE_39, BarcodeFormat.CODE_93,
				BarcodeFormat.CODE_128, BarcodeFormat.ITF, BarcodeFormat.CODABAR);
	}
}
