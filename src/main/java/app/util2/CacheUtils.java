/*
 * Clears and measures the app's caches on disk. clearAllCache deletes a StorageUtils cache
 * directory, the external cache directory, the WebView databases and directories, and then empties
 * two CacheStore instances. getCacheSize sums file sizes in three directories and formats the
 * total with formatSize. There are two recursive deleters: one stops at the first failure and
 * reports it, while the other ignores every failure.
 */
package app.util2;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

import config.Logger;
import app.util.CacheStore;
import com.nostra13.universalimageloader.utils.StorageUtils;

public class CacheUtils {
    /**
     * Path suffix shared by clearWebViewCache, which appends it to the internal cache path, and
     * getCacheSize, which passes it to StorageUtils.
     */
    public static String cacheDirName = "/zsyxwebCache";

    public static void clearAllCache(Context context) {
        // Deleted only when it exists; the external cache below is deleted only when external
        // storage is mounted.
        if (StorageUtils.getOwnCacheDirectory(context, "ValvotorMP/Cache").exists()) {
            deleteFileRecursiveChecked(StorageUtils.getOwnCacheDirectory(context, "ValvotorMP/Cache"));
        }
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteFileRecursiveChecked(context.getExternalCacheDir());
        }

        //清除webView缓存
        CacheUtils.clearWebViewCache(context);
        //清除 ACacheLoginNotClear 缓存
        CacheStore aCache = CacheStore.get(context, "ACacheLoginNotClear");
        // The named store and the default store are emptied after the files are deleted; a null
        // store is skipped.
        if ((aCache != null)) {
            aCache.clear();
        }
        //清除默认缓存
        CacheStore cache = CacheStore.getDefault(context);
        if (cache != null) {
            cache.clear();
        }

    }

    public static void clearWebViewCache(Context context) {
        //WebView 缓存文件
        Logger.d("clearWebViewCache");


        // A failure deleting either database is logged and swallowed, so the directory cleanup
        // below still runs.
        try {
            context.getApplicationContext().deleteDatabase("webview.db");
            context.getApplicationContext().deleteDatabase("webviewCache.db");
        } catch (Exception e) {
            Logger.d("clearWebViewCacheException=" + e.toString());
            e.printStackTrace();
        }

        String appCacheDir = context.getApplicationContext().getCacheDir().getPath();
        Logger.d("clearWebViewCacheAPP_CACAHE_DIRNAME=" + cacheDirName);

        File mWebviewCacheDir = new File(appCacheDir + cacheDirName);
        //删除webview 自带的缓存目录
        File mWebviewCacheDir2f = new File(appCacheDir + "/webviewCache");
        // Each WebView directory is removed only if it exists.
        if (mWebviewCacheDir2f.exists()) {
            getFolderSize(mWebviewCacheDir);
            deleteRecursive(mWebviewCacheDir2f);
        }
        // 删除webview 缓存目录
        if (mWebviewCacheDir.exists()) {
            getFolderSize(mWebviewCacheDir2f);
            deleteRecursive(mWebviewCacheDir);
        }
        try {
            // 删除外部缓存目录
            String s = Environment.getExternalStorageState();
            // Exceptions from this step are caught and printed, so the method still returns
            // normally.
            if (s.equals(Environment.MEDIA_MOUNTED)) {
                deleteFileRecursiveChecked(context.getExternalCacheDir());
            }
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    /**
     * Deletes children depth-first and returns false as soon as one fails, leaving the rest in
     * place. On success it ends by deleting the directory or file itself and returns the result of
     * that delete.
     */
    private static boolean deleteFileRecursiveChecked(File fileOrDirectory) {
        if (null != fileOrDirectory && fileOrDirectory.isDirectory()) {
            String[] children = fileOrDirectory.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteFileRecursiveChecked(
                        new File(fileOrDirectory, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        return fileOrDirectory.delete();
    }

    /**
     * Best-effort: every delete result is ignored, and a missing path does nothing. Children go
     * first because a directory must be empty before File.delete can remove it.
     */
    public static void deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory.exists()) {
            if (fileOrDirectory.isFile()) {
                fileOrDirectory.delete();
            } else if (fileOrDirectory.isDirectory()) {
                File[] childFileList = fileOrDirectory.listFiles();
                for (int i = 0; i < childFileList.length; i++) {
                    deleteRecursive(childFileList[i]);
                }
            }
            fileOrDirectory.delete();

        }

    }

    /**
     * Adds up file lengths recursively; listFiles returns null for a plain file or an unreadable
     * directory, which counts as 0.
     */
    public static long getFolderSize(File file) {
        long size = 0;
        File[] fileList = file.listFiles();
        if (fileList == null) {
            return 0;
        }
        for (int i = 0; i < fileList.length; i++) {
            if (fileList[i].isDirectory()) {
                size = size + getFolderSize(fileList[i]);

            } else {
                size = size + fileList[i].length();

            }
        }
        return size;

    }

    /**
     * 格式化单位
     */
    public static String formatSize(double size) {
        // Each step divides by 1024 and picks the first unit whose value is below 1024. For
        // example, 1536 bytes gives 1.5 KB, shown as "1.50KB"; anything under 1024 bytes shows
        // "0K".
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "0K";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Double.toString keeps the short decimal form before the value is rounded half up to
            // two places.
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "MB";
        }
        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "GB";
        }
        // Sizes of 1024 GB and above fall through to terabytes, which has no larger unit after it.
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                + "TB";
    }

    /**
     * The two StorageUtils directories are counted only when they exist. The external cache directory
     * is counted only when it is available.
     */
    public static String getCacheSize(Context context) {
        long size = 0;
        File externalCacheDir = context.getExternalCacheDir();
        if (externalCacheDir != null) {
            size = size + getFolderSize(externalCacheDir);
        }
        if ((StorageUtils.getOwnCacheDirectory(context, "ValvotorMP/Cache").exists())) {
            size = size + getFolderSize(StorageUtils.getOwnCacheDirectory(context, "ValvotorMP/Cache"));

        }
        if ((StorageUtils.getOwnCacheDirectory(context, cacheDirName).exists())) {
            size = size + getFolderSize(StorageUtils.getOwnCacheDirectory(context, cacheDirName));

        }
        // The long total is widened to double for formatting; for example, 5242880 bytes becomes
        // 5120 KB, then 5 MB, shown as "5.00MB".
        return formatSize(size);
    }
}
