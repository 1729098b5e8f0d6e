/*
 * Option row inflated from stfk_xx_option. It exposes its delBtn container and editNr text field,
 * so the owner can attach handlers and read or set the text.
 */
package com.dorlalia.activity_kb_common.ui.activity.stfk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dorlalia.activity_kb_common.R;

public class XxOption extends LinearLayout {

    private LinearLayout delBtn;
    private EditText editNr;

    /**
     * Only constructors taking an AttributeSet exist, so building it in code still needs that
     * argument, which may be null.
     */
    public XxOption(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Both constructors run this, so the getters return the inflated children once construction
     * finishes.
     */
    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.stfk_xx_option, this, true);

        delBtn = (LinearLayout)view.findViewById(R.id.option_del);
        editNr = (EditText)view.findViewById(R.id.option_nr);
    }

    public XxOption(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public LinearLayout getDelBtn() {
        return delBtn;
    }

    public EditText getEditNr() {
        return editNr;
    }
}
