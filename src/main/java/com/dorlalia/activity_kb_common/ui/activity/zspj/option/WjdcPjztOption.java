/*
 * Shows one survey category row with its name, participant count and an action button. Only the
 * bean-taking constructor inflates the layout and fills the text. The button TextView is exposed
 * through getSubTv so callers can attach their own behaviour to it.
 */
package com.dorlalia.activity_kb_common.ui.activity.zspj.option;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.zspj.bean.WjdcPjztBean;

public class WjdcPjztOption extends LinearLayout {
    private WjdcPjztBean bean;
    private TextView titleView;
    private TextView countView;

    /**
     * Action button inside the inflated layout. It has no handler here; callers wire it via
     * getSubTv.
     */
    private TextView subTv;

    public WjdcPjztOption(Context context, WjdcPjztBean bean) {
        super(context);
        this.bean = bean;
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = mInflater.inflate(R.layout.wjdc_jg_pjzt, this, true);
        titleView = (TextView) layout.findViewById(R.id.wjdc_pjzt_mc);
        countView = (TextView) layout.findViewById(R.id.wjdc_pjzt_cprs);
        subTv = (TextView) layout.findViewById(R.id.wjdc_pjzt_btn);

        titleView.setText(bean.getPjztmc());
        // Example: a count of 42 shows as 42人参评.
        countView.setText(bean.getPjztcprs() + "人参评");
    }

    /**
     * The attribute-based constructors skip inflation, so every view field, including subTv, stays
     * null.
     */
    public WjdcPjztOption(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WjdcPjztOption(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TextView getSubTv() {
        return subTv;
    }

    /**
     * Replaces only the stored reference; the button shown in the layout is not swapped.
     */
    public void setSubTv(TextView subTv) {
        this.subTv = subTv;
    }
}
