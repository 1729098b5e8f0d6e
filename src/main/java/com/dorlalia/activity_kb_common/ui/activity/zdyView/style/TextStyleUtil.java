package com.dorlalia.activity_kb_common.ui.activity.zdyView.style;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * Applies the server's field style text "size|weight|color" (e.g. "normal|bold|#e64340"): size is
 * small, big, large or a number of sp; weight bold; color a colour such as "#rrggbb" or "red".
 * "normal", empty parts and words it does not know leave that part as it is. A label takes size
 * and weight, a value takes all three.
 */
public class TextStyleUtil {

    private static String part(String style, int index) {
        if (style == null) {
            return "";
        }
        String[] parts = style.split("\\|");
        return index < parts.length ? parts[index].trim() : "";
    }

    private static float sizeSp(String size) {
        if (size.equals("small")) {
            return 12;
        } else if (size.equals("big")) {
            return 16;
        } else if (size.equals("large")) {
            return 18;
        }
        try {
            return Float.parseFloat(size);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static Integer color(String color) {
        if (color.isEmpty() || color.equals("normal")) {
            return null;
        }
        try {
            return Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** Size and weight of style on a label. */
    public static void applySizeAndWeight(Context context, TextView view, String style) {
        float sp = sizeSp(part(style, 0));
        if (sp > 0) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        }
        if (part(style, 1).equals("bold")) {
            view.setTypeface(view.getTypeface(), Typeface.BOLD);
        }
    }

    /** Size, weight and colour of style on a value. */
    public static void applyStyle(Context context, TextView view, String style) {
        applySizeAndWeight(context, view, style);
        Integer c = color(part(style, 2));
        if (c != null) {
            view.setTextColor(c);
        }
    }

    /** style on a label/value pair. */
    public static void applyStyleToPair(Context context, TextView label, TextView value, String style) {
        applySizeAndWeight(context, label, style);
        applyStyle(context, value, style);
    }

    /** style on the part start..end of text: "key" takes size and weight, "value" all three. */
    public static SpannableStringBuilder highlightKeyword(Context context, SpannableStringBuilder text, String style,
                                                         int start, int end, String part) {
        float sp = sizeSp(part(style, 0));
        if (sp > 0) {
            text.setSpan(new AbsoluteSizeSpan((int) sp, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (part(style, 1).equals("bold")) {
            text.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        Integer c = color(part(style, 2));
        if (c != null && "value".equals(part)) {
            text.setSpan(new ForegroundColorSpan(c), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return text;
    }
}
