// Stands in for JMessage's internal BitmapStorage (the JMessage IM SDK is not on Maven Central). Small working
// replacement: saves a bitmap into a folder (PNG for a .png name, JPEG otherwise).
package cn.jmessage.common.image;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class BitmapStorage {

    private BitmapStorage() {
    }

    /** The saved file's path, or null when dir is unknown or the file can't be written. */
    public static String saveBitmap(String dir, Bitmap bitmap, String name) {
        if (dir == null || bitmap == null || name == null) {
            return null;
        }
        File file = new File(dir, name);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return null;
        }
        Bitmap.CompressFormat format = name.toLowerCase().endsWith(".png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try (OutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(format, 90, out) ? file.getAbsolutePath() : null;
        } catch (IOException e) {
            return null;
        }
    }
}
