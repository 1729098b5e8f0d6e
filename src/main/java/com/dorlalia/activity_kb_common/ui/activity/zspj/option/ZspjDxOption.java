/*
 * Shows one selectable option as a title plus an icon that reflects whether the option is chosen.
 * Construction only inflates the layout and locates its views. Data arrives later through
 * bindView, which stores the bean, sets the title and picks the icon from the flag and the bean's
 * isxz value. getOptionBean then returns whichever bean was last bound, or null before the first
 * bind.
 */
package com.dorlalia.activity_kb_common.ui.activity.zspj.option;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.zspj.bean.XxSetBean;

public class ZspjDxOption extends LinearLayout{
    private XxSetBean bean;

    private LinearLayout layout;
    private TextView titleView;
    private ImageView imageView;

    public ZspjDxOption(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = mInflater.inflate(R.layout.zspj_dx_option, this, true);
        titleView = (TextView) layout.findViewById(R.id.zspj_dx_option_tmmc);
        // The local variable named layout hides the field, so this. is needed to set the field.
        this.layout = (LinearLayout) layout.findViewById(R.id.zspj_dx_option_layout);
        imageView = (ImageView) layout.findViewById(R.id.zspj_dx_option_image);
    }

    public void bindView(XxSetBean bean, String flag) {
        this.bean = bean;
        titleView.setText(bean.getXuanxmc());
        // Flag "0" chooses the ktbx icon pair and "1" chooses the jjfxq pair. Any other value, or
        // null, leaves the previous image unchanged.
        if(flag != null && flag.equals("0")) {
            // Only an isxz of exactly "1" picks the _qy icon; null or any other value picks _jy.
            if(bean.getIsxz() != null && bean.getIsxz().equals("1")) {
                imageView.setImageResource(R.drawable.ktbx_qy);
            } else {
                imageView.setImageResource(R.drawable.ktbx_jy);
            }
        } else if(flag != null && flag.equals("1")) {
            if(bean.getIsxz() != null && bean.getIsxz().equals("1")) {
                imageView.setImageResource(R.drawable.jjfxq_qy);
            } else {
                imageView.setImageResource(R.drawable.jjfxq_jy);
            }
        }
    }

    public ZspjDxOption(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ZspjDxOption(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public XxSetBean getOptionBean() {
        // Returns null until bindView has run at least once.
        return  this.bean;
    }
}
