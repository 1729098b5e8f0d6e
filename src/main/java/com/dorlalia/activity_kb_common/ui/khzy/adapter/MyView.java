/*
 * Lets the user mark up a bitmap with freehand pen strokes, an eraser and arrows. The original
 * image is the view's background. Every mark goes through mCanvas onto mBitmap, a transparent
 * layer of the same size that onDraw paints on top. Touch events drive touch_start, touch_move and
 * touch_up, and each finished stroke or arrow is recorded as a DrawPath in list and copied into
 * mList. undo and retUndo rebuild the layer by calling initPaint, which discards every pixel, and
 * then replaying the records they keep; getNewBitmap passes the original and the layer to
 * BitmapUtilTu.
 */
package com.dorlalia.activity_kb_common.ui.khzy.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;

import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import config.Logger;

public class MyView extends View {
    /**
     * Minimum movement in pixels on either axis before a move event extends the stroke; smaller
     * jitter is ignored.
     */
    private static final float TOUCH_TOLERANCE = 4;
    private Canvas mCanvas;
    // mPaint:画笔样式是有设置Paint初初始化的。
    private Paint mPaint, mEraserPaint;
    // mPath 与 Paint对应的是：我们的绘图轨迹，及画笔的样式和颜色。
    private Path mPath;
    private Bitmap originalBitmap = null;
    /**
     * Current tool: 1 pen, 2 eraser, 3 arrow. The touch handlers compare it against Pen, Eraser
     * and the literal 3.
     */
    private int mMode = 1;
    private int Pen = 1,Eraser = 2;
    private Bitmap mBitmap;
    private float mX, mY;
    //清除时用于重定义画笔颜色
    private int color = 0xFFFF0000;
    /**
     * clickX/clickY hold the latest down or up point and startX/startY the down point; in arrow
     * mode they become the tip and the tail.
     */
    private float clickX = 0, clickY = 0;
    private float startX = 0, startY = 0;
    private Context mContext;
    /**
     * list is the history that undo trims and replays. mList gets a copy of each entry as it is
     * recorded and is trimmed and replayed by retUndo, so the two differ once either method
     * removes an entry.
     */
    private List<DrawPath> list = new ArrayList<DrawPath>();
    private List<DrawPath> mList = new ArrayList<DrawPath>();
    /**
     * Set by clear so that the next undo or retUndo replays every kept entry instead of removing
     * one, which brings back what clear blanked. Example: three strokes, then clear; undo redraws
     * all three and resets the flag, and the following undo drops the third.
     */
    private boolean isClear = false;//定义撤销之后再画撤销的前一步提交bug


    public MyView(Context context, Bitmap originalBitmap) {
        super(context);
        this.mContext = context;
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // The passed bitmap is shown as the background, and a mutable ARGB_8888 copy is kept for
        // getNewBitmap. The field must be set before initPaint, which sizes the drawing layer from
        // it.
        setBackground(new BitmapDrawable(originalBitmap));
        this.originalBitmap = Bitmap.createBitmap(originalBitmap).copy(Bitmap.Config.ARGB_8888,
                true);
        setFocusable(true);
        initPaint();
    }

