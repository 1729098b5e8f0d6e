/*
 * A year label inflated from ym_selector_option. Both constructors take an AttributeSet and
 * inflate immediately, so it can be declared in XML. setFlag writes a value derived from the
 * current date, and getVal/setVal read or replace that label text directly.
 */
package com.dorlalia.activity_kb_common.ui.activity.ZSKY.option;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;

import java.util.Calendar;
import java.util.Date;

/**
 * 描述：年份选择器
 */
public class NFSelector extends LinearLayout {
    private TextView yearText;

    public NFSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.ym_selector_option, this, true);
        yearText = view.findViewById(R.id.ym_text);
    }

    public void setFlag(String branch){
        String rv = "";
        Date currDate = new Date() ;//获取当前时间
        Calendar c = Calendar.getInstance();
        c.setTime(currDate);
        int currentYear = c.get(Calendar.YEAR);
        // Both branches build the same text, the current year followed by 年, so the flag value
        // does not change the result.
        if(branch.equals("start")){
            rv = currentYear + "年";
        }else{
            rv = currentYear  +"年";
        }
        yearText.setText(rv);
    }

    public NFSelector(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);

    }

    public String getVal(){
        // Returns the trimmed label text, which is whatever setFlag or setVal wrote last.
        return yearText.getText().toString().trim();
    }

    public void setVal(String text){
        yearText.setText(text);
    }
}
