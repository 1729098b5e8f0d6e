// Stands in for bm-x's PhotoView (com.bm.library.PhotoView; not on Maven Central). Small working replacement:
// an ImageView whose zoom and drag, once enable() is called, go through a PhotoViewAttacher; a tap still
// reaches the view's click listener.
package com.bm.library;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.dorlalia.activity_kb_common.uk.co.senab.photoview.PhotoViewAttacher;

public class PhotoView extends ImageView {
    private PhotoViewAttacher attacher;
    private float maxScale = 2.5f;

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Turns zooming on. */
    public void enable() {
        if (attacher == null) {
            attacher = new PhotoViewAttacher(this);
            attacher.setMaximumScale(maxScale);
        }
    }

    public void setMaxScale(float maxScale) {
        this.maxScale = maxScale;
        if (attacher != null) {
            attacher.setMaximumScale(maxScale);
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (attacher != null) {
            attacher.update();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (attacher != null) {
            attacher.update();
        }
    }
}
