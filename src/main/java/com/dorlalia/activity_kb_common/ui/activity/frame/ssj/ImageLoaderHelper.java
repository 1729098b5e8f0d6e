/*
 * Wraps the Universal Image Loader singleton with one-time lazy setup and a shared set of display
 * options. getImageLoader sets up the global instance with the default configuration on first use
 * and caches it, and displayImage goes through it so callers never reach an instance that has not
 * been set up. buildDisplayOptions builds a new options object on each call.
 */
package com.dorlalia.activity_kb_common.ui.activity.frame.ssj;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.dorlalia.activity_kb_common.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class ImageLoaderHelper {

    private static ImageLoader imageLoader;

    public static ImageLoader getImageLoader(Context context) {
        // The null check makes init run once, on the first call; later calls return the cached
        // instance.
        if (imageLoader == null) {
            imageLoader = ImageLoader.getInstance();
            imageLoader.init(ImageLoaderConfiguration.createDefault(context));
        }
        return imageLoader;
    }

    public static DisplayImageOptions buildDisplayOptions() {
        DisplayImageOptions.Builder builer = new DisplayImageOptions.Builder();
        builer.cacheInMemory(true);
        builer.cacheOnDisk(true);
        // The same stub drawable is shown for an empty URI, a failed load and while loading.
        builer.showImageForEmptyUri(R.drawable.icon_stub);
        builer.showImageOnFail(R.drawable.icon_stub);
        builer.showImageOnLoading(R.drawable.icon_stub);
        builer.extraForDownloader(Integer.valueOf(1));
        // RGB_565 uses two bytes per pixel instead of four, which halves bitmap memory but drops
        // alpha and some colour depth.
        builer.bitmapConfig(Bitmap.Config.RGB_565);
        return builer.build();
    }

    public static void displayImage(Context context, ImageView imageView, String uri, DisplayImageOptions options, ImageLoadingListener listener) {
        getImageLoader(context).displayImage(uri, imageView, options, listener);
    }
}
