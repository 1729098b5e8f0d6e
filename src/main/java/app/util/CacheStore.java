package app.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Named on-disk cache of request replies under the app's cache directory: one file per key, each
 * holding its expiry time and the text. "ACacheLoginNotClear" survives logout; getDefault is the
 * plain one.
 */
public class CacheStore {
    private static final Map<String, CacheStore> stores = new HashMap<>();
    private final File dir;

    private CacheStore(File dir) {
        this.dir = dir;
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    public static synchronized CacheStore get(Context context, String name) {
        File dir = new File(context.getCacheDir(), name);
        CacheStore store = stores.get(dir.getPath());
        if (store == null) {
            store = new CacheStore(dir);
            stores.put(dir.getPath(), store);
        }
        return store;
    }

    public static CacheStore getDefault(Context context) {
        return get(context, "ACache");
    }

    private File fileOf(String key) {
        return new File(dir, String.valueOf(key.hashCode()) + "_" + Integer.toHexString(key.length()));
    }

    /** Keeps value under key for the given number of seconds (the request layer's default is 1). */
    public void put(String key, String value, int seconds) {
        long expires = System.currentTimeMillis() + seconds * 1000L;
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(fileOf(key));
            out.write((expires + "\n" + key + "\n" + value).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /** The value kept under key, or null when there is none or it has expired. */
    public String find(String key) {
        File file = fileOf(key);
        if (!file.exists()) {
            return null;
        }
        String text;
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            text = new String(data, 0, read, StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
        int first = text.indexOf('\n');
        int second = first < 0 ? -1 : text.indexOf('\n', first + 1);
        if (second < 0 || !text.substring(first + 1, second).equals(key)) {
            return null;
        }
        try {
            if (System.currentTimeMillis() > Long.parseLong(text.substring(0, first))) {
                file.delete();
                return null;
            }
        } catch (NumberFormatException e) {
            return null;
        }
        return text.substring(second + 1);
    }

    public void remove(String key) {
        fileOf(key).delete();
    }

    public void clear() {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }
}
