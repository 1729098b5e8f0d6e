package screenshot;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Notices screenshots taken while a screen listens (the 截图分享 of the base activities): watches the
 * media store for new images and reports those that look like a screenshot — a path or name with a
 * screenshot word, taken after startListen and within 10 s, no larger than the screen — to the
 * listener, once per path.
 */
public class ScreenShotListenManager {

    public interface ScreenShotListener {
        /** A screenshot was saved at imagePath. */
        void onShot(String imagePath);
    }

    private static final String[] KEYWORDS = {
            "screenshot", "screen_shot", "screen-shot", "screen shot", "screencapture",
            "screen_capture", "screen-capture", "screen capture", "screencap", "screen_cap",
            "screen-cap", "screen cap", "截屏", "截图"
    };
    private static final String[] PROJECTION = {
            MediaStore.Images.ImageColumns.DATA,
            MediaStore.Images.ImageColumns.DISPLAY_NAME,
            MediaStore.Images.ImageColumns.DATE_TAKEN,
            MediaStore.Images.ImageColumns.DATE_ADDED,
    };
    private static final long MAX_AGE_MS = 10 * 1000L;
    private static final int MAX_REMEMBERED = 20;

    private final Context context;
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    private final List<String> reported = new ArrayList<String>();
    private final Point screenSize;
    private ScreenShotListener listener;
    private long startTime;
    private MediaObserver internalObserver;
    private MediaObserver externalObserver;

    private ScreenShotListenManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        screenSize = new Point(dm.widthPixels, dm.heightPixels);
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealSize(screenSize);
    }

    public static ScreenShotListenManager newInstance(Context context) {
        return new ScreenShotListenManager(context);
    }

    public void setListener(ScreenShotListener listener) {
        this.listener = listener;
    }

    /** Starts watching; only images taken from now on count. */
    public void startListen() {
        startTime = System.currentTimeMillis();
        ContentResolver resolver = context.getContentResolver();
        if (internalObserver == null) {
            internalObserver = new MediaObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI);
            resolver.registerContentObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI, true, internalObserver);
        }
        if (externalObserver == null) {
            externalObserver = new MediaObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            resolver.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, externalObserver);
        }
    }

    public void stopListen() {
        ContentResolver resolver = context.getContentResolver();
        if (internalObserver != null) {
            resolver.unregisterContentObserver(internalObserver);
            internalObserver = null;
        }
        if (externalObserver != null) {
            resolver.unregisterContentObserver(externalObserver);
            externalObserver = null;
        }
        startTime = 0;
        reported.clear();
    }

    private void onMediaChanged(Uri contentUri) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(contentUri, PROJECTION, null, null,
                    MediaStore.Images.ImageColumns.DATE_ADDED + " desc");
            if (cursor == null || !cursor.moveToFirst()) {
                return;
            }
            String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
            String name = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DISPLAY_NAME));
            long taken = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATE_TAKEN));
            if (taken <= 0) {
                taken = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATE_ADDED)) * 1000L;
            }
            handleRow(path, name, taken);
        } catch (Exception ignored) {
            // No permission to read the media store, or a provider without these columns.
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private void handleRow(final String path, String name, long taken) {
        if (path == null || startTime == 0 || taken < startTime
                || System.currentTimeMillis() - taken > MAX_AGE_MS) {
            return;
        }
        String lower = (path + "/" + (name == null ? "" : name)).toLowerCase(Locale.ROOT);
        boolean looksLikeShot = false;
        for (String k : KEYWORDS) {
            if (lower.contains(k)) {
                looksLikeShot = true;
                break;
            }
        }
        if (!looksLikeShot || !fitsScreen(path) || reported.contains(path)) {
            return;
        }
        reported.add(path);
        if (reported.size() > MAX_REMEMBERED) {
            reported.remove(0);
        }
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onShot(path);
                }
            }
        });
    }

    /** True when the image is no larger than the screen (either way round); unreadable sizes pass. */
    private boolean fitsScreen(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int w = options.outWidth;
        int h = options.outHeight;
        if (w <= 0 || h <= 0) {
            return true;
        }
        return (w <= screenSize.x && h <= screenSize.y) || (h <= screenSize.x && w <= screenSize.y);
    }

    private class MediaObserver extends ContentObserver {
        private final Uri contentUri;

        MediaObserver(Uri contentUri) {
            super(uiHandler);
            this.contentUri = contentUri;
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            onMediaChanged(contentUri);
        }
    }
}
