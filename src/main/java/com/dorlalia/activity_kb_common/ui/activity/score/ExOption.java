/*
 * A key/value row view that inflates R.layout.ex_option into itself, shows the key followed by a
 * colon and then the value, and can recolor both texts. Every constructor stores its arguments
 * before it calls initView. initView reads key, value and the two color fields, so those fields
 * must be set first.
 */
package com.dorlalia.activity_kb_common.ui.activity.score;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;

import config.ColorUtil;

public class ExOption extends LinearLayout {
    private String key = "";
    private String value = "";

    TextView keyText;
    TextView valueText;
    private Context context;
    /**
     * A value of -1 keeps the layout's own color. Any other value is a color resource id, which is
     * resolved through ColorUtil.getColor.
     */
    private int textColor=-1;
    private int valueTextColor=-1;
    public ExOption(Context context, String key, String Value) {
        super(context);
        this.key=key;
        this.value=Value;
        initView(context);
    }
    public ExOption(Context context, String key, String Value,int textColor,int valueTextColor) {
        super(context);
        this.key=key;
        this.value=Value;
        this.textColor=textColor;
        this.valueTextColor=valueTextColor;
        initView(context);
    }
    /**
     * The XML constructors pass attrs only to super, so key and value keep their field defaults.
     */
    public ExOption(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ExOption(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context=context;
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true, the inflated children are added to this view, and the returned
        // view is this ExOption itself.
        View view = mInflater.inflate(R.layout.ex_option,this, true);
        keyText = (TextView) view.findViewById(R.id.stuscore_text_key);
        valueText= (TextView) view.findViewById(R.id.stuscore_text_value);
        keyText.setText(key+":");
        valueText.setText(value);
        // The order matters: textColor is applied to both texts first, and then a set
        // valueTextColor overrides the value text only. For example, textColor=A with
        // valueTextColor=B gives a key in A and a value in B.
        if(textColor!=-1){
            valueText.setTextColor(ColorUtil.getColor(context,textColor));
            keyText.setTextColor(ColorUtil.getColor(context,textColor));
        }
        if(valueTextColor!=-1){
            valueText.setTextColor(ColorUtil.getColor(context,valueTextColor));
        }
    }
}
