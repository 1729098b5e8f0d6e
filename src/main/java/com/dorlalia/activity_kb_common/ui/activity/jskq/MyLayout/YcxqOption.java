/*
 * Compound view that inflates ycxq_option into itself and exposes the four text views for week,
 * weekday, period and date, so callers can fill them in.
 */
package com.dorlalia.activity_kb_common.ui.activity.jskq.MyLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;

public class YcxqOption extends LinearLayout {
    private TextView zcView; //周次
    private TextView xqView; //星期
    private TextView jcView; //节次
    private TextView rqView; //日期

    public YcxqOption(Context context) {
        super(context);
        initViews(context);
    }

    /**
     * Inflating with this as parent and attachToRoot true returns this layout, so the lookups
     * search the inflated children. Every constructor calls this method, so the getters return the
     * inflated views from construction on.
     */
    void initViews(Context context) {
        LayoutInflater inflator =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflator.inflate(R.layout.ycxq_option, this, true);
        zcView = view.findViewById(R.id.jskq_ycoption_zc);
        xqView = view.findViewById(R.id.jskq_ycoption_xq);
        jcView = view.findViewById(R.id.jskq_ycoption_jc);
        rqView = view.findViewById(R.id.jskq_ycoption_rq);
    }

    public YcxqOption(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public YcxqOption(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    public TextView getJc() {
        return jcView;
    }

    public TextView getRq() {
        return rqView;
    }

    public TextView getXq() {
        return xqView;
    }

    public TextView getZc() {
        return zcView;
    }

    /**
     * The setters only replace the stored reference, and the inflated view stays in the layout.
     * After a set, the getter returns the passed view, not the one shown.
     */
    public void setJc(TextView jc) {
        this.jcView = jc;
    }

    public void setRq(TextView rq) {
        this.rqView = rq;
    }

    public void setXq(TextView xq) {
        this.xqView = xq;
    }

    public void setZc(TextView zc) {
        this.zcView = zc;
    }
}
