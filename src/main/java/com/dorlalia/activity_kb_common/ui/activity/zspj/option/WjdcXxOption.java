/*
 * Shows one survey answer option as a row with a caller-supplied index label, the option text and
 * the number of people who chose it. Only the three-argument constructor stores the bean and index
 * and then inflates and fills the layout.
 */
package com.dorlalia.activity_kb_common.ui.activity.zspj.option;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.zspj.bean.WjdcXxBean;

public class WjdcXxOption extends LinearLayout {
    private WjdcXxBean bean;
    private TextView indexView;
    private TextView contentView;
    private TextView countView;
    /**
     * Label shown exactly as given; its formatting is left to the caller.
     */
    private String index;

    public WjdcXxOption(Context context, WjdcXxBean bean, String index) {
        super(context);
        this.bean = bean;
        this.index = index;
        // Bean and index must be assigned before initView, which reads both immediately.
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = mInflater.inflate(R.layout.wjdc_jg_xx_option, this, true);
        indexView = (TextView) layout.findViewById(R.id.wjdc_option_xh);
        contentView = (TextView) layout.findViewById(R.id.wjdc_option_nr);
        countView = (TextView) layout.findViewById(R.id.wjdc_option_rs);

        indexView.setText(index);
        contentView.setText(bean.getXuanxmc());
        // Example: a count of 12 shows as 12人.
        countView.setText(bean.getXzrs() + "人");
    }

    /**
     * These constructors neither inflate nor bind, leaving the row empty and every view field
     * null.
     */
    public WjdcXxOption(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WjdcXxOption(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
