package utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Reads and writes a text file in the app's private files directory (drafts kept between visits).
 */
public class FileCacheUtil {

    /** Returns the file's text, or "" when it does not exist or cannot be read. */
    public static String read(Context context, String fileName) {
        FileInputStream in = null;
        try {
            in = context.openFileInput(fileName);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            return "";
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /** Writes text to the file with the given Context file mode (e.g. MODE_PRIVATE replaces it). */
    public static void write(String content, Context context, String fileName, int mode) throws IOException {
        FileOutputStream out = context.openFileOutput(fileName, mode);
        try {
            out.write(content.getBytes("UTF-8"));
        } finally {
            out.close();
        }
    }
}
