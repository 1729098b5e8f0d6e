/*
 * Option row with an icon and a label that works as a selectable item. The type chooses the icon
 * set: "dx" uses round check box images, any other value uses square checkbox images. setChecked
 * and setUnchecked keep the checked field and the icon in step. The code, type and name fields are
 * plain data reached through the getters and setters.
 */
package com.dorlalia.activity_kb_common.ui.activity.djkq.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;

public class DjkqKqlxView extends LinearLayout {
    /**
     * Defaults to an empty string so the equals checks never run on null, even with the layout
     * constructors.
     */
    private String type="";
    private String name="";
    private String code="";
    private TextView textView;
    private ImageView iconView;
    private boolean checked=false;


    /**
     * type and name are assigned before initView because it reads both.
     */
    public DjkqKqlxView(Context context, String type, String name) {
        super(context);
        this.type = type;
        this.name = name;
        initView(context);
    }


    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View   view= inflater.inflate(R.layout.djkq_kqlx_lay, this, true);
        iconView=(ImageView) view.findViewById(R.id.kqlxlay_img);
        textView=(TextView) view.findViewById(R.id.kqlxlay_text);
        // Starts unchecked, matching checked=false.
        if (type.equals("dx")){
            iconView.setImageResource(R.drawable.round_check_box_normal);
        }else {
            iconView.setImageResource(R.drawable.checkbox_off);
        }
        textView.setText(this.name);
    }

    public void setChecked() {
        checked=true;
        if (type.equals("dx")){
            iconView.setImageResource(R.drawable.round_check_box_checked);
        }else {
            iconView.setImageResource(R.drawable.checkbox_on);
        }
    }

    public void setUnchecked() {
        checked=false;
        if (type.equals("dx")){
            iconView.setImageResource(R.drawable.round_check_box_normal);
        }else {
            iconView.setImageResource(R.drawable.checkbox_off);
        }
    }

    /**
     * Layout constructors leave type and name empty, so the row gets the square unchecked icon and
     * blank text.
     */
    public DjkqKqlxView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DjkqKqlxView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public boolean isChecked() {
        return checked;
    }

    public String getDm() {
        return code;
    }

    public String getLx() {
        return type;
    }

    public String getMc() {
        return name;
    }

    /**
     * Stored only for getDm; nothing here displays it.
     */
    public void setDm(String code) {
        this.code = code;
    }

    /**
     * Changing the type does not redraw the icon; the new set applies on the next setChecked or
     * setUnchecked.
     */
    public void setLx(String type) {
        this.type = type;
    }

    /**
     * Only updates the field; the label keeps the text set in initView.
     */
    public void setMc(String name) {
        this.name = name;
    }
}
