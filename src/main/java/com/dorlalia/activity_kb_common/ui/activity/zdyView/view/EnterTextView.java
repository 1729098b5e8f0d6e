/*
 * Text view that, when enabled through setKv, greys the label up to the first full-width colon and
 * indents wrapped lines by that label's measured width, inserting zero-width spaces so that long
 * runs of capitals and digits can break. When it is disabled, setText passes the string through
 * unchanged.
 */
package com.dorlalia.activity_kb_common.ui.activity.zdyView.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.LeadingMarginSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.dorlalia.activity_kb_common.R;

import config.ColorUtil;

public class EnterTextView extends AppCompatTextView {

    private boolean wrapEnabled = false;
    private Context context;

    public EnterTextView(Context context) {
        super(context, null);
        this.context = context;
    }

    public EnterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public void setKv(boolean kv){
        wrapEnabled = kv;
    }

    /**
     * 开启时，冒号前的标签置灰，后续行按标签宽度缩进
     * @param s
     */
    public void setText(String s){
        if(wrapEnabled) {
            // Adds a zero-width space at each boundary between a CJK character and an uppercase
            // letter or digit, then after every four consecutive capitals or digits, e.g.
            // "A1234567" becomes "A123", break, "4567", break.
            String sNew = s.replaceAll("(?<=[\\u4e00-\\u9fa5])(?=[A-Z0-9])", "\u200B").replaceAll("(?<=[A-Z0-9])(?=[\\u4e00-\\u9fa5])", "\u200B");
            sNew = sNew.replaceAll("([A-Z0-9]{4})", "$1\u200B");
            SpannableString spannableString = new SpannableString(sNew);
            // The indent equals the pixel width of the text up to and including the first "：";
            // with no such colon indexOf gives -1, the substring is empty and the indent is 0.
            int margin = (int) this.getPaint().measureText(sNew.substring(0, sNew.indexOf("：") + 1));
            LeadingMarginSpan leadingMarginSpan = new LeadingMarginSpan.Standard(0, margin);
            spannableString.setSpan(leadingMarginSpan, 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            ForegroundColorSpan myColorSpan = new ForegroundColorSpan(ColorUtil.getColor(context, R.color.Grey2));

            LeadingMarginSpan customLeadingMarginSpan = new LeadingMarginSpan() {
                @Override
                public int getLeadingMargin(boolean first) {
                    return 0;
                }

                @Override
                public void drawLeadingMargin(Canvas c, Paint p, int x, int dir, int top, int baseline, int bottom, CharSequence text, int start, int end, boolean first, Layout layout) {

                }
            };
            // 应用颜色
            spannableString.setSpan(myColorSpan, 0, sNew.indexOf("：") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            super.setText(spannableString);
        }else{
            super.setText(s);
        }
    }

}
