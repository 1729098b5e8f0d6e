/*
 * Shows one option inside an XztmAdapter row as a number badge, a text, a hidden check image and a
 * hidden extra text that setRs reveals. Four style methods recolor the badge, text and background.
 * setIsAdd and setIsXz both give a white digit on a blue circle with generay_titlebar_bg text, and
 * setIsXz adds a light blue background. setNoAdd and setNoXz apply the same plain dark style. Each
 * takes a Context argument because the class stores none.
 */
package com.dorlalia.activity_kb_common.ui.activity.ktlx.option;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;

import config.ColorUtil;
import config.DrawableUtil;

public class TmxzOption extends LinearLayout {
    private LinearLayout layout;
    private TextView optionXh;
    private TextView optionText;
    private TextView rsText;
    private ImageView optionChecked;
    private boolean select;

    public TmxzOption(Context context) {
        super(context);
        initView(context);
    }

    public TmxzOption(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TmxzOption(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflate = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view= inflate.inflate(R.layout.tmxz_option, this, true);

        optionXh = (TextView) view.findViewById(R.id.ktlx_option_xh);
        optionText = (TextView) view.findViewById(R.id.ktlx_option_text);
        // The layout is inflated with attachToRoot true, so this and view are the same root and
        // either one finds the child.
        optionChecked = (ImageView) findViewById(R.id.ktlx_option_checked);
        layout = (LinearLayout) findViewById(R.id.ktlx_option_layout);
        rsText= (TextView) view.findViewById(R.id.ktlx_option_text_rs);
        // Both views start hidden: nothing in this class shows optionChecked again, and setRs is
        // the only way rsText reappears.
        rsText.setVisibility(GONE);
        optionChecked.setVisibility(GONE);
    }

    public void setIsAdd(Context context){
        optionXh.setTextColor(Color.parseColor("#ffffff"));
        optionXh.setBackground(DrawableUtil.getDrawable(context,R.drawable.blue_circle));
        layout.setBackgroundColor(Color.parseColor("#FFFFFF"));
        optionText.setTextColor(ColorUtil.getColor(context,R.color.generay_titlebar_bg));
    }

    /**
     * XztmAdapter calls this for options whose Sfzqda is "1".
     */
    public void setIsXz(Context context){
        optionXh.setTextColor(Color.parseColor("#ffffff"));
        optionXh.setBackground(DrawableUtil.getDrawable(context,R.drawable.blue_circle));
        optionText.setTextColor(ColorUtil.getColor(context,R.color.generay_titlebar_bg));
        layout.setBackgroundColor(Color.parseColor("#EDF8FE"));
    }

    public void setNoAdd(Context context){
        optionXh.setTextColor(Color.parseColor("#333333"));
        optionXh.setBackground(DrawableUtil.getDrawable(context,R.drawable.black_circle));
        layout.setBackgroundColor(Color.parseColor("#FFFFFF"));
        optionText.setTextColor(Color.parseColor("#333333"));
    }
    /**
     * Sets exactly the same values as setNoAdd.
     */
    public void setNoXz(Context context){
        optionXh.setTextColor(Color.parseColor("#333333"));
        optionXh.setBackground(DrawableUtil.getDrawable(context,R.drawable.black_circle));
        layout.setBackgroundColor(Color.parseColor("#FFFFFF"));
        optionText.setTextColor(Color.parseColor("#333333"));
    }

    /**
     * Each call shows rsText and replaces its text; no method here hides it again.
     */
    public void setRs(String rs){
        rsText.setVisibility(VISIBLE);
        rsText.setText(rs);
    }

    public ImageView getOptionChecked() {
        return optionChecked;
    }

    public TextView getOptionText() {
        return optionText;
    }

    public TextView getOptionXh() {
        return optionXh;
    }

    public void setOptionChecked(ImageView optionChecked) {
        this.optionChecked = optionChecked;
    }

    public void setOptionText(TextView optionText) {
        this.optionText = optionText;
    }

    /**
     * Swapping a view reference here does not insert the view into the layout; the style methods
     * then recolor the new reference.
     */
    public void setOptionXh(TextView optionXh) {
        this.optionXh = optionXh;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
