/*
 * Option row inflated from stfk_tj_xxoption. It exposes a text view and an image view and carries
 * two caller-managed strings, isChecked and type.
 */
package com.dorlalia.activity_kb_common.ui.activity.stfk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;

public class TjXxOption extends LinearLayout {
    
    private TextView textView;
    private ImageView imageView;
    /**
     * Starts as "0". setIsChecked only stores the new value and does not change the image or text,
     * so callers must update the display themselves.
     */
    private String isChecked = "0";
    /**
     * Null until setType is called.
     */
    private String type;

    public TjXxOption(Context context) {
        super(context);
        initView(context);
    }

    public TjXxOption(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TjXxOption(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.stfk_tj_xxoption, this, true);

        textView = (TextView) view.findViewById(R.id.tjxx_txt);
        imageView = (ImageView) view.findViewById(R.id.tjxx_img);
    }

    /**
     * Returns the image found in the inflated layout, so callers change its picture directly.
     */
    public ImageView getImageView() {
        return imageView;
    }

    public String getIsChecked() {
        return isChecked;
    }

    public TextView getTextView() {
        return textView;
    }

    public String getType() {
        return type;
    }

    public void setIsChecked(String isChecked) {
        this.isChecked = isChecked;
    }

    public void setType(String type) {
        this.type = type;
    }
}
