/*
 * Row view that inflates the ktbx_jjf_item layout into itself and keeps references to a label, two
 * button containers and an icon. Of these, only the label can be changed from outside, through
 * setMcTv.
 */
package com.dorlalia.activity_kb_common.ui.activity.ktbx.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;

public class KtbxJjfItem extends LinearLayout {

    private TextView mcTv;
    private LinearLayout qyBtn;
    private LinearLayout scBtn;
    private ImageView qyIcon;

    /**
     * Only the XML-style constructors exist. Each calls initView after super, so the child fields
     * are set before any setter runs.
     */
    public KtbxJjfItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With this item as root and attachToRoot true, the inflated children join this
        // LinearLayout and the returned view is the item itself. The lookups below therefore
        // search its own children.
        View view = mInflater.inflate(R.layout.ktbx_jjf_item, this, true);
        mcTv = (TextView) view.findViewById(R.id.ktbx_item_mc);
        qyBtn = (LinearLayout) view.findViewById(R.id.ktbx_item_qy_btn);
        scBtn = (LinearLayout) view.findViewById(R.id.ktbx_item_sc_btn);
        qyIcon = (ImageView) view.findViewById(R.id.qy_icon);
    }

    public KtbxJjfItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public void setMcTv(String mc){
        mcTv.setText(mc);
    }
}
