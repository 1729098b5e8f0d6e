/*
 * Measures how tall a block of 12dp text is when laid out at a given width, and converts dp to
 * pixels for that width and the padding.
 */
package app.util;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Provides small text measurement helpers.
 */
public class TextMeasureUtil {

    /**
     * 按给定宽度计算文本实际占用的高度。
     */
    public static int measureItemHeight(Context context, String content, int cellWidth) {
        // The width is seven cells less 30dp. At density 2 with cellWidth 100 that gives 700 - 60
        // = 640px, and 20px (10dp) is added to the measured height. Null content counts as empty.
        TextView textView = new TextView(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(cellWidth * 7 - dpToPx(context, 30), ViewGroup.LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(params);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        textView.setText(content == null ? "" : content);
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(params.width, View.MeasureSpec.EXACTLY);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        textView.measure(widthMeasureSpec, heightMeasureSpec);
        return textView.getMeasuredHeight() + dpToPx(context, 10);
    }

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
