/*
 * A linear layout that claims every touch gesture for itself. When it intercepts, it stores its
 * value string into the hosting activity's selection field: selectedPosition in PscjXslbActivity
 * or defaultTag in ZdyShrActivity.
 */
package com.dorlalia.activity_kb_common.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.dorlalia.activity_kb_common.ui.activity.pscj.PscjXslbActivity;
import com.dorlalia.activity_kb_common.ui.activity.zdyView.ZdyShrActivity;

public class InterceptScrollContainer extends LinearLayout {
    private Context context ;
    public InterceptScrollContainer(Context context, AttributeSet attrs){
        super(context, attrs);
        this.context= context ;
    }


    public String value = "";
    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if(context instanceof PscjXslbActivity) {
            ((PscjXslbActivity)context).selectedPosition = value;
        }else if(context instanceof ZdyShrActivity) {
            ((ZdyShrActivity)context).defaultTag = value;
        }
        // Returning true on the first event means child views never receive touches, and the rest
        // of that gesture goes straight to this view's onTouchEvent.
        return true;
    }
    public String getString() {
        return value;
    }

    public TextClickListener getTextOnclickLis() {
        return textClickListener;
    }

    public void setString(String str) {
        value = str;
    }

    public void setTextOnclickLis(TextClickListener textOnclickLis) {
        this.textClickListener = textOnclickLis;
    }

    private TextClickListener textClickListener;
    public interface TextClickListener{}
}
