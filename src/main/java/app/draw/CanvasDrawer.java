/*
 * Single-method drawing contract: render DrawData onto a Canvas using the zoom helper, canvas size
 * and paint.
 */
package app.draw;

import android.graphics.Canvas;
import android.graphics.Paint;

import app.dataset.DrawData;

import app.zoom.ZoomMatrixHelper;

public interface CanvasDrawer {
    void draw(Canvas canvas, DrawData drawData, ZoomMatrixHelper zoomMatrixHelper, float canvasWidth, float canvasHeight, Paint paint);
}
