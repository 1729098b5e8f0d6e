/*
 * Tab header built from the tab_item layout, with a text label, a bottom indicator and a badge.
 * setSelect switches between the selected look (title bar color, indicator shown) and the
 * unselected look (dark gray text, indicator hidden). showBadge and hideBadge toggle the badge,
 * and the construction style decides only whether the label is bold.
 */
package com.dorlalia.activity_kb_common.ui.activity.stfk.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;

import config.ColorUtil;

public class TabItem1 extends RelativeLayout {
    public Context context;

    private RelativeLayout badgeView;
    private TextView itemText,itemBottom;
    /**
     * Kept apart from View's own selected state: getSelect reads this field, and setSelect does
     * not change isSelected.
     */
    private boolean selected = false;
    /**
     * Must be assigned before initView runs, as the style constructor does. The other constructors
     * leave it empty, so their labels are bold. A null style would make the equals call in
     * initView throw.
     */
    private String style = "";
    /**
     * Stored and returned for callers only; nothing in this class reads it.
     */
    private String sys = "";


    public TabItem1(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    public TabItem1(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    public TabItem1(Context context, String style) {
        super(context);
        this.context = context;
        this.style = style;
        initView(context);
    }

    public TabItem1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);
    }

    void initView(Context context){
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.tab_item, this, true);
        itemText = (TextView)view.findViewById(R.id.item_text);
        if (!style.equals("line")){
            itemText.setTypeface(null, Typeface.BOLD);
        }

        itemBottom = (TextView)view.findViewById(R.id.item_bottom);
        // The inflate call above returns this view because it attaches to it, so searching this
        // directly finds the same badge.
        badgeView = (RelativeLayout)findViewById(R.id.new_dot);

    }
    public void showBadge(){
        badgeView.setVisibility(View.VISIBLE);
    }

    public void hideBadge(){
        badgeView.setVisibility(View.GONE);
    }

    public void setSelect(boolean select){
        selected = select;
        if (selected){
            itemText.setTextColor(ColorUtil.getColor(context,R.color.generay_titlebar_bg));
            itemBottom.setVisibility(View.VISIBLE);
        }else {
            setUnselectedStyle();
        }
    }
    public void setUnselectedStyle(){
        // Also reached through setSelect(false), so any change to the unselected look here affects
        // both paths.
        itemText.setTextColor(Color.parseColor("#333333"));
        itemBottom.setVisibility(View.GONE);
    }
    public RelativeLayout getBadgeView() {
        return badgeView;
    }

    public TextView getItemBottom() {
        return itemBottom;
    }

    public TextView getItemText() {
        return itemText;
    }

    public boolean getSelect(){
        return this.selected;
    }

    public String getSys() {
        return sys;
    }

    public void setBadgeView(RelativeLayout badgeView) {
        this.badgeView = badgeView;
    }

    public void setItemBottom(TextView itemBottom) {
        this.itemBottom = itemBottom;
    }

    public void setItemText(TextView itemText) {
        this.itemText = itemText;
    }

    public void setSys(String sys) {
        this.sys = sys;
    }


}
