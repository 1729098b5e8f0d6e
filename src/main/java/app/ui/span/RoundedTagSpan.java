/*
 * Draws the span's text on a filled rounded rectangle in its own text and background colors, so it
 * reads as a tag inside a line of text.
 */
package app.ui.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

public class RoundedTagSpan extends ReplacementSpan {

    private int backgroundColor;
    private int textColor;

    public RoundedTagSpan(int backgroundColor, int textColor) {
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom,
                     Paint paint) {
        // The Paint is shared with the surrounding text, so its color is saved here and restored
        // at the end.
        int savedColor = paint.getColor();
        paint.setColor(backgroundColor);

        int width = (int) paint.measureText(text, start, end);
        // For text 50 px wide, the background runs from x to x + 70 and is inset 1 px top and
        // bottom, with the text drawn at x + 10.
        RectF rect = new RectF(x, top + 1, width + 20 + x, bottom - 1);
        canvas.drawRoundRect(rect, 10, 10, paint);

        paint.setColor(textColor);
        canvas.drawText(text, start, end, x + 10, y, paint);

        paint.setColor(savedColor);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Reserves 10 px more than the background is wide, so 50 px of text takes 80 px and leaves
        // a 10 px gap after the tag.
        return (int) paint.measureText(text, start, end) + 30;
    }

}
