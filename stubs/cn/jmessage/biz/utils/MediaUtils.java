// Stands in for JMessage's internal MediaUtils (the JMessage IM SDK is not on Maven Central). Small working
// replacement: media file names and formats.
package cn.jmessage.biz.utils;

import java.util.UUID;

public final class MediaUtils {

    private MediaUtils() {
    }

    /** A new unique resource name, with the format as its extension when one is given. */
    public static String generateResourceId(String format) {
        String id = UUID.randomUUID().toString().replace("-", "");
        return format == null || format.isEmpty() ? id : id + "." + format;
    }

    /** The extension of fileName ("" when it has none). */
    public static String getFormat(String fileName) {
        if (fileName == null) {
            return "";
        }
        int dot = fileName.lastIndexOf('.');
        return dot < 0 || dot == fileName.length() - 1 ? "" : fileName.substring(dot + 1);
    }
}
