/*
 * Turns Base64 text, files and byte arrays into Bitmaps, and re-encodes a Bitmap as JPEG at
 * falling quality. decodeSampledFile reads only the image bounds first, passes them to
 * calculateInSampleSize, then decodes again scaled down by that factor.
 */
package app.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

public class BitmapUtils {

    public static Bitmap decodeBase64Bitmap(String imgString) {
        byte[] bytes = Base64.decode(imgString, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * Takes the larger rounded ratio of source size to requested size. For example, 4000x3000 into
     * 1000x1000 gives a width ratio of 4 and a height ratio of 3, so 4. Sources already within the
     * request stay at 1.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            inSampleSize = heightRatio > widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }

    public static Bitmap compressBitmap(Bitmap bitmap) {
        Bitmap newBit = null;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
            int quality = 80;
            // Lowers quality by 10 per pass until the JPEG is at most 800 KB, counted in whole
            // kilobytes; for example, 900 KB at quality 80 is retried at 70.
            while (baos.toByteArray().length / 1024 > 800) {
                quality -= 10;
                baos.reset();
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            }
            ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
            newBit = BitmapFactory.decodeStream(bais, null, null);
        } catch (Exception e) {
            // Any exception prints its stack trace, and null is returned because newBit is still
            // unset.
            e.printStackTrace();
        }
        return newBit;
    }

    public static Bitmap decodeSampledFile(String filePath, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only pass that fills outWidth and outHeight without decoding any pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);

        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        // Reset before the real decode, which would otherwise again return no pixels.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }

    public static Bitmap decodeByteArrayWithOptions(byte[] data, BitmapFactory.Options options) {
        if (data != null) {
            if (options != null) {
                return BitmapFactory.decodeByteArray(data, 0, data.length, options);
            }
            return BitmapFactory.decodeByteArray(data, 0, data.length);
        }
        return null;
    }
}
