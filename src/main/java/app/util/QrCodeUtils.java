/*
 * Encodes text as a square black-and-white QR Bitmap with ZXing, decodes a code from an image file
 * into a ZXing Result, and routes scanned text either to a browser or to a dialog. Encoding and
 * decoding both pass UTF-8 as the character set hint.
 */
package app.util;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.Hashtable;

public class QrCodeUtils {

    public static Bitmap generateQrCode(String url, int size) {
        Bitmap bitmap = null;
        try {
            // Error correction level H is the highest ZXing offers, and MARGIN 1 keeps a
            // one-module quiet zone around the code.
            Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix matrix = new QRCodeWriter().encode(url,
                    BarcodeFormat.QR_CODE, size, size, hints);
            // 二维矩阵转为一维像素数组,也就是一直横着排了
            int[] pixels = new int[size * size];
            // Fills the array row by row, so module (x, y) lands at index y*size+x; for example,
            // size 200 with x 5 and y 2 gives 405. Set modules become opaque black, and all others
            // become opaque white.
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    if (matrix.get(x, y)) {
                        pixels[y * size + x] = 0xff000000;
                    } else
                        pixels[y * size + x] = 0xffffffff;

                }
            }
            bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        // Reached only after a WriterException, so bitmap is still null at this point.
        return bitmap;
    }

    /**
     * The QR code in the image file at path, or null when the file is not an image or holds no
     * readable code.
     */
    public static Result decode(String path) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Copies every ARGB pixel into one row-major array, which RGBLuminanceSource converts to
        // grey levels for the binarizer.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Hashtable<DecodeHintType, Object> hints = new Hashtable<DecodeHintType, Object>();
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
        // TRY_HARDER trades speed for a more thorough search of the image.
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(width, height, pixels))), hints);
        } catch (Exception e) {
            // Any decoder failure, including no code being found, is mapped to null.
            return null;
        }
    }

    /** Opens a scanned web address in the browser; any other text is shown as it is. */
    public static void handleResult(String text, Context context) {
        if (text != null && (text.startsWith("http://") || text.startsWith("https://"))) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(text));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
                return;
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
        // Also reached when no app can open the address, because the caught exception falls
        // through to this dialog.
        new AlertDialog.Builder(context).setTitle("二维码内容").setMessage(text).setPositiveButton("确定", null).show();
    }
}
