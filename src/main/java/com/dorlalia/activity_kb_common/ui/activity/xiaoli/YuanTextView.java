/*
 * A TextView that paints a filled circle behind its text. Each constructor stores the context and
 * prepares a paint coloured from an app colour resource. onDraw draws the circle first and then
 * lets TextView draw the white text on top.
 */
package com.dorlalia.activity_kb_common.ui.activity.xiaoli;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;

import config.ColorUtil;

public class YuanTextView extends TextView {

    private Paint circlePaint;
    private Context context;


    public YuanTextView(Context context) {
        super(context);
        this.context= context;
        initPaint();
    }

    public YuanTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context= context;
        initPaint();
    }

    public YuanTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context= context;
        initPaint();
    }

    private void initPaint() {
        circlePaint = new Paint();
        circlePaint.setColor(ColorUtil.getColor(this.context, R.color.red_fzs));
        this.setTextColor(Color.parseColor("#ffffff"));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        this.setTextColor(Color.parseColor("#ffffff"));
        int width = getWidth();
        int height = getHeight();
        // The circle is centred on the view's middle with a fixed radius of 25 pixels that does
        // not scale with view size or screen density, so text wider than the circle extends past
        // it.
        canvas.drawCircle(width/2,height/2,25,circlePaint);
        super.onDraw(canvas);
    }
}
