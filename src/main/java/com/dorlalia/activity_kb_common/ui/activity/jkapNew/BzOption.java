/*
 * Compound row view that inflates bz_option into itself and shows one label and value pair from a
 * JkapNewBean.BzBean. All three constructors run initView, so the child TextViews are bound
 * however the view is created; setUi then fills them.
 */
package com.dorlalia.activity_kb_common.ui.activity.jkapNew;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.jkap.bean.JkapNewBean;

public class BzOption extends LinearLayout {

    private TextView lableView;
    private TextView valueView;
    private LinearLayout optionLayout;

    public BzOption(Context context) {
        super(context);
        initView(context);
    }

    public BzOption(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BzOption(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootView = inflater.inflate(R.layout.bz_option, this, true);
        lableView = (TextView) rootView.findViewById(R.id.option_lable);
        valueView = (TextView) rootView.findViewById(R.id.option_value);
        optionLayout = (LinearLayout) findViewById(R.id.option_layout);
    }


    /**
     * A non-blank label gets a full-width colon appended, so "Room" becomes "Room："; a null item
     * or null or whitespace-only text clears that field, so a reused row never keeps old text.
     */
    public void setUi(JkapNewBean.BzBean item) {
        if (item != null && item.getLable() != null && item.getLable().trim().length() > 0) {
            lableView.setText(item.getLable() + "：");
        } else {
            lableView.setText("");
        }
        if (item != null && item.getValue() != null && item.getValue().trim().length() > 0) {
            valueView.setText(item.getValue());
        } else {
            valueView.setText("");
        }
    }

}
