/*
 * An edit text that draws its own hint: an icon followed by the hint text, centred in the view
 * while the field is empty. The constructor reads the icon size, hint colour and hint size
 * attributes and copies them into hintPaint. The icon is loaded on attach and dropped on detach.
 * Each onDraw moves the native hint into hintStr, clears it, and paints the custom hint beneath
 * the normal text.
 */
package com.dorlalia.activity_kb_common.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.StyleableAttrs;
import com.dorlalia.activity_kb_common.ui.activity.zdyView.view.NoMenuEditText;

import config.DrawableUtil;

/**
 * 搜索输入框控件
 */
public class SearchView extends NoMenuEditText {
    private Drawable icon; // 前置的icon
    private Paint hintPaint; // 画笔
    private float iconSize = 0; // icon尺寸
    private float hintTextSize = 0; // 默认文字尺寸
    private int hintColor = Color.BLACK; // 默认文字颜色

    /**
     * Holds the last non-empty native hint; setHintStr changes it, but a non-empty native hint set
     * later replaces it at the next draw.
     */
    private String hintStr = "";


    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 获取自定义属性
        readAttributes(context, attrs);
        // 初始化画笔
        initPaint();
    }

    /**
     * 绘制hint
     *
     * @param canvas
     */
    private void drawHint(Canvas canvas) {
        if (getHint() != null && getHint().length() > 0) {
            hintStr = getHint().toString();
        }
        // Clearing the native hint keeps EditText from drawing it as well; hintStr was captured
        // just before, so the text is kept.
        setHint("");
        if (getText().toString().length() == 0) { // 文字为空的时候才绘制
            float hintWidth = hintPaint.measureText(hintStr); // 文字宽度
            float hintHeight = getTextHeight(hintPaint); // 文字高度
            // Centres icon, an 8-pixel gap and text as one block: width 400, iconSize 54 and text
            // width 120 give (400 - 54 - 120 - 8)/2 = 109.
            float hintX = (getWidth() - iconSize - hintWidth - 8) / 2; // hint绘制的开始坐标x,填充在中间
            float hintY = (getHeight() - iconSize) / 2;// hint绘制的开始坐标y,y不变
            canvas.save();
            canvas.translate(getScrollX() + hintX, getScrollY() + hintY);
            if (icon != null) {
                icon.draw(canvas);
            }
            // Text starts after the icon and gap; the baseline centres the full font height
            // vertically, with hintY subtracted because the canvas was already moved down by it.
            canvas.drawText(hintStr, getScrollX() + iconSize + 8, getScrollY() + getHeight() - (getHeight() - hintHeight) / 2 - hintPaint.getFontMetrics().bottom - hintY, hintPaint);
            canvas.restore();
        }
    }

    /**
     * 初始化画笔
     */
    private void initPaint() {
        // Runs after readAttributes, so the paint takes the attribute values rather than the field
        // defaults.
        hintPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        hintPaint.setColor(hintColor);
        hintPaint.setTextSize(hintTextSize);
    }

    /**
     * 读取自定义属性
     *
     * @param context 上下文对象
     * @param attrs   属性
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, StyleableAttrs.SEARCH_VIEW);
        // 获取屏幕密度
        float dsp = context.getResources().getDisplayMetrics().density;
        // Defaults are converted from dp: 18dp at density 3.0 gives 54.5, which setBounds later
        // truncates to 54.
        iconSize = ta.getDimension(0, dsp * 18 + 0.5f); // 获取icon尺寸属性，默认18dp
        hintColor = ta.getColor(1, 0xFF848484); // 获取字体颜色属性，默认灰色
        hintTextSize = ta.getDimension(2, dsp * 14 + 0.5f); // 获取字体尺寸属性，默认14dp
        ta.recycle();
    }

    /**
     * 获取文字高度
     *
     * @param paint 画笔
     * @return
     */
    public float getTextHeight(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics(); // 得到系统默认字体属性
        // Full line height from the top to the bottom of the font metrics, not only ascent to
        // baseline.
        float baseLine = fm.bottom - fm.top;
        return baseLine;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A missing or failing resource leaves icon null, and drawHint then draws only the text.
        if (icon == null) {//如果没有设置图片，就使用默认的
            try {
                icon = DrawableUtil.getDrawable(getContext(), R.drawable.search_icon);
                icon.setBounds(0, 0, (int) iconSize, (int) iconSize);
            } catch (Exception ex) {
            }

        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Clearing the callback and the reference lets the next attach load a fresh icon.
        if (icon != null) {
            icon.setCallback(null);
            icon = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The hint is painted first so the field's own text and cursor draw over it.
        drawHint(canvas);
        super.onDraw(canvas);
    }

    public String getHintStr() {
        return hintStr;
    }

    public void setHintStr(String hintStr) {
        this.hintStr = hintStr;
    }

}
