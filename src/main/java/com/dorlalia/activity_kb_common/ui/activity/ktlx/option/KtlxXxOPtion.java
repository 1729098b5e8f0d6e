/*
 * Shows one option as a number badge, a text, and a check image that takes the badge's place.
 * showChecked and showUnchecked swap the badge and the check image and record the state in select,
 * which isSelect reports. setNormalStyle and setHighlightStyle recolor the background, badge and
 * text without touching select. The context kept by initView supplies the colors and drawables for
 * all four methods.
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

public class KtlxXxOPtion extends LinearLayout {
    private View layout;
    private TextView optionXh;
    private TextView optionText;
    private ImageView optionChecked;
    private Context context;
    /**
     * Only showChecked, showUnchecked and setSelect write this field, so it can disagree with the
     * look left by the two style methods.
     */
    private boolean select;

    public KtlxXxOPtion(Context context) {
        super(context);
        initView(context);
    }

    public KtlxXxOPtion(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public KtlxXxOPtion(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        LayoutInflater inflate = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view= inflate.inflate(R.layout.ktlx_xx_option, this, true);

        optionXh = (TextView) view.findViewById(R.id.ktlx_option_xh);
        optionText = (TextView) view.findViewById(R.id.ktlx_option_text);
        // The layout is inflated with attachToRoot true, so inflate returns this view, and
        // searching either this or view finds the same child.
        optionChecked = (ImageView) findViewById(R.id.ktlx_option_checked);
        layout = view.findViewById(R.id.ktlx_option_layout);
    }


    /**
     * The background and the badge drawable are left as they were, so a highlighted row keeps its
     * light blue background when checked.
     */
    public void showChecked(){
        optionXh.setVisibility(GONE);
        optionChecked.setVisibility(VISIBLE);
        optionText.setTextColor(ColorUtil.getColor(context,R.color.theme_mint_blue));
        select = true;
    }

    public void showUnchecked(){
        optionXh.setVisibility(VISIBLE);
        optionChecked.setVisibility(GONE);
        optionText.setTextColor(ColorUtil.getColor(context,R.color.textbtcol));
        select = false;

    }

    /**
     * Resets badge visibility and colors but leaves select unchanged, so isSelect can still return
     * true after this call.
     */
    public void  setNormalStyle(){
        optionXh.setVisibility(VISIBLE);
        optionChecked.setVisibility(GONE);
        layout.setBackgroundColor(Color.parseColor("#ffffff"));
        optionXh.setTextColor(ColorUtil.getColor(context,R.color.textbtcol));
        optionText.setTextColor(ColorUtil.getColor(context,R.color.textbtcol));
        optionXh.setBackground(DrawableUtil.getDrawable(context,R.drawable.black_circle));
    }

    /**
     * Same visibility as setNormalStyle, but with a light blue background, a white digit on a blue
     * circle and mint blue text.
     */
    public void  setHighlightStyle(){
        optionXh.setVisibility(VISIBLE);
        optionChecked.setVisibility(GONE);
        layout.setBackgroundColor(Color.parseColor("#EDF8FE"));
        optionXh.setTextColor(ColorUtil.getColor(context,R.color.white));
        optionText.setTextColor(ColorUtil.getColor(context,R.color.theme_mint_blue));
        optionXh.setBackground(DrawableUtil.getDrawable(context,R.drawable.blue_circle));
    }

    public boolean isSelect() {
        return select;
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
     * Replacing a view here does not add it to the layout; later style calls act on the new
     * reference.
     */
    public void setOptionXh(TextView optionXh) {
        this.optionXh = optionXh;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
