/*
 * Draws a filled, anti-aliased blue circle of radius 100 pixels centred in the view on every
 * onDraw; colour and radius are set once in init and not changed afterwards.
 */
package com.dorlalia.activity_kb_common.ui.activity.frame;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class CircleView extends View {

    private Paint paint;    //画笔
    private int color;          //圆颜色
    private int radius;         //圆半径


    /**
     * The only constructor takes an AttributeSet, as used when the view is inflated from XML.
     */
    public CircleView(Context context,AttributeSet attributeSet){
        super(context,attributeSet);

        init();
    }


    /**
     * 加载默认颜色和半径
     */
    private void init(){
        paint = new Paint();
        paint.setAntiAlias(true);       //消除锯齿
        paint.setStyle(Paint.Style.FILL);

        color = Color.BLUE;
        radius = 100;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int x = getWidth()/2;
        int y = getHeight()/2;
        paint.setColor(color);

        canvas.drawCircle(x,y,radius,paint);
    }
}
