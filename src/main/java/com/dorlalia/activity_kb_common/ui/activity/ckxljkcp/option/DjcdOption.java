/*
 * Draws one horizontal bar for a scored item: a title, then a coloured value segment and a
 * remaining segment whose widths follow the score and the maximum score. Only the three-argument
 * constructor inflates the layout and fills it. The two XML constructors leave the fields unset
 * and the view empty.
 */
package com.dorlalia.activity_kb_common.ui.activity.ckxljkcp.option;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.ckxljkcp.bean.XljkcpBean;

/**
 * 等级程度Option
 */

public class DjcdOption extends LinearLayout {

    private Context context;
    private XljkcpBean bean;
    private TextView valueText; //数据值的text
    private TextView remainderText; //剩余值的text
    private TextView titleText; //数据值的title
    private LinearLayout partLayout;
    /**
     * Position of this bar among its siblings; it selects the colour of the value segment.
     */
    private int index = 0; //第几个

    public DjcdOption(Context context, XljkcpBean bean, int index) {
        super(context);
        this.context = context;
        this.bean = bean;
        this.index = index;
        initView(context);
    }

    public DjcdOption(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DjcdOption(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Every row repeats one colour three times, so the [index % 8][index % 3] lookup depends only
     * on index % 8. For example, index 9 gives row 1, the same colour as index 1.
     */
    private static String[][] colorPalette = {
            {"#ff1eb4eb", "#ff1eb4eb", "#ff1eb4eb"},
            {"#ff27c99b", "#ff27c99b", "#ff27c99b"},
            {"#ff70a1f6", "#ff70a1f6", "#ff70a1f6"},
            {"#ff92c428", "#ff92c428", "#ff92c428"},
            {"#ffb98cdd", "#ffb98cdd", "#ffb98cdd"},
            {"#ffe270c2", "#ffe270c2", "#ffe270c2"},
            {"#fff67e8c", "#fff67e8c", "#fff67e8c"},
            {"#fffdb92e", "#fffdb92e", "#fffdb92e"}};

    private void initView(final Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        //载入xml文件
        View view = inflater.inflate(R.layout.xljkcp_option_layout, this, true);
        valueText = view.findViewById(R.id.xljkjz_text_ys);
        remainderText = view.findViewById(R.id.xljkjz_text_hs);
        titleText = view.findViewById(R.id.xljkjz_part_text_title);
        partLayout = view.findViewById(R.id.xljkjz_part_layout);
        titleText.setText(bean.getXgmbzmc());
        valueText.setBackgroundColor(Color.parseColor(colorPalette[index % 8][index % 3]));


        //按分值与剩余分值的比例分配两段的宽度
        double valueWeight = Double.parseDouble(bean.getFz());
        double remainderWeight = Double.parseDouble(bean.getMaxfz()) - Double.parseDouble(bean.getFz());
        remainderText.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, (float) remainderWeight));
        valueText.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, (float) valueWeight));
    }
}
