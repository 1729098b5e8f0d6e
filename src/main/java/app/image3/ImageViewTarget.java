/*
 * Adapts an ImageView as an image target on top of ViewTarget, setting images through the
 * ImageView and starting animated drawables. When the measured width or height is not positive, it
 * falls back to the ImageView's maximum size, read by reflection.
 */
package app.image3;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import java.lang.reflect.Field;

import image.ImageSize;
import config.Logger;

public class ImageViewTarget extends ViewTarget {

    public ImageViewTarget(ImageView imageView) {
        super(imageView);
    }

    @Override
    protected void setDrawableOnView(Drawable drawable, View view) {
        ImageView imageView = (ImageView)view;
        imageView.setImageDrawable(drawable);
        // An AnimationDrawable does not play until started, so it is started right after being
        // attached.
        if(drawable instanceof AnimationDrawable) {
            ((AnimationDrawable)drawable).start();
        }
    }

    @Override
    protected void setBitmapOnView(Bitmap bitmap, View view) {
        ImageView imageView = (ImageView)view;
        imageView.setImageBitmap(bitmap);
    }

    @Override
    public ImageView getView() {
        return (ImageView)super.getView();
    }

    @Override
    public ImageSize getSize() {
        ImageView imageView = (ImageView)viewRef.get();
        // When the referenced view is gone, the size comes from ViewTarget instead.
        if(imageView != null) {
            return ImageSize.fromView(imageView);
        }else {
            return super.getSize();
        }
    }

    // reads ImageView's private max width/height field via reflection
    private static int readMaxDimension(Object imageView, String fieldName) {
        int mMax = 0;
        try {
            Field field = ImageView.class.getDeclaredField(fieldName);
            field.setAccessible(true);
            int v = ((Integer)field.get(imageView)).intValue();
            // ImageView's default limit is Integer.MAX_VALUE, meaning no maximum, so that value
            // and any non-positive one map to 0, as does any reflection failure.
            mMax = v > 0 && v < Integer.MAX_VALUE?v:0;
        } catch (Exception ex) {
            Logger.d(ex);
        }
        return mMax;
    }

    @Override
    public int getHeight() {
        int height = super.getHeight();
        // A result of 0 means neither a measured height nor a bounded maxHeight is known.
        if(height <= 0) {
            ImageView imageView = (ImageView)viewRef.get();
            if(imageView != null) {
                height = readMaxDimension(imageView, "mMaxHeight");
            }
        }
        return height;
    }

    @Override
    public int getWidth() {
        int width = super.getWidth();
        if(width <= 0) {
            ImageView imageView = (ImageView)viewRef.get();
            if(imageView != null) {
                width = readMaxDimension(imageView, "mMaxWidth");
            }
        }
        return width;
    }

}
