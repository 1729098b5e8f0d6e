// Stands in for CropIwa's crop view (com.steelkiwi:cropiwa's CropIwaView, not on Maven Central), under the name the
// code and layout activity_mycrop_image use. Small working replacement of the one member called: crop(config) cuts
// the largest centred square out of the image at the config's uri (CropImageActivity gives the file it crops, and
// no other image), writes it back to that uri in the config's format and quality, and shows the result fitted in
// the view. Decoding and writing run off the main thread.
package cropiwa;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.io.InputStream;
import java.io.OutputStream;

import crop.CropIwaSaveConfig;

public class CropIwaView extends View {
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private Bitmap image;

    public CropIwaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void crop(final CropIwaSaveConfig config) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Bitmap source;
                    try (InputStream in = getContext().getContentResolver().openInputStream(config.getDstUri())) {
                        source = BitmapFactory.decodeStream(in);
                    }
                    if (source == null) {
                        return;
                    }
                    int side = Math.min(source.getWidth(), source.getHeight());
                    final Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - side) / 2,
                            (source.getHeight() - side) / 2, side, side);
                    try (OutputStream out = getContext().getContentResolver().openOutputStream(config.getDstUri())) {
                        cropped.compress(config.getCompressFormat(), config.getQuality(), out);
                    }
                    post(new Runnable() {
                        @Override
                        public void run() {
                            image = cropped;
                            invalidate();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (image == null) {
            return;
        }
        float scale = Math.min((float) getWidth() / image.getWidth(), (float) getHeight() / image.getHeight());
        float w = image.getWidth() * scale;
        float h = image.getHeight() * scale;
        float left = (getWidth() - w) / 2;
        float top = (getHeight() - h) / 2;
        canvas.drawBitmap(image, null, new RectF(left, top, left + w, top + h), paint);
    }
}
