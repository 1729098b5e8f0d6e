/*
 * Shows a string in a TextView with only the characters from startIdx up to, but not including,
 * endIdx drawn in a parsed color such as "#FF0000".
 */
package app.util;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

public class SpanTextUtils {
	public static void setColoredText(TextView tv, String text,int startIdx, int endIdx,String color)
	   {
	     SpannableStringBuilder style=new SpannableStringBuilder(text);
	     // Color.parseColor throws IllegalArgumentException on an unrecognized color string, and
	     // indices outside the text make setSpan throw.
	     style.setSpan(new ForegroundColorSpan(Color.parseColor(color)),startIdx,endIdx, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	     tv.setText(style);
	   }
}
