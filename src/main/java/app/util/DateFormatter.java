/*
 * Formats millisecond timestamps as text with SimpleDateFormat under the China locale. getFileDate
 * gives a file's last-modified day as yyyy-MM-dd, and "1970-01-01" when the path does not exist.
 */
package app.util;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateFormatter {
    public static String getFileDate(String path) {
        File file = new File(path);
        if (file.exists()) {
            return formatDate(file.lastModified());
        }
        return "1970-01-01";
    }

    public static String formatTime(long timeMillis, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.CHINA);
        return sdf.format(new Date(timeMillis));
    }

    public static String formatDate(long timeMillis) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        return sdf.format(new Date(timeMillis));
    }
}
