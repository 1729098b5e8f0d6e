/*
 * Row that shows a fixed key and value text pair, both set once from the constructor arguments
 * when the layout is inflated.
 */
package com.dorlalia.activity_kb_common.ui.activity.zdyView.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;

public class ShrOption extends LinearLayout {
    private String key = "";
    private String value = "";
    private Context context;
    TextView keyText;
    TextView valueText;

    public ShrOption(Context context,String key,String value) {
        super(context);
        this.key = key;
        this.value = value;
        initView(context);
    }

    private void initView(Context context) {
        // Key and value must be assigned before this runs; the AttributeSet constructors leave
        // them at their empty defaults, so those rows show blank text.
        this.context=context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.shr_option, this,true);
        keyText=(TextView) view.findViewById(R.id.text_shr_key);
        valueText=(TextView) view.findViewById(R.id.text_shr_value);
        keyText.setText(key);
        valueText.setText(value);
    }




    public ShrOption(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ShrOption(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
}
