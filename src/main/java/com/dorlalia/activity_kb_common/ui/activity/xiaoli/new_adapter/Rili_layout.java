/*
 * A horizontal week strip that inflates view_ri_li into itself and fills it through setDate with a
 * week-number label and seven day labels taken from an Rlzdate. The child views are looked up
 * again on every setDate call, and orientation and background are reapplied there, so the
 * constructor only inflates and keeps the context.
 */
package com.dorlalia.activity_kb_common.ui.activity.xiaoli.new_adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.Rlzdate;

import config.DrawableUtil;

/**
 * 日历panel
 */

public class Rili_layout extends LinearLayout {
    /**
     * Kept so setDate can load the background drawable through DrawableUtil.
     */
    private Context context;
    TextView weekText;
    TextView dayText1;
    TextView dayText2;
    TextView dayText3;
    TextView dayText4;
    TextView dayText5;
    TextView dayText6;
    TextView dayText7;

    public Rili_layout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_ri_li, this, true);
        this.context=context;
    }

    /**
     * 绘制整个日历布局
     */
    public void setDate(Rlzdate date) {
        weekText = (TextView) findViewById(R.id.text_zc);
        dayText1 = (TextView) findViewById(R.id.text_rq_1);
        dayText2 = (TextView) findViewById(R.id.text_rq_2);
        dayText3 = (TextView) findViewById(R.id.text_rq_3);
        dayText4 = (TextView) findViewById(R.id.text_rq_4);
        dayText5 = (TextView) findViewById(R.id.text_rq_5);
        dayText6 = (TextView) findViewById(R.id.text_rq_6);
        dayText7 = (TextView) findViewById(R.id.text_rq_7);
        setOrientation(HORIZONTAL);
        setBackground(DrawableUtil.getDrawable(context, R.drawable.bg_black_borde_botton));
        // A null date still gets the orientation and background but leaves whatever text the
        // labels already had.
        if (date != null) {
            // For example, a zc of "3" shows "第3周"; a null zc shows "第周".
            weekText.setText("第" + (date.getZc() != null ? date.getZc() : "") + "周");
            // getRq() must hold at least seven entries: index 0 to 6 map to dayText1 to dayText7
            // in order, and a null entry shows as empty text.
            dayText1.setText(date.getRq().get(0) != null ? date.getRq().get(0) : "");
            dayText2.setText(date.getRq().get(1) != null ? date.getRq().get(1) : "");
            dayText3.setText(date.getRq().get(2) != null ? date.getRq().get(2) : "");
            dayText4.setText(date.getRq().get(3) != null ? date.getRq().get(3) : "");
            dayText5.setText(date.getRq().get(4) != null ? date.getRq().get(4) : "");
            dayText6.setText(date.getRq().get(5) != null ? date.getRq().get(5) : "");
            dayText7.setText(date.getRq().get(6) != null ? date.getRq().get(6) : "");
        }

    }

}
