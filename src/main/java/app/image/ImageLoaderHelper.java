/*
 * Sends image display through the Universal Image Loader instance held by the app's
 * BaseApplication and supplies a shared set of default display options.
 */
package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.dorlalia.activity_kb_common.BaseApplication;
import com.dorlalia.activity_kb_common.R;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class ImageLoaderHelper {
    public static void display(Context ctx, ImageView view, String url, DisplayImageOptions options, ImageLoadingListener cb) {
        // The context's application object must be a BaseApplication, or the cast throws
        // ClassCastException.
        BaseApplication app = (BaseApplication) ctx.getApplicationContext();
        app.getImageLoader().displayImage(url, view, options, cb);
    }
    
    public static DisplayImageOptions defaultOptions() {
        // Caches in memory and on disk, shows the stub image while loading, for an empty URI and
        // on failure, and decodes as RGB_565, which takes 2 bytes per pixel instead of 4 and has
        // no alpha.
        return new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .showImageOnLoading(R.drawable.icon_stub)
            .showImageForEmptyUri(R.drawable.icon_stub)
            .showImageOnFail(R.drawable.icon_stub)
            .extraForDownloader(1)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();
    }
}
