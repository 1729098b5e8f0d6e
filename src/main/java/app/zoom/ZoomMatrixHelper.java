package app.zoom;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;

import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;

/**
 * Keeps the content rect inside the view and a draw matrix whose scale stays within the min/max
 * limits and whose translation stays within the content size plus margins.
 */
public class ZoomMatrixHelper {

    /** contains the current scale matrix */
    protected final Matrix drawMatrix = new Matrix();

    /** rect object that is re-used */
    protected RectF contentRect = new RectF();

    /** width of the view on which the zoom operation should be performed */
    protected float viewWidth = 0f;

    /** height of the view on which the zoom operation should be performed */
    protected float viewHeight = 0f;

    /** constraint for y-scaling */
    private float minScaleY = 1f;

    /** constraint for y-scaling */
    private float maxScaleY = Float.MAX_VALUE;

    /** constraint for x-scaling */
    private float minScaleX = 1f;

    /** constraint for x-scaling */
    private float maxScaleX = Float.MAX_VALUE;

    private float scaleX = 1f;
    private float scaleY = 1f;
    private float transX = 0f;
    private float transY = 0f;

    /** x-axis value in pixels for which you can scroll */
    private float marginX = 0f;

    /** y-axis value in pixels for which you can scroll */
    private float marginY = 0f;

    /** spare buffer for matrix values */
    protected float[] tempValues = new float[9];

    /** temporary matrix used by moveTo */
    protected Matrix tempMatrix = new Matrix();


    /** buffer for reading and writing matrix values */
    protected final float[] matrixValues = new float[9];

    /**
     * clamps scale and translation of the given matrix to the allowed bounds
     */
    public void clampMatrix(Matrix matrix, RectF contentRect) {
        // matrixValues is a shared buffer that every call overwrites.
        matrix.getValues(matrixValues);

        final float tX = matrixValues[Matrix.MTRANS_X];
        final float sX = matrixValues[Matrix.MSCALE_X];
        final float tY = matrixValues[Matrix.MTRANS_Y];
        final float sY = matrixValues[Matrix.MSCALE_Y];

        // Scale is clamped to [min, max]. With the defaults of 1 and Float.MAX_VALUE, content
        // never shrinks below its rect. Example: sX 0.5 with min 1 gives 1; sX 3 with max 2 gives
        // 2.
        scaleX = Math.min(Math.max(minScaleX, sX), maxScaleX);
        scaleY = Math.min(Math.max(minScaleY, sY), maxScaleY);

        float contentWidth = 0f;
        float contentHeight = 0f;

        if (contentRect != null) {
            contentWidth = contentRect.width();
            contentHeight = contentRect.height();
        }

        // X translation is kept in [-width*(scaleX-1) - marginX, marginX]. Example: width 100,
        // scaleX 3 and margin 0 allow tX from -200 to 0. A null rect gives width 0, so only the
        // margins bound it.
        transX = Math.min(Math.max(tX, -contentWidth * (scaleX - 1f) - marginX), marginX);
        // Y translation is kept in [-marginY, height*(scaleY-1) + marginY]. Example: height 100,
        // scaleY 3 and margin 0 allow tY from 0 to 200.
        transY = Math.max(Math.min(tY, contentHeight * (scaleY - 1f) + marginY), -marginY);

        matrixValues[Matrix.MTRANS_X] = transX;
        matrixValues[Matrix.MSCALE_X] = scaleX;
        matrixValues[Matrix.MTRANS_Y] = transY;
        matrixValues[Matrix.MSCALE_Y] = scaleY;

        // Only the four clamped entries change; skew and perspective are written back as they were
        // read.
        matrix.setValues(matrixValues);
    }

    /**
     * applies the given matrix for clamping and stuff and passes new values in the matrix which should be used
     * afterwards
     */
    public Matrix applyMatrix(Matrix m, View view,boolean refresh) {
        // The clamp runs on drawMatrix and the result is copied back into m, so both end equal.
        // The same instance m is returned.
        drawMatrix.set(m);
        // make sure scale and translation are within their bounds
       clampMatrix(drawMatrix, contentRect);

       if(refresh){
           view.invalidate();
       }
        m.set(drawMatrix);

        return m;
    }

    public void setViewSize(float viewWidth, float viewHeight) {
        // Insets are read before the size changes, because the right and bottom offsets depend on
        // viewWidth and viewHeight. Example: width 400 and right 380 give an offset of 20; a new
        // width of 500 then puts right at 480.
        float leftEdge = getLeftEdge();
        float topEdge = getTopEdge();
        float rightEdge = getRightOffset();
        float bottomEdge = getBottomOffset();
        this.viewHeight = viewHeight;
        this.viewWidth = viewWidth;
        setContentRect(leftEdge, topEdge, rightEdge, bottomEdge);
    }

    /**
     * sets the maximum scale factor for the x-axis
     */
    public void setMaxScaleX(float scaleX) {

        // Passing 0 removes the upper limit.
        this.maxScaleX = scaleX == 0f ? Float.MAX_VALUE : scaleX;
        // Re-clamps the stored matrix so the new limit applies at once.
        clampMatrix(drawMatrix, contentRect);

    }

    /**
     * sets the maximum scale factor for the y-axis
     */
    public void setMaxScaleY(float scaleY) {

        this.maxScaleY = scaleY == 0f ? Float.MAX_VALUE : scaleY;
        clampMatrix(drawMatrix, contentRect);

    }

    /**
     * sets the minimum scale factor for the x-axis
     */
    public void setMinScaleX(float scaleX) {

        // A minimum below 1 is raised to 1.
        if (scaleX < 1f)
            scaleX = 1f;

        this.minScaleX = scaleX;
        clampMatrix(drawMatrix, contentRect);
    }

