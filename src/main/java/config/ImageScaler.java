package config;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

public class ImageScaler {

    /**
     * Power-of-two size that keeps both axes at least the target, e.g. 4000x3000 to 500x500 gives
     * 4, which decodes to 1000x750.
     */
    private static int computeSampleSize(BitmapFactory.Options options, int targetW, int targetH) {
        return calculateInSampleSize(options.outWidth, options.outHeight, targetW, targetH);
    }

    /** The same sample size for an image of width x height pixels. */
    public static int calculateInSampleSize(int width, int height, int targetW, int targetH) {
        int sampleSize = 1;
        if (height > targetH || width > targetW) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
            while ((halfHeight / sampleSize) > targetH && (halfWidth / sampleSize) > targetW) {
                sampleSize *= 2;
            }
        }
        return sampleSize;
    }

    /**
     * Stretches to exactly the target size, ignoring aspect ratio. It recycles the input unless
     * the same object comes back, so callers must not use the input afterwards.
     */
    private static Bitmap scaleBitmap(Bitmap bitmap, int targetW, int targetH) {
        Bitmap newbm = Bitmap.createScaledBitmap(bitmap, targetW, targetH, false);
        if (bitmap != newbm) {
            bitmap.recycle();
        }
        return newbm;
    }

    public static Bitmap decodeResourceScaled(Resources res, int resId, int targetW, int targetH) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);

        options.inSampleSize = computeSampleSize(options, targetW, targetH);
        options.inJustDecodeBounds = false;
        // Sampling first keeps the intermediate bitmap small, and the final scale yields the exact
        // size.
        return scaleBitmap(BitmapFactory.decodeResource(res, resId, options), targetW, targetH);
    }

    public static Bitmap decodeSampledBitmap(String filePath, int targetW, int targetH) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);

        options.inSampleSize = computeSampleSize(options, targetW, targetH);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        return bitmap == null ? null : scaleBitmap(bitmap, targetW, targetH);
    }

    /**
     * Preview copy: JPEG quality is lowered in steps of 10 until the data is at most 100 KB, then
     * decoded again.
     */
    public static Bitmap compressBitmap(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        while (baos.toByteArray().length / 1024 > 100 && quality > 10) {
            baos.reset();
            quality -= 10;
            image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        byte[] data = baos.toByteArray();
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }
}
