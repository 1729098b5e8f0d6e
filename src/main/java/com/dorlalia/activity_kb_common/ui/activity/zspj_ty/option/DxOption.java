/*
 * Shows one selectable choice: it inflates a row layout, shows the bound ZbdjBean's name and sets
 * the row image to one of two drawables depending on whether the choice is selected. A parent can
 * call bind again at any time to redraw the selected state, and can read the bound bean back
 * through getOptionBean.
 */
package com.dorlalia.activity_kb_common.ui.activity.zspj_ty.option;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.zspj_ty.bean.ZbdjBean;

public class DxOption extends LinearLayout {
    private LinearLayout container;
    private TextView mcText;

    private ImageView image;

    private ZbdjBean optionBean;


    public DxOption(Context context) {
        super(context);
        initViews(context);
    }

    public DxOption(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public DxOption(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }


    private void initViews(Context context) {
        LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing true attaches the inflated layout to this view, so the returned view is this
        // LinearLayout itself and the findViewById calls below search its children.
        View view = inflater.inflate(R.layout.zspj_dx_option, this, true);

        mcText = view.findViewById(R.id.zspj_dx_option_tmmc);
        container = view.findViewById(R.id.zspj_dx_option_layout);
        image = view.findViewById(R.id.zspj_dx_option_image);
    }

    /**
     * Keeps the bean for getOptionBean and repaints the row. It may be called repeatedly on the
     * same row to switch only the image between the selected and unselected drawables.
     */
    public void bind(ZbdjBean optionBean,boolean isChoice) {
        this.optionBean = optionBean;

        mcText.setText(optionBean.getMc());

        if(isChoice){
            image.setImageResource(R.drawable.ktbx_qy);
        }else{
            image.setImageResource(R.drawable.ktbx_jy);
        }
    }
    public ZbdjBean getOptionBean(){
        return optionBean;
    }
}