    /**
     * Rebuilds both paints, an empty path and a fresh transparent layer of the original's size, so
     * calling it discards everything drawn. clear, undo and retUndo rely on this before they
     * replay.
     */
    private void initPaint() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);// 抗锯齿
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setColor(color);
        mPaint.setStrokeWidth(10);
        mEraserPaint = new Paint();
        // With DST_IN the destination keeps only as much alpha as the source has. The source alpha
        // here is 0, so every pixel the eraser stroke covers becomes transparent and the
        // background shows through.
        mEraserPaint.setAlpha(0);
        mEraserPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        //设置外边缘
        mEraserPaint.setAntiAlias(true);
        //防抖动
        mEraserPaint.setDither(true);
        mEraserPaint.setStyle(Paint.Style.STROKE);
        mEraserPaint.setStrokeJoin(Paint.Join.ROUND);
        mEraserPaint.setStrokeWidth(30);
        // 创建路径,初始化路径
        mPath = new Path();
        // 绘制层与原图同宽高
        mBitmap = Bitmap.createBitmap(originalBitmap.getWidth(),
                originalBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Logger.e("initPaint: ",originalBitmap.getWidth()+"/"+originalBitmap.getHeight());
        Logger.e("initPaint: ",mBitmap.getWidth()+"/"+mBitmap.getHeight());
        mCanvas = new Canvas(mBitmap);
    }


    //旋转箭头
    private double[] rotateVec(float px, float py, double ang, double newLen) {
        // Rotates (px, py) by ang radians with the standard rotation matrix, then rescales the
        // result to length newLen. A zero vector gives d = 0 and a NaN result; the touch path only
        // reaches here when the two points differ by more than 100 on some axis.
        double[] mResult = new double[2];
        double vx = px * Math.cos(ang) - py * Math.sin(ang);
        double vy = px * Math.sin(ang) + py * Math.cos(ang);
        double d = Math.sqrt(vx * vx + vy * vy);
        vx = vx / d * newLen;
        vy = vy / d * newLen;
        mResult[0] = vx;
        mResult[1] = vy;
        return mResult;
    }

    /**
     * Starts a new Path at the touch point. It is drawn only in pen or eraser mode; arrow mode
     * draws nothing until touch_up.
     */
    private void touch_start(float x, float y) {
        mPath = new Path();
        mPath.moveTo(x, y);
        mX = x;
        mY = y;
        if(mMode==Pen){
            mCanvas.drawPath(mPath, mPaint);
        }
        if(mMode==Eraser){
            mCanvas.drawPath(mPath, mEraserPaint);
        }

    }

    private void touch_move(float x, float y) {
        float dx = Math.abs(x - mX);
        float dy = Math.abs(y - mY);
        // Example: last point (100, 100). A move to (102, 103) is ignored. A move to (105, 101)
        // adds a quadratic curve with control point (100, 100) that ends at the midpoint (102.5,
        // 100.5), which smooths the stroke.
        if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
            mPath.quadTo(mX, mY, (x + mX) / 2, (y + mY) / 2);
            mX = x;
            mY = y;

            if(mMode==Pen){
                mCanvas.drawPath(mPath, mPaint);
            }
            if(mMode==Eraser){
                mCanvas.drawPath(mPath, mEraserPaint);
            }

        }
    }

    private void touch_up() {
        // Ends the stroke at the last accepted point. In pen or eraser mode the path is then
        // stored in a DrawPath for replay and mPath is dropped, so touch_start must create a new
        // one.
        mPath.lineTo(mX, mY);
        if (mMode == Pen) {
            // 画线
            mCanvas.drawPath(mPath, mPaint);
            list.add(new DrawPath(mPath, mPaint, mMode));
            // 清空一下路径，为下次绘制做准备，不然会有粗线条
            mPath = null;
        }

        if(mMode==Eraser){
            mCanvas.drawPath(mPath, mEraserPaint);
            list.add(new DrawPath(mPath, mEraserPaint, mMode));
            mPath = null;
        }


        if (mMode == 3) {
            // 画箭头
            if ((Math.abs(startX - clickX) <= 100) && (Math.abs(startY - clickY) <= 100)) {
                ToastUtil.show(mContext, "箭头距离过短，请重新绘制");

            } else {
                Logger.e("touch_up: ", startX + "/" + startY + "/" + clickX + "/" + clickY);
                DrawArrows(mPaint, mCanvas, 100, startX, startY, clickX, clickY);
                list.add(new DrawPath(startX, startY, clickX, clickY, mPaint, mMode));
                startX = clickX;
                startY = clickY;

            }

        }
        Logger.e("touch_up: ", list.size() + "/");

    }

    /**
     * Draws the shaft from (sx, sy) to the tip (ex, ey), then two head strokes of length newLen.
     * Each is turned by plus or minus atan(7/16), about 23.6 degrees, and points back from the
     * tip. Example: (0, 0) to (200, 0) with newLen 100 gives d1 of about (91.6, 40.1), so the head
     * ends truncate to (108, -40) and (108, 40).
     */
    public void DrawArrows(Paint p, Canvas c, float newLen, float sx, float sy, float ex,
                           float ey) {
        c.drawLine(sx, sy, ex, ey, p);
        double lineAngle = Math.atan((double) 7 / 16);
        // 新的线两边的旋转
        double[] d1 = rotateVec(ex - sx, ey - sy, lineAngle, newLen);
        double[] d2 = rotateVec(ex - sx, ey - sy, -lineAngle, newLen);
        // 最终确定两边的位置
        int point1x = (Double.valueOf(ex - d1[0])).intValue();
        int point1y = (Double.valueOf(ey - d1[1])).intValue();
        int point2x = (Double.valueOf(ex - d2[0])).intValue();
        int point2y = (Double.valueOf(ey - d2[1])).intValue();
        Path mpath = new Path();
        mpath.moveTo(ex, ey);
        mpath.lineTo(point1x, point1y);
        mpath.lineTo(point2x, point2y);
        mpath.close();// 封闭
        c.drawLine(point1x, point1y, ex, ey, p);
        c.drawLine(point2x, point2y, ex, ey, p);
    }

    /**
     * Blanks the layer but keeps list and mList, so a following undo or retUndo can bring the
     * marks back.
     */
    public void clear() {
        isClear=true;
        initPaint();
        invalidate();
    }

    //重绘
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBitmap != null) {
            // 由于画布作为属性已经在此控件中，故无需什么也不用做
            canvas.drawBitmap(mBitmap, 0, 0, mPaint);
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        mPaint.setColor(color);
        // Size before dispatch. Only ACTION_UP can append, so the sublist copied into mList holds
        // zero or one new entry.
        int before = list.size();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:

                startX = event.getX();
                startY = event.getY();
                clickX = event.getX();
                clickY = event.getY();
                touch_start(x, y);
                invalidate();
                break;

            case MotionEvent.ACTION_MOVE:

                touch_move(x, y);
                invalidate();
                break;

            case MotionEvent.ACTION_UP:
                clickX = event.getX();
                clickY = event.getY();
                // 抬起代表着画完一个图形
                touch_up();
                invalidate();
                break;
            default:
                break;
        }

        mList.addAll(list.subList(before, list.size()));//将绘制的路径集合拷贝到另一个集合，方便进行返回箭头赶头取反操作
        return true;
    }

    //点击返回箭头方法
    public void retUndo(){
        if(mList!=null&&(mList.size()>0)){
            initPaint();
            if(isClear){
                isClear=false;
            }else {
                mList.remove(mList.size() - 1);
            }
            Logger.e("touch_up1: ",mList.size() + "/");

            for(int i=0;i<mList.size();i++){
                DrawPath dp = mList.get(i);
                if (dp.mMode == 3) {
                    //箭头赶头取反
                    DrawArrows(dp.mPaint,mCanvas,100,dp.clickX,dp.clickY,dp.startX,dp.startY);
                    Logger.e("undo: ",dp.startX+"/"+dp.startY+"/"+dp.clickX+"/"+dp.clickY);
                }else {
                    mCanvas.drawPath(dp.mPath, dp.mPaint);
                }

                Logger.e("touch_up1: ",mList.size() + "/"+i);

            }
            invalidate();
        }

    }

    //点击撤销按钮方法
    public void undo() {
        if(list!=null&&(list.size()>0)){
            initPaint();
            if(isClear){
                isClear=false;
            }else {
                list.remove(list.size() - 1);
            }
            Logger.e("touch_up1: ",list.size() + "/");

            for(int i=0;i<list.size();i++){
                DrawPath dp = list.get(i);
                if (dp.mMode == 3) {
                    DrawArrows(dp.mPaint,mCanvas,100,dp.startX,dp.startY,dp.clickX,dp.clickY);
                    Logger.e("undo: ",dp.startX+"/"+dp.startY+"/"+dp.clickX+"/"+dp.clickY);
                }else {
                    mCanvas.drawPath(dp.mPath, dp.mPaint);
                }

                Logger.e("touch_up1: ",list.size() + "/"+i);
            }
            invalidate();
        }
    }

    //获取绘制后生成的图像
    public Bitmap getNewBitmap() {
        // 合并两个bitmap

        return BitmapUtilTu.mergeThumbnailBitmap(originalBitmap, mBitmap);
    }

    /*
     * 设置画笔颜色
     * 设置模式 1：手绘,2橡皮，3：箭头标注
     */
    public void setColor(int color) {
        this.color = color;
    }

    /**
     * For a mode other than 1, 2 or 3, the touch handlers draw nothing and record nothing.
     */
    public void setMode(int mode) {
        this.mMode = mode;
    }


}
