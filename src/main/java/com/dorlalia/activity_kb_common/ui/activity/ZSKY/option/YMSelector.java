/*
 * A year-month label that shares the ym_selector_option layout with NFSelector. Both constructors
 * take an AttributeSet and inflate at once. setFlag writes a default based on the current year,
 * and getVal/setVal read or overwrite the label text.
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
 * 描述：年月选择器
 */
public class YMSelector extends LinearLayout {
    private TextView yearText;

    public YMSelector(Context context, AttributeSet attrs) {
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
        String m = "";
        // Only the exact string "start" selects 01. Any other flag gives 12, so "start" yields the
        // current year plus 年01月 and "end" yields the current year plus 年12月. Zero-padding keeps
        // both forms the same length.
        if(branch.equals("start")){
            m = "01";
        }else{
            m = "12";
        }
        rv = currentYear + "年" + m + "月";
        yearText.setText(rv);
    }

    public YMSelector(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);

    }

    public String getVal(){
        // Returns the trimmed label, whether it was set by setFlag or setVal.
        return yearText.getText().toString().trim();
    }

    public void setVal(String text){
        yearText.setText(text);
    }
}
