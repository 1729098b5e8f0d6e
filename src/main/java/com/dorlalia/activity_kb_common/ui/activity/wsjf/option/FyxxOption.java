/*
 * Shows one fee entry as a custom LinearLayout: a title from getSfxm and, beneath it, a vertical
 * list of amount rows, each a JexxOption built from one SfinfoDTO field. setUi is the entry point.
 * It clears the row container and then adds up to five rows in a fixed order. Each row is added
 * only when its source string passes its own check. The bound DTO and the listener are exposed
 * through getters and setters.
 */
package com.dorlalia.activity_kb_common.ui.activity.wsjf.option;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.Item;
import com.dorlalia.activity_kb_common.bean.wsjf.SfinfoDTO;

import listener.DataListener;

public class FyxxOption extends LinearLayout {
    // VARIABLES
    private Context context;
    private SfinfoDTO sfinfo;
    private DataListener listener;

    private LinearLayout dateLayout;
    private TextView sfxmText;


    public FyxxOption(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        this.context = context;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this with attachToRoot true makes the layout's content children of this
        // LinearLayout, so the findViewById calls below search the inflated tree.
        View view = inflater.inflate(R.layout.fyxx_option, this, true);

        dateLayout = (LinearLayout) view.findViewById(R.id.layout_date);
        sfxmText = (TextView) view.findViewById(R.id.text_sfxm);
        if (sfinfo != null) setUi(sfinfo);
    }

    public void setUi(SfinfoDTO sfinfo) {
        // Clearing first makes a second setUi replace the rows instead of appending another set
        // beneath the old ones.
        dateLayout.removeAllViews();
        this.sfinfo = sfinfo;
        sfxmText.setText(this.sfinfo.getSfxm());
        // This row shows for any non-null, non-empty value, including "0", which JexxOption
        // renders as ￥0.00 under the label 应交金额 (amount due).
        if (this.sfinfo.getSfbz() != null && !this.sfinfo.getSfbz().isEmpty()){
            JexxOption jexxOption = new JexxOption(this.context);
            jexxOption.bindItem(new Item(this.sfinfo.getSfbz(),"应交金额"),false);
            dateLayout.addView(jexxOption);
        }
        // This row and the next also require the trimmed value to parse to a number above zero.
        // For example, "0" or " 0.00 " is skipped. A value that is blank after trimming, or not
        // numeric, makes parseDouble throw NumberFormatException.
        if (this.sfinfo.getHjje() != null && !this.sfinfo.getHjje().isEmpty() && Double.parseDouble(this.sfinfo.getHjje().trim())>0){
            JexxOption jexxOption = new JexxOption(this.context);
            jexxOption.bindItem(new Item(this.sfinfo.getHjje(),"缓交金额"),false);
            dateLayout.addView(jexxOption);
        }
        if (this.sfinfo.getDkje() != null && !this.sfinfo.getDkje().isEmpty() && Double.parseDouble(this.sfinfo.getDkje().trim())>0){
            JexxOption jexxOption = new JexxOption(this.context);
            jexxOption.bindItem(new Item(this.sfinfo.getDkje(),"贷款冲抵"),false);
            dateLayout.addView(jexxOption);
        }
        // Like the first row, this one has no zero check, so "0" still shows as ￥0.00 under 已交金额
        // (amount paid).
        if (this.sfinfo.getYsf() != null && !this.sfinfo.getYsf().isEmpty()){
            JexxOption jexxOption = new JexxOption(this.context);
            jexxOption.bindItem(new Item(this.sfinfo.getYsf(),"已交金额"),false);
            dateLayout.addView(jexxOption);
        }
        if (this.sfinfo.getQjje() != null && !this.sfinfo.getQjje().isEmpty()){
            JexxOption jexxOption = new JexxOption(this.context);
            // Only this row passes highlight true, so JexxOption colours a positive value with
            // R.color.red_fzs. The other four rows always use the normal text colour.
            jexxOption.bindItem(new Item(this.sfinfo.getQjje(),"欠费金额"),true);
            dateLayout.addView(jexxOption);
        }
    }

    public FyxxOption(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FyxxOption(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }


    // 对外提供方法：
    public SfinfoDTO getOptionBean() {
        return sfinfo;
    }
    public DataListener getmListener() {
        return listener;
    }
    public void setmListener(DataListener listener) {
        this.listener = listener;
    }
}
