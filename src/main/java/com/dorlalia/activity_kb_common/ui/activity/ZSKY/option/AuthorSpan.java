package com.dorlalia.activity_kb_common.ui.activity.ZSKY.option;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.dorlalia.activity_kb_common.R;

import config.ColorUtil;

/**
 * Clickable "[工号]姓名" of one author or inventor in the 科研成果 detail: drawn without underline in
 * the app's female colour for 女 and its male colour otherwise; a tap goes to the click listener,
 * which shows the person's details.
 */
public class AuthorSpan extends ClickableSpan {
    private Context context;
    private String xb;
    private View.OnClickListener clickListener;

    /**
     * @param start where the span begins in the caller's text (the caller places the span itself)
     * @param xb    the person's sex as the server sends it
     */
    public AuthorSpan(Context context, int start, String xb) {
        super();
        this.context = context;
        this.xb = xb;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        if ("女".equals(xb)) {
            ds.setColor(ColorUtil.getColor(context, R.color.generay_female));
        } else {
            ds.setColor(ColorUtil.getColor(context, R.color.generay_male));
        }
        ds.setUnderlineText(false);
    }

    @Override
    public void onClick(View widget) {
        if (clickListener != null) {
            clickListener.onClick(widget);
        }
    }
}
