package com.dorlalia.activity_kb_common.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.view.InputPopup;

/**
 * TextView showing the value picked through InputPopup. Each pick shows a toast first, then
 * replaces the text.
 */
public class EditMytextview extends TextView implements InputPopup.ItemSelectListener {
    private Context context;
    public EditMytextview(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        this.context= context ;
    }

    public EditMytextview(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context= context ;
    }

    @Override
    public void onItemSelect(String value) {
        ToastUtil.show(context,"123132");
        setText(value);
    }
}
