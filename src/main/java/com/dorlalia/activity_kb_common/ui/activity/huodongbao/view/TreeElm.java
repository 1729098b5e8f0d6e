/*
 * A LinearLayout row that inflates the yxb_option layout into itself and keeps its text view, icon
 * and child container, along with a string code and a show flag that callers read and set. All
 * three constructors run the same inflation. The show flag starts false and is only stored here;
 * setting it changes no view in this class.
 */
package com.dorlalia.activity_kb_common.ui.activity.huodongbao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;

public class TreeElm extends LinearLayout{
    private ImageView imageView;
    private boolean show = false;
    private TextView yxbName;
    private LinearLayout banner;
    /**
     * Stays null until setDm is called; no constructor sets it.
     */
    private String dm;
    public TreeElm(Context context) {
        super(context);
        initView(context);
    }
    public TreeElm(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }
    private void initView(Context context){
        LayoutInflater layoutInflater= (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.yxb_option, this, true);
        this.yxbName=(TextView) view.findViewById(R.id.yxbelm_text);
        this.imageView=(ImageView) view.findViewById(R.id.yxbelm_icon);
        // The LinearLayout with id yxb_child, exposed through getBanner.
        this.banner = (LinearLayout) view.findViewById(R.id.yxb_child);
    }

    public TreeElm(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }
    public LinearLayout getBanner() {
        return banner;
    }

    public String getDm() {
        return dm;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public TextView getYxbName() {
        return yxbName;
    }

    /**
     * Replaces only the stored reference; the inflated container stays in the layout and is not
     * removed.
     */
    public void setBanner(LinearLayout banner) {
        this.banner = banner;
    }

    public void setDm(String dm) {
        this.dm = dm;
    }

    public void setImageView(ImageView imageView) {
        this.imageView = imageView;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public void setYxbName(TextView yxbName) {
        this.yxbName = yxbName;
    }
}
