/*
 * Holds one drawing record with public fields that callers read directly. One constructor stores a
 * Path with its Paint and mode; the other stores click and start coordinates with a Paint and
 * mode. The fields the chosen constructor does not set keep their defaults, null or zero.
 */
package com.dorlalia.activity_kb_common.ui.khzy.adapter;

import android.graphics.Paint;
import android.graphics.Path;

public class DrawPath {
    public Path mPath;
    public Paint mPaint;
    public int mMode;
    public float clickX, clickY, startX, startY;

    //画笔类
    public DrawPath(Path path, Paint paint, int mode) {
        mPath = path;
        mPaint = paint;
        mMode = mode;
    }

    //方向结果类
    public DrawPath (float clickX, float clickY,float startX,float startY, Paint paint,int mode) {
        this.clickX = clickX;
        this.clickY = clickY;
        this.startX = startX;
        this.startY = startY;
        mPaint = paint;
        mMode = mode;
    }
}
