/*
 * Shows one scored sub-item as a row. It inflates a layout into itself and fills it from a
 * PjzbBean with the item's name and a line giving its total and obtained points. The bean-taking
 * constructor is the one that sets the bean before initView reads it.
 */
package com.dorlalia.activity_kb_common.ui.activity.zspj.option;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.zspj.bean.PjzbBean;

public class PjzbOption extends LinearLayout {
    private PjzbBean bean;
    private TextView titleView;
    private TextView scoreView;

    public PjzbOption(Context context, PjzbBean bean) {
        super(context);
        this.bean = bean;
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with attachToRoot true adds the layout to this view and returns this, so the
        // lookups below search this row.
        View mLinearLayout = mInflater.inflate(R.layout.pjjg_pjzb_option, this, true);
        titleView = (TextView) mLinearLayout.findViewById(R.id.pjzb_mc);
        scoreView = (TextView) mLinearLayout.findViewById(R.id.pjzb_fs);
        titleView.setText(bean.getYjzbmc());
        // Example: total 20 and obtained 18 produce 共20分，获得18分.
        scoreView.setText("共" + bean.getYjzbzf() + "分，获得" + bean.getYjzbdf() + "分");
    }

    public PjzbOption(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PjzbOption(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

}
