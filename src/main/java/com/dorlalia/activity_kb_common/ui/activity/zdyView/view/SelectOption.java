/*
 * Selectable row for a choice list whose indicator style depends on a type code given at
 * construction: "1" uses radio-style icons and "2" checkbox-style icons. Callers switch the look
 * with setIsAdd and setNoAdd; the view keeps no record of which of them was applied last.
 */
package com.dorlalia.activity_kb_common.ui.activity.zdyView.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;

import config.DrawableUtil;

public class SelectOption extends LinearLayout {

    private TextView optionText;
    private ImageView optionChecked;
    private LinearLayout optionLayout;
    private boolean selected = false;
    private String type = "";

    /**
     * The AttributeSet constructors leave type empty, so neither icon branch applies to rows
     * created that way.
     */
    public SelectOption(Context context,String t) {
        super(context);
        this.type = t;
        initView(context);
    }


    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.select_option, this,true);
        optionText = (TextView) view.findViewById(R.id.ktlx_option_text);
        optionChecked = (ImageView) findViewById(R.id.ktlx_option_checked);
        optionLayout = (LinearLayout) findViewById(R.id.ktlx_option_layout);
        // The indicator stays hidden until one of the two style methods is called.
        optionChecked.setVisibility(View.GONE);
    }

    public ImageView getOptionChecked() {
        return optionChecked;
    }


    public TextView getOptionText() {
        return optionText;
    }


    /**
     * Replaces only the reference; later style calls act on the passed view, not on the inflated
     * one still in the layout.
     */
    public void setOptionChecked(ImageView optionChecked) {
        this.optionChecked = optionChecked;
    }


    public void setOptionText(TextView optionText) {
        this.optionText = optionText;
    }


    public void setSelect(boolean selected) {
        this.selected = selected;
    }


    public void setIsAdd(Context context){
        //设置为选中样式
        optionChecked.setVisibility(View.VISIBLE);
        // Any type other than "1" or "2" shows the indicator with whatever background it had
        // before.
        if (type.equals("1")) {   //单选
            optionChecked.setBackground(DrawableUtil.getDrawable(context,R.mipmap.ic_yx_yxz));
        } else if (type.equals("2")) {   //多选
            optionChecked.setBackground(DrawableUtil.getDrawable(context,R.mipmap.chex_on));
        }
        // Background and text colour are the same in both states, so the icon is the only visible
        // difference.
        optionLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
        optionText.setTextColor(Color.parseColor("#333333"));
    }

    public void setNoAdd(Context context){
        //设置为未选中样式
        optionChecked.setVisibility(View.VISIBLE);
        if (type.equals("1")) {   //单选
            optionChecked.setBackground(DrawableUtil.getDrawable(context,R.mipmap.ic_yx_wxz));
        } else if (type.equals("2")) {   //多选
            optionChecked.setBackground(DrawableUtil.getDrawable(context,R.mipmap.chex_nm));
        }
        optionLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
        optionText.setTextColor(Color.parseColor("#333333"));
    }

    public SelectOption(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SelectOption(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
}
