/*
 * Picks a directory for a new JPEG file and creates a uniquely named file there. Public DCIM is
 * tried first, then DCIM/Camera, then the app cache; that cache is the external app cache under
 * StorageConfig.rootDir when storage is mounted and permission is held, else the internal cache
 * dir, else a fixed path built from the package name.
 */
package app.util.image;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import config.StorageConfig;

import java.io.File;
import java.io.IOException;

public class ImageFileUtils {
    public static File createImageFile(Context context) throws IOException {
        // Create an image file
        File dir;
        if (TextUtils.equals(Environment.getExternalStorageState(), Environment.MEDIA_MOUNTED)) {
            dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
            if (!dir.exists()) {
                // Only reached when DCIM itself is missing.
                dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + "/Camera");
                if (!dir.exists()) {
                    dir = getCacheDirectory(context, true);
                }
            }
        } else {
            dir = getCacheDirectory(context, true);
        }
        // createTempFile puts random characters between "IMG_" and ".jpg" and throws IOException
        // if the file cannot be made in dir.
        return File.createTempFile("IMG_", ".jpg", dir);
    }

    public static File getCacheDirectory(Context context, boolean preferExternal) {
        File appCacheDir = null;
        String extStorageState = "";
        try {
            // If this call fails the state stays empty, so the external cache branch is skipped.
            extStorageState = Environment.getExternalStorageState();
        } catch (NullPointerException e) {
        } catch (IncompatibleClassChangeError e) {
        }

        if (preferExternal && "mounted".equals(extStorageState)
                && hasStoragePermission(context)
                ) {
            appCacheDir = getAppCacheDir(context);
        }
        if (appCacheDir == null) {
            appCacheDir = context.getCacheDir();
        }
        if (appCacheDir == null) {
            // Last fallback when getCacheDir gives null.
            String cacheDirPath = "/data/data/" + context.getPackageName() + "/cache/";
            appCacheDir = new File(cacheDirPath);
        }
        return appCacheDir;
    }

    private static File getAppCacheDir(Context context) {
        File appCacheDir = null;

        File adroidCaches = new File(StorageConfig.rootDir, "Android");
        File data = new File(adroidCaches, "data");
        File rootCache = new File(data, context.getPackageName());
        File cache = new File(rootCache, "cache");


        appCacheDir = cache;
        if (!appCacheDir.exists()) {
            if (!appCacheDir.mkdirs()) {
                // A failed mkdirs returns null so getCacheDirectory falls back to internal
                // storage.
                appCacheDir = null;
            } else {
                try {
                    // The .nomedia marker keeps media scanners from indexing the cache; it is
                    // written only when the directory is newly made, and a failure is ignored.
                    new File(appCacheDir, ".nomedia").createNewFile();
                } catch (IOException ignored) {
                }
            }
        }
        return appCacheDir;
    }

    /**
     * 判断是否有 内部存储访问 权限
     */
    private static boolean hasStoragePermission(Context context) {

        // From API 33 the read-media-images permission is checked; older versions check write
        // access to external storage, held by this process or an IPC caller.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_IMAGES)
                    == PackageManager.PERMISSION_GRANTED;
        } else {
            return context.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED;
        }
    }
}