    /**
     * sets the minimum scale factor for the Y-axis
     */
    public void setMinScaleY(float scaleY) {

        if (scaleY < 1f)
            scaleY = 1f;

        minScaleY = scaleY;
        clampMatrix(drawMatrix, contentRect);
    }


    /**
     * computes the scaled matrix
     */
    public void computeScaledMatrix(float scaleX, float scaleY, float x, float y, Matrix outputMatrix) {

        // The output starts as a copy of drawMatrix. drawMatrix itself is neither changed nor
        // clamped here.
        outputMatrix.reset();
        outputMatrix.set(drawMatrix);
        // Pivoting at (x, y) keeps that point fixed on screen while scaling.
        outputMatrix.postScale(scaleX, scaleY, x, y);
    }

    public void moveTo(float[] pts,View view) {

        tempMatrix.reset();
        tempMatrix.set(drawMatrix);
        // Shifts so that point (pts[0], pts[1]) lands on the rect's top-left corner, then clamps
        // and redraws. pts needs at least two entries.
        tempMatrix.postTranslate(-(pts[0] - getLeftEdge()), -(pts[1] - getTopEdge()));
        applyMatrix(tempMatrix,view,true);
    }

    /**
     * Checks if the given rightbound is ok to not have the data zoomed too far
     */
    public boolean isRightBoundOk(float right) {
        // truncate to two decimals
        int a = (int)(right*100);
        // Truncates toward zero to two decimals, e.g. 380.127 becomes 380.12, and allows 1px of
        // slack.
        float b = a/100f;
        return contentRect.right >= b -1f;
    }

    /**
     * Checks if the given top-bound is ok to not have the data zoomed too far
     */
    public boolean isTopBoundOk(float top) {
        return contentRect.top <= top;
    }


    /**
     * Checks if the left and right bound are both within the current bounds
     */
    public boolean isHorizontallyWithin(float p){
        return isLeftBoundOk(p) && isRightBoundOk(p);
    }

    /**
     * Checks if the top and bottom bound are within the current bounds
     */
    public boolean isVerticallyWithin(float p){
        return isTopBoundOk(p) && isBottomBoundOk(p);
    }

    public float getBottomOffset() {
        return viewHeight - contentRect.bottom;
    }

    public float getLeftEdge() {
        return contentRect.left;
    }

    public float getRightOffset() {
        return viewWidth - contentRect.right;
    }

    public float getTopEdge() {
        return contentRect.top;
    }

    public void setContentRect(float left, float top, float right, float bottom) {
        // right and bottom are insets from the view's edges, not coordinates. Example: a view of
        // 400x300 with (10, 10, 20, 30) gives the rect (10, 10, 380, 270).
        contentRect.set(left, top, viewWidth - right, viewHeight - bottom);
    }

    public void setMarginX(float margin) {
        //在像素的边距
        marginX = Utils.convertDpToPixel(margin);
    }
    public void setMarginY(float margin) {
        //在像素的边距
        marginY = Utils.convertDpToPixel(margin);
    }
    /**
     * Compares the last clamped scale, which only clampMatrix updates.
     */
    public boolean canZoomInX(){
        return scaleX < maxScaleX;
    }
    public boolean canZoomInY(){
        return scaleY < maxScaleY;
    }
    public boolean canZoomOutX(){
        return scaleX > minScaleX;
    }
    public boolean canZoomOutY(){
        return scaleY > minScaleY;
    }
    public float getBottom() {
        return contentRect.bottom;
    }
    public float getHeight(){
        return contentRect.height();
    }
    public float getLeft(){
        return contentRect.left;
    }
    public float getRight(){
        return contentRect.right;
    }
    public float getTop(){
        return contentRect.top;
    }
    public float getWidth(){
        return contentRect.width();
    }
    public float getViewHeight(){return viewHeight;}
    public float getViewWidth(){return viewWidth;}
    public MPPointF getCenter() { return MPPointF.getInstance(contentRect.centerX(), contentRect.centerY()); }
    public RectF getContentRect() {return contentRect;}
    public Matrix getMatrix() {
        return drawMatrix;
    }
    public float getScaleX() {
        return scaleX;
    }
    public float getScaleY() {
        return scaleY;
    }
    public float getMinDimension(){ return Math.min(contentRect.width(),contentRect.height());}
    public boolean hasNoMargin() {return marginX <= 0 && marginY <= 0;}
    public boolean isScaleValid(){return isXScaleValid() && isYScaleValid();}
    /**
     * The minimum is never below 1 and clamping keeps the scale at or above it, so after a clamp
     * this holds only when both are 1.
     */
    public boolean isXScaleValid(){return !(scaleX > minScaleX) && !(minScaleX > 1f);}
    public boolean isYScaleValid(){return !(scaleY > minScaleY) && !(minScaleY > 1f);}
    public boolean isWithinBounds(float x, float y) {return isHorizontallyWithin(x) && isVerticallyWithin(y);}

    /**
     * Checks if the given bottom-bound is ok to not have the data zoomed too far
     */
    public boolean isBottomBoundOk(float bottom) {
        // truncate to two decimals
        int a = (int)(bottom*100);
        // Same two-decimal truncation as the right bound, with no slack.
        float b = a/100f;
        return contentRect.bottom >= b;
    }

    /**
     * Checks if the given left-bound is ok to not have the data zoomed too far
     */
    public boolean isLeftBoundOk(float left) {
        // Allows 1px of slack on the left.
        return contentRect.left <= left + 1f;
    }
}
