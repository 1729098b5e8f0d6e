/*
 * Describes a destination for a loaded image: whether it can still be shown, its view, id and
 * size, and setters for a drawable or bitmap.
 */
package app.image3;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import image.ImageSize;

public interface ImageTarget {
    public boolean isValid();

    public View getView();

    public int getId();

    public ImageSize getSize();

    public int getWidth();

    public int getHeight();

    public boolean setDrawable(Drawable drawable);

    public boolean setBitmap(Bitmap bitmap);

}
