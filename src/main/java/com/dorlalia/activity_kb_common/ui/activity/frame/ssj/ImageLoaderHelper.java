package com.dorlalia.activity_kb_common.ui.activity.frame.ssj;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.dorlalia.activity_kb_common.R;

/**
 * Keeps one shared loader in a static field.
 */
public class ImageLoaderHelper {

    private static c.i.a.b.d_2 imageLoader;

    /**
     * The loader is built once, with the context of the first call; contexts passed later are
     * ignored.
     */
    public static c.i.a.b.d_2 getImageLoader(Context context) {
        if (imageLoader == null) {
            imageLoader = c.i.a.b.d_2.b();
            imageLoader.a(c.i.a.b.e_2.a(context));
        }
        return imageLoader;
    }

    public static c.i.a.b.c_2 buildDisplayOptions() {
        c.i.a.b.c_2.b_2 builer = new c.i.a.b.c_2.b_2();
        builer.a(true);
        builer.c(true);
        builer.a(R.drawable.icon_stub);
        builer.b(R.drawable.icon_stub);
        builer.c(R.drawable.icon_stub);
        builer.a(Integer.valueOf(1));
        // RGB_565 uses 2 bytes per pixel and has no alpha, half the size of ARGB_8888.
        builer.a(Bitmap.Config.RGB_565);
        return builer.a();
    }

    public static void displayImage(Context context, ImageView imageView, String uri, c.i.a.b.c_2 options, c.i.a.b.o.a_2 listener) {
        getImageLoader(context).a(uri, imageView, options, listener);
    }
}
