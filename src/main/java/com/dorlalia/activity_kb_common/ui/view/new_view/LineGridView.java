/*
 * Draws divider lines over a GridView's children after they are drawn, and measures the grid to
 * its full content height so it never scrolls internally. dispatchDraw lets the grid draw its
 * items first. It then works out the column count from the first child's width and strokes each
 * item's edges in the list separator color. Rows above the last get top and bottom edges, and
 * interior columns also get left and right edges.
 */
package com.dorlalia.activity_kb_common.ui.view.new_view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

import com.dorlalia.activity_kb_common.R;

import config.ColorUtil;

@SuppressWarnings("FieldCanBeLocal")
public class LineGridView extends GridView {
    /**
     * Kept only to resolve the separator color in dispatchDraw.
     */
    private Context context;

    public LineGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    public LineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @SuppressLint("NewApi")
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int col = 0;// 列数
        View firstChild = getChildAt(0);
        if (firstChild == null) {
            col = 4;
        } else {
            // The column count is the integer ratio of grid width to item width, so a 400 px grid
            // with 100 px items gives 4. With no children the fallback value is never used,
            // because the loop below runs zero times.
            col = getWidth() / firstChild.getWidth();
        }
        int childCount = getChildCount();
        Paint linePaint = new Paint();
        linePaint.setStyle(Paint.Style.STROKE);
        int color = ColorUtil.getColor(context, R.color.listview_sep);// 线条颜色，同分割线
        linePaint.setColor(color);
        View child;

        for (int i = 0; i < childCount; i++) {
            // The cutoff ((childCount - 1) / col) * col is the index of the last row's first item.
            // With 10 items in 4 columns it is 8, so items 8 and 9 form the last row; with exactly
            // 8 items it is 4, so the full second row counts as last.
            child = getChildAt(i);// 获得列表一个的当前项图
            // Items before the last row get top and bottom lines. Items in the last row get
            // only side lines.
            if (i < ((childCount - 1) / col) * col) {
                // 自上而下画线
                // 思路：在自身的左上角与右上角先画一条线
                canvas.drawLine(child.getLeft(), child.getTop(), child.getRight(), child.getTop(),
                        linePaint);// 左上角到右上角
                // 再在自身的左下角与右下角画一条线
                canvas.drawLine(child.getLeft(), child.getBottom(), child.getRight(),
                        child.getBottom(), linePaint);// 左下角到右下角
                // 在视图的左右两侧画线
                if (i % col > 0) {
                    int column = i % col;// 取余数，判断是否是一行的第一个或最后一个
                    // Only columns 1 through col - 2 draw side edges. Their lines also cover the
                    // boundaries next to the first and last columns, so the grid's outer left and
                    // right edges stay open. With col 2, neither column qualifies.
                    if (column < col - 1 && column > 0) {
                        // 不是第一个和最后一个的线条以本身为参照画左右侧的线条
                        // 向视图最左侧画线
                        canvas.drawLine(child.getLeft(), child.getTop(), child.getLeft(),
                                child.getBottom(), linePaint);// 左上角到左下角
                        // 向视图最右侧画线
                        canvas.drawLine(child.getRight(), child.getTop(), child.getRight(),
                                child.getBottom(), linePaint);// 右上角到右下角
                    }
                }
                // 自上而下画线结束
            } else {

                // 最后一横行
                // 向视图左右两侧画线
                if (i % col > 0) {
                    int column = i % col;// 取余数，判断是否是一行的第一个或最后一个
                    if (column < col - 1 && column > 0) {
                        // 不是第一个和最后一个的线条以本身为参照画左右侧的线条
                        // 向视图最左侧画线
                        canvas.drawLine(child.getLeft(), child.getTop(), child.getLeft(),
                                child.getBottom(), linePaint);// 左上角到左下角
                        // 向视图最右侧画线
                        canvas.drawLine(child.getRight(), child.getTop(), child.getRight(),
                                child.getBottom(), linePaint);// 右上角到右下角
                    }
                }
            }
        }
    }

    // 按内容撑开全部高度，不在内部滚动
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can hold, since its top two
        // bits store the mode. AT_MOST with that size lets the grid report the height of every
        // row, which a parent ScrollView needs.
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
